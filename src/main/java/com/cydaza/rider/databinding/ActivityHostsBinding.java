/*
 * Binds the hosts screen's layout, keeping the collapsing layout and two floating action buttons
 * found by id in the constructor. The root is kept as a plain View and returned by getRoot.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout activity_hosts (written by hand: the build has no view binding generator). */
public final class ActivityHostsBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout collapsingLayout;

  public final FloatingActionButton nukeButton;

  public final FloatingActionButton addButton;

  private ActivityHostsBinding(View rootView) {
    this.rootView = rootView;
    this.collapsingLayout = rootView.findViewById(R.id.collapsing_layout);
    // If the id is missing from the layout, this field holds null.
    this.nukeButton = rootView.findViewById(R.id.nuke_button);
    this.addButton = rootView.findViewById(R.id.add_button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityHostsBinding inflate(LayoutInflater inflater) {
    // Inflating with no parent leaves the tree detached, so the caller must attach getRoot()
    // itself, for example as the activity's content.
    return new ActivityHostsBinding(inflater.inflate(R.layout.activity_hosts, null, false));
  }
}
