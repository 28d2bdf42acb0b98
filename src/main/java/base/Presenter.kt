package base

/**
 * A presenter of a view of type V, attached while the view is on screen.
 */
abstract class Presenter<V : Any> : mvp.Presenter {
    protected var view: V? = null
        private set

    open fun onViewAttached(view: V) {
        this.view = view
    }

    open fun onViewDetached() {
        view = null
    }
}
