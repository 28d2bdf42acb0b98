/*
 * Runs the ID-processing step. It waits for the front and back ID screen recordings to finish, has
 * the repository process the ID on an IO thread, and stores the returned result and summary on the
 * main thread. It then either opens the referral screen or publishes a result to the SDK's ID
 * process bus. In test mode it skips the repository and publishes a success with dummy OCR data
 * after two seconds. The companion object turns int arrays into log text with a 16-round block
 * routine whose helper methods are found by reflection and cached.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.core.util.Pair
import com.guard.crypto.CipherBlock
import com.guard.crypto.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.isScanStatusOk
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ProcessIdPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: ProcessIdContract.View
) : BaseModulePresenter(view),
    ProcessIdContract.Presenter {
    /**
     * Summary from the last successful processing. It stays null until then or when the repository
     * returned none, and checkResultsAndContinue reads it only to detect single-sided IDs.
     */
    private var responseIdSummary: ResponseIdSummary? = null
    /**
     * Result from the last successful processing; while it is null, currentResult substitutes an
     * ERROR result.
     */
    private var idProcessResult: IdProcessResult? = null
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * When false, a failed validation publishes the stored result instead of opening the referral
     * screen.
     */
    private var enableIdSummaryScreen = true
    /**
     * clear disposes the pending processing chain, so its callbacks no longer reach the view, and
     * the container stays usable for later processId calls.
     */
    override fun onDestroy() {
        subscriptions.clear()
    }

    /**
     * In test mode the method returns right after starting the timer path, so no recording wait or
     * repository call happens.
     */
    override fun processId(isSecondId: Boolean) {
        if (IncodeWelcome.getInstance().isTestMode) {
            checkIdWithEmulatorGuard()
            return
        }
        // andThen subscribes to repository.processId only after awaitRecordings completes.
        // observeOn keeps the callbacks, and so every view and navigation call, on the main
        // thread.
        subscriptions.add(
            VideoRecordingStatus.awaitRecordings(
                listOf(ScreenRecordModule.ID_FRONT, ScreenRecordModule.ID_BACK)
            ).andThen(repository.processId(isSecondId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ pair: Pair<IdProcessResult, ResponseIdSummary?> ->
                idProcessResult = pair.first
                // Both fields are set before the check because checkResultsAndContinue reads
                // responseIdSummary and publishing reads idProcessResult through currentResult.
                responseIdSummary = pair.second
                checkResultsAndContinue()
            }) { throwable: Throwable ->
                if (!throwable.isNoConnectivityException()) {
                    // Any failure other than lost connectivity is logged and then ends the step
                    // with an ERROR result on the bus.
                    Timber
                        .e(
                            throwable,
                            decryptString(
                                intArrayOf(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                            ).intern()
                        )
                    publishToBus(
                        IdProcessResult(
                            ResultCode.ERROR
                        )
                    )
                } else {
                    // On lost connectivity nothing is published; only the view is told, so
                    // processId can be called again.
                    view.showNoNetworkMessage()
                }
            })
    }

    // Decides from the front/back scan results and the summary whether the ID validation passed
    private fun checkResultsAndContinue() {
        val idFrontResult: IdScanResult? = repository.idFrontResult
        val idBackResult: IdScanResult? = repository.idBackResult
        val summary = responseIdSummary
        if (idFrontResult != null) {
            // IdType is an enum, so the identity check behaves the same as !=.
            if (idFrontResult.chosenIdType !== IdScan.IdType.PASSPORT) {
                var status: Boolean = false
                if (summary != null) {
                    // A single-sided ID needs only a good front scan. For example, front ok with
                    // back null gives true here.
                    if (summary.isSingleSided) {
                        status = idFrontResult.isScanStatusOk
                        navigate(status)
                        return
                    }
                }
                val skipBackIdCapture = repository.idFrontResult?.skipBackIdCapture ?: false
                // The back counts as done if it scanned ok or the front result says to skip it.
                // For example, back null with skipBackIdCapture false gives false, so a good front
                // still fails.
                val hasIdBackProcessCompleted =
                    ((idBackResult != null) && idBackResult
                        .isScanStatusOk) || skipBackIdCapture
                status = idFrontResult.isScanStatusOk &&
                        (hasIdBackProcessCompleted
                            )
                navigate(status)
                return
            }
            // it's passport
            navigate(idFrontResult.isScanStatusOk)
            return
        }
        // With no front result the check passes, and the stored result (or ERROR if none) is
        // published.
        navigate(true)
    }

    override fun publishResult() {
        // Publishes whatever processing stored, falling back to an ERROR result.
        publishToBus(currentResult)
    }

    override fun setEnableIdSummaryScreen(enableIdSummaryScreen: Boolean) {
        this.enableIdSummaryScreen = enableIdSummaryScreen
    }

    /**
     * Only a failed validation with the summary screen enabled opens the referral screen. Every
     * other case publishes now. The cast requires the view's context to be an Activity.
     */
    private fun navigate(validationOk: Boolean) {
        // no need to show summary screen if id capture was ok
        if (!validationOk && enableIdSummaryScreen) {
            ReferredToExecutiveActivity.startForResult(mView.context as Activity)
        } else {
            publishResult()
        }
    }

    /**
     * The timer subscription is not added to subscriptions, so onDestroy does not cancel it.
     * Errors go to EmulatorGuardErrorLogger.
     */
    private fun checkIdWithEmulatorGuard() {
        Completable
            .timer(2L, TimeUnit.SECONDS)
            .doOnComplete { publishToBus(IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createDummy())) }
            .subscribe(
                { },
                EmulatorGuardErrorLogger(Timber.Forest)::invoke
            )
    }

    private val currentResult: IdProcessResult
        get() = idProcessResult ?: IdProcessResult(
            ResultCode.ERROR
        )


    /**
     * The bus comes from the IncodeWelcome singleton, and the base class does the actual publish.
     */
    private fun publishToBus(result: IdProcessResult) {
        val bus = IncodeWelcome.getInstance().idProcessBus
        publishResult(bus, result)
    }

    private companion object {
        // Encrypted tables read by decodeName and decryptString
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Source of the cipher key. decryptString runs it twice through the same reflective
         * int-to-int method: once to size the key and once to fill it.
         */
        private val keyWords: IntArray? = intArrayOf()

        // Decrypts an encrypted string literal of the given length
        private fun decryptString(data: IntArray, length: Int): String {
            // chunk holds one block as four 16-bit chars. out gets two chars per input int.
            val block = CipherBlock()
            val chunk = CharArray(4)
            val out = CharArray(data.size * 2)
            var words = keyWords
            if (words != null) {
                val decoded = IntArray(words.size)
                for (i in words.indices) {
                    val value = try {
                        val map = ReflectionCache.methods
                        // The reflective method is cached in ReflectionCache.methods under a fixed
                        // key, so the class load and getMethod happen once. Invocation failures
                        // are rethrown as their cause.
                        var method = map[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2271 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                View.resolveSizeAndState(0, 0, 0) + 19,
                                (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                            ) as Class<*>
                            method = type.getMethod(decodeName(55, 0, 0), Int::class.javaPrimitiveType)
                            map[-520390477] = method
                        }
                        (method as Method).invoke(null, words[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = value
                }
                words = decoded
            }
            // The key must have at least 18 words, because the rounds use key[0..15] and the final
            // whitening uses key[16] and key[17].
            val keyLength = words!!.size
            val key = IntArray(keyLength)
            var sourceWords = keyWords
            if (sourceWords != null) {
                val decoded = IntArray(sourceWords.size)
                for (i in sourceWords.indices) {
                    val value = try {
                        val map = ReflectionCache.methods
                        var method = map[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 2271,
                                19 - View.MeasureSpec.getMode(0),
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                            ) as Class<*>
                            method = type.getMethod(decodeName(55, 0, 0), Int::class.javaPrimitiveType)
                            map[-520390477] = method
                        }
                        (method as Method).invoke(null, sourceWords[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = value
                }
                sourceWords = decoded
            }
            System.arraycopy(sourceWords!!, 0, key, 0, keyLength)
            block.index = 0
            // Blocks are pairs of ints, so data needs an even size. Nothing in this loop moves
            // block.index; it relies on the reflective call at the block's end to advance it.
            while (block.index < data.size) {
                val index = block.index
                val word = data[index]
                // Each int is split into high and low 16-bit halves and rejoined, so left equals
                // data[index] and right equals data[index + 1]. For example, a word whose halves
                // are 0x0041 and 0x0042 gives left 0x00410042.
                chunk[0] = (word shr 16).toChar()
                chunk[1] = word.toChar()
                chunk[2] = (data[index + 1] shr 16).toChar()
                chunk[3] = data[index + 1].toChar()
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                // flipKeySchedule runs once before the rounds and again after the block is
                // written.
                CipherBlock.flipKeySchedule(key)
                // In each round, left is xored with that round's key word and put through
                // roundFunction. The reflective call combines the result with the block to give
                // the new right half, while the old right moves to left.
                for (round in 0 until 16) {
                    block.left = block.left xor key[round]
                    val mixed = CipherBlock.roundFunction(block.left)
                    val result = try {
                        val map = ReflectionCache.methods
                        var method = map[1371038762]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 2100,
                                19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (TextUtils.lastIndexOf("", '0') + 3384).toChar()
                            ) as Class<*>
                            method = type.getMethod(
                                decodeName(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            map[1371038762] = method
                        }
                        (method as Method).invoke(null, block, mixed, block, block) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block.left = block.right
                    block.right = result
                }
                // The swap from the last round is undone, and then key[16] and key[17] whiten the
                // right and left halves.
                val left = block.left
                val swapped = block.right
                block.left = swapped
                block.right = left
                val right = left xor key[16]
                block.right = right
                val newLeft = swapped xor key[17]
                block.left = newLeft
                chunk[0] = (newLeft ushr 16).toChar()
                chunk[1] = newLeft.toChar()
                chunk[2] = (right ushr 16).toChar()
                chunk[3] = right.toChar()
                CipherBlock.flipKeySchedule(key)
                // A block at even index i writes out[2i] through out[2i + 3], which fits within
                // the data.size * 2 buffer.
                val position = block.index
                out[position * 2] = chunk[0]
                out[position * 2 + 1] = chunk[1]
                out[position * 2 + 2] = chunk[2]
                out[position * 2 + 3] = chunk[3]
                try {
                    val map = ReflectionCache.methods
                    var method = map[-581437594]
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = ReflectionCache.loadClass(
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 2117,
                            Color.alpha(0) + 42,
                            (16438 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                        ) as Class<*>
                        method = type.getMethod(decodeName(57, 0, 0), Any::class.java, Any::class.java)
                        map[-581437594] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are returned, so length must not exceed data.size * 2.
            return String(out, 0, length)
        }

        // Rebuilds a reflective member name from the encrypted name table
        private fun decodeName(first: Byte, second: Byte, count: Int): String {
            // Each output byte is a running sum. It starts at 122 - first, and every later byte
            // adds the next nameBytes entry, beginning at index 4 - 2 * second. The result has
            // count * 2 + 1 bytes, read as ISO-8859-1.
            var index = 3 - second * 2
            var value = 122 - first
            val last = count * 2
            val source = nameBytes
            val out = ByteArray(last + 1)
            var position = -1
            // If the table is null, the sum is only offset by last. Every call here passes count
            // 0, which returns the single starting character before the table is read.
            if (source == null) {
                value += last
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += source!![index]
            }
        }
    }
}
