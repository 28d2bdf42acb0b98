/*
 * Holds one ride receipt as flat values, filled either by Gson from the JSON keys named in each
 * field's annotation or from an Android Parcel. The private Parcel constructor reads the thirteen
 * fields in exactly the order writeToParcel writes them. CREATOR is the static entry point Android
 * uses to rebuild instances from a Parcel.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Receipt implements Parcelable {

    @SerializedName("ride_id")
    public String rideId;
    @SerializedName("ride_date")
    public long rideDate;
    @SerializedName("driver_name")
    public String driverName;
    @SerializedName("driver_phone")
    public String driverPhone;
    @SerializedName("ride_value")
    public double rideValue;
    @SerializedName("discount_name")
    public String discountName;
    @SerializedName("discount_total")
    public double discountTotal;
    @SerializedName("payment_method")
    public String paymentMethod;
    @SerializedName("credit_card_flag")
    public String creditCardFlag;
    @SerializedName("credit_card_number")
    public String creditCardNumber;
    @SerializedName("ride_total_value")
    public double rideTotalValue;
    @SerializedName("currency_symbol")
    public String currencySymbol;
    @SerializedName("extra_value")
    public double extraValue;

    /**
     * No-argument constructor for callers that set the public fields directly, and for Gson, which
     * can instantiate through it.
     */
    public Receipt() {
    }

    /**
     * A Parcel carries no field names, so fields are read by position. Adding, removing or
     * reordering a field here must be mirrored in writeToParcel, or every later value is read from
     * the wrong offset.
     */
    private Receipt(Parcel in) {

        rideId = in.readString();
        rideDate = in.readLong();
        driverName = in.readString();
        driverPhone = in.readString();
        rideValue = in.readDouble();
        discountName = in.readString();
        discountTotal = in.readDouble();
        paymentMethod = in.readString();
        creditCardFlag = in.readString();
        creditCardNumber = in.readString();
        rideTotalValue = in.readDouble();
        currencySymbol = in.readString();
        extraValue = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the Parcel, since every field is a
        // string or a primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order must stay identical to the read order in the private constructor.
        // Strings may be null, while the long and double fields always write a value.
        dest.writeString(rideId);
        dest.writeLong(rideDate);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeDouble(rideValue);
        dest.writeString(discountName);
        dest.writeDouble(discountTotal);
        dest.writeString(paymentMethod);
        dest.writeString(creditCardFlag);
        dest.writeString(creditCardNumber);
        dest.writeDouble(rideTotalValue);
        dest.writeString(currencySymbol);
        dest.writeDouble(extraValue);
    }


    /**
     * Android looks this field up by name to recreate receipts. newArray only allocates a
     * null-filled array for the framework to fill.
     */
    public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
