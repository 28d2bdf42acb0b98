/*
 * Drives the password sign-in screen through a data-bound layout and a SignInViewModel that calls
 * back into signInClicked and highlightEditText. A non-blank password starts a chain of posted
 * runnables, SignInSubmitRunnable then SignInCompleteRunnable, that animate and then sign in.
 * Results come back on the default EventBus as SignInResultEvent and become a password error or
 * one of three dialogs. A result handed to newInstance waits in pendingResult until onResume. The
 * expandable header's callbacks enable or disable the form as it animates.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.databinding.VcoExoManualSigninFragmentBinding;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.CustomerSupportHelper;
import com.pelvinex.checkout.utils.DialogFactory;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.viewmodel.SignInViewModel;
import com.pelvinex.checkout.widget.ExpandableHeader;

import de.greenrobot.event.EventBus;

public class SignInFragment extends CheckoutFragment implements SignInViewModel.OnSignInViewModelCallbackListener {

    /**
     * Package-visible so the submit and complete runnables can reach the button, spinner and
     * circular layout; null until onCreateView.
     */
    VcoExoManualSigninFragmentBinding binding;

    private static final String TAG = SignInFragment.class.getSimpleName();

    /**
     * Set only by the newInstance(SignInResultEvent) factory and cleared at the end of onEvent, so
     * onResume replays it at most once.
     */
    private SignInResultEvent pendingResult;
    private SignInViewModel viewModel;

    /**
     * The flag lives in arguments and so survives recreation; onCreate shows the session-expired
     * dialog only when there is no saved state, so a rotation does not show it again.
     */
    public static SignInFragment newInstance(boolean isSessionExpired) {
        SignInFragment frag = new SignInFragment();

        Bundle args = new Bundle();

        args.putBoolean("isSessionExpired", isSessionExpired);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Sets no arguments and keeps the result in a plain field, which the framework does not
     * restore when it recreates the fragment.
     */
    public static SignInFragment newInstance(SignInResultEvent pendingResult) {
        SignInFragment frag = new SignInFragment();

        frag.pendingResult = pendingResult;

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration spans onCreate to onDestroy, and the isRegistered check prevents
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("isSessionExpired")) {
            DialogFactory.create(getContext(),  R.layout.vco_exo_error_dialog,
                    R.string.vco_fp_error_session_expired,
                    R.string.vco_fp_error_session_expired_inactivity,
                    null, R.string.vco_common_btn_okay, 0,
                    ScreenName.SESSION_EXPIRED).show();
        }

        screenType = ScreenName.SIGN_IN;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.vco_exo_manual_signin_fragment, container, false);

        viewModel = new SignInViewModel(getContext());
        binding.setVariable(BR.viewmodel, viewModel);
        viewModel.setListener(this);

        rootView = binding.getRoot();

       // Posting defers the read until after layout, when rootLayout has a measured height; read
       // directly here it would still be 0.
       binding.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.vcoHeader.setMaxHeight(binding.rootLayout.getHeight());
            }
        });

        binding.vcoHeader.setExpandableHeaderListener(new ExpandableHeader.ExpandableHeaderListener() {
            @Override
            public void yesButtonPressed() {
                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.YES).send();
                VisaActivity.getInstance().purchaseCompleted(null);
            }

            @Override
            public void noButtonPressed() {
                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.NO);

                // INVISIBLE hides the body but keeps its space in the layout.
                binding.vcoSignInBody.setVisibility(View.INVISIBLE);
            }

            @Override
            public void closeButtonPressed() {

            }

            // Fades the body in and re-enables the four controls that endOfDownAnimation disabled.
            @Override
            public void endOfUpAnimation() {
                Animation scaleUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                scaleUpAnim.setStartOffset(0);
                scaleUpAnim.setDuration(233);
                binding.vcoSignInBody.startAnimation(scaleUpAnim);

                binding.vcoSignInBody.setVisibility(View.VISIBLE);
                binding.vcoLoginEtPassword.setEnabled(true);
                binding.vcoSignInTvNotYou.setEnabled(true);
                binding.vcoSignInTvForgot.setEnabled(true);
                binding.vcoSignInBtnContinue.setEnabled(true);
            }

            @Override
            public void endOfDownAnimation() {
                binding.vcoLoginEtPassword.setEnabled(false);
                binding.vcoSignInTvNotYou.setEnabled(false);
                binding.vcoSignInTvForgot.setEnabled(false);
                binding.vcoSignInBtnContinue.setEnabled(false);
            }
        });

        binding.vcoLoginEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the keyboard goes through the view model like a button tap; returning
                // false leaves the action unconsumed, so the framework's default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.buttonClick();
                }
                return false;
            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.vcoHeader.setMinHeight(48);

        // The entry is staggered: the layout slides up over 167 ms, then the email row starts at
        // 400 ms, the password info at 500 ms and the button row at 700 ms, finishing at 700 + 333
        // = 1033 ms.
        Animation scaleUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_up);
        scaleUpAnim.setStartOffset(0);
        scaleUpAnim.setDuration(167);
        binding.rootLayout.startAnimation(scaleUpAnim);

        Animation emailAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        emailAnim.setStartOffset(400);
        emailAnim.setDuration(233);
        binding.vcoSignInLlEmail.startAnimation(emailAnim);

        Animation pwdInfoAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        pwdInfoAnim.setStartOffset(500);
        pwdInfoAnim.setDuration(233);
        binding.vcoSignInPwdInfo.startAnimation(pwdInfoAnim);

        Animation rlBtnAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        rlBtnAnim.setStartOffset(700);
        rlBtnAnim.setDuration(333);
        binding.vcoSignInRlBtn.startAnimation(rlBtnAnim);

        // Replaying here rather than in onCreate means binding and rootView already exist when
        // onEvent touches them.
        if (pendingResult != null) {
            onEvent(pendingResult);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check keeps onDestroy from unregistering a fragment that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackRequested() {
        binding.vcoHeader.backButtonPressed();
    }

    @Override
    public String getScreenTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void signInClicked(String password) {
        // Whitespace-only input counts as empty: "   " trims to "" and shows the error, while any
        // other input is submitted untrimmed.
        if (password == null || TextUtils.isEmpty(password.trim())) {
            showPasswordError();
        } else {
            VisaActivity.getInstance().showOrHideKeyboard(rootView.findViewById(R.id.vco_login_et_password), false);
            // After the keyboard hides, submission waits 700 ms; SignInSubmitRunnable then plays
            // the reveal and posts SignInCompleteRunnable, which makes the sign-in call.
            rootView.postDelayed(new SignInSubmitRunnable(this, password), 700);
        }
    }

    @Override
    public void highlightEditText(boolean focus) {
        if (focus) {
            binding.vcoRncViewLine.setBackgroundColor(getResources().getColor(R.color.vco_color_true_blue));
        } else {
            binding.vcoRncViewLine.setBackgroundColor(getResources().getColor(R.color.vco_color_lavender_gray));
        }
    }

    public void onEvent(SignInResultEvent results) {
        // Every result first stops the spinner, clears the password in the view model and the
        // field, and restores the button label.
        binding.spinner.stopAnimation();

        viewModel.setPassword("");
        binding.vcoSignInBtnContinue.setText(getResources().getString(R.string.vco_signin_btn_signIn));

        DialogType resultType = results.getType();
        int resultMsgId = results.getMessageId();
        int resultTitleId = R.string.vco_common_alert_signinFailureTitle;

        ((EditText) (rootView.findViewById(R.id.vco_login_et_password))).setText("");
        // SIGNIN_FAILURE only marks the field red; LOGIN_N_1 and ACCOUNT_LOCKED_TEMP offer the
        // forgot-password flow; ACCOUNT_LOCKED_PERM offers customer support; DEVICE_LOCKED and any
        // other type get only the shared reset.
        switch (resultType) {
            case SIGNIN_FAILURE: {
                showPasswordError();
                break;
            }
            case LOGIN_N_1: {
                // The action button reads the remembered username when tapped, dismisses the
                // current dialog and starts the forgot-password flow for that address; the message
                // text comes from the result.
                DialogFactory.create(getContext(), R.layout.vco_exo_error_dialog,
                        R.string.vco_login_label_forgot_pwd_ques,
                        resultMsgId,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String emailAddress = SessionManager.getInstance().getPreferences().getString("vco_rememberedUsername", null);
                                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.RESET_PASSWORD);
                                DialogFactory.getCurrentDialog().dismiss();
                                FlowStateMachine.INSTANCE.transition(new ForgotPasswordEvent(emailAddress, false));
                            }
                        },
                        R.string.vco_login_btn_forgot_pwd,
                        R.string.vco_common_btn_okay,
                        ScreenName.DID_YOU_FORGET_YOUR_PASSWORD).show();

            }
            break;
            case ACCOUNT_LOCKED_TEMP: {
                // Same action as LOGIN_N_1, with reset-password labels and the temporarily-locked
                // screen name.
                DialogFactory.create(getContext(), R.layout.vco_exo_error_dialog,
                        R.string.vco_login_label_reset_your_pwd,
                        resultMsgId,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String emailAddress = SessionManager.getInstance().getPreferences().getString("vco_rememberedUsername", null);
                                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.RESET_PASSWORD);
                                DialogFactory.getCurrentDialog().dismiss();
                                FlowStateMachine.INSTANCE.transition(new ForgotPasswordEvent(emailAddress, false));

                            }
                        },
                        R.string.vco_login_btn_reset_pwd,
                        R.string.vco_common_btn_okay,
                        ScreenName.ACCOUNT_TEMPORARILY_LOCKED).show();
            }
            break;
            case ACCOUNT_LOCKED_PERM: {
                // The action button opens customer support before dismissing the dialog and
                // tracking the link.
                DialogFactory.create(getContext(), R.layout.vco_exo_error_dialog,
                        R.string.vco_login_label_contact_cust_support,
                        resultMsgId,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerSupportHelper.contactCustomerSupport("", "", getContext());
                                DialogFactory.getCurrentDialog().dismiss();
                                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.CUSTOMER_SUPPORT);
                            }
                        },
                        R.string.vco_login_btn_cust_support,
                        R.string.vco_common_btn_okay,
                        ScreenName.ACCOUNT_LOCKED).show();

            }
            break;
            case DEVICE_LOCKED:
                break;

            default:
                break;
        }
        // Cleared after every result so that a later onResume does not replay it.
        pendingResult = null;
    }


    /**
     * Marks the password as wrong with a red floating hint and underline, a 300 ms vibration and a
     * shake of the password info view.
     */
    private void showPasswordError() {
        TextInputLayout passwordInputLayout = (TextInputLayout) rootView.findViewById(R.id.input_layout_password);
        passwordInputLayout.setHintTextAppearance(R.style.AppTheme_TextFloatLabelAppearance_red);
        rootView.findViewById(R.id.vco_rnc_view_line).setBackgroundColor(getResources().getColor(R.color.vco_color_true_red));
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
        rootView.findViewById(R.id.vco_signIn_pwd_info).startAnimation(shakeAnimation);
    }
}
