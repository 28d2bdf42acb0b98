package f8

import com.google.android.gms.vision.CameraSource

/** Whether the camera's torch is on. */
val CameraSource.isFlashOn: Boolean
    get() = flashMode == CameraSource.FLASH_MODE_TORCH
