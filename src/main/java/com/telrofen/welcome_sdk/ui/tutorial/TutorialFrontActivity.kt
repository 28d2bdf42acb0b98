package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialFrontBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialFrontAdapter
import javax.inject.Inject

/**
 * The front-of-ID tutorial: its pages, continue to the next one, skip to the end; leaving it
 * cancels the front scan.
 */
class TutorialFrontActivity : BaseActivity(), TutorialContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.ID

    @Inject
    lateinit var presenter: TutorialFrontPresenter

    private lateinit var binding: OnboardSdkActivityTutorialFrontBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityTutorialFrontBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerTutorialFrontComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .tutorialPresenterModule(TutorialPresenterModule(this))
            .build()
            .inject(this)
        val adapter = TutorialFrontAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.btnContinue.setOnClickListener {
            val next = binding.viewPager.currentItem + 1
            if (next < adapter.count) binding.viewPager.currentItem = next else closeScreen()
        }
        binding.btnSkip.setOnClickListener { closeScreen() }
    }

    override fun onBackPressed() {
        handleExit { _, _ -> presenter.submitCancelledResult() }
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialFrontActivity::class.java))
        }
    }
}
