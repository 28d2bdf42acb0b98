/*
 * Starts or stops error reporting based on whether analytics is enabled and on the SDK mode, and
 * attaches app, device and environment details to each outgoing event. setupSentry decides what to
 * do, and the shared isInitialized flag stops a second start from happening. startSentry registers
 * a per-event callback that runs configureEvent, which derives an environment name from
 * Constants.apiUrl. Some strings come from decrypt, which passes each character through methods
 * found by reflection and cached in Loader.methodCache. buildName produces those method names from
 * methodNameBytes and methodNameSeed, which the init block sets.
 */
package com.telrofen.welcome_sdk.analytics.sentry

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.strings.cipher.CipherState
import com.strings.cipher.ReflectionCache.Loader
import com.telrofen.welcome_sdk.SdkMode
import com.telrofen.welcome_sdk.commons.Constants

import java.lang.reflect.Method
import java.util.Locale

import kotlin.math.sign

import lc0.k3_2
import lc0.y3_2

object SentryUtils {
    private var methodNameBytes: ByteArray? = null
    private var methodNameSeed = 0
    private var isInitialized = false
    private var cipherKey = 0L

    /**
     * Runs when the object is first accessed, so methodNameBytes, methodNameSeed and cipherKey are
     * set before decrypt or buildName can read them.
     */
    init {
        initMethodNameData()
        initCipherKey()
    }

    fun initMethodNameData() {
        methodNameBytes = byteArrayOf()
        methodNameSeed = 197
    }

    fun initCipherKey() {
        cipherKey = 6161989582991801516L
    }

    fun setupSentry(application: Application, analyticsEnabled: Boolean, mode: SdkMode) {
        // When the object is already initialized, analytics is on and the mode is not
        // CAPTURE_ONLY, neither branch matches, so repeated calls do nothing. With analytics off
        // or CAPTURE_ONLY mode, stopSentry runs whether or not a start ever happened.
        if (!isInitialized && analyticsEnabled && mode != SdkMode.CAPTURE_ONLY) {
            startSentry(application)
        } else if (!analyticsEnabled || mode == SdkMode.CAPTURE_ONLY) {
            stopSentry()
        }
    }

    private fun startSentry(application: Application) {
        val options = y3_2()
        options.W0("<SENTRY_DSN>")
        options.x1(1.0)
        options.T0(false)
        options.c1(false)
        options.f(UncaughtExceptionHandlerIntegration())
        // The callback ignores its second argument and returns the same event object after
        // configureEvent has added tags to it.
        options.S0 { event, _ ->
            configureEvent(application, event)
        }
        IncodeSentry.instance.init(options)

        // The flag is set only after init returns, so an exception thrown by init leaves it false
        // and a later setupSentry call tries again.
        isInitialized = true
    }

