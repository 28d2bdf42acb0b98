/*
 * Another (Throwable) -> Unit callback: invoke passes the throwable to handleError, which builds a
 * message with decodeChars and hands it, interned, to ActionDispatcher.e. decodeChars shifts each
 * input character by i1 and maps it through a reflective helper keyed by tailKey, then may rotate
 * and reverse the result. It relies on a second reflective helper to advance its shared
 * CharDecoderState between characters. decodeStringPart builds the helper names from nameTable,
 * and the resolved Methods are cached in ReflectionCache.methods.
 */
package com.telrofen.welcome_sdk

import actions.ActionDispatcher
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.CharDecoderState
import com.guard.runtime.reflect.ReflectionCache
import kotlin.jvm.internal.Lambda
import java.lang.reflect.Method

internal object CompleteProcessId : Lambda<Unit>(1), Function1<Throwable, Unit> {
    private var nameTable: ByteArray? = null

    private var nameTableSeed = 0

    private var tailKey = 0

    private var rotorA = 0

    private var rotorB = 1

    /**
     * Trace of the first invoke: init leaves stateIndex at 102, and invoke sets stateStep to 67.
     * handleError then sets stateStep to 113 and stateIndex to 94, and invoke ends with stateIndex
     * at 8.
     */
    private var stateIndex = 0

    private var stateStep = 1

    init {
        initNameTable()
        setupTailKey()
        stateIndex = (stateStep + 101) % 128
    }

    fun setupTailKey() {
        tailKey = 810812748
    }

    fun initNameTable() {
        nameTable = byteArrayOf()
        nameTableSeed = 208
    }

    // Decodes the message text into os[0], resolving helper methods by reflection
    private fun decodeChars(shift: Int, i: Int, i1: Int, z: Boolean, s: String?, os: Array<Any?>) {
        // The source must have at least i characters. Each position is first written from it, then
        // overwritten by the result of the (code, tailKey) helper.
        val cs = s?.toCharArray()
        val view = CharDecoderState()
        var cs1 = CharArray(i)
        view.index = 0
        // The loop never changes view.index itself; it ends only because the (view, view) helper
        // called at the end of each pass moves the index on to i.
        while (true) {
            val index = view.index
            if (index >= i) {
                break
            }
            rotorA = (rotorB + 55) % 128
            view.source = cs!![index].code
            val c = (i1 + view.source).toChar()
            cs1[index] = c
            val rotation = tailKey
            val charValue = try {
                val args = arrayOf<Any?>(c.code, rotation)
                val map = ReflectionCache.methods
                // Resolved on first use and cached under -1785762112. Key -1166800298 is shared by
                // both (view, view) call sites, so whichever runs first fills the cache for both.
                var method: Any? = map[-1785762112]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        1107 - TextUtils.getCapsMode("", 0, 0),
                        19 - Color.argb(0, 0, 0, 0),
                        (41993 - TextUtils.getCapsMode("", 0, 0)).toChar()
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2 = (b1 + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeStringPart(b1, b2, (b2 - 1).toByte().toShort(), nameOut)
                    method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    map[-1785762112] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so the helper's own exception propagates.
                throw e.cause ?: e
            }
            cs1[index] = charValue
            try {
                val args = arrayOf<Any?>(view, view)
                val map = ReflectionCache.methods
                var method: Any? = map[-1166800298]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        2290 - Color.blue(0),
                        31 - View.combineMeasuredStates(0, 0),
                        (39642 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2 = b1
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeStringPart(b1, b2, b2.toShort(), nameOut)
                    method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    map[-1166800298] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Rotates left by shift, which must lie between 1 and i. For abcde and shift 2, the tail
        // copy puts ab at the end and the head copy puts cde first, giving cdeab.
        if (shift > 0) {
            rotorB = (rotorA + 89) % 128
            view.rotation = shift
            val cs2 = CharArray(i)
            System.arraycopy(cs1, 0, cs2, 0, i)
            val dispatchDisplayHint = view.rotation
            System.arraycopy(cs2, 0, cs1, i - dispatchDisplayHint, dispatchDisplayHint)
            val dispatchDisplayHint2 = view.rotation
            System.arraycopy(cs2, dispatchDisplayHint2, cs1, 0, i - dispatchDisplayHint2)
        }

        // Reverses into a new array with cs2[k] = cs1[i - 1 - k]. The copy starts at index 1 when
        // rotorB + 11 is odd, leaving cs2[0] as the zero char, and at 0 otherwise; cs1 then points
        // to cs2.
        if (z) {
            val i2 = rotorB + 11
            rotorA = i2 % 128
            val cs2: CharArray
            if (i2 % 2 != 0) {
                cs2 = CharArray(i)
                view.index = 1
            } else {
                cs2 = CharArray(i)
                view.index = 0
            }
            while (true) {
                val index1 = view.index
                if (index1 >= i) {
                    cs1 = cs2
                    break
                }
                cs2[index1] = cs1[i - index1 - 1]
                try {
                    val args = arrayOf<Any?>(view, view)
                    val map = ReflectionCache.methods
                    var method: Any? = map[-1166800298]
                    if (method == null) {
                        val i3 = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2290
                        val i4 = (ViewConfiguration.getScrollBarSize() shr 8) + 31
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val cls = ReflectionCache.loadClass(
                            i3, i4,
                            (39643 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2 = b1
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeStringPart(b1, b2, b2.toShort(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        map[-1166800298] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        os[0] = String(cs1)
    }

    // Builds a reflective method name from the name table into os[0]
    private fun decodeStringPart(
        b1: Byte,
        b2: Byte,
        s: Short,
        os: Array<Any?>
    ) {
        // The output length is 1 - 2*s, so s must be 0 or negative. s = 0 yields one byte, 100 -
        // b2, without reading the table. s = -1 yields three bytes, each later one being the
        // previous minus nameTable at indices 4 - 3*b1 and 5 - 3*b1.
        val i = s * 2
        var i1 = 100 - b2
        var i2 = 3 - b1 * 3
        val byteArray = nameTable
        val arr = ByteArray(1 - i)
        val i3 = 0 - i
        var i4: Int
        if (byteArray == null) {
            i1 = -i1 + i3
            i4 = 0
        } else {
            i4 = 0
        }
        while (true) {
            arr[i4] = i1.toByte()
            val i5 = i4 + 1
            if (i4 == i3) {
                // Bytes are masked to 0..255 before they become Chars.
                os[0] = String(CharArray(arr.size) { (arr[it].toInt() and 0xFF).toChar() })
                return
            }
            i2++
            i1 = -byteArray!![i2] + i1
            i4 = i5
        }
    }

    /**
     * Color.blue(0) is 0, so the requested length is 52. z is false, so the reversal step does not
     * run.
     */
    private fun handleError(e: Throwable) {
        stateStep = (stateIndex + 11) % 128
        val i5 = 28 - View.resolveSize(0, 0)
        val i6 = Color.blue(0) + 52
        val i7 = 143 - ExpandableListView.getPackedPositionChild(0L)
        val os = arrayOfNulls<Any>(1)
        decodeChars(i5, i6, i7, false, "", os)
        ActionDispatcher.e(e, (os[0] as String).intern())
        stateIndex = (stateStep + 109) % 128
    }

    /**
     * handleError logs the error before either parity check below runs.
     */
    override fun invoke(p1: Throwable) {
        val i = stateIndex + 93
        stateStep = i % 128
        val i1 = i % 2
        handleError(p1)
        if (i1 == 0) {
            val i2 = 30 / 0
        }
        val i2 = stateStep + 23
        stateIndex = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
    }
}
