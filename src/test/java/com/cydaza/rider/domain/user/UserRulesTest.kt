/*
 * Decodes user JSON with the app's Gson into UserApiModel and maps it through UserMapper, so each
 * assertion covers both the JSON field names and the mapper's defaults and derived values. The
 * tests cover names and phone formatting, enum parsing with fallbacks, the national id type by
 * country, invitations, fiscal data and payment method states. They finish with
 * OAuthAuthorization's expiry window and token masking, built directly without JSON.
 */
package com.cydaza.rider.domain.user

import app.client.core.data.user.UserApiModel
import app.client.core.data.user.UserMapper
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.payment.PaymentMethodInformation
import j3.RestClientBuilder
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The user's rules (national id, invitations, fiscal data, payment method state) on users mapped
 * from the JSON the API sends, and the authorization's expiry and token masking.
 */
class UserRulesTest {

    /**
     * Both the Gson decoding and the mapping run for every user built here, so a renamed JSON key
     * or a changed mapper default fails these tests.
     */
    private fun user(json: String): DomainUser =
        UserMapper.toDomain(RestClientBuilder.gson.fromJson(json, UserApiModel::class.java))

    @Test
    fun mapperFillsNamesPhoneAndDefaults() {
        // Top-level keys are snake_case. A payment_methods_count of 2 makes hasPaymentMethod true,
        // and invitationsActive is expected to be true even though the JSON sets nothing for it.
        val user = user("""{"id": "7", "name": "Ana", "surname": "Lima", "mobile_cc": "+55", "mobile_num": "11999990000",
            "notifications_subscription": "journey_only", "source": "easy", "payment_methods_count": 2}""")
        assertEquals("Ana Lima", user.fullName)
        assertEquals("+55 11999990000", user.phoneNumber.formattedNumber)
        assertEquals(NotificationSubscription.JOURNEY_ONLY, user.notificationsSubscription)
        assertEquals(UserSource.EASY, user.source)
        assertTrue(user.hasPaymentMethod)
        assertTrue(user.invitationsActive)
        // An unrecognised source string such as elsewhere falls back to CYDAZA instead of failing.
        assertEquals(UserSource.CYDAZA, user("""{"id": "8", "source": "elsewhere"}""").source)
    }

    @Test
    fun nationalIdInvitationsAndFiscalDataFollowTheUsersData() {
        // Country BR gives the Brazilian national id type. The work profile's default invoice id b
        // points at the address with the non-empty tax code 123, which counts as fiscal data,
        // while address a has an empty tax code.
        val brazilian = user("""{"id": "1", "country": "BR", "invitation": {"code": "ANA10", "url": "u", "valueFormatted": "10"},
            "work_profile": {"defaultInvoiceId": "b", "invoiceAddresses": [{"id": "a", "taxCode": ""}, {"id": "b", "taxCode": "123"}], "reportsFrequency": "MONTHLY"}}""")
        assertEquals(NationalIdType.BRAZIL, brazilian.nationalIdType)
        assertTrue(brazilian.areInvitationsEnabled)
        assertTrue(brazilian.hasFiscalData)

        // A company user in ES gets the default id type. It has no invitations even though it
        // carries an invitation code, no fiscal data because it has no work profile, and no payer.
        val company = user("""{"id": "2", "country": "ES", "is_company": true, "invitation": {"code": "X"}}""")
        assertEquals(NationalIdType.DEFAULT, company.nationalIdType)
        assertFalse(company.areInvitationsEnabled)
        assertFalse(company.hasFiscalData)
        assertFalse(company.hasPayer())
    }

    @Test
    fun paymentMethodStatesDecideExpiryAndAvailability() {
        // ABOUT_TO_EXPIRE counts as expired or about to expire, but the method is still available.
        val expiring = user("""{"id": "3", "payment_method": {"id": "pm1", "formattedText": "Visa", "icon": "i", "state": "ABOUT_TO_EXPIRE"}}""")
        assertTrue(expiring.isSelectedPaymentMethodExpiredOrAboutToExpire())
        assertFalse(expiring.isSelectedPaymentMethodUnavailable())

        val unsupported = user("""{"id": "4", "payment_method": {"id": "pm2", "formattedText": "Amex", "icon": "i", "state": "UNSUPPORTED"}}""")
        assertTrue(unsupported.isSelectedPaymentMethodUnavailable())
        // With the same unsupported method, a third argument of 1 gives true and 2 gives false. A
        // null method with 0 also gives true.
        assertTrue(PaymentMethodInformation(unsupported.userPaymentMethod, true, 1).getUserHasNoAvailablePaymentMethods())
        assertFalse(PaymentMethodInformation(unsupported.userPaymentMethod, true, 2).getUserHasNoAvailablePaymentMethods())
        assertTrue(PaymentMethodInformation(null, true, 0).getUserHasNoAvailablePaymentMethods())
    }

    @Test
    fun authorizationExpiresADayEarlyAndMasksItsTokens() {
        // Builds a date h hours from now, so the two checks below sit just inside and just outside
        // a 24-hour window.
        val hours = { h: Long -> Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(h)) }
        // A token that expires in 23 hours already counts as expired while one at 25 hours does
        // not, so isExpired treats anything within a day of expiry as expired.
        assertTrue(OAuthAuthorization("Bearer", hours(23), "abcdefghij", "r").isExpired)
        assertFalse(OAuthAuthorization("Bearer", hours(25), "abcdefghij", "r").isExpired)
        val authorization = OAuthAuthorization("Bearer", hours(25), "abcdefghij", "12345678")
        assertEquals("Bearer abcdefghij", authorization.authorizationHeader)
        // The ten-character access token keeps its first four and last four characters with two
        // asterisks in between. The eight-character refresh token is returned unmasked.
        assertEquals("abcd**ghij", authorization.obfuscatedAccessToken)
        assertEquals("12345678", authorization.obfuscatedRefreshToken)
    }
}
