/*
 * Builds a hybrid key exchange: generateAesKey makes a fresh symmetric key, and createExchange
 * encrypts that key's encoded bytes and a caller-supplied byte array with OAEP padding under a
 * broadcaster's public key, wrapping both ciphertexts in an EncryptedExchange. exchangeToJson then
 * turns an exchange into a JSONObject of two hex strings. Algorithm names and JSON keys are
 * produced at run time by the private decoders decodeStr, decodeTransform and decodeName, which
 * read the top-level tables and call methods looked up by reflection and cached in
 * ReflectionCache.methodCache under fixed integer ids. The counter pairs phaseA/phaseB and
 * cursorPrimary/cursorSecondary are shared mutable state, stepped modulo 128 by most functions
 * with no synchronization, and their parity picks branches, so results can depend on earlier
 * calls.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.extensions.toHexString
import com.protection.runtime.CounterCursor
import com.protection.runtime.IndexCursor
import com.protection.runtime.reflect.ReflectionCache
import java.io.IOException
import java.lang.reflect.Method
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import org.json.JSONObject

/**
 * Byte source for decodeName, which walks it by running differences; its size also seeds the
 * method name that decodeTransform looks up.
 */
private var decodeTable: ByteArray? = byteArrayOf()
private var decodeSeed = 50
/**
 * Counters used only by the decoders, kept in 0..127 by the modulo; the parity of sums built from
 * them chooses between code paths.
 */
private var cursorPrimary = 0
private var cursorSecondary = 1
/**
 * Counters stepped by the public functions; like the cursors, their parity selects branches in
 * secretKey, createExchange and generateAesKey.
 */
private var phaseA = 0
private var phaseB = 1
/**
 * Source chars for decodeStr; every char is first mapped through a reflected method, and then a
 * slice is taken from the mapped copy.
 */
private var charTable: CharArray? = charArrayOf()
/**
 * Keys for the mixing rounds of decodeTransform: A and D are passed to the reflected method as
 * they are, while B and C are first XORed with a 64-bit constant and cut down to one char.
 */
private var charKeyA = '\u9e38'
private var charKeyB = '\ucd85'
private var charKeyC = '\u2c02'
private var charKeyD = '\ua6b2'

//region Public key crypto
val secretKey: SecretKey
    get() {
        // The parity of phaseB + 5 picks the path; for example, phaseB 1 gives 6, which is even,
        // so the key from the call below is returned.
        val step = phaseB + 5
        phaseA = step % 128
        if (step % 2 != 0) {
            generateAesKey()
            throw NullPointerException()
        }
        // Every read of the property generates a new key; no value is kept between reads, so two
        // reads give two different keys.
        val res = generateAesKey()
        // Steps phaseB from phaseA; this does not change the returned key.
        val next = phaseA + 55
        phaseB = next % 128

        if (next % 2 == 0) {
            val a = 93 / 0
        }

        return res
    }

/**
 * Writes two entries whose keys are decoded at run time: the bytes returned by
 * EncryptedExchange.dispatchAccess for this exchange, and encryptedIv, each hex encoded.
 */
@Throws(IOException::class)
fun exchangeToJson(exchange: EncryptedExchange): JSONObject {
    val json = JSONObject()
    // dispatchAccess receives the exchange in an array, a pair of ids that cancel out, and the
    // exchange's identity hash; its result must be a ByteArray or the cast throws
    // ClassCastException.
    json.put(
        decodeStr("", true, IntArray(0)).intern(),
        (EncryptedExchange.dispatchAccess(
            arrayOf<Any?>(exchange),
            1336287024,
            -1336287024,
            System.identityHashCode(exchange)
        ) as ByteArray).toHexString()
    )
    // The second entry is the hex form of encryptedIv; if the two decoded keys are equal,
    // JSONObject.put overwrites the first entry.
    json.put(decodeStr("", true, IntArray(0))
        .intern(), exchange.encryptedIv.toHexString())

    // Counter update only; the returned JSON does not depend on it.
    phaseA = (phaseB + 53) % 128

    return json
}

/**
 * Both inputs are encrypted separately under the same public key, so each must fit in a single
 * OAEP block for that key size, or doFinal throws.
 */
