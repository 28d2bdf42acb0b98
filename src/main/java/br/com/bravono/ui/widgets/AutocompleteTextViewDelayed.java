package br.com.bravono.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An autocomplete text field that delays the filtering logic, so that it runs only once the
 * input has paused, instead of on every char input.
 */
public class AutocompleteTextViewDelayed extends AppCompatAutoCompleteTextView {
  /**
   * Filtering runs only after this many ms pass without a further call to performFiltering.
   */
  private static final int FILTER_DELAY_MS = 500;
  /**
   * The message id for pending filter requests, so removeMessages clears only those.
   */
  private static final int FILTER_WHAT = 100;

  /**
   * The no-argument Handler uses the looper of the thread that builds the view, so the delayed
   * filter runs on the UI thread.
   */
  private final Handler filterHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // arg1 carries the key code and obj a String copy of the text taken when the request was
      // queued.
      AutocompleteTextViewDelayed.super.performFiltering((String) msg.obj, msg.arg1);
    }
  };

  public AutocompleteTextViewDelayed(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // skip the default back handling while the drop down is showing
    if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
      // Returning false lets the key go on past this view instead of letting super handle it.
      return false;
    }
    return super.onKeyPreIme(keyCode, event);
  }

  @Override
  protected void performFiltering(CharSequence text, int keyCode) {
    // remove previous queries
    filterHandler.removeMessages(FILTER_WHAT);
    // setup msg to execute
    Message msg = filterHandler.obtainMessage(FILTER_WHAT, keyCode, 0, text.toString());
    // perform query later
    filterHandler.sendMessageDelayed(msg, FILTER_DELAY_MS);
  }

  /**
   * Filters the current text at once with key code 0, skipping the delay.
   */
  public void filterNow() {
    super.performFiltering(getText(), 0);
  }

}
