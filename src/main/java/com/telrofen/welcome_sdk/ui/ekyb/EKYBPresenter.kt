/*
 * Sends the business details from the form through the repository's EKYB checks and publishes a
 * SUCCESS or ERROR result to the SDK's ekyb bus, updating the view on the main thread at each
 * step. The request runs on Schedulers.io, and its subscription sits in a composite disposable
 * that onDestroy clears. The error path logs a message built by the file-private helpers below the
 * class. decryptString runs a 16-round block loop over pairs of ints, using keys from
 * transformKeys. Its helper methods are found by reflection, their names are built by decodeName
 * from nameData, and each resolved Method is cached in ReflectionRegistry.methodCache under a
 * fixed integer key.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.runtime.crypto.BlockCipherState
import com.runtime.crypto.reflect.ReflectionRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import timber.log.Timber

class EKYBPresenter(
        private val view: EKYBContract.View,
        private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYBContract.Presenter {

    /**
     * Holds every in-flight check subscription so that onDestroy can cancel them together; clear
     * leaves the composite usable for later requests.
     */
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        subscriptions.clear()
    }

    override fun processFormFields(
            businessName: String,
            houseNumber: String,
            street: String,
            addressLine2: String,
            country: String,
            city: String,
            state: String,
            zipCode: String,
            taxId: String
    ) {
        // The form is swapped for a progress state before the request starts; the progress state
        // is hidden later by either the first emission or the error path.
        view.hideForm()
        view.showProcessing()

        processForm(
                EKYBForm(businessName, houseNumber, street, addressLine2, country, city, state, zipCode, taxId)
        )
    }

    private fun processForm(form: EKYBForm) {
        // The view is called only from observer callbacks, which observeOn moves to the main
        // thread. For each emission, doOnNext hides progress and the success branch shows a
        // positive result and publishes the checks.
        subscriptions.add(
                repository.processEKYBChecks(form)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { view.hideProcessing() }
                        .map { it.results }
                        .subscribe(
                                { checks ->
                                    view.showResult(true)
                                    publish(EKYBResult(ResultCode.SUCCESS, checks))
                                },
                                { error ->
                                    handleError(error)
                                }
                        )
        )
    }

    private fun publish(result: EKYBResult) {
        // Delivery goes through the base presenter's publishResult on the bus held by the
        // IncodeWelcome singleton.
        publishResult(IncodeWelcome.getInstance().ekybBus, result)
    }

    /**
     * Whatever the error, this ends with progress hidden, a failed result shown and ERROR
     * published, so a listener on the bus still gets a result. A NoConnectivityException also
     * triggers the no-network message.
     */
    private fun handleError(throwable: Throwable) {
        // The log message is decrypted at runtime
        Timber.e(throwable, decryptString(intArrayOf(), 28 - (Process.myTid() shr 22)).intern())
        if (throwable is NoConnectivityException) view.showNoNetworkMessage()
        view.hideProcessing()
        view.showResult(false)
        publish(EKYBResult(ResultCode.ERROR))
    }
}

/**
 * Byte source walked by decodeName; element 3 supplies the count, start and offset values for each
 * reflective name lookup.
 */
private val nameData: ByteArray = byteArrayOf()

/**
 * Raw input to transformKeys, whose output becomes the key schedule in decryptString.
 */
private val keyData: IntArray = intArrayOf()

// Reflection failures are rethrown as their cause when there is one
private inline fun <T> invokeUnwrapped(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            // Method.invoke wraps a target's exception in InvocationTargetException, so taking the
            // cause rethrows what the invoked method itself threw.
            throw e.cause ?: e
        }

/**
 * Returns a new array of the same length, each entry passed through a static int-to-int method
 * found by reflection; the input array is not modified.
 */
private fun transformKeys(keys: IntArray): IntArray {
    val transformed = IntArray(keys.size)
    for (index in keys.indices) {
        transformed[index] = invokeUnwrapped {
            val cache = ReflectionRegistry.methodCache
            // After the first successful lookup, the cached Method is reused, so class loading and
            // getMethod happen once per cache key.
            var method = cache[-520390477]
            if (method == null) {
                val target = ReflectionRegistry.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2271,
                        19 - (ViewConfiguration.getTapTimeout() shr 16),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                ) as Class<*>
                val nameByte = nameData[3]
                method = target.getMethod(
                        decodeName(nameByte, (nameByte + 2).toByte(), nameByte.toShort()),
                        Int::class.java
                )
                cache[-520390477] = method
            }
            (method as Method).invoke(null, keys[index]) as Int
        }
    }
    return transformed
}

