package br.com.bravono.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The address box binds its views through its Butterknife 8 binding and hides an empty second line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class SearchAddressLayoutTest {

    @Test
    public void showsPickupLinesThroughItsBoundViews() {
        // The constructor alone gives the layout its children, so they can be looked up straight
        // away.
        SearchAddressLayout layout = new SearchAddressLayout(RuntimeEnvironment.getApplication());
        TextView line1 = layout.findViewById(R.id.tv_search_pickup_address_line_1);
        TextView line2 = layout.findViewById(R.id.tv_search_pickup_address_line_2);

        layout.setPickupAddressLines("Rua Augusta 100", "Consolação");
        assertEquals("Rua Augusta 100", line1.getText().toString());
        assertEquals(View.VISIBLE, line2.getVisibility());
        assertEquals("Consolação", line2.getText().toString());

        // An empty string, not only null, is enough to set the second line to GONE.
        layout.setPickupAddressLines("Rua Augusta 100", "");
        assertEquals(View.GONE, line2.getVisibility());
    }

    /** Single-line addresses that replace two-line ones bring no old second line back when the state is restored. */
    @Test
    public void singleLineAddressesRestoreWithoutTheOldSecondLine() {
        SearchAddressLayout layout = new SearchAddressLayout(RuntimeEnvironment.getApplication());
        layout.setPickupAddressLines("Rua Augusta 100", "Consolação");
        // The single-line setters come after the two-line ones, so the saved state has to reflect
        // the latest calls rather than the earlier second lines.
        layout.setPickupAddress("Av. Paulista 1578");
        layout.setDestinationAddressLines("Rua Oscar Freire 10", "Jardins");
        layout.setDestinationAddress("Parque Ibirapuera");
        Parcelable state = layout.onSaveInstanceState();

        // A fresh layout receives the state, so a second line showing after the restore could come
        // only from the saved state.
        SearchAddressLayout restored = new SearchAddressLayout(RuntimeEnvironment.getApplication());
        restored.onRestoreInstanceState(state);
        assertEquals(View.GONE, restored.findViewById(R.id.tv_search_pickup_address_line_2).getVisibility());
        assertEquals(View.GONE, restored.findViewById(R.id.tv_search_destination_address_line_2).getVisibility());
    }

    /** An address's lines stand in its row, the view the code hears taps on; the tip's minus and plus count. */
    @Test
    public void theAddressLinesStandInTheirTappedRowsAndTheTipCounts() {
        SearchAddressLayout layout = new SearchAddressLayout(RuntimeEnvironment.getApplication());
        // The parent of each first-line text view is its row; checking that row's id and listener
        // shows taps are heard on the row, not on the text.
        View pickup = (View) layout.findViewById(R.id.tv_search_pickup_address_line_1).getParent();
        View destination = (View) layout.findViewById(R.id.tv_search_destination_address_line_1).getParent();
        assertEquals(R.id.ll_search_pickup, pickup.getId());
        assertTrue(pickup.hasOnClickListeners());
        assertEquals(R.id.ll_search_destination, destination.getId());
        assertTrue(destination.hasOnClickListeners());

        // Inflated with a null parent from the confirmation screen's layout; only the tip view
        // inside it is used.
        TipView tip = (TipView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_confirm_address, null)
                .findViewById(R.id.tip_view);
        tip.findViewById(R.id.btn_plus).performClick();
        tip.findViewById(R.id.btn_plus).performClick();
        tip.findViewById(R.id.btn_minus).performClick();
        // Expects 1 after two plus taps and one minus tap, which holds for a start of 0 with steps
        // of 1.
        assertEquals(1, tip.getValue());
        assertEquals("+", ((TextView) tip.findViewById(R.id.btn_plus)).getText().toString());
    }
}
