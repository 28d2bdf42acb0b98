/*
 * Builds a coordinator layout around an inflated app bar whose collapsing toolbar shows a title, a
 * subtitle, a Compose avatar, a loading view, an optional menu item and a separator. XML
 * attributes set the initial text, icons and expanded state, and public setters change them later.
 * While the separator is shown, app bar offsets fade it in as the bar collapses. A drag callback
 * installed after inflation controls dragging, and the first XML child receives a configurable
 * behavior.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import attrs.Styleables

import avatar.Avatar
import avatar.AvatarSource

import br.com.bravono.R

import com.google.android.material.appbar.AppBarLayout

import databinding.CollapsingLayoutWithAvatarBinding

import extensions.getDrawableCompat
import extensions.hide
import extensions.show

import theme.AppTheme
import theme.Theme

import utils.isNull

class CollapsingLayoutWithAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {

    /**
     * Compose state read inside the avatar content, so assigning a new source recomposes the
     * avatar.
     */
    private val avatarSourceState = mutableStateOf<AvatarSource?>(null)
    /**
     * Read on every drag attempt by dragCallback, so disableDrag takes effect without reinstalling
     * the behavior.
     */
    private var dragEnabled: Boolean = true
    /**
     * Given to the first XML child; by default it lays that child out below the app bar.
     */
    private var childBehavior: CoordinatorLayout.Behavior<*> = AppBarLayout.ScrollingViewBehavior()

    /**
     * Inflated into this layout during construction, so its root is child 0 and any children
     * declared in XML start at index 1.
     */
    private val binding: CollapsingLayoutWithAvatarBinding =
        CollapsingLayoutWithAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initContent()
        applyAttributes(context, attrs)
        showSeparator()
        initDragCallback()
    }

    /**
     * Makes sure the app bar has an AppBarLayout.Behavior and gives it a callback that refuses
     * every drag; onFinishInflate later replaces that behavior with one driven by dragEnabled.
     */
    private fun initDragCallback() {
        val layoutParam = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams

        if (layoutParam.behavior == null) {
            layoutParam.behavior = AppBarLayout.Behavior()
        }
        val appBarLayoutBehavior = layoutParam.behavior as AppBarLayout.Behavior
        appBarLayoutBehavior.setDragCallback(void())
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The numeric arguments below are indices into the Styleables.CollapsingLayoutWithAvatar
        // array; every read happens before recycle.
        val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.CollapsingLayoutWithAvatar)
        val titleAttr = styledAttributes.getString(5)
        val subtitleAttr = styledAttributes.getString(4)

        // A default of -1, together with the > 0 checks below, means an unset icon leaves the
        // toolbar untouched.
        val iconRes = styledAttributes.getResourceId(1, -1)
        val rightButtonRes = styledAttributes.getResourceId(2, -1)
        // hasValue tells an absent attribute (null, keep the app bar's own state) apart from an
        // explicit false (collapse).
        val isExpandedAttr = if (styledAttributes.hasValue(0)) {
            styledAttributes.getBoolean(0, false)
        } else {
            null
        }

        binding.collapsingToolbar.title = titleAttr
        binding.subtitle.text = subtitleAttr

        if (iconRes > 0) {
            binding.toolbar.navigationIcon = context.getDrawableCompat(iconRes)
        }
        if (rightButtonRes > 0) {
            setMenuIcon(rightButtonRes)
        }
        when (isExpandedAttr) {
            true -> { expand(false) }
            false -> { collapse(false) }
            null -> { /* DoNothing */ }
        }

        styledAttributes.recycle()

        val typeface = ResourcesCompat.getFont(context, R.font.cydaza_circular_bold)
        binding.collapsingToolbar.run {
            setExpandedTitleTypeface(typeface)
            setCollapsedTitleTypeface(typeface)
        }
    }

    private fun initContent() = with(binding) {
        avatarView.setContent {
            AppTheme(context.resources.getBoolean(R.bool.dark_theme_enabled)) {
                Avatar(
                    placeholder = R.drawable.ic_avatar_user_placeholder,
                    borderWidth = Theme.dimens.avatarBorderWidth,
                    size = Theme.dimens.avatarSize,
                    source = avatarSourceState.value
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Replaces the behavior installed by initDragCallback. Views created in code never get
        // onFinishInflate, so they keep the callback that refuses all drags.
        setDragCallback(dragCallback)

        // Index 1 is the first child declared in XML.
        if  (childCount > 1) {
            getChildAt(1).applyChildBehavior()
            requestLayout()
        }
    }

    /**
     * Animate separator when appbar scroll changed
     * */
    override fun onOffsetChanged(appbar: AppBarLayout, offset: Int) {
        val collapsedToolbarHeight = binding.toolbar.measuredHeight

        // Fraction of the collapsible range scrolled: with a bar height of 300 and a toolbar of
        // 100, an offset of -100 gives 100 / 200 = 0.5, and full collapse at -200 gives 1.
        val alpha = -offset / (appbar.measuredHeight.toFloat() - collapsedToolbarHeight)
        binding.separator.alpha = alpha
    }

    /**
     * Show or hide the loading view
     * */
    fun showLoading() = with(binding) {
        // Hiding the separator also detaches the offset listener; hideLoading attaches it again.
        loadingView.show()
        hideSeparator()
    }

    fun hideLoading() = with(binding) {
        loadingView.hide()
        showSeparator()
    }

    fun collapse(animated: Boolean) {
        binding.appBar.setExpanded(false, animated)
    }

    fun expand(animated: Boolean) {
        binding.appBar.setExpanded(true, animated)
    }

    fun showSeparator() {
        // Alpha starts at 1 and is then driven by onOffsetChanged while this view is registered.
        binding.appBar.addOnOffsetChangedListener(this)
        binding.separator.show()
        binding.separator.alpha = 1f
    }

    fun hideSeparator() {
        // Detaching the listener keeps onOffsetChanged from changing the alpha of the hidden
        // separator.
        binding.appBar.removeOnOffsetChangedListener(this)
        binding.separator.hide()
        binding.separator.alpha = 0f
    }

    fun setAvatarUrl(avatarUrl: String?) {
        avatarSourceState.value = AvatarSource.Url(avatarUrl)
    }

    fun setTitle(@StringRes title: Int) {
        binding.collapsingToolbar.title = context.getString(title)
    }

    fun setSubtitle(@StringRes subtitle: Int) {
        binding.subtitle.text = context.getString(subtitle)
    }

    fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    fun setTitle(title: String) {
        binding.collapsingToolbar.title = title
    }

    fun setNotCollapsable() {
        val layoutParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Replaces all scroll flags with the snap flag alone; reassigning layoutParams makes the
        // change take effect.
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        binding.collapsingToolbar.layoutParams = layoutParams
    }

    /**
     * Set navigation icon
     * */
    fun setNavigationIcon(@DrawableRes icon: Int?) {
        if (icon != null) {
            binding.toolbar.setNavigationIcon(icon)
        } else {
            binding.toolbar.navigationIcon = null
        }
    }

    fun setOnLeftIconListener(onClick: () -> Unit) = with(binding) {
        toolbar.setNavigationOnClickListener { onClick() }
    }

    /**
     * Set action right button icon and title
     * */
    fun setMenuIcon(@DrawableRes menuIcon: Int? = null, title: String? = null) {
        // After clear the lookup finds nothing, so the menu resource is inflated on every call and
        // the item starts from its XML icon and title.
        binding.toolbar.menu.clear()
        if (menuItem.isNull()) {
            binding.toolbar.inflateMenu(R.menu.collapsing_toolbar_menu)
        }

        menuIcon?.let {
            menuItem.icon = context.getDrawableCompat(it)
        }
        title?.let { menuItem.title = it }
    }

    fun setMenuListener(onClick: () -> Unit) {
        binding.toolbar.setOnMenuItemClickListener {
            onClick()
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Does nothing while no menu item exists, for example before setMenuIcon has run.
     */
    fun enableMenuItem() = this.menuItem?.setEnabled(true)

    fun disableMenuItem() = this.menuItem?.setEnabled(false)
    fun disableDrag() {
        this.dragEnabled = false
    }

    private fun setSeparatorVisibility(isVisible: Boolean) = when (isVisible) {
        true -> showSeparator()
        false -> hideSeparator()
    }

    private fun setLoadingVisibility(isVisible: Boolean) = when (isVisible) {
        true -> showLoading()
        false -> hideLoading()
    }

    private fun setRightButtonEnabled(isEnabled: Boolean) {
        when (isEnabled) {
            true -> enableMenuItem()
            false -> disableMenuItem()
        }
    }


    /**
     * Stored so onFinishInflate can apply it; if the XML child already exists, it is applied right
     * away.
     */
    fun setChildBehavior(behavior: CoordinatorLayout.Behavior<*>) {
        childBehavior = behavior

        if (childCount > 1) {
            getChildAt(1).applyChildBehavior()
        }
    }

    private fun View.applyChildBehavior() {
        val params = layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = childBehavior
        layoutParams = params
    }

    private fun setDragCallback(dragCallback: AppBarLayout.Behavior.DragCallback) {
        binding.appBar.run {
            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = AppBarLayout.Behavior().apply {
                    this.setDragCallback(dragCallback)
                }
            }
        }
    }

    /**
     * Looked up on each access; null until the collapsing menu resource has been inflated.
     */
    val menuItem
        get() = binding.toolbar.menu.findItem(R.id.collapsingMenuItem)

    private val dragCallback = object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return dragEnabled
        }
    }

    /**
     * Callback used by initDragCallback that forbids dragging in every case.
     */
    private class void : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }
}
