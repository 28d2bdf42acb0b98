/*
 * Drives the finish-picture screen through a state flow and an event channel. The screen reads
 * state() for the skip button, the captured file and the sending flag, and collects events() for
 * one-shot commands: ask for camera permission, open the camera, show a dialog or go home. Taking
 * a picture first emits a permission request, and the permission result then either opens the
 * camera or offers the skip-or-take dialog. Confirming uploads the file and sends the finish
 * action only once that upload completes; skipping sends the finish action alone. Every RxJava
 * subscription is held in one CompositeDisposable, which is cleared with the view model.
 */
package z3

import androidx.lifecycle.ViewModel
import c4.FinishPictureEvent
import c4.FinishPictureState
import com.cydaza.assetsharing.data.action.AssetSharingActionApiDefinition
import com.cydaza.assetsharing.data.finishpicture.AssetSharingFinishPictureApiDefinition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The finish picture of an asset-sharing journey: the rider takes a picture of the parked asset
 * (once the camera is permitted), sees it and sends it, which ends the ride; or skips it, which ends
 * the ride without one. A picture that could not be sent is offered again (send or skip).
 */
class FinishPictureViewModel(
    private val pictureApi: AssetSharingFinishPictureApiDefinition,
    private val actionApi: AssetSharingActionApiDefinition
) : ViewModel() {

    private val state = MutableStateFlow(FinishPictureState())
    /**
     * The buffered channel queues events sent while no collector is active. receiveAsFlow hands
     * each event to a single collector, so every event is handled once.
     */
    private val eventChannel = Channel<FinishPictureEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun state(): StateFlow<FinishPictureState> = state

    fun events(): Flow<FinishPictureEvent> = eventChannel.receiveAsFlow()

    fun initialize(journeyId: String, assetId: String, assetType: String, isButtonVisible: Boolean, provider: String) {
        // Replaces the whole state, so a captured picture or sending flag left from an earlier
        // call is reset; none of the ids passed are kept.
        state.value = FinishPictureState(isSkipButtonVisible = isButtonVisible)
    }

    fun onTakePicture(journeyId: String, assetId: String, assetType: String, provider: String) {
        eventChannel.trySend(FinishPictureEvent.RequestCameraPermissionEvent)
    }

    fun onCameraPermissionResult(granted: Boolean) {
        eventChannel.trySend(if (granted) FinishPictureEvent.OpenCameraEvent else FinishPictureEvent.ShowSkipOrTakeDialogEvent)
    }

    fun onPictureTaken(file: File) {
        // Only records the file; nothing is sent until the screen calls onConfirmPicture with its
        // path.
        state.value = state.value.copy(capturedPicture = file)
    }

    fun onCameraError() {
        state.value = state.value.copy(capturedPicture = null)
        eventChannel.trySend(FinishPictureEvent.ShowSkipOrTakeDialogEvent)
    }

    fun onConfirmPicture(journeyId: String, assetId: String, assetType: String, filePath: String, provider: String) {
        // The flag is reset only on failure; on success the screen leaves through GoToASHomeEvent.
        state.value = state.value.copy(isSending = true)
        val file = File(filePath)
        // The form part is named "image" and always labelled image/jpeg.
        val image = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        // subscribeOn moves both calls onto the IO scheduler. There is no observeOn, so both
        // callbacks also run off the main thread.
        disposables.add(
            pictureApi.uploadImage(journeyId, image)
                .andThen(actionApi.sendAction(journeyId, FINISH_ACTION))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { eventChannel.trySend(FinishPictureEvent.GoToASHomeEvent) },
                    {
                        state.value = state.value.copy(isSending = false)
                        // A failure of either the upload or the finish action lands here. The
                        // dialog carries the path, so sending again reuses the same file.
                        eventChannel.trySend(FinishPictureEvent.ShowConfirmDialogEvent(filePath))
                    }
                )
        )
    }

    fun onSkipPicture(journeyId: String, assetId: String, assetType: String, provider: String) {
        // No sending flag is set here. A failed finish action reopens the skip-or-take dialog
        // rather than the send dialog.
        disposables.add(
            actionApi.sendAction(journeyId, FINISH_ACTION)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { eventChannel.trySend(FinishPictureEvent.GoToASHomeEvent) },
                    { eventChannel.trySend(FinishPictureEvent.ShowSkipOrTakeDialogEvent) }
                )
        )
    }

    override fun onCleared() {
        // Disposing pending calls here keeps their callbacks from firing once the screen is gone.
        disposables.clear()
    }

    companion object {
        const val FINISH_ACTION = "finish"
    }
}
