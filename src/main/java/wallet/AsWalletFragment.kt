/*
 * Renders the wallet state stream into the fragment's views and turns one-off events into closing
 * the activity or showing a toast. Each top-up button calls back into the view model. Both
 * collections run in the view lifecycle scope, so they end when the view is destroyed. The view
 * model is shared at activity scope. The activity must implement RiderViewModelFactoryOwner to
 * supply the factory, or the cast fails.
 */
package wallet

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import kotlinx.coroutines.launch
import viewmodel.RiderViewModelFactoryOwner

/**
 * The wallet screen's content: the balance, its movements and a button per top-up amount. It
 * shares the screen's view model, made by the screen's factory.
 */
class AsWalletFragment : Fragment(R.layout.fragment_as_wallet) {

    private val viewModel: AsWalletViewModel by activityViewModels {
        (requireActivity() as RiderViewModelFactoryOwner).riderViewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two launches because collect suspends; in one coroutine the events would never be
        // collected while state collection runs.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state().collect { render(view, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events().collect { onEvent(it) }
        }
    }

    private fun render(view: View, state: AsWalletState) {
        val balance = view.findViewById<TextView>(R.id.wallet_balance)
        val movements = view.findViewById<LinearLayout>(R.id.wallet_movements)
        val options = view.findViewById<LinearLayout>(R.id.wallet_recharge_options)
        view.findViewById<View>(R.id.wallet_loading).isVisible = state is AsWalletState.Loading
        view.findViewById<View>(R.id.wallet_error).isVisible = state is AsWalletState.Error
        // Rows and buttons are removed on each render, so a new state replaces the old lists
        // rather than adding to them. Loading and error leave both lists empty and the balance
        // blank.
        movements.removeAllViews()
        options.removeAllViews()
        if (state !is AsWalletState.Content) {
            balance.text = null
            return
        }
        balance.text = state.wallet.balance
        state.wallet.movements.forEach { movement ->
            movements.addView(TextView(view.context).apply {
                text = getString(R.string.as_wallet_movement, movement.description, movement.amount)
            })
        }
        state.rechargeOptions.forEach { option ->
            options.addView(Button(view.context).apply {
                text = getString(R.string.as_wallet_recharge, option.amount)
                // Each button captures its own option and hands it to the view model on tap.
                setOnClickListener { viewModel.onRechargeClick(option) }
            })
        }
    }

    private fun onEvent(event: AsWalletEvent) {
        when (event) {
            AsWalletEvent.Close -> requireActivity().finish()
            AsWalletEvent.RechargeError ->
                Toast.makeText(requireContext(), R.string.as_wallet_recharge_error, Toast.LENGTH_LONG).show()
        }
    }
}
