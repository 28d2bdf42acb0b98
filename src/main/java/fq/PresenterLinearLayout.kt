package fq

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cydaza.rider.presentation.utils.hostScreen
import hq.BasePresenter

/**
 * A view driven by the presenter its screen binds for the view's class: the view takes it from the
 * screen that hosts it when it is attached, and lets it go when it is detached.
 */
abstract class PresenterLinearLayout<V : Presenter, P : BasePresenter<V>>(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), Presenter {

    protected var presenter: P? = null
        private set

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = attachHostPresenter(this as V, context)
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }
}

/**
 * The presenter that the screen hosting [view] binds for the view's class, attached to the view.
 */
@Suppress("UNCHECKED_CAST")
fun <V : Presenter, P : BasePresenter<V>> attachHostPresenter(view: V, context: Context): P =
    (context.hostScreen<PresenterHost>().findPresenter(view.javaClass) as P).also {
        it.attachView(view)
        it.onViewCreated()
    }
