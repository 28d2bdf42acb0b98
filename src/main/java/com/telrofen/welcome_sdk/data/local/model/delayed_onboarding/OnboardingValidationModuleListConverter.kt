/*
 * Lets Room keep a session's module list in one text column. Writing turns each enum constant into
 * its name inside a JSON array, so a two-module list becomes a two-element array, and reading
 * turns each name back into its constant. Null stays null in both directions.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.telrofen.welcome_sdk.OnboardingValidationModule
import org.json.JSONArray

/**
 * Stores a session's validation modules as a JSON array of their names.
 */
internal class OnboardingValidationModuleListConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromModuleList(value: List<OnboardingValidationModule>?): String? =
            value?.let { modules -> JSONArray(modules.map { it.name }).toString() }

        /**
         * valueOf throws IllegalArgumentException for a stored name that no constant has, so
         * renaming a constant makes old rows unreadable.
         */
        @JvmStatic
        @TypeConverter
        fun toModuleList(value: String?): List<OnboardingValidationModule>? = value?.let { text ->
            val json = JSONArray(text)
            (0 until json.length()).map { OnboardingValidationModule.valueOf(json.getString(it)) }
        }
    }
}
