/*
 * Models an address passed between phone and wearable and copies it field by field into and out of
 * a DataMap under the KEY_ constants. The setters for street, number and reference normalise their
 * input, but load writes fields directly, so values read from a DataMap keep whatever form the
 * sender exported. equals and hashCode use only street, number, reference and city, and toString
 * builds a short label from street, number, reference and distance.
 */
package br.com.bravono.wearlib.dto;

import com.google.android.gms.wearable.DataMap;

public class WearAddress implements WearableEntity {

	/**
	 * Key names shared by load and export; a renamed key is not found when reading data written
	 * under the old name.
	 */
	public static final String KEY_STREET = "street";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_REFERENCE = "reference";
    public static final String KEY_NEIGHBORHOOD = "neighborhood";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_GEOHASH = "geohash";
    public static final String KEY_DISTANCE_TO_CURRENT_LOCATION = "distance_to_current_location";
    public static final String KEY_ADDRESS_TYPE = "address_type";

    /**
     * <p>
     * Enumeration with all address types nominations.
     * </p>
     * 
     */
    public static enum AddressType {
        CURRENT,
        FAVORITE,
        HISTORY,
        OTHER
    }

	private String mStreet;
    /** Street number */
    private String mNumber;
    /** Anything that helps to find the exact place */
    private String mReference;
    private String mNeighborhood;
    private String mCity;
    private String mState;
    private String mCountry;
    private String mGeohash;
    /**
     * A float that stays 0 until set; toString shows it only when it is above 0 and below
     * Float.MAX_VALUE.
     */
    private float mDistanceToCurrentLocation;
    private AddressType mAddressType;
	
    /**
     * @return the street
     */
    public String getStreet() {
        return mStreet;
    }

    /**
     * @param street
     *            the street to set
     */
    public void setStreet(String street) {
        // Null becomes an empty string and other values are trimmed, so this field is never null
        // when set through here.
        mStreet = street != null ? street.trim() : "";
    }

    /**
     * @return the number
     */
    public String getNumber() {
        return mNumber;
    }

    /**
     * @param number
     *            the number to set
     */
    public void setNumber(String number) {
        // Example: " 45-B " is cut at the dash to " 45" and then trimmed to "45"; null becomes an
        // empty string.
        if (number == null) {
            number = "";
        }
        // Keeps only the part before the first dash.
        if (number.contains("-")) {
            number = number.substring(0, number.indexOf('-'));
        }
        mNumber = number.trim();
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return mReference;
    }

    /**
     * @param reference
     *            the reference to set
     */
    public void setReference(String reference) {
        mReference = reference != null ? reference.trim() : "";
    }

    /**
     * @return the neighborhood
     */
    public String getNeighborhood() {
        return mNeighborhood;
    }

    /**
     * @param neighborhood
     *            the neighborhood to set
     */
    public void setNeighborhood(String neighborhood) {
        // Unlike street, number and reference, the neighborhood, city, state and country setters
        // store values as given, with no trimming or null replacement.
        mNeighborhood = neighborhood;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return mCity;
    }

    /**
     * @param city
     *            the city to set
     */
    public void setCity(String city) {
        mCity = city;
    }

