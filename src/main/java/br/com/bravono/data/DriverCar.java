package br.com.bravono.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The car of a ride's driver, as the ride and payment replies describe it.
 */
public class DriverCar implements Serializable {

	private static final long serialVersionUID = 1L;

	private String model;
	@SerializedName("license_plate")
	private String licensePlate;
	private String year;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
