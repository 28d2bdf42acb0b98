/*
 * Adapts a list of strings for a spinner, putting a hint string at position 0 ahead of the
 * supplied items. getView and getDropDownView both go through getViewInternal. It inflates one of
 * two layouts or reuses a recycled row, keeps a ViewHolder in the row's tag and binds it. Position
 * 0 shows its string as the TextView hint with empty text, while other rows show theirs as text.
 * The public constructors choose centred or start alignment, and the inflater comes from a service
 * name that the companion's decode routine assembles at construction.
 */
package com.telrofen.welcome_sdk.commons.ui.adapter

import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.R
import java.lang.reflect.Method

@StabilityInferred(parameters = 0)
class FormAdapter private constructor(
    context: Context,
    items: List<String>,
    hint: String,
    private val textAlignment: Int
) : ArrayAdapter<Any>(context, R.layout.onboard_sdk_spinner_view) {

    /**
     * Assigned in the first init block and used only to inflate new rows.
     */
    private val layoutInflater: LayoutInflater

    init {
        val serviceName = arrayOfNulls<Any>(1)
        // decode writes its result into serviceName[0]; the arguments are the rotation shift, the
        // result length, the per-char offset and the reverse flag.
        decode(
            6 - (Process.myPid() shr 22),
            ExpandableListView.getPackedPositionType(0L) + 15,
            285 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            true,
            "",
            serviceName
        )
        layoutInflater = context.getSystemService((serviceName[0] as String).intern()) as LayoutInflater
    }

    private val items: MutableList<String> = mutableListOf()

    /**
     * The hint goes in first so that it sits at position 0, the row ViewHolder.bind treats as the
     * hint. Items A and B with hint H give H, A, B and a count of 3.
     */
    init {
        this.items.add(hint)
        this.items.addAll(items)
    }

    constructor(
        context: Context,
        items: Array<String>,
        hint: String
    ) : this(context, items.toList(), hint, View.TEXT_ALIGNMENT_CENTER)

    // Start-aligned variant; the last argument only tells this overload apart.
    constructor(
        context: Context,
        items: Array<String>,
        hint: String,
        overloadMarker: Byte
    ) : this(context, items.toList(), hint, View.TEXT_ALIGNMENT_TEXT_START)

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewInternal(position, convertView, parent, R.layout.onboard_sdk_spinner_drop_down_view)
    }

    /**
     * Returns the hint for position 0; positions outside 0 to getCount() - 1 throw
     * IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Any {
        return getItemAt(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewInternal(position, convertView, parent, R.layout.onboard_sdk_spinner_view)
    }

    private fun getItemAt(position: Int): String {
        return items[position]
    }

    private fun getViewInternal(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        layoutId: Int
    ): View {
        val viewHolder: ViewHolder
        val view: View

        // A recycled row must carry the ViewHolder set in the else branch below, or the cast
        // fails.
        if (convertView != null) {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        } else {
            view = layoutInflater.inflate(layoutId, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        }

        viewHolder.bind(getItemAt(position), position, textAlignment)
        return view
    }

    class ViewHolder(view: View) {

        /**
         * requireViewById throws if the layout has no R.id.text, so both spinner layouts must
         * contain that view.
         */
        private val label: TextView = view.requireViewById(R.id.text)

        fun bind(item: String, position: Int, textAlignment: Int) {
            // Hint and text are both set on every bind, because a recycled row keeps whatever the
            // previous position left in them.
            if (position == 0) {
                label.hint = item
                label.text = ""
            } else {
                label.hint = ""
                label.text = item
            }

            // Only start or end alignment changes the label; centred rows keep the layout's own
            // alignment and padding. Alignment is fixed per adapter, so recycled rows need no
            // reset.
            if (textAlignment == View.TEXT_ALIGNMENT_TEXT_START || textAlignment == View.TEXT_ALIGNMENT_TEXT_END) {
                // Replaces only the horizontal padding with the form padding and keeps the
                // vertical padding.
                val padding = label.resources.getDimensionPixelSize(R.dimen.onboard_sdk_ekyc_form_text_padding)
                label.textAlignment = textAlignment
                label.setPadding(padding, label.paddingTop, padding, label.paddingBottom)
            }
        }
    }

    private companion object {

        // Table from which the names of the decoding methods are rebuilt.
        private val nameTable: ByteArray? = byteArrayOf()
        private val nameSalt = 251
        /**
         * Passed as the second argument to the per-char transform method.
         */
        private val decodeKey = 810812879

        // Decodes an obfuscated string; the per-char transforms are looked up reflectively and cached.
        private fun decode(
            shift: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            encoded: String?,
            out: Array<Any?>
        ) {
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // The loop never increments state.index itself. It ends only when the method invoked
            // at the end of each pass moves the index up to length.
            while (state.index < length) {
                val position = state.index
                state.current = chars!![position]
                // Each char is first moved by offset and stored, then replaced by the transform's
                // result for that shifted code.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                val methods = ReflectionCache.methods
                val decoded: Char
                try {
                    // Methods are cached in ReflectionCache.methods under fixed keys. Only a miss
                    // loads the class and looks the method up by a name from decodeName, so later
                    // chars and later calls skip reflection.
                    var transform = methods[-1785762112]
                    if (transform == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 1107,
                            18 - KeyEvent.getModifierMetaStateMask().toByte(),
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 41993).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        transform = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[-1785762112] = transform
                    }
                    decoded = (transform as Method).invoke(null, shifted.code, decodeKey) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions in InvocationTargetException;
                    // rethrowing the cause surfaces the original one.
                    throw e.cause ?: e
                }
                result[position] = decoded
                try {
                    var advance = methods[-1166800298]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            2290 - (ViewConfiguration.getTapTimeout() shr 16),
                            (Process.myTid() shr 22) + 31,
                            (39642 - View.MeasureSpec.getSize(0)).toChar()
                        ) as Class<*>
                        // nameSalt is 251, so nameSalt and 5 is 1, which makes first 1 and second
                        // 0.
                        val first = (nameSalt and 5).toByte()
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first, second, second.toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-1166800298] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab. shift must
            // not exceed length, or arraycopy throws.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                // Builds the reversed copy, advancing the index with the same method as the first
                // loop, found under the same cache key.
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = result[length - position - 1]
                    try {
                        val methods = ReflectionCache.methods
                        var advance = methods[-1166800298]
                        if (advance == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0') + 2291,
                                31 - (ViewConfiguration.getTapTimeout() shr 16),
                                (39642 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                            ) as Class<*>
                            val first = (nameSalt and 5).toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, second.toInt(), name)
                            advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methods[-1166800298] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Builds last + 1 bytes, where last is second * 4. The first byte is first + 99, and each
         * later byte subtracts table[index] from the previous one, reading the table from index
         * third * 2 + 4 onward.
         */
        private fun decodeName(first: Byte, second: Byte, third: Int, out: Array<Any?>) {
            var index = third * 2 + 4
            var value = first + 99
            val table = nameTable
            val last = second * 4
            val bytes = ByteArray(last + 1)
            var position = -1
            // Without a table, the start index moves up by one and the first value drops by last.
            if (table == null) {
                index++
                value += -last
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                // The loop stops right after writing the byte at position last, so the table is
                // read exactly last times.
                if (position == last) {
                    // Each byte becomes the low byte of a char, with a zero high byte.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                val step = table!![index]
                index++
                value += -step
            }
        }
    }
}
