package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout category_bar.xml (written by hand: the build has no view binding generator). */
public final class CategoryBarBinding implements ViewBinding {
  private final View rootView;
  public final LinearLayout itemsContainer;
  public final View divider;

  private CategoryBarBinding(View rootView) {
    this.rootView = rootView;
    this.itemsContainer = rootView.findViewById(R.id.items_container);
    this.divider = rootView.findViewById(R.id.divider);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent. */
  public static CategoryBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.category_bar, parent);
    return new CategoryBarBinding(parent);
  }
}
