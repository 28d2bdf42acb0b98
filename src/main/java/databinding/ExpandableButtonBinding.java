/*
 * Inflates expandable_button straight into a parent and binds the icon and text found under it.
 * bind alone wraps any view that already contains those children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout expandable_button.xml (written by hand: the build has no view binding generator). */
public final class ExpandableButtonBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView expandableButtonText;

  private ExpandableButtonBinding(View rootView, ImageView icon, TextView expandableButtonText) {
    this.rootView = rootView;
    this.icon = icon;
    this.expandableButtonText = expandableButtonText;
  }

  public View getRoot() {
    return rootView;
  }

  public static ExpandableButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The return value of inflate is discarded: with a non-null parent it attaches and returns
    // parent, so bind(parent) finds the new children, while a null parent fails in bind.
    inflater.inflate(R.layout.expandable_button, parent);
    return bind(parent);
  }

  public static ExpandableButtonBinding bind(View rootView) {
    return new ExpandableButtonBinding(rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.expandableButtonText));
  }
}
