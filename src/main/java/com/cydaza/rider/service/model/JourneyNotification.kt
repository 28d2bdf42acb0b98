/*
 * Parcelable pair of journey and user identifiers; writeToParcel writes them in that order and the
 * Creator reads them back in the same order.
 */
package com.cydaza.rider.service.model

import android.os.Parcel
import android.os.Parcelable

data class JourneyNotification(val journeyIdentifier: String, val userIdentifier: String) : Parcelable {

    class Creator : Parcelable.Creator<JourneyNotification> {

        /**
         * Read order must match writeToParcel; a null string read back fails the !! check.
         */
        override fun createFromParcel(source: Parcel) = JourneyNotification(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<JourneyNotification?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JourneyNotification> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyIdentifier)
        dest.writeString(userIdentifier)
    }
}
