package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.support.crypto.CipherState
import com.support.crypto.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl
import onboarding.ActionDispatcher

internal class CreateDelayedOnboardingEntry2(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ActionDispatcher.DispatchTarget::class.java,
    firstName(),
    secondName(),
    0
), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable): Unit {
        hintIndex = (hintState + 123) % 128
        handleError(p1)
        val unit = Unit
        hintState = (hintIndex + 31) % 128
        return unit
    }

    private fun handleError(p1: Throwable): Unit {
        hintState = (hintIndex + 5) % 128
        (receiver as ActionDispatcher.DispatchTarget).handleError(p1)
        hintIndex = (hintState + 113) % 128
    }

    companion object {
        private var stringBytes: ByteArray? = null
        private var stringKey: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 0
        private var hintIndex: Int = 0
        private var hintState: Int = 0
        private var encodedInts: IntArray? = null

        init {
            initStringTables()
            stateA = 0
            stateB = 1
            hintIndex = 0
            hintState = 1
            encodedInts = IntArray(0)
        }

        private fun firstName(): String {
            val ints = intArrayOf(1513510612, -345513150)
            val position = android.os.Process.myPid() shr 22
            val array = arrayOfNulls<Any>(1)
            decodeString(ints, position + 1, array)
            return (array[0] as String).intern()
        }

        private fun secondName(): String {
            val ints = intArrayOf()
            val value = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val length = (if (value > 0.0) 1 else if (value == 0.0) 0 else -1) +  25
            val array = arrayOfNulls<Any>(1)
            decodeString(ints, length, array)
            return (array[0] as String).intern()
        }

        // Decodes packed int pairs block by block; round functions are resolved reflectively and cached.
        private fun decodeString(ints: IntArray, outBufferLength: Int, out: Array<Any?>): Unit {
            val decryptor = CipherState()
            val charInts = CharArray(4)
            val outChars = CharArray(ints.size * 2)
            var keyInts: IntArray? = encodedInts

            if (keyInts != null) {
                val step = stateB + 81
                stateA = step % 128
                val length = keyInts.size
                val transformed = IntArray(length)
                var i = if (step % 2 != 0) 1 else 0

                while (i < length) {
                    val branch = stateA + 83
                    stateB = branch % 128
                    if (branch % 2 == 0) {
                        val value = keyInts[i]
                        val result = try {
                            val map = ReflectionCache.methodCache
                            var method = map[-520390477]
                            if (method == null) {
                                val owner = ReflectionCache.findClass(
                                    TextUtils.indexOf("", '0', 0) + 2272,
                                    Color.rgb(0, 0, 0) + 16777235,
                                    (AndroidCharacter.getMirror('0').code - 48).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(zero, minusOne.toShort(), (minusOne.toInt() and 0x37).toByte().toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                map.put(-520390477, method)
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[i] = result
                        i %= 1
                    } else {
                        val value = keyInts[i]
                        val result = try {
                            val map = ReflectionCache.methodCache
                            var method = map[-520390477]
                            if (method == null) {
                                val owner = ReflectionCache.findClass(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2271,
                                    19 - (android.os.Process.myPid() shr 22),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(zero, minusOne.toShort(), (minusOne.toInt() and 0x37).toByte().toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                map.put(-520390477, method)
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[i] = result
                        ++i
                    }
                }
                keyInts = transformed
            }

            val length = keyInts!!.size
            val transformed = IntArray(length)
            var keys = encodedInts
            if (keys != null) {
                stateB = (stateA + 53) % 128
                val keyLength = keys.size
                val keyValues = IntArray(keyLength)
                var index = 0
                while (index < keyLength) {
                    val branch = stateA + 37
                    stateB = branch % 128
                    if (branch % 2 == 0) {
                        val value = keys[index]
                        val result = try {
                            val map = ReflectionCache.methodCache
                            var method = map[-520390477]
                            if (method == null) {
                                val classId = View.getDefaultSize(0, 0) + 2271
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val owner = ReflectionCache.findClass(
                                    classId,
                                    19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(zero, minusOne.toShort(), (minusOne.toInt() and 0x37).toByte().toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                map.put(-520390477, method)
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        keyValues[index] = result
                    } else {
                        val value = keys[index]
                        val result = try {
                            val map = ReflectionCache.methodCache
                            var method = map[-520390477]
                            if (method == null) {
                                val classId = 2271 - TextUtils.indexOf("", "", 0, 0)
                                val classLength = 18 - android.os.Process.getGidForName("")
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val owner = ReflectionCache.findClass(
                                    classId,
                                    classLength,
                                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(zero, minusOne.toShort(), (minusOne.toInt() and 0x37).toByte().toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                map.put(-520390477, method)
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        keyValues[index] = result
                        ++index
                    }
                }
                keys = keyValues
            }

            System.arraycopy(keys, 0, transformed, 0, length)
            decryptor.blockIndex = 0

            while (decryptor.blockIndex < ints.size) {
                val blockStart = decryptor.blockIndex
                val word = ints[blockStart]
                val value0 = (word shr 16).toChar()
                charInts[0] = value0

                val value1 = word.toChar()
                charInts[1] = value1

                val value2 = (ints[blockStart + 1] shr 16).toChar()
                charInts[2] = value2

                val value3 = ints[blockStart + 1].toChar()
                charInts[3] = value3

                decryptor.left = (value0.code shl 16) + value1.code
                decryptor.right = (value2.code shl 16) + value3.code

                CipherState.expandKey(transformed)
                stateB = (stateA + 41) % 128
                var round = 0

                while (round < 16) {
                    decryptor.left = decryptor.left xor transformed[round]
                    val mixed = CipherState.mix(decryptor.left)

                    val value = try {
                        val map = ReflectionCache.methodCache
                        var method = map[1371038762]
                        if (method == null) {
                            val owner = ReflectionCache.findClass(
                                2099 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                18 - ImageFormat.getBitsPerPixel(0),
                                (3383 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toInt(), nameOut)
                            method = owner.getMethod(
                                nameOut[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            map.put(1371038762, method)
                        }
                        (method as Method).invoke(null, decryptor, mixed, decryptor, decryptor) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    decryptor.left = decryptor.right
                    decryptor.right = value
                    ++round
                }

                val tempLeft = decryptor.left
                decryptor.left = decryptor.right
                val tempRight = decryptor.left
                decryptor.right = tempLeft

                val right4 = tempLeft xor transformed[16]
                decryptor.right = right4
                val alphaRight = tempRight xor transformed[17]
                decryptor.left = alphaRight
                charInts[0] = (alphaRight ushr 16).toChar()
                charInts[1] = alphaRight.toChar()
                charInts[2] = (right4 ushr 16).toChar()
                charInts[3] = right4.toChar()

                CipherState.expandKey(transformed)
                val blockIndex = decryptor.blockIndex
                outChars[blockIndex * 2] = charInts[0]
                outChars[blockIndex * 2 + 1] = charInts[1]
                outChars[blockIndex * 2 + 2] = charInts[2]
                outChars[blockIndex * 2 + 3] = charInts[3]

                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-581437594]
                    if (method == null) {
                        val owner = ReflectionCache.findClass(
                            KeyEvent.normalizeMetaState(0) + 2118,
                            42 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (KeyEvent.getDeadChar(0, 0) + 16438).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (minusOne.toInt() and 0x39).toByte().toInt(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        map.put(-581437594, method)
                    }
                    (method as Method).invoke(null, decryptor, decryptor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            out[0] = String(outChars, 0, outBufferLength)
        }

        private fun decodeName(keyByte: Byte, keyShort: Short, keyInt: Int, out: Array<Any?>): Unit {
            var charIndex = keyShort + 4
            var offset = 122 - keyInt
            val bufferSize = keyByte * 3
            val table = stringBytes
            val array = ByteArray(1 - bufferSize)
            val endIndex = 0 - bufferSize
            var index: Int

            if (table == null) {
                offset = charIndex + offset
                index = 0
            } else {
                index = 0
            }

            while (true) {
                array[index] = offset.toByte()
                charIndex++
                val next = index + 1
                if (index == endIndex) {
                    out[0] = java.lang.String(array, 0).toString()
                    return
                }
                offset += table!![charIndex]
                index = next
            }
        }

        fun initStringTables(): Unit {
            stringBytes = ByteArray(0)
            stringKey = 216
        }
    }
}
