package fq

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout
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
        presenter = (host(context).findPresenter(javaClass) as P).also {
            it.attachView(this as V)
            it.onViewCreated()
        }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    private fun host(context: Context): PresenterHost = when (context) {
        is PresenterHost -> context
        is ContextWrapper -> host(context.baseContext)
        else -> throw IllegalStateException("${javaClass.simpleName} needs a PresenterHost screen")
    }
}
