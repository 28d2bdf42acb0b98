package br.com.bravono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import br.com.bravono.App;
import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.location.LocationTrackingFragment;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;

import com.google.android.gms.analytics.GoogleAnalytics;

import de.greenrobot.event.EventBus;

/**
 * Base class for ActionBar Activities
 *
 * It is responsible for:
 * - Initialize and handle ActionBar
 * - Google Analytics screen dimension/view
 * - EventBus registration
 * - Own location service
 * - Showing and hiding a loading dialog
 *
 * This class should handle common functions used by ActionBar Activities, such as showing and hiding ActionBar
 */
public abstract class EasyActionBarActivity extends AppCompatActivity {

    /**
     * app is set in onCreate. The lifecycle callbacks below assume it is non-null.
     */
    protected EasyApp app;

    /** The same Application, as the App-era screens name it. */
    protected App mApp;
    /**
     * True only between onResume and onPause. Subclasses can check it before touching the UI.
     */
    protected boolean resumed;

    protected Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = EasyApp.getInstance();
        mApp = app;
        // Registration here is undone in onDestroy. Both must stay paired, or the bus keeps a
        // destroyed activity.
        EventBus.getDefault().register(this);

        EasyTracker.getInstance().setScreenNameAndDimension(getScreenName(), app.fallbackValue);

        LocationTrackingFragment.fromActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onResume() {
        // Foreground and background are signalled before the super calls, and before resumed
        // changes.
        app.enterForeground();
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        app.enterBackground();
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus Method.
     * Receives events from EventBus; subclasses may handle them
     *
     * @param o can be any event object
     */
    @SuppressWarnings("unused")
    public void onEvent(Object o) {

    }

    /**
     * Up navigation finishes this activity rather than starting a parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    protected ActionBar initActionBar(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        // Requires a support action bar to exist, such as one from the theme or a toolbar set
        // earlier.
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        actionBar.show();
        return actionBar;
    }

    public void showLoading() {
        // Each call dismisses the previous dialog before replacing progressDialog, so hideLoading dismisses the one shown.
        DialogUtils.dismissDialog(progressDialog);
        progressDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        progressDialog.show();
    }

    public void hideLoading() {
        DialogUtils.dismissDialog(progressDialog);
    }

    public abstract String getScreenName();

    /** An action bar whose one option is a button of the given text. */
    protected void prepareSingleOptionActionBar(String option, View.OnClickListener listener) {
        ActionBar actionBar = initActionBar(false);
        Button button = new Button(this);
        button.setText(option);
        button.setOnClickListener(listener);
        actionBar.setCustomView(button);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    public void updateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono")));
    }

    /** The server refused the session: sign in again; Back does not return to this screen. */
    public void handleForbidden() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
