/*
 * Runs one screen-recording session at a time. startRecording builds an HBRecorder with fixed
 * capture settings and starts it with the stored projection permission result. It then sends a
 * recording-started event, publishes a started status, and subscribes to the given lifecycle
 * stream so that the first ON_STOP stops the recorder and discards it. The recorder and
 * subscription fields are the shared state: onStopped clears the subscription and stopRecording
 * clears the recorder, so isRecording reads false after a stop. Log and encoder text is built at
 * runtime by the companion's decode helpers, which call static methods found by reflection and
 * cached in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Lifecycle
import com.decoder.runtime.IndexHolder
import com.decoder.runtime.reflection.ReflectionCache
import com.hbisoft.hbrecorder.HBRecorder
import com.telrofen.welcome_sdk.commons.VideoRecordingEvent
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.commons.VideoUploadJobService
import com.telrofen.welcome_sdk.commons.extensions.IncodeHBRecorderListener
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import java.util.HashMap
import timber.log.Timber

/**
 * This class is responsible for screen recording functionality
 *
 */
internal class ScreenRecordingManager(private val context: Context, private val repository: IncodeWelcomeRepository) {

    /**
     * Non-null only from startRecording until stopRecording. isRecording reads it, and
     * stopRecording sets it to null so that a second stop does nothing.
     */
    private var recorder: HBRecorder? = null
    /**
     * Holds the current session's lifecycle subscription so that the next startRecording can
     * dispose it. onStopped resets it to null.
     */
    private var subscription: Disposable? = null

    /**
     * Starts screen recording.
     *
     * @param module the module related to the recording.
     * @param lifecycle the lifecycle event source.
     * @return the subscription for the lifecycle events.
     */
    fun startRecording(module: ScreenRecordModule, lifecycle: Observable<Lifecycle.Event>): Disposable {
        // In RxJava, doFinally also runs on dispose, so disposing an earlier session here runs its
        // onStopped and stops the old recorder before the new one replaces it.
        subscription?.dispose()
        // The token is read once per start and captured by the lambda below, so a token stored
        // later is not seen by this session's callback.
        val token = repository.getToken()
        // The lambda given to the listener picks the upload path: a token that
        // StringUtils.isNotBlank accepts schedules the upload job for this module, and any other
        // token is logged as an error and routed to handleMissingToken.
        recorder = HBRecorder(context.applicationContext, IncodeHBRecorderListener(repository, module) {
            if (StringUtils.isNotBlank(token)) {
                VideoUploadJobService.scheduleUpload(context, module, token)
            } else {
                val message = arrayOfNulls<Any>(1)
                // The error text is decoded into the one-slot array and read back from message[0].
                decodeListenerString(null, true, intArrayOf(), message)
                Timber.e((message[0] as String).intern())
                // With no usable token, the module is handed to handleMissingToken instead of
                // being scheduled.
                VideoUploadJobService.handleMissingToken(context, module)
            }
        }).also {
            // HBRecorder uses the encoder, size, frame rate and bitrate set below only when custom
            // settings are enabled, so this call comes first.
            it.enableCustomSettings()
            it.isAudioEnabled(true)
            // The encoder name is decoded at runtime into videoEncoder[0] rather than written as a
            // literal.
            val videoEncoder = arrayOfNulls<Any>(1)
            decodeString("", false, intArrayOf(), videoEncoder)
            it.setVideoEncoder((videoEncoder[0] as String).intern())
            // The settings are 640x480 at 24 fps and 2,000,000 bits per second. That is 250,000
            // bytes of video per second, or about 15,000,000 bytes per minute.
            it.setScreenDimensions(SCREEN_WIDTH, SCREEN_HEIGHT)
            it.setVideoFrameRate(VIDEO_FRAME_RATE)
            it.setVideoBitrate(VIDEO_BITRATE)
            // The file goes into the repository's video directory under the module identifier. Two
            // sessions for the same identifier therefore use the same path.
            it.setOutputPath(ScreenRecordModule.getVideoOutputDirectory(repository))
            it.setFileName(module.getIdentifier())
            // startScreenRecording consumes the stored permission result data and code, so the
            // capture permission must already be granted and stored before this call.
            val recordingPermissionData = IncodeWelcome.recordingPermissionData
            it.startScreenRecording(recordingPermissionData.data, recordingPermissionData.resultCode)
        }
        // The event and the status are sent right after the recorder is started, before the
        // lifecycle subscription exists.
        sendScreenEvent(module)
        VideoRecordingStatus.publish(VideoRecordingEvent.VideoRecordingStarted(module))
        // take(1) ends the chain at the first ON_STOP. doFinally then runs onStopped on
        // completion, on error or on dispose, so disposing the returned Disposable also stops
        // recording. The same Disposable is kept in subscription.
        return lifecycle
            .filter { it == Lifecycle.Event.ON_STOP }
            .take(1)
            .doFinally { onStopped() }
            .subscribe().also { subscription = it }
    }

