/*
 * Binds the pager fragment's PagerContainer and ViewPager fields to their views by id, failing
 * through the finder if either id is missing, and unbind nulls both fields.
 */
package br.com.bravono.calltaxi.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.bravono.R;

import butterknife.ButterKnife;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class ServiceFilterViewPagerFragment$$ViewBinder<T extends ServiceFilterViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
    target.mPagerContainer = finder.castView(view, R.id.pager_container, "field 'mPagerContainer'");
    view = finder.findRequiredView(source, R.id.vp_service, "field 'mCardViewPager'");
    target.mCardViewPager = finder.castView(view, R.id.vp_service, "field 'mCardViewPager'");
  }

  @Override public void unbind(T target) {
    target.mPagerContainer = null;
    target.mCardViewPager = null;
  }
}
