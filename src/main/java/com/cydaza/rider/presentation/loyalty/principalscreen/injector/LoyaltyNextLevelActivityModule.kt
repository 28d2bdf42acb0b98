package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import dagger.Module

/**
 * The next level screen shows the same programme details as the current level screen, with its view model.
 */
@Module(includes = [LoyaltyCurrentLevelActivityModule::class])
class LoyaltyNextLevelActivityModule
