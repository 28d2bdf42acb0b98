package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import org.json.JSONObject

/**
 * Stores a map of numbers, such as a face's bounding box, as a JSON object.
 */
internal object MapStringFloatTypeConverter {

    @JvmStatic
    @TypeConverter
    fun fromMap(value: Map<String, Float>?): String? = value?.let { JSONObject(it).toString() }

    @JvmStatic
    @TypeConverter
    fun toMap(value: String?): Map<String, Float>? = value?.let { text ->
        val json = JSONObject(text)
        json.keys().asSequence().associateWith { json.getDouble(it).toFloat() }
    }
}
