package avatar

/** The avatar a button shows: a picture just taken or picked, or the one at a URL. */
sealed class AvatarState {
    data class Bitmap(val bitmap: android.graphics.Bitmap) : AvatarState()
    data class Url(val url: String?) : AvatarState()
}
