/*
 * A label and code pair used as a payment choice. It is built from a FilterValue (txt and param)
 * or from a promotions PaymentMethod (text and parameter), and is parceled with label first.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRow implements Parcelable {

    public String label;
    public String code;

    public PaymentRow(FilterValue value) {
        this.label = value.txt;
        this.code = value.param;
    }

    /**
     * The fully qualified name tells this promotions PaymentMethod apart from
     * br.com.bravono.models.PaymentMethod.
     */
    public PaymentRow(br.com.bravono.endpoints.promotions.responses.PaymentMethod method) {
        this.label = method.text;
        this.code = method.parameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.code);
    }

    protected PaymentRow(Parcel in) {
        this.label = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<PaymentRow> CREATOR = new Parcelable.Creator<PaymentRow>() {
        @Override
        public PaymentRow createFromParcel(Parcel source) {
            return new PaymentRow(source);
        }

        @Override
        public PaymentRow[] newArray(int size) {
            return new PaymentRow[size];
        }
    };
}
