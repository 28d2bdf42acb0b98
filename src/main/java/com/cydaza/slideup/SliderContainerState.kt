/*
 * Makes the slider state parcelable, written as its ordinal followed by its position. Reading
 * consumes both values but restores the position only for SHOWN. Each constant is a single shared
 * instance, so its position is shared by everyone holding it.
 */
package com.cydaza.slideup

import android.os.Parcel
import android.os.Parcelable

enum class SliderContainerState : Parcelable {
    INITIALIZING,
    HIDDEN,
    SHOWN;

    var position = 0f

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
        dest.writeFloat(position)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliderContainerState> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<SliderContainerState> {
        override fun createFromParcel(parcel: Parcel): SliderContainerState =
            SliderContainerState.values()[parcel.readInt()].apply {
                // The position is always written, so it is always consumed.
                val storedPosition = parcel.readFloat()
                // The other states keep whatever position their constant already holds.
                if (this == SliderContainerState.SHOWN) {
                    position = storedPosition
                }
            }

        override fun newArray(size: Int): Array<SliderContainerState?> = arrayOfNulls(size)
    }
}
