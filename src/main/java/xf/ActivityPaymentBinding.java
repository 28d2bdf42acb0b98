/*
 * Inflates the wallet payment layout, whose root must be a CollapsingLayout. It keeps the two
 * wallet buttons, the Compose error view and the disclaimer group found under that root. The root
 * object is exposed twice: through getRoot as a View and publicly as paymentCollapsingLayout with
 * its own type. The other views are looked up by id once, in the constructor.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;

/** View binding of layout activity_payment_wallet (the name activity_payment is the older generation's). */
public final class ActivityPaymentBinding implements ViewBinding {
  private final CollapsingLayout rootView;

  public final CollapsingLayout paymentCollapsingLayout;
  public final BrandButton addAmountToWallet;
  public final BrandButton showWalletMovements;
  public final ComposeView errorView;
  public final Group disclaimerGroup;

  private ActivityPaymentBinding(CollapsingLayout rootView) {
    this.rootView = rootView;
    // The root is itself the collapsing layout, so no lookup is needed, and both fields refer to
    // the same object.
    this.paymentCollapsingLayout = rootView;
    this.addAmountToWallet = rootView.findViewById(R.id.addAmountToWallet);
    this.showWalletMovements = rootView.findViewById(R.id.showWalletMovements);
    this.errorView = rootView.findViewById(R.id.errorView);
    this.disclaimerGroup = rootView.findViewById(R.id.disclaimerGroup);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    // The cast throws ClassCastException during inflation if the layout's root element is not a
    // CollapsingLayout.
    return new ActivityPaymentBinding(
        (CollapsingLayout) inflater.inflate(R.layout.activity_payment_wallet, null, false));
  }
}
