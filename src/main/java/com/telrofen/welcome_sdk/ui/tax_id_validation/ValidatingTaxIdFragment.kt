/*
 * Shows a spinning icon while a tax ID is checked, then the verdict. onCreateView starts the
 * rotation as soon as the binding exists. updateUiState, called with the result, stops the spin
 * and swaps the icon and title.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentValidatingTaxIdBinding
import listeners.ValidatingTaxIdListener

@StabilityInferred(parameters = 0)
internal class ValidatingTaxIdFragment : FragmentWithListener<ValidatingTaxIdListener>() {

    companion object {
        fun newInstance() = ValidatingTaxIdFragment()
    }

    private lateinit var binding: OnboardSdkFragmentValidatingTaxIdBinding

    private fun startLoadingAnimation() {
        with(binding) {
            val rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.onboard_sdk_rotate).apply {
                // fillAfter keeps the last rotated frame once the animation ends, and the linear
                // interpolator spins at an even speed with no easing.
                fillAfter = true
                interpolator = LinearInterpolator()
            }
            ivIcon.startAnimation(rotate)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentValidatingTaxIdBinding.inflate(inflater, container)
        startLoadingAnimation()
        return binding.root
    }

    /**
     * Works only after onCreateView, since the lateinit binding is unset before then and reading
     * it throws. clearAnimation also drops the kept rotation, so the result icon shows unrotated.
     */
    fun updateUiState(success: Boolean) {
        with(binding) {
            ivIcon.clearAnimation()
            ivIcon.setImageResource(if (success) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure)
            tvTitle.setText(if (success) R.string.onboard_sdk_tax_id_verified else R.string.onboard_sdk_tax_id_not_verified)
        }
    }
}
