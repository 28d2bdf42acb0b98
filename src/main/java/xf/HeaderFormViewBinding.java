/*
 * Inflates or binds the header form layout and keeps its title, subtitle and left icon. inflate
 * creates the root with the parent's layout params, adds it only when attachToParent is true, and
 * then calls bind. bind does every id lookup, so it can also be used on a root that already
 * exists.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout header_form_view.xml (written by hand: the build has no view binding generator). */
public final class HeaderFormViewBinding {
  private final View rootView;
  public final TextView title;
  public final TextView subtitle;
  public final ImageView leftIcon;

  private HeaderFormViewBinding(View rootView, TextView title, TextView subtitle, ImageView leftIcon) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.leftIcon = leftIcon;
  }

  public View getRoot() {
    return rootView;
  }

  public static HeaderFormViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach false here means the root is never added twice; the conditional addView below is the
    // only place it joins parent.
    View root = inflater.inflate(R.layout.header_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderFormViewBinding bind(View rootView) {
    // Each lookup may return null if the layout lacks the id; nothing here checks for that.
    return new HeaderFormViewBinding(rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.leftIcon));
  }
}
