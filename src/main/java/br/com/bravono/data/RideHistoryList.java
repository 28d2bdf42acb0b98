/*
 * Wrapper that Gson fills from a JSON object, binding its "rides_history" array to a list of
 * RideHistory; the list stays null when that key is absent.
 */
package br.com.bravono.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RideHistoryList implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@SerializedName("rides_history")
	private List<RideHistory> rideHistories;

	public List<RideHistory> getRideHistories() {
		return rideHistories;
	}

	public void setRideHistories(List<RideHistory> rideHistories) {
		this.rideHistories = rideHistories;
	}
	
}
