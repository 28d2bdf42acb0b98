/*
 * Shows the privacy preferences Compose screen and sends its clicks and start event to a
 * PrivacyViewModel made by an injected factory. onCreate injects first, then notifies
 * RiderApplication, calls super and sets the Compose content.
 */
package com.cydaza.rider.presentation.privacy.preferences

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.booleanResource
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import injector.ActivityInjector
import javax.inject.Inject
import privacypreferences.PrivacyPreferencesScreen
import privacypreferences.PrivacyViewModel
import theme.PaymentScaffold
import viewmodel.PrivacyViewModelFactory
import viewutils.ViewHelper

class PrivacyPreferencesActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PrivacyViewModelFactory

    /**
     * viewModels is lazy: the factory lambda runs on first access, inside composition. If
     * viewModel were read before ActivityInjector.inject, the lateinit factory would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: PrivacyViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        RiderApplication.onActivityCreated(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.let { ViewHelper.setupParentView(it) }
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun setupContent() {
        setContent {
            // The dark or light theme is read from a boolean resource, so it can change with
            // resource qualifiers.
            PaymentScaffold(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                PrivacyPreferencesScreen(
                    onBackClicked = viewModel::onBackClicked,
                    onAdConsentKnowMoreClick = viewModel::onAdConsentKnowMoreClick,
                    onAdConsentTypeClick = viewModel::onAdConsentTypeClick
                )
                // The Unit key runs onScreenStarted once per composition, not on recomposition. It
                // runs again when the activity is recreated.
                LaunchedEffect(Unit) {
                    viewModel.onScreenStarted()
                }
            }
        }
    }
}
