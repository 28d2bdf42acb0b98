/*
 * Stateless function object that inflates ActivitySelfieVerificationBinding. Because it is a plain
 * function value, ViewBindingProperty can take it as its inflate step.
 */
package com.cydaza.rider.presentation.selfieverification

import android.view.LayoutInflater
import databinding.ActivitySelfieVerificationBinding

object BindingInflater : (LayoutInflater) -> ActivitySelfieVerificationBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySelfieVerificationBinding =
        ActivitySelfieVerificationBinding.inflate(inflater)
}
