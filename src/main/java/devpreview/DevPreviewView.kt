package devpreview

import devfeature.DevFeatureItem

/** What the feature preview shows: its features, or that it has none. */
data class DevPreviewUi(val items: List<DevFeatureItem>)

/** The feature preview screen. */
interface DevPreviewView {
    fun render(ui: DevPreviewUi)
}
