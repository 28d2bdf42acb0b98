/*
 * Binds the journey labels screen: a plain toolbar and a FrameLayout container, both found by id
 * on the root once in the constructor.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

/** View binding of layout activity_journey_labels (written by hand: the build has no view binding generator). */
public final class ActivityJourneyLabelsBinding implements ViewBinding {
  private final View rootView;

  public final PlainToolbar toolbarView;

  public final FrameLayout container;

  private ActivityJourneyLabelsBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbarView);
    // The field is typed FrameLayout, so the layout's container must be one, or the assignment
    // throws ClassCastException.
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityJourneyLabelsBinding inflate(LayoutInflater inflater) {
    return new ActivityJourneyLabelsBinding(inflater.inflate(R.layout.activity_journey_labels, null, false));
  }
}
