package activityresult

/** A screen's answer to the request it was started with, and the extras it sent back. */
sealed class ActivityResultEvent(val requestCode: Int, val extras: Map<String, Any?>) {
    class Ok(requestCode: Int, extras: Map<String, Any?>) : ActivityResultEvent(requestCode, extras)
    class Canceled(requestCode: Int, extras: Map<String, Any?>) : ActivityResultEvent(requestCode, extras)
}
