/*
 * Hosts the ID capture flow. start builds the launch intent, attaches the IdScan under an extra
 * key computed at run time, and starts the activity. When the base class calls
 * onReadyToShowFragment, the capture fragment is shown. Results from the document selection,
 * permission onboarding and capture fragments then pick the next screen or finish the activity.
 * The private Decoder keeps its key tables in mutable fields and builds the extra key through
 * cached reflective calls.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.strings.CipherState
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.id_capture.fragments.IdCaptureFragment
import com.telrofen.welcome_sdk.ui.id_capture.fragments.IdDocumentSelectionFragment
import com.telrofen.welcome_sdk.ui.permissions.PermissionOnboardingFragment

import java.lang.reflect.Method

import kotlin.math.sign
import timber.log.Timber


class IdCaptureActivity : BaseActivity() {

    companion object {

        /**
         * Lets Java callers invoke this as a static method; all the work is delegated to Decoder.
         */
        @JvmStatic
        fun start(context: Context, idScan: IdScan) = Decoder.start(context, idScan)
    }

    override val module = Modules.ID

    /**
     * The Config arguments are positional; the third hands the base class a factory that yields a
     * new IdScanResult each time it is called.
     */
    private val activityConfig = BaseActivity.Config(true, false, EmptyIdScanResult())

    override val config: BaseActivity.Config
        get() = activityConfig

    /**
     * The base handler runs first and the result is logged before routing. Selection leads to
     * camera permission onboarding, onboarding leads to capture, and a capture result finishes the
     * activity; any other result is ignored here.
     */
    override fun handleFragmentResult(result: FragmentResult) {
        super.handleFragmentResult(result)

        Timber.d(result.toString())

        when (result) {
            is IdDocumentSelectionFragment.Result -> {
                showFragment(
                    PermissionOnboardingFragment.newInstance(
                        ScreenName.UNUSED,
                        PermissionOnboardingFragment.Permission.CAMERA
                    ),
                    false
                )
            }
            is PermissionOnboardingFragment.Result -> {
                showFragment(IdCaptureFragment.newInstance(), false)
            }
            is IdCaptureFragment.Result -> {
                finish()
            }
            else -> Unit
        }
    }

    override fun onReadyToShowFragment() {
        super.onReadyToShowFragment()
        // Opens straight on the capture fragment using showFragment's default second argument,
        // unlike the explicit false passed in the transitions above.
        showFragment(IdCaptureFragment.newInstance())
    }

    override val screenName: ScreenName
        get() = ScreenName.UNUSED

    /**
     * Fields are initialised in declaration order before init runs. keyA, keyB and keyC are used
     * either raw, as reflective arguments, or after XOR with CIPHER_MASK.
     */
    private object Decoder {
        private const val CIPHER_MASK = -0x681FB07B0BB84280L

        fun start(context: Context, idScan: IdScan) {
            val intent = Intent(context, IdCaptureActivity::class.java)
            // One-element array that decryptString fills through out[0].
            val extraKey = arrayOfNulls<Any>(1)
            decryptString(
                (15 - Process.getGidForName("")).toByte(),
                (-14 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toShort(),
                -104 - (ViewConfiguration.getScrollBarSize() shr 8),
                975893310 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                SystemClock.elapsedRealtimeNanos().sign - 286326696,
                extraKey
            )
            // The cast relies on decryptString always assigning out[0]; intern returns the
            // canonical instance of the decrypted key.
            intent.putExtra((extraKey[0] as String).intern(), idScan)
            context.startActivity(intent)
        }

        private var encodedBytes: ByteArray? = null
        private var keyB: Int = -196624921
        /**
         * byteKeys starts as an empty array rather than null, so decryptString takes the
         * byte-table branches; shortKeys is read only when byteKeys is null.
         */
        private var byteKeys: ByteArray? = byteArrayOf()
        private var shortKeys: ShortArray? = null
        private var encodedOffset: Int = 0
        private var keyA: Int = -447266265
        private var keyC: Int = 831697067
        init {
            initEncodedBytes()
        }

        // Builds a reflective method name from the encoded byte table into out[0]
        private fun decodeString(lengthSeed: Int, offsetSeed: Int, base: Short, out: Array<Any?>) {
            // Output has 2 * lengthSeed + 1 bytes. The first byte is base + 117 truncated to a
            // byte, and each later byte subtracts the next source byte, starting at index 4 - 4 *
            // offsetSeed. With lengthSeed 0, as in every call here, the loop stops at once and
            // source is never read.
            val source = encodedBytes
            var value = base + 117
            var position = 3 - (offsetSeed * 4)
            var index = 0
            val decoded = ByteArray((lengthSeed * 2) + 1)
            // With a null source the first byte becomes position minus value instead.
            if (source == null) {
                value = position + -value
            }
            while (true) {
                decoded[index] = value.toByte()
                if (index == (lengthSeed * 2)) {
                    // The String(bytes, hibyte) constructor gives each char the byte as its low 8
                    // bits and hibyte 0 as its high bits.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                } else {
                    index++
                    position++
                    value = -source!![position] + value
                }
            }
        }
        /**
         * Called only from init.
         */
        private fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            encodedOffset = 15
        }

        // Looks up a method through the shared cache and invokes it statically, rethrowing the underlying cause on failure
        private fun invokeCached(cacheKey: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                val cache = ReflectionCache.methodCache
                // Methods are cached by integer key, so a lookup lambda runs only until a method
                // has been stored under its key.
                var method = cache[cacheKey]
                if (method == null) {
                    method = lookup()
                    cache.put(cacheKey, method)
                }
                // The null receiver means the resolved method has to be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing the
                // cause surfaces the original, and a Throwable without a cause is rethrown as is.
                throw e.cause ?: e
            }
        }

        // Decrypts a string from the key tables into out[0]
        private fun decryptString(xorKey: Byte, shift: Short, seed: Int, builderSeed: Int, offset: Int, out: Array<Any?>) {
            // count first comes from a reflective call on seed and keyB. A value of -1 switches to
            // deriving count from the key tables, and a positive count drives the character loop.
            val state = CipherState()
            val builder = StringBuilder()
            var count = invokeCached(987608931, {
                val owner = ReflectionCache.loadClass(
                    2053 - Drawable.resolveOpacity(0, 0),
                    28 - Process.getElapsedCpuTime().sign,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 17938).toChar()
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeString(0, 0, 3, name)
                owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            }, seed, keyB) as Int
            // Stored as 1 or 0 so that it can be added to the starting index below.
            val usesKeyTable = if (count == -1) 1 else 0
            if (usesKeyTable != 0) {
                var keys = byteKeys
                if (keys != null) {
                    // Each byte goes through a reflective single-int call. The transformed array
                    // only decides the branch below, because the read there uses byteKeys itself.
                    val transformed = ByteArray(keys.size)
                    for (index in keys.indices) {
                        transformed[index] = invokeCached(-1065010498, {
                            val owner = ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6) + 2099,
                                19 - (ViewConfiguration.getTouchSlop() shr 8),
                                (3383 - Color.green(0)).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 1, name)
                            owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        }, keys[index].toInt()) as Byte
                    }
                    keys = transformed
                }
                if (keys != null) {
                    val table = byteKeys
                    // Shares cache key 987608931 with the first call, so this lookup runs only if
                    // the earlier one under that key did not complete.
                    val position = invokeCached(987608931, {
                        val owner = ReflectionCache.loadClass(
                            2052 - TextUtils.indexOf("", '0', 0),
                            27 - ExpandableListView.getPackedPositionGroup(0L),
                            (17938 - View.MeasureSpec.getSize(0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(0, 0, 3, name)
                        owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    }, offset, keyA) as Int
                    // The entry is XORed with CIPHER_MASK and narrowed to a byte, then keyB
                    // unmasked the same way is added. The sum is narrowed again, so count lies in
                    // -128..127.
                    count = ((table!![position].toLong() xor CIPHER_MASK).toInt().toByte() +
                        (keyB.toLong() xor CIPHER_MASK).toInt()).toByte().toInt()
                } else {
                    // The short-table case mirrors this, with the index shifted by the unmasked
                    // keyA and the result narrowed to -32768..32767.
                    count = ((shortKeys!![offset + (keyA.toLong() xor CIPHER_MASK).toInt()].toLong() xor CIPHER_MASK)
                        .toInt().toShort() + (keyB.toLong() xor CIPHER_MASK).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips decoding, and out[0] receives an empty string.
            if (count > 0) {
                // For example, with count 5 and usesKeyTable 1 the index starts at offset +
                // unmasked keyA + 4. It is decremented once per character, so the table is read
                // backwards.
                state.index = offset + count - 2 + (keyA.toLong() xor CIPHER_MASK).toInt() + usesKeyTable
                // The reflective call receives the state, builderSeed, keyC and builder; the
                // builder it returns gets state.current appended as the first character.
                val seeded = invokeCached(-1143837190, {
                    val owner = ReflectionCache.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 2118,
                        MotionEvent.axisFromString("") + 43,
                        (16438 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeString(0, 0, 0, name)
                    owner.getMethod(
                        name[0] as String,
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                }, state, builderSeed, keyC, builder) as StringBuilder
                seeded.append(state.current)
                state.previous = state.current
                var unmaskedKeys = byteKeys
                if (unmaskedKeys != null) {
                    val unmasked = ByteArray(unmaskedKeys.size)
                    for (index in unmaskedKeys.indices) {
                        unmasked[index] = (unmaskedKeys[index].toLong() xor CIPHER_MASK).toInt().toByte()
                    }
                    unmaskedKeys = unmasked
                }
                // Only whether the unmasked copy is null matters here, since the loop unmasks
                // byteKeys entries directly.
                val fromBytes = unmaskedKeys != null
                state.counter = 1
                // The loop runs count - 1 times after the first character. Each new char is
                // previous code plus ((unmasked entry + shift) narrowed, XOR xorKey). For example,
                // previous 100, a sum of 10 and xorKey 3 give 100 + 9 = 109.
                while (state.counter < count) {
                    if (fromBytes) {
                        val value = (byteKeys!![state.index--].toLong() xor CIPHER_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortKeys!![state.index--].toLong() xor CIPHER_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // Written on every path, including when count is not positive.
            out[0] = builder.toString()
        }
    }
}
