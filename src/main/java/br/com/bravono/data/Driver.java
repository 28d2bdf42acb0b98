/*
 * Data holder for an assigned driver and their car, filled by Gson or by hand. The car sits in a
 * private field mapped to the JSON key car and is reached only through its getter and setter.
 */
package br.com.bravono.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Driver implements Serializable {

	private static final long serialVersionUID = -7023769389169305628L;

	public Type type;

	public String name;

	public String phone;

	public String iconUrl;

	public String pin;

	@SerializedName("car")
	private DriverCar driverCar;

	public String photo;

	public String rideId;

	public String geohash;

	public String requestGeohash;

	public double requestLatitude;

	public double requestLongitude;

	public enum Type {
		DRIVER, PARTNER;
	}

	public boolean isCorp;

	public boolean isMessagingCapable;

	public void setDriverCar(DriverCar car) {

		this.driverCar = car;

	}

	public DriverCar getDriverCar() {

		return driverCar;

	}

}
