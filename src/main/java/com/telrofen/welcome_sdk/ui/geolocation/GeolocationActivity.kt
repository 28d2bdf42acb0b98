/*
 * Screen for the geolocation step: it injects its presenter through Dagger and passes onCreate,
 * onStart, Continue taps, permission results, back presses and destroy on to it. The presenter
 * drives the screen back through the view calls: fine-location permission checks and requests, a
 * progress state, the address text, and three messages that share one label. A granted answer to a
 * REQUEST_LOCATION request goes to onPermissionsGranted; a refused or cancelled one shows the
 * disabled message.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGeolocationBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.ResultCode
import javax.inject.Inject

/**
 * The geolocation step: asks for the location permission, shows the address the device's location
 * gives, and continues with it (or without it when no location can be had).
 */
class GeolocationActivity : com.telrofen.welcome_sdk.ui.BaseActivity(), GeolocationContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.GEOLOCATION

    @Inject
    lateinit var mPresenter: GeolocationPresenter

    private lateinit var binding: OnboardSdkActivityGeolocationBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGeolocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to finish before the click listener and onCreate reach mPresenter, which
        // is lateinit.
        DaggerGeolocationComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .geolocationPresenterModule(GeolocationPresenterModule(this))
            .build()
            .inject(this)
        binding.btnContinue.setOnClickListener { mPresenter.onContinue() }
        // onCreate reaches the presenter once per activity instance, onStart on every return to
        // the foreground.
        mPresenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.onStart()
    }

    /**
     * Only fine location is checked, so a device granting coarse location alone counts as not
     * granted.
     */
    override fun checkLocationPermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    override fun requestPermissions() {
        // REQUEST_LOCATION tags the request so onRequestPermissionsResult can pick out its answer.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            // firstOrNull also covers the empty result array Android returns for a cancelled
            // request, which is treated as refused.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                mPresenter.onPermissionsGranted()
            } else {
                showLocationDisabled()
            }
        }
    }

    override fun showWaitingForLocation() {
        // Shows progress and hides any earlier message.
        binding.progressBar.visibility = View.VISIBLE
        binding.tvLocationDisabledLabel.visibility = View.GONE
    }

    override fun showCurrentLocation(location: String) {
        // Progress and message are both hidden so only the address remains.
        binding.progressBar.visibility = View.GONE
        binding.tvLocationDisabledLabel.visibility = View.GONE
        binding.tvLocationValue.text = location
    }

    override fun showLocationUnavailable() {
        showLocationMessage(R.string.onboard_sdk_geolocation_unavailable)
    }

    override fun showLocationDisabled() {
        showLocationMessage(R.string.onboard_sdk_geolocation_disabled)
    }

    override fun showNoNetworkMessage() {
        showLocationMessage(R.string.onboard_sdk_no_network)
    }

    /**
     * All three messages share one label, so a later message replaces an earlier one.
     */
    private fun showLocationMessage(message: Int) {
        binding.progressBar.visibility = View.GONE
        binding.tvLocationDisabledLabel.setText(message)
        binding.tvLocationDisabledLabel.visibility = View.VISIBLE
    }

    override fun onServerResponse(message: String?) {
    }

    override fun onBackPressed() {
        // Back does not call super; it publishes a cancelled result through the presenter.
        mPresenter.publishResult(GeolocationResult(ResultCode.USER_CANCELLED))
    }

    override fun safeOnDestroy() {
        // mPresenter is lateinit, so reading it before injection would throw; the check skips
        // onDestroy when injection never happened.
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; answers with any other code are left to super.
         */
        private const val REQUEST_LOCATION = 1

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GeolocationActivity::class.java))
        }
    }
}
