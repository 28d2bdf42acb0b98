/*
 * Checks that Robolectric's application is at once a RiderApplication and an EasyApp, and that
 * EasyApp.getInstance() returns that same object.
 */
package br.com.bravono.host;

import static org.junit.Assert.assertSame;

import android.app.Application;
import br.com.bravono.EasyApp;
import com.cydaza.rider.RiderApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's one Application serves the current version and the ride-era screens alike. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationJoinTest {

  @Test
  public void oneApplicationObjectForBothVersions() {
    Application app = RuntimeEnvironment.getApplication();
    // Either cast throws ClassCastException if the application is not of both classes.
    RiderApplication rider = (RiderApplication) app;
    assertSame(rider, (EasyApp) app);
    assertSame(app, EasyApp.getInstance());
  }
}
