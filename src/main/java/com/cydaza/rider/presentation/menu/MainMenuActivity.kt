/*
 * Builds the main menu as plain rows in a LinearLayout. It filters a fixed item table by the
 * current user, sorts it by section priority and then item priority, and adds a divider wherever
 * the section changes. Each row's tap is mapped to the screen for its identifier. The user is the
 * first entry from the user repository, or null, and is read again each time it is needed.
 */
package com.cydaza.rider.presentation.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.my_account.MyAccountNavigator
import com.cydaza.rider.presentation.my_account.MyAccountRow
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity
import helpcenter.HelpCenterNavigator
import paymentprofile.PaymentProfileNavigator
import yt.LoyaltyEntryPoint

/**
 * The main menu the journey screen's avatar opens: the signed-in rider's items in their sections' order,
 * then by priority, each with its title; a tap opens the item's screen.
 */
class MainMenuActivity : AppCompatActivity() {

    /**
     * A getter, not a cached field: every access asks the repository again, so onCreate and each
     * tap read it separately; with no users it is null.
     */
    private val user: DomainUser?
        get() = RiderApplication.fromActivity(this).appComponent.userRepository().users().firstOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain main_menu_items, the list that rows and dividers are added to in
        // code.
        setContentView(R.layout.activity_main_menu)
        val list = findViewById<LinearLayout>(R.id.main_menu_items)
        // Tracks the previous row's section; it starts null so no divider goes above the first
        // row.
        var section: MainMenuSection? = null
        for ((itemSection, item) in mainMenuItems(user)) {
            // For sorted rows in sections A, A, B, C, a divider lands before the B row and before
            // the C row, two in all.
            if (section != null && section != itemSection) {
                LayoutInflater.from(this).inflate(R.layout.main_menu_divider, list, true)
            }
            section = itemSection
            // attachToRoot is false so inflate returns the row itself, which the cast to TextView
            // needs, while the row still takes its layout params from list; addView then attaches
            // it. The divider above is inflated with true because its view is not needed
            // afterwards.
            val row = LayoutInflater.from(this).inflate(R.layout.main_menu_item, list, false) as TextView
            row.text = item.title
            // The click captures only the identifier; the destination is chosen in open when the
            // row is tapped.
            row.setOnClickListener { open(item.identifier) }
            list.addView(row)
        }
    }

    /** The items the rider sees: the admin item only for an admin. */
    private fun mainMenuItems(user: DomainUser?): List<Pair<MainMenuSection, MainMenuItem>> =
        ITEMS.filter { (_, identifier, _) -> identifier != MainMenuItemIdentifier.Admin || user?.companyRole == ADMIN_ROLE }
            .sortedWith(compareBy({ it.first.sectionPriority }, { it.second.priority }))
            .map { (section, identifier, title) -> section to MainMenuItem(identifier, getString(title), null) }

    /**
     * Each identifier leads to one launch. The consumption, work profile, invitations and safety
     * rows all go through MyAccountNavigator with the row to open and whether the user has a work
     * profile.
     */
    private fun open(identifier: MainMenuItemIdentifier) {
        // With no user this is false rather than null.
        val hasWorkProfile = user?.hasWorkProfile == true
        when (identifier) {
            MainMenuItemIdentifier.Activity -> startActivity(Intent(this, UserJourneysActivity::class.java))
            MainMenuItemIdentifier.NewJourney -> startActivity(Intent(this, RepeatJourneyActivity::class.java))
            // Loyalty and Credit pass a bundle that marks the menu as their source.
            MainMenuItemIdentifier.Loyalty -> startActivity(
                Intent(this, LoyaltyActivity::class.java)
                    .putExtras(LoyaltyActivity.createBundle(LoyaltyEntryPoint.Source.MENU))
            )
            MainMenuItemIdentifier.MyAccount -> startActivity(Intent(this, MyAccountActivity::class.java))
            MainMenuItemIdentifier.MyConsumption -> MyAccountNavigator(this).open(MyAccountRow.CONSUMPTION, hasWorkProfile)
            MainMenuItemIdentifier.Payment -> PaymentProfileNavigator(this).openPaymentMethods()
            MainMenuItemIdentifier.WorkProfile -> MyAccountNavigator(this).open(MyAccountRow.WORK_PROFILE, hasWorkProfile)
            MainMenuItemIdentifier.Invitations -> MyAccountNavigator(this).open(MyAccountRow.INVITATIONS, hasWorkProfile)
            MainMenuItemIdentifier.Safety -> MyAccountNavigator(this).open(MyAccountRow.SAFETY, hasWorkProfile)
            MainMenuItemIdentifier.Credit -> startActivity(
                Intent(this, CreditHistoryNativeActivity::class.java)
                    .putExtras(CreditHistoryNativeActivity.toBundle(CreditHistorySource.MENU))
            )
            MainMenuItemIdentifier.Help -> HelpCenterNavigator(this).openHelpCenter()
            // Reachable only when the filter kept the admin row, that is, when the user's
            // companyRole equals ADMIN_ROLE.
            MainMenuItemIdentifier.Admin -> startActivity(Intent(this, AdminAuthActivity::class.java))
            // The subscription programme's referrer is the side menu when none is given.
            else -> startActivity(Intent(this, CydazaGoActivity::class.java))
        }
    }

    companion object {
        /**
         * Compared with companyRole by exact string equality, so case must match; a null user
         * never matches, and the admin row stays hidden.
         */
        private const val ADMIN_ROLE = "admin"
        /**
         * Identifier of the only custom item; open has no branch of its own for it, so it falls to
         * else.
         */
        private const val GO_ITEM = "CYDAZA_GO_ITEM"

        /** Each item's section, identifier and title. */
        private val ITEMS = listOf(
            Triple(MainMenuSection.Highlighted, MainMenuItemIdentifier.Activity, R.string.user_journeys_title),
            Triple(MainMenuSection.Highlighted, MainMenuItemIdentifier.Loyalty, R.string.loyalty_title),
            Triple(MainMenuSection.NewJourney, MainMenuItemIdentifier.NewJourney, R.string.main_menu_order_again),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.MyAccount, R.string.my_account_title),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.MyConsumption, R.string.consumption_title),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Payment, R.string.payment_title),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.WorkProfile, R.string.my_account_work_profile),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Invitations, R.string.invitations_title),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Safety, R.string.safety_title),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Credit, R.string.payment_profile_credit),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Help, R.string.journey_help),
            Triple(MainMenuSection.Main, MainMenuItemIdentifier.Custom(GO_ITEM), R.string.main_menu_go),
            Triple(MainMenuSection.Admin, MainMenuItemIdentifier.Admin, R.string.main_menu_admin)
        )
    }
}
