package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R

/**
 * One box of an [OtpTextView]: shows one character, outlined in the active colour when the next
 * character goes into it.
 */
class ItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.onboard_sdk_otp_text))
    }
    private val box = GradientDrawable().apply { cornerRadius = Utils.dpToPx(context, 4).toFloat() }

    init {
        background = box
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setText(text: String) {
        textView.text = text
    }

    /** 1: the active box; 0: any other. */
    fun setViewState(state: Int) {
        val color = if (state == 1) R.color.onboard_sdk_otp_box_active else R.color.onboard_sdk_otp_box_inactive
        box.setStroke(Utils.dpToPx(context, 2), ContextCompat.getColor(context, color))
    }
}
