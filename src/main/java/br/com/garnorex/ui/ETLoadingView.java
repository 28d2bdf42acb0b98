/*
 * Custom view that draws a background bitmap with a pie slice of a second bitmap over it. The
 * slice angle grows with elapsed time, and the view redraws every frame until a set duration
 * passes, then notifies an optional callback once. Duration, reverse mode and both images come
 * from XML attributes. The view sizes itself to the background bitmap, onSizeChanged scales the
 * fill bitmap into a shader, and startAnimation resets the clock so the next onDraw begins the
 * sweep.
 */
package br.com.garnorex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import br.com.garnorex.R;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class ETLoadingView extends View {
    private Paint mPaint;
    private Paint mPaintNoShader;
    private Bitmap mBitmapBG;
    private Bitmap mBitmapFill;
    private RectF mOval;

    private int mMeasureViewHorizontal;
    private int mMeasureViewVertical;

    private boolean mIsReverse;
    private boolean mIsStarted = false;

    private ETLoadingCallback mFinishTime;
    private long mTimeAux = 0;
    private long mTimeStart = 0;
    private long mTimeTotalInMilles = 0;

    public interface ETLoadingCallback {
        public void onTimeFinish();
    }

    public ETLoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public ETLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ETLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ETLoadingView, 0, 0);

        // Defaults to 30000 ms when the attribute is not set.
        mTimeTotalInMilles = typedArray.getInt(R.styleable.ETLoadingView_timeTotalInMilles, 30000);
        // Until startAnimation zeroes it, mTimeStart holds the duration rather than a clock time.
        // onDraw's elapsed value is then the wall clock minus, for example, 30000, far above the
        // duration, so only the background is drawn.
        mTimeStart = mTimeTotalInMilles;
        mTimeAux = System.currentTimeMillis();
        mIsReverse = typedArray.getBoolean(R.styleable.ETLoadingView_isReverse, false);

        // Make Calibration With Android for Timer
        mTimeTotalInMilles -= 1000;

        // Both images fall back to the platform star drawable when their attribute is not set.
        mBitmapBG = BitmapFactoryInstrumentation.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ETLoadingView_backgroundImage, android.R.drawable.star_on));
        mBitmapFill = BitmapFactoryInstrumentation.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ETLoadingView_cutImage, android.R.drawable.star_on));
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNoShader = new Paint(Paint.ANTI_ALIAS_FLAG);

        mOval = new RectF();

        // The background bitmap's pixel size is the desired size used during measuring.
        mMeasureViewHorizontal = mBitmapBG.getWidth();
        mMeasureViewVertical = mBitmapBG.getHeight();
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return mMeasureViewHorizontal;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return mMeasureViewVertical;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int finalWidth;
        final int finalHeight;

        //Measure Width
        finalWidth = ViewCompat.resolveSizeAndState(mMeasureViewHorizontal, widthMeasureSpec, 0);

        //Measure Height
        finalHeight = ViewCompat.resolveSizeAndState(mMeasureViewVertical, heightMeasureSpec, 0);

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setOnTimeFinishListener(ETLoadingCallback callback) {
        mFinishTime = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, mBitmapFill.getWidth(), mBitmapFill.getHeight());
        RectF dst = new RectF(0, 0, w, h);

        // START keeps the fill bitmap's aspect ratio and aligns it top-left, fitting it inside the
        // view.
        m.setRectToRect(src, dst, Matrix.ScaleToFit.START);

        Shader shader = new BitmapShader(mBitmapFill, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);

        mPaint.setShader(shader);
        // mOval becomes the scaled bitmap's bounds, so the arc covers exactly the drawn fill
        // image.
        m.mapRect(mOval, src);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // A zero start, set by startAnimation, is replaced by the current time at the first draw,
        // marking the start of the sweep.
        mTimeStart = mTimeStart == 0 ? System.currentTimeMillis() : mTimeStart;
        mTimeAux = System.currentTimeMillis();
        long check = mTimeAux - mTimeStart;

        canvas.drawBitmap(mBitmapBG, 0, 0, mPaintNoShader);

        // Each Degree draw area of cutImage
        if (mTimeTotalInMilles > 0 && (check) < mTimeTotalInMilles) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise. Example with a 29000
            // ms duration: after 7250 ms the slice is 90 degrees, or 270 in reverse mode.
            canvas.drawArc(mOval, -90, getAngle(check), true, mPaint);

            // Requests another frame at once, so the slice advances continuously while time
            // remains.
            invalidate();

        } else {
            // mIsStarted is cleared before the callback so it fires once per startAnimation; with
            // a zero or negative duration it fires on the first draw after starting.
            if (null != mFinishTime && mIsStarted) {
                mIsStarted = false;
                mFinishTime.onTimeFinish();
            }
        }
    }

    private float getAngle(long timeDegree) {
        // The product and division run on longs, so the angle is truncated to whole degrees before
        // it becomes a float.
        float angle = ((360 * timeDegree) / mTimeTotalInMilles);
        if (mIsReverse) {
            return (360 - angle);
        }
        return angle;
    }

    public void setTimeTotalInMillis(long timeInMillis){
        // Used as given, without the 1000 ms reduction applied to the XML value; it takes effect
        // on the next draw.
        mTimeTotalInMilles = timeInMillis;
    }

    public void startAnimation() {
        mTimeAux = 0;
        mTimeStart = 0;
        mIsStarted = true;
        invalidate();
    }

}
