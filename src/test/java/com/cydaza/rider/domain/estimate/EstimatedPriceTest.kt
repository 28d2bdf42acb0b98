/*
 * Decodes EstimatedProduct objects from small JSON snippets with the app's Gson and checks the
 * values derived from them. These are which field becomes the final price, which breakdown gives
 * the surge cost, how unknown supplement kinds survive a round trip, and when a product counts as
 * an auction product. Each case leaves out fields to reach the next fallback.
 */
package com.cydaza.rider.domain.estimate

import j3.RestClientBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The price rules of an estimated product, from the JSON an estimation carries.
 */
class EstimatedPriceTest {

    private fun product(json: String): EstimatedProduct = RestClientBuilder.gson.fromJson(json, EstimatedProduct::class.java)

    @Test
    fun finalPricePrefersTheTotalBreakdownThenTheDiscountedPriceThenTheTrackedTotal() {
        // The breakdowns include a total of 1150, which wins over both rawPriceWithDiscount 900
        // and totalForTracking 1000. The surge line of 150 is not the answer.
        val withTotal = product(
            """{"price": {"rawPriceWithDiscount": 900, "totalForTracking": 1000, "breakdowns": [
                {"kind": "surge", "amount": 150, "changedDuringJourney": false},
                {"kind": "total", "amount": 1150, "changedDuringJourney": false}]}}"""
        )
        assertEquals(1150, withTotal.finalPrice)
        // Empty breakdowns fall back to the discounted 900, a missing discounted price falls back
        // to the tracked 1000, and a missing price gives null.
        assertEquals(900, product("""{"price": {"rawPriceWithDiscount": 900, "totalForTracking": 1000, "breakdowns": []}}""").finalPrice)
        assertEquals(1000, product("""{"price": {"totalForTracking": 1000}}""").finalPrice)
        assertEquals(null, product("""{}""").finalPrice)
    }

    @Test
    fun surgeCostIsTheSurgeTipBreakdownsTotal() {
        // Two surge-related breakdowns are present. The expected 2,50 is the surge_tip entry's
        // total string, not the surge entry's value and not a sum of the two.
        val price = product(
            """{"price": {"breakdowns": [
                {"kind": "surge", "total": "1,00", "changedDuringJourney": false},
                {"kind": "surge_tip", "total": "2,50", "changedDuringJourney": false}]}}"""
        ).price!!
        assertEquals("2,50", price.getSurgeCost())
    }

    @Test
    fun supplementKindsKeepUnknownValuesBothWays() {
        val breakdown = product("""{"price": {"breakdowns": [{"kind": "night_fee", "changedDuringJourney": false}]}}""")
            .price!!.breakdowns!!.single()
        // An unrecognised kind is kept as SupplementType.Unknown with its raw name, and
        // serialising the breakdown writes that same name back, so an unknown kind is not lost on
        // a round trip.
        val kind = breakdown.kind as SupplementType.Unknown
        assertEquals("night_fee", kind.name)
        assertTrue(RestClientBuilder.gson.toJson(breakdown).contains("\"kind\":\"night_fee\""))
        assertTrue(SupplementType.fromRawValue("due_cash_payment") is SupplementType.DebtCash)
    }

    @Test
    fun aProductIsSoldByAuctionWhenItHasAnAuctionConfig() {
        // isAuctionProduct is expected to be true when auctionConfig is present and false for an
        // empty object.
        assertTrue(product("""{"auctionConfig": {"minPrice": 500, "maxAmount": 2000, "step": 50, "recommendedPrice": 800, "currency": "EUR"}}""").isAuctionProduct)
        assertFalse(product("""{}""").isAuctionProduct)
    }
}
