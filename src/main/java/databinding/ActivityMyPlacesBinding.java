/*
 * Inflates activity_my_places, whose root must be a CollapsingLayout, and exposes that root
 * together with the list and add button found inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_my_places. */
public final class ActivityMyPlacesBinding implements ViewBinding {
  private final CollapsingLayout rootView;

  public final CollapsingLayout collapsingLayout;
  public final RecyclerView list;
  public final View addPlacesButton;

  private ActivityMyPlacesBinding(CollapsingLayout rootView) {
    this.rootView = rootView;
    // The root and collapsingLayout are the same object, so getRoot and this field can be used
    // interchangeably.
    this.collapsingLayout = rootView;
    this.list = rootView.findViewById(R.id.list);
    this.addPlacesButton = rootView.findViewById(R.id.addPlacesButton);
  }

  @Override
  public CollapsingLayout getRoot() {
    return rootView;
  }

  public static ActivityMyPlacesBinding inflate(LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root element is any other view type.
    return new ActivityMyPlacesBinding((CollapsingLayout) inflater.inflate(R.layout.activity_my_places, null, false));
  }
}