fun createExchange(
    secretKey: SecretKey, randomBytes: ByteArray,
    broadcasterPublicKey: PublicKey
): EncryptedExchange {
    // Main OAEP digest name, decoded at run time; the MGF1 function itself is fixed to SHA-1
    // below.
    val digestName = decodeStr("", true, IntArray(0)).intern()
    val complexValue = TypedValue.complexToFloat(0)
    // TypedValue.complexToFloat(0) yields 0.0f, so the sign term is 0 and mgfNameLength is 4, the
    // number of chars decodeTransform keeps.
    val mgfNameLength = 4 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
    val mgfName = decodeTransform("", mgfNameLength).intern()
    // PSource.PSpecified.DEFAULT is the empty label, so the receiver must decrypt with the same
    // digest, MGF1 SHA-1 and an empty label.
    val padding = OAEPParameterSpec(
        digestName,
        mgfName,
        MGF1ParameterSpec.SHA1,
        PSource.PSpecified.DEFAULT
    )

    // The cipher transformation string is decoded at run time; getInstance throws if no provider
    // supports it.
    val cipher = Cipher.getInstance(
        decodeStr("", false, IntArray(0)).intern()
    )
    cipher.init(Cipher.ENCRYPT_MODE, broadcasterPublicKey, padding)

    // doFinal resets the cipher to its initialized state, so the same instance can encrypt the
    // second input right after the first.
    val secretKeyBytes = cipher.doFinal(secretKey.encoded)
    val encryptedRandomBytes = cipher.doFinal(randomBytes)

    val exchange = EncryptedExchange(secretKeyBytes, encryptedRandomBytes)

    // Steps phaseB from phaseA; the even case leaves the function before the exchange is returned.
    val step = phaseA + 35
    phaseB = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }

    return exchange
}

/**
 * The parity of phaseA + 69 picks both the algorithm name length and the key size; for example,
 * phaseA 0 gives 69, which is odd, so the 256-bit path runs.
 */
fun generateAesKey(): SecretKey {
    val step = phaseA + 69
    phaseB = step % 128
    val keyGenerator: KeyGenerator
    val number: Int

    if (step % 2 == 0) {
        // View.getDefaultSize(0, 1) falls into the unspecified measure mode and returns its size
        // argument 0, so the shift leaves 5 and five decoded chars are kept.
        val size = 5 shl View.getDefaultSize(0, 1)
        keyGenerator = KeyGenerator.getInstance(
            decodeTransform("", size).intern()
        )
        number = 31757
    } else {
        // getDefaultSize(0, 0) also returns 0, so three decoded chars form the algorithm name on
        // this path.
        keyGenerator = KeyGenerator.getInstance(
            decodeTransform("", 3 - View.getDefaultSize(0, 0)).intern()
        )
        number = 256
    }
    // The chosen size is given in bits; KeyGenerator throws InvalidParameterException for a size
    // the algorithm does not accept.
    keyGenerator.init(number)
    return keyGenerator.generateKey()
}
//endregion

//region Random key crypto
fun localRandomBytes(randomBytesSize: Int): ByteArray {
    // A negative size throws NegativeArraySizeException, and a size of 0 yields an empty array.
    val bytes = ByteArray(randomBytesSize)
    SecureRandom().nextBytes(bytes)

    phaseB = (phaseA + 13) % 128

    return bytes
}

/**
 * The arguments passed are ignored by seededRandomBytes, so the result is 16 fresh bytes from a
 * new SecureRandom.
 */
fun randomKeyBytes(): ByteArray =
    seededRandomBytes(arrayOfNulls(0), -1560963369, 1560963369, System.currentTimeMillis().toInt()) as ByteArray

/**
 * Returns 16 random bytes; the arguments are not used.
 */
fun seededRandomBytes(args: Array<Any?>, seed: Int, size: Int, flag: Int): Any {
    phaseB = (phaseA + 59) % 128
    // The length is fixed at 16 whatever value size has.
    val bytes = localRandomBytes(16)
    phaseB = (phaseA + 55) % 128
    return bytes
}
//endregion

//region String decoding
/**
 * Decodes a string from [charTable]: data holds offset, length, shift and rotation.
 * Marker bytes of [str] select which reflective transform is applied to each char.
 */
