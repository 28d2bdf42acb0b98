/*
 * Inflates activity_preferences, whose root is used as a CollapsingLayout, and exposes the
 * RecyclerView and the ComposeView errorView, both found by id inside that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_preferences. */
public final class ActivityPreferencesBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout toolbar;

  public final RecyclerView recyclerView;

  public final ComposeView errorView;

  private ActivityPreferencesBinding(View rootView) {
    this.rootView = rootView;
    // The root itself is cast rather than searched for, so toolbar and getRoot are one object, and
    // a root of another type throws ClassCastException while constructing.
    this.toolbar = (CollapsingLayout) rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.errorView = rootView.findViewById(R.id.errorView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPreferencesBinding inflate(LayoutInflater inflater) {
    return new ActivityPreferencesBinding(inflater.inflate(R.layout.activity_preferences, null, false));
  }
}
