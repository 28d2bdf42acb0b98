/*
 * Binds the view_compose layout. inflate builds the layout with no parent and looks up the
 * ComposeView by id once. composedView and getRoot then stay fixed for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout view_compose. */
public final class ViewComposeBinding implements ViewBinding {
  private final View rootView;

  public final ComposeView composedView;

  private ViewComposeBinding(View rootView) {
    this.rootView = rootView;
    this.composedView = rootView.findViewById(R.id.composedView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewComposeBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false leaves the caller to add the root view to a hierarchy.
    return new ViewComposeBinding(inflater.inflate(R.layout.view_compose, null, false));
  }
}
