/*
 * Shows an alert with an optional image and a message above a single OK button, and reports the
 * press to a ResultListener together with a request code. The factories store the image id and
 * either a message text or a message resource id in the arguments. onCreate resolves them, and
 * onCreateDialog inflates the layout and fills it. The OK click goes through a forwarder to
 * onPositiveClicked. The listener is the parent fragment when there is one, otherwise the
 * activity. The request code is set by showForResult and carried across recreation through the
 * saved state.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

/**
 * The image dialog
 */
@SuppressWarnings("JavaDoc")
public class ImageMessageDialog extends AppCompatDialogFragment {
    /**
     * Argument keys. When a message text is present it takes precedence over a message id.
     */
    public static final String KEY_IMAGE_ID = "image_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MESSAGE_ID = "message_id";
    /**
     * This key belongs to the saved-state bundle, not the arguments: onSaveInstanceState writes it
     * and onCreate restores it.
     */
    private static final String KEY_REQUEST_CODE = "request_code";

    private int imageId;
    private String message;
    private ResultListener listener;
    /**
     * Stays 0 unless showForResult sets it, so a plain show() makes the listener receive 0.
     */
    private int requestCode = 0;

    /**
     * Creates a dialog showing only the given message, without an image.
     */
    public static ImageMessageDialog newInstanceWithMessageId(final int messageId) {
        // An image id of 0 makes onCreateDialog skip loading a drawable, leaving the image view as
        // the layout defines it.
        return newInstanceWithImageAndMessageId(0, messageId);
    }

    /**
     * Creates a dialog with an image and a message resource.
     */
    public static ImageMessageDialog newInstanceWithImageAndMessageId(
            @DrawableRes final int imageId, final int messageId) {

        final ImageMessageDialog dialog = new ImageMessageDialog();

        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_IMAGE_ID, imageId);
        bundle.putInt(KEY_MESSAGE_ID, messageId);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Creates a dialog with an image and a message text.
     */
    public static ImageMessageDialog newInstanceWithImageAndMessage(
            @DrawableRes final int imageId, final String message) {

        final ImageMessageDialog dialog = new ImageMessageDialog();

        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_IMAGE_ID, imageId);
        bundle.putString(KEY_MESSAGE, message);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Fragment parent = getParentFragment();
        // A parent fragment takes priority over the activity as listener. Whichever is chosen must
        // implement ResultListener, or attach fails with IllegalArgumentException.
        if (parent != null) {
            try {
                listener = (ResultListener) parent;
            } catch (final ClassCastException e) {
                throw new IllegalArgumentException(String.format("The %s must implement the %s interface.",
                        parent.getClass().getSimpleName(),
                        ResultListener.class.getSimpleName()));
            }
        } else {
            try {
                listener = (ResultListener) activity;
            } catch (final ClassCastException e) {
                throw new IllegalArgumentException(String.format("The %s must implement the %s interface.",
                        activity.getClass().getSimpleName(),
                        ResultListener.class.getSimpleName()));
            }
        }

    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        final Bundle args = getArguments();
        imageId = args.getInt(KEY_IMAGE_ID);

        // Message text from newInstanceWithImageAndMessage wins. Otherwise a positive message id
        // is resolved, and with neither the message stays null.
        message = args.getString(KEY_MESSAGE);
        if (message == null) {
            final int messageId = args.getInt(KEY_MESSAGE_ID);
            if (messageId > 0) {
                message = getString(messageId);
            }
        }

        // Request Code aus den savedInstanceState holen
        if (savedState != null) {
            // On first creation there is no saved state, so the value set by showForResult is
            // kept. After recreation, the saved value replaces the fresh instance's 0.
            requestCode = savedState.getInt(KEY_REQUEST_CODE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedState) {
        final View view = View.inflate(getContext(), R.layout.dialog_simple_message_image, null);
        final ImageView thumb = (ImageView) view.findViewById(R.id.dialog_image);
        // Only positive ids are treated as drawables.
        if (imageId > 0) {
            thumb.setImageDrawable(ContextCompat.getDrawable(getContext(), imageId));
        }

        final TextView dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        // A null message leaves the text view empty.
        dialogMessage.setText(message);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, ImageDialogClickForwarder.create(this))
                .create();
    }

    @SuppressWarnings("unused")
    void onPositiveClicked(DialogInterface dialog, int which) {
        // The creation arguments are returned as result data, so the listener can read the image
        // and message keys the dialog was built with.
        listener.onResult(requestCode, getArguments());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Request Code sichern
        outState.putInt(KEY_REQUEST_CODE, requestCode);
    }

    public void showForResult(final FragmentManager fragmentManager,
                              final String tag, final int requestCode) {

        // Set before show, so the value is in place when the fragment is created and when its
        // state is later saved.
        this.requestCode = requestCode;
        show(fragmentManager, tag);
    }

    public interface ResultListener {
        void onResult(final int requestCode, final Bundle resultData);
    }
}
