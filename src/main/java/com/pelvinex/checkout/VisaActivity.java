/*
 * Runs the whole checkout flow in one activity. onCreate checks for prior SDK initialisation and
 * the purchase_info extra, then loads a layout whose single holder view receives each screen
 * fragment through addFragment. Each screen's tag is the same string as its back-stack entry name,
 * so lookups by tag and pops by name refer to the same screens. While the activity is paused or
 * stopped, fragment changes and one dialog type are held in cache fields and replayed by onResume.
 * The flow ends through purchaseSuccess, purchaseCancelled or purchaseFailed; each sets the
 * activity result and calls exit(), which posts a FlowEndedEvent, drops the static instance and
 * context, and finishes.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.response.walletservice.IntentUpdateResponse;
import com.pelvinex.checkout.utils.DialogFactory;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.internal.AddAddressFragment;
import com.pelvinex.internal.AddressCarouselFragment;
import com.pelvinex.internal.AddressListHolder;
import com.pelvinex.internal.AddressSuggestionFragment;
import com.pelvinex.internal.AnalyticsTracker;
import com.pelvinex.internal.AnimationEndListener;
import com.pelvinex.internal.AppContextHolder;
import com.pelvinex.internal.AuthSession;
import com.pelvinex.internal.CheckoutIntentManager;
import com.pelvinex.internal.CheckoutFragment;
import com.pelvinex.internal.CreateAccountFragment;
import com.pelvinex.internal.CreatePasswordFragment;
import com.pelvinex.internal.CrashReporter;
import com.pelvinex.internal.DetailsFragment;
import com.pelvinex.internal.DisplayMode;
import com.pelvinex.internal.FlowEndedEvent;
import com.pelvinex.internal.Event;
import com.pelvinex.internal.FingerprintFragment;
import com.pelvinex.internal.FlagHolder;
import com.pelvinex.internal.FlowStateMachine;
import com.pelvinex.internal.CardCarouselFragment;
import com.pelvinex.internal.LoginManager;
import com.pelvinex.internal.NoSuggestionAddressFragment;
import com.pelvinex.internal.CardFormFragment;
import com.pelvinex.internal.SignUpFragment;
import com.pelvinex.internal.ReviewAndConfirmFragment;
import com.pelvinex.internal.ReviewAndContinueFragment;
import com.pelvinex.internal.ScreenName;
import com.pelvinex.internal.SdkConfigurator;
import com.pelvinex.internal.SdkFlags;
import com.pelvinex.internal.SessionManager;
import com.pelvinex.internal.SignInEvent;
import com.pelvinex.internal.SignInFragment;
import com.pelvinex.internal.SignInFragment2;
import com.pelvinex.internal.SdkInitializedEvent;
import com.pelvinex.internal.UpdateTermsFragment;
import com.pelvinex.internal.WebViewFragment;

import de.greenrobot.event.EventBus;

public class VisaActivity extends FragmentActivity {

    /**
     * Flag values for popBackStackImmediate: 0 pops the entries above the named one and keeps it,
     * while 1 also pops the named entry; with a null name, 1 empties the whole stack, as
     * clearBackStack does.
     */
    static final int POP_BACK_STACK_EXCLUSIVE = 0;
    static final int POP_BACK_STACK_INCLUSIVE = 1;
    private static final String TAG = VisaActivity.class.getSimpleName();
    /**
     * Static context returned by getVisaActivityContext and getApplicationContext; it is set in
     * onCreate or by setVisaActivityTestContext and nulled in exit, so it is shared across
     * activity instances.
     */
    private static Context mContext;
    /**
     * Static handle returned by getInstance; it is set in onCreate once purchase_info is found and
     * nulled in exit, so callers get null after exit has run.
     */
    private static VisaActivity instance;
    protected int fragmentId;
    /**
     * True from onPause or onStop until onResume, and clearBackStack also resets it. While true,
     * fragment changes are cached instead of committed and dialogs are cached or dropped. It is
     * package-private so ShutdownDialogRunnable can read it.
     */
    boolean mIsActivityInBackground;
    private FrameLayout mFragmentHolder;
    private LinearLayout mLLTransparentLayout;
    private boolean mIsProgressBarVisible = false;
    /**
     * Single pending fragment that restoreCachedFragment re-adds on resume; a newer cache
     * overwrites an older one, so only the last change made in the background survives.
     */
    private Fragment mCachedFragment;
    private boolean mCachedFragmentAddToBackStack;
    /**
     * Only a THREEDS_FAILURE dialog is kept here; other dialogs requested while in the background
     * are discarded.
     */
    private Dialog mCachedDialog;
    /**
     * The fragment most recently put in the holder, or the one left on top after a pop;
     * getForegroundFragment exposes it only when it is a CheckoutFragment.
     */
    private Fragment mForegroundFragment;
    /**
     * Set when onCreate starts SDK initialisation itself; it tells
     * onEventMainThread(SdkInitializedEvent) to finish the analytics setup that onCreate skipped.
     */
    private boolean initInProgress = false;

    /**
     * Replaces the static context, which getApplicationContext then returns instead of the base
     * context.
     */
    public static void setVisaActivityTestContext(Context context) {
        mContext = context;
    }

    /**
     * Determines whether this SDK should operate or not based on the state of the debugger connection. This SDK should not
     * operate when a debugger is connected at any point.
     */
    private boolean disableDebuggerConnection() {
        boolean breakSdk = false;
        if (Debug.isDebuggerConnected()) {
            breakSdk = true;
            // RESULT_FIRST_USER is 1, so the activity finishes with result code 5, and true is
            // returned so onCreate stops before any layout is loaded.
            purchaseFailed(Activity.RESULT_FIRST_USER + 4);
        }

        return breakSdk;
    }

    private void disableScreenCapture() {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void setModalActivityAndOrientation() {
        // Apps should set the orientation and enable modal activity appropriately for
        // any that look like a modal overlay
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports those touches to this window as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    /**
     * Builds the result summary from the partial data in the response. Each nested part is
     * null-checked, so a null response or a missing card leaves those fields unset, and the
     * encrypted fields are copied only when they are non-empty.
     */
    private void purchaseSuccess(IntentUpdateResponse intentUpdateResponse) {
        com.pelvinex.checkout.VisaPaymentSummary paymentSummary = new com.pelvinex.checkout.VisaPaymentSummary();

        if (intentUpdateResponse != null) {
            if (intentUpdateResponse.getPartialShippingAddress() != null) {
                paymentSummary.setCountryCode(intentUpdateResponse.getPartialShippingAddress().getCountryCode());
                paymentSummary.setPostalCode(intentUpdateResponse.getPartialShippingAddress().getPostalCode());
            }

            if (intentUpdateResponse.getPartialPaymentInstrument() != null) {
                paymentSummary.setLastFourDigits(intentUpdateResponse.getPartialPaymentInstrument().getLastFourDigits());
                if (intentUpdateResponse.getPartialPaymentInstrument().getCard() != null) {
                    paymentSummary.setCardBrand(intentUpdateResponse.getPartialPaymentInstrument().getCard().getBrand());
                    if (intentUpdateResponse.getPartialPaymentInstrument().getCard().getType() != null) {
                        paymentSummary.setCardType(intentUpdateResponse.getPartialPaymentInstrument().getCard().getType().getName());
                    }
                }
            }

            if (!TextUtils.isEmpty(intentUpdateResponse.getEncPaymentData())) {
                paymentSummary.setEncPaymentData(intentUpdateResponse.getEncPaymentData());
            }
            if (!TextUtils.isEmpty(intentUpdateResponse.getEncKey())) {
                paymentSummary.setEncKey(intentUpdateResponse.getEncKey());
            }
            if (SessionManager.getInstance().getAddressListHolder() != null &&
                    SessionManager.getInstance().getAddressListHolder().getPurchaseInfo() != null) {
                // The call id comes from the session's purchase info, not from the response.
                paymentSummary.setCallId(SessionManager.getInstance().getAddressListHolder().getPurchaseInfo().getIntentId());
            }
        }
        // The sticky post stays available to subscribers that register later; exit() then posts a
        // non-sticky FlowEndedEvent as well.
        EventBus.getDefault().postSticky(new FlowEndedEvent());

        // The caller receives RESULT_OK with the summary under the extra key payment_summary.
        setResult(RESULT_OK, new Intent().putExtra("payment_summary", paymentSummary));
        exit();

    }

    /**
     * Reached from purchaseSuccess, purchaseCancelled and purchaseFailed. It hides the keyboard
     * while mFragmentHolder is still set, clears caches and the back stack, drops the static
     * references, finishes, and releases AppContextHolder last. It also works when reached from
     * onCreate before loadLayout, because the null check on the holder skips the keyboard step.
     */
    public void exit() {
        // A non-sticky post reaches only current subscribers; purchaseFailed relies on this post
        // alone, while the success and cancel paths also post a sticky copy first.
        EventBus.getDefault().post(new FlowEndedEvent());

        if (mFragmentHolder != null) {
            showOrHideKeyboard(mFragmentHolder, false);
        }
        // Marks the SDK inactive for any code that checks SdkFlags.active.
        SdkFlags.active = false;
        clearCachedData();
        clearBackStack();
        CardCarouselFragment.release();
        AddressCarouselFragment.clearLoadingListener();
        // instance release
        mContext = null;
        mLLTransparentLayout = null;
        mFragmentHolder = null;
        instance = null;
        // completion to activity
        finish();
        // reset our state
        AppContextHolder.getInstance().release();
    }

    /**
     * With isPasswordTyping true, the soft keyboard is shown for rootView; with false, it is
     * hidden using rootView's window token, and nothing happens when rootView is null.
     */
    public void showOrHideKeyboard(View rootView, boolean isPasswordTyping) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (isPasswordTyping) {
                imm.showSoftInput(rootView, 0);
            } else {
                if (rootView != null) {
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
            }
        }
    }

    public void clearCachedData() {
        mCachedFragment = null;
        mCachedFragmentAddToBackStack = false;
        mCachedDialog = null;
    }

    public void clearBackStack() {
        // A null name with the inclusive flag pops every entry at once.
        getSupportFragmentManager().popBackStackImmediate(null, POP_BACK_STACK_INCLUSIVE);
        // Side effect: the activity is also marked as in the foreground, so later addFragment
        // calls commit instead of caching.
        mIsActivityInBackground = false;
        int count = getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Returns to the screen tagged fragmentName. Example: for stack A, B, C and name A, C and B
     * are popped and A is left on top. In the background, the tagged fragment is cached instead,
     * to be re-added on resume. When no such screen exists, SignInFragment2's name (compared
     * ignoring case) restarts sign-in through the state machine, and any other name asks the user
     * to confirm leaving checkout.
     */
    public void popTillThisFragment(String fragmentName) {
        if (mIsActivityInBackground) {
            cacheFragmentFromBackStackByTag(fragmentName);
        } else {
            if (isFragmentInBackStack(fragmentName)) {

                getSupportFragmentManager().popBackStackImmediate(fragmentName, POP_BACK_STACK_EXCLUSIVE);
                mForegroundFragment = getFragmentOnTopOfStack();
            } else {
                if (SignInFragment2.CLASS_NAME.equalsIgnoreCase(fragmentName)) {
                    // Replacing the fragment with startsignin fragment
                    FlowStateMachine.INSTANCE.transition(new SignInEvent(null, false));
                } else {
                    ScreenName topFragmentGAName = getTopFragmentGAName();
                    confirmExit(topFragmentGAName);
                }
            }
        }
    }

    /**
     * Caches the fragment with that tag so it is re-added on resume; an unknown tag leaves the
     * cache unchanged.
     */
    private void cacheFragmentFromBackStackByTag(String fragmentName) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (fragment != null) {
            mCachedFragment = fragment;
            mCachedFragmentAddToBackStack = true;
        }
    }

    /**
     * Tags equal back-stack entry names because addFragment uses one string for both, so this also
     * tells whether popTillThisFragment can pop to that name.
     */
    public boolean isFragmentInBackStack(String name) {
        return (getSupportFragmentManager().findFragmentByTag(name) != null);
    }

    /**
     * Brings up a dialog to warn user about exiting the checkout flow
     */
    public void confirmExit(final ScreenName screenName) {

        final VisaActivity activity = VisaActivity.this;
        // On confirm, abandonment is reported to analytics and the crash reporter and the login
        // state and session are reset. The slide-down exit then runs, and it ends in
        // purchaseCancelled because the response passed is null.
        final DialogInterface.OnClickListener onClickListenerConfirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tracking exit
                AnalyticsTracker.getInstance().trackAbandonment();
                CrashReporter.getInstance().reportInfo(
                        LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(LogEvents.EventType.FLOW_ABANDON)
                                .setAction(LogEvents.LogAction.FLOW_ABANDON).setPayload(screenName)));
                LoginManager.resetAuthState();
                LoginManager.clearSession();
                activity.purchaseCompleted(null);
            }
        };

        // Cancel only closes the dialog and leaves the flow where it was.
        final DialogInterface.OnClickListener onClickListenerCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };


        showAlertDialog(this,
                DialogType.EXIT_PAYMENT,
                onClickListenerConfirm,
                onClickListenerCancel
        );
    }

    /**
     * Returns UNDEFINED when the stack is empty or the top fragment is not a CheckoutFragment.
     */
    private ScreenName getTopFragmentGAName() {
        ScreenName fragmentGAName = ScreenName.UNDEFINED;
        Fragment fragment = getFragmentOnTopOfStack();
        if (fragment != null && fragment instanceof CheckoutFragment) {

            fragmentGAName = ((CheckoutFragment) fragment).getScreenType();
        }
        return fragmentGAName;
    }

    /**
     * Analytics are reset first. The fragment holder then slides down over 300 ms, and the result
     * is reported only when the animation ends: a null response cancels, and any other response
     * succeeds.
     */
    public void purchaseCompleted(final IntentUpdateResponse response) {
        AnalyticsTracker.getInstance().reset();
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.vco_slide_down);
        animation.setDuration(300);
        findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder).startAnimation(animation);
        final VisaActivity activity = this;
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                if (response == null) {
                    activity.purchaseCancelled();
                } else {
                    activity.purchaseSuccess(response);
                }
            }
        });

    }

    /**
     * With no listener, the 300 ms slide-down ends by moving the state machine to next, or does
     * nothing more when next is null. A supplied listener replaces that behaviour entirely, and
     * next is then ignored.
     */
    public void slideDownFragment(final Event next, Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.vco_slide_down);
        animation.setDuration(300);
        if (animationListener == null) {
            final VisaActivity activity = this;
            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (next != null) {
                        FlowStateMachine.INSTANCE.transition(next);
                    }
                }
            });
        } else {
            animation.setAnimationListener(animationListener);
        }
        findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder).startAnimation(animation);
    }

    public void slideDownFragment(final Event next) {
        slideDownFragment(next, (Animation.AnimationListener) null);
    }

    /**
     * Passes an empty error message to the full overload.
     */
    public void showAlertDialog(Context context, DialogType dialogType, DialogInterface.OnClickListener onClickListenerConfirm, DialogInterface.OnClickListener onClickListenerCancel) {
        showAlertDialog(context, dialogType, onClickListenerConfirm, onClickListenerCancel, "");
    }

    /**
     * Uses the top entry's name as a fragment tag; returns null when the stack is empty or no
     * fragment has that tag.
     */
    public Fragment getFragmentOnTopOfStack() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount == 0) {
            return null;
        }
        String backStackEntryName = getSupportFragmentManager().getBackStackEntryAt(entryCount - 1).getName();
        new StringBuilder().append("backStackEntryName>").append(backStackEntryName).append("   ").append(getSupportFragmentManager().findFragmentByTag(backStackEntryName));
        return getSupportFragmentManager().findFragmentByTag(backStackEntryName);
    }

    public void printFragmentStack() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            String backStackEntryName = getSupportFragmentManager().getBackStackEntryAt(i).getName();
            new StringBuilder().append("printFragmentStack>").append(backStackEntryName).append("   ").append(getSupportFragmentManager().findFragmentByTag(backStackEntryName));
        }
    }

    /**
     * Asks CheckoutIntentManager to cancel the intent when the session holds a non-empty intent
     * id, then ends with RESULT_CANCELED and no data.
     */
    public void purchaseCancelled() {
        AnalyticsTracker.getInstance().reset();
        AddressListHolder response = SessionManager.getInstance().getAddressListHolder();
        if (response != null && response.getPurchaseInfo() != null) {
            String callId = response.getPurchaseInfo().getIntentId();
            if (!TextUtils.isEmpty(callId)) {
                CheckoutIntentManager.getInstance().cancelIntent(callId);
            }
        }

        EventBus.getDefault().postSticky(new FlowEndedEvent());

        setResult(RESULT_CANCELED);
        exit();

    }

    public void showAlertDialog(final Context context, final DialogType dialogType, final DialogInterface.OnClickListener onClickListenerConfirm, final DialogInterface.OnClickListener onClickListenerCancel, final String errorMsg) {
        // If this method is invoked from a non UI thread,
        // the call will be routed to the UI thread
        final VisaActivity activity = this;

        // Building, showing and checking the background flag all run on the UI thread, where the
        // lifecycle callbacks that write mIsActivityInBackground also run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A BadTokenException from building or showing the dialog is swallowed, and no
                // dialog appears.
                try {
                    // Constructing the dialog using DialogFactory
                    AlertDialog dialog = DialogFactory.buildDialog(activity,
                            dialogType,
                            onClickListenerConfirm,
                            onClickListenerCancel,
                            errorMsg);

                    // A null dialog from DialogFactory is ignored; in the background, cacheDialog
                    // keeps the dialog or drops it.
                    if (dialog != null) {
                        boolean isActivityInBackground = mIsActivityInBackground;
                        if (!mIsActivityInBackground) {
                            dialog.show();
                        } else {
                            cacheDialog(dialog, dialogType);
                        }
                    }

                } catch (WindowManager.BadTokenException e) {

                }
            }
        });
    }

    private void cacheDialog(Dialog dialog, DialogType dialogType) {
        // Only THREEDS_FAILURE is cached; every other type falls through, and its dialog is lost.
        switch (dialogType) {
            case THREEDS_FAILURE:
                mCachedDialog = dialog;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the progress-bar flag is set. super.onBackPressed is not
        // called here, so back does not finish the activity directly; it is either handed to the
        // top CheckoutFragment or turned into the exit confirmation.
        if (!mIsProgressBarVisible) {
            AuthSession session = AuthSession.getInstance();
            // A back press counts as user activity for the session, just as a touch does.
            session.markActivity();
            Fragment fragment = getFragmentOnTopOfStack();
            new StringBuilder().append("fragment>").append(fragment);


            // Do not serve the back button if there is no fragment on the stack
            if (fragment == null) {
                return;
            }


            new StringBuilder().append("fragment>").append(fragment);

            if (fragment instanceof CheckoutFragment) {
                ((CheckoutFragment) fragment).getScreenTag();
                ((CheckoutFragment) fragment).onBackRequested();
            } else {
                ScreenName topFragmentGAName = getTopFragmentGAName();
                confirmExit(topFragmentGAName);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        int currentOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // Only tablets adjust here: in landscape, the keyboard stays hidden and the window resizes
        // for it; in portrait, the layout is left untouched when the keyboard opens.
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(getResources().getConfiguration().orientation);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setTheme(R.style.Vco_App_Theme);
        }

        //Checking if init was also invoked before.
        initInProgress = false;
        //checking if init was ever called successfuly or not.
        if (!AppContextHolder.getInstance().isInitialized()) {
            // Without prior initialisation, a stored profile lets the activity start
            // initialisation itself and listen for SdkInitializedEvent; with no profile, it fails
            // with code 1.
            if (AuthSession.getInstance().getProfile() != null) {
                // The check avoids a second registration, which makes EventBus throw.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                initInProgress = true;
                AppContextHolder.getInstance().initialize(this.getApplicationContext(), AuthSession.getInstance().getProfile(), null);
            } else {
                //checkout must get triggered with an init call first.
                // Triggering a Fatal error and not continuing.
                purchaseFailed(1);
                return;
            }

        }
        Bundle bundle = getIntent().getExtras();
        // purchase_info is required; without it, the activity fails with code 2 before the
        // purchase info is stored or any analytics are set up.
        PurchaseInfo pi = bundle.getParcelable("purchase_info");

        if (pi == null) {
            purchaseFailed(2);
            return;
        } else {
            AuthSession.getInstance().setPurchaseInfo(pi);
            //Initializing tracker
            AnalyticsTracker.getInstance().initDimensions(getApplicationContext());
            AppContextHolder.getInstance();
            AppContextHolder.setActivity(this);
            if (AuthSession.getInstance().getDisplayMode() != DisplayMode.VXO && AuthSession.getInstance().getDisplayMode() != DisplayMode.EXO) {
                // When initialisation is still running, these analytics values are set later in
                // onEventMainThread(SdkInitializedEvent).
                if (!initInProgress) {
                    AnalyticsTracker.getInstance().setIntegrationMode(AnalyticsValues.IntegrationModeType.CUSTOM);
                    AnalyticsTracker.getInstance().setIntegrationSdkType(AnalyticsValues.IntegrationSdkType.SDK_CUSTOM);
                }
            }
            // Because getApplicationContext is overridden, this stores the existing static context
            // if one is set, and otherwise the activity's base context.
            mContext = getApplicationContext();
            instance = this;

            CrashReporter.getInstance().installCrashHandler();

            // Any run time state checks should be placed below this call
            if (disableDebuggerConnection()) {
                // By this point the activity has already been failed and finished because a
                // debugger is attached.
                return;
            }

            SessionManager.getInstance();
            // Configuration runs only after the debugger check passes.
            SdkConfigurator.INSTANCE.configure();
            SessionManager.getInstance();

            // Soft input mode depends on whether a username is remembered
            if (!TextUtils.isEmpty(Preferences.getInstance().getString(
                    "vco_rememberedUsername", null))) {
                // With a remembered username, the window only resizes for the keyboard; without
                // one, the keyboard is also kept hidden at start.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            // requestWindowFeature must run before setContentView, which loadLayout calls, or
            // Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            disableScreenCapture();
            loadLayout();// load the layout design

            // When this activity did not start initialisation, the init-in-progress flag is
            // cleared here instead of in onEventMainThread(SdkInitializedEvent).
            if (!initInProgress) {
                AppContextHolder.getInstance();
                AppContextHolder.setInitInProgress(false);
            }
            CrashReporter.getInstance().reportInfo(
                    LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(LogEvents.EventType.LB_LOAD)
                            .setAction(LogEvents.LogAction.LOAD).setPayload(ScreenName.SIGN_IN)));
        }


    }

    @Override
    protected void onPause() {
        // The activity is marked as in the background before the superclass pause, so any
        // transaction requested from here on is cached.
        prepareForBackground();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared before the replay so that restoreCachedFragment's addFragment commits instead of
        // caching again.
        mIsActivityInBackground = false;

        restoreCachedFragment();
    }

    /**
     * Re-adds the cached fragment without animation and shows the cached dialog, then clears both
     * caches so each is replayed once.
     */
    private void restoreCachedFragment() {
        if (mCachedFragment != null) {
            addFragmentToView(mCachedFragment, mCachedFragmentAddToBackStack, false);
        }
        mCachedFragment = null;
        mCachedFragmentAddToBackStack = false;

        if (mCachedDialog != null) {
            mCachedDialog.show();
            mCachedDialog = null;
        }
    }

    /**
     * Targets the main fragment holder.
     */
    public void addFragmentToView(final Fragment fragment, final boolean addToBackStack, final boolean animated) {

        addFragmentToView(getSupportFragmentManager(), R.id.com_pelvinex_checkout_vme_main_fragment_holder, fragment, addToBackStack, animated);

    }

    /**
     * When animated, the current screen slides down first; at the end of the animation, the
     * foreground fragment is removed, the back stack is cleared and the new fragment is added.
     * When not animated, the fragment is added at once.
     */
    public void addFragmentToView(final FragmentManager fragmentManager, final int containerId, final Fragment fragment, final boolean addToBackStack, final boolean animated) {

        if (animated) {
            final VisaActivity activity = this;

            slideDownFragment(null, new AnimationEndListener() {

                @Override
                public void onAnimationEnd(Animation animation) {

                    VisaActivity.getInstance().removeForegroundFragment();
                    VisaActivity.getInstance().clearBackStack();

                    activity.addFragment(fragmentManager, containerId, fragment, animated);
                }
            });

        } else {
            addFragment(fragmentManager, containerId, fragment, animated);
        }
    }

    /**
     * Sizes the holder, then commits a replace. On tablets the holder is 360 dp wide: it wraps its
     * content at the bottom for ReviewAndConfirm, Fingerprint and SignIn screens and is 360x640 dp
     * otherwise. On phones those screens get full width at the bottom, and all others fill the
     * screen. The boolean parameter only selects the slide animations.
     */
    private void addFragment(final FragmentManager fragmentManager, final int containerId, Fragment fragment, boolean addToBackStack) {

        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            if ((fragment instanceof ReviewAndConfirmFragment) || (fragment instanceof FingerprintFragment) || (fragment instanceof SignInFragment)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getVisaActivityContext(), 360), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mFragmentHolder.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getVisaActivityContext(), 360), DensityUtils.dpToPx(getVisaActivityContext(), 640));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mFragmentHolder.setLayoutParams(params);
            }
        } else {
            if ((fragment instanceof ReviewAndConfirmFragment) || (fragment instanceof FingerprintFragment) || (fragment instanceof SignInFragment)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mFragmentHolder.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mFragmentHolder.setLayoutParams(params);
            }

        }

        // In the background, the fragment is only cached, and restoreCachedFragment commits it on
        // resume.
        if (mIsActivityInBackground) {
            mCachedFragment = fragment;
            mCachedFragmentAddToBackStack = true;
        } else {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (addToBackStack) {
                ft.setCustomAnimations(R.anim.vco_slide_up, R.anim.vco_slide_down);
            }

            // The same tag is used for the replace and for the back-stack entry, which the tag
            // lookups and pops by name depend on.
            String backStackTag = null;
            if (fragment instanceof CheckoutFragment) {
                backStackTag = ((CheckoutFragment) fragment).getScreenTag();
            } else {
                backStackTag = fragment.getClass().getCanonicalName();
            }

            // If the current fragment is an address suggestion screen, remove it from the stack
            Fragment currentFragment = fragmentManager.findFragmentById(containerId);
            if ((currentFragment instanceof AddressSuggestionFragment) || (currentFragment instanceof NoSuggestionAddressFragment)) {
                popBackOnce();
            }
            // Moving to account creation from an address screen restores the state machine's saved
            // state and pops once more; after a suggestion screen, this makes two pops in total.
            if (fragment instanceof CreateAccountFragment && (currentFragment instanceof AddAddressFragment || currentFragment instanceof AddressSuggestionFragment || currentFragment instanceof NoSuggestionAddressFragment)) {
                FlowStateMachine.INSTANCE.restoreState();
                popBackOnce();
            }

            // These screens start a new stack. clearBackStack pops everything immediately, before
            // this transaction commits, so the new fragment becomes the only entry. The card form
            // and address form do this only while the session flow is active, and the web view
            // only when WebViewFragment.isThreeDs() and its isFromExo() are both true.
            if (fragment instanceof SignInFragment2 || fragment instanceof SignUpFragment ||
                    fragment instanceof ReviewAndConfirmFragment || fragment instanceof SignInFragment || fragment instanceof UpdateTermsFragment
                    || fragment instanceof DetailsFragment || fragment instanceof CreatePasswordFragment) {
                clearBackStack();
            } else if (fragment instanceof ReviewAndContinueFragment) {
                clearBackStack();
            } else if (SessionManager.getInstance().isFlowActive() && fragment instanceof CardFormFragment) {
                clearBackStack();
            } else if (SessionManager.getInstance().isFlowActive() && fragment instanceof AddAddressFragment) {
                clearBackStack();
            } else if ((fragment instanceof WebViewFragment) && (WebViewFragment.isThreeDs()) &&
                    (((WebViewFragment) fragment).isFromExo())) {
                clearBackStack();
            }
            mForegroundFragment = fragment;
            ft.replace(containerId, fragment, backStackTag);

            //If the same screen is reopened no need to add it.
            if (!fragment.isAdded()) {
                ft.addToBackStack(backStackTag);
            }
            ft.commit();

            final VisaActivity activity = this;
            // A new listener is registered on each commit; each one refreshes the header of the
            // current foreground CheckoutFragment whenever the stack changes.
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    activity.getFragmentCount();
                    activity.printFragmentStack();
                    if (activity.getForegroundFragment() != null) {
                        activity.getForegroundFragment().updateHeader();
                    }
                }
            });

            getFragmentCount();
            try {
                // Runs the commit synchronously, so the stack and getFragmentOnTopOfStack reflect
                // the new screen on return; an IllegalStateException here is caught, and the stack
                // is only printed.
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException ex) {
                printFragmentStack();
            }
        }
    }

    public static Context getVisaActivityContext() {
        return mContext;
    }

    /**
     * Pops the top screen and makes the one below it the foreground, refreshing its header when it
     * is a CheckoutFragment. In the background, the screen below is cached instead, and nothing is
     * popped.
     */
    public void popBackOnce() {
        if (mIsActivityInBackground) {
            cachePreviousFragmentFromBackStack();
        } else {

            int entryCount = getSupportFragmentManager().getBackStackEntryCount();

            getSupportFragmentManager().popBackStackImmediate();
            mForegroundFragment = getFragmentOnTopOfStack();

            if (mForegroundFragment != null && mForegroundFragment instanceof CheckoutFragment) {
                if (mForegroundFragment != null) {
                    ((CheckoutFragment) mForegroundFragment).updateHeader();
                }
            }

            entryCount = getSupportFragmentManager().getBackStackEntryCount();

        }
    }

    public int getFragmentCount() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();

        return entryCount;
    }

    /**
     * Returns null when the foreground fragment is unset or is not a CheckoutFragment.
     */
    public CheckoutFragment getForegroundFragment() {
        new StringBuilder().append("getForegroundFragment>").append(mForegroundFragment);

        if (mForegroundFragment != null && mForegroundFragment instanceof CheckoutFragment) {
            return (CheckoutFragment) mForegroundFragment;
        }
        return null;

    }

    private void cachePreviousFragmentFromBackStack() {
        // With fewer than two entries, there is nothing below the top to cache. Example: with
        // three entries, the fragment at index 1 is cached, which is the one shown after popping
        // the top.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            return;

        FragmentManager.BackStackEntry previous = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2);
        if (previous != null) {
            mCachedFragment = getSupportFragmentManager().findFragmentByTag(previous.getName());
            mCachedFragmentAddToBackStack = true;
        }
    }

    @Override
    protected void onStop() {
        // Repeats the work of onPause; running it twice only hides the keyboard again and sets the
        // same flag.
        prepareForBackground();
        super.onStop();

    }

    private void prepareForBackground() {
        if (mFragmentHolder != null) {
            showOrHideKeyboard(mFragmentHolder, false);
        }
        mIsActivityInBackground = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Log last activity time of user
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each finger-down marks user activity on the session before the event is dispatched
            // normally.
            AuthSession authSession = AuthSession.getInstance();
            authSession.markActivity();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void shutdownTheSdk() {
        // The dialog's context is the static instance, which may be null; ShutdownDialogRunnable
        // then shows nothing.
        final VisaActivity activity = getInstance();

        try {
            runOnUiThread(new ShutdownDialogRunnable(this, activity));
        } catch (Throwable throwable) {
            // If posting fails, the flow ends directly with code 4, the same code the dialog's
            // button uses.
            purchaseFailed(4);
        }

    }

    public static VisaActivity getInstance() {
        return instance;
    }

    @Override
    public Context getApplicationContext() {
        // Returns the static context whenever one is set, including a test context.
        return (mContext != null) ? mContext : getBaseContext();
    }

    /**
     * Sets the given code as the result with no data, for example 1 or 2 from onCreate. Unlike
     * success and cancel, no sticky FlowEndedEvent is posted.
     */
    public void purchaseFailed(int resultCode) {
        AnalyticsTracker.getInstance().reset();
        setResult(resultCode);
        exit();

    }

    /**
     * Besides answering, this opens the exit confirmation when exactly one entry is on the stack;
     * any other count returns false without a dialog.
     */
    public boolean isLastFragmentInStack() {
        boolean isLastFragment = false;
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            isLastFragment = true;
            StringBuilder sb = new StringBuilder();
            sb.append("TopFragment on the stack ::")
                    .append(getTopFragmentGAName());
            ScreenName topFragmentGAName = getTopFragmentGAName();
            confirmExit(topFragmentGAName);
        }
        return isLastFragment;
    }

    public void loadLayout() {

        // Phones also get the portrait lock and the modal touch flags; tablets get neither.
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            setContentView(R.layout.vco_activity_tablet);
        } else {
            setContentView(R.layout.vco_activity);
            setModalActivityAndOrientation();
        }
        fragmentId = R.id.com_pelvinex_checkout_vme_main_fragment_holder;
        mFragmentHolder = (FrameLayout) findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder);
        mLLTransparentLayout = (LinearLayout) findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout);
        final VisaActivity activity = this;
        // The empty listener makes the transparent layout clickable, so taps on it are consumed
        // instead of passed to the views behind it.
        mLLTransparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    public void removeForegroundFragment() {
        // Does nothing when there is no foreground fragment or when the manager's fragment list is
        // null.
        if (getSupportFragmentManager().getFragments() != null) {
            if (mForegroundFragment != null) {
                //removing the last fragment commiting the transaction here so that we can add the new one in same viewgroup
                //or addnewfrgaments can violate beginTransaction
                getSupportFragmentManager().beginTransaction().remove(mForegroundFragment).commitNow();
            }
        }
    }


    /**
     * EventBus delivers this on the main thread. It acts only when this activity started
     * initialisation in onCreate; it then applies the deferred analytics settings for display
     * modes other than VXO and EXO and clears the init flag.
     */
    public void onEventMainThread(SdkInitializedEvent model) {
        if (initInProgress) {
            if (AuthSession.getInstance().getDisplayMode() != DisplayMode.VXO && AuthSession.getInstance().getDisplayMode() != DisplayMode.EXO) {
                AnalyticsTracker.getInstance().setIntegrationMode(AnalyticsValues.IntegrationModeType.CUSTOM);
                AnalyticsTracker.getInstance().setIntegrationSdkType(AnalyticsValues.IntegrationSdkType.SDK_CUSTOM);
            }
            AppContextHolder.getInstance();
            AppContextHolder.setInitInProgress(false);
        }
    }

    /**
     * Any FlagHolder event received while the activity is registered ends the flow with code 1.
     */
    public void onEventMainThread(FlagHolder model) {
        purchaseFailed(1);
    }

    @Override
    protected  void onDestroy(){
        super.onDestroy();

    }
}
