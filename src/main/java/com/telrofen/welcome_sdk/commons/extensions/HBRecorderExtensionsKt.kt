/*
 * findCodecName returns one decoded value when any installed codec name contains a decoded marker,
 * and otherwise a value chosen by the sign of AudioTrack.getMaxVolume(). decryptString first runs
 * StringDecoder.decode with a combined long key. Then, from index 4 onward, it XORs each char with
 * one of the first four chars and passes it through a reflected static method, stepping the
 * decoder with a second reflected method. The four-char prefix is dropped from the result.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.media.AudioTrack
import android.media.MediaCodecList
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.StringDecoder
import com.guard.runtime.reflect.ReflectionCache
import com.hbisoft.hbrecorder.HBRecorder
import java.lang.reflect.Method

fun findCodecName(hbRecorder: HBRecorder): String {

    val mcl = MediaCodecList(MediaCodecList.ALL_CODECS)
    val mediaCodecInfos = mcl.codecInfos
    for (codecInfo in mediaCodecInfos) {
        if (codecInfo.name.contains(decryptString("", View.resolveSize(0, 0)), ignoreCase = true)) {
            return decryptString("", -1 - TextUtils.indexOf("", '0'))
        }
    }
    val maxVolume = AudioTrack.getMaxVolume()
    // The key is 1 minus the sign of the maximum volume: a positive volume gives key 0, zero gives
    // 1 and a negative volume gives 2.
    return decryptString("", 1 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1))
}

private val keyTable = ByteArray(0)

private val tableSeed = 157

private val longKey = 4588379980472759763L

/**
 * Decodes an obfuscated string constant with the help of reflectively resolved mixing steps.
 */
private fun decryptString(input: String, key: Int): String {
    val text = input.toCharArray()
    val decoder = StringDecoder()
    // The decoded array starts with a four-char prefix; those chars are the XOR source for the
    // rest and are cut off at the return.
    val origiChars = StringDecoder.decode(longKey xor 0xf966e6ff9bd6a425UL.toLong(), text, key)
    decoder.position = 4
    // This code sets decoder.position only once, to 4, so the loop depends on the reflected step
    // method to move it forward.
    while (decoder.position < origiChars.size) {
        val position = decoder.position
        decoder.index = position - 4
        // Each char is XORed with the prefix char at position % 4. For example, position 6 uses
        // origiChars[2], and its offset within the payload is 2.
        val mixed = (origiChars[position].code xor origiChars[position % 4].code).toLong()
        val offset = decoder.index.toLong()
        val failure = kotlin.runCatching {
            val cache = ReflectionCache.methodCache
            var charMethod = cache[-271064439]
            if (charMethod == null) {
                val owner = ReflectionCache.loadClass(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2080,
                    TextUtils.indexOf("", "", 0, 0) + 19,
                    ((ViewConfiguration.getTouchSlop() shr 8) + 57357).toChar()
                ) as Class<*>
                val seed: Byte = 0
                val count = seed
                val longType = Long::class.javaPrimitiveType
                charMethod = owner.getMethod(
                    decodeChunk(seed.toInt(), count.toShort(), count.toInt()),
                    longType,
                    longType,
                    longType
                )
                cache[-271064439] = charMethod
            }
            origiChars[position] = (charMethod as Method).invoke(null, mixed, offset, longKey) as Char
            var stepMethod = cache[-2107012578]
            if (stepMethod == null) {
                val owner = ReflectionCache.loadClass(
                    View.resolveSize(0, 0) + 1367,
                    View.resolveSizeAndState(0, 0, 0) + 66,
                    View.resolveSizeAndState(0, 0, 0).toChar()
                ) as Class<*>
                // 157 and 3 is 1, so seed is 1 and count is 0, which asks decodeChunk for a
                // length-0 name.
                val seed = (tableSeed and 3).toByte()
                val count = (seed - 1).toByte()
                stepMethod = owner.getMethod(
                    decodeChunk(seed.toInt(), count.toShort(), count.toInt()),
                    Any::class.java,
                    Any::class.java
                )
                cache[-2107012578] = stepMethod
            }
            (stepMethod as Method).invoke(null, decoder, decoder)
        }.exceptionOrNull()
        if (failure != null) {
            throw failure.cause ?: failure
        }
    }
    return String(origiChars, 4, origiChars.size - 4).intern()
}

/**
 * Emits 1 - length * 3 bytes, starting with seed * 5 + 66 and then adding keyTable entries from
 * index 4 - offset * 3. For length 0 it returns one byte (66 for seed 0, 71 for seed 1) without
 * reading keyTable.
 */
private fun decodeChunk(seed: Int, length: Short, offset: Int): String {
    val count = length * 3
    var dIdx = 4 - offset * 3
    var lastValue = seed * 5 + 66
    val buffer = ByteArray(1 - count)
    val last = 0 - count
    var idx = -1
    while (true) {
        idx++
        buffer[idx] = lastValue.toByte()
        if (idx == last) {
            return String(buffer, Charsets.ISO_8859_1)
        }
        lastValue += keyTable[dIdx]
        dIdx++
    }
}
