/*
 * Maps a payment method's "param" and "txt" JSON keys to fields. As a Parcelable, it can be passed
 * between Android components.
 */
package br.com.bravono.endpoints.promotions.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Parcelable
{
    @SerializedName("param")
    public String parameter;

    @SerializedName("txt")
    public String text;

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>()
    {
        @Override
        public PaymentMethod createFromParcel(Parcel in) { return new PaymentMethod(in); }

        @Override
        public PaymentMethod[] newArray(int size) { return new PaymentMethod[size]; }
    };

    public PaymentMethod() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The Parcel constructor must read in this same order, parameter then text, or the two
        // strings come back swapped.
        out.writeString(this.parameter);
        out.writeString(this.text);
    }

    protected PaymentMethod(Parcel in)
    {
        this.parameter = in.readString();
        this.text = in.readString();
    }
}
