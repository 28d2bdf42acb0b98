/*
 * Collects the reset code for the email passed in the arguments and posts
 * ForgotPasswordVerifyEvent with the email and code when the field is not blank. onCreate reads
 * the email using a key built from keyBytes, along with a showResendConfirmation flag.
 * onCreateView uses that flag to pick the advice text, which shows the email in bold. The "don't
 * see email" link re-shows the code screen for the same email. While resumed, the fragment listens
 * on the default EventBus for VerifyTokenFailedEvent and turns the advice text into an error
 * message.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.TextWatcherAdapter;

import de.greenrobot.event.EventBus;

/**
 * Screen where the user enters the reset code. It posts ForgotPasswordVerifyEvent and shows
 * VerifyTokenFailedEvent errors in place of the advice text.
 */
public class ForgotPasswordOtpFragment extends CheckoutFragment {

	static final String simpleName;
	private static String canonicalName;
	/**
	 * Set by initKeyBytes in the static block before onCreate reads it.
	 */
	private static byte[] keyBytes = null;

	static {
		initKeyBytes();
		simpleName = ForgotPasswordOtpFragment.class.getSimpleName();
		canonicalName = ForgotPasswordOtpFragment.class.getCanonicalName();
	}

	private boolean showResendConfirmation;
	TextView otpHintView;
	EditText otpField;
	String email, code;
	private Button submitButton;
	private TextView dontSeeEmailView;
	private TextView adviceText;
	private ImageView statusIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle argumentsBundle = getArguments();

		// Builds the argument key from keyBytes
		byte[] source = keyBytes;
		// Like the email screen's key builder, but value drops by each source byte plus 7.
		// sourceIndex advances after each read, so keyBytes[4] through keyBytes[8] are read.
		byte[] keyChars = new byte[6];
		int value = 117;
		int sourceIndex = 4;
		int keyIndex = 0;
		while (true) {
			keyChars[keyIndex] = (byte) value;
			if (keyIndex == 5) {
				break;
			}
			keyIndex++;
			byte delta = source[sourceIndex];
			value = value - delta - 7;
			sourceIndex++;
		}

