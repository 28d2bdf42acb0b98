/*
 * Shows a frameless alert with a title, a message and one confirm button, all taken from its
 * arguments. It uses a custom layout rather than an AlertDialog. onCreate reads the text and sets
 * the style. onCreateView inflates the layout, binds the views through ButterKnife and fills them
 * in. Tapping confirm only dismisses the dialog, and no host callback is involved.
 */
package br.com.bravono.ride.request.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CarServiceAlertDialog extends AppCompatDialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_POSITIVE_TEXT = "positive_text";

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.message)
    TextView mMessageView;
    @BindView(R.id.button)
    Button mConfirmButton;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;

    /**
     * The strings are stored as CharSequence, which is why onCreate reads them back with
     * getCharSequence.
     */
    public static CarServiceAlertDialog newInstance(String title, String message, String positiveText) {
        CarServiceAlertDialog fragment = new CarServiceAlertDialog();
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE, message);
        args.putCharSequence(ARG_POSITIVE_TEXT, positiveText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getCharSequence(ARG_TITLE);
        message = args.getCharSequence(ARG_MESSAGE);
        positiveText = args.getCharSequence(ARG_POSITIVE_TEXT);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CarServiceAlertDialog); //must come before onCreateView() is called.
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_service_alert, container, true);
        // Fills mTitleView, mMessageView and mConfirmButton from rootView. It must run before the
        // setText calls below, or those fields would still be null.
        ButterKnife.bind(this, rootView);
        mTitleView.setText(title);
        mMessageView.setText(message);
        mConfirmButton.setText(positiveText);
        // The click goes through CarServiceAlertClickListener to onConfirmClicked.
        mConfirmButton.setOnClickListener(CarServiceAlertClickListener.create(this));
        return rootView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Changes the gravity on the window's attribute object so that the dialog sits at the
        // bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
    }

    void onConfirmClicked(View view) {
        // Only closes the dialog. No result is reported to the host.
        dismiss();
    }
}
