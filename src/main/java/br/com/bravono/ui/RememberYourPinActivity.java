/*
 * Reminder screen that shows the current customer's PIN next to an opt-out check box. Back is
 * ignored, so the Ok button is the only way on; it stores the box's state as the
 * remember-PIN-disabled preference and opens the call-taxi flow.
 */
package br.com.bravono.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.AppUtils;

public class RememberYourPinActivity extends BaseActivity {

    private CheckBox rememberCheckBox;

    /**
     * Returns false and starts nothing when the reminder has been turned off or the customer isn't
     * logged in. Otherwise it launches this screen and returns true, so the caller knows it was
     * shown.
     */
    public static boolean showIfNeeded(Context context) {
        if (AppPreferences.isRememberPinDisabled(context) || !EasyApp.getInstance().rideManager.getCustomer().isLoggedIn()) {
            return false;
        }
        context.startActivity(new Intent(context, RememberYourPinActivity.class));
        return true;
    }

    @Override
    public String getScreenName() {
        return "RememberYourPin";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remember_your_pin);

        rememberCheckBox = (CheckBox) findViewById(R.id.remember_your_pin_disabled);

        Button btnOk = (Button) findViewById(R.id.button_remember_your_pin_ok);
        btnOk.setOnClickListener(RememberYourPinClickListener.create(this));

        Customer customer = EasyApp.getInstance().rideManager.getCustomer();

        // With no customer there is no PIN to display, so the screen moves straight on to the
        // call-taxi flow and finishes.
        if (customer == null) {
            proceed();
        } else {
            TextView pin = (TextView) findViewById(R.id.remember_your_pin_number);
            pin.setText(customer.pin);
        }
    }

    void onOkClicked(View view) {
        saveAndClose();
    }

    @Override
    public void onBackPressed() {
        // back presses are ignored on this screen
    }

    private void saveAndClose() {
        // A checked box makes every later showIfNeeded call return false.
        AppPreferences.setRememberPinDisabled(this, rememberCheckBox.isChecked());
        proceed();
    }

    private void proceed() {
        AppUtils.startCallTaxiActivity(this);
        finish();
    }

}
