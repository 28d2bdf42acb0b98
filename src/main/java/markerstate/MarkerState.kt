package markerstate

/** Whether a marker's remote image is being downloaded or has finished (loaded or failed). */
enum class ImageLoadState {
    LOADING,
    LOADED
}

/** A marker placed with its own image, or with the fallback icon and label. */
enum class MarkerResult {
    SUCCESS,
    FALLBACK
}
