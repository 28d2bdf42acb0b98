/*
 * Wraps the array of bookings found under the "bookings" key.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bookings implements Serializable {

	@SerializedName("bookings")
	public Booking[] entries;
}
