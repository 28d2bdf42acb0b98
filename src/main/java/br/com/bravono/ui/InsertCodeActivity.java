package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.R;

/**
 * The code of the phone check typed by hand (VerifyPhoneActivity opens it with the "phone" extra).
 * The code is checked by the verification manager, whose answer shows as on VerifyPhoneActivity:
 * a confirmed number closes the screen with RESULT_OK, a refused session shows why and stays.
 */
public class InsertCodeActivity extends EasyActivity {

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            VerifyPhoneActivity.showVerification(InsertCodeActivity.this, msg);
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
