/*
 * A place or address chosen by the user, with address parts, an android Location, a type from
 * PlaceType, a timestamp and an isCurrent flag. getTitle and getSubtitle build display lines.
 * Parceling writes the Location in place, so location must be non-null before writeToParcel is
 * called.
 */
package br.com.bravono.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.utils.core.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Place implements Parcelable {

    /**
     * Type strings shared with Favorite, which stores them in its type field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaceType {
        String ADDRESS = "Address";
        String PLACE = "Place";
    }

    public long timestamp;

    public String id;
    public String name;

    public String street;
    public String district;
    public String number;

    public String neighborhood;
    public String country;
    public String state;
    public String city;

    public String type;
    public String note;

    public boolean isCurrent;

    public Location location;

    public Place() {
    }

    public String getTitle() {
        // Example: street "Rua A" with number "12" gives "Rua A - 12". An empty or null number
        // gives the street alone.
        return StringUtils.isEmpty(number) ? street : String.format("%s - %s", street, number);
    }

    public String getSubtitle() {
        // With an empty city this returns neighborhood alone. Otherwise "Centro" and "Campinas"
        // give "Centro | Campinas".
        return StringUtils.isEmpty(city) ? neighborhood : String.format("%s | %s", neighborhood, city);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.street);
        dest.writeString(this.district);
        dest.writeString(this.number);
        dest.writeString(this.neighborhood);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.country);
        this.location.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
    }

    protected Place(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.street = in.readString();
        this.district = in.readString();
        this.number = in.readString();
        this.neighborhood = in.readString();
        this.state = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.location = Location.CREATOR.createFromParcel(in);
        this.type = in.readString();
        this.timestamp = in.readLong();
        // Written as byte 1 or 0, so comparing with 1 restores the flag.
        this.isCurrent = in.readByte() == 1;
        this.note = in.readString();
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
