/*
 * Binds the in-trip location button. bind stores it in mLocationView and registers a debounced
 * click listener that calls onLocationClick. unbind clears only the field.
 */
package br.com.bravono.intrip;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import br.com.bravono.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InTripActivity$$ViewBinder<T extends InTripActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.intrip_location, "field 'mLocationView' and method 'onLocationClick'");
    target.mLocationView = finder.castView(view, R.id.intrip_location, "field 'mLocationView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLocationView = null;
  }
}
