/*
 * Describes one service option offered by a nearby driver, with its state, texts, cost hints and
 * accepted payment methods, parsed from JSON and carried through a Parcel. The Parcel constructor
 * and writeToParcel share one fixed field order that differs from the declaration order, so both
 * must change together.
 */
package br.com.bravono.endpoints.driverconnect.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyDriverServiceFilter implements Parcelable {

    @SerializedName("param")
    public String param;

    /**
     * Defaults to true, so a service counts as enabled when the no-arg constructor builds it and
     * no value replaces it.
     */
    @SerializedName("enabled")
    public boolean enabled = true;

    @SerializedName("disabled_warn")
    public String disabledWarn;

    @SerializedName("description")
    public String description;

    @SerializedName("discount")
    public String discount;

    @SerializedName("eta")
    public String eta;

    @SerializedName("icon")
    public String icon;

    @SerializedName("payment_methods")
    public List<NearbyDriverPaymentMethod> paymentMethods;

    @SerializedName("easy_share")
    public boolean easyShare;

    @SerializedName("destination_required")
    public boolean destinationRequired;

    @SerializedName("illustrative_cost")
    public String illustrativeCost;

    @SerializedName("promotion_id")
    public String promotionId;

    @SerializedName("surge_multiplier")
    public double surgeMultiplier;

    public NearbyDriverServiceFilter() {
    }

    protected NearbyDriverServiceFilter(Parcel in) {
        param = in.readString();
        // Booleans travel as one byte each: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        enabled = in.readByte() != 0;
        disabledWarn = in.readString();
        description = in.readString();
        eta = in.readString();
        icon = in.readString();
        paymentMethods = in.createTypedArrayList(NearbyDriverPaymentMethod.CREATOR);
        // discount is read here, after the payment methods, because writeToParcel writes it at
        // that same point; following the declaration order instead would shift every later field.
        discount = in.readString();
        easyShare = in.readByte() != 0;
        destinationRequired = in.readByte() != 0;
        illustrativeCost = in.readString();
        promotionId = in.readString();
        // Read last to match the final writeDouble; a new field must go at the same position in
        // both methods.
        surgeMultiplier = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(param);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(disabledWarn);
        dest.writeString(description);
        dest.writeString(eta);
        dest.writeString(icon);
        dest.writeTypedList(paymentMethods);
        dest.writeString(discount);
        dest.writeByte((byte) (easyShare ? 1 : 0));
        dest.writeByte((byte) (destinationRequired ? 1 : 0));
        dest.writeString(illustrativeCost);
        dest.writeString(promotionId);
        dest.writeDouble(surgeMultiplier);
    }

    public static final Creator<NearbyDriverServiceFilter> CREATOR = new Creator<NearbyDriverServiceFilter>() {
        @Override
        public NearbyDriverServiceFilter createFromParcel(Parcel in) {
            return new NearbyDriverServiceFilter(in);
        }

        @Override
        public NearbyDriverServiceFilter[] newArray(int size) {
            return new NearbyDriverServiceFilter[size];
        }
    };
}
