package dimens

import extensions.dpToPx

/** Density-independent pixels to whole pixels. */
val Int.dp: Int get() = dpToPx()
