/*
 * Collects a one-time code in a single child edit text and mirrors each of its characters into a
 * row of ItemView boxes. Construction reads the styled attributes, sets the box count (4 by
 * default), gives the edit text its filters and a text watcher, then adds a LinearLayout of boxes
 * and seeds the text from the otp attribute or an empty string. Each text change runs from the
 * watcher to the optional listener, then to setOTP to fill the boxes and to highlightBox to mark
 * the next box. The companion object builds the strings used for the invalid-length message and
 * the per-character input pattern, resolving helper methods by reflection and caching them.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.TypedArray
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.guard.strings.CharIndex
import com.guard.strings.reflection.ReflectionCache
import com.telrofen.welcome_sdk.R

import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.ArrayList

/**
 * Every constructor creates the child edit text before calling initAttributes, because setupViews
 * configures and adds that same instance.
 */
class OtpTextView : FrameLayout {

    /**
     * For setting and listening the OTPListener
     */
    var otpListener: OTPListener? = null
        get() = field
        set(value) {
            // The watcher reads this field on every text change, so a listener set after
            // construction applies to all later input; null means no callbacks.
            field = value
        }

    /**
     * OTP default box length
     */
    private var boxLength = 0

    /**
     * Initializes the EditText to take input
     */
    private lateinit var editText: OTPChildEditText
    /**
     * Stays null until setupViews assigns a fresh list. It then holds the boxes in display order,
     * so box i shows character i of the text.
     */
    private var itemViews: ArrayList<ItemView>? = null
    /**
     * The getter reads the edit text directly, so it returns the text as it stands after the
     * filters. The setter goes through setText, which fires the watcher, so the boxes and the
     * listener update as well.
     */
    var otp: String
        get() = editText.text.toString()
        /**
         * Sets the OTP and displays it to the respective boxes
         * The OTP is limited to box of size (default 4)
         *
         * @param otp
         */
        @JvmName("setOTP")
        set(otp) {
            // TextView.setText passes the text through the edit text's filters, so a string longer
            // than boxLength is cut to boxLength characters before it reaches the boxes.
            editText.setText(otp)
        }

    /**
     * Clears the text from EditText
     */
    fun clearText() {
        // Clearing fires the watcher with an empty sequence. Every box is blanked, box 0 is
        // highlighted and onInteractionListener is called if a listener is set.
        editText.text?.clear()
    }

    /**
     * Sets the imeOptions
     *
     * @param imeOptions
     */
    fun setImeOptions(imeOptions: Int) {
        // Passed straight to the child edit text, which is the view that owns the keyboard action.
        editText.imeOptions = imeOptions
    }

    /**
     * Bring focus to EditText
     */
    fun focusInput() {
        // Focus goes to the child edit text because it is the only view here that takes keyboard
        // input.
        editText.requestFocus()
    }

    /**
     * Current scope
     *
     * @param context
     */
    constructor(context: Context) : super(context) {
        // Must run before initAttributes, because the lateinit editText is used in setupViews and
        // would throw if it were not yet set.
        editText = OTPChildEditText(context)
        initAttributes(null)
    }

    /**
     * Current scope
     *
     * @param context
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        editText = OTPChildEditText(context)
        initAttributes(attrs)
    }

    /**
     * Current scope
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        editText = OTPChildEditText(context)
        initAttributes(attrs)
    }

    /**
     * Initializes the attributed style and sets the customized values
     *
     * @param attrs
     */
    private fun initAttributes(attrs: AttributeSet?) {
        // With null attrs, as in the one-argument constructor, every value below falls back to its
        // default.
        val defaultAttr = context.obtainStyledAttributes(
            attrs,
            R.styleable.onboard_sdk_OtpTextView
        )
        readBoxLength(defaultAttr, attrs)
        // Recycled only here, after readBoxLength and setupViews have finished reading from the
        // same TypedArray.
        defaultAttr.recycle()
    }

