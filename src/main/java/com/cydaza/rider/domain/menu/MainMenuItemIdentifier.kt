/*
 * Identifies main menu entries by a string id paired with an integer priority, as a closed set of
 * singleton entries plus an open Custom case for any other id. Each fixed entry hard-codes both
 * values, while the loyalty tiers build their id from the loyalty id and copy its priority.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MainMenuItemIdentifier(val id: String, val priority: Int) {

    @DontObfuscate
    data object Activity : MainMenuItemIdentifier("JOURNEYS_ITEM", 0)

    @DontObfuscate
    class Custom(
        id: String,
        customPriority: Int = 99
    ) : MainMenuItemIdentifier(id, customPriority)

    @DontObfuscate
    data object NewJourney : MainMenuItemIdentifier("ORDER_AGAIN", 2)

    @DontObfuscate
    data object Loyalty : MainMenuItemIdentifier("cabifyclub_item", 1) {
        // Tier identifiers reuse the loyalty id as prefix and share its priority
        data object BronzeTier : MainMenuItemIdentifier("${id}_bronze", priority) {
            override fun toString(): String = "Bronze"
        }

        data object SilverTier : MainMenuItemIdentifier("${id}_silver", priority) {
            override fun toString(): String = "Silver"
        }

        data object GoldTier : MainMenuItemIdentifier("${id}_gold", priority) {
            override fun toString(): String = "Gold"
        }
    }

    @DontObfuscate
    data object MyAccount : MainMenuItemIdentifier("MY_ACCOUNT_ITEM", 4)

    @DontObfuscate
    data object AddPersonalAccountBanner : MainMenuItemIdentifier("ADD_PERSONAL_ACCOUNT_BANNER_ITEM", 3)

    @DontObfuscate
    data object MyConsumption : MainMenuItemIdentifier("MY_CONSUMPTION_ITEM", 5)

    @DontObfuscate
    data object Payment : MainMenuItemIdentifier("PAYMENT_ITEM", 7)

    @DontObfuscate
    data object WorkProfile : MainMenuItemIdentifier("WORK_PROFILE", 8)

    @DontObfuscate
    data object Invitations : MainMenuItemIdentifier("INVITATIONS_ITEM", 9)

    @DontObfuscate
    data object Help : MainMenuItemIdentifier("HELP_ITEM", 13)

    @DontObfuscate
    data object Safety : MainMenuItemIdentifier("SAFETY_ITEM", 11)

    @DontObfuscate
    data object Credit : MainMenuItemIdentifier("credit_item", 12)

    @DontObfuscate
    data object Admin : MainMenuItemIdentifier("ADMIN_ITEM", 100)

    @DontObfuscate
    data object Footer : MainMenuItemIdentifier("FOOTER_ITEM", 101)

    companion object {
        /**
         * Holds the same value as the literal default in Custom, but the two are separate, so
         * changing one leaves the other unchanged.
         */
        const val DEFAULT_CUSTOM_PRIORITY: Int = 99
    }
}
