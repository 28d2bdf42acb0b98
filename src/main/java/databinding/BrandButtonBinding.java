/*
 * Inflates brand_button straight into a given parent and binds the icon, text and loader found
 * under that parent. bind can also wrap a view that already contains these children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout brand_button.xml (written by hand: the build has no view binding generator). */
public final class BrandButtonBinding {
  private final View rootView;
  public final ImageView buttonIcon;
  public final TextView buttonText;
  public final ProgressBar buttonLoader;

  private BrandButtonBinding(View rootView, ImageView buttonIcon, TextView buttonText, ProgressBar buttonLoader) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.buttonLoader = buttonLoader;
  }

  public View getRoot() {
    return rootView;
  }

  public static BrandButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to a non-null parent and returns the parent, so the views
    // are searched under parent. A null parent makes bind fail with NullPointerException.
    inflater.inflate(R.layout.brand_button, parent);
    return bind(parent);
  }

  public static BrandButtonBinding bind(View rootView) {
    return new BrandButtonBinding(rootView, rootView.findViewById(R.id.buttonIcon), rootView.findViewById(R.id.buttonText), rootView.findViewById(R.id.buttonLoader));
  }
}
