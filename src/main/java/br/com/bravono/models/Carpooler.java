/*
 * Parcelable rider in a shared trip, holding an id, a display name, an avatar and coordinates,
 * plus the first letter of the name for display.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import br.com.bravono.utils.core.StringUtils;

public class Carpooler implements Parcelable {

    public static final Creator<Carpooler> CREATOR = new Creator<Carpooler>() {
        @Override
        public Carpooler createFromParcel(Parcel source) {
            return new Carpooler(source);
        }

        @Override
        public Carpooler[] newArray(int size) {
            return new Carpooler[size];
        }
    };

    public String carpoolerId;
    public String name;
    public String avatar;
    public double latitude;
    public double longitude;

    /**
     * The empty constructor leaves every field null or zero, so getInitial then returns "?".
     */
    public Carpooler() {

    }

    @Nullable
    public String getInitial() {
        // An empty or blank name gives "?". Otherwise this is the first character after trimming, e.g. "
        // ana" gives "a".
        return StringUtils.isEmpty(name) || name.trim().isEmpty() ? "?" : name.trim().substring(0, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carpoolerId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads id, name, avatar, latitude and longitude in the order writeToParcel writes them; a
     * mismatch would shift every later value.
     */
    protected Carpooler(Parcel in) {
        this.carpoolerId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

}
