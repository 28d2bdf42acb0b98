/*
 * A SeekBar that starts a drag only when the first touch lands inside the thumb's current bounds,
 * so a press on the track cannot make the progress jump. Later events of an accepted gesture go
 * through the normal SeekBar handling.
 */
package br.com.bravono.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SlideBar extends SeekBar {

    private Drawable thumb;

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // The thumb is kept so that onTouchEvent can hit-test the touch point against its bounds.
        this.thumb = thumb;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only start dragging when the touch begins on the thumb.
            if (event.getX() >= thumb.getBounds().left &&
                    event.getX() <= thumb.getBounds().right &&
                    event.getY() <= thumb.getBounds().bottom &&
                    event.getY() >= thumb.getBounds().top) {
                super.onTouchEvent(event);

            } else {
                // Returning false on ACTION_DOWN declines the gesture, so the MOVE and UP events
                // that follow are not delivered to this view.
                return false;
            }
        } else {
            super.onTouchEvent(event);
        }

        return true;
    }

}
