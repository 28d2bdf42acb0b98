/*
 * Reports what the user does to the host app through IncodeWelcomeRepository, and logs failed
 * event batches. EventUtils builds one of two kinds of event. The first is an SDK Event with a map
 * of module name and data, passed to repository.onEvent. The second is an InterviewEvent of step,
 * module, screen and payload, passed to repository.onInterviewEvent through sendStep. One method
 * instead sends an InterviewEvent list to the server under a given token on the io scheduler. Two
 * mappers turn face-processing and ID validation states into event names, or null for states not
 * reported. ExternalEventsBatchErrorHandler is a Throwable callback that logs the error with a
 * message it decodes at call time, using keys and cipher steps resolved through cached reflective
 * methods.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.guard.strings.BlockCipherState
import com.guard.strings.reflect.ReflectionCache
import java.io.File
import java.lang.reflect.Method
import timber.log.Timber
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState

/**
 * Error callback for event batches: as a Function1<Throwable, Unit> it can be passed wherever a
 * (Throwable) -> Unit handler is expected, and it only logs, so the error goes no further.
 */
internal class ExternalEventsBatchErrorHandler : Function1<Throwable, Unit> {

    companion object {
        /**
         * Byte table read by decodeMethodName; each name byte after the first is the previous one
         * minus the next entry.
         */
        private var methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Keys that decrypt runs through a reflective int-to-int step before using them as round
         * keys; decrypt needs this to be non-null and to hold at least 18 entries, since the block
         * loop reads roundKeys[16] and roundKeys[17].
         */
        private var cipherKeys: IntArray? = intArrayOf()

        /**
         * Shared instance, so callers need not build a handler for each subscription.
         */
        val instance = ExternalEventsBatchErrorHandler()

        /**
         * Decodes an encrypted message block by block; the round keys and round steps
         * are resolved reflectively at runtime.
         */
        private fun decrypt(encrypted: IntArray, outputLength: Int): String {
            // state carries the block index and the two 32-bit halves between this function and
            // the reflective round and advance steps, which read and write it.
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(encrypted.size * 2)
            var keys = cipherKeys
            if (keys != null) {
                val size = keys.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val key = keys[index]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        // Both key passes use the same cache slot, so whichever runs first
                        // resolves the Method and every later call reuses it.
                        var method = cache[-520390477]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                2271 - TextUtils.indexOf("", "", 0),
                                19 - Color.red(0),
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            ) as Class<*>
                            val nameByte: Byte = -1
                            method = cls.getMethod(
                                decodeMethodName(nameByte.toShort(), (nameByte.toInt() and 0x37).toByte().toInt(), 0),
                                Int::class.javaPrimitiveType
                            )
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException;
                        // rethrowing its cause surfaces the helper's own error, and the whole
                        // decrypt fails with it.
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                }
                keys = transformed
            }
            // keyCount fixes the round-key length, so cipherKeys must be non-null by this point.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = cipherKeys
            if (sourceKeys != null) {
                val size = sourceKeys.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val key = sourceKeys[index]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-520390477]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val cls = ReflectionCache.loadClass(
                                2271 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1),
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18,
                                View.getDefaultSize(0, 0).toChar()
                            ) as Class<*>
                            val nameByte: Byte = -1
                            method = cls.getMethod(
                                decodeMethodName(nameByte.toShort(), (nameByte.toInt() and 0x37).toByte().toInt(), 0),
                                Int::class.javaPrimitiveType
                            )
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                }
                sourceKeys = transformed
            }
            // roundKeys gets a copy, so the reversals below work on their own array rather than on
            // the transformed keys.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            // The loop never moves state.index itself; the reflective call at the end of each
            // block, which receives state, must advance it. Each block reads encrypted[position]
            // and encrypted[position + 1].
            while (state.index < encrypted.size) {
                val position = state.index
                val first = encrypted[position]
                // Each int packs two chars, high 16 bits first: 0x00410042 unpacks to 'A' and then
                // 'B'.
                val c0 = (first shr 16).toChar()
                block[0] = c0
                val c1 = first.toChar()
                block[1] = c1
                val c2 = (encrypted[position + 1] shr 16).toChar()
                block[2] = c2
                val c3 = encrypted[position + 1].toChar()
                block[3] = c3
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // Reversing roundKeys before the rounds and again after the block applies the keys
                // in opposite order for this block, and leaves the array in its original order for
                // the next block.
                BlockCipherState.reverseKeys(roundKeys)
                // Sixteen rounds. In each, left is XORed with that round's key and passed through
                // roundFunction and a reflective step that also gets state. The halves then swap,
                // so the old right becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val result = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1371038762]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cls = ReflectionCache.loadClass(
                                2100 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                19 - Drawable.resolveOpacity(0, 0),
                                (Color.rgb(0, 0, 0) + 16780599).toChar()
                            ) as Class<*>
                            val nameByte: Byte = -1
                            val zeroByte = (nameByte + 1).toByte()
                            method = cls.getMethod(
                                decodeMethodName(nameByte.toShort(), zeroByte.toInt(), zeroByte.toInt()),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            cache[1371038762] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                }
                // Undoes the last round's swap, then XORs the right half with roundKeys[16] and
                // the left half with roundKeys[17].
                val previousLeft = state.left
                val swappedLeft = state.right
                state.left = swappedLeft
                state.right = previousLeft
                val finalRight = previousLeft xor roundKeys[16]
                state.right = finalRight
                val finalLeft = swappedLeft xor roundKeys[17]
                state.left = finalLeft
                // ushr moves the high half down without sign extension, so a negative half still
                // gives the right char.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                BlockCipherState.reverseKeys(roundKeys)
                // output holds two chars per int, so this block's four chars fill slots 2 *
                // position through 2 * position + 3.
                val outputIndex = state.index
                output[outputIndex * 2] = block[0]
                output[outputIndex * 2 + 1] = block[1]
                output[outputIndex * 2 + 2] = block[2]
                output[outputIndex * 2 + 3] = block[3]
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-581437594]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            TextUtils.lastIndexOf("", '0') + 2119,
                            42 - Color.green(0),
                            (16438 - View.resolveSize(0, 0)).toChar()
                        ) as Class<*>
                        val nameByte: Byte = -1
                        method = cls.getMethod(
                            decodeMethodName(nameByte.toShort(), (nameByte.toInt() and 0x39).toByte().toInt(), 0),
                            Any::class.java, Any::class.java
                        )
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first outputLength chars are returned, dropping any trailing chars of the
            // last block; outputLength must not exceed twice encrypted.size.
            return String(output, 0, outputLength)
        }

        /** Rebuilds a reflectively looked-up method name from the encoded byte table. */
        private fun decodeMethodName(indexOffset: Short, startOffset: Int, lengthFactor: Int): String {
            // Produces lengthFactor * 4 + 1 bytes read as ISO-8859-1, so lengthFactor 1 gives 5
            // bytes. The first byte is 122 - startOffset. Each later byte is the previous value
            // minus a table byte; index starts at indexOffset + 4 and steps before each read.
            var index = indexOffset + 4
            var value = 122 - startOffset
            val source = methodNameBytes
            val last = lengthFactor * 4
            val decoded = ByteArray(last + 1)
            var position = 0
            if (source == null) {
                value += -last
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                position++
                value += -source!![index]
            }
        }
    }

    /**
     * Logs throwable at error level with the decoded message. The length is 36 minus the sign of
     * the maximum track volume, so a positive maximum gives 35 chars.
     */
    override fun invoke(throwable: Throwable) {
        val maxVolume = AudioTrack.getMaxVolume()
        val length = 36 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)
        Timber.e(throwable, 
            decrypt(intArrayOf(), length).intern()
        )
    }
}

