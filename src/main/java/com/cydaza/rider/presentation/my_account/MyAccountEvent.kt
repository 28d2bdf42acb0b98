package com.cydaza.rider.presentation.my_account

/**
 * What changed in the rider's account while one of its screens was open.
 */
sealed class MyAccountEvent {
    data object ProfileUpdated : MyAccountEvent()
    data object TrustedContactAdded : MyAccountEvent()
    data object TrustedContactDeleted : MyAccountEvent()
}
