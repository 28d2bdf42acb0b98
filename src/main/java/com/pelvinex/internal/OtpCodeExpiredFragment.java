/*
 * Shows the expired one-time-code screen for either the forgot-password path or the login path,
 * and offers to resend a code to the same recipient. onCreate reads the recipient from the
 * arguments under a key assembled at runtime from keyBytes, reads the isForgotPassword flag and
 * sets screenType. onCreateView then chooses the texts by that flag and by the session's
 * login-flow state. The submit button logs the click, calls resendCode, which posts a resend event
 * chosen by the same flag, and then tracks the click.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.LogEvents;

import de.greenrobot.event.EventBus;

/**
 * This fragment shows that the one-time code has expired and lets the user request a new one.
 */
public class OtpCodeExpiredFragment extends CheckoutFragment {


    /**
     * Returned by getScreenTag as this screen's tag.
     */
    private static String TAG = OtpCodeExpiredFragment.class
            .getCanonicalName();
    private TextView titleText;
    private TextView warningText;
    private TextView adviceText;
    private Button submitButton;
    private TextView signInLink;
    /**
     * Set once in onCreate and read later to choose screenType, the screen texts and the kind of
     * resend event, so onCreate must run before onCreateView or resendCode.
     */
    private boolean isForgotPassword;
    /**
     * Recipient read from the arguments; it is inserted into the advice text and carried by either
     * resend event.
     */
    private String otpRecipient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments Bundle must be present, since getString is called on it directly.
        Bundle otpData = getArguments();

        // Build the argument key from the key bytes
        byte[] argumentKey = new byte[6];
        // The loop writes six bytes: the first is the start value, and each later one is the
        // previous value minus keyBytes[keyIndex] minus 7. keyIndex is incremented before each
        // read, so only indices 4 to 8 are read, five reads in all, because the loop breaks right
        // after the sixth write.
        int keyIndex = 3;
        int value = 117;
        int position = 0;
        while (true) {
            keyIndex++;
            argumentKey[position++] = (byte) value;
            if (position == 6) {
                break;
            }
            value = value - keyBytes[keyIndex] - 7;
        }
        // The two-argument byte constructor uses 0 as each char's high byte, so each char takes
        // its value from one byte.
        otpRecipient = otpData.getString(new String(argumentKey, 0).intern());
        // The value set here is replaced by the switch below: a true flag gives OTP_CODE_EXPIRED
        // and false gives LOGIN_OTP_CODE_EXPIRED. A missing "isForgotPassword" key reads as false,
        // which selects the login case.
        screenType = ScreenName.OTP_CODE_EXPIRED;
        isForgotPassword = getArguments().getBoolean("isForgotPassword");
        switch (isForgotPassword ? 1 : 0) {
            case 1:
                screenType = ScreenName.OTP_CODE_EXPIRED;
                break;
            default:
                screenType = ScreenName.LOGIN_OTP_CODE_EXPIRED;
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent the layout is inflated unattached, and its root's XML layout params
        // are not resolved against the container.
        rootView = inflater.inflate(
                R.layout.vco_forgot_password_code_expired, null);

        titleText = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_fp_code_expired_title);
        warningText = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_fp_code_expired_warningText);
        adviceText = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_fp_code_expired_adviceText);
        signInLink = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_fp_signin_with_another_account);

        DensityUtils.setSpannableLink(signInLink, getActivity().getResources().getString(R.string.vco_signin_label_signIn),
                new SignInEvent(null,false), getActivity());

        // Button is always enabled for sending code.
        submitButton = (Button) rootView
                .findViewById(R.id.com_pelvinex_checkout_bt_submit_otp_code);

        // Only decides how the recipient enters the advice text: in login flow it is inserted as
        // is, otherwise it is wrapped in <b> tags before Html.fromHtml renders it.
        boolean isLoginFlow = SessionManager.getInstance().isLoginFlow();

        // Only the login branch replaces the title and the button text; the forgot-password branch
        // changes just the warning and advice texts.
        if (!isForgotPassword) {
            warningText.setText(getActivity().getResources().getString(
                    R.string.vco_otp_error_expiredOtp));
            String adviceTextFromResource = getActivity()
                    .getResources()
                    .getString(
                            R.string.vco_otp_label_loginOtpGetNewCodeAdviceText);

            if (isLoginFlow) {
                adviceText.setText(Html.fromHtml(String.format(
                        adviceTextFromResource, otpRecipient)));
            } else {
                adviceText.setText(Html.fromHtml(String.format(
                        adviceTextFromResource,
                        "<b>" + otpRecipient
                                + "</b>")));
            }
            titleText
                    .setText(R.string.vco_otp_label_loginOtpGetNewCodeTitle);
            submitButton
                    .setText(R.string.vco_common_btn_loginOtpGetNewResetCode);
        } else {
            warningText.setText(getActivity().getResources().getString(
                    R.string.vco_otp_error_expiredMessage));

            String adviceTextFromResource = getActivity()
                    .getResources()
                    .getString(
                            R.string.vco_forgotPassword_label_getNewCodeAdviceText);

            if (isLoginFlow) {
                adviceText.setText(Html.fromHtml(String.format(
                        adviceTextFromResource, otpRecipient)));
            } else {
                adviceText.setText(Html.fromHtml(String.format(
                        adviceTextFromResource,
                        "<b>" + otpRecipient
                                + "</b>")));
            }
        }

        // Binds the shared error, alert and link views from this layout, then hides any server
        // error or alert, so the screen opens without a leftover message.
        bindErrorViews(rootView);
        bindAlertViews(rootView);
        bindLinkViews(rootView);
        hideServerError();
        hideServerAlert();

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The log entry carries screenType as its payload, so the two expired-code
                // variants can be told apart.
                CrashReporter.getInstance().reportInfo(
                        LogEvents.buildLogParams(new LogEvents.LogBuilder()
                                .setEventType(LogEvents.EventType.BUTTON_CLICK)
                                .setAction(LogEvents.LogAction.CLICK)
                                .setFlow(LogEvents.FlowType.SCREEN)
                                .setPayload(screenType)));
                resendCode();

                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.GET_NEW_RESET_CODE);
            }
        });

        return rootView;

    }

    /**
     * Posts an OtpResendEvent when the flag is true and a LoginOtpResendEvent otherwise, both with
     * otpRecipient, to the default EventBus for its subscribers to handle.
     */
    public final void resendCode() {

        if (isForgotPassword)
            EventBus.getDefault().post(
                    new OtpResendEvent(otpRecipient));
        else
            EventBus.getDefault().post(
                    new LoginOtpResendEvent(otpRecipient));

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public final String getScreenTag() {
        return TAG;
    }

    @Override
    public final void onBackRequested() {
        // Back passes SignInFragment2.CLASS_NAME to popTillThisFragment on the shared VisaActivity
        // instance.
        VisaActivity.getInstance().popTillThisFragment(SignInFragment2.CLASS_NAME);
    }

    static {
        // Runs when the class loads, so keyBytes is filled before any onCreate reads it.
        initKeyBytes();
    }

    private static void initKeyBytes() {
        byte abyte0[] = new byte[9];
        abyte0[0] = 29;
        abyte0[1] = 88;
        abyte0[2] = 81;
        abyte0[3] = 48;
        abyte0[4] = -5;
        abyte0[5] = 7;
        abyte0[6] = -20;
        abyte0[7] = 34;
        abyte0[8] = -34;
        keyBytes = abyte0;
    }

    /**
     * Nine bytes; onCreate reads only indices 4 to 8.
     */
    private static byte keyBytes[];
}
