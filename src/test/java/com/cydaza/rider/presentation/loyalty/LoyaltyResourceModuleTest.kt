package com.cydaza.rider.presentation.loyalty

import analytics.AnalyticsService
import cache.DatabaseHelper
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyResourceModule
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import config.Environment
import j3.RestClientBuilder
import level.LoyaltyLevelUseCaseAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.rider.Store
import time.TimeProvider
import usecase.IsLoyaltyAvailableUseCase

/** The loyalty resource graph: the rider's level read from the rider server stand-in, and its caches. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyResourceModuleTest {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private val module = LoyaltyResourceModule()
    private val analytics = AnalyticsService()
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /** The adapter as the module builds it, each time with fresh in-memory caches over the one database. */
    private fun adapter(): LoyaltyLevelUseCaseAdapter {
        val client = RestClientBuilder.forSession(app.appComponent.sessionProvider()).client
        val time = TimeProvider()
        val resource = module.provideLoyaltyRepository(
            module.provideLoyaltyRemoteDataSource(module.provideLoyaltyApiDefinition(Environment(), client)),
            module.provideLoyaltyStatusRepository(module.provideLoyaltyStatusInMemoryCache(time)),
            module.provideLoyaltyDetailsRepository(module.provideLoyaltyDetailsInMemoryCache(time)),
            module.provideLoyaltyProgressRepository(
                module.provideLoyaltyProgressInDiskCache(time, DatabaseHelper(app), module.providesLoyaltyProgressDataSerializer())
            ),
            analytics
        )
        return module.provideLoyaltyLevelUseCaseAdapter(module.provideGetLoyaltyLevelUseCase(IsLoyaltyAvailableUseCase(resource), resource))
    }

    private fun status(enabled: Boolean, level: String) = store.put("loyalty", "7", JsonObject().apply {
        addProperty("enabled", enabled); addProperty("level", level); add("benefits", JsonArray())
    })

    @Test
    fun theRidersLevelIsReadAndANewLevelReportedOnce() {
        status(true, "SILVER")
        assertEquals(LoyaltyLevel.SILVER, adapter().getLoyaltyLevel().blockingGet())
        assertEquals(LoyaltyLevel.SILVER, adapter().getLoyaltyLevel().blockingGet())
        assertEquals(listOf("loyalty_level_changed:SILVER"), analytics.events)
    }

    @Test
    fun noLevelWhereTheProgrammeIsNotAvailable() {
        status(false, "GOLD")
        assertNull(adapter().getLoyaltyLevel().blockingGet())
    }
}
