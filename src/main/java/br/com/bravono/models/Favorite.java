/*
 * Holds a saved location: its address parts, its coordinates, a geohash and a type string. It can
 * be built from a ride history entry, a Place, a server FavoriteResponse or a database Cursor.
 * toContentValues and toContentValuesArray write it back under the same column names the Cursor
 * constructor reads. distanceTo works from the geohash, not from the latitude and longitude
 * fields, so geohash must be set before it or formatDistance is called. The fields are parceled in
 * one fixed order, and equals and hashCode compare only name, coordinates and type.
 */
package br.com.bravono.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.endpoints.customer.model.FavoriteResponse;
import br.com.bravono.models.Place.PlaceType;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;

import java.util.List;
import java.util.Locale;

public class Favorite implements Parcelable {

    /**
     * Database row id. It stays zero until it is loaded from a cursor or a response, and
     * toContentValues omits "_id" unless it is positive.
     */
    public long rowId;

    public String name;
    public String street;
    public String number;
    public String reference;
    public String geohash;
    public String city;
    public String state;
    public String country;
    public String neighborhood;

    public double latitude;
    public double longitude;

    public String type;

    public Favorite() {
    }

    /**
     * The name falls back to the street-and-number text when the address has no name. Latitude and
     * longitude are decoded from the address geohash, so the address must carry one. The type is
     * always ADDRESS.
     */
    public Favorite(RideHistory ride) {

        final Address address = ride.address;

        this.name = StringUtils.isNotEmpty(address.name) ? address.name : address.getStreetAndNumber();
        this.street = address.street;
        this.reference = address.reference;
        this.number = address.number;

        this.city = address.city;
        this.country = address.country;
        this.neighborhood = address.neighborhood;
        this.state = address.state;

        final LatLong geohashPoint = GeoHash.decodeHash(address.geohash);
        this.latitude = geohashPoint.getLat();
        this.longitude = geohashPoint.getLon();
        this.geohash = address.geohash;

        this.type = PlaceType.ADDRESS;
    }

    /**
     * The place's district is stored as reference. The geohash is encoded from place.location, so
     * the location must be non-null here.
     */
    public Favorite(Place place) {

        this.name = place.name;

        this.street = place.street;
        this.number = place.number;
        this.reference = place.district;

        this.neighborhood = place.neighborhood;
        this.state = place.state;
        this.city = place.city;
        this.country = place.country;

        this.latitude = place.location.getLatitude();
        this.longitude = place.location.getLongitude();
        this.geohash = GeoHash.encodeHash(latitude, longitude);

        this.type = place.type;
    }

    /**
     * Only rowId and type are set when the response has no address, which leaves name null. The
     * geohash is set only when the address has a location.
     */
    public Favorite(FavoriteResponse favorite) {

        this.rowId = favorite.id;

        this.type = favorite.type != null ? favorite.type : PlaceType.ADDRESS;

        if (favorite.address == null) {
            return;
        }

        this.street = favorite.address.street;
        this.number = favorite.address.number;
        this.reference = favorite.address.reference;

        this.neighborhood = favorite.address.neighborhood;
        this.city = favorite.address.city;
        this.state = favorite.address.state;
        this.country = favorite.address.country;

        if (favorite.address.location != null) {
            this.latitude = favorite.address.location.latitude;
            this.longitude = favorite.address.location.longitude;
            this.geohash = GeoHash.encodeHash(latitude, longitude);
        }

        // isEmpty also catches an empty-string type, which the null check above let through.
        if (StringUtils.isEmpty(favorite.type)) {
            this.type = PlaceType.ADDRESS;
        } else if (PlaceType.PLACE.equals(favorite.type)) {
            this.name = favorite.name;
            return;
        }

        // An empty name, or a name equal to the street, leaves name null and keeps the type.
        if (!StringUtils.isNotEmpty(favorite.name) || favorite.name.equals(favorite.address.street)) {
            return;
        }

        // A name that shares few words with the street and number is treated as a place name
        String[] keywords = favorite.name.split(",| ");
        // Example with street "Av. Paulista" and number "1000". The name "Av. Paulista 1000" gives
        // three matching tokens, so it stays an ADDRESS with no name. The name "Shopping Center"
        // gives none, so it becomes a PLACE named "Shopping Center". contains is a substring test,
        // and an empty token from ", " counts as a match.
        int matches = 0;
        for (String word : keywords) {
            if ((StringUtils.isNotEmpty(street) && street.contains(word)) || (StringUtils.isNotEmpty(number) && number.contains(word))) {
                matches++;
            }
        }

        // With more than two matches, name stays null and the type is left as set above.
        if (matches <= 2) {
            this.type = PlaceType.PLACE;
            this.name = favorite.name;
        }
    }

