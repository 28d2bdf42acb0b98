/*
 * Runs the sign-up screen that creates an account for the email already held in the user session,
 * with an optional switch to a phone number as username and, for Brazil, a CPF tax id field.
 * onCreateView binds the views and attaches the focus, text and click listeners. Most button and
 * link actions are posted as messages to MainHandler, which checks every field through
 * validateCredentials and then either shows the terms dialog or goes straight to onContinue. Field
 * results go into the inherited fieldValidity map keyed by view id. usernameMode decides whether
 * the phone number or the account email is used in password checks, in remembering and in the
 * sign-up call. The fragment listens on the EventBus only between onResume and onPause, and the
 * dialog answers, server errors and link events it receives there feed back into the same flow.
 */
package com.pelvinex.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.AnalyticsValues.EmailOrMobile;
import com.pelvinex.checkout.utils.AnalyticsValues.IntegrationSdkType;
import com.pelvinex.checkout.utils.AnalyticsValues.RememberAction;
import com.pelvinex.checkout.utils.AnalyticsValues.ScreenAction;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.utils.ExpirationWatcher;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.FieldValidator.ValidationResult;
import com.pelvinex.checkout.utils.LocaleInfo;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.LogEvents.EventType;
import com.pelvinex.checkout.utils.LogEvents.FlowType;
import com.pelvinex.checkout.utils.LogEvents.LogAction;
import com.pelvinex.checkout.utils.LogEvents.LogBuilder;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.TextWatcherAdapter;
import com.pelvinex.checkout.widget.CreateAccountTermsAndConditionsDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A fragment class to handle the Create User Account
 */
public class CreateAccountFragment extends CheckoutFragment {

    static final String TAG = CreateAccountFragment.class.getSimpleName();

    /**
     * Taken from the inflater in onCreateView, so it is null before the view exists. Password
     * validation and the username preferences dialog both use it.
     */
    Context context;
    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment.
     * Messages posted by the listeners therefore run later on that thread, not inside the listener
     * call.
     */
    final MainHandler handler = new MainHandler(this);

    /**
     * Supplies the account email in onCreate and receives the remember-username choice in
     * submitCreateAccount.
     */
    private SignInUserSession userSession;
    private Preferences preferences;

    /**
     * Starts as the auth session region and is forced to Brazil in onCreateView when the first
     * wallet card's address is Brazilian. It picks the phone formatting and phone rules, whether
     * the CPF field is shown and whether a CPF is sent.
     */
    Country country;
    private LocaleInfo locale;

    ScrollView signupScrollView;
    EditText phoneNumberEditText;
    private EditText emailEditText;
    EditText passwordEditText;
    EditText cpfEditText;
    private TextView usePhoneNumberLink;
    TextView phoneNumberHint;
    private TextView emailHint;
    TextView passwordHint;
    private TextView emailUsernameText;
    TextView cpfHint;
    TextView usernamePreferencesText;
    /**
     * Cached field values. The listeners and readInputValues refresh them, and submitCreateAccount
     * sends whatever validateCredentials read last.
     */
    String passwordValue;
    String accountEmail;
    String phoneNumberValue;
    String cpfValue;
    /**
     * MainHandler changes this when the phone link, the cancel text or a "mobile" link event is
     * used; init sets it back to email.
     */
    UsernameMode usernameMode = UsernameMode.USE_EMAIL_AS_USERNAME;
    /**
     * Handed to the CPF ExpirationWatcher. It is also the trimmed text length at which the CPF
     * watcher runs a full check and, on success, moves focus to the password field.
     */
    int cpfLength = 14;

    /**
     * Chooses the username: the session email, or the phone number the user typed.
     */
    public enum UsernameMode {
        USE_EMAIL_AS_USERNAME, USE_PHONE_NUMBER_AS_USERNAME
    }

    private View phoneNumberContainer;
    View rememberPreferencesContainer;
    private View emailContainer;
    private View bottomPartContainer;
    CheckBox rememberUsernameCheckBox;
    private TextView cancelText;
    private TextView learnMoreText;
    Button createAccountButton;
    private View passwordDivider;
    private View emailDivider;
    /**
     * Returned as the screen tag, and passed to popTillThisFragment so the back stack can be
     * unwound to this screen.
     */
    private static final String CLASS_NAME = CreateAccountFragment.class.getCanonicalName();
    /**
     * Dialog codes are passed to the dialog and come back as IntHolder.code. pendingDialogType
     * records the last dialog shown while it is still open, so it can be shown again after a pause.
     */
    private static final int NO_DIALOG = 0;
    /**
     * The two codes must differ, because onEvent(IntHolder) tells the Polish two-step flow apart
     * by them.
     */
    private static final int TERMS_AND_CONDITIONS_DIALOG = 100;
    private static final int INTERNATIONAL_SANCTIONS_DIALOG = 101;
    private int pendingDialogType = NO_DIALOG;

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection; setup goes through newInstance instead.
     */
    public CreateAccountFragment() {
    }

