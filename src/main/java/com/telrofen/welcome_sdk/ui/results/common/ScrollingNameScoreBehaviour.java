/*
 * Drives a collapsing header for a ViewGroup inside a CoordinatorLayout by following the first
 * AppBarLayout it sees. Layout records the child view, the screen density, and the child's first
 * two children as a name view and a subtitle. Each app bar offset change scrolls the child by up
 * to 68dp, switches the name between full and short form once that limit is reached, and fades the
 * subtitle by the share of the total scroll range covered.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingNameScoreBehaviour<V extends ViewGroup> extends CoordinatorLayout.Behavior {

	/**
	 * A value of -1 means the range has not been read yet; it is read on the next offset change
	 * and reset when the app bar is removed.
	 */
	private int totalScrollRange = -1;
	private V contentView;
	private AppBarLayout appBarLayout;
	private TextViewName nameView;
	private TextView subtitleView;
	/**
	 * Holds the last applied name state so expand and collapse run only on a transition; it starts
	 * false, so the first offset below the threshold expands the name.
	 */
	private boolean nameShown;
	private AppBarLayout.OnOffsetChangedListener offsetListener;
	/**
	 * Set in onLayoutChild; until then it is 0, which makes the threshold 0 pixels.
	 */
	private float density;

	public ScrollingNameScoreBehaviour() {
		initOffsetListener();
	}

	public ScrollingNameScoreBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);

		initOffsetListener();
	}

	private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// 68dp in pixels: the scroll distance after which the name collapses
		int threshold = (int) (density * 68); 

		if(totalScrollRange == -1) {
			totalScrollRange = appBarLayout.getTotalScrollRange();
		}

		float trackingProgress;
		// A range of 0 would divide by zero, so the fade progress is pinned at 0 in that case.
		if(totalScrollRange > 0) {
			 trackingProgress = (float) -verticalOffset / totalScrollRange;
		} else {
			trackingProgress = 0.0f;
		}
		// For example, at density 2 the threshold is 136 px: an offset of -50 gives 50 and keeps
		// the name full, while -150 is clamped to 136, which collapses the name.
		int absOffset = Math.min(-verticalOffset, threshold);

		if (contentView != null) {
			contentView.setScrollY(absOffset);
		}

		boolean showName = absOffset < threshold;

		if(nameView != null) {
			if(showName && !nameShown) {
				expandName();
				nameShown = true;
			} else if(!showName && nameShown) {
				collapseName();
				nameShown = false;
			}
		}
		if(subtitleView != null) {
			subtitleView.setAlpha(1.f - trackingProgress);
		}
	}

	private void initOffsetListener() {
		offsetListener = this::onOffsetChanged;
	}

	private void expandName() {
		nameView.showFullName();
		subtitleView.setVisibility(View.VISIBLE);
	}

	private void collapseName() {
		nameView.showShortName();
		subtitleView.setVisibility(View.INVISIBLE);
	}

	/**
	 * The raw-typed overrides cast the child to V and hand off to the typed overloads below.
	 */
	@Override
	public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		return layoutDependsOn(parent, (V) child, dependency);
	}

	@Override
	public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		onDependentViewRemoved(parent, (V) child, dependency);
	}

	@Override
	public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
		return onLayoutChild(parent, (V) child, layoutDirection);
	}

	public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
		// Only the first AppBarLayout is adopted, so the offset listener is registered once; later
		// calls match only that same view.
		if(dependency instanceof AppBarLayout && appBarLayout == null) {
			appBarLayout = (AppBarLayout) dependency;
			appBarLayout.addOnOffsetChangedListener(offsetListener);
			return true;
		}
		return dependency == appBarLayout;
	}

	public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
		if(dependency == appBarLayout) {
			appBarLayout = null;
			totalScrollRange = -1;
		}
	}

	public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
		contentView = child;
		if (contentView != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			contentView.getDisplay().getMetrics(displayMetrics);
			density = displayMetrics.density;
		}
		// The child is expected to hold a TextViewName at index 0 and a TextView at index 1; other
		// types fail the casts.
		nameView = (TextViewName) contentView.getChildAt(0);
		subtitleView = (TextView) contentView.getChildAt(1);
		return super.onLayoutChild(parent, child, layoutDirection);
	}

}
