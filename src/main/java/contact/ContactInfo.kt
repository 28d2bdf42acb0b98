package contact

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import base.PresenterView

/** Who the driver contacts about the journey. */
data class ContactInfo(val name: String, val phoneNumber: String)

/** The contact form: the contact shown, and the error of a missing phone number. */
interface ContactInfoView : PresenterView {
    fun showContact(contactInfo: ContactInfo?)

    fun showPhoneNumberRequired()
}

/** Ends the contact screen with the contact saved; reads the contact it was opened with. */
class ContactInfoNavigator(private val activity: AppCompatActivity) {

    fun currentContact(): ContactInfo? = activity.intent.toContactInfo()

    fun finishWithContact(contactInfo: ContactInfo) {
        activity.setResult(Activity.RESULT_OK, Intent().putContactInfo(contactInfo))
        activity.finish()
    }

    companion object {
        const val EXTRA_CONTACT_NAME = "contact_name"
        const val EXTRA_CONTACT_PHONE_NUMBER = "contact_phone_number"
    }
}

fun Intent.putContactInfo(contactInfo: ContactInfo?): Intent = contactInfo?.let {
    putExtra(ContactInfoNavigator.EXTRA_CONTACT_NAME, it.name).putExtra(ContactInfoNavigator.EXTRA_CONTACT_PHONE_NUMBER, it.phoneNumber)
} ?: this

fun Intent.toContactInfo(): ContactInfo? = getStringExtra(ContactInfoNavigator.EXTRA_CONTACT_PHONE_NUMBER)?.let {
    ContactInfo(getStringExtra(ContactInfoNavigator.EXTRA_CONTACT_NAME).orEmpty(), it)
}

/**
 * The checkout's contact screen: it shows the journey's contact, and saving needs a phone number;
 * the saved contact goes back to the checkout.
 */
class ContactInfoPresenter(private val navigator: ContactInfoNavigator) : base.Presenter<ContactInfoView>() {

    override fun onViewAttached(view: ContactInfoView) {
        super.onViewAttached(view)
        view.showContact(navigator.currentContact())
    }

    fun onSaveClicked(name: String, phoneNumber: String) {
        if (phoneNumber.isBlank()) {
            view?.showPhoneNumberRequired()
            return
        }
        navigator.finishWithContact(ContactInfo(name.trim(), phoneNumber.trim()))
    }
}
