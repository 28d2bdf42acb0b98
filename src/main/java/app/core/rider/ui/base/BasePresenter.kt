package app.core.rider.ui.base

/** Drives its view: the view is set while the screen lives. */
abstract class BasePresenter<V : BaseView> {
    var view: V? = null

    open fun onViewAttached(view: V) {
        this.view = view
    }

    open fun onViewDetached() {
        view = null
    }
}
