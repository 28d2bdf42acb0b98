/*
 * A payment method with a type and a label, from JSON or from the type-only constructor. The type
 * strings are grouped in PaymentMethodType. normalizeType maps other names for a type onto those
 * constants. Equality and the hash cover both type and label, and both are parceled in order.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentMethod implements Parcelable {

    /**
     * String constants grouped in an annotation. SOURCE retention means the annotation marks
     * String parameters and returns at compile time and is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethodType {
        String REGULAR = "regular";
        String DEBIT_CARD = "debit_card";
        String CREDIT_CARD = "credit_card";
        String CORPORATE = "corporate";
        String MONEY = "money";
    }

    @SerializedName("type")
    public String type;

    @SerializedName("label")
    public String label;

    public PaymentMethod() {
    }

    public PaymentMethod(@PaymentMethodType String type) {
        this.type = type;
    }

    /**
     * equals and hashCode need a non-null type. The one-argument constructor leaves label
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentMethod that = (PaymentMethod) o;
        return type.equals(that.type) && (label == null ? that.label == null : label.equals(that.label));

    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal methods hash alike.
        int result = type.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: type, then label.
        dest.writeString(this.type);
        dest.writeString(this.label);
    }

    protected PaymentMethod(Parcel in) {
        this.type = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @PaymentMethodType
    public static String normalizeType(String paymentMethodType) {
        switch (paymentMethodType) {
            case "epay":
                return PaymentMethodType.REGULAR;
            case "credit":
                return PaymentMethodType.CREDIT_CARD;
            case "debit":
                return PaymentMethodType.DEBIT_CARD;
            case "cash":
            case "credit_debit":
                return PaymentMethodType.MONEY;
            default:
                return paymentMethodType;
        }
    }
}
