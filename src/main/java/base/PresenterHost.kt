package base

import javax.inject.Provider

/**
 * A screen that hands the views it hosts their presenters, looked up by view class.
 */
interface PresenterHost {
    val presenters: Map<Class<out PresenterView>, Provider<presenter.Presenter<*>>>
        get() = presenterProviders

    /** The same map under the name some screens give it (a screen overrides one of the two). */
    val presenterProviders: Map<Class<out PresenterView>, Provider<presenter.Presenter<*>>>
        get() = presenters

    @Suppress("UNCHECKED_CAST")
    fun <P : presenter.Presenter<*>> findPresenter(viewClass: Class<out PresenterView>): P =
        requireNotNull(presenters[viewClass]) { "No presenter bound for ${viewClass.name}" }.get() as P
}
