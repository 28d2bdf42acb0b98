/*
 * Runs the rider's journey from end to end on the journey screen against RiderServer's store. A
 * destination is picked, a vehicle chosen, the checkout filled in, and a journey requested and
 * followed. Before each test a rider is signed in at one coordinate, with a single product, lite,
 * and one driver. Tests add payment methods, popups or gateway configs to the store as they need
 * them. open() keeps the ActivityController in a field so a test can pause, stop or recreate the
 * screen, and layOut() gives it a fixed 1080 by 1920 window. moveOn() advances the stored journey
 * and then idles long enough for the screen's poll to pick up the new state.
 */
package com.cydaza.rider.presentation.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import br.com.bravono.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cydaza.rider.ComposeScreen;
import com.cydaza.rider.databinding.ActivityJourneyBaseBinding;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.cydaza.rider.presentation.customviews.map.MapMarker;
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity;
import com.cydaza.rider.service.model.JourneyNotification;
import com.google.android.gms.maps.model.LatLng;
import com.cydaza.rider.presentation.companions.Companions;
import com.cydaza.rider.presentation.product.ProductDetailActivity;
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity;
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity;
import com.cydaza.rider.web.WebActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import journeys.Journey;
import journeyslist.JourneysAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.rider.JourneyEndpoints;
import stubs.rider.Store;
import suggestion.GetSuggestionNavigator;

