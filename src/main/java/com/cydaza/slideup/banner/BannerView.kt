/*
 * Shows a banner inside a MotionLayout whose content comes from a BannerModel: bind fills the
 * title, subtitle, icons, close button, colors, click action and optional more-info link, and
 * clear empties it again. The corner outline style is read once from XML attributes at
 * construction and is then used by setCardBackground. Collapsed and expanded heights come from the
 * bottoms of two marker views, minus the offset last passed to applyOffset. measureHeights must
 * therefore run after layout and after any applyOffset call.
 */
package com.cydaza.slideup.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import br.com.bravono.R
import fr.LinkSpan
import g70.BannerModel
import g70.BannerStyle
import g70.CloseActionConfig
import g70.RightIcon
import h40.IconResource
import h40.concat
import h40.iconResourceOf
import h40.loadIcon
import h40.setMargins
import h40.setVisible
import kn.dimen
import kn.setOnClick
import xf.BannerBinding

@Suppress("TooManyFunctions")
class BannerView(
    context: Context,
    attr: AttributeSet?
) : MotionLayout(context, attr) {

    /**
     * Set to true by bind and to false by clear.
     */
    var hasContent = false
    /**
     * Set by setTitle: true only when a title is shown. While false, collapsedHeight reports
     * expandedHeight.
     */
    var collapsible = false

    private val binding = BannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Written only by measureHeights. With a stored value of 40, an expanded height of 120 and no
     * title, this reads 120.
     */
    var collapsedHeight = 0F
        get() = if (collapsible) field else expandedHeight
        private set
    var expandedHeight = 0F
        private set
    /**
     * Last offset given to applyOffset. measureHeights subtracts it so the heights leave out that
     * shift.
     */
    private var currentOffset = 0
    private var outlineStyle: OutlineStyle = OutlineStyle.SquareCorners

    /**
     * Only XML inflation supplies attributes. A null set keeps SquareCorners.
     */
    init {
        attr?.let { attrSet ->
            readStyleAttributes(context, attrSet)
        }
    }

    /**
     * Does nothing when the model has no more-info entry.
     */
    private fun onBannerClick(model: BannerModel, view: View) {
        model.moreInfo()?.action?.invoke()
    }

    private fun noOpClick(view: View) {
        /*Click listener that does nothing, used to clear the banner click action*/
    }

    private fun onCloseClick(closeActionConfig: CloseActionConfig, view: View) {
        closeActionConfig.action()
    }

    /**
     * Hidden when the config is null or isVisible is false. The listener is only replaced for a
     * non-null config.
     */
    private fun setCloseButton(closeActionConfig: CloseActionConfig?) {
        with(binding.bannerCloseButton) {
            setVisible(closeActionConfig?.isVisible ?: false)
            closeActionConfig?.let {
                this.setOnClickListener { view -> onCloseClick(closeActionConfig, view) }
            }
        }
    }

    /**
     * A null icon hides the view and loads nothing.
     */
    private fun setLeftIcon(icon: IconResource?) {
        with(binding.bannerLeftIcon) {
            setVisible(icon != null)
            icon?.let { loadIcon(icon) }
        }
    }

    private fun setRightIcon(rightIcon: RightIcon?) {
        with(binding.bannerRightIcon) {
            setVisible(false)
        }
    }

    /**
     * Only the background follows the style. Title and subtitle always use the primary body text
     * color.
     */
    private fun setStyle(style: BannerStyle) {
        setCardBackground(style.backgroundColor)
        setTitleColor(R.color.default_body_text_primary)
        setSubtitleColor(R.color.default_body_text_primary)
    }

    private fun setSubtitle(text: CharSequence) {
        binding.bannerSubtitle.text = text
    }

    private fun setSubtitleColor(@ColorRes color: Int) {
        binding.bannerSubtitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * A null title hides the title view and turns collapsing off.
     */
    private fun setTitle(text: String?) {
        collapsible = text != null
        with(binding) {
            bannerTitle.text = text
            bannerTitle.setVisible(text != null)
        }
    }

    private fun setTitleColor(@ColorRes color: Int) {
        binding.bannerTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * A missing attribute reads as 0, which maps to SquareCorners. The TypedArray is recycled once
     * the value is read. A later change in outline style only shows after the next
     * setCardBackground.
     */
    fun readStyleAttributes(context: Context, attrs: AttributeSet) {
        val styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        val outlineStyleType = styleAttributes.getInt(R.styleable.BannerView_outlineStyle, 0)
        outlineStyle = OutlineStyle.fromValue(outlineStyleType)
        styleAttributes.recycle()
    }

    /**
     * Uses laid-out positions, so before layout both heights come out as zero minus the offset.
     * Example: marker bottom 150 with offset 20 gives 130.
     */
    fun measureHeights() {
        collapsedHeight = binding.collapsedBottom.bottom.toFloat() - currentOffset
        expandedHeight = binding.expandedBottom.bottom.toFloat() - currentOffset
    }

    /**
     * Builds a fresh rectangle drawable on each call, with the corner radii of the current
     * outlineStyle.
     */
    fun setCardBackground(@ColorRes colorResId: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
            cornerRadii = outlineStyle.cornerRadii(context)
        }
    }

    /**
     * A null id removes the tint from both icons instead of applying one.
     */
    fun setIconTint(@ColorRes colorResId: Int?) {
        colorResId.let {
            if (colorResId != null) {
                val color = ContextCompat.getColor(context, colorResId)
                binding.bannerLeftIcon.setColorFilter(color)
                binding.bannerRightIcon.setColorFilter(color)
            } else {
                binding.bannerLeftIcon.clearColorFilter()
                binding.bannerRightIcon.clearColorFilter()
            }
        }
    }

    /**
     * Appends the link after a space to whatever text the view holds now, then spans the link's
     * last occurrence. Example: "Pay now" plus "More" gives "Pay now More", span 8 to 12. The
     * movement method routes taps on the span to it. Clearing clickable afterwards undoes the
     * clickable state that setting the method turns on, so taps outside the link are not claimed
     * by the text view.
     */
    fun applyLink(
        textView: TextView,
        linkText: String,
        @ColorInt linkTextColor: Int,
        tapAction: (() -> Unit)?
    ) {
        val linkSpan = LinkSpan(tapAction, isUnderlined = false, linkTextColor = linkTextColor)
        val fullTextWithLink = "${textView.text} $linkText"
        // The link text is appended at the end, so take its last occurrence
        val linkStartIndex = fullTextWithLink.lastIndexOf(linkText)
        val linkEndIndex = linkStartIndex + linkText.length
        val spannableString = SpannableStringBuilder(fullTextWithLink).apply {
            setSpan(linkSpan, linkStartIndex, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
        textView.isClickable = false
        textView.isLongClickable = false
    }

    /**
     * Order matters: the subtitle must be set before applyLink reads it, and the background is
     * drawn with the outline style already read at construction.
     */
    fun bind(model: BannerModel) {
        val title = model.title()?.resolve(context)
        setTitle(title)
        setSubtitle(buildSubtitle(model))
        // Falls back to the style's default icon when the model has none.
        setLeftIcon(model.leftIcon() ?: iconResourceOf(model.style().defaultIcon))
        setRightIcon(model.rightIcon())
        setCloseButton(model.closeAction())
        setStyle(model.style())
        this.setOnClick { onBannerClick(model, it) }
        setIconTint(model.style().iconTint)
        model.moreInfo()?.let {
            applyLink(
                textView = binding.bannerSubtitle,
                linkText = it.text().resolve(context),
                linkTextColor = ContextCompat.getColor(context, model.style().moreInfoColor),
                tapAction = it.action
            )
        }
        hasContent = true
    }

    /**
     * When a bold part exists, it is passed to concat together with a bold StyleSpan. Otherwise
     * the plain subtitle is returned.
     */
    fun buildSubtitle(model: BannerModel): CharSequence {
        val subtitle = model.subtitle().resolve(context)
        val bold = model.boldSubtitle()?.resolve(context)
        return if (bold != null)
            subtitle.concat(bold, StyleSpan(Typeface.BOLD))
        else
            subtitle
    }

    /**
     * The right icon, the colors and the icon tint are left as they were. The banner click is
     * swapped for a no-op listener rather than removed.
     */
    fun clear() {
        setTitle(null)
        setSubtitle("")
        setLeftIcon(null)
        setCloseButton(null)
        setOnClick { noOpClick(it) }
        hasContent = false
        collapsible = false
    }

    /**
     * Adds the offset to each marker's current top margin: a margin of 10 with an offset of 6
     * becomes 16. The offset is recorded for measureHeights.
     */
    fun applyOffset(offset: Int) {
        binding.collapsedBottom.setMargins(top = currentMargin(binding.collapsedBottom) + offset)
        binding.expandedBottom.setMargins(top = currentMargin(binding.expandedBottom) + offset)
        currentOffset = offset
    }

    /**
     * Treated as 0 when the layout params carry no margins.
     */
    private fun currentMargin(view: View): Int =
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    companion object {
        private const val noCornerRadius = 0F
    }

    /**
     * Each style returns the eight values GradientDrawable expects: x and y radius pairs for
     * top-left, top-right, bottom-right and bottom-left.
     */
    sealed class OutlineStyle {
        object SquareCorners : OutlineStyle() {
            override fun cornerRadii(context: Context): FloatArray =
                floatArrayOf(noCornerRadius, noCornerRadius, noCornerRadius, noCornerRadius, noCornerRadius, noCornerRadius, noCornerRadius, noCornerRadius)
        }

        object TopRoundedCorners : OutlineStyle() {
            override fun cornerRadii(context: Context): FloatArray {
                val topRadius = context.dimen(R.dimen.slider_rounded_corners)
                val bottomRadius = noCornerRadius
                return floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
            }
        }

        object AllRoundedCorners : OutlineStyle() {
            override fun cornerRadii(context: Context): FloatArray {
                val borderRadius = context.dimen(R.dimen.banner_rounded_corners)
                return floatArrayOf(borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius)
            }
        }

        abstract fun cornerRadii(context: Context): FloatArray

        companion object {
            /**
             * Maps 0 to square corners, 1 to all rounded, and 2 or any other value to top-rounded
             * corners.
             */
            fun fromValue(value: Int): OutlineStyle {
                return when (value) {
                    0 -> SquareCorners
                    1 -> AllRoundedCorners
                    2 -> TopRoundedCorners
                    else -> TopRoundedCorners
                }
            }
        }
    }
}