		this.email = argumentsBundle.getString(new String(keyChars, 0).intern());
		// Defaults to false when absent.
		this.showResendConfirmation = this.getArguments().getBoolean("showResendConfirmation");
		this.screenType = ScreenName.OTP_ENTER_CODE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vco_forgot_password_collect_otp_code, null);
		otpField = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_et_fp_otpcode);
		otpHintView = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_fp_otpcode_hint);
		submitButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_bt_submit_otp_code);
		adviceText = ((TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_fp_collect_code_adviceText));
		statusIcon = ((ImageView) rootView.findViewById(R.id.com_pelvinex_checkout_iv_fp_collect_code_adviceText_status));

		// The chosen string is used as a format whose argument is the email wrapped in <b> tags,
		// which Html.fromHtml renders bold.
		String descText = showResendConfirmation ? getActivity().getResources().getString(R.string.vco_forgotPassword_label_collectCodeAdvicetext2) :
				getActivity().getResources().getString(R.string.vco_otp_label_otpSent);

		// adviceText and statusIcon are null-checked here and in onEventMainThread; without them
		// the screen skips the advice text and error display.
		if (adviceText != null) {
			adviceText.setText(Html.fromHtml(String.format(descText, "<b>" + email + "</b>")));
		}

		dontSeeEmailView = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_fp_collect_code_dont_see_email);
		bindLinkViews(rootView);
		// The code field starts marked valid; validateCode overwrites this entry.
		fieldValidity.put(otpField.getId(), true);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				CrashReporter.getInstance().reportInfo(
						LogEvents.buildLogParams(new LogEvents.LogBuilder()
								.setEventType(LogEvents.EventType.BUTTON_CLICK)
								.setAction(LogEvents.LogAction.CLICK)
								.setFlow(LogEvents.FlowType.SCREEN)
								.setPayload(screenType)));
				ForgotPasswordOtpFragment.this.submit();
				AnalyticsTracker.getInstance().trackButtonClick(
						AnalyticsValues.IntegrationSdkType.SUBMIT);
			}

		});

		dontSeeEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Re-shows the code screen for the same email with the flag set to true.
				PasswordFlowController.getInstance().showForgotPasswordCode(email, true);

				AnalyticsTracker.getInstance().trackLinkClick(
						AnalyticsValues.ScreenAction.DONT_SEE_EMAIL_YET);
			}

		});

		otpField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
				// Submit on the Enter key or the IME "done" action
				if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionID == EditorInfo.IME_ACTION_DONE) {
					submit();
				}
				return false;
			}
		});

		otpField.setOnFocusChangeListener(new FieldFocusListener() {

			@Override
			public final void onFieldFocusChanged(boolean isFocused) {
				code = readTrimmedText(otpField, code);
				otpField.setText(code);
				boolean isEmpty = TextUtils.isEmpty(code);

				// isVisible skips validation when focus is lost because the fragment is no longer
				// visible.
				if (isVisible() && !isFocused && !isEmpty) {
					validateCode(code);
				}

				updateHintLabel(otpField, otpHintView,
						R.string.vco_forgotPassword_textfieldHint_collectCode, 0, isFocused);

			}
		});

		otpField.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public final synchronized void afterTextChanged(Editable editable) {
				// Writes back the value read from the field only when it differs; the equality
				// check ends the second watcher pass triggered by setText.
				String maskedText = DensityUtils.readFieldText(otpField);

				if (!otpField.getText().toString().equals(maskedText)) {
					otpField.setText(maskedText);
					otpField.setSelection(maskedText.length());
				}
			}
		});

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering on pause stops error events from reaching a screen that is not in front.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

	}

	private static void initKeyBytes() {
		keyBytes = new byte[]{31, -118, 61, -81, -5, 7, -20, 34, -34};
	}

	public final void submit() {
		// Takes the raw text, not the trimmed value the focus handler stores.
		code = otpField.getText().toString();
		validateCode(code);
		if (validateAllFields()) {
			EventBus.getDefault().post(new ForgotPasswordVerifyEvent(email, code));
		}
	}

	/**
	 * Validate otpField field value if it's blank
	 */
	private boolean validateCode(String code) {
		boolean noErrors = false;
		// Only emptiness is checked: null or "" gives REQUIRED, anything else NOERROR. For
		// example, " " is not empty under TextUtils.isEmpty and passes.
		switch (TextUtils.isEmpty(code) ? FieldValidator.ValidationResult.REQUIRED : FieldValidator.ValidationResult.NOERROR) {
			case REQUIRED:
				DensityUtils.setFieldError(otpField,
						getResources().getString(R.string.vco_forgotPassword_error_resetCodeRequired));
				fieldValidity.put(otpField.getId(), false);
				break;
			default:
				// No errors
				noErrors = true;
				DensityUtils.clearFieldError(otpField, null);
				fieldValidity.put(otpField.getId(), true);
				break;
		}
		return noErrors;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.vco_forgotPassword_label_codeSent));
		getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		// Guarded because EventBus throws when the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		otpField.requestFocus();
	}

	@Override
	public final String getScreenTag() {
		return canonicalName;
	}

	@Override
	public final void onBackRequested() {
		// Back returns to SignInFragment2 when it is in the manager, and otherwise to
		// SignInFragment2.
		if (getFragmentManager().findFragmentByTag(SignInFragment2.CLASS_NAME) != null) {
			VisaActivity.getInstance().popTillThisFragment(SignInFragment2.CLASS_NAME);
		} else {
			VisaActivity.getInstance().popTillThisFragment(SignInFragment2.CLASS_NAME);
		}
	}

	/**
	 * Clears the entered code and replaces the advice text with the error message in the error
	 * color and icon. When either view is missing, nothing changes, not even the code field.
	 */
	public void onEventMainThread(VerifyTokenFailedEvent event) {
		String value = getActivity().getResources().getString(event.getErrorResId());
		if (adviceText != null && statusIcon != null) {
			otpField.setText("");

			adviceText.setText(value);
			adviceText.setTextColor(getActivity().getResources().getColor(R.color.com_pelvinex_checkout_server_side_error_color));
			statusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.com_pelvinex_checkout_error_icon));
		}
	}

}
