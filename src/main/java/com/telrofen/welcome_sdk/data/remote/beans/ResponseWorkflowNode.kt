/*
 * Holds one workflow node read from a remote response: its id, creation time, node type, workflow
 * id, parent and success node links, a module wrapper and an optional module configuration.
 * parseBody reads the response body as JSON, gets each field's key text from one of the
 * companion's decoders, and builds the node. toString uses the same decoders for the label text it
 * places before each field. The decoders read tables and keys that the companion's init block sets
 * when the class loads, and they cache reflectively found helper methods in
 * ReflectionCache.methods under fixed integer keys, so later calls reuse them. equals goes through
 * dispatchEquals to compareNodes, and hashCode mixes the same eight fields.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NodeType
import com.runtime.decoder.PairDecodeState
import com.runtime.decoder.ShiftDecodeState
import com.runtime.decoder.TableDecodeState
import com.runtime.decoder.TeaDecodeState
import com.runtime.decoder.reflect.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Immutable holder: all eight constructor values are private vals. Only moduleConfiguration,
 * moduleWrapper and nodeType have getters; the other five are read only by equals, hashCode and
 * toString.
 */
class ResponseWorkflowNode(
    private val id: String,
    private val createdAt: Int,
    private val nodeType: NodeType,
    private val workflowId: String,
    private val parentNode: String,
    private val successNode: String,
    private val moduleWrapper: WorkflowModuleWrapper,
    private val moduleConfiguration: WorkflowModuleConfiguration?
) {
    /**
     * Returns null when the parsed JSON had no object under the configuration key, because
     * parseBody passes null in that case.
     */
    fun getModuleConfiguration(): WorkflowModuleConfiguration? {
        return moduleConfiguration
    }

    /**
     * The wrapper pairs the module name from the response with the flag Modules.isSupported
     * returned for it when the node was parsed.
     */
    fun getModuleWrapper(): WorkflowModuleWrapper {
        return moduleWrapper
    }

    fun getNodeType(): NodeType {
        return nodeType
    }

    /**
     * Puts this and other into one array for dispatchEquals. The two key integers and the identity
     * hash are passed along, but dispatchEquals ignores them, so the result is exactly
     * compareNodes' Boolean.
     */
    override fun equals(other: Any?): Boolean {
        return dispatchEquals(arrayOf(this, other), -1130919281, 1130919281, System.identityHashCode(this)) as Boolean
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier polynomial over the fields in declaration order, the same fields
        // compareNodes checks, so equal nodes get equal hashes. For example, if id hashes to 1 and
        // createdAt is 2, the first step gives 1 * 31 + 2 = 33, and each later field multiplies by
        // 31 again. Int overflow wraps silently, which is harmless for a hash.
        val result = ((((((id.hashCode() * 31 + createdAt) * 31
                + nodeType.hashCode()) * 31 + workflowId.hashCode()) * 31 + parentNode.hashCode())
                * 31 + successNode.hashCode()) * 31 + moduleWrapper.hashCode()) * 31
        // A null configuration adds 0, which matches compareNodes treating two null configurations
        // as equal.
        return result + (moduleConfiguration?.hashCode() ?: 0)
    }

    /**
     * Builds field values separated by decoded label text. Each decoder writes its String into
     * slot 0 of a fresh one-element array, which is then cast and interned before it is appended.
     * The capacity of 249 only presizes the builder and does not limit the output.
     */
    override fun toString(): String {
        val builder = StringBuilder(249)
        val beforeId = arrayOfNulls<Any>(1)
        // The offset argument comes from a platform call, and the same pattern of computed
        // arguments recurs for every label below. The offset is added to each source byte before
        // the table lookup.
        decodeTableString(null, "", null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), beforeId)
        builder.append((beforeId[0] as String).intern()).append(id)
        val beforeCreatedAt = arrayOfNulls<Any>(1)
        // For decodeTeaString, the second argument is how many decoded characters are kept, not
        // the input length.
        decodeTeaString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 12, beforeCreatedAt)
        builder.append((beforeCreatedAt[0] as String).intern()).append(createdAt)
        val beforeNodeType = arrayOfNulls<Any>(1)
        decodeTeaString("", (KeyEvent.getMaxKeyCode() shr 16) + 11, beforeNodeType)
        builder.append((beforeNodeType[0] as String).intern()).append(nodeType)
        val beforeWorkflowId = arrayOfNulls<Any>(1)
        decodeTeaString("", ExpandableListView.getPackedPositionGroup(0L) + 13, beforeWorkflowId)
        builder.append((beforeWorkflowId[0] as String).intern()).append(workflowId)
        val beforeParentNode = arrayOfNulls<Any>(1)
        // This label and the others pass their computed values straight through, so changing any
        // expression changes which table entries or how many characters are produced.
        decodeTeaString("", TypedValue.complexToFloat(0).compareTo(0.0f) + 13, beforeParentNode)
        builder.append((beforeParentNode[0] as String).intern()).append(parentNode)
        val beforeSuccessNode = arrayOfNulls<Any>(1)
        decodeTeaString("", 15 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), beforeSuccessNode)
        builder.append((beforeSuccessNode[0] as String).intern()).append(successNode)
        val beforeModuleWrapper = arrayOfNulls<Any>(1)
        decodeTableString(null, "", null,
                127 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L), beforeModuleWrapper)
        builder.append((beforeModuleWrapper[0] as String).intern()).append(moduleWrapper)
        val beforeModuleConfiguration = arrayOfNulls<Any>(1)
        decodeTableString(null, "", null, Color.argb(0, 0, 0, 0) + 127, beforeModuleConfiguration)
        // moduleConfiguration may be null; StringBuilder.append with a null object writes the text
        // null rather than failing.
        builder.append((beforeModuleConfiguration[0] as String).intern()).append(moduleConfiguration)
        val afterModuleConfiguration = arrayOfNulls<Any>(1)
        // The last decoded piece follows the final field and closes the string.
        decodeTableString(null, "", null, TextUtils.indexOf("", '0', 0, 0) + 128, afterModuleConfiguration)
        return builder.append((afterModuleConfiguration[0] as String).intern()).toString()
    }

    /**
     * The companion holds the shared decoder state. Every field here is private and is assigned
     * only in the init helpers below, so the decoders see the same tables and keys on every call.
     */
    companion object {
        /**
         * Delta bytes read by decodeMethodName to build reflective method names.
         */
        private var methodNameBytes: ByteArray? = null
        /**
         * Source table for decodeTableString. Each call maps it character by character into a
         * local copy, and this field stays unchanged.
         */
        private var tableChars: CharArray? = null
        /**
         * Raw key that decodeTableString passes through a reflective int method; the returned
         * value is subtracted from every table character.
         */
        private var tableKey = 0
        /**
         * Selects the char-array branch of decodeTableString, which is checked only after
         * decodeFromBytes.
         */
        private var decodeFromChars = false
        private var decodeFromBytes = false
        /**
         * The two mix keys are XORed with a 64-bit constant and truncated to 16 bits inside each
         * decodeTeaString round. The two round keys are passed unchanged to the reflective round
         * method.
         */
        private var firstMixKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var secondRoundKey = '\u0000'
        /**
         * Delta bytes for decodeCompanionMethodName. companionNameSeed is also masked with 0x1a in
         * decodePairString: 44 and 0x1a is 8.
         */
        private var companionNameBytes: ByteArray? = null
        private var companionNameSeed = 0
        /**
         * Source table for decodeShiftedString. Slices of its mapped copy become the decoded text.
         */
        private var shiftTable: CharArray? = charArrayOf()
        /**
         * Passed through the reflective mapping method to get the side length of the square
         * pairTable grid.
         */
        private var pairWidthKey = '\uc428'
        private var pairTable: CharArray? = charArrayOf()

        /**
         * Runs on class load, before toString or parseBody can use any decoder. Every decoder that
         * builds a method name depends on the byte arrays set here.
         */
        init {
            initMethodNameBytes()
            initDecoderKeys()
            initCompanionNameBytes()
        }

        /**
         * Sets both branch flags true. decodeTableString tests decodeFromBytes first, so its byte
         * branch takes precedence.
         */
        @JvmStatic
        fun initDecoderKeys() {
            tableKey = -1638656793
            decodeFromChars = true
            decodeFromBytes = true
            tableChars = charArrayOf()
            firstRoundKey = '\u5d1e'
            secondMixKey = '\u326e'
            firstMixKey = '\u4380'
            secondRoundKey = '\u62d3'
        }

        @JvmStatic
        fun initMethodNameBytes() {
            // Empty delta array. decodeMethodName reads no deltas when count is 0, and every call
            // in this class passes count 0.
            methodNameBytes = byteArrayOf()
        }

        fun initCompanionNameBytes() {
            companionNameBytes = byteArrayOf()
            companionNameSeed = 44
        }

        @JvmStatic
        fun dispatchEquals(args: Array<Any?>, key: Int, inverseKey: Int, identity: Int): Any {
            return compareNodes(args)
        }

        private fun compareNodes(args: Array<Any?>): Any {
            // args[0] must be a ResponseWorkflowNode, otherwise the cast throws
            // ClassCastException. args[1] may be anything, including null.
            val node = args[0] as ResponseWorkflowNode
            val other = args[1]
            // Reference equality short-circuits before any field comparison.
            if (node === other) {
                return true
            }
            // A non-node or null other falls through to false. Fields are then checked one by one,
            // and the first mismatch returns false.
            if (other is ResponseWorkflowNode) {
                if (node.id != other.id) {
                    return false
                }
                if (node.createdAt != other.createdAt) {
                    return false
                }
                // nodeType is compared by reference with !==, whereas the String and wrapper
                // fields below use Kotlin's != and so call equals.
                if (node.nodeType !== other.nodeType) {
                    return false
                }
                if (node.workflowId != other.workflowId) {
                    return false
                }
                if (node.parentNode != other.parentNode) {
                    return false
                }
                if (node.successNode != other.successNode) {
                    return false
                }
                if (node.moduleWrapper != other.moduleWrapper) {
                    return false
                }
                // Nullable != is null-safe: two null configurations count as equal, and null
                // against non-null does not.
                if (node.moduleConfiguration != other.moduleConfiguration) {
                    return false
                }
                return true
            }
            return false
        }

        /** Decodes text through a substitution table, reading the source backwards. */
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeTableString(chars: String?, bytes: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
            val byteData = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            val charData = chars?.toCharArray()
            // The state carries index and length to the reflectively invoked advance method. The
            // loop bodies in the first two branches never increment state.index themselves, so
            // those loops move forward only through that call.
            val state = TableDecodeState()
            // Maps each table character through a one-int reflective method into a new array. Only
            // the local variable is replaced, so tableChars keeps its contents for the next call.
            var table = tableChars
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    mapped[index] = try {
                        // Looks in the cache first. On a miss, it loads a holder class from
                        // computed arguments, builds the method name with decodeMethodName, finds
                        // a method taking one int, and stores it under the same key.
                        var method = ReflectionCache.methods[-1763363349]
                        if (method == null) {
                            val quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val holder = ReflectionCache.loadClass(quartDegrees.compareTo(0.0) + 1633,
                                    TextUtils.indexOf("", "", 0) + 19,
                                    TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-1763363349] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap the target's exception in an
                        // InvocationTargetException. Rethrowing its cause surfaces the original
                        // exception, or the caught one when there is no cause.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // Derives the subtraction key once per call from tableKey through another cached
            // one-int method.
            val key = try {
                var method = ReflectionCache.methods[-1500060959]
                if (method == null) {
                    val holder = ReflectionCache.loadClass(2214 - TextUtils.indexOf("", '0', 0),
                            19 - View.getDefaultSize(0, 0),
                            TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar()) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 2, 0, name)
                    method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[-1500060959] = method
                }
                (method as Method).invoke(null, tableKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads the source backwards: output position i takes byte length-1-i, so for three
            // bytes, position 0 reads byte 2 and position 2 reads byte 0. Each byte plus offset
            // indexes the mapped table, and key is subtracted from that character's code.
            if (decodeFromBytes) {
                val result = CharArray(byteData!!.size)
                state.length = byteData.size
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                            (table!![byteData[state.length - 1 - state.index] + offset].code - key).toChar()
                    try {
                        var advance = ReflectionCache.methods[-804549820]
                        if (advance == null) {
                            advance = (ReflectionCache.loadClass((KeyEvent.getMaxKeyCode() shr 16) + 211,
                                    41 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-804549820] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // Same backward walk over characters, except that offset is subtracted from the
            // character code before the table lookup instead of added.
            if (decodeFromChars) {
                val result = CharArray(charData!!.size)
                state.length = charData.size
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                            (table!![charData[state.length - 1 - state.index].code - offset].code - key).toChar()
                    try {
                        var advance = ReflectionCache.methods[-804549820]
                        if (advance == null) {
                            advance = (ReflectionCache.loadClass(211 - (Process.myPid() shr 22),
                                    41 - Color.argb(0, 0, 0, 0),
                                    View.combineMeasuredStates(0, 0).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-804549820] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // Last fallback reads int codes and subtracts offset like the char branch. This loop
            // advances state.index itself instead of calling the advance method.
            val result = CharArray(codes!!.size)
            state.length = codes.size
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = (table!![codes[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index = state.index + 1
            }
            out[0] = String(result)
        }

        /** Decodes text in two-character blocks with sixteen Feistel-style rounds per block. */
        private fun decodeTeaString(data: String?, length: Int, out: Array<Any?>) {
            // A null data fails at chars!! with a NullPointerException before any decoding starts.
            val chars = data?.toCharArray()
            val state = TeaDecodeState()
            val result = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            // Works on two characters at a time, reading chars[index + 1], so the input length
            // must be even or the last block reads past the end.
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // sum restarts for every block and drops by 40503 after each of the 16 rounds.
                // After the first round it is 17721, and after the second it is -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = block[1]
                    val first = block[0]
                    // Mixes the first half with sum and with firstMixKey, which is XORed with the
                    // 64-bit constant and cut to 16 bits by the Int and Char conversions.
                    val firstMix = (first.code + sum) xor
                            ((first.code shl 4) + (firstMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    // The round method takes the old second half, the mix, the shifted first half
                    // and firstRoundKey, and returns the new second half.
                    val newSecond = try {
                        var method = ReflectionCache.methods[1713805815]
                        if (method == null) {
                            val holder = ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 119,
                                    (ViewConfiguration.getTouchSlop() shr 8) + 24,
                                    (65465 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            ReflectionCache.methods[1713805815] = method
                        }
                        (method as Method).invoke(null, second.code, firstMix, firstShift, firstRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The second half is replaced before secondMix is computed, so the second step
                    // of each round uses the value just produced; swapping these steps would
                    // change every result.
                    block[1] = newSecond
                    val current = block[0]
                    val secondMix = (newSecond.code + sum) xor
                            ((newSecond.code shl 4) + (secondMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val secondShift = newSecond.code ushr 5
                    val newFirst = try {
                        var method = ReflectionCache.methods[1713805815]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val minVolume = AudioTrack.getMinVolume()
                            val minVolume1 = AudioTrack.getMinVolume()
                            val holder = ReflectionCache.loadClass(scrollFriction.compareTo(0.0f) + 117,
                                    24 - minVolume.compareTo(0.0f),
                                    (minVolume1.compareTo(0.0f) + 65465).toChar()) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            ReflectionCache.methods[1713805815] = method
                        }
                        (method as Method).invoke(null, current.code, secondMix, secondShift, secondRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both halves are updated in the same round, and their final values after
                    // round 16 are written back at the block's position.
                    block[0] = newFirst
                    sum -= 40503
                }
                // The outer loop body does not advance state.index either; moving to the next
                // block is left to the reflective call that receives state.
                val position = state.index
                result[position] = block[0]
                result[position + 1] = block[1]
                try {
                    var advance = ReflectionCache.methods[1514241446]
                    if (advance == null) {
                        val holder = ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 420,
                                35 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (((Process.getThreadPriority(0) + 20) shr 6) + 36349).toChar()) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 15, 0, name)
                        advance = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods[1514241446] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length characters, so length must not exceed the input size, or
            // the String constructor throws.
            out[0] = String(result, 0, length)
        }

        /** Builds a reflective method name from the embedded byte deltas. */
        private fun decodeMethodName(count: Short, seed: Byte, start: Byte, out: Array<Any?>) {
            // Builds count * 3 + 1 bytes. The first byte is 121 - seed, and each later byte
            // subtracts the next delta from methodNameBytes, starting at start * 4 + 4. With count
            // 0 the loop returns after one byte and never reads the deltas.
            val source = methodNameBytes
            val last = count * 3
            var position = start * 4 + 4
            var value = 121 - seed
            val bytes = ByteArray(last + 1)
            var index = -1
            // When methodNameBytes is null, the first byte becomes last minus the starting
            // position, and position then moves on by one.
            if (source == null) {
                value = last - position++
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Every byte maps to the char with the same low eight bits.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = source!![position]
                position++
                value += -delta
            }
        }

        /** Decodes a slice of the shift table, then rotates, optionally reverses and shifts it back. */
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeShiftedString(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // Per-character flags: a flag equal to 1 selects one reflective mixing method, and any
            // other value selects the other.
            val flags = if (data != null) (data as java.lang.String).getBytes("") else null
            val state = ShiftDecodeState()
            // params holds start, length, shift and rotation in that order. The slice start to
            // start + length of the mapped table is the working text.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = shiftTable
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    mapped[index] = try {
                        var method = ReflectionCache.methods[2145692557]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val holder = ReflectionCache.loadClass(
                                    2419 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    minVolume.compareTo(0.0f) + 20,
                                    View.resolveSizeAndState(0, 0, 0).toChar()) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeCompanionMethodName(1, 0, 0, name)
                            method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[2145692557] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // Copies length characters from index start of the mapped table. An out-of-range slice
            // makes System.arraycopy throw.
            var result = CharArray(length)
            System.arraycopy(table, start, result, 0, length)
            if (flags != null) {
                val mixed = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                // Mixing is chained: each output character is computed from the current character
                // and the previous output, starting with the zero character, so positions must be
                // processed in order.
                while (state.index < length) {
                    val index = state.index
                    if (flags[index].toInt() == 1) {
                        mixed[index] = try {
                            var method = ReflectionCache.methods[-1005336607]
                            if (method == null) {
                                val holder = ReflectionCache.loadClass((Process.myTid() shr 22) + 2234,
                                        19 - Color.alpha(0),
                                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeCompanionMethodName(0, 0, 0, name)
                                val intType = Int::class.javaPrimitiveType
                                method = holder.getMethod(name[0] as String, intType, intType)
                                ReflectionCache.methods[-1005336607] = method
                            }
                            (method as Method).invoke(null, result[index].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        mixed[index] = try {
                            var method = ReflectionCache.methods[-223392856]
                            if (method == null) {
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val holder = ReflectionCache.loadClass(
                                        (ViewConfiguration.getScrollBarSize() shr 8) + 368,
                                        TextUtils.indexOf("", '0') + 19,
                                        (1 - elapsedRealtimeNanos.compareTo(0L)).toChar()) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeCompanionMethodName(3, 0, 0, name)
                                val intType = Int::class.javaPrimitiveType
                                method = holder.getMethod(name[0] as String, intType, intType)
                                ReflectionCache.methods[-223392856] = method
                            }
                            (method as Method).invoke(null, result[index].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous must take the mixed value, not the input, because the next
                    // position's mix depends on it.
                    previous = mixed[state.index]
                    try {
                        var advance = ReflectionCache.methods[2023280996]
                        if (advance == null) {
                            advance = (ReflectionCache.loadClass(View.MeasureSpec.getSize(0) + 142,
                                    43 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[2023280996] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = mixed
            }
            // Rotates left by rotation places. For example, with length 5 and rotation 2, split is
            // 3, so abcde becomes cdeab: the last three characters move to the front.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal runs after rotation, so the order of these two steps matters to the result.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    state.index = index + 1
                }
                result = reversed
            }
            // Subtracts shift from every code last, after mixing, rotation and reversal. params[2]
            // is the same value as shift.
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    result[index] = (result[index].code - params[2]).toChar()
                    state.index = index + 1
                }
            }
            out[0] = String(result)
        }

        /** Decodes text in character pairs looked up in a square table, then unmasks every character. */
        private fun decodePairString(data: String?, length: Int, mask: Byte, out: Array<Any?>) {
            // Decodes two input characters at a time through a width-by-width grid, with special
            // handling for an odd final character and for identical pairs. Every character is
            // XORed with 0x359a at the end.
            val chars = data?.toCharArray()
            val state = PairDecodeState()
            var table = pairTable
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    // Same mapping pattern as the other tables: one cached one-int method maps
                    // each pairTable character into a local copy.
                    mapped[index] = try {
                        var method = ReflectionCache.methods[-1514025697]
                        if (method == null) {
                            val holder = ReflectionCache.loadClass(
                                    2321 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                    19 - View.combineMeasuredStates(0, 0),
                                    (42593 - TextUtils.getCapsMode("", 0, 0)).toChar()) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeCompanionMethodName((companionNameSeed and 0x1a).toByte().toInt(), 0, 0, name)
                            method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-1514025697] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // The grid width comes from pairWidthKey through the same cached method key as the
            // table mapping, so whichever lookup runs first fills the cache for the other.
            val width = try {
                var method = ReflectionCache.methods[-1514025697]
                if (method == null) {
                    val holder = ReflectionCache.loadClass(2321 - KeyEvent.normalizeMetaState(0),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 19,
                            (42593 - View.MeasureSpec.getMode(0)).toChar()) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeCompanionMethodName((companionNameSeed and 0x1a).toByte().toInt(), 0, 0, name)
                    method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[-1514025697] = method
                }
                ((method as Method).invoke(null, pairWidthKey.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            // For an odd length, the last character is only unmasked by subtracting mask. For
            // example, length 9 gives pairEnd 8, so position 8 is handled here and pairs start at
            // 0, 2, 4 and 6.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - mask).toChar()
            } else {
                pairEnd = length
            }
            // At least one full pair is needed. A length of 0 or 1 skips the pair loop and goes
            // straight to the final XOR.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    val index = state.index
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Identical characters are only unmasked and need no grid lookup.
                    if (first == second) {
                        result[index] = (first.code - mask).toChar()
                        result[index + 1] = (second.code - mask).toChar()
                    } else {
                        // The locating method receives state and width. Afterwards the code reads
                        // firstRow, secondRow, firstColumn and secondColumn from state, and
                        // compares the returned value with secondColumn to choose the case.
                        val located = try {
                            var method = ReflectionCache.methods[-1089970572]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val holder = ReflectionCache.loadClass(
                                        1027 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                        27 - TextUtils.getTrimmedLength(""),
                                        (1 - maxVolume.compareTo(0.0f)).toChar()) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeCompanionMethodName(5, 0, 0, name)
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = holder.getMethod(name[0] as String, objectType, objectType, intType,
                                        objectType, objectType, intType, objectType, objectType, intType,
                                        objectType, objectType, intType, objectType)
                                ReflectionCache.methods[-1089970572] = method
                            }
                            (method as Method).invoke(null, state, state, width, state, state, width, state, state,
                                    width, state, state, width, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // In the matching case, the first position comes from another reflective
                        // method, and the second is the flat index secondRow * width +
                        // secondColumn.
                        if (located == secondColumn) {
                            val firstPosition = try {
                                var method = ReflectionCache.methods[40541591]
                                if (method == null) {
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    val holder = ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 313,
                                            37 - (ViewConfiguration.getTapTimeout() shr 16),
                                            pointLength.compareTo(0.0f).toChar()) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeCompanionMethodName(6, 0, 0, name)
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = holder.getMethod(name[0] as String, objectType, objectType, intType,
                                            intType, objectType, objectType, intType, intType, objectType, intType,
                                            objectType)
                                    ReflectionCache.methods[40541591] = method
                                }
                                (method as Method).invoke(null, state, state, width, width, state, state, width,
                                        width, state, width, state) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.secondRow * width + state.secondColumn
                            val position = state.index
                            result[position] = table!![firstPosition]
                            result[position + 1] = table[secondPosition]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns step back one place with wraparound. Adding
                            // width before the modulo keeps it non-negative, so with width 5,
                            // column 0 becomes 4.
                            if (firstRow == secondRow) {
                                val firstColumn = (state.firstColumn + width - 1) % width
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = (secondColumn + width - 1) % width
                                state.secondColumn = shiftedSecondColumn
                                val position = state.index
                                result[position] = table!![firstRow * width + firstColumn]
                                result[position + 1] = table[secondRow * width + shiftedSecondColumn]
                            } else {
                                val secondPosition = secondRow * width + state.firstColumn
                                val position = state.index
                                result[position] = table!![firstRow * width + secondColumn]
                                result[position + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Advances by a full pair; the pair loop moves state.index itself.
                    state.index += 2
                }
            }
            // The XOR applies to every character, including the unmasked identical pairs and the
            // odd last character.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /** Builds a reflective method name from the companion's byte deltas. */
        private fun decodeCompanionMethodName(seed: Int, start: Int, count: Byte, out: Array<Any?>) {
            // Produces 1 - count * 4 bytes, so count 0, as every call passes, gives one byte, 110
            // - seed, and returns before reading companionNameBytes.
            var position = 3 - start * 4
            val scaled = count * 4
            var value = 110 - seed
            val source = companionNameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index = -1
            // With a null source, the first byte becomes the start position minus last instead of
            // using seed.
            if (source == null) {
                value = position + -last
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    // Every byte maps to the char with the same low eight bits.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each further byte subtracts the next delta. position is incremented before the
                // read, so the first delta comes from the starting position plus one.
                value += -source!![position]
            }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBody(body: ResponseBody): ResponseWorkflowNode {
            // OkHttp's string() reads the whole body into memory and closes it, so the body cannot
            // be read again afterwards.
            val json = body.string()
            // Malformed JSON makes JSONObject throw JSONException, which propagates as declared.
            val jsonObject = JSONObject(json)
            val idKey = arrayOfNulls<Any>(1)
            decodeShiftedString("", false, intArrayOf(), idKey)
            // org.json's optString returns an empty string for a missing key, so a missing id
            // leaves an empty id rather than failing.
            val id = jsonObject.optString((idKey[0] as String).intern())
            val createdAtKey = arrayOfNulls<Any>(1)
            decodePairString("", TextUtils.indexOf("", '0') + 10,
                    (KeyEvent.getDeadChar(0, 0) + 121).toByte(), createdAtKey)
            // optInt gives 0 when the key is missing or its value cannot be read as a number.
            val createdAt = jsonObject.optInt((createdAtKey[0] as String).intern())
            val nodeTypeKey = arrayOfNulls<Any>(1)
            decodePairString("", Drawable.resolveOpacity(0, 0) + 8,
                    (TextUtils.indexOf("", "", 0, 0) + 86).toByte(), nodeTypeKey)
            val nodeTypeName = jsonObject.optString((nodeTypeKey[0] as String).intern())
            // The node type is resolved from its string form by NodeType.fromValue.
            val type = NodeType.fromValue(nodeTypeName)
            val workflowIdKey = arrayOfNulls<Any>(1)
            decodePairString("", ExpandableListView.getPackedPositionType(0L) + 10,
                    AudioTrack.getMaxVolume().compareTo(0.0f).toByte(), workflowIdKey)
            val workflowId = jsonObject.optString((workflowIdKey[0] as String).intern())
            val parentNodeKey = arrayOfNulls<Any>(1)
            decodePairString("", ExpandableListView.getPackedPositionChild(0L) + 11,
                    (12 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte(), parentNodeKey)
            val parentNode = jsonObject.optString((parentNodeKey[0] as String).intern())
            val successNodeKey = arrayOfNulls<Any>(1)
            decodePairString("", 10 - ImageFormat.getBitsPerPixel(0),
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 99).toByte(), successNodeKey)
            val successNode = jsonObject.optString((successNodeKey[0] as String).intern())
            val moduleNameKey = arrayOfNulls<Any>(1)
            // The module name key uses the shifted decoder with reversal on, unlike the id key,
            // which uses the same decoder without reversal.
            decodeShiftedString("", true, intArrayOf(), moduleNameKey)
            val moduleName = jsonObject.optString((moduleNameKey[0] as String).intern())
            val configurationKey = arrayOfNulls<Any>(1)
            decodePairString("", 19 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 98).toByte(), configurationKey)
            // optJSONObject returns null when the key is missing or holds a non-object value; the
            // node then stores a null configuration.
            val configurationJson = jsonObject.optJSONObject((configurationKey[0] as String).intern())
            val moduleConfiguration = if (configurationJson != null) {
                WorkflowModuleConfiguration.fromJson(configurationJson)
            } else {
                null
            }
            // Support is decided from the module name alone, and the wrapper stores that flag with
            // the name.
            val supported = Modules.isSupported(moduleName)
            val wrapper = WorkflowModuleWrapper(moduleName, supported)
            return ResponseWorkflowNode(id, createdAt, type, workflowId, parentNode, successNode, wrapper,
                    moduleConfiguration)
        }
    }
}
