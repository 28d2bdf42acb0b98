/*
 * Inflates or binds the toolbar layout and keeps the toolbar, the back arrow, the Compose avatar
 * view and the floating back image. inflate creates the root with the parent's layout params, adds
 * it only when attachToParent is true, and then calls bind. bind performs every id lookup, so an
 * existing toolbar root can be bound directly.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.compose.ui.platform.ComposeView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.TouchableToolbar;

/** View binding of layout toolbar.xml (written by hand: the build has no view binding generator). */
public final class ToolbarBinding {
  private final View rootView;
  public final TouchableToolbar toolbar;
  public final ImageView backArrow;
  public final ComposeView riderAvatar;
  public final ImageView floatingBack;

  private ToolbarBinding(View rootView, TouchableToolbar toolbar, ImageView backArrow, ComposeView riderAvatar, ImageView floatingBack) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backArrow = backArrow;
    this.riderAvatar = riderAvatar;
    this.floatingBack = floatingBack;
  }

  public View getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false gives the root the parent's layout params without adding it; the addView below
    // is the only attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // backArrow and floatingBack are both ImageViews, so their positions here must match the
    // constructor's order.
    return new ToolbarBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.backArrow), rootView.findViewById(R.id.riderAvatar), rootView.findViewById(R.id.floatingBack));
  }
}
