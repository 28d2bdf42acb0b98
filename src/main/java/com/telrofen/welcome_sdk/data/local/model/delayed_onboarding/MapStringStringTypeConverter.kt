/*
 * Room converters that store a Map<String, String> column as JSON object text and read it back;
 * null stays null both ways.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import org.json.JSONObject

/**
 * Stores a map of texts as a JSON object.
 */
internal object MapStringStringTypeConverter {

    @JvmStatic
    @TypeConverter
    fun fromMap(value: Map<String, String>?): String? = value?.let { JSONObject(it).toString() }

    @JvmStatic
    @TypeConverter
    fun toMap(value: String?): Map<String, String>? = value?.let { text ->
        val json = JSONObject(text)
        // getString gives a non-string value's text, so {"a":1} reads back as "1".
        json.keys().asSequence().associateWith { json.getString(it) }
    }
}
