/*
 * Shows the documents step and forwards the rider's actions to DocumentsValidationPresenter, which
 * answers through the DocumentsValidationView methods. Dependencies are injected in onAttach from
 * the host activity's component. The presenter is attached when the view is created and detached
 * when the view is destroyed. Taking a picture has two steps: openCamera asks for permission,
 * stores the pending variant and an output uri, and launches the camera. The result callback then
 * turns the uri into a file and hands the file and the variant to the presenter.
 */
package u7

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import br.com.bravono.R
import com.cydaza.movo.presentation.documentsValidation.injector.DocumentsValidationActivityComponent
import com.cydaza.rider.permission.PermissionHandler
import javax.inject.Inject
import mn.ComponentHost
import o7.DocumentsValidationPresenter
import o7.DocumentsValidationView
import yw.CameraImageFiles

/**
 * The documents step: where the documents stand, and a button per side to take its picture and
 * send it.
 */
class DocumentsValidationFragment : Fragment(R.layout.fragment_documents_validation), DocumentsValidationView {

    @Inject
    lateinit var presenter: DocumentsValidationPresenter

    @Inject
    lateinit var cameraPermission: PermissionHandler

    private var pendingVariant: String? = null
    private var imageUri: Uri? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val variant = pendingVariant
        val file = imageUri?.let { CameraImageFiles.fileFromUri(requireContext(), it) }
        // A cancelled capture, or a missing variant or file, is dropped without telling the
        // presenter.
        if (result.resultCode == Activity.RESULT_OK && variant != null && file != null) {
            presenter.onPictureTaken(variant, file)
        }
    }

    /**
     * The host activity must be a ComponentHost whose component is a
     * DocumentsValidationActivityComponent; otherwise the casts throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity() as ComponentHost<*>).component as DocumentsValidationActivityComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.attachView(this)
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        presenter.onViewDetached()
        super.onDestroyView()
    }

    override fun showLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.documentsLoading).isVisible = loading
        // Starting a load also hides any earlier error; ending it leaves the error view as it is.
        if (loading) requireView().findViewById<View>(R.id.documentsError).isVisible = false
    }

    override fun showState(state: String) {
        val label = when (state) {
            "missing" -> R.string.documents_validation_state_missing
            "incomplete" -> R.string.documents_validation_state_incomplete
            "pending" -> R.string.documents_validation_state_pending
            "validated" -> R.string.documents_validation_state_validated
            "rejected" -> R.string.documents_validation_state_rejected
            else -> null
        }
        // An unknown state is shown as its raw value; for example, "expired" appears as expired.
        requireView().findViewById<TextView>(R.id.documentsState).text = label?.let { getString(it) } ?: state
    }

    override fun showVariants(variants: List<String>) {
        val container = requireView().findViewById<LinearLayout>(R.id.documentsVariants)
        // Cleared first, so a repeated call replaces the buttons instead of adding more.
        container.removeAllViews()
        variants.forEach { variant ->
            container.addView(Button(requireContext()).apply {
                text = getString(R.string.documents_validation_send, variant)
                setOnClickListener { presenter.onSendClick(variant) }
            })
        }
    }

    /**
     * message is a string resource id.
     */
    override fun showError(message: Int) {
        requireView().findViewById<TextView>(R.id.documentsError).apply {
            setText(message)
            isVisible = true
        }
    }

    override fun openCamera(variant: String) {
        // On denial, nothing is stored or launched.
        cameraPermission.request { granted ->
            if (granted) {
                pendingVariant = variant
                imageUri = CameraImageFiles.createImageUri(requireContext())
                // EXTRA_OUTPUT asks the camera app to write the picture to imageUri, which the
                // result callback reads back.
                cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri))
            }
        }
    }
}
