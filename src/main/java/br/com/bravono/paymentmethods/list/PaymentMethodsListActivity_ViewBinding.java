/*
 * Binds PaymentMethodsListActivity's card ListView and add-card button from a view tree, and
 * undoes the binding in unbind. The list goes straight into the activity's package-visible field.
 * The button gets a debounced listener that calls onAddCreditButtonClick. unbind nulls both, and
 * it can run once.
 */
package br.com.bravono.paymentmethods.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentMethodsListActivity_ViewBinding implements Unbinder {
    private PaymentMethodsListActivity target;

    private View addCreditCardButton;

    @UiThread
    public PaymentMethodsListActivity_ViewBinding(PaymentMethodsListActivity target) {
        // With no explicit source, the activity's decor view is searched, so setContentView must
        // have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentMethodsListActivity_ViewBinding(final PaymentMethodsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // is of another type.
        target.mLvCardRecords = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvCardRecords'", ListView.class);

        addCreditCardButton = Utils.findRequiredView(source, R.id.bt_add_credit_card, "method 'onAddCreditButtonClick'");
        addCreditCardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCreditButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentMethodsListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvCardRecords = null;

        addCreditCardButton.setOnClickListener(null);
        addCreditCardButton = null;
    }
}
