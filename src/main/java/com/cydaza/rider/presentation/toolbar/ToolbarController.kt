package com.cydaza.rider.presentation.toolbar

import android.content.Intent
import com.cydaza.rider.presentation.menu.MainMenuActivity
import fq.PresenterHost
import hq.BasePresenter
import javax.inject.Provider
import user.UserRepository

/** The toolbar's presenter host on a screen: the toolbar finds its presenter here. */
class ToolbarController(private val userRepository: UserRepository) : PresenterHost {

    override val presenters: Map<Class<out fq.Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>> =
        mapOf(Toolbar::class.java to Provider<BasePresenter<*>> { ToolbarPresenter(userRepository) })

    /** A screen that hosts the toolbar: its back and its enabled state. */
    interface Listener : ToolbarView.ToolbarListener {
        fun getToolbar(): Toolbar

        fun onBackRequested()

        fun onEnabledChanged(enabled: Boolean)

        override fun onBackClicked() = onBackRequested()

        /** While the menu is enabled, the avatar opens the main menu. */
        override fun onMenuClicked(enabled: Boolean) {
            if (enabled) getToolbar().context.let { it.startActivity(Intent(it, MainMenuActivity::class.java)) }
        }
    }
}
