/*
 * Lets the user pick one service level from a Filters object in a single-choice list, and reports
 * the pick to the activity only when OK is pressed. Row taps go through FilterChoiceSelectListener
 * into onChoiceChanged, which only records the index. OK goes through FilterChoiceConfirmListener
 * into onFilterConfirmed, which looks that index up in the same values array the rows were built
 * from. Cancel closes the dialog with no callback.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.Filters;

import java.util.ArrayList;
import java.util.List;

public class FilterChoiceDialog extends AppCompatDialogFragment {

    private static final String FILTERS_KEY = "filters";

    private FilterChoiceListener listener;
    private Filters filters;
    /**
     * This index into filters.service.values is shared between the row-tap handler, which writes
     * it, and the OK handler, which reads it.
     */
    private int selectedIndex;

    public interface FilterChoiceListener {

        void onFilterSelected(FilterValue selectedFilter);
    }

    public static FilterChoiceDialog newInstance(Filters filters) {

        FilterChoiceDialog fragment = new FilterChoiceDialog();
        Bundle args = new Bundle();
        args.putParcelable(FILTERS_KEY, filters);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {
            listener = (FilterChoiceListener) activity;
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException("The " + activity.getClass().getSimpleName() + " must implement the " +
                                               FilterChoiceListener.class.getSimpleName() + " interface.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        filters = getArguments().getParcelable(FILTERS_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        List<String> values = new ArrayList<>();
        // Starting at 0 means that if no value matches the current selection, the first row is
        // preselected and, without a tap, also confirmed.
        selectedIndex = 0;

        FilterValue serviceLevelFilter = filters.service.getSelectedValue();
        FilterValue[] availableValues = filters.service.values;

        for (int i = 0; i < availableValues.length; i++) {

            FilterValue value = availableValues[i];
            values.add(value.txt);

            // Values are compared by reference, so the selected value must be the very object held
            // in the array; an equal but distinct copy is not matched.
            if (value == serviceLevelFilter) {
                selectedIndex = i;
            }
        }

        String[] items = values.toArray(new String[values.size()]);

        return new AlertDialog.Builder(getActivity())
                              .setSingleChoiceItems(items, selectedIndex, FilterChoiceSelectListener.create(this))
                              .setPositiveButton(R.string.ok, FilterChoiceConfirmListener.create(this, availableValues))
                              .setNegativeButton(R.string.cancel, null)
                              .create();
    }

    void onChoiceChanged(DialogInterface dialog, int which) {

        selectedIndex = which;
    }

    void onFilterConfirmed(FilterValue[] values, DialogInterface dialog, int which) {

        // The which argument is the OK button id, not a row, so it is ignored. Example: with three
        // values and the second preselected, selectedIndex is 1; tapping the third row sets it to
        // 2, and OK then reports values[2].
        listener.onFilterSelected(values[selectedIndex]);
    }
}
