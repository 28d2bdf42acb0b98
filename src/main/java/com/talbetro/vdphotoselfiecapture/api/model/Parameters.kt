/*
 * Holds one direction string and carries it across Android Parcel boundaries. writeToParcel and
 * Creator.createFromParcel must stay in step, writing and reading exactly one string. isValid
 * accepts only the four DIRECTION constants, and the match is case-sensitive.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Parameters(
    var direction: String
) : Parcelable {

    @Keep
    object DIRECTION {
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val LEFT = "left"
        const val RIGHT = "right"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(direction)
    }

    class Creator : Parcelable.Creator<Parameters> {
        override fun createFromParcel(parcel: Parcel): Parameters {
            // The non-null assertion makes a parcel holding a null string throw
            // NullPointerException here.
            return Parameters(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Parameters?> {
            return arrayOfNulls(size)
        }
    }

    fun isValid(): Boolean = listOf(DIRECTION.BOTTOM, DIRECTION.TOP, DIRECTION.LEFT, DIRECTION.RIGHT).contains(direction)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Parameters> = Creator()
    }
}
