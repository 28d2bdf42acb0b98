package mvp

import javax.inject.Provider

/**
 * A screen that hands the views it hosts their presenters, looked up by presenter class.
 */
interface PresenterHost {
    fun presenterProviders(): Map<Class<out Presenter>, Provider<base.Presenter<*>>>

    @Suppress("UNCHECKED_CAST")
    fun <P : Presenter> findPresenter(presenterClass: Class<P>): P =
        requireNotNull(presenterProviders()[presenterClass]) { "No presenter bound for ${presenterClass.name}" }.get() as P
}
