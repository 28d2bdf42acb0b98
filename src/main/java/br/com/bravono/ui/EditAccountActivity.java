/*
 * Lets the signed-in customer edit name, password and phone, sends the change to the backend and
 * keeps the local copy in step. onCreate fills the inputs from the repository copy, or from the
 * saved state after recreation. Tapping the DDI label opens a country list, and the pick comes
 * back through onActivityResult. saveChanges builds a scratch Customer from the inputs, validates
 * it, and only then copies it into the held customer and calls updateCustomer. handleResponse
 * routes the server status: on success it saves and finishes; on 412 it starts phone verification,
 * and onPhoneVerified writes the verified phone and submits again.
 */
package br.com.bravono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.customer.CustomerEndpoint;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.models.Country;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.fragments.PhoneVerificationFragment;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

public class EditAccountActivity extends BaseActivity implements PhoneVerificationFragment.PhoneVerificationCallback {

    /**
     * Request code passed by openCountryCodeList and matched in onActivityResult, so only the
     * country list's result is read.
     */
    private static final int REQUEST_COUNTRY_CODE = 2;
    private static final String KEY_CUSTOMER = "customer";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private EditText nameInput;
    private EditText passwordInput;
    private EditText phoneInput;
    private TextView phoneDdiInput;

    private Dialog loadingDialog;
    private Customer customer;
    private PhoneVerificationFragment phoneVerifier;
    private CustomerEndpoint customerService;
    /**
     * Starts empty, so a null code means no country has been picked yet, and saveChanges then
     * keeps the customer's existing country.
     */
    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the saved customer and picked country are restored instead of rereading
        // the repository, so values set by saveChanges or onPhoneVerified before the backend
        // answered are kept.
        if (savedInstanceState != null) {
            customer = savedInstanceState.getParcelable(KEY_CUSTOMER);
            countryCode = (CountryCode) savedInstanceState.getSerializable(KEY_COUNTRY_CODE);
        } else {
            customer = CustomerRepository.getInstance().getCustomer();
        }

        customerService = new CustomerEndpoint();
        phoneVerifier = PhoneVerificationFragment.newInstance(this);

        nameInput = (EditText) findViewById(R.id.user_name_input);
        nameInput.setText(customer.name);

        phoneDdiInput = (TextView) findViewById(R.id.user_phone_ddi_input);
        phoneDdiInput.setOnClickListener(this::onCountryCodeClick);

        phoneInput = (EditText) findViewById(R.id.user_phone_input);
        // If either split field is empty, the combined phone goes whole into the number box and
        // the DDI label keeps its layout text; otherwise the number and the DDI are shown
        // separately.
        if (!StringUtils.isNotEmpty(customer.phoneNumber) || !StringUtils.isNotEmpty(customer.phoneDdi)) {
            phoneInput.setText(customer.phone);
        } else {
            phoneInput.setText(customer.phoneNumber);
            phoneDdiInput.setText(customer.phoneDdi);
        }

        passwordInput = (EditText) findViewById(R.id.user_password_input);
        passwordInput.setText(customer.password);

        Button saveButton = (Button) findViewById(R.id.save_changes_button);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    void onCountryCodeClick(View v) {
        openCountryCodeList();
    }

