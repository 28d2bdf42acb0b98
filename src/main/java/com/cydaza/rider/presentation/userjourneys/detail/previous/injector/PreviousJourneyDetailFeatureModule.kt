package com.cydaza.rider.presentation.userjourneys.detail.previous.injector

import dagger.Module

/**
 * The previous-journey detail's own features (rating and support of the journey, in other
 * versions): none of them is in this build, so it binds nothing.
 */
@Module
class PreviousJourneyDetailFeatureModule
