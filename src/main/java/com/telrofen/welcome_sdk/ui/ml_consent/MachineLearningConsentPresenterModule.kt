/*
 * Dagger module that hands the activity to the presenter as its consent view.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import dagger.Module
import dagger.Provides

@Module
class MachineLearningConsentPresenterModule(private val view: MachineLearningConsentContract.View) {

    @Provides
    fun provideMachineLearningConsentView(): MachineLearningConsentContract.View = view
}
