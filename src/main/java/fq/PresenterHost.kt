package fq

import hq.BasePresenter
import javax.inject.Provider

/** A view that a presenter drives; hosts find the view's presenter by the view's class. */
interface Presenter

/** What a toolbar-like view shows: its first state, or nothing. */
sealed class ToolbarState {
    class Initial : ToolbarState()
    class Hidden : ToolbarState()
}

/** A screen that holds the presenters of the views it contains, keyed by view class. */
interface PresenterHost {
    val presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    fun findPresenter(clazz: Class<out Presenter>): BasePresenter<*> =
        requireNotNull(presenters[clazz]) { "No presenter bound for ${clazz.name}" }.get()

    fun presenterOf(clazz: Class<out Presenter>): BasePresenter<*>? = presenters[clazz]?.get()
}