private fun decodeStr(str: String?, isReverse: Boolean, data: IntArray): String {
    var bytes: ByteArray? = null
    // When str is given, its bytes act as per-position markers in the chaining pass: a byte of 1
    // selects one reflected transform and any other value the other.
    if (str != null) {
        val step = cursorSecondary + 29
        cursorPrimary = step % 128
        if (step % 2 != 0) {
            (str as java.lang.String).getBytes("")
            throw NullPointerException()
        }
        bytes = (str as java.lang.String).getBytes("")
    }
    // data must hold at least four entries, and offset plus length must lie within charTable, or
    // the later arraycopy throws.
    val cursor = CounterCursor()
    val offset = data[0]
    val length = data[1]
    val shift = data[2]
    val rotation = data[3]
    var table = charTable

    // Map every char of the table through a cached reflective method
    if (table != null) {
        val base = cursorPrimary
        cursorSecondary = (base + 45) % 128
        val size = table.size
        val mapped = CharArray(size)
        cursorSecondary = (base + 27) % 128
        var i = 0
        // The index moves forward only on the even-step path; an odd step maps table[i] and loops
        // again on the same index after cursorPrimary has changed.
        while (i < size) {
            val step = cursorSecondary + 73
            cursorPrimary = step % 128
            if (step % 2 != 0) {
                val current = table[i]
                val value = try {
                    val cache = ReflectionCache.methodCache
                    // Both paths share cache id 2145692557, so whichever path runs first fills the
                    // cache and later chars skip the class lookup.
                    var method = cache[2145692557]
                    if (method == null) {
                        val classId = 2419 - View.getDefaultSize(0, 0)
                        val uptime = SystemClock.elapsedRealtime()
                        val owner = ReflectionCache.loadClass(
                            classId,
                            21 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        ) as Class<*>
                        method = owner.getMethod(decodeName(1, 0, 0), Int::class.javaPrimitiveType)
                        cache.put(2145692557, method)
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException;
                    // rethrowing the cause brings up the original exception.
                    throw e.cause ?: e
                }
                mapped[i] = value
            } else {
                val current = table[i]
                val value = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[2145692557]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2418,
                            19 - ImageFormat.getBitsPerPixel(0),
                            (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        ) as Class<*>
                        method = owner.getMethod(decodeName(1, 0, 0), Int::class.javaPrimitiveType)
                        cache.put(2145692557, method)
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[i] = value
                i++
            }
        }
        table = mapped
    }

    var mappedChars = CharArray(length)
    // Takes length chars starting at offset from the mapped table; all later passes work on this
    // slice.
    System.arraycopy(table, offset, mappedChars, 0, length)

    // Each char is chained with the previous decoded one
    if (bytes != null) {
        cursorSecondary = (cursorPrimary + 77) % 128
        val mappedChar = CharArray(length)
        cursor.position = 0
        var previous = '\u0000'
        while (true) {
            val index = cursor.position
            if (index >= length) {
                mappedChars = mappedChar
                break
            }
            // Both transforms get the current char together with the previously decoded one, but
            // they are cached under different ids and may differ.
            if (bytes[index].toInt() == 1) {
                cursorPrimary = (cursorSecondary + 75) % 128
                val current = mappedChars[index]
                val value = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1005336607]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            2233 - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                            (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(decodeName(0, 0, 0), intType, intType)
                        cache.put(-1005336607, method)
                    }
                    (method as Method).invoke(null, current.code, previous.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mappedChar[index] = value
            } else {
                val current = mappedChars[index]
                val value = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-223392856]
                    if (method == null) {
                        val classId = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 368
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.loadClass(
                            classId,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17,
                            (Process.myTid() shr 22).toChar()
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(decodeName(3, 0, 0), intType, intType)
                        cache.put(-223392856, method)
                    }
                    (method as Method).invoke(null, current.code, previous.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mappedChar[index] = value
            }
            previous = mappedChar[cursor.position]
            // The loop has no increment of its own and ends only when cursor.position reaches
            // length, so it relies on this reflected call, given the cursor twice, to move the
            // position forward.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[2023280996]
                if (method == null) {
                    val classId = KeyEvent.normalizeMetaState(0) + 142
                    val nameLength = Color.alpha(0) + 44
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    method = (ReflectionCache.loadClass(
                        classId,
                        nameLength,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache.put(2023280996, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    // Rotates left by rotation, which must not exceed length: for length 5 and rotation 2, "abcde"
    // becomes "cdeab", since the first two chars move to the end.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(mappedChars, 0, copy, 0, length)
        val middle = length - rotation
        System.arraycopy(copy, 0, mappedChars, middle, rotation)
        System.arraycopy(copy, rotation, mappedChars, 0, middle)
        cursorPrimary = (cursorSecondary + 57) % 128
    }

    // Reverses the current chars, so after the rotation above "cdeab" becomes "baedc"; the order
    // is map, slice, chain, rotate, reverse, shift.
    if (isReverse) {
        val result = CharArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            cursorPrimary = (cursorSecondary + 49) % 128
            result[cursor.position] = mappedChars[length - cursor.position - 1]
            cursor.position++
        }

        mappedChars = result
    }

    if (shift > 0) {
        cursorPrimary = (cursorSecondary + 125) % 128
        cursor.position = 0
        while (cursor.position < length) {
            mappedChars[cursor.position] = mappedChars[cursor.position] - data[2]
            cursor.position++
        }
    }

    return String(mappedChars)
}

/**
 * Decodes [str] two chars at a time with 16 keyed mixing rounds and keeps the first [length] chars.
 */
private fun decodeTransform(str: String?, length: Int): String {
    // The parity of cursorPrimary + 21 is checked before any decoding; cursorSecondary takes the
    // reduced value.
    val start = cursorPrimary + 21
    var step = start % 128
    cursorSecondary = step
    if (start % 2 == 0) {
        throw NullPointerException()
    }
    val source: CharArray?
    if (str != null) {
        step += 9
        cursorPrimary = step % 128
        source = str.toCharArray()
    } else {
        source = null
    }
    val cursor = IndexCursor()
    // str must be non-null here, since the null case reaches source!! and throws.
    val result = CharArray(source!!.size)
    cursor.index = 0
    // Works on pairs of chars, so the source length must be even or source[index + 1] is read past
    // the end.
    val block = CharArray(2)
    cursorPrimary = (cursorSecondary + 99) % 128
    while (true) {
        val index = cursor.index
        if (index >= source.size) {
            break
        }
        block[0] = source[index]
        block[1] = source[index + 1]
        // Each of the 16 rounds updates one half from the other: first the high char from the low
        // one, then the low char from the new high, with delta falling by 40503 each round, from
        // 58224 down to -589824 after the last round.
        var delta = 58224
        for (round in 0 until 16) {
            cursorSecondary = (cursorPrimary + 103) % 128
            val high = block[1]
            val low = block[0]
            // Mixes the low half with delta and a key char before the reflected call joins it with
            // the high half, the low half shifted right by 5, and charKeyA.
            val mixedLow = (low.code + delta) xor
                    ((low.code shl 4) + (charKeyC.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
            val shiftedLow = low.code ushr 5
            val keyA = charKeyA
            val cache = ReflectionCache.methodCache
            val upper = try {
                var method = cache[1713805815]
                if (method == null) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val classId = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 117
                    val nameLength = 24 - View.getDefaultSize(0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = ReflectionCache.loadClass(
                        classId,
                        nameLength,
                        ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 65465).toChar()
                    ) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod("", intType, intType, intType, intType)
                    cache.put(1713805815, method)
                }
                (method as Method).invoke(null, high.code, mixedLow, shiftedLow, keyA.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new high char is stored before the second half-round, which reads it as upper.
            block[1] = upper
            val lower = block[0]
            val mixedHigh = (upper.code + delta) xor
                    ((upper.code shl 4) + (charKeyB.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
            val shiftedHigh = upper.code ushr 5
            val keyD = charKeyD
            val value = try {
                // Uses the same cache id as the first half-round, so after the first call this
                // lookup code is never reached.
                var method = cache[1713805815]
                if (method == null) {
                    val classId = 118 - Color.red(0)
                    val nameLength = TextUtils.indexOf("", '0', 0) + 25
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val owner = ReflectionCache.loadClass(
                        classId,
                        nameLength,
                        ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 65466).toChar()
                    ) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod("", intType, intType, intType, intType)
                    cache.put(1713805815, method)
                }
                (method as Method).invoke(null, lower.code, mixedHigh, shiftedHigh, keyD.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            block[0] = value
            delta -= 40503
        }
        val slot = cursor.index
        // The decoded pair goes back into the same two positions of result, keeping the chars in
        // their source order.
        result[slot] = block[0]
        result[slot + 1] = block[1]
        try {
            val cache = ReflectionCache.methodCache
            var method = cache[1514241446]
            if (method == null) {
                val owner = ReflectionCache.loadClass(
                    420 - TextUtils.getOffsetBefore("", 0),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 36,
                    (36348 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                ) as Class<*>
                // The method name comes from decodeName with decodeTable's size as the base and
                // that size minus 4 as both keys.
                val nameSeed = decodeTable!!.size.toByte()
                val nameKey = (nameSeed - 4).toByte()
                method = owner.getMethod(
                    decodeName(nameSeed, nameKey.toInt(), nameKey.toInt()),
                    Any::class.java,
                    Any::class.java
                )
                cache.put(1514241446, method)
            }
            // Advances the cursor to the next block
            (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Keeps only the first length chars, so length must not exceed the source length or the String
    // constructor throws.
    return String(result, 0, length)
}

/**
 * Builds a short name from [decodeTable] by running differences, one char per byte.
 */
private fun decodeName(base: Byte, lengthKey: Int, offsetKey: Int): String {
    // The first output value is 110 - base; each later value subtracts the next table byte, read
    // as signed, from the one before.
    var value = 110 - base
    val table = decodeTable
    var index = 4 - offsetKey * 3
    // With lengthKey 0 the size is 1, so the loop returns right after writing 110 - base and never
    // reads the table.
    val size = 1 - lengthKey * 3
    val bytes = ByteArray(size)
    // With no table, the start value is negated and moved by the start index, and reading begins
    // one byte further on.
    if (table == null) {
        value = -value + index
        index++
    }
    var position = 0
    while (true) {
        bytes[position] = value.toByte()
        if (++position == size) {
            // Masking with 0xff maps each stored byte to a char from 0 to 255, so negative running
            // values wrap into that range.
            return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        value = -table!![index] + value
        index++
    }
}
//endregion
