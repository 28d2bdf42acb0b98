/*
 * Drawable ids of the arrow for each progress step, as static fields for Java callers. The steps
 * are uneven: 0, 20, 40, 60, 70 and 95.
 */
package capture

import com.talbetro.vddocumentcapture.R

/**
 * Arrow images of the selfie challenge by progress step.
 */
object ProgressDrawables {
    @JvmField val arrowProgress0 = R.drawable.capture_arrow_progress_0
    @JvmField val arrowProgress20 = R.drawable.capture_arrow_progress_20
    @JvmField val arrowProgress40 = R.drawable.capture_arrow_progress_40
    @JvmField val arrowProgress60 = R.drawable.capture_arrow_progress_60
    @JvmField val arrowProgress70 = R.drawable.capture_arrow_progress_70
    @JvmField val arrowProgress95 = R.drawable.capture_arrow_progress_95
}
