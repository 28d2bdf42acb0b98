package com.cydaza.movo.presentation.qrscan.scanner

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * View that works like a window for [androidx.constraintlayout.widget.ConstraintLayout] descendance,
 * inside a [CameraOverlayLayout].
 */
class CameraOverlayWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle)
