package invitations

import base.PresenterView
import com.cydaza.rider.presentation.customviews.CollapsingLayout

/** The invitations screen: its toolbar shows how the rider's invitations went. */
interface InvitationsView : PresenterView {
    val toolbarView: CollapsingLayout
}
