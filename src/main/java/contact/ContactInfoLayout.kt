/*
 * The Android view side of the contact screen. It binds the form widgets once inflated and looks
 * up its ContactInfoPresenter from the hosting screen when attached. It forwards save clicks to
 * that presenter, and while attached the presenter calls showContact and showPhoneNumberRequired
 * back on it.
 */
package contact

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hostScreen

/** The contact form's fields and save button; it takes its presenter from the screen. */
class ContactInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ContactInfoView {

    /**
     * Null while detached, so a click in that state reaches no presenter.
     */
    private var presenter: ContactInfoPresenter? = null
    private lateinit var name: EditText
    private lateinit var phoneNumber: EditText

    override fun onFinishInflate() {
        super.onFinishInflate()
        name = requireViewById(R.id.contact_info_name)
        phoneNumber = requireViewById(R.id.contact_info_phone_number)
        requireViewById<android.view.View>(R.id.contact_info_save).setOnClickListener {
            // The field texts go out unchanged; the presenter trims them and rejects a blank phone
            // number.
            presenter?.onSaveClicked(name.text.toString(), phoneNumber.text.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onViewAttached calls showContact at once, which relies on onFinishInflate having already
        // bound both fields.
        presenter = context.hostScreen<PresenterHost>().findPresenter<ContactInfoPresenter>(ContactInfoView::class.java).also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        // Cleared after detaching so a later click cannot reach a presenter that no longer has
        // this view.
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun showContact(contactInfo: ContactInfo?) {
        // A null contact leaves both fields empty.
        name.setText(contactInfo?.name)
        phoneNumber.setText(contactInfo?.phoneNumber)
    }

    override fun showPhoneNumberRequired() {
        phoneNumber.error = context.getString(R.string.contact_info_phone_number_required)
    }
}
