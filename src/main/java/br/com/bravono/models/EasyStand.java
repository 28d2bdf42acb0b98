/*
 * Models a stand shown on a map, with its location, type and a list of itinerary stops, and
 * carries it between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. Identity rests on
 * id alone: equals and hashCode ignore every other field, so two stands with the same id count as
 * one in sets and map keys.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import br.com.bravono.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EasyStand implements Parcelable {

    public static final Creator<EasyStand> CREATOR = new Creator<EasyStand>() {
        @Override
        public EasyStand createFromParcel(Parcel in) {
            return new EasyStand(in);
        }

        @Override
        public EasyStand[] newArray(int size) {
            return new EasyStand[size];
        }
    };

    public String name;
    public String id;
    public String address;
    public float latitude;
    public float longitude;
    /**
     * Meant to hold one of the two type constants; StandTypeMarker is checked only at compile
     * time, so any other string makes both isX methods false and pinResId return the plain pin.
     */
    public
    @StandTypeMarker
    String type;
    public List<EasyStandItineraryLine> itineraryLines;

    public static final String IDLE_DRIVERS_TYPE = "idle-drivers";
    public static final String SHUTTLE_SERVICE_TYPE = "shuttle-service";

    public boolean isIdleDrivers() {
        // Calling equals on the constant keeps a null type from throwing.
        return IDLE_DRIVERS_TYPE.equals(type);
    }

    public boolean isShuttleService() {
        return SHUTTLE_SERVICE_TYPE.equals(type);
    }

    public int pinResId() {
        return isShuttleService() ? R.drawable.pin_stand_shuttle : R.drawable.pin_stand;
    }

    public EasyStand() {
    }

    /**
     * Order must match writeToParcel: name, id, address, latitude, longitude, type, then the
     * itinerary lines.
     */
    protected EasyStand(Parcel in) {
        name = in.readString();
        id = in.readString();
        address = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        type = in.readString();
        itineraryLines = in.createTypedArrayList(EasyStandItineraryLine.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(address);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeString(type);
        dest.writeTypedList(itineraryLines);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EasyStand stand = (EasyStand) o;
        // Two stands whose ids are both null are equal; a null id hashes to 0 below to match.
        return id != null ? id.equals(stand.id) : stand.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Source retention means this only guides lint and leaves nothing at run time.
     */
    @StringDef({IDLE_DRIVERS_TYPE, SHUTTLE_SERVICE_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StandTypeMarker {
    }
}
