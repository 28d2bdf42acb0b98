package fq

import androidx.viewbinding.ViewBinding
import hq.BasePresenter

/**
 * A screen whose content is its view binding's root, set up in [setupViews]; the views it holds
 * get their presenters from it ([createPresenter]).
 */
abstract class BaseBindingActivity : base.BaseActivity() {

    abstract override val binding: ViewBinding

    /** The presenter of the view of class [className], from the screen's presenters. */
    open fun createPresenter(className: Class<out Presenter>): BasePresenter<*> =
        (this as PresenterHost).findPresenter(className)
}
