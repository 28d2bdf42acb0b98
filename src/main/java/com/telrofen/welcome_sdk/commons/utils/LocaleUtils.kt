package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioTrack
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.ResponseDecryptedData
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method
import java.util.Locale

@Suppress("DEPRECATION")
object LocaleUtils {

    private var methodNameBytes: ByteArray? = byteArrayOf()
    private var xorKey: Long = -5075842128324380292L

    /**
     * Return the country code in upper case.
     * The SIM country iso is returned when it is not empty, in other case, it will be
     * returned the country of the system locale
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        // simCountryIso in uppercase
        var response =
            (context.getSystemService(
                decrypt("", 26647 - View.resolveSize(0, 0)).intern()
            ) as TelephonyManager).simCountryIso.uppercase(
                Locale.getDefault()
            )

        // if the sim country iso is empty, we get the value from
        // system locale
        if (response.isEmpty()) {
            val config: Configuration = context.resources.configuration
            response = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                config.locales[0].country
            } else {
                config.locale.country
            }
        }

        return response
    }

    /** Decodes an encrypted string character by character using reflectively resolved steps. */
    private fun decrypt(encrypted: String?, seed: Int): String {
        val chars = encrypted?.toCharArray()
        val data = ResponseDecryptedData()
        data.seed = seed
        val length = chars!!.size
        val decoded = LongArray(length)
        data.index = 0
        while (data.index < chars.size) {
            val position = data.index
            val current = chars[position]
            val transformed = try {
                val args = arrayOf<Any?>(current.code, data, data)
                val cache = ReflectionCache.methodCache
                var method = cache[-962462024]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cls = ReflectionCache.loadClass(
                        ExpandableListView.getPackedPositionGroup(0L) + 938,
                        44 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                        (54622 - Color.green(0)).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), nameByte.toShort()),
                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    )
                    cache[-962462024] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[position] = transformed xor (xorKey xor 0x4ecb6a85665d8a6cL)
            try {
                val args = arrayOf<Any?>(data, data)
                val cache = ReflectionCache.methodCache
                var method = cache[-1961731473]
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cls = ReflectionCache.loadClass(
                        (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 1072,
                        34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), (nameByte + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    )
                    cache[-1961731473] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val result = CharArray(length)
        data.index = 0
        while (data.index < chars.size) {
            val position = data.index
            result[position] = decoded[position].toInt().toChar()
            try {
                val args = arrayOf<Any?>(data, data)
                val cache = ReflectionCache.methodCache
                var method = cache[-1961731473]
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val cls = ReflectionCache.loadClass(
                        1073 - Color.green(0),
                        35 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), (nameByte + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    )
                    cache[-1961731473] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(result)
    }

    /** Rebuilds a reflectively looked-up method name from the encoded byte table. */
    private fun decodeMethodName(indexBase: Byte, lengthBase: Int, startBase: Short): String {
        val source = methodNameBytes
        val negativeLength = lengthBase * 3
        var index = 4 - indexBase * 4
        var value = startBase * 5 + 111
        val decoded = ByteArray(1 - negativeLength)
        val last = 0 - negativeLength
        var position = 0
        if (source == null) {
            value = last + value
            index++
        }
        while (true) {
            decoded[position] = value.toByte()
            if (position == last) {
                return String(decoded, Charsets.ISO_8859_1)
            }
            position++
            value += source!![index]
            index++
        }
    }
}
