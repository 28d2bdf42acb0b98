/*
 * Inflates the activity_dev_preview layout without a parent and keeps direct references to its
 * toolbar, content area, list and empty view, each found once in the private constructor. Callers
 * get it only through inflate and must attach getRoot themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

/** View binding of layout activity_dev_preview. */
public final class ActivityDevPreviewBinding implements ViewBinding {
  private final View rootView;

  public final PlainToolbar toolbar;

  public final View content;

  public final RecyclerView recyclerView;

  public final View emptyView;

  private ActivityDevPreviewBinding(View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.content = rootView.findViewById(R.id.content);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.emptyView = rootView.findViewById(R.id.empty_view);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDevPreviewBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no LayoutParams until the caller adds
    // it to a container.
    return new ActivityDevPreviewBinding(inflater.inflate(R.layout.activity_dev_preview, null, false));
  }
}
