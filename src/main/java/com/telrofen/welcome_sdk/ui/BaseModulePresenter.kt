/*
 * Gates each module on device-environment checks and publishes module results to RxJava subjects,
 * closing the screen after each one. isDeviceEnvironmentSafe runs up to four checks in a fixed
 * order, and the first failure becomes a Single error carrying a DeviceEnvironmentException. The
 * publish methods send the result, then close the screen, and in workflow flow they also emit the
 * next workflow node. The companion object holds encoded tables and decoders that produce the
 * exception messages and the names of methods invoked reflectively. Every reflective lookup goes
 * through ReflectionCache.methodCache, keyed by an int, so a Method is resolved on first use and
 * reused afterwards by any presenter in the process.
 */
package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.guard.runtime.BlockCipherState
import com.guard.runtime.CharDecodeState
import com.guard.runtime.CharStreamDecoder
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.commons.utils.DeviceUtils
import com.telrofen.welcome_sdk.data.FlowType
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode

import io.reactivex.Single
import io.reactivex.subjects.Subject
import logging.Logger

import java.lang.reflect.Method

/**
 * Subclasses supply the view; its context feeds the device checks and its closeScreen is called
 * after every published result.
 */
@StabilityInferred(parameters = 0)
abstract class BaseModulePresenter(
    val mView: BaseView
) {
    /**
     * Tests set this to replace the SDK instance; while it is null the global instance is used.
     */
    @VisibleForTesting
    var iwTestInstance: IncodeWelcome? = null

    /**
     * Evaluated on every access rather than cached, so a test instance set after construction
     * still takes effect on the next call.
     */
    private val incodeWelcome: IncodeWelcome
        get() = iwTestInstance ?: IncodeWelcome.getInstance()

    /**
     * Checks run in this order: emulator, hook, virtual environment, root, and each internalConfig
     * flag skips its check. The first three run synchronously before any Single exists, so an
     * exception other than VerifyError thrown by them escapes this method directly instead of
     * arriving as a Single error. Only the root check runs inside the returned Single.
     */
    fun isDeviceEnvironmentSafe(): Single<Boolean> {
        if (!incodeWelcome.internalConfig.isEmulatorDetectionDisabled) {
            val context = mView.context
            // The check is resolved and called through reflection; a VerifyError skips it
            val emulatorState: Int? = try {
                try {
                    // The Method is looked up only when the cache has no entry for this key; later
                    // calls reuse the stored Method.
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[1474311499]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            313 - View.getDefaultSize(0, 0),
                            ExpandableListView.getPackedPositionType(0L) + 37,
                            TextUtils.indexOf("", "", 0).toChar()
                        ) as Class<*>
                        // The method name is derived from entries of encodedBytesA; the !! turns a
                        // null table into a NullPointerException that is not caught as VerifyError
                        // and so propagates.
                        val encodedBytesA = encodedBytesA!!
                        val first = (encodedBytesA[3] + 1).toByte()
                        val second = (encodedBytesA[41] - 1).toByte()
                        method = owner.getMethod(
                            decodeNameBytes(first.toInt(), second.toShort(), (second.toInt() or 0x1b).toByte().toShort()),
                            Context::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methodCache[1474311499] = method
                    }
                    (method as Method).invoke(null, context, 1, 4) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps errors from the target in InvocationTargetException;
                    // rethrowing the cause lets the outer catch see a VerifyError raised inside
                    // the check itself, while exceptions with no cause are rethrown unchanged.
                    throw e.cause ?: e
                }
            } catch (e: VerifyError) {
                Logger.error(e)
                null
            }
            // Only 1 counts as a pass: 0 or 2 fails, and null (after a VerifyError) passes.
            if (emulatorState != null && emulatorState != 1) {
                // The message is the single element of the array returned by decodeString; intern
                // returns the canonical pooled instance of that text.
                return Single.error(
                    DeviceEnvironmentException(
                        (decodeString("", 1 - (android.os.Process.myPid() shr 22))[0] as String).intern()
                    )
                )
            }
        }
        // Same lookup-and-invoke pattern as the emulator check, but the target takes only the
        // context and one int.
        if (!incodeWelcome.internalConfig.isHookDetectionDisabled) {
            val context = mView.context
            val hookState: Int? = try {
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-914700263]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            350 - View.resolveSize(0, 0),
                            TextUtils.indexOf("", '0', 0, 0) + 19,
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 55687).toChar()
                        ) as Class<*>
                        val encodedBytesA = encodedBytesA!!
                        val first = (encodedBytesA[41] - 1).toByte()
                        val second = encodedBytesA[35]
                        method = owner.getMethod(
                            decodeNameBytes(first.toInt(), second.toShort(), (second - 3).toByte().toShort()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        methodCache[-914700263] = method
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } catch (e: VerifyError) {
                Logger.error(e)
                null
            }
            // A failed hook check returns before the virtual-environment and root checks run.
            if (hookState != null && hookState != 1) {
                return Single.error(
                    DeviceEnvironmentException(
                        decodeBlocks(intArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 98).intern()
                    )
                )
            }
        }
        // Runs only if both earlier checks passed or were disabled.
        if (!incodeWelcome.internalConfig.isVirtualEnvironmentDetectionDisabled) {
            val context = mView.context
            val virtualEnvironmentState: Int? = try {
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-111944429]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            981 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getTapTimeout() shr 16) + 27,
                            (TextUtils.indexOf("", '0') + 34148).toChar()
                        ) as Class<*>
                        val encodedBytesA = encodedBytesA!!
                        val first = encodedBytesA[16]
                        val second = (-encodedBytesA[26]).toByte()
                        method = owner.getMethod(
                            decodeNameBytes(first.toInt(), second.toShort(), (second.toInt() shl 1).toByte().toShort()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        methodCache[-111944429] = method
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } catch (e: VerifyError) {
                Logger.error(e)
                null
            }
            if (virtualEnvironmentState != null && virtualEnvironmentState != 1) {
                return Single.error(
                    DeviceEnvironmentException(
                        decodeBlocks(intArrayOf(), 98 - (ViewConfiguration.getTapTimeout() shr 16)).intern()
                    )
                )
            }
        }
        // When root detection is enabled the method returns here whatever the outcome, so the
        // final return is reached only when it is disabled.
        if (!incodeWelcome.internalConfig.isRootDetectionDisabled) {
            val context = mView.context
            // flatMap maps false to Single.just(true) and true to an error; an error from
            // checkDeviceRooted passes through unchanged.
            return DeviceUtils.checkDeviceRooted(context).flatMap { isRooted ->
                if (isRooted) {
                    // These inputs to decodeRootMessage are computed only on the rooted path, so
                    // the message is built only when it is needed.
                    val mask = (TextUtils.indexOf("", '0', 0, 0) + 1).toByte()
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    // shift is -4 minus the sign of the process CPU time: -5 when the time is
                    // positive, -4 when it is zero, -3 when it is negative.
                    val shift = (-4 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toShort()
                    val lengthSeed = Drawable.resolveOpacity(0, 0) - 24
                    val cipherSeed = 1731087503 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val start = 2078490006 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    Single.error<Boolean>(
                        DeviceEnvironmentException(
                            decodeRootMessage(mask, shift, lengthSeed, cipherSeed, start).intern()
                        )
                    )
                } else {
                    Single.just(true)
                }
            }
        }
        // Reached only when root detection is disabled and no earlier check failed.
        return Single.just(true)
    }

    /**
     * JvmOverloads gives Java callers a two-argument overload in which proceedToIdBackScan is
     * false.
     */
    @JvmOverloads
    fun publishIdScanResult(
        resultSubject: Subject<IdScanResult>,
        idScanResult: IdScanResult,
        proceedToIdBackScan: Boolean = false
    ) {
        // These scan statuses are published right away, without a workflow step
        when (idScanResult.scanStatus) {
            -2 -> {
                // Statuses -2, 12 and 9 bypass the workflow even in WORKFLOW flow, so no next
                // module node is emitted for them.
                publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
            }
            12 -> {
                publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
            }
            9 -> {
                publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
            }
            else -> {
                // With proceedToIdBackScan true, the result is published and the screen closed
                // without emitting a workflow node.
                if (proceedToIdBackScan) {
                    publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
                } else {
                    if (incodeWelcome.flowType == FlowType.WORKFLOW) {
                        // Inside the callback the result is published and the screen closed before
                        // the node is emitted, so subscribers receive the result before the next
                        // module is signalled.
                        incodeWelcome.processWorkflowNode { node ->
                            publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
                            incodeWelcome.nextWorkflowModuleBus.onNext(node)
                        }
                    } else {
                        publishIdScanResultAndCloseScreen(resultSubject, idScanResult)
                    }
                }
            }
        }
    }


    /**
     * This generic counterpart of publishIdScanResult works for any BaseResult; USER_CANCELLED and
     * EMULATOR_DETECTED skip the workflow step and only publish and close.
     */
    fun <R : BaseResult> publishResult(
        resultSubject: Subject<R>,
        result: R
    ) {
        when (result.resultCode) {
            ResultCode.USER_CANCELLED -> {
                publishResultAndCloseScreen(resultSubject, result)
            }
            ResultCode.EMULATOR_DETECTED -> {
                publishResultAndCloseScreen(resultSubject, result)
            }
            else -> {
                // Every other result code advances the workflow when the flow type is WORKFLOW.
                if (incodeWelcome.flowType == FlowType.WORKFLOW) {
                    incodeWelcome.processWorkflowNode { node ->
                        publishResultAndCloseScreen(resultSubject, result)
                        incodeWelcome.nextWorkflowModuleBus.onNext(node)
                    }
                } else {
                    publishResultAndCloseScreen(resultSubject, result)
                }
            }
        }
    }

    /**
     * onNext comes before closeScreen, so subscribers see the result while the screen still
     * exists.
     */
    private fun <R : BaseResult> publishResultAndCloseScreen(resultSubject: Subject<R>, result: R) {
        resultSubject.onNext(result)
        mView.closeScreen()
    }

    /**
     * This is the IdScanResult-typed twin of publishResultAndCloseScreen, with the same order:
     * publish first, then close.
     */
    private fun publishIdScanResultAndCloseScreen(
        resultSubject: Subject<IdScanResult>,
        result: IdScanResult
    ) {
        resultSubject.onNext(result)

        mView.closeScreen()
    }

    /**
     * Companion state belongs to the class, so every presenter instance shares these tables; the
     * decoders read the current values of these vars on each call.
     */
    companion object {
        // Encoded tables read by the string decoders below
        private var encodedBytesD: ByteArray? = byteArrayOf()
        private var encodedBytesA: ByteArray? = byteArrayOf()
        private var decodeTable: IntArray? = intArrayOf()
        /**
         * decodeString XORs this value with a constant to form the decrypt key and also passes it
         * unchanged to the per-character reflective call.
         */
        private var encodedLong = -4750951071046332920L

        private var rootNameBytes: ByteArray? = byteArrayOf()
        private var rootMessageOffset = 1885044714
        private var rootMessageBytes: ByteArray? = byteArrayOf()
        private var rootMessageBias = -196624925
        private var rootMessageKey = 1821773379
        private var rootMessageShorts: ShortArray? = null
        /**
         * Every use truncates with toInt then toByte or toShort, so only the low 8 bits of the
         * mask affect byte entries and only the low 16 bits affect short entries.
         */
        private val rootMessageMask = 0x97e04f84f447bd80uL.toLong()

        // Builds a method name from the encodedBytesD table
        private fun decodeBytes(indexSeed: Int, lengthSeed: Int, valueSeed: Int): String {
            val table = encodedBytesD
            var index = 4 - indexSeed * 3
            var value = 122 - valueSeed
            val length = 1 - lengthSeed * 4
            val decodedBytes = ByteArray(length)
            var count = 0
            var step: Int
            // With a null table, the start value and step both change, so the loop below produces
            // the bytes instead.
            if (table == null) {
                value = index
                step = length
            } else {
                // When length is 1 this first byte is the whole result, and the method returns
                // before touching the table.
                decodedBytes[count++] = value.toByte()
                if (count == length) {
                    return String(decodedBytes, Charsets.ISO_8859_1)
                }
                step = table[index].toInt()
            }
            while (true) {
                value -= step
                index++
                decodedBytes[count++] = value.toByte()
                if (count == length) break
                // Bytes are written before the length check, so exactly length bytes are produced.
                step = table!![index].toInt()
            }
            return String(decodedBytes, Charsets.ISO_8859_1)
        }

        // Builds a method name from the encodedBytesA table
        private fun decodeNameBytes(indexSeed: Int, lengthSeed: Short, valueSeed: Short): String {
            val table = encodedBytesA
            var value = valueSeed + 73
            var index = 26 - indexSeed
            val decodedBytes = ByteArray(19 - lengthSeed)
            val lastIndex = 18 - lengthSeed
            var count = -1
            // A null table changes only the starting value; later bytes still come from the table.
            if (table == null) {
                value = index - lastIndex - 6
            }
            while (true) {
                count++
                decodedBytes[count] = value.toByte()
                if (count == lastIndex) {
                    return String(decodedBytes, Charsets.ISO_8859_1)
                }
                // index is incremented before the read, so the first table entry used is 27 -
                // indexSeed, not 26 - indexSeed.
                index++
                value = value - table!![index] - 6
            }
        }

        // Builds a method name from the rootNameBytes table
        private fun decodeRootNameBytes(indexSeed: Short, valueSeed: Int, lengthSeed: Int): String {
            val lastIndex = lengthSeed * 4
            var index = 3 - indexSeed * 4
            val table = rootNameBytes
            var value = 120 - valueSeed
            val decodedBytes = ByteArray(lastIndex + 1)
            var count = 0
            if (table == null) {
                value = -index + value
            }
            while (true) {
                index++
                decodedBytes[count] = value.toByte()
                if (count == lastIndex) {
                    return String(decodedBytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                count++
                value = -step + value
            }
        }

        // Decodes an obfuscated string; the result is the only element of the returned array
        private fun decodeString(str: String?, seed: Int): Array<Any?> {
            // A null input gives a null char array, which is passed to decrypt as is.
            val charArray = str?.toCharArray()
            val decoderState = CharStreamDecoder()
            // The first four decrypted chars act as a repeating key: every char from index 4 on is
            // XORed with the char at index % 4, so index 6 uses char 2 and index 9 uses char 1.
            val decodedChars = CharStreamDecoder.decrypt(encodedLong xor 0xf966e6ff9bd6a425uL.toLong(), charArray, seed)
            // Starting at 4 skips those key chars; position is the offset of the current char
            // within the output.
            decoderState.index = 4
            while (decoderState.index < decodedChars.size) {
                val index = decoderState.index
                decoderState.position = index - 4
                val position = decoderState.position
                val mixed = (decodedChars[index].code xor decodedChars[index % 4].code).toLong()
                val methodCache = ReflectionCache.methodCache
                // The reflective call receives the mixed value, the output position and
                // encodedLong, and returns the char stored back at the same index.
                decodedChars[index] = try {
                    var method = methodCache[-271064439]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 2080,
                            ImageFormat.getBitsPerPixel(0) + 20,
                            ((ViewConfiguration.getTapTimeout() shr 16) + 57357).toChar()
                        ) as Class<*>
                        method = owner.getMethod(
                            decodeBytes(0, 0, 0 or 0x38),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        methodCache[-271064439] = method
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), encodedLong) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Nothing else in the loop changes decoderState.index, so the loop advances and
                // ends only through this call's effect on decoderState.
                try {
                    var method = methodCache[-2107012578]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            Gravity.getAbsoluteGravity(0, 0) + 1367,
                            View.getDefaultSize(0, 0) + 66,
                            Color.argb(0, 0, 0, 0).toChar()
                        ) as Class<*>
                        method = owner.getMethod(
                            decodeBytes(0, 0, encodedBytesD!![0].toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        methodCache[-2107012578] = method
                    }
                    (method as Method).invoke(null, decoderState, decoderState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The four key chars are dropped, so the output is the decrypted length minus 4.
            return arrayOf(String(decodedChars, 4, decodedChars.size - 4))
        }

        // Decodes an obfuscated string stored as 32-bit blocks with a 16-round Feistel cipher
        private fun decodeBlocks(blocks: IntArray, length: Int): String {
            // Each pair of ints is split into 16-bit chars and rejoined, so left and right take
            // the values of the two ints.
            val state = BlockCipherState()
            val block = CharArray(4)
            val decoded = CharArray(blocks.size * 2)
            var keyTable = decodeTable
            // Each key entry is mapped through a reflected int-to-int function; this mapped copy
            // is used only to read the key count.
            if (keyTable != null) {
                val source = keyTable
                val transformed = IntArray(source.size)
                for (position in source.indices) {
                    transformed[position] = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-520390477]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                AndroidCharacter.getMirror('0').code + 2223,
                                19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                View.MeasureSpec.getSize(0).toChar()
                            ) as Class<*>
                            method = owner.getMethod(decodeBytes(0, 0, 0 or 0x37), Int::class.javaPrimitiveType)
                            methodCache[-520390477] = method
                        }
                        (method as Method).invoke(null, source[position]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keyTable = transformed
            }
            // roundKeys[16] and roundKeys[17] are read below, so the table needs at least 18
            // entries.
            val keyCount = keyTable!!.size
            val roundKeys = IntArray(keyCount)
            // The same mapping is applied again, and this second copy supplies the actual round
            // keys.
            var keySource = decodeTable
            if (keySource != null) {
                val source = keySource
                val transformed = IntArray(source.size)
                for (position in source.indices) {
                    transformed[position] = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-520390477]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2271,
                                View.resolveSize(0, 0) + 19,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                            ) as Class<*>
                            method = owner.getMethod(decodeBytes(0, 0, 0 or 0x37), Int::class.javaPrimitiveType)
                            methodCache[-520390477] = method
                        }
                        (method as Method).invoke(null, source[position]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keySource = transformed
            }
            // roundKeys is a fresh copy, so reversing it in place leaves decodeTable untouched.
            System.arraycopy(keySource, 0, roundKeys, 0, keyCount)
            state.blockIndex = 0
            // Each step reads blocks[blockIndex] and blocks[blockIndex + 1]; the loop relies on
            // the reflective call at the end of each step to advance state.blockIndex.
            while (state.blockIndex < blocks.size) {
                val blockIndex = state.blockIndex
                val firstWord = blocks[blockIndex]
                block[0] = (firstWord shr 16).toChar()
                block[1] = firstWord.toChar()
                block[2] = (blocks[blockIndex + 1] shr 16).toChar()
                block[3] = blocks[blockIndex + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Reversing before the rounds applies the subkeys in reverse order; the second
                // reversal after the block restores the order for the next block.
                BlockCipherState.reverseKeys(roundKeys)
                // Each round XORs left with its subkey, runs it through roundFunction, combines
                // that result reflectively into the new right half, and moves the old right half
                // into left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[1371038762]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0) + 2099,
                                TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 3383).toChar()
                            ) as Class<*>
                            method = owner.getMethod(
                                decodeBytes(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            methodCache[1371038762] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // This undoes the swap left by the last round, then XORs the halves with keys 16
                // and 17.
                val previousLeft = state.left
                state.left = state.right
                val swappedLeft = state.left
                state.right = previousLeft
                val right = previousLeft xor roundKeys[16]
                state.right = right
                val left = swappedLeft xor roundKeys[17]
                state.left = left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipherState.reverseKeys(roundKeys)
                // Each block writes four chars starting at outputIndex * 2; with blockIndex
                // stepping through the int array, those writes stay within decoded's blocks.size *
                // 2 chars.
                val outputIndex = state.blockIndex
                decoded[outputIndex * 2] = block[0]
                decoded[outputIndex * 2 + 1] = block[1]
                decoded[outputIndex * 2 + 2] = block[2]
                decoded[outputIndex * 2 + 3] = block[3]
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-581437594]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.loadClass(
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 2117,
                            (KeyEvent.getMaxKeyCode() shr 16) + 42,
                            (16438 - Color.blue(0)).toChar()
                        ) as Class<*>
                        method = owner.getMethod(decodeBytes(0, 0, 0 or 0x39), Any::class.java, Any::class.java)
                        methodCache[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are returned, which drops any padding in the last block.
            return String(decoded, 0, length)
        }

        // Decodes the obfuscated message used when the device is rooted
        private fun decodeRootMessage(mask: Byte, shift: Short, lengthSeed: Int, cipherSeed: Int, start: Int): String {
            val state = CharDecodeState()
            val builder = StringBuilder()
            val bias = rootMessageBias
            // A length of -1 from this reflective call means the real length is stored in the
            // tables and must be read below.
            var length = try {
                val methodCache = ReflectionCache.methodCache
                var method = methodCache[987608931]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        2052 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 27,
                        (17937 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>
                    method = owner.getMethod(
                        decodeRootNameBytes(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    methodCache[987608931] = method
                }
                (method as Method).invoke(null, lengthSeed, bias) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromTable also shifts the starting table index up by one later.
            val fromTable = length == -1
            if (fromTable) {
                // The mapped copy of the table is used only to decide between the byte table and
                // the short table; the length itself is read from rootMessageBytes.
                var tableBytes = rootMessageBytes
                if (tableBytes != null) {
                    val source = tableBytes
                    val transformed = ByteArray(source.size)
                    for (position in source.indices) {
                        transformed[position] = try {
                            val methodCache = ReflectionCache.methodCache
                            var method = methodCache[-1065010498]
                            if (method == null) {
                                val classIndex = 2099 - TextUtils.indexOf("", "")
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val owner = ReflectionCache.loadClass(
                                    classIndex,
                                    20 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                    (3383 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                                ) as Class<*>
                                method = owner.getMethod(decodeRootNameBytes(0, 2, 0), Int::class.javaPrimitiveType)
                                methodCache[-1065010498] = method
                            }
                            (method as Method).invoke(null, source[position].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    tableBytes = transformed
                }
                // The stored length is (entry XOR mask) plus (bias XOR mask), truncated to a byte
                // or a short, so a byte-stored length lies in -128 to 127.
                length = if (tableBytes != null) {
                    val messageBytes = rootMessageBytes
                    val offset = rootMessageOffset
                    val offsetIndex = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[987608931]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val owner = ReflectionCache.loadClass(
                                2053 - Gravity.getAbsoluteGravity(0, 0),
                                Gravity.getAbsoluteGravity(0, 0) + 27,
                                ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 17937).toChar()
                            ) as Class<*>
                            method = owner.getMethod(
                                decodeRootNameBytes(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methodCache[987608931] = method
                        }
                        (method as Method).invoke(null, start, offset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((messageBytes!![offsetIndex].toLong() xor rootMessageMask).toInt().toByte() +
                            (rootMessageBias.toLong() xor rootMessageMask).toInt()).toByte().toInt()
                } else {
                    ((rootMessageShorts!![start + (rootMessageOffset.toLong() xor rootMessageMask).toInt()].toLong()
                            xor rootMessageMask).toInt().toShort() +
                            (rootMessageBias.toLong() xor rootMessageMask).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // The walk starts at start + length - 2 plus the unmasked offset, one higher when
                // the length came from the table, and reads length - 1 entries downward.
                val tableIndex = start + length - 2 + (rootMessageOffset.toLong() xor rootMessageMask).toInt()
                state.tableIndex = tableIndex + (if (fromTable) 1 else 0)
                val key = rootMessageKey
                val target = try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1143837190]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            2118 - (android.os.Process.myTid() shr 22),
                            Color.argb(0, 0, 0, 0) + 42,
                            (Color.argb(0, 0, 0, 0) + 16438).toChar()
                        ) as Class<*>
                        method = owner.getMethod(
                            decodeRootNameBytes(0, 3, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        methodCache[-1143837190] = method
                    }
                    (method as Method).invoke(null, state, cipherSeed, key, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                var tableBytes = rootMessageBytes
                if (tableBytes != null) {
                    val source = tableBytes
                    val transformed = ByteArray(source.size)
                    for (position in source.indices) {
                        // This masked copy is used only to choose the byte path over the short
                        // path.
                        transformed[position] = (source[position].toLong() xor rootMessageMask).toInt().toByte()
                    }
                    tableBytes = transformed
                }
                val useBytes = tableBytes != null
                state.count = 1
                while (state.count < length) {
                    if (useBytes) {
                        val value = (rootMessageBytes!![state.tableIndex--].toLong() xor rootMessageMask).toInt().toByte()
                        // Example: with previous char code 65, entry 3, shift -5 and mask 1, (3 -
                        // 5) is -2, -2 XOR 1 is -1, so the next char has code 64.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // The short path uses the same formula with 16-bit entries instead of
                        // bytes.
                        val value = (rootMessageShorts!![state.tableIndex--].toLong() xor rootMessageMask).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The result holds exactly length chars, or is empty when length is zero or less.
            return builder.toString()
        }
    }
}