/**
 * The journey's states on the journey screen against the rider server stand-in: the destination set,
 * the vehicle selector, the checkout, the request, and the journey followed until it is over.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyStatesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private Store store;
  /**
   * Each open() replaces this controller, so lifecycle calls in a test always act on the latest
   * screen.
   */
  private ActivityController<JourneyBaseActivity> controller;

  @Before
  public void signedInWithProductsAndDrivers() {
    store = Companions.INSTANCE.signIn();
    JsonObject product = new JsonObject();
    product.addProperty("id", "lite");
    product.addProperty("name", "Lite");
    product.addProperty("description", "Everyday rides");
    // base_fare 5 and per_km 2 show up as the checkout's R$ 5.00 and R$ 2.00 lines. eta_seconds
    // 240 is shown as 4 min.
    product.addProperty("base_fare", 5);
    product.addProperty("per_km", 2);
    product.addProperty("currency", "R$");
    product.addProperty("eta_seconds", 240);
    store.put("products", "lite", product);
    JsonObject driver = new JsonObject();
    driver.addProperty("id", "d1");
    driver.addProperty("name", "Carlos");
    JsonObject vehicle = new JsonObject();
    vehicle.addProperty("name", "Corolla");
    vehicle.addProperty("color", "white");
    vehicle.addProperty("plate", "ABC1D23");
    // The nested vehicle's name, color and plate feed the car description and the plate once this
    // driver is assigned.
    driver.add("vehicle", vehicle);
    store.put("drivers", "d1", driver);
    // The rider stands at -23.56, -46.64. This point is the first stop sent with the request and
    // the map's first camera target.
    Companions.INSTANCE.standAt(-23.56, -46.64);
  }

  @After
  public void stopServer() {
    // reset() clears the RxJava error handler that one test installs, and it runs before the
    // sign-out.
    RxJavaPlugins.reset();
    Companions.INSTANCE.signOut();
  }

  private void paymentMethod() {
    // The default method is pm1, a card, shown at the checkout by its formatted_text.
    paymentMethod("pm1", "card", "Visa 4242");
  }

  private void paymentMethod(String id, String gateway, String text) {
    JsonObject method = new JsonObject();
    method.addProperty("id", id);
    method.addProperty("gateway", gateway);
    method.addProperty("formatted_text", text);
    // user_id 7 is the same id the gpay device record and the notification use.
    method.addProperty("user_id", "7");
    store.put("payment_methods", id, method);
  }

  private JourneyBaseActivity open() {
    return open(new Intent(app, JourneyBaseActivity.class));
  }

  private JourneyBaseActivity open(Intent intent) {
    controller = Robolectric.buildActivity(JourneyBaseActivity.class, intent);
    controller.setup();
    // The window is laid out right after setup, so views and the slider have sizes before any test
    // reads them.
    layOut();
    return controller.get();
  }

  private void layOut() {
    View root = controller.get().getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The destination search ends with the museum, as GetSuggestionActivity ends. */
  private void setDestination(JourneyBaseActivity activity) {
    // Clicking the slider title starts the search for a result. Its intent is taken from the queue
    // and answered with RESULT_OK and the suggestion extras.
    activity.findViewById(R.id.main_slider_title).performClick();
    Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The destination is -23.58, -46.61. With the rider at -23.56, -46.64, the midpoint is -23.57,
    // -46.625, which is the camera target the map test expects.
    shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent()
        .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ID, "p3")
        .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_NAME, "Museu do Ipiranga")
        .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ADDRESS, "Ipiranga, São Paulo")
        .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LATITUDE, -23.58)
        .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LONGITUDE, -46.61));
    idle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private JsonObject onlyJourney() {
    List<JsonObject> states = store.list("journey_states");
    // Exactly one journey must exist, so a second request made by the screen fails the test here.
    assertEquals(1, states.size());
    return states.get(0);
  }

  /** The poll after the driver moved the journey on. */
  private JsonObject moveOn(JsonObject journey) {
    // The store's journey is advanced first, and then five seconds of main-looper time let the
    // screen's poll pick it up.
    assertTrue(JourneyEndpoints.moveOn(store, journey.get("journey_id").getAsString()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Returns the state read again from the store, so the caller holds the advanced journey.
    return store.get("journey_states", journey.get("journey_id").getAsString());
  }

  @Test
  public void aJourneyIsRequestedFollowedWhileTheDriverComesAndCancelled() {
    paymentMethod();
    JourneyBaseActivity activity = open();
    setDestination(activity);
    assertEquals("Lite", text(activity, R.id.vehicle_name));
    // 12.56 fits the base fare 5 plus 2 a kilometre over about 3.78 km. That is roughly the
    // straight distance from -23.56, -46.64 to -23.58, -46.61.
    assertEquals("R$ 12.56", text(activity, R.id.vehicle_price));
    // eta_seconds 240 divided by 60 gives the 4 min shown.
    assertEquals("4 min", text(activity, R.id.vehicle_eta));

    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    // Clicking the row, the vehicle name's grandparent, goes straight to the checkout because lite
    // has no popup in this test.
    assertEquals("Lite", text(activity, R.id.checkout_vehicle));
    assertEquals("Museu do Ipiranga", text(activity, R.id.checkout_destination));
    assertEquals("Visa 4242", text(activity, R.id.checkout_payment_method));
    // findViewById returns the first breakdown line, which is the base fare 5 written with two
    // decimals.
    assertEquals("R$ 5.00", text(activity, R.id.breakdownLineAmount));
    ViewGroup lines = activity.findViewById(R.id.breakdownContainer);
    // There are two lines: the base fare, then the per-kilometre charge, whose info button is
    // clicked next.
    assertEquals(2, lines.getChildCount());
    lines.getChildAt(1).findViewById(R.id.breakdownLineInfo).performClick();
    idle();
    Dialog info = ShadowDialog.getLatestDialog();
    // per_km 2 is explained in the AlertDialog's message as R$ 2.00 a kilometre.
    assertEquals("R$ 2.00 a kilometre", ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    ((androidx.appcompat.app.AlertDialog) info).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // The positive button dismisses the dialog.
    assertTrue(!info.isShowing());

    activity.findViewById(R.id.checkout_request).performClick();
    idle();
    // The request stores exactly one journey. It carries the product's name Lite, not its id lite,
    // and the method pm1.
    JsonObject journey = onlyJourney();
    assertEquals("Lite", journey.get("product").getAsString());
    assertEquals("pm1", journey.get("payment_method_id").getAsString());
    JsonArray stops = journey.getAsJsonArray("stops");
    // The first stop's loc array begins with the latitude -23.56, the rider's spot.
    assertEquals(-23.56, stops.get(0).getAsJsonObject().getAsJsonArray("loc").get(0).getAsDouble(), 1e-9);
    assertEquals("Museu do Ipiranga", stops.get(1).getAsJsonObject().get("name").getAsString());
    // Straight after the request the state is hire, with no driver yet.
    assertEquals(app.getString(R.string.journey_state_hire), text(activity, R.id.journey_state_title));

    // One move takes the journey from hire to pick-up, where the driver's name, car, plate and
    // product are shown.
    moveOn(journey);
    assertEquals(app.getString(R.string.journey_state_pick_up), text(activity, R.id.journey_state_title));
    assertEquals("Carlos", text(activity, R.id.driverTitle));
    // The car description is the vehicle name followed by its color capitalised, so white becomes
    // White.
    assertEquals("Corolla White", text(activity, R.id.carDescription));
    assertEquals("ABC1D23", text(activity, R.id.licensePlate));
    assertEquals("Lite", text(activity, R.id.driverSubtitle));

    activity.findViewById(R.id.journey_state_cancel).performClick();
    idle();
    // Cancelling stores a state named rider_cancel and hides the cancel button.
    assertEquals("rider_cancel", onlyJourney().get("name").getAsString());
    assertEquals(app.getString(R.string.journey_state_rider_cancel), text(activity, R.id.journey_state_title));
    assertEquals(View.GONE, activity.findViewById(R.id.journey_state_cancel).getVisibility());

    // Done clears the journey from the screen and brings the home content back.
    activity.findViewById(R.id.journey_state_done).performClick();
    idle();
    assertTrue(activity.isMainSliderContentShown());
  }

  @Test
  public void helpShowsWhileAJourneyIsFollowedAndOpensTheHelpPage() {
    paymentMethod();
    JourneyBaseActivity activity = open();
    View help = activity.findViewById(R.id.help_entry_point_button);
    // Help stays hidden while no journey exists.
    assertEquals(View.GONE, help.getVisibility());
    setDestination(activity);
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    activity.findViewById(R.id.checkout_request).performClick();
    idle();
    assertEquals(View.VISIBLE, help.getVisibility());
    int[] helpAt = new int[2];
    int[] titleAt = new int[2];
    help.getLocationInWindow(helpAt);
    activity.findViewById(R.id.journey_state_title).getLocationInWindow(titleAt);
    // The window Y of the help button's bottom edge must not go below the state title's top, so
    // help sits above the title in the 1080 by 1920 layout.
    assertTrue(helpAt[1] + help.getHeight() <= titleAt[1]);
    help.performClick();
    // The help page opens in the web screen.
    assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    activity.findViewById(R.id.journey_state_cancel).performClick();
    idle();
    activity.findViewById(R.id.journey_state_done).performClick();
    idle();
    // Once the cancelled journey is done, help is hidden again.
    assertEquals(View.GONE, help.getVisibility());
  }

  @Test
  public void aGPayMethodTheDeviceCannotPayWithIsPassedOverAtTheCheckoutAndTheServerIsToldSo() {
    // gp1, a gpay method, is stored before the card pm1, yet the checkout below shows pm1.
    paymentMethod("gp1", "gpay", "Google Pay");
    paymentMethod();
    JsonObject gateway = new JsonObject();
    gateway.addProperty("gateway", "adyen");
    gateway.addProperty("gatewayMerchantId", "m1");
    gateway.addProperty("merchantName", "Bravono");
    // A gateway config is stored under the product id lite.
    store.put("gpay_gateway_configs", "lite", gateway);
    JourneyBaseActivity activity = open();
    setDestination(activity);

    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    // The device answers not ready, so gp1 is passed over and the card pm1 is shown.
    assertEquals("Visa 4242", text(activity, R.id.checkout_payment_method));
    // That answer reaches the server twice: as the device record under user 7, and as a gpay
    // metric tagged ready_to_pay false.
    assertEquals(false, store.get("gpay_devices", "7").get("ready_to_pay").getAsBoolean());
    JsonObject metric = store.list("app_metrics").get(0);
    assertEquals("gpay", metric.get("name").getAsString());
    assertEquals("false", metric.getAsJsonObject("tags").get("ready_to_pay").getAsString());

    // Back goes to the vehicle selector, and the row click below opens the checkout again.
    activity.onBackPressed();
    idle();
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    assertEquals("Visa 4242", text(activity, R.id.checkout_payment_method));
    assertEquals("the kept status answers, the wallet is not asked again", 1, store.list("app_metrics").size());
  }

  @Test
  public void aJourneyAlreadyRequestedIsFollowedOnOpenThroughTheTripToItsEnd() {
    paymentMethod();
    JourneyBaseActivity first = open();
    setDestination(first);
    ((View) first.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    first.findViewById(R.id.checkout_request).performClick();
    idle();
    // The first screen is destroyed before the journey moves on, so the next open() starts a fresh
    // activity that has to find the requested journey by itself.
    controller.pause().stop().destroy();
    // The journey reaches pick-up while no screen is alive.
    JsonObject journey = moveOn(onlyJourney());

    JourneyBaseActivity activity = open();
    // The new screen opens straight into pick-up, the stored state.
    assertEquals(app.getString(R.string.journey_state_pick_up), text(activity, R.id.journey_state_title));
    // Two more moves take the journey from pick-up to drop-off, where cancelling is no longer
    // offered.
    moveOn(journey);
    moveOn(journey);
    assertEquals(app.getString(R.string.journey_state_drop_off), text(activity, R.id.journey_state_title));
    assertEquals(View.GONE, activity.findViewById(R.id.journey_state_cancel).getVisibility());
    // The fourth move since hire ends the trip: terminated, with Done shown.
    moveOn(journey);
    assertEquals(app.getString(R.string.journey_state_terminated), text(activity, R.id.journey_state_title));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.journey_state_done).getVisibility());

    UserJourneysActivity history = Robolectric.buildActivity(UserJourneysActivity.class).setup().get();
    idle();
    // The adapter's first item is cast to Journey. It is the journey just finished, and its route
    // ends with the destination name.
    Journey listed = (Journey) ((JourneysAdapter) history.getBinding().userJourneysRecyclerView.getAdapter()).getItems().get(0);
    assertEquals(journey.get("journey_id").getAsString(), listed.getId());
    assertTrue(listed.getRoute(), listed.getRoute().endsWith("Museu do Ipiranga"));
  }

  @Test
  public void aStateThatArrivesWhileAnotherScreenCoversTheJourneyIsShownWhenItIsBack() {
    paymentMethod();
    JourneyBaseActivity activity = open();
    setDestination(activity);
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    activity.findViewById(R.id.checkout_request).performClick();
    idle();

    List<Throwable> errors = new ArrayList<>();
    // RxJava errors that would otherwise go unhandled are collected here, so the test can assert
    // there were none.
    RxJavaPlugins.setErrorHandler(errors::add);
    // Calling saveInstanceState between pause and stop follows the lifecycle of the journey screen
    // being covered by another screen.
    controller.pause().saveInstanceState(new Bundle()).stop();
    moveOn(onlyJourney());
    assertEquals("nothing throws while the screen is covered", List.of(), errors);
    // While the screen is stopped its title still shows hire, because the new state has not been
    // drawn yet.
    assertEquals(app.getString(R.string.journey_state_hire), text(activity, R.id.journey_state_title));
    // After start, resume and a fresh layout, the pick-up state and its driver appear.
    controller.start().resume();
    layOut();
    assertEquals(app.getString(R.string.journey_state_pick_up), text(activity, R.id.journey_state_title));
    assertEquals("Carlos", text(activity, R.id.driverTitle));
  }

  @Test
  public void theMapShowsTheRiderThenThePickUpAndTheDestinationThenTheDriversCar() {
    paymentMethod();
    JourneyBaseActivity activity = open();
    CydazaGoogleMapView map = ((ActivityJourneyBaseBinding) activity.getBinding()).map;
    FakeMapRenderer renderer = new FakeMapRenderer();
    // The view is handed the fake renderer's map. finishLoading then reports the map ready, and
    // idling lets the view place its camera.
    map.setupMap(renderer.map);
    renderer.finishLoading();
    idle();
    // The first camera is the rider's spot at zoom 16.
    assertEquals(new LatLng(-23.56, -46.64), renderer.camera.target);
    assertEquals(16f, renderer.camera.zoom, 0f);

    setDestination(activity);
    // After the destination is set, the start and end markers appear in that order, with the
    // camera at their midpoint -23.57, -46.625.
    assertEquals(List.of("JOURNEY_START", "JOURNEY_END"), markers(map));
    assertEquals(-23.57, renderer.camera.target.latitude, 1e-9);
    assertEquals(-46.625, renderer.camera.target.longitude, 1e-9);

    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    activity.findViewById(R.id.checkout_request).performClick();
    idle();
    JsonObject journey = moveOn(onlyJourney());
    // After the first move a DRIVER marker is added after them, at latitude -23.551.
    assertEquals(List.of("JOURNEY_START", "JOURNEY_END", "DRIVER"), markers(map));
    assertEquals(-23.551, map.getDriverMarker().getPosition().latitude, 1e-9);
    moveOn(journey);
    // A second move puts the driver at the rider's spot, the pick-up point.
    assertEquals(new LatLng(-23.56, -46.64), map.getDriverMarker().getPosition());
  }

  private static List<String> markers(CydazaGoogleMapView map) {
    // Marker ids are kept in the order the map returns them, so the tests compare order as well as
    // contents.
    List<String> ids = new ArrayList<>();
    for (MapMarker marker : map.getCurrentMarkers()) {
      ids.add(marker.getId());
    }
    return ids;
  }

  @Test
  public void theJourneyANotificationNamesIsFollowedOnOpen() {
    paymentMethod();
    JourneyBaseActivity first = open();
    setDestination(first);
    ((View) first.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    first.findViewById(R.id.checkout_request).performClick();
    idle();
    controller.pause().stop().destroy();
    JsonObject journey = onlyJourney();
    // Four moves from hire reach terminated: pick-up, two more to drop-off, then the end, while no
    // screen is alive to see them.
    for (int step = 0; step < 4; step++) {
      JourneyEndpoints.moveOn(store, journey.get("journey_id").getAsString());
    }

    // The notification handler is given the journey id and user 7, and it starts the journey
    // screen through the application.
    Robolectric.buildActivity(JourneyNotificationHandlerActivity.class, new Intent(app, JourneyNotificationHandlerActivity.class)
        .putExtra(JourneyNotificationHandlerActivity.EXTRA_KEY_NOTIFICATION,
            new JourneyNotification(journey.get("journey_id").getAsString(), "7"))).setup();
    // The intent the handler started is taken from the application's queue and opened, and the
    // screen lands on the terminated state.
    JourneyBaseActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(app.getString(R.string.journey_state_terminated), text(activity, R.id.journey_state_title));
  }

  @Test
  public void aRequestWithoutAPaymentMethodShowsTheServersReason() {
    // There is no paymentMethod() call here, so the checkout shows the no-method text.
    JourneyBaseActivity activity = open();
    setDestination(activity);
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    assertEquals(app.getString(R.string.checkout_no_payment_method), text(activity, R.id.checkout_payment_method));

    activity.findViewById(R.id.checkout_request).performClick();
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog shows the message the server returned for the request, and no journey is stored.
    assertEquals("Add a payment method to request a journey",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    assertTrue(store.list("journey_states").isEmpty());
  }

  @Test
  public void aVehicleWithAPopupIsChosenOnceTheRiderAcceptsItsPopup() {
    JsonObject product = store.get("products", "lite");
    JsonObject popup = new JsonObject();
    popup.addProperty("title", "Lite with a pet");
    popup.addProperty("description", "Your pet travels with you");
    popup.addProperty("disclaimer", "Pets in a carrier only");
    popup.addProperty("action_text", "Take Lite");
    product.add("popup", popup);
    // With a popup object on product lite, clicking its row opens the popup screen for a result
    // instead of the checkout.
    store.put("products", "lite", product);
    JourneyBaseActivity activity = open();
    setDestination(activity);
    View row = (View) activity.findViewById(R.id.vehicle_name).getParent().getParent();

    // First try: the popup is closed without accepting it.
    row.performClick();
    Intent popupIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    PopupVehicleActivity closed = Robolectric.buildActivity(PopupVehicleActivity.class, popupIntent).setup().get();
    assertEquals("Lite with a pet", text(closed, R.id.popup_vehicle_title));
    closed.findViewById(R.id.popup_vehicle_close_button).performClick();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    // The cancelled result is delivered by hand, and the selector stays, with Lite still listed.
    shadowOf(activity).receiveResult(popupIntent, Activity.RESULT_CANCELED, null);
    idle();
    assertEquals("Lite", text(activity, R.id.vehicle_name));

    // Second try: the popup's own action button accepts it.
    row.performClick();
    popupIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    PopupVehicleActivity popupScreen = Robolectric.buildActivity(PopupVehicleActivity.class, popupIntent).setup().get();
    assertEquals("Pets in a carrier only", text(popupScreen, R.id.popup_vehicle_disclaimer));
    assertEquals("Take Lite", text(popupScreen, R.id.popup_vehicle_button));
    popupScreen.findViewById(R.id.popup_vehicle_button).performClick();
    assertTrue(popupScreen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(popupScreen).getResultCode());
    // Its result intent is passed back, and the checkout opens for Lite.
    shadowOf(activity).receiveResult(popupIntent, Activity.RESULT_OK, shadowOf(popupScreen).getResultIntent());
    idle();
    assertEquals("Lite", text(activity, R.id.checkout_vehicle));
  }

  @Test
  public void theContactForTheDriverIsSetAtTheCheckoutAndSentWithTheRequest() {
    paymentMethod();
    JourneyBaseActivity activity = open();
    setDestination(activity);
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    // A new checkout starts with no contact set.
    assertEquals(app.getString(R.string.checkout_no_contact), text(activity, R.id.checkout_contact));

    activity.findViewById(R.id.checkout_contact).performClick();
    Intent contactIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    ContactInfoActivity contact = Robolectric.buildActivity(ContactInfoActivity.class, contactIntent).setup().get();
    ((EditText) contact.findViewById(R.id.contact_info_name)).setText("Bia");
    // Saving with a name but no phone sets an error on the phone field and keeps the screen open.
    contact.findViewById(R.id.contact_info_save).performClick();
    assertEquals(app.getString(R.string.contact_info_phone_number_required),
        ((EditText) contact.findViewById(R.id.contact_info_phone_number)).getError().toString());
    assertTrue(!contact.isFinishing());
    ((EditText) contact.findViewById(R.id.contact_info_phone_number)).setText("+55 11 91234-5678");
    contact.findViewById(R.id.contact_info_save).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
    // The saved contact comes back to the journey screen, which shows the name and the phone
    // joined by a space.
    shadowOf(activity).receiveResult(contactIntent, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
    idle();
    assertEquals("Bia +55 11 91234-5678", text(activity, R.id.checkout_contact));

    activity.findViewById(R.id.checkout_request).performClick();
    idle();
    // The request carries the contact as an object with name and phone_number.
    JsonObject sent = onlyJourney().getAsJsonObject("contact");
    assertEquals("Bia", sent.get("name").getAsString());
    assertEquals("+55 11 91234-5678", sent.get("phone_number").getAsString());
  }

  @Test
  public void aVehiclesDetailsShowItsProductAndExplainItsPrice() {
    JourneyBaseActivity activity = open();
    setDestination(activity);
    // The info button starts the product details without asking for a result.
    activity.findViewById(R.id.vehicle_info).performClick();
    Intent detailIntent = shadowOf(activity).getNextStartedActivity();
    ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, detailIntent).setup().get();
    // ComposeScreen reads the details' Compose texts, and the price and ETA match the selector's.
    ComposeScreen screen = new ComposeScreen(detail);
    idle();
    assertTrue(screen.texts().containsAll(java.util.Arrays.asList("Lite", "Everyday rides", "R$ 12.56", "4 min")));

    // The enter-animation callback is invoked by hand before any click.
    detail.onEnterAnimationComplete();
    idle();
    screen.click(app.getString(R.string.product_detail_price_info));
    idle();
    Dialog info = ShadowDialog.getLatestDialog();
    // Price info opens a dialog with the fixed description string.
    assertEquals(app.getString(R.string.product_detail_price_info_description),
        ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    info.dismiss();

    // The onboarding action finishes the details screen.
    screen.click(app.getString(R.string.product_detail_onboarding));
    idle();
    assertTrue(detail.isFinishing());
  }

  @Test
  public void backFromTheCheckoutAndTheVehicleSelectorLeadsHome() {
    JourneyBaseActivity activity = open();
    setDestination(activity);
    ((View) activity.findViewById(R.id.vehicle_name).getParent().getParent()).performClick();
    idle();
    // The first back leaves the checkout for the vehicle selector.
    activity.onBackPressed();
    idle();
    assertEquals("Lite", text(activity, R.id.vehicle_name));
    // The second back returns to the home content, and the activity keeps running.
    activity.onBackPressed();
    idle();
    assertTrue(activity.isMainSliderContentShown());
    assertTrue(!activity.isFinishing());
  }
}
