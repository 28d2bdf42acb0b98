/*
 * Hosts a screen where the user photographs an asset for a journey or skips that step. Journey,
 * asset, type, skip-button and provider values arrive as intent extras. They are checked in
 * onCreate and handed to FinishPictureViewModel. The activity collects the view model's state,
 * which render turns into either the take-picture views or a preview of the captured file. It also
 * collects its events, which open the camera, request permission, show dialogs or navigate. Button
 * clicks and dialog choices go back to the view model together with the same extras.
 */
package com.cydaza.assetsharing.presentation.finishpicture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import cn.allNotNullOrNull
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.permission.PermissionHandler
import fq.BaseActivity
import h40.gone
import h40.visible
import c4.FinishPictureEvent
import c4.FinishPictureState
import j9.DisposableBag
import kn.setOnSafeClickListener
import kotlinx.coroutines.launch
import t4.ViewBindingDelegate
import vn.AppViewModelFactory
import x6.AssetType
import xf.ActivityAssetSharingFinishPictureBinding
import yw.CameraImageFiles
import z3.FinishPictureViewModel
import z3.Navigator
import java.io.File
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AssetSharingFinishPictureActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    @Suppress("LateinitUsage")
    lateinit var permissionRequester: PermissionHandler

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: FinishPictureViewModel by viewModels { viewModelFactory }

    private var imageUri: Uri? = null

  private val binding by ViewBindingDelegate(ActivityAssetSharingFinishPictureBinding::inflate)

    @Suppress("CheckInternal")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit fields are set before super.onCreate and before
        // viewModel is first read.
        RiderApplication.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Throws before any collector or initialize call when the required extras are missing.
        validateIntent()

        // Each collect suspends for as long as its flow runs, so state and events need separate
        // coroutines.
        lifecycleScope.launch {
            viewModel.events().collect { onEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.state().collect { render(it) }
        }

        // Runs after both collectors are launched; lifecycleScope's main dispatcher runs each
        // launch immediately up to its first suspension, so both are already collecting here.
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        loyaltyEvent.clear()
    }

  /**
   * Each delegate reads the intent again on every access; nothing is cached. A missing
   * button-visibility extra reads as false.
   */
  private val journeyId: String by extra(EXTRA_JOURNEY_ID)
  private val assetId: String by extra(EXTRA_ASSET_ID)
  private val assetType: String by extra(EXTRA_ASSET_TYPE)
  private val isButtonVisible: Boolean by extra(EXTRA_BUTTON_VISIBILITY)
  private val provider: String by extra(EXTRA_ASSET_PROVIDER)

  private val loyaltyEvent = DisposableBag()

  /**
   * Registered as a property so it exists before the activity starts, as the Activity Result API
   * requires. On OK the pending imageUri is turned into a file and passed on; if either is null,
   * nothing happens. A cancel is ignored, and any other result code counts as a camera error.
   */
  private val cameraLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
          Activity.RESULT_OK -> {
            imageUri?.let { imageUri ->
              CameraImageFiles.fileFromUri(this, imageUri)?.let { file -> viewModel.onPictureTaken(file) }
            }
          }
          Activity.RESULT_CANCELED -> Unit // No-op
          else -> viewModel.onCameraError()
        }
      }

  private fun validateIntent() {
    // Journey id, asset id and a type that AssetType.fromRawValue accepts must all be present; a
    // null result from the check throws. The provider and skip-visibility extras are not checked
    // and fall back to their defaults.
    allNotNullOrNull(
        intent.getStringExtra(EXTRA_JOURNEY_ID),
        intent.getStringExtra(EXTRA_ASSET_ID),
        AssetType.fromRawValue(intent.getStringExtra(EXTRA_ASSET_TYPE))
    ) ?: throw IllegalArgumentException("Activity created without the necessary data")
  }

  private fun loadInitialData() {
    viewModel.initialize(journeyId, assetId, assetType, isButtonVisible, provider)
  }

  private fun onEvent(event: FinishPictureEvent) {
    when (event) {
      FinishPictureEvent.RequestCameraPermissionEvent -> requestCameraPermission()
      FinishPictureEvent.OpenCameraEvent -> openCamera()
      FinishPictureEvent.GoBackEvent -> navigator.goBack()
      FinishPictureEvent.GoToASHomeEvent -> navigator.goToAssetSharingHome()
      FinishPictureEvent.ShowSkipOrTakeDialogEvent -> showSkipOrTakeDialog()
      is FinishPictureEvent.ShowConfirmDialogEvent -> showConfirmDialog(event.filePath)
    }
  }

  private fun openCamera() {
    // Kept in a field because the result callback only receives a result code; the camera writes
    // the photo to this URI through EXTRA_OUTPUT.
    imageUri = CameraImageFiles.createImageUri(this)
    val cameraIntent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
    cameraLauncher.launch(cameraIntent)
  }

  private fun requestCameraPermission() {
    // The permission outcome is passed to the view model unchanged.
    permissionRequester.request { viewModel.onCameraPermissionResult(it) }
  }

  private fun render(state: FinishPictureState) {
    // No captured picture means the take-picture layout; otherwise the preview is shown, with
    // isSending controlling its buttons.
    when (val capturedImage = state.capturedPicture) {
      null -> showTakePicture(state.isSkipButtonVisible)
      else -> showPreview(capturedImage, state.isSending)
    }
  }

  private fun showTakePicture(isButtonVisible: Boolean) {
    with(binding) {
      ivAsset.setImageResource(iconRes())
      tvTitle.setText(titleRes())

      skipButton.isVisible = isButtonVisible
      // Listeners are set again on every render, and each call replaces the previous one.
      skipButton.setOnSafeClickListener {
        viewModel.onSkipPicture(journeyId, assetId, assetType, provider)
      }

      button.setOnSafeClickListener {
        viewModel.onTakePicture(journeyId, assetId, assetType, provider)
      }

      grTakePictureViews.visible()
      grPreviewPicture.gone()
    }
  }

  private fun showPreview(capturedImage: File, isSending: Boolean) {
    with(binding) {
      ivPicturePreview.setImageURI(capturedImage.toUri())
      retryButton.setOnSafeClickListener { viewModel.onTakePicture(journeyId, assetId, assetType, provider) }

      confirmButton.setOnSafeClickListener {
        viewModel.onConfirmPicture(journeyId, assetId, assetType, capturedImage.absolutePath, provider)
      }
      // While sending, retry is disabled and confirm shows a loading state, so the picture cannot
      // be retaken mid-send.
      retryButton.setEnabled(!isSending)
      confirmButton.setLoading(isSending)

      // skipButton is toggled on its own in both render paths, separately from the two groups.
      skipButton.gone()
      grTakePictureViews.gone()
      grPreviewPicture.visible()
    }
  }

  private fun showSkipOrTakeDialog() {
    // The first action skips the picture; the second takes one.
    navigator.showSkipPictureDialog(
        { viewModel.onSkipPicture(journeyId, assetId, assetType, provider) },
        { viewModel.onTakePicture(journeyId, assetId, assetType, provider) }
    )
  }

  private fun showConfirmDialog(capturedImagePath: String) {
    // Declining skips the picture; confirming sends the path carried by the event, not the one in
    // the current state.
    navigator.showSendPictureDialog(
        { viewModel.onSkipPicture(journeyId, assetId, assetType, provider) },
        { viewModel.onConfirmPicture(journeyId, assetId, assetType, capturedImagePath, provider) }
    )
  }

  @StringRes
  private fun titleRes() = when (assetType) {
    AssetType.MOPED.rawValue -> R.string.as_finish_picture_moped_title
    AssetType.SCOOTER.rawValue -> R.string.as_finish_picture_scooter_title
    AssetType.CAR.rawValue -> R.string.as_finish_picture_wible_title
    else -> error("$assetType is not a valid type")
  }

  @DrawableRes
  private fun iconRes() = when (assetType) {
    AssetType.MOPED.rawValue -> R.drawable.il_asset_moped
    AssetType.SCOOTER.rawValue -> R.drawable.il_asset_scooter
    AssetType.CAR.rawValue -> R.drawable.il_asset_car
    else -> error("$assetType is not a valid type")
  }

  companion object {

    /**
     * Builds the extras this activity reads. showSkipButton is stored under
     * EXTRA_BUTTON_VISIBILITY and read back as isButtonVisible.
     */
    fun newArgs(
        journeyId: String,
        assetId: String,
        assetType: String,
        showSkipButton: Boolean,
        assetProvider: String
    ) = bundleOf(
        EXTRA_JOURNEY_ID to journeyId,
        EXTRA_ASSET_ID to assetId,
        EXTRA_ASSET_TYPE to assetType,
        EXTRA_BUTTON_VISIBILITY to showSkipButton,
        EXTRA_ASSET_PROVIDER to assetProvider
    )
  }
}

// Reads an intent extra as a Boolean or a String; a missing String extra becomes empty.
private inline fun <reified T> Activity.extra(key: String) = object : ReadOnlyProperty<Any, T> {
  override fun getValue(thisRef: Any, property: KProperty<*>): T =
      when (T::class) {
        Boolean::class -> intent?.getBooleanExtra(key, false) as T
        String::class -> (intent?.getStringExtra(key) ?: "") as T
        else -> throw IllegalStateException("Argument type no defined yet")
      }
}

/**
 * These keys are shared by newArgs and the extra delegates, so both sides must use the same
 * constant.
 */
private const val EXTRA_JOURNEY_ID = "extra_journey_id"
private const val EXTRA_ASSET_ID = "extra_asset_id"
private const val EXTRA_ASSET_TYPE = "extra_asset_type"
private const val EXTRA_BUTTON_VISIBILITY = "extra_button_visibility"
private const val EXTRA_ASSET_PROVIDER = "extra_asset_provider"