    private fun readBoxLength(defaultAttr: TypedArray, attrs: AttributeSet?) {
        // The default is 4. For example, length="6" gives six boxes and LengthFilter(6).
        boxLength = defaultAttr.getInt(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_length, 4)
        setupViews(defaultAttr, attrs)
    }

    private fun setupViews(defaultAttr: TypedArray, attrs: AttributeSet?) {
        itemViews = ArrayList()

        // A zero or negative length is rejected with an IllegalStateException whose message comes
        // from decodeString, so no empty row is built.
        if (boxLength <= 0) {
            val message = arrayOfNulls<Any>(1)
            decodeString("", false, intArrayOf(), message)
            throw IllegalStateException(((message[0] as String).intern()))
        }

        // Load attributes
        val otp = defaultAttr.getString(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp)
        // Width and height each default to what Utils.dpToPx returns for 48 when the attribute is
        // missing.
        val width = defaultAttr.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_width,
            Utils.dpToPx(context, 48).toFloat()
        ).toInt()
        val height = defaultAttr.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_height,
            Utils.dpToPx(context, 48).toFloat()
        ).toInt()
        // This value is read only to choose between uniform and per-side margins at the check
        // below.
        val boxMargin =
            defaultAttr.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin,
                Utils.dpToPx(context, -1).toFloat()
            ).toInt()


        val marginLeft =
            defaultAttr.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_left,
                Utils.dpToPx(context, 4).toFloat()
            ).toInt()

        val marginRight =
            defaultAttr.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_right,
                Utils.dpToPx(context, 4).toFloat()
            ).toInt()

        val marginTop =
            defaultAttr.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_top,
                Utils.dpToPx(context, 4).toFloat()
            ).toInt()

        val marginBottom = defaultAttr.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_bottom,
            Utils.dpToPx(context, 4).toFloat()
        ).toInt()

        // This single LayoutParams instance is shared by every box added in the loop, so all boxes
        // get the same size and margins.
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height)
        // Only a positive box_margin sets all four sides to one value. Zero or a negative value
        // falls back to the per-side margins, which default to the dpToPx result for 4.
        if (boxMargin > 0) {
            params.setMargins(boxMargin, boxMargin, boxMargin, boxMargin)
        } else {
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        }
        // The edit text spans the full width and is centered inside the frame.
        val editParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        editParams.gravity = Gravity.CENTER

        // Setting EditText properties
        editText.filters = arrayOf(
            createInputFilter(),
            InputFilter.LengthFilter(boxLength),
            InputFilter.AllCaps()
        )

        // The watcher is attached before the text is set, so the initial setText further down
        // already fills the boxes.
        addTextWatcher(editText)
        // The edit text is added first and the box row second. FrameLayout draws later children on
        // top, so the boxes are drawn over the edit text.
        addView(editText, editParams)

        val linearParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val linearLayout = LinearLayout(context)
        addView(linearLayout, linearParams)

        // Every box starts in state 0. highlightBox later sets state 1 on the box that should
        // receive input.
        for (i in 0 until boxLength) {
            val et = ItemView(context, attrs)
            et.setViewState(0)
            linearLayout.addView(et, i, params)
            itemViews?.add(et)
        }


        // Both branches go through the otp property, so the attribute value is filtered and the
        // boxes and highlight are set. At this point no listener can be set yet, so no callback
        // runs.
        if (otp != null) {
            this.otp = otp
        } else {
            this.otp = ""
        }
    }

    /**
     * Listens to any change of text from the EditText, displays the characters to the respective boxes
     * We can also set the Listener to EditText to listen for key event
     *
     * @param editText
     */
    private fun addTextWatcher(editText: OTPChildEditText) {
        // beforeTextChanged and afterTextChanged do nothing; all work happens in onTextChanged.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // when a character is typed or deleted, set the OTP to display
                // if user has specified a listener call the interaction and OTPComplete

                otpListener?.apply {
                    // The listener hears every change, including deletions and programmatic sets.
                    // onOTPComplete fires only when the length equals boxLength. For example, with
                    // 4 boxes, typing the fourth digit of "1234" fires it, and deleting back to
                    // "123" does not. Setting a full-length text again fires it again.
                    onInteractionListener()
                    if (s.length == boxLength) {
                        onOTPComplete(s.toString())
                    }
                }
                // This calls the setOTP member that takes a CharSequence, which fills the boxes
                // from s.
                setOTP(s)
                // The current length is the index of the next empty box, so the box after the last
                // typed character is highlighted.
                highlightBox(s.length)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Highlights the box to which the input should go
     *
     * @param index
     */
    private fun highlightBox(index: Int) {
        // Only the box at index gets state 1; all others get state 0. With 4 boxes and index 2,
        // boxes 0, 1 and 3 are cleared and box 2 is marked. With index 4, no box matches in the
        // loop, so the final check marks box 3.
        itemViews?.apply {
            // The loop walks every box, so an earlier highlight is always reset.
            for (position in 0 until size) {
                if (position == index) {
                    get(position).setViewState(1)
                } else {
                    get(position).setViewState(0)
                }
            }
            // Highlight last one if it's complete
            if (index == size) {
                get(size - 1).setViewState(1)
            }
        }
    }

    /**
     * Sets the texts that will be displayed in the boxes from the provided OTP
     *
     * @param otp
     */
    fun setOTP(otp: CharSequence) {
        // Each box shows the character at its own position or an empty string. With 4 boxes and
        // "12", the boxes read "1", "2", "", "". Characters beyond the box count are ignored.
        itemViews?.apply {
            for (position in indices) {
                // A text shorter than the box count leaves the trailing boxes blank rather than
                // keeping older characters.
                if (position < otp.length) {
                    get(position).setText(otp[position].toString())
                } else {
                    get(position).setText("")
                }
            }
        }
    }

    /**
     * Sets the touch listener on this view and on the EditText
     *
     * @param l
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        // The same listener is registered on this view and on the child edit text, so a touch
        // delivered to either one reaches l.
        super.setOnTouchListener(l)
        editText.setOnTouchListener(l)
    }

    /**
     * Rejects input whose characters don't match the allowed pattern
     *
     * @return
     */
    private fun createInputFilter(): InputFilter {

        // Checks each inserted character in [start, end) against the pattern. If any character
        // fails, the whole inserted chunk is replaced by "". For example, if the pattern rejects
        // 'a', pasting "12a4" inserts nothing. This filter runs before LengthFilter and AllCaps,
        // in array order.
        return InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                // The pattern string is built and compiled again for every character on every
                // edit; nothing is cached between calls.
                val pattern = arrayOfNulls<Any>(1)
                decodeString("", false, intArrayOf(), pattern)
                if (!java.util.regex.Pattern.compile((pattern[0] as String).intern())
                        .matcher(source[i].toString()).matches()
                ) {
                    // Returning from the lambda here ends the check at the first rejected
                    // character.
                    return@InputFilter ""
                }
            }
            // Returning null keeps the source unchanged, as the InputFilter contract defines.
            null
        }

    }

    /**
     * For listening EditText when it sensed a key from soft keyboard
     *
     * @param onEditorActionListener
     */
    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        // The listener is set on the child edit text, which is the view that receives editor
        // actions from the soft keyboard.
        editText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * The helpers below build strings at run time from the two stored arrays. Each one writes its
     * result into slot 0 of the caller's array instead of returning it.
     */
    companion object {
        /**
         * Bytes from which reflective method names are decoded
         */
        private val nameBytes: ByteArray? = byteArrayOf()

        /**
         * Character table from which the encoded strings are taken
         */
        private val encodedChars: CharArray? = charArrayOf()

        /**
         * Decodes a reflective method name into out[0]
         */
        private fun decodeName(offset: Short, length: Byte, seed: Short, out: Array<Any?>) {
            // The result has length*4+1 bytes. The first byte comes from the seed, and each later
            // byte adds the next nameBytes entry to the running value. The read index starts at
            // 4-offset*4 because position is incremented before each read.
            var value = seed + 107
            var position = 3 - offset * 4
            val size = length * 4 + 1
            val source = nameBytes
            val result = ByteArray(size)
            // When the byte table is absent, the starting value is taken from position and size
            // instead of from the seed.
            if (source == null) {
                value = position + size
            }
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                // The loop exits only here, after exactly size bytes are written. With length 0
                // that is one byte, and nameBytes is never read.
                if (next == size) {
                    // ISO_8859_1 maps each byte to one char in 0–255, so the string has exactly
                    // size characters.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += source!![position]
                index = next
            }
        }

        /**
         * Decodes an encoded string into out[0]
         */
        private fun decodeString(data: String?, reverse: Boolean, keys: IntArray, out: Array<Any?>) {
            // keys holds, in order, the start index, the length, the shift and the rotation. The
            // steps are: map the character table through a reflected method, copy a slice of it,
            // optionally combine each character with the previous output, rotate, optionally
            // reverse, then subtract the shift.
            val bytes = data?.toByteArray(Charset.forName(""))
            // counter.index drives both loops below. In the combine loop it is advanced only by
            // the reflected call.
            val counter = CharIndex()
            val start = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            var table = encodedChars
            // Each table character is mapped through a one-argument method that is resolved once
            // and then reused from the cache.
            if (table != null) {
                val mappedTable = CharArray(table.size)
                for (i in table.indices) {
                    val original = table[i]
                    mappedTable[i] = try {
                        val cache = ReflectionCache.methodCache
                        // methodCache is keyed by an int, so the owner class and method name are
                        // resolved only on the first lookup for each key.
                        var method = cache[2145692557]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val classId = 2420 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            val classLength = KeyEvent.getDeadChar(0, 0) + 20
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                classLength,
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 2, nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, original.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the target method in an
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception.
                        throw e.cause ?: e
                    }
                }
                table = mappedTable
            }
            var chars = CharArray(length)
            // Takes length characters starting at keys[0]. arraycopy throws
            // IndexOutOfBoundsException if start plus length runs past the table.
            System.arraycopy(table, start, chars, 0, length)
            // The bytes of data act as per-position flags. A value of 1 picks the first
            // two-argument method and any other value picks the second. Both methods receive the
            // current character and the previous output character.
            if (bytes != null) {
                val decoded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    val position = counter.index
                    val current = chars[position]
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val owner = ReflectionCache.resolveClass(
                                    2234 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                    KeyEvent.getDeadChar(0, 0) + 19,
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(0, 0, 3, nameOut)
                                method = owner.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    368 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    ExpandableListView.getPackedPositionChild(0L) + 19,
                                    View.MeasureSpec.getSize(0).toChar()
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(0, 0, 0, nameOut)
                                method = owner.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Each output character feeds into the next position, so changing one position
                    // changes how all later positions combine.
                    previous = decoded[counter.index]
                    // Advances the counter to the next character
                    try {
                        // The loop ends only when this reflected call advances counter.index up to
                        // length.
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                142 - (android.os.Process.myTid() shr 22),
                                TextUtils.indexOf("", '0', 0, 0) + 45,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Once every position is combined, the combined characters replace the raw slice
                // for the remaining steps.
                chars = decoded
            }
            // Rotates left by rotation places. With length 5, rotation 2 and "abcde", split is 3:
            // "ab" moves to positions 3–4 and "cde" moves to positions 0–2, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the characters in place of the current array, so "abc" becomes "cba".
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            // Subtracts shift from every character code. For example, with shift 1, 'b' becomes
            // 'a'.
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    chars[counter.index] = chars[counter.index] - shift
                    counter.index++
                }
            }
            // The finished characters are written to out[0] for the caller to read.
            out[0] = String(chars)
        }
    }
}
