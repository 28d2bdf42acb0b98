/*
 * Models a driver as shown to the customer, built by Gson through the serialised names, from a
 * ride's driver info, or from a nearby-driver response with its service filters and their payment
 * methods. The car can be reached only through getCar and setCar. The Parcel methods carry every
 * field between Android components, the filters as a typed list and the car as a nested
 * Parcelable.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriverPaymentMethod;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriverServiceFilter;
import br.com.bravono.endpoints.ride.response.DriverInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Driver implements Parcelable {

    @SerializedName("isMessagingCapable")
    public boolean messagingCapable;

    @SerializedName("pin")
    public String pin;

    @SerializedName("isCorp")
    public boolean corp;

    @SerializedName("name")
    public String name;

    @SerializedName("rideId")
    public String rideId;

    @SerializedName("phone")
    public String phone;

    @SerializedName("geohash")
    public String geohash;

    @SerializedName("photo")
    public String photo;

    @SerializedName("requestGeohash")
    public String requestGeohash;

    @SerializedName("requestLatitude")
    public double requestLatitude;

    @SerializedName("requestLongitude")
    public double requestLongitude;

    @SerializedName("rating")
    public float rating;

    /** The geohash of the driver's reported location. */
    @SerializedName("locationGeohash")
    public String locationGeohash;

    /**
     * Null when built from a DriverInfo without a car, or by the empty constructor.
     */
    @SerializedName("car")
    private DriverCar car;

    @SerializedName("service_filter")
    public ArrayList<ServiceFilter> serviceFilters;

    /**
     * Copies only the name, phone, photo and car; rating, pin, ride and location fields keep their
     * defaults.
     */
    public Driver(DriverInfo driver) {
        this.name = driver.name;
        this.phone = driver.phone;
        this.photo = driver.photo;

        if (driver.car != null) {
            car = new DriverCar();
            // The response's brand becomes the car type, and its licence plate becomes the plate.
            car.type = driver.car.brand;
            car.plate = driver.car.licensePlate;
            car.color = driver.car.color;
            car.year = driver.car.year;
            car.model = driver.car.model;
        }
    }

    /**
     * Always creates a car and reads nearbyDriver.car directly, so a response with no car throws a
     * NullPointerException here; the phone is not copied.
     */
    public Driver(NearbyDriver nearbyDriver) {
        this.car = new DriverCar();
        this.name = nearbyDriver.name;
        this.photo = nearbyDriver.photo;
        this.rating = nearbyDriver.rating;
        this.car.model = nearbyDriver.car.model;
        this.car.color = nearbyDriver.car.color;
        this.car.plate = nearbyDriver.car.plate;

        // Without filters in the response, serviceFilters stays null rather than empty.
        if (nearbyDriver.serviceFilters != null) {
            this.serviceFilters = new ArrayList<>(nearbyDriver.serviceFilters.size());
            for (NearbyDriverServiceFilter serviceFilter : nearbyDriver.serviceFilters) {
                ServiceFilter filter = new ServiceFilter();
                // Field names differ between the response and ServiceFilter, and the assignments
                // below are the only link between them; for example the eta goes to displayName
                // and the discount goes to note.
                filter.code = serviceFilter.param;
                filter.enabled = serviceFilter.enabled;
                filter.description = serviceFilter.description;
                filter.destinationRequired = serviceFilter.destinationRequired;
                filter.surgeMultiplier = serviceFilter.surgeMultiplier;
                filter.subtitle = serviceFilter.disabledWarn;
                filter.note = serviceFilter.discount;
                filter.displayName = serviceFilter.eta;
                filter.promotionId = serviceFilter.promotionId;
                filter.extraInfo = serviceFilter.illustrativeCost;
                filter.easyShareRequired = serviceFilter.easyShare;
                // Each filter needs a non-null paymentMethods list, because its size is read to
                // presize the copy.
                filter.paymentMethods = new ArrayList<>(serviceFilter.paymentMethods.size());
                filter.category = serviceFilter.icon;
                for (NearbyDriverPaymentMethod method : serviceFilter.paymentMethods) {
                    PaymentMethod paymentMethod = new PaymentMethod();
                    paymentMethod.label = method.translation;
                    paymentMethod.type = PaymentMethod.normalizeType(method.method); // the server's "epay" is "regular"
                    filter.paymentMethods.add(paymentMethod);
                }
                this.serviceFilters.add(filter);
            }
        }
    }

    public Driver() {
    }

    public void setCar(DriverCar car) {
        this.car = car;
    }

    /**
     * Returns the held instance, so changes made through it change this driver.
     */
    public DriverCar getCar() {
        return car;
    }

    public boolean hasPin() {
        return !TextUtils.isEmpty(pin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; each boolean travels as one byte.
        dest.writeByte(this.messagingCapable ? (byte) 1 : (byte) 0);
        dest.writeString(this.pin);
        dest.writeByte(this.corp ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.rideId);
        dest.writeString(this.phone);
        dest.writeString(this.geohash);
        dest.writeString(this.photo);
        dest.writeString(this.requestGeohash);
        dest.writeDouble(this.requestLatitude);
        dest.writeDouble(this.requestLongitude);
        dest.writeFloat(this.rating);
        dest.writeString(this.locationGeohash);
        // writeTypedList accepts a null list and createTypedArrayList returns null for it, so a
        // driver without filters stays without them.
        dest.writeTypedList(this.serviceFilters);
        // The car goes last and is read back with DriverCar's class loader.
        dest.writeParcelable(this.car, flags);
    }

    protected Driver(Parcel in) {
        this.messagingCapable = in.readByte() != 0;
        this.pin = in.readString();
        this.corp = in.readByte() != 0;
        this.name = in.readString();
        this.rideId = in.readString();
        this.phone = in.readString();
        this.geohash = in.readString();
        this.photo = in.readString();
        this.requestGeohash = in.readString();
        this.requestLatitude = in.readDouble();
        this.requestLongitude = in.readDouble();
        this.rating = in.readFloat();
        this.locationGeohash = in.readString();
        this.serviceFilters = in.createTypedArrayList(ServiceFilter.CREATOR);
        this.car = in.readParcelable(DriverCar.class.getClassLoader());
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {return new Driver(source);}

        @Override
        public Driver[] newArray(int size) {return new Driver[size];}
    };
}
