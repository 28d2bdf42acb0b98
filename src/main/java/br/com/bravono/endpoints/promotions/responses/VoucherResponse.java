/*
 * Holds the fields of a voucher reply, mapped from their JSON keys, plus the voucher code that
 * VoucherResponseHandler sets after parsing. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * or values land in the wrong fields.
 */
package br.com.bravono.endpoints.promotions.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherResponse implements Parcelable 
{

    @SerializedName("message")
    public String message;

    @SerializedName("error")
    public ErrorPromotion error;

    @SerializedName("payment_methods")
    public PaymentMethods paymentMethods;

    @SerializedName("discount")
    public String discount;

    @SerializedName("service_filter")
    public List<String> serviceFilters;

    @SerializedName("promotion_id")
    public String promotionId;

    /**
     * Has no SerializedName; VoucherResponseHandler overwrites it with the code that was sent.
     */
    public String voucherCode;

    public static final Parcelable.Creator<VoucherResponse> CREATOR = new Parcelable.Creator<VoucherResponse>()
    {
        @Override
        public VoucherResponse createFromParcel(Parcel in) { return new VoucherResponse(in); }

        @Override
        public VoucherResponse[] newArray(int size) { return new VoucherResponse[size]; }
    };

    public VoucherResponse() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.message);
        // The error goes through Java serialization, which is why ErrorPromotion and Messages
        // implement Serializable.
        out.writeSerializable(this.error);
        out.writeParcelable(this.paymentMethods, flags);
        out.writeString(this.discount);
        out.writeStringList(this.serviceFilters);
        // voucherCode is written before promotionId, unlike the field order, and the constructor
        // reads them in that same order.
        out.writeString(this.voucherCode);
        out.writeString(this.promotionId);
    }

    protected VoucherResponse(Parcel in)
    {
        this.message = in.readString();
        this.error = (ErrorPromotion) in.readSerializable();
        // The PaymentMethods class loader is needed to rebuild the nested Parcelable.
        this.paymentMethods = in.readParcelable(PaymentMethods.class.getClassLoader());
        this.discount = in.readString();
        this.serviceFilters = in.createStringArrayList();
        this.voucherCode = in.readString();
        this.promotionId = in.readString();

    }
}
