/*
 * Drives the QR scan view. onViewCreated either starts scanning or asks for the camera permission
 * through the activity's result registry. A scanned code is booked through the asset-sharing API
 * on an IO thread, and the outcome is handled on the main thread. The booking flag keeps one
 * request in flight at a time, and onViewDetached disposes any pending request. Results leave
 * through the activity, either as a result intent carrying the journey id or as a plain finish.
 */
package f8

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.com.bravono.R
import booking.BookAnAssetRequest
import com.cydaza.assetsharing.data.state.ASStateActionApiDefinition
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import scanner.QrScanView

/**
 * The QR scan screen: once the camera is permitted it scans; a scanned code reserves its asset
 * (the screen ends with the reserved journey's id), a code of no asset shows its error. A camera
 * permission denied for good asks the screen to offer the app's settings.
 */
class QrScanPresenter(
    private val activity: AppCompatActivity,
    private val api: ASStateActionApiDefinition
) : BasePresenter<QrScanView>() {

    /**
     * Holds the booking request so that detaching the view can dispose it.
     */
    private val disposables = CompositeDisposable()
    private var booking = false

    override fun onViewCreated() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            view?.startScanning()
        } else {
            // Registering on the registry directly under a fixed key lets the presenter register
            // after the activity has started, which registerForActivityResult does not allow.
            activity.activityResultRegistry
                .register(CAMERA_PERMISSION_KEY, ActivityResultContracts.RequestPermission()) { granted ->
                    onCameraPermissionResult(granted)
                }
                .launch(Manifest.permission.CAMERA)
        }
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        when {
            granted -> view?.startScanning()
            // If the rider denied the permission but a rationale may still be shown, the rider
            // simply declined, so the screen closes. No rationale after a denial means the
            // permission is denied for good, so the host offers the settings page, and the
            // activity must therefore implement PermissionDeniedHost.
            activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> onCancel()
            else -> (activity as PermissionDeniedHost).showPermissionDeniedDialog()
        }
    }

    fun onCodeScanned(code: String) {
        // Scans keep arriving while a request runs; the flag drops them until the request fails,
        // while a success finishes the screen.
        if (booking) return
        booking = true
        view?.showLoading(true)
        disposables.add(
            api.bookAnAsset(BookAnAssetRequest(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_JOURNEY_ID, response.data.journeyId))
                        activity.finish()
                    },
                    { error ->
                        booking = false
                        view?.showLoading(false)
                        view?.showError(
                            if (error is HttpException && error.code() == 404) R.string.qr_scan_unknown_asset
                            else R.string.qr_scan_error
                        )
                    }
                )
        )
    }

    fun onSettingsClick() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
        activity.finish()
    }

    fun onCancel() {
        activity.finish()
    }

    override fun onViewDetached() {
        // Clearing disposes the pending request so that no result reaches a detached view, and the
        // container stays usable for a later attach.
        disposables.clear()
        super.onViewDetached()
    }

    companion object {
        const val EXTRA_JOURNEY_ID = "extra_journey_id"
        private const val CAMERA_PERMISSION_KEY = "qr_scan_camera_permission"
    }
}
