/*
 * Room stores CaptureType as its ordinal integer and rebuilds it by indexing values().
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

internal object CaptureTypeConverter {

    @JvmStatic
    @TypeConverter
    fun fromInt(value: Int): CaptureType {
        // Reordering constants changes what stored integers mean; unknown integers throw.
        return CaptureType.values()[value]
    }

    @JvmStatic
    @TypeConverter
    fun toInt(value: CaptureType) = value.ordinal
}
