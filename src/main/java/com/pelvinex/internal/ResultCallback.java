package com.pelvinex.internal;

/**
 * Delivers a card together with the card type the user chose for it.
 */
public interface ResultCallback {
	public void onResult(final com.pelvinex.checkout.model.walletservices.external.common.WalletCard card, final com.pelvinex.checkout.model.walletservices.external.common.CardType cardType);
}
