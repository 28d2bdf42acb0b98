/*
 * Wraps a given content view in a PopupWindow placed beside an anchor view. Instances come only
 * through create or createToolTip. The constructor styles the content once from the Builder's
 * values, converting dp to pixels. It also wires the dismiss listener and ties dismissal to the
 * destruction of the lifecycle owner. show measures and positions the popup each time it is
 * called. The Builder is filled first and Tooltip only reads it afterwards.
 */
package tooltip

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/** A bubble with the given content shown next to an anchor view. */
class Tooltip private constructor(private val anchor: View, private val content: View, private val builder: Builder) {

    /**
     * Wraps its content by default; the init block may fix the width from maxWidth.
     */
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        // Padding, corner radius and max width are in dp and are scaled by density; for example,
        // padding 8 at density 2.5 gives 20 px.
        val density = anchor.resources.displayMetrics.density
        val padding = (builder.padding * density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = builder.cornerRadius * density
        }
        // With maxWidth set, the content is measured at most that wide and the popup keeps that
        // width; a value of 0 leaves it wrapping.
        if (builder.maxWidth > 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec((builder.maxWidth * density).toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
            popup.width = content.measuredWidth
        }
        // A touch outside the bubble dismisses it, and the listener below then runs onDismiss.
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { builder.onDismiss() }
        // Dismissed when the owner is destroyed, so the popup does not outlive its screen.
        builder.lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dismiss()
        })
    }

    fun isShowing() = popup.isShowing

    /** Shown above the anchor when the gravity is bottom (80), else below it. */
    fun show() {
        // A detached anchor has no window to show in, so show does nothing and onShow is not
        // called.
        if (anchor.windowToken == null) return
        val widthSpec = if (builder.maxWidth > 0) View.MeasureSpec.makeMeasureSpec((builder.maxWidth * anchor.resources.displayMetrics.density).toInt(), View.MeasureSpec.AT_MOST) else View.MeasureSpec.UNSPECIFIED
        content.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
        // showAsDropDown puts the popup's top at the anchor's bottom. The negative offset lifts it
        // by both heights so its bottom meets the anchor's top; for example, an anchor of 48 px
        // and content of 100 px give -148.
        val yOffset = if (builder.gravity == 80) -(anchor.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOffset)
        builder.onShow()
    }

    /** Closed by the rider. */
    fun close() = dismiss()

    fun dismiss() {
        // The guard makes a second dismiss, or one before show, do nothing.
        if (popup.isShowing) popup.dismiss()
    }

    /**
     * Each setter returns the builder for chaining. Unset values stay 0, which means the popup
     * goes below the anchor with no width cap.
     */
    class Builder {
        var gravity = 0; private set
        var backgroundColor = 0; private set
        var arrowPosition = 0f; private set
        var arrowAlignment = 0; private set
        var padding = 0; private set
        var cornerRadius = 0; private set
        var maxWidth = 0; private set
        var lifecycleOwner: LifecycleOwner? = null; private set
        var onDismiss: () -> Unit = {}; private set
        var onShow: () -> Unit = {}; private set

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setArrowPosition(position: Float) = apply { arrowPosition = position }
        fun setArrowAlignment(alignment: Int) = apply { arrowAlignment = alignment }
        fun setPadding(padding: Int) = apply { this.padding = padding }
        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun setMaxWidth(width: Int) = apply { maxWidth = width }
        fun setLifecycleOwner(owner: LifecycleOwner) = apply { lifecycleOwner = owner }
        fun setOnDismissListener(listener: () -> Unit) = apply { onDismiss = listener }
        fun setOnShowListener(listener: () -> Unit) = apply { onShow = listener }
    }

    companion object {
        fun create(anchor: View, content: View, builder: Builder) = Tooltip(anchor, content, builder)
    }
}

/** A tooltip with the binding's content at the anchor, set up by the block; null when the anchor is not on screen. */
fun createToolTip(anchor: View, binding: ViewBinding, block: Tooltip.Builder.() -> Unit): Tooltip? {
    // Checked before building, so no popup is created for an anchor that is not on screen.
    if (anchor.windowToken == null) return null
    return Tooltip.create(anchor, binding.root, Tooltip.Builder().apply(block))
}
