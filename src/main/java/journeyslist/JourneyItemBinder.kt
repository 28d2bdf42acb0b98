/*
 * Binds one row view to a journey list item and wires its tap. The three journey kinds fill the
 * same route, date and price fields. They differ only in the label and in which listener method
 * gets the tap. A loading row or any other item is left unbound.
 */
package journeyslist

import android.view.View
import android.widget.TextView
import br.com.bravono.R
import journeys.CancelledJourney
import journeys.Journey
import journeys.JourneyListItem
import journeys.PendingJourney

/**
 * Fills a journey row (route, date, price and, for a pending or cancelled journey, its label) and
 * hands its taps to the listener.
 */
class JourneyItemBinder(private val listener: Listener) {

    interface Listener {
        fun onJourneyClicked(journeyItem: Journey, position: Int)

        fun onCancelledJourneyClicked(journeyItem: CancelledJourney, position: Int)

        fun onPendingJourneyClicked(journeyItem: PendingJourney, position: Int)
    }

    fun bind(row: View, item: JourneyListItem, position: Int) {
        // requireViewById throws if the row lacks any of these ids, so the row must use the
        // journey row layout.
        val route = row.requireViewById<TextView>(R.id.journeyRoute)
        val date = row.requireViewById<TextView>(R.id.journeyDate)
        val price = row.requireViewById<TextView>(R.id.journeyPrice)
        val label = row.requireViewById<TextView>(R.id.journeyLabel)
        when (item) {
            is Journey -> {
                route.text = item.route; date.text = item.date; price.text = item.price
                // The label must be hidden explicitly: a row view reused from a pending or
                // cancelled item would otherwise keep its label visible.
                label.visibility = View.GONE
                // Each bind replaces the row's previous click listener, so a reused row reports
                // only its current item and position.
                row.setOnClickListener { listener.onJourneyClicked(item, position) }
            }
            is PendingJourney -> {
                route.text = item.route; date.text = item.date; price.text = item.price
                label.setText(R.string.user_journeys_pending)
                label.visibility = View.VISIBLE
                row.setOnClickListener { listener.onPendingJourneyClicked(item, position) }
            }
            is CancelledJourney -> {
                route.text = item.route; date.text = item.date; price.text = item.price
                label.setText(R.string.user_journeys_cancelled)
                label.visibility = View.VISIBLE
                row.setOnClickListener { listener.onCancelledJourneyClicked(item, position) }
            }
            else -> Unit
        }
    }
}
