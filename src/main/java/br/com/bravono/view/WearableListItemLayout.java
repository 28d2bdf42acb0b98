package br.com.bravono.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.R;

/**
 * Custom list item layout with a bullet and a name. This class listens to
 * scroll events and adjusts the name's alpha and the bullet's color and
 * radius using an animator.
 */
public class WearableListItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener {

	// Constants
	public static final int ANIMATOR_DURATION = 200;

	private final float mFadedTextAlpha;
	private final int mFadedBulletColor;
	private final int mChosenBulletColor;
	private ObjectAnimator mShrinkAnimator;
	private ObjectAnimator mExpandAnimator;
	private CircledImageView mBullet;
	private TextView mName;
	private float mExpandRadius;
	private float mShrinkRadius;

	public WearableListItemLayout(Context context) {
		this(context, null);
	}

	public WearableListItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WearableListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Set the faded colors for the bullet and name
		mFadedTextAlpha = getResources().getInteger(R.integer.wearable_list_item_faded_alpha) / 100f;
		mFadedBulletColor = getResources().getColor(android.R.color.darker_gray);
		mChosenBulletColor = getResources().getColor(R.color.yellow);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mBullet = (CircledImageView) findViewById(R.id.wearable_list_item_bullet);
		mName = (TextView) findViewById(R.id.wearable_list_item_text);
		mExpandRadius = mBullet.getCircleRadius();
		// The shrunk radius is 80% of the inflated one, so a radius of 20 shrinks to 16.
		mShrinkRadius = mBullet.getCircleRadius() * 0.8f;

		// Built here rather than in the constructor because the bullet and its radius are only
		// available after inflation.
		mExpandAnimator = ObjectAnimator.ofFloat(mBullet, "circleRadius", mShrinkRadius, mExpandRadius);
		mExpandAnimator.setDuration(ANIMATOR_DURATION);

		mShrinkAnimator = ObjectAnimator.ofFloat(mBullet, "circleRadius", mExpandRadius, mShrinkRadius);
		mShrinkAnimator.setDuration(ANIMATOR_DURATION);
	}

	/**
	 * Updates the visual state of the item to show that it is centered.
	 */
	@Override
	public void onCenterPosition(boolean animate) {
		mName.setAlpha(1f);
		mBullet.setCircleColor(mChosenBulletColor);

		if (animate) {
			// Cancel shrink animation and launch expand animation
			mShrinkAnimator.cancel();
			if (!mExpandAnimator.isRunning()) {
				// Starting from the current radius lets a reversal in mid-shrink continue without
				// a jump. The running check keeps repeated calls from restarting the expansion.
				mExpandAnimator.setFloatValues(mBullet.getCircleRadius(), mExpandRadius);
				mExpandAnimator.start();
			}
		} else {
			// If no animation, ensure correct state
			mExpandAnimator.cancel();
			mBullet.setCircleRadius(mExpandRadius);
		}
	}

	/**
	 * Updates the visual state of the item to show that it is not centered.
	 */
	@Override
	public void onNonCenterPosition(boolean animate) {
		mBullet.setCircleColor(mFadedBulletColor);
		mName.setAlpha(mFadedTextAlpha);

		if (animate) {
			// Cancel expand animation and launch shrink animation
			mExpandAnimator.cancel();
			if (!mShrinkAnimator.isRunning()) {
				// Starts from the current radius, for the same reason as in onCenterPosition.
				mShrinkAnimator.setFloatValues(mBullet.getCircleRadius(), mShrinkRadius);
				mShrinkAnimator.start();
			}
		} else {
			// If no animation, ensure correct state
			mShrinkAnimator.cancel();
			mBullet.setCircleRadius(mShrinkRadius);
		}
	}
}
