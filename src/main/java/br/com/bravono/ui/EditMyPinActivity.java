/*
 * Lets the customer set a PIN of exactly PIN_LENGTH digits and sends it to the backend. onCreate
 * prefills the current PIN, limits input to digits and to that length, and enables the save button
 * only at full length. onSaveClick skips the call when the PIN is unchanged. Otherwise the answer
 * from sendPin reaches onPinUpdated, which picks a message, stores the PIN locally only on
 * success, and closes the screen in every case.
 */
package br.com.bravono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.HttpURLConnection;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.customer.CustomerEndpoint;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.models.Customer;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

public class EditMyPinActivity extends BaseActivity{

    /**
     * Used both as the input's maximum length and as the exact length that enables saving.
     */
    private static final int PIN_LENGTH = 3;

    private CustomerEndpoint customerService;
    private Customer customer;
    private EditText pinInput;
    private Button saveButton;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_my_pin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customer = CustomerRepository.getInstance().getCustomer();
        customerService = new CustomerEndpoint();

        pinInput = (EditText) findViewById(R.id.act_edit_my_pin_edt_current_pin);
        // A missing or empty PIN shows an empty box.
        pinInput.setText(StringUtils.isEmpty(customer.pin) ? "" : customer.pin);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        // The watcher is added after setText, so the prefill does not call it before saveButton is
        // assigned below. Later edits enable saving only at exactly 3 digits.
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                saveButton.setEnabled(s.length() == PIN_LENGTH);
            }
        });

        saveButton = (Button) findViewById(R.id.act_edit_my_pin_btn_save_changes);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    void onSaveClick(View v) {
        final String newPin = pinInput.getText().toString();

        //If the customer already has this PIN there is no need to call the backend
        if (customer.hasPin() && customer.pin.equalsIgnoreCase(newPin)) {
            Toast.makeText(this, R.string.edit_my_pin_succeeded, Toast.LENGTH_LONG).show();
            finish();
        } else {
            showLoading();
            // The lambda carries newPin, so the callback knows which value to store on success.
            customerService.sendPin(newPin, response -> onPinUpdated(newPin, response));
        }
    }

    void onPinUpdated(String newPin, StringResponse response) {
        hideLoading();
        int message;
        // Every branch ends with a toast and finish. On 403 the login screen is started first, and
        // the local customer keeps its old PIN unless the call succeeded.
        if (response.isSuccess()) {
            message = R.string.edit_my_pin_succeeded;
            customer.pin = newPin;
            CustomerRepository.getInstance().saveCustomer(customer);
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_PRECON_FAILED) { //The PIN is linked to an active ride
            message = R.string.edit_my_pin_while_ride_is_active;
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) { //The user session has expired
            message = R.string.error_invalid_session;
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            message = R.string.edit_my_pin_failed;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public String getScreenName() {
        return "User/EditPin";
    }

    private void showLoading() {
        loadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    private void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }
}
