/*
 * Holds a geocoded address as public fields, together with ISO-style two-letter country constants
 * and one static helper. Gson fills the fields by their names, except formattedAddress, which maps
 * to the JSON key FormattedAddress. formatAddressForSearch reads only the country and locality of
 * a reference address. It uses them to add locality context to a free-text search string, with a
 * special case for each of two countries.
 */
package br.com.bravono.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Address implements Serializable {
	private static final long serialVersionUID = 6841119340235955771L;

	/**
	 * Coordinates are stored as primitives, so an address built without them reads as 0.0, 0.0
	 * rather than null.
	 */
	public double latitude, longitude;
	public String geohash;
	public String street, number, neighborhood, locality, administrative_area_level2, city, administrative_area_level, administrative_area_level3,
			state, political, cep, reference, country;
	
	public String soi;
	/**
	 * These two start as empty strings, while every other text field starts as null.
	 */
	public String sublocality_1 = "";
	public String sublocality_2 = "";
	
	/**
	 * Country code.
	 */
	public static final String ARGENTINA = "AR";
	public static final String BRAZIL = "BR";
	public static final String CHILE = "CL";
	public static final String MEXICO = "MX";
	public static final String INDONESIA = "ID";
	public static final String TAIWAN = "TW";
	public static final String KENYA = "KE";
	public static final String NIGERIA = "NG";
	public static final String HONDURAS = "HN";
	public static final String GHANA = "GH";
	public static final String PANAMA = "PA";
	public static final String PERU = "PE";
	public static final String SOUTH_KOREA = "KR";
		
	public static final String COLOMBIA = "CO";
	public static final String ECUADOR = "EC";
	public static final String MALAYSIA = "MY";
	public static final String PAKISTAN = "PK";
	public static final String URUGUAY = "UY";
	public static final String INDIA = "IN";
	public static final String VENEZUELA = "VE";
	public static final String PARAGUAY = "PY";
	public static final String COSTA_RICA = "CR";
	public static final String JORDAN = "JO";
	public static final String BOLIVIA = "BO";
	public static final String BAHRAIN = "BH";
	public static final String EGYPT = "EG";
	public static final String KUWAIT = "KW";
	public static final String QATAR = "QA";
	public static final String SAUDI_ARABIA = "SA";
	public static final String SINGAPORE = "SG";
	public static final String THAILAND = "TH";
	public static final String PHILIPPINES = "PH";
	public static final String VIETNAM = "VN";
	public static final String HONG_KONG = "HK";
	
	/**
	 * Gson reads and writes this field under the capitalised JSON key FormattedAddress, not under
	 * the field name.
	 */
	@SerializedName("FormattedAddress")
	public String formattedAddress;

	
	/**
	 * Parse a string adress and return a new one in the correct country format
	 * @param addressStr
	 * @param addressNear
	 * @return
	 */
	public static String formatAddressForSearch(String addressStr, Address addressNear)
	{
		// The result starts as the input unchanged. A null addressNear returns it as is, and so
		// does a null addressStr in that case.
		String tempAdress = addressStr;
		if (addressNear != null)
		{
			if (addressNear != null && COLOMBIA.equals(addressNear.country))
			{
				if(addressStr != null && addressStr.indexOf("#") != -1)
				{					
					// This pattern matches a string ending in text, a single #, digits, a hyphen
					// and digits. For example, "Calle 10 # 20-30" matches and becomes "Calle 10 #
					// 20-30, " followed by the locality.
					Pattern pattern = Pattern.compile("\\s*[^#]+#{1}\\s*\\d+\\s*-\\s*\\d+\\s*\\z");
					Matcher matcher = pattern.matcher(addressStr);
					if (matcher.find()) {
						tempAdress += ", " + addressNear.locality;
					}
					else {
						// This second pattern is only tried when the first fails, and it matches
						// text, #, then digits at the end. For example, "Calle 10 # 20" becomes
						// "Calle 10 # 20-50, " followed by the locality.
						pattern = Pattern.compile("\\s*[^#]+#{1}\\s*\\d+\\s*\\z");
						matcher = pattern.matcher(addressStr);
						if (matcher.find()) {
							tempAdress += "-50, " + addressNear.locality;
						}
						else {
							tempAdress += ", " + addressNear.locality;
						}
					}
				}

				else
				{
					tempAdress += ", " + addressNear.locality;
				}
			}
			else if (addressNear != null && SINGAPORE.equals(addressNear.country))
			{
				// Singapore ignores the locality and always appends the fixed lowercase text ",
				// singapore".
				tempAdress += ", singapore";
			}
			else {
				// Every country other than Colombia and Singapore gets ", " plus the locality
				// appended.
				tempAdress += ", " + addressNear.locality;			
			}
		}
		return tempAdress;
	};

}
