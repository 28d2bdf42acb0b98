/*
 * A nearby driver's car that Gson fills from JSON and that can also travel in a Parcel. The parcel
 * constructor and writeToParcel handle the six string fields in one fixed order, so adding or
 * moving a field means changing both in step. CREATOR rebuilds the car on the receiving side.
 */
package br.com.bravono.endpoints.driverconnect.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A nearby driver's car: what the driver list shows of it and the service it serves.
 */
public class NearbyDriverCar implements Parcelable {

    @SerializedName("brand")
    public String brand;

    @SerializedName("model")
    public String model;

    @SerializedName("detail")
    public String detail;

    @SerializedName("color")
    public String color;

    @SerializedName("plate")
    public String plate;

    @SerializedName("service_key")
    public String serviceKey;

    /**
     * No-argument constructor, used to build the object empty before its fields are filled.
     */
    public NearbyDriverCar() {
    }

    /**
     * The read order must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected NearbyDriverCar(Parcel in) {
        brand = in.readString();
        model = in.readString();
        detail = in.readString();
        color = in.readString();
        plate = in.readString();
        serviceKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field, null included, is written as a string in the order the parcel constructor
        // reads it back.
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(detail);
        dest.writeString(color);
        dest.writeString(plate);
        dest.writeString(serviceKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild cars from a Parcel, whether singly or as an array.
     */
    public static final Creator<NearbyDriverCar> CREATOR = new Creator<NearbyDriverCar>() {
        @Override
        public NearbyDriverCar createFromParcel(Parcel in) {
            return new NearbyDriverCar(in);
        }

        @Override
        public NearbyDriverCar[] newArray(int size) {
            return new NearbyDriverCar[size];
        }
    };
}
