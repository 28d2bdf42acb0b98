package br.com.bravono.ui.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a map view and tells its listener when the user drags the map by hand; the touch still goes
 * on to the map.
 */
public class TouchableWrapper extends FrameLayout {

    private MapMoveListener listener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setMapMoveListener(MapMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            listener.onUserMapMoved();
        }
        return super.dispatchTouchEvent(event);
    }

    public interface MapMoveListener {
        void onUserMapMoved();
    }
}
