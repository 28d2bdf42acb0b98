package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/**
 * Text helpers of the SDK's screens and network layer.
 */
object StringUtils {

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !isBlank(text)

    /** The parts that aren't blank, joined with [separator]. */
    @JvmStatic
    fun joinNonBlankStringArray(parts: Array<String?>, separator: String): String =
        parts.filterNot { isBlank(it) }.joinToString(separator)

    /** A CPF (Brazilian tax id) with its dots and dash taken out: its digits only. */
    @JvmStatic
    fun removeSpecialCharactersFromCPF(cpf: CharSequence?): String = cpf?.filter { it.isDigit() }?.toString() ?: ""

    /** A phone number without spaces, dashes or brackets; a leading + stays. */
    @JvmStatic
    fun sanitizePhoneNumber(phone: CharSequence?): String {
        val text = phone?.toString()?.trim() ?: return ""
        val digits = text.filter { it.isDigit() }
        return if (text.startsWith("+")) "+$digits" else digits
    }

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** [fullText] with its first occurrence of [highlightedText] in bold. */
    @JvmStatic
    fun getSpannableStringWithHighlightedSection(
        fullText: String,
        highlightedText: String,
        context: Context,
    ): SpannableString {
        val spannable = SpannableString(fullText)
        val start = fullText.indexOf(highlightedText)
        if (start >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + highlightedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }
}
