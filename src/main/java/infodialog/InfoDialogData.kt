package infodialog

import java.io.Serializable

/** A button of an information dialog; every button closes it. */
data class DialogButton(val text: String) : Serializable

/** What an information dialog shows: its title, message, an optional image and its buttons. */
data class InfoDialogData(
    val title: String,
    val message: String,
    val imageUrl: String?,
    val buttons: List<DialogButton>
) : Serializable