/**
 * Tells the host's event listeners what the user does on a screen: the SDK's own events go on the
 * event bus, the screen's steps (shown, continue, exit asked and answered) on the interview-event bus.
 */
object EventUtils {

    @JvmStatic
    @JvmOverloads
    fun sendEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules?, data: Any? = null) {
        val eventData = HashMap<String, Any>()
        module?.let { eventData[MODULE] = it.name }
        data?.let { eventData[DATA] = it }
        repository.onEvent(event, eventData)
    }

    /**
     * Screen and module come from the activity, so the step reports whatever screenName and module
     * it holds at call time; the continue step below works the same way.
     */
    @JvmStatic
    fun sendTutorialShownEvent(repository: IncodeWelcomeRepository, activity: BaseActivity) {
        sendStep(repository, TUTORIAL_SHOWN, activity.screenName.name, activity.module)
    }

    @JvmStatic
    fun sendContinueEvent(repository: IncodeWelcomeRepository, activity: BaseActivity) {
        sendStep(repository, CONTINUE, activity.screenName.name, activity.module)
    }

    @JvmStatic
    fun sendExitPromptEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules) {
        sendStep(repository, EXIT_PROMPT, screenName, module)
    }

    /**
     * The user's answer goes in the payload under DATA, the same key that sendEvent uses for its
     * data.
     */
    @JvmStatic
    fun sendExitConfirmedEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules, answer: String) {
        sendStep(repository, EXIT_CONFIRMED, screenName, module, mapOf(DATA to answer))
    }

    // a screen's opening and closing, and the recorded video's metadata before its upload
    @JvmStatic
    fun sendScreenOpened(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules) {
        sendStep(repository, SCREEN_OPENED, screenName.name, module)
    }

    @JvmStatic
    fun sendScreenClosed(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules) {
        sendStep(repository, SCREEN_CLOSED, screenName.name, module)
    }

    /**
     * Reports the video file's size in bytes, or 0 when the file is null (File.length also gives 0
     * for a missing file), and whether audio was on. It always uses the video selfie upload screen
     * and the VIDEO_ONBOARDING module, whichever screen calls it.
     */
    @JvmStatic
    fun sendVideoUploadMetadataEvents(repository: IncodeWelcomeRepository, video: androidx.core.util.Pair<File?, *>, audioEnabled: Boolean) {
        sendStep(
            repository, VIDEO_METADATA, ScreenName.VIDEO_SELFIE_VIDEO_UPLOAD.name, Modules.VIDEO_ONBOARDING,
            mapOf(VIDEO_SIZE to (video.first?.length() ?: 0L), AUDIO_ENABLED to audioEnabled)
        )
    }

    // the face states the video selfie's selfie step went through before a capture,
    // each under its event name; the states of a face that is found, or of a detector not ready, have none
    @JvmStatic
    fun sendVideoSelfieProcessingEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules, states: List<String>) {
        // The states arrive nested: the event map holds under DATA a one-entry map keyed by
        // ERROR_STATES's value.
        sendEvent(repository, event, module, mapOf(com.telrofen.welcome_sdk.data.EventValues.ERROR_STATES.value to states))
    }

    // an event of another session (the recording upload job's), sent to the server
    // under that session's token; its outcome is logged by kotlinc's lambda copies with hidden text, so
    // only a failure is logged here
    @JvmStatic
    fun sendEventUsingCustomToken(token: String, repository: IncodeWelcomeRepository, event: Event, module: Modules?, data: Map<String, Any>?) {
        // The event is wrapped alone in a list with no screen name. The request runs on the io
        // scheduler and the call returns at once; success does nothing and only a failure is
        // logged.
        repository.sendEvents(token, listOf(InterviewEvent(event.value, module?.name, null, data)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { Timber.e(it) })
    }

    /**
     * FACE_DETECTED, FACE_PROCESSING_STARTED, GET_READY and NOT_READY map to null; any other state
     * maps to its enum name.
     */
    @JvmStatic
    fun faceProcessingStateToEvent(state: FaceProcessingUtils.FaceProcessingState): String? = when (state) {
        FaceProcessingUtils.FaceProcessingState.FACE_DETECTED,
        FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED,
        FaceProcessingUtils.FaceProcessingState.GET_READY,
        FaceProcessingUtils.FaceProcessingState.NOT_READY -> null
        else -> state.name
    }

    // the ID screen's events given by their names (the capture switch's event, the ID
    // found), and the name a validation state is logged under (none for the states of a scan going well)
    @JvmStatic
    fun supportSendEvent(repository: IncodeWelcomeRepository, eventValue: String, module: Modules, data: HashMap<String, Any>) {
        // Scans Event.values() for the entry whose value equals eventValue; an unknown value sends
        // nothing and reports no error.
        Event.values().firstOrNull { it.value == eventValue }?.let { sendEvent(repository, it, module, data) }
    }

    @JvmStatic
    fun sendIdDetectedEvent(repository: IncodeWelcomeRepository, screenName: ScreenName, eventValue: String) {
        // Here the ScreenName itself is the data, stored under DATA, and the module is fixed to
        // ID.
        Event.values().firstOrNull { it.value == eventValue }?.let { sendEvent(repository, it, Modules.ID, screenName) }
    }

    /**
     * The nine states listed map to null; every other ValidationState is reported by its enum
     * name.
     */
    @JvmStatic
    fun validationStateToEvent(state: ValidationState): String? = when (state) {
        ValidationState.NOT_READY,
        ValidationState.PREVIOUS,
        ValidationState.SCAN_ID_FRONT,
        ValidationState.SCAN_ID_BACK,
        ValidationState.SCAN_PASSPORT,
        ValidationState.SCAN_DOCUMENT,
        ValidationState.ID_FRONT_DETECTED,
        ValidationState.ID_BACK_DETECTED,
        ValidationState.PASSPORT_DETECTED -> null
        else -> state.name
    }

    /**
     * Every interview step passes through here; the payload goes as given, null when absent, and
     * unlike sendEvent the module cannot be null.
     */
    private fun sendStep(
        repository: IncodeWelcomeRepository,
        step: String,
        screenName: String,
        module: Modules,
        payload: Map<String, Any>? = null
    ) {
        repository.onInterviewEvent(InterviewEvent(step, module.name, screenName, payload))
    }

    /**
     * Keys of the sendEvent map; DATA is also the payload key of the exit answer.
     */
    private const val MODULE = "module"
    private const val DATA = "data"
    /**
     * Step names sent as the InterviewEvent's first field.
     */
    private const val TUTORIAL_SHOWN = "TUTORIAL_SHOWN"
    private const val CONTINUE = "CONTINUE"
    private const val EXIT_PROMPT = "EXIT_PROMPT"
    private const val EXIT_CONFIRMED = "EXIT_CONFIRMED"
    private const val SCREEN_OPENED = "SCREEN_OPENED"
    private const val SCREEN_CLOSED = "SCREEN_CLOSED"
    private const val VIDEO_METADATA = "VIDEO_METADATA"
    /**
     * Payload keys of the video metadata step.
     */
    private const val VIDEO_SIZE = "videoSize"
    private const val AUDIO_ENABLED = "audioEnabled"
}
