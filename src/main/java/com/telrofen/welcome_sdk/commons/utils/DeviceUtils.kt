/*
 * Decides whether the device is rooted by calling a helper method resolved through reflection. The
 * method's class comes from ReflectionCache.resolveClass and its name from buildName, and the
 * method is cached under a fixed key after the first lookup. It is invoked with the context, 1 and
 * 4, and its integer result becomes a boolean. checkDeviceRooted defers the whole check until a
 * subscriber arrives, and init runs initSeed first so that buildName and the name key have their
 * inputs.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Process
import android.view.ViewConfiguration

import com.protection.runtime.reflection.ReflectionCache

import io.reactivex.Single
import java.lang.reflect.Method
import timber.log.Timber


object DeviceUtils {

    private var seedBytes: ByteArray? = null
    private var seedBase = 0
    private var counter = 0
    private var checkpoint = 1

    init {
        initSeed()
        checkpoint = (counter + 41) % 128
    }

    @JvmStatic
    fun initSeed() {
        seedBytes = byteArrayOf()
        seedBase = 2
    }

    /**
     * Builds doubled + 19 bytes. The first is 100 - offsetFactor * 3, and each later byte adds
     * seedBytes[index] - 6, with index starting at base * 2 + 4.
     */
    private fun buildName(base: Int, lengthFactor: Int, offsetFactor: Int): String {
        var index = base * 2 + 4
        var value = 100 - offsetFactor * 3
        val doubled = lengthFactor * 2
        val seed = seedBytes
        val bytes = ByteArray(doubled + 19)
        val last = doubled + 18
        var pos = -1
        if (seed == null) {
            value = index + last - 6
            index++
        }
        while (true) {
            pos++
            bytes[pos] = value.toByte()
            if (pos == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            value = value + seed!![index] - 6
            index++
        }
    }

    @JvmStatic
    fun isDeviceRooted(context: Context): Boolean {
        checkpoint = (counter + 71) % 128
        val rootStatus: Int = try {
            val cache = ReflectionCache.cache
            var checkRootMethod = cache[1474311499]
            if (checkRootMethod == null) {
                val checkHelperClass = ReflectionCache.resolveClass(
                    (ViewConfiguration.getTouchSlop() shr 8) + 313,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 37,
                    (Process.myPid() shr 22).toChar()
                ) as Class<*>
                // All three buildName arguments come from seedBase minus 2. initSeed sets seedBase
                // to 2, so each is 0, which gives a 19-byte name that starts at 100 and reads from
                // index 4.
                val nameKey = (seedBase - 2).toByte().toInt()
                checkRootMethod = checkHelperClass.getMethod(
                    buildName(nameKey, nameKey, nameKey),
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                cache[1474311499] = checkRootMethod
            }
            (checkRootMethod as Method).invoke(null, context, 1, 4) as Int
        } catch (t: Throwable) {
            // Only a VerifyError is treated as "not rooted"; anything else propagates.
            val failure = t.cause ?: t
            if (failure is VerifyError) {
                Timber.e(failure)
                return false
            }
            throw failure
        }
        val rooted: Boolean
        // Any status other than 1 counts as rooted: 1 gives false, while 0 or 2 give true.
        if (rootStatus != 1) {
            checkpoint = (counter + 125) % 128
            rooted = true
        } else {
            counter = (checkpoint + 43) % 128
            rooted = false
        }
        checkpoint = (counter + 103) % 128
        return rooted
    }

    /**
     * [isDeviceRooted] run when the caller subscribes.
     */
    @JvmStatic
    fun checkDeviceRooted(context: Context): Single<Boolean> = Single.fromCallable { isDeviceRooted(context) }
}
