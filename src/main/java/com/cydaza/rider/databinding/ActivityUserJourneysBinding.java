/*
 * Binds the rider's journeys screen: a collapsing toolbar, a recycler view for the list, an empty
 * layout and a Compose error view. Each is found once by id in the constructor, on the unattached
 * root that inflate builds.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_user_journeys (written by hand: the build has no view binding generator). */
public final class ActivityUserJourneysBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout toolbar;

  public final RecyclerView userJourneysRecyclerView;

  /**
   * emptyLayout is a plain View, so any view class in the layout fits. Unlike the typed fields, it
   * needs no cast.
   */
  public final View emptyLayout;

  public final ComposeView errorView;

  private ActivityUserJourneysBinding(View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.userJourneysRecyclerView = rootView.findViewById(R.id.userJourneysRecyclerView);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.errorView = rootView.findViewById(R.id.errorView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityUserJourneysBinding inflate(LayoutInflater inflater) {
    return new ActivityUserJourneysBinding(inflater.inflate(R.layout.activity_user_journeys, null, false));
  }
}
