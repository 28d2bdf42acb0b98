/*
 * Shows cancellation reasons as radio buttons and sends the chosen one to a presenter. onCreate
 * binds views, builds the presenter with a fresh interactor and asks it to load reasons, which
 * arrive through showCancelOptions. The send button forwards the checked button's label, and back
 * presses also go to the presenter instead of closing the screen. The other view callbacks
 * navigate once a ride request is loaded, switch tracking on or off, and report a cancellation to
 * tracking.
 */
package br.com.bravono.cancel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.calltaxi.ConfirmAddressActivity;
import br.com.bravono.cancel.presenter.CancelReasonPresenter;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.utils.Navigator;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.ErrorReporter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class CancelReasonActivity extends BaseActivity implements CancelReasonContract.View {

    @Bind(R.id.cancelOptions) RadioGroup mCancelOptionsRadioGroup;
    private CancelReasonContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        // Must follow setContentView, or the radio group cannot be found; addOption depends on
        // that bound field.
        ButterKnife.bind(this);

        // The presenter must exist before loadCancelReasons and before any click or back press,
        // since every handler here calls it.
        presenter = new CancelReasonPresenter(this, new CancelReasonInteractor());
        presenter.loadCancelReasons();
    }

    @Override
    public void showCancelOptions(List<String> options) {
        // An empty list falls back to three built-in reasons, so the group is never left without
        // choices; a null list would throw here.
        if(options.isEmpty()) {
            addOptionFromResource(R.string.cancel_reason_could_not_wait);
            addOptionFromResource(R.string.cancel_reason_too_far);
            addOptionFromResource(R.string.cancel_reason_wrong_direction);
        }
        else {
            for(String option : options) {
                addOption(option);
            }
        }
    }

    @OnClick(R.id.btSend) void sendCancelReason() {
        // -1 is RadioGroup's value for no button checked, so the user gets an error toast and
        // nothing is sent.
        if (mCancelOptionsRadioGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), R.string.survey_not_selected_error, Toast.LENGTH_LONG).show();
        }
        else {
            int id = mCancelOptionsRadioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) mCancelOptionsRadioGroup.findViewById(id);
            // What is sent is the button's visible label, not an index, so the presenter receives
            // the server text or the localized fallback text as shown.
            String cancelReason = radioButton.getText().toString();

            presenter.sendCancelReason(cancelReason);
        }
    }

    /**
     * super is not called, so the system's default back behaviour never runs; the presenter
     * decides what happens.
     */
    @Override public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override public String getScreenName() {
        return "Survey/Cancelation";
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        if(enabled) {
            Tracker.getInstance().enableTracking();
        }
        else {
            Tracker.getInstance().disableTracking();
        }
    }

    @Override
    public void onRideRequestLoaded(RideRequest rideRequest) {
        // Without an editable ride request go back home, otherwise reopen the address confirmation
        if(rideRequest == null || rideRequest.finished) {
            Navigator.openHome(this);
            // finish removes this screen from the back stack after going home.
            finish();
        }
        else {
            Intent target = new Intent(this, ConfirmAddressActivity.class);
            // The flag marks the address screen as opened to edit an existing request rather than
            // to start a new one.
            target.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
            target.putExtra("br.com.bravono.extra.IS_FILTER_EDIT", true);
            startActivity(target);
            finish();
        }
    }

    private void addOptionFromResource(@StringRes int stringRes) {
        String optionText = getResources().getString(stringRes);
        addOption(optionText);
    }

    private void addOption(String text) {
        // Buttons are appended in call order, so options appear in the same order as the list or
        // the fallback calls.
        RadioButton radioButton = new AppCompatRadioButton(this);
        radioButton.setText(text);
        mCancelOptionsRadioGroup.addView(radioButton);
    }

    @Override
    public void cancelRideRequest(Customer customer, RideRequest rideRequest) {
        // Only tracking happens here; if either argument is null nothing is tracked and only a
        // debug line is logged.
        if (customer != null && rideRequest != null) {
            try {
                String email = customer.getEmail();
                // String.valueOf turns a null name or phone into the text "null" instead of
                // throwing.
                String name = String.valueOf(rideRequest.name);
                String phone = String.valueOf(rideRequest.phone);
                Tracker.getInstance().trackRideCancelled(email, name, phone);
            } catch (Exception e) {
                // Any failure while reading the customer or tracking is reported with both objects
                // attached, so the screen keeps running.
                ErrorReporter
                        .forException(e)
                        .message("Problem when cancelling ride request")
                        .extra("customer", customer)
                        .extra("rideRequest", rideRequest)
                        .send();
            }
        } else {
            DebugLog.log("No customer or no ride request found");
        }
    }
}
