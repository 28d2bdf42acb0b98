/*
 * Shows a dialog listing saved credit cards, with an add-new-card action and a Visa Checkout
 * section made visible when the current area enables it. The host activity, captured in onAttach,
 * receives the outcome: onCardSelected with the tapped record, or onVisaCheckoutChanged when the
 * add-new-card view is clicked. Either path then dismisses the dialog. onCreateDialog must bind
 * the views and install the adapter before onCardItemClick can look up a record.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.ui.adapters.ChangeCreditCardDialogAdapter;
import br.com.bravono.utils.RecyclerItemClickListener;
import br.com.bravono.utils.core.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChangeCardDialogFragment extends AppCompatDialogFragment  {

    @BindView(R.id.change_card_list) RecyclerView mRecyclerView;
    @BindView(R.id.change_visa_layout) RelativeLayout mVisaCheckoutAvailableLayout;

    /**
     * Host activity, set in onAttach; both click handlers call it without a null check, so they
     * rely on attachment having happened first.
     */
    OnChangeCardListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnChangeCardListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnChangeCardListener");
        }
    }

    @OnClick(R.id.change_card_add_new_card)
    void addCreditCardListener() {
        // Passes the area's Visa Checkout flag, or false when no area is loaded, rather than any
        // selected card.
        Area area = AreaManager.getInstance().getArea();
        listener.onVisaCheckoutChanged(area != null && area.isVisaCheckoutEnabled);
        DialogUtils.dismiss(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_change_card, null);
        // Binding must come before the visibility change and the adapter setup below, which both
        // use the bound fields.
        ButterKnife.bind(this, view);

        Area area = AreaManager.getInstance().getArea();
        if (area != null && area.isVisaCheckoutEnabled) {
            mVisaCheckoutAvailableLayout.setVisibility(View.VISIBLE);
        }

        ChangeCreditCardDialogAdapter adapter =
                new ChangeCreditCardDialogAdapter(getContext(), CreditCardRecord.listAll());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // This local variable shadows the field of the same name; the OnChangeCardListener field
        // is left as it is.
        RecyclerItemClickListener listener = new RecyclerItemClickListener(getContext(),
                ChangeCardItemClickRelay.create(this));
        mRecyclerView.addOnItemTouchListener(listener);

        String title = getString(R.string.change_credit_card);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(title)
                .create();
    }

    void onCardItemClick(View view, int position) {
        // The position indexes the list from CreditCardRecord.listAll() that was given to the
        // adapter in onCreateDialog.
        ChangeCreditCardDialogAdapter adapter = (ChangeCreditCardDialogAdapter) mRecyclerView.getAdapter();
        CreditCardRecord record = adapter.getRecord(position);
        listener.onCardSelected(record);
        DialogUtils.dismiss(this);
    }

    public interface OnChangeCardListener {
        void onCardSelected(CreditCardRecord card);
        void onVisaCheckoutChanged(boolean changed);
    }
}
