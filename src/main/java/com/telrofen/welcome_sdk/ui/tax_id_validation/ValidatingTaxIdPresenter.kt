/*
 * Runs a tax ID check for a screen. validateTaxId sends the ID to the repository on the io
 * scheduler, updates the view on the UI scheduler, waits a fixed pause, then either publishes a
 * TaxIdValidationResult on the bus or sends the user back to the input screen. A shared attempt
 * counter limits how many re-entries are offered before a result is published anyway. Every
 * subscription sits in one CompositeDisposable that destroy clears. The companion object builds a
 * log message's text at run time through a sixteen-round block routine whose key, round and
 * advance steps are static methods found by reflection and cached by id.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.cipher.runtime.CipherBlock
import com.cipher.runtime.loader.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.Scheduler

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit


import timber.log.Timber

/**
 * The schedulers default to the io pool and the Android main thread; passing others changes where
 * the request and the view calls run.
 */
class ValidatingTaxIdPresenter(
    view: ValidatingTaxIdContract.ValidatingTaxIdView,
    private val repository: IncodeWelcomeRepository,
    private val bus: Subject<TaxIdValidationResult>,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : BaseModulePresenter(view) {

    private val view: ValidatingTaxIdContract.ValidatingTaxIdView = view
    /**
     * Counts attempts that ended in a valid or invalid answer or a bad-request error; connectivity
     * failures are not counted, and the count is never reset here.
     */
    private var numberOfRetries = 0
    private val subscriptionHolder = CompositeDisposable()

    /**
     * clear disposes pending requests and delays so no callback reaches the view afterwards, while
     * leaving the holder usable for later calls.
     */
    fun destroy() {
        subscriptionHolder.clear()
    }

    /**
     * Each call adds a fresh subscription; the no-network retry calls this again with the same ID.
     */
    fun validateTaxId(taxId: String) {
        subscriptionHolder.add(
            repository.validateRfc(taxId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    // The view shows validity at once, before the pause, so the result is visible
                    // while the delay runs.
                    view.updateUiState(it.validRFC)
                }
                .delay(WEB_SERVICE_DELAY, TimeUnit.SECONDS)
                .onErrorResumeNext { error: Throwable ->
                    val observable =
                        Single.fromCallable {
                            // Connectivity failures leave the UI state alone because they are
                            // answered by showNoNetworkMessage below; any other error shows the
                            // invalid state first.
                            if (!error.isNoConnectivityException()) {
                                view.updateUiState(false)
                            }
                        }.subscribeOn(uiScheduler)

                    // The original error is re-emitted after the same pause, so failures reach the
                    // error handler with the same timing as answers.
                    observable.flatMap {
                        Single.error<ResponseValidateRfc>(error).delay(
                            WEB_SERVICE_DELAY,
                            TimeUnit.SECONDS
                        )
                    }
                }
                .observeOn(uiScheduler)
                .subscribe({
                    // Counting before the check means, with a limit of 3, invalid answers give
                    // counts 1 and 2 (back to input), and the third gives 3, so allowRetry is
                    // false and the invalid result is published.
                    numberOfRetries++
                    if (it.validRFC || !allowRetry) {
                        // The code is SUCCESS even for an invalid ID; validity travels in the
                        // third field.
                        publishResult(
                            bus,
                            TaxIdValidationResult(ResultCode.SUCCESS, taxId, it.validRFC)
                        )
                    } else {
                        // Invalid answer with attempts left: the user re-enters the ID.
                        view.goBackToTaxInputFragment()
                    }
                }, { throwable ->
                    Timber.e(
                        throwable,
                        decodeString(intArrayOf(), 30 - (ViewConfiguration.getLongPressTimeout() shr 16)).intern()
                    )
                    when {
                        throwable.isNoConnectivityException() -> {
                            // Retrying from the message reruns the same ID without touching the
                            // counter.
                            view.showNoNetworkMessage {
                                validateTaxId(taxId)
                            }
                        }
                        throwable.isBadRequestError() -> {
                            // A bad request counts like an invalid answer, so the third one
                            // publishes SUCCESS with validity false.
                            numberOfRetries++
                            if (allowRetry) {
                                view.goBackToTaxInputFragment()
                            } else {
                                publishResult(
                                    bus,
                                    TaxIdValidationResult(ResultCode.SUCCESS, taxId, false)
                                )
                            }
                        }
                        else -> view.goBackToTaxInputFragment()
                    }
                })
        )
    }

    /**
     * Read only after the counter is incremented, so it reflects the attempt just finished.
     */
    private val allowRetry: Boolean
        get() = numberOfRetries < MAX_NUMBER_OF_RETRIES

    private companion object {
        private const val MAX_NUMBER_OF_RETRIES = 3
        /**
         * Seconds of pause applied on both the success and the error path.
         */
        private const val WEB_SERVICE_DELAY = 2L

        /**
         * Keys into ReflectionCache.methodCache for the key, round and advance methods.
         */
        private const val KEY_METHOD_ID = -520390477
        private const val ROUND_METHOD_ID = 1371038762
        private const val ADVANCE_METHOD_ID = -581437594

        private val KEY_TABLE = intArrayOf()
        private val NAME_TABLE = byteArrayOf()

        // Decodes a string stored as pairs of packed 32-bit blocks, keeping the first `length` chars.
        private fun decodeString(encoded: IntArray, length: Int): String {
            val state = CipherBlock()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            val resolvedKeys = resolveKeys(KEY_TABLE)
            val schedule = IntArray(resolvedKeys.size)
            // The schedule is a second resolved copy, passed to CipherBlock.prepareKeys before and
            // after each block.
            System.arraycopy(resolveKeys(KEY_TABLE), 0, schedule, 0, resolvedKeys.size)
            state.position = 0
            // The loop never moves position itself; only the advance call at the end of each block
            // does, so the loop ends only through that call.
            while (state.position < encoded.size) {
                val position = state.position
                // Each int is split into high and low 16-bit chars, then rejoined into 32-bit left
                // and right words.
                block[0] = (encoded[position] shr 16).toChar()
                block[1] = encoded[position].toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherBlock.prepareKeys(schedule)
                // Feistel-style rounds: left is xored with a round key, mixed by roundValue and
                // the reflected round method, and the halves swap.
                for (round in 0 until 16) {
                    state.left = state.left xor schedule[round]
                    val mixed = CipherBlock.roundValue(state.left)
                    val next = invokeCached(ROUND_METHOD_ID, ::loadRoundMethod, state, mixed, state, state) as Int
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // The final swap is undone and both halves are xored with schedule[16] and
                // schedule[17], so any block needs at least 18 schedule entries.
                state.right = left xor schedule[16]
                state.left = right xor schedule[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherBlock.prepareKeys(schedule)
                // The block at position p writes chars 2p to 2p+3; decoded holds two chars per
                // int.
                val offset = state.position * 2
                decoded[offset] = block[0]
                decoded[offset + 1] = block[1]
                decoded[offset + 2] = block[2]
                decoded[offset + 3] = block[3]
                invokeCached(ADVANCE_METHOD_ID, ::loadAdvanceMethod, state, state)
            }
            // Only the first length chars are returned.
            return String(decoded, 0, length)
        }

        /**
         * One reflected key-method call per table entry, in order.
         */
        private fun resolveKeys(keys: IntArray): IntArray = IntArray(keys.size) { index ->
            invokeCached(KEY_METHOD_ID, ::loadKeyMethod, keys[index]) as Int
        }

        // Invokes a cached static method, rethrowing the underlying cause of any failure.
        private fun invokeCached(id: Int, lookup: () -> Method, vararg args: Any?): Any? {
            // The lookup runs only on a cache miss; invoke uses a null receiver, so each cached
            // method must be static.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[id]
                if (method == null) {
                    method = lookup()
                    cache[id] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing the
                // cause surfaces the original one.
                throw e.cause ?: e
            }
        }

        private fun loadKeyMethod(): Method {
            val loaded = ReflectionCache.loadClass(
                2271 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                19 - (ViewConfiguration.getTouchSlop() shr 8),
                (KeyEvent.getMaxKeyCode() shr 16).toChar()
            ) as Class<*>
            // All three loaders derive the same seed from NAME_TABLE[2] and differ only in the
            // first byte handed to decodeName.
            val seed = (NAME_TABLE[2] - 1).toByte()
            return loaded.getMethod(decodeName(seed, seed.toInt(), NAME_TABLE[3]), Int::class.javaPrimitiveType)
        }

        private fun loadRoundMethod(): Method {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val loaded = ReflectionCache.loadClass(
                Drawable.resolveOpacity(0, 0) + 2099,
                18 - TextUtils.indexOf("", '0'),
                (3383 - packedPosition.compareTo(0L)).toChar()
            ) as Class<*>
            val seed = (NAME_TABLE[2] - 1).toByte()
            // Four parameters (Object, int, Object, Object), matching the call in decodeString
            // that passes state, mixed, state, state.
            return loaded.getMethod(
                decodeName(seed, seed.toInt(), (seed.toInt() or 0x39).toByte()),
                Any::class.java,
                Int::class.javaPrimitiveType,
                Any::class.java,
                Any::class.java
            )
        }

        private fun loadAdvanceMethod(): Method {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val loaded = ReflectionCache.loadClass(
                2118 - View.resolveSizeAndState(0, 0, 0),
                43 - threadTime.compareTo(-1L),
                (16438 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            ) as Class<*>
            val seed = (NAME_TABLE[2] - 1).toByte()
            // Two Object parameters, matching the advance call that passes state twice.
            return loaded.getMethod(decodeName(seed, seed.toInt(), seed), Any::class.java, Any::class.java)
        }

        // Rebuilds a method name from running differences stored in NAME_TABLE.
        private fun decodeName(lengthSeed: Byte, offsetSeed: Int, first: Byte): String {
            // Start and length come from the seeds: lengthSeed -1 and offsetSeed -1 start reading
            // at 7 and build 5 bytes.
            var position = 4 - offsetSeed * 3
            val last = -(lengthSeed * 4)
            val bytes = ByteArray(1 + last)
            // The first byte is first plus 65; each later byte is the previous value minus the
            // next table entry.
            var value = first + 65
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                // The index equal to last is included, and each byte is read as an unsigned 0 to
                // 255 char.
                if (index == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                index++
                value -= NAME_TABLE[position]
                position++
            }
        }
    }

}
