/*
 * Holds a country's verification document items and optional popup, keyed by one shared constant
 * instead of its contents.
 */
package com.cydaza.rider.domain.verification.countrydocument

import app.rider.domain.base.keys.Keyed
import com.cydaza.rider.domain.refinements.PopupDisplay
import app.rider.domain.base.verification.document.CountryDocumentItem
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class CountryDocumentType(
        val items: List<CountryDocumentItem>,
        val popupDisplay: PopupDisplay?
) : Keyed<String> {

    companion object {
        // Every instance shares this key
        var FIXED_KEY = "CountryDocumentTypeKey"
    }

    override fun getKey(): String {
        // Reads the mutable companion value on each call, so reassigning it changes every existing
        // instance's key.
        return FIXED_KEY
    }
}
