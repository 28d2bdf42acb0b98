/*
 * A rating panel that inflates its layout into itself and passes taps on the comment button, the
 * submit button, the price container and the rating options to a single RatingListener set by the
 * host; taps before a listener is set are dropped. The host pushes titles, price, tags, comment
 * text and the submit loading state into the inflated children through the setters. setViewState
 * switches between a faces-only collapsed layout and an expanded layout with the full rating, the
 * tags and the bottom actions, and records the choice in currentState.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewRatingProcessBinding
import ratingoption.RatingOption
import ratingview.RatingListener
import ratingview.RatingTagListener
import taglistview.UITagModel
import viewextensions.hide
import viewextensions.setVisible
import viewextensions.show

class RatingProcessView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        def: Int = 0,
    ) : ConstraintLayout(context, attrs, def) {
        enum class ProcessState {
            EXPANDED,
            COLLAPSED
        }

        private var ratingListener: RatingListener? = null
        // With attachToRoot set to true, the layout's children become children of this
        // ConstraintLayout. Property initializers and init blocks run in source order, so this
        // line must stay above the init block that wires the click listeners.
        private val binding = ViewRatingProcessBinding.inflate(LayoutInflater.from(context), this, true)

        // This is set before the listener is notified, so a listener that reads it during
        // onOptionSelected already sees the new option. Nothing in this class clears it.
        var currentSelected: RatingOption? = null
        // This starting value changes no visibility. The layout's own defaults apply until
        // setViewState is first called.
        var currentState = ProcessState.COLLAPSED

        init {
            binding.leaveAComment.setOnClickListener { onLeaveCommentClick(it) }
            binding.submitButton.setOnClickListener { onSubmitClick(it) }
            binding.ratingOptions.setOptionSelectedListener { onOptionSelected(it) }
            binding.containerPrice.setOnClickListener { onPriceClick(it) }
        }

        private fun onLeaveCommentClick(view: View) {
            ratingListener?.onLeaveCommentClicked()
        }

        private fun onSubmitClick(view: View) {
            ratingListener?.onSubmitClicked()
        }

        private fun onOptionSelected(option: RatingOption) {
            currentSelected = option
            ratingListener?.onOptionSelected(option)
        }

        private fun onPriceClick(view: View) {
            ratingListener?.onPriceClicked()
        }

        // The value is read from the tag list on every access, so it reflects the current
        // selection rather than a snapshot.
        val selectedItems: List<UITagModel>
            get() = binding.tagListView.selectedItems

        fun setSelectedItems(tagList: List<UITagModel>) {
            binding.tagListView.setItems(tagList)
        }

        fun hideLeaveAComment() {
            hide(binding.leaveAComment)
        }

        fun setTitles(
            title: String,
            subtitle: String,
        ) {
            binding.title.text = title
            // The collapsed and expanded headers both get the same title and subtitle, so
            // switching state never needs the text set again.
            binding.expandedTitle.text = title
            binding.subtitle.text = subtitle
            binding.expandedSubtitle.text = subtitle
        }

        fun setButtonCommentText(text: String) {
            binding.leaveAComment.text = text
        }

        fun setPrice(price: String) {
            binding.priceText.text = price
            // Setting a price also shows the container. Calling setPriceVisibility(false)
            // afterwards hides it again without clearing the text.
            show(binding.containerPrice)
        }

        fun setPriceVisibility(visible: Boolean) {
            setVisible(binding.containerPrice, visible)
        }

        fun setRatingListener(listener: RatingListener) {
            this.ratingListener = listener
        }

        fun setRatingTagListener(ratingTagListener: RatingTagListener) {
            binding.tagListView.setRatingTagListener(ratingTagListener)
        }

        fun setSubmitButtonLoading(loading: Boolean) {
            binding.submitButton.setLoading(loading)
        }

        // The two branches are mirror images. EXPANDED hides onlyFacesGroup and shows the other
        // three views, and COLLAPSED hides those three and shows onlyFacesGroup.
        fun setViewState(viewState: ProcessState) {
            currentState = viewState
            when (viewState) {
                ProcessState.EXPANDED -> {
                    hide(binding.onlyFacesGroup)
                    show(binding.fullRatingGroup)
                    show(binding.tagListView)
                    show(binding.bottomActionsContainer)
                }
                ProcessState.COLLAPSED -> {
                    hide(binding.bottomActionsContainer)
                    hide(binding.fullRatingGroup)
                    hide(binding.tagListView)
                    show(binding.onlyFacesGroup)
                }
            }
        }
    }
