/*
 * Shows a two-button yes/no alert and reports the tapped button to the hosting activity through
 * ConfirmDialogListener. Callers build it with ConfirmDialogBuilder, which writes the four
 * argument keys and fills empty button labels with the yes and no strings. onAttach binds the
 * listener, onCreate reads the arguments back into fields, and onCreateDialog builds the
 * AlertDialog from those fields. Because the texts live in the argument Bundle, the framework can
 * recreate the fragment with the same texts.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;

import br.com.bravono.R;

public class ConfirmDialog extends AppCompatDialogFragment {

    /**
     * These Bundle keys are written by ConfirmDialogBuilder.build and read by onCreate. Renaming a
     * key on one side only leaves that text null.
     */
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String POSITIVE_TEXT_KEY = "positive_text";
    public static final String NEGATIVE_TEXT_KEY = "negative_text";

    private ConfirmDialogListener listener;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;

    public interface ConfirmDialogListener {
        void onPositiveClicked();
        void onNegativeClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Only the activity is cast, so a dialog shown from a fragment still reports to its
            // activity. An activity without the interface fails here, at attach time, with a
            // ClassCastException instead of failing later on a button tap.
            listener = (ConfirmDialogListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnConfirmDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The arguments must be present, which holds when the dialog comes from
        // ConfirmDialogBuilder.build.
        Bundle args = getArguments();
        title = args.getCharSequence(TITLE_KEY);
        message = args.getCharSequence(MESSAGE_KEY);
        positiveText = args.getCharSequence(POSITIVE_TEXT_KEY);
        negativeText = args.getCharSequence(NEGATIVE_TEXT_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The button handlers only notify the listener. The AlertDialog closes itself after a
        // button tap, so neither handler calls dismiss.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(title)
                                            .setMessage(message)
                                            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    listener.onPositiveClicked();
                                                }
                                            })
                                            .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    listener.onNegativeClicked();
                                                }
                                            })
                                            .create();

        // Touching outside no longer closes the dialog, but the back key can still cancel it, and
        // a cancel reaches neither listener method.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Collects the four texts and turns them into the arguments Bundle of a new ConfirmDialog.
     * Every setter returns this so calls can be chained.
     */
    public static class ConfirmDialogBuilder {

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;

        private Context context;

        public ConfirmDialogBuilder(@NonNull Context context) {

            // Only the application context is kept, so the builder holds no reference to an
            // activity. It is used solely to resolve string resources.
            this.context = context.getApplicationContext();
        }

        public ConfirmDialogBuilder setTitle(@StringRes int title) {

            // The resource is resolved right away with getText, which keeps any styling as a
            // CharSequence. An unknown id throws Resources.NotFoundException.
            this.title = this.context.getText(title);
            return this;
        }

        public ConfirmDialogBuilder setTitle(@NonNull CharSequence title) {

            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(@StringRes int message) {

            this.message = context.getText(message);
            return this;
        }

        public ConfirmDialogBuilder setMessage(@NonNull CharSequence message) {

            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(@StringRes int positiveText) {

            this.positiveText = context.getText(positiveText);
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(@NonNull CharSequence positiveText) {

            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(@StringRes int negativeText) {

            this.negativeText = context.getText(negativeText);
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(@NonNull CharSequence negativeText) {

            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialog build() {

            ConfirmDialog dialog = new ConfirmDialog();

            // TextUtils.isEmpty treats null and "" alike, so a label that was never set, or was
            // set to "", becomes the yes or no string. For example, setPositiveText("") still
            // gives a yes button. The title and message get no default.
            if (TextUtils.isEmpty(positiveText)) {

                positiveText = context.getString(R.string.yes);
            }

            if (TextUtils.isEmpty(negativeText)) {

                negativeText = context.getString(R.string.no);
            }

            Bundle args = new Bundle();
            args.putCharSequence(TITLE_KEY, title);
            args.putCharSequence(MESSAGE_KEY, message);
            args.putCharSequence(POSITIVE_TEXT_KEY, positiveText);
            args.putCharSequence(NEGATIVE_TEXT_KEY, negativeText);
            dialog.setArguments(args);

            return dialog;
        }
    }

    /** The builder under the name its callers use. */
    public static class LogoutDialogBuilder extends ConfirmDialogBuilder {

        public LogoutDialogBuilder(@NonNull Context context) {
            super(context);
        }
    }
}
