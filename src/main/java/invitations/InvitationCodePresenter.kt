/*
 * Reads the current session's user anew each time a view attaches or share is clicked, and never
 * keeps it. From that user it picks the code display or the no-code display.
 */
package invitations

import android.content.Context
import br.com.bravono.R
import session.SessionRepository

/**
 * Shows the signed-in rider's invitation code when the rider may invite; sharing sends the code and
 * the invitation's link.
 */
class InvitationCodePresenter(
    private val context: Context,
    private val sessionRepository: SessionRepository
) : base.Presenter<InvitationCodeView>() {

    override fun onViewAttached(view: InvitationCodeView) {
        super.onViewAttached(view)
        val user = sessionRepository.session()?.user()
        val invitation = user?.invitationInformation
        // All three must hold: a user, an invitation record, and invitations enabled. If any one
        // fails, the no-code display is shown.
        if (user != null && invitation != null && user.areInvitationsEnabled) {
            view.showCode(invitation.code, invitation.valueFormatted)
        } else {
            view.showNoCode()
        }
    }

    fun onShareClicked() {
        val invitation = sessionRepository.session()?.user()?.invitationInformation ?: return
        view?.share(context.getString(R.string.invitations_share_text, invitation.code, invitation.url))
    }
}
