/*
 * Exercises the reason list adapter on its own, with no server. The selected position decides both
 * the reason returned and the row whose radio button is checked. getView rebinds a recycled row's
 * text and check state for whatever position it is asked for.
 */
package br.com.bravono.ride.request.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import br.com.bravono.EasyApp;
import br.com.bravono.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cancel screen's reasons: one chosen reason, and recycled rows never keep another row's choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class ReasonAdapterTest {

  @Test
  public void onlyTheChosenReasonIsCheckedAndReturned() {
    Context context = RuntimeEnvironment.getApplication();
    ReasonAdapter adapter = new ReasonAdapter(context, Arrays.asList("Too far", "Could not wait"));
    FrameLayout parent = new FrameLayout(context);
    // Nothing is selected until setSelectedPosition is called, so the reason is null.
    assertNull(adapter.getSelectedReason());

    adapter.setSelectedPosition(1);
    assertEquals("Could not wait", adapter.getSelectedReason());

    // A null convertView makes the adapter build a new row.
    android.view.View row = adapter.getView(1, null, parent);
    RadioButton option = row.findViewById(R.id.rb_option);
    assertTrue(option.isChecked());
    // the same row recycled for the other reason is unchecked and shows that reason
    assertSame(row, adapter.getView(0, row, parent));
    assertFalse(option.isChecked());
    assertEquals("Too far", option.getText().toString());
  }
}
