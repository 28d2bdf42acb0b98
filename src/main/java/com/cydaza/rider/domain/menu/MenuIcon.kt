/*
 * Icons a menu chip can show, used by Icon and Info.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class MenuIcon {
    ADD_CARD,
    INVITATIONS,
    PAYMENT_METHOD_WARNING,
    UNREAD_MESSAGE,
    BELL
}
