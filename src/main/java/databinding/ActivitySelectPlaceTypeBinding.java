/*
 * Inflates activity_select_place_type detached from any parent and exposes its PlainToolbar, found
 * under id main, and the RecyclerView list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

/** View binding of layout activity_select_place_type. */
public final class ActivitySelectPlaceTypeBinding implements ViewBinding {
  private final View rootView;

  public final PlainToolbar main;
  public final RecyclerView list;

  /**
   * Both lookups happen once here; a missing id leaves a null field, and a view of a non-matching
   * class throws ClassCastException.
   */
  private ActivitySelectPlaceTypeBinding(View rootView) {
    this.rootView = rootView;
    this.main = rootView.findViewById(R.id.main);
    this.list = rootView.findViewById(R.id.list);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySelectPlaceTypeBinding inflate(LayoutInflater inflater) {
    return new ActivitySelectPlaceTypeBinding(inflater.inflate(R.layout.activity_select_place_type, null, false));
  }
}
