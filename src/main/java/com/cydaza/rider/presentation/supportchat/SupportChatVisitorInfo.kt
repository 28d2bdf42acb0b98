/*
 * Holds a visitor's name, email, phone and chat reason, mapped to JSON keys by Gson annotations.
 * It is written to a Parcel as four strings in declaration order. createFromParcel reads them back
 * in that same order and throws on any null string.
 */
package com.cydaza.rider.presentation.supportchat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportChatVisitorInfo(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("chatReason") val chatReason: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SupportChatVisitorInfo> {
        override fun createFromParcel(parcel: Parcel): SupportChatVisitorInfo {
            return SupportChatVisitorInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SupportChatVisitorInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SupportChatMetadata calls this directly, so these four strings sit inline within the
     * metadata's Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(chatReason)
    }
}
