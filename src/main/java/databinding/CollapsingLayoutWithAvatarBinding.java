/*
 * Inflates collapsing_layout_with_avatar as a standalone root and binds its app bar, collapsing
 * toolbar, avatar ComposeView, subtitle, toolbar, loading view and separator. inflate and bind
 * share one path: inflate creates the root, optionally adds it to parent, then calls bind, which
 * does all lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import br.com.bravono.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of layout collapsing_layout_with_avatar.xml (written by hand: the build has no view binding generator). */
public final class CollapsingLayoutWithAvatarBinding {
  private final View rootView;
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ComposeView avatarView;
  public final TextView subtitle;
  public final Toolbar toolbar;
  public final View loadingView;
  public final View separator;

  private CollapsingLayoutWithAvatarBinding(View rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ComposeView avatarView, TextView subtitle, Toolbar toolbar, View loadingView, View separator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.avatarView = avatarView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.separator = separator;
  }

  public View getRoot() {
    return rootView;
  }

  public static CollapsingLayoutWithAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams matching parent, so
    // the later addView keeps the XML sizes.
    View root = inflater.inflate(R.layout.collapsing_layout_with_avatar, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingLayoutWithAvatarBinding bind(View rootView) {
    // Constructor arguments follow the field order; a missing id passes null, and a view of
    // another class fails with ClassCastException.
    return new CollapsingLayoutWithAvatarBinding(rootView, rootView.findViewById(R.id.appBar), rootView.findViewById(R.id.collapsingToolbar), rootView.findViewById(R.id.avatarView), rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.loadingView), rootView.findViewById(R.id.separator));
  }
}
