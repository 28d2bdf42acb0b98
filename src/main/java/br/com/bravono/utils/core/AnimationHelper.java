/*
 * Builds and runs view animations: a tag-driven height toggle with an optional rotating indicator,
 * a set of XML-based slide and fade animations that keep their end state, and programmatic expand,
 * collapse and height transitions. The XML factories all follow the same steps and share
 * setOnEndAction to attach a completion callback. toggleExpand starts its animators itself, while
 * expand, collapse and animateHeight only return an Animation that the caller must start on the
 * view. Every height change is made by rewriting the view's layout params on each frame.
 */
package br.com.bravono.utils.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import br.com.bravono.R;

public class AnimationHelper {

    /**
     * Duration in milliseconds, used by animateHeight, which takes no duration parameter.
     */
    public static final int DEFAULT_DURATION = 300;

    public static void toggleExpand(final int targetHeight, final View view, final int duration) {
        toggleExpand(targetHeight, view, duration, false, null, null);
    }

    public static void toggleExpand(final int targetHeight, final View view, final int duration, boolean rotateIndicator, View indicator) {
        toggleExpand(targetHeight, view, duration, rotateIndicator, indicator, null);
    }

    /**
     * The direction comes from the view's tag, read as "true" or "false"; a missing tag parses as
     * false, so the first call expands. The animator's own value is ignored and each frame uses
     * the animated fraction instead. With targetHeight 200 at fraction 0.25, the height is 50 when
     * expanding and 150 when collapsing. The tag is flipped right after the animators start, not
     * when they end, so the next call runs the opposite way.
     */
    public static void toggleExpand(final int targetHeight, final View view, final int duration, boolean rotateIndicator, View indicator, Animator.AnimatorListener listener) {
        final boolean expanded = Boolean.valueOf((String) view.getTag());
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final ObjectAnimator oa;

        ValueAnimator va = ValueAnimator.ofInt(targetHeight);
        va.setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());
        if(listener != null) {
            va.addListener(listener);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = expanded
                        ? targetHeight - Math.round((float) targetHeight * animation.getAnimatedFraction())
                        : Math.round((float) targetHeight * animation.getAnimatedFraction());

                // Without layout params no height is applied, but the indicator still rotates and
                // the tag still flips.
                if (layoutParams != null) {
                    layoutParams.height = currentValue;
                    view.setLayoutParams(layoutParams);
                }
            }
        });

        if (rotateIndicator) {
            // Expanding turns the indicator from 0 to 180 degrees and collapsing turns it back
            // from 180 to 0, using ObjectAnimator's default duration rather than the one passed
            // in.
            oa = ObjectAnimator.ofFloat(indicator, "rotation", expanded ? 180 : 0, expanded ? 0 : 180);
        } else {
            oa = null;
        }

        va.start();
        if (oa != null) {
            oa.start();
        }
        view.setTag(String.valueOf(!expanded));
    }

    /**
     * isStarted also covers a start delay, during which isRunning is still false.
     */
    public static boolean isAnimating(Animator animator) {
        return animator.isStarted() || animator.isRunning();
    }

    /**
     * Each factory below loads its anim resource, keeps the final transform with setFillAfter so a
     * view animated out stays hidden, and attaches the optional end action.
     */
    public static Animation slideUpShow(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_show);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slowlySlideUpShow(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slowly_slide_up_show);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideUpFadeHide(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_hide);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideLeftShow(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_show);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideInTop(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_top);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideInBottom(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideOutTop(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_top);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation slideOutBottom(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation fadeIn(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    public static Animation fadeOut(Context context, Runnable onEndAction) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
        animation.setFillAfter(true);
        setOnEndAction(animation, onEndAction);
        return animation;
    }

    /**
     * setAnimationListener replaces any listener already set on the animation; a null action
     * leaves the existing listener untouched.
     */
    public static void setOnEndAction(Animation animation, Runnable action) {
        if (action != null) {
            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    action.run();
                }
            });
        }
    }

    /**
     * The parent must already be laid out, because its width becomes the exact width spec and a
     * zero width would measure the wrong natural height. The height is forced to 0 before the view
     * becomes visible so the first frame does not flash at full size.
     */
    public static Animation expand(final View view, final int duration) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        params.height = 0;
        view.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT so later content changes
                // still resize the view; before that, a 300 px target at time 0.5 gives 150 px.
                int h = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                params.height = h;
                view.setLayoutParams(params);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        return a;
    }

    /**
     * Starts from the last measured height, so the view must have been measured. Each frame
     * shrinks it linearly, with 300 px at time 0.25 giving 225 px. The final frame only sets GONE
     * and leaves params.height at the last partial value, which expand later overwrites with 0.
     */
    public static Animation collapse(final View view, final int duration) {
        final int initialHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    int h = initialHeight - (int) (initialHeight * interpolatedTime);
                    params.height = h;
                    view.setLayoutParams(params);
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        return a;
    }

    /**
     * The duration is always DEFAULT_DURATION. The step is computed once, so going from 100 to 40
     * gives -60 and 70 px halfway. The height is written into the current layout params and
     * applied with requestLayout, and a non-null listener is attached.
     */
    public static Animation animateHeight(final View view, final int fromHeight, final int toHeight, Animation.AnimationListener listener) {
        final float step = toHeight - fromHeight;
        Animation expand = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Move linearly from fromHeight to toHeight as interpolatedTime goes from 0 to 1
                float newHeight = fromHeight + step * interpolatedTime;
                view.getLayoutParams().height = (int)newHeight;
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        expand.setDuration(DEFAULT_DURATION);

        if (listener != null) {
            expand.setAnimationListener(listener);
        }
        return expand;
    }

}
