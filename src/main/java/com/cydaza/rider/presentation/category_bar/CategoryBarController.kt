package com.cydaza.rider.presentation.category_bar

import fq.PresenterHost
import hq.BasePresenter
import javax.inject.Provider

/** The category bar's presenter host on the journey screen: the bar finds its presenter here. */
class CategoryBarController(presenter: Provider<CategoryBarPresenter>) : PresenterHost {

    override val presenters: Map<Class<out fq.Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>> =
        mapOf(CategoryBar::class.java to Provider<BasePresenter<*>> { presenter.get() })
}