    /**
     * Use this factory method to create a new instance of {@link CreateAccountFragment}
     */
    public static CreateAccountFragment newInstance() {
        // The arguments bundle holds a single entry whose key is built by decodeString. It is
        // stored as null here, and onCreateView reads the same key back as a server error to show,
        // so a fresh instance shows no error.
        CreateAccountFragment fragment = new CreateAccountFragment();
        Bundle args = new Bundle();
        // onCreateView uses the same seed, so both sides compute an equal key. intern only affects
        // string identity; Bundle lookups compare keys by equality.
        byte keySeed = encodedBytes[5];
        args.putString(decodeString(keySeed, keySeed, keySeed).intern(), null);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The email is read once per creation. It is the username in email mode and the value the
        // password is checked against.
        userSession = SessionManager.getInstance().getUserSession();
        accountEmail = userSession.getEmail();
        preferences = SessionManager.getInstance().getPreferences();

        // Each creation of the fragment resets the session start time.
        SessionManager.getInstance().setStartTime(System.currentTimeMillis());
        // screenType is inherited and is later used as the log payload in onContinue.
        screenType = ScreenName.CREATE_ACCOUNT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context is set before the superclass call, so anything that runs later in this method
        // can rely on it.
        context = inflater.getContext();
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means no layout params from the container are applied to
        // the root view.
        rootView = inflater.inflate(R.layout.vco_fragment_create_account,null);
        locale = SessionManager.getInstance().getLocale();
        // Requires wallet data with at least one card, since get(0) on an empty list throws. Only
        // the first card's address country is looked at.
        WalletCard visaCard = (WalletCard) SessionManager.getInstance().getWalletData().getCards().get(0);

        // Set the country and locale; a Brazilian card always uses Brazil
        country = AuthSession.getInstance().getRegion();
        Country walletCardCountry = Country.fromCode(visaCard.getAddress().getCountryCode());
        if (walletCardCountry == Country.BR) {
            country = Country.BR;
            locale = LocaleInfo.BRAZIL_PORTUGUESE;
        }

        // scrollListener is inherited; it is attached before any scrolling happens on this screen.
        signupScrollView = (ScrollView) rootView.findViewById(R.id.com_pelvinex_checkout_sv_signup_container);
        signupScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        emailEditText = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountUsernameEmail);
        emailUsernameText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsernameEmail);
        emailHint = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsernameEmailHint);
        phoneNumberEditText = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountUsernamePhoneNumber);
        phoneNumberHint = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsernamePhoneNumberHint);
        passwordEditText = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword);
        passwordHint = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountPasswordHint);
        cpfEditText = (EditText) rootView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountCpf);
        cpfHint = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountCpfHint);
        usePhoneNumberLink = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsePhoneNumberLink);
        passwordDivider = rootView.findViewById(R.id.com_pelvinex_checkout_createAccountPasswordDivider);
        emailDivider = rootView.findViewById(R.id.com_pelvinex_checkout_createAccountUserEmailDivider);
        learnMoreText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_learn_more);

        linkifyText(R.string.com_pelvinex_checkout_cac_tvCreateAccountUseMobileNumberLink, usePhoneNumberLink, false, getResources().getColor(R.color.com_pelvinex_checkout_global_font_hyperlink));

        cancelText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountCancel);
        usernamePreferencesText = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsernamePreferences);
        createAccountButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_btCreateAccount);
        rememberUsernameCheckBox = (CheckBox) rootView.findViewById(R.id.com_pelvinex_checkout_cbCreateAccountUsernamePreferences);
        phoneNumberContainer = rootView.findViewById(R.id.com_pelvinex_checkout_createAccountUsernamePhoneNumberContainer);
        rememberPreferencesContainer = rootView.findViewById(R.id.com_pelvinex_checkout_rlCreateAccountUsernamePreferencesContainer);
        emailContainer = rootView.findViewById(R.id.com_pelvinex_checkout_createAccountEmailContainer);
        bottomPartContainer = rootView.findViewById(R.id.com_pelvinex_checkout_rlBottomPartContainer);
        // This must come after every lookup above. init touches the phone, email and CPF fields,
        // the link, the password divider and the bottom container.
        init(country, UsernameMode.USE_EMAIL_AS_USERNAME);

        DensityUtils.setupPasswordField(passwordEditText);

        // Error views are bound from the root before any validation in the listeners below can
        // show an error.
        bindErrorViews(rootView);
        // Tapping the preferences text posts CreateAccountUsernamePrefsEvent, which
        // onEventMainThread turns into the preferences dialog.
        DensityUtils.bindEventLink(usernamePreferencesText, new CreateAccountUsernamePrefsEvent(), context);

        // Reset the scroll position
        signupScrollView.scrollTo(0, 0);
        // The box starts unchecked when consent is already given and checked otherwise. The stored
        // opt-out flag below is checked last, so an earlier "unremember" always wins.
        if (AuthSession.getInstance().isConsentGiven()) {
            rememberUsernameCheckBox.setChecked(false);
        }else {
            rememberUsernameCheckBox.setChecked(true);
        }

        if (preferences.getBoolean("vco_hasUserUnremebered", false)) {
            rememberUsernameCheckBox.setChecked(false);

        }

        // The email appears both in the disabled edit text and in the plain text view; init
        // decides which of the two is visible.
        emailEditText.setText(accountEmail);
        emailEditText.setEnabled(false);
        emailUsernameText.setText(accountEmail);
        usernamePreferencesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getVisaActivity().showOrHideKeyboard(usernamePreferencesText, false);
            }
        });

        // Leaving a non-empty phone field strips its separators and marks it invalid before
        // validating. validatePhoneNumber does not write fieldValidity in its REQUIRED branch, so
        // that earlier false is what stays recorded in that case.
        phoneNumberEditText.setOnFocusChangeListener(new FieldFocusListener() {
             @Override
             public void onFieldFocusChanged(boolean hasFocus) {
                 // Australia gets its own secondary hint; every other country shares one.
                 int hintSecondary =
                         (country == Country.AU)
                             ? R.string.vco_createAccount_hint_secondaryCreateaccountusernamephonenumber_au
                             : R.string.vco_createAccount_hint_secondaryCreateaccountusernamephonenumber;
                 phoneNumberValue = readTrimmedText(phoneNumberEditText, phoneNumberValue);
                 updateHintLabel(phoneNumberEditText,
                         phoneNumberHint,
                         R.string.vco_createAccount_hint_createAccountUsernamePhoneNumber,
                         hintSecondary,
                         hasFocus);

                 if (!hasFocus && !TextUtils.isEmpty(phoneNumberValue)) {
                     phoneNumberValue = PhoneNumberUtils.stripSeparators(phoneNumberValue);
                     fieldValidity.put(phoneNumberEditText.getId(), false);
                     validatePhoneNumber(phoneNumberValue);
                 }
             }
         });

        phoneNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {

                // Reformats the text as the user types, once there is more than one character.
                // Setting the text runs this watcher again, and the equality check ends the loop
                // once the formatted text matches itself.
                if (s.length() > 1) {
                    final String formattedCurrentValue = DensityUtils.formatPhoneNumber(s.toString(), country.getCode());
                    if (!s.toString().equals(formattedCurrentValue)) {
                        phoneNumberEditText.setText(formattedCurrentValue);
                        // Moves the cursor to the end of the reformatted text only when the field
                        // really holds that many characters, which keeps setSelection in range.
                        if (phoneNumberEditText.getText().length() >= formattedCurrentValue.length()) {
                            phoneNumberEditText.setSelection(formattedCurrentValue.length());
                        }
                    }
                }
                boolean isFormValid = true;
                // Length and error checks run on the digits with separators stripped, so
                // formatting characters added above do not count toward the minimum length.
                String number = DensityUtils.getText(phoneNumberEditText);
                number = PhoneNumberUtils.stripSeparators(number);
                final boolean hasValidLength = number.length() >= FieldValidator.getPhoneMinLength(country);
                String errorString = FieldValidator.getPhoneErrorMessage(hasValidLength, number, country, VisaActivity.getInstance());

                //show error message, if there is one, for respective field.
                if ((phoneNumberEditText != null) && (errorString != null) && (isVisible())) {
                    DensityUtils.showFieldError(phoneNumberEditText, errorString);
                }

                isFormValid = errorString == null;

                // On every keystroke that leaves the number without an error, focus moves to the
                // create button.
                if (isFormValid) {
                    createAccountButton.requestFocus();
                }
            }
        });

        passwordEditText.setOnFocusChangeListener(new FieldFocusListener() {
             @Override
             public void onFieldFocusChanged(boolean hasFocus) {
                 passwordValue =
                         readRawText(passwordEditText, passwordValue);

                 updateHintLabel(passwordEditText,
                         passwordHint,
                         R.string.vco_createAccount_hint_createAccountPassword,
                         R.string.com_pelvinex_checkout_cac_etCreateAccountPassword_noHint,
                         hasFocus);

                 // The full check on leaving the field runs only for a non-empty password; leaving
                 // an empty field just updates the hint.
                 if (!hasFocus && !TextUtils.isEmpty(passwordValue)) {
                     boolean isFieldValid = validatePassword(passwordValue);
                     fieldValidity.put(passwordEditText.getId(), isFieldValid);
                 }
             }
         });

        passwordEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // showServerError turns suppression on while it clears the password, so that
                // clearing does not trigger validation here.
                if (!isSuppressFocus()) {

                    // Only re-run validation if the fields changed
                    final boolean doValidationNow = !(passwordValue != null && passwordValue.equals(s.toString()));
                    passwordValue = s.toString();

                    // Two modes of checking. Once the field is empty or already has a validity
                    // entry, every change shows errors. Before that, the errors are computed
                    // silently and shown only when the password first passes. For example, typing
                    // a first attempt that fails stays quiet, and the first passing edit calls
                    // validatePassword, which records true, so later edits take the first path.
                    if (TextUtils.isEmpty(passwordValue) || fieldValidity.indexOfKey(passwordEditText.getId()) >= 0) {
                        if (doValidationNow) {
                            validatePassword(passwordValue);
                        }
                    } else {
                        boolean isFieldValid = FieldValidator.getPasswordErrors(
                                context,
                                passwordValue,
                                usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ?
                                        phoneNumberValue :
                                        accountEmail).isEmpty();

                        if (isFieldValid) {
                            validatePassword(passwordValue);
                        }
                    }

                    // Only its side effect on the form state matters; the return value is ignored.
                    isFormValid(); // Update the form state
                    // Reveal the remember-username options once the password is long enough
                    if (rememberPreferencesContainer.getVisibility() != View.VISIBLE && s.length() >= 6) {
                        if (Preferences.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
                            final Animation slideAnim = AnimationUtils.loadAnimation(
                                    VisaActivity.getInstance().getApplicationContext(), R.anim.com_pelvinex_checkout_slide_down_and_expand);
                            rememberPreferencesContainer.setVisibility(View.VISIBLE);
                            rememberPreferencesContainer.startAnimation(slideAnim);
                            slideAnim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    if (signupScrollView != null && rememberUsernameCheckBox != null) {
                                        // Scrolls to the bottom of the checkbox after the
                                        // slide-down ends, so the newly shown options are on
                                        // screen.
                                        signupScrollView.smoothScrollTo(0, rememberUsernameCheckBox.getBottom());
                                    }
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
            }
        });

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Both the Enter key and the IME done action submit the form. Returning false
                // leaves the editor's default handling in place.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    handler.sendEmptyMessage(MainHandler.MSG_CONTINUE);
                }
                return false;
            }
        });

        cpfEditText.setOnFocusChangeListener(new FieldFocusListener() {
             @Override
             public void onFieldFocusChanged(boolean hasFocus) {
                 // The CPF is checked on every loss of focus, even when empty, so leaving it blank
                 // shows the missing-CPF error.
                 cpfValue = readRawText(cpfEditText, cpfValue);
                 updateHintLabel(cpfEditText,
                         cpfHint,
                         R.string.com_pelvinex_checkout_cac_etCreateAccountCpf_hint,
                         R.string.com_pelvinex_checkout_cac_etCreateAccountCpf_secondaryHint,
                         hasFocus);

                 if (!hasFocus) {
                     boolean isFieldValid = validateCpf(cpfValue);
                     fieldValidity.put(cpfEditText.getId(), isFieldValid);
                 }
             }
         });

        // Text watchers run in the order they were added, so this formatter for the Brazilian CPF
        // runs before the watcher below reads the value.
        cpfEditText.addTextChangedListener(new ExpirationWatcher(
                cpfEditText,
                ExpirationWatcher.WatcherType.BRAZIL_CPF,
                cpfLength));

        cpfEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isSuppressFocus()) {
                    // When the trimmed text reaches cpfLength and passes, focus jumps to the
                    // password field; shorter or failing input leaves focus where it is.
                    cpfValue = readTrimmedText(cpfEditText, cpfValue);
                    if (cpfValue.length() == cpfLength && validateCpf(cpfValue)) {
                        passwordEditText.requestFocus();
                    }
                    isFormValid(); // Update the form state
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
            }
        });

        // The switch runs as a handler message, so the animation starts after this click callback
        // returns.
        usePhoneNumberLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                handler.sendEmptyMessage(MainHandler.MSG_USE_MOBILE_NUMBER_AS_USERNAME);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Cancel leads back to email mode; it is enabled only after the switch to phone
                // mode finishes.
                handler.sendEmptyMessage(MainHandler.MSG_SHOW_EMAIL);
            }
        });

        createAccountButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(final View v) {
                handler.sendEmptyMessage(MainHandler.MSG_CONTINUE);
            }
        });

        learnMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                VisaActivity activity = getVisaActivity();
                // Shows the learn-more message in an alert dialog owned by the activity.
                activity.showAlertDialog(getActivity(), DialogType.LEARN_MORE, null, null, getString(R.string.com_pelvinex_checkout_cac_etCreateAccountUserEmail_learn_more_msg));
            }
        });
        // Any earlier error is hidden before the argument check below decides whether to show a
        // new one.
        hideServerError();
        bindLinkViews(rootView);

        Bundle bundle = getArguments();
        byte keySeed = encodedBytes[5];
        // getArguments is null when the fragment was not created through newInstance, and
        // getString would then throw. Creating the fragment via newInstance is a precondition
        // here.
        String errorString = bundle.getString(decodeString(keySeed, keySeed, keySeed).intern());
        //if error message is not empty show the error message on create account
        if (!DensityUtils.isEmpty(errorString)) showServerError(errorString);


        // The keyboard is hidden while the view is built; onResume later shows it for the field
        // that gets focus.
        VisaActivity.getInstance().showOrHideKeyboard(rootView, false);

        return rootView;
    }

    /**
     * Returns true only when FieldValidator reports NOERROR and, for Australia, the digits begin
     * with "04". For example, an Australian "0412345678" passes, while "0212345678" with NOERROR
     * still fails with the invalid-username error. A REQUIRED result shows its own message and
     * leaves fieldValidity as the caller set it.
     */
    private boolean validatePhoneNumber(final String number) {

        boolean isFieldValid = false;

        ValidationResult validationResultMobile = FieldValidator.validatePhone(number, country);

        boolean isValidValue =
                validationResultMobile == ValidationResult.NOERROR;

        if (validationResultMobile == ValidationResult.REQUIRED) {
            DensityUtils.showFieldError(phoneNumberEditText, getResources().getString(R.string.vco_createAccount_error_createAccountUsernamePhoneNumberRequired));
        }
        else if (isValidValue && (country!=Country.AU || number.startsWith("04"))) {
            DensityUtils.setFieldError(phoneNumberEditText, null);
            isFieldValid = true;
            fieldValidity.put(phoneNumberEditText.getId(), isFieldValid);
        } else {
            DensityUtils.showFieldError(phoneNumberEditText, getResources().getString(R.string.vco_signin_error_usernameInvalid));
            fieldValidity.put(phoneNumberEditText.getId(), isFieldValid);
        }
        return isFieldValid;
    }

    /**
     * Checks the given password against the username for the current mode and records the result
     * under the password field's id. The error view is updated on every call with whatever
     * buildErrorMessage makes from the list. As a side effect it also refreshes passwordValue from
     * the field.
     */
    private boolean validatePassword(String password) {
        passwordValue =
                DensityUtils.readText(passwordEditText, false);

        String emailOrPhoneNumber =
                usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME
                        ? phoneNumberValue
                        : accountEmail;
        ArrayList validationResults = FieldValidator.getPasswordErrors(
                context,
                password,
                emailOrPhoneNumber);

        String errorMessage = DensityUtils.buildErrorMessage(validationResults);
        DensityUtils.showFieldError(passwordEditText, errorMessage);

        boolean isFieldValid = validationResults.isEmpty();
        fieldValidity.put(passwordEditText.getId(), isFieldValid);

        return isFieldValid;
    }

    /**
     * Maps the tax id result to a message. REQUIRED gives the missing message, INSUFFICIENT and
     * INVALID share the invalid message, and any other result keeps an empty message. Every result
     * other than NOERROR is shown as a field error and recorded as invalid.
     */
    final boolean validateCpf(final String cpf) {

        String errorMessage = "";
        boolean isFieldValid = false;
        ValidationResult cpfValidation = FieldValidator.validateTaxId(cpf);
        switch (cpfValidation) {
            case NOERROR:
                isFieldValid = true;
                break;
            case REQUIRED:
                errorMessage = getString(R.string.vco_pi_error_brazilCpfMissing);
                break;
            case INSUFFICIENT:
            case INVALID:
                errorMessage = getString(R.string.vco_pi_error_brazilCpfInvalid);
                break;
            default:
                break;
        }
        if (cpfValidation != ValidationResult.NOERROR) {
            DensityUtils.showFieldError(cpfEditText, errorMessage);
        }
        fieldValidity.put(cpfEditText.getId(), isFieldValid);

        return isFieldValid;
    }

    /**
     * Resets the form for a country. It always returns to email mode and clears the phone field.
     * US, CA and AU offer the phone link and show the email as plain text, while other countries
     * hide the link and the password divider. Brazil shows an empty CPF field with no error and
     * focuses it; every other country hides the CPF container.
     */
    private void init(Country country, UsernameMode usernameMode) {
        this.usernameMode = UsernameMode.USE_EMAIL_AS_USERNAME;
        this.country = country;
        phoneNumberEditText.setText("");
        if (country == Country.US || country == Country.CA || country == Country.AU) {
            usePhoneNumberLink.setVisibility(View.VISIBLE);
            emailEditText.setVisibility(View.GONE);
            emailUsernameText.setVisibility(View.VISIBLE);
        } else {
            usePhoneNumberLink.setVisibility(View.GONE);
            passwordDivider.setVisibility(View.GONE);
        }

        if (country == Country.BR) {
            View cpfLayout = bottomPartContainer.findViewById(R.id.com_pelvinex_checkout_createAccountCpfContainer);
            cpfLayout.setVisibility(View.VISIBLE);
            cpfEditText.setText("");
            DensityUtils.setFieldError(cpfEditText, null);
            cpfEditText.requestFocus();

        } else {
            View cpfLayout = bottomPartContainer.findViewById(R.id.com_pelvinex_checkout_createAccountCpfContainer);
            cpfLayout.setVisibility(View.GONE);

        }
    }

