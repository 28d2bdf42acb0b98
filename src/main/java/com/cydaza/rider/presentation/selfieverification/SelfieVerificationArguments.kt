/*
 * Parcelable holding the values the selfie verification screen is launched with. writeToParcel and
 * createFromParcel must handle the four fields in the same order, and the Boolean is carried as an
 * Int: true is 1, and any other value reads back as false.
 */
package com.cydaza.rider.presentation.selfieverification

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfieVerificationArguments(
    val checkId: String,
    val productId: String?,
    val regionId: String,
    val electronicPaymentMethodDisabled: Boolean
) : Parcelable {

    // What the parcelize compiler plugin would generate (the build has no such plugin).
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkId)
        parcel.writeString(productId)
        parcel.writeString(regionId)
        parcel.writeInt(if (electronicPaymentMethodDisabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelfieVerificationArguments> {
        override fun createFromParcel(parcel: Parcel) =
            SelfieVerificationArguments(parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<SelfieVerificationArguments>(size)
    }
}
