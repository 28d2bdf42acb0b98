/*
 * A list of PaymentMethod that is itself Parcelable. writeToParcel writes the elements as a typed
 * list, and CREATOR reads them back into a new empty list using PaymentMethod.CREATOR. Both sides
 * rely on that typed-list format.
 */
package br.com.bravono.endpoints.promotions.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The payment methods a voucher may be used with ("payment_methods" of the voucher response).
 */
public class PaymentMethods extends ArrayList<PaymentMethod> implements Parcelable
{
    public static final Parcelable.Creator<PaymentMethods> CREATOR = new Parcelable.Creator<PaymentMethods>()
    {
        @Override
        public PaymentMethods createFromParcel(Parcel in)
        {
            PaymentMethods methods = new PaymentMethods();
            // readTypedList fills the given list in place with elements rebuilt by
            // PaymentMethod.CREATOR.
            in.readTypedList(methods, PaymentMethod.CREATOR);
            return methods;
        }

        @Override
        public PaymentMethods[] newArray(int size) { return new PaymentMethods[size]; }
    };

    /**
     * Starts empty; elements are added afterwards, as CREATOR does.
     */
    public PaymentMethods() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Writes each element through its own writeToParcel as a typed list.
        out.writeTypedList(this);
    }
}
