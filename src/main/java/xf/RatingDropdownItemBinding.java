/*
 * Inflates the rating dropdown item layout into a parent and binds its title and counter texts.
 * inflate attaches to parent and binds against it, so getRoot returns the caller's container.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout rating_dropdown_item.xml (written by hand: the build has no view binding generator). */
public final class RatingDropdownItemBinding {
  private final View rootView;
  public final TextView title;
  public final TextView counter;

  private RatingDropdownItemBinding(View rootView, TextView title, TextView counter) {
    this.rootView = rootView;
    this.title = title;
    this.counter = counter;
  }

  public View getRoot() {
    return rootView;
  }

  public static RatingDropdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Always attaches; a null parent fails here, and the views become children of parent.
    inflater.inflate(R.layout.rating_dropdown_item, parent);
    return bind(parent);
  }

  public static RatingDropdownItemBinding bind(View rootView) {
    // Lookups search all of the given view, so an id repeated elsewhere under it could be matched
    // first.
    return new RatingDropdownItemBinding(rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.counter));
  }
}
