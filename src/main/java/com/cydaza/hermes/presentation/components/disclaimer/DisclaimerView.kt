/*
 * Inflates a disclaimer layout into this view, then colours its title and background from a given
 * Disclaimer.
 */
package com.cydaza.hermes.presentation.components.disclaimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import disclaimer.Disclaimer
import hermes.R


class DisclaimerView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {
    init {
        // The layout's children are attached directly to this view, so showDisclaimer can find
        // them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_disclaimer, this, true)
    }

    fun showDisclaimer(disclaimer: Disclaimer) {
        findViewById<TextView>(R.id.txtDisclaimerTitle).apply {
            text = disclaimer.title
            // The style holds a colour resource id, so it is turned into a colour int through the
            // view's context first.
            setTextColor(ContextCompat.getColor(context,(disclaimer.style.textColorResId)))
        }

        findViewById<LinearLayout>(R.id.disclaimerBackground).apply {
            setBackgroundResource(disclaimer.style.backgroundColorResId)
        }

    }

}
