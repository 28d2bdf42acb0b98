/*
 * Runs the sign-up screen: it collects first name, last name and email, checks each field, and
 * starts enrolment once all three pass. Focus and text listeners share the fieldValidity map: a
 * field gets live checking only after it has been checked once, on focus loss or on submit.
 * Cookie-banner changes go as messages through the nested handler, which reads and writes a shared
 * preference flag. Error events from the event bus are turned into one message event and shown on
 * the main thread. The bus is registered in onResume and unregistered in onPause.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.VisaUserInfo;
import com.pelvinex.checkout.model.walletservices.external.common.UserSession;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.TextWatcherAdapter;
import com.pelvinex.checkout.widget.ClearableEditText;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class SignUpFragment extends CheckoutFragment {
    /**
     * Byte table read by decodeString; it is set in the static block, so it is filled before
     * newInstance or any other static method can run.
     */
    private static final byte[] encodedBytes;
    private static final String TAG = SignUpFragment.class.getCanonicalName();
    EditText emailField;
    Context context;
    TextView lastNameHintLabel;
    String firstNameValue;
    String lastNameValue;
    String emailValue;
    UserSession userSession;
    TextView emailHintLabel;
    TextView firstNameHintLabel;
    ScrollView scrollContainer;
    ClearableEditText firstNameField;
    ClearableEditText lastNameField;
    LinearLayout cookieBannerLayout;
    private TextView cookieCheckbox;
    private RelativeLayout signUpLayout;
    private View goToSignInView;
    private Button continueButton;
    private TextView goToSignInText;
    private TextView learnMoreView;
    /**
     * Created when the fragment is constructed, so the handler is bound to the looper of the
     * thread that builds the fragment, and banner messages run on that thread.
     */
    final SignUpHandler uiHandler = new SignUpHandler(this);
    /**
     * Makes the cookie accept step run at most once per fragment instance, however many touches or
     * clicks send the accept message.
     */
    private boolean cookiePolicyAccepted = false;

    static {
        byte[] table = new byte[11];
        table[ 0 ] = ((byte) 2);
        table[ 1 ] = ((byte) 51);
        table[ 2 ] = ((byte) 22);
        table[ 3 ] = ((byte) 67);
        table[ 4 ] = ((byte) 243);
        table[ 5 ] = ((byte) 0);
        table[ 6 ] = ((byte) 3);
        table[ 7 ] = ((byte) 253);
        table[ 8 ] = ((byte) 37);
        table[ 9 ] = ((byte) 218);
        table[ 10 ] = ((byte) 12);
        encodedBytes = table;
    }

    /**
     * Meant to be the way this fragment is created: onCreateView reads the arguments bundle
     * without a null check.
     */
    public static SignUpFragment newInstance(String errorMessage) {
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle args = new Bundle();
        // The same byte is passed as all three decodeString arguments, here and in onCreateView,
        // so both places build the same bundle key and the error message can be read back.
        byte keyIndex = encodedBytes[ 5 ];
        args.putString(decodeString(keyIndex, keyIndex, keyIndex).intern(), errorMessage);
        signUpFragment.setArguments(args);
        return signUpFragment;
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Caches the session's UserSession; the text watchers below write each edit into it.
        userSession = SessionManager.getInstance().getUserSession();
        // Records the current time as the session's last activity when the screen is created.
        SessionManager.getInstance().setLastActivity(System.currentTimeMillis());
        screenType = ScreenName.SIGN_UP;
    }

    /**
     * Called by Android to have the Fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the inflater before super runs; the focus listeners use it
        // later to restyle the hint labels.
        context = inflater.getContext();
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.vco_fragment_signup, null);

        cookieBannerLayout = (LinearLayout) rootView.findViewById(R.id.com_pelvinex_checkout_tv_signup_cookie_banner_lyt);
        cookieCheckbox = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_signup_use_cookies);
        linkifyText(R.string.vco_signup_label_useCookies, cookieCheckbox, true, -1);

        firstNameField = (ClearableEditText) rootView.findViewById(R.id.com_pelvinex_checkout_etSignUpFirstName);
        lastNameField = (ClearableEditText) rootView.findViewById(R.id.com_pelvinex_checkout_etSignUpLastName);
        emailField = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_etSignUpConfirmationEmail);

        firstNameHintLabel = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvSignUpFirstNameHint);
        lastNameHintLabel = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvSignUpLastNameHint);
        emailHintLabel = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvSignUpConfirmationEmailHint);

        scrollContainer = (ScrollView) rootView.findViewById(R.id.com_pelvinex_checkout_sv_signup_container);

        goToSignInView = rootView.findViewById(R.id.com_pelvinex_checkout_signUpGoToSignIn);

        continueButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_btSignUpContinue);

        goToSignInText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvSignUpGoToSignIn);

        learnMoreView = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_learn_more);

        // Binds the inherited error views, which hideServerError and showServerError need further
        // down.
        bindErrorViews(rootView);

        scrollContainer.scrollTo(0, 0);

        DensityUtils.setLinkStyle(context, goToSignInText);

        signUpLayout = (RelativeLayout) rootView.findViewById(R.id.com_pelvinex_checkout_sv_signup_RL);

        final TextView titleTextView = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_signup_version);

        titleTextView.setText("V 4.6.2");

        // The listener comes from the parent class and stays attached to this scroll view for as
        // long as the view tree lives.
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);

        goToSignInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If the banner is still on screen when the user leaves for sign-in, the policy is
                // stored as viewed so the banner does not show again.
                if (cookieBannerLayout.getVisibility() == View.VISIBLE) {
                    Preferences.getInstance().putBoolean("vco_cookie_policy_viewed", true);
                }
                // Clears sign-in, checkout, wallet, card, address and pending state before the
                // flow moves to sign-in, so no data from this attempt carries over.
                SessionManager manager = SessionManager.getInstance();
                manager.setSignedIn(false);
                manager.setCheckoutId(null);
                manager.setWalletSummary(null);
                manager.setCurrentItem(null);
                manager.setPreviousItem(null);
                manager.setCard(false, null);
                manager.saveAddress(false, null);
                manager.setPending(false, null);

                FlowStateMachine.INSTANCE.transition(new SignInEvent(null, false));
                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.SIGN_IN);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Logs the button click with the screen type before validation, so the click is
                // logged even when submitSignUp rejects the form.
                CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(LogEvents.EventType.BUTTON_CLICK)
                                                                                               .setAction(LogEvents.LogAction.CLICK)
                                                                                               .setFlow(LogEvents.FlowType.SCREEN)
                                                                                               .setPayload(screenType)));
                submitSignUp();
            }
        });

        // Check for validation when the first name field loses focus.
        firstNameField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public void onFieldFocusChanged(boolean hasFocus) {
                // The value is trimmed and written back on each focus change, so leading or
                // trailing spaces are gone before any blur check.
                firstNameValue = readTrimmedText(firstNameField, firstNameValue);
                firstNameField.setText(firstNameValue);

                updateHintLabel(firstNameField, firstNameHintLabel,
                        R.string.vco_signup_hint_signUpFirstName, 0, hasFocus);

                // Putting false first creates the map entry, which turns on live checking in the
                // text watcher below; validateFirstName then stores the real result.
                if (!hasFocus) {
                    fieldValidity.put(firstNameField.getId(), false);
                    validateFirstName(firstNameValue);
                }

                // The label style follows focus: the focused style while editing, the normal style
                // otherwise.
                firstNameHintLabel.setTextAppearance(context,
                        (hasFocus) ? R.style.com_pelvinex_checkout_VisaCheckoutHintLabelFocused :
                                R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);
            }
        });

        // Detect changes to the first name field in real-time so that validation can occur as data is entered.
        firstNameField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Check if this field has ever been validated. If so let's do our regular validation logic.
                if (fieldValidity.indexOfKey(firstNameField.getId()) >= 0) {
                    validateFirstName(s.toString());
                }

                // Any edit clears the prepopulated flag, so a name filled in from user info counts
                // as the user's own once it is changed.
                if (firstNameField.isPrePopulated()) {
                    firstNameField.setPrePopulatedFlag(false);
                }

                fieldChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the current text into the user session after every edit, including edits
                // made by setText in this class.
                userSession.onFirstNameChanged(DensityUtils.getText(firstNameField));
            }
        });

        // Submit the form when the keyboard's done action is pressed on the last name field.
        lastNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
                boolean handled = false;
                // Only the done action submits. The listener returns false, so the event still
                // goes on to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lastNameField.setText(DensityUtils.getText(lastNameField));
                    submitSignUp();
                    handled = false;
                }
                return handled;
            }
        });

        // Check for validation when the last name field loses focus.
        lastNameField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public void onFieldFocusChanged(boolean hasFocus) {
                lastNameValue = readTrimmedText(lastNameField, lastNameValue);
                lastNameField.setText(lastNameValue);

                updateHintLabel(lastNameField, lastNameHintLabel,
                        R.string.vco_signup_hint_signUpLastName, 0, hasFocus);

                if (!hasFocus) {
                    fieldValidity.put(lastNameField.getId(), false);
                    validateLastName(lastNameValue);
                }

                lastNameHintLabel.setTextAppearance(context,
                        (hasFocus) ? R.style.com_pelvinex_checkout_VisaCheckoutHintLabelFocused :
                                R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);
            }
        });

        // Detect changes to the last name field in real-time so that validation can occur as data is entered.
        lastNameField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first name: live checking starts only once the field has an
                // entry in fieldValidity.
                if (fieldValidity.indexOfKey(lastNameField.getId()) >= 0) {
                    validateLastName(s.toString());
                }

                if (lastNameField.isPrePopulated()) {
                    lastNameField.setPrePopulatedFlag(false);
                }

                fieldChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                userSession.onLastNameChanged(DensityUtils.getText(lastNameField));
            }
        });

        // Detect changes to the email field in real-time so that validation can occur as data is entered.
        emailField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the name fields, emailValue is updated on every change, not only on focus
                // changes.
                emailValue = s.toString();

                // Check if this field has ever been validated. If so let's do our regular validation logic.
                if (fieldValidity.indexOfKey(emailField.getId()) >= 0) {
                    validateEmail(s.toString());
                }

                fieldChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because this watcher is attached before the prepopulated email is set further
                // down, that email also reaches the user session.
                userSession.setEmail(DensityUtils.getText(emailField));
            }
        });

        // Check for validation when the email field loses focus.
        emailField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public void onFieldFocusChanged(boolean hasFocus) {
                emailValue = readTrimmedText(emailField, emailValue);
                emailField.setText(emailValue);

                // Passes emailField.hasFocus() rather than the callback's hasFocus argument.
                updateHintLabel(emailField, emailHintLabel, R.string.vco_common_hint_emailAddress,
                        0, emailField.hasFocus());

                // An empty email is not checked on blur, so leaving it blank shows no error and
                // does not turn on live checking; submitSignUp still catches it.
                if (!hasFocus && !TextUtils.isEmpty(emailValue)) {
                    fieldValidity.put(emailField.getId(), false);
                    validateEmail(emailValue);
                }

                emailHintLabel.setTextAppearance(context,
                        (hasFocus) ? R.style.com_pelvinex_checkout_VisaCheckoutHintLabelFocused :
                                R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);
            }
        });

        learnMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisaActivity().showAlertDialog(getActivity(), DialogType.LEARN_MORE, null, null,
                        getString(R.string.vco_signup_alert_learnMore));

            }
        });

        cookieCheckbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the cookie label only hides the banner; it does not set
                // cookiePolicyAccepted or any analytics dimension.
                uiHandler.sendEmptyMessage(SignUpHandler.MSG_COOKIE_POLICY_DECLINED);
            }
        });
        signUpLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed, and accept is sent, only when the viewed flag is already
                // stored; otherwise the layout handles touches normally.
                boolean hasBeenViewed = false;
                if (Preferences.getInstance().getBoolean("vco_cookie_policy_viewed")) {
                    hasBeenViewed = true;
                    uiHandler.sendEmptyMessage(SignUpHandler.MSG_COOKIE_POLICY_ACCEPT);
                }
                return hasBeenViewed;
            }
        });
        cookieBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiHandler.sendEmptyMessage(SignUpHandler.MSG_COOKIE_POLICY_ACCEPT);
            }
        });

        // Asks the handler to decide whether to show the banner; the decision runs when the
        // message is handled, after this method returns.
        uiHandler.sendEmptyMessage(SignUpHandler.MSG_COOKIE_POLICY_VIEW);

        // Prefills only values the validators accept: a name is used only when validateName
        // returns NOERROR, and the email only when isValidEmail is true.
        VisaUserInfo visaUserInfo = SessionManager.getInstance().getUserInfo();

        if (visaUserInfo != null) {
            if (FieldValidator.validateName(visaUserInfo.getFirstName()).equals(FieldValidator.ValidationResult.NOERROR)) {
                // Names go through setPrePopulatedText so the field carries the prepopulated flag,
                // which the text watchers clear on the first edit.
                firstNameField.setPrePopulatedText(true, visaUserInfo.getFirstName());
            }
            if (FieldValidator.validateName(visaUserInfo.getLastName()).equals(FieldValidator.ValidationResult.NOERROR)) {
                lastNameField.setPrePopulatedText(true, visaUserInfo.getLastName());
            }
            if (FieldValidator.isValidEmail(visaUserInfo.getEmailAddress())) {
                emailField.setText(visaUserInfo.getEmailAddress());
            }
        }

        hideServerError();
        bindLinkViews(rootView);

        AuthSession.getInstance().setAuthenticated(true);
        Bundle bundle = getArguments();

        byte keyIndex = encodedBytes[ 5 ];
        // Reads the message stored by newInstance; a null or empty message leaves the server error
        // hidden.
        String errorMessage = bundle.getString(decodeString(keyIndex, keyIndex, keyIndex).intern());
        if (!DensityUtils.isEmpty(errorMessage)) {
            showServerError(errorMessage);
        }

        // Keeps the keyboard hidden when the view first appears.
        VisaActivity.getInstance().showOrHideKeyboard(rootView, false);
        new StringBuilder(">onCreateView").append(rootView);
        return rootView;
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // After restore, hint labels are refreshed only for fields that hold text.
        if (!TextUtils.isEmpty(emailField.getText().toString())) {
            updateHintLabel(emailField, emailHintLabel, R.string.vco_common_hint_emailAddress,
                    0, emailField.hasFocus());
        }

        if (!TextUtils.isEmpty(firstNameField.getText().toString())) {
            updateHintLabel(firstNameField, firstNameHintLabel,
                    R.string.vco_signup_hint_signUpFirstName, 0, firstNameField.hasFocus());
        }
        if (!TextUtils.isEmpty(lastNameField.getText().toString())) {
            updateHintLabel(lastNameField, lastNameHintLabel,
                    R.string.vco_signup_hint_signUpLastName, 0, lastNameField.hasFocus());
        }

        // Focuses the first field that is empty or not marked valid, checked in order: email,
        // first name, last name. If all three are filled and valid, focus is not moved.
        if (!TextUtils.isEmpty(emailField.getText().toString()) && fieldValidity.get(emailField
                .getId())) {
            if (!TextUtils.isEmpty(firstNameField.getText().toString()) && fieldValidity.get
                    (firstNameField.getId())) {
                if (TextUtils.isEmpty(lastNameField.getText().toString()) || !fieldValidity.get
                        (lastNameField.getId())) {
                    lastNameField.requestFocus();
                    lastNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
            } else {
                firstNameField.requestFocus();
                firstNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            }
        } else {
            emailField.requestFocus();
            emailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so bus events reach this fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
        VisaActivity.getInstance().showOrHideKeyboard(rootView, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the error on each field when the fragment stops.
        emailField.setError(null);
        firstNameField.setError(null);
        lastNameField.setError(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void submitSignUp() {
        hideServerError();
        scrollContainer.scrollTo(0, 0);
        // Reads the current text of all three fields, so values not yet trimmed by a focus change
        // are still checked.
        firstNameValue = DensityUtils.getText(firstNameField);
        lastNameValue = DensityUtils.getText(lastNameField);
        emailValue = DensityUtils.getText(emailField);
        // Marks both name fields as checked, which turns on their live checking from now on.
        fieldValidity.put(firstNameField.getId(), false);
        fieldValidity.put(lastNameField.getId(), false);

        boolean valid = true;

        // Uses &= instead of && so every check runs and each bad field shows its error at once.
        // Example: empty first name, valid last name and email gives true&false=false, then
        // false&true, then false&true: false, and only the first name shows an error.
        valid &= validateFirstName(firstNameValue);
        valid &= validateLastName(lastNameValue);
        valid &= validateEmail(emailValue);

        if (valid) {
            // Submitting with the banner visible counts as having viewed the policy.
            if (cookieBannerLayout.getVisibility() == View.VISIBLE) {
                Preferences.getInstance().putBoolean("vco_cookie_policy_viewed", true);
            }

            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.LOGIN_STATUS, AnalyticsValues.LoginStatus.NEW.getValue());

            // The email is written to the session and signed-in is set before signUp starts;
            // results come back as bus events handled below.
            String email = emailValue;
            SessionManager.getInstance().getUserSession().setEmail(email);
            SessionManager.getInstance().setSignedIn(true);

            SignUpManager.getInstance().signUp(emailValue, firstNameValue, lastNameValue);

        } else {
            scrollContainer.scrollTo(0, 0);
        }
    }

    private boolean validateFirstName(String name) {
        boolean valid = false;

        // REQUIRED and INVALID each set an error message and keep valid false; any other result
        // clears the error and counts as valid.
        FieldValidator.ValidationResult result = FieldValidator.validateName(name);

        switch (result) {
            case REQUIRED:
                DensityUtils.applyError(firstNameField, getString(R.string.vco_signup_error_firstName));
                break;
            case INVALID:
                DensityUtils.applyError(firstNameField, getString(R.string.vco_signup_error_invalidCharactersLastName));
                break;
            default:
                DensityUtils.applyError(firstNameField, null);
                valid = true;
                break;
        }

        // Stores the result under the field's id; the text watcher's indexOfKey check depends on
        // this entry.
        this.fieldValidity.put(firstNameField.getId(), valid);
        return valid;

    }

    final boolean validateLastName(String name) {
        boolean valid = false;

        // Works like validateFirstName, but with the last-name messages and field.
        FieldValidator.ValidationResult result = FieldValidator.validateName(name);

        switch (result) {
            case REQUIRED:
                DensityUtils.applyError(lastNameField, getString(R.string.vco_signup_error_lastName));
                break;
            case INVALID:
                DensityUtils.applyError(lastNameField, getString(R.string.com_pelvinex_checkout_tvSignUp_lname_error_invalid_chars));
                break;
            default:
                DensityUtils.applyError(lastNameField, null);
                valid = true;
                break;
        }

        this.fieldValidity.put(lastNameField.getId(), valid);
        return valid;

    }

    /**
     * Works like the name checks, but uses FieldValidator.validateEmail and takes its messages
     * from getResources().
     */
    final boolean validateEmail(String email) {
        boolean valid = false;

        FieldValidator.ValidationResult result = FieldValidator.validateEmail(email);

        new StringBuilder("Validity for notifications email: ").append(email).append(" is: ").append(result);

        switch (result) {
            case REQUIRED:
                DensityUtils.applyError(emailField, getResources().getString(R.string.vco_signup_error_emailRequired));
                break;
            case INVALID:
                DensityUtils.applyError(emailField, getResources().getString(R.string.vco_signup_error_emailInvalid));
                break;
            default:
                DensityUtils.applyError(emailField, null);
                valid = true;
                break;
        }

        this.fieldValidity.put(emailField.getId(), valid);
        return valid;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in each onResume, so the onEvent methods below run only while the screen is
        // resumed.
        EventBus.getDefault().register(this);

        Country country;
        // Reads the country only when both the manager and its current session are non-null; with
        // a null country no activity is tracked.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getCurrentSession() != null) {
            country = SessionManager.getInstance().getCurrentSession().getCountry();
        } else {
            country = null;
        }
        if (country != null) {
            DdmTracker
                    .trackActivity(context, DdmTracker.CountryCode.getCountryCode(SessionManager.getInstance() != null && SessionManager.getInstance().getCurrentSession() != null
                            ? SessionManager.getInstance().getCurrentSession().getCountry() : null), DdmTracker.PageName.LANDING_PAGE.getPageId());
        }

        // Unlike the name fields, the email label is refreshed only when the email field has
        // focus.
        if (emailField.hasFocus()) {
            updateHintLabel(emailField, emailHintLabel, R.string.vco_common_hint_emailAddress,
                    0, emailField.hasFocus());
        }

        if (!TextUtils.isEmpty(firstNameField.getText().toString())) {
            updateHintLabel(firstNameField, firstNameHintLabel,
                    R.string.vco_signup_hint_signUpFirstName, 0, firstNameField.hasFocus());
        }
        if (!TextUtils.isEmpty(lastNameField.getText().toString())) {
            updateHintLabel(lastNameField, lastNameHintLabel,
                    R.string.vco_signup_hint_signUpLastName, 0, lastNameField.hasFocus());
        }

        // Logs the enroll event and flushes it right away when the profile's flag is on.
        if (AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
            SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_ENROLL.getEventName());
            SdkConfigurator.INSTANCE.flush();
        }


        getActivity().setTitle(getString(R.string.vco_signup_label_signUpTitle));

        // Sends a window-state event so accessibility services read the new title.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent
                .TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getScreenTag() {
        return TAG;
    }

    /**
     * Leaves the back stack alone when this is the last fragment; otherwise it restores the flow
     * state before popping one entry, so the state machine and the stack stay in step.
     */
    @Override
    public final void onBackRequested() {
        VisaActivity.getInstance().showOrHideKeyboard(rootView, false);
        if (!VisaActivity.getInstance().isLastFragmentInStack()) {
            FlowStateMachine.INSTANCE.restoreState();
            VisaActivity.getInstance().popBackOnce();
        }
    }

    /**
     * Converts an enrolment error into a generic message and posts it again, so the main-thread
     * handler below is the only place that shows the error.
     */
    public void onEvent(EnrollErrorEvent error) {
        // When the fragment is not on screen, the stack is popped back to this fragment first, so
        // the error shows on the sign-up form.
        if (!isVisible()) {
            VisaActivity.getInstance().popTillThisFragment(TAG);
        }

        ErrorMessageEvent errorEvent = new ErrorMessageEvent();
        errorEvent.setMessage(VisaActivity.getInstance().getString(R.string.com_pelvinex_checkout_error_enroll_generic));
        EventBus.getDefault().post(errorEvent);
    }

    /**
     * The code's value is used as a string resource id, so it must name a string resource.
     */
    public void onEvent(IntCode error) {
        if (!isVisible()) {
            VisaActivity.getInstance().popTillThisFragment(TAG);
        }

        ErrorMessageEvent errorEvent = new ErrorMessageEvent();
        errorEvent.setMessage(VisaActivity.getInstance().getString(error.getValue()));
        EventBus.getDefault().post(errorEvent);
    }

    /**
     * With greenrobot EventBus this runs on the main thread whichever thread posted the event, so
     * the error views can be touched safely.
     */
    public void onEventMainThread(ErrorMessageEvent error) {
        showServerError(error.getMessage());
    }

    /**
     * Passed to the handler as a message, so onCookiesClicked runs on the handler's thread.
     */
    public void onEvent(UrlOpenEvent event) {
        uiHandler.sendEmptyMessage(SignUpHandler.MSG_COOKIES_CLICK);
    }

    // Decodes an obfuscated string from encodedBytes.
    private static String decodeString(byte offset, byte lengthKey, int seed) {
        // The result has lengthKey*2+8 characters; for example a lengthKey of 3 gives 14. The
        // first character is seed*4+101, and each later one is the previous value minus the next
        // table byte.
        int length = lengthKey * 2 + 8;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int value = seed * 4 + 101;
        // Reading starts at table index offset*4+4 and moves one byte for each character after the
        // first.
        int index = offset * 4 + 4;
        int position = 0;
        while (true) {
            // Only the low 8 bits of the running value are kept, and String(byte[], int) uses that
            // byte as the low byte of each char.
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = source[index];
            index++;
            value = -delta + value;
            position++;
        }
    }

    /**
     * Handles the banner messages. Each case checks the fragment again through the weak reference,
     * so pending messages do not keep a destroyed fragment alive.
     */
    static final class SignUpHandler extends Handler {
        static final int MSG_COOKIE_POLICY_VIEW = 1002;
        static final int MSG_COOKIE_POLICY_ACCEPT = 1001;
        static final int MSG_COOKIE_POLICY_DECLINED = 1003;
        static final int MSG_COOKIES_CLICK = 1004;

        private final WeakReference<SignUpFragment> fragmentRef;

        public SignUpHandler(SignUpFragment fragment) {
            fragmentRef = new WeakReference<SignUpFragment>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            // If the fragment has been collected, the message is dropped silently.
            SignUpFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_COOKIE_POLICY_VIEW:
                        // Shows the banner only when consent has been given and it has not been
                        // viewed before. It marks the banner viewed right away, so later touches
                        // on the layout will send accept.
                        if (AuthSession.getInstance().isConsentGiven() && !Preferences.getInstance().getBoolean("vco_cookie_policy_viewed")) {
                            fragment.cookieBannerLayout.setVisibility(View.VISIBLE);
                            Preferences.getInstance().putBoolean("vco_cookie_policy_viewed", true);
                            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.COOKIE_BANNER_DISPLAYED, "True");
                        }
                        break;
                    case MSG_COOKIES_CLICK:
                        fragment.onCookiesClicked();
                        break;
                    case MSG_COOKIE_POLICY_DECLINED:
                        // Hides the banner without storing anything, so on a later screen the
                        // banner's fate depends only on the viewed flag.
                        fragment.cookieBannerLayout.setVisibility(View.GONE);
                        break;
                    case MSG_COOKIE_POLICY_ACCEPT:
                        // The first accept hides the banner, stores viewed, sets both analytics
                        // dimensions and sets the flag; later accepts change nothing.
                        if (!fragment.cookiePolicyAccepted) {
                            fragment.cookieBannerLayout.setVisibility(View.GONE);
                            Preferences.getInstance().putBoolean("vco_cookie_policy_viewed", true);
                            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.COOKIE_POLICY_ACCEPTED, "True");
                            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.CAN_DROP_ESSENTIAL_COOKIES, "True");
                            fragment.cookiePolicyAccepted = true;
                        }
                        break;
                }
            }
        }
    }

}
