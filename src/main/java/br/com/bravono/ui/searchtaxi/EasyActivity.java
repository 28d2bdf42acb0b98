/*
 * Base activity that connects each screen to app-wide services. It keeps the application object,
 * stays registered with EventBus from onCreate to onDestroy, tracks the screen name on create,
 * reports start and stop to Google Analytics, and tells the application when it enters the
 * foreground or background.
 */
package br.com.bravono.ui.searchtaxi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.com.bravono.EasyApp;
import br.com.bravono.location.LocationTrackingFragment;
import br.com.bravono.tracking.Tracker;

import com.google.android.gms.analytics.GoogleAnalytics;

import de.greenrobot.event.EventBus;

public abstract class EasyActivity extends AppCompatActivity {
  protected EasyApp app;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = (EasyApp) getApplication();
    EventBus.getDefault().register(this);
    // getScreenName runs inside the base onCreate, before a subclass's own onCreate body, so it
    // must not depend on fields that the subclass sets there.
    Tracker.getInstance().trackScreen(getScreenName(), app.fallbackValue);
    LocationTrackingFragment.fromActivity(this);
  }

  @Override public void onStart() {
    super.onStart();
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override protected void onResume() {
    app.enterForeground();
    super.onResume();
  }

  @Override protected void onPause() {
    app.enterBackground();
    super.onPause();
  }

  @Override public void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public abstract String getScreenName();

  public void openPlayStoreListing() {
    Uri uri = Uri.parse("market://details?id=com.example.rideapp");
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  /**
   * Gives every subclass at least one onEvent method, which EventBus needs before it will register
   * a subscriber; whatever arrives here is ignored.
   */
  public void onEvent(Object obj) {}
}
