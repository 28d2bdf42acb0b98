/*
 * Shows a non-cancelable alert with an optional title and message, a "don't warn me again" check
 * box and one OK button, and tells the host activity when OK is pressed. newInstance puts the
 * title and message into the fragment arguments, onCreate reads them back, and onCreateDialog
 * builds the alert from them. If the fragment is not created through newInstance, getArguments()
 * in onCreate has no bundle to read. On OK, the check box state is written to Customer before the
 * listener is told.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.CheckBox;

import br.com.bravono.R;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

/**
 * Dialog that shows a disclaimer about premium cars
 */
public class FilterDialog extends AppCompatDialogFragment {
  public static final String TITLE_KEY = "title";
  public static final String MESSAGE_KEY = "message";

  private String title, message;
  /**
   * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is attached.
   */
  private FilterDialogListener listener;

  public interface FilterDialogListener {
    void onNoticeAccepted();
  }

  public static FilterDialog newInstance(String title, String message) {
    FilterDialog dialog = new FilterDialog();

    Bundle arguments = new Bundle();
    arguments.putString(TITLE_KEY, title);
    arguments.putString(MESSAGE_KEY, message);
    dialog.setArguments(arguments);

    return dialog;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity itself is the listener. An activity that does not implement the
      // interface fails here when the fragment attaches, not later when OK is pressed.
      listener = (FilterDialogListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement OnPremiumCarNoticeDialogListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    title = arguments.getString(TITLE_KEY);
    message = arguments.getString(MESSAGE_KEY);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    CheckBox rememberMyDecision = new CheckBox(getActivity());
    rememberMyDecision.setText(R.string.dont_warn_me_again);
    rememberMyDecision.setTextColor(Color.BLACK);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    if (!StringUtils.isEmpty(title)) {
      builder.setTitle(title);
    }
    if (!StringUtils.isEmpty(message)) {
      builder.setMessage(message);
    }

    int padding = DialogUtils.dpToPx(getActivity(), 16);
    // 16 dp is converted to pixels for the left, top and right padding; the bottom padding is 0.
    builder.setView(rememberMyDecision, padding, padding, padding, 0);
    // The back button and outside touches do not close the dialog, so OK is the only way out.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.ok, (dialog, which) -> onPositiveClick(rememberMyDecision, dialog, which));
    return builder.create();
  }

  void onPositiveClick(CheckBox rememberMyDecision, DialogInterface dialog, int which) {
    // The value is inverted: a checked box stores false and an unchecked box stores true.
    Customer.setBlackCarShow(!rememberMyDecision.isChecked());
    listener.onNoticeAccepted();
  }
}
