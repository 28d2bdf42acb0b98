/*
 * This is the shared base of the front and passport tutorials. A subclass inflates its binding,
 * passes its views and adapter to showPages, and then injects itself through tutorialComponent.
 * Continue walks the pager and closes after the last page, skip closes at once, and back goes
 * through handleExit to the presenter's cancelled result.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The paged ID tutorials (front, passport): continue to the next page, skip to the end; leaving
 * them cancels the scan. Each screen gives its own binding's views and its pages.
 */
abstract class PagedTutorialActivity : BaseActivity(), TutorialContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.ID

    @Inject
    lateinit var presenter: TutorialFrontPresenter

    /**
     * Builds a new component on each call. A subclass calls inject on it with this typed as
     * itself, because the component has overloads only for the concrete activities.
     */
    protected fun tutorialComponent(): TutorialFrontComponent =
        DaggerTutorialFrontComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .tutorialPresenterModule(TutorialPresenterModule(this))
            .build()

    protected fun showPages(root: View, viewPager: ViewPager, btnContinue: View, btnSkip: View, adapter: PagerAdapter) {
        setContentView(root)
        viewPager.adapter = adapter
        btnContinue.setOnClickListener {
            val next = viewPager.currentItem + 1
            // For example, with three pages, continue on page 0 moves to page 1; on page 2, next
            // is 3, which is not below count, so the screen closes.
            if (next < adapter.count) viewPager.currentItem = next else closeScreen()
        }
        btnSkip.setOnClickListener { closeScreen() }
    }

    override fun onBackPressed() {
        handleExit { _, _ -> presenter.submitCancelledResult() }
    }

    override fun safeOnDestroy() {
        // The guard covers a destroy that follows a create which stopped before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }
}
