package com.cydaza.rider.domain.repository

import nl.Keyed

/**
 * The getter is only a default, so implementations can still override key.
 */
interface UniqueIdentifiable : Keyed<String> {

    // Every implementation shares the same fixed key
    override val key: String
        get() = "UNIQUE"

    object UniqueKeys {
        /** One key per type: a store holds a single item of each unique type. */
        fun uniqueKeyOf(item: UniqueIdentifiable): String = item.javaClass.name
    }
}
