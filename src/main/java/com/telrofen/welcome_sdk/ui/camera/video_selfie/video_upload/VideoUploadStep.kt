package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

/**
 * Where the video upload stands: joining the recorded parts, asking the server for the upload URL,
 * uploading; a retry goes on from the step that failed.
 */
enum class VideoUploadStep {
    CONCAT_VIDEOS,
    GENERATE_VIDEO_URL,
    UPLOAD_VIDEO
}
