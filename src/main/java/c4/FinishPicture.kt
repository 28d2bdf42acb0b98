package c4

import java.io.File

/**
 * The finish picture screen: the picture taken (null until there is one), whether the rider may
 * skip it, and whether it is being sent.
 */
data class FinishPictureState(
    val capturedPicture: File? = null,
    val isSkipButtonVisible: Boolean = false,
    val isSending: Boolean = false
)

sealed class FinishPictureEvent {
    object RequestCameraPermissionEvent : FinishPictureEvent()
    object OpenCameraEvent : FinishPictureEvent()
    object GoBackEvent : FinishPictureEvent()
    object GoToASHomeEvent : FinishPictureEvent()
    object ShowSkipOrTakeDialogEvent : FinishPictureEvent()
    data class ShowConfirmDialogEvent(val filePath: String) : FinishPictureEvent()
}
