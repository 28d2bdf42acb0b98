/*
 * Wraps an inflated floating action button that plays a short animation on a tap and, when held, a
 * longer animation followed by a callback. A touch-down on an enabled view starts the long
 * animation and schedules notifyLongClick on a view-private handler 1500 ms later. Lifting or
 * cancelling the touch stops the animation and drops the pending callback, so only an
 * uninterrupted 1500 ms hold reaches the HoldCallback.
 */
package br.com.bravono.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import br.com.bravono.R;

public class HoldToCancelView extends RelativeLayout {

  private FloatingActionButton cancelButton;
  private HoldCallback longClickListener;

  public HoldToCancelView(Context context) {
    this(context, null);
  }

  public HoldToCancelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HoldToCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupButton();
  }

  public HoldToCancelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupButton();
  }

  private void setupButton() {
    inflate(getContext(), R.layout.view_hold_to_cancel, this);

    final Animation clickAnimation = AnimationUtils.loadAnimation(getContext(),
        R.anim.cancel_click_animation);
    final Animation longClickAnimation = AnimationUtils.loadAnimation(getContext(),
        R.anim.cancel_long_click_animation);

    // Created per view and used only for the hold timer, so clearing all of its callbacks on
    // release affects nothing else.
    final Handler handler = new Handler();
    final Runnable runnable = this::notifyLongClick;

    cancelButton = (FloatingActionButton) findViewById(R.id.cancel_button);
    cancelButton.setOnClickListener(v -> startCancelAnimation(clickAnimation, v));
    cancelButton.setOnTouchListener((v, event) -> onCancelTouch(longClickAnimation, handler,
        runnable, v, event));
  }

  void startCancelAnimation(Animation clickAnimation, View v) {
    if (isEnabled()) {
      cancelButton.startAnimation(clickAnimation);
    }
  }

  boolean onCancelTouch(Animation longClick, Handler handler, Runnable runnable, View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (isEnabled()) {
        longClick.reset();
        cancelButton.startAnimation(longClick);
        // Runs notifyLongClick after 1500 ms unless an up or cancel event removes it first.
        handler.postDelayed(runnable, 1500);
      }
    } else if (event.getAction() == MotionEvent.ACTION_UP
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      longClick.cancel();
      handler.removeCallbacksAndMessages(null);
    }
    // Returning false leaves the event unconsumed, so the button still handles it and its click
    // listener can run on release.
    return false;
  }

  public void setLongClickListener(HoldCallback longClickListener) {
    this.longClickListener = longClickListener;
  }

  /**
   * Does nothing while no listener is set.
   */
  final void notifyLongClick() {
    if (longClickListener != null) {
      longClickListener.onLongClick();
    }
  }

  public interface HoldCallback {
    void onLongClick();
  }
}
