package br.com.bravono.wearlib.message;

import com.google.android.gms.wearable.DataMap;

/**
 * All responses to wearable requests must have a standard behaviour to be properly handled, so PHONE APP must extend this
 * class correctly to allow WEARABLE APP know when an error occurred.
 * 
 */
public abstract class BaseResponse implements WearableMessage {

	/** error. no error means success */
	protected String error;
	
    public BaseResponse() {
        // nothing to do
    }

	/**
     * Creates the response based on the original payload given
	 * @param payload message payload
	 */
	public BaseResponse(final byte[] payload) {
        // Runs load() before any subclass field initializers, so a subclass overriding load must
        // not rely on its own fields.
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
		// A payload without the "error" key reads as null, which means success.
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
