/*
 * Lists disclaimer kinds, each tied to a string value; the values for USER_DEBT and PRE_AUTH
 * differ from their constant names.
 */
package com.cydaza.rider.domain.here.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class DisclaimerType(val value: String) {
    SPECIAL_LOCATION("special_location"),
    DISCOUNT("discount"),
    USER_DEBT("debt"),
    HAPPY_PRICE("happy_price"),
    PRE_AUTH("preauth"),
    DEFAULT("default"),
    HUB("hub");
}
