/*
 * Binds the view_inflight merge layout. inflate adds the layout's views straight into the given
 * parent. The binding then finds the icon, the two texts and the three buttons by id inside that
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout view_inflight (a merge layout: its views join the parent handed in). */
public final class ViewInflightBinding implements ViewBinding {
  /**
   * The root is the caller's parent, not a view of this layout, since a merge layout has no root
   * of its own.
   */
  private final ViewGroup rootView;

  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;
  public final Button subtitleActionButton;
  public final Button actionButton;
  public final Button secondaryActionButton;

  private ViewInflightBinding(ViewGroup rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.title = rootView.findViewById(R.id.title);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.subtitleActionButton = rootView.findViewById(R.id.subtitleActionButton);
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.secondaryActionButton = rootView.findViewById(R.id.secondaryActionButton);
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  public static ViewInflightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout can only be inflated into a non-null parent with attach true, and this
    // two-argument overload does that. The ids are then looked up in the parent.
    inflater.inflate(R.layout.view_inflight, parent);
    return new ViewInflightBinding(parent);
  }
}
