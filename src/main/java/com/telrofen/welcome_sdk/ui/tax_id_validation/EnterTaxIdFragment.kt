/*
 * Collects a tax ID from one text field and passes it to the host's Listener. onCreateView assigns
 * the binding before setUpInput wires the field, because both the text watcher and the click
 * handler read it. The watcher enables continue only for non-blank input. Each resume focuses the
 * field and opens the keyboard, and onStop hides the keyboard.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEnterTaxIdBinding

@StabilityInferred(parameters = 0)
internal class EnterTaxIdFragment : FragmentWithListener<EnterTaxIdFragment.Listener>() {

    interface Listener {
        fun onEnterTaxIdContinueClicked(taxId: String)
    }

    companion object {
        fun newInstance() = EnterTaxIdFragment()
    }

    private lateinit var binding: OnboardSdkFragmentEnterTaxIdBinding

    private fun setUpInput() {
        binding.editTextTaxId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Continue is only allowed once something other than whitespace was entered
                binding.btnContinue.isEnabled = !s.isNullOrBlank()
            }
        })
        with(binding) { btnContinue.setOnClickListener(::handleContinueClick) }
    }

    /**
     * Sends the field text untrimmed, so surrounding spaces, as in ' 123 ', reach the host exactly
     * as typed.
     */
    private fun handleContinueClick(view: View) {
        listener.onEnterTaxIdContinueClicked(taxId = binding.editTextTaxId.text.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentEnterTaxIdBinding.inflate(inflater, container)
        setUpInput()
        return binding.root
    }

    /**
     * Runs on every return to the foreground, not just on first display, so focus and the keyboard
     * come back after the screen is reopened.
     */
    override fun onResume() {
        super.onResume()
        binding.editTextTaxId.requestFocus()
        showKeyboard(binding.editTextTaxId)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }
}
