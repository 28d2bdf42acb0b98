/*
 * A LinearLayout that gets its presenter from the host screen's presenter map when attached to the
 * window, and releases it on detach. Taps on add and remove go to the presenter. The presenter
 * calls back showContacts, clearForm and showError. Child views are looked up by id on each
 * access.
 */
package com.cydaza.rider.presentation.trustedcontact.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactApiModel
import com.cydaza.rider.presentation.utils.hostScreen
import presenterhost.PresenterHost

/** The trusted contacts: a row per contact with its remove button, and the form that adds one. */
class TrustedContactListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PresenterView {

    /**
     * message is the string resource that showError displays.
     */
    enum class Error(val message: Int) {
        NAME_REQUIRED(R.string.safety_contact_name_required),
        PHONE_REQUIRED(R.string.safety_contact_phone_required),
        FAILED(R.string.safety_error)
    }

    /**
     * Set only while attached, so a tap before attach or after detach reaches no presenter.
     */
    private var presenter: TrustedContactListPresenter? = null

    /**
     * These getters look the view up on every access; requireViewById throws if the layout lacks
     * the id.
     */
    private val contacts: LinearLayout get() = requireViewById(R.id.trustedContacts)
    private val name: EditText get() = requireViewById(R.id.trustedContactName)
    private val phone: EditText get() = requireViewById(R.id.trustedContactPhone)
    private val error: TextView get() = requireViewById(R.id.trustedContactError)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The field text is read at tap time and passed to the presenter as is; trimming and
        // validation happen there.
        requireViewById<Button>(R.id.trustedContactAdd).setOnClickListener {
            presenter?.onAddClicked(name.text.toString(), phone.text.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The host must register a presenter under TrustedContactListView's class. If it is
        // missing, the cast of null to TrustedContactListPresenter throws.
        @Suppress("UNCHECKED_CAST")
        presenter = (context.hostScreen<PresenterHost>().presenterMap()[TrustedContactListView::class.java]?.get() as TrustedContactListPresenter)
            .also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        // The presenter clears its pending calls here, so replies cannot reach this view after
        // detach.
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    fun showContacts(shown: List<TrustedContactApiModel>) {
        // Showing a list hides any earlier error.
        error.isVisible = false
        // Rows are rebuilt from scratch on every call.
        contacts.removeAllViews()
        shown.forEach { contact ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_trusted_contact, contacts, false)
            row.requireViewById<TextView>(R.id.trustedContactRowName).text = contact.name
            // For example, country code "55" and number "123" show as "+55 123".
            row.requireViewById<TextView>(R.id.trustedContactRowPhone).text = "+${contact.mobileCountryCode} ${contact.mobileNumber}"
            // Each row's button captures its own contact, so a removal always targets that row's
            // contact.
            row.requireViewById<Button>(R.id.trustedContactRowRemove).setOnClickListener { presenter?.onRemoveClicked(contact) }
            contacts.addView(row)
        }
    }

    fun clearForm() {
        // The presenter calls this only after a successful add, so a failed add keeps what was
        // typed.
        name.setText("")
        phone.setText("")
    }

    fun showError(shown: Error) {
        // The error stays visible until the next showContacts hides it.
        error.setText(shown.message)
        error.isVisible = true
    }
}
