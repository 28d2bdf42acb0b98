/*
 * Holds the root of the driver-contact layout and the ComposeView inside it, into which the screen
 * sets its Compose content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_contact_driver. */
public final class ActivityContactDriverBinding implements ViewBinding {
  private final View rootView;

  public final ComposeView composeView;

  private ActivityContactDriverBinding(View rootView) {
    this.rootView = rootView;
    // Looked up once. It is null if the layout lacks this id.
    this.composeView = rootView.findViewById(R.id.composeView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityContactDriverBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller attaches the root.
    return new ActivityContactDriverBinding(inflater.inflate(R.layout.activity_contact_driver, null, false));
  }
}
