/*
 * Polls the server for the current customer's pending payment and lets the user pay it, reject it,
 * or add or remove a voucher before paying. onResume starts a check loop on mPaymentCheckHandler
 * that repeats every 5 s until a payment with an id arrives. The payment's cards go into the
 * spinner, and setupContentArea and updatePaymentFields render its values. A pay tap sends the
 * request through mPaymentPayHandler, which keeps re-checking status until it gets a final answer,
 * then shows a success or failure state. All three request handlers are stopped in onPause and
 * restarted in onResume, so server callbacks are tied to the visible activity.
 */
package br.com.bravono.ui;

import br.com.bravono.login.LoginActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Payment;
import br.com.bravono.data.Payment.PaymentType;
import br.com.bravono.data.Promotion;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.db.CreditCardRecord.Flag;
import br.com.bravono.request.EasyHttpHandler;
import br.com.bravono.ui.adapter.SimpleCreditCardAdapter;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.Util;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Locale;

public class PaymentPendingActivity extends EasyActionBarActivity {

	/**
	 * Promo-code entry panel. It is opened from the promo action label and hidden by back, by a
	 * successful voucher response, and whenever a valid promotion is rendered.
	 */
	private LinearLayout containerInsertPromoCode;
	private EditText edtPromoCode;

	/**
	 * When true at onResume, the held payment is discarded and reloaded from the server, and the
	 * flag is cleared again.
	 */
	public boolean isUserAddingCreditCard = false;

	/**
	 * Each value selects one branch of setupContentArea. Most branches change only some views, so
	 * what the screen shows depends on the states that came before.
	 */
	public enum ScreenState {
		EMPTY, SHOW_PIN, SHOW_PAYMENT, PROCESSING_PAYMENT, REJECTING_PAYMENT, FINISHED_SUCCESS, FINISHED_FAILED
	}

	private ImageView imgInsertRemoveVoucher;
	private boolean insertVoucher = true;

	private LinearLayout mPayButton;

	private LinearLayout mContinueButton;

	private TextView mPinCorporate;

	/**
	 * Default shared preferences, read and written under the key "pin". A stored pin makes the
	 * empty screen show SHOW_PIN instead, and a successful payment clears it.
	 */
	SharedPreferences spPin;
	SharedPreferences.Editor spPinEdit;

	private LinearLayout mContentArea;

	private RelativeLayout mBoxPaymentMethods;

	private Spinner mCreditCardSpinner;

	private App mApp;

	private ImageView ivRefresh;

	private TextView tvRefresh;

	private LinearLayout llRefresh;

	private Customer mCustomer;

	private SimpleCreditCardAdapter mAdapter;

	private Payment mPayment;

	private Promotion mSelectedPromotion;

	private LinearLayout llBarCancel;

	/**
	 * Set when the promo panel is opened from the label, so the next back press closes the panel
	 * instead of leaving the screen.
	 */
	private boolean showingInsertPromoCode;

	@Override
	public void onBackPressed() {
		// Back first closes an open promo panel. Only a second press reaches the default
		// behaviour.
		if (showingInsertPromoCode) {
			containerInsertPromoCode.setVisibility(View.GONE);
			showingInsertPromoCode = false;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The cancel bar is visible only after a SHOW_PAYMENT render, because refreshActionBar hides
	 * it in every state. So with no payment on screen this listener just closes, and otherwise it
	 * rejects the shown payment.
	 */
	private final View.OnClickListener mBackClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (llBarCancel.getVisibility() == View.GONE) {
				finish();
			} else {
				rejectPayment();
			}
		}
	};

	private final AdapterView.OnItemSelectedListener mCardChangeListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			// Spinner positions map to promotion ids through the adapter. Each selection
			// re-renders the payment with that promotion, or with none.
			checkPromotion(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {

		}
	};

	private final OnClickListener mFinishClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Passes payment, promotion and chosen card to the receipt screen, then finishes so
			// back does not return to a paid payment.
			Intent i = new Intent();

			CreditCardRecord creditCard = (CreditCardRecord) mCreditCardSpinner.getSelectedItem();
			i.putExtra("payment", mPayment);
			i.putExtra("promotion", mSelectedPromotion);
			i.putExtra("creditCard", creditCard);
			i.setClass(PaymentPendingActivity.this, PaymentReceiptActivity.class);

