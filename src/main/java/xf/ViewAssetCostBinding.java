/*
 * Inflates the asset cost layout into a parent and keeps its price text view. The views join the
 * parent, the lookup runs against the parent, and getRoot returns the parent itself.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout view_asset_cost (a merge layout, inflated into its parent). */
public final class ViewAssetCostBinding implements ViewBinding {
  private final View rootView;

  public final TextView priceView;

  private ViewAssetCostBinding(View rootView) {
    this.rootView = rootView;
    this.priceView = rootView.findViewById(R.id.priceView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAssetCostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, so parent must be non-null.
    inflater.inflate(R.layout.view_asset_cost, parent);
    // The lookup searches the whole parent, so it finds the first view with this id under it.
    return new ViewAssetCostBinding(parent);
  }
}
