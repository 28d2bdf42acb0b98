package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.data.Event
import com.runtime.strings.Counter
import com.runtime.strings.reflect.ReflectionCache

import java.lang.reflect.Method
import java.util.HashMap

@StabilityInferred(parameters = 0)
class SwitchCapture(
    event: Event,
    private val idCategory: String,
    private val idType: String?,
) {
    private val value = event.value

    val eventValue: String
        get() {
            var state = callState
            val next = state + 71
            callSeed = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val result = value
            state += 101
            callSeed = state % 128
            return result
        }

    fun toMap(): HashMap<String, Any?> {
        callSeed = (callState + 69) % 128
        val categoryKey = arrayOfNulls<Any>(1)
        decrypt("", false, intArrayOf(), categoryKey)
        val map = hashMapOf<String, Any?>((categoryKey[0] as String).intern() to idCategory)
        if (idType != null) {
            val next = callSeed + 115
            callState = next % 128
            val typeKey = arrayOfNulls<Any>(1)
            if (next % 2 != 0) {
                decrypt("", false, intArrayOf(), typeKey)
            } else {
                decrypt("", false, intArrayOf(), typeKey)
            }
            map[(typeKey[0] as String).intern()] = idType
        }
        callSeed = (callState + 19) % 128
        return map
    }


    companion object {
        private var key: ByteArray? = null
        private var counter = 0
        private var decodeState = 0
        private var decodeSeed = 0
        private var callState = 0
        private var callSeed = 0
        private var charTable: CharArray? = null

        init {
            initializeConstants()
            decodeState = 0
            decodeSeed = 1
            callState = 0
            callSeed = 1
            charTable = charArrayOf()
        }

        // Decodes a slice of the character table into out[0]
        private fun decrypt(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            decodeState = (decodeSeed + 51) % 128
            val mask = data?.toByteArray(charset(""))
            val position = Counter()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                var i = 0
                while (i < size) {
                    decodeState = (decodeSeed + 115) % 128
                    val source = table[i]
                    val mapped = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[2145692557]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2467 - AndroidCharacter.getMirror('0').code,
                                20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                TextUtils.getTrimmedLength("").toChar(),
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            buildKey(0, 0, 1, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = mapped
                    i++
                    decodeState = (decodeSeed + 59) % 128
                }
                table = decoded
            }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            // Each character is mixed with the previous output character
            if (mask != null) {
                decodeState = (decodeSeed + 9) % 128
                val mixed = CharArray(length)
                position.index = 0
                var previous = '\u0000'
                while (true) {
                    val j = position.index
                    if (j >= length) {
                        chars = mixed
                        break
                    }
                    if (mask[j].toInt() == 1) {
                        val current = chars[j]
                        val mapped = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val type = ReflectionCache.loadClass(
                                    2234 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                buildKey(0, 0, 0, name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[j] = mapped
                    } else {
                        val current = chars[j]
                        val mapped = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    368 - Color.red(0),
                                    18 - View.MeasureSpec.getSize(0),
                                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                buildKey(0, 0, 3, name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[j] = mapped
                        decodeState = (decodeSeed + 63) % 128
                    }
                    previous = mixed[position.index]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                142 - (ViewConfiguration.getTapTimeout() shr 16),
                                43 - MotionEvent.axisFromString(""),
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, position, position)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (rotation > 0) {
                val step = decodeSeed + 31
                decodeState = step % 128
                if (step % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 1, length)
                    System.arraycopy(copy, 0, chars, length % rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 0, length shl rotation)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
            }
            if (reverse) {
                val step = decodeState + 85
                decodeSeed = step % 128
                val reversed: CharArray
                if (step % 2 == 0) {
                    reversed = CharArray(length)
                    position.index = 1
                } else {
                    reversed = CharArray(length)
                    position.index = 0
                }
                while (true) {
                    val j = position.index
                    if (j >= length) {
                        break
                    }
                    reversed[j] = chars[length - j - 1]
                    position.index = j + 1
                }
                chars = reversed
            }
            if (shift > 0) {
                var next = 0
                while (true) {
                    position.index = next
                    val j = position.index
                    if (j >= length) {
                        break
                    }
                    chars[j] = chars[j] - params[2]
                    next = j + 1
                }
            }
            out[0] = String(chars)
        }

        // Builds a string of count * 2 + 1 bytes by walking the key table backwards from start
        private fun buildKey(count: Int, offset: Byte, start: Int, out: Array<Any?>) {
            var index = 110 - start
            val source = key
            var i3 = offset * 3 + 4
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var i2 = 0
            if (source == null) {
                index -= i3
                i3++
            }
            while (true) {
                bytes[i2] = index.toByte()
                if (i2 == last) break
                val b = source!![i3]
                i3++
                i2++
                index -= b
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun initializeConstants() {
            key = byteArrayOf()
            counter = 213
        }
    }
}
