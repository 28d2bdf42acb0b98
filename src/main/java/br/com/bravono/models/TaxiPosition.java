/*
 * Holds a taxi's map position, bearing, driver, arrival flag, carpoolers, server time and geohash,
 * read from JSON through Gson names and passed between Android components as a Parcelable.
 * Coordinates come either straight from latitude and longitude or from a geohash, which setGeohash
 * decodes and copies into both fields. Both public constructors reject NaN coordinates.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaxiPosition implements Parcelable {
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("bearing")
    public int bearing;

    @SerializedName("driver")
    public Driver driver;

    @SerializedName("isArrived")
    public boolean arrived;

    @SerializedName("carpoolers")
    public ArrayList<Carpooler> carpoolers;

    @SerializedName("serverTime")
    public long serverTime;

    @SerializedName("geohash")
    private String geohash;

    /**
     * Decodes the geohash first, then checks the decoded coordinates for NaN.
     */
    public TaxiPosition(final String geohash) {
        setGeohash(geohash);

        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            throw new IllegalArgumentException("Latitude and/or Longitude is NaN");
        }
    }

    /**
     * Leaves geohash null; only setGeohash fills it.
     */
    public TaxiPosition(final double latitude, final double longitude) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            throw new IllegalArgumentException("Latitude and/or Longitude is NaN");
        }

        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Overwrites latitude and longitude with the decoded point, so any coordinates set earlier are
     * lost.
     */
    public void setGeohash(String geohash) {
        this.geohash = geohash;
        decodeGeohash();
    }

    public String getGeohash() {
        return geohash;
    }

    private void decodeGeohash() {
        LatLong point = GeoHash.decodeHash(geohash);
        latitude = point.getLat();
        longitude = point.getLon();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly: arrived, latitude,
     * longitude, serverTime, driver, carpoolers, geohash, bearing. A new field must go in at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes as a byte, 1 for true and 0 for false.
        dest.writeByte(this.arrived ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.serverTime);
        dest.writeParcelable(this.driver, flags);
        dest.writeTypedList(carpoolers);
        dest.writeString(this.geohash);
        dest.writeInt(this.bearing);
    }

    /**
     * Restores geohash without decoding it, so the parceled coordinates are kept as written and
     * the NaN check does not run.
     */
    protected TaxiPosition(Parcel in) {
        this.arrived = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.serverTime = in.readLong();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.carpoolers = in.createTypedArrayList(Carpooler.CREATOR);
        this.geohash = in.readString();
        this.bearing = in.readInt();
    }

    public static final Creator<TaxiPosition> CREATOR = new Creator<TaxiPosition>() {
        public TaxiPosition createFromParcel(Parcel source) {
            return new TaxiPosition(source);
        }

        public TaxiPosition[] newArray(int size) {
            return new TaxiPosition[size];
        }
    };
}
