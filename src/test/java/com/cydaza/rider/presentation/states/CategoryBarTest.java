/*
 * Checks the category bar on the journey screen against the home services held in the rider
 * server's store. Before each test a rider is signed in and placed at one fixed coordinate. The
 * store returned by signIn is then edited to change what the server answers. open() builds the
 * journey activity, idles the main looper so the services request has come back, and returns its
 * binding. items() and name() read the bar's item container and each item's label, and signOut
 * runs after each test.
 */
package com.cydaza.rider.presentation.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.bravono.R;
import com.google.gson.JsonObject;
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity;
import com.cydaza.rider.databinding.ActivityJourneyBaseBinding;
import com.cydaza.rider.presentation.companions.Companions;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity;
import home.MainSliderContent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.rider.KnownAccount;
import stubs.rider.Store;

/**
 * The journey screen's category bar: the home services the rider server offers where the rider is; a shared
 * vehicle's opens the asset-sharing journey.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryBarTest {
  private Store store;

  @Before
  public void signedInSomewhere() {
    store = Companions.INSTANCE.signIn();
    // The rider stands at -23.56, -46.64, the same point the third test sets up asset sharing for.
    Companions.INSTANCE.standAt(-23.56, -46.64);
  }

  @After
  public void stopServer() {
    Companions.INSTANCE.signOut();
  }

  private static ActivityJourneyBaseBinding open() {
    JourneyBaseActivity activity = Robolectric.buildActivity(JourneyBaseActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // getBinding() is cast because the tests read the journey screen's typed binding fields.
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
    // Nothing has been tapped yet, so the selected first item reflects the server's answer.
    assertTrue(items.getChildAt(0).isSelected());
    assertFalse(items.getChildAt(1).isSelected());
  }

  @Test
  public void aTappedCategoryBecomesTheRidersChoiceAndOpensTheDestinationSearch() {
    ActivityJourneyBaseBinding binding = open();
    // Tapping the second item moves the selection and at once starts the destination search for a
    // result.
    items(binding).getChildAt(1).performClick();
    assertTrue(items(binding).getChildAt(1).isSelected());
    assertFalse(items(binding).getChildAt(0).isSelected());
    ShadowActivity.IntentForResult search =
        shadowOf((JourneyBaseActivity) binding.categoryBar.getContext()).getNextStartedActivityForResult();
    assertEquals(GetSuggestionActivity.class.getName(), search.intent.getComponent().getClassName());
    // It uses the same request code the home content uses for its own destination search.
    assertEquals(MainSliderContent.SET_DESTINATION_REQUEST_CODE, search.requestCode);

    // A journey screen opened afterwards still selects Taxi, so the tapped choice outlives the
    // first activity.
    LinearLayout reopened = items(open());
    assertEquals("Taxi", name(reopened.getChildAt(1)));
    assertTrue(reopened.getChildAt(1).isSelected());
    assertFalse(reopened.getChildAt(0).isSelected());
  }

  @Test
  public void aSharedVehicleCategoryOpensTheAssetSharingJourney() {
    // Gives the signed-in account asset sharing at the rider's spot, which adds a third item.
    KnownAccount.assetSharing(store, -23.56, -46.64);
    ActivityJourneyBaseBinding binding = open();
    assertEquals("Scooter", name(items(binding).getChildAt(2)));
    items(binding).getChildAt(2).performClick();
    ShadowActivity screen = shadowOf((JourneyBaseActivity) binding.categoryBar.getContext());
    assertEquals(AssetSharingJourneyActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    // The tap starts only one activity, so the queue is empty after it.
    assertNull(screen.getNextStartedActivity());
  }

  @Test
  public void aRefusedRequestOrNoServicesLeaveTheBarHidden() {
    // Removing token t1 makes the services request fail. The removed token is kept so it can be
    // restored below.
    JsonObject token = store.remove("tokens", "t1");
    ActivityJourneyBaseBinding refused = open();
    assertEquals(View.GONE, items(refused).getVisibility());
    // A refused request hides the divider as well as the items.
    assertEquals(View.GONE, refused.categoryBar.findViewById(R.id.divider).getVisibility());

    // With the token back and both home services removed, the request succeeds but has nothing to
    // show, and the bar stays hidden.
    store.put("tokens", "t1", token);
    store.remove("home_services", "Standard");
    store.remove("home_services", "Taxi");
    assertEquals(View.GONE, items(open()).getVisibility());
  }
}
