/*
 * Asks the passenger why a ride was cancelled and reports the chosen reason. onCreate fills a
 * RadioGroup from the app's reasons list, or with three built-in strings when that list is empty.
 * It then logs a cancellation tracking event from the current customer and ride request, so both
 * must be set when the screen opens. On Send, the checked radio's text goes to sendCancelReason
 * when a ride request exists, an analytics event is sent, CallTaxiActivity is started and the
 * reasons list is cleared.
 */
package br.com.bravono.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.util.EasyTracking;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class CancelReasonActivity extends EasyActionBarActivity {
    
    /**
     * Holds one RadioButton per reason, all created at runtime; the group's checked id identifies
     * the pick.
     */
    private RadioGroup mRGroup;
    private ProgressDialog mProgressDialog;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);

        prepareActionBar(false);
        
        final Button goodRateButton = (Button) findViewById(R.id.btSend);
        goodRateButton.setOnClickListener(mSendListener);
        
        
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.app_name));
        mProgressDialog.setIcon(R.drawable.logo);
        mProgressDialog.setMessage(getString(R.string.survey_processing));
        mProgressDialog.setCancelable(false);
        
        mRGroup = (RadioGroup) findViewById(R.id.cancelOptions);
        
        // An empty reasons list falls back to three fixed reasons from string resources; otherwise
        // each listed string becomes one radio, in list order.
        if(mApp.getReasonsList().isEmpty()) {
            RadioButton radio = new RadioButton(this);
            radio.setText(getResources().getString(R.string.cancel_reason_could_not_wait));
            customizeRadio(radio);
            mRGroup.addView(radio);
            
            radio = new RadioButton(this);
            radio.setText(getResources().getString(R.string.cancel_reason_too_far));
            customizeRadio(radio);
            mRGroup.addView(radio);
            
            radio = new RadioButton(this);
            radio.setText(getResources().getString(R.string.cancel_reason_wrong_direction));
            customizeRadio(radio);
            mRGroup.addView(radio);
        } else {
            for(String reason : mApp.getReasonsList()) {
                RadioButton radio = new RadioButton(this);
                radio.setText(reason);
                customizeRadio(radio);
                mRGroup.addView(radio);
            }
        }
        App app = (App) getApplication();
        Customer customer = app.rideManager.getCustomer();
        // Concatenating with "" turns payType, destination and id into text, so a null object
        // field is sent as "null" rather than throwing.
        EasyTracking.trackingCancelTripByPassenger(customer.getMd5Email(), app.rideManager.getRideRequest().payType + "", 
                app.rideManager.getRideRequest().destination + "", "", app.rideManager.getRideRequest().id + "", "");
    }
    
    private final View.OnClickListener mSendListener = new View.OnClickListener() {
                
                @Override
                public void onClick(final View v) {
                    // -1 is the RadioGroup value for no checked button.
                    if(mRGroup.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(getApplicationContext(),
                                R.string.survey_not_selected_error,
                                Toast.LENGTH_LONG).show();
                    }else{
                        String selectedText = null;
                        // Resolves the checked id back to its child through a view lookup and
                        // index, then uses that button's label as the reason sent.
                        int id = mRGroup.getCheckedRadioButtonId();
                        View radioButton = mRGroup.findViewById(id);
                        int radioId = mRGroup.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) mRGroup.getChildAt(radioId);
                        selectedText = (String) btn.getText().toString();
                        RideRequest rideRequest = App.getInstance().rideManager.getRideRequest();
                        // With no ride request the reason is not sent, but the analytics event,
                        // navigation and list clearing still happen.
                        if(rideRequest!=null)
                        	App.getInstance().requestHandler.sendCancelReason(rideRequest,
                        			App.getInstance().rideManager.getCustomer(),
									selectedText
									);
                        EasyTracker.getInstance(CancelReasonActivity.this).send(MapBuilder.createEvent("Survey Cancelation", 
                                "Reason", "", 
                                null).build());
                        
                        startCallTaxiActivity();

                        // Empties the shared list, so the next time this screen opens it shows the
                        // built-in reasons unless something adds reasons again.
                        mApp.getReasonsList().clear();                 

                    }
                } 
            };

        private void startCallTaxiActivity() {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), CallTaxiActivity.class);
            // CLEAR_TOP returns to an existing CallTaxiActivity in the task, and finish() keeps
            // this screen off the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        
        @Override
        public void onBackPressed() {
            // super still closes the screen; the extra event records that the passenger left
            // without answering.
            super.onBackPressed();
            EasyTracker.getInstance(this).send(MapBuilder.createEvent("Survey Cancelation", 
                    "Cancel", "", 
                    null).build());
        }

        /**
         * Styles each runtime radio with white 18sp text and the dark holo radio drawable.
         */
        private void customizeRadio(final RadioButton radio) {
            radio.setTextColor(Color.WHITE);
            radio.setTextSize(18);
            radio.setButtonDrawable(R.drawable.btn_radio_holo_dark);
        }

        @Override
        public String getScreenName() {
            return "Survey/Cancelation";
        }
}
