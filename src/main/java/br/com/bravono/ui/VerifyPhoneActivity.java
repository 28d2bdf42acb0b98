/*
 * Confirms the customer's phone number with a code sent by SMS, or with a code the user types on a
 * separate screen. The customer arrives in the "customer" extra, and the full number is built by
 * joining the dial code and the phone. The verify button swaps the number-entry area for a waiting
 * area, asks the app's RingCaptchaManager to verify by SMS, and sends an analytics event. The
 * manager reports through mHandler, which onResume registers and onDestroy removes.
 * showVerification turns success into RESULT_OK plus finish() and turns known errors into toasts,
 * and an error also brings back the number-entry area.
 */
package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.util.RingCaptchaManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.eltavia.ringcaptcha.RingcaptchaService;

public class VerifyPhoneActivity extends EasyActivity {

    /**
     * Installed as the verification manager's listener; a failure also brings the number's entry
     * back.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The shared handling runs first; on success it has already finished the screen, so
            // the layout swap below matters only for errors.
            showVerification(VerifyPhoneActivity.this, msg);
            // Verification failed
            if (msg.what == RingCaptchaManager.RING_ERROR) {
                // Back to Phone Verification
                RelativeLayout verifyPhone = (RelativeLayout) findViewById(R.id.verifyPhone);
                verifyPhone.setVisibility(View.VISIBLE);

                RelativeLayout waitingPinArea = (RelativeLayout) findViewById(R.id.waitingPinArea);
                waitingPinArea.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The verification manager's answer on the screen that asked for it (this one, or the typed-code
     * screen): what 1 means verified; what 2 means failed, with the error code string in obj.
     */
    static void showVerification(Activity screen, Message msg) {
        // Message codes other than success and error fall through without any effect.
        switch (msg.what) {
            // Verification succeeded
            case RingCaptchaManager.RING_SUCCESS:

                // Set Result
                screen.setResult(Activity.RESULT_OK);
                screen.finish();

                break;

            // Verification failed
            case RingCaptchaManager.RING_ERROR:
                // obj is cast to String. A null obj or an unknown code matches none of the
                // branches, because equalsIgnoreCase(null) returns false, so no toast appears.
                String message = (String) msg.obj;

                // Codes are matched ignoring case. Any other code shows no toast.
                if ("ERROR_INVALID_NUMBER_LENGTH".equalsIgnoreCase(message)) {
                    Toast.makeText(screen.getApplicationContext(), screen.getString(R.string.error_invalid_number_length), Toast.LENGTH_SHORT).show();
                } else if ("ERROR_INVALID_SESSION".equalsIgnoreCase(message)) {
                    Toast.makeText(screen.getApplicationContext(), screen.getString(R.string.error_invalid_session), Toast.LENGTH_SHORT).show();
                } else if ("ERROR_INVALID_NUMBER".equalsIgnoreCase(message)) {
                    Toast.makeText(screen.getApplicationContext(), screen.getString(R.string.error_invalid_number), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Set once in onCreate from the "customer" extra and used for all three places that build the
     * number.
     */
    private Customer customer;
    private final View.OnClickListener mSendCaptchaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Send Captcha
            RelativeLayout verifyPhone = (RelativeLayout) findViewById(R.id.verifyPhone);
            // The entry area is hidden before verify() is called; mHandler restores it on
            // RING_ERROR.
            verifyPhone.setVisibility(View.GONE);

            RelativeLayout waitingPinArea = (RelativeLayout) findViewById(R.id.waitingPinArea);
            waitingPinArea.setVisibility(View.VISIBLE);

            App app = (App) getApplication();
            // Plain concatenation with no separator: a dial code "1" and a phone "234" are sent as
            // "1234".
            app.getRingCaptchaManager().verify(customer.dialCode + customer.phone,
                    RingcaptchaService.SMS);

            EasyTracker easyTracker = EasyTracker.getInstance(VerifyPhoneActivity.this);
            // Event with category "Ringcaptcha", action "Text", an empty label and a null value.
            easyTracker.send(MapBuilder.createEvent(
                    "Ringcaptcha", "Text", "", null).build());
        }
    };
    private final View.OnClickListener mBackButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishes without setting a result, so the caller receives Android's default,
            // RESULT_CANCELED.
            finish();
        }
    };
    private final View.OnClickListener mInsertCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            App app = (App) getApplication();
            Intent i = new Intent();
            i.setClass(app, InsertCodeActivity.class);
            i.putExtra("phone", customer.dialCode + customer.phone);
            // Request code 0; onActivityResult does not check the request code, so any result from
            // this launch is handled.
            startActivityForResult(i, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        Button verifyButton = (Button) findViewById(R.id.verifyButton);
        verifyButton.setOnClickListener(mSendCaptchaClickListener);

        Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(mBackButtonClickListener);

        // Fetching Customer
        this.customer = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.customer = (Customer) extras.getSerializable("customer");
        }

        // Set Verify Phone Text
        TextView textView = (TextView) findViewById(R.id.phone);
        // The verify_number string is formatted with the same full number that is sent for
        // verification.
        textView.setText(getString(R.string.verify_number, this.customer.dialCode + this.customer.phone));

        // Setup Insert Pin manually option
        Button insertCode = (Button) findViewById(R.id.insertManually);
        insertCode.setOnClickListener(mInsertCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        App app = (App) getApplication();
        // The listener is set again on every resume, so this screen becomes the receiver whenever
        // it returns to the foreground.
        app.getRingCaptchaManager().setListener(this.mHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        App app = (App) getApplication();
        // Cleared when the screen is destroyed, so the manager stops posting to this activity's
        // handler.
        app.getRingCaptchaManager().setListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from the code-entry screen closes this one as well; only RESULT_OK is
        // passed on, and anything else leaves the default canceled result.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public String getScreenName() {
        return "User/RingCaptcha";
    }
}
