/*
 * Shows the back-of-ID tutorial and closes on continue. Unlike the paged tutorials, it has a
 * single page, its own component and a TutorialBackPresenter. Back goes through handleExit to the
 * presenter's cancelled result, and the presenter is released on destroy.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialBackBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The back-of-ID tutorial: one page and continue; leaving it cancels the back scan.
 */
class TutorialBackActivity : BaseActivity(), TutorialContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.ID

    @Inject
    lateinit var presenter: TutorialBackPresenter

    private lateinit var binding: OnboardSdkActivityTutorialBackBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityTutorialBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection runs after the content view is set and before the listener; onBackPressed and
        // safeOnDestroy both use presenter.
        DaggerTutorialBackComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .tutorialPresenterModule(TutorialPresenterModule(this))
            .build()
            .inject(this)
        // Continue only closes the screen; nothing is stored or published.
        binding.btnContinue.setOnClickListener { closeScreen() }
    }

    override fun onBackPressed() {
        // Unlike continue, back reports a cancelled result through the presenter.
        handleExit { _, _ -> presenter.submitCancelledResult() }
    }

    override fun safeOnDestroy() {
        // The guard covers a destroy that follows a create which stopped before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialBackActivity::class.java))
        }
    }
}
