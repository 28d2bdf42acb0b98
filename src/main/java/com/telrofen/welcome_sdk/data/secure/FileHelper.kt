/*
 * Reads an asset and splits its text: readAssetLines opens the stream through a reflectively
 * resolved method taking the AssetManager and path, and readText turns all its bytes into text
 * with a charset whose name comes from decodeString. decodeString unpacks its input with seedKey,
 * then changes each char after a four-char header through one cached reflective function while a
 * second one moves a StreamCursor forward. The object's init sets the table and seedKey before any
 * of this runs.
 */
package com.telrofen.welcome_sdk.data.secure

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.protection.runtime.StreamCursor
import com.protection.runtime.reflect.ReflectionCache
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.charset.Charset
import support.ServiceOnboardingBuilder

object FileHelper {

    /**
     * Mixed with a constant for unpack and passed unchanged to every per-char call; set once in
     * initSeedKey.
     */
    private var seedKey: Long = 0L
    private var stateA = 0
    private var stateB = 1
    private var stateCount = 0
    private var stateBase = 1
    private var decodeSeed: Int = 0
    private var decodeTable: ByteArray? = null

    /**
     * initSeedKey must run before the first decodeString call, which happens in readText.
     */
    init {
        initDecodeTable()
        stateA = 0
        stateB = 1
        stateCount = 0
        stateBase = 1
        initSeedKey()
        stateCount = (stateBase + 105) % 128
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAssetLines(context: Context, secretsPath: String): Array<String> {
        stateCount = (stateBase + 105) % 128
        val assets = context.assets
        // The opener is resolved once with a parameter list of AssetManager and String, then
        // cached under its slot; the callee's exception is unwrapped and rethrown.
        val stream = try {
            val slots = ServiceOnboardingBuilder.methodCache
            var method = slots[2143399705]
            if (method == null) {
                method = (ServiceOnboardingBuilder.resolveClass(
                    (TextUtils.indexOf("", "", 0, 0) + 46411).toChar(),
                    35 - Color.green(0),
                    ViewConfiguration.getPressedStateDuration() shr 16
                ) as Class<*>).getMethod("", AssetManager::class.java, String::class.java)
                slots[2143399705] = method
            }
            (method as Method).invoke(null, assets, secretsPath) as InputStream
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
        val array = readText(stream).split(*charArrayOf()).toTypedArray()
        val next = stateBase + 45
        stateCount = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return array
    }

    @Throws(IOException::class)
    private fun readText(stream: InputStream): String {
        val value = FileUtils.readAllBytes(stream)
        // Charset.forName throws if the decoded name is malformed or unsupported.
        val charset = Charset.forName(decodeString("", (ViewConfiguration.getTapTimeout() shr 16) + 1).intern())
        val stringFromBytes = String(value, charset)
        stateCount = (stateBase + 65) % 128
        return stringFromBytes
    }

    // Decodes an obfuscated string literal, one character per reflective call.
    private fun decodeString(prefix: String, length: Int): String {
        val bytes = prefix.toCharArray()
        val holder = StreamCursor()
        val keyLong = seedKey
        // Reinterprets the unsigned constant's 64 bits as a signed Long for the XOR.
        val keyVal = 0xf966e6ff9bd6a425uL.toLong()
        val decrypted = StreamCursor.unpack(keyLong xor keyVal, bytes, length)
        // The unpacked array starts with a four-char header, so the cursor begins at 4.
        holder.position = 4
        while (holder.position < decrypted.size) {
            val current = holder.position
            stateB = (stateA + 31) % 128
            val offset = current - 4
            holder.keyIndex = offset
            // Each char is first XORed with a header char chosen by current % 4; position 6, for
            // example, uses header index 2 and passes offset 2.
            val mixed = (decrypted[current].code xor decrypted[current % 4].code).toLong()
            val index = offset.toLong()
            val key = seedKey
            val slots = ReflectionCache.methodCache
            // Only positions from 4 up are overwritten, so every position mixes with the header
            // chars as unpacked.
            decrypted[current] = try {
                var method = slots[-271064439]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        2079 - TextUtils.indexOf("", '0', 0, 0),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 19,
                        (TextUtils.getCapsMode("", 0, 0) + 57357).toChar()
                    ) as Class<*>
                    val name = decodeBytes(0.toByte().toShort(), 0.toByte().toInt(), 0.toByte().toShort())
                    method = cls.getMethod(
                        name,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    slots[-271064439] = method
                }
                (method as Method).invoke(null, mixed, index, key) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The second reflective call gets the holder twice and is what moves holder.position
            // on.
            try {
                var invokeMeth = slots[-2107012578]
                if (invokeMeth == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val cls = ReflectionCache.resolveClass(
                        1367 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                        114 - AndroidCharacter.getMirror('0').code,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    ) as Class<*>
                    // Passing a = 1 raises the starting value by 5, so this lookup uses a
                    // different name from the first call.
                    val name = decodeBytes(0.toByte().toShort(), (0.toByte() + 1).toInt(), (0.toByte() + 1 - 1).toShort())
                    invokeMeth = cls.getMethod(name, Any::class.java, Any::class.java)
                    slots[-2107012578] = invokeMeth
                }
                (invokeMeth as Method).invoke(null, holder, holder)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            stateA = (stateB + 23) % 128
        }
        // The header is dropped; an unpacked array shorter than four chars would give a negative
        // count and throw.
        return String(decrypted, 4, decrypted.size - 4)
    }

    // Builds a reflective method name from the byte table.
    private fun decodeBytes(start: Short, a: Int, b: Short): String {
        // The name has b * 2 + 1 bytes: the first is 66 + 5a, and each later one adds the next
        // table entry, starting at index 4 - 2 * start.
        var q = a * 5 + 66
        val table = decodeTable
        var pos = 4 - start * 2
        val last = b * 2
        val out = ByteArray(last + 1)
        if (table == null) {
            pos++
            q += last
        }
        var k = 0
        while (true) {
            out[k] = q.toByte()
            val nextK = k + 1
            if (k == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val step = table!![pos]
            pos++
            q += step
            k = nextK
        }
    }

    private fun initSeedKey() {
        val raw = 2442863724061165566L
        seedKey = raw
    }

    private fun initDecodeTable() {
        val tbl = byteArrayOf()
        decodeTable = tbl
        decodeSeed = 29
    }
}
