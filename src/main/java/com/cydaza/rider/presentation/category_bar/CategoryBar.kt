/*
 * Tab bar view that leaves selection and badge logic to a CategoryBarPresenter obtained from a
 * PresenterHost. The presenter drives the view through the CategoryBarView methods: it replaces
 * items, toggles badges and sets visibility. A tap gives haptic feedback, reports the item to the
 * presenter and updates the checked state locally. The host must set container before
 * initPresenter and then forward its lifecycle calls, which are passed on to the presenter.
 */
package com.cydaza.rider.presentation.category_bar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TabWidget
import androidx.core.view.children
import br.com.bravono.R
import fq.PresenterHost
import fq.ToolbarState
import h40.setVisible
import h40.subscribe
import h40.unsubscribe
import lq.CategoryBarListener
import xf.CategoryBarBinding

class CategoryBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CategoryBarView {

    /**
     * This must be assigned before initPresenter, otherwise reading the lateinit property throws.
     */
    lateinit var container: PresenterHost
    lateinit var presenter: CategoryBarPresenter

    private val binding = CategoryBarBinding.inflate(LayoutInflater.from(context), this)

    var listener: CategoryBarListener? = null
    override var state: ToolbarState = ToolbarState.Hidden()

    init {
        background = context.getDrawable(R.color.default_background_base)
        clipChildren = false
        clipToPadding = false
    }

    fun initPresenter(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host returns a different presenter type for
        // this class key.
        presenter = container.presenterOf(CategoryBar::class.java) as CategoryBarPresenter
        presenter.attachView(this)
        presenter.start()
    }

    private fun onCategoryClicked(item: CategoryBarItem, view: View) {
        // FLAG_IGNORE_VIEW_SETTING makes the feedback fire even if haptic feedback is disabled on
        // this view.
        performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
        )
        presenter.onItemSelected(item)
        binding.itemsContainer.children.forEach { child ->
            child as CategoryBarItemView
            // Exactly one view ends up checked, assuming each view's id matches its item's id,
            // which findItemView also relies on.
            child.setChecked(child.id == item.id)
        }
    }

    fun onPause() {
        presenter.pause()
    }

    fun detachPresenter() {
        presenter.detach()
        unsubscribe()
    }

    fun attachPresenter() {
        presenter.resume()
        subscribe()
    }

    override fun showItems(items: List<CategoryBarItem>) {
        // Clearing first makes repeated calls replace the items instead of appending to them.
        binding.itemsContainer.removeAllViews()

        val itemWidth = 0
        val itemHeight = ViewGroup.LayoutParams.MATCH_PARENT
        // Zero width with weight 1 splits the row equally, so with 4 items each view gets a
        // quarter of the width.
        val layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight, 1f)

        items.forEach { tab ->
            val itemView = CategoryBarItemView(context).apply {
                bind(tab)
                setOnClickListener {
                    onCategoryClicked(tab, it)
                }
            }
            binding.itemsContainer.addView(itemView, layoutParams)
            // The initial checked state comes from the item's selected flag, not from earlier
            // clicks.
            itemView.setChecked(tab.selected)
        }

        listener?.onItemsChanged()
    }

    // This view keeps no state of its own to save or restore.
    override fun saveState(name: String, state: () -> Any?) {}

    override fun restoreState(name: String): String? {
        return null
    }

    override fun setBadgeOnItem(itemId: CategoryBarItem.ItemId) {
        findItemView(itemId)?.showBadge()
    }

    override fun clearBadgeOnItem(itemId: CategoryBarItem.ItemId) {
        findItemView(itemId)?.hideBadge()
    }

    /**
     * This returns null when no child has that id, so badge calls for unknown items do nothing.
     */
    private fun findItemView(itemId: CategoryBarItem.ItemId) =
        binding.itemsContainer.children
            .find { itemId.value == it.id }
            as? CategoryBarItemView

    fun onStop() {
        presenter.stop()
    }

    /**
     * Clearing the listener drops the bar's reference to it once the presenter is destroyed.
     */
    fun onDetach() {
        presenter.destroy()
        listener = null
    }

    /**
     * Reporting itself as a TabWidget lets accessibility services present the bar as a set of
     * tabs.
     */
    override fun getAccessibilityClassName(): CharSequence =
        TabWidget::class.java.name

    override fun setCategoryBarVisibility(visible: Boolean) {
        // Only the divider and the items are toggled, so the bar itself and its background keep
        // their visibility.
        binding.divider.setVisible(visible)
        binding.itemsContainer.setVisible(visible)
    }
}