    /**
     * @return the state
     */
    public String getState() {
        return mState;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(String state) {
        mState = state;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * @param country
     *            the country to set
     */
    public void setCountry(String country) {
        mCountry = country;
    }

    public String getGeohash() {
        return mGeohash;
    }

    public void setGeohash(String geohash) {
        mGeohash = geohash;
    }

    public float getDistanceToCurrentLocation() {
        return mDistanceToCurrentLocation;
    }

    public void setDistanceToCurrentLocation(float distanceToCurrentLocation) {
        mDistanceToCurrentLocation = distanceToCurrentLocation;
    }

    public AddressType getAddressType() {
        return mAddressType;
    }

    public void setAddressType(AddressType addressType) {
        mAddressType = addressType;
    }

    @Override
	public void load(DataMap dataMap) {
        // Reads straight into the fields, bypassing the setters, so no trimming or dash cutting
        // happens here; keys absent from the map yield null strings and 0 for the distance.
        mStreet = dataMap.getString(KEY_STREET);
        mNumber = dataMap.getString(KEY_NUMBER);
        mReference = dataMap.getString(KEY_REFERENCE);
        mNeighborhood = dataMap.getString(KEY_NEIGHBORHOOD);
        mCity = dataMap.getString(KEY_CITY);
        mState = dataMap.getString(KEY_STATE);
        mCountry = dataMap.getString(KEY_COUNTRY);
        mDistanceToCurrentLocation = dataMap.getFloat(KEY_DISTANCE_TO_CURRENT_LOCATION);
        mGeohash = dataMap.getString(KEY_GEOHASH);
        // valueOf needs the exact enum constant name that export wrote with name().
        mAddressType = AddressType.valueOf(dataMap.getString(KEY_ADDRESS_TYPE));
	}
	
	/* (non-Javadoc)
	 * @see br.com.bravono.wearlib.dto.WearableEntity#export()
	 */
	@Override
	public DataMap export() {
        // Writes every field, nulls included, under the same keys load reads; the address type is
        // stored as its enum name.
        DataMap dataMap = new DataMap();
        dataMap.putString(KEY_STREET, mStreet);
        dataMap.putString(KEY_NUMBER, mNumber);
        dataMap.putString(KEY_REFERENCE, mReference);
        dataMap.putString(KEY_NEIGHBORHOOD, mNeighborhood);
        dataMap.putString(KEY_CITY, mCity);
        dataMap.putString(KEY_STATE, mState);
        dataMap.putString(KEY_COUNTRY, mCountry);
        dataMap.putFloat(KEY_DISTANCE_TO_CURRENT_LOCATION, mDistanceToCurrentLocation);
        dataMap.putString(KEY_GEOHASH, mGeohash);
        dataMap.putString(KEY_ADDRESS_TYPE, mAddressType.name());
        return dataMap;
	}
	
	 @Override
     public int hashCode() {
         // Combines the same four fields equals compares, using the 31 multiplier and 0 for null,
         // so equal addresses get equal hashes; two addresses that differ only in neighborhood,
         // state, country, geohash, distance or type are equal.
         int result = mStreet != null ? mStreet.hashCode() : 0;
         result = 31 * result + (mNumber != null ? mNumber.hashCode() : 0);
         result = 31 * result + (mReference != null ? mReference.hashCode() : 0);
         result = 31 * result + (mCity != null ? mCity.hashCode() : 0);
         return result;
     }

     @Override
     public boolean equals(Object o) {
         if (this == o) {
             return true;
         }
         // Requires the exact same class, so a subclass instance never equals a WearAddress.
         if (o == null || getClass() != o.getClass())
             return false;

         WearAddress that = (WearAddress) o;

         // Each check treats two nulls as equal and a null against a non-null value as different.
         if (mStreet != null ? !mStreet.equals(that.mStreet) : that.mStreet != null) {
             return false;
         }
         if (mNumber != null ? !mNumber.equals(that.mNumber) : that.mNumber != null) {
             return false;
         }
         if (mReference != null ? !mReference.equals(that.mReference) : that.mReference != null) {
             return false;
         }
         if (mCity != null ? !mCity.equals(that.mCity) : that.mCity != null) {
             return false;
         }
         return true;
     }

     @Override
     public String toString() {
         StringBuilder sb = new StringBuilder();
         sb.append(mStreet);
         sb.append(' ');
         sb.append(mNumber);
         // The reference is appended after a comma only when it has non-blank text, giving for
         // example "Main St 12, back gate".
         if (mReference != null && mReference.trim().length() > 0) {
             sb.append(", ");
             sb.append(mReference);
         }

         if (mDistanceToCurrentLocation > 0 && mDistanceToCurrentLocation < Float.MAX_VALUE) {
             // %1.0f rounds to whole metres, so 152.6 prints as " (153m)".
             sb.append(String.format(" (%1.0fm)", mDistanceToCurrentLocation));
         }

         return sb.toString();
     }

}
