package updatephonenumber

import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberFragment

/**
 * The update-phone-number screen: shows the number given to it; a change goes through the phone
 * validation, and the validated number is handed back.
 */
class UpdatePhoneNumberPresenter : base.Presenter<UpdatePhoneNumberFragment>() {

    fun onPhoneLoaded(countryCode: String, phoneNumber: String) {
        view?.showPhone(countryCode, phoneNumber)
    }

    fun onChangeClicked() {
        view?.openPhoneValidation()
    }

    fun onPhoneValidated(phoneInfo: PhoneInfo) {
        view?.showPhone(phoneInfo.prefix, phoneInfo.number)
        view?.finishWithPhone(phoneInfo)
    }
}
