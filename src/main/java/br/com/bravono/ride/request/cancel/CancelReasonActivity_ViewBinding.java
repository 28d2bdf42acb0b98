/*
 * Links CancelReasonActivity to its layout. It fills mReasonsListView and wires the send button to
 * sendCancelReason. unbind releases both and can run only once per binding.
 */
package br.com.bravono.ride.request.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelReasonActivity_ViewBinding implements Unbinder {
    private CancelReasonActivity activity;

    @UiThread
    public CancelReasonActivity_ViewBinding(CancelReasonActivity activity) {
        // With no source view given, it looks up views from the window's decor view, which covers
        // the whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CancelReasonActivity_ViewBinding(final CancelReasonActivity activity, View source) {
        this.activity = activity;

        activity.mReasonsListView = Utils.findRequiredViewAsType(source, R.id.lv_reasons, "field 'mReasonsListView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btSend, "method 'sendCancelReason'");
        sendButtonView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives in the same frame,
        // so a fast double tap sends the reason once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.sendCancelReason();
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelReasonActivity target = activity;
        // A second unbind finds activity already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mReasonsListView = null;


        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }

    private View sendButtonView;
}
