/*
 * Holds the thirteen nullable text fields of a payment proof record read from a JSON response
 * body, and rebuilds its JSON keys and toString labels at run time instead of keeping them as
 * literals. parse reads the body, rebuilds each key with decodeText or decodeKeyChars, looks it up
 * with optString and passes the values to the constructor. The getters, equals, hashCode and
 * toString read private backing fields while stepping shared file-level and companion counters
 * modulo 128, and several of them throw when a counter sum has a given parity. The decoders
 * resolve helper methods by reflection and keep them in ReflectionCache.methodCache under fixed
 * integer keys.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.runtime.CharCursor
import com.guard.runtime.CharDecodeState
import com.guard.runtime.KeyedCharDecoder
import com.guard.runtime.reflection.ReflectionCache

import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Byte table read by buildName; the companion init fills it through initEncodedBytes. When it is
 * null, buildName adjusts its first byte and must not read the table.
 */
private var encodedBytes: ByteArray? = null
private var key: Int = 0
/**
 * Source table for decodeChars: each entry is mapped through a reflected one-int method before len
 * chars are copied out from position params[0].
 */
private var charTable: CharArray? = null
/**
 * decodeKeyed passes mask XOR a constant to KeyedCharDecoder.decode and the raw mask to the
 * per-char reflected method, so both calls depend on the value initCharTable sets.
 */
private var mask: Long = 0L

// Counters of the obfuscated control flow; only their parity is ever tested.
private var stateA: Int = 0
/**
 * Assigned only in the companion init (to 1), since it is file-private and nothing else writes it;
 * decodeChars and decodeKeyed read it when stepping stateA, so their parity checks see stateB = 1.
 */
private var stateB: Int = 0
/**
 * Holds a value in 0..127 after every update, because each assignment takes a non-negative sum
 * modulo 128; getters that test stateC's parity therefore depend only on whether it is odd.
 */
private var stateC: Int = 0
/**
 * Like stateC, always in 0..127; the companion init leaves it at 43. Many getters throw when it is
 * even, so its parity at call time decides whether they return.
 */
private var stateD: Int = 0

/**
 * Constructor arguments are stored unchanged in the private backing fields declared below equals;
 * every public property is a read-only view of one of them, with no setters.
 */
class ResponsePaymentProofInfo(rfcIssuer: String?, issuerName: String?, rfcReceiver: String?, receiverName: String?, fiscalInvoice: String?, issueDate: String?, certificationDate: String?, rfcPac: String?, totalCfdi: String?, voucherEffect: String?, cancellationStatus: String?, validationCode: String?, status: String?) {

    /**
     * Throws NullPointerException exactly when stateC is odd, because 111 + stateC is then even.
     * Example: with stateC = 0 as the companion init leaves it, i = 111 passes, stateD becomes 111
     * and then (0 + 69) % 128 = 69 before _rfcPac is returned.
     */
    val rfcPac: String?
        get() {
            var counter = stateC
            val i = counter + 111
            stateD = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val value = _rfcPac
            counter += 69
            stateD = counter % 128
            return value
        }

