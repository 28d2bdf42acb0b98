/*
 * Presents seat counts in a bottom sheet list; on a pick it closes itself and hands the count to
 * the activity. The adapter reports picks through SeatsAmountSelectListener into onSeatsChosen.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.bravono.R;
import br.com.bravono.ui.adapters.SeatsAmountAdapter;

public class SeatsAmountDialog extends BottomSheetDialogFragment {

    /**
     * This value goes to the adapter's constructor, while the list itself is laid out by a
     * LinearLayoutManager.
     */
    private final static int SEATS_SPAN_COUNT = 4;

    private SeatsAmountListener listener;

    public interface SeatsAmountListener {

        void onSeatsAmountChosen(int amountChosen);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {
            listener = (SeatsAmountListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement SeatsAmountDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The superclass creates a BottomSheetDialog, so the cast holds. The inflated view is then
        // set as the sheet's content here, not through onCreateView.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_select_seats_amount, null);

        SeatsAmountAdapter adapter = new SeatsAmountAdapter(getContext(), SEATS_SPAN_COUNT);
        adapter.setListener(SeatsAmountSelectListener.create(this));

        RecyclerView list = (RecyclerView) view.findViewById(R.id.seats_amount_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        dialog.setContentView(view);

        return dialog;
    }

    void onSeatsChosen(int seats) {

        // The sheet is dismissed before the count is reported, so the listener receives the value
        // after closing has been requested. seats is whatever number the adapter passed.
        this.dismiss();
        this.listener.onSeatsAmountChosen(seats);
    }
}
