/*
 * Blurs images for Glide with a RenderScript blur, and builds the cache key from an identifier
 * string that is stored enciphered and restored on each cache-key update. transform works on a
 * mutable copy of the bitmap. updateDiskCacheKey calls decipher, which turns an int array into
 * chars through sixteen-round block processing. decipher's key mapping, round step and block step
 * are static methods found by reflection and cached in ReflectionCache.methodCache. decodeName
 * builds those methods' names from nameBytes, and the companion init sets both companion arrays
 * before any call.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.protection.cipher.BlockCipher
import com.protection.cipher.reflection.ReflectionCache
import java.lang.reflect.Method
import java.security.MessageDigest

internal class BlurTransformation(context: Context) : BitmapTransformation() {

    /**
     * One RenderScript context is created for each instance and shared by every transform call on
     * it.
     */
    private val renderScript: RenderScript = RenderScript.create(context)

    public override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Copying to a mutable ARGB_8888 bitmap leaves toTransform unchanged and gives the four
        // 8-bit channels that Element.U8_4 expects. outWidth and outHeight are not used, so the
        // result keeps the source size.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(
            renderScript, bitmap,
            Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED
        )
        // The output allocation has the same type as the input, so the same size and element,
        // which lets copyTo write the result straight back into the copy.
        val output = Allocation.createTyped(renderScript, input.type)
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        scriptIntrinsicBlur.setInput(input)
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        scriptIntrinsicBlur.setRadius(25f)
        scriptIntrinsicBlur.forEach(output)
        output.copyTo(bitmap)
        return bitmap
    }

    /**
     * Glide folds these bytes into the disk cache key, so cached blurs are reused only if every
     * call deciphers the same id.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // the cache key is kept as an encrypted string and restored on use
        val encrypted = intArrayOf()
        val count = 18 - TextUtils.indexOf("", '0', 0)
        val decoded = arrayOfNulls<Any>(1)
        decipher(encrypted, count, decoded)
        val id = (decoded[0] as String).intern().toByteArray(Charsets.UTF_8)
        messageDigest.update(id)
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var cipherInts: IntArray? = null

        /**
         * Runs once when the class loads, before decipher or decodeName can read either array.
         */
        init {
            initNameBytes()
            resetCipherInts()
        }

        /**
         * Public and static, so Java callers can reset the array. decodeName reads it again on
         * every call.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = ByteArray(0)
        }

        @JvmStatic
        fun resetCipherInts() {
            cipherInts = IntArray(0)
        }

        // Restores an encrypted string; key decoding and round steps are resolved reflectively.
        private fun decipher(pArray: IntArray, pCount: Int, onComplete: Array<Any?>) {
            val cipher = BlockCipher()
            val buffer = CharArray(4)
            val allDataAsChars = CharArray(pArray.size * 2)

            // Reflective invoke wraps any exception the target throws, so the cause is rethrown
            // when there is one and the called method's own exception reaches the caller.
            fun throwCause(t: Throwable): Nothing {
                val cause = t.cause
                if (cause != null)
                    throw cause

                throw t
            }

            // The first pass maps each cipherInts entry through a static int-to-int method found
            // by reflection. Only the size of the mapped array is used afterwards.
            var tmpCipherInts = cipherInts
            if (tmpCipherInts != null) {
                val decodedKeys = IntArray(tmpCipherInts.size)
                for (i in tmpCipherInts.indices) {
                    val param = tmpCipherInts[i]
                    decodedKeys[i] = try {
                        val map = ReflectionCache.methodCache
                        // The Method is looked up once and stored under this fixed key. Later
                        // calls, including the second pass below, reuse it.
                        var method = map[-520390477]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val keyClass = ReflectionCache.loadClass(
                                (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 2270,
                                20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                Color.alpha(0).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0x37.toShort(), name)
                            method = keyClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[-520390477] = method
                        }
                        (method as Method).invoke(null, param) as Int
                    } catch (t: Throwable) {
                        throwCause(t)
                    }
                }
                tmpCipherInts = decodedKeys
            }
            val length = tmpCipherInts!!.size

            // we want a deep copy
            val tmpSubKeyBlocks = IntArray(length)
            // The second pass repeats the same mapping into a fresh array, which is then copied
            // into tmpSubKeyBlocks so the key schedule below works on its own array.
            var subKeys = cipherInts
            if (subKeys != null) {
                val decodedKeys = IntArray(subKeys.size)
                for (i in subKeys.indices) {
                    val param = subKeys[i]
                    decodedKeys[i] = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-520390477]
                        if (method == null) {
                            val classIndex = 2270 - ImageFormat.getBitsPerPixel(0)
                            val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 19
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val keyClass = ReflectionCache.loadClass(
                                classIndex, nameLength,
                                ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0x37.toShort(), name)
                            method = keyClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[-520390477] = method
                        }
                        (method as Method).invoke(null, param) as Int
                    } catch (t: Throwable) {
                        throwCause(t)
                    }
                }
                subKeys = decodedKeys
            }
            System.arraycopy(subKeys, 0, tmpSubKeyBlocks, 0, length)

            cipher.blockIndex = 0

            // Each pass reads the ints at blockIndex and blockIndex + 1 and writes four chars
            // starting at blockIndex * 2. The loop ends only when the reflective step at the
            // bottom moves blockIndex to or past pArray.size.
            while (cipher.blockIndex < pArray.size) {
                val index = cipher.blockIndex

                // Each int splits into a high and a low 16-bit char, e.g. 0x00410042 gives 0x0041
                // and 0x0042. Each pair then rebuilds the same 32-bit value into left or right.
                buffer[0] = (pArray[index] shr 16).toChar()
                buffer[1] = pArray[index].toChar()
                buffer[2] = (pArray[index + 1] shr 16).toChar()
                buffer[3] = pArray[index + 1].toChar()
                cipher.left = (buffer[0].code shl 16) + buffer[1].code
                cipher.right = (buffer[2].code shl 16) + buffer[3].code

                // tmpSubKeyBlocks goes through expandKey both before and after each block.
                BlockCipher.expandKey(tmpSubKeyBlocks)
                var half = 0

                // In each of the sixteen rounds, left is xored with subkey half, passed through
                // roundFunction and then the reflective round method. The halves then rotate, so
                // right takes that round's result.
                while (half < 16) {
                    cipher.left = cipher.left xor tmpSubKeyBlocks[half]
                    val mixed = BlockCipher.roundFunction(cipher.left)
                    val result = try {
                        val map = ReflectionCache.methodCache
                        var method = map[1371038762]
                        if (method == null) {
                            val roundClass = ReflectionCache.loadClass(
                                Gravity.getAbsoluteGravity(0, 0) + 2099,
                                19 - View.MeasureSpec.getSize(0),
                                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 3383).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0.toShort(), name)
                            method = roundClass.getMethod(
                                name[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java
                            )
                            map[1371038762] = method
                        }
                        (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                    } catch (t: Throwable) {
                        throwCause(t)
                    }
                    cipher.left = cipher.right
                    cipher.right = result
                    half++
                }

                // Undoes the last rotation, then xors the halves with subkeys 16 and 17, so
                // tmpSubKeyBlocks must hold at least 18 entries.
                val p = cipher.right
                cipher.right = cipher.left
                cipher.left = p
                cipher.right = cipher.right xor tmpSubKeyBlocks[16]
                cipher.left = cipher.left xor tmpSubKeyBlocks[17]
                // Splits the halves back into four chars using unsigned shifts, e.g. left
                // 0x12345678 gives 0x1234 and 0x5678.
                buffer[0] = (cipher.left ushr 16).toChar()
                buffer[1] = cipher.left.toChar()
                buffer[2] = (cipher.right ushr 16).toChar()
                buffer[3] = cipher.right.toChar()

                BlockCipher.expandKey(tmpSubKeyBlocks)

                allDataAsChars[cipher.blockIndex * 2] = buffer[0]
                allDataAsChars[cipher.blockIndex * 2 + 1] = buffer[1]
                allDataAsChars[cipher.blockIndex * 2 + 2] = buffer[2]
                allDataAsChars[cipher.blockIndex * 2 + 3] = buffer[3]

                // moves the cipher on to the next block
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-581437594]
                    if (method == null) {
                        val stepClass = ReflectionCache.loadClass(
                            2118 - TextUtils.indexOf("", "", 0),
                            TextUtils.indexOf("", "", 0, 0) + 42,
                            (ExpandableListView.getPackedPositionChild(0L) + 16439).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // The step method's name is built the same way as the other names, with
                        // its own shift.
                        decodeName(0, 0, 0x39.toShort(), name)
                        method = stepClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-581437594] = method
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (t: Throwable) {
                    throwCause(t)
                }
            }

            // Only the first pCount chars form the string, so pCount must be at most pArray.size *
            // 2.
            onComplete[0] = String(allDataAsChars, 0, pCount)
        }

        // Builds a reflective member name from nameBytes.
        private fun decodeName(first: Int, second: Int, shift: Short, out: Array<Any?>) {
            // Reading starts at nameBytes index second * 3 + 4, and the name has first * 4 + 1
            // chars. Each char after the first is the previous value minus the next source byte.
            var index = second * 3 + 4
            val length = first * 4 + 1
            val source = nameBytes
            var value = 122 - shift
            val bytes = ByteArray(length)
            var position: Int
            // With no source, the starting value comes from length minus index instead of from
            // shift.
            if (source == null) {
                var next = index
                next++
                position = 0
                value = -index + length
                index = next
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    // Masking with 0xFF maps each byte to a char from 0 to 255, e.g. byte -1 gives
                    // char 255.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                val step = source!![index]
                index++
                value = -step + value
            }
        }
    }
}
