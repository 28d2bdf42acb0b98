/*
 * Holds one promotion parsed from a payment and decides whether it applies at the current server
 * time. isValidTime shifts the device clock by deltaToServerTime and checks the result against a
 * daily start-to-end window in GMT. isShowTime also shows promotions marked displayAlways.
 */
package br.com.bravono.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

public class Promotion implements Serializable {

	private static final long serialVersionUID = 6297017296850203764L;

	public enum PromotionType {
		PERCENT, ABSOLUTE;
	}

	public int hourStart;
	public int minuteStart;

	public int hourEnd;
	public int minuteEnd;

	public PromotionType type;

	public String description;

	public String easyCode;

	public boolean displayAlways;

	public String id;

	public String name;

	public boolean isValidForRide;

	public double value;

	public double finalValueForRide;

	public String promoCode;

	public String bannerUrl;

	public String detailUrl;

	public String areaCode;
	public long deltaToServerTime;

	public int order;

	/**
	 * Null gives null. percent in any case gives PERCENT, and any other text gives ABSOLUTE.
	 */
	public static PromotionType getPromotionTypeFromString(String value) {
		return value == null ? null : PromotionType.PERCENT.name().equalsIgnoreCase(value) ? PromotionType.PERCENT : PromotionType.ABSOLUTE;
	}

	public boolean isValidTime() {

		long serverTime = System.currentTimeMillis() + deltaToServerTime;

		Calendar serverCalendar = Calendar.getInstance();

		serverCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));

		serverCalendar.setTimeInMillis(serverTime);

		// Times are compared in seconds since midnight at minute resolution, and both bounds are
		// exclusive: for an 08:00–18:00 window, 12:00 passes but 08:00 does not.
		long startSecondsAbsolute = (hourStart * 60 * 60) + (minuteStart * 60);

		long endSecondsAbsolute = (hourEnd * 60 * 60) + (minuteEnd * 60);

		long currentSecondsAbsolute = (serverCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (serverCalendar.get(Calendar.MINUTE) * 60);

		// An end hour before the start hour means the window crosses midnight. For 22:00–02:00,
		// 23:30 (84600 s) passes the first test and 01:00 (3600 s) passes the second.
		if (hourEnd < hourStart) {
			if ((currentSecondsAbsolute > startSecondsAbsolute) && (currentSecondsAbsolute < 24 * 60 * 60) || (currentSecondsAbsolute < endSecondsAbsolute) && (currentSecondsAbsolute > 0)) {
				return true;
			}
		} else if (currentSecondsAbsolute > startSecondsAbsolute && currentSecondsAbsolute < endSecondsAbsolute) {
			return true;
		}

		return false;
	}

	public boolean isShowTime() {
		return isValidTime() ? true : displayAlways;
	}

}
