/*
 * Shows the active search filters and asks the user to accept or edit them. Both the OK and edit
 * buttons and a cancel are reported to a SearchFiltersListener. The listener comes from the parent
 * fragment or, failing that, the host context. The filter text is read from the arguments in
 * onCreate. Two small listener classes route the buttons to onOkClicked and onEditClicked.
 */
package br.com.bravono.ride.request.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.utils.core.StringUtils;

public class SearchFiltersDialog extends AppCompatDialogFragment {

    public static final String ARG_FILTERS = "filters";

    private String filters;
    private SearchFiltersListener listener;

    public static SearchFiltersDialog newInstance(String filters) {
        Bundle args = new Bundle();
        args.putString(ARG_FILTERS, filters);
        SearchFiltersDialog dialog = new SearchFiltersDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // The parent fragment is checked first, so a dialog shown from a child fragment manager
        // reports to that fragment.
        if(parentFragment != null) {
            try {
                listener = (SearchFiltersListener)parentFragment;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " + SearchFiltersListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (SearchFiltersListener)context;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + context.getClass().getSimpleName() + " must implement the " + SearchFiltersListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when newInstance was given null. onCreateDialog handles that case.
        filters = getArguments().getString(ARG_FILTERS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = null;
        // With empty filters the message stays null and only the title is shown. Otherwise it
        // becomes the fixed text, a newline, then the filters, for example "<fixed text>\nAC".
        if(!StringUtils.isEmpty(filters)){
            message = getString(R.string.search_taxi_ride_filters_dialog_msg) + "\n" + filters;
        }
        AlertDialog d = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.search_taxi_ride_filters_dialog_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, SearchFiltersOkListener.create(this))
                .setNegativeButton(R.string.search_taxi_ride_filters_edit_filter, SearchFiltersEditListener.create(this))
                .create();
        // Stops a touch outside the dialog from cancelling it, which would otherwise lead to
        // onCancel.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    void onOkClicked(DialogInterface dialog, int which) {
        listener.onFiltersOk();
    }

    void onEditClicked(DialogInterface dialog, int which) {
        listener.onFiltersEdit();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This is the only route to onFiltersCancel, because neither button reports a cancel.
        listener.onFiltersCancel();
    }

    public interface SearchFiltersListener {
        void onFiltersOk();

        void onFiltersEdit();

        void onFiltersCancel();
    }
}
