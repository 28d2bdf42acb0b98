/*
 * Shows a screen for contacting a driver. Callers put the driver's name, photo and phone into the
 * launching intent via buildArguments, and the activity reads them back through property
 * delegates. In onCreate it injects the view-model factory and passes the three values to
 * ContactDriverViewModel.load. It then renders ContactDriverScreen in a Compose view that follows
 * the view model's UI state. Injection must happen before anything reads viewModel, because the
 * viewModels delegate builds it lazily from viewModelFactory.
 */
package com.cydaza.rider.presentation.contactdriver

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import driverviewmodel.ContactDriverViewModel
import driveruistate.ContactDriverUiState
import base.BaseActivity2
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import l5.AppTheme
import viewbinding.ActivityViewBindingDelegate
import viewmodel.AppViewModelFactory
import databinding.ActivityContactDriverBinding

class ContactDriverActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val binding by ActivityViewBindingDelegate(ActivityContactDriverBinding::inflate)
    private val viewModel: ContactDriverViewModel by viewModels { viewModelFactory }
    /**
     * Each of these three delegates rereads the intent on every access. It yields an empty string
     * when the intent or the extra is missing, so load never receives null.
     */
    private val driverName by DriverNameExtra(EXTRA_DRIVER_NAME)
    private val driverPhoto by DriverPhotoExtra(EXTRA_DRIVER_PHOTO)
    private val driverPhone by DriverPhoneExtra(EXTRA_DRIVER_PHONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any viewModel access, because viewModelFactory is
        // lateinit and the viewModels delegate reads it on first use.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadDriver()
        setupViews()
    }

    private fun loadDriver() {
        viewModel.load(driverName = driverName, driverPhoto = driverPhoto, driverPhone = driverPhone)
    }

    private fun setupViews() {
        binding.composeView.setContent {
            // Starts from a default ContactDriverUiState until the flow emits, and stops
            // collecting while the lifecycle is below STARTED.
            val state by viewModel.uiState().collectAsStateWithLifecycle(ContactDriverUiState())
            AppTheme(
                darkTheme = booleanResource(R.bool.dark_theme_enabled)
            ) {
                ContactDriverScreen(activity = this, state = state)
            }
        }
    }

    // Reads a string extra from the launching intent, falling back to an empty string.
    private class DriverNameExtra(
        private val key: String
    ) : ReadOnlyProperty<ContactDriverActivity, String> {
        override fun getValue(thisRef: ContactDriverActivity, property: KProperty<*>): String {
            return thisRef.intent?.getStringExtra(key).orEmpty()
        }
    }

    private class DriverPhotoExtra(
        private val key: String
    ) : ReadOnlyProperty<ContactDriverActivity, String> {
        override fun getValue(thisRef: ContactDriverActivity, property: KProperty<*>): String {
            return thisRef.intent?.getStringExtra(key).orEmpty()
        }
    }

    private class DriverPhoneExtra(
        private val key: String
    ) : ReadOnlyProperty<ContactDriverActivity, String> {
        override fun getValue(thisRef: ContactDriverActivity, property: KProperty<*>): String {
            return thisRef.intent?.getStringExtra(key).orEmpty()
        }
    }

    companion object {
        private const val EXTRA_DRIVER_NAME = "extra_driver_name"
        private const val EXTRA_DRIVER_PHOTO = "extra_driver_photo"
        private const val EXTRA_DRIVER_PHONE = "extra_driver_phone"

        /**
         * The keys match the ones the delegates read, so this bundle must be added to the
         * launching intent as extras for the activity to see the values.
         */
        fun buildArguments(driverName: String, driverPhoto: String, driverPhone: String): Bundle {
            return bundleOf(
                EXTRA_DRIVER_NAME to driverName,
                EXTRA_DRIVER_PHOTO to driverPhoto,
                EXTRA_DRIVER_PHONE to driverPhone,
            )
        }
    }
}
