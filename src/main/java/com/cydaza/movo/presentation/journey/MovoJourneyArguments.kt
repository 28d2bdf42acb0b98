/*
 * Carries the screen a Movo journey was started from as Parcelable arguments. The value travels as
 * an Options wrapper stored under one private key. createArguments builds the Bundle, and
 * getOptionsFromIntent or getOptionsFromBundle read it back. Both Options and StartedFrom parcel
 * only the enum constant's name and restore it with valueOf.
 */
package com.cydaza.movo.presentation.journey

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cydaza.rider.domain.utils.DontObfuscate

object MovoJourneyArguments {

    @DontObfuscate
    data class Options(val startedFrom: StartedFrom) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Only the enum name is written, so createFromParcel must read exactly one string back in
         * the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startedFrom.name)
        }

        companion object {
            @JvmField
            val CREATOR = OptionsCreator()
        }

        class OptionsCreator : Parcelable.Creator<MovoJourneyArguments.Options> {
            /**
             * valueOf throws if the stored name matches no constant, for example after a rename,
             * and !! throws if the string is null.
             */
            override fun createFromParcel(source: Parcel) =
                Options(StartedFrom.valueOf(source.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<Options>(size)
        }
    }

    @DontObfuscate
    enum class StartedFrom : Parcelable {
        ASSETS_ON_MAP,
        VEHICLE_SELECTOR;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = StartedFromCreator()
        }

        class StartedFromCreator : Parcelable.Creator<StartedFrom> {
            override fun createFromParcel(source: Parcel) =
                StartedFrom.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<StartedFrom>(size)
        }
    }

    /**
     * Returns null when the intent is null or has no extra under the key.
     */
    fun getOptionsFromIntent(intent: Intent?): Options? =
        intent?.getParcelableExtra<Options>(ARG_MOVO_JOURNEY_OPTIONS)

    fun getOptionsFromBundle(bundle: Bundle?): Options? =
        bundle?.getParcelable<Options>(ARG_MOVO_JOURNEY_OPTIONS)

    /**
     * Writes under the same key that both readers use.
     */
    fun createArguments(startedFrom: StartedFrom): Bundle =
        Bundle().apply {
            putParcelable(ARG_MOVO_JOURNEY_OPTIONS, Options(startedFrom))
        }

    private const val ARG_MOVO_JOURNEY_OPTIONS = "arg_movo_journey_options"
}
