package br.com.bravono.host;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import br.com.bravono.R;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.ride.address.SelectAddressActivity;
import br.com.bravono.ui.PaymentReceiptActivity;
import br.com.bravono.util.Notification;
import br.com.bravono.wear.PlayServicesOnDevice;
import br.com.bravono.wear.WearableIntentService;
import com.cydaza.rider.permission.PermissionRequesterActivity;
import com.cydaza.rider.presentation.companions.Companions;
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.service.model.JourneyNotification;
import com.google.android.gms.maps.model.LatLng;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command's runner as Android: the activities an intent clears, a permission asked again, a push handed over,
 * a service the app starts run, a notification's action tapped, a
 * pager's page chosen by its tab, a tap only on a view with a size in the window (scrolled into it), a screen that closes
 * as it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStartTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final HostStart host = new HostStart();

  @Before
  public void signedIn() {
    Companions.INSTANCE.signIn();
    host.app = app;
  }

  @After
  public void signOut() {
    Companions.INSTANCE.signOut();
  }

  @Test
  public void aJourneysNotificationClearsTheJourneyScreenItFindsAndOpensItAnew() throws Exception {
    host.open(new Intent(app, JourneyBaseActivity.class), -1);
    Activity covered = host.front();
    host.open(new Intent(app, JourneyNotificationHandlerActivity.class).putExtra(
        JourneyNotificationHandlerActivity.EXTRA_KEY_NOTIFICATION, new JourneyNotification("j42", "7")), -1);
    host.follow();

    assertTrue(covered.isDestroyed());
    assertTrue(host.front() instanceof JourneyBaseActivity);
    assertNotSame(covered, host.front());
  }

  @Test
  public void anOpenStepWithClearTaskClosesAllTheTasksScreensFirst() throws Exception {
    host.open(new Intent(app, JourneyBaseActivity.class), -1);
    Activity bottom = host.front();
    host.open(new Intent(app, PermissionRequesterActivity.class), -1);
    Activity top = host.front();
    assertTrue(host.step("open:" + PermissionRequesterActivity.class.getName() + "#NEW_TASK,CLEAR_TASK"));

    assertTrue(bottom.isDestroyed());
    assertTrue(top.isDestroyed());
    assertTrue(host.front() instanceof PermissionRequesterActivity);
  }

  @Test
  public void aPermissionAskedAgainAfterADenyIsPromptedAgain() throws Exception {
    host.open(new Intent(app, PermissionRequesterActivity.class), -1);
    assertTrue(host.step("click:first_button"));
    assertTrue(host.step("deny"));
    assertTrue(host.step("click:first_button"));
    assertTrue(host.step("grant"));
    assertTrue(host.front().isFinishing());
  }

  @Test
  @Config(shadows = PlayServicesOnDevice.class)
  public void aRideChangeTheAppHandsItsWearServiceReachesTheWatch() throws Exception {
    Notification.sendLoginNotification(); // the watch shows a notification
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(1, notifications().length);
    app.startService(new Intent(WearableIntentService.ACTION_APPLICATION_STATUS, null, app, WearableIntentService.class));
    host.follow();

    // no ride on the phone: the watch's notification goes, once Play services connected on a thread of their own
    waitFor(() -> notifications().length == 0);
  }

  @Test
  public void aTapOnANotificationsActionLeavesItAndATapOnItRemovesIt() throws Exception {
    Notification.sendLoginNotification(); // "Open on phone", cancelled on a tap
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    PushMessages pushes = new PushMessages(app);
    assertTrue(pushes.tap(app.getString(R.string.app_name) + "/Open on phone"));
    assertEquals(1, notifications().length);
    assertTrue(pushes.tap(app.getString(R.string.app_name)));
    assertEquals(0, notifications().length);
  }

  private StatusBarNotification[] notifications() {
    return app.getSystemService(NotificationManager.class).getActiveNotifications();
  }

  @Test
  public void aTapReachesAViewScrolledIntoTheWindowAndNoneWithNoSizeOrBelowTheWindow() throws Exception {
    host.open(new Intent(app, Activity.class), -1);
    List<String> tapped = new ArrayList<>();
    FrameLayout screen = new FrameLayout(app);
    ScrollView scrolling = new ScrollView(app);
    LinearLayout column = new LinearLayout(app);
    column.setOrientation(LinearLayout.VERTICAL);
    column.addView(new View(app), new LinearLayout.LayoutParams(100, 3000));
    column.addView(button("Pay", tapped)); // below the window, in a scrolling parent
    scrolling.addView(column);
    screen.addView(scrolling);
    screen.addView(button("Refresh", tapped), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
    FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(100, 50);
    below.topMargin = 3000; // below the window, where nothing scrolls
    screen.addView(button("Continue", tapped), below);
    host.front().setContentView(screen);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

    assertTrue(host.step("click:Refresh")); // no size: no tap, and the steps go on, as for a disabled view
    assertTrue(host.step("click:Continue"));
    assertTrue(host.step("click:Pay"));
    assertEquals(Arrays.asList("Pay"), tapped);
  }

  private Button button(String text, List<String> tapped) {
    Button button = new Button(app);
    button.setText(text);
    button.setOnClickListener(view -> tapped.add(text));
    return button;
  }

  @Test
  public void aNameIsFoundOnThePageATabMovedThePagerTo() throws Exception {
    LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class); // the picker binds it
    host.open(new Intent(app, SelectAddressActivity.class).putExtra(SelectAddressActivity.EXTRA_PIN_LAT_LNG,
        new LatLng(-23.5614, -46.6559)), -1);
    assertTrue(host.step("click:Recent"));
    assertTrue(host.step("wait:1"));
    // each page has an empty_view: the Favorites page's comes first, off the screen
    assertEquals("No recent places", ((TextView) host.findView("empty_view")).getText().toString());
  }

  @Test
  public void aScreenThatClosesInOnCreateLeavesTheStartCommandGoingOn() throws Exception {
    System.setProperty("start.activity", PaymentReceiptActivity.class.getName()); // bare: no ride to rate, it closes
    try {
      host.start();
    } finally {
      System.clearProperty("start.activity");
      System.clearProperty("robolectric.bindRealServices");
    }
    assertTrue(host.front().isFinishing());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void aPushTheServersQueuedReachesTheAppWhichOpensItsReceipt() throws Exception {
    Map<String, String> push = new HashMap<>();
    push.put("key", "PushOutOfBandPaymentConfirmation");
    push.put("extra", "{\"ride_id\": \"ride1\"}");
    // as the start command's servers queue it, on the system class loader
    ((Queue<Map<String, String>>) ClassLoader.getSystemClassLoader().loadClass("stubs.bravono.RideRoutes")
        .getField("undelivered").get(null)).add(push);
    LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class); // the receipt's screen binds it
    host.open(new Intent(app, PermissionRequesterActivity.class), -1);
    host.follow();

    assertTrue(host.front() instanceof PaymentReceiptActivity);
  }
}
