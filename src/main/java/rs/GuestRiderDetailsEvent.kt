package rs

import com.cydaza.rider.domain.mobiledata.MobileData

/** What the guest rider screen is asked to do. */
sealed class GuestRiderDetailsEvent {
    /** Pick the phone's country from the mobile data. */
    data class SubmitEvent(val mobileData: MobileData, val phone: String) : GuestRiderDetailsEvent()

    /** The details are kept: end the screen. */
    data object CloseEvent : GuestRiderDetailsEvent()

    /** Open a page (the terms and conditions). */
    data class NavigateEvent(val destination: String) : GuestRiderDetailsEvent()
}
