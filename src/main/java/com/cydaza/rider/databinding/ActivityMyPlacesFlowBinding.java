/*
 * Binds the my places flow screen, keeping only its plain toolbar found by id. The rest of the
 * layout is reached through getRoot.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

/** View binding of layout activity_my_places_flow. */
public final class ActivityMyPlacesFlowBinding implements ViewBinding {
  private final View rootView;

  public final PlainToolbar toolbarView;

  private ActivityMyPlacesFlowBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbarView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityMyPlacesFlowBinding inflate(LayoutInflater inflater) {
    // The root comes back unattached, so the caller adds it to the window.
    return new ActivityMyPlacesFlowBinding(inflater.inflate(R.layout.activity_my_places_flow, null, false));
  }
}
