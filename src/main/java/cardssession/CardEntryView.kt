/*
 * A frame whose add-card button sends taps to a presenter that it gets from its host when
 * attached. The presenter shows or hides the frame through showEntry.
 */
package cardssession

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import br.com.bravono.R
import fq.attachHostPresenter
import fq.Presenter

/**
 * The way into adding a card: its button opens the card form, and hides while the form is open.
 */
class CardEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Presenter {

    /**
     * Null until the view is attached, so a tap before that does nothing.
     */
    private var presenter: CardEntryPresenter? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after inflation, once the child with this id exists.
        findViewById<View>(R.id.cardEntryAdd).setOnClickListener { presenter?.onAddCardClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = attachHostPresenter(this, context)
    }

    override fun onDetachedFromWindow() {
        // The presenter clears its subscriptions before the view leaves the window.
        presenter?.onViewDetached()
        super.onDetachedFromWindow()
    }

    fun showEntry(visible: Boolean) {
        // false sets GONE, so the frame takes no space.
        isVisible = visible
    }
}
