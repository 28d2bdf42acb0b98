package phonevalidator

import android.app.Activity
import android.content.Intent
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo

/**
 * The phone validation flow: once the number is verified, the screen ends with it as its result.
 */
class CabifyPhoneValidatorPresenter(private val activity: Activity) {
    fun onPhoneVerified(phone: PhoneInfo) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE_INFO, phone))
        activity.finish()
    }

    companion object {
        const val EXTRA_PHONE_INFO = "phone_info"
    }
}
