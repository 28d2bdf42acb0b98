/*
 * Tests that ReasonsAdapter keeps the selected state with the chosen reason rather than with a
 * recycled row view. Each test builds a three-column grid cut to one row high, so only the first
 * three reasons are bound at a time. Scrolling to position 3 brings in the second row and pushes
 * out the first. Clicks go through each holder's item view, and the listener records every reason
 * reported. Selection is read from each row's reason icon after the looper has run.
 */
package br.com.bravono.ride.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import br.com.bravono.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating screen's reasons, three a row as the screen lays them out, in a list one row high. */
@RunWith(RobolectricTestRunner.class)
public class ReasonsAdapterTest {

    /**
     * Reasons reported by the listener, in order; JUnit creates a new test instance for each test,
     * so the list starts empty every time.
     */
    private final List<String> reasons = new ArrayList<>();

    @Test
    public void aRowShowingAnotherReasonShowsOnlyTheChosenOneSelected() {
        RecyclerView list = oneRowHigh();
        // With no view cache, the views of rows scrolled off go straight to the recycled pool, so
        // the row at 3 can reuse the holder that showed the chosen reason 0.
        list.setItemViewCacheSize(0); // rows scrolled off go straight back to be shown for other reasons
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Driver

        // Position 3 starts the second row, so in a one-row list the first row leaves the screen.
        scrollTo(list, 3);
        assertFalse(icon(list, 3).isSelected());
        scrollTo(list, 0);
        assertTrue(icon(list, 0).isSelected());
        assertFalse(icon(list, 1).isSelected());
        assertFalse(icon(list, 2).isSelected());
    }

    @Test
    public void choosingAnotherReasonWhileTheChosenOneIsOffScreenSelectsOnlyTheNewOne() {
        RecyclerView list = oneRowHigh();
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Driver
        scrollTo(list, 3);
        // Null proves the chosen reason's holder is off screen when the new choice is made.
        assertNull(list.findViewHolderForAdapterPosition(0));

        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // Price
        // The listener's latest entry is the new choice.
        assertEquals("price", reasons.get(reasons.size() - 1));
        assertTrue(icon(list, 3).isSelected());
        scrollTo(list, 0);
        // The old choice is cleared even though no view of it was on screen when the new one was
        // picked.
        assertFalse(icon(list, 0).isSelected());
    }

    private RecyclerView oneRowHigh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Three columns, so positions 0 to 2 share the first row and 3 to 5 the second.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new ReasonsAdapter(new Listener()));
        // WRAP_CONTENT lets the first layout measure a row's height before the list is cut down.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // Cutting the height to one child's height leaves exactly one row laid out, which the
        // assertion below checks as three children.
        list.getLayoutParams().height = list.getChildAt(0).getHeight();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        return list;
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View icon(RecyclerView list, int position) {
        // Throws a NullPointerException if the position has no bound holder, so it is only called
        // for positions on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ib_reason);
    }

    /**
     * Only onReasonSelected does anything; the other callbacks are left empty because these tests
     * never trigger them.
     */
    private class Listener implements RatingFragment.RatingFragmentListener {
        @Override
        public void onRatingSelected(float stars) {
        }

        @Override
        public void onRatingSubmitted(float stars, String comment) {
        }

        @Override
        public void onCommentChanged() {
        }

        @Override
        public void onReasonSelected(String reason) {
            reasons.add(reason);
        }

        @Override
        public void onRatingCleared() {
        }
    }
}
