/*
 * Robolectric tests for VehicleDetailActivity, which is started with intent extras naming a
 * vehicle, its description and a formatted price. open() adds the alert title and description
 * extras only when asked. The tests read the activity's own content through ComposeScreen. The
 * bottom sheet is a fragment with a classic view tree, so it is read with the recursive texts()
 * helper. With an alert, "(i)" opens the sheet and Close finishes the activity; without one, no
 * "(i)" is shown.
 */
package com.cydaza.rider.presentation.states.newvehicledetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import bottomsheet.BottomSheetFragment;
import com.cydaza.rider.ComposeScreen;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vehicle detail: the vehicle it was started for, its price's alert in a bottom sheet, Close. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailActivityTest {

  private VehicleDetailActivity open(boolean withAlert) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailActivity.class)
        .putExtra("vehicle_detail_name", "Lite")
        .putExtra("vehicle_detail_description", "Everyday rides")
        .putExtra("vehicle_detail_price_formatted", "R$ 12.56");
    if (withAlert) {
      intent.putExtra("vehicle_detail_info_title", "High demand")
          .putExtra("vehicle_detail_info_description", "Prices are higher while many riders ask");
    }
    // setup() takes the activity through create, start and resume, so its content exists when the
    // test reads it.
    return Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
  }

  /**
   * Walks the tree in pre-order, collecting text from every TextView. Button is a TextView, so a
   * button label such as "Understood" is collected as well.
   */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  @Test
  public void showsTheVehicleExplainsItsPriceAndCloses() {
    VehicleDetailActivity activity = open(true);
    ComposeScreen screen = new ComposeScreen(activity);
    assertTrue(screen.texts().containsAll(Arrays.asList("Lite", "Everyday rides", "R$ 12.56")));

    screen.click("(i)");
    // Idling commits the fragment transaction started by the click, so the sheet can be found and
    // has a view.
    shadowOf(Looper.getMainLooper()).idle();
    // The sheet is looked up by the tag equal to BottomSheetFragment's class name, and must be a
    // DialogFragment for the cast.
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag(BottomSheetFragment.class.getName());
    List<String> sheetTexts = texts(sheet.requireView());
    assertTrue(sheetTexts.containsAll(Arrays.asList("High demand", "Prices are higher while many riders ask", "Understood")));

    screen.click("Close");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aPriceWithoutAnAlertOffersNoExplanation() {
    VehicleDetailActivity activity = open(false);
    List<String> texts = new ComposeScreen(activity).texts();
    assertTrue(texts.contains("R$ 12.56"));
    // Without alert extras, the "(i)" control that opens the explanation must be absent.
    assertFalse(texts.contains("(i)"));
  }
}
