/*
 * Dagger module that supplies the view it was constructed with to whatever needs it, including the
 * presenter.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 0)
class GovernmentValidationPresenterModule(private val view: GovernmentValidationContract.View) {

    /**
     * Returns the stored instance, so every injection gets that same view.
     */
    @Provides
    fun provideLoginView(): GovernmentValidationContract.View {
        return view
    }
}
