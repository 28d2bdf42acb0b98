/*
 * Holds a point read by Gson from the "lat" and "lng" JSON keys and makes it Parcelable so it can
 * be passed between components. The Parcel constructor must read the two floats in the same order
 * that writeToParcel writes them, latitude first.
 */
package br.com.bravono.endpoints.easystand.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StandLocation implements Parcelable {
    @SerializedName("lat")
    public float latitude;

    @SerializedName("lng")
    public float longitude;

    /**
     * The read order has to match writeToParcel exactly, or latitude and longitude would be
     * swapped.
     */
    protected StandLocation(Parcel in) {
        latitude = in.readFloat();
        longitude = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR when rebuilding the object or arrays of it from a Parcel.
     */
    public static final Creator<StandLocation> CREATOR = new Creator<StandLocation>() {
        @Override
        public StandLocation createFromParcel(Parcel in) {
            return new StandLocation(in);
        }

        @Override
        public StandLocation[] newArray(int size) {
            return new StandLocation[size];
        }
    };
}