    /**
     * dispatch's selector is p1 + p2, here 910670910 + (-910670909) = 1, which routes to
     * readCertificationDate; the identity hash in p3 has no effect on the route.
     */
    val certificationDate: String?
        get() = dispatch(arrayOf<Any?>(this), 910670910, -910670909, System.identityHashCode(this)) as String?
    val rfcIssuer: String?
        get() {
            // Never throws; it sets stateC to (stateD + 93) % 128 and stateD to that plus 9,
            // modulo 128. From stateD = 43, stateC becomes 8 and stateD 17.
            val i = (stateD + 93) % 128
            stateC = i
            val value = _rfcIssuer
            stateD = (i + 9) % 128
            return value
        }
    /**
     * Both this and receiverName go through dispatch: 571723287 + (-571723287) = 0 reaches
     * readRfcReceiver, and -1109358139 + 1109358141 = 2 reaches readReceiverName.
     */
    val rfcReceiver: String?
        get() = dispatch(arrayOf<Any?>(this), 571723287, -571723287, System.identityHashCode(this)) as String?
    val receiverName: String?
        get() = dispatch(arrayOf<Any?>(this), -1109358139, 1109358141, System.identityHashCode(this)) as String?
    val totalCfdi: String?
        get() {
            // next is (stateD + 117) % 128 + 107, which is even exactly when stateD is even, so
            // ArithmeticException is thrown then. From stateD = 43: i = 32, next = 139, odd, so
            // the value is returned and stateD becomes 11.
            val i = (stateD + 117) % 128
            stateC = i
            val value = _totalCfdi
            val next = i + 107
            stateD = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

    val cancellationStatus: String?
        get() {
            // Never throws; it only moves stateC to (stateD + 103) % 128 before returning the
            // field.
            val i = stateD
            val value = _cancellationStatus
            stateC = (i + 103) % 128
            return value
        }
    val issuerName: String?
        get() {
            // next = (stateC + 47) % 128 + 65 is odd exactly when stateC is odd, which throws
            // NullPointerException. From stateC = 0: i = 47, next = 112, even, so it returns and
            // stateC becomes 112.
            val i = (stateC + 47) % 128
            stateD = i
            val value = _issuerName
            val next = i + 65
            stateC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }
    val fiscalInvoice: String?
        get() {
            // stateD + 27 is odd exactly when stateD is even, and that case throws
            // ArithmeticException. From stateD = 43 the sum is 70, so the field is returned and
            // stateC becomes 70.
            val i = stateD + 27
            stateC = i % 128
            if (i % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return _fiscalInvoice
        }
    val voucherEffect: String?
        get() {
            // Never throws; like cancellationStatus it only steps stateC, here by 69 modulo 128.
            val i = stateD
            val value = _voucherEffect
            stateC = (i + 69) % 128
            return value
        }
    val issueDate: String?
        get() {
            // stateD + 59 is odd exactly when stateD is even, which throws NullPointerException.
            // From stateD = 43 the sum is 102, so stateC becomes 102 and the value is returned.
            val i = stateD
            val value = _issueDate
            val next = i + 59
            stateC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }
    val validationCode: String?
        get() {
            // Throws exactly when stateC is odd: then i is even and the first check fires; when
            // stateC is even, i is odd, so next = i % 128 + 25 is even and the second check
            // passes. From stateC = 0: i = 117, next = 142, stateC ends at 14.
            val i = stateC + 117
            var next = i % 128
            stateD = next
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val value = _validationCode
            next += 25
            stateC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }
    val status: String?
        get() {
            // next = (stateD + 113) % 128 + 103 is even exactly when stateD is even, which throws.
            // From stateD = 43: i = 28, next = 131, so it returns and stateD becomes 3.
            val i = (stateD + 113) % 128
            stateC = i
            val value = _status
            val next = i + 103
            stateD = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

	/**
	 * Its init block runs when the class is initialised, before any instance or static member is
	 * used, so all tables and counters below are set before the getters or parse first run.
	 */
	companion object {

        /**
         * Byte table read by buildKeyName from index k * 2 + 4 onward; its size also feeds the
         * first method-name lookup in decodeText.
         */
        private var keyEncodedBytes: ByteArray? = null
        /**
         * Ends at 217 after the companion init, because initKeyEncodedBytes runs after the keySeed
         * = 0 line; decodeText masks it with 0x2f, and 217 and 0x2f is 9.
         */
        private var keySeed: Int = 0
        /**
         * keyStateA and keyStateB are stepped modulo 128 by decodeText and decodeKeyChars; no
         * shown result depends on their values.
         */
        private var keyStateA: Int = 0
        private var keyStateB: Int = 0
        /**
         * Assigned only in the companion init (to 0), so parse's closing check always computes 0 +
         * 87 = 87, an odd sum, and never throws.
         */
        private var keyStateC: Int = 0
        private var keyStateD: Int = 0
        /**
         * decodeText XORs every intermediate long with longKey XOR a second constant, so both
         * values together form the mask applied to each char.
         */
        private var longKey: Long = 0L
        /**
         * Source table for decodeKeyChars, mapped entry by entry through a reflected method before
         * len chars are copied from position params[0].
         */
        private var chars: CharArray? = null

        /**
         * Order matters: the table setters run first, then the counters are reset, and
         * initKeyEncodedBytes must follow keySeed = 0 so that 217 is the value kept.
         */
        init {
            initEncodedBytes()
            stateA = 0
            stateB = 1
            stateC = 0
            stateD = 1
            initCharTable()
            keySeed = 0
            initKeyEncodedBytes()
            keyStateA = 0
            keyStateB = 1
            keyStateC = 0
            keyStateD = 1
            longKey = -6717892437570704964L
            chars = charArrayOf()
            // With stateC just set to 0, i = 43 is odd, so this check never throws; it leaves
            // stateD = 43, the starting state that the worked examples in the getters use.
            val i = stateC + 43
            stateD = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initEncodedBytes() {
            // Called from the companion init before the counters are reset; key is assigned here
            // alongside the table.
            encodedBytes = byteArrayOf()
            key = 209
        }

        @JvmStatic
        fun initCharTable() {
            charTable = charArrayOf()
            // Sets the mask that decodeKeyed combines with its fixed constant; changing it changes
            // every label decodeKeyed produces.
            mask = 2081590317780896866L
        }

        fun initKeyEncodedBytes() {
            keyEncodedBytes = byteArrayOf()
            // Runs after the init's keySeed = 0, so 217 is the seed that decodeText later masks to
            // 9.
            keySeed = 217
        }

        // Routes to one of the field readers depending on the selector computed from the arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, p1: Int, p2: Int, p3: Int): Any? {
            // Only p1 and p2 decide the route: each bit of the three bitwise terms below sums to
            // minus the matching bits of p1 + p2, so they cancel the extra multiple and leave p1 +
            // p2.
            val notP1 = p1.inv()
            val notP2 = p2.inv()
            val notP1OrP3 = (p1 or p3).inv()
            // selector equals p1 + p2 with Int wraparound for any p3. Checked per bit: the -880
            // and 880 terms total -880 * (p1 + p2), so 881 * (p1 + p2) minus that leaves p1 + p2.
            // Example: 910670910 and -910670909 give 1.
            val selector = p1 * 881 + p2 * 881 +
                    ((notP2 or p3).inv() or ((notP1 or notP2).inv() or (notP1 or p3).inv())) * -880 +
                    (p2 or (notP1 or p3.inv()).inv() or notP1OrP3) * -880 +
                    notP1OrP3 * 880
            // 1 goes to readCertificationDate, 2 to readReceiverName, and every other sum,
            // including the 0 that rfcReceiver passes, to readRfcReceiver.
            return if (selector != 1) {
                if (selector != 2) readRfcReceiver(args) else readReceiverName(args)
            } else {
                readCertificationDate(args)
            }
        }

        private fun readRfcReceiver(args: Array<Any?>): Any? {
            // args[0] must be a ResponsePaymentProofInfo or the cast throws ClassCastException.
            // The field is read before the checks, but is returned only if both pass.
            val info = args[0] as ResponsePaymentProofInfo
            val i = stateD + 99
            var next = i % 128
            stateC = next
            val parity = i % 2
            val value = info._rfcReceiver
            // Throws exactly when stateD is even: then i is odd and this check fires; otherwise i
            // is even, next = i % 128 + 19 is odd and the second check passes. From stateD = 43: i
            // = 142, stateC = 14, next = 33.
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            next += 19
            stateD = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        private fun readReceiverName(args: Array<Any?>): Any? {
            // Throws ArithmeticException exactly when stateD is even, because stateD + 41 is then
            // odd; from stateD = 43 the sum 84 passes and stateC becomes 84.
            val info = args[0] as ResponsePaymentProofInfo
            val i = stateD + 41
            stateC = i % 128
            val parity = i % 2
            val value = info._receiverName
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        private fun readCertificationDate(args: Array<Any?>): Any? {
            val info = args[0] as ResponsePaymentProofInfo
            // next = (stateD + 71) % 128 + 45 is even exactly when stateD is even, which throws.
            // From stateD = 43: i = 114, next = 159, stateD becomes 31 and the value is returned.
            val i = (stateD + 71) % 128
            stateC = i
            val value = info._certificationDate
            val next = i + 45
            stateD = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        // Decodes an obfuscated JSON key; the result is stored in out[0].
        private fun decodeText(text: String?, seed: Int, out: Array<Any?>) {
            // Two passes over the input: the first turns each char into a masked long through a
            // reflected three-argument method, the second narrows each long to a char and builds
            // the string.
            keyStateA = (keyStateB + 55) % 128
            val chs = (if (text != null) text.toCharArray() else text) as CharArray?
            val data = CharDecodeState()
            data.key = seed
            // A null text leaves chs null and this throws NullPointerException, so callers must
            // pass a non-null string; an empty one skips both loops.
            val length = chs!!.size
            val dst = LongArray(length)
            // data.index is never incremented in this method; each loop ends only because the
            // reflected step call, which receives data twice, advances it.
            data.index = 0
            while (true) {
                val n = data.index
                if (n >= chs.size) {
                    break
                }
                val c = chs[n]
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = data
                    args[1] = data
                    args[0] = c.code
                    // Each reflected method is resolved once per cache key: on a miss the class is
                    // loaded from three computed arguments, the name is built by buildKeyName, and
                    // the Method is stored under -962462024 for later calls.
                    val cache = ReflectionCache.methodCache
                    var method = cache[-962462024]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            937 - ImageFormat.getBitsPerPixel(0),
                            View.MeasureSpec.getSize(0) + 43,
                            (54622 - View.combineMeasuredStates(0, 0)).toChar()
                        ) as Class<*>
                        // The first argument is the key table's size narrowed to a byte and the
                        // name offset is 4 less, so the method name depends on the table's length.
                        val b = keyEncodedBytes!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        buildKeyName(b, b1.toInt(), b1, nameOut)
                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[-962462024] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures in InvocationTargetException; rethrowing
                    // the cause lets callers see the helper's own exception, falling back to the
                    // caught one when there is no cause.
                    throw e.cause ?: e
                }
                // The char's long result is masked with both constants on every position, so the
                // first loop's output depends on longKey as well as the seed in data.key.
                dst[n] = value xor (longKey xor 0x4ecb6a85665d8a6cL)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = data
                    args[0] = data
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1961731473]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            1072 - TextUtils.lastIndexOf("", '0', 0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 34,
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        ) as Class<*>
                        // With keySeed 217 this byte is 217 and 0x2f = 9, and the offset argument
                        // is 0, so this lookup builds its name from different inputs than the one
                        // above.
                        val b = (keySeed and 0x2f).toByte()
                        val b1: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildKeyName(b, b1.toInt(), b1, nameOut)
                        method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass restarts at index 0 and relies on the same reflected step call to
            // advance data.index through all length positions.
            val dst2 = CharArray(length)
            data.index = 0
            keyStateB = (keyStateA + 121) % 128
            while (true) {
                val n = data.index
                if (n >= chs.size) {
                    out[0] = String(dst2)
                    return
                }
                // toInt().toChar() keeps only the low 16 bits of each masked long, so higher bits
                // left by the XOR do not reach the string.
                dst2[n] = dst[n].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = data
                    args[0] = data
                    val cache = ReflectionCache.methodCache
                    // Uses the same cache key -1961731473 and the same name inputs as the first
                    // loop's step call, so both loops resolve the same method name.
                    var method = cache[-1961731473]
                    if (method == null) {
                        val realtime = SystemClock.elapsedRealtime()
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val type = ReflectionCache.loadClass(
                            1074 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 33,
                            KeyEvent.normalizeMetaState(0).toChar()
                        ) as Class<*>
                        val b = (keySeed and 0x2f).toByte()
                        val b1: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildKeyName(b, b1.toInt(), b1, nameOut)
                        method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The counter step comes after the reflected call, so an exception from the helper
                // leaves keyStateA unchanged for that position.
                keyStateA = (keyStateB + 77) % 128
            }
        }

        // Decodes an obfuscated JSON key from the companion's char table; the result is stored in out[0].
        private fun decodeKeyChars(params: IntArray, text: String?, reverse: Boolean, out: Array<Any?>) {
            // Pipeline order: map the table, copy a slice, chain each char with the previous
            // output when text is given, rotate, optionally reverse, then subtract an offset;
            // changing the order changes the result.
            var raw: Any? = text
            if (text != null) {
                keyStateA = (keyStateB + 63) % 128
                raw = text.toByteArray(charset(""))
            }
            val bs = raw as ByteArray?
            val cursor = CharCursor()
            // params holds, in order, the slice start in the table, the slice length, a value
            // subtracted from each char, and a rotation count.
            val destPos = params[0]
            val len = params[1]
            val offset = params[2]
            val shift = params[3]
            // When chars is non-null, every entry, not just the slice, is mapped through the
            // reflected one-int method into a fresh array, so the companion table itself is never
            // modified.
            var table = chars
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                for (n in 0 until size) {
                    val c = table[n]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[2145692557]
                        if (method == null) {
                            val classId = 2418 - TextUtils.lastIndexOf("", '0', 0)
                            val nameLength = (ViewConfiguration.getTapTimeout() shr 16) + 20
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                classId,
                                nameLength,
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                            ) as Class<*>
                            val b: Byte = 2
                            val b1 = (b - 2).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            buildKeyName(b, b1.toInt(), b1, nameOut)
                            method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[n] = value
                }
                table = decodedTable
            }
            var d = CharArray(len)
            // Copies len chars starting at destPos; destPos + len must not exceed the table size
            // or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(table, destPos, d, 0, len)
            if (bs != null) {
                val dest = CharArray(len)
                cursor.index = 0
                var k = '\u0000'
                while (true) {
                    val l = cursor.index
                    if (l >= len) {
                        break
                    }
                    keyStateB = (keyStateA + 69) % 128
                    // A byte equal to 1 selects the method under key -1005336607, any other byte
                    // the one under -223392856; both take the char code and the previous output
                    // code.
                    if (bs[l].toInt() == 1) {
                        val c = d[l]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = k.code
                            args[0] = c.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 2235,
                                    19 - Color.argb(0, 0, 0, 0),
                                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                ) as Class<*>
                                val b: Byte = 3
                                val b1 = (b - 3).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildKeyName(b, b1.toInt(), b1, nameOut)
                                val name = nameOut[0] as String
                                val paramTypes = arrayOfNulls<Class<*>>(2)
                                paramTypes[0] = Int::class.javaPrimitiveType
                                paramTypes[1] = paramTypes[0]
                                method = type.getMethod(name, *paramTypes)
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        dest[l] = value
                    } else {
                        val c = d[l]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = k.code
                            args[0] = c.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    368 - (KeyEvent.getMaxKeyCode() shr 16),
                                    ExpandableListView.getPackedPositionGroup(0L) + 18,
                                    Color.red(0).toChar()
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                val nameOut = arrayOfNulls<Any>(1)
                                buildKeyName(b, b1.toInt(), b1, nameOut)
                                val name = nameOut[0] as String
                                val paramTypes = arrayOfNulls<Class<*>>(2)
                                paramTypes[0] = Int::class.javaPrimitiveType
                                paramTypes[1] = paramTypes[0]
                                method = type.getMethod(name, *paramTypes)
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        dest[l] = value
                        keyStateA = (keyStateB + 75) % 128
                    }
                    // k takes the char just written, which is the chaining input for the next
                    // position.
                    k = dest[cursor.index]
                    // Only this reflected call moves cursor.index forward; the loop has no other
                    // increment.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                Drawable.resolveOpacity(0, 0) + 142,
                                44 - View.MeasureSpec.getSize(0),
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    keyStateA = (keyStateB + 33) % 128
                }
                d = dest
            }

            // Rotates left by shift: with len 5 and shift 2, "abcde" is copied aside, its first
            // two chars go to the end and the rest to the front, giving "cdeab"; shift must not
            // exceed len.
            var next = 0
            if (shift > 0) {
                val dest = CharArray(len)
                System.arraycopy(d, 0, dest, 0, len)
                System.arraycopy(dest, 0, d, len - shift, shift)
                System.arraycopy(dest, shift, d, 0, len - shift)
            }
            // Writes the chars back to front, so "cdeab" becomes "baedc"; the rotation above
            // always happens first.
            if (reverse) {
                val dst = CharArray(len)
                while (true) {
                    cursor.index = next
                    val m = cursor.index
                    if (m >= len) {
                        break
                    }
                    keyStateB = (keyStateA + 57) % 128
                    dst[m] = d[len - m - 1]
                    next = m + 1
                }
                keyStateA = (keyStateB + 29) % 128
                d = dst
            }
            // Subtracts params[2], the same value as offset, from every char code: with offset 3,
            // 'd' (100) becomes 'a' (97). Codes below the offset wrap around in toChar.
            if (offset > 0) {
                var m = 0
                while (true) {
                    cursor.index = m
                    val idx = cursor.index
                    if (idx >= len) {
                        break
                    }
                    keyStateB = (keyStateA + 113) % 128
                    d[idx] = (d[idx].code - params[2]).toChar()
                    m = idx + 1
                }
            }
            // The finished chars become the result in out[0]; callers intern it before using it as
            // a JSON key.
            out[0] = String(d)
        }

        // Builds a reflective method name from the companion's encoded byte table.
        private fun buildKeyName(length: Byte, k: Int, s: Byte, out: Array<Any?>) {
            // Each output byte after the first is the previous one minus the next table byte,
            // reading from index k * 2 + 4. Example: with s = 0, n and end are 0, so the name is
            // the single byte length + 107 and the table is not read.
            val n = s * 3
            var index = k * 2 + 4
            var c = length + 107
            val name = keyEncodedBytes
            val tmp = ByteArray(1 - n)
            val end = 0 - n
            var i = 0
            // When the table is null, the first byte becomes index - c and index moves on; only a
            // one-byte name (s = 0) then stops before the loop reads the table.
            if (name == null) {
                c = -c + index++
            }
            // The loop writes first and checks afterwards, so it always emits at least one byte
            // and stops when i reaches end, giving end + 1 bytes.
            while (true) {
                tmp[i] = c.toByte()
                if (i == end) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value, so the
                    // wraparound from toByte survives as a code modulo 256.
                    out[0] = String(tmp, Charsets.ISO_8859_1)
                    return
                }
                i++
                val b = name!![index]
                index++
                c = -b + c
            }
        }

        @JvmStatic
        fun parse(body: ResponseBody): ResponsePaymentProofInfo {
            // body.string() reads and closes the whole body, so a ResponseBody can be parsed only
            // once; a body that is not a JSON object makes JSONObject throw JSONException.
            val obj = JSONObject(body.string())
            val rfcIssuerKey = arrayOfNulls<Any>(1)
            decodeText("", (ViewConfiguration.getTouchSlop() shr 8) + 59077, rfcIssuerKey)
            // optString returns an empty string for a missing key, so a missing field becomes
            // empty text rather than null in the new object.
            val rfcIssuer = obj.optString((rfcIssuerKey[0] as String).intern())
            val uptime = SystemClock.uptimeMillis()
            val issuerNameKey = arrayOfNulls<Any>(1)
            decodeText("", (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 46020, issuerNameKey)
            val issuerName = obj.optString((issuerNameKey[0] as String).intern())
            val rfcReceiverSeed = 40529 - ExpandableListView.getPackedPositionType(0L)
            val rfcReceiverKey = arrayOfNulls<Any>(1)
            decodeText("", rfcReceiverSeed, rfcReceiverKey)
            val rfcReceiver = obj.optString((rfcReceiverKey[0] as String).intern())
            val receiverNameSeed = 36319 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val receiverNameKey = arrayOfNulls<Any>(1)
            decodeText("", receiverNameSeed, receiverNameKey)
            val receiverName = obj.optString((receiverNameKey[0] as String).intern())
            val fiscalInvoiceSeed = View.resolveSize(0, 0) + 11171
            val fiscalInvoiceKey = arrayOfNulls<Any>(1)
            decodeText("", fiscalInvoiceSeed, fiscalInvoiceKey)
            val fiscalInvoice = obj.optString((fiscalInvoiceKey[0] as String).intern())
            val issueDateSeed = TextUtils.lastIndexOf("", '0') + 224
            val issueDateKey = arrayOfNulls<Any>(1)
            decodeText("", issueDateSeed, issueDateKey)
            val issueDate = obj.optString((issueDateKey[0] as String).intern())
            val certificationDateKey = arrayOfNulls<Any>(1)
            // Three keys, for certificationDate, totalCfdi and cancellationStatus, come from
            // decodeKeyChars; the other ten use decodeText with a seed that mixes a constant with
            // a platform call.
            decodeKeyChars(intArrayOf(), "", false, certificationDateKey)
            val certificationDate = obj.optString((certificationDateKey[0] as String).intern())
            val rfcPacSeed = 49711 - TextUtils.getTrimmedLength("")
            val rfcPacKey = arrayOfNulls<Any>(1)
            decodeText("", rfcPacSeed, rfcPacKey)
            val rfcPac = obj.optString((rfcPacKey[0] as String).intern())
            val totalCfdiKey = arrayOfNulls<Any>(1)
            decodeKeyChars(intArrayOf(), "", true, totalCfdiKey)
            val totalCfdi = obj.optString((totalCfdiKey[0] as String).intern())
            val voucherEffectSeed = MotionEvent.axisFromString("") + 22740
            val voucherEffectKey = arrayOfNulls<Any>(1)
            decodeText("", voucherEffectSeed, voucherEffectKey)
            val voucherEffect = obj.optString((voucherEffectKey[0] as String).intern())
            val cancellationStatusKey = arrayOfNulls<Any>(1)
            decodeKeyChars(intArrayOf(), "", false, cancellationStatusKey)
            val cancellationStatus = obj.optString((cancellationStatusKey[0] as String).intern())
            val nanos = SystemClock.elapsedRealtimeNanos()
            val validationCodeSeed = 18200 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
            val validationCodeKey = arrayOfNulls<Any>(1)
            decodeText("", validationCodeSeed, validationCodeKey)
            val validationCode = obj.optString((validationCodeKey[0] as String).intern())
            val statusSeed = Color.green(0) + 35573
            val statusKey = arrayOfNulls<Any>(1)
            decodeText("", statusSeed, statusKey)
            val status = obj.optString((statusKey[0] as String).intern())
            // Values are passed by name, so the constructor's parameter order does not matter
            // here; each goes straight into its backing field.
            return ResponsePaymentProofInfo(
                rfcIssuer = rfcIssuer,
                issuerName = issuerName,
                rfcReceiver = rfcReceiver,
                receiverName = receiverName,
                fiscalInvoice = fiscalInvoice,
                issueDate = issueDate,
                certificationDate = certificationDate,
                rfcPac = rfcPac,
                totalCfdi = totalCfdi,
                voucherEffect = voucherEffect,
                cancellationStatus = cancellationStatus,
                validationCode = validationCode,
                status = status
            ).also {
                // keyStateC is only ever 0, so i is 87, keyStateD becomes 87 and the check passes;
                // the object is returned unchanged by also.
                val i = keyStateC + 87
                keyStateD = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Identity short-circuits first; any other type returns false, so equality never spans
        // classes.
        if (this === other) return true

        if (other !is ResponsePaymentProofInfo) return false

        // Compares the thirteen backing fields with Kotlin's null-aware != in declaration order
        // and stops at the first field that differs; two objects that match in all of them are
        // equal.
        if (_rfcIssuer != other._rfcIssuer) {
            stateC = (stateD + 119) % 128
            return ((stateD + 119) % 2 != 0)
        }
        if (_issuerName != other._issuerName) return false
        if (_rfcReceiver != other._rfcReceiver) return false
        if (_receiverName != other._receiverName) {
            stateD = (stateC + 21) % 128
            return ((stateC + 21) % 2 == 0)
        }
        if (_fiscalInvoice != other._fiscalInvoice) {
            val i = stateC + 27
            stateD = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        if (_issueDate != other._issueDate) return false
        if (_certificationDate != other._certificationDate) {
            stateC = (stateD + 103) % 128
            return ((stateD + 103) % 2 != 0)
        }
        if (_rfcPac != other._rfcPac) return false
        if (_totalCfdi != other._totalCfdi) {
            stateC = (stateD + 77) % 128
            return ((stateD + 77) % 2 != 0)
        }
        if (_voucherEffect != other._voucherEffect) return false
        if (_cancellationStatus != other._cancellationStatus) {
            val i = stateC + 61
            stateD = i % 128
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return false
        }
        if (_validationCode != other._validationCode) {
            stateC = (stateD + 99) % 128
            return false
        }
        if (_status != other._status) {
            stateC = (stateD + 21) % 128
            return false
        }

        return true
    }
    /**
     * These initializers run during construction even though they follow the methods in the
     * source, so the fields are set before any getter can run on the new object.
     */
    private val _rfcIssuer: String? = rfcIssuer
    private val _issuerName: String? = issuerName
    private val _rfcReceiver: String? = rfcReceiver
    private val _receiverName: String? = receiverName
    private val _fiscalInvoice: String? = fiscalInvoice
    private val _issueDate: String? = issueDate
    private val _certificationDate: String? = certificationDate
    private val _rfcPac: String? = rfcPac
    private val _totalCfdi: String? = totalCfdi
    private val _voucherEffect: String? = voucherEffect
    private val _cancellationStatus: String? = cancellationStatus
    private val _validationCode: String? = validationCode
    private val _status: String? = status

    override fun hashCode(): Int {
        // Throws NullPointerException exactly when stateC is odd; past this check stateC is even
        // and stateD odd, which fixes the outcome of the null-field branches below.
        val i = stateC + 115
        stateD = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val rfcIssuer = _rfcIssuer
        var statusHash = 0
        val result1 = (if (rfcIssuer == null) 0 else rfcIssuer.hashCode()) * 31
        val issuerName = _issuerName
        var rfcReceiverHash = 1
        val issuerNameHash: Int
        // With stateC even after the first check, j = stateC + 21 is odd, so a null issuerName
        // contributes 0, like every other null field.
        if (issuerName == null) {
            val j = stateC + 21
            stateD = j % 128
            issuerNameHash = if (j % 2 == 0) 1 else 0
        } else {
            issuerNameHash = issuerName.hashCode()
        }
        // Each step adds one field's hash and multiplies by 31 with Int wraparound, in declaration
        // order. Example: all fields null except status "a" gives 97; rfcIssuer "a" alone gives 97
        // * 31^12 modulo 2^32.
        val result2 = (result1 + issuerNameHash) * 31
        val rfcReceiver = _rfcReceiver
        // stateD is odd here, set from an odd i or left odd by the issuerName branch, so j =
        // stateD + 51 is even and a null rfcReceiver also contributes 0.
        if (rfcReceiver == null) {
            val j = stateD + 51
            stateC = j % 128
            if (j % 2 == 0) {
                rfcReceiverHash = 0
            }
        } else {
            rfcReceiverHash = rfcReceiver.hashCode()
        }
        val result3 = (result2 + rfcReceiverHash) * 31
        val receiverName = _receiverName
        val result4 = (result3 + (if (receiverName == null) 0 else receiverName.hashCode())) * 31
        val fiscalInvoice = _fiscalInvoice
        val fiscalInvoiceHash: Int
        if (fiscalInvoice == null) {
            stateD = (stateC + 17) % 128
            fiscalInvoiceHash = 0
        } else {
            fiscalInvoiceHash = fiscalInvoice.hashCode()
        }
        val result5 = (result4 + fiscalInvoiceHash) * 31
        val issueDate = _issueDate
        val issueDateHash: Int
        if (issueDate == null) {
            issueDateHash = 0
        } else {
            issueDateHash = issueDate.hashCode()
            stateD = (stateC + 95) % 128
        }
        val result6 = (result5 + issueDateHash) * 31
        val certificationDate = _certificationDate
        val result7 = (result6 + (if (certificationDate == null) 0 else certificationDate.hashCode())) * 31
        val rfcPac = _rfcPac
        val rfcPacHash: Int
        if (rfcPac == null) {
            stateD = (stateC + 41) % 128
            rfcPacHash = 0
        } else {
            rfcPacHash = rfcPac.hashCode()
        }
        val result8 = (result7 + rfcPacHash) * 31
        val totalCfdi = _totalCfdi
        val result9 = (result8 + (if (totalCfdi == null) 0 else totalCfdi.hashCode())) * 31
        val voucherEffect = _voucherEffect
        val result10 = (result9 + (if (voucherEffect == null) 0 else voucherEffect.hashCode())) * 31
        val cancellationStatus = _cancellationStatus
        val result11 = (result10 + (if (cancellationStatus == null) 0 else cancellationStatus.hashCode())) * 31
        val validationCode = _validationCode
        val result12 = (result11 + (if (validationCode == null) 0 else validationCode.hashCode())) * 31
        val status = _status
        if (status == null) {
            stateD = (stateC + 95) % 128
        } else {
            statusHash = status.hashCode()
        }

        // The last field is added without the final * 31, matching the fold's usual shape, so
        // equal field values always give the same hash.
        return result12 + statusHash
    }

    override fun toString(): String {
        val rfcIssuer = _rfcIssuer
        val issuerName = _issuerName
        val rfcReceiver = _rfcReceiver
        val receiverName = _receiverName
        val fiscalInvoice = _fiscalInvoice
        val issueDate = _issueDate
        val certificationDate = _certificationDate
        val rfcPac = _rfcPac
        val totalCfdi = _totalCfdi
        val voucherEffect = _voucherEffect
        val cancellationStatus = _cancellationStatus
        val validationCode = _validationCode
        val status = _status
        // Starts with capacity 418 only to avoid regrowth; the builder grows past it if the values
        // are longer. Labels are rebuilt on every call, in field order, with a closing label last.
        val text = StringBuilder(418).apply {
            val rfcIssuerLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), rfcIssuerLabel)
            // StringBuilder.append of a null String writes the text "null", so null fields still
            // appear in the output.
            append((rfcIssuerLabel[0] as String).intern()).append(rfcIssuer)
            val issuerNameLabel = arrayOfNulls<Any>(1)
            decodeChars("", false, intArrayOf(), issuerNameLabel)
            append((issuerNameLabel[0] as String).intern()).append(issuerName)
            val rfcReceiverLabel = arrayOfNulls<Any>(1)
            decodeChars("", false, intArrayOf(), rfcReceiverLabel)
            append((rfcReceiverLabel[0] as String).intern()).append(rfcReceiver)
            val receiverNameSeed = -TextUtils.indexOf("", '0', 0)
            val receiverNameLabel = arrayOfNulls<Any>(1)
            // Three labels, for receiverName, fiscalInvoice and validationCode, come from
            // decodeKeyed; the other eleven, the closing one included, come from decodeChars.
            decodeKeyed("", receiverNameSeed, receiverNameLabel)
            append((receiverNameLabel[0] as String).intern()).append(receiverName)
            val fiscalInvoiceSeed = 1 - View.MeasureSpec.getMode(0)
            val fiscalInvoiceLabel = arrayOfNulls<Any>(1)
            decodeKeyed("", fiscalInvoiceSeed, fiscalInvoiceLabel)
            append((fiscalInvoiceLabel[0] as String).intern()).append(fiscalInvoice)
            val issueDateLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), issueDateLabel)
            append((issueDateLabel[0] as String).intern()).append(issueDate)
            val certificationDateLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), certificationDateLabel)
            append((certificationDateLabel[0] as String).intern()).append(certificationDate)
            val rfcPacLabel = arrayOfNulls<Any>(1)
            decodeChars("", false, intArrayOf(), rfcPacLabel)
            append((rfcPacLabel[0] as String).intern()).append(rfcPac)
            val totalCfdiLabel = arrayOfNulls<Any>(1)
            decodeChars("", false, intArrayOf(), totalCfdiLabel)
            append((totalCfdiLabel[0] as String).intern()).append(totalCfdi)
            val voucherEffectLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), voucherEffectLabel)
            append((voucherEffectLabel[0] as String).intern()).append(voucherEffect)
            val cancellationStatusLabel = arrayOfNulls<Any>(1)
            decodeChars("", false, intArrayOf(), cancellationStatusLabel)
            append((cancellationStatusLabel[0] as String).intern()).append(cancellationStatus)
            val validationCodeSeed = 1 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val validationCodeLabel = arrayOfNulls<Any>(1)
            decodeKeyed("", validationCodeSeed, validationCodeLabel)
            append((validationCodeLabel[0] as String).intern()).append(validationCode)
            val statusLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), statusLabel)
            append((statusLabel[0] as String).intern()).append(status)
            val closingLabel = arrayOfNulls<Any>(1)
            decodeChars("", true, intArrayOf(), closingLabel)
            append((closingLabel[0] as String).intern())
        }.toString()
        // The string is fully built before this check; when stateD is even, stateD + 21 is odd and
        // NullPointerException is thrown instead of returning it.
        val i = stateD + 21
        stateC = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

}

