/*
 * Implements PhoneValidationView as a LinearLayout. It binds the number field, send button, code
 * field and error text once inflated, and forwards taps and completed codes to a
 * PhoneValidationPresenter. The presenter is looked up from the hosting screen each time the view
 * attaches and dropped on detach. While detached, input reaches nothing. The presenter drives the
 * view back through showCodeEntry, showLoading, showError and hideError.
 */
package phonevalidator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.cydaza.rider.presentation.utils.hostScreen

/**
 * The phone validation form; it takes its presenter from the screen that hosts it.
 */
class PhoneValidationFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PhoneValidationView {

    private var presenter: PhoneValidationPresenter? = null

    private lateinit var phone: FormPhoneNumberField
    private lateinit var sendCode: Button
    private lateinit var code: FormVerificationCodeField
    private lateinit var error: TextView
    private var completed: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // requireViewById throws if an id is missing from the inflated layout, so a layout change
        // fails here at once.
        phone = requireViewById(R.id.phone_validation_number)
        sendCode = requireViewById(R.id.phone_validation_send_code)
        code = requireViewById(R.id.phone_validation_code)
        error = requireViewById(R.id.phone_validation_error)
        // Hidden here, not in the layout: the code field hands its XML attributes to each of its boxes.
        code.visibility = View.GONE
        phone.phonePrefixFormField.label = context.getString(R.string.phone_validation_prefix)
        phone.phoneNumberFormField.label = context.getString(R.string.phone_validation_number)
        sendCode.setOnClickListener {
            // The raw texts go out; the presenter trims them and strips a leading +.
            presenter?.onSendCodeClicked(phone.phonePrefixFormField.text, phone.phoneNumberFormField.text)
        }
        // The field reports its full code on each change while all boxes are filled: one check until it changes.
        code.onCodeCompleted = {
            if (it != completed) {
                completed = it
                presenter?.onCodeCompleted(it)
            }
        }
        // Clearing lets the same code be sent again once a box is emptied and refilled, for
        // example after a wrong code.
        code.onCodeUncompleted = { completed = null }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is looked up under the PhoneValidationView interface class, not this
        // view's class.
        presenter = context.hostScreen<PresenterHost>().findPresenter<PhoneValidationPresenter>(PhoneValidationView::class.java)
            .also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    /**
     * Sending a code again calls this again, which empties the boxes and refocuses the first one.
     */
    override fun showCodeEntry() {
        code.visibility = View.VISIBLE
        code.resetFields()
        code.focusField(0)
    }

    override fun showLoading(loading: Boolean) {
        // Only the send button is disabled, so the code field stays editable while a call runs.
        sendCode.isEnabled = !loading
    }

    override fun showError(message: Int) {
        error.setText(message)
        error.visibility = View.VISIBLE
    }

    override fun hideError() {
        error.visibility = View.GONE
    }
}
