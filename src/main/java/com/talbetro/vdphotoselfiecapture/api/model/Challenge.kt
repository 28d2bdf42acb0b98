/*
 * Holds the ordered actions of a challenge. It validates them, parcels them behind a count, gives
 * the first action its own timeout, and stamps all of them with one shared start time.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class Challenge(@SerializedName("class") var type: String, var actions: Array<Action>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The count is written first so that CREATOR knows how many actions to read back.
        dest.writeInt(actions.size)
        actions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Check that the challenge type is "sequential" and that all its actions are valid.
     *
     * @return True if challenge is valid, false otherwise
     */
    fun isValid(): Boolean {
        // Only the exact string "sequential" is accepted. An empty actions array still passes.
        if (type !in listOf("sequential")) {
            return false
        }
        actions.forEach {
            if (!it.isValid()) {
                return false
            }
        }
        return true
    }

    fun setTimeoutSeconds(firstMovementTimeoutSeconds: Int, timeoutSeconds: Int) {
        var isFirst = true
        // For example, with (10, 5) three actions get 10, 5 and 5. An empty array is left
        // unchanged.
        actions.forEach {
            it.timeoutSeconds =
                if (isFirst) {
                    firstMovementTimeoutSeconds
                } else {
                    timeoutSeconds
                }
            isFirst = false
        }
    }

    fun resetStartDetectionTime() {
        val currentTime = Date().time
        // All actions receive the same millisecond value, taken once before the loop.
        actions.forEach { it.challengeStartDetectionTime = currentTime }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(source: Parcel) = Challenge(
                source.readString()!!,
                Array(source.readInt()) {
                    Action.CREATOR.createFromParcel(source)
                }
            )
            override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
        }
    }
}