// Decodes an obfuscated label from the char table; the result is stored in out[0].
private fun decodeChars(text: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
    // Same pipeline as decodeKeyChars, but over charTable, with names from buildName and counters
    // stateA and stateB.
    var raw: Any? = text
    // stateB is always 1 here, so i is 62, stateA becomes 62 and the ArithmeticException branch is
    // not taken.
    val i = stateB + 61
    stateA = i % 128
    if (i % 2 != 0) {
        throw ArithmeticException("/ by zero")
    } else if (text != null) {
        raw = text.toByteArray(charset(""))
    }
    val bs = raw as ByteArray?
    val data = CharCursor()
    val destPos = params[0]
    val len = params[1]
    val offset = params[2]
    val shift = params[3]

    // Each charTable entry is mapped into a new array, so the file-level table keeps its original
    // contents across calls.
    var table = charTable
    if (table != null) {
        val size = table.size
        val decodedTable = CharArray(size)
        for (n in 0 until size) {
            val c = table[n]
            val value = try {
                val args = arrayOf<Any?>(c.code)
                val cache = ReflectionCache.methodCache
                var method = cache[2145692557]
                if (method == null) {
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val cpuTime2 = android.os.Process.getElapsedCpuTime()
                    val minVolume = AudioTrack.getMinVolume()
                    val type = ReflectionCache.loadClass(
                        (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 2418,
                        (if (cpuTime2 < 0L) -1 else if (cpuTime2 == 0L) 0 else 1) + 19,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                    ) as Class<*>
                    val b: Byte = -1
                    val b1 = (b + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildName(b, b1.toInt(), (b1 + 1).toByte().toShort(), nameOut)
                    method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache[2145692557] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodedTable[n] = value
        }
        table = decodedTable
    }

    var d = CharArray(len)
    // Copies the slice from params[0] of length params[1]; a range past the table's end makes
    // arraycopy throw.
    System.arraycopy(table, destPos, d, 0, len)
    if (bs != null) {
        val dest = CharArray(len)
        data.index = 0
        var k = '\u0000'
        while (true) {
            val l = data.index
            if (l >= len) {
                d = dest
                break
            }
            // A byte equal to 1 takes the method under key -1005336607, any other byte the one
            // under -223392856, both fed the char code and the previous output in k.
            if (bs[l].toInt() == 1) {
                stateA = (stateB + 27) % 128
                val c = d[l]
                val value = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = k.code
                    args[0] = c.code
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1005336607]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            2234 - TextUtils.indexOf("", ""),
                            19 - Color.alpha(0),
                            Color.blue(0).toChar()
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(b, b1.toInt(), b1.toShort(), nameOut)
                        val name = nameOut[0] as String
                        val paramTypes = arrayOfNulls<Class<*>>(2)
                        paramTypes[0] = Int::class.javaPrimitiveType
                        paramTypes[1] = paramTypes[0]
                        method = type.getMethod(name, *paramTypes)
                        cache[-1005336607] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                dest[l] = value
            } else {
                val c = d[l]
                val value = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = k.code
                    args[0] = c.code
                    val cache = ReflectionCache.methodCache
                    var method = cache[-223392856]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            368 - KeyEvent.normalizeMetaState(0),
                            TextUtils.indexOf("", "", 0, 0) + 18,
                            (48 - AndroidCharacter.getMirror('0').code).toChar()
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(b, b1.toInt(), (b1 + 3).toByte().toShort(), nameOut)
                        val name = nameOut[0] as String
                        val paramTypes = arrayOfNulls<Class<*>>(2)
                        paramTypes[0] = Int::class.javaPrimitiveType
                        paramTypes[1] = paramTypes[0]
                        method = type.getMethod(name, *paramTypes)
                        cache[-223392856] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                dest[l] = value
            }
            // k carries the char just written into the next position, so each output depends on
            // all earlier ones.
            k = dest[data.index]
            // data.index advances only inside this reflected call; the loop has no increment of
            // its own.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = data
                args[0] = data
                val cache = ReflectionCache.methodCache
                var method = cache[2023280996]
                if (method == null) {
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val nanos2 = SystemClock.elapsedRealtimeNanos()
                    method = (ReflectionCache.loadClass(
                        143 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1),
                        45 - (if (nanos2 < 0L) -1 else if (nanos2 == 0L) 0 else 1),
                        TextUtils.indexOf("", "").toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[2023280996] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    var next = 0
    // Same left rotation as decodeKeyChars: with len 5 and shift 2, "abcde" becomes "cdeab"; shift
    // must be at most len.
    if (shift > 0) {
        val dest = CharArray(len)
        System.arraycopy(d, 0, dest, 0, len)
        System.arraycopy(dest, 0, d, len - shift, shift)
        System.arraycopy(dest, shift, d, 0, len - shift)
    }
    // Reversal runs after the rotation, so "cdeab" comes out as "baedc".
    if (reverse) {
        val dst = CharArray(len)
        while (true) {
            data.index = next
            val m = data.index
            if (m >= len) {
                break
            }
            dst[m] = d[len - m - 1]
            next = m + 1
        }
        stateA = (stateB + 107) % 128
        d = dst
    }
    // Subtracts params[2] from each char code only when it is positive; with 3, 'd' becomes 'a'.
    if (offset > 0) {
        data.index = 0
        stateA = (stateB + 75) % 128
        while (true) {
            val m = data.index
            if (m >= len) {
                break
            }
            d[m] = (d[m].code - params[2]).toChar()
            data.index = m + 1
        }
    }
    // The result goes to out[0]; toString interns it and appends it before the matching field
    // value.
    out[0] = String(d)
}

// Decodes an obfuscated label with the keyed char decoder; the result is stored in out[0].
private fun decodeKeyed(text: String?, count: Int, out: Array<Any?>) {
    // With stateB fixed at 1 this is 62, so stateA becomes 62 and the ArithmeticException branch
    // is never taken.
    val i = stateB + 61
    stateA = i % 128
    val raw: Any? = if (i % 2 != 0) {
        throw ArithmeticException("/ by zero")
    } else if (text == null) {
        text
    } else {
        text.toCharArray()
    }
    val chs = raw as CharArray?
    val decoder = KeyedCharDecoder()
    // decode returns a char array whose first four chars are a prefix: the loop starts at 4, mixes
    // each later char with one of them, and the result leaves them out.
    val dst = KeyedCharDecoder.decode(mask xor 0xf966e6ff9bd6a425uL.toLong(), chs, count)
    // decoder.index advances only through the reflected call at the end of each pass, and
    // decoder.offset holds each char's position in the result.
    decoder.index = 4
    while (true) {
        val n = decoder.index
        if (n >= dst.size) {
            break
        }
        val position = n - 4
        decoder.offset = position
        // Mixes char n with prefix char n % 4: with n = 5 it uses dst[1], with n = 8 dst[0]; the
        // reflected three-long method then combines this with the position and mask.
        val mixed = (dst[n].code xor dst[n % 4].code).toLong()
        val positionValue = position.toLong()
        val currentMask = mask
        val value = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = currentMask
            args[1] = positionValue
            args[0] = mixed
            val cache = ReflectionCache.methodCache
            var method = cache[-271064439]
            if (method == null) {
                val type = ReflectionCache.loadClass(
                    TextUtils.getOffsetBefore("", 0) + 2080,
                    TextUtils.indexOf("", '0') + 20,
                    (57357 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                ) as Class<*>
                val b: Byte = -1
                val b1 = (b + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                buildName(b, b1.toInt(), (b1.toInt() or 0x2c).toByte().toShort(), nameOut)
                val name = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(3)
                val longType = Long::class.javaPrimitiveType
                paramTypes[0] = longType
                paramTypes[1] = longType
                paramTypes[2] = longType
                method = type.getMethod(name, *paramTypes)
                cache[-271064439] = method
            }
            (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        dst[n] = value
        // The step method receives decoder twice and must advance decoder.index, or this loop
        // would not end.
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = decoder
            args[0] = decoder
            val cache = ReflectionCache.methodCache
            var method = cache[-2107012578]
            if (method == null) {
                val type = ReflectionCache.loadClass(
                    1367 - View.MeasureSpec.getSize(0),
                    Drawable.resolveOpacity(0, 0) + 66,
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                ) as Class<*>
                val b: Byte = -1
                val b1 = (b + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                buildName(b, b1.toInt(), (b1.toInt() or 0x27).toByte().toShort(), nameOut)
                method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                cache[-2107012578] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Drops the four prefix chars: a 9-char array gives a 5-char label. An array shorter than 4
    // makes the count negative and the String constructor throws.
    val result = String(dst, 4, dst.size - 4)
    stateA = (stateB + 103) % 128
    out[0] = result
}

// Builds a reflective method name from the encoded byte table.
private fun buildName(length: Byte, k: Int, s: Short, out: Array<Any?>) {
    // Builds an n + 1 byte name starting at 110 - s, each later byte the previous one minus
    // encodedBytes[index] with index starting at length + 5. Every caller here passes k = 0, so
    // the single byte 110 - s is returned before the table is read.
    val name = encodedBytes
    val n = k * 3
    var index = length + 4
    var c = 110 - s
    val tmp = ByteArray(n + 1)
    var i = 0
    if (name == null) {
        c += -n
    }
    while (true) {
        // index is incremented before the end check, so the first table read happens one past
        // length + 4; with length -1, as every caller passes, that is index 4.
        tmp[i] = c.toByte()
        val next = i + 1
        index++
        if (i == n) {
            out[0] = String(tmp, Charsets.ISO_8859_1)
            return
        }
        c += -name!![index]
        i = next
    }
}