///////////////////////////////////
// Lifecycle overrides

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so events are delivered only
        // while the fragment is resumed.
        EventBus.getDefault().unregister(this);
        if (termsDialog != null) {
            // The dialog is dismissed when pausing. pendingDialogType keeps its value while the
            // dialog is still open, so onResume shows the same dialog again; an answered one is not.
            if (!termsDialog.isAdded()) {
                pendingDialogType = NO_DIALOG;
            }
            // Dismissing avoids showing a dialog over a paused screen; onResume opens the pending
            // one again.
            termsDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // Shows the dialog again that was still open when the fragment paused.
        if (pendingDialogType == TERMS_AND_CONDITIONS_DIALOG) {
            showTermsAndConditionsDialog();
        } else if (pendingDialogType == INTERNATIONAL_SANCTIONS_DIALOG) {
            showInternationalSanctionsDialog();
        }

        Country countryCodeSelected = null;
        // Activity tracking needs a known locale country; without a session or locale no tracking
        // call is made.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getLocale()!= null) {
            countryCodeSelected = SessionManager.getInstance().getLocale().getCountry();
        }
        if (countryCodeSelected != null) {
            DdmTracker.trackActivity(context, DdmTracker.CountryCode.fromCountry(SessionManager.getInstance() != null && SessionManager.getInstance().getLocale() != null
                    ? SessionManager.getInstance().getLocale().getCountry() : null),
                    DdmTracker.PageName.CREATE_ACCOUNT.getPageId());
        }
        // The create-account event is flushed at once when the profile allows these app events.
        if (AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
            SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_CREATE_ACCOUNT.getEventName());
            SdkConfigurator.INSTANCE.flush();
        }
        getActivity().setTitle(getString(R.string.vco_createAccount_label_createAccountTitle));
        // Sending a window state change makes accessibility services announce the new title.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        // Brazil starts on the CPF field and other countries on the password field, and the
        // keyboard is opened for that field.
        if (country == Country.BR) {
            cpfEditText.requestFocus();
            VisaActivity.getInstance().showOrHideKeyboard(cpfEditText, true);
            cpfEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        } else {
            passwordEditText.requestFocus();
            VisaActivity.getInstance().showOrHideKeyboard(passwordEditText, true);
            passwordEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }

    @Override
    public final void onBackRequested() {
        // Pending posted events are cleared before popping, so nothing meant for this screen
        // reaches the previous one.
        EventPoster.INSTANCE.clear();
        VisaActivity.getInstance().popBackOnce();
    }

    @Override
    public final String getScreenTag() {
        return CLASS_NAME;
    }

    @Override
    public final void showServerError(final String errorMessage) {
        super.showServerError(errorMessage);

        // The password is cleared and its validity entry removed, so the next typing goes back to
        // the quieter validation path in the password watcher. setSuppressFocus stores the opposite
        // of its argument, so suppression is on while clearing, and the finally block turns it off
        // again even if clearing throws.
        try {
            setSuppressFocus(false);
            passwordEditText.setText(null);
            fieldValidity.delete(passwordEditText.getId());
        } finally {
            setSuppressFocus(true);
            // After the error, focus goes to the field the user most likely has to correct: the
            // phone field in phone mode, the password otherwise.
            if (usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME) {
                phoneNumberEditText.requestFocus();
            } else {
                passwordEditText.requestFocus();
            }
        }
    }

    /**
     * This static inner class will only retain a weak reference to this fragment's
     * instance.  The purpose of this is to avoid memory leaks.  Anonymous and non-static inner
     * classes hold strong references to their enclosing instance, so special care must be taken
     * to avoid leaking "this".
     */
    static final class MainHandler extends Handler {
        /**
         * Only a weak reference is kept, so handleMessage must check for a collected fragment
         * first.
         */
        private final WeakReference<CreateAccountFragment> fragmentRef;

        /**
         * The message codes only need to be distinct from each other.
         */
        private static final int MSG_SHOW_EMAIL = 1002;
        private static final int MSG_CLEAR_ERROR = 1003;
        private static final int MSG_CONTINUE = 1004;
        private static final int MSG_USE_MOBILE_NUMBER_AS_USERNAME = 1001;

        public MainHandler(final CreateAccountFragment fragment) {
            super();
            fragmentRef = new WeakReference<CreateAccountFragment>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {

            // Gets the weak reference
            CreateAccountFragment fragment = fragmentRef.get();

            // Messages that arrive after the fragment has been collected are dropped.
            if (fragment == null) {
                return;
            }

            switch (msg.what) {

                case MSG_CONTINUE: {
                    // The form is checked here and again in submitCreateAccount. When consent was
                    // already given the terms dialog goes first, and its answer comes back through
                    // onEvent(IntHolder); otherwise the fragment continues at once.
                    boolean validForm = fragment.validateCredentials();
                    if (validForm) {
                        Country.refresh();

                        if ( AuthSession.getInstance().isConsentGiven()) {
                            fragment.showTermsAndConditionsDialog();
                        } else {
                            fragment.onContinue();
                        }
                    }
                    break;
                }

                case MSG_USE_MOBILE_NUMBER_AS_USERNAME:
                    // The mode changes before the animation so animateUsernameModeSwitch picks the
                    // phone branch. The password divider is hidden at once, not at the end of the
                    // animation.
                    fragment.usernameMode = UsernameMode.USE_PHONE_NUMBER_AS_USERNAME;
                    fragment.animateUsernameModeSwitch();
                    fragment.passwordDivider.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().trackLinkClick(ScreenAction.USE_MOBILE_AS_USERNAME);
                    break;

                case MSG_SHOW_EMAIL:
                    fragment.usernameMode = UsernameMode.USE_EMAIL_AS_USERNAME;
                    fragment.animateUsernameModeSwitch();
                    AnalyticsTracker.getInstance().trackLinkClick(ScreenAction.USE_EMAIL_AS_USERNAME);
                    break;

                case MSG_CLEAR_ERROR: {
                    // Stops the animations on the phone container's children. The cast requires
                    // that container to be a RelativeLayout and throws otherwise.
                    RelativeLayout signInParentView = (RelativeLayout) fragment.phoneNumberContainer;
                    for (int i = 0; i < signInParentView.getChildCount(); i++) {
                        View child = signInParentView.getChildAt(i);
                        child.clearAnimation();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Holds the most recent terms or sanctions dialog; each show method replaces it, and onPause
     * dismisses it.
     */
    private CreateAccountTermsAndConditionsDialog termsDialog;

    private void showTermsAndConditionsDialog() {
        termsDialog = CreateAccountTermsAndConditionsDialog
                .newInstance(
                        TERMS_AND_CONDITIONS_DIALOG,
                        R.string.vco_createAccount_alertTitle_termsNConditions,
                        R.string.com_pelvinex_checkout_cac_terms_n_conditions_message);
        termsDialog.show(VisaActivity.getInstance().getSupportFragmentManager(), "TermsAndConditionsDialog");
        // Recorded after showing, so a pause while the dialog is open brings the same dialog back
        // in onResume.
        pendingDialogType = TERMS_AND_CONDITIONS_DIALOG;
    }

    private void showInternationalSanctionsDialog() {
        termsDialog = CreateAccountTermsAndConditionsDialog
                .newInstance(
                        INTERNATIONAL_SANCTIONS_DIALOG,
                        R.string.vco_createAccount_alertTitle_internationalSanctions,
                        R.string.vco_createAccount_alertMessage_internationalSanctions);
        termsDialog.show(VisaActivity.getInstance().getSupportFragmentManager(), "TermsAndConditionsDialog");
        pendingDialogType = INTERNATIONAL_SANCTIONS_DIALOG;
        // The sanctions consent dimension is set to "True" whenever this dialog is shown, before
        // the user answers it.
        AnalyticsTracker.getInstance().setDimension(AnalyticsKey.OFAC_CONSENT, "True");
    }

    /**
     * Dialog answers arrive here. For the Polish region, decided from the auth session and not
     * from the fragment's country, the terms answer (code 100) opens the sanctions dialog and the
     * sanctions answer (101) continues. Every other region continues after the first answer.
     */
    public void onEvent(final IntHolder alertType) {
        if (AuthSession.getInstance().getRegion() == Country.PL) {
            if (alertType.code == TERMS_AND_CONDITIONS_DIALOG) {
                showInternationalSanctionsDialog();
            } else {
                onContinue();
            }
        } else {
            onContinue();
        }
    }

    private void onContinue() {
        //Analytics logs
        CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogBuilder().setEventType(EventType.BUTTON_CLICK).setAction(LogAction.CLICK).setFlow(FlowType.SCREEN).setPayload(screenType).setLabel(rememberUsernameCheckBox.isChecked() ? (!TextUtils.isEmpty(usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ? phoneNumberValue : accountEmail) ? "remember_me_on_" + (usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ? phoneNumberValue : accountEmail) : null) : "remember_me_off")));
        // The username type is EMAIL when the current username passes isValidEmail and MOBILE
        // otherwise, so in phone mode a typed value that looks like an email counts as EMAIL.
        AnalyticsTracker.getInstance().setDimension(AnalyticsKey.USERNAME_TYPE, FieldValidator.isValidEmail(
                usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ?
                        phoneNumberValue : accountEmail) ? EmailOrMobile.EMAIL
                .getValue() : EmailOrMobile.MOBILE.getValue());
        // The sign-up request is started before the checkbox analytics event is sent.
        submitCreateAccount();
        AnalyticsTracker.getInstance().trackCheckbox(RememberAction.REMEMBER_USERNAME, false, rememberUsernameCheckBox
                .isChecked()).setIntegrationSdkType(IntegrationSdkType.CREATE_ACCOUNT);
    }

    /**
     * Clears all stored remember-me and fingerprint keys first, then checks the form again. When
     * the check passes, it either stores the new username or sets the opt-out flag that makes
     * onCreateView uncheck the box next time, and then starts the sign-up with the mode's
     * username.
     */
    private void submitCreateAccount() {
        //clear any remembered user data before submitting create account
        SessionManager.getInstance().getPreferences().remove("vco_hasUserUnremebered");
        SessionManager.getInstance().getPreferences().remove("vco_rememberedUsername");
        SessionManager.getInstance().getPreferences().remove("vco_is_finger_print_enabled");
        SessionManager.getInstance().getPreferences().remove("vco_user_disable_finger_print");

        this.hideServerError();
        signupScrollView.scrollTo(0, 0);

        if (validateCredentials()) {
            // When the consent preference is absent it counts as true, so the checkbox alone
            // decides.
            boolean rememberLoginEnabled = Preferences.getInstance().getBoolean("vco_cookie_policy_consent", true);
            boolean rememberUsername = rememberLoginEnabled && rememberUsernameCheckBox.isChecked();
            userSession.setRememberUsername(rememberUsername);

            if (rememberUsername) {
                String usernameToRemember = usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ?
                        phoneNumberValue : accountEmail;
                preferences.putString("vco_rememberedUsername", usernameToRemember);
            } else {
                preferences.remove("vco_hasUserUnremebered");
                preferences.remove("vco_rememberedUsername");
                preferences.remove("vco_is_finger_print_enabled");
                preferences.remove("vco_user_disable_finger_print");
                preferences.putBoolean("vco_hasUserUnremebered", true);
            }

            // Brazil also sends the CPF with the sign-up call.
            final String usernameValue = usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ?
                    phoneNumberValue : accountEmail;
            // Only Brazil sends a CPF; for other countries stripFormatting receives null.
            String cpf = (country == Country.BR) ? cpfValue : null;
            SignUpManager.getInstance()
                    .signUp(usernameValue, passwordValue, ExpirationWatcher.stripFormatting(cpf), locale, country);
        } else {
            // On failure the view stays at the top, where the error feedback starts.
            signupScrollView.scrollTo(0, 0);
        }
    }

    /*
     * Function to perform a final check against the credentials.
     */
    private boolean validateCredentials() {

        // Reads every field fresh, marks the phone and password entries invalid, then runs each
        // validator. Each result is stored in its own variable before they are combined, so all
        // three validators run and every field shows its error at once. The phone is checked only
        // in phone mode and the CPF only for Brazil.
        readInputValues();
        setFieldsValid(false);

        boolean isPhoneNumberValid =
                usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME ?
                        validatePhoneNumber(phoneNumberValue) : true;
        boolean isPasswordValid = validatePassword(passwordValue);
        boolean isCpfValid = country == Country.BR ? validateCpf(cpfValue) : true;

        return isPhoneNumberValid && isPasswordValid && isCpfValid;
    }

    /**
     * The phone number loses its separators only in phone mode. The password and CPF are read with
     * the same readText flag.
     */
    private void readInputValues() {
        phoneNumberValue =
                DensityUtils.getText(phoneNumberEditText);
        if (usernameMode == UsernameMode.USE_PHONE_NUMBER_AS_USERNAME) {
            phoneNumberValue = PhoneNumberUtils.stripSeparators(phoneNumberValue);
        }
        passwordValue =
                DensityUtils.readText(passwordEditText, false);
        cpfValue =
                DensityUtils.readText(cpfEditText, false);
    }

    /**
     * Writes one flag for both the phone and password entries; the CPF entry is not changed.
     */
    private void setFieldsValid(Boolean valid) {
        fieldValidity.put(phoneNumberEditText.getId(), valid);
        fieldValidity.put(passwordEditText.getId(), valid);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(final IntStatus status) {
        // When this screen is not visible, the back stack is unwound to it first, so the error is
        // shown on it.
        if (!isVisible()) {
            VisaActivity.getInstance().popTillThisFragment(CLASS_NAME);
        }
        // The status value is used as a string resource id and passed on as an error event, which
        // onEventMainThread below shows on the main thread.
        CreateAccountErrorEvent msg = new CreateAccountErrorEvent();
        msg.setMessage(VisaActivity.getInstance().getString(status.getValue()));
        EventBus.getDefault().post(msg);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(CreateAccountErrorEvent event) {
        showServerError(event.getMessage());
    }

    public void onEventMainThread(CreateAccountUsernamePrefsEvent event) {
        Context context = this.context;
        // A fresh untitled dialog is built on each event, and the link tap is tracked.
        Dialog usernamePreferencesDialog = new Dialog(context);
        usernamePreferencesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        usernamePreferencesDialog.setContentView(R.layout.vco_dialog_username_prefs);
        usernamePreferencesDialog.show();
        AnalyticsTracker.getInstance().trackLinkClick(ScreenAction.USERNAME_PREFERENCES);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateUsernameModeSwitch() {

        // Both switch controls are disabled during the animation. Each branch's end listener
        // re-enables only the control that leads back to the other mode.
        usePhoneNumberLink.setEnabled(false);
        cancelText.setEnabled(false);

        switch (usernameMode) {
            case USE_EMAIL_AS_USERNAME:
                // Move the email container back up
                float newYPositionEmailContainerUp = (emailContainer.getY() - emailContainer.getMeasuredHeight());

                ObjectAnimator emailUpAnimation = ObjectAnimator.ofFloat(emailContainer, "y",
                        emailContainer.getY(),
                        newYPositionEmailContainerUp);
                emailUpAnimation.setDuration(1000);
                emailUpAnimation.start();

                // Push the bottom part back up
                float originalHeight = (bottomPartContainer.getY() - emailContainer.getMeasuredHeight());
                // The bottom part moves up by the email container height, less the link height and
                // its top and bottom margins. With an email container of 120, a link of 40 and
                // margins of 8 and 8, it moves up 64, exactly the 64 that the phone branch moved
                // it down.
                float newYPositionBottomFooter = originalHeight + usePhoneNumberLink.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams) usePhoneNumberLink.getLayoutParams()).bottomMargin + ((ViewGroup.MarginLayoutParams) usePhoneNumberLink.getLayoutParams()).topMargin;
                ObjectAnimator bottomPartUpAnimation = ObjectAnimator.ofFloat(bottomPartContainer, "y",
                        bottomPartContainer.getY(),
                        newYPositionBottomFooter);
                bottomPartUpAnimation.setDuration(1000);
                bottomPartUpAnimation.start();
                // Fade the "use phone number" link into view
                fadeView(usePhoneNumberLink,
                        0f,
                        1f,
                        500,
                        null);
                // Fade-out the phone number container
                fadeView(phoneNumberContainer,
                        1f,
                        0f,
                        0,
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                phoneNumberContainer.setVisibility(View.GONE);
                                usePhoneNumberLink.setEnabled(true);
                                // Focus on the password field
                                passwordEditText.requestFocus();
                                learnMoreText.setVisibility(View.INVISIBLE);
                                emailDivider.setVisibility(View.INVISIBLE);
                                passwordDivider.setVisibility(View.VISIBLE);
                            }
                        });

                // The email hint gets the create-account label with no secondary hint.
                updateHintLabel(emailEditText,
                        emailHint,
                        R.string.vco_createAccount_label_createAccountUsernameEmail,
                        0,
                        emailEditText.hasFocus());
                //empty phone number field on Switch
                phoneNumberEditText.setText("");
                break;

            case USE_PHONE_NUMBER_AS_USERNAME:
                // Move the email container down
                float newYPositionEmailContainer = (emailContainer.getY() + emailContainer.getMeasuredHeight());
                ObjectAnimator emailAnimation = ObjectAnimator.ofFloat(emailContainer, "y",
                        emailContainer.getY(),
                        newYPositionEmailContainer);
                emailAnimation.setDuration(1000);
                emailAnimation.start();

                // Push the bottom part back down
                float newYPositionBottomFooterDown = (bottomPartContainer.getY() + emailContainer.getMeasuredHeight() - usePhoneNumberLink.getMeasuredHeight() -
                        ((ViewGroup.MarginLayoutParams) usePhoneNumberLink.getLayoutParams()).bottomMargin -
                        ((ViewGroup.MarginLayoutParams) usePhoneNumberLink.getLayoutParams()).topMargin);
                ObjectAnimator bottomPartAnimation = ObjectAnimator.ofFloat(bottomPartContainer, "y",
                        bottomPartContainer.getY(),
                        newYPositionBottomFooterDown);
                bottomPartAnimation.setDuration(1000);
                bottomPartAnimation.start();

                // Fade in the phone number container
                phoneNumberContainer.requestFocus();
                phoneNumberContainer.setVisibility(View.VISIBLE);
                phoneNumberContainer.setAlpha(0f);
                fadeView(phoneNumberContainer,
                        0f,
                        1f,
                        500,
                        null);
                // Fade-out the "use phone number" link
                fadeView(usePhoneNumberLink,
                        1f,
                        0f,
                        0,
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                cancelText.setEnabled(true);
                                // Once the link has faded out, animations left on the phone
                                // container's children are cleared through the handler, and the
                                // hint, learn-more text and dividers are set up for phone mode.
                                handler.sendEmptyMessage(MainHandler.MSG_CLEAR_ERROR);
                                // Reset email email address hint back to default
                                // with no secondary hint
                                updateHintLabel(emailEditText,
                                        emailHint,
                                        R.string.vco_common_hint_emailAddress,
                                        0,
                                        emailEditText.hasFocus());
                                learnMoreText.setVisibility(View.VISIBLE);
                                emailDivider.setVisibility(View.VISIBLE);
                                passwordDivider.setVisibility(View.INVISIBLE);
                            }
                        });
                break;

            default:
                break;
        }
    }

    /**
     * Fades a view's alpha over a fixed 500 ms; the delay only postpones the start. The listener
     * is optional.
     */
    private static void fadeView(View view, float fromAlpha, float toAlpha,
                                 int delay, AnimatorListenerAdapter listener) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha",
                fromAlpha,
                toAlpha);
        anim.setDuration(500);
        anim.setStartDelay(delay);
        anim.start();
        if (listener != null) {
            anim.addListener(listener);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(final UrlOpenEvent event) {
        // A link event whose target is "mobile" acts like a tap on the phone link.
        // TextUtils.equals also handles a null target.
        if (TextUtils.equals("mobile", event.getTarget())) {
            handler.sendEmptyMessage(MainHandler.MSG_USE_MOBILE_NUMBER_AS_USERNAME);
        }
    }


    /**
     * The byte table that decodeString reads. The static initializer fills it before any use,
     * including the call in newInstance.
     */
    private static byte[] encodedBytes;

    static {
        initEncodedBytes();
    }

    private static void initEncodedBytes() {
        encodedBytes =
                new byte[]{81, 95, -15, -86, -13, 0, 3, -3, 37, -38, 12};
    }

    /**
     * Builds a string of 8 - 3 * lengthStep bytes. The running value starts at seed * 3 + 101, and
     * the table index starts at 3 - 4 * offset and is advanced before each read. Each output byte
     * is the current value, after which the next table byte is subtracted from it. The length must
     * be positive and the index must stay inside the table, or this throws.
     */
    private static String decodeString(int seed, int offset, byte lengthStep) {
        int length = 8 - lengthStep * 3;
        byte[] bytes = encodedBytes;
        byte[] result = new byte[length];
        int value = seed * 3 + 101;
        int index = 3 - offset * 4;
        int count = 0;
        while (true) {
            index++;
            int next = count + 1;
            result[count] = (byte) value;
            if (next == length) {
                // The String(byte[], int hibyte) constructor puts hibyte in the high 8 bits of
                // each char, so with 0 each byte becomes the char of its unsigned value.
                return new String(result, 0);
            }
            value -= bytes[index];
            count = next;
        }
    }
}
