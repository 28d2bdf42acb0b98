/*
 * Gives every subclass the same lifecycle hooks. It sets the analytics screen name from
 * getScreenName, attaches location tracking, reports start and stop to Google Analytics, and tells
 * the app when the screen enters or leaves the foreground. Calling setContentView also installs
 * the toolbar as the action bar.
 */
package br.com.bravono.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.location.LocationTrackingFragment;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Base class for Activity classes
 *
 * It is responsible for:
 * - Google Analytics screen dimension/view
 * - Own location service
 * - Toolbar setup
 *
 * This class is only responsible for essential logics in Activities
 */
public abstract class BaseActivity extends AppCompatActivity {

    private EasyApp app;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = EasyApp.getInstance();

        // getScreenName runs here, inside super.onCreate, before any code a subclass writes after
        // its own super call, so it must not depend on fields that code sets.
        EasyTracker.getInstance().setScreenNameAndDimension(getScreenName(), app.fallbackValue);

        LocationTrackingFragment.fromActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses get the toolbar as their support action bar just by setting a layout that
        // contains toolbar_actionbar.
        initToolbar();
    }

    protected Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with enterBackground in onPause, so the app sees one foreground call for each
        // resume.
        app.enterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.enterBackground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public abstract String getScreenName();

}
