/*
 * Activity that sets its Compose content in onCreate. It reads the source extra through the
 * delegate and turns it into a LoyaltyAnalytics source lazily.
 */
package com.cydaza.rider.presentation.loyaltyv2

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import kt.LoyaltyComposables
import us.LoyaltyAnalytics

class LoyaltyActivityV2 : BaseActivity() {
    companion object

    private val sourceStr by IntentExtraDelegate(this, "extra_source")
    /**
     * lazy runs fromValue only on first access and caches the result for later reads.
     */
    private val source by lazy { LoyaltyAnalytics.Source.fromValue(sourceStr) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() = setContent(content = LoyaltyComposables.screenContent())
}
