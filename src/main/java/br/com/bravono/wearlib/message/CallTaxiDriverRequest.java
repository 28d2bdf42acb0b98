/*
 * Carries a driver phone number as a wearable message, serialised as a DataMap with a single
 * "driverPhone" key.
 */
package br.com.bravono.wearlib.message;

import com.google.android.gms.wearable.DataMap;

public class CallTaxiDriverRequest implements WearableMessage {

	private String driverPhone;
	
	/**
	 * @param driverPhone the driver phone
	 */
	public CallTaxiDriverRequest(String driverPhone) {
		// Only this constructor rejects null; an instance built from a payload without the key
		// holds a null phone.
		if(driverPhone == null) {
			throw new IllegalArgumentException("No phone given");
		}
		this.driverPhone = driverPhone;
	}
	
	/**
	 * @param payload message payload
	 */
	public CallTaxiDriverRequest(byte[] payload) {
		load(payload);
	}
	
	/**
	 * @return the driver phone
	 */
	public String getDriverPhone() {
		return driverPhone;
	}
	
	@Override
	public void load(byte[] payload) {
		DataMap dataMap = DataMap.fromByteArray(payload);
		// Replaces any current value with whatever the payload holds.
		driverPhone = dataMap.getString("driverPhone");
	}

	@Override
	public byte[] toBytes() {
		DataMap dataMap = new DataMap();
		dataMap.putString("driverPhone", driverPhone);
		return dataMap.toByteArray();
	}
	
}
