/*
 * Builds AssetCostView from the application context and checks three things. Setting a price text
 * shows it, and setting null hides it. A tap reaches the more-info callback only once a callback
 * is set.
 */
package com.cydaza.movo.presentation.customView;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import br.com.bravono.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The asset's cost row: its price shows or hides, and a tap asks for more information. */
@RunWith(RobolectricTestRunner.class)
public class AssetCostViewTest {

  @Test
  public void showsThePriceHidesItWhenThereIsNoneAndATapAsksForMoreInfo() {
    // Built in code without attributes, so only the setters decide what shows.
    AssetCostView cost = new AssetCostView(RuntimeEnvironment.getApplication());
    TextView price = cost.findViewById(R.id.priceView);
    cost.setPriceText("0,25 € / min");
    assertEquals("0,25 € / min", price.getText().toString());
    assertEquals(View.VISIBLE, price.getVisibility());
    // A null price hides the view instead of leaving it empty.
    cost.setPriceText(null);
    assertEquals(View.GONE, price.getVisibility());

    AtomicInteger asked = new AtomicInteger();
    // This tap happens before any callback is set, so only the second tap counts and the total is
    // 1.
    cost.performClick();
    cost.setOnMoreInfoPressed(() -> {
      asked.incrementAndGet();
      return kotlin.Unit.INSTANCE;
    });
    cost.performClick();
    assertEquals(1, asked.get());
  }
}
