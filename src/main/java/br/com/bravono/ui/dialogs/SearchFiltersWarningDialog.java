/*
 * Asks the user to confirm the active search filters, which are listed in the message, with OK to
 * confirm and a second button to edit them. The listener is always the parent fragment, so the
 * dialog must be shown from a fragment's child fragment manager. Besides the two buttons it
 * reports cancels and every dismissal, so a host may receive a button callback followed by
 * onDismissed.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.utils.core.StringUtils;

public class SearchFiltersWarningDialog extends AppCompatDialogFragment {

    public static final String FILTERS_KEY = "filters";

    private SearchFiltersWarningListener listener;
    /**
     * A preformatted filter description taken from the arguments and shown under the intro text.
     */
    private String filters;

    public interface SearchFiltersWarningListener {

        void onFiltersConfirmed();
        void onFiltersEdit();
        void onDismissed();
        void onCancelled();
    }

    public static SearchFiltersWarningDialog newInstance(String filters) {

        SearchFiltersWarningDialog dialog = new SearchFiltersWarningDialog();
        Bundle args = new Bundle();
        args.putString(FILTERS_KEY, filters);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Fragment parentFragment = getParentFragment();

        // Only the parent fragment is considered, never the activity. A parent that lacks the
        // interface makes attaching fail with an IllegalArgumentException.
        try {
            listener = (SearchFiltersWarningListener) parentFragment;
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " +
                                               SearchFiltersWarningListener.class.getSimpleName() + " interface.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filters = getArguments().getString(FILTERS_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Example: filters "A, B" gives the intro string, a newline, then "A, B". When
        // StringUtils.isEmpty reports the filters as empty, message stays null and the dialog
        // shows only its title and buttons.
        String message = !StringUtils.isEmpty(filters) ? getString(R.string.search_taxi_ride_filters_dialog_msg) + "\n" + filters : null;

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(R.string.search_taxi_ride_filters_dialog_title)
                                            .setMessage(message)
                                            .setCancelable(false)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    listener.onFiltersConfirmed();
                                                }
                                            })
                                            .setNegativeButton(R.string.search_taxi_ride_filters_edit_filter, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    listener.onFiltersEdit();
                                                }
                                            })
                                            .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        listener.onCancelled();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first, so the fragment's own dismissal handling happens before the
        // listener is told.
        super.onDismiss(dialog);

        listener.onDismissed();
    }
}
