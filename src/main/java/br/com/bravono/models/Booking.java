/*
 * Holds one booked ride as read through Gson field names, and turns its raw date string into a
 * Date lazily. parseDate parses the string once as UTC and caches the result, and both
 * isStartingSoon and formatDate read from that cache. A string that fails to parse is reported and
 * leaves the cache null, so both callers treat the booking as having no date, and the next call
 * tries again.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import br.com.bravono.utils.core.DateFormats;
import br.com.bravono.utils.core.CrashReporter;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Booking implements Serializable {

	@SerializedName("ride_booked_id")
	public String bookingId;

	@SerializedName("booked_date")
	public String date;

	@SerializedName("booked_passengers")
	public int passengerCount;

	@SerializedName("departure")
	public BookingAddress pickup;

	@SerializedName("arrival")
	public BookingAddress destination;

	/**
	 * Cache filled by parseDate; transient, so it is not serialized and is rebuilt after
	 * deserialization.
	 */
	private transient Date parsedDate;

	/**
	 * True only for a date still ahead and less than an hour away, e.g. 40 minutes ahead gives
	 * 2,400,000 ms < 3,600,000 ms; past or unparseable dates give false.
	 */
	public boolean isStartingSoon() {
		Date now = new Date();
		Date date = parseDate();

		if (date == null || date.before(now)) {
			return false;
		}
		long hour = TimeUnit.HOURS.toMillis(1);
		return date.getTime() - now.getTime() < hour;
	}

	public String formatDate() {
		Date date = parseDate();
		// Returns null rather than a string when the date cannot be parsed.
		return (date != null) ? DateFormats.LOCALIZED_DATE_TIME_FORMAT.format(date) : null;
	}

	private Date parseDate() {
		if (parsedDate == null) {
			try {
				// Cloned so that setting the time zone here never changes the shared DATE_TIME_FORMAT
				// instance.
				DateFormat format = (DateFormat) DateFormats.DATE_TIME_FORMAT.clone();
				// The stored string is read as UTC, so the Date is the same instant whatever the
				// device time zone.
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				parsedDate = format.parse(date);
			} catch (ParseException e) {
				// On failure parsedDate stays null, so every later call parses and reports again.
				CrashReporter.report(e).addData("date", date).send();
			}
		}
		return parsedDate;
	}

	public static class BookingAddress implements Serializable {
		@SerializedName("address")
		public String address;

		@SerializedName("location")
		public Double[] location;
	}
}
