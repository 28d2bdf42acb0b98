package hq

import fq.Presenter

/** Drives one view between attach and detach; each lifecycle step is a hook a presenter may take. */
abstract class BasePresenter<V : Presenter> {
    var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    open fun onViewCreated() = Unit

    open fun onViewResumed() = Unit

    open fun onViewStopped() = Unit

    open fun onViewDetached() {
        view = null
    }
}
