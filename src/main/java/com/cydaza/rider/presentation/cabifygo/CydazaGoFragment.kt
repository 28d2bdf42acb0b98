/*
 * Binds the subscription screen's layout to its host activity's view model. Each state emitted
 * redraws the offer, the bullet list of benefits, the Join button and the status line. The Join
 * and Close taps go back to the host as intents. The fragment works only inside CydazaGoActivity,
 * and its state subscription lasts as long as its views.
 */
package com.cydaza.rider.presentation.cabifygo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.bravono.R
import io.reactivex.disposables.Disposable

/**
 * The subscription programme's content in [CydazaGoActivity]: the offer, its benefits and Join; it
 * renders its host's view model state and hands the rider's taps on as intents.
 */
class CydazaGoFragment : Fragment() {

    private var stateSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cydaza_go, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast fails if the fragment is shown in any other activity.
        val host = requireActivity() as CydazaGoActivity
        val title = view.findViewById<TextView>(R.id.cydazaGoTitle)
        val description = view.findViewById<TextView>(R.id.cydazaGoDescription)
        val price = view.findViewById<TextView>(R.id.cydazaGoPrice)
        val benefits = view.findViewById<TextView>(R.id.cydazaGoBenefits)
        val status = view.findViewById<TextView>(R.id.cydazaGoStatus)
        val join = view.findViewById<View>(R.id.cydazaGoJoin)
        join.setOnClickListener { host.sendIntent(CydazaGoIntent.Join) }
        view.findViewById<View>(R.id.cydazaGoClose).setOnClickListener { host.sendIntent(CydazaGoIntent.Close) }
        // The view state is a behaviour subject, so the current state is drawn at once on
        // subscribing.
        stateSubscription = host.viewModel.viewState.subscribe { state ->
            title.text = state.offer?.title
            description.text = state.offer?.description
            price.text = state.offer?.price
            // Two benefits A and B become "• A\n• B"; with no offer the text is null and the field
            // is empty.
            benefits.text = state.offer?.benefits?.joinToString("\n") { "• $it" }
            join.visibility = if (state.offer != null && !state.member) View.VISIBLE else View.GONE
            // Membership takes precedence over an error, and with neither the line is blanked.
            status.text = when {
                state.member -> getString(R.string.cydaza_go_member)
                state.error != null -> getString(errorText(state.error))
                else -> ""
            }
        }
    }

    private fun errorText(error: CydazaGoError) = when (error) {
        CydazaGoError.OFFER_NOT_LOADED -> R.string.cydaza_go_offer_error
        CydazaGoError.NOT_PAID -> R.string.cydaza_go_not_paid
        CydazaGoError.NOT_JOINED -> R.string.cydaza_go_join_error
    }

    override fun onDestroyView() {
        stateSubscription?.dispose()
        super.onDestroyView()
    }
}
