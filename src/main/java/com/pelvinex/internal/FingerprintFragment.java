/*
 * Runs a fingerprint sign-in screen that listens to the sensor while resumed and reacts to the
 * outcome. A match plays chained animations and then completes the sign-in flow. A mismatch shakes
 * the note text. Any error other than a cancel starts a regular sign-in request. The Cancel and
 * Password buttons leave the screen. The views, the sensor manager and the cancellation signal are
 * instance fields read by the button listeners, the lifecycle methods and the sensor callback, so
 * the callback always acts on the current signal and layout.
 */
package com.pelvinex.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues.ErrorType;
import com.pelvinex.checkout.utils.AnalyticsValues.ActionResult;
import com.pelvinex.checkout.utils.AnalyticsValues.ScreenAction;
import com.pelvinex.checkout.utils.AnalyticsValues.SignInType;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.Preferences;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintFragment extends CheckoutFragment {

    /**
     * Returned by getScreenTag; the canonical name of this class.
     */
    public static final String TAG = FingerprintFragment.class.getCanonicalName();
    TextView sessionExpiryTitle;
    /**
     * Non-null only when built through newInstance, so onCreate uses a null value here to detect
     * that the system rebuilt the fragment.
     */
    FingerprintSignInManager signInFlow;
    TextView noteView;
    LinearLayout menuLayout;
    ImageView fingerprintAnimView;
    LinearLayout contentLayout;
    private TextView passwordButton;
    private FingerprintManager fingerprintManager;
    /**
     * Never assigned anywhere else in this class, so authenticate runs without a crypto object.
     */
    private FingerprintManager.CryptoObject cryptoObject = null;
    /**
     * Replaced on each onResume, so the buttons and onPause always cancel the signal of the latest
     * authenticate call.
     */
    private CancellationSignal cancellationSignal;
    private boolean sessionExpired;

    /**
     * All state is set on the instance here, and sessionExpired in the arguments too, so onCreate
     * can set it all again when the system rebuilds the fragment. One CancellationSignal is shared
     * by the authenticate call and both buttons, so either button stops the sensor from listening.
     */
    public static FingerprintFragment newInstance(final FingerprintManager fingerprintManager, final FingerprintSignInManager signInFlow, final boolean sessionExpired) {
        final FingerprintFragment fragment = new FingerprintFragment();
        fragment.signInFlow = signInFlow;
        fragment.fingerprintManager = fingerprintManager;
        fragment.cancellationSignal = new CancellationSignal();
        fragment.sessionExpired = sessionExpired;
        final Bundle arguments = new Bundle();
        // The key must match the one read in onCreate, or a rebuilt fragment falls back to false.
        arguments.putBoolean("sessionExpired", sessionExpired);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system through the empty constructor, e.g. after a rotation.
        if (null == signInFlow) {
            signInFlow = FingerprintSignInManager.getInstance();
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            cancellationSignal = new CancellationSignal();
            // getBoolean returns false if the key is absent, so a missing argument shows the
            // normal, non-expired screen.
            sessionExpired = getArguments().getBoolean("sessionExpired");
        }
        // Screen type for the superclass, set on every creation including rebuilds.
        screenType = ScreenName.TOUCH_ID;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentLayout = (LinearLayout) inflater.inflate(R.layout.vco_fragment_fp_sign_in_content, null).findViewById(R.id.vco_finger_print_content);

        contentLayout.findViewById(R.id.vco_fp_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Stops the sensor before leaving, so no late callback fires on a screen that is
                // being closed.
                cancellationSignal.cancel();
                FingerprintSignInManager.getInstance().reset();
                AnalyticsTracker.getInstance().trackLinkClick(ScreenAction.TOUCH_CANCEL);
                VisaActivity.getInstance().purchaseCancelled();
            }
        });

        passwordButton = (TextView) contentLayout.findViewById(R.id.vco_fp_btn_passwrd);

        passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The sensor is stopped and the sign-in manager reset before the password screen
                // replaces this one.
                cancellationSignal.cancel();
                FingerprintSignInManager.getInstance().reset();
                AnalyticsTracker.getInstance().trackLinkClick(ScreenAction.TOUCH_USE_PASSWORD);
                LoginManager.resetUserHasToUsePassword();
                final SignInFragment fragment = SignInFragment.newInstance(false);
                // addFragmentToView runs only when the activity instance exists; showFragment is
                // called either way.
                if (null != VisaActivity.getInstance()) {
                    VisaActivity.getInstance().addFragmentToView(fragment, false, true);
                }
                FragmentNavigator.showFragment(fragment);
            }
        });

        noteView = (TextView) contentLayout.findViewById(R.id.vco_fp_note);
        sessionExpiryTitle = (TextView) contentLayout.findViewById(R.id.vco_fp_session_expiry_title);
        // When the session expired, both the title and the note show the expiry text; otherwise
        // the title is hidden and the note keeps its layout text.
        if (sessionExpired) {
            sessionExpiryTitle.setVisibility(View.VISIBLE);
            noteView.setText(R.string.vco_fp_error_session_expired_inactivity);
            sessionExpiryTitle.setText(R.string.vco_fp_error_session_expired);
        } else {
            sessionExpiryTitle.setVisibility(View.GONE);
        }
        menuLayout = (LinearLayout) contentLayout.findViewById(R.id.vco_fp_menu);
        fingerprintAnimView = (ImageView) contentLayout.findViewById(R.id.fingerprint_anim_drawable);
        // Starts from the height set in the layout params and scales it by screen size class. For
        // a base of 100 px: large gives 150, small gives 75, xlarge gives 200, and any other size
        // keeps 100.
        int measuredHeight = ((LinearLayout.LayoutParams) fingerprintAnimView.getLayoutParams()).height;
        if ((this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE) {
            measuredHeight = (int) (1.5 * measuredHeight);

        } else if ((this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_SMALL) {
            measuredHeight = (int) (0.75 * measuredHeight);

        } else if ((this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            measuredHeight = 2 * measuredHeight;

        }

        // Width is set to the same value, so the animation view stays square.
        fingerprintAnimView.getLayoutParams().height = measuredHeight;
        fingerprintAnimView.getLayoutParams().width = measuredHeight;

        final TextView username = (TextView) contentLayout.findViewById(R.id.vco_et_user_email);
        // An empty default means no remembered name leaves the field's layout text unchanged.
        final String rememberedUsername = Preferences.getInstance().getString2("vco_rememberedUsername", "");
        if (!(rememberedUsername.isEmpty())) {
            username.setText(rememberedUsername);
        }
        // Hides the keyboard, since this screen has no text input.
        VisaActivity.getInstance().showOrHideKeyboard(contentLayout, false);
        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null manager means fingerprint sign-in is off for this instance; nulling it on a
        // missing permission also makes onPause skip the cancel.
        if (null != fingerprintManager) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                fingerprintManager = null;
            } else {
                // A CancellationSignal stays cancelled once cancel() is called, so each resume
                // needs a new one before authenticate.
                cancellationSignal = new CancellationSignal();
                // No flags, and a null handler, so the manager delivers callbacks on its default
                // handler.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0/* flags */, authCallback, null);
            }
        }
    }

    @Override
    public void onPause() {
        if (null != fingerprintManager) {
            // Cancelling stops the sensor while the screen is hidden; the resulting
            // FINGERPRINT_ERROR_CANCELED is ignored by onAuthenticationError.
            cancellationSignal.cancel();
        }
        super.onPause();
    }

    @Override
    public final String getScreenTag() {
        return TAG;
    }

    /**
     * Android Touch ID Event listener
     */
    private final FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(final int errMsgId, final CharSequence errString) {
            // Any sensor error other than a cancel falls back to a normal sign-in request rather
            // than leaving the screen waiting.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                return;
            }
            // Reports the error message and its code as a string, with 0 as the numeric value.
            AnalyticsTracker.getInstance().trackError(ErrorType.FRONT_END_ERROR, 0, errString.toString(), Integer.toString(errMsgId));
            // The service is marked not running before a new sign-in request is started.
            SessionManager.getInstance().setServiceRunning(false);
            signInFlow.startSignIn(new SignInRequest(FingerprintSignInManager.Platform.ANDROID));
        }

        @Override
        public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
            AuthSession.getInstance().markActivity();
            // Set Analytics Dimension SIGN_IN_TYPE to Fingerprint and Track Success
            AnalyticsTracker.getInstance();
            AnalyticsTracker.setDimension(AnalyticsKey.SIGN_IN_TYPE, SignInType.TOUCHID.getValue());
            AnalyticsTracker.getInstance().trackSuccess(ActionResult.TOUCH_SIGN_IN);

            // Requires the animation view's background to be an AnimationDrawable, or the cast
            // throws.
            final AnimationDrawable frameAnimation = (AnimationDrawable) fingerprintAnimView.getBackground();
            // Set to play once, so the drawable stops on its last frame.
            frameAnimation.setOneShot(true);
            frameAnimation.start();

            // Reads the remembered username with a null default, so the app state may receive null
            // when none was stored.
            SessionManager.getInstance().getAppState().onAuthenticated(Preferences.getInstance().getString2("vco_rememberedUsername", null));
            final Animation animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.vco_fade_out);
            // Fill-after keeps each view faded out after the animation ends, until the slide-in
            // replaces it.
            animFadeOut.setFillEnabled(true);
            animFadeOut.setFillAfter(true);
            // The chained slide-in and the final completion are driven only by this listener, so
            // they run only when noteView exists.
            if (null != noteView) {
                animFadeOut.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {


                        // One slide-in instance is shared by the note and the icon, so its
                        // listener drives both.
                        final Animation animSlideUpFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
                        animSlideUpFadeIn.setFillEnabled(true);
                        animSlideUpFadeIn.setFillAfter(true);

                        noteView.startAnimation(animSlideUpFadeIn);
                        fingerprintAnimView.startAnimation(animSlideUpFadeIn);
                        animSlideUpFadeIn.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onAnimationStart(final Animation animation) {
                                // At the start of the slide-in, the screen switches to its success
                                // state: no expiry title, a success note, a confirmation icon, and
                                // the menu and divider hidden.
                                sessionExpiryTitle.setVisibility(View.GONE);
                                noteView.setText(getString(R.string.vco_fp_label_sign_in_successful));
                                fingerprintAnimView.setBackground(getResources().getDrawable(R.drawable.confirmation_icon, null));
                                menuLayout.setVisibility(View.INVISIBLE);
                                contentLayout.findViewById(R.id.linebreak).setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(final Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animation animation) {
                                // The last step of a match: the service is marked running again
                                // and the sign-in flow is completed after the animations finish.
                                SessionManager.getInstance().setServiceRunning(true);
                                signInFlow.complete();

                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                });

                noteView.startAnimation(animFadeOut);
            }

            if (null != fingerprintAnimView) {
                fingerprintAnimView.startAnimation(animFadeOut);
            }

            if (null != menuLayout) {
                menuLayout.startAnimation(animFadeOut);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            AnalyticsTracker.getInstance().trackFailure(ActionResult.TOUCH_SIGN_IN);

            final AnimationDrawable frameAnimation = (AnimationDrawable) fingerprintAnimView.getBackground();
            // Appends a 3 ms frame to the same drawable, so the frame count and the total duration
            // grow with each failed attempt.
            frameAnimation.addFrame(getResources().getDrawable(R.drawable.vco_android_touch_id_20f_0027_layer_1, null), 3);

            // Wrapping the drawable lets the shake start only after all of its frames have played.
            final FrameAnimationDrawable animDrawable = new FrameAnimationDrawable(frameAnimation);
            animDrawable.start();
        }

    };

    @Override
    public final void onBackRequested() {
        // Pops one back-stack entry if there is any, then cancels the purchase in both cases.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        VisaActivity.getInstance().purchaseCancelled();
    }

    /**
     * Plays the wrapped drawable and, once its total frame time has passed, shakes the note text
     * with the no-match message.
     */
    final class FrameAnimationDrawable extends AnimationDrawable {
        AnimationDrawable drawable;
        private int totalDuration;

        public FrameAnimationDrawable(final AnimationDrawable animDrawable) {

            // Iterate over the frames to get total duration
            drawable = animDrawable;
            // Sums every frame's duration into the delay used by start. For example, 20 frames of
            // 50 ms give 1000 ms.
            for (int i = 0; i < drawable.getNumberOfFrames(); i++) {

                totalDuration += drawable.getDuration(i);
            }
        }

        @Override
        public final void start() {

            // Starts the wrapped drawable, not this one, which has no frames of its own.
            drawable.start();
            // The Handler binds to the calling thread's looper, so the runnable runs on that
            // thread after totalDuration milliseconds.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Any exception while loading or running the shake is caught and dropped, so a
                    // run that fires after the screen is gone ends quietly.
                    try {
                        final Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
                        anim.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onAnimationStart(final Animation animation) {
                                // When the shake begins, the note shows the no-match text and the
                                // fingerprint drawable stops.
                                noteView.setText(getActivity().getString(R.string.vco_fp_error_no_match));
                                drawable.stop();
                            }

                            @Override
                            public void onAnimationRepeat(final Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animation animation) {

                            }
                        });
                        noteView.startAnimation(anim);
                    } catch (Exception e) {

                    }
                }
            }, totalDuration);
        }
    }

}
