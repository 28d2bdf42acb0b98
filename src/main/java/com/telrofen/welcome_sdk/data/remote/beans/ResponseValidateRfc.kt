/*
 * Turns a JSON response body into an immutable validation result with value equality and a text
 * form. parse reads the body once, builds a JSONObject and looks up five fields whose key names
 * come from decodeChars, while toString builds its labels with decodeBlocks. Both decoders call
 * helper methods by reflection through invokeCached, which resolves each Method once per cache key
 * in ReflectionCache.methodCache and reuses it afterwards. The method names come from
 * blockMethodName or charMethodName, which rebuild them from the companion's byte arrays.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.guard.runtime.CipherBuffer
import com.guard.runtime.CipherEngine
import com.guard.runtime.reflect.ReflectionCache
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the five parsed fields; only validRFC is public, and the private ones are read solely by
 * equals, hashCode and toString.
 */
class ResponseValidateRfc(
    val validRFC: Boolean,
    private val status: String,
    private val message: String,
    private val rfcType: String,
    private val messageCode: Int,
) {

    companion object {
        // Encoded method-name bytes and the base key used by the block decoder.
        private val blockNameData: ByteArray? = byteArrayOf()
        /**
         * Every key given to blockMethodName is computed from this constant, so changing it
         * changes each name resolved in transformKey and decodeBlocks.
         */
        private const val BLOCK_NAME_KEY = 2
        /**
         * Passed through transformKeys to build the subkeys in decodeBlocks, which reads
         * subkeys[16] and subkeys[17], so it needs at least 18 entries.
         */
        private val keySchedule: IntArray = intArrayOf()

        // Encoded method-name bytes and the seed used by the char decoder.
        private val charNameData: ByteArray? = byteArrayOf()
        /**
         * XORed with a fixed constant before reaching CipherBuffer.prepare, and passed unchanged
         * as the third argument of each per-char call.
         */
        private const val CHAR_SEED = 5355183171888177893L

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(response: ResponseBody): ResponseValidateRfc {
            // ResponseBody.string() reads the whole body into memory and consumes it, so the body
            // cannot be read again afterwards; a read failure surfaces as IOException.
            val responseJson = response.string()
            // Throws JSONException when the text is not a JSON object, which is the only parse
            // failure besides I/O.
            val jsonObject = JSONObject(responseJson)
            // The opt getters return false, an empty string or 0 when a key is absent or not
            // convertible, so missing fields never throw.
            val isValid = jsonObject.optBoolean(decodeChars("", 0).intern())
            val status = jsonObject.optString(decodeChars("", 0).intern())
            val message = jsonObject.optString(decodeChars("", 0).intern())
            val rfcType = jsonObject.optString(decodeChars("", 0).intern())
            val messageCode = jsonObject.optInt(decodeChars("", 0).intern())

            return ResponseValidateRfc(isValid, status, message, rfcType, messageCode)
        }

        // Resolves a method once through the shared cache and invokes it statically;
        // a wrapped failure is rethrown as its cause.
        private fun invokeCached(cacheKey: Int, args: Array<out Any?>, resolve: () -> Method): Any? {
            try {
                val cache = ReflectionCache.methodCache
                // On a miss the resolve lambda runs and its Method is stored under cacheKey, so
                // later calls with that key skip the lookup; each distinct method needs its own
                // key.
                var method = cache[cacheKey]
                if (method == null) {
                    method = resolve()
                    cache[cacheKey] = method
                }
                // A null receiver invokes the method statically; Method.invoke wraps a thrown
                // exception in InvocationTargetException.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrowing the cause gives callers the callee's own exception instead of the
                // reflective wrapper.
                throw e.cause ?: e
            }
        }

        // Each byte becomes one char with a zero high byte.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * Produces lengthKey*2+1 bytes: the first is startKey+65, and each later one adds the next
         * data byte to a running total, starting at data index indexKey+5. For example, lengthKey
         * 1 gives last 2 and a 3-byte name; toByte keeps only the low 8 bits of each total.
         */
        private fun blockMethodName(lengthKey: Int, startKey: Int, indexKey: Int): String {
            val last = lengthKey * 2
            var value = startKey + 65
            var index = indexKey + 4
            val data = blockNameData
            val bytes = ByteArray(last + 1)
            if (data == null) {
                value += last
            }
            var position = 0
            index++
            bytes[position] = value.toByte()
            while (position != last) {
                value += data!![index]
                position++
                index++
                bytes[position] = value.toByte()
            }
            return asciiString(bytes)
        }

        /**
         * Maps one int through a static int method; lengthKey 0 makes the name one char, so no
         * data bytes are read.
         */
        private fun transformKey(value: Int): Int {
            return invokeCached(-520390477, arrayOf(value)) {
                val owner = ReflectionCache.loadClass(2271, 19, 0.toChar()) as Class<*>
                val nameByte = BLOCK_NAME_KEY.toByte()
                val name = blockMethodName(
                    (BLOCK_NAME_KEY - 2).toByte().toInt(),
                    nameByte.toInt(),
                    (nameByte - 3).toByte().toInt(),
                )
                owner.getMethod(name, Int::class.javaPrimitiveType)
            } as Int
        }

        /**
         * Writes only into a fresh array of the same size; source is left unchanged.
         */
        private fun transformKeys(source: IntArray): IntArray {
            val transformed = IntArray(source.size)
            for (i in source.indices) {
                transformed[i] = transformKey(source[i])
            }
            return transformed
        }

        // Decodes pairs of ints with a 16-round Feistel network over the key schedule.
        private fun decodeBlocks(data: IntArray, length: Int): String {
            // state carries index, left and right, and is shared with the reflected calls that
            // receive it as an argument.
            val state = CipherEngine()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // transformKeys runs twice, once for the size and once for the values; copying into
            // subkeys gives reorderKeys a private array to reorder in place.
            val keyCount = transformKeys(keySchedule).size
            val subkeys = IntArray(keyCount)
            System.arraycopy(transformKeys(keySchedule), 0, subkeys, 0, keyCount)

            state.index = 0
            // Nothing here changes state.index after it is zeroed, so the loop ends only if a
            // reflected call receiving state advances it.
            while (state.index < data.size) {
                val position = state.index
                val first = data[position]
                val second = data[position + 1]
                // Splitting each int into two 16-bit chars and rejoining them restores the int:
                // 0x00410042 becomes 0x0041 and 0x0042, then left is 0x00410042 again.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (second shr 16).toChar()
                block[3] = second.toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Reorders subkeys in place before the rounds and again after the block, so both
                // calls must stay paired.
                CipherEngine.reorderKeys(subkeys)
                // The sixteen rounds use subkeys[0] to subkeys[15]; subkeys[16] and subkeys[17]
                // are used only in the final whitening.
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    val mixed = CipherEngine.roundFunction(state.left)
                    // The new right half comes from a four-argument reflected call given state and
                    // the mixed value; the old right half becomes the new left half.
                    val next = invokeCached(1371038762, arrayOf(state, mixed, state, state)) {
                        val owner = ReflectionCache.loadClass(2099, 19, 3383.toChar()) as Class<*>
                        val nameByte = (BLOCK_NAME_KEY - 2).toByte()
                        val name = blockMethodName(
                            nameByte.toInt(),
                            (nameByte.toInt() or 0x39).toByte().toInt(),
                            (BLOCK_NAME_KEY - 3).toByte().toInt(),
                        )
                        owner.getMethod(
                            name,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        )
                    } as Int
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap from the last round, then XORs the halves with the last two
                // subkeys.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val finalRight = left xor subkeys[16]
                state.right = finalRight
                val finalLeft = right xor subkeys[17]
                state.left = finalLeft
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                CipherEngine.reorderKeys(subkeys)
                // Each block covers two ints and emits four chars at at*2, which is why out holds
                // data.size*2 chars.
                val at = state.index
                out[at * 2] = block[0]
                out[at * 2 + 1] = block[1]
                out[at * 2 + 2] = block[2]
                out[at * 2 + 3] = block[3]
                invokeCached(-581437594, arrayOf(state, state)) {
                    val owner = ReflectionCache.loadClass(2118, 42, 16438.toChar()) as Class<*>
                    val nameByte = (BLOCK_NAME_KEY - 2).toByte()
                    val name = blockMethodName(
                        nameByte.toInt(),
                        nameByte.toInt(),
                        (nameByte - 1).toByte().toInt(),
                    )
                    owner.getMethod(name, Any::class.java, Any::class.java)
                }
            }
            // length trims the output and must not exceed data.size*2.
            return String(out, 0, length)
        }

        /**
         * Both callers pass 0 for indexKey and lengthKey, so length is 1, the loop is skipped and
         * each name is a single char set only by valueKey; the two callers differ in valueKey and
         * so get different names.
         */
        private fun charMethodName(indexKey: Int, lengthKey: Int, valueKey: Int): String {
            val data = charNameData
            var index = 3 - indexKey * 3
            var value = 71 - valueKey * 5
            val length = 1 - lengthKey * 4
            val bytes = ByteArray(length)
            if (data == null) {
                value = -index + value
            }
            index++
            bytes[0] = value.toByte()
            var written = 1
            while (written != length) {
                value = -data!![index] + value
                index++
                bytes[written] = value.toByte()
                written++
            }
            return asciiString(bytes)
        }

        // Decodes a string whose first four chars seed the transformation of the rest.
        private fun decodeChars(encoded: String?, key: Int): String {
            val chars = encoded?.toCharArray()
            val buffer = CipherBuffer()
            val decoded = CipherBuffer.prepare(CHAR_SEED xor 0xf966e6ff9bd6a425UL.toLong(), chars, key)
            // The first four decoded chars act as a key and are skipped in the output.
            buffer.position = 4
            while (buffer.position < decoded.size) {
                val index = buffer.position
                buffer.offset = index - 4
                // Each char is XORed with one of the four key chars chosen by index%4; at index 5
                // it uses decoded[1], with offset 1.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val offset = buffer.offset.toLong()
                decoded[index] = invokeCached(-271064439, arrayOf(mixed, offset, CHAR_SEED)) {
                    val owner = ReflectionCache.loadClass(2080, 19, 57357.toChar()) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    owner.getMethod(charMethodName(0, 0, 1), longType, longType, longType)
                } as Char
                // The loop moves forward only if this call advances buffer.position.
                invokeCached(-2107012578, arrayOf(buffer, buffer)) {
                    val owner = ReflectionCache.loadClass(1367, 66, 0.toChar()) as Class<*>
                    owner.getMethod(charMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Drops the four key chars, so the prepared array needs at least four chars.
            return String(decoded, 4, decoded.size - 4)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares all five fields, matching the fields used by hashCode so that equal objects
        // hash alike.
        if (other !is ResponseValidateRfc) return false

        if (validRFC != other.validRFC) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (rfcType != other.rfcType) return false
        if (messageCode != other.messageCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination with wrapping overflow; false with empty strings and
        // 0 gives 0, because the hash of an empty string is 0.
        var result = if (validRFC) 1 else 0
        result = 31 * result + status.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + rfcType.hashCode()
        result = 31 * result + messageCode
        return result
    }

    override fun toString(): String {
        // The labels are decoded again on every call and interned; their lengths total 73, and 137
        // is only the initial capacity.
        return StringBuilder(137)
            .append(decodeBlocks(intArrayOf(), 29).intern()).append(validRFC)
            .append(decodeBlocks(intArrayOf(), 9).intern()).append(status)
            .append(decodeBlocks(intArrayOf(), 10).intern()).append(message)
            .append(decodeBlocks(intArrayOf(), 10).intern()).append(rfcType)
            .append(decodeBlocks(intArrayOf(), 14).intern()).append(messageCode)
            .append(decodeBlocks(intArrayOf(), 1).intern())
            .toString()
    }
}
