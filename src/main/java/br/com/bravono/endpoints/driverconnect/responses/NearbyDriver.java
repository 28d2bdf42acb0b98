/*
 * Holds one nearby driver as read from JSON through the SerializedName keys, and lets it travel
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, while the nested car, service filters and payment methods
 * are written by their own Parcelable code.
 */
package br.com.bravono.endpoints.driverconnect.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NearbyDriver implements Parcelable {

    @SerializedName("driver_id")
    public String driverId;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String photo;

    @SerializedName("distance")
    public double distance;

    @SerializedName("car")
    public NearbyDriverCar car;

    @SerializedName("rating")
    public float rating;

    @SerializedName("service_filters")
    public List<NearbyDriverServiceFilter> serviceFilters;

    /**
     * Starts as an empty list when the no-arg constructor builds the object; serviceFilters has no
     * such default and may be null.
     */
    @SerializedName("payment_methods")
    public List<NearbyDriverPaymentMethod> paymentMethods = new ArrayList<>();

    public NearbyDriver(){}

    protected NearbyDriver(Parcel in){
        driverId = in.readString();
        name = in.readString();
        photo = in.readString();
        distance = in.readDouble();
        car = in.readParcelable(NearbyDriverCar.class.getClassLoader());
        rating = in.readFloat();
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a null list survives the round trip.
        serviceFilters = in.createTypedArrayList(NearbyDriverServiceFilter.CREATOR);
        paymentMethods = in.createTypedArrayList(NearbyDriverPaymentMethod.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(driverId);
        parcel.writeString(name);
        parcel.writeString(photo);
        parcel.writeDouble(distance);
        parcel.writeParcelable(car, flags);
        parcel.writeFloat(rating);
        parcel.writeTypedList(serviceFilters);
        parcel.writeTypedList(paymentMethods);
    }

    public static final Creator<NearbyDriver> CREATOR = new Creator<NearbyDriver>() {
        @Override
        public NearbyDriver createFromParcel(Parcel in) {
            return new NearbyDriver(in);
        }

        @Override
        public NearbyDriver[] newArray(int size) {
            return new NearbyDriver[size];
        }
    };
}