// Decrypts an obfuscated string; key handling and helpers are resolved reflectively
private fun decryptString(data: IntArray, length: Int): String {
    val state = BlockCipherState()
    val block = CharArray(4)
    // Each input int holds two 16-bit chars, so for example 4 ints give 2 blocks and 8 output
    // chars.
    val output = CharArray(data.size * 2)
    val keyCount = transformKeys(keyData).size
    val keys = IntArray(keyCount)
    // keys is a local array, so the in-place permuteKeys calls below change only this call's
    // schedule; it needs at least 18 entries because keys[16] and keys[17] are read after the
    // rounds.
    System.arraycopy(transformKeys(keyData), 0, keys, 0, keyCount)
    state.index = 0
    while (state.index < data.size) {
        val index = state.index
        val first = data[index]
        // Splitting into chars and rebuilding gives back the original ints: first = 0x00410042
        // gives block[0] = 0x0041 and block[1] = 0x0042, and left = (0x41 shl 16) + 0x42 =
        // 0x00410042.
        block[0] = (first shr 16).toChar()
        block[1] = first.toChar()
        block[2] = (data[index + 1] shr 16).toChar()
        block[3] = data[index + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        BlockCipherState.permuteKeys(keys)
        // Each round XORs left with keys[round] and feeds the roundFunction output, together with
        // state, to a reflective method whose result becomes the new right half, while the old
        // right half moves to left.
        for (round in 0 until 16) {
            state.left = state.left xor keys[round]
            val mixed = BlockCipherState.roundFunction(state.left)
            val next = invokeUnwrapped {
                val cache = ReflectionRegistry.methodCache
                var method = cache[1371038762]
                if (method == null) {
                    val target = ReflectionRegistry.loadClass(
                            TextUtils.indexOf("", "", 0, 0) + 2099,
                            ExpandableListView.getPackedPositionType(0L) + 19,
                            ((Process.myTid() shr 22) + 3383).toChar()
                    ) as Class<*>
                    val nameByte = nameData[3]
                    method = target.getMethod(
                            decodeName(nameByte, (nameByte.toInt() or 0x39).toByte(), nameByte.toShort()),
                            Any::class.java,
                            Int::class.java,
                            Any::class.java,
                            Any::class.java
                    )
                    cache[1371038762] = method
                }
                (method as Method).invoke(null, state, mixed, state, state) as Int
            }
            state.left = state.right
            state.right = next
        }
        // Swaps the halves once more after the last round, then XORs them with keys[16] and
        // keys[17] before output.
        val previousLeft = state.left
        state.left = state.right
        val swappedLeft = state.left
        state.right = previousLeft
        val right = previousLeft xor keys[16]
        state.right = right
        val left = swappedLeft xor keys[17]
        state.left = left
        // ushr keeps the sign bit out of the shifted value, and toChar keeps only the low 16 bits
        // of each half.
        block[0] = (left ushr 16).toChar()
        block[1] = left.toChar()
        block[2] = (right ushr 16).toChar()
        block[3] = right.toChar()
        BlockCipherState.permuteKeys(keys)
        val outputIndex = state.index
        // Four chars are written starting at twice the input index, matching the two chars each
        // input int yields.
        output[outputIndex * 2] = block[0]
        output[outputIndex * 2 + 1] = block[1]
        output[outputIndex * 2 + 2] = block[2]
        output[outputIndex * 2 + 3] = block[3]
        // Within the loop, state.index is changed only through this call, which receives state as
        // both arguments.
        invokeUnwrapped {
            val cache = ReflectionRegistry.methodCache
            var method = cache[-581437594]
            if (method == null) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val target = ReflectionRegistry.loadClass(
                        Color.argb(0, 0, 0, 0) + 2118,
                        42 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 16438).toChar()
                ) as Class<*>
                val nameByte = nameData[3]
                method = target.getMethod(
                        decodeName(nameByte, nameByte, nameByte.toShort()),
                        Any::class.java,
                        Any::class.java
                )
                cache[-581437594] = method
            }
            (method as Method).invoke(null, state, state)
        }
    }
    // Only the first length chars are returned, so trailing chars of the last block are dropped.
    return String(output, 0, length)
}

/**
 * Builds a string of count * 4 + 1 chars. The first char is start + 65, and each later char
 * subtracts the next nameData byte from the running value, starting from index 4 - 2 * offset. For
 * example, count 1 gives 5 chars.
 */
private fun decodeName(count: Byte, start: Byte, offset: Short): String {
    val source = nameData
    val last = count * 4
    var position = 3 - offset * 2
    var value = start + 65
    val bytes = ByteArray(last + 1)
    var index = 0
    if (source == null) {
        value += -last
    }
    while (true) {
        // Only the low 8 bits of the running value are kept for each char.
        bytes[index] = value.toByte()
        position++
        if (index == last) {
            // Masking with 0xff maps negative bytes to chars 128 through 255 instead of
            // sign-extending them.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        index++
        value += -source[position]
    }
}