    /**
     * Checks if screen recording is in progress.
     *
     * @return true if screen recording is busy, false otherwise.
     */
    fun isRecording(): Boolean {
        // A null recorder counts as not recording. Comparing with true turns the nullable result
        // into a plain Boolean.
        return recorder?.isBusyRecording == true
    }

    /**
     * Cancels the subscription to lifecycle events.
     *
     * @return Unit if there was a subscription to dispose, null otherwise.
     */
    fun cancelSubscription(): Unit? {
        // Disposing runs the chain's doFinally, so this also stops recording through onStopped. It
        // returns null only when no subscription is held.
        return subscription?.dispose()
    }

    /**
     * Handles the cleanup when screen recording stops.
     */
    private fun onStopped() {
        // The field is cleared before stopping, so a later startRecording does not dispose a chain
        // that has already finished.
        subscription = null
        stopRecording()
    }

    /**
     * Stops screen recording.
     */
    private fun stopRecording() {
        // apply returns the non-null recorder, so the elvis return is taken only when no recorder
        // exists. Only a recorder that was actually stopped is set to null below.
        recorder?.apply {
            stopScreenRecording()
            val message = arrayOfNulls<Any>(1)
            // The stop log text is decoded with reverse set to true.
            decodeString("", true, intArrayOf(), message)
            Timber.d((message[0] as String).intern())
        } ?: return
        recorder = null
    }

    /**
     * Sends a screen event.
     *
     * @param module the module related to the screen event.
     */
    private fun sendScreenEvent(module: ScreenRecordModule) {
        // The event type depends on the module. The map carries the current screen's name under
        // the SCREEN_NAME key.
        val event: Event = ScreenRecordModule.getRecordingStartedEvent(module)
        val map = HashMap<String, Any>()
        map[EventValues.SCREEN_NAME.value] = repository.getCurrentScreenName().name
        EventUtils.sendEvent(repository, event, null, map)
    }

