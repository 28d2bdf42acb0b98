/*
 * Lets the user set a new password for a username that is passed in the fragment arguments.
 * onCreate reads the username under a key built from a static byte table, and the view setup
 * registers the password field as valid until it is checked. Submitting from the button or the
 * keyboard validates the field through FieldValidator and, when valid, asks PasswordFlowController
 * to reset the password. Between onResume and onPause the fragment is registered on EventBus and
 * shows ErrorMessageEvent messages as server errors.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LogEvents.EventType;
import com.pelvinex.checkout.utils.LogEvents.FlowType;
import com.pelvinex.checkout.utils.LogEvents.LogAction;
import com.pelvinex.checkout.utils.LogEvents.LogBuilder;
import com.pelvinex.checkout.utils.TextWatcherAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import static com.pelvinex.checkout.utils.LogEvents.buildLogParams;

public class CreatePasswordFragment extends CheckoutFragment {

    static final String simpleName;
    private static byte[] argKeyBytes = null;
    private static int seed = 1;
    private static String canonicalName;

    static {
        // The table must be filled before any instance is created, since onCreate reads it.
        initArgKeyBytes();
        canonicalName = CreatePasswordFragment.class.getCanonicalName();
        simpleName = CreatePasswordFragment.class.getSimpleName();
    }

    EditText passwordField;
    String password;
    CheckBox showPasswordCheckBox;
    TextView passwordHint;

    private Button createButton;

    private String username;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // The loop writes six bytes into decoded, starting from 117; each later byte is the
        // previous one minus the next table entry (from index 4 on) minus 7.
        byte[] keyBytes = argKeyBytes;
        int current = 117;
        int index = -1;
        int keyIndex = 3;
        byte[] decoded = new byte[6];
        // decodes the argument key from the byte table
        while (true) {
            index += 1;
            keyIndex += 1;
            decoded[index] = (byte) current;
            if (index == 5) {
                break;
            }
            current = current - keyBytes[keyIndex] - 7;
            if (((seed + 59) % 2) != 0) {
            }
        }
        // The hibyte-0 constructor turns each byte into one char from 0 to 255.
        String argKey = new String(decoded, 0).intern();
        // Bundle.getString returns null when the key is absent, and the null username is then
        // passed to validation and reset.
        username = bundle.getString(argKey);

        screenType = ScreenName.OTP_CREATE_NEW_PASSWORD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vco_create_new_password, null);

        passwordField = (EditText) rootView
                .findViewById(R.id.com_pelvinex_checkout_et_create_password);
        passwordHint = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_create_password_hint);
        showPasswordCheckBox = (CheckBox) rootView.findViewById(R.id.com_pelvinex_checkout_cb_show_password);
        createButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_bt_create_password);

        bindErrorViews(rootView);
        bindAlertViews(rootView);
        bindLinkViews(rootView);
        hideServerError();
        hideServerAlert();

        // The field starts out valid, so validateAllFields reflects only what validatePassword
        // last stored.
        fieldValidity.put(passwordField.getId(), Boolean.TRUE);

        createButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashReporter.getInstance()
                                .reportInfo(
                                        buildLogParams(new LogBuilder()
                                                .setEventType(EventType.BUTTON_CLICK)
                                                .setAction(LogAction.CLICK)
                                                .setFlow(FlowType.SCREEN)
                                                .setPayload(screenType)));
                        // Submits first, then records the show-password state and the button tap.
                        submitPassword();
                        AnalyticsTracker
                                .getInstance()
                                .trackCheckbox(AnalyticsValues.RememberAction.SHOW_PASSWORD, false,
                                        showPasswordCheckBox.isChecked())
                                .trackButtonClick(AnalyticsValues.IntegrationSdkType.CREATE_PASSWORD);

                    }

                });

        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set visibility of password based on user's selection
                if (!isChecked)
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                else
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                // Moves the cursor to the end after the transformation changes.
                passwordField.setSelection(passwordField.getText().length());
            }

        });

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Submits on either an Enter key-down or the Done action; returning false lets the
                // default editor handling continue.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    submitPassword();
                }

                return false;
            }

        });

        passwordField.setOnFocusChangeListener(new FieldFocusListener() {
            @Override
            public void onFieldFocusChanged(boolean hasFocus) {
                // Writes the trimmed value back into the field, so leading and trailing spaces are
                // removed when focus changes.
                password = readTrimmedText(passwordField, password);
                passwordField.setText(password);

                boolean displayError = TextUtils.isEmpty(password);
                // Validates only on focus loss with a non-empty value, so leaving an empty field
                // shows no error.
                if (isVisible() && !hasFocus && !displayError) {
                    validatePassword();
                }
                // Content description id 0 means only the hint label text is used.
                updateHintLabel(passwordField, passwordHint, R.string.vco_otp_textfieldHint_createPassword, 0, hasFocus);
            }
        });

        passwordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public synchronized void afterTextChanged(final Editable text) {
                // If the displayed text differs from the raw text, the field is rewritten and the
                // cursor moved to the end; that setText fires this watcher again, which then finds
                // the texts equal and stops.
                final String initialValue = DensityUtils.getRawText(passwordField);
                if (!passwordField.getText().toString().equals(initialValue)) {
                    passwordField.setText(initialValue);
                    passwordField.setSelection(initialValue.length());
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(getString(R.string.vco_forgorPassword_label_collectUsername));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        // The check avoids registering the same subscriber twice when the fragment resumes again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Focus is requested on each resume, so returning to this screen puts the cursor in the
        // password field.
        passwordField.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Validates the password and, if every field is valid, requests the password reset
     */
    public final void submitPassword() {
        hideServerError();
        hideServerAlert();
        password = DensityUtils.formatPassword(passwordField.getText()
                .toString());
        validatePassword();
        // The password field is the only registered field, so this matches the result
        // validatePassword just stored.
        if (validateAllFields()) {
            PasswordFlowController.getInstance().resetPassword(username, password);
        }
    }

    /**
     * Validate the password field and sets errors if found
     *
     * @return true if no errors valid.
     */
    final boolean validatePassword() {
        // Rereads the untrimmed field text; an empty error-code list means valid and passes an
        // empty list to the message helpers.
        password = DensityUtils.getText(passwordField, false);
        ArrayList<String> errorCodes = FieldValidator.getPasswordErrors(getActivity(), password, username);
        String text = DensityUtils.getErrorMessage(errorCodes);
        DensityUtils.setErrorMessage(passwordField, text);

        boolean result = errorCodes.isEmpty();

        fieldValidity.put(passwordField.getId(), result);

        return result;
    }

    @Override
    public final String getScreenTag() {
        return canonicalName;
    }

    @Override
    public final void onBackRequested() {
        getVisaActivity().confirmExit(screenType);
    }


    /**
     * Called on the main thread for posted ErrorMessageEvent objects, but only while registered
     * between onResume and onPause.
     */
    public void onEventMainThread(ErrorMessageEvent error) {
        showServerError(getActivity().getResources().getString(error.getMessageId()));
    }

    private static void initArgKeyBytes() {
        argKeyBytes = new byte[]{
                31, -118, 61, -81, -5, 7, -20, 34,
                -34};
    }
}
