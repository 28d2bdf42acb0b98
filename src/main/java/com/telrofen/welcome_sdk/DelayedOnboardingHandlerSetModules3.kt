package com.telrofen.welcome_sdk

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.decoder.runtime.IndexHolder
import com.decoder.runtime.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import reporting.ActionDispatcher

internal object DelayedOnboardingHandlerSetModules3 : Lambda<Unit>(1), Function1<Any?, Unit> {
    private var key: Int = 0
    private var encodedBytes: ByteArray = byteArrayOf()
    private var charTable: CharArray = charArrayOf()

    // Rolling counters that select between equivalent code paths.
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var stateC: Int = 0
    private var stateD: Int = 1

    init {
        initKey()
        initCharTable()
        stateC = (stateD + 65) % 128
    }

    /** Runs a reflective call, rethrowing the underlying cause of any failure. */
    private inline fun <T> unwrapped(call: () -> T): T =
        try {
            call()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

    /** Decodes [payload] with the shared char table and stores the resulting string in result[0]. */
    private fun decryptString(payload: String?, reverse: Boolean, params: IntArray, result: Array<Any?>) {
        stateA = (stateB + 3) % 128
        val data: ByteArray? = payload?.toByteArray(Charsets.ISO_8859_1)
        val holder: IndexHolder = IndexHolder()
        val offset: Int = params[0]
        val length: Int = params[1]
        val mode: Int = params[2]
        val shift: Int = params[3]
        val tempTable: CharArray = charTable
        val tableLength: Int = tempTable.size
        val outputChars: CharArray = CharArray(tableLength)
        var tableIndex: Int = 0
        while (tableIndex < tableLength) {
            val step: Int = stateB + 71
            stateA = step % 128
            if (step % 2 != 0) {
                val currentChar: Char = tempTable[tableIndex]
                outputChars[tableIndex] = unwrapped {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[2145692557]
                    if (method == null) {
                        val uptimeMillis: Long = SystemClock.uptimeMillis()
                        val first: Int = 2420 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        val second: Int = TextUtils.indexOf("", '0', 0) + 21
                        val elapsedCpuTime: Long = android.os.Process.getElapsedCpuTime()
                        val type = ReflectionCache.findClass(first, second,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()) as Class<*>
                        val nameKey: Byte = (key and 7).toByte()
                        val nameLength: Byte = (nameKey - 1).toByte()
                        method = type.getMethod(buildString(nameKey, nameLength, nameLength.toInt()), Int::class.java)
                        cache[2145692557] = method
                    }
                    (method as Method).invoke(null, currentChar.code) as Char
                }
            } else {
                val currentChar: Char = tempTable[tableIndex]
                outputChars[tableIndex] = unwrapped {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[2145692557]
                    if (method == null) {
                        val first: Int = 2419 - (KeyEvent.getMaxKeyCode() shr 16)
                        val fraction: Float = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = ReflectionCache.findClass(first,
                            20 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                        val nameKey: Byte = (key and 7).toByte()
                        val nameLength: Byte = (nameKey - 1).toByte()
                        method = type.getMethod(buildString(nameKey, nameLength, nameLength.toInt()), Int::class.java)
                        cache[2145692557] = method
                    }
                    (method as Method).invoke(null, currentChar.code) as Char
                }
                tableIndex++
            }
        }
        var decoded: CharArray = CharArray(length)
        System.arraycopy(outputChars, offset, decoded, 0, length)
        if (data != null) {
            val swapped: CharArray = CharArray(length)
            holder.index = 0
            var previousChar: Char = '\u0000'
            while (true) {
                val currentIndex: Int = holder.index
                if (currentIndex >= length) {
                    decoded = swapped
                    break
                }
                if (data[currentIndex] == 1.toByte()) {
                    val currentChar: Char = decoded[currentIndex]
                    swapped[currentIndex] = unwrapped {
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[-1005336607]
                        if (method == null) {
                            val type = ReflectionCache.findClass(View.getDefaultSize(0, 0) + 2234,
                                19 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                (-1 - MotionEvent.axisFromString("")).toChar()) as Class<*>
                            val nameKey: Byte = 0.toByte()
                            val nameLength: Byte = nameKey
                            method = type.getMethod(buildString(nameKey, nameLength, nameLength.toInt()),
                                Int::class.java, Int::class.java)
                            cache[-1005336607] = method
                        }
                        (method as Method).invoke(null, currentChar.code, previousChar.code) as Char
                    }
                } else {
                    val currentChar: Char = decoded[currentIndex]
                    swapped[currentIndex] = unwrapped {
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[-223392856]
                        if (method == null) {
                            val type = ReflectionCache.findClass(368 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                TextUtils.indexOf("", "", 0).toChar()) as Class<*>
                            val nameKey: Byte = 3.toByte()
                            val nameLength: Byte = (nameKey - 3).toByte()
                            method = type.getMethod(buildString(nameKey, nameLength, nameLength.toInt()),
                                Int::class.java, Int::class.java)
                            cache[-223392856] = method
                        }
                        (method as Method).invoke(null, currentChar.code, previousChar.code) as Char
                    }
                }
                previousChar = swapped[holder.index]
                // Advances the holder's index.
                unwrapped {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[2023280996]
                    if (method == null) {
                        val first: Int = 142 - View.resolveSize(0, 0)
                        val second: Int = 43 - TextUtils.indexOf("", '0')
                        val threadTime: Long = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.findClass(first, second,
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[2023280996] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                }
            }
        }
        if (shift > 0) {
            val step: Int = stateA + 23
            stateB = step % 128
            if (step % 2 == 0) {
                val output: CharArray = CharArray(length)
                System.arraycopy(decoded, 0, output, 0, length)
                System.arraycopy(output, 0, decoded, length % shift, shift)
                System.arraycopy(output, shift, decoded, 1, length ushr shift)
            } else {
                val output: CharArray = CharArray(length)
                System.arraycopy(decoded, 0, output, 0, length)
                val shiftIndex: Int = length - shift
                System.arraycopy(output, 0, decoded, shiftIndex, shift)
                System.arraycopy(output, shift, decoded, 0, shiftIndex)
            }
        }
        if (reverse) {
            val output: CharArray = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                output[holder.index] = decoded[length - holder.index - 1]
                holder.index++
            }
            decoded = output
        }
        if (mode > 0) {
            stateB = (stateA + 31) % 128
            holder.index = 0
            while (holder.index < length) {
                decoded[holder.index] = decoded[holder.index] - params[2]
                holder.index++
            }
        }
        result[0] = String(decoded)
    }

    /** Builds a method name from [encodedBytes]; each byte is a single Latin-1 char. */
    private fun buildString(xor1: Byte, xor2: Byte, modCount: Int): String {
        var value: Int = 110 - xor1
        var index: Int = modCount * 3 + 4
        val array: ByteArray = encodedBytes
        val size: Int = xor2 * 3 + 1
        val data: ByteArray = ByteArray(size)
        var position: Int = 0
        while (true) {
            data[position] = value.toByte()
            if (++position == size) break
            value += array[index]
            ++index
        }
        return String(data, Charsets.ISO_8859_1)
    }

    override fun invoke(p1: Any?) {
        stateD = (stateC + 75) % 128
        reportThrowable((p1 as Throwable))
        val step: Int = stateC + 117
        stateD = step % 128
        if (step % 2 == 0) {
            val unused: Int = 35 / 0
        }
    }

    private fun reportThrowable(throwable: Throwable) {
        stateD = (stateC + 107) % 128
        val reporter = ActionDispatcher.reporter
        val decrypted: Array<Any?> = arrayOfNulls(1)
        decryptString("", reverse = true, intArrayOf(), decrypted)
        reporter.report(throwable, (decrypted[0] as String).intern())
        stateD = (stateC + 71) % 128
    }

    fun initCharTable() {
        charTable = charArrayOf()
    }

    fun initKey() {
        encodedBytes = byteArrayOf()
        key = 161
    }
}
