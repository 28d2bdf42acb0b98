/*
 * Inflates change_password_toolbar attached to the given parent and binds the back button, title,
 * progress bar and action text found under it. getRoot is the parent itself, not a separate
 * inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout change_password_toolbar (merged into its parent). */
public final class ChangePasswordToolbarBinding implements ViewBinding {
  private final View rootView;

  public final ImageButton toolbarBack;

  public final TextView toolbarTitle;

  public final ProgressBar toolbarProgress;

  public final TextView toolbarAction;

  private ChangePasswordToolbarBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarBack = rootView.findViewById(R.id.toolbarBack);
    this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
    this.toolbarProgress = rootView.findViewById(R.id.toolbarProgress);
    this.toolbarAction = rootView.findViewById(R.id.toolbarAction);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChangePasswordToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Attaching with true is needed for the views to land in parent, since the constructor
    // searches parent and ignores the value inflate returns. parent must be non-null.
    inflater.inflate(R.layout.change_password_toolbar, parent, true);
    return new ChangePasswordToolbarBinding(parent);
  }
}
