/*
 * Connects MessageActivity to its layout. Each view is looked up by id under the source view,
 * which defaults to the window's decor view, then cast to its field type and assigned into the
 * activity. Click listeners and a text watcher are attached that call the activity's handler
 * methods. The views that carry listeners are also kept here so unbind can detach them later.
 * unbind clears the activity's view fields and every listener, and it may run only once.
 */
package br.com.bravono.messaging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View rootView;

  private View messageView;

  private TextWatcher messageWatcher;

  private View sendButton;

  private View phoneButton;

  private View closeButton;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRootView' and method 'hideKeyboard'");
    target.mRootView = Utils.castView(view, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    rootView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so rapid taps
    // do not stack up calls to hideKeyboard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
    target.mDriverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_driver_photo, "field 'mDriverPhoto'", ImageView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mDriverName'", TextView.class);
    target.mMessagePlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_message_placeholder, "field 'mMessagePlaceholder'", LinearLayout.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'mMessageList'", RecyclerView.class);
    target.mSuggestionList = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'mSuggestionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_message, "field 'mMessage' and method 'onMessageTextChange'");
    target.mMessage = Utils.castView(view, R.id.et_message, "field 'mMessage'", EditText.class);
    messageView = view;
    // Only afterTextChanged forwards to the activity, which matches the AFTER_TEXT_CHANGED
    // callback chosen on onMessageTextChange; the other two methods do nothing.
    messageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onMessageTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(messageWatcher);
    view = Utils.findRequiredView(source, R.id.ib_send_message_button, "field 'mSendMessageButton' and method 'sendMessage'");
    target.mSendMessageButton = Utils.castView(view, R.id.ib_send_message_button, "field 'mSendMessageButton'", ImageButton.class);
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // The phone and close buttons have no activity field. They are held here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_phone_button, "method 'callDriver'");
    phoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_button, "method 'close'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second call finds target already null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these view fields gets null.
    target.mRootView = null;
    target.mDriverPhoto = null;
    target.mDriverName = null;
    target.mMessagePlaceholder = null;
    target.mMessageList = null;
    target.mSuggestionList = null;
    target.mMessage = null;
    target.mSendMessageButton = null;

    rootView.setOnClickListener(null);
    rootView = null;
    ((TextView) messageView).removeTextChangedListener(messageWatcher);
    messageWatcher = null;
    messageView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
    phoneButton.setOnClickListener(null);
    phoneButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
