package com.cydaza.rider.presentation.preferences

import re.PreferenceOption

/** A row of the preferences list, made from a preference the server offers and the rider's value. */
sealed class PreferenceItem {
    abstract val id: String
    abstract val title: String

    /** Opens a page. */
    data class Link(override val id: String, override val title: String, val url: String) : PreferenceItem()

    /** Asks the server to carry something out. */
    data class Action(override val id: String, override val title: String) : PreferenceItem()

    /** On or off. */
    data class Toggle(override val id: String, override val title: String, val checked: Boolean) : PreferenceItem()

    /** One of its choices. */
    data class Selection(
        override val id: String,
        override val title: String,
        val selected: PreferenceOption?,
        val choices: List<PreferenceOption>
    ) : PreferenceItem()

    companion object {
        /** The row of the preference, with the rider's value; null for a type the app doesn't know. */
        fun from(option: PreferenceOption, value: String?): PreferenceItem? = when (option.type) {
            "toggle" -> Toggle(option.id, option.name, value == true.toString())
            "selection" -> option.choices.orEmpty().let { choices ->
                Selection(option.id, option.name, choices.firstOrNull { it.id == value }, choices)
            }
            "link" -> Link(option.id, option.name, option.url.orEmpty())
            "action" -> Action(option.id, option.name)
            else -> null
        }
    }
}
