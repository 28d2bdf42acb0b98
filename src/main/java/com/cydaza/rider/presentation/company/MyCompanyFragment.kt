/*
 * Shows the company form and saves it through MyCompanyViewModel, which comes from the activity's
 * view model store with the factory the activity provides. Each time the view is created, it
 * collects the view model's state for the view's lifetime and then asks the view model to load.
 */
package com.cydaza.rider.presentation.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import kotlinx.coroutines.launch
import mycompany.MyCompanyViewModel
import viewmodel.RiderViewModelFactoryProvider

/** The company account's form: name, tax id, address and billing e-mail, and Save. */
class MyCompanyFragment : Fragment() {

    private lateinit var viewModel: MyCompanyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_company, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = (requireActivity() as RiderViewModelFactoryProvider).riderViewModelFactory
        // With the activity as owner, the view model outlives this fragment's views.
        viewModel = ViewModelProvider(requireActivity(), factory)[MyCompanyViewModel::class.java]
        val name = view.findViewById<EditText>(R.id.myCompanyName)
        val taxId = view.findViewById<EditText>(R.id.myCompanyTaxId)
        val address = view.findViewById<EditText>(R.id.myCompanyAddress)
        val email = view.findViewById<EditText>(R.id.myCompanyEmail)
        val message = view.findViewById<TextView>(R.id.myCompanyMessage)
        view.findViewById<View>(R.id.myCompanySave).setOnClickListener {
            // The four fields are read as typed at the moment Save is tapped.
            viewModel.save(name.text.toString(), taxId.text.toString(), address.text.toString(), email.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // shownForm starts over with each view, so a recreated view shows the current form
            // again.
            var shownForm: md.AccountForm? = null
            viewModel.state.collect { state ->
                // The fields show the server's form when it arrives; a message alone keeps what was typed.
                state.form?.takeIf { it != shownForm }?.let { form ->
                    shownForm = form
                    name.setText(form.name.orEmpty())
                    taxId.setText(form.taxId.orEmpty())
                    address.setText(form.address.orEmpty())
                    email.setText(form.email.orEmpty())
                }
                // The message is a string resource id; with none, the line is blanked.
                message.text = state.message?.let { getString(it) }.orEmpty()
            }
        }
        // load runs each time the view is created.
        viewModel.load()
    }
}
