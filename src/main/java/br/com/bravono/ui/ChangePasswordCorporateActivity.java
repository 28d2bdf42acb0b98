/*
 * Shows a confirmation screen with the user's email, rendered from an HTML-formatted string
 * resource, beside a countdown text and an animated loading view. A Chronometer in countdown mode
 * reports each tick through its callback. The loading view shows a short toast when its animation
 * time finishes.
 */
package br.com.bravono.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import br.com.garnorex.ui.ETLoadingView;
import br.com.garnorex.util.Chronometer;
import br.com.bravono.R;

public class ChangePasswordCorporateActivity extends
        EasyActionBarActivity {

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_corporate_number_confirmation);
        
        initActionBar(true);
        
        TextView txtUserMail = (TextView) findViewById(R.id.act_edit_password_corporate_txt_email);
        txtUserMail.setText(Html.fromHtml(getString(R.string.user_email)));
        
        final TextView txtTime = (TextView) findViewById(R.id.act_confirmation_txt_wait_time);
        
        Chronometer chronometer = new Chronometer(0, 0, 30, Chronometer.COUNTDOWN);
        chronometer.setCallback(new Chronometer.ChronometerCallback() {
            
            @Override
            public void onTimeChanged(String currentTime) {
                // The text update is posted with runOnUiThread because views may only be touched
                // on the UI thread, and nothing here ensures the callback arrives there.
                runOnUiThread(() -> txtTime.setText(currentTime));
            }
            
            @Override
            public void onTimeExpired() {
            }
        });
        
        ETLoadingView view = (ETLoadingView) findViewById(R.id.act_confirmation_loading_timer);
        view.setOnTimeFinishListener(new ETLoadingView.ETLoadingCallback() {
            
            @Override
            public void onTimeFinish() {
                Toast.makeText(ChangePasswordCorporateActivity.this, "ACABOUUUUUUU !!!!!", Toast.LENGTH_SHORT).show();
            }
        });
        // Both the animation and the chronometer start only after their callbacks are attached, so
        // no tick or finish event is missed.
        view.startAnimation();
        chronometer.start();
        
    }
    

    @Override
    public String getScreenName() {
        return "User/SignIn";
    }

}
