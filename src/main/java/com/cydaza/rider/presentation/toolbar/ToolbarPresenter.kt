package com.cydaza.rider.presentation.toolbar

import hq.BasePresenter
import user.UserRepository

/** Shows the signed-in rider on the toolbar, with the corporate badge for a company rider. */
class ToolbarPresenter(private val userRepository: UserRepository) : BasePresenter<ToolbarView>() {

    override fun onViewCreated() = refresh()

    override fun onViewResumed() = refresh()

    fun refresh() {
        val view = view ?: return
        val user = userRepository.users().firstOrNull() ?: return
        view.showUser(user)
        if (user.isCompany) view.showCorpBadge() else view.hideCorpBadge()
    }
}
