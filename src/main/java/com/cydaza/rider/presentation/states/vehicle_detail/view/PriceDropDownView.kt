/*
 * Shows a price breakdown as a table of rows, or an error group when there are no lines. Each call
 * to setBreakdownLines removes the breakdown rows from the previous call, toggles the table and
 * the error group in opposite directions, and adds one PriceBreakdownLineView per item, each given
 * the same alert listener. It then queues a pulsate on every breakdown row in the table.
 */
package com.cydaza.rider.presentation.states.vehicle_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import app.client.main.presentation.extensions.setVisible
import app.client.main.presentation.pricing.breakdown.BreakdownItem
import app.client.main.presentation.pricing.breakdown.view.PriceBreakdownLineView
import app.client.main.ui.postOnView
import br.com.bravono.R
import com.cydaza.rider.domain.pricing.InfoAlert

class PriceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with this view as parent and attached, so the ids looked up later
     * resolve among its children.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_price_dropdown, this, true)
    }

    fun setBreakdownLines(
        breakdownItems: List<BreakdownItem>?,
        infoAlertListener: (String, InfoAlert) -> Unit
    ) {
        val hasLines = !breakdownItems.isNullOrEmpty()

        val isBreakdownContainerActive = findViewById<TableLayout>(R.id.breakdownContainer)
        isBreakdownContainerActive.setVisible(hasLines)
        // Only PriceBreakdownLineView children are removed, so any other children of the table
        // stay. toList copies them first, so removal does not change the sequence being walked.
        isBreakdownContainerActive.children
            .filter { it is PriceBreakdownLineView }
            .toList()
            .forEach { isBreakdownContainerActive.removeView(it) }

        val isBreakdownErrorViewVisible = findViewById<Group>(R.id.breakdownErrorView)
        // The error group is shown exactly when the table is hidden, that is for a null or empty
        // list.
        isBreakdownErrorViewVisible.setVisible(!hasLines)

        if (!breakdownItems.isNullOrEmpty()) {
            breakdownItems.forEach { itemBreakdown ->
                context?.let { ctx ->
                    val breakdownLine = PriceBreakdownLineView(ctx, null)
                    // Every row gets the same listener, so the listener must be told which alert
                    // fired from its arguments alone.
                    breakdownLine.setItems(itemBreakdown, infoAlertListener)

                    findViewById<TableLayout>(R.id.breakdownContainer).addView(breakdownLine)
                }
            }
        }

        val breakdownLine = findViewById<TableLayout>(R.id.breakdownContainer)
        // The queued block looks the table up again and pulsates every breakdown row in it,
        // including rows added by this call.
        breakdownLine.postOnView {
            findViewById<TableLayout>(R.id.breakdownContainer).children
                .filter { it is PriceBreakdownLineView }
                .forEach { (it as PriceBreakdownLineView).pulsate() }
        }
    }

}
