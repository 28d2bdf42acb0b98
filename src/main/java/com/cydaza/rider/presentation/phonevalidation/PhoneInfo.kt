/*
 * Parcelable pair of phone prefix and number, written by hand in writeToParcel and rebuilt by a
 * nested creator exposed as CREATOR.
 */
package com.cydaza.rider.presentation.phonevalidation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class PhoneInfo(val prefix: String, val number: String) : Parcelable {

    class PhoneInfoCreator : Parcelable.Creator<PhoneInfo> {
        /**
         * Reads in the order writeToParcel writes, prefix then number; !! throws if either string
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            PhoneInfo(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PhoneInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(prefix)
            writeString(number)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneInfo> = PhoneInfoCreator()
    }
}
