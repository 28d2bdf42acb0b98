/*
 * Looks up the six views of the address screen by id and assigns them to the activity's
 * package-private fields, then clears them on unbind. The one-argument constructor searches the
 * activity's whole window through its decor view, while the two-argument form searches any given
 * root. Each lookup fails with an error naming the field if the id is missing or the view has
 * another type.
 */
package br.com.bravono.ride.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import br.com.bravono.R;
import br.com.bravono.ui.widgets.AutocompleteTextViewDelayed;
import br.com.bravono.ui.widgets.core.CircularProgressView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.mAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'mAutoCompleteView'", AutocompleteTextViewDelayed.class);
    target.mCircularProgressView = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mCircularProgressView'", CircularProgressView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackButton'", ImageButton.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mClearButton'", ImageButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_address_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.select_address_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind throws because the first one set target to null. Clearing the fields drops
    // the activity's references to the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoCompleteView = null;
    target.mCircularProgressView = null;
    target.mBackButton = null;
    target.mClearButton = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
