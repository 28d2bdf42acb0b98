/*
 * Binds the fragment's pager container and card pager to the views with matching ids in the
 * inflated layout, and unbind sets both fields back to null.
 */
package br.com.bravono.ride.call.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class ServiceFilterViewPagerFragment_ViewBinding implements Unbinder {
  private ServiceFilterViewPagerFragment target;

  @UiThread
  public ServiceFilterViewPagerFragment_ViewBinding(ServiceFilterViewPagerFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mPagerContainer'", PagerContainer.class);
    target.mCardViewPager = Utils.findRequiredViewAsType(source, R.id.vp_service, "field 'mCardViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFilterViewPagerFragment target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerContainer = null;
    target.mCardViewPager = null;
  }
}