    /**
     * Capture settings for the recorder, plus seeds and tables used by the decode helpers below.
     */
    companion object {
        private const val SCREEN_WIDTH = 640
        private const val SCREEN_HEIGHT = 480
        private const val VIDEO_FRAME_RATE = 24
        private const val VIDEO_BITRATE = 2000000
        /**
         * Only the low bits of these seeds are used: 162 and 0xf gives 2, and 30 and 3 also gives
         * 2. With the "minus 2" step, both lookups call their name builder with seed 2 and count
         * 0.
         */
        private const val METHOD_NAME_SEED = 162
        private const val LISTENER_METHOD_NAME_SEED = 30

        /**
         * When a table is non-null, every char in it is first passed through a reflective
         * one-argument method before the requested slice is taken.
         */
        private val encodedChars: CharArray? = charArrayOf()
        private val nameBytes: ByteArray? = byteArrayOf()
        private val listenerEncodedChars: CharArray? = charArrayOf()
        private val listenerNameBytes: ByteArray? = byteArrayOf()

        /**
         * Decodes an encoded string into [out] through the reflective helpers of [ReflectionCache].
         */
        private fun decodeString(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // These bytes choose the per-position step: byte 1 selects the method cached under
            // -1005336607, and any other value selects the one under -223392856. With null data,
            // the whole per-position stage is skipped.
            val bytes = if (data != null) (data as java.lang.String).getBytes("") else null
            val holder = IndexHolder()
            // params must hold at least four entries, in this order: start offset in the table,
            // length to take, amount to subtract from each char, and left-rotation count.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            if (source != null) {
                val mapped = CharArray(source.size)
                for (i in source.indices) {
                    val encoded = source[i]
                    mapped[i] = try {
                        // Each reflective call looks up its Method by an int key. On a miss, it
                        // resolves the class with ReflectionCache.loadClass and the name with
                        // buildMethodName, then stores the result so later calls skip the lookup.
                        // decodeListenerString uses the same keys, so whichever helper runs first
                        // fills the entry for both.
                        var method = ReflectionCache.methodCache[2145692557]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = ReflectionCache.loadClass(
                                2418 - KeyEvent.getModifierMetaStateMask().toByte(),
                                21 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            ) as Class<*>
                            // first is 2 and second is 0, so the call is buildMethodName(2, 0, 0),
                            // which yields a one-character name.
                            val first = (METHOD_NAME_SEED and 0xf).toByte()
                            val second = (first - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            buildMethodName(first.toInt(), second, second.toShort(), name)
                            // A static method taking one int. It is invoked with a null receiver
                            // and its result is cast to Char.
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache[2145692557] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause surfaces the exception raised inside the invoked
                        // method. Exceptions with no cause are rethrown as they are.
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            var chars = CharArray(length)
            // Copies positions offset to offset+length-1 of the mapped table. For example, offset
            // 4 and length 3 take positions 4, 5 and 6.
            System.arraycopy(source, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                // The decoded chars are chained: each position's method call receives the
                // previously decoded char as its second argument, starting from code 0.
                var previous = '\u0000'
                while (holder.index < length) {
                    val position = holder.index
                    val encoded = chars[position]
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = try {
                            var method = ReflectionCache.methodCache[-1005336607]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    2234 - TextUtils.getOffsetAfter("", 0),
                                    19 - View.MeasureSpec.getSize(0),
                                    View.getDefaultSize(0, 0).toChar(),
                                ) as Class<*>
                                // This gives buildMethodName(3, 0, 0): a one-character name whose
                                // code is 3 + 107 = 110.
                                val first: Byte = 3
                                val second = (first - 3).toByte()
                                val name = arrayOfNulls<Any>(1)
                                buildMethodName(first.toInt(), second, second.toShort(), name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                ReflectionCache.methodCache[-1005336607] = method
                            }
                            (method as Method).invoke(null, encoded.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            var method = ReflectionCache.methodCache[-223392856]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 368,
                                    18 - TextUtils.getCapsMode("", 0, 0),
                                    TextUtils.getCapsMode("", 0, 0).toChar(),
                                ) as Class<*>
                                // This gives buildMethodName(0, 0, 0): a one-character name with
                                // code 107.
                                val first: Byte = 0
                                val second = first
                                val name = arrayOfNulls<Any>(1)
                                buildMethodName(first.toInt(), second, second.toShort(), name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                ReflectionCache.methodCache[-223392856] = method
                            }
                            (method as Method).invoke(null, encoded.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous is read before the index moves, so it refers to the char just
                    // written.
                    previous = decoded[holder.index]
                    // Advances the holder's index
                    try {
                        // Nothing else in this loop increments holder.index. The loop ends only
                        // because this reflective two-argument call, given the holder twice,
                        // advances it.
                        var method = ReflectionCache.methodCache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getEdgeSlop() shr 16) + 142,
                                KeyEvent.keyCodeFromString("") + 44,
                                View.resolveSize(0, 0).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[2023280996] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            // This is a left rotation by rotation places, and it needs rotation no greater than
            // length. For example, length 5 and rotation 2 turn abcde into cdeab: the first two
            // chars move to positions 3 and 4.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so the two steps do not commute. For example, abcde
            // becomes cdeab and then baedc.
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index++
                }
                chars = reversed
            }
            // Every char code is lowered by params[2], which is the same value as shift. For
            // example, code 100 with shift 3 becomes 97.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - params[2]
                    holder.index++
                }
            }
            // The result goes back through the one-slot array, and callers read out[0].
            out[0] = String(chars)
        }

        /**
         * Builds the name of a reflectively looked up method from [nameBytes].
         */
        private fun buildMethodName(seed: Int, count: Byte, start: Short, out: Array<Any?>) {
            // The name is built byte by byte. It starts at seed + 107, and each further byte
            // subtracts the next table byte from the running value. The length is count * 3 + 1,
            // so count 0 gives one byte, and the table is never read.
            var value = seed + 107
            val source = nameBytes
            val length = count * 3 + 1
            // The table is read starting at index 4 - start * 4. With start 0, reading starts at
            // index 4.
            var position = 4 - start * 4
            val result = ByteArray(length)
            var index = 0
            // With no table, the start value becomes position minus value. For seed 2 and start 0,
            // that is 4 - 109 = -105.
            if (source == null) {
                value = -value + position
                position++
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    // The String constructor with high byte 0 turns each byte into a char code
                    // from 0 to 255. For example, byte value -105 becomes code 151.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // This point is reached only when length is above 1, which is the only case where
                // a table byte is needed.
                val delta = source!![position]
                position++
                value = -delta + value
                index = next
            }
        }

        /**
         * Decodes an encoded string of the recorder listener into [out].
         */
        private fun decodeListenerString(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // This is the same pipeline as decodeString. ISO-8859-1 gives one byte per char, so
            // bytes[position] lines up with each char of data that is within that charset.
            val bytes = if (data != null) (data as java.lang.String).getBytes("ISO-8859-1") else null
            val holder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Uses the listener's own tables, but the same method cache keys as decodeString.
            var source = listenerEncodedChars
            if (source != null) {
                val mapped = CharArray(source.size)
                for (i in source.indices) {
                    val encoded = source[i]
                    mapped[i] = try {
                        var method = ReflectionCache.methodCache[2145692557]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 2419,
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 20,
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            ) as Class<*>
                            // Here first is 30 and 3, which is 2, and second is 0. The call is
                            // buildListenerMethodName(2, 0, 0), a one-character name with code
                            // 109.
                            val first = (LISTENER_METHOD_NAME_SEED and 3).toByte()
                            val second = (first - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            buildListenerMethodName(first.toInt(), second.toInt(), second.toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache[2145692557] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            // Same chained per-position step as in decodeString: byte 1 selects the method under
            // -1005336607, and any other value selects the one under -223392856.
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    val position = holder.index
                    val encoded = chars[position]
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = try {
                            var method = ReflectionCache.methodCache[-1005336607]
                            if (method == null) {
                                // These class arguments are computed from platform values; the
                                // result is cached under the same key as decodeString's lookup.
                                val classId = 2234 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val nameLength = (KeyEvent.getMaxKeyCode() shr 16) + 19
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val type = ReflectionCache.loadClass(
                                    classId,
                                    nameLength,
                                    (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                                ) as Class<*>
                                // This gives buildListenerMethodName(3, 0, 0), a one-character
                                // name with code 110.
                                val first: Byte = 3
                                val second = (first - 3).toByte()
                                val name = arrayOfNulls<Any>(1)
                                buildListenerMethodName(first.toInt(), second.toInt(), second.toShort(), name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                ReflectionCache.methodCache[-1005336607] = method
                            }
                            (method as Method).invoke(null, encoded.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            var method = ReflectionCache.methodCache[-223392856]
                            if (method == null) {
                                val classId = View.resolveSizeAndState(0, 0, 0) + 368
                                val nameLength = ExpandableListView.getPackedPositionChild(0L) + 19
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val type = ReflectionCache.loadClass(
                                    classId,
                                    nameLength,
                                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                                ) as Class<*>
                                // This gives buildListenerMethodName(0, 0, 0), a one-character
                                // name with code 107.
                                val first: Byte = 0
                                val second = first
                                val name = arrayOfNulls<Any>(1)
                                buildListenerMethodName(first.toInt(), second.toInt(), second.toShort(), name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                ReflectionCache.methodCache[-223392856] = method
                            }
                            (method as Method).invoke(null, encoded.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    previous = decoded[holder.index]
                    // Advances the holder's index
                    try {
                        // As in decodeString, this reflective call is the only thing that advances
                        // holder.index in this loop.
                        var method = ReflectionCache.methodCache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6) + 142,
                                44 - View.MeasureSpec.getMode(0),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[2023280996] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            // Rotation, reversal and shift follow the same order and rules as in decodeString.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index++
                }
                chars = reversed
            }
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - params[2]
                    holder.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds the name of a reflectively looked up method from [listenerNameBytes].
         */
        private fun buildListenerMethodName(seed: Int, count: Int, start: Short, out: Array<Any?>) {
            // Here the running value adds each table byte instead of subtracting it. The length is
            // 1 - count * 2, so count 0 gives one byte and count -1 gives three.
            var value = seed + 107
            val length = 1 - count * 2
            // The table is read starting at index 4 - start * 2. With start 0, reading starts at
            // index 4.
            var position = 4 - start * 2
            val source = listenerNameBytes
            val result = ByteArray(length)
            var index = 0
            // With no table, the start value grows by length and reading moves one index further
            // along.
            if (source == null) {
                position++
                value += length
            }
            while (true) {
                result[index] = value.toByte()
                // The pre-increment means the name is returned once length bytes have been
                // written, before any table byte beyond that is read.
                if (++index == length) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val delta = source!![position]
                position++
                value += delta
            }
        }
    }
}
