package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import suggestion.GetSuggestionNavigator

/** Where the pick-suggestion screen goes when it ends: back with the place picked, or none. */
@Module
class PickSuggestionNavigationModule {

    @Provides
    fun provideNavigator(activity: AppCompatActivity) = GetSuggestionNavigator(activity)
}
