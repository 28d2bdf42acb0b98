/*
 * A CoordinatorLayout that inflates its own collapsing app bar (toolbar, subheader, menu,
 * separator and loading view) and treats child index 1 as the scrolling content, giving it
 * childBehavior. XML attributes set the title, the subtitle, the icons and the initial expanded
 * state. As an offset listener, it fades the separator in as the bar collapses. The callback
 * installed in init refuses drags until onFinishInflate replaces the bar's behavior with one whose
 * callback follows draggable. showLoading hides the separator, and hideLoading restores it.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import br.com.bravono.R
import com.google.android.material.appbar.AppBarLayout
import databinding.CollapsingLayoutBinding
import extensions.getDrawableCompat
import extensions.hide
import extensions.show
import utils.isNull

class CollapsingLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * The setter reattaches to child 1 at once; the initial value reaches the content in
     * onFinishInflate.
     */
    var childBehavior: Behavior<*> = AppBarLayout.ScrollingViewBehavior()
        set(value) {
            field = value
            if (childCount > 1) {
                attachBehavior(getChildAt(1))
            }
        }

    /**
     * Null when the menu has no such item; the right-button helpers then do nothing.
     */
    val menuItem get() = binding.collapsingMenu.menu.findItem(R.id.collapsingMenuItem)

    /**
     * Declared above init, so it is inflated and attached as the first child before
     * applyAttributes runs; XML children are added after it.
     */
    private val binding = CollapsingLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val dragCallback = ExpandedDragCallback()
    /**
     * ExpandedDragCallback reads this at each drag start, so toggling it needs no new behavior.
     */
    private var draggable = true

    /* Lifecycle */
    init {
        applyAttributes(context, attrs)
        showSeparator()
        installDragCallback()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Replaces the refusing callback from init once the XML children exist; a layout built in
        // code never reaches this and stays undraggable.
        setDragCallback(dragCallback)
        // Index 1 is the first child declared in XML; without it, no child gets a behavior.
        if (childCount > 1) {
            attachBehavior(getChildAt(1))
            requestLayout()
        }
    }

    override fun onOffsetChanged(appbar: AppBarLayout, offset: Int) {
        val measuredHeight = binding.collapsingMenu.measuredHeight
        // The offset is 0 when expanded and turns negative as the bar collapses. Example: with a
        // 300 px bar and a 100 px toolbar, an offset of -100 gives 0.5 and -200 gives 1.
        val alpha = -offset / (appbar.measuredHeight.toFloat() - measuredHeight)
        binding.separator.alpha = alpha
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {

        context.obtainStyledAttributes(attrs, R.styleable.CollapsingLayout)
            .apply {

                val title = getString(5)
                val subtitle = getString(4)

                val collapsingIcon: Int = getResourceId(
                    1,
                    -1
                )

                val menuIcon: Int? =
                    getResourceId(2, -1)
                        .takeUnless { it == -1 }

                val menuIconDescription: Int? =
                    getResourceId(3, -1)
                        .takeUnless { it == -1 }

                // Null when the attribute is absent, so the bar's state is left untouched instead
                // of forced to collapse.
                val initialExpanded: Boolean? =
                    getBoolean(0, false)
                        .takeIf { hasValue(0) }

                binding.collapsingToolbar.title = title
                binding.collapsingSubheader.text = subtitle

                if (collapsingIcon > 0) {
                    val drawable = context.getDrawableCompat(collapsingIcon)
                    binding.collapsingMenu.navigationIcon = drawable
                }

                // Either attribute alone rebuilds the menu; the missing part keeps the menu
                // resource's value.
                if (menuIcon != null || menuIconDescription != null) {
                    updateMenu(
                        menuIcon,
                        menuIconDescription?.let { resource -> context.getString(resource) }
                    )
                }

                when (initialExpanded) {
                    true -> expand(false)
                    false -> collapse(false)
                    null -> Unit
                }
            }.recycle()

        // One bold font for both title states, so the face doesn't change while collapsing.
        val selectedFont = ResourcesCompat.getFont(context, R.font.cydaza_circular_bold)
        binding.collapsingToolbar.setExpandedTitleTypeface(selectedFont)
        binding.collapsingToolbar.setCollapsedTitleTypeface(selectedFont)
    }

    /* Public */

    fun attachBehavior(child: View) {
        // The cast requires CoordinatorLayout params; assigning them back requests a new layout.
        val params = child.layoutParams as LayoutParams
        params.behavior = childBehavior
        child.layoutParams = params
    }

    fun collapse(animated: Boolean = true) {
        binding.collapsingLayout.setExpanded(false, animated)
    }

    fun disableRightButton() = menuItem?.setEnabled(false)

    fun disableDrag() {
        draggable = false
    }

    fun enableRightButton() = menuItem?.setEnabled(true)

    fun enableDrag() {
        draggable = true
    }

    fun expand(animated: Boolean = true) {
        binding.collapsingLayout.setExpanded(true, animated)
    }

    fun getTitle(): String = binding.collapsingToolbar.title?.toString().orEmpty()

    fun hideLoading() {
        binding.loadingView.hide()
        showSeparator()
    }

    fun hideRightButton() = menuItem?.setVisible(false)

    fun hideCollapsingToolbar() {
        binding.collapsingToolbar.hide()
    }

    fun hideSeparator() {
        // The listener is removed first, so later offsets cannot restore the alpha zeroed here.
        binding.collapsingLayout.removeOnOffsetChangedListener(this)
        binding.separator.hide()
        binding.separator.alpha = 0f
    }

    fun showRightButton() = menuItem?.setVisible(true)

    fun showCollapsingToolbar() {
        binding.collapsingToolbar.show()
    }

    fun updateMenu(
        @DrawableRes menuIcon: Int? = null,
        title: String? = null
    ) {
        // Clearing leaves no item, so the check inflates the menu again and icon and title go to
        // that fresh item.
        binding.collapsingMenu.menu.clear()
        if (menuItem.isNull()) {
            binding.collapsingMenu.inflateMenu(R.menu.collapsing_toolbar_menu)
        }

        if (menuIcon != null) {
            menuItem.icon = context.getDrawableCompat(menuIcon)
        }

        if (title != null) {
            menuItem.title = title
        }
    }

    fun setMenuListener(onClick: () -> Unit) {
        binding.collapsingMenu.setOnMenuItemClickListener {
            onClick()
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
    }

    fun setNavigationIcon(@DrawableRes icon: Int?) {
        if (icon != null) {
            binding.collapsingMenu.setNavigationIcon(icon)
        } else {
            binding.collapsingMenu.navigationIcon = null
        }
    }

    fun setOnLeftIconListener(onClick: () -> Unit) {
        binding.collapsingMenu.setNavigationOnClickListener { onClick() }
    }

    fun setSubtitle(subtitle: String) {
        binding.collapsingSubheader.text = subtitle
    }

    fun setSubtitle(@StringRes subtitle: Int) {
        binding.collapsingSubheader.text = context.getString(subtitle)
    }

    fun setTitle(title: String) {
        binding.collapsingToolbar.title = title
    }

    fun setTitle(@StringRes title: Int) {
        binding.collapsingToolbar.title = context.getString(title)
    }

    fun enableScrollFlags() {
        val toolbarParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Adds scroll and snap to any existing scroll flags.
        toolbarParams.scrollFlags = toolbarParams.scrollFlags or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        binding.collapsingToolbar.layoutParams = toolbarParams
    }

    fun showLoading() {
        binding.loadingView.show()
        // hideLoading re-adds the listener, but the alpha stays 0 until the next offset change.
        hideSeparator()
    }

    fun showSeparator() {
        binding.collapsingLayout.addOnOffsetChangedListener(this)
        binding.separator.show()
    }

    /* Utils */

    private inner class ExpandedDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Inner so that it can read the owning layout's draggable flag.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return draggable
        }
    }

    private class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    private fun setLoadingVisibility(visible: Boolean) {
        when (visible) {
            true -> showLoading()
            false -> hideLoading()
        }
    }

    private fun setRightButtonEnabled(enabled: Boolean) {
        when (enabled) {
            true -> enableRightButton()
            false -> disableRightButton()
        }
    }

    private fun setSeparatorVisibility(visible: Boolean) {
        when (visible) {
            true -> showSeparator()
            false -> hideSeparator()
        }
    }

    private fun setDragCallback(dragCallback: AppBarLayout.Behavior.DragCallback) {
        // A fresh Behavior drops any state kept by the previous one.
        val headerLayout = binding.collapsingLayout.layoutParams as LayoutParams
        val behavior = AppBarLayout.Behavior().apply {
            setDragCallback(dragCallback)
        }
        headerLayout.behavior = behavior
    }

    private fun installDragCallback() {
        (binding.collapsingLayout.layoutParams as LayoutParams).run {
            if (behavior == null) {
                setBehavior(AppBarLayout.Behavior())
            }
            (behavior as AppBarLayout.Behavior).setDragCallback(NoDragCallback())
        }
    }

}
