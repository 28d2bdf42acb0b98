/*
 * Binds the accessibility screen's layout, whose root is a CollapsingLayout, together with the
 * recycler view found inside it.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_accessibility (written by hand: the build has no view binding generator). */
public final class ActivityAccessibilityBinding implements ViewBinding {
  private final CollapsingLayout rootView;

  public final CollapsingLayout toolbar;

  public final RecyclerView recyclerView;

  private ActivityAccessibilityBinding(CollapsingLayout rootView) {
    this.rootView = rootView;
    // The toolbar is the root itself, not a child, so both fields point at one view.
    this.toolbar = rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityAccessibilityBinding inflate(LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root is not a CollapsingLayout, before
    // the recycler view is looked up.
    return new ActivityAccessibilityBinding((CollapsingLayout) inflater.inflate(R.layout.activity_accessibility, null, false));
  }
}
