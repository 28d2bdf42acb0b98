/*
 * Builds a row showing a data-protection icon followed by a label with one highlighted section.
 * The init block creates both children in code and gives each a generated id, so their constraints
 * can point at each other. It then adds them with ConstraintLayout params. Icon and label form a
 * packed horizontal chain between the parent's edges, and the label is centred vertically on the
 * icon. The label text comes from the companion helper, which hands two string resources to
 * StringUtils.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.views.IncodeTextView

@StabilityInferred(parameters = 0)
class DataProtectedView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

  private val iconView: ImageView
  private val labelView: IncodeTextView

  init {
    iconView = ImageView(context)
    iconView.id = View.generateViewId()

    labelView = IncodeTextView(context)
    labelView.id = View.generateViewId()

    val horizontalPadding = context.resources.getDimension(R.dimen.onboard_sdk_standard_margins).toInt()
    val innerPadding = LayoutUtils.convertDpToPx(context, 10f).toInt()

    // Icon.
    val iconParams = LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT,
    )
    iconParams.marginStart = horizontalPadding
    // The chain style is read from the chain's head, so it is set on the icon, the first view in
    // the chain.
    iconParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED
    iconParams.startToStart = LayoutParams.PARENT_ID
    // Refers to the label's id generated above, which is why both ids exist before any params are
    // built.
    iconParams.endToStart = labelView.id

    iconView.adjustViewBounds = true
    iconView.setImageResource(R.drawable.onboard_sdk_intro_data_protection)
    iconView.contentDescription = null
    // The icon is decorative, so hiding it leaves screen readers only the label to read.
    iconView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

    addView(iconView, iconParams)

    // Label.
    val labelParams = LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT,
    )
    labelParams.marginEnd = horizontalPadding
    labelParams.startToEnd = iconView.id
    labelParams.endToEnd = LayoutParams.PARENT_ID
    labelParams.topToTop = iconView.id
    labelParams.bottomToBottom = iconView.id

    TextViewCompat.setTextAppearance(labelView, R.style.onboard_sdk_LabelBig)
    // 10 dp of inner padding, converted to pixels, keeps a gap between the text and the icon on
    // its start side.
    labelView.setPaddingRelative(innerPadding, 0, innerPadding, 0)
    labelView.text = createHighlightedLabel(context)

    addView(labelView, labelParams)
  }

  companion object {

    private fun createHighlightedLabel(context: Context): SpannableString {
      val highlightedText = context.getString(R.string.onboard_sdk_intro_data_protected_highlighted_text)
      val fullText = context.getString(R.string.onboard_sdk_intro_data_protected_label)

      return StringUtils.getSpannableStringWithHighlightedSection(
        fullText,
        highlightedText,
        context,
      )
    }
  }
}
