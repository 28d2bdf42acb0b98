package br.com.bravono.wearlib.message;

import com.google.android.gms.wearable.DataMap;

/**
 * Response to a taxi request; no error means success.
 * 
 */
public class CallTaxiResponse implements WearableMessage {

	/** error. no error means success */
	private String error;
	
	/**
	 * A new response has a null error and therefore reports success until setError is called.
	 */
	public CallTaxiResponse() {
		super();
	}

	/**
     * Creates the response based on the original payload given
	 * @param payload message payload
	 */
	public CallTaxiResponse(final byte[] payload) {
		load(payload);
	}

	/**
	 * @return is successful
	 */
	public boolean isSuccess() {
		// Only a null error means success. An empty string still counts as a failure.
		return error == null;
	}

	/**
	 * @return the error
	 */
	public String getError() {
		return error;
	}

    /**
     * @param error
     *            the error to set
     */
    public void setError(String error) {
        this.error = error;
    }

	/* (non-Javadoc)
	 * @see br.com.bravono.wearlib.message.WearableMessage#load(byte[])
	 */
	@Override
	public void load(byte[] payload) {
		final DataMap dataMap = DataMap.fromByteArray(payload);
		// A missing "error" key reads as null, meaning success. The wire format is a single
		// "error" entry, the same as BaseResponse.
		error = dataMap.getString("error");
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.bravono.wearlib.message.WearableMessage#toBytes()
	 */
	@Override
	public byte[] toBytes() {
	    final DataMap dataMap = new DataMap();
        dataMap.putString("error", error);
        return dataMap.toByteArray();
	}

}
