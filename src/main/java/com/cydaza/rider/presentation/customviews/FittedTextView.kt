/*
 * Narrows a TextView whose natural width exceeds a set maximum by rewrapping its text into lines
 * of similar width. onMeasure measures once as usual, and when the result is wider than
 * textMaxWidth, fitText splits the text into words. It measures each word with the metrics of its
 * span, rebuilds the text with explicit line breaks and reapplies the spans at their new offsets.
 * The widest line then becomes the exact width for a second measure pass.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.TextView
import m9.R

class FittedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    companion object {
        private const val STABILITY_FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }

    /**
     * Maximum width in pixels from ftv_max_width; 0, the default, turns fitting off.
     */
    var textMaxWidth: Int = 0

    init {
        readAttributes(context, attrs)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FittedTextView, 0, 0)
        textMaxWidth = styledAttributes.getDimensionPixelSize(R.styleable.FittedTextView_ftv_max_width, textMaxWidth)
        styledAttributes.recycle()
    }

    fun measureSpanWidth(text: String, span: MetricAffectingSpan): Int {
        // A copy, so the span's size and typeface changes never touch the paint the view draws
        // with.
        val textPaint = TextPaint(paint)
        span.updateMeasureState(textPaint)
        return textPaint.measureText(text).toInt()
    }

    /**
     * Carries only the view's typeface style and text size, so unspanned words are measured as the
     * view draws them.
     */
    private fun viewMetricsSpan(): MetricAffectingSpan =
        TextAppearanceSpan(null, typeface?.style ?: 0, textSize.toInt(), null, null)

    private fun coverGaps(text: Spanned): Spanned {
        // Gives text outside every MetricAffectingSpan a span with the view's own metrics; a gap of
        // spaces alone has no words and gets none.
        val covered = SpannableString(text)
        var start = 0
        while (start < text.length) {
            // Segments run between span boundaries, so each lies wholly inside or wholly outside
            // every MetricAffectingSpan.
            val next = text.nextSpanTransition(start, text.length, MetricAffectingSpan::class.java)
            if (text.getSpans(start, next, MetricAffectingSpan::class.java).isEmpty() &&
                text.subSequence(start, next).isNotBlank()
            ) {
                covered.setSpan(viewMetricsSpan(), start, next, STABILITY_FLAGS)
            }
            start = next
        }
        return covered
    }

    fun shouldBreakLine(
        lineWidth: Int,
        wordWidth: Int,
        idealWidth: Int,
        maxWidth: Int,
        isLastLine: Boolean
    ): Boolean {
        // Breaks when the word would overflow maxWidth, or, before the last planned line, when
        // half the word would pass the ideal width. With ideal 250 and max 300, a line at 200
        // keeps an 80 px word (240) but breaks before a 120 px one (320 > 300).
        return lineWidth + wordWidth > maxWidth ||
                !isLastLine && lineWidth + (wordWidth / 2) > idealWidth
    }

    fun isWidthLimited(): Boolean {
        return textMaxWidth != 0 && measuredWidth > textMaxWidth
    }

    /**
     * Rewraps the text into lines balanced by width and returns the widest line in pixels. Each
     * word is measured with its own span's metrics, text outside every span with the view's.
     */
    fun fitText(originalText: CharSequence, maxWidth: Int): Int {
        // Only a SpannedString keeps its spans as given; other text, a SpannableString included,
        // is copied and, when a typeface is set, covered whole with the view's metrics.
        val spannableText: Spanned = coverGaps(when (originalText) {
            is SpannedString -> originalText
            else -> SpannableString(originalText).apply {
                if (typeface != null) {
                    setSpan(
                        viewMetricsSpan(),
                        0,
                        originalText.length,
                        STABILITY_FLAGS
                    )
                }
            }
        })

        // Sorting by start keeps words in reading order, and toMap preserves that order.
        val metricAffectingSpans = spannableText.getSpans(0, spannableText.length, MetricAffectingSpan::class.java)
            .sortedBy { spannableText.getSpanStart(it) }
        val spanTextPairs = metricAffectingSpans.map {
            it to spannableText.subSequence(
                spannableText.getSpanStart(it),
                spannableText.getSpanEnd(it)
            ).toString()
        }.toMap()

        val spanRanges = mutableListOf<Triple<MetricAffectingSpan, Int, Int>>()
        var strWrapped = ""
        var startSpan = 0
        var currentLine = ""
        var numberOfLines = 1
        // A natural width of 500 with maxWidth 300 plans ceil(1.67) = 2 lines with an ideal width
        // of 250 each.
        val lines = Math.ceil((measuredWidth.toDouble() / maxWidth)).toInt()
        val maxLineWidth = measuredWidth / lines

        var lineWidth: Int = 0
        var maxWidthFound = 0
        spanTextPairs.keys.forEach { span ->
            spanTextPairs.getValue(span).split(" ", "\n").filter {
                it.isNotEmpty()
            }.forEach { word ->
                val wordInLine = if (currentLine.isNotEmpty()) {
                    " $word"
                } else {
                    word
                }
                val wordWidth: Int = measureSpanWidth(wordInLine, span)
                // On a break the finished line is appended and the word starts the next line
                // without its leading space.
                lineWidth = if (shouldBreakLine(
                        lineWidth,
                        wordWidth,
                        maxLineWidth,
                        maxWidth,
                        numberOfLines == lines
                    )
                ) {
                    maxWidthFound = maxOf(lineWidth, maxWidthFound)
                    strWrapped += if (strWrapped.isNotEmpty()) {
                        "\n$currentLine"
                    } else {
                        currentLine
                    }
                    numberOfLines++
                    currentLine = ""
                    currentLine += word
                    wordWidth
                } else {
                    currentLine += wordInLine
                    lineWidth + wordWidth
                }
            }
            // Where this span's words end in the final text, counting the newline that will join
            // currentLine to strWrapped.
            val endSpan = strWrapped.length + (if (strWrapped.isNotEmpty()) 1 else 0) + currentLine.length
            spanRanges.add(Triple(span, startSpan, endSpan))
            // Skips the space or newline between this span's last word and the next span's first.
            startSpan = endSpan + 1
        }
        // Flushes the last line, which no break appended.
        if (currentLine.isNotEmpty()) {
            maxWidthFound = maxOf(lineWidth, maxWidthFound)
            strWrapped += if (strWrapped.isNotEmpty()) "\n$currentLine" else currentLine
        }
        val wrappedSpannable = SpannableString(strWrapped)
        spanRanges.forEach {
            wrappedSpannable.setSpan(it.first, it.second, it.third, spannableText.getSpanFlags(it.first))
        }
        setText(wrappedSpannable)
        return maxWidthFound
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // fitText sets the rewrapped text, and the second pass measures it at the widest line
        // under the caller's mode.
        val newWidth = if (isWidthLimited()) {
            MeasureSpec.makeMeasureSpec(
                fitText(text, textMaxWidth),
                MeasureSpec.getMode(widthMeasureSpec)
            )
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidth, heightMeasureSpec)
    }
}
