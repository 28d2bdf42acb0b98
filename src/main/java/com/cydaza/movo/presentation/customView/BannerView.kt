package com.cydaza.movo.presentation.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.movo.presentation.journey.BannerUI

/** The banner over the asset-sharing map: its title, hidden when there is none. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(banner: BannerUI?) {
        text = banner?.title
        visibility = if (banner == null) GONE else VISIBLE
    }

    /** A tap on the banner runs the action. */
    fun setOnClickListener(action: () -> Unit) = super.setOnClickListener(OnClickListener { action() })
}
