/*
 * Position of one taxi, with its driver, timestamps and distance. Setting the geohash decodes it
 * at once into latitude and longitude. Writing those fields directly does not update the stored
 * geohash, so the two can differ.
 */
package br.com.bravono.data;

import br.com.bravono.util.Geohash;

import java.io.Serializable;

public class TaxiPosition implements Serializable {
	private static final long serialVersionUID = 2833308319664281054L;
	
	public double latitude;
	public double longitude;
	public Driver driver;
	public long updatedAt;
	public double distance;
	public long serverTime;
	public boolean isArrived;
	
	private String geohash;
	
	public TaxiPosition() {
	}
	
	public void setGeohash(String newGeohash) {
		geohash = newGeohash;
		updateCoordinates();
	}
	
	public String getGeohash() {
		return geohash;
	}
	
	private void updateCoordinates() {
		Geohash geohash = Geohash.getInstance();
		double[] geohashDecode = geohash.decode(this.geohash);
		
		this.latitude = geohashDecode[0];
		this.longitude = geohashDecode[1];
	}
}
