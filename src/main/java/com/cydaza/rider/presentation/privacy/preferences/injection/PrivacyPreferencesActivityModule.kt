/*
 * Adds the privacy preferences' PrivacyViewModel, from privacypreferences, to the view model map
 * under MyAccountModule's ViewModelKey. It is built like the privacy home's model but is given the
 * ads url resource instead of the policy url.
 */
package com.cydaza.rider.presentation.privacy.preferences.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import br.com.bravono.R
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import myaccount.MyAccountModule.ViewModelKey
import privacypreferences.AdConsentRepository
import privacypreferences.PrivacyViewModel

/** The privacy preferences' view model, on the consents kept on the device. */
@Module
class PrivacyPreferencesActivityModule {

    @Provides
    @IntoMap
    @ViewModelKey(PrivacyViewModel::class)
    fun provideViewModel(activity: AppCompatActivity): ViewModel =
        PrivacyViewModel(activity, AdConsentRepository(activity), activity.getString(R.string.privacy_ads_url))
}
