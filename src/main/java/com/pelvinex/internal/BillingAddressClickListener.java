/*
 * Handles taps on the review screen's billing-address area by sending the user to card editing or
 * card adding. In fingerprint OAuth login it stores the carousel's selected card in the session
 * and opens the challenge screen tagged EDIT_CARD. Otherwise it transitions the flow machine to
 * edit that card, or to add a payment when no card is selected.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

final class BillingAddressClickListener implements
		View.OnClickListener {

	private ReviewAndContinueFragment fragment;
	
	BillingAddressClickListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		WalletCard selectedCard = fragment.cardCarouselFragment
				.getSelectedCard();
		if (fragment.checkoutState.getLoginMode() == SessionManager.LoginMode.OAUTH_LOGIN_WITH_FP) {
			SessionManager.getInstance().setSelectedCard(selectedCard);
			LoginManager.getInstance().showChallengeFragment(
					new TypeHolder(ReviewState.EDIT_CARD));
		} else {
			if (selectedCard != null) {
				FlowStateMachine.INSTANCE
						.transition(new EditPaymentInstrumentEvent(selectedCard.getId()));
			} else {
				FlowStateMachine.INSTANCE
						.transition(new AddPaymentEvent(false));
			}
		}
	}

}
