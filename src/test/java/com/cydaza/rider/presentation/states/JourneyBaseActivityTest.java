/*
 * Launches the journey screen for a rider whose session is stored in preferences, with RiderServer
 * running, and checks the map, the toolbar, the slider and the main menu. open() sets the activity
 * up, then measures and lays out its decor view at a fixed 1080 by 1920 before idling, so the
 * slider has real positions to assert on. tap() walks the Compose semantics tree to click
 * composables that have no View id. The server is stopped after each test.
 */
package com.cydaza.rider.presentation.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import br.com.bravono.R;
import com.cydaza.rider.databinding.ActivityJourneyBaseBinding;
import com.cydaza.rider.presentation.menu.MainMenuActivity;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity;
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity;
import com.cydaza.slideup.SliderContainer;
import home.MainSliderContent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.rider.RiderServer;

/** The journey screen for a signed-in rider: map, toolbar and the slider with the home content. */
@RunWith(RobolectricTestRunner.class)
public class JourneyBaseActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void signedIn() {
    RiderServer.start();
    // The session JSON is committed before any activity is built, so the screen opens signed in.
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key",
        "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"},"
            + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}").commit();
  }

  @After
  public void stopServer() {
    RiderServer.stopRunning();
  }

  private JourneyBaseActivity open() {
    ActivityController<JourneyBaseActivity> controller = Robolectric.buildActivity(JourneyBaseActivity.class);
    controller.setup();
    View root = controller.get().getWindow().getDecorView();
    // EXACTLY specs force the decor view to 1080 by 1920, whatever size the default display has.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  @Test
  public void opensWithTheMapTheToolbarAndTheHomeContentInTheSlider() {
    JourneyBaseActivity activity = open();
    ActivityJourneyBaseBinding binding = (ActivityJourneyBaseBinding) activity.getBinding();
    assertEquals(View.VISIBLE, binding.map.getVisibility());
    assertEquals(View.VISIBLE, binding.toolbarView.getVisibility());
    assertNull(activity.getSupportActionBar());
    assertTrue(activity.isMainSliderContentShown());
    TextView title = activity.findViewById(R.id.main_slider_title);
    assertEquals(app.getString(R.string.journey_main_slider_title), title.getText().toString());
    SliderContainer slider = activity.getSliderContainer();
    assertEquals(slider, binding.oneSliderContainer);
    // A positive content Y means the slider content rests below the top of its container after
    // layout.
    assertTrue(slider.getContentPositionY() > 0);
  }

  @Test
  public void aDragOnTheHandlerMovesTheSliderAndLettingGoSettlesItBackAtItsStop() {
    JourneyBaseActivity activity = open();
    SliderContainer slider = activity.getSliderContainer();
    // rest is the content's Y after layout, and the touch coordinates are built from it.
    float rest = slider.getContentPositionY();
    View handler = slider.findViewById(R.id.handler_container);
    handler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, rest, 0));
    // The move comes 400 ms after the down and 100 px lower, and the content follows it to within
    // 1 px.
    handler.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_MOVE, 10, rest + 100, 0));
    assertEquals(rest + 100, slider.getContentPositionY(), 1);
    handler.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 10, rest + 100, 0));
    // Idling for one second lets the settle animation run to its end.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    // Released 100 px below its stop, the slider goes back to rest instead of staying where it was
    // dragged.
    assertEquals(rest, slider.getContentPositionY(), 1);
  }

  @Test
  public void theHomeContentOpensTheDestinationSearch() {
    JourneyBaseActivity activity = open();
    // The slider title is the home content's way into the destination search.
    activity.findViewById(R.id.main_slider_title).performClick();
    org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(GetSuggestionActivity.class.getName(), search.intent.getComponent().getClassName());
    assertEquals(MainSliderContent.SET_DESTINATION_REQUEST_CODE, search.requestCode);
  }

  @Test
  public void backWithTheHomeContentLeavesTheScreen() {
    JourneyBaseActivity activity = open();
    // While the home content is shown, back finishes the activity instead of changing the slider
    // content.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  /** Taps the first composable under the node that takes a click. */
  private static boolean tap(SemanticsNode node) {
    // The search is depth-first, parent before children. The first node with an onClick action is
    // clicked, and the Boolean its action returns is passed up as it is.
    if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
      return node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }
    // Children are searched only when this node has no click action. A child whose action returns
    // false counts as no match, so a later sibling may be clicked as well.
    for (SemanticsNode child : node.getChildren()) {
      if (tap(child)) {
        return true;
      }
    }
    // Returns false when no clickable node exists anywhere below, and the avatar assertion then
    // fails.
    return false;
  }

  @Test
  public void theAvatarOpensTheMainMenuWhoseItemsOpenTheirScreens() {
    JourneyBaseActivity activity = open();
    ViewGroup avatar = activity.findViewById(R.id.riderAvatar);
    // The avatar's first child is a Compose view, and the search starts at its semantics root.
    assertTrue(tap(((ViewRootForTest) avatar.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode()));
    Intent menuIntent = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

    // The menu is built from the intent the avatar started, so it gets whatever extras the journey
    // screen put in.
    MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
    ViewGroup items = menu.findViewById(R.id.main_menu_items);
    List<String> titles = new ArrayList<>();
    TextView journeys = null;
    // Index 0 is skipped, so the container's first child is never read as a menu item, and only
    // TextView children count.
    for (int i = 1; i < items.getChildCount(); i++) {
      if (items.getChildAt(i) instanceof TextView) {
        TextView item = (TextView) items.getChildAt(i);
        titles.add(item.getText().toString());
        // journeys keeps the first TextView found, which is the top item.
        journeys = journeys == null ? item : journeys;
      }
    }
    // By section, then priority; no admin item for a rider who is no admin.
    assertEquals(Arrays.asList("Your journeys", "Loyalty programme", "Order again", "My account", "My consumption",
        "Payment", "Work profile", "Invite friends", "Safety", "Credit", "Help", "Go"), titles);
    // Clicking the top item, Your journeys, opens the journeys list.
    journeys.performClick();
    assertEquals(UserJourneysActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
  }
}
