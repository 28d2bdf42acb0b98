/*
 * Car shown on a map around the user, carrying its id, category, position, rotation and scale, and
 * passable between Android components as a Parcelable. The category picks the pin drawable.
 * Together with carId, it also decides equality, so a car whose position or rotation changes keeps
 * the same identity. getLocationAtAngle projects a point a fixed small distance from the car in
 * the direction of a heading.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.R;

import com.google.android.gms.maps.model.LatLng;

public class AroundCar implements Parcelable {

    public static final Creator<AroundCar> CREATOR = new Creator<AroundCar>() {
        @Override
        public AroundCar createFromParcel(Parcel in) {
            return new AroundCar(in);
        }

        @Override
        public AroundCar[] newArray(int size) {
            return new AroundCar[size];
        }
    };

    public String carId;
    public String category;
    public LatLng location;
    public float rotation;
    public float scale;

    /**
     * Returns the correct pin image based on the current category.
     *
     * @return the resource of the image.
     */
    public int getPinResource() {
        // A switch on a String throws NullPointerException when category is null; any unknown
        // category falls through to the default pin, as "regular" does.
        switch (category) {
            case "premium":
                return R.drawable.pin_premium;

            case "package":
                return R.drawable.pin_pack;

            case "easyplus":
                return R.drawable.pin_easyplus;

            case "easygo":
                return R.drawable.pin_easygo;

            case "regular":
            default:
                return R.drawable.pin_bravono;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AroundCar aroundCar = (AroundCar) o;

        // Both carId and category must be non-null here and in hashCode; location, rotation and
        // scale take no part in equality.
        return carId.equals(aroundCar.carId) && category.equals(aroundCar.category);
    }

    @Override
    public int hashCode() {
        int result = carId.hashCode();
        result = 31 * result + category.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carId);
        dest.writeString(this.category);
        dest.writeParcelable(this.location, flags);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.scale);
    }

    public AroundCar() {
    }

    protected AroundCar(Parcel in) {
        this.carId = in.readString();
        this.category = in.readString();
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.rotation = in.readFloat();
        this.scale = in.readFloat();
    }

    /**
     * Returns the location offset from the car's location by the given rotation angle (heading).
     *
     * @param angle the rotation of the around car.
     * @return the location at that angle.
     */
    public LatLng getLocationAtAngle(float angle) {

        // angle is for head rotation
        double angleRadians = Math.toRadians(angle);

        // The offset is 0.00015 degrees. Angle 0 adds all of it to latitude, angle 90 adds all of
        // it to longitude, and angle 180 subtracts it from latitude.
        double radius = 0.00015;
        double lat = location.latitude + (radius * Math.cos(angleRadians));
        double lng = location.longitude + (radius * Math.sin(angleRadians));

        return new LatLng(lat, lng);
    }
}
