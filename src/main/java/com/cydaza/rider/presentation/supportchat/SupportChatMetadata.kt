/*
 * Holds the tags, visitor details and optional messaging token for a support chat. It can be built
 * from JSON with Gson and passed between Android components as a Parcelable. The Parcel layout is
 * the tag list, then the visitor info's fields, then the token. createFromParcel reads in that
 * same order, so the two methods must change together.
 */
package com.cydaza.rider.presentation.supportchat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class SupportChatMetadata(
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("visitorInfo")
    val visitorInfo: SupportChatVisitorInfo,
    @SerializedName("messagingToken")
    val messagingToken: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupportChatMetadata> {
        internal fun fromJson(metadata: String): SupportChatMetadata {
            val listType: Type = object : TypeToken<SupportChatMetadata>() {}.type
            val gson = GsonBuilder().create()
            // JSON keys are matched to the @SerializedName names. Malformed JSON makes Gson throw
            // JsonSyntaxException.
            return gson.fromJson(metadata, listType)
        }

        override fun createFromParcel(parcel: Parcel): SupportChatMetadata {
            // Throws if the tag list was written as null. The visitor info is read inline through
            // its CREATOR, matching how writeToParcel writes it.
            return SupportChatMetadata(
                parcel.createStringArrayList()!!,
                SupportChatVisitorInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SupportChatMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(tags)
        // Written inline with no type marker, so it must be read back with
        // SupportChatVisitorInfo.CREATOR rather than readParcelable.
        visitorInfo.writeToParcel(dest, flags)
        dest.writeString(messagingToken)
    }
}
