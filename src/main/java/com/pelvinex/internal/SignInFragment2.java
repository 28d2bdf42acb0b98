/*
 * Runs a sign-in screen for a checkout flow. onCreate signs the session out and registers the
 * fragment on the default EventBus. onCreateView inflates the form, wires its listeners and picks
 * the field to focus, using either a remembered username or the arguments that newInstance packed.
 * submit validates both fields, stores or wipes the remember-me preferences and passes the
 * credentials to LoginManager, and the outcome comes back as bus events. Argument keys are built
 * at runtime by decodeString from the static decodeKeys table, so every write and read of a key
 * must repeat the same three arguments.
 */
package com.pelvinex.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LocaleInfo;
import com.pelvinex.checkout.utils.LogEvents;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.TextWatcherAdapter;
import com.pelvinex.checkout.widget.ClearableEditText;

import de.greenrobot.event.EventBus;

/**
 * Fragment whose username and password fields mirror the two text fields. Focus and text listeners
 * refresh them, and submit re-reads them. The validators record each field's validity in
 * fieldValidity, keyed by the field's view id.
 */
public class SignInFragment2 extends CheckoutFragment {
    /**
     * Table that decodeString reads for every argument key. The static initializer fills it before
     * any key is built; if it were still null, any key lookup would throw.
     */
    private static byte[] decodeKeys;
    private static int sequenceCounter;
    private static int sequenceModulo;
    /**
     * Canonical class name. It is returned as the screen tag, and onEvent(SignInErrorEvent) passes
     * it when popping the back stack back to this fragment.
     */
    public static final String CLASS_NAME;
    TextView passwordHintView;
    String password;
    ClearableEditText usernameField;
    private SignInUserSession signInUserSession;
    /**
     * State of the checkbox at the end of onCreateView. The sign-in button reports it to analytics
     * as the old value, next to the current state.
     */
    boolean rememberMeChecked;
    String username;
    private TextView headerTitleView;
    private Preferences preferences;
    TextView rememberUsernameLink;
    private TextView forgotPasswordLink;
    ClearableEditText passwordField;
    CheckBox rememberMeCheckbox;
    private TextView titleView;
    private Button signInButton;
    private View goToSignUpView;
    private Context appContext;
    private TextView goToSignUpText;
    private TextView usernameHintView;
    /**
     * Controls only the title shown in onResume. The constructor sets it to NEW and newInstance
     * may overwrite it; it is not saved in the arguments, so an instance built through the
     * no-argument constructor always shows the sign-in title.
     */
    private SignInMode mode;

    static {
        // Has to run before anything calls decodeString, because every argument key is derived
        // from this table.
        initDecodeKeys();
        sequenceCounter = 0;
        sequenceModulo = 1;
        CLASS_NAME = SignInFragment2.class.getCanonicalName();
    }

    /**
     * A fragment built directly, not through newInstance, falls back to the NEW title.
     */
    public SignInFragment2() {
        super();
        this.mode = SignInMode.NEW;
    }

    /**
     * Packs four values from the holder into the arguments: its text, error message, a type tag
     * and its flag. It then picks RETURNING when the text is non-empty.
     */
    public static SignInFragment2 newInstance(TextFlagHolder holder) {
        SignInFragment2 fragment = new SignInFragment2();
        Bundle arguments = new Bundle();
        // The holder's text goes under the key that onCreateView later reads as a prefilled
        // username. Both sides build the key with identical decodeString arguments, so they match.
        arguments.putString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern(), holder.getText());
        // The error-message key is derived from a table entry, with the seed two below the length
        // and the offset equal to seed OR 28. onCreateView repeats exactly this arithmetic to read
        // the message back.
        byte messageKeyLength = (byte) -SignInFragment2.decodeKeys[35];
        byte messageKeySeed = (byte) (messageKeyLength - 2);
        arguments.putString(decodeString(messageKeyLength, messageKeySeed, ((byte) (messageKeySeed | 28))).intern(), holder.getErrorMessage());
        // The type tag is TextMessage's simple name when the holder is a TextMessage, and
        // NavigateFragmentEvent's simple name for any other holder. onCreateView compares it
        // against TextMessage's name to decide whether to forget the remembered user.
        arguments.putString(decodeString(((byte) -SignInFragment2.decodeKeys[6]), ((byte) -SignInFragment2.decodeKeys[27]), ((byte) -SignInFragment2.decodeKeys[12])).intern(), (holder == null ? null : holder instanceof TextMessage ? TextMessage.class.getSimpleName() : NavigateFragmentEvent.class.getSimpleName()));
        // When this flag is true, onCreateView replaces the stored message with the
        // session-timed-out string.
        arguments.putBoolean(decodeString(((byte) SignInFragment2.decodeKeys[29]), ((byte) -SignInFragment2.decodeKeys[27]), ((byte) (SignInFragment2.decodeKeys[8] - 1))).intern(), holder.isFlag());
        fragment.setArguments(arguments);
        int modeIndex = 1;
        if(!TextUtils.isEmpty(holder.getText())) {
            modeIndex = 0;
        }

        SignInMode newMode = SignInMode.NEW;
        switch(modeIndex) {
            case 0: {
                newMode = SignInMode.RETURNING;
                break;
            }
            default: {
                break;
            }
        }

