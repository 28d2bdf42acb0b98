/*
 * A ConstraintLayout that shows error, success or uploading states by applying another layout
 * resource's constraints to one set of inflated child views, then filling icon, texts and buttons
 * from a config. showError and showSuccess go through inflateLayout, which animates the change
 * with a shared AutoTransition; showUploading applies its constraints at once. Since all states
 * share the same child views, what one state hides or fills stays as it is unless a later call
 * changes it.
 */
package com.cydaza.rider.presentation.payment.method

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import br.com.bravono.R
import com.cydaza.rider.presentation.payment.method.InFlightViewConfig.ActionConfig
import com.cydaza.rider.presentation.payment.method.InFlightViewConfig.ErrorConfig
import com.cydaza.rider.presentation.payment.method.InFlightViewConfig.SuccessConfig
import com.cydaza.rider.presentation.payment.method.InFlightViewConfig.UploadingConfig
import databinding.ViewInflightBinding
import ui.gone
import ui.invisible
import ui.visible

@StabilityInferred(parameters = 0)
class InFlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's children under this view, and every state
     * rearranges these same views rather than inflating new ones.
     */
    private val binding = ViewInflightBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both are lazy so resources are read only on the first animated change, not during
     * construction; creating defaultTransition reads animTime, so that first access resolves both.
     */
    private val animTimeLazy = lazy(::resolveMediumAnimTime)
    private val defaultTransitionLazy = lazy(::createDefaultTransition)

    private val animTime by animTimeLazy
    private val defaultTransition by defaultTransitionLazy

    /**
     * config_mediumAnimTime is a platform integer in milliseconds, widened to Long for
     * Transition.duration.
     */
    private fun resolveMediumAnimTime(): Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

    /**
     * One AutoTransition is reused for every animated state change, fading and moving children
     * with a decelerating interpolator over animTime.
     */
    private fun createDefaultTransition() =
        AutoTransition().apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = animTime
        }

    /**
     * The three click handlers ignore the clicked view and only run the config's onClick.
     */
    private fun onMainActionClick(buttonConfig: ActionConfig, view: View) {
        buttonConfig.onClick()
    }

    private fun onSecondaryActionClick(buttonConfig: ActionConfig, view: View) {
        buttonConfig.onClick()
    }

    private fun onSubtitleActionClick(buttonConfig: ActionConfig, view: View) {
        buttonConfig.onClick()
    }

    /**
     * A null config hides the button with gone, so it takes no space; a non-null one sets the
     * label, replaces any listener left from an earlier state and shows the button.
     */
    private fun setMainActionButton(buttonConfig: ActionConfig?) {
        with(binding.actionButton) {
            if (buttonConfig != null) {
                text = buttonConfig.label.resolve(context)
                setOnClickListener { view -> onMainActionClick(buttonConfig, view) }
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * Same rules as setMainActionButton, applied to the secondary button.
     */
    private fun setSecondaryActionButton(buttonConfig: ActionConfig?) {
        with(binding.secondaryActionButton) {
            if (buttonConfig != null) {
                text = buttonConfig.label.resolve(context)
                setOnClickListener { view -> onSecondaryActionClick(buttonConfig, view) }
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * beginDelayedTransition must run before applyTo so it can capture the current positions and
     * animate the constraint changes that follow. clone reads constraints by view id from the
     * given layout, so that layout needs the ids used by view_inflight.
     */
    fun inflateLayout(@LayoutRes layout: Int) {
        TransitionManager.beginDelayedTransition(this, defaultTransition)
        ConstraintSet().also { set ->
            set.clone(context, layout)
            set.applyTo(this)
        }
    }

    /**
     * An absent icon or title is set gone, but an absent subtitle is only invisible, so it still
     * takes up its space in the layout.
     */
    fun showError(errorConfig: ErrorConfig) {
        inflateLayout(R.layout.view_inflight_error)

        if (errorConfig.icon != null) {
            binding.icon.setImageResource(errorConfig.icon)
        } else {
            binding.icon.gone()
        }

        if (errorConfig.title != null) {
            binding.title.text = errorConfig.title.resolve(context)
        } else {
            binding.title.gone()
        }

        if (errorConfig.subtitle != null) {
            binding.subtitle.visible()
            binding.subtitle.text = errorConfig.subtitle.resolve(context)
        } else {
            binding.subtitle.invisible()
        }

        setMainActionButton(errorConfig.mainAction)
        setSecondaryActionButton(errorConfig.secondaryAction)
    }

    /**
     * Follows the same steps as showError, adds an optional subtitle action button, and always
     * hides the secondary button, so a secondary action left by an earlier error never shows here.
     */
    fun showSuccess(successConfig: SuccessConfig) {
        inflateLayout(R.layout.view_inflight_success)

        if (successConfig.icon != null) {
            binding.icon.setImageResource(successConfig.icon)
        } else {
            binding.icon.gone()
        }

        if (successConfig.title != null) {
            binding.title.text = successConfig.title.resolve(context)
        } else {
            binding.title.gone()
        }

        if (successConfig.subtitle != null) {
            binding.subtitle.visible()
            binding.subtitle.text = successConfig.subtitle.resolve(context)
        } else {
            binding.subtitle.invisible()
        }

        // The local buttonConfig lets the null check smart-cast it for the listener lambda.
        successConfig.subtitleAction.let { buttonConfig ->
            if (buttonConfig != null) {
                binding.subtitleActionButton.visible()
                binding.subtitleActionButton.text = buttonConfig.label.resolve(context)
                binding.subtitleActionButton.setOnClickListener { view -> onSubtitleActionClick(buttonConfig, view) }
            } else {
                binding.subtitleActionButton.gone()
            }
        }

        setMainActionButton(successConfig.mainAction)

        binding.secondaryActionButton.gone()
    }

    /**
     * Constraints come from view_inflight_uploading, then bindUploading fills the texts; the icon
     * and buttons keep whatever visibility the previous state left.
     */
    fun showUploading(uploadingConfig: UploadingConfig) {
        // Applied without an animated transition
        ConstraintSet().also { set ->
            set.clone(context, R.layout.view_inflight_uploading)
            set.applyTo(this)
        }

        bindUploading(uploadingConfig)
    }

    /**
     * Public so callers can refresh the texts while already uploading without reapplying
     * constraints. Unlike the other states, a present title is made visible again, and a missing
     * subtitle turns invisible rather than gone.
     */
    fun bindUploading(uploadingConfig: UploadingConfig) {
        if (uploadingConfig.title != null) {
            binding.title.visible()
            binding.title.text = uploadingConfig.title.resolve(context)
        } else {
            binding.title.gone()
        }

        if (uploadingConfig.subtitle != null) {
            binding.subtitle.visible()
            binding.subtitle.text = uploadingConfig.subtitle.resolve(context)
        } else {
            binding.subtitle.invisible()
        }
    }
}
