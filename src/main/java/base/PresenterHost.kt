package base

import javax.inject.Provider

/**
 * A screen that hands the views it hosts their presenters, looked up by view class.
 */
interface PresenterHost {
    val presenters: Map<Class<out PresenterView>, Provider<presenter.Presenter<*>>>

    @Suppress("UNCHECKED_CAST")
    fun <P : presenter.Presenter<*>> findPresenter(viewClass: Class<out PresenterView>): P =
        requireNotNull(presenters[viewClass]) { "No presenter bound for ${viewClass.name}" }.get() as P
}
