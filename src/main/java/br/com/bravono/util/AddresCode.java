/*
 * Lists a fixed set of countries, each holding a two-letter code string; name() gives the
 * constant, such as COSTA_RICA, while getValue gives its code, such as "CR".
 */
package br.com.bravono.util;

public enum AddresCode {

	ARGENTINA("AR"),
	BAHRAIN("BH"),
	BOLIVIA("BO"),
	BRAZIL("BR"),
	CHILE("CL"),
	COLOMBIA("CO"),
	COSTA_RICA("CR"),
	ECUADOR("EC"),
	EGYPT("EG"),
	GHANA("GH"),
	HONDURAS("HN"),
	HONG_KONG("HK"),
	INDIA("IN"),
	INDONESIA("ID"),
	JORDAN("JO"),
	KENYA("KE"),
	KUWAIT("KW"),
	MALAYSIA("MY"),
	MEXICO("MX"),
	NIGERIA("NG"),
	PAKISTAN("PK"),
	PANAMA("PA"),
	PARAGUAY("PY"),
	PERU("PE"),
	PHILIPPINES("PH"),
	QATAR("QA"),
	SAUDI_ARABIA("SA"),
	SINGAPORE("SG"),
	SOUTH_KOREA("KR"),
	TAIWAN("TW"),
	THAILAND("TH"),
	URUGUAY("UY"),
	VENEZUELA("VE"),
	VIETNAM("VN");
	
	/**
	 * Set once by the constructor and has no setter, but it is package-private and not final.
	 */
	String value;

    AddresCode( String value ) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
