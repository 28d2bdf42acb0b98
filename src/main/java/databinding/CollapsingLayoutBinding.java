/*
 * Inflates collapsing_layout as its own root view and binds the app bar, collapsing toolbar,
 * subheader, menu toolbar, loading view and separator inside it. inflate can add the new root to
 * the parent, and bind wraps a root that already exists, so both paths end in the same lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import br.com.bravono.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of layout collapsing_layout.xml (written by hand: the build has no view binding generator). */
public final class CollapsingLayoutBinding {
  private final View rootView;
  public final AppBarLayout collapsingLayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final TextView collapsingSubheader;
  public final Toolbar collapsingMenu;
  public final View loadingView;
  public final View separator;

  private CollapsingLayoutBinding(View rootView, AppBarLayout collapsingLayout, CollapsingToolbarLayout collapsingToolbar, TextView collapsingSubheader, Toolbar collapsingMenu, View loadingView, View separator) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingSubheader = collapsingSubheader;
    this.collapsingMenu = collapsingMenu;
    this.loadingView = loadingView;
    this.separator = separator;
  }

  public View getRoot() {
    return rootView;
  }

  public static CollapsingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take LayoutParams fitted to parent's class without
    // being attached yet.
    View root = inflater.inflate(R.layout.collapsing_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; when attachToParent is false, parent may be null and
      // the root stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingLayoutBinding bind(View rootView) {
    // Each id is searched below rootView; a missing one gives a null field, and a mismatched class
    // throws ClassCastException.
    return new CollapsingLayoutBinding(rootView, rootView.findViewById(R.id.collapsingLayout), rootView.findViewById(R.id.collapsingToolbar), rootView.findViewById(R.id.collapsingSubheader), rootView.findViewById(R.id.collapsingMenu), rootView.findViewById(R.id.loadingView), rootView.findViewById(R.id.separator));
  }
}
