/*
 * Shows the screen for a one-time code that did not arrive and lets the user ask for it again.
 * onCreate reads a contact address and a forgot-password flag from the fragment arguments. That
 * flag sets the analytics screen type and, in resendCode, which resend event is posted to the
 * default EventBus. onCreateView registers the fragment on the bus, inflates the layout and hands
 * taps on the resend link to a ResendCodeClickListener. onEvent turns sign-in and sign-up link
 * targets into flow transitions.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;

import de.greenrobot.event.EventBus;

public class ForgotPasswordCodeFragment extends CheckoutFragment {
    /**
     * Assigned in the static block to the canonical class name and returned by getScreenTag.
     */
    private static final String TAG;
    private TextView codeNotSentText;
    /**
     * True selects OTP_CODE_NOT_SENT and OtpResendEvent; false selects the login screen type and
     * LoginOtpResendEvent.
     */
    private boolean isForgotPassword;
    /**
     * Passed unchanged into whichever resend event is posted; null if the bundle holds no value
     * under the built key.
     */
    private String contactAddress;
    private TextView resendCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle localBundle = getArguments();
        // The six-byte argument key starts at 117. Each later byte adds key[position] minus 7, and
        // position steps through indexes 4 to 8 of the static key array, so that array must hold
        // at least nine entries.
        byte[] encoded = key;
        int j = -1;
        int position = 3;
        int value = 117;
        byte[] array = new byte[6];
        // Builds the argument key from the encoded bytes
        while (true) {
            j++;
            array[j] = (byte) value;
            // Breaking right after the sixth store stops position before it can move past index 8.
            if (j == 5) {
                break;
            }
            position++;
            value = value + encoded[position] - 7;
        }
        // Each byte becomes a char with a zero high byte through the String(byte[], int)
        // constructor, and the result is interned before the bundle lookup.
        this.contactAddress = localBundle.getString(new String(array, 0).intern());
        // Assumes arguments were set; a fragment created without them already fails with a
        // NullPointerException at the key lookup above.
        this.isForgotPassword = this.getArguments().getBoolean("isForgotPassword");
        // False maps to the login variant and true to the forgot-password variant;
        // ResendCodeClickListener later logs this value as its payload.
        switch (this.isForgotPassword ? 1 : 0) {
            case 0: {
                this.screenType = ScreenName.LOGIN_OTP_CODE_NOT_SENT;
                break;
            }
            default: {
                this.screenType = ScreenName.OTP_CODE_NOT_SENT;
                break;
            }
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The check stops a second registration when the view is rebuilt; onDestroyView undoes it,
        // so the bus registration lasts as long as the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflating with a null parent skips the container's layout params for the root view.
        this.rootView = inflater.inflate(R.layout.vco_forgot_password_code_not_sent, (ViewGroup)null);
        this.codeNotSentText = (TextView)this.rootView.findViewById(R.id.com_pelvinex_checkout_tv_code_not_sent_advicetext);
        this.resendCodeView = (TextView)this.rootView.findViewById(R.id.com_pelvinex_checkout_tv_resend_code);
        this.linkifyText(R.string.vco_otp_label_dontSeeEmailAdvicetext, this.codeNotSentText, false, this.getResources().getColor(R.color.com_pelvinex_checkout_global_font_hyperlink));
        this.resendCodeView.setOnClickListener((View.OnClickListener)new ResendCodeClickListener(this));
        this.bindLinkViews(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    
    public final void resendCode() {
        if (this.isForgotPassword) {
            EventBus.getDefault().post(new OtpResendEvent(this.contactAddress));
        }
        else {
            EventBus.getDefault().post(new LoginOtpResendEvent(this.contactAddress));
        }
    }


    
    @Override
    public final String getScreenTag() {
        return ForgotPasswordCodeFragment.TAG;
    }

    @Override
    public final void onBackRequested() {
        // Back removes just this screen by popping a single back-stack entry.
        VisaActivity.getInstance().popBackOnce();
    }
    
    /**
     * Only the targets "signin" and "signup" are handled; any other target, including null, does
     * nothing.
     */
    public void onEvent(final UrlOpenEvent target) {
        if (TextUtils.equals((CharSequence)"signin", (CharSequence)target.getTarget())) {
            FlowStateMachine.INSTANCE.transition(new SignInEvent(null, false));
            AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.SIGN_IN);
        }
        else if (TextUtils.equals((CharSequence)"signup", (CharSequence)target.getTarget())) {
            FlowStateMachine.INSTANCE.transition(new SignUpEvent());
            AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.SIGN_UP);
        }
    }

    static {
        // Static initialisation runs before any instance exists, so onCreate always finds key
        // filled.
        initKeyBytes();
        TAG = ForgotPasswordCodeFragment.class.getCanonicalName();
    }

    /**
     * Because key has no initializer of its own, the value assigned in the earlier static block is
     * not overwritten when this declaration is reached.
     */
    private static byte[] key;
    private static void initKeyBytes() {
        key = new byte[]{22, -118, 112, -46, 5, -7, 20, -34, 34};
    }
}
