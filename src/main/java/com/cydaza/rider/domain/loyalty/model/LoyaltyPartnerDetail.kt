/*
 * Holds a partner's full detail and checks whether its data suits its type.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerDetail(
        val logoUrl: String,
        val backgroundColor: String?,
        val name: String?,
        val description: String?,
        val type: LoyaltyPartnerType,
        val data: String?,
        val instructions: String?,
        val action: LoyaltyPartnerAction?,
        val termsOfService: LoyaltyPartnerToS,
        val title: String
) {

    /**
     * The when has no else branch, so adding a LoyaltyPartnerType entry fails to compile until
     * that entry joins a branch here.
     */
    fun hasValidData(): Boolean {
        return when (this.type) {
            // Null, empty or whitespace-only data fails, for example "  " on a QR partner returns
            // false.
            LoyaltyPartnerType.CODE, LoyaltyPartnerType.QR, LoyaltyPartnerType.DISCOUNT -> this.data?.isNotBlank() == true
            LoyaltyPartnerType.LINK, LoyaltyPartnerType.CODE_PER_CLAIM -> true
        }

    }
}