        fragment.mode = newMode;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate on the same instance from registering it on the bus
        // twice. onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.signInUserSession = SessionManager.getInstance().getSignInUserSession();
        this.preferences = SessionManager.getInstance().getPreferences();
        // The base class field; the sign-in button's log entry uses it as its payload.
        this.screenType = ScreenName.SIGN_IN;
        // Marks this as a normal sign-in. onEvent(SignInErrorEvent) ignores errors unless the type
        // is still NORMAL_SIGNIN when the error arrives.
        LoginManager.getInstance().signInType = LoginManager.SignInType.NORMAL_SIGNIN;
        SessionManager session = SessionManager.getInstance();
        // Every per-user session field is reset, so the screen always starts signed out. submit
        // repeats the same reset before each attempt.
        session.setSignedIn(false);
        session.setSessionId(null);
        session.setProfile(null);
        session.setShippingAddress(null);
        session.setBillingAddress(null);
        session.setCard(false, null);
        session.setAccount(false, null);
        session.setPendingCheckout(false, null);
        // Checkout data may be absent. The payment instrument is cleared only when that data
        // exists, which avoids a null dereference.
        if(SessionManager.getInstance().getCheckoutData() != null) {
            SessionManager.getInstance().getCheckoutData().getPaymentData().setPaymentInstrument(null);
        }

