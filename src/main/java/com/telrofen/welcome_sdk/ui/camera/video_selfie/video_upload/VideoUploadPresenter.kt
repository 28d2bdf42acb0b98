/*
 * Drives the video-selfie upload screen as a three-stage pipeline: join the recorded clips into
 * one file, ask the repository for an upload URL, then upload the file to that URL. Each stage
 * runs on the io scheduler, hands its result back on the main thread, and either starts the next
 * stage or reports an error to the view. currentStep records the stage reached, so a later call to
 * uploadVideo resumes from the stage that failed instead of starting over. Every subscription goes
 * into one CompositeDisposable that onDestroy clears, and analytics events are sent through the
 * repository at each outcome.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.util.Pair
import com.protection.strings.DecodeCursor
import com.protection.strings.reflection.ReflectionCache
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter injected with the repository and the view; it keeps the file, URL and step between
 * retries, so one instance must serve the whole screen.
 */
class VideoUploadPresenter @Inject constructor(private val mIncodeWelcomeRepository: IncodeWelcomeRepository,
                                               private val mView: VideoUploadContract.View)
    : VideoUploadContract.Presenter {

    /**
     * Set only when concatenation succeeds, then reused by the metadata event and the upload
     * itself.
     */
    private var videoFile: File? = null
    /**
     * Filled from the URL response and read by uploadVideoToUrl; it stays null until the URL stage
     * succeeds.
     */
    private var generatedVideoUrl: String? = null
    /**
     * Only read when sending metadata events, where it is inverted to report whether audio was
     * recorded.
     */
    private var audioDisabled = false

    /**
     * Counts non-network failures of the URL stage only; it is never reset, so it keeps counting
     * across retries.
     */
    private var retryCounter = 0
    private val RETRY_COUNT = 3

    /**
     * Holds the pipeline and timer subscriptions so they can be cancelled together when the screen
     * is destroyed.
     */
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        // clear() disposes the current subscriptions but leaves the container usable, so a stage
        // started afterwards still runs.
        subscriptions.clear()
    }

    fun isAudioDisabled() = audioDisabled

    fun setAudioDisabled(audioDisabled: Boolean) {
        this.audioDisabled = audioDisabled
    }

    /**
     * Reports the screen closing under the video-onboarding module.
     */
    fun sendScreenClosedEvent() {
        EventUtils.sendScreenClosed(mIncodeWelcomeRepository, ScreenName.VIDEO_SELFIE_VIDEO_UPLOAD, Modules.VIDEO_ONBOARDING)
    }

    /**
     * Starts at concatenation; the URL and upload stages set it on entry, so after a failure it
     * names the stage to repeat.
     */
    private var currentStep = VideoUploadStep.CONCAT_VIDEOS

    /**
     * Entry point used for both the first attempt and retries: it dispatches on the stage recorded
     * in currentStep.
     */
    override fun uploadVideo() {
        Timber.d(decodeString(null, "", null, 127 - View.getDefaultSize(0, 0)) + currentStep.name)
        when (currentStep) {
            VideoUploadStep.CONCAT_VIDEOS -> concatVideos()
            VideoUploadStep.GENERATE_VIDEO_URL -> generateVideoSelfieUrl()
            VideoUploadStep.UPLOAD_VIDEO -> uploadVideoToUrl()
            else -> {
            }
        }
    }

    /**
     * Waits two seconds after a successful upload before telling the view to advance; the timer
     * sits in subscriptions, so onDestroy cancels the pending advance.
     */
    private fun scheduleGoToNextStep() {
        subscriptions.add(
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { mView.startNextStep(true) },
                                { Timber.e(it) }
                        )
        )
    }

    /**
     * Concatenation failure leaves currentStep at CONCAT_VIDEOS, so a retry joins the clips again.
     */
    private fun concatVideos() {
        subscriptions.add(AudioVideoUtils.concatVideos(mIncodeWelcomeRepository)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Stores the joined file before the URL stage starts, because that
                            // stage and the upload both read it.
                            videoFile = it
                            generateVideoSelfieUrl()
                        },
                        {
                            // On failure the view is told to advance with a false result and shows
                            // its error with false, unlike the later stages, which call showError
                            // with no argument.
                            sendVideoUploadErrorEvent(it)
                            mView.startNextStep(false)
                            mView.showError(false)
                        }

                ))
    }

    private fun generateVideoSelfieUrl() {
        // Set before the request so a retry after any failure here repeats only the URL request,
        // not concatenation.
        currentStep = VideoUploadStep.GENERATE_VIDEO_URL
        subscriptions.add(mIncodeWelcomeRepository.generateVideoSelfieUrl()
                .doOnNext {
                    // Runs on the io thread before the result reaches the main thread; it pairs
                    // the joined file with the URL response for the metadata events. This stage is
                    // only reached after concatenation succeeded, so videoFile is already set.
                    val pair = Pair(videoFile, it)
                    EventUtils.sendVideoUploadMetadataEvents(mIncodeWelcomeRepository, pair, !isAudioDisabled())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // The upload target is taken from the response's cancel field.
                    generatedVideoUrl = it.cancel
                    uploadVideoToUrl()
                },
                {
                    // A missing connection only shows the network message and does not count
                    // toward the retry limit.
                    when (it) {
                        is NoConnectivityException -> showNoNetworkMessage()
                        else -> {
                            sendVideoUploadErrorEvent(it)
                            // The view is told to advance with a false result only when the count
                            // reaches exactly RETRY_COUNT; for example, the third failure triggers
                            // it, while the first two, and any after the third, only show the
                            // error.
                            retryCounter++
                            if (retryCounter == RETRY_COUNT) mView.startNextStep(false)
                            mView.showError()
                        }
                    }
                }
        ))
    }

    private fun sendVideoUploadErrorEvent(error: Throwable) {
        // Logs the error locally, then sends an event carrying the current screen name and the
        // full stack trace as text.
        Timber.e(error)
        EventUtils.sendEvent(
                mIncodeWelcomeRepository,
                Event.VIDEO_SELFIE_VIDEO_UPLOAD_ERROR,
                Modules.VIDEO_ONBOARDING,
                mapOf(
                        EventValues.SCREEN_NAME.value to
                                mIncodeWelcomeRepository.getCurrentScreenName().name,
                        EventValues.ERROR_MESSAGE.value to error.stackTraceToString()
                )
        )
    }

    private fun uploadVideoToUrl() {
        // Set on entry, so a failed upload retried through uploadVideo reuses the stored URL and
        // file without requesting a new URL.
        currentStep = VideoUploadStep.UPLOAD_VIDEO
        subscriptions.add(mIncodeWelcomeRepository.uploadVideo(generatedVideoUrl, videoFile)
                .toObservable()
                .doOnNext {
                    // The uploaded event is sent from doOnNext, so it fires only for an emitted
                    // item, on the io thread, before the success handler runs.
                    val screenName: ScreenName = mIncodeWelcomeRepository.getCurrentScreenName()
                    EventUtils.sendEvent(
                            mIncodeWelcomeRepository,
                            Event.VIDEO_SELFIE_VIDEO_UPLOADED,
                            Modules.VIDEO_ONBOARDING,
                            screenName
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // Success is shown at once, while moving on waits for the delayed timer.
                    mView.showSuccess()
                    scheduleGoToNextStep()
                },
                {
                    // Upload failures send an error event and show the error but, unlike the URL
                    // stage, are not counted and never force the view to advance.
                    when (it) {
                        is NoConnectivityException -> showNoNetworkMessage()
                        else -> {
                            sendVideoUploadErrorEvent(it)
                            mView.showError()
                        }
                    }
                }
        ))
    }

    private fun showNoNetworkMessage() {
        mView.showNetworkError()
    }

    companion object {
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val methodNameSeed = 171
        private val charTable: CharArray? = charArrayOf()
        private val decodeFromBytes = true
        private val decodeFromChars = true
        private val keySeed = -1638656977

        // Decodes a protected string through the character table and the key looked up at runtime.
        private fun decodeString(chars: String?, bytes: String?, codes: IntArray?, offset: Int): String {
            // Runtime exceptions are wrapped in one try, so a failure in any lookup or reflective
            // call leaves through the catch at the end.
            try {
                val byteInput = bytes?.toByteArray(Charsets.ISO_8859_1)
                val charInput = chars?.toCharArray()
                val cursor = DecodeCursor()
                var table = charTable
                // When a character table exists, each entry is first passed through a reflectively
                // loaded static method taking an int, and the results replace the table.
                if (table != null) {
                    val mapped = CharArray(table.size)
                    for (index in table.indices) {
                        val map = ReflectionCache.methodCache
                        // Reflected methods are cached in ReflectionCache.methodCache under fixed
                        // integer keys, so each class load and getMethod lookup happens once per
                        // key and later calls reuse the cached Method.
                        var method = map[-1763363349]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(1633 - Color.red(0),
                                    19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                    ExpandableListView.getPackedPositionGroup(0L).toChar()) as Class<*>
                            val nameLength = (methodNameSeed and 5).toByte()
                            val nameStart = (nameLength - 1).toByte()
                            method = type.getMethod(decodeMethodName(nameLength.toShort(), nameStart, nameStart),
                                    Int::class.javaPrimitiveType)
                            map[-1763363349] = method
                        }
                        mapped[index] = (method as Method).invoke(null, table[index].code) as Char
                    }
                    table = mapped
                }
                val map = ReflectionCache.methodCache
                var keyMethod = map[-1500060959]
                if (keyMethod == null) {
                    val type = ReflectionCache.loadClass(2215 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 19,
                            Color.argb(0, 0, 0, 0).toChar()) as Class<*>
                    keyMethod = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    map[-1500060959] = keyMethod
                }
                // The key subtracted from every character comes from another cached static method,
                // called with keySeed.
                val key = (keyMethod as Method).invoke(null, keySeed) as Int
                // decodeFromBytes is fixed to true, so decoding always takes this path, using the
                // bytes argument read as ISO-8859-1.
                if (decodeFromBytes) {
                    val input = byteInput!!
                    cursor.length = input.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        // Characters are read from the end of the input: each byte plus offset
                        // indexes the table, and the key is subtracted from that table character's
                        // code.
                        decoded[cursor.index] =
                                (table!![input[cursor.length - 1 - cursor.index] + offset].code - key).toChar()
                        // The cursor index is not incremented here; a third cached static method
                        // is invoked with the cursor as both arguments to move it, and the loop
                        // ends when the index reaches the length.
                        var stepMethod = map[-804549820]
                        if (stepMethod == null) {
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            stepMethod = (ReflectionCache.loadClass(211 - (KeyEvent.getMaxKeyCode() shr 16),
                                    Color.alpha(0) + 41,
                                    (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, cursor, cursor)
                    }
                    return String(decoded)
                }
                if (!decodeFromChars) {
                    val input = codes!!
                    cursor.length = input.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        decoded[cursor.index] =
                                (table!![input[cursor.length - 1 - cursor.index] - offset].code - key).toChar()
                        cursor.index++
                    }
                    return String(decoded)
                }
                val input = charInput!!
                cursor.length = input.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                            (table!![input[cursor.length - 1 - cursor.index].code - offset].code - key).toChar()
                    var stepMethod = map[-804549820]
                    if (stepMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        stepMethod = (ReflectionCache.loadClass(211 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                41 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        map[-804549820] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, cursor, cursor)
                }
                return String(decoded)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the called method, so the cause is
                // rethrown when present and callers see the original exception.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a method name as ISO-8859-1 bytes from a running sum over methodNameBytes; the
         * result has length * 4 + 1 bytes.
         */
        private fun decodeMethodName(seed: Short, length: Byte, start: Byte): String {
            // Reading starts at start * 2 + 4; for example, start 1 begins at source index 6.
            var position = start * 2 + 4
            val lastIndex = length * 4
            var value = seed * 2 + 119
            val source = methodNameBytes
            val result = ByteArray(lastIndex + 1)
            var index = -1
            // With no source array the first value and position are each shifted once before the
            // loop.
            if (source == null) {
                value += position
                position++
            }
            while (true) {
                index++
                result[index] = value.toByte()
                // The loop stops after writing the byte at lastIndex, so a length of zero returns
                // a single character without reading the source.
                if (index == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each next byte is the previous value plus the next source byte, truncated to a
                // byte when stored.
                value += source!![position]
                position++
            }
        }
    }

}
