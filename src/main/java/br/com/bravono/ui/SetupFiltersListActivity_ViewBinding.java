/*
 * Connects a SetupFiltersListActivity to its layout. The constructors look up the four filter
 * containers by id, store them in the activity's package-visible fields and wire the save button
 * to confirm. unbind undoes all of this and may be called only once.
 */
package br.com.bravono.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupFiltersListActivity_ViewBinding implements Unbinder {
  private SetupFiltersListActivity target;

  private View saveChangesView;

  @UiThread
  public SetupFiltersListActivity_ViewBinding(SetupFiltersListActivity target) {
    // This form searches the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupFiltersListActivity_ViewBinding(final SetupFiltersListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.mServicesFilterLayout = Utils.findRequiredViewAsType(source, R.id.vg_filter_services, "field 'mServicesFilterLayout'", ViewGroup.class);
    target.mServicesFilterOptions = Utils.findRequiredViewAsType(source, R.id.vg_filter_services_options, "field 'mServicesFilterOptions'", RadioGroup.class);
    target.mExtraFilterLayout = Utils.findRequiredViewAsType(source, R.id.vg_filter_extra, "field 'mExtraFilterLayout'", ViewGroup.class);
    target.mExtraFilterOptions = Utils.findRequiredViewAsType(source, R.id.vg_filter_extra_options, "field 'mExtraFilterOptions'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save_changes, "method 'confirm'");
    saveChangesView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap doesn't run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupFiltersListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServicesFilterLayout = null;
    target.mServicesFilterOptions = null;
    target.mExtraFilterLayout = null;
    target.mExtraFilterOptions = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    saveChangesView.setOnClickListener(null);
    saveChangesView = null;
  }
}
