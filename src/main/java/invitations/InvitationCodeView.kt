/*
 * Shows the invitation code, its value and a share button in a LinearLayout whose children come
 * from its inflated layout. The children are bound in onFinishInflate, so the show methods can
 * only work after inflation. The presenter is looked up from the hosting screen on attach, and its
 * attach call fills the view at once; on detach it is released. Sharing opens the system chooser
 * with a plain-text send intent.
 */
package invitations

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import base.PresenterHost
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hostScreen

/** The rider's invitation code, what an invitation is worth, and the button that shares the code. */
class InvitationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PresenterView {

    private var presenter: InvitationCodePresenter? = null

    private lateinit var code: TextView
    private lateinit var value: TextView
    private lateinit var share: Button

    override fun onFinishInflate() {
        super.onFinishInflate()
        code = requireViewById(R.id.invitationCode)
        value = requireViewById(R.id.invitationValue)
        share = requireViewById(R.id.invitationShare)
        // The presenter is null while the view is detached, so a click then does nothing.
        share.setOnClickListener { presenter?.onShareClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = context.hostScreen<PresenterHost>().findPresenter<InvitationCodePresenter>(InvitationCodeView::class.java)
            .also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    fun showCode(invitationCode: String, valueFormatted: String) {
        code.text = invitationCode
        value.text = context.getString(R.string.invitations_value, valueFormatted)
        share.isEnabled = true
    }

    fun showNoCode() {
        code.setText(R.string.invitations_no_code)
        value.text = ""
        // Without a code the button is disabled, so it cannot trigger onShareClicked.
        share.isEnabled = false
    }

    fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, context.getString(R.string.invitations_share)))
    }
}
