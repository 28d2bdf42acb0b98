/*
 * Receives a journey notification through its launching intent, hands it to the injected
 * presenter, and opens the journey when the presenter calls back through showJourney. Injection
 * runs before super.onCreate. The application component it uses comes from RiderApplication's
 * getOrCreateCurrentUserComponent.
 */
package com.cydaza.rider.presentation.notification

import android.os.Bundle
import android.view.LayoutInflater
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.service.model.JourneyNotification
import base.BaseActivity3
import journey.launchJourney
import javax.inject.Inject
import ln.ApplicationComponent
import journeynotification.JourneyNotificationHandlerPresenter
import journeynotification.JourneyNotificationHandlerView
import viewbinding.ViewBindingDelegate
import scopes.ActivityScope
import databinding.ActivityJourneyNotificationHandlerBinding

internal class JourneyNotificationHandlerActivity :
    JourneyNotificationHandlerView,
    BaseActivity3() {

    @Inject
    @ActivityScope
    lateinit var handlerPresenter: JourneyNotificationHandlerPresenter

    override val binding by ViewBindingDelegate(JourneyBindingInflater())

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)

        // The extra is required: launching without EXTRA_KEY_NOTIFICATION makes the !! throw
        // inside onCreate.
        val journeyNotification =
            intent.getParcelableExtra<JourneyNotification>(EXTRA_KEY_NOTIFICATION)!!
        handlerPresenter.handleNotification(journeyNotification)
    }

    override fun showJourney(journeyNotification: JourneyNotification) {
        // Only the journey identifier from the notification is passed on.
        launchJourney(applicationContext, journeyNotification.journeyIdentifier)
    }

    override fun provideApplicationComponent(): ApplicationComponent =
        (application as RiderApplication).getOrCreateCurrentUserComponent()

    private class JourneyBindingInflater :
        (LayoutInflater) -> ActivityJourneyNotificationHandlerBinding {
        override fun invoke(layoutInflater: LayoutInflater): ActivityJourneyNotificationHandlerBinding {
            return ActivityJourneyNotificationHandlerBinding.inflate(layoutInflater)
        }
    }

    companion object {
        /**
         * Key under which callers must put the notification parcelable; onCreate reads it back
         * under the same key.
         */
        const val EXTRA_KEY_NOTIFICATION = "journeyNotification"
    }
}
