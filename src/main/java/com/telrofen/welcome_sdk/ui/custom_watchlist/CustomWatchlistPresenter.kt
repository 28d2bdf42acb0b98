/*
 * Runs the custom watchlist step: processCustomWatchlist subscribes to the repository call on the
 * IO scheduler and observes on the Android main thread, and each outcome goes through
 * deliverSuccess or deliverError to handleSuccess or handleError, which report a
 * CustomWatchlistResult to the view. The subscription is held in a CompositeDisposable that
 * onDestroy clears, so a request only reaches the view while the presenter is alive. publishResult
 * posts a finished result on the customWatchlistBus of the IncodeWelcome singleton. The companion
 * holds counters that every method advances modulo 128. decryptString builds the message
 * handleError logs by transforming charTable through methods it loads by reflection and caches in
 * ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.runtime.support.IndexHolder
import com.runtime.support.reflect.ReflectionCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

/**
 * The injected view is passed to BaseModulePresenter and also kept here for currentView.
 */
class CustomWatchlistPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val customWatchlistView: CustomWatchlistContract.View
) :
    BaseModulePresenter(customWatchlistView), CustomWatchlistContract.Presenter {

    /**
     * Holds the repository subscription so onDestroy can dispose it; clear disposes what it holds
     * but leaves the container usable for later adds.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Returns the injected view and advances dispatchCounter from cancelCounter; for example,
     * cancelCounter 1 gives dispatchCounter 8 and then 14.
     */
    private fun currentView(): CustomWatchlistContract.View {
        val snapshot = cancelCounter
        dispatchCounter = (snapshot + 7) % 128
        val view = customWatchlistView
        val step = snapshot + 13
        dispatchCounter = step % 128
        if (step % 2 != 0) {
            throw (NullPointerException())
        }
        return view
    }

    /**
     * Reports SUCCESS together with the response's isSuccess flag, so a call that completed but
     * returned false still arrives as ResultCode.SUCCESS carrying false.
     */
    private fun handleSuccess(responseSuccess: ResponseSuccess) {
        currentView().onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.SUCCESS, responseSuccess.isSuccess))
        // successStateA is read here and only successStateB is written; with successStateA at 0,
        // successStateB becomes 111.
        val step = successStateA + 111
        successStateB = step % 128
        if (step % 2 == 0) {
            val exactMathValue = 60 / 0
        }
    }

    /**
     * Logs the throwable at debug level through Timber with a message from decryptString, then
     * reports ResultCode.ERROR with no success flag.
     */
    private fun handleError(throwable: Throwable) {
        // decryptString writes its result into slot 0 of this one-element array, which is why that
        // slot is cast to String after the call.
        val message = arrayOfNulls<Any>(1)
        decryptString("", true, intArrayOf(), message)
        Timber.d(throwable, (message[0] as String).intern())
        currentView().onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.ERROR))
        // errorDispatch is read and errorCancel written; with errorDispatch 1, errorCancel becomes
        // 8.
        val result = errorDispatch + 7
        errorCancel = result % 128
        if (result % 2 != 0) {
            throw (NullPointerException())
        }
    }

    /**
     * These counters are in the companion, so every presenter instance shares and advances the
     * same values; they start non-negative and only grow by positive steps before % 128, so they
     * stay within 0..127.
     */
    companion object {
        private var successStateA = 0
        private var successStateB = 1
        private var errorCancel = 0
        private var errorDispatch = 1
        private var counterHead = 0
        private var counterTail = 1
        private var cancelCounter = 1
        private var dispatchCounter = 0
        /**
         * Source bytes for decodeString; initKeyBytes sets them together with keyOffset.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        /**
         * Character table that decryptString copies from after mapping each entry through a
         * reflectively loaded method.
         */
        private var charTable: CharArray? = CharArray(0)
        private fun initKeyBytes() {
            keyBytes = ByteArray(0)
            keyOffset = 214
        }

        /**
         * initKeyBytes runs first, so keyBytes is non-null before decodeString can be reached.
         */
        init {
            initKeyBytes()
            counterHead = 0
            counterTail = 1
            errorCancel = 0
            errorDispatch = 1
            charTable = CharArray(0)
        }

        /**
         * Bridges the RxJava success callback to the onSuccess lambda; both branches call handler
         * once with the value.
         */
        private fun deliverSuccess(handler: (Any?) -> Unit, value: Any?) {
            val result = cancelCounter + 85
            dispatchCounter = result % 128
            if (result % 2 != 0) {
                handler(value)
                throw (NullPointerException())
            }
            handler(value)
        }

        /**
         * Advances cancelCounter from dispatchCounter, calls handler once with the throwable, then
         * recomputes cancelCounter; with dispatchCounter 0 it becomes 1 and then 9.
         */
        private fun deliverError(handler: (Any?) -> Unit, value: Any?) {
            cancelCounter = (dispatchCounter + 1) % 128
            handler(value)
            val result = dispatchCounter + 9
            cancelCounter = result % 128
            if (result % 2 == 0) {
                throw (NullPointerException())
            }
        }

        // Rebuilds a reflective member name from keyBytes.
        private fun decodeString(base: Int, keyOrOffset: Int, length: Byte, resultContainer: Array<Any?>) {
            // The output size is 1 - 4 * length, so length must be zero or negative; every caller
            // here passes 0, which gives a one-byte buffer.
            var startChar: Int = 110 - base
            var readCursor: Int = keyOrOffset + 4
            val scaled = length * 4
            val key = keyBytes
            val output = ByteArray(1 - scaled)
            val endCursor = 0 - scaled
            var writeCursor = 0
            // With no key the start value is moved by endCursor; for length 0 that move is zero.
            if (key == null) {
                startChar += endCursor
            }
            // Each pass writes the running value and returns once writeCursor reaches endCursor;
            // otherwise it adds the next key byte. So each byte is the previous one plus
            // keyBytes[readCursor], and with length 0 the first pass returns without reading the
            // key at all.
            while (true) {
                readCursor++
                output[writeCursor] = startChar.toByte()
                val next = writeCursor + 1
                if (writeCursor == endCursor) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // the buffer size.
                    resultContainer[0] = String(output, Charsets.ISO_8859_1)
                    return
                }
                startChar += key!![readCursor]
                writeCursor = next
            }
        }

        // Decodes a string from charTable using the given offset, length, shift and rotation.
        private fun decryptString(encoded: String?, reverse: Boolean, params: IntArray, output: Array<Any?>) {
            // encoded is optional: when it is null the per-character pass is skipped and only
            // rotation, reversal and shift apply.
            val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
            val indexHolder = IndexHolder()
            // params must hold at least four entries in this order, and offset + count must lie
            // within charTable, or the indexing and arraycopy below throw.
            val offset: Int = params[0]
            val count: Int = params[1]
            val shift: Int = params[2]
            val rotation: Int = params[3]
            var charBuffer = charTable
            // Every table entry is passed through a static int-to-char method found by reflection,
            // and the result replaces charBuffer, so charTable itself is left as it is.
            if (charBuffer != null) {
                val size = charBuffer.size
                val workingCopy = CharArray(size)
                for (readCursor in 0 until size) {
                    val nextChar = charBuffer[readCursor]
                    workingCopy[readCursor] = try {
                        val args = arrayOf<Any?>(nextChar.code)
                        val cache = ReflectionCache.methodCache
                        // When the cache has no entry under this key, the Method is resolved and
                        // stored there, and later calls reuse it.
                        var method = cache[2145692557]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2419,
                                20 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                            ) as Class<*>
                            val first: Byte = 1
                            val second = (-first).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeString(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                            // getMethod with Integer.TYPE matches only a public method that takes
                            // a primitive int.
                            method = type.getMethod(name[0] as String, Integer.TYPE)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException;
                        // rethrowing the cause surfaces the invoked method's own exception.
                        throw e.cause ?: e
                    }
                }
                charBuffer = workingCopy
            }
            // Works on a copy of count characters starting at offset, so later steps never write
            // into the mapped table.
            var tempBuffer = CharArray(count)
            System.arraycopy(charBuffer, offset, tempBuffer, 0, count)
            if (bytes != null) {
                counterTail = (counterHead + 37) % 128
                val charsArray = CharArray(count)
                indexHolder.index = 0
                var previous = '\u0000'
                while (true) {
                    // The index lives in an IndexHolder because the advance step hands the holder
                    // to a reflective method that updates it; the loop ends once the index reaches
                    // count.
                    val position = indexHolder.index
                    if (position >= count) {
                        tempBuffer = charsArray
                        break
                    }
                    if (bytes[position].toInt() == 1) {
                        counterHead = (counterTail + 65) % 128
                        val current = tempBuffer[position]
                        charsArray[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TextUtils.getOffsetBefore("", 0) + 2234,
                                    18 - TextUtils.lastIndexOf("", '0', 0),
                                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeString(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                                method = type.getMethod(name[0] as String, Integer.TYPE, Integer.TYPE)
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val current = tempBuffer[position]
                        charsArray[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    ExpandableListView.getPackedPositionGroup(0L) + 368,
                                    View.MeasureSpec.getSize(0) + 18,
                                    View.getDefaultSize(0, 0).toChar()
                                ) as Class<*>
                                val first: Byte = 3
                                val second = (first - 4).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeString(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                                method = type.getMethod(name[0] as String, Integer.TYPE, Integer.TYPE)
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The newly produced character becomes the input partner for the next
                    // position.
                    previous = charsArray[indexHolder.index]
                    // Advances indexHolder to the next position.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexHolder
                        args[0] = indexHolder
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0, 0) + 142,
                                44 - KeyEvent.keyCodeFromString(""),
                                KeyEvent.keyCodeFromString("").toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation, which must not exceed count: with count 5 and rotation 2,
            // ABCDE becomes CDEAB.
            if (rotation > 0) {
                val snapshot = CharArray(count)
                System.arraycopy(tempBuffer, 0, snapshot, 0, count)
                val split = count - rotation
                System.arraycopy(snapshot, 0, tempBuffer, split, rotation)
                System.arraycopy(snapshot, rotation, tempBuffer, 0, split)
                counterTail = (counterHead + 101) % 128
            }
            // Reverses the whole buffer; continuing the example, CDEAB becomes BAEDC.
            if (reverse) {
                val reversedBuffer = CharArray(count)
                indexHolder.index = 0
                while (indexHolder.index < count) {
                    reversedBuffer[indexHolder.index] = tempBuffer[count - indexHolder.index - 1]
                    indexHolder.index++
                }
                tempBuffer = reversedBuffer
            }
            // Subtracts shift from every char code; with shift 3, 'd' becomes 'a'.
            if (shift > 0) {
                indexHolder.index = 0
                while (indexHolder.index < count) {
                    counterTail = (counterHead + 99) % 128
                    tempBuffer[indexHolder.index] = (tempBuffer[indexHolder.index].code - shift).toChar()
                    indexHolder.index++
                }
            }
            output[0] = String(tempBuffer)
        }
    }

    /**
     * Clears subscriptions, so a pending repository call no longer reaches the view after
     * destruction.
     */
    override fun onDestroy() {
        dispatchCounter = (cancelCounter + 105) % 128
        subscriptions.clear()
        val step = dispatchCounter + 13
        cancelCounter = step % 128
        if (step % 2 == 0) {
            val exactMathValue = 60 / 0
        }
    }

    /**
     * Each call adds a new subscription next to any earlier ones that are still running.
     */
    override fun processCustomWatchlist() {
        // Casts the emitted item to ResponseSuccess before handing it to handleSuccess.
        val onSuccess: (Any?) -> Unit = {
            successStateB = (successStateA + 83) % 128
            handleSuccess(it as ResponseSuccess)
            val quantity = successStateB + 79
            successStateA = quantity % 128
            if (quantity % 2 != 0) {
                val exactMathValue = 30 / 0
            }
        }
        // Casts the error to Throwable for handleError and advances errorDispatch before and after
        // the call.
        val onError: (Any?) -> Unit = {
            errorDispatch = (errorCancel + 79) % 128
            handleError(it as Throwable)
            errorDispatch = (errorCancel + 13) % 128
        }
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // results on the main thread, so the view is only touched there.
        subscriptions.add(repository.processCustomWatchlist().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deliverSuccess(onSuccess, it) }, { deliverError(onError, it) }))
        cancelCounter = (dispatchCounter + 93) % 128
    }

    /**
     * Sends the result through the two-argument publishResult, an overload separate from this one,
     * so the call does not recurse.
     */
    override fun publishResult(result: CustomWatchlistResult) {
        val step = dispatchCounter + 31
        cancelCounter = step % 128
        if (step % 2 == 0) {
            val customWatchlistBus = IncodeWelcome.getInstance().customWatchlistBus
            publishResult(customWatchlistBus, result)
            val exactMathValue = 5 / 0
        } else {
            val customWatchlistBus = IncodeWelcome.getInstance().customWatchlistBus
            publishResult(customWatchlistBus, result)
        }
        val anIncrease = dispatchCounter + 39
        cancelCounter = anIncrease % 128
        if (anIncrease % 2 == 0) {
            throw (NullPointerException())
        }
    }
}
