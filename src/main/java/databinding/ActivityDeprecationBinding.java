/*
 * Holds the root of the deprecation layout and its title, message, image and button, each found by
 * id once. The screen fills these views and sets the button's action.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_deprecation. */
public final class ActivityDeprecationBinding implements ViewBinding {
  private final View rootView;

  public final TextView title;

  public final TextView message;

  public final ImageView image;

  public final Button button;

  private ActivityDeprecationBinding(View rootView) {
    this.rootView = rootView;
    // Each lookup returns null if the layout lacks that id.
    this.title = rootView.findViewById(R.id.title);
    this.message = rootView.findViewById(R.id.message);
    this.image = rootView.findViewById(R.id.image);
    this.button = rootView.findViewById(R.id.button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDeprecationBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach the root.
    return new ActivityDeprecationBinding(inflater.inflate(R.layout.activity_deprecation, null, false));
  }
}
