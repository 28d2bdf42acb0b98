/*
 * Maps each listed country code to the name of its national ID document.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class NationalIdType(
    val country: String,
    val nationalIdName: String
) {
    BRAZIL("BR", "CPF"),
    MEXICO("MX", "CURP"),
    ARGENTINA("AR", "DNI"),
    COLOMBIA("CO","CC"),
    /**
     * Generic entry with the name ID, used where no country entry applies.
     */
    DEFAULT("DEFAULT", "ID");
}
