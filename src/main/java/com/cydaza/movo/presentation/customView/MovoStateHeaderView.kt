/*
 * Builds a header row with a left icon, a right icon, a title and an action button, configured
 * once from XML attributes during construction. The init block inflates the layout into this
 * LinearLayout before applyAttributes runs, so the child lookups can resolve. The right-icon and
 * action click handlers are wired during configuration but read the stored callbacks on each
 * click. Because of that, the listener setters may be called later, and while a callback is null
 * its click does nothing.
 */
package com.cydaza.movo.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.BrandButton

class MovoStateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onRightIconClickListener: (() -> Unit)? = null
    private var onActionClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_movo_state_header, this, true)
        applyAttributes(context, attrs)
    }

    /**
     * Each access searches the view tree again, because nothing is cached.
     */
    private val leftIcon: ImageView get() = findViewById(R.id.leftIcon)
    private val rightIcon: ImageView get() = findViewById(R.id.rightIcon)
    private val title: TextView get() = findViewById(R.id.title)
    private val action: BrandButton get() = findViewById(R.id.action)

    private fun setRightIconGravity(gravity: Int) {
        // The cast assumes the right icon's parent is a LinearLayout; with any other parent it
        // throws a ClassCastException.
        val layoutParams = rightIcon.layoutParams as LayoutParams
        layoutParams.gravity = gravity
        // Reassigning the params makes the view lay out again with the new gravity.
        rightIcon.layoutParams = layoutParams
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovoStateHeaderView, 0, 0)

        // A value of -1 marks an absent resource, so the drawable from the layout is kept.
        val leftIcon = typedArray.getResourceId(R.styleable.MovoStateHeaderView_vmsh_left_icon, -1)
        // View.VISIBLE is 0, which setViewVisibility also reads as visible.
        val leftIconVisibility = typedArray.getInt(R.styleable.MovoStateHeaderView_vmsh_left_icon_visibility, View.VISIBLE)
        val rightIcon = typedArray.getResourceId(R.styleable.MovoStateHeaderView_vmsh_right_icon, -1)
        val rightIconVisibility = typedArray.getInt(R.styleable.MovoStateHeaderView_vmsh_right_icon_visibility, View.VISIBLE)
        val title = typedArray.getString(R.styleable.MovoStateHeaderView_vmsh_title)
        // A missing gravity becomes null, leaving the layout's own gravity untouched.
        val rightIconGravity = typedArray.getInt(R.styleable.MovoStateHeaderView_vmsh_right_icon_gravity, -1).takeIf { it != -1 }
        val actionText = typedArray.getString(R.styleable.MovoStateHeaderView_vmsh_action_text)
        val actionBackground = typedArray.getResourceId(R.styleable.MovoStateHeaderView_vmsh_action_background, -1)
        // The default of 2 maps to GONE in setViewVisibility, so the action stays hidden unless
        // the attribute is set.
        val actionVisibility = typedArray.getInt(R.styleable.MovoStateHeaderView_vmsh_action_visibility, 2)

        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        typedArray.recycle()

        if (leftIcon != -1) {
            this.leftIcon.setImageResource(leftIcon)
        }
        this.leftIcon.setViewVisibility(leftIconVisibility)

        action.setViewVisibility(actionVisibility)
        action.text = actionText.orEmpty()
        action.setOnClickListener { onActionClickListener?.invoke() }
        if (actionBackground != -1) {
            action.setImageResource(actionBackground)
        }

        if (rightIcon != -1) {
            this.rightIcon.setImageResource(rightIcon)
        }
        this.rightIcon.setViewVisibility(rightIconVisibility)
        this.rightIcon.setOnClickListener { onRightIconClickListener?.invoke() }

        rightIconGravity?.let { setRightIconGravity(it) }
        this.title.text = title
        gravity = Gravity.CENTER_VERTICAL
    }

    // Maps the attribute flag (0 visible, 1 invisible, other gone) to a view visibility
    fun View.setViewVisibility(flag: Int) {
        visibility = when (flag) {
            1 -> INVISIBLE
            0 -> VISIBLE
            else -> GONE
        }
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        onActionClickListener = listener
    }

    fun setOnRightIconClickListener(listener: () -> Unit) {
        onRightIconClickListener = listener
    }
}
