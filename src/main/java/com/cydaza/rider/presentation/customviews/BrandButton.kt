/*
 * A LinearLayout that acts as a button: it inflates an icon, a text and a progress loader, then
 * configures them from XML attributes while it is constructed. The size value picks the text
 * appearance, the loader size and the exact height that onMeasure forces. The type value picks the
 * background, the text and icon color, the loader drawable and the font. setLoading swaps the
 * icon, and the text unless persistedText is set, for the loader; it also blocks clicks and adds a
 * custom loading drawable state.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import br.com.bravono.R
import databinding.BrandButtonBinding
import extensions.applyTextAppearance
import extensions.dpToPx
import extensions.setSize
import extensions.setVisibleOrGone
import com.cydaza.rider.presentation.fonts.FontStyle
import utils.isNotNull

class BrandButton : LinearLayout {

    /**
     * Null until applyAttributes reads the size; brandSize then falls back to MEDIUM.
     */
    private var buttonSize: BrandSize? = null
    private var loading: Boolean = false
    /**
     * When true, the text stays visible beside the loader; a change takes effect on the next
     * setLoading call.
     */
    var persistedText: Boolean = false
    /**
     * applyColor reads this flag, so it must be set before any type is applied; false leaves the
     * icon's own colors.
     */
    private var tintIcon: Boolean = true

    val brandSize: BrandSize
        get() = buttonSize ?: BrandSize.MEDIUM

    /**
     * The setter restyles before storing the value. The initial PRIMARY does not run it, and
     * applyTypeIndex from XML restyles without updating this field.
     */
    var type: BrandType = BrandType.PRIMARY
        set(value) {
            applyType(
                type = value
            )
            field = value
        }

    var fontStyle: FontStyle = FontStyle.NORMAL
        set(value) {
            applyFontStyle(value)
            field = value
        }

    /**
     * False clears the state list animator that carries the elevation change; true only stores the
     * flag. Every type except PRIMARY switches it off.
     */
    var withShadow = true
        set(value) {
            if (!value) {
                stateListAnimator = null
            }
            field = value
        }

    val buttonText: TextView
        get() = binding.buttonText

    var text: CharSequence
        get() = buttonText.text.toString()
        set(value) {
            buttonText.text = value
        }

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0, R.style.Base_Widget_AppCompat_Button)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Assigned before applyAttributes because every child view is reached through the binding;
        // inflating with this as parent adds the layout's views to the button.
        binding = BrandButtonBinding.inflate(LayoutInflater.from(context), this)
        applyAttributes(context = context, attrs = attrs)
    }

    private val hasIcon: Boolean get() = binding.buttonIcon.drawable.isNotNull()

    private fun setTextStyle(size: BrandSize) {
        val style = when (size) {
            BrandSize.MEDIUM -> R.style.BrandButtonTextAppearance_Medium
            BrandSize.SMALL -> R.style.BrandButtonTextAppearance_Small
        }
        buttonText.applyTextAppearance(style)
    }

    fun applyColor(@ColorRes colorRes: Int) {
        // A resolved state list lets the text follow enabled and pressed states when the resource
        // is a selector.
        val colorStateList = resolveColorStateList(colorRes)
        buttonText.setTextColor(colorStateList)
        if (tintIcon) {
            binding.buttonIcon.imageTintList = colorStateList
        }
    }

    fun applyFontStyle(type: FontStyle) {

        if (isInEditMode) {
            return
        }

        val font = when (type) {
            FontStyle.BOLD -> R.font.cydaza_circular_bold
            FontStyle.NORMAL -> R.font.cydaza_circular_regular
        }

        buttonText.typeface = ResourcesCompat.getFont(context, font)
    }

    fun applyLoaderSize(size: BrandSize) {
        val loaderSize = when (size) {
            BrandSize.MEDIUM -> resources.getDimensionPixelSize(R.dimen.brand_button_progress_size)
            BrandSize.SMALL -> resources.getDimensionPixelSize(R.dimen.brand_button_small_progress_size)
        }
        binding.buttonLoader.setSize(loaderSize, loaderSize)
    }

    fun applyTypeIndex(layoutType: Int) {
        applyType(type = BrandType.fromIndex(index = layoutType))
    }

    /**
     * Each call to applyColor also retints the icon when tintIcon is on. DISABLED sets no loader
     * drawable, so the drawable from an earlier type stays.
     */
    fun applyType(type: BrandType) {
        when (type) {
            BrandType.PRIMARY -> {
                setBackgroundResource(R.drawable.background_main_button)
                applyColor(R.color.color_text_main_button)
                binding.buttonLoader.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.button_progress_main)
                applyFontStyle(FontStyle.BOLD)
            }
            BrandType.SECONDARY -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_secondary_button)
                applyColor(R.color.color_text_secondary_button)
                binding.buttonLoader.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.button_progress_secondary)
                applyFontStyle(FontStyle.BOLD)
            }
            BrandType.DESTRUCTIVE -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_negative_button)
                applyColor(R.color.color_text_negative_button)
                binding.buttonLoader.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.button_progress_negative)
                applyFontStyle(FontStyle.BOLD)
            }
            BrandType.DISABLED -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_main_button_disabled)
                applyColor(R.color.default_body_text_secondary)
                applyFontStyle(FontStyle.BOLD)
            }
            BrandType.TERTIARY -> {
                withShadow = false
                setBackgroundResource(R.color.transparent)
                applyColor(R.color.color_text_secondary_button)
                binding.buttonLoader.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.button_progress_secondary)
                applyFontStyle(FontStyle.NORMAL)
            }
        }
    }

    fun getSizeHeight(brandSize: BrandSize): Int = when (brandSize) {
        BrandSize.MEDIUM -> resources.getDimensionPixelSize(R.dimen.brand_button_height)
        BrandSize.SMALL -> resources.getDimensionPixelSize(R.dimen.brand_button_small_height)
    }

    fun resolveColorStateList(@ColorRes colorRes: Int): ColorStateList? {
        return AppCompatResources.getColorStateList(context, colorRes)
    }

    /**
     * Lets accessibility services announce this LinearLayout as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    val isLoading: Boolean get() = loading

    /**
     * With enable true and persistedText false, only the loader shows; with persistedText true,
     * the text stays beside it. On false, the icon returns only if it holds a drawable.
     * refreshDrawableState rebuilds the state so the background sees the loading state.
     */
    fun setLoading(enable: Boolean) {
        isClickable = !enable
        binding.buttonLoader.setVisibleOrGone(enable)
        binding.buttonIcon.setVisibleOrGone(!enable && hasIcon)
        buttonText.setVisibleOrGone(!enable || persistedText)
        loading = enable
        refreshDrawableState()
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Fixed horizontal padding; the top and bottom padding from the style are kept.
        setPadding(
            horizontalPadding,
            paddingTop,
            horizontalPadding,
            paddingBottom
        )

        context.obtainStyledAttributes(attrs, R.styleable.BrandButton).apply {

            // Read first because the loader size and the text appearance both depend on brandSize.
            val size = getInt(6, 0)
            buttonSize = BrandSize.fromIndex(index = size)
            applyLoaderSize(brandSize)

            buttonText.text = getString(1).orEmpty()
            setTextStyle(brandSize)

            val type = getInt(8, 0)
            // Read before applyTypeIndex, because the color step inside applyType consults it.
            tintIcon = getBoolean(4, tintIcon)
            applyTypeIndex(type)
            isEnabled = getBoolean(0, isEnabled)
            persistedText = getBoolean(3, false)

            // -1 marks an absent icon attribute, and the icon view is then hidden.
            val icon = getResourceId(2, -1)
            if (icon != -1) {
                binding.buttonIcon.setImageResource(icon)
            }
            binding.buttonIcon.setVisibleOrGone(icon != -1)

            if (getBoolean(5, false)) {
                binding.buttonText.apply {
                    setMaxLines(1)
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to append the loading state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            mergeDrawableStates(drawableState, LOADING_STATE_SET)
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width follows the parent's spec, but the height is always exact: a SMALL button gets
        // brand_button_small_height whatever its layout params say.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSizeHeight(brandSize), MeasureSpec.EXACTLY))
    }

    private val binding: BrandButtonBinding

    fun setImageResource(@DrawableRes resId: Int) {
        binding.buttonIcon.setImageResource(resId)
        // Kept hidden while loading so the icon does not show over the loader.
        binding.buttonIcon.visibility = if (loading) GONE else VISIBLE
    }

    fun setText(@StringRes id: Int) {
        text = resources.getString(id)
    }

    private companion object {
        private val horizontalPadding = 8.dpToPx()
        /**
         * Merged into the drawable state while loading, for state list drawables that declare
         * state_loading.
         */
        private val LOADING_STATE_SET = intArrayOf(R.attr.state_loading)
    }
}
