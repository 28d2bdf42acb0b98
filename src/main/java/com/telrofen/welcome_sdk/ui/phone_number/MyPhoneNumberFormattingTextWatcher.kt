/*
 * Formats a phone number while it is typed, using libphonenumber's AsYouTypeFormatter for the
 * given region. After each edit, afterTextChanged refeeds the text's non-separator characters
 * through the formatter, replaces the whole text with the result and places the caret where the
 * formatter remembered it. The replacing flag marks that rewrite so the callbacks it triggers do
 * nothing. When an edit inserts or removes separator characters, beforeTextChanged or
 * onTextChanged resets the formatter, and while singleCharMode is set formatting is suspended. The
 * companion holds shared static state and routines that build strings through reflectively
 * resolved methods.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewConfiguration

import com.guard.decode.DecodeState
import com.guard.decode.reflect.ReflectionCache

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.lang.reflect.Method
import java.util.Locale

class MyPhoneNumberFormattingTextWatcher(context: Context, countryCode: String? = Locale.getDefault().country) : TextWatcher {
    /**
     * Created per watcher from the context; it supplies the formatter bound to countryCode.
     */
    private val phoneNumberUtil: PhoneNumberUtil
    private val formatter: AsYouTypeFormatter
    /**
     * While true, afterTextChanged skips formatting; afterTextChanged clears it once an edit
     * leaves exactly one character.
     */
    private var singleCharMode: Boolean = false
    private var dispatchFlag: Boolean = false
    /**
     * True only while afterTextChanged rewrites the text, so the watcher callbacks fired by that
     * rewrite neither format nor reset.
     */
    private var replacing: Boolean = false

    init {
        // A region is required: by default it is the device locale's country, and an explicit null
        // ends construction with an IllegalArgumentException whose message comes from
        // decodeString.
        if (countryCode != null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context)
            formatter = phoneNumberUtil.getAsYouTypeFormatter(countryCode)
        } else {
            val rotation = TextUtils.indexOf("", '0', 0) + 17
            val length = 24 - Color.blue(0)
            val offset = TextUtils.getOffsetBefore("", 0) + 154
            val obj = arrayOfNulls<Any>(1)
            decodeString(rotation, length, offset, false, "", obj)
            val substring = (obj[0] as String).intern()
            throw IllegalArgumentException(substring.toString())
        }
    }

    /**
     * With setCursor the formatter also records where this character lands in its output, which
     * afterTextChanged later reads through getRememberedPosition to place the caret.
     */
    private fun formatChar(number: Char, setCursor: Boolean): String {
        if (setCursor) {
            callState = (callCounter + 101) % 128
            val result = formatter.inputDigitAndRememberPosition(number)
            callState = (callCounter + 77) % 128
            return result
        }
        return formatter.inputDigit(number)
    }

    // Feeds every digit of the text to the formatter and returns the last formatted result.
    private fun formatSequence(s: CharSequence, selectionEnd: Int): String? {
        // Index of the character just before the caret; with no selection getSelectionEnd gives
        // -1, so this is -2 and no character is marked.
        val cursorIndex: Int = selectionEnd - 1
        // Starts from an empty formatter so the output depends only on s, not on characters fed by
        // earlier calls.
        formatter.clear()
        val length = s.length
        callState = (callCounter + 35) % 128
        var result: String? = null
        var index = 0
        var lastChar = 0.toChar()
        var hasCursor = false
        while (index < length) {
            val step = callCounter + 33
            callState = step % 128
            if (step % 2 == 0) {
                PhoneNumberUtils.isNonSeparator(s[index])
                throw NullPointerException()
            }
            val current = s[index]
            // Each non-separator is held back one step and fed when the next one appears, so a
            // cursor flag raised at a separator attaches to the character before it. For "12-3"
            // with the caret after "-", cursorIndex is 2: '1' is fed plain, '2' with the flag set
            // at index 2, and '3' last, so the caret lands after the formatted '2'.
            if (PhoneNumberUtils.isNonSeparator(current)) {
                if (lastChar != 0.toChar()) {
                    result = formatChar(lastChar, hasCursor)
                    hasCursor = false
                }
                lastChar = current
            }
            if (index == cursorIndex) {
                callState = (callCounter + 105) % 128
                hasCursor = true
            }
            index++
            callState = (callCounter + 21) % 128
        }
        // Feeds the held character; the result is null only when s had no non-separator
        // characters, and the text is then left unchanged.
        return if (lastChar != 0.toChar()) formatChar(lastChar, hasCursor) else result
    }

    @Synchronized
    override fun afterTextChanged(editable: Editable) {
        callState = (callCounter + 103) % 128
        if (singleCharMode) {
            val i = callState + 5
            callCounter = i % 128
            var stopped = false
            // Any length other than one keeps formatting suspended; a text of exactly one
            // character ends the mode, but this edit itself is still not formatted.
            if (editable.length != 1) {
                callState = (callCounter + 15) % 128
                stopped = true
            }
            singleCharMode = stopped
            return
        }
        if (replacing) {
            return
        }
        val finalResult = formatSequence(editable, Selection.getSelectionEnd(editable))
        if (finalResult != null) {
            // Caret offset inside the formatted text, recorded when the character flagged with the
            // cursor was fed.
            val selectionStart = formatter.getRememberedPosition()
            replacing = true
            // Replaces the whole content in one call; because replacing is set, the nested before,
            // on and afterTextChanged calls return early.
            editable.replace(0, editable.length, finalResult, 0, finalResult.length)
            // The caret is moved only if the text really became the formatted string, since an
            // input filter on the editable may have changed the replacement and the remembered
            // offset would then not match.
            if (finalResult == editable.toString()) {
                Selection.setSelection(editable, selectionStart)
            }
            replacing = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        callState = (callCounter + 5) % 128
        // count characters from start are about to be removed or replaced; if any of them is a
        // separator, deleting it resets the formatter.
        if (!replacing) {
            callState = (callCounter + 107) % 128
            if (!singleCharMode && count > 0 && containsSeparator(s, start, count)) {
                resetFormatter()
                callState = (callCounter + 23) % 128
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Same check on the count newly inserted characters: typing a separator such as a space or
        // dash resets the formatter.
        if (!replacing && !singleCharMode && count > 0) {
            val i = callCounter + 97
            callState = i % 128
            if (i % 2 == 0) {
                val hasSeparator = containsSeparator(s, start, count)
                val fault = 45 / 0
                if (!hasSeparator) {
                    return
                }
            } else if (!containsSeparator(s, start, count)) {
                return
            }
            resetFormatter()
            callState = (callCounter + 45) % 128
        }
    }

    /**
     * Drops the formatter's accumulated input and updates singleCharMode, which afterTextChanged
     * checks before formatting.
     */
    private fun resetFormatter() {
        val i = callCounter + 37
        callState = i % 128
        singleCharMode = i % 2 != 0
        formatter.clear()
        val j = callCounter + 71
        callState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Byte table read by decodeMethodName; initDecodeTables leaves it empty.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        /**
         * Passed alongside each character to the first reflected method in decodeString.
         */
        private var decodeKey = 0
        private var decodeCounter = 0
        private var decodeState = 0
        private var callCounter = 0
        private var callState = 0

        /**
         * Runs once when the class loads, before any watcher exists, so the byte table and the key
         * are set before any decode call reads them.
         */
        init {
            initDecodeTables()
            decodeCounter = 0
            decodeState = 1
            callCounter = 0
            callState = 1
            initDecodeKey()
            callState = (callCounter + 105) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 810812742
        }

        @JvmStatic
        fun initDecodeTables() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 6
        }

        // Returns true when the given range contains a separator character.
        @JvmStatic
        private fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean {
            // Scans the half-open range from start up to start + count, returning on the first
            // separator; count 0 gives false.
            val end = count + start
            for (i in start until end) {
                val step = callCounter + 75
                callState = step % 128
                if (step % 2 == 0) {
                    val nonSeparator = PhoneNumberUtils.isNonSeparator(s[i])
                    val fault = 47 / 0
                    if (nonSeparator) {
                        continue
                    }
                } else if (PhoneNumberUtils.isNonSeparator(s[i])) {
                    continue
                }
                return true
            }
            callState = (callCounter + 1) % 128
            return false
        }

        // Decodes an obfuscated string and stores it in out[0].
        @JvmStatic
        private fun decodeString(rotation: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?, out: Array<Any?>) {
            val step = decodeCounter + 121
            decodeState = step % 128
            val source: CharArray?
            if (step % 2 == 0) {
                val fault = 50 / 0
                source = encoded?.toCharArray()
            } else {
                source = encoded?.toCharArray()
            }
            // One DecodeState carries the loop index, the current character and later the
            // rotation. It is handed to the second reflected method, and the loop depends on that
            // call advancing state.index, because the loop never increments it.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.currentChar = source!![index]
                // Each output character starts as the source character shifted by offset, then is
                // overwritten by what the first reflected method returns for that shifted code and
                // decodeKey.
                val c = (offset + state.currentChar.code).toChar()
                result[index] = c
                val charValue = try {
                    val args = arrayOf<Any?>(c.code, decodeKey)
                    // Resolved methods are cached in ReflectionCache.methodCache under fixed
                    // integer keys, so class resolution and name decoding run only on the first
                    // miss.
                    val map = ReflectionCache.methodCache
                    var method = map[-1785762112]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.resolveClass(
                            Color.blue(0) + 1107,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 41992).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, name)
                        method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[-1785762112] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause hands the original exception
                    // to the caller.
                    throw e.cause ?: e
                }
                result[index] = charValue
                try {
                    val args = arrayOf<Any?>(state, state)
                    val map = ReflectionCache.methodCache
                    var method = map[-1166800298]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.resolveClass(
                            Color.green(0) + 2290,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 31,
                            (View.MeasureSpec.getMode(0) + 39642).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1166800298] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places, moving the first rotation characters to the end.
            // For "abcde" with rotation 2, copy[0..2) goes to result[3..5) and copy[2..5) to
            // result[0..3), giving "cdeab".
            if (rotation > 0) {
                decodeCounter = (decodeState + 85) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
                decodeState = (decodeCounter + 19) % 128
            }
            // When reverse is set, the characters are written back to front, so result[length - 1]
            // becomes the first character.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                decodeCounter = (decodeState + 39) % 128
                while (state.index < length) {
                    val index = state.index
                    val reverseStep = decodeCounter + 109
                    decodeState = reverseStep % 128
                    if (reverseStep % 2 == 0) {
                        reversed[index] = result[(length + index) % 0]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val map = ReflectionCache.methodCache
                            var method = map[-1166800298]
                            if (method == null) {
                                val cls = ReflectionCache.resolveClass(
                                    (ViewConfiguration.getTapTimeout() shr 16) + 2290,
                                    31 - (android.os.Process.myPid() shr 22),
                                    (39642 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(0, 0, 0, name)
                                method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                map[-1166800298] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        reversed[index] = result[length - index - 1]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val map = ReflectionCache.methodCache
                            var method = map[-1166800298]
                            if (method == null) {
                                val cls = ReflectionCache.resolveClass(
                                    2289 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    31 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (TextUtils.indexOf("", "") + 39642).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(0, 0, 0, name)
                                method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                map[-1166800298] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                result = reversed
            }
            // The caller reads the finished string from out[0].
            out[0] = String(result)
        }

        // Decodes a reflected method name from the byte table and stores it in out[0].
        @JvmStatic
        private fun decodeMethodName(start: Int, base: Int, count: Short, out: Array<Any?>) {
            // Produces count * 2 + 1 bytes: the first is 100 - base, and each later one is the
            // previous value minus the next table byte. They are decoded as ISO-8859-1 so each
            // byte maps to one character. With count 0 only the first byte is produced and the
            // table is never read.
            val lastIndex = count * 2
            val data = methodNameBytes
            var value = 100 - base
            var position = start * 2 + 4
            val bytes = ByteArray(lastIndex + 1)
            var index: Int
            if (data == null) {
                val previous = position
                index = 0
                position++
                value = previous + -lastIndex
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = -data!![position]
                position++
                value += delta
            }
        }
    }
}
