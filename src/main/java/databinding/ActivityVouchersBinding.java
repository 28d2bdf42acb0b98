/*
 * Inflates activity_vouchers, whose root must be a CollapsingLayout, and exposes that root as
 * toolbarView, plus the error and empty ComposeViews, the add button, a divider and the
 * discountNotAppliedButton view found inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_vouchers. */
public final class ActivityVouchersBinding implements ViewBinding {
  private final CollapsingLayout rootView;

  public final CollapsingLayout toolbarView;
  public final ComposeView errorView;
  public final ComposeView emptyView;
  public final BrandButton addButton;
  public final View divider;
  public final View discountNotAppliedButton;

  private ActivityVouchersBinding(CollapsingLayout rootView) {
    this.rootView = rootView;
    // The root doubles as the toolbar, so toolbarView and getRoot are the same object.
    this.toolbarView = rootView;
    this.errorView = rootView.findViewById(R.id.errorView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.addButton = rootView.findViewById(R.id.addButton);
    this.divider = rootView.findViewById(R.id.divider);
    this.discountNotAppliedButton = rootView.findViewById(R.id.discountNotAppliedButton);
  }

  /**
   * Returning CollapsingLayout instead of View lets callers use the root's own methods without
   * casting.
   */
  @Override
  public CollapsingLayout getRoot() {
    return rootView;
  }

  public static ActivityVouchersBinding inflate(LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root is another type.
    return new ActivityVouchersBinding((CollapsingLayout) inflater.inflate(R.layout.activity_vouchers, null, false));
  }
}