    /**
     * Reads columns by name, so the names must match those written by toContentValues, plus "_id".
     */
    public Favorite(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.street = cursor.getString(cursor.getColumnIndex("street"));
        this.number = cursor.getString(cursor.getColumnIndex("number"));
        this.reference = cursor.getString(cursor.getColumnIndex("reference"));
        this.geohash = cursor.getString(cursor.getColumnIndex("geohash"));
        this.neighborhood = cursor.getString(cursor.getColumnIndex("neighborhood"));
        this.city = cursor.getString(cursor.getColumnIndex("city"));
        this.state = cursor.getString(cursor.getColumnIndex("state"));
        this.country = cursor.getString(cursor.getColumnIndex("country"));
        this.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        this.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
    }

    /**
     * Every field except rowId is put, even when it is null, so an update overwrites all columns.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        if (rowId > 0) {
            values.put("_id", rowId);
        }

        values.put("street", street);
        values.put("city", city);
        values.put("number", number);
        values.put("name", name);
        values.put("state", state);
        values.put("neighborhood", neighborhood);
        values.put("geohash", geohash);
        values.put("country", country);
        values.put("reference", reference);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("type", type);

        return values;
    }

    /**
     * Example: 850.7 gives "850 m", because the int cast truncates. 2360 gives "2.4 km", where
     * %.1f rounds and Locale.US keeps the dot. 12345 gives "12 km".
     */
    public String formatDistance(com.google.android.gms.maps.model.LatLng userLatLng) {
        final float distance = distanceTo(userLatLng);

        String distanceText;
        if (distance < 1000) {
            distanceText = (int) distance + " m";
        } else if (distance < 10000) {
            distanceText = String.format(Locale.US, "%.1f km", distance / 1000);
        } else {
            distanceText = (int) (distance / 1000) + " km";
        }

        return distanceText;
    }

    /**
     * Returns meters. The favorite's point is decoded from geohash, so a ride-built favorite is
     * measured from the decoded hash point. The provider names passed to Location are only labels.
     */
    public float distanceTo(com.google.android.gms.maps.model.LatLng userLatLng) {
        final LatLong geohashPoint = GeoHash.decodeHash(geohash);
        final com.google.android.gms.maps.model.LatLng favoriteLatLng = new com.google.android.gms.maps.model.LatLng(geohashPoint.getLat(), geohashPoint.getLon());

        Location locationOrigin = new Location("origin_location");
        locationOrigin.setLatitude(userLatLng.latitude);
        locationOrigin.setLongitude(userLatLng.longitude);

        Location locationDestination = new Location("dest_location");
        locationDestination.setLatitude(favoriteLatLng.latitude);
        locationDestination.setLongitude(favoriteLatLng.longitude);
        return locationOrigin.distanceTo(locationDestination);
    }

    /**
     * Addresses whose country matches Colombia's code use getStreetLine. Any other address gives
     * the street alone when number is null, or "Rua A, 12" for street "Rua A" and number "12".
     */
    public String getAddressLabel() {
        return Country.COLOMBIA.matchesCode(country) ? getStreetLine() : number == null ? street : street + ", " + number;
    }

    // Colombian addresses join street and number with a dash
    private String getStreetLine() {
        // A street holding both '#' and '-', such as "Calle 10 # 5-20", already contains the
        // number and is returned unchanged. street must be non-null.
        if (street.contains("#") && street.contains("-")) {
            return street;
        }

        // Any dash in the trimmed street means the number is already present. Only a street with
        // no dash gets "-number" appended: "Calle 10 # 5" with number "20" becomes "Calle 10 #
        // 5-20".
        int indexOfDash = street.trim().lastIndexOf("-");
        if (indexOfDash == -1) {
            return number == null ? street : street + "-" + number;
        }
        return street;
    }

    /**
     * The array keeps the list's order, one row per favorite.
     */
    public static ContentValues[] toContentValuesArray(List<Favorite> favoritesToSync) {
        final ContentValues[] cvValues = new ContentValues[favoritesToSync.size()];
        for (int i = 0; i < cvValues.length; i++) {
            cvValues[i] = favoritesToSync.get(i).toContentValues();
        }
        return cvValues;
    }

    /**
     * rowId, the address parts and geohash are ignored, so two favorites with the same name,
     * coordinates and type are equal even when their rows differ. Double.compare treats NaN as
     * equal to itself and 0.0 as different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Favorite favorite = (Favorite) o;

        if (Double.compare(favorite.latitude, latitude) != 0)
            return false;
        if (Double.compare(favorite.longitude, longitude) != 0)
            return false;
        if (name != null ? !name.equals(favorite.name) : favorite.name != null)
            return false;
        return type != null ? type.equals(favorite.type) : favorite.type == null;

    }

    /**
     * Hashes exactly the fields equals compares, folding each double's 64 bits into 32 with XOR.
     * This keeps equal objects hashing alike.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name != null ? name.hashCode() : 0;
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor below field for field,
     * or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowId);
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(number);
        dest.writeString(reference);
        dest.writeString(geohash);
        dest.writeString(neighborhood);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(type);
    }

    protected Favorite(Parcel in) {
        rowId = in.readLong();
        name = in.readString();
        street = in.readString();
        number = in.readString();
        reference = in.readString();
        geohash = in.readString();
        neighborhood = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        type = in.readString();
    }

    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
