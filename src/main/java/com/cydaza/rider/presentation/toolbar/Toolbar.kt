/*
 * A FrameLayout toolbar that shows the avatar button, the back arrow or the floating back button
 * according to a ToolbarConfiguration, and reports clicks to a listener. The avatar button is
 * Compose content that reads three MutableState fields, so calls such as showUser, showAlertLevel
 * or showCorpBadge recompose it without touching the views. Assign container before initPresenter,
 * which looks up and attaches the presenter. The host then drives the resume, refresh and stop
 * calls, and detachPresenter ends the cycle and drops the listener.
 */
package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import br.com.bravono.R
import com.cydaza.rider.domain.user.DomainUser
import fq.PresenterHost
import fq.ToolbarState
import h40.hide
import h40.show
import ir.AvatarMenuButton
import l5.AppTheme
import xf.ToolbarBinding

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ToolbarView, BaseToolbarView {

    /**
     * Must be assigned before initPresenter, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: PresenterHost
    /**
     * Null until initPresenter runs, so the lifecycle methods before that do nothing.
     */
    var presenter: ToolbarPresenter? = null
    var listener: ToolbarView.ToolbarListener? = null
    override var state: ToolbarState = ToolbarState.Initial()
    /**
     * Declared before the init block, so the inflated views exist when init wires the click
     * listeners; inflating with attachToParent true adds the layout as this view's child.
     */
    private val binding: ToolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(getContext()), this, true)
    /**
     * Read inside the setContent lambda, so each write recomposes the avatar button.
     */
    private val avatarUrlState: MutableState<String?> = mutableStateOf(null)
    private val alertBubbleColorState: MutableState<Int?> = mutableStateOf(null)
    private val corpBadgeState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Does not block the menu click: it is passed to onMenuClicked so the listener decides what to
     * do.
     */
    private var menuEnabled: Boolean = true

    /**
     * The initial value does not go through the setter, so the layout's default visibility stays
     * until a configuration is assigned.
     */
    var toolbarConfiguration: ToolbarConfiguration = ToolbarConfiguration()
        /**
         * Renames the generated JVM setter, which would otherwise have the same signature as the
         * setToolbarConfiguration override below.
         */
        @JvmName("updateToolbarConfiguration")
        set(value) {
            field = value
            applyToolbarConfiguration()
        }

    override fun setToolbarConfiguration(configuration: ToolbarConfiguration) {
        toolbarConfiguration = configuration
    }

    override fun setListener(listener: BaseToolbarView.ToolbarListener) {
        this.listener = listener
    }

    init {
        setupComposedViews()
        binding.backArrow.setOnClickListener { listener?.onBackClicked() }
        binding.floatingBack.setOnClickListener { listener?.onBackClicked() }
    }

    private fun setupComposedViews() {
        binding.riderAvatar.setContent {
            AppTheme(booleanResource(id = R.bool.dark_theme_enabled)) {
                AvatarMenuButton(
                    modifier = Modifier.testTag("avatar_menu"),
                    drawable = R.drawable.ic_avatar_menu,
                    color = AppTheme.colors.iconColor,
                    avatarUrl = avatarUrlState.value,
                    shouldAnimateAvatarCircle = true,
                    alertBubbleColorResource = alertBubbleColorState.value,
                    shouldShowCorpBadge = corpBadgeState.value,
                    accessibilityString = context.getString(R.string.accessibilitylabel_menu),
                    onClick = { listener?.onMenuClicked(menuEnabled) }
                )
            }
        }
    }

    private fun applyToolbarConfiguration() {
        // Each style shows at most one of the three controls. For example, FLOATING_CROSS shows
        // only floatingBack with the cancel icon, while NONE hides all three.
        when (toolbarConfiguration.menuStyle) {
            ToolbarConfiguration.MenuStyle.SIMPLE -> {
                binding.riderAvatar.hide()
                binding.backArrow.show()
                binding.floatingBack.hide()
            }

            ToolbarConfiguration.MenuStyle.FLOATING -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.show()
                binding.floatingBack.setImageResource(R.drawable.ic_back)
            }

            ToolbarConfiguration.MenuStyle.FLOATING_CROSS -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.setImageResource(R.drawable.ic_journey_cancel)
                binding.floatingBack.show()
            }

            ToolbarConfiguration.MenuStyle.AVATAR -> {
                binding.riderAvatar.show()
                binding.backArrow.hide()
                binding.floatingBack.hide()
            }

            ToolbarConfiguration.MenuStyle.NONE -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.hide()
            }
        }
        // Applied for every style, after the visibility changes.
        binding.toolbar.setTouchableToolbar(toolbarConfiguration.touchable)
    }

    /**
     * Empty, so nothing is stored for any name.
     */
    override fun putState(name: String, state: () -> Any) {
    }

    override fun showUser(user: DomainUser) {
        avatarUrlState.value = user.avatarURL
    }

    override fun hideCorpBadge() {
        corpBadgeState.value = false
    }

    override fun showCorpBadge() {
        corpBadgeState.value = true
    }

    override fun clearAlertBubble() {
        alertBubbleColorState.value = null
    }

    /**
     * Stores a color resource id rather than a color; for example, IMPORTANT stores
     * default_info_negative, and clearAlertBubble sets null to remove the bubble.
     */
    override fun showAlertLevel(importanceLevel: ToolbarView.ToolbarImportance) {
        val color = when (importanceLevel) {
            ToolbarView.ToolbarImportance.NEUTRAL -> R.color.default_info_active
            ToolbarView.ToolbarImportance.IMPORTANT -> R.color.default_info_negative
        }
        alertBubbleColorState.value = color
    }

    fun initPresenter(savedInstanceState: Bundle?) {
        // The as cast throws if the container returns anything other than a ToolbarPresenter.
        // attachView runs before onViewCreated so the presenter has its view when it starts.
        presenter = container.findPresenter(Toolbar::class.java) as ToolbarPresenter
        presenter?.attachView(this)
        presenter?.onViewCreated()
    }

    fun resumePresenter() {
        presenter?.onViewResumed()
    }

    fun refreshPresenter() {
        presenter?.refresh()
    }

    fun stopPresenter() {
        presenter?.onViewStopped()
    }

    fun detachPresenter() {
        // The listener is cleared after the presenter detaches, so later clicks on the back or
        // menu controls reach nobody.
        presenter?.onViewDetached()
        listener = null
    }

    fun setMenuEnabled(enabled: Boolean) {
        menuEnabled = enabled
    }

    /**
     * Returns null for every name.
     */
    override fun resolveName(name: String): String? {
        return null
    }
}
