package com.cydaza.rider.presentation.loyalty.principalscreen.model

import android.os.Parcel
import android.os.Parcelable

/** The section of the level screen to open on: its benefits, or its questions. */
enum class LoyaltyActivityNavSection : Parcelable {
    BENEFITS,
    FAQ;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyActivityNavSection> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyActivityNavSection>(size)
        }
    }
}
