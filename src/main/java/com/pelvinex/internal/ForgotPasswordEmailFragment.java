/*
 * Collects the email for a password reset and posts a ForgotPasswordEvent carrying it once
 * validation passes. onCreate reads a pre-filled email from the fragment arguments and drops it if
 * it is not a valid email. onCreateView puts that email in the field and locks the field in
 * sign-in mode when it has text. Submission runs from the send button or the keyboard's Enter/done
 * action through submit, which validates the field before posting. The fragment listens on the
 * default EventBus only between onResume and onPause, so ForgotPasswordFailedEvent errors reach it
 * only while it is resumed.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.TextWatcherAdapter;
import com.pelvinex.checkout.widget.ClearableEditText;

import de.greenrobot.event.EventBus;

public class ForgotPasswordEmailFragment extends CheckoutFragment {

	static final String simpleName;
	/**
	 * Returned by getScreenTag as this screen's tag.
	 */
	private static String canonicalName;
	private static int cycleIndex = 0;
	private static int cycleStep = 1;
	/**
	 * Filled by initKeyBytes in the static block and read by onCreate to build the argument key,
	 * so it is non-null before any instance exists.
	 */
	private static byte[] keyBytes = null;

	static {
		initKeyBytes();
		cycleIndex = 0;
		cycleStep = 1;
		simpleName = ForgotPasswordEmailFragment.class.getSimpleName();
		canonicalName = ForgotPasswordEmailFragment.class.getCanonicalName();
	}

	TextView hintView;
	ClearableEditText emailField;
	String email;
	private boolean signInMode;
	private Button sendButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle argumentsBundle = getArguments();

		// Builds the argument key from keyBytes
		byte[] source = keyBytes;
		// Each pass stores value as the next key byte; unless that was the last slot, value is
		// then shifted by the next source byte minus 7. Reads therefore come from keyBytes[4]
		// through keyBytes[8], five in all.
		byte[] keyChars = new byte[6];
		int value = 117;
		int sourceIndex = 3;
		int keyIndex = 0;
		while (true) {
			// value is an int; the cast keeps only its low 8 bits.
			keyChars[keyIndex] = (byte) value;
			if (keyIndex == 5) {
				break;
			}
			sourceIndex++;
			keyIndex++;
			byte delta = source[sourceIndex];
			cycleStep = (cycleIndex + 123) % 128;
			value = value + delta - 7;
		}

		// With a high byte of 0, this String constructor maps each key byte to the char of the
		// same unsigned value. onCreate needs arguments, since both argumentsBundle and
		// getArguments() are dereferenced.
		email = argumentsBundle.getString(new String(keyChars, 0).intern());
		// A value that FieldValidator.isValidEmail rejects is discarded, so the field starts empty
		// rather than pre-filled with it.
		if (!FieldValidator.isValidEmail(email)) {
			email = null;
			cycleIndex = (cycleStep + 13) % 128;
		}

		// Defaults to false when the argument is absent.
		this.signInMode = this.getArguments().getBoolean("isSignInModel", false);
		// screenType is later sent as the payload of the click log.
		this.screenType = ScreenName.OTP_ENTER_EMAIL;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vco_forgot_password_collect_user_id, null);
		emailField = (ClearableEditText) rootView.findViewById(R.id.com_pelvinex_checkout_et_forgotPassword_userId);
		hintView = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_forgotPassword_hint);
		sendButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions);
		bindErrorViews(rootView);
		bindAlertViews(rootView);
		bindLinkViews(rootView);

		if (!TextUtils.isEmpty(email)) {
			emailField.setPrePopulatedText(true, email);

		}

		if (signInMode)
			emailField.setPrePopulatedFlag(false);

		// The field is locked and the hint shown only when sign-in mode arrives with text already
		// present.
		if (signInMode && emailField.getText().length() > 0) {
			emailField.setEnabled(false);
			hintView.setVisibility(View.VISIBLE);
		}

		hideServerError();
		hideServerAlert();
		// The field starts marked valid so it does not block validateAllFields before the user
		// acts; validateEmail overwrites this entry.
		fieldValidity.put(emailField.getId(), true);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				CrashReporter.getInstance().reportInfo(
						LogEvents.buildLogParams(new LogEvents.LogBuilder()
								.setEventType(LogEvents.EventType.BUTTON_CLICK)
								.setAction(LogEvents.LogAction.CLICK)
								.setFlow(LogEvents.FlowType.SCREEN)
								.setPayload(screenType)));
				ForgotPasswordEmailFragment.this.submit();
				AnalyticsTracker.getInstance().trackButtonClick(
						AnalyticsValues.IntegrationSdkType.SEND_CODE);
			}

		});
		emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
				// Submit on the Enter key or the IME "done" action
				if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionID == EditorInfo.IME_ACTION_DONE) {
					submit();
				}
				// Returning false leaves the event unconsumed, so the editor's default action
				// still runs after submit.
				return false;
			}
		});

		emailField.setOnFocusChangeListener(new FieldFocusListener() {

			@Override
			public final void onFieldFocusChanged(boolean isFocused) {
				// The trimmed text is written back into email and the field on every focus change,
				// whether focus is gained or lost.
				email = readTrimmedText(emailField, email);
				emailField.setText(email);
				boolean isEmpty = TextUtils.isEmpty(email);

				// Validation runs only on blur with text, so an empty field shows no error until
				// submit.
				if (!isFocused && !isEmpty) {
					validateEmail(email);
				}

				updateHintLabel(emailField, hintView,
						R.string.vco_common_hint_emailAddress, 0, isFocused);

			}
		});

		emailField.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public final synchronized void afterTextChanged(Editable editable) {
				// setText below fires this watcher again; the equality check ends that second pass
				// because the text then already matches. The cursor is moved to the end.
				String maskedText = DensityUtils.readFieldText(emailField);

				if (!emailField.getText().toString().equals(maskedText)) {
					emailField.setText(maskedText);
					emailField.setSelection(maskedText.length());
				}
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.vco_forgorPassword_label_collectUsername));
		getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		// EventBus throws if an object registers twice, so the check keeps repeated resumes safe.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		emailField.requestFocus();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

	}

	/**
	 * A not-found error is shown as an alert; every other error resource is shown as a server
	 * error.
	 */
	public void onEventMainThread(ForgotPasswordFailedEvent event) {

		if (event.getErrorResId() == R.string.vco_forgotPassword_error_notFound) {
			showServerAlert(getActivity().getResources().getString(event.getErrorResId()));
		} else {
			showServerError(getActivity().getResources().getString(event.getErrorResId()));
		}

	}

	private static void initKeyBytes() {
		keyBytes = new byte[]{121, 113, -56, 111, 5, -7, 20, -34, 34};
	}

	/**
	 * Clears old server messages, then normalizes the text before validating. validateEmail
	 * updates this field's fieldValidity entry, and validateAllFields then decides whether the
	 * event is posted.
	 */
	public final void submit() {
		hideServerError();
		hideServerAlert();
		email = DensityUtils.normalizeText(emailField.getText().toString());
		validateEmail(email);
		if (validateAllFields()) {
			EventBus.getDefault().post(new ForgotPasswordEvent(email));
		}
	}

	/**
	 * Validate email field value
	 *
	 * @return True if email field is valid, false otherwise
	 */
	private boolean validateEmail(String email) {
		boolean noErrors = false;
		// INVALID additionally sets the error as the content description and sends an
		// accessibility event. REQUIRED sets only the error; any other result clears it and marks
		// the field valid.
		switch (FieldValidator.validateEmail(email)) {

			case INVALID:
				DensityUtils.setFieldError(emailField,
						getResources().getString(R.string.vco_signup_error_emailInvalid));
				fieldValidity.put(emailField.getId(), false);
				emailField.setContentDescription(getResources().getString(R.string.vco_signup_error_emailInvalid));
				emailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				break;
			case REQUIRED:
				DensityUtils.setFieldError(emailField,
						getResources().getString(R.string.vco_signup_error_emailRequired));
				fieldValidity.put(emailField.getId(), false);
				break;
			default:
				// No errors
				noErrors = true;
				DensityUtils.clearFieldError(emailField, null);
				fieldValidity.put(emailField.getId(), true);
				break;
		}
		return noErrors;
	}

	@Override
	public final String getScreenTag() {
		return canonicalName;
	}

	@Override
	public final void onBackRequested() {
		// When not authenticated, a new SignInFragment is added and shown. When authenticated, one
		// fragment is popped and the flow state restored, unless this is the last fragment, in
		// which case nothing happens.
		if (!AuthSession.getInstance().isAuthenticated()) {
			LoginManager.getInstance();
			SignInFragment signInFragment = SignInFragment.newInstance(false);

			if (VisaActivity.getInstance() != null) {
				VisaActivity.getInstance().addFragmentToView(signInFragment, false, true);
			}
			FragmentNavigator.showFragment(signInFragment);
		} else if (!VisaActivity.getInstance().isLastFragmentInStack()) {
			VisaActivity.getInstance().popBackOnce();
			FlowStateMachine.INSTANCE.restoreState();
		}
	}
}
