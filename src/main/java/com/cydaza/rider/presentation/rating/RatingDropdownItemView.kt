/*
 * A checkable dropdown row showing a title and a counter. bindItem derives both the counter's
 * visibility and the checked state from the count. setChecked feeds the checked flag into the
 * drawable state, so the selector background set in init redraws whenever the flag changes.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.bravono.R
import h40.setVisible
import xf.RatingDropdownItemBinding

class RatingDropdownItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {

    private val binding = RatingDropdownItemBinding.inflate(LayoutInflater.from(context), this)

    private var checked: Boolean = false

    /**
     * Kept as a field so onCreateDrawableState can reuse the same array instead of allocating one
     * on every call.
     */
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    init {
        setBackgroundResource(R.drawable.selector_ratings_dropdown)
    }

    fun bindItem(
        title: String,
        counter: Int,
    ) {

        binding.title.text = title

        binding.counter.text = counter.toString()
        binding.counter.setVisible(counter > 0)

        // A count of 0 or less hides the counter and unchecks the row. A count of 3 shows "3" and
        // checks it.
        isChecked = counter > 0

    }

    override fun isChecked() = checked


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes the checked state into
        // spare space in the array. Without it, the state would not fit.
        val mergedDrawableStates = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(mergedDrawableStates, checkedState)
        }
        return mergedDrawableStates
    }

    override fun setChecked(value: Boolean) {
        // Refreshing only on a real change avoids redrawing the background when bindItem rebinds
        // the same state.
        if (checked != value) {
            checked = value
            refreshDrawableState()
        }
    }


    override fun toggle() {
        isChecked = !checked
    }
}
