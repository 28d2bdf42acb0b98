package com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import suggestion.GetSuggestionNavigator

/** Where the suggestion screen goes when it ends. */
@Module
class GetSuggestionNavigationModule {

    @Provides
    fun provideGetSuggestionNavigator(activity: AppCompatActivity) = GetSuggestionNavigator(activity)
}
