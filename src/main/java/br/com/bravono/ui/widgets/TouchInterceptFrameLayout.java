/*
 * Wraps child views and reports touch-down and touch-up events to an optional MapStateCallback
 * without consuming them.
 */
package br.com.bravono.ui.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {

  private MapStateCallback touchListener;

  public TouchInterceptFrameLayout(Context context) {
    super(context);
  }

  public void setListener(MapStateCallback touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (touchListener != null && event.getAction() == MotionEvent.ACTION_UP) {
      touchListener.onPressed();
    } else if (touchListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
      touchListener.onReleased();
    }

    // Callbacks run before the children see the event, and the event is always passed on, so the
    // wrapped map still handles every touch.
    return super.dispatchTouchEvent(event);
  }

  public interface MapStateCallback {
    void onPressed();

    void onReleased();
  }
}
