/*
 * Shows a news screen backed by Braze content cards. On first creation it places a
 * ContentCardsFragment in the news container. On every creation it registers a click listener with
 * the shared Braze content cards manager, and it clears that listener in onDestroy. Card clicks
 * that carry a URL go to the injected presenter, whose result decides whether the click is
 * reported as handled. The toolbar's back action finishes the activity.
 */
package com.cydaza.rider.presentation.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.contentcards.listeners.IContentCardsActionListener
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.cydaza.rider.RiderApplication
import br.com.bravono.R
import base.BaseBindingActivity as BaseActivity3
import javax.inject.Inject
import news.NewsPresenter
import news.NewsView
import viewbinding.ViewBindingDelegate
import scope.ActivityScope
import databinding.ActivityNewsBinding

internal class NewsActivity : NewsView,
    BaseActivity3<ActivityNewsBinding>() {

    @Inject
    @ActivityScope
    lateinit var presenter: NewsPresenter

    override val binding by ViewBindingDelegate(NewsBindingInflater())

    override fun initViews() {
        binding.toolbarView.setOnBackPressedListener(FinishActivityAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        // When state was saved, the fragment manager restores the existing fragment, so replacing
        // it again would discard the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.newsContainer, ContentCardsFragment())
            }
        }
        // The manager is obtained through getInstance, so the listener is cleared in onDestroy to
        // stop it from holding on to this destroyed activity.
        BrazeContentCardsManager.getInstance().setContentCardsActionListener(cardActionListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        BrazeContentCardsManager.getInstance().setContentCardsActionListener(null)
    }

    private val cardActionListener = object : IContentCardsActionListener {
        override fun onContentCardClicked(
            context: Context,
            card: Card,
            cardAction: IAction?,
        ): Boolean {
            // For example, a card whose url is null yields false and is reported as not handled.
            return card.url?.let { presenter.onCardClicked(it) } ?: false
        }

        // Dismissals need no handling here.
        override fun onContentCardDismissed(context: Context, card: Card) {}
    }

    private class FinishActivityAction(private val activity: NewsActivity): () -> Unit{
        override fun invoke() {
            activity.finish()
        }
    }

    private class NewsBindingInflater: (LayoutInflater) -> ActivityNewsBinding{
        override fun invoke(layoutInflater: LayoutInflater): ActivityNewsBinding {
            return ActivityNewsBinding.inflate(layoutInflater)
        }
    }

}
