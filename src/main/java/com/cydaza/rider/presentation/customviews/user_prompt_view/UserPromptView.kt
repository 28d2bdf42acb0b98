/*
 * Shows a prompt built from a UserPromptConfiguration: an optional image, a title, a subtitle and
 * a list of action buttons. Assigning configuration calls render, which clears the buttons
 * container and fills every part again from the new value. createActionButton builds each button
 * through createButton and sends its debounced tap to the configuration's onActionTapped callback.
 * onImageLoaded is read when the image load callback fires, not when render runs.
 */
package com.cydaza.rider.presentation.customviews.user_prompt_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import br.com.bravono.R

import com.cydaza.rider.presentation.customviews.BrandButton

import databinding.UserPromptViewBinding

import ui.applyTextAppearance
import ui.load

import userprompt.ActionStyle
import userprompt.UserPromptAction
import userprompt.UserPromptConfiguration

import utils.dimen
import utils.setOnDebouncedClickListener

class UserPromptView : FrameLayout {

    // Every new configuration rebuilds the view content.
    var configuration: UserPromptConfiguration? = null
        set(value) {
            field = value
            render()
        }
    var onImageLoaded: (() -> Unit)? = null
    /**
     * Inflated with attachToParent true, so the layout becomes this view's child during
     * construction, before any configuration is set.
     */
    private val binding = UserPromptViewBinding.inflate(LayoutInflater.from(context), this, true)

    val image: AppCompatImageView
        get() {
            return binding.image
        }

    /**
     * Only the XML attribute constructors exist; the two-argument form passes defStyleAttr 0,
     * meaning no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun createButton(
        context: Context, action: UserPromptAction
    ): BrandButton {
        val button = BrandButton(context)
        button.text = action.text.resolve(context)
        button.buttonText.applyTextAppearance(R.style.BrandButtonTextAppearance)
        // Link-style actions lose the button shadow, and every other style keeps BrandButton's
        // default.
        if (action.style == ActionStyle.LINK) {
            button.withShadow = false
        }
        button.type = action.style.type
        button.fontStyle = action.style.fontStyle
        // Buttons fill the width at the fixed brand button height, with content_margin on the
        // left, right and bottom and no top margin, so buttons one after another are split by a
        // single margin.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dimen(R.dimen.brand_button_height).toInt()
        )
        params.setMargins(
            context.dimen(R.dimen.content_margin).toInt(),
            0,
            context.dimen(R.dimen.content_margin).toInt(),
            context.dimen(R.dimen.content_margin).toInt()
        )
        button.layoutParams = params
        return button
    }

    fun createActionButton(
        action: UserPromptAction,
        onActionTapped: ((UserPromptAction) -> Unit)?
    ): BrandButton {
        return createButton(
            context = context,
            action = action,
        ).apply {
            setOnDebouncedClickListener {
                // Each listener captures its own action, so a tap reports the action that button
                // was built for; a null callback makes taps do nothing.
                onActionTapped?.invoke(action)
            }
        }
    }

    fun render() {
        // Clearing first stops buttons from piling up across renders. With a null configuration
        // the container stays empty, while the image, title and subtitle keep their old values.
        binding.actionsContainer.removeAllViews()

        configuration?.let { upc ->
            upc.image?.let { drawable ->
                binding.image.load(drawable) {
                    onImageLoaded?.invoke()
                }
            }
            // A null title or subtitle sets null text and clears the field, but a null image
            // leaves the previous image in place.
            binding.title.text = upc.title?.resolve(context)
            binding.subtitle.text = upc.subtitle?.resolve(context)
            upc
                .actions.map { action ->
                    createActionButton(action, upc.onActionTapped)
                }.forEach {
                    binding.actionsContainer.addView(it)
                }
        }
    }
}
