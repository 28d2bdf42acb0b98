/*
 * The front-of-ID tutorial inflates its binding, hands its pager, buttons and front adapter to
 * PagedTutorialActivity.showPages, and then injects its presenter.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialFrontBinding
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialFrontAdapter

/**
 * The front-of-ID tutorial's pages (see [PagedTutorialActivity]).
 */
class TutorialFrontActivity : PagedTutorialActivity() {

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        val binding = OnboardSdkActivityTutorialFrontBinding.inflate(layoutInflater)
        // showPages sets the content view, so it runs before injection; the adapter gets the
        // support fragment manager.
        showPages(binding.root, binding.viewPager, binding.btnContinue, binding.btnSkip, TutorialFrontAdapter(supportFragmentManager))
        tutorialComponent().inject(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialFrontActivity::class.java))
        }
    }
}
