package presenterhost

import base.PresenterView
import javax.inject.Provider

/** A screen that hands the views it hosts their presenters, from the map it gives by view class. */
interface PresenterHost {
    fun presenterMap(): Map<Class<out PresenterView>, Provider<presenter.Presenter<*>>>
}
