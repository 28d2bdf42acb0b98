/*
 * Groups the payment, service, extra and destination Filters with a Tip. The no-arg constructor
 * creates empty Filters, so applyDefaults has no null field to hit on a fresh instance. Each
 * nested object is parceled with writeParcelable and read back with its class loader.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Filters implements Parcelable {

    public static final String SHUTTLE_TYPE = "shuttle";
    public static final String SERVICE_TYPE = "service";

    @SerializedName("payment")
    public Filter payment;

    @SerializedName("service")
    public Filter service;

    @SerializedName("extra")
    public Filter extra;

    @SerializedName("destination")
    public Filter destination;

    @SerializedName("tip")
    public Tip tip;

    public Filters() {
        payment = new Filter();
        service = new Filter();
        extra = new Filter();
        destination = new Filter();
    }

    /**
     * Resets the selection of the four filters only. tip is left as it is.
     */
    public void applyDefaults() {
        payment.applyDefaults();
        service.applyDefaults();
        extra.applyDefaults();
        destination.applyDefaults();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read back in this same order. writeParcelable also records each class name, which
     * readParcelable resolves with the loader given.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payment, flags);
        dest.writeParcelable(this.service, flags);
        dest.writeParcelable(this.extra, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeParcelable(this.tip, flags);
    }

    protected Filters(Parcel in) {
        this.payment = in.readParcelable(Filter.class.getClassLoader());
        this.service = in.readParcelable(Filter.class.getClassLoader());
        this.extra = in.readParcelable(Filter.class.getClassLoader());
        this.destination = in.readParcelable(Filter.class.getClassLoader());
        this.tip = in.readParcelable(Tip.class.getClassLoader());
    }

    public static final Parcelable.Creator<Filters> CREATOR = new Parcelable.Creator<Filters>() {
        @Override
        public Filters createFromParcel(Parcel source) {
            return new Filters(source);
        }

        @Override
        public Filters[] newArray(int size) {
            return new Filters[size];
        }
    };
}
