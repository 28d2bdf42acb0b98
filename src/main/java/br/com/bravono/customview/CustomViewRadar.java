package br.com.bravono.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The searching radar: a sweep that turns to the angle it is given. visivel tells the thread that
 * turns it whether it is still on screen.
 */
public class CustomViewRadar extends View {

	private static final float SWEEP_DEGREES = 60;

	public volatile boolean visivel = true;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mBounds = new RectF();
	private float mRotation;

	public CustomViewRadar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.argb(96, 21, 101, 192));
	}

	public void setPieRotation(float rotation) {
		mRotation = rotation;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		visivel = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mBounds.set(0, 0, getWidth(), getHeight());
		canvas.drawArc(mBounds, mRotation, SWEEP_DEGREES, true, mPaint);
	}
}
