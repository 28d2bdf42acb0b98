/*
 * Asks the system for the permissions named in the launching intent, reports one Granted or Denied
 * status per permission through PermissionsResultNotifier, then finishes. onCreate either shows a
 * rationale dialog or launches the request directly. The system result arrives in
 * onPermissionsResult. Declining or cancelling the dialog goes to finishWithPermissionStatus,
 * which reads the current grant state instead of asking again.
 */
package com.zenratro.permissions

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import permissionconfig.PermissionRequest
import permissionconfig.RationaleConfiguration
import permissionconfig.RationaleConfigurationProvider

/**
 * Activity that takes care of permission handling
 */
public class PermissionsActivity : AppCompatActivity() {

    /**
     * Built on first access from the string list extra. The !! throws if the extra is absent, and
     * distinct drops repeats, so ["A", "A", "B"] gives two items and two reported statuses.
     */
    private val permissionItems: List<PermissionItem> by lazy {

        intent.getStringArrayListExtra("PERMISSIONS_EXTRA")!!
            .distinct()
            .map { permissionId -> PermissionItem(permissionId) }
    }
    private val rationaleConfiguration: RationaleConfiguration by lazy {
        RationaleConfigurationProvider.get()
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. The callback receives a map from
     * permission name to granted flag.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onPermissionsResult(result)
    }

    private fun onRationaleDeclined(
        domainPermissionRequests: List<PermissionRequest>,
        dialog: DialogInterface,
        index: Int
    ) {
        // Reports the grant state as it already stands without asking the system, so declining
        // gives Denied for anything not granted before.
        finishWithPermissionStatus(domainPermissionRequests)
    }

    private fun onRationaleAccepted(
        domainPermissionRequests: List<PermissionRequest>,
        dialog: DialogInterface,
        index: Int
    ) {
        requestPermissions(domainPermissionRequests)
    }

    /**
     * This function launches the permission popup for the system to handle it
     */
    internal fun requestPermissions(domainPermissionRequests: List<PermissionRequest>) {

        val permissionsIds = domainPermissionRequests.map { it.getId() }
        permissionLauncher.launch(permissionsIds.toTypedArray())
    }

    /**
     * Maps the current grant state of each permission to a [PermissionStatus],
     * notifies the result and finishes the activity
     */
    internal fun finishWithPermissionStatus(domainPermissionRequests: List<PermissionRequest>) {

        // Statuses keep the order of the given list, so callers can match them by index.
        val statuses = domainPermissionRequests.map { permission ->

            if (ContextCompat.checkSelfPermission(this, permission.getId()) == PackageManager.PERMISSION_GRANTED) {
                PermissionStatus.Granted
            } else {
                PermissionStatus.Denied
            }
        }

        PermissionsResultNotifier.notifyResult(statuses)

        finish()
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {

        // Statuses follow the order of the stored items, not the keys of the map. A name missing
        // from the result, as with an empty map, counts as Denied.
        val statuses = getPermissionItems()
            .map { result[it.getId()] ?: false }
            .map { if (it) PermissionStatus.Granted else PermissionStatus.Denied }

        PermissionsResultNotifier.notifyResult(statuses)

        finish()
    }

    internal fun getPermissionItems(): List<PermissionItem> = permissionItems

    internal fun getRationaleConfiguration(): RationaleConfiguration = rationaleConfiguration

    private fun shouldShowRationale(permissionRequests: List<PermissionRequest>): Boolean {
        // True when the system suggests a rationale for at least one request. An empty list gives
        // false.
        return permissionRequests.any { request ->
            ActivityCompat.shouldShowRequestPermissionRationale(this, request.getId())
        }
    }

    private fun showRationaleDialog(
        permissionRequests: List<PermissionRequest>,
        rationaleConfiguration: RationaleConfiguration
    ) {
        MaterialAlertDialogBuilder(this).apply {
            // Title, message and reject button are each added only when the configuration returns
            // non-null. A null reject text leaves only the accept button.
            rationaleConfiguration.getTitle(permissionRequests)?.let { title -> setTitle(title) }
            rationaleConfiguration.getDescription(permissionRequests)?.let { description -> setMessage(description) }
            rationaleConfiguration.getRejectButtonText()?.let { rejectButtonText ->
                setNegativeButton(rejectButtonText) { dialog, index ->
                    onRationaleDeclined(permissionRequests, dialog, index)
                }
            }
            setPositiveButton(rationaleConfiguration.getAcceptButtonText()) { dialog, index ->
                onRationaleAccepted(permissionRequests, dialog, index)
            }
            // Dismissing with back or an outside tap still ends the flow with the current grant
            // state, so the caller always gets a result.
            setOnCancelListener {
                finishWithPermissionStatus(permissionRequests)
            }
        }.show()
    }

    /**
     * Request permissions in a way described by [RationaleConfiguration]
     *
     * The rationale dialog is shown only if the system suggests showing a rationale for any of the
     * permissions and [RationaleConfiguration.shouldShowRationale] returns true. Otherwise the
     * permissions are requested directly.
     *
     * For more information about the permissions rationale see [ActivityCompat.shouldShowRequestPermissionRationale]
     */
    internal fun requestPermissionsWithRationale(
        permissionRequests: List<PermissionRequest>,
        rationaleConfiguration: RationaleConfiguration
    ) {
        if (shouldShowRationale(permissionRequests) && rationaleConfiguration.shouldShowRationale()) {
            showRationaleDialog(permissionRequests, rationaleConfiguration)
        } else {
            requestPermissions(permissionRequests)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity's own window ignores touches. The rationale dialog has its own window and
        // still takes input.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // Runs only on first creation. After recreation, the pending result still arrives through
        // the launcher, so requesting again would start a second prompt.
        if (savedInstanceState == null) {
            requestPermissionsWithRationale(getPermissionItems(), getRationaleConfiguration())
        }
    }

    internal class PermissionItem(private val permissionId: String) : PermissionRequest {

        override fun getId(): String = permissionId
    }

    companion object
}
