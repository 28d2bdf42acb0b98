/*
 * Shows a frameless alert fragment with a title, a message and a single confirm button that
 * dismisses it, placed at the bottom of the window. newInstance puts the three texts into the
 * argument bundle, onCreate reads them back into fields, and onCreateView binds the views and
 * writes the texts into them. For that reason the texts have to be supplied through newInstance
 * before the fragment is shown.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CarServiceAlertDialog extends AppCompatDialogFragment {
  public static final String TITLE_KEY = "title";
  public static final String MESSAGE_KEY = "message";
  public static final String POSITIVE_TEXT_KEY = "positive_text";

  private CharSequence title;
  private CharSequence message;
  private CharSequence positiveText;

  @Bind(R.id.title)             TextView mTitleView;
  @Bind(R.id.message)           TextView mMessageView;
  @Bind(R.id.button_confirm)    Button mConfirmButton;

  /**
   * Putting the texts in the arguments rather than in constructor fields keeps them available when
   * the system recreates the fragment.
   */
  public static CarServiceAlertDialog newInstance(String title, String message, String positiveText) {
    CarServiceAlertDialog fragment = new CarServiceAlertDialog();
    Bundle args = new Bundle();
    args.putCharSequence(TITLE_KEY, title);
    args.putCharSequence(MESSAGE_KEY, message);
    args.putCharSequence(POSITIVE_TEXT_KEY, positiveText);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    title = args.getCharSequence(TITLE_KEY);
    message = args.getCharSequence(MESSAGE_KEY);
    positiveText = args.getCharSequence(POSITIVE_TEXT_KEY);

    // STYLE_NO_FRAME drops the default dialog frame, so the layout and the given theme define the
    // look.
    setStyle(STYLE_NO_FRAME, R.style.CarServiceAlertDialog);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_car_service_alert, container, true);
    ButterKnife.bind(this, rootView);

    mTitleView.setText(title);
    mMessageView.setText(message);
    mConfirmButton.setText(positiveText);
    mConfirmButton.setOnClickListener(this::onConfirmClicked);

    return rootView;
  }

  void onConfirmClicked(View v) {
    dismiss();
  }

  /**
   * Receives the fragment's dialog before it is shown and edits its window attributes in place.
   */
  @Override public void setupDialog(Dialog dialog, int style) {
    // Show the dialog at the bottom of the screen
    dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
  }
}
