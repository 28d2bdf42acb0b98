/*
 * Holds the car fields that Gson fills from the JSON keys named in the annotations, and lets the
 * car travel inside Android Parcels. The parcel constructor and writeToParcel handle the seven
 * strings in one fixed order, type through year. Both must change together, or fields are read
 * back into the wrong slot.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's car as the ride status and history responses send it.
 */
public class DriverCar implements Parcelable {

    @SerializedName("type")
    public String type;

    @SerializedName("plate")
    public String plate;

    @SerializedName("license_plate")
    public String licensePlate;

    @SerializedName("brand")
    public String brand;

    @SerializedName("model")
    public String model;

    @SerializedName("color")
    public String color;

    @SerializedName("year")
    public String year;

    public DriverCar() {
    }

    protected DriverCar(Parcel in) {
        type = in.readString();
        plate = in.readString();
        licensePlate = in.readString();
        brand = in.readString();
        model = in.readString();
        color = in.readString();
        year = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(plate);
        dest.writeString(licensePlate);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(color);
        dest.writeString(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a car from a Parcel and to size
     * arrays of cars.
     */
    public static final Creator<DriverCar> CREATOR = new Creator<DriverCar>() {
        @Override
        public DriverCar createFromParcel(Parcel in) {
            return new DriverCar(in);
        }

        @Override
        public DriverCar[] newArray(int size) {
            return new DriverCar[size];
        }
    };
}
