/*
 * Shows the checkout review screen: a merchant header, a card carousel, either a shipping-address
 * carousel or the selected card's billing address, and the continue button. onCreateView builds
 * the header and installs the listeners, and onStart may offer fingerprint sign-in. onResume fills
 * the carousels, replays any pending action recorded in the session's review state, then resets
 * that state to NONE. From onCreate to onDestroy the fragment is subscribed to the default
 * EventBus, where it refreshes after deletions and updates and offers retries when deletes fail.
 * The continue button is enabled only while contentReady and cookieConsentGiven are both true; the
 * package-private fields are read by the listener classes.
 */
package com.pelvinex.internal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.CardCategory;
import com.pelvinex.checkout.model.walletservices.external.common.CardMetadata;
import com.pelvinex.checkout.model.walletservices.external.common.CardType;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DialogFactory;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.TextFitter;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ReviewAndContinueFragment extends CheckoutFragment implements
		ResultCallback, LoadingListener{
	static final String TAG = ReviewAndContinueFragment.class.getSimpleName();
	public static final String CANONICAL_NAME = ReviewAndContinueFragment.class
			.getCanonicalName();
	private TextView confirmationText;
	private View amountContainer;
	private ImageView merchantLogo;
	private TextView merchantNameText;
	private TextView payWithText;
	private TextView shipToText;
	/**
	 * Set by onCreateView when an enrollment is pending on an unlinked account; onResume sends the
	 * enrollment tracking once and then clears it.
	 */
	private boolean enrollmentPending;
	private boolean passwordChangePending;
	private RelativeLayout confirmNotificationLayout;
	private View billingAddressContainer;

	/**
	 * Both must be true for the continue button to be enabled; setLoading writes contentReady and
	 * setErrorShown writes cookieConsentGiven.
	 */
	private boolean cookieConsentGiven = true, contentReady = true;
	/**
	 * Session singleton, assigned in onCreateView and again in populateCarousels;
	 * BillingAddressClickListener reads its login mode.
	 */
	SessionManager checkoutState;
	CardCarouselFragment cardCarouselFragment;
	AddressCarouselFragment addressCarouselFragment;
	Button continueButton;
	VisaActivity activity;
	String intentId;
	/**
	 * Prompt shown by onStart; onStop dismisses it and drops the reference so it does not stay up
	 * after the screen is stopped.
	 */
	private AlertDialog fingerprintDialog = null;

	/**
	 * Read from the purchase info in onCreateView. It chooses between the address carousel and the
	 * billing panel, and decides whether card changes rebind the billing address.
	 */
	boolean shippingAddressRequired = false;

	public static ReviewAndContinueFragment newInstance() {
		return new ReviewAndContinueFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = VisaActivity.getInstance();

		// Guarded because greenrobot EventBus throws when a subscriber that is already registered
		// is registered again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			
		}
		setHasOptionsMenu(true);
		screenType = ScreenName.REVIEW;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vco_fragment_review_and_continue,
				null);
		confirmNotificationLayout = (RelativeLayout) rootView
				.findViewById(R.id.com_pelvinex_checkout_rl_confirm_notification);
		confirmationText = (TextView) rootView
				.findViewById(R.id.com_pelvinex_checkout_tv_confirmation);
		continueButton = (Button) rootView
				.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue);
		merchantLogo = (ImageView) rootView
				.findViewById(R.id.com_pelvinex_checkout_iv_rc_merchantlogo);
		merchantNameText = (TextView) rootView
				.findViewById(R.id.com_pelvinex_checkout_tv_merchant_name);
		payWithText = (TextView) rootView
				.findViewById(R.id.com_pelvinex_checkout_tv_pay_with);
		shipToText = (TextView) rootView
				.findViewById(R.id.com_pelvinex_checkout_tv_ship_to);
		amountContainer = rootView
				.findViewById(R.id.com_pelvinex_checkout_llAmountContainer);
		billingAddressContainer = rootView
				.findViewById(R.id.com_pelvinex_checkout_rl_billing_address);

		boolean showLogo = false, showMerchantName = false, showMerchantId = true;

		shippingAddressRequired = AuthSession.getInstance().getPurchaseInfo()
				.isShippingAddressRequired();
		String merchantId = getMerchantId();
		final Profile profile = AuthSession.getInstance().getProfile();
		// A null display name becomes an empty string, and a non-null one is trimmed before the
		// emptiness check below.
		String profileName = profile.getDisplayName() != null ? profile
				.getDisplayName().trim() : "";

		final boolean hasProfileName = !DensityUtils.isEmpty(profileName);
		final boolean hasMerchantId = !DensityUtils.isEmpty(merchantId);

		// With a logo, the id fallback is dropped and the profile name is added if present.
		// Without a logo, the profile name wins over the merchant id. Example: no logo, a blank
		// name and merchant id M1 show the template text with M1 in bold.
		if (profile.getLogoResourceId() != 0) {
			merchantLogo.setImageResource(profile.getLogoResourceId());
			showLogo = true;
			showMerchantId = false;
			if (hasProfileName) {
				showMerchantName = true;
				merchantNameText.setText(buildMerchantNameSpan(profileName));
				TextFitter.autoSizeText(activity, merchantNameText);
			}
		} else {
			if (hasProfileName) {
				showMerchantName = true;
				merchantNameText.setText(buildMerchantNameSpan(profileName));
				TextFitter.autoSizeText(activity, merchantNameText);
				showMerchantId = false;
			} else if (hasMerchantId) {
				showMerchantName = true;
				merchantNameText.setText(buildMerchantNameSpan(merchantId));
				TextFitter.autoSizeText(activity, merchantNameText);
				showMerchantId = false;
			}
		}
		if (showLogo) {
			merchantLogo.setVisibility(View.VISIBLE);
		} else {
			merchantLogo.setVisibility(View.GONE);
		}
		if (showMerchantName) {
			merchantNameText.setVisibility(View.VISIBLE);
		} else {
			merchantNameText.setVisibility(View.GONE);
		}
		// Neither a logo nor a name can be shown: hide the name and keep the
		// logo's space.
		if (showMerchantId) {
			merchantNameText.setVisibility(View.GONE);
			merchantLogo.setVisibility(View.INVISIBLE);
		}

		// A non-empty review message replaces whatever header text was chosen above and forces the
		// text visible, even when neither a name nor an id was available.
		if (!TextUtils.isEmpty(AuthSession.getInstance().getPurchaseInfo()
				.getReviewMessage())) {
			merchantNameText.setText(AuthSession.getInstance().getPurchaseInfo()
					.getReviewMessage());
			merchantNameText.setVisibility(View.VISIBLE);
		}

		bindLinkViews(rootView);
		VisaActivity.getInstance().showOrHideKeyboard(rootView, false);

		this.checkoutState = SessionManager.getInstance();

		continueButton.setOnClickListener(new ReviewContinueClickListener(this));

		billingAddressContainer.setOnClickListener(new BillingAddressClickListener(this));

		// A pending enrollment on an unlinked account shows the sign-up banner and marks
		// enrollmentPending. Otherwise a recorded password change shows its success banner and
		// clears the flag in the session, so the banner appears once.
		if (SessionManager.getInstance().getEnrollment() != null
				&& SessionManager.getInstance().getEnrollment().isPending()
				&& !checkoutState.isAccountLinked()) {
			this.enrollmentPending = true;
			this.passwordChangePending = false;
			
			AnimationHelper.playSlideAnimation(
					getActivity(),
					R.anim.com_pelvinex_checkout_slide_in_to_out,
					confirmNotificationLayout,
					confirmationText,
					getActivity().getResources().getString(
							R.string.vco_common_label_signUpConfirmation));
			
		} else if (checkoutState.hasPasswordChange()) {
			this.passwordChangePending = false;
			
			AnimationHelper.playSlideAnimation(
					getActivity(),
					R.anim.com_pelvinex_checkout_slide_in_to_out,
					confirmNotificationLayout,
					confirmationText,
					getActivity().getResources().getString(
							R.string.vco_rnc_alertMessage_passwordChangeSuccess));
			checkoutState.setPasswordChanged(false);
		}
		// Clears the session's last message and its key-value pair once this screen has been
		// built.
		checkoutState.setLastMessage("");
		super.onCreateView(inflater, container, savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen();
		KeyValuePair keyValuePair = null;
		SessionManager.getInstance().setKeyValue(keyValuePair);
		
		
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (fingerprintDialog != null) {
			fingerprintDialog.dismiss();
			fingerprintDialog = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Walks the session's checkout details down to the merchant id. Any exception along the chain,
	 * such as a null link, yields null, which the header treats as having no id.
	 */
	private static String getMerchantId() {
		String merchantId = null;
		try {
			merchantId = SessionManager.getInstance().getAddressState().getCheckoutDetails().getMerchantConfig().getMerchantDetails().getMerchantId();
		} catch(Exception e) {
		}
		return merchantId;
	}

	/**
	 * Picks the template by review action ("Add Card to Merchant", "Pay" or any other), inserts
	 * the name and bolds its first occurrence found by indexOf. The review action must not be
	 * null, because equals is called on it.
	 */
	private SpannableString buildMerchantNameSpan(String merchantName) {
		String template;
		if (AuthSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Add Card to Merchant")) {
			template = getString(R.string.vco_rnc_label_merchantNameAddCard, merchantName);
		} else if (AuthSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Pay")) {
			template = getString(R.string.vco_rnc_hint_digitalCheckout, merchantName);
		} else {
			template = getString(R.string.vco_rnc_label_merchantName, merchantName);
		}

		SpannableString span = new SpannableString(template);
		int start = template.indexOf(merchantName);
		int end = start + merchantName.length();
		StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
		span.setSpan(boldStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (Preferences.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
			// Only password logins with a remembered username can be offered fingerprint sign-in.
			if ((SessionManager.getInstance().getLoginMode() == SessionManager.LoginMode.OAUTH_LOGIN_WITH_PASSWORD)
					&& !TextUtils.isEmpty(Preferences.getInstance().getString("vco_rememberedUsername", null))) {
				FingerprintSignInManager.getInstance().isFingerprintAvailable();
				Preferences.getInstance().getBoolean("vco_is_finger_print_enabled", false);
				Preferences.getInstance().getBoolean("vco_user_disable_finger_print", false);
				// Offer fingerprint sign-in to a remembered user who has
				// neither enabled nor declined it yet.
				if (!TextUtils.isEmpty(Preferences.getInstance().getString("vco_rememberedUsername", null))
						&& FingerprintSignInManager.getInstance().isFingerprintAvailable()
						&& !Preferences.getInstance().getBoolean("vco_is_finger_print_enabled", false)
						&& !Preferences.getInstance().getBoolean("vco_user_disable_finger_print", false)) {

					// Declining records the opt-out, and accepting with consent sets the enabled
					// flag; either choice makes the condition above false on later starts.
					DialogInterface.OnClickListener positiveListener = new FingerprintAcceptListener(this);

					DialogInterface.OnClickListener negativeListener = new FingerprintDeclineListener(this);
					fingerprintDialog = DialogFactory.create(
							getActivity(),
							DialogType.ENABLE_TOUCH_ID, positiveListener,
							negativeListener, null);
					fingerprintDialog.show();
				}
			}
		}
	}

	@Override
	public void onResume() {
		screenType = ScreenName.REVIEW;
		super.onResume();
		// Enrollment tracking runs at most once, because the flag is cleared at the end of this
		// block; the country code is looked up only when the user info has a country.
		if (this.enrollmentPending && !checkoutState.isAccountLinked()) {
			if (AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
				SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_ENROLL_COMPLETE.getEventName());
				SdkConfigurator.INSTANCE.flush();
			}

			Country country = null;
			if (SessionManager.getInstance()!= null &&
	        	SessionManager.getInstance().getUserInfo()!=null){
				country = SessionManager.getInstance().getUserInfo().getCountry();
			}
			if (country != null)
				DdmTracker
						.trackActivity(
								activity,
								DdmTracker.CountryCode
										.getCountryCode(SessionManager.getInstance().getUserInfo().getCountry()),
								DdmTracker.PageName.ENROLLMENT_SUCCESS
										.getPageId());
			this.enrollmentPending = false;
		}
		if (AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
			SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_REVIEW_AND_CONTINUE.getEventName());
			SdkConfigurator.INSTANCE.flush();
		}

		// Rebuilds the carousels on every resume from the current session data.
		populateCarousels();
		getActivity().setTitle(
				shippingAddressRequired ? getString(R.string.vco_rnc_accessibility_title) : getString(R.string.vco_rnc_accessibility_titleDigitalFlow));
		getActivity().getWindow().getDecorView()
				.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		continueButton.requestFocus();

		// Resume the action pending from the review state.
		if (SessionManager.getInstance().getLoginMode() != SessionManager.LoginMode.OAUTH_LOGIN_WITH_FP) {
			// Replays the action stored in the review state. Example: ADD_CARD with an empty card
			// list sets noInstruments and sends AddPaymentEvent(true); a non-empty or null list
			// sends it with false.
			switch (SessionManager.getInstance().getReviewState()) {
			case EDIT_CARD:
				FlowStateMachine.INSTANCE.transition(new EditPaymentInstrumentEvent(SessionManager.getInstance()
						.getSelectedCard().getId()));
				
				break;
			case ADD_CARD:
				if (checkoutState.getAddressState().getCards() != null
						&& checkoutState.getAddressState().getCards().size() == 0) {
					checkoutState.setNoInstruments(true);
					FlowStateMachine.INSTANCE.transition(new AddPaymentEvent(true));
				} else {
					checkoutState.setNoInstruments(false);
					FlowStateMachine.INSTANCE.transition(new AddPaymentEvent(false));
				}
				break;
				
			case DELETE_CARD:
				EventBus.getDefault().post(
						new DeleteCardEvent(SessionManager.getInstance()
								.getSelectedCard()));
				break;
				
			case EDIT_ADDRESS:
				FlowStateMachine.INSTANCE.transition(new EditAddressEvent(SessionManager.getInstance().getSelectedAddress()));
				break;
			case ADD_ADDRESS:
				if (checkoutState.getAddressState().getCards() != null
						&& checkoutState.getAddressState().getCards().size() == 0) {
					checkoutState.setNoInstruments(true);
				} else {
					checkoutState.setNoInstruments(false);
				}
				FlowStateMachine.INSTANCE.transition(new ShippingAddressEvent());
				break;
			case DELETE_ADDRESS:
				EventBus.getDefault().post(
						new DeleteAddressEvent(SessionManager.getInstance().getSelectedAddress(), activity));
				break;
			case UPDATE_CARD:
				// The selected card is marked as being edited before the update is sent with its
				// token id.
				SessionManager.getInstance().setEditingCard(true,
						SessionManager.getInstance().getSelectedCard());
				PaymentInstrumentManager.getInstance().updatePaymentInstrument(
						SessionManager.getInstance().getSelectedCard(),
						SessionManager.getInstance().getSelectedCard().getTokenId());
				break;
			default:
				break;
			}
		}
		// Reset on every resume, fingerprint login included, so a stored action is replayed at
		// most once.
		SessionManager.getInstance().setReviewState(ReviewState.NONE);
	}

	private void populateCarousels() {
		checkoutState = SessionManager.getInstance();

		AddressListHolder state = this.checkoutState.getAddressState();
		// Nothing is built when the session has no address state.
		if (state != null) {
			// The intent id is kept for the continue click, which passes it to confirmIntent.
			intentId = state.getCheckoutDetails().getIntentId();
			cardCarouselFragment = CardCarouselFragment.newInstance(this);
			// added now, so the billing address shown below is its selected card's
			getChildFragmentManager()
					.beginTransaction()
					.add(R.id.com_pelvinex_checkout_vp_card_carousel_container,
							cardCarouselFragment).commitNow();

			updateActionButtons();

			// When shipping is required, the billing panel is hidden and the address carousel is
			// added with a normal commit. Otherwise the address container is hidden and the
			// billing panel is bound from the card carousel added above.
			if (shippingAddressRequired) {
				billingAddressContainer.setVisibility(View.GONE);

				addressCarouselFragment = AddressCarouselFragment
						.newInstance(false, this);
				getChildFragmentManager()
						.beginTransaction()
						.add(R.id.com_pelvinex_checkout_vp_address_carousel_container,
								addressCarouselFragment).commit();
			} else {
				rootView.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container)
						.setVisibility(View.GONE);
				billingAddressContainer.setVisibility(View.VISIBLE);
				
				payWithText.setText(R.string.vco_rnc_label_cardDetails);
				shipToText.setText(R.string.vco_pi_label_ba);
				
				selectAddressCarouselItem();
			}


			// Replaces the card-details label set just above for the add-card action.
			if (AuthSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Add Card to Merchant")) {
				payWithText.setText(R.string.vco_rnc_label_selectCard);
			}

			// Runs on each repopulation, including after deletions, so a linked account sees the
			// add-card alert each time.
			if (SessionManager.getInstance().isAccountLinked()) {
				showAddCardAlert();
			}
		}
	}

	/**
	 * Only the Pay action shows the amount and the Pay label. Continue and Add Card to Merchant
	 * relabel the button afterwards, and any other action keeps the layout's label.
	 */
	private void updateActionButtons() {
		if ("Pay".equals(AuthSession.getInstance().getPurchaseInfo().getUserReviewAction())) {
			TextView amountLabel = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvAmountCurrency);
			amountLabel.setText(getString(R.string.vco_rnc_label_total));

			String currency = AuthSession.getInstance().getPurchaseInfo().getCurrency();
			BigDecimal totalAmount = AuthSession.getInstance().getPurchaseInfo().getTotal();
			String formattedAmount;
			// A null currency shows an empty amount rather than reaching Currency.getInstance.
			// Otherwise the total is formatted in the default locale, e.g. 12.5 in USD under en-US
			// gives $12.50.
			if (currency == null) {
				formattedAmount = "";
			} else {
				NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
				format.setCurrency(Currency.getInstance(currency));
				formattedAmount = format.format(totalAmount);
			}
			TextView amountText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvAmountValue);
			amountText.setText(formattedAmount);

			amountContainer.setVisibility(View.VISIBLE);
			continueButton.setText(getString(R.string.vco_common_btn_pay));

		} else {
			amountContainer.setVisibility(View.GONE);
		}

		if ("Continue".equals(AuthSession.getInstance().getPurchaseInfo().getUserReviewAction()))
			continueButton.setText(getString(R.string.vco_addAddress_btn_continue));
		else if ("Add Card to Merchant".equals(AuthSession.getInstance().getPurchaseInfo().getUserReviewAction()))
			continueButton.setText(getString(R.string.vco_common_btn_addCardToMerchant));
	}

	/**
	 * Uses the carousel's selected card, or the session's default card when none is selected, and
	 * binds its billing address with the card's index in the session's card list; the
	 * not-available toggles write to that index. If the card is not in the list, nothing is bound.
	 * If there is no address, the panel is cleared with index 0.
	 */
	private void selectAddressCarouselItem(){
		WalletCard selectedCard = cardCarouselFragment.getSelectedCard();
		WalletAddress address = null;
		if (selectedCard != null) {
			address = selectedCard.getBillingAddress();
		} else {
			selectedCard = SessionManager.getInstance().getDefaultCard();
			if (selectedCard != null) {
				address = selectedCard.getBillingAddress();
			}
		}
		if (address != null) {
			List<WalletCard> items = SessionManager.getInstance().getAddressState().getCards();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getId().equals(selectedCard.getId())) {
					bindAddressCarousel(address, i);
					break;
				}
			}
		} else {
			bindAddressCarousel(address, 0);
		}

	}
	
	/**
	 * Accepting clears the back stack, sets the no-cards message and goes to add a payment;
	 * declining resets auth state and cancels the purchase.
	 */
	private void showAddCardAlert() {
		
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

        	@Override
            public  void onClick(DialogInterface dialogInterface, int which) {
        		VisaActivity.getInstance().clearBackStack();
        		SessionManager.getInstance().setLastMessage(VisaActivity.getInstance().getString(R.string.vco_common_error_noCardsOnFile));
        		AddPaymentEvent request = new AddPaymentEvent(false);
        		FlowStateMachine.INSTANCE.transition(request);
        		
        	}
        };

		
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

        	@Override
            public  void onClick(DialogInterface dialogInterface, int which) {
        		
        		LoginManager.getInstance();
        		LoginManager.resetAuthState();
        		getVisaActivity().purchaseCancelled();
        		
        	}
        };

		VisaActivity.getInstance().showAlertDialog(
				activity,
				DialogType.ADD_A_CARD, positiveListener,
				negativeListener);
	}


	/**
	 * Fills the billing panel from DensityUtils.getAddressLines. The first two lines are always
	 * set, and lines three to five show only when present, so a four-line address hides the
	 * city/state/zip view; the country view stays hidden. It then shows a warning when the address
	 * cannot be shipped to or billed, and wires the toggles that switch panels and store the
	 * not-available flag on the card at position.
	 */
	private void bindAddressCarousel(final WalletAddress address, final int position) {

		TextView nameText = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_name);
		TextView line1 = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line1);
		TextView line2 = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line2);
		TextView line3 = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line3);
		TextView cityStateZip = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_citystatezip);
		TextView country = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_country);
		TextView notAcceptedText = (TextView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_tv_not_accepted);

        ImageView closeTextView = (ImageView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_iv_close);
        ImageView openTextView = (ImageView) billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_iv_open);

		// With no address only the text views are hidden; the warning panels keep whatever
		// visibility they already had.
		if (address == null) {
			nameText.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			cityStateZip.setVisibility(View.GONE);
			country.setVisibility(View.GONE);
		} else {
			List<String> lines = DensityUtils.getAddressLines(address);
			// getAddressLines must return at least two lines, since indexes 0 and 1 are read
			// unconditionally.
			nameText.setText(lines.get(0));
			line1.setText(lines.get(1));
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			cityStateZip.setVisibility(View.GONE);
			country.setVisibility(View.GONE);
			
			if (lines.size() >= 3) {
				line2.setText(lines.get(2));
                line2.setVisibility(View.VISIBLE);
			}
			if (lines.size() >= 4) {
				line3.setText(lines.get(3));
                line3.setVisibility(View.VISIBLE);
			}
			if (lines.size() >= 5) {
				cityStateZip.setText(lines.get(4));
                cityStateZip.setVisibility(View.VISIBLE);
			}
			
			String message = "";
            if (address != null) {
            	// The not-shippable and not-billable cases use the same message, filled with the
            	// country name looked up from the address's country code.
            	if (!address.isShippable()) {
            		message = activity.getString(R.string.com_pelvinex_checkout_rc_tv_merchant_ship_msg, Country.fromCode(address.getCountryCode()).toString());
            	} else if (!address.isBillable()) {
            		message = activity.getString(R.string.com_pelvinex_checkout_rc_tv_merchant_ship_msg, Country.fromCode(address.getCountryCode()).toString());
            	}
            }

            if (!TextUtils.isEmpty(message)) {
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);

            	notAcceptedText.setText(message);
            } else {
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);

            	notAcceptedText.setText(message);
            }

            closeTextView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
            	  // Disabled to stop repeated taps during the slide; it is enabled again only when
            	  // the open toggle's animation finishes.
            	  v.setEnabled(false);
            	  animateToNotAvailable(billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted),
            			  billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available), true);
            	  // position indexes the session's card list, so that list must still match the
            	  // one the panel was bound from.
            	  SessionManager.getInstance().getAddressState().getCards().get(position).getBillingAddress().setNotAvailable(true);
              }
            });

            openTextView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
            	  v.setEnabled(false);
            	  animateToCardAccepted(billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted),
            			  billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available), false);
            	  SessionManager.getInstance().getAddressState().getCards().get(position).getBillingAddress().setNotAvailable(false);
              }
            });
            
            
            
            // Restores the not-available panel for a card that was already dismissed when the
            // panel is rebound.
            if (SessionManager.getInstance().getAddressState().getCards().get(position).getBillingAddress().isNotAvailable()) {
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
            	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
            }
		}
	}
	

	   /*
     * Slides the visible panel out, then swaps the panels and slides the
     * other one in.
     */
    public final void animateToNotAvailable(final View cardNotAcceptedView, final View notAvailableView, final boolean isToNotAvailableAnimation) {
        // Slides the panel from its own position down by one full height of itself.
        Animation notify = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        notify.setFillBefore(true);
        // The fills keep the panel at its end position until the listener swaps the visibilities.
        notify.setFillAfter(true);
        notify.setFillEnabled(true);

        // The close direction takes 500 ms on the card-not-accepted panel; the open direction
        // takes 300 ms on the not-available panel.
        if (isToNotAvailableAnimation) {
            notify.setDuration(500);
            billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).startAnimation(notify);
        } else {
            notify.setDuration(300);
            billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).startAnimation(notify);
        }

        notify.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is passed on unchanged: true slides the not-available panel in, false
                // slides the card-not-accepted panel in.
                if (isToNotAvailableAnimation) {
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
                    animateToCardAccepted(cardNotAcceptedView, notAvailableView, isToNotAvailableAnimation);
                } else {
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
                    animateToCardAccepted(cardNotAcceptedView, notAvailableView, false);
                }
            }
        });
    }

    /*
     * Slides the newly shown panel in and re-enables its toggle.
     */
    public final void animateToCardAccepted(final View cardNotAcceptedView, final View notAvailableView, final boolean isToNotAvailableAnimation) {

        // Starts two heights of the view below its place and slides up into it.
        Animation notify = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f);
        notify.setFillBefore(true);
        notify.setFillAfter(true);
        notify.setFillEnabled(true);

        if (isToNotAvailableAnimation) {
            notify.setDuration(300);
            billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).startAnimation(notify);
        } else {
            notify.setDuration(500);
            billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).startAnimation(notify);
        }

        notify.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Enables the toggle on the panel now shown, which undoes the disable done in the
                // click handlers.
                if (isToNotAvailableAnimation) {
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
                    billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_iv_open).setEnabled(true);
                } else {
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
                	billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
                    billingAddressContainer.findViewById(R.id.com_pelvinex_checkout_iv_close).setEnabled(true);
                }
                // Removing the animations drops the filled-after offsets so both panels sit at
                // their laid-out positions.
                cardNotAcceptedView.clearAnimation();
                notAvailableView.clearAnimation();
            }
        });
    }



	@Override
	public final String getScreenTag() {
		return CANONICAL_NAME;
	}

	@Override
	public final void onBackRequested() {
		// Authenticated users get the exit confirmation; otherwise only the abandonment is
		// tracked.
		if (AuthSession.getInstance().isAuthenticated()) {
			VisaActivity.getInstance().confirmExit(screenType);
		} else {
			CheckoutIntentManager.getInstance().trackAbandonment();
		}
	}

	/**
	 * Ignored while the fragment is not visible, so a background instance neither rebuilds its
	 * carousels nor shows a toast.
	 */
	public void onEventMainThread(AddressDeletedEvent event) {
		if (!isVisible()) {
			return;
		}
		Toast.makeText(activity,
						getString(R.string.vco_address_alert_deleteSuccess),
				Toast.LENGTH_SHORT).show();
		populateCarousels();
		CrashReporter.getInstance().reportInfo(
				LogEvents.buildLogParams(new LogEvents.LogBuilder()
						.setEventType(LogEvents.EventType.SCREEN_LOAD)
						.setAction(LogEvents.LogAction.LOAD)
						.setFlow(LogEvents.FlowType.SCREEN)
						.setPayload(ScreenName.DELETE_ADDRESS_SUCCESSFULL)));
	}

	/**
	 * Shows the retry dialog with no visibility check. Retrying reposts DeleteAddressEvent for the
	 * same address, and cancelling does nothing.
	 */
	public void onEventMainThread(final DeleteAddressErrorEvent event) {
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(
                		new DeleteAddressEvent(event.getAddress(), activity));
            }
        };

		VisaActivity.getInstance().showAlertDialog(
				activity,
				DialogType.RETRY_DELETE_ADDRESS, positiveListener,
				negativeListener);
    }
	
	/**
	 * onResume posts this event for DELETE_CARD; the delete runs only while the fragment is
	 * visible.
	 */
	public void onEventMainThread(DeleteCardEvent event) {
		if (!isVisible()) {
			return;
		}

		PaymentInstrumentManager.getInstance().deletePaymentInstrument(
				activity, event.getCard());
	}
	
	public void onEventMainThread(InstrumentDeletedEvent event) {
		if (!isVisible()) {
			return;
		}
		populateCarousels();
		Toast.makeText(activity,
				getString(R.string.vco_pi_alert_deleteSuccess, event.getCard()
				.getDisplayName()),
						Toast.LENGTH_SHORT).show();
		CrashReporter.getInstance().reportInfo(
				LogEvents.buildLogParams(new LogEvents.LogBuilder()
						.setEventType(LogEvents.EventType.SCREEN_LOAD)
						.setAction(LogEvents.LogAction.LOAD)
						.setFlow(LogEvents.FlowType.SCREEN)
						.setPayload(ScreenName.DELETE_CARD_SUCCESSFULL)));
	}

	/**
	 * Retry calls the delete directly rather than reposting DeleteCardEvent, so it does not depend
	 * on visibility at the moment of the tap.
	 */
	public void onEventMainThread(final InstrumentErrorEvent event) {
		if (!isVisible()) {
			return;
		}

		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				PaymentInstrumentManager.getInstance().deletePaymentInstrument(
						activity, event.getCard());
			}
		};

		VisaActivity.getInstance().showAlertDialog(
				activity,
				DialogType.RETRY_DELETE_PI,
				positiveListener, null);
	}

	/**
	 * Replaces the card's info with metadata of brand ELECTRON and a category taken from cardType;
	 * any other type leaves the category unset. Password login updates the instrument at once.
	 * Other modes store the card and open the challenge tagged UPDATE_CARD, the same state that
	 * onResume's switch handles.
	 */
	@Override
	public final void onResult(WalletCard card, CardType cardType) {
		CardMetadata metadata = new CardMetadata();
		metadata.setBrand(CardBrand.ELECTRON.toString());
		if (cardType == CardType.DEBIT) {
			metadata.setCategory(CardCategory.DEBIT);
		} else if (cardType == CardType.CREDIT) {
			metadata.setCategory(CardCategory.CREDIT);
		}
		card.clearCardInfo();
		card.setCardMetadata(metadata);
		if (SessionManager.getInstance().getLoginMode() == SessionManager.LoginMode.OAUTH_LOGIN_WITH_PASSWORD) {
			PaymentInstrumentManager.getInstance().updatePaymentInstrument(card, card.getTokenId());
		} else {
			SessionManager.getInstance().setSelectedCard(card);
			LoginManager.getInstance().showChallengeFragment(new TypeHolder(ReviewState.UPDATE_CARD));
		}
	}

	/**
	 * Marks content ready and refreshes the carousel; without shipping, the billing panel is
	 * rebound to the card selected now.
	 */
	public void onEvent(InstrumentUpdatedEvent event) {	
		cardCarouselFragment.clearSelection();
		contentReady = true;
		updateContinueButtonState();
		if (!shippingAddressRequired) {
			selectAddressCarouselItem();
		}
		cardCarouselFragment.refresh();
	}


	/**
	 * The flag is stored directly as contentReady, so setLoading(false) disables the continue
	 * button.
	 */
	@Override
	public final void setLoading(boolean loading) {
		this.contentReady = loading;
		updateContinueButtonState();
		if (!shippingAddressRequired) {
			selectAddressCarouselItem();
		}
	}

	@Override
	public final void setErrorShown(boolean error) {
		this.cookieConsentGiven = error;
		updateContinueButtonState();
	}

	/**
	 * Without shipping, cookieConsentGiven is forced true and only contentReady matters; for
	 * example, setErrorShown(false) disables the button only when shipping is required.
	 */
	private void updateContinueButtonState() {
		if (!shippingAddressRequired){
			this.cookieConsentGiven = true;
		}
		boolean contentIsReady = contentReady && cookieConsentGiven;
		continueButton.setEnabled(contentIsReady);
	}

	/**
	 * Clears and redraws the card carousel; unlike InstrumentUpdatedEvent, it leaves the button
	 * state and the billing panel unchanged.
	 */
	public void onEvent(ReviewRefreshEvent event) {
		cardCarouselFragment.clearSelection();
		cardCarouselFragment.refresh();
	}
}
