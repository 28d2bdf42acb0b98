/*
 * Runs one document capture session. The view model keeps the document list, the face being
 * captured, the capture type and the saved paths across recreation. The screen reads the capture
 * configuration and broadcasts every event to the entry point. Each capture writes a JPEG to the
 * cache and broadcasts its path. The screen then either moves to the reverse face or ends the
 * session. A main-thread timer reports each period without a capture, and a FORCE_STOP broadcast
 * finishes the screen. onDestroy drops both the timer and the stop receiver.
 */
package screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.activities.LandscapeHelpActivity
import com.talbetro.vddocumentcapture.activities.PortraitHelpActivity
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.document.DocumentFace
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel
import com.talbetro.vddocumentcapture.other.VDEnums
import com.zenratro.camera.FrameCamera
import com.zenratro.di.CommonLibraryDepInjector
import display.ScreenOrientation
import ga0.CaptureBroadcastManager
import java.io.File
import l90.ActivityLauncher

/**
 * Document capture: Capture takes a picture of the side asked for and hands it to the entry
 * point, then asks for the back when a document has one; Help opens the help screen; Cancel ends
 * the session. A stop broadcast closes the screen.
 */
abstract class DocumentClassificationBaseActivity : AppCompatActivity() {
    abstract val orientation: ScreenOrientation

    /**
     * Built from the launch intent in onCreate. The instructions, help and timer code all read it.
     */
    private lateinit var configuration: VDDocumentConfiguration
    private lateinit var viewModel: DocumentClassificationViewModel
    /**
     * Runs the no-capture timer on the main thread. At most one post is pending, because
     * showInstructions removes the timer before posting it again.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeWithoutCapture = Runnable { reportTimeWithoutCapture() }

    /**
     * Registered in onCreate and unregistered in onDestroy, so a stop broadcast finishes the
     * screen only while it exists.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = orientation.activityOrientation()
        setContentView(R.layout.capture_classification)
        configuration = captureConfiguration()
        // The view model is built with a SavedStateHandle. It is kept by this activity's
        // ViewModelProvider across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { DocumentClassificationViewModel(resources, createSavedStateHandle()) }
        })[DocumentClassificationViewModel::class.java]
        // A null document list marks the first creation. On a recreated screen the view model
        // already holds the list and the reverse decision, so the intent and the database are not
        // read again.
        if (viewModel.documents == null) {
            // A missing extra gives an empty list. shouldCaptureReverse is then false, so a single
            // capture ends the session.
            val documents = intent.getStringArrayListExtra("$IMAGE_CAPTURE.documents") ?: arrayListOf()
            viewModel.documents = documents
            CommonLibraryDepInjector.init(applicationContext)
            // A reverse is needed when any listed document has one in the resources database. For
            // example, two documents where only the second has a reverse still need a reverse
            // capture.
            viewModel.shouldCaptureReverse = documents.any {
                CommonLibraryDepInjector.blockingResourcesDatabase.getDocumentById(it)?.reverse != null
            }
        }
        CaptureBroadcastManager.instance.register(applicationContext, stopReceiver, listOf(CaptureBroadcasts.FORCE_STOP))
        // The preview shows a single picture taken once at creation. This code does not refresh
        // it.
        requireViewById<ImageView>(R.id.capture_preview).setImageBitmap(FrameCamera.takePicture(this))
        requireViewById<TextView>(R.id.capture_shutter).setOnClickListener { capture() }
        requireViewById<TextView>(R.id.capture_help_button).setOnClickListener { openHelp() }
        requireViewById<TextView>(R.id.capture_cancel).setOnClickListener { finishSdk(false) }
        showInstructions()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeWithoutCapture)
        CaptureBroadcastManager.instance.unregister(applicationContext, stopReceiver)
        super.onDestroy()
    }

    private fun showInstructions() {
        // Any face other than OBVERSE gets the reverse text.
        val key = if (viewModel.documentFace == DocumentFace.OBVERSE) "obversetext" else "reversetext"
        requireViewById<TextView>(R.id.capture_instructions).text = configuration.getString(key)
        // Removing before posting restarts the period on every face change. For example, a
        // secondswithoutpicture of 15 posts after 15000 ms. A value that is not a number throws
        // NumberFormatException here.
        handler.removeCallbacks(timeWithoutCapture)
        handler.postDelayed(timeWithoutCapture, configuration.getString("secondswithoutpicture").toLong() * 1000)
    }

    private fun capture() {
        val picture = FrameCamera.takePicture(this)
        // The name comes from the face, for example document_obverse.jpg, so capturing the same
        // face again overwrites its earlier file.
        val file = File(cacheDir, "document_${viewModel.documentFace.name.lowercase()}.jpg")
        // The JPEG is written at quality 90. use closes the stream even if compress throws.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (viewModel.documentFace == DocumentFace.OBVERSE) viewModel.obversePath = file.path else viewModel.reversePath = file.path
        // The path, capture type, document list and a cut flag of false go as extras whose keys
        // come from the IMAGE_CAPTURE action. onCreate always sets documents, so the not-null
        // assertion holds.
        CaptureBroadcasts.send(this, Intent(IMAGE_CAPTURE)
            .putExtra(IMAGE_CAPTURE, file.path)
            .putExtra("$IMAGE_CAPTURE.type", viewModel.captureType)
            .putStringArrayListExtra("$IMAGE_CAPTURE.documents", ArrayList(viewModel.documents!!))
            .putExtra("$IMAGE_CAPTURE.cut", false))
        // Only an obverse capture of a document set that needs a reverse moves on. The face and
        // type change before showInstructions, so the new text and later timer reports match the
        // reverse. Every other capture ends the session with true.
        if (viewModel.documentFace == DocumentFace.OBVERSE && viewModel.shouldCaptureReverse) {
            viewModel.documentFace = DocumentFace.REVERSE
            viewModel.captureType = VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH
            showInstructions()
        } else {
            finishSdk(true)
        }
    }

    private fun openHelp() {
        val help = if (orientation == ScreenOrientation.PORTRAIT) PortraitHelpActivity::class.java else LandscapeHelpActivity::class.java
        // Help gets the configuration properties under the same extra that captureConfiguration
        // reads, so it sees the same overrides.
        startActivity(Intent(this, help).putExtra(ActivityLauncher.CONFIGURATION_EXTRA, configuration.properties))
    }

    /**
     * This is not reposted here, so it reports only once per showInstructions call. The seconds
     * value is parsed again, as an Int this time.
     */
    private fun reportTimeWithoutCapture() {
        val action = CaptureBroadcasts.TIME_WITHOUT_CAPTURE
        CaptureBroadcasts.send(this, Intent(action)
            .putExtra("$action.seconds", configuration.getString("secondswithoutpicture").toInt())
            .putExtra("$action.type", viewModel.captureType))
    }

    /**
     * Cancel sends false and a finished capture sends true. finish always follows the broadcast.
     */
    private fun finishSdk(result: Boolean) {
        CaptureBroadcasts.send(this, Intent(CaptureBroadcasts.FINISH_SDK).putExtra(CaptureBroadcasts.FINISH_SDK, result))
        finish()
    }

    companion object {
        const val TAG = "DocumentClassificationActivity"
        private const val IMAGE_CAPTURE = CaptureBroadcasts.IMAGE_CAPTURE
    }
}
