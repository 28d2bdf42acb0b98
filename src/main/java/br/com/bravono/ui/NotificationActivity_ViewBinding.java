/*
 * Connects NotificationActivity's message text, more-detail text and divider fields to their
 * views, and wires the more-detail and OK views to the activity's click methods through debouncing
 * listeners. The constructor fills the fields and keeps the clicked views; unbind reverses this
 * exactly once, nulling the fields and removing the listeners.
 */
package br.com.bravono.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View moreDetailClickView;

  private View okClickView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, naming the field or method in its message.
    target.mNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mNotificationMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_more_detail, "field 'mMoreDetailView' and method 'onMoreDetailClick'");
    target.mMoreDetailView = Utils.castView(view, R.id.notification_more_detail, "field 'mMoreDetailView'", TextView.class);
    moreDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreDetailClick();
      }
    });
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    // The OK view has no field, so it is kept only here, to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.bt_oK, "method 'onOkClick'");
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationMessageView = null;
    target.mMoreDetailView = null;
    target.mDividerView = null;

    moreDetailClickView.setOnClickListener(null);
    moreDetailClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
