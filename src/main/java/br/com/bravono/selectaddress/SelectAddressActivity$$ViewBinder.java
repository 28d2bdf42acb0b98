/*
 * Binds the six views of SelectAddressActivity to its fields by resource id and clears them again.
 * bind must run before any of those fields is used; findRequiredView fails when an id is missing
 * from the layout, and castView converts each view to the field's type. unbind sets every field
 * back to null so the target no longer holds its views.
 */
package br.com.bravono.selectaddress;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import br.com.bravono.R;
import br.com.bravono.ui.widgets.AutocompleteTextViewDelayed;
import br.com.bravono.ui.widgets.core.CircularProgressView;

import butterknife.ButterKnife;

public class SelectAddressActivity$$ViewBinder<T extends br.com.bravono.selectaddress.SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view, then casts it; the quoted string names the field in the error
    // raised when either step fails.
    view = finder.findRequiredView(source, R.id.autocomplete, "field 'mAutoCompleteView'");
    target.mAutoCompleteView = finder.castView(view, R.id.autocomplete, "field 'mAutoCompleteView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mCircularProgressView'");
    target.mCircularProgressView = finder.castView(view, R.id.pb_loading, "field 'mCircularProgressView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'mClearButton'");
    target.mClearButton = finder.castView(view, R.id.btn_clear, "field 'mClearButton'");
    view = finder.findRequiredView(source, R.id.select_address_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.select_address_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.select_address_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.select_address_tab, "field 'mTabLayout'");
  }

  /**
   * After this, dereferencing any of these fields on the target throws a NullPointerException
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mAutoCompleteView = null;
    target.mCircularProgressView = null;
    target.mBackButton = null;
    target.mClearButton = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
