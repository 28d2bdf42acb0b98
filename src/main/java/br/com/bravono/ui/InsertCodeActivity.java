package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.R;
import br.com.bravono.util.RingCaptchaManager;

/**
 * The code of the phone check typed by hand (VerifyPhoneActivity opens it with the "phone" extra).
 * The code is checked by the verification manager; a confirmed number closes the screen with
 * RESULT_OK, a refused code shows why and stays.
 */
public class InsertCodeActivity extends EasyActivity {

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RingCaptchaManager.RING_SUCCESS:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                case RingCaptchaManager.RING_ERROR:
                    String message = (String) msg.obj;
                    if (RingCaptchaManager.ERROR_INVALID_SESSION.equalsIgnoreCase(message)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_invalid_session), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_invalid_pin_code), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private final View.OnClickListener mSendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditText code = (EditText) findViewById(R.id.code);
            App app = (App) getApplication();
            app.getRingCaptchaManager().verifyPin(code.getText().toString().trim());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_code);

        TextView phone = (TextView) findViewById(R.id.phone);
        phone.setText(getString(R.string.verify_number, getIntent().getStringExtra("phone")));

        Button sendCode = (Button) findViewById(R.id.sendCode);
        sendCode.setOnClickListener(mSendCodeClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        App app = (App) getApplication();
        app.getRingCaptchaManager().setListener(this.mHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();

        App app = (App) getApplication();
        app.getRingCaptchaManager().setListener(null);
    }

    @Override
    public String getScreenName() {
        return "User/RingCaptcha/Code";
    }
}
