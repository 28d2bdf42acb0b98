/*
 * Inflates or binds the empty state layout and keeps its image, title and description. inflate
 * creates the root, adds it to the parent only when asked, and then calls bind. bind does all the
 * id lookups and can also bind a root that already exists.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout empty_state_view.xml (written by hand: the build has no view binding generator). */
public final class EmptyStateViewBinding {
  private final View rootView;
  public final ImageView image;
  public final TextView title;
  public final TextView description;

  private EmptyStateViewBinding(View rootView, ImageView image, TextView title, TextView description) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.description = description;
  }

  public View getRoot() {
    return rootView;
  }

  public static EmptyStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it, so the addView below is the only attach step.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateViewBinding bind(View rootView) {
    // A missing id leaves the matching field null; bind does not check.
    return new EmptyStateViewBinding(rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.title), rootView.findViewById(R.id.description));
  }
}
