/*
 * Copies markdown into a SpannableStringBuilder, replacing each [label](url) with its label
 * carrying a URLSpan for the url and copying the text between matches as is. end marks where the
 * next unmatched text starts.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan

/**
 * Turns a text with markdown links, `[label](url)`, into text whose labels open their links.
 */
object ClickableString {
    /**
     * The label is one or more characters other than ], the url one or more other than ), so a url
     * holding ) is cut there.
     */
    private val link = Regex("""\[([^\]]+)]\(([^)]+)\)""")

    @JvmStatic
    fun fromMarkdown(context: Context, markdown: String): CharSequence {
        val text = SpannableStringBuilder()
        var end = 0
        link.findAll(markdown).forEach { match ->
            text.append(markdown, end, match.range.first)
            val start = text.length
            text.append(match.groupValues[1])
            text.setSpan(URLSpan(match.groupValues[2]), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // range.last is inclusive, hence the +1.
            end = match.range.last + 1
        }
        // Appends the tail after the last link, or the whole text when none matched: "Read
        // [terms](t) now" gives "Read terms now" with the span over "terms".
        return text.append(markdown, end, markdown.length)
    }
}
