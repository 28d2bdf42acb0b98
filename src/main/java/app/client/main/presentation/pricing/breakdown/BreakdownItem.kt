package app.client.main.presentation.pricing.breakdown

import com.cydaza.rider.domain.pricing.InfoAlert

/** A line of a price's breakdown: what it is, its amount, and what explains it, if anything. */
data class BreakdownItem(val name: String, val amountFormatted: String, val infoAlert: InfoAlert?)