        // Drops the access token and resets the auth service's running state, so no earlier
        // session carries over.
        AuthSession.getInstance().setAccessToken(null);
        AuthSession.getInstance();
        AuthSession.resetServiceRunning();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for link styling, the click handler and the username-preferences dialog, which need
        // a Context after inflation.
        this.appContext = inflater.getContext();
        // Inflating with a null parent means the root view takes no layout parameters from the
        // container.
        this.rootView = inflater.inflate(R.layout.vco_fragment_signin, null);
        this.showProgress(false);
        this.titleView = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInTitle);
        this.usernameField = (ClearableEditText) this.rootView.findViewById(R.id.com_pelvinex_checkout_etSignInUsername);
        this.passwordField = (ClearableEditText) this.rootView.findViewById(R.id.com_pelvinex_checkout_etSignInPassword);
        this.usernameHintView = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInUsernameHint);
        this.passwordHintView = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInPasswordHint);
        this.signInButton = (Button) this.rootView.findViewById(R.id.com_pelvinex_checkout_btSignIn);
        this.goToSignUpView = this.rootView.findViewById(R.id.com_pelvinex_checkout_signInGoToSignUp);
        this.forgotPasswordLink = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInForgotPassword);
        this.headerTitleView = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInTitle);
        DensityUtils.applyPasswordStyle(this.passwordField);
        this.rememberMeCheckbox = (CheckBox) this.rootView.findViewById(R.id.com_pelvinex_checkout_cbSignInUsernamePreferences);
        this.rememberUsernameLink = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInUsernamePreferences);
        this.goToSignUpText = (TextView) this.rootView.findViewById(R.id.com_pelvinex_checkout_tvSignInGoToSignUp);
        // Base-class helpers locate the shared error and link views, which showServerError and
        // hideServerError rely on.
        this.bindErrorViews(this.rootView);
        this.bindLinkViews(this.rootView);
        DensityUtils.styleLinkText(this.appContext, this.goToSignUpText);
        DensityUtils.attachClickEvent(this.rememberUsernameLink, new SignInUsernamePrefsEvent(), this.appContext);
        // Initial checkbox state: unchecked if the user opted out of remember-me, otherwise
        // checked. A stored "before login" choice, saved by setRememberMe, overrides both.
        // Example: opted out, but the stored choice is true, so the box ends up checked.
        if(AuthSession.getInstance().isRememberMeOptedOut()) {
            this.rememberMeCheckbox.setChecked(false);
        }
        else {
            this.rememberMeCheckbox.setChecked(true);
        }

        if(Preferences.getInstance().contains("vco_rememberme_checkbox_before_login")) {
            this.rememberMeCheckbox.setChecked(Preferences.getInstance().getBoolean("vco_rememberme_checkbox_before_login", true));
        }

        // Cookie consent defaults to true when never stored. With consent, the remember-username
        // banner is shown and the spacer hidden; without it, the reverse.
        if(Preferences.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
            this.rootView.findViewById(R.id.com_pelvinex_checkout_rlSignIn_RememberUsernameBanner).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.com_pelvinex_checkout_signIn_space).setVisibility(View.GONE);
        }
        else {
            this.rootView.findViewById(R.id.com_pelvinex_checkout_rlSignIn_RememberUsernameBanner).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.com_pelvinex_checkout_signIn_space).setVisibility(View.VISIBLE);
        }

        this.rootView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        this.rememberUsernameLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInFragment2.getVisaActivity().showOrHideKeyboard(SignInFragment2.this.rememberUsernameLink, false);
                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.USERNAME_PREFERENCES);
            }
        });
        this.passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInFragment2.getVisaActivity().showOrHideKeyboard(SignInFragment2.this.passwordField, true);
            }
        });
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The log label depends on the checkbox and the cached username. Checked with
                // username "u" gives "remember_me_on_u"; checked with no username gives null;
                // unchecked gives "remember_me_off". submit runs after this line, so the label
                // uses the username cached by the listeners, not the freshly trimmed text.
                CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(LogEvents.EventType.BUTTON_CLICK).setAction(LogEvents.LogAction.CLICK).setFlow(LogEvents.FlowType.SCREEN).setPayload(SignInFragment2.this.screenType).setLabel((SignInFragment2.this.rememberMeCheckbox.isChecked() ? (TextUtils.isEmpty(SignInFragment2.this.getUsername()) ? null : "remember_me_on_" + SignInFragment2.this.getUsername()) : "remember_me_off"))));
                SignInFragment2.this.submit();
                // Reports the checkbox state captured when the view was built together with its
                // state at the moment of the click.
                AnalyticsTracker.getInstance().trackCheckbox(AnalyticsValues.RememberAction.REMEMBER_USERNAME, SignInFragment2.this.rememberMeChecked, SignInFragment2.this.rememberMeCheckbox.isChecked());
            }
        });
        this.forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes the trimmed username text so the forgot-password flow can start with it.
                FlowStateMachine.INSTANCE.transition(new ForgotPasswordEvent(SignInFragment2.this.usernameField.getText().toString().trim(), false));
                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.FORGOT_PASSWORD);
            }
        });
        this.passwordField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public final void onFieldFocusChanged(boolean hasFocus) {
                // readTrimmedText refreshes the cached password from the field. An existing error
                // is cleared only when focus is leaving, the value is non-empty and
                // validatePassword accepts it.
                SignInFragment2.this.password = SignInFragment2.this.readTrimmedText(SignInFragment2.this.passwordField, SignInFragment2.this.password);
                boolean empty = TextUtils.isEmpty(SignInFragment2.this.password);
                if(!hasFocus && !empty && (SignInFragment2.this.validatePassword(SignInFragment2.this.password)) && SignInFragment2.this.passwordField.getError() != null) {
                    DensityUtils.setFieldError(SignInFragment2.this.passwordField, null);
                    if(SignInFragment2.this.password.length() > 0 && (SignInFragment2.this.passwordField.hasFocus())) {
                        SignInFragment2.this.passwordField.setPrePopulatedFlag(true);
                    }
                    else {
                        SignInFragment2.this.passwordField.setPrePopulatedFlag(false);
                    }
                }

                // Without an error, the field is flagged as pre-populated only while it has text
                // and still holds focus; otherwise the flag is cleared.
                if(SignInFragment2.this.passwordField.getError() == null) {
                    if(SignInFragment2.this.password.length() > 0 && (SignInFragment2.this.passwordField.hasFocus())) {
                        SignInFragment2.this.passwordField.setPrePopulatedFlag(true);
                    }
                    else {
                        SignInFragment2.this.passwordField.setPrePopulatedFlag(false);
                    }
                }

                // Moves the password hint label to match the new focus state.
                SignInFragment2.this.updateHintLabel(SignInFragment2.this.passwordField, SignInFragment2.this.passwordHintView, R.string.vco_signin_hint_password, 0, hasFocus);
            }
        });
        this.usernameField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public final void onFieldFocusChanged(boolean hasFocus) {
                SignInFragment2.this.username = SignInFragment2.this.readTrimmedText(SignInFragment2.this.usernameField, SignInFragment2.this.username);
                // Writes the trimmed value back into the field, so leading and trailing spaces
                // disappear on each focus change. Setting the text also triggers the username text
                // watcher.
                SignInFragment2.this.usernameField.setText(SignInFragment2.this.username);
                boolean empty = TextUtils.isEmpty(SignInFragment2.this.username);
                if(!hasFocus && !empty && (SignInFragment2.this.validateUsername(SignInFragment2.this.username)) && SignInFragment2.this.usernameField.getError() != null) {
                    DensityUtils.setFieldError(SignInFragment2.this.usernameField, null);
                    if(SignInFragment2.this.username.length() > 0 && (SignInFragment2.this.usernameField.hasFocus())) {
                        SignInFragment2.this.usernameField.setPrePopulatedFlag(true);
                    }
                    else {
                        SignInFragment2.this.usernameField.setPrePopulatedFlag(false);
                    }
                }

                // The username hint is updated before the pre-populated flag, whether or not
                // validation changed the error.
                SignInFragment2.this.updateUsernameHint(hasFocus);
                if(SignInFragment2.this.usernameField.getError() == null) {
                    if(SignInFragment2.this.username.length() > 0 && (SignInFragment2.this.usernameField.hasFocus())) {
                        SignInFragment2.this.usernameField.setPrePopulatedFlag(true);
                    }
                    else {
                        SignInFragment2.this.usernameField.setPrePopulatedFlag(false);
                    }
                }
            }
        });
        this.usernameField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Watchers do nothing while focus suppression is on. showServerError switches it
                // on only while it clears the password.
                if(!SignInFragment2.this.isSuppressFocus()) {
                    // Caches the stripped text on every edit. Unlike the password watcher, this
                    // one never validates, so username errors appear only from focus changes,
                    // submit or prefill.
                    SignInFragment2.this.username = DensityUtils.stripSpaces(editable.toString());
                    if(SignInFragment2.this.usernameField.getError() == null) {
                        if(SignInFragment2.this.username.length() > 0 && (SignInFragment2.this.usernameField.hasFocus())) {
                            SignInFragment2.this.usernameField.setPrePopulatedFlag(true);
                        }
                        else {
                            SignInFragment2.this.usernameField.setPrePopulatedFlag(false);
                        }
                    }
                }
            }
        });
        this.passwordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                if(!SignInFragment2.this.isSuppressFocus()) {
                    SignInFragment2.this.password = DensityUtils.stripSpaces(editable.toString());
                    // A password is validated when it is non-empty or when the field already has
                    // an entry in fieldValidity. An empty field that was never validated is
                    // checked only if validateRequired reports NOERROR, so merely clearing an
                    // untouched field does not show a required error.
                    if(!TextUtils.isEmpty(DensityUtils.stripSpaces(SignInFragment2.this.password)) || SignInFragment2.this.fieldValidity.indexOfKey(SignInFragment2.this.passwordField.getId()) >= 0) {
                        SignInFragment2.this.validatePassword(SignInFragment2.this.password);
                    }
                    else if(FieldValidator.ValidationResult.NOERROR.equals(FieldValidator.validateRequired(SignInFragment2.this.password))) {
                        SignInFragment2.this.validatePassword(SignInFragment2.this.password);
                    }

                    SignInFragment2.this.isFormValid();
                    if(SignInFragment2.this.passwordField.getError() == null) {
                        // This check uses the raw editable length, not the stripped value, so text
                        // made only of spaces still counts.
                        if(editable.toString().length() > 0 && (SignInFragment2.this.passwordField.hasFocus())) {
                            SignInFragment2.this.passwordField.setPrePopulatedFlag(true);
                        }
                        else {
                            SignInFragment2.this.passwordField.setPrePopulatedFlag(false);
                        }
                    }
                }
            }
        });
        this.passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returning false still lets the default editor
                // handling run after submit.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done action submits the form the same way the sign-in button
                    // does.
                    SignInFragment2.this.submit();
                }

                return false;
            }
        });
        this.rememberMeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Each toggle is stored at once. Unchecking also wipes the remembered username and
                // fingerprint preferences, through setRememberMe.
                SignInFragment2.this.setRememberMe(isChecked);
            }
        });
        this.goToSignUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlowStateMachine.INSTANCE.transition(new SignUpEvent());
                AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.SIGN_UP);
            }
        });
        // Any earlier server error is hidden before the focus and prefill logic runs. An error
        // passed in the arguments is shown again further down.
        this.hideServerError();
        this.username = this.preferences.getString("vco_rememberedUsername", null);
        int branch;
        // With a remembered username the switch takes its default branch; without one it takes
        // case 51.
        if(!TextUtils.isEmpty(this.username)) {
            branch = 80;
        }
        else {
            branch = 51;
        }

        switch(branch) {
            case 51: {
                // The username passed in the arguments, if any, under the same key newInstance
                // wrote.
                String argumentUsername = this.getArguments().getString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern());
                // A user who earlier chose not to be remembered sees the box unchecked again.
                if(this.preferences.getBoolean("vco_hasUserUnremebered", false)) {
                    int uncheckStep = SignInFragment2.sequenceCounter + 21;
                    SignInFragment2.sequenceModulo = uncheckStep % 128;
                    this.rememberMeCheckbox.setChecked(false);
                    int afterUncheckStep = SignInFragment2.sequenceModulo + 115;
                    SignInFragment2.sequenceCounter = afterUncheckStep % 128;
                }

                // The session's remember-me flag is set here on both paths. submit later
                // overwrites it with the real checkbox and consent outcome.
                this.signInUserSession.setRememberMe(true);
                this.usernameField.setFocusableInTouchMode(true);
                // No passed username means the username field gets focus and its hint. Otherwise
                // the username is prefilled and validated, and focus moves to the password field.
                if(DensityUtils.isBlank(argumentUsername)) {
                    int blankStep = SignInFragment2.sequenceCounter + 71;
                    SignInFragment2.sequenceModulo = blankStep % 128;
                    this.usernameField.requestFocus();
                    this.updateUsernameHint(true);
                    this.usernameField.performClick();
                    break;
                }

                this.usernameField.setPrePopulatedText(true, argumentUsername);
                this.username = argumentUsername;
                this.validateUsername(this.username);
                this.passwordField.requestFocus();
                this.updateHintLabel(this.passwordField, this.passwordHintView, R.string.vco_signin_hint_password, 0, true);
                this.passwordField.performClick();
                int filledStep = SignInFragment2.sequenceCounter + 49;
                SignInFragment2.sequenceModulo = filledStep % 128;
                break;
            }
            default: {
                int rememberedStep = SignInFragment2.sequenceCounter + 21;
                SignInFragment2.sequenceModulo = rememberedStep % 128;
                // Checked unless the hasUserUnremebered preference is set, in which case it is
                // unchecked.
                if(!this.preferences.getBoolean("vco_hasUserUnremebered", false)) {
                    this.rememberMeCheckbox.setChecked(true);
                }
                else {
                    int uncheckStep = SignInFragment2.sequenceModulo + 53;
                    SignInFragment2.sequenceCounter = uncheckStep % 128;
                    this.rememberMeCheckbox.setChecked(false);
                }

                this.signInUserSession.setRememberMe(true);
                // With a remembered user, the field is prefilled, its hint shown, and the session
                // told the stored username. Without one, the hint stays invisible and the username
                // field is focused.
                if(SessionManager.getInstance().hasRememberedUser()) {
                    this.usernameField.setPrePopulatedText(false, this.username);
                    this.usernameHintView.setVisibility(View.VISIBLE);
                    this.signInUserSession.setUsername(this.preferences.getString("vco_rememberedUsername", null));
                }
                else {
                    this.usernameField.setPrePopulatedFlag(false);
                    this.usernameHintView.setVisibility(View.INVISIBLE);
                    this.usernameField.requestFocus();
                    this.updateUsernameHint(true);
                    int hintStep = SignInFragment2.sequenceCounter + 77;
                    SignInFragment2.sequenceModulo = hintStep % 128;
                }

                // Used by the delayed runnables below to open the soft keyboard on the chosen
                // field.
                final InputMethodManager inputManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Show the keyboard on the first field that still needs input
                if(this.usernameField.length() == 0) {
                    // The 100 ms delay lets the view be attached and laid out before focus is
                    // requested and showSoftInput runs.
                    this.usernameField.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            SignInFragment2.this.usernameField.requestFocus();
                            inputManager.showSoftInput(SignInFragment2.this.usernameField, 0);
                        }
                    }, 100L);
                    this.updateHintLabel(this.usernameField, this.usernameHintView, R.string.vco_common_hint_emailAddress, 0, true);
                    this.usernameField.performClick();
                    break;
                }

                // The username is already filled, so the keyboard is opened on the password field
                // instead.
                this.passwordField.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SignInFragment2.this.passwordField.requestFocus();
                        inputManager.showSoftInput(SignInFragment2.this.passwordField, 0);
                    }
                }, 100L);
                this.updateHintLabel(this.passwordField, this.passwordHintView, R.string.vco_signin_hint_password, 0, true);
                this.passwordField.performClick();
                break;
            }
        }

        Bundle arguments = this.getArguments();
        byte messageKeyLength = (byte) -SignInFragment2.decodeKeys[35];
        byte messageKeySeed = (byte) (messageKeyLength - 2);
        // The error message that newInstance stored, read back with identical key arithmetic.
        String message = arguments.getString(decodeString(messageKeyLength, messageKeySeed, ((byte) (messageKeySeed | 28))).intern());
        // When the flag is set, any stored message is replaced with the session-timed-out string.
        if(this.getArguments().getBoolean(decodeString(((byte) SignInFragment2.decodeKeys[29]), ((byte) -SignInFragment2.decodeKeys[27]), ((byte) (SignInFragment2.decodeKeys[8] - 1))).intern())) {
            int timeoutStep = SignInFragment2.sequenceCounter + 13;
            SignInFragment2.sequenceModulo = timeoutStep % 128;
            message = this.getString(R.string.vco_common_error_sessionTimedOut);
        }

        // Only a non-blank message is shown. showServerError also clears the password and chooses
        // the focused field.
        if(!DensityUtils.isBlank(message)) {
            this.showServerError(message);
            // The isEmpty check guarantees the tag is non-null before equals is called on it.
            if(!TextUtils.isEmpty(this.getArguments().getString(decodeString(((byte) -SignInFragment2.decodeKeys[6]), ((byte) -SignInFragment2.decodeKeys[27]), ((byte) -SignInFragment2.decodeKeys[12])).intern()))) {
                int typeStep = SignInFragment2.sequenceModulo + 3;
                SignInFragment2.sequenceCounter = typeStep % 128;
                if(this.getArguments().getString(decodeString(((byte) -SignInFragment2.decodeKeys[6]), ((byte) -SignInFragment2.decodeKeys[27]), ((byte) -SignInFragment2.decodeKeys[12])).intern()).equals(TextMessage.class.getSimpleName())) {
                    // For a TextMessage, the remembered user and fingerprint preferences are
                    // wiped. The box is rechecked, the passed username is prefilled and validated,
                    // and focus moves to the password.
                    this.preferences.remove("vco_hasUserUnremebered");
                    this.preferences.remove("vco_rememberedUsername");
                    this.preferences.remove("vco_is_finger_print_enabled");
                    this.preferences.remove("vco_user_disable_finger_print");
                    this.rememberMeCheckbox.setChecked(true);
                    this.signInUserSession.setRememberMe(true);
                    this.usernameField.setPrePopulatedText(true, this.getArguments().getString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern()));
                    this.usernameHintView.setVisibility(View.VISIBLE);
                    this.signInUserSession.setUsername(this.getArguments().getString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern()));
                    this.passwordField.requestFocus();
                    this.updateHintLabel(this.passwordField, this.passwordHintView, R.string.vco_signin_hint_password, 0, true);
                    this.passwordField.performClick();
                    this.username = this.getArguments().getString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern());
                    this.validateUsername(this.getArguments().getString(decodeString(((byte) (SignInFragment2.decodeKeys[8] - 1)), ((byte) SignInFragment2.decodeKeys[29]), ((byte) (SignInFragment2.decodeKeys[31] + 1))).intern()));
                }
            }
        }

        // Snapshot taken after every branch above has set the checkbox, so it reflects the state
        // the user first saw.
        this.rememberMeChecked = this.rememberMeCheckbox.isChecked();
        AuthSession.getInstance().setAuthenticated(true);
        return this.rootView;
    }

    /**
     * Returns the cached value, which can lag behind the field until a listener or submit
     * refreshes it.
     */
    public final String getUsername() {
        return this.username;
    }

    /**
     * Resets the session, validates both fields, and calls LoginManager.signIn only when
     * isFormValid passes. The outcome arrives later as LoginSuccessEvent or SignInErrorEvent.
     */
    public final void submit() {
        SessionManager session = SessionManager.getInstance();
        session.setSignedIn(false);
        session.setSessionId(null);
        session.setProfile(null);
        session.setShippingAddress(null);
        session.setBillingAddress(null);
        session.setCard(false, null);
        session.setAccount(false, null);
        session.setPendingCheckout(false, null);
        this.hideServerError();
        // Both validators always run, so both fields can show their errors at once rather than
        // stopping at the first.
        this.username = DensityUtils.getTrimmedText(this.usernameField);
        this.signInUserSession.setUsername(this.username);
        this.password = DensityUtils.getTrimmedText(this.passwordField);
        this.validateUsername(this.username);
        this.validatePassword(this.password);
        if(this.isFormValid()) {
            this.showProgress(true);
            // Remember-me holds only with cookie consent, whose stored default is true. Without
            // consent it is false whatever the checkbox shows.
            boolean remember = Preferences.getInstance().getBoolean("vco_cookie_policy_consent", true) ? this.rememberMeCheckbox.isChecked() : false;
            this.signInUserSession.setRememberMe(remember);
            if(remember) {
                if(!TextUtils.isEmpty(Preferences.getInstance().getString("vco_rememberedUsername", null))) {
                    boolean sameUser = Preferences.getInstance().getString("vco_rememberedUsername", null).equals(DensityUtils.getTrimmedText(this.usernameField));
                    if(!sameUser) {
                        Preferences.getInstance().remove("vco_encrypted_refresh_token");
                        Preferences.getInstance().remove("vco_encrypted_key");
                        Preferences.getInstance().remove("vco_is_finger_print_enabled");
                        Preferences.getInstance().putBoolean("vco_user_disable_finger_print", false);
                    }
                }

                // Stores the trimmed username, so the next onCreateView takes the remembered-user
                // branch.
                this.preferences.putString("vco_rememberedUsername", DensityUtils.getTrimmedText(this.usernameField));
            }
            else {
                // Not remembering wipes the stored user data and then sets hasUserUnremebered to
                // true. The next onCreateView uses that flag to show the box unchecked.
                this.preferences.remove("vco_hasUserUnremebered");
                this.preferences.remove("vco_rememberedUsername");
                this.preferences.remove("vco_is_finger_print_enabled");
                this.preferences.remove("vco_user_disable_finger_print");
                this.preferences.putBoolean("vco_hasUserUnremebered", true);
            }

            AnalyticsTracker.getInstance();
            // The username-type dimension is EMAIL when the value passes isValidEmail, and MOBILE
            // for anything else.
            AnalyticsTracker.setDimension(AnalyticsKey.USERNAME_TYPE, FieldValidator.isValidEmail(this.username) ? AnalyticsValues.EmailOrMobile.EMAIL.getValue() : AnalyticsValues.EmailOrMobile.MOBILE.getValue());
            SessionManager.getInstance().setSignedIn(false);
            AnalyticsTracker.getInstance();
            AnalyticsTracker.setDimension(AnalyticsKey.SIGN_IN_TYPE, AnalyticsValues.SignInType.PASSWORD.getValue());
            AuthSession.getInstance().setDisplayMode(DisplayMode.VXO);
            // The credentials are handed to LoginManager; no result is returned here.
            LoginManager.getInstance().signIn(this.username, this.password);
            AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.SIGN_IN);
        }
    }

    /**
     * Only a REQUIRED result counts as invalid and shows the password hint as the error. Every
     * other result clears the error. Either way, the outcome is recorded in fieldValidity under
     * the field's view id.
     */
    private boolean validatePassword(String value) {
        boolean valid = false;
        switch(FieldValidator.validateRequired(value)) {
            case REQUIRED: {
                DensityUtils.setFieldError(this.passwordField, this.getString(R.string.vco_exo_hint_password));
                this.fieldValidity.put(this.passwordField.getId(), false);
                break;
            }
            default: {
                DensityUtils.setFieldError(this.passwordField, null);
                this.fieldValidity.put(this.passwordField.getId(), true);
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Tries US rules first, where NOERROR and VALID_PHONE_NUMBER both count as accepted. If US
     * rejects the value, AU rules are tried, where only NOERROR is accepted. Phone sign-in is
     * enabled for a US VALID_PHONE_NUMBER or an accepted AU result. Example: US gives an error and
     * AU gives NOERROR, so the value is accepted and phone sign-in is enabled.
     */
    private boolean validateUsername(String value) {
        boolean accepted;
        FieldValidator.ValidationResult result = FieldValidator.validatePhone(value, Country.US);
        if(result != FieldValidator.ValidationResult.NOERROR && result != FieldValidator.ValidationResult.VALID_PHONE_NUMBER) {
            accepted = false;
        }
        else {
            accepted = true;
        }

        if(result == FieldValidator.ValidationResult.VALID_PHONE_NUMBER) {
            SessionManager.getInstance().enablePhoneSignIn();
        }

        if(!accepted) {
            result = FieldValidator.validatePhone(value, Country.AU);
            if(result != FieldValidator.ValidationResult.NOERROR) {
                accepted = false;
            }
            else {
                accepted = true;
            }

            if(accepted) {
                SessionManager.getInstance().enablePhoneSignIn();
            }
        }

        // The error text comes from the last result computed, which is the AU one when this point
        // is reached. REQUIRED shows the required message; any other rejection shows the invalid
        // message.
        if(!accepted) {
            if(result == FieldValidator.ValidationResult.REQUIRED) {
                DensityUtils.showFieldError(this.usernameField, this.getResources().getString(R.string.vco_signin_error_usernameRequired));
            }
            else {
                DensityUtils.showFieldError(this.usernameField, this.getResources().getString(R.string.vco_signin_error_usernameInvalid));
            }

            this.fieldValidity.put(this.usernameField.getId(), false);
            return false;
        }

        this.fieldValidity.put(this.usernameField.getId(), true);
        return true;
    }

    /**
     * The email-or-mobile hint is used for US English, Canadian English or French, and Australian
     * English. Every other locale, including a null one, gets the email-only hint.
     */
    private void updateUsernameHint(boolean hasFocus) {
        SessionManager.getInstance();
        LocaleInfo locale = SessionManager.getLocale();
        int hintResId = R.string.vco_common_hint_emailAddress;
        if(locale == LocaleInfo.US_ENGLISH || (locale == LocaleInfo.CANADA_ENGLISH) || locale == LocaleInfo.AUSTRALIA_ENGLISH) {
            hintResId = R.string.vco_signin_hint_usernameEmailMobile;
        }
        else if(locale == LocaleInfo.CANADA_FRENCH) {
            hintResId = R.string.vco_signin_hint_usernameEmailMobile;
        }

        this.updateHintLabel(this.usernameField, this.usernameHintView, hintResId, 0, hasFocus);
    }

    /**
     * Persists the checkbox choice under the before-login key that onCreateView reads back.
     * Unchecking also removes the remembered username and fingerprint preferences. The session
     * flag follows the argument in both cases.
     */
    public final void setRememberMe(boolean remember) {
        Preferences.getInstance().putBoolean("vco_rememberme_checkbox_before_login", remember);
        if(!remember) {
            this.preferences.remove("vco_hasUserUnremebered");
            this.preferences.remove("vco_rememberedUsername");
            this.preferences.remove("vco_is_finger_print_enabled");
            this.preferences.remove("vco_user_disable_finger_print");
        }

        this.signInUserSession.setRememberMe(remember);
    }

    @Override
    public void onDestroy() {
        // Balances the registration done in onCreate, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode NEW gives the sign-in title; RETURNING gives the welcome title.
        String title = this.mode.equals(SignInMode.NEW) ? this.getString(R.string.vco_signin_label_signInTitleSignIn) : this.getString(R.string.vco_signin_label_signInTitleWelcome);
        this.titleView.setText(title);
        Country country = null;
        // Activity tracking is sent only when the session locale and its country are both
        // available.
        if(SessionManager.getInstance() != null) {
            SessionManager.getInstance();
            if(SessionManager.getLocale() != null) {
                SessionManager.getInstance();
                country = SessionManager.getLocale().getCountry();
            }
        }

        if(country != null) {
            Context context = this.appContext;
            Country trackedCountry;
            if(SessionManager.getInstance() != null) {
                SessionManager.getInstance();
                if(SessionManager.getLocale() != null) {
                    SessionManager.getInstance();
                    trackedCountry = SessionManager.getLocale().getCountry();
                }
                else {
                    trackedCountry = null;
                }
            }
            else {
                trackedCountry = null;
            }

            DdmTracker.trackActivity(context, DdmTracker.CountryCode.fromCountry(trackedCountry), DdmTracker.PageName.SIGN_IN.getPageId());
        }

        // App-event logging runs only when the profile enables it. flush sends the welcome event
        // at once.
        if(AuthSession.getInstance().getProfile().isFBAppEventsEnabled()) {
            SdkConfigurator.INSTANCE.logEvent(FacebookEventType.FACEBOOK_EVENTS_WELCOME.getValue());
            SdkConfigurator.INSTANCE.flush();
        }

        // The activity title is always the sign-in string, whatever title mode chose for the
        // screen.
        this.getActivity().setTitle(this.getString(R.string.vco_signin_label_signInTitleSignIn));
        // The window-state-changed accessibility event makes accessibility services
        // announce the new screen.
        this.getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Every resume empties the password and forgets its validity entry, so a returning user
        // re-enters it without a stale error.
        this.fieldValidity.delete(this.passwordField.getId());
        this.passwordField.setText(null);
        this.passwordField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        LoginManager.getInstance();
        // Drops any sign-in left pending from before the screen resumed.
        LoginManager.clearPendingSignIn();
    }

    @Override
    public final String getScreenTag() {
        return SignInFragment2.CLASS_NAME;
    }

    @Override
    public final void onBackRequested() {
        // The keyboard is always hidden. The flow state is restored and one fragment popped only
        // when this is not the last fragment in the stack; otherwise nothing else happens.
        VisaActivity.getInstance().showOrHideKeyboard(this.rootView, false);
        if(!VisaActivity.getInstance().isLastFragmentInStack()) {
            FlowStateMachine.INSTANCE.restoreState();
            VisaActivity.getInstance().popBackOnce();
        }
    }

    @Override
    public final void showServerError(String message) {
        super.showServerError(message);
        // setSuppressFocus stores the opposite of its argument: suppression is on while the password
        // is cleared, so the watchers ignore the emptied field. It is always turned off again in
        // finally, even if the clearing throws.
        try {
            this.setSuppressFocus(false);
            this.passwordField.setText(null);
            this.passwordField.setPrePopulatedFlag(false);
            this.fieldValidity.delete(this.passwordField.getId());
            this.rootView.scrollTo(0, 0);
        }
        finally {
            this.setSuppressFocus(true);
            // After the password is cleared, focus goes to the username field if it is empty,
            // otherwise to the password field.
            if(TextUtils.isEmpty(this.usernameField.getText().toString())) {
                this.usernameField.requestFocus();
            }
            else {
                this.passwordField.requestFocus();
            }
        }
    }

    /** A successful sign-in leads on to the review. */
    public void onEventMainThread(LoginSuccessEvent event) {
        FlowStateMachine.INSTANCE.transition(new ReviewEvent());
    }

    /**
     * Acts only when the activity exists and the sign-in type is still NORMAL_SIGNIN. If the
     * fragment is not visible, the back stack is popped back to it first. A message is shown only
     * for a positive resource id.
     */
    public void onEvent(SignInErrorEvent event) {
        if(VisaActivity.getInstance() != null && LoginManager.getInstance().signInType == LoginManager.SignInType.NORMAL_SIGNIN) {
            if(!this.isVisible()) {
                VisaActivity.getInstance().popTillThisFragment(SignInFragment2.CLASS_NAME);
            }

            if(event.getMessageResId() > 0) {
                this.showServerError(VisaActivity.getInstance().getString(event.getMessageResId()));
            }
        }
    }

    /**
     * Opens the username-preferences dialog in response to the event attached to the
     * remember-username link.
     */
    public void onEventMainThread(SignInUsernamePrefsEvent event) {
        Dialog dialog = new Dialog(this.appContext);
        // The no-title window feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vco_dialog_username_prefs);
        dialog.show();
        AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.USERNAME_PREFERENCES);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.setDimension(AnalyticsKey.MODAL_NAME, ScreenName.USERNAME_REMEMBERED_PREFERENCE.getDisplayName());
    }

    /**
     * During a sign-in, the keyboard is forced hidden, any earlier error is hidden and the
     * progress indicator is shown.
     */
    public void onEvent(KeyboardEvent event) {
        if(SessionManager.getInstance().isSignInInProgress()) {
            // The soft keyboard stays hidden while a sign-in is in progress.
            VisaActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.hideServerError();
            this.showProgress(true);
        }
    }

    // Rebuilds a string from the encoded byte table
    private static String decodeString(byte length, byte seed, int offset) {
        byte[] table = SignInFragment2.decodeKeys;
        int size = length + 6;
        byte[] result = new byte[size];
        int last = size - 1;
        int value = seed * 2 + 101;
        int index = offset + 4;
        int position = 0;
        while(true) {
            // Each running int value is stored as a byte, so only its low 8 bits are kept, while
            // the int itself keeps accumulating.
            result[position] = ((byte) value);
            if(position == last) {
                break;
            }

            ++position;
            value = value + table[index] + 5;
            ++index;
            int step = SignInFragment2.sequenceCounter + 37;
            SignInFragment2.sequenceModulo = step % 128;
        }

        // The String(byte[], int) constructor makes each char from one byte, with high byte 0, so
        // byte b becomes char b & 0xFF.
        return new String(result, 0);
    }

    private static void initDecodeKeys() {
        // Every argument key in the class depends on this table's exact contents and order.
        // Changing any entry changes the keys, which must stay equal between newInstance and
        // onCreateView.
        SignInFragment2.decodeKeys = new byte[]{29, -120, -88, -123, -19, 9, -5, -15, 1, -6, -46, 46, -13, -12, 4, -18, -6, -9, 1, -8, -20, -3, -37, 44, -22, 4, 1, -7, -19, 8, -46, 22, 8, -5, -8, -2, -42, 33, -17};
    }

    /**
     * Affects only the title chosen in onResume.
     */
    public enum SignInMode {
        RETURNING,
        NEW;

    }

}
