package br.com.bravono.wearlib.message;

/**
 * Adds nothing to BaseResponse. A null error means the phone accepted the call request.
 */
public class CallTaxiDriverResponse extends BaseResponse {

    public CallTaxiDriverResponse() {
        super();
    }

	/**
     * Creates the response based on the original payload given
	 * @param payload message payload
	 */
	public CallTaxiDriverResponse(final byte[] payload) {
		super(payload);
	}

}
