package com.pelvinex.internal;

/**
 * Delivers a card together with the service response for that call.
 */
public interface ResultCallback2 {
	public void onResult(final com.pelvinex.checkout.model.walletservices.external.common.Card card, final com.pelvinex.checkout.model.walletservices.external.common.ServiceResponse response);
}
