package g70

/** How much of the slider's banner shows above the slider. */
enum class BannerState {
    HIDDEN,
    COLLAPSED,
    EXPANDED
}
