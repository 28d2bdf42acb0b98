/*
 * Carries one payment method key with its translation, parsed from JSON and passed through a
 * Parcel as two strings, method first and translation second, in both the constructor and
 * writeToParcel.
 */
package br.com.bravono.endpoints.driverconnect.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NearbyDriverPaymentMethod implements Parcelable {

    @SerializedName("method")
    public String method;

    @SerializedName("translation")
    public String translation;

    /**
     * The only constructor; any change to the read order here must be mirrored in writeToParcel,
     * or the two strings come back swapped.
     */
    protected NearbyDriverPaymentMethod(Parcel in) {
        method = in.readString();
        translation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(translation);
    }

    public static final Creator<NearbyDriverPaymentMethod> CREATOR = new Creator<NearbyDriverPaymentMethod>() {
        @Override
        public NearbyDriverPaymentMethod createFromParcel(Parcel in) {
            return new NearbyDriverPaymentMethod(in);
        }

        @Override
        public NearbyDriverPaymentMethod[] newArray(int size) {
            return new NearbyDriverPaymentMethod[size];
        }
    };
}
