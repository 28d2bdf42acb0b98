/*
 * Fades and shifts its child in step with an AppBarLayout's collapse, as a CoordinatorLayout
 * behaviour. layoutDependsOn adopts the first AppBarLayout it sees and registers the listener
 * built in setupListener. onLayoutChild records the child as the target. Each offset change then
 * scrolls the target by the collapsed distance and sets its alpha from the fraction collapsed.
 * Removing the app bar clears the reference and the cached range, so another app bar can be
 * adopted.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingAlphaBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * −1 means not yet read; onOffsetChanged fills it from the app bar on the first event and
     * reuses it afterwards.
     */
    private int totalScrollRange = -1;

    /**
     * Set in onLayoutChild; offset events that arrive before the first layout find it null and
     * change nothing.
     */
    private V target;
    private AppBarLayout appBarLayout;
    /**
     * Built once per behaviour, so the instance registered with the app bar is always this same
     * object.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    // Control-flow counters; their parity selects the branches below.
    private static int flowCounter = 0;

    private static int flowToggle = 1;

    public ScrollingAlphaBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }

    /**
     * Used when the behaviour is attached from code rather than declared in XML; both constructors
     * build the listener.
     */
    public ScrollingAlphaBehaviour() {
        setupListener();
    }

    private void setupListener() {
        flowToggle = (flowCounter + 69) % 128;
        // The lambda's appBarLayout parameter shadows the field, so onOffsetChanged reads the
        // range from the bar that reported the event.
        offsetListener = (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset);
        flowCounter = (flowToggle + 51) % 128;
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == -1) {
            int i = flowToggle + 33;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                throw null;
            }
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Example: with a range of 200 and an offset of −50, percentage is 0.25, scrollY becomes
        // 50 and alpha 0.75; at an offset of −200, alpha reaches 0.
        if (target != null) {
            float percentage = 0;
            // With a range of 0 the division is skipped, percentage stays 0 and the target stays
            // fully opaque.
            if (totalScrollRange > 0) {
                percentage = (float) (-verticalOffset) / (float) totalScrollRange;
                flowToggle = (flowCounter + 31) % 128;
            }
            target.setScrollY(-verticalOffset);
            target.setAlpha(1 - percentage);
        }
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        // Returns true only on the call that adopts a bar. Once appBarLayout is set, later calls
        // return false, as they do for any view that is not an AppBarLayout.
        if (dependency instanceof AppBarLayout) {
            int i = (flowToggle + 19) % 128;
            flowCounter = i;
            if (appBarLayout == null) {
                int next = i + 45;
                flowToggle = next % 128;
                AppBarLayout appBarLayout = (AppBarLayout) dependency;
                this.appBarLayout = appBarLayout;
                appBarLayout.addOnOffsetChangedListener(offsetListener);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        // Compared by identity. Resetting the range to −1 forces it to be reread from whichever
        // bar is adopted next.
        if (dependency == appBarLayout) {
            int i = flowCounter + 21;
            flowToggle = i % 128;
            if (i % 2 == 0) {
                appBarLayout = null;
                totalScrollRange = -1;
                throw null;
            }
            appBarLayout = null;
            totalScrollRange = -1;
        }
        flowToggle = (flowCounter + 15) % 128;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        int i = (flowToggle + 67) % 128;
        flowCounter = i;
        if (i % 2 != 0) {
            target = child;
            super.onLayoutChild(parent, child, layoutDirection);
            throw null;
        }
        // The child is captured here rather than in layoutDependsOn; the super call lays it out
        // normally and its result is returned.
        target = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