    private fun configureEvent(
        application: Application,
        event: k3_2
    ): k3_2 {
        // All four checks run on every event, so a change to Constants.apiUrl at runtime changes
        // the environment reported for later events.
        val isStage = Constants.stageUrls.contains(Constants.apiUrl)
        val isDemo = Constants.apiUrl.contains("demo") && Constants.apiUrl.contains("vendor-api.example")
        val isSaasClient = Constants.apiUrl.contains("saas") && Constants.apiUrl.contains("vendor-api.example")
        val markerOut = arrayOfNulls<Any>(1)
        decrypt("", MotionEvent.axisFromString("") + 8784, markerOut)
        // The decoded value is used only as a substring test against apiUrl.
        val matchesEncodedEnvironment = Constants.apiUrl.contains((markerOut[0] as String).intern())

        // The first true branch wins, so a URL listed in stageUrls is reported as "stage" even if
        // it also contains "demo" or "saas". A URL that matches nothing is reported as "client".
        val environmentName = when {
            isStage -> "stage"
            isDemo -> "demo"
            isSaasClient -> "saas"
            matchesEncodedEnvironment -> {
                val nameOut = arrayOfNulls<Any>(1)
                decrypt("", 8782 - ImageFormat.getBitsPerPixel(0), nameOut)
                (nameOut[0] as String).intern()
            }
            else -> "client"
        }

        event.c0("packageName", application.packageName)
        event.c0("deviceModel", Build.MODEL)
        event.c0("osVersion", Build.VERSION.SDK_INT.toString())
        val firstOut = arrayOfNulls<Any>(1)
        decrypt("", TextUtils.indexOf("", '0', 0, 0) + 16742, firstOut)
        val first = (firstOut[0] as String).intern()
        val secondOut = arrayOfNulls<Any>(1)
        decrypt("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39341, secondOut)
        // Locale.ROOT keeps the formatted text the same whatever the device locale is.
        event.Y(
            String.format(
                Locale.ROOT,
                "",
                first,
                (secondOut[0] as String).intern()
            )
        )
        event.U(environmentName)
        event.b0(Constants.apiUrl)
        event.e0(null)

        return event
    }

    private fun stopSentry() {
        // A fresh options object is passed to init only after a successful start. The flag is
        // cleared on every call.
        if (isInitialized) {
            val options = y3_2()
            options.d1(false)
            IncodeSentry.instance.init(options)
        }
        isInitialized = false
    }

    // Builds the name of a reflectively resolved decoder method into out[0].
    private fun buildName(seed: Short, count: Int, offset: Int, out: Array<Any?>) {
        // The count sets the output length. For example, decrypt passes methodNameSeed and 3,
        // which is 197 and 3 = 1, so b2 is 0. The count is therefore 0, the length is 1, and the
        // loop writes one byte and returns without reading data.
        val length = count * 4 + 1
        var index = 4 - offset * 2
        var value = 116 - seed * 5
        val data = methodNameBytes
        val bytes = ByteArray(length)
        var pos = 0
        if (data == null) {
            // The null case shifts the starting value by the length and moves the read position
            // forward by one.
            value = length + value
            index++
        }
        while (true) {
            bytes[pos] = value.toByte()
            if (++pos == length) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            // Each later byte is the previous value plus the next entry of data, so the bytes form
            // a running sum.
            value += data!![index]
            index++
        }
    }

    // Decodes an obfuscated string literal into out[0].
    private fun decrypt(s: String, key: Int, out: Array<Any?>) {
        // Decoding runs in two passes over the same index. The first pass stores a transformed
        // long for each character, and the second pass turns those longs back into chars. Both
        // loops end only once the reflected advance call moves state.index up to chars.size.
        val chars = s.toCharArray()
        val state = CipherState()
        state.key = key
        val length = chars.size
        val values = LongArray(length)
        state.index = 0
        try {
            while (state.index < chars.size) {
                val i = state.index
                val methodCache = Loader.methodCache
                // Each method is looked up once under a fixed cache key and reused on later calls
                // and characters.
                var transform = methodCache[-962462024]
                if (transform == null) {
                    val cls = Loader.loadClass(
                        938 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        Color.red(0) + 43,
                        (54622 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    ) as Class<*>
                    val b = (methodNameSeed and 3).toByte()
                    val b2 = (b - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    buildName(b.toShort(), b2.toInt(), b2.toInt(), name)
                    transform = cls.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    methodCache[-962462024] = transform
                }
                val transformed = (transform as Method).invoke(null, chars[i].code, state, state) as Long
                // The per-character result is XORed with a mask built from cipherKey.
                values[i] = transformed xor (cipherKey xor 0x4ecb6a85665d8a6cL)
                var advance = methodCache[-1961731473]
                if (advance == null) {
                    val cls = Loader.loadClass(
                        1072 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34,
                        View.getDefaultSize(0, 0).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    buildName(0, 0, 0, name)
                    advance = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methodCache[-1961731473] = advance
                }
                (advance as Method).invoke(null, state, state)
            }
            val result = CharArray(length)
            // The index is reset so the second pass starts again from the first character.
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                // Only the low 16 bits of each stored long become the output character.
                result[i] = values[i].toInt().toChar()
                val methodCache = Loader.methodCache
                var advance = methodCache[-1961731473]
                if (advance == null) {
                    // This lookup runs only if the advance method is missing from the cache,
                    // because the first pass normally stores it.
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val cls = Loader.loadClass(
                        1074 - elapsedRealtimeNanos.sign,
                        34 - KeyEvent.getDeadChar(0, 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    buildName(0, 0, 0, name)
                    advance = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methodCache[-1961731473] = advance
                }
                (advance as Method).invoke(null, state, state)
            }
            out[0] = String(result)
        } catch (e: Throwable) {
            // Throwing the cause unwraps reflection's wrapper exception, so callers see the
            // exception raised inside the invoked method.
            throw e.cause ?: e
        }
    }
}
