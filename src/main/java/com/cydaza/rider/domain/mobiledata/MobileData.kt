/*
 * Holds the country phone-code list and a detected country code, and answers lookups by scanning
 * allCountries for the first entry whose code or prefix matches. Every instance returns the same
 * fixed key. preferredCountries is carried but not read here.
 */
package com.cydaza.rider.domain.mobiledata

import com.cydaza.rider.domain.utils.DontObfuscate

import app.rider.domain.base.keys.Keyed

@DontObfuscate
data class MobileData(val detectedCode: String, val allCountries: List<PhoneCode>, val preferredCountries: List<PhoneCode>) : Keyed<String> {

    companion object {
        private const val CURRENT_MOBILE_DATA = "current_mobile_data"

        private const val DEFAULT_COUNTRY_CODE = "ES"
    }

    override fun getKey(): String = CURRENT_MOBILE_DATA

    /**
     * Matches on the dialing prefix, not on the country code, so when several entries share a
     * prefix the earliest in the list wins.
     */
    fun getCountryFlagFromCode(prefix: String) = allCountries.firstOrNull { it.prefix == prefix }?.flagUrl

    fun getCountryNameFromCode(code: String) = allCountries.firstOrNull { it.code == code }?.name

    fun getCountryNameFromDetectedCountryCode() = getCountryNameFromCode(detectedCode)

    /**
     * Unlike the other lookups, this throws NoSuchElementException when no entry has the default
     * code.
     */
    fun getDefaultPhoneCode() = allCountries.first { it.code == DEFAULT_COUNTRY_CODE }

    fun getPhoneCodeFromCountryCode(countryCode: String): PhoneCode? = allCountries.firstOrNull { it.code == countryCode }

    fun getPhoneCodeFromDetectedCountryCode(): PhoneCode? = allCountries.firstOrNull { it.code == detectedCode }

    fun getPhoneCodeFromPrefix(prefix: String): PhoneCode? = allCountries.firstOrNull { it.prefix == prefix }

}
