/*
 * A TagListView whose item renderers come from RatingTagRendererBuilder, given a tap handler that
 * points back into this view. Taps on RatingActionTag items are routed to a RatingTagListener, and
 * all other tags fall through to the base class selection.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import ratingview.RatingActionTag
import ratingview.RatingTagListener
import ratingview.RatingTagRendererBuilder
import renderers.ItemRendererBuilder
import taglistview.TagListView
import taglistview.UITagModel

class RatingTagListView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : TagListView(
        context,
        attrs,
        defStyleAttr,
    ) {
        private var ratingTagListener: RatingTagListener? = null

        override fun getRendererBuilder(): ItemRendererBuilder<UITagModel> {
            // Typing the handler explicitly turns the bound method reference into a plain function
            // value that the builder can hold.
            val handler: (UITagModel) -> Unit = this::handleSelectedItem
            return RatingTagRendererBuilder(handler, tagConfiguration())
        }

        // Action tags go to the listener; every other tag uses the default selection handling
        private fun handleSelectedItem(item: UITagModel) {
            if (item is RatingActionTag) {
                // When no listener is set, an action tag tap has no effect, and the tag is not
                // selected either.
                ratingTagListener?.onActionTagSelected(item)
            } else {
                selectItem(item)
            }
        }

        fun setRatingTagListener(ratingTagListener: RatingTagListener) {
            this.ratingTagListener = ratingTagListener
        }
    }
