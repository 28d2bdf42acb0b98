/*
 * Edits in the reason field and taps on the chat button are sent to the host activity's view model
 * as intents. The fragment renders that view model's viewState. It writes the reason into the
 * field only when the text differs, and enables the button according to canContact. The state
 * subscription lasts from onViewCreated to onDestroyView.
 */
package com.cydaza.rider.presentation.support.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import br.com.bravono.R
import com.cydaza.rider.presentation.helpcontact.HelpContactBaseActivity
import com.cydaza.rider.presentation.support.HelpContactIntent
import io.reactivex.disposables.Disposable

/**
 * The help contact form hosted by [HelpContactBaseActivity]: the rider writes what they need help
 * with and opens the support chat about it. It renders its host's view model state.
 */
class HelpContactFragment : Fragment() {

    /**
     * Disposed in onDestroyView, so states are not rendered into a destroyed view.
     */
    private var stateSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_help_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws unless the fragment is hosted by a HelpContactBaseActivity.
        val host = requireActivity() as HelpContactBaseActivity
        val reason = view.findViewById<EditText>(R.id.helpContactReason)
        val contactButton = view.findViewById<View>(R.id.helpContactChatButton)
        reason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit sends ReasonChanged, including edits made by setText while rendering
            // state.
            override fun afterTextChanged(s: Editable) = host.sendIntent(HelpContactIntent.ReasonChanged(s.toString()))
        })
        contactButton.setOnClickListener { host.sendIntent(HelpContactIntent.ContactClicked) }
        // viewState replays the latest state, so a recreated view gets its text and button state
        // at once.
        stateSubscription = host.viewModel.viewState.subscribe { state ->
            if (reason.text.toString() != state.reason) reason.setText(state.reason)
            contactButton.isEnabled = state.canContact
        }
    }

    override fun onDestroyView() {
        // Disposed before super, while the view fields captured by the subscriber still belong to
        // a live view.
        stateSubscription?.dispose()
        super.onDestroyView()
    }
}