			startActivity(i);
			finish();
		}
	};

	/**
	 * True from the pay tap until a terminal pay response. The card animation's end reads it to
	 * decide whether to show the paying spinner, and onResume reads it to resume status checks.
	 */
	private boolean mIsPaymentPayPending = false;
	/**
	 * True while a reject request is outstanding. onResume then reloads from the server instead of
	 * keeping the held payment.
	 */
	private boolean mIsRejectPending = false;
	/**
	 * Set on a connection error. A later 201 status then ends the pay attempt with an error
	 * instead of polling forever. Example: connection error, check after 5 s, reply 201 with the
	 * flag set, toast and back to SHOW_PAYMENT.
	 */
	private boolean mIsPayConnectionError = false;
	private final OnClickListener mPayClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			final CreditCardRecord creditCard = (CreditCardRecord) mCreditCardSpinner.getSelectedItem();

			// The adapter's ADD_NEW_CREDIT_CARD entry is a sentinel matched by identity. It cannot
			// pay, so the user is asked to add a card.
			if (creditCard == SimpleCreditCardAdapter.ADD_NEW_CREDIT_CARD) {
				Toast.makeText(PaymentPendingActivity.this, R.string.please_add_credit_card, Toast.LENGTH_LONG).show();
			} else {
				// PROCESSING_PAYMENT disables the pay button first, so further taps cannot send a
				// second request while this one runs.
				setupContentArea(ScreenState.PROCESSING_PAYMENT);
				mIsPaymentPayPending = true;

				final ImageView cardContainer = (ImageView) findViewById(R.id.cardAnimation);

				// Corporate payments animate a fixed company card. Other types show the image for
				// the selected card's flag.
				if (mPayment.type != Payment.PaymentType.CORPORATE) {
					cardContainer.setImageResource(creditCard.getDrawableForFlag());
				} else {
					cardContainer.setImageResource(R.drawable.card_bravono);
				}

				cardContainer.setVisibility(View.VISIBLE);

				// A promotion whose easyCode matches "STD01" swaps in a promotion card image for
				// Mastercard or Visa. Any other flag keeps the flag image chosen above.
				if (mSelectedPromotion != null && mPayment != null) {
					if (mSelectedPromotion.id != null) {
						Promotion promotion = mPayment.promotions.get(mSelectedPromotion.id);
						if (promotion != null && "STD01".equalsIgnoreCase(promotion.easyCode)) {
							if (Flag.MASTERCARD.name().equals(creditCard.flag)) {
								cardContainer.setImageResource(R.drawable.card_santander_master);
							} else if (Flag.VISA.name().equals(creditCard.flag)) {
								cardContainer.setImageResource(R.drawable.card_santander_visa);
							}
						}
					}
				}

				// restart() is paired with the stop() in onPause, and it is called before the
				// request goes out.
				mPaymentPayHandler.restart();
				// Cleared on every attempt so an earlier connection error does not turn this
				// attempt's first 201 into a failure.
				mIsPayConnectionError = false;
				if (mPayment.type == PaymentType.CORPORATE) {
					mApp.requestHandler.payCorporatePayment(mCustomer, mPayment, mPaymentPayHandler);
				} else {
					mApp.requestHandler.payPayment(mCustomer, mPayment, mSelectedPromotion, creditCard.cardId, mPaymentPayHandler);
				}

				// The event value is the payment value cast to long, so fractions are dropped:
				// 23.75 is sent as 23.
				EasyTracker.getInstance(PaymentPendingActivity.this).send(MapBuilder.createEvent("Payment", "Pay", mPayment.type.toString().toLowerCase(Locale.getDefault()), (long) mPayment.value).build());

				// Slides the card from its start to the box width minus the image's intrinsic
				// width. Example: a 600 px box and a 200 px drawable give a 400 px move over 1 s.
				int boxPaymentMethod = mBoxPaymentMethods.getWidth();
				int target = boxPaymentMethod - cardContainer.getDrawable().getIntrinsicWidth();
				TranslateAnimation animation = new TranslateAnimation(0, target, 0, 0);
				animation.setDuration(1000);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						cardContainer.setVisibility(View.GONE);
						// If a terminal response already arrived during the 1 s slide, the flag is
						// false. The paying spinner is then skipped so it does not cover the
						// success or failure state.
						if (mIsPaymentPayPending) {
							((RelativeLayout) findViewById(R.id.payingMessage)).setVisibility(View.VISIBLE);

							RelativeLayout failedMessage = (RelativeLayout) findViewById(R.id.failedMessage);
							failedMessage.setVisibility(View.GONE);

							RelativeLayout completeMessage = (RelativeLayout) findViewById(R.id.completeMessage);
							completeMessage.setVisibility(View.GONE);

							ImageView processingIcon = (ImageView) findViewById(R.id.processingIcon);

							Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
							rotateAnim.setFillAfter(true);
							processingIcon.setAnimation(rotateAnim);
						}
					}
				});

				cardContainer.startAnimation(animation);
			}
		}
	};

	private final OnClickListener mReviewClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			rejectPayment();
		}
	};

	private final OnClickListener mBackListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Handles both the initial pay request and the repeated status checks. The check reuses this
	 * handler, so its replies return to the methods below and form a loop.
	 */
	private final EasyHandler<String> mPaymentPayHandler = new EasyHandler<String>() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A delayed CHECK_PAYMENT_PAY message triggers the status query. It is scheduled only
			// from onResponseFailed and onResume.
			if (msg.what == EasyHandler.CHECK_PAYMENT_PAY) {
				Log.d("bravono", "CHECK_PAYMENT_PAY");
				mApp.requestHandler.checkPaymentStatus(mCustomer, mPayment, this);
			}
		};

		@SuppressLint("DefaultLocale")
		@Override
		public void onResponseSuccess(String message) {
			Log.d("bravono", "PAYMENT PAY onResponseSuccess " + message);

			// Removing the stored pin stops later empty screens from falling back to SHOW_PIN for
			// a payment that is already done.
			spPinEdit.putString("pin", null);
			spPinEdit.commit();

			mIsPaymentPayPending = false;

			setupContentArea(ScreenState.FINISHED_SUCCESS);

			EasyTracker easyTracker = EasyTracker.getInstance(PaymentPendingActivity.this);
			if (mPayment != null) {
				// The promotion event is sent only for a promotion that applies to this ride, with
				// the final value truncated to long.
				if (mSelectedPromotion != null && mSelectedPromotion.isValidForRide) {
					easyTracker.send(MapBuilder.createEvent("Payment", "Promotion", mSelectedPromotion.name, (long) mPayment.finalValue).build());
				}

				easyTracker.send(MapBuilder.createEvent("Payment", "Paid", mPayment.type.toString().toLowerCase(), (long) mPayment.value).build());

				// The transaction's affiliation is the current area's payment gateway, or an empty
				// string when there is no current area. Currency is always BRL.
				easyTracker.send(MapBuilder.createTransaction(mPayment.id, mApp.getCurrentArea() == null ? "" : mApp.getCurrentArea().getPaymentGateway(), mPayment.value, 0d, 0d, "BRL").build());

				easyTracker.send(MapBuilder.createItem(mPayment.id, "EPay", mPayment.type.toString().toLowerCase(), "In App Purchase", mPayment.value, 1l, "BRL").build());
			}
		}

		@Override
		public void onResponseFailed(int causeCode, Object cause) {
			Log.d("bravono", "PAYMENT PAY onResponseFailed " + cause);
			switch (causeCode) {

			// 201 keeps polling every 5 s. After a connection error it gives up, shows an error
			// and lets the user tap pay again.
			case 201:
				if (mIsPayConnectionError) {
					mIsPaymentPayPending = false;
					Toast.makeText(PaymentPendingActivity.this, R.string.payment_error_processing, Toast.LENGTH_LONG).show();
					setupContentArea(ScreenState.SHOW_PAYMENT);
				} else {
					sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT_PAY, 5000);
				}
				break;

			// The failure event reads mPayment.value, so it must be sent before mPayment is set to
			// null. With no payment, later SHOW_PAYMENT renders and rejectPayment do nothing.
			case 401:
				mIsPaymentPayPending = false;
				EasyTracker.getInstance(PaymentPendingActivity.this).send(MapBuilder.createEvent("Payment", "Failed", String.valueOf(causeCode), (long) mPayment.value).build());
				mPayment = null;
				setupContentArea(ScreenState.FINISHED_FAILED);
				break;

			case 403:
				// Sends the user to login and closes this screen.
				handleForbidden();
				break;

			case 406:
			case 417:
				// The dialog cannot be cancelled. Its OK button finishes the activity.
				showInvalidPromotionDialog();

				EasyTracker.getInstance(PaymentPendingActivity.this).send(MapBuilder.createEvent("Payment", "Failed", String.valueOf(causeCode), (long) mPayment.value).build());
				break;

			case EasyHttpHandler.CONNECTION_ERROR:
				// Connection errors retry the status check after 5 s and set the flag read by the
				// 201 branch.
				sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT_PAY, 5000);
				mIsPayConnectionError = true;
				break;

			default:
				// Any other code ends the attempt and shows the payment again, so the user can
				// retry.
				mIsPaymentPayPending = false;
				Toast.makeText(PaymentPendingActivity.this, R.string.payment_error_processing, Toast.LENGTH_LONG).show();
				setupContentArea(ScreenState.SHOW_PAYMENT);
				break;
			}

		}
	};

	private final EasyHandler<Integer> mRejectHandler = new EasyHandler<Integer>() {
		@Override
		public void onResponseSuccess(Integer message) {

			Log.d("bravono", "REJECT onResponseSuccess " + message);

			// After a reject the payment is dropped and a check is sent at once for the next
			// pending payment. The refresh button spins until that reply arrives.
			mIsRejectPending = false;
			mPayment = null;
			mPaymentCheckHandler.sendEmptyMessage(EasyHandler.CHECK_PAYMENT);
			animateRefreshButton();
			setupContentArea(ScreenState.EMPTY);
		}

		@Override
		public void onResponseFailed(int causeCode, Object cause) {

			Log.d("bravono", "REJECT onResponseFailed " + cause);

			// On failure the payment is kept, and a check is sent after 100 ms. Its reply
			// re-renders either the same payment or the empty state, replacing the
			// PROCESSING_PAYMENT view set here.
			mIsRejectPending = false;

			Toast.makeText(mApp, getText(R.string.payment_error_reject), Toast.LENGTH_LONG).show();

			mPaymentCheckHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT, 100);
			setupContentArea(ScreenState.PROCESSING_PAYMENT);
		}
	};

	/**
	 * Drives the pending-payment poll. Each CHECK_PAYMENT message makes one request, and the reply
	 * decides whether to schedule the next one.
	 */
	private final EasyHandler<Payment> mPaymentCheckHandler = new EasyHandler<Payment>() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == EasyHandler.CHECK_PAYMENT) {
				mApp.requestHandler.checkPayment(mCustomer, false, mPaymentCheckHandler);
			}
		}

		@Override
		public void onResponseSuccess(Payment payment) {
			// A payment with a null id means nothing is pending. The poll repeats after 5 s and
			// the screen shows the returned pin, or the empty state.
			if (payment.id == null) {
				sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT, 5000);
				enableRefreshButton();

				if (payment.pin != null) {
					mPinCorporate.setText(payment.pin);
					setupContentArea(ScreenState.SHOW_PIN);
				} else {
					setupContentArea(ScreenState.EMPTY);
				}
			} else {
				// A real payment stops the poll, because nothing reschedules it. It also loads
				// that payment's cards into the spinner and renders it.
				mPayment = payment;
				enableRefreshButton();
				mAdapter.setupCards(payment.creditCards);
				setupContentArea(ScreenState.SHOW_PAYMENT);
			}
		}

		@Override
		public void onResponseFailed(int causeCode, Object cause) {
			switch (causeCode) {
			case 403:
				// Any other failure re-enables refresh, shows the locally stored pin if one
				// exists, and keeps polling every 5 s.
				handleForbidden();
				break;

			default:
				enableRefreshButton();

				if (spPin.getString("pin", null) != null) {
					mPinCorporate.setText(spPin.getString("pin", null));
					setupContentArea(ScreenState.SHOW_PIN);
				} else {
					setupContentArea(ScreenState.EMPTY);
				}
				sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT, 5000);
				break;
			}
		}

	};

	/**
	 * Shared by insertPromoCode and removePromoCode. A success returns the recomputed payment,
	 * which replaces the held one and is rendered.
	 */
	private final EasyHandler<Payment> insertCodeHandler = new EasyHandler<Payment>() {

		@Override
		public void onResponseSuccess(Payment object) {
			mPayment = object;
			enableRefreshButton();
			mAdapter.setupCards(object.creditCards);
			setupContentArea(ScreenState.SHOW_PAYMENT);

			insertVoucher = !insertVoucher;

			containerInsertPromoCode.setVisibility(View.GONE);

			Util.hideSoftKeyboard(PaymentPendingActivity.this, findViewById(R.id.imgInsertVoucher));
		}

		@Override
		public void onResponseFailed(int causeCode, Object cause) {
			enableRefreshButton();
			String msg = "";
			// Maps the failure code to a message. Codes other than the four listed get the generic
			// connection-error text.
			switch (causeCode) {
			case 400:
				msg = getString(R.string.invalid_params);
				break;
			case 404:
				msg = getString(R.string.voucher_not_exist);
				break;
			case 424:
				msg = getString(R.string.voucher_not_valid);
				break;
			case 429:
				msg = getString(R.string.invalid_voucher);
				break;
			default:
				msg = getString(R.string.call_taxi_connection_error);
				break;
			}

			Toast.makeText(PaymentPendingActivity.this, msg, Toast.LENGTH_LONG).show();
		}
	};

	public void checkPromotion(int position) {
		// Asks the adapter for the promotion id of the selected spinner position and applies it
		// through onPromotionSelected.
		String promotionId = mAdapter.getPromotionIdForPosition(position);
		onPromotionSelected(promotionId);
	}

	public void rejectPayment() {
		// Does nothing without a held payment. Otherwise it shows the rejecting state and marks
		// the reject as pending until mRejectHandler replies.
		if (mPayment != null) {
			mApp.requestHandler.rejectPayment(mCustomer, mPayment, mRejectHandler);
			setupContentArea(ScreenState.REJECTING_PAYMENT);
			mIsRejectPending = true;
			EasyTracker.getInstance(PaymentPendingActivity.this).send(MapBuilder.createEvent("Payment", "Cancel", "", null).build());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Wires the views and listeners only. The first server check is scheduled later, in
		// onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);

		initActionBar(true);

		llBarCancel = (LinearLayout) findViewById(R.id.include_action_bar);

		mApp = App.getInstance();

		spPin = PreferenceManager.getDefaultSharedPreferences(mApp
				.getApplicationContext());
		spPinEdit = spPin.edit();

		mContentArea = (LinearLayout) findViewById(R.id.boxPaymentValues);
		mBoxPaymentMethods = (RelativeLayout) findViewById(R.id.boxPaymentMethods);
		mPinCorporate = (TextView) findViewById(R.id.pin);

		mCreditCardSpinner = (Spinner) findViewById(R.id.spinnerMethods);
		// The adapter is given the spinner as well as the context.
		mAdapter = new SimpleCreditCardAdapter(this, mCreditCardSpinner);
		mCreditCardSpinner.setAdapter(mAdapter);
		mCreditCardSpinner.setOnItemSelectedListener(mCardChangeListener);

		containerInsertPromoCode = (LinearLayout) findViewById(R.id.linearInsertPromoCode);

		ImageView loadingSpin = (ImageView) findViewById(R.id.loading_widget);

		Animation rotateAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.rotate);
		rotateAnim.setFillAfter(true);

		loadingSpin.setAnimation(rotateAnim);

		mPayButton = (LinearLayout) findViewById(R.id.btPay);
		// The pay button stays disabled until a SHOW_PAYMENT render enables it.
		mPayButton.setEnabled(false);
		mPayButton.setOnClickListener(mPayClickListener);

		mContinueButton = (LinearLayout) findViewById(R.id.btContinue);
		mContinueButton.setOnClickListener(mFinishClickListener);

		// Refresh starts disabled and gets its click listener only after a server reply, through
		// enableRefreshButton.
		prepareRefreshButton();

		imgInsertRemoveVoucher = (ImageView) findViewById(R.id.imgInsertRemoveVoucher);
		edtPromoCode = (EditText) findViewById(R.id.edtPromoCode);

		TextView txtLblPromoAction = (TextView) findViewById(R.id.lblPromoAction);
		// The promo panel opens only while a real card is selected. It is cleared each time it
		// opens.
		txtLblPromoAction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CreditCardRecord creditCard = (CreditCardRecord) mCreditCardSpinner.getSelectedItem();
				if (creditCard == SimpleCreditCardAdapter.ADD_NEW_CREDIT_CARD) {
					Toast.makeText(PaymentPendingActivity.this, R.string.please_add_credit_card, Toast.LENGTH_LONG).show();
				} else {
					showingInsertPromoCode = true;
					edtPromoCode.setText("");
					containerInsertPromoCode.setVisibility(View.VISIBLE);
				}
			}
		});

		// Keeps the keyboard closed when the screen opens, even though it contains a text field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Puts the refresh button into its inactive state: no listener and disabled.
	 */
	private void prepareRefreshButton() {
		ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
		tvRefresh = (TextView) findViewById(R.id.tv_refresh);

		llRefresh = (LinearLayout) findViewById(R.id.bt_refresh);
		llRefresh.setOnClickListener(null);
		llRefresh.setEnabled(false);
	}

	/**
	 * Stops the spinner and makes refresh clickable. Each call installs a new listener, which
	 * replaces the earlier one.
	 */
	private void enableRefreshButton() {
		ivRefresh.setImageResource(R.drawable.ic_refresh);
		ivRefresh.setAnimation(null);
		tvRefresh.setText(R.string.payment_refresh);
		llRefresh.setEnabled(true);
		llRefresh.setBackgroundResource(R.drawable.button_blue);
		llRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPaymentCheckHandler.removeMessages(8);
				// A refresh tap schedules one check after 500 ms, clears the screen to EMPTY and
				// spins the button until the reply re-enables it.
				mPaymentCheckHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT, 500);
				setupContentArea(ScreenState.EMPTY);
				animateRefreshButton();
			}
		});
	}

	/**
	 * Shows the busy look of the refresh button. Only enableRefreshButton, called from a server
	 * reply, restores it.
	 */
	private void animateRefreshButton() {
		ivRefresh.setImageResource(R.drawable.spinner_48_outer_holo);
		tvRefresh.setText(R.string.payment_checking_payments);
		llRefresh.setEnabled(false);
		llRefresh.setBackgroundResource(R.drawable.button_dark_gray);

		Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		rotateAnim.setFillAfter(true);
		ivRefresh.setAnimation(rotateAnim);
	}

	/**
	 * Asks for confirmation first. Only the yes button sends the remove request for the held
	 * payment's ride, so a payment must be held.
	 */
	public void removePromoCode(View v) {
		final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_remove_voucher_confirm);

		Button yesButton = (Button) dialog.findViewById(R.id.btYES);
		yesButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The reply goes to insertCodeHandler, which renders the payment returned without
				// the voucher.
				mApp.requestHandler.removeVoucher(insertCodeHandler, mPayment.rideId, mCustomer);
				animateRefreshButton();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btNO);
		noButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public void insertPromoCode(View v) {
		// Sends the typed code with the held payment's ride id, final value and area code, so
		// mPayment must not be null. The refresh button spins until insertCodeHandler replies.
		mApp.requestHandler.insertVoucher(insertCodeHandler, mPayment.rideId, mPayment.finalValue, mPayment.areaCode, edtPromoCode.getText().toString(), mCustomer);
		animateRefreshButton();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The customer is re-read from preferences on every resume, so requests use the current
		// login.
		mCustomer = Customer.getFromPreferences();

		mPaymentPayHandler.restart();

		/*
		 * Check for payment pending if has no pending paymentDetails
		 */
		if (mPayment != null && mIsRejectPending == false && isUserAddingCreditCard == false) {
			// The held payment is kept. If a pay request was in flight when the screen paused, the
			// status check starts again after 1 s.
			if (mIsPaymentPayPending) {
				mPaymentPayHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT_PAY, 1000);
			}
		} else {
			// Otherwise the held payment is dropped and polling restarts after 1 s. Meanwhile a
			// stored pin is shown if there is one, else the empty state.
			mPayment = null;
			mPaymentCheckHandler.restart();
			mPaymentCheckHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT, 1000);
			animateRefreshButton();

			if (spPin.getString("pin", null) != null
					&& mPayment == null) {
				mPinCorporate.setText(spPin.getString("pin", null));
				setupContentArea(ScreenState.SHOW_PIN);
			} else {
				setupContentArea(ScreenState.EMPTY);
			}
			// Clears both flags so the next resume keeps whatever payment the poll loads.
			mIsRejectPending = false;
			isUserAddingCreditCard = false;
		}

		mRejectHandler.restart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Queued check messages are removed before stopping, so no poll runs while paused.
		// onResume schedules a fresh one.
		mPaymentCheckHandler.removeCallbacksAndMessages(null);
		mPaymentCheckHandler.stop();
		mRejectHandler.stop();
		mPaymentPayHandler.stop();
	}

	@Override
	public void handleForbidden() {
		// Goes to login and closes this screen. Called from handler replies that carry cause code
		// 403.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Optional. Called every time a user changes the selected promotion on the
	 * UI. Subclasses may override this method to implement custom requirements
	 * to be done when the promotion changes.
	 * 
	 * @param promotionId
	 *            The ID of the selected promotion
	 */
	public void onPromotionSelected(String promotionId) {
		// Only acts while a payment is held. Corporate payments and a null id always clear the
		// selection, and a payment is re-rendered in every case.
		if (mPayment != null) {
			if (promotionId != null && mPayment.type != PaymentType.CORPORATE) {
				Promotion promotion = mPayment.promotions.get(promotionId);

				mSelectedPromotion = promotion;
			} else {
				mSelectedPromotion = null;
			}

			setupContentArea(ScreenState.SHOW_PAYMENT);
		}
	}

	public void setupContentArea(ScreenState state) {

		// Hides the cancel bar for every state. Only the SHOW_PAYMENT branch shows it again, which
		// is what mBackClickListener relies on.
		refreshActionBar(true);

		LinearLayout btRefresh = (LinearLayout) findViewById(R.id.bt_refresh);
		RelativeLayout pinArea = (RelativeLayout) findViewById(R.id.pinArea);
		TextView noPaymentMessage = (TextView) findViewById(R.id.noPaymentMessage);
		RelativeLayout rejectingArea = (RelativeLayout) findViewById(R.id.rejectingArea);
		Spinner spinnerMethods = (Spinner) findViewById(R.id.spinnerMethods);
		RelativeLayout payingMessage = (RelativeLayout) findViewById(R.id.payingMessage);
		RelativeLayout failedMessage = (RelativeLayout) findViewById(R.id.failedMessage);
		RelativeLayout completeMessage = (RelativeLayout) findViewById(R.id.completeMessage);

		ImageView cardCorporate = (ImageView) findViewById(R.id.cardCorporate);
		TextView corporateMessage = (TextView) findViewById(R.id.corporateMessage);
		ImageView frontReader = (ImageView) findViewById(R.id.cardReaderFront);
		ImageView backReader = (ImageView) findViewById(R.id.cardReaderBack);
		ImageView blueLine = (ImageView) findViewById(R.id.blue_line);
		ImageView cardContainer = (ImageView) findViewById(R.id.cardAnimation);

		switch (state) {
		case EMPTY:

			mContentArea.setVisibility(View.GONE);
			mPayButton.setVisibility(View.GONE);
			mContinueButton.setVisibility(View.GONE);
			payingMessage.setVisibility(View.GONE);
			failedMessage.setVisibility(View.GONE);
			completeMessage.setVisibility(View.GONE);
			corporateMessage.setVisibility(View.GONE);
			spinnerMethods.setVisibility(View.GONE);
			pinArea.setVisibility(View.GONE);
			rejectingArea.setVisibility(View.GONE);
			noPaymentMessage.setVisibility(View.VISIBLE);
			btRefresh.setVisibility(View.VISIBLE);
			cardCorporate.setVisibility(View.GONE);
			blueLine.setVisibility(View.GONE);
			frontReader.setVisibility(View.GONE);
			backReader.setVisibility(View.GONE);

			break;

		case SHOW_PIN:

			pinArea.setVisibility(View.VISIBLE);
			rejectingArea.setVisibility(View.GONE);
			noPaymentMessage.setVisibility(View.GONE);
			break;

		case SHOW_PAYMENT:

			// With no held payment, for example after a 401 pay failure, this state changes
			// nothing beyond the action bar.
			if (mPayment != null) {

				pinArea.setVisibility(View.GONE);
				rejectingArea.setVisibility(View.GONE);
				// Tracking runs inside try/catch so that an exception there does not stop the
				// payment from rendering.
				try {
					EasyTracking.trackingPaymentRequest(Customer.getFromPreferences().getMd5Email(), mPayment.type + "", mPayment.value + "", mPayment.currency + "", "", mPayment.rideId + "", mPayment.driver + "", "");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Corporate payments hide the card spinner and show a fixed company card with the
				// reader graphics instead.
				if (mPayment.type == PaymentType.CORPORATE) {
					spinnerMethods.setVisibility(View.GONE);
					spinnerMethods.setEnabled(true);
					cardCorporate.setVisibility(View.VISIBLE);
					cardCorporate.setImageResource(R.drawable.card_bravono);
					corporateMessage.setVisibility(View.VISIBLE);
					blueLine.setVisibility(View.VISIBLE);
					frontReader.setVisibility(View.VISIBLE);
					backReader.setVisibility(View.VISIBLE);

				} else {
					spinnerMethods.setVisibility(View.VISIBLE);
					spinnerMethods.setEnabled(true);
				}

				btRefresh.setVisibility(View.GONE);
				noPaymentMessage.setVisibility(View.GONE);

				mContentArea.setVisibility(View.VISIBLE);
				mBoxPaymentMethods.setVisibility(View.VISIBLE);

				mPayButton.setVisibility(View.VISIBLE);
				mContinueButton.setVisibility(View.GONE);

				mPayButton.setEnabled(true);

				payingMessage.setVisibility(View.GONE);
				failedMessage.setVisibility(View.GONE);
				completeMessage.setVisibility(View.GONE);

				// Shows the cancel bar with a single reject option, which goes through
				// mReviewClickListener to rejectPayment.
				llBarCancel.setVisibility(View.VISIBLE);
				prepareSingleOptionActionBar(
						getString(R.string.button_reject_payment), mReviewClickListener);

				updatePaymentFields(mPayment);
			}
			break;

		case PROCESSING_PAYMENT:

			// The action bar is re-initialised without the up arrow while paying, in case it is
			// hidden.
			refreshActionBar(false);

			mPayButton.setEnabled(false);

			cardCorporate.setVisibility(View.GONE);
			corporateMessage.setVisibility(View.GONE);
			spinnerMethods.setVisibility(View.GONE);
			payingMessage.setVisibility(View.GONE);
			failedMessage.setVisibility(View.GONE);
			completeMessage.setVisibility(View.GONE);
			blueLine.setVisibility(View.VISIBLE);
			frontReader.setVisibility(View.VISIBLE);
			backReader.setVisibility(View.VISIBLE);

			break;

		case REJECTING_PAYMENT:

			refreshActionBar(false);

			// Hides the payment box and buttons while the reject request is outstanding, leaving
			// only the rejecting area.
			rejectingArea.setVisibility(View.VISIBLE);
			btRefresh.setVisibility(View.GONE);
			corporateMessage.setVisibility(View.GONE);
			noPaymentMessage.setVisibility(View.GONE);
			mContentArea.setVisibility(View.GONE);
			mBoxPaymentMethods.setVisibility(View.GONE);
			mPayButton.setVisibility(View.GONE);

			break;

		case FINISHED_SUCCESS:

			cardContainer.setVisibility(View.GONE);

			// Reads mPayment inside the try, so a null payment or tracking error is only printed
			// and the success views still appear.
			try {
				EasyTracking.trackingPaymentCompleted(Customer.getFromPreferences().getMd5Email(), mPayment.rideId + "", mPayment.id + "", mPayment.type + "", mPayment.driver + "", "", "", mPayment.value,
						mPayment.currency + "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			payingMessage.setVisibility(View.GONE);
			failedMessage.setVisibility(View.GONE);
			completeMessage.setVisibility(View.VISIBLE);
			corporateMessage.setVisibility(View.GONE);

			/* Block user from insert/remove promo code after payment was made */
			imgInsertRemoveVoucher.setEnabled(false);
			edtPromoCode.setEnabled(false);
			findViewById(R.id.btRemovePromoCode).setEnabled(false);

			// Pay is swapped for continue, which opens the receipt screen.
			mPayButton.setVisibility(View.GONE);
			mContinueButton.setVisibility(View.VISIBLE);

			break;

		case FINISHED_FAILED:

			refreshActionBar(false);

			cardContainer.setVisibility(View.GONE);
			failedMessage.setVisibility(View.VISIBLE);
			payingMessage.setVisibility(View.GONE);
			completeMessage.setVisibility(View.GONE);
			// Shows refresh so the user can poll again. The button keeps whatever enabled or
			// spinning state it last had.
			btRefresh.setVisibility(View.VISIBLE);
			corporateMessage.setVisibility(View.GONE);

			mPayButton.setVisibility(View.GONE);
			break;
		}
	}

	private void refreshActionBar(boolean displayHomeAsUpEnabled) {
		// Always hides the cancel bar. The action bar is re-initialised, and the flag applied,
		// only if it is not showing.
		llBarCancel.setVisibility(View.GONE);
		ActionBar bar = getSupportActionBar();
		if (bar.isShowing() == false) {
			initActionBar(displayHomeAsUpEnabled);
		}

	}

	private void updatePaymentFields(Payment payment) {

		// Fills the value breakdown, voucher bar, driver box and promo controls. It reads both the
		// argument and mPayment, and callers pass mPayment.
		TextView valueText = (TextView) findViewById(R.id.valueTextLittle);
		TextView finalValue = (TextView) findViewById(R.id.vlFinalValue);
		TextView feeValue = (TextView) findViewById(R.id.vlFeeValue);

		/* Updates bar insert voucher */
		if (mSelectedPromotion != null && mSelectedPromotion.promoCode != null) {
			// With a coded promotion selected, the voucher bar shows the code in upper case and
			// the amount taken off.
			insertVoucher = false;

			edtPromoCode.setText(mSelectedPromotion.promoCode);

			TextView txtNameVoucher = (TextView) findViewById(R.id.txtNameVoucher);
			TextView txtValueVoucher = (TextView) findViewById(R.id.txtValueVoucher);
			txtNameVoucher.setText(mSelectedPromotion.promoCode.toUpperCase(Locale.getDefault()));

			if (mSelectedPromotion.type == Promotion.PromotionType.PERCENT) {
				// A percent promotion's value is a fraction. It is multiplied by 100 and truncated
				// to int, so 0.25 shows as "(-25%)".
				txtNameVoucher.setText(txtNameVoucher.getText().toString() + "\n(-" + (int) (mSelectedPromotion.value * 100) + "%)");
			}

			// Discount shown equals value plus fee minus the promotion's final value, with " -"
			// after it. Example: 20 + 2 − 17 gives 5 -. Formatting uses the area's decimal
			// setting, or 1 when there is no current area.
			txtValueVoucher.setText(new StringBuilder()
					.append(Util.formatCurrencyValue(mApp.getCurrentArea() == null ? 1 : mApp.getCurrentArea().decimal, mPayment.currency, payment.value + payment.feeValue - mSelectedPromotion.finalValueForRide)).append(" -").toString());
		}

		/* Updates box with values */
		LinearLayout llReviewValues = (LinearLayout) findViewById(R.id.boxReviewValues);
		// The review box is only ever made visible here. Hiding the whole content area is left to
		// setupContentArea.
		if (mPayment != null) {
			llReviewValues.setVisibility(View.VISIBLE);
		}

		// The value row shows the base value followed by " +". The large text shows finalValue,
		// which a valid promotion below replaces with its own final value.
		finalValue.setText(new StringBuilder().append(Util.formatCurrencyValue(mApp.getCurrentArea() == null ? 1 : mApp.getCurrentArea().decimal, payment.currency, mPayment.value)).append(" +").toString());
		valueText.setText(Util.formatCurrencyValue(mApp.getCurrentArea() == null ? 1 : mApp.getCurrentArea().decimal, payment.currency, mPayment.finalValue));
		valueText.setVisibility(View.VISIBLE);

		// With no fee the fee row and divider are hidden. A later payment with a fee shows them
		// again.
		if (mPayment.feeValue > 0) {
			double valueFee = mPayment.feeValue;
			feeValue.setText(new StringBuilder().append(Util.formatCurrencyValue(mApp.getCurrentArea() == null ? 1 : mApp.getCurrentArea().decimal, payment.currency, valueFee)).append(" +").toString());
			feeValue.setVisibility(View.VISIBLE);
			findViewById(R.id.dividerThree).setVisibility(View.VISIBLE);
			findViewById(R.id.containerFee).setVisibility(View.VISIBLE);
		} else {
			View view = findViewById(R.id.dividerThree);
			LinearLayout containerFee = (LinearLayout) findViewById(R.id.containerFee);
			view.setVisibility(View.GONE);
			containerFee.setVisibility(View.GONE);
		}
		/* Updates box with driver name and car */
		TextView nameText = (TextView) findViewById(R.id.taxiName);
		// Driver name and car are blank when the payment has no driver. With a driver, the car and
		// its model are read directly.
		nameText.setText(payment.driver == null ? "" : payment.driver.name);
		TextView carText = (TextView) findViewById(R.id.taxiCar);
		carText.setText(payment.driver == null ? "" : payment.driver.getDriverCar().getModel());
		// The driver's icon loads asynchronously. A failed load leaves the previous image
		// unchanged.
		if (payment.driver != null && payment.driver.iconUrl != null) {
			App app = (App) getApplication();
			app.requestHandler.getImage(payment.driver.iconUrl, new EasyHandler<Drawable>() {
				@Override
				public void onResponseSuccess(Drawable img) {
					ImageView userImage = (ImageView) findViewById(R.id.imgUser);
					userImage.setImageDrawable(img);
				}

				@Override
				public void onResponseFailed(int causeCode, Object cause) {
				}
			});
		}
		/* Updates box with promo code values */
		TextView discountInfo = (TextView) findViewById(R.id.discountInfo);
		TextView discountValue = (TextView) findViewById(R.id.discountValue);
		LinearLayout containerRemovePromoCode = (LinearLayout) findViewById(R.id.containerRemovePromoCode);
		LinearLayout containerActionInsertPromoCode = (LinearLayout) findViewById(R.id.containerActionInsertPromoCode);
		ImageView imgMarc2 = (ImageView) findViewById(R.id.marc2);
		ImageView imgMarc4 = (ImageView) findViewById(R.id.marc4);
		ImageView imgMarc6 = (ImageView) findViewById(R.id.marc6);
		// A valid promotion on a non-corporate payment replaces the insert action with the remove
		// action, closes the promo panel and sets valueShown to the promotion's final value.
		if (mSelectedPromotion != null && mPayment != null && mPayment.type != PaymentType.CORPORATE && mSelectedPromotion.isValidForRide) {
			mPayment.valueShown = mSelectedPromotion.finalValueForRide;
			containerActionInsertPromoCode.setVisibility(View.GONE);
			containerInsertPromoCode.setVisibility(View.GONE);
			showingInsertPromoCode = false;
			containerRemovePromoCode.setVisibility(View.VISIBLE);
			// Only voucher payments show the insert/remove image. Its markers become INVISIBLE so
			// they still take up layout space, while other types remove them entirely.
			if (mPayment.type != PaymentType.VOUCHER) {
				imgInsertRemoveVoucher.setVisibility(View.GONE);
				imgMarc2.setVisibility(View.GONE);
				imgMarc4.setVisibility(View.GONE);
				imgMarc6.setVisibility(View.GONE);
			} else {
				imgInsertRemoveVoucher.setVisibility(View.VISIBLE);
				imgMarc2.setVisibility(View.INVISIBLE);
				imgMarc4.setVisibility(View.INVISIBLE);
				imgMarc6.setVisibility(View.INVISIBLE);
			}
			valueText.setText(Util.formatCurrencyValue(mApp.getCurrentArea() == null ? 1 : mApp.getCurrentArea().decimal, mPayment.currency, mSelectedPromotion.finalValueForRide));
		} else {
			// Without an applicable promotion, the insert action returns and the discount rows and
			// markers are removed.
			containerRemovePromoCode.setVisibility(View.GONE);
			containerActionInsertPromoCode.setVisibility(View.VISIBLE);
			discountInfo.setVisibility(View.GONE);
			discountValue.setVisibility(View.GONE);
			imgMarc2.setVisibility(View.GONE);
			imgMarc4.setVisibility(View.GONE);
			imgMarc6.setVisibility(View.GONE);
		}
		// Corporate payments never offer code entry, overriding the else branch above.
		if (mPayment.type == PaymentType.CORPORATE) {
			containerActionInsertPromoCode.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Log.d("bravono", "Payment Pending onNewIntent");

		// A new intent resets the screen like a resume without a kept payment: payment dropped,
		// check after 1 s, empty state and spinning refresh.
		mPayment = null;
		mPaymentCheckHandler.restart();
		mPaymentCheckHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_PAYMENT,
				1000);
		setupContentArea(ScreenState.EMPTY);
		animateRefreshButton();
	}

	/**
	 * Shown for pay failures 406 and 417. It cannot be cancelled, and OK closes both the dialog
	 * and the activity.
	 */
	public void showInvalidPromotionDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_promotion_error);

		dialog.setCancelable(false);

		Button okButton = (Button) dialog.findViewById(R.id.btOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				finish();
			}
		});

		dialog.show();
	}

	@Override
	public String getScreenName() {
		// Name reported for this screen.
		return "Payment/Pay";
	}

}