    void onSaveClick(View v) {
        saveChanges();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CUSTOMER, customer);
        outState.putSerializable(KEY_COUNTRY_CODE, countryCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the previous country and DDI text in place.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("br.com.bravono.extra.COUNTRY_CODE");
            phoneDdiInput.setText(countryCode.dialCode);
        }
    }

    @Override
    public void onPhoneVerified(@NonNull String ddi, @NonNull String phone, @NonNull String countryIso) {
        customer.phone = ddi + phone;
        customer.phoneDdi = ddi;
        customer.phoneNumber = phone;
        customer.countryCode = countryIso;
        customer.phoneVerified = true;
        showLoading();
        updateCustomer();
    }

    @Override
    public void onVerificationError() {
    }

    @Override
    public String getScreenName() {
        return "User/Edit";
    }

    private void saveChanges() {
        String phoneDdi = phoneDdiInput.getText().toString();
        String phoneNumber = phoneInput.getText().toString();
        //Removing non-digit characters from the number
        phoneNumber = phoneNumber.replaceAll("\\D+", "");

        // Inputs go into a scratch object first, so a failed validation leaves the held customer
        // unchanged.
        Customer newCustomer = new Customer();
        newCustomer.phoneVerified = customer.phoneVerified;
        //A changed phone number is no longer verified
        if (!phoneDdi.equals(customer.phoneDdi) || !phoneNumber.equals(customer.phoneNumber)) {
            newCustomer.phoneVerified = false;
        }
        newCustomer.name = nameInput.getText().toString();
        newCustomer.password = passwordInput.getText().toString();
        newCustomer.phone = phoneDdi + phoneNumber;
        newCustomer.phoneDdi = phoneDdi;
        newCustomer.phoneNumber = phoneNumber;

        // The picked country replaces the customer's only when one was picked and it differs;
        // otherwise the customer's code is kept, and that code is what validatePhone checks
        // against.
        if (countryCode.code != null && !countryCode.code.equals(customer.countryCode)) {
            newCustomer.countryCode = countryCode.code;
        } else {
            newCustomer.countryCode = customer.countryCode;
        }

        // Values are copied across and sent only when validation passes; on failure validate has
        // already shown a toast and nothing is sent. The keyboard is hidden in both cases.
        if (validate(newCustomer)) {
            showLoading();
            customer.phoneVerified = newCustomer.phoneVerified;
            customer.name = newCustomer.name;
            customer.splitName(); // the drawer's header reads the name's parts
            customer.password = newCustomer.password;
            customer.phone = newCustomer.phone;
            customer.phoneDdi = newCustomer.phoneDdi;
            customer.phoneNumber = newCustomer.phoneNumber;
            customer.countryCode = newCustomer.countryCode;
            updateCustomer();
        }
        DialogUtils.hideKeyboard(this);
    }

    private void openCountryCodeList() {
        startActivityForResult(new Intent(this, CountryCodeListActivity.class), REQUEST_COUNTRY_CODE);
    }

    private boolean validate(Customer customer) {
        // Checks run in the order name, password, phone, and the first failure shows its own toast
        // and stops, so each save shows at most one message. The name needs at least 3 characters
        // and the password at least 4.
        boolean invalid = customer.name.length() < 3;
        if (invalid) {
            Toast.makeText(this, getString(R.string.create_account_error_name), Toast.LENGTH_LONG).show();
            return false;
        }

        invalid = customer.password.length() < 4;
        if (invalid) {
            Toast.makeText(this, getString(R.string.login_account_error_password), Toast.LENGTH_LONG).show();
            return false;
        }

        invalid = !validatePhone(customer);
        return !invalid;
    }

    private boolean validatePhone(Customer customer) {
        boolean invalid;
        String customerCountry = customer.countryCode;
        // The length is taken on the combined DDI and number string, so the DDI counts: for
        // example, "66" plus "1234567" gives 9 and passes the Thailand check.
        int realPhoneSize = customer.phone.trim().length();
        // Thailand needs exactly 9 characters, Panama at least 8, and any other country code at
        // least the max_phone_size integer resource.
        if (Country.THAILAND.matchesCode(customerCountry)) {
            invalid = realPhoneSize != 9;
            if (invalid) {
                Toast.makeText(getApplicationContext(), R.string.create_account_error_phone_thailand, Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (Country.PANAMA.matchesCode(customerCountry)) {
            invalid = realPhoneSize < 8;
            if (invalid) {
                Toast.makeText(getApplicationContext(), R.string.create_account_error_phone, Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            invalid = realPhoneSize < getResources().getInteger(R.integer.max_phone_size);
            if (invalid) {
                Toast.makeText(getApplicationContext(), R.string.create_account_error_phone, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    private void sendPhoneVerification() {
        // Hands the combined phone to the fragment, whose success comes back through
        // onPhoneVerified.
        phoneVerifier.startVerification(customer.phone);
    }

    private void updateCustomer() {
        // The endpoint calls handleResponse with the server's answer, and handleResponse dismisses
        // the dialog, so showLoading must run before this.
        customerService.updateProperties(customer, this::handleResponse);
    }

    void handleResponse(StringResponse response) {
        hideLoading();
        // 200 completes the edit, 400 shows the email error text, 412 asks for phone verification,
        // 403 sends the user to login, and any other status shows the connection error.
        switch (response.getStatusCode()) {
            case HttpURLConnection.HTTP_OK:
                onEditSuccess();
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                Toast.makeText(getApplicationContext(), R.string.create_account_error_email, Toast.LENGTH_LONG).show();
                break;
            case HttpURLConnection.HTTP_PRECON_FAILED:
                sendPhoneVerification();
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                redirectToLogin();
                break;
            default:
                Toast.makeText(getApplicationContext(), R.string.create_account_error_connection, Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void onEditSuccess() {
        EasyTracker.getInstance().trackUpdateAccount();
        // Persists the held customer, which already carries the accepted edits.
        CustomerRepository.getInstance().saveCustomer(customer);
        hideLoading();
        Toast.makeText(getApplicationContext(), R.string.dialog_edit_complete_info, Toast.LENGTH_LONG).show();
        finish();
    }

    private void redirectToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void showLoading() {
        // Each call makes a new dialog and keeps only the latest one in loadingDialog, and that is
        // the one hideLoading dismisses.
        loadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    private void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

}
