package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.endpoints.customer.model.AddressResponse;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Parcelable address. The field order in writeToParcel must match the order in the Parcel
 * constructor.
 */
public class Address implements Parcelable {

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @SerializedName("name")
    public String name;
    @SerializedName("country")
    public String country;
    @SerializedName("street")
    public String street;
    @SerializedName("number")
    public String number;
    @SerializedName("political")
    public String political;
    @SerializedName("neighborhood")
    public String neighborhood;
    @SerializedName("FormattedAddress")
    public String formattedAddress;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("reference")
    public String reference;
    @SerializedName("geohash")
    public String geohash;
    @SerializedName("type")
    public String type;

    public Address() {

    }

    /**
     * Only country, number, state and street are copied. Every other string stays null, and
     * latitude and longitude stay 0.
     */
    public Address(AddressResponse addressResponse) {
        country = addressResponse.country;
        number = addressResponse.number;
        state = addressResponse.state;
        street = addressResponse.street;
    }

    /**
     * If the Address passed (colombian address) has the missing info: the city; this method
     * attaches the city to the given name, if it appears that the info was missing. To determine
     * this it looks if the real name contains an "#" (hash).
     *
     * @param realName the name that we want to complete if it misses info
     * @param pushedAddress entity that "wraps" the real name, to take info to fill the missing one
     * @return a name with the missing info
     */
    public static String appendCityIfNeeded(String realName, Address pushedAddress) {
        final String COLOMBIA_ADDRESS_SEPARATOR = "#";
        // Without a pushed address, or for a non-Colombian one, realName is returned unchanged,
        // even when it is null.
        if (pushedAddress == null || !Country.COLOMBIA.matchesCode(pushedAddress.country)) {
            return realName;
        }
        String name = realName;
        // only names that contain the address separator are completed,
        // e.g.: Carrera #12 - 32
        if (name != null && name.indexOf(COLOMBIA_ADDRESS_SEPARATOR) != -1) {
            // The complete form ends in "#<digits> - <digits>". For example, "Carrera 7 #12 - 32"
            // with city "Bogotá" becomes "Carrera 7 #12 - 32, Bogotá". The \z anchors the match to
            // the end of the name.
            final String COLOMBIA_COMPLETE_ADDRESS_REGEX_PATTERN = "\\s*[^#]+#{1}\\s*\\d+\\s*-\\s*\\d+\\s*\\z";
            if (Pattern.compile(COLOMBIA_COMPLETE_ADDRESS_REGEX_PATTERN).matcher(name).find()) {
                // If the complete address does not have the city appended, append it
                if (StringUtils.isNotEmpty(pushedAddress.city)) {
                    name += ", " + pushedAddress.city;
                }
            } else {
                // Is possible that the user didn't complete the addition of the address, so check
                // if the "Less Common Case - 50" format is not complete and fill it with "-50"
                // and attach the city
                final String COLOMBIA_INCOMPLETE_ADDRESS_REGEX_PATTERN = "\\s*[^#]+#{1}\\s*\\d+\\s*\\z";
                // The incomplete form ends right after "#<digits>". For example, "Carrera 7 #12"
                // with city "Bogotá" becomes "Carrera 7 #12-50, Bogotá".
                if (Pattern.compile(COLOMBIA_INCOMPLETE_ADDRESS_REGEX_PATTERN).matcher(name).find()) {
                    name += "-50";
                    if (StringUtils.isNotEmpty(pushedAddress.city)) {
                        name += ", " + pushedAddress.city;
                    }
                }
            }
        }
        // Names without "#", or with "#" but matching neither pattern, reach here unchanged.
        return name;
    }

    /**
     * Returns null, not "", when both parts are empty. Otherwise it gives e.g. "Centro | Bogotá",
     * or just whichever part is present.
     */
    public String getNeighborhoodAndCity() {
        if (StringUtils.isEmpty(city) && StringUtils.isEmpty(neighborhood)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        if (StringUtils.isNotEmpty(neighborhood)) {
            builder.append(neighborhood);
        }

        if (StringUtils.isNotEmpty(city)) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(city);
        }

        return builder.toString();
    }

    /** The formatted address when there is one, else street and number with the neighborhood and city. */
    public String getFullAddress() {
        if (StringUtils.isNotEmpty(formattedAddress)) {
            return formattedAddress;
        }
        String place = getNeighborhoodAndCity();
        String street = getStreetAndNumber();
        return place == null ? street : street + ", " + place;
    }

    /**
     * Without a number only the street is returned. A Colombian address gives "Calle 10 - 45", and
     * any other country gives "Rua X 45".
     */
    public String getStreetAndNumber() {
        if (StringUtils.isEmpty(number)) {
            // we don't have number => just the street
            return street;

        } else if (Country.COLOMBIA.matchesCode(country)) {
            // this is a colombian address
            return street + " - " + number;

        }
        // we have a number that is not colombian
        return street + " " + number;
    }

    /**
     * Returns "" when there is no city. Neighborhood "Centro" with city "Lima" gives "Centro |
     * Lima". When both are "Lima", the state replaces the repeated city.
     */
    public String getSubtitle() {
        if (StringUtils.isEmpty(city)) {
            // the address has no city, show nothing
            return "";
        } else if (city.equals(neighborhood)) {
            // the city is the same as the neighborhood => show just neighborhood and state
            return String.format(Locale.US, "%s | %s", neighborhood, state);
        } else if (StringUtils.isNotEmpty(neighborhood) && StringUtils.isNotEmpty(city)) {
            // the city and neighborhood are different, both not null => show both
            return String.format(Locale.US, "%s | %s", neighborhood, city);
        }
        // in other case, just show the city
        return String.format(Locale.US, "%s", city);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. A new field has to go at the same
        // position in both places.
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(street);
        dest.writeString(number);
        dest.writeString(political);
        dest.writeString(neighborhood);
        dest.writeString(formattedAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(reference);
        dest.writeString(geohash);
        dest.writeString(type);
    }

    protected Address(Parcel in) {
        name = in.readString();
        country = in.readString();
        street = in.readString();
        number = in.readString();
        political = in.readString();
        neighborhood = in.readString();
        formattedAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        state = in.readString();
        reference = in.readString();
        geohash = in.readString();
        type = in.readString();
    }
}
