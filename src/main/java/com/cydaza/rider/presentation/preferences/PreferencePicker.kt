package com.cydaza.rider.presentation.preferences

import android.content.Context
import androidx.appcompat.app.AlertDialog
import re.PreferenceOption

/** Lists the choices of a selection preference; the picked one goes to the listener. */
class PreferencePicker(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onPreferenceSelected(preference: PreferenceOption)
    }

    fun show(title: String, choices: List<PreferenceOption>) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(choices.map { it.name }.toTypedArray()) { _, which -> listener.onPreferenceSelected(choices[which]) }
            .show()
    }
}
