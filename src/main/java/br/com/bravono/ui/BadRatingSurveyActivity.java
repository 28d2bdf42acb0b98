/*
 * Collects the reason behind a bad ride rating, reports it, and returns the user to the
 * taxi-calling screen. When Send is tapped, getSelectedText reads five predefined reason radios
 * and an "other" radio with a free-text field; a null result shows an error toast instead. If a
 * ride request and a customer are present, the reason goes through the app's request handler with
 * mHandler as callback, and a non-cancelable progress dialog is shown. Either callback dismisses
 * the dialog and calls goToNext, which finishes the ride and opens CallTaxiActivity. mHandler is
 * stopped in onPause and restarted in onResume.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class BadRatingSurveyActivity extends EasyActionBarActivity {

    /**
     * Built in onCreate and shown while a rating is in flight. Either mHandler callback or onPause
     * dismisses it, and the isShowing checks skip a second dismissal.
     */
    private ProgressDialog mProgressDialog;
    
    private RadioButton mTaxiNotArrivedRadio;
    private RadioButton mTaxiExpensiveRadio;
    private RadioButton mTaxiBadCarRadio;
    private RadioButton mTaxiBadDriverRadio;
    private RadioButton mTaxiArrivedWrongPlaceRadio;
    private RadioButton mTaxiOtherRadio;
    /**
     * Enabled only while the "other" radio is checked; its text becomes the reason when that radio
     * is the one getSelectedText picks.
     */
    private EditText otherReasonInput;
    
    /**
     * Receives the result of rateRide, ignoring the Integer payload. Success and failure both end
     * in goToNext, so a failed send costs the user only an error toast, not the way forward.
     */
    private final EasyHandler<Integer> mHandler = new EasyHandler<Integer>() {
        
        @Override
        public void onResponseSuccess(final Integer response) {
            if(mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            goToNext();
        }
        
        @Override
        public void onResponseFailed(final int causeCode, final Object response){
            if(mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),
                    R.string.survey_error_sending_survey,
                    Toast.LENGTH_LONG).show();
            goToNext();
        }
    };
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bad_survey);
        
        Button goodRateButton = (Button) findViewById(R.id.btSend);
        goodRateButton.setOnClickListener(mRateListener);
        
        otherReasonInput = (EditText) findViewById(R.id.taxiOtherInput);
        mTaxiOtherRadio = (RadioButton) findViewById(R.id.taxiOther);
        // After each click, the free-text field is enabled or disabled to match this radio's
        // checked state.
        mTaxiOtherRadio.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
                if(mTaxiOtherRadio.isChecked()){
                    otherReasonInput.setEnabled(true);
                }else{
                    otherReasonInput.setEnabled(false);
                }
            }
        });
        
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.app_name));
        mProgressDialog.setIcon(R.drawable.logo);
        mProgressDialog.setMessage(getString(R.string.survey_processing));
        // Non-cancelable, so a back press cannot dismiss the dialog while the rating request runs.
        mProgressDialog.setCancelable(false);
        
        mTaxiNotArrivedRadio = (RadioButton) findViewById(R.id.taxiNotArrived);
        mTaxiNotArrivedRadio.setOnClickListener(mRadioButtonListener);
        
        mTaxiExpensiveRadio = (RadioButton) findViewById(R.id.taxiExpensive);
        mTaxiExpensiveRadio.setOnClickListener(mRadioButtonListener);
        
        mTaxiBadCarRadio = (RadioButton) findViewById(R.id.taxiBadCar);
        mTaxiBadCarRadio.setOnClickListener(mRadioButtonListener);
        
        mTaxiBadDriverRadio = (RadioButton) findViewById(R.id.taxiBadDriver);
        mTaxiBadDriverRadio.setOnClickListener(mRadioButtonListener);
        
        mTaxiArrivedWrongPlaceRadio = (RadioButton) findViewById(R.id.taxiArrivedWrongPlace);
        mTaxiArrivedWrongPlaceRadio.setOnClickListener(mRadioButtonListener);
    }
    
    /**
     * Shared by the five predefined reason radios. Picking any of them hides the soft keyboard
     * from the free-text field's window and disables that field, undoing what the "other" radio
     * enabled.
     */
    private final View.OnClickListener mRadioButtonListener = new View.OnClickListener() {
        
        @Override
        public void onClick(final View v) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
            inputManager.hideSoftInputFromWindow(otherReasonInput.getWindowToken(), 0); 
            
            otherReasonInput.setEnabled(false);
        }
    };

    /**
     * Like every instance field initializer, this is assigned at construction. It is therefore
     * already non-null when onCreate attaches it to the Send button, even though it is declared
     * below onCreate.
     */
    private final View.OnClickListener mRateListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            final String selected = getSelectedText();
            
            // null means no reason radio is checked, or "other" is checked with empty text.
            if(selected == null){
                Toast.makeText(getApplicationContext(),
                        R.string.survey_not_selected_error,
                        Toast.LENGTH_LONG).show();
            }else{
            	App app = (App) getApplication();
                RideRequest rideRequest = app.rideManager.getRideRequest();
                Customer customer = app.rideManager.getCustomer();
                // Without a ride request or a customer there is nothing to rate, so the send and
                // the progress dialog are skipped and the screen moves on at once.
                if(rideRequest != null && customer != null){
                    app.requestHandler.rateRide(app.rideManager.getRideRequest(),
                            app.rideManager.getCustomer(),
                            0,
                            selected,
                            mHandler); 
                    
                    // Shown after rateRide is called; the mHandler callback dismisses it.
                    mProgressDialog.show();
                }else {
                	goToNext();
                }
                // Runs in both branches, so one analytics event is sent per Send with a valid
                // selection.
                EasyTracker.getInstance(BadRatingSurveyActivity.this).send(MapBuilder.createEvent("Survey Ride", 
                        "Reason", "", 
                        null).build());
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses the dialog and stops mHandler while paused; onResume restarts the handler,
        // keeping the two calls paired with the activity lifecycle.
        if(mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }

        mHandler.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mHandler.restart();
    }

    private void goToNext() {
    	App app = (App) getApplication();
    	// Ends the current ride in the ride manager before navigating, whether or not the rating
    	// reached the server.
    	app.rideManager.finish();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CallTaxiActivity.class);
        // CLEAR_TOP removes activities above an existing CallTaxiActivity in the task, and
        // finish() closes this survey so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    
    /**
     * Checks the radios in a fixed order and returns the string resource of the first checked one;
     * "other" returns its typed text instead. Example: with "other" checked and "" typed, the
     * length is 0, so null is returned and the caller shows the not-selected toast.
     */
    public String getSelectedText(){
        String selectedText = null;
        
        if(mTaxiNotArrivedRadio.isChecked()){
            selectedText = getString(R.string.survey_taxi_not_arrived);
        }else if(mTaxiExpensiveRadio.isChecked()){
            selectedText = getString(R.string.survey_expensive_ride);
        }else if(mTaxiBadCarRadio.isChecked()){
            selectedText = getString(R.string.survey_bad_car);
        }else if(mTaxiBadDriverRadio.isChecked()){
            selectedText = getString(R.string.survey_bad_driver);
        }else if(mTaxiArrivedWrongPlaceRadio.isChecked()){
            selectedText = getString(R.string.survey_taxi_arrived_wrong_place);
        }else if(mTaxiOtherRadio.isChecked()){
            EditText taxiOtherInput = (EditText) findViewById(R.id.taxiOtherInput);
            selectedText = taxiOtherInput.getText().toString();
            if(selectedText.length()>0 == false){
                selectedText = null;
            }
        }
        
        return selectedText;
    }
    
    @Override
    public String getScreenName() {
        return "Survey/Bad";
    }

}
