/*
 * Robolectric tests drive the two place-search screens against a RiderServer whose Store is seeded
 * with one user, one access token and three places. signedInWithPlaces runs before each test. It
 * makes Rx io work run inline, stores a session whose access token matches the seeded one, and
 * puts the device near São Paulo's centre. Each test enters a query through type(), which also
 * flushes the main looper, then reads the rows of suggestion_list and the result the activity
 * finishes with. stopServer undoes the Rx hook and stops the server so no state carries into the
 * next test.
 */
package com.cydaza.rider.presentation.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity;
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity;
import com.google.gson.JsonObject;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.rider.RiderServer;
import stubs.rider.Store;
import suggestion.GetSuggestionNavigator;

/** The place searches (the journey setup's and the pick-suggestion screen) against the rider server stand-in's places. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionScreensTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void signedInWithPlaces() {
    Store store = RiderServer.start().store();
    // Replacing the io scheduler with trampoline runs the screens' io-scheduled work on the
    // calling thread, so responses are applied by the time the looper is idled. Without it the
    // assertions could run before any results arrive.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    JsonObject user = new JsonObject();
    user.addProperty("id", "7");
    store.put("users", "7", user);
    JsonObject token = new JsonObject();
    token.addProperty("access_token", "t1");
    token.addProperty("user_id", "7");
    store.put("tokens", "t1", token);
    place(store, "p1", "Praia de Copacabana", "Av. Atlântica, Rio de Janeiro", -22.97, -43.18);
    place(store, "p2", "Praça da Sé", "Sé, São Paulo", -23.55, -46.63);
    place(store, "p3", "Museu do Ipiranga", "Ipiranga, São Paulo", -23.58, -46.61);
    // The session's accessToken "t1" matches the token stored above for user 7. commit() writes
    // synchronously, so the session is in place before any activity is built.
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key",
        "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"},"
            + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}").commit();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    // The device sits at (-23.56, -46.64), about 0.01° from Praça da Sé (-23.55, -46.63) but about
    // 0.59° and 3.46° from Copacabana (-22.97, -43.18). The first test relies on this when it
    // expects Sé to be listed first.
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(-23.56);
    here.setLongitude(-46.64);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
  }

  /**
   * Each place is stored under "places" keyed by its id, with the fields a suggestion row and the
   * result extras are read from.
   */
  private static void place(Store store, String id, String name, String address, double latitude, double longitude) {
    JsonObject place = new JsonObject();
    place.addProperty("id", id);
    place.addProperty("name", name);
    place.addProperty("address", address);
    place.addProperty("latitude", latitude);
    place.addProperty("longitude", longitude);
    store.put("places", id, place);
  }

  @After
  public void stopServer() {
    // Resetting clears the trampoline handler so it does not leak into later tests in the same
    // JVM.
    RxJavaPlugins.reset();
    RiderServer.stopRunning();
  }

  private void type(Activity activity, String text) {
    ((EditText) activity.findViewById(R.id.suggestion_query)).setText(text);
    // Idling the main looper runs the text-change handling and any posted list updates before the
    // caller asserts on the screen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void typedTextListsThePlacesFoundNearestFirstAndAPickedOneEndsTheScreenWithIt() {
    GetSuggestionActivity activity = Robolectric.buildActivity(GetSuggestionActivity.class).setup().get();
    assertEquals(app.getString(R.string.get_suggestion_title), ((TextView) activity.findViewById(R.id.plainToolbarTitle)).getText().toString());
    // The test expects "pra" to match only the Copacabana and Sé places, ordered nearest first;
    // Museu do Ipiranga must not appear.
    type(activity, "pra");
    LinearLayout list = activity.findViewById(R.id.suggestion_list);
    assertEquals(2, list.getChildCount());
    assertEquals("Praça da Sé", ((TextView) list.getChildAt(0).findViewById(R.id.suggestion_name)).getText().toString());
    assertEquals("Praia de Copacabana", ((TextView) list.getChildAt(1).findViewById(R.id.suggestion_name)).getText().toString());

    // Row 0 is Praça da Sé (p2), so the result must carry id p2 and its latitude -23.55.
    list.getChildAt(0).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("p2", shadowOf(activity).getResultIntent().getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ID));
    // The default of 0 ensures a missing extra fails the check, and the 1e-9 tolerance allows for
    // double comparison.
    assertEquals(-23.55, shadowOf(activity).getResultIntent().getDoubleExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LATITUDE, 0), 1e-9);
  }

  @Test
  public void thePickSuggestionScreenEndsWithThePlacePicked() {
    PickSuggestionActivity activity = Robolectric.buildActivity(PickSuggestionActivity.class).setup().get();
    assertEquals(app.getString(R.string.pick_suggestion_title), ((TextView) activity.findViewById(R.id.plainToolbarTitle)).getText().toString());
    // The query is in lower case, yet exactly one row is expected, the Museu do Ipiranga.
    type(activity, "ipiranga");
    LinearLayout list = activity.findViewById(R.id.suggestion_list);
    assertEquals(1, list.getChildCount());
    list.getChildAt(0).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("Museu do Ipiranga", shadowOf(activity).getResultIntent().getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_NAME));
  }

  @Test
  public void textNoPlaceHoldsSaysSoAndBackEndsWithoutAPlace() {
    GetSuggestionActivity activity = Robolectric.buildActivity(GetSuggestionActivity.class).setup().get();
    // No seeded place should match "zzz", so the list stays empty and the no-results message is
    // shown instead.
    type(activity, "zzz");
    TextView message = activity.findViewById(R.id.suggestion_message);
    assertEquals(View.VISIBLE, message.getVisibility());
    assertEquals(app.getString(R.string.get_suggestion_no_results), message.getText().toString());
    assertEquals(0, ((LinearLayout) activity.findViewById(R.id.suggestion_list)).getChildCount());

    // Leaving through the toolbar back button must finish with RESULT_CANCELED, so no place is
    // returned.
    activity.findViewById(R.id.plainToolbarBack).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
  }
}
