/*
 * Stand-in for the wearable support library's CircledImageView (not served): an image on a
 * filled circle of a given radius and colour.
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.R;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleRadius;

    public CircledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledImageView);
        circleRadius = a.getDimension(R.styleable.CircledImageView_circle_radius, 0f);
        paint.setColor(a.getColor(R.styleable.CircledImageView_circle_color, 0));
        a.recycle();
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        paint.setColor(circleColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the filled circle is drawn under the image, and this stub has no border or progress
        // ring, which the library's view can draw.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, paint);
        super.onDraw(canvas);
    }
}
