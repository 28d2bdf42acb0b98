/*
 * Shows the delayed onboarding intro screen: continuing emits an event on the IncodeWelcome bus
 * and closes, while closing only finishes.
 */
package com.telrofen.welcome_sdk.ui.delayed_onboarding

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityDelayedOnboardingIntroBinding

class DelayedOnboardingIntroActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener can run.
     */
    private lateinit var binding: OnboardSdkActivityDelayedOnboardingIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardSdkActivityDelayedOnboardingIntroBinding.inflateDelayedOnboardingIntro(layoutInflater)
        setContentView(binding.root)

        binding.btnContinue.setOnClickListener {
            binding.btnContinue.preventDoubleClick()
            // Tell listeners that the intro screen was confirmed
            IncodeWelcome.getInstance().delayedOnboardingIntroScreenBus?.onNext(Any())
            // If the bus is null, no event is sent but the screen still finishes.
            finish()
        }

        // This path never touches the bus, so listeners get no confirmation.
        binding.btnClose.setOnClickListener {
            finish()
        }
    }
}
