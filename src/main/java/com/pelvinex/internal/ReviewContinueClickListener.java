/*
 * Handles the review screen's continue or pay button. It logs the click and sends optional
 * app-event and device tracking. It then confirms the checkout intent with the fragment's stored
 * intent id, the selected card and, only when shipping is required, the selected shipping address.
 * Last, it classifies the click for analytics by comparing the button text with the
 * IntegrationSdkType labels.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.LogEvents;

final class ReviewContinueClickListener implements View.OnClickListener {

	private ReviewAndContinueFragment fragment;
	
	ReviewContinueClickListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		CrashReporter.getInstance()
				.reportInfo(
						LogEvents.buildLogParams(new LogEvents.LogBuilder()
								.setEventType(LogEvents.EventType.BUTTON_CLICK)
								.setAction(LogEvents.LogAction.CLICK)
								.setFlow(LogEvents.FlowType.SCREEN)
								.setPayload(fragment.screenType)));

		if (AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
			SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_CONTINUE_CLICKED.getEventName());
			SdkConfigurator.INSTANCE.flush();
		}

		// Device tracking is sent only when a user session exists; the session is converted to a
		// country code for it.
		if (ReviewAndContinueFragment.getUserSession() != null)
			DdmTracker.trackActivity(fragment.activity, DdmTracker.CountryCode
					.getCountryCode(ReviewAndContinueFragment.getUserSession()),
					DdmTracker.PageName.RNC_CONTINUE_CLK.getPageId());

		WalletCard card = fragment.cardCarouselFragment.getSelectedCard();
		WalletAddress address = null;
		// Without a shipping requirement populateCarousels never creates the address carousel, so
		// the address stays null.
		if (fragment.shippingAddressRequired) {
			address = fragment.addressCarouselFragment.getSelectedAddress();
		}
		CheckoutIntentManager.getInstance().confirmIntent(fragment.activity,
				fragment.intentId, card, address, null, false);

		AnalyticsValues.IntegrationSdkType event;
		// The button text comes from updateActionButtons and the review action; the comparison
		// ignores case and falls back to CONTINUE when neither label matches.
		if (fragment.continueButton.getText().toString().equalsIgnoreCase(AnalyticsValues.IntegrationSdkType.ADD_CARD_TO_MERCHANT.getLabel())) {
			event = AnalyticsValues.IntegrationSdkType.ADD_CARD_TO_MERCHANT;
		} else if (fragment.continueButton.getText().toString().equalsIgnoreCase(AnalyticsValues.IntegrationSdkType.PAY.getLabel())) {
			event = AnalyticsValues.IntegrationSdkType.PAY;
		} else {
			event = AnalyticsValues.IntegrationSdkType.CONTINUE;
		}

		AnalyticsTracker.getInstance().setDimension(
				AnalyticsKey.CARD_PRODUCT_TYPE, card.getCardProduct()
						.getValue().toString());
		AnalyticsTracker.getInstance().trackButtonClick(event);
	}

}
