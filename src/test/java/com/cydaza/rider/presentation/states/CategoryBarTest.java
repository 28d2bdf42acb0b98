package com.cydaza.rider.presentation.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.bravono.R;
import com.google.gson.JsonObject;
import com.cydaza.rider.databinding.ActivityJourneyBaseBinding;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity;
import home.MainSliderContent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.rider.RiderServer;
import stubs.rider.Store;

/** The journey screen's category bar: the home services the rider server offers where the rider is. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBarTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private Store store;

  @Before
  public void signedInSomewhere() {
    store = RiderServer.start().store();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    signIn();
    JsonObject user = new JsonObject();
    user.addProperty("id", "7");
    store.put("users", "7", user);
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key",
        "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"},"
            + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}").commit();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(-23.56);
    here.setLongitude(-46.64);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
  }

  private void signIn() {
    JsonObject token = new JsonObject();
    token.addProperty("access_token", "t1");
    token.addProperty("user_id", "7");
    store.put("tokens", "t1", token);
  }

  @After
  public void stopServer() {
    RxJavaPlugins.reset();
    RiderServer.stopRunning();
  }

  private static ActivityJourneyBaseBinding open() {
    JourneyBaseActivity activity = Robolectric.buildActivity(JourneyBaseActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return (ActivityJourneyBaseBinding) activity.getBinding();
  }

  private static LinearLayout items(ActivityJourneyBaseBinding binding) {
    return binding.categoryBar.findViewById(R.id.items_container);
  }

  private static String name(View item) {
    return ((TextView) item.findViewById(R.id.category_bar_item_name)).getText().toString();
  }

  @Test
  public void theBarShowsTheServicesOfferedWithTheServersChoiceSelected() {
    LinearLayout items = items(open());
    assertEquals(View.VISIBLE, items.getVisibility());
    assertEquals(2, items.getChildCount());
    assertEquals("Ride", name(items.getChildAt(0)));
    assertEquals("Taxi", name(items.getChildAt(1)));
    assertTrue(items.getChildAt(0).isSelected());
    assertFalse(items.getChildAt(1).isSelected());
  }

  @Test
  public void aTappedCategoryBecomesTheRidersChoiceAndOpensTheDestinationSearch() {
    ActivityJourneyBaseBinding binding = open();
    items(binding).getChildAt(1).performClick();
    assertTrue(items(binding).getChildAt(1).isSelected());
    assertFalse(items(binding).getChildAt(0).isSelected());
    ShadowActivity.IntentForResult search =
        shadowOf((JourneyBaseActivity) binding.categoryBar.getContext()).getNextStartedActivityForResult();
    assertEquals(GetSuggestionActivity.class.getName(), search.intent.getComponent().getClassName());
    assertEquals(MainSliderContent.SET_DESTINATION_REQUEST_CODE, search.requestCode);

    LinearLayout reopened = items(open());
    assertEquals("Taxi", name(reopened.getChildAt(1)));
    assertTrue(reopened.getChildAt(1).isSelected());
    assertFalse(reopened.getChildAt(0).isSelected());
  }

  @Test
  public void aRefusedRequestOrNoServicesLeaveTheBarHidden() {
    store.remove("tokens", "t1");
    ActivityJourneyBaseBinding refused = open();
    assertEquals(View.GONE, items(refused).getVisibility());
    assertEquals(View.GONE, refused.categoryBar.findViewById(R.id.divider).getVisibility());

    signIn();
    store.remove("home_services", "Standard");
    store.remove("home_services", "Taxi");
    assertEquals(View.GONE, items(open()).getVisibility());
  }
}
