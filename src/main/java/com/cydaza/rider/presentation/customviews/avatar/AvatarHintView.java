/*
 * Shows a hint bubble next to an avatar and animates it between collapsed and expanded
 * MotionLayout states. setUIConfig copies the background tint, icon, title text and text colour
 * from a HintConfig. showHint and collapseHint either run a timed transition or jump straight to
 * progress 1 or 0. All child drawing goes through dispatchDraw, which hands the normal ViewGroup
 * drawing to drawWithClip. drawWithClip cuts out the avatar circle, any text pushed left past x=0
 * and, when alertBubbleVisible is set, an alert bubble circle. setAlertBubbleStatus changes that
 * flag and invalidates the view so the next draw rebuilds the clip.
 */
package com.cydaza.rider.presentation.customviews.avatar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import br.com.bravono.R;

import app.rider.common.ViewIds;
import app.rider.common.domain.utils.Nullability;
import app.rider.common.ui.customviews.avatar.HintConfig;
import app.rider.common.ui.customviews.avatar.SimpleTransitionListener;
import app.rider.common.ui.views.ImageViewExtensions;
import app.rider.common.ui.views.ViewExtensions;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class AvatarHintView extends MotionLayout {
    /**
     * Duration in milliseconds, used by the $default helpers when their duration bit is set. The
     * field is static and non-final, so changing it affects every instance.
     */
    public static int defaultDuration = 300;
    public boolean alertBubbleVisible;
    public HashMap _$_findViewCache;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AvatarHintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.avatar_account_hint, this, true);
        // Clears the skip-draw flag that ViewGroups set by default, so this view goes through its
        // full draw pass.
        setWillNotDraw(false);
    }

    /**
     * These static bridges let the local lambda classes reach the private setUIConfig and the
     * superclass dispatchDraw.
     */
    public static final void access$superDispatchDraw(AvatarHintView view, Canvas canvas) {
        view.super$dispatchDraw(canvas);
    }

    public static final void access$setUIConfig(AvatarHintView view, HintConfig config) {
        view.setUIConfig(config);
    }

    /**
     * Mask bit 1 defaults animated to true and bit 2 defaults duration to defaultDuration. For
     * example, mask 3 becomes collapseHint(true, 300).
     */
    public static void collapseHint$default(AvatarHintView view, boolean animated, int duration, int mask, Object marker) {
        view.collapseHint((mask & 1) != 0 ? true : animated, (mask & 2) != 0 ? defaultDuration : duration);
    }

    /**
     * Bit 1 stands for config, which has no default, so only bits 2 and 4 pick defaults, for
     * animated and duration.
     */
    public static void showHint$default(AvatarHintView view, HintConfig config, boolean animated, int duration, int mask, Object marker) {
        view.showHint(config, (mask & 2) != 0 ? true : animated, (mask & 4) != 0 ? defaultDuration : duration);
    }

    /**
     * The background and text colours in the config are colour resource ids, resolved through
     * ContextCompat. loadIcon is called even with a null icon, and the icon view is then hidden.
     */
    private final void setUIConfig(HintConfig config) {
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.hintBackground);
        Intrinsics.checkNotNullExpressionValue(imageView, "hintBackground");
        imageView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), config.getBackgroundColor())));
        ImageView imageView2 = (ImageView) _$_findCachedViewById(ViewIds.hintIcon);
        Intrinsics.checkNotNullExpressionValue(imageView2, "hintIcon");
        ImageViewExtensions.loadIcon(imageView2, config.getIcon(), null, null, 6, null);
        ImageView imageView3 = (ImageView) _$_findCachedViewById(ViewIds.hintIcon);
        Intrinsics.checkNotNullExpressionValue(imageView3, "hintIcon");
        ViewExtensions.setVisible(imageView3, Nullability.isNotNull(config.getIcon()));
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.hintTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "hintTitle");
        textView.setText(config.getText().resolve(getContext()));
        ((TextView) _$_findCachedViewById(ViewIds.hintTitle)).setTextColor(ContextCompat.getColor(getContext(), config.getTextColor()));
    }

    // Adds the alert bubble in the top-right corner to the clip path.
    public final void clipAlertBubble(Path path) {
        // The circle is centred one radius below the top and one radius left of x = height. The
        // outer radius adds the border, so the ring is cut too. Example: bubble size 20, border 2,
        // height 48 gives centre (38, 10) and radius 12.
        if (this.alertBubbleVisible) {
            float radius = AvatarView.Companion.getAlertBubbleSize() / 2.0f;
            float outerRadius = (AvatarView.Companion.getAlertBubbleSize() / 2.0f) + ((float) AvatarView.Companion.getAlertBubbleBorder());
            path.addCircle(((float) getHeight()) - radius, radius, outerRadius, Path.Direction.CW);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Calls the ViewGroup's own dispatchDraw through the bridge, so drawWithClip can run it
        // inside its clip.
        final class SuperDraw extends Lambda implements Function0 {
            public final void drawSuper() {
                AvatarHintView.access$superDispatchDraw(AvatarHintView.this, canvas);
            }

            @Override
            public Object invoke() {
                drawSuper();
                return Unit.INSTANCE;
            }

            public SuperDraw() {
                super(0);
            }
        }
        drawWithClip(canvas, new SuperDraw());
    }

    // Runs the drawing with the avatar circle, the text overflowing to the left and the alert bubble cut out.
    public final void drawWithClip(Canvas canvas, Function0<Unit> draw) {
        // The circle has radius height/2 + 1, one pixel beyond the avatar edge. The rectangle is
        // added only when the text container starts left of this view. For example, a left of -40
        // and a height of 48 add the rectangle from x=-40 to 0 over the full height. With a null
        // canvas, draw still runs, only without clipping.
        Path path = new Path();
        float height = ((float) getHeight()) / 2.0f;
        path.addCircle(height, height, height + 1.0f, Path.Direction.CW);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.textContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "textContainer");
        if (linearLayout.getLeft() < 0) {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.textContainer);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "textContainer");
            path.addRect((float) linearLayout2.getLeft(), 0.0f, 0.0f, (float) getHeight(), Path.Direction.CW);
        }
        clipAlertBubble(path);
        if (canvas != null) {
            canvas.save();
        }
        if (canvas != null) {
            // DIFFERENCE removes every shape in the path from the drawable area. save and restore
            // keep this clip from reaching later drawing on the same canvas.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        draw.invoke();
        if (canvas != null) {
            canvas.restore();
        }
    }

    /**
     * Both branches clear the transition listener, which cancels a pending re-expand installed by
     * an animated showHint. The non-animated branch jumps to progress 0 without running a
     * transition.
     */
    public final void collapseHint(boolean animated, int duration) {
        if (animated) {
            setTransitionDuration(duration);
            setTransition(R.id.collapseTransition);
            setTransitionListener(null);
            transitionToState(R.id.hintCollapsed);
            return;
        }
        setTransition(R.id.collapseTransition);
        setTransitionListener(null);
        setProgress(0.0f);
    }

    // When animated, a partly expanded hint collapses first before the new config is applied and expanded.
    public final void showHint(HintConfig config, boolean animated, int duration) {
        // Without animation, the config is applied at once and the expand transition jumps to
        // progress 1. With animation from progress 0, the config is applied immediately and the
        // expand is posted, so it runs on a later pass of the main thread's queue.
        Intrinsics.checkNotNullParameter(config, "config");
        if (animated) {
            setTransitionDuration(duration);
            final class ApplyConfigAndExpand extends Lambda implements Function0 {
                public final boolean applyAndExpand() {
                    AvatarHintView.access$setUIConfig(AvatarHintView.this, config);
                    return AvatarHintView.this.post(new Runnable() {
                        @Override
                        public final void run() {
                            AvatarHintView.this.setTransition(R.id.expandTransition);
                            AvatarHintView.this.transitionToState(R.id.hintExpanded);
                        }
                    });
                }

                @Override
                public Object invoke() {
                    return applyAndExpand();
                }

                public ApplyConfigAndExpand() {
                    super(0);
                }
            }
            Function0 onCollapsed = new ApplyConfigAndExpand();
            // Any non-zero progress, such as 0.6 mid-expansion or 1 when fully expanded, first
            // runs the collapse; the new config and the expand wait for the listener below.
            if (getProgress() != 0.0f) {
                setTransition(R.id.collapseTransition);
                transitionToState(R.id.hintCollapsed);
                setTransitionListener(new SimpleTransitionListener() {
                    @Override
                    public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
                        SimpleTransitionListener.DefaultImpls.onTransitionChange(this, layout, startId, endId, progress);
                    }

                    @Override
                    public void onTransitionCompleted(MotionLayout layout, int currentId) {
                        // Acts only when the completed transition left progress at 0. It removes
                        // itself first so the config and expand run once. A completion at other
                        // progress leaves the listener in place.
                        if (layout != null && layout.getProgress() == 0.0f) {
                            AvatarHintView.this.setTransitionListener(null);
                            onCollapsed.invoke();
                        }
                    }

                    @Override
                    public void onTransitionStarted(MotionLayout layout, int startId, int endId) {
                        SimpleTransitionListener.DefaultImpls.onTransitionStarted(this, layout, startId, endId);
                    }

                    @Override
                    public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {
                        SimpleTransitionListener.DefaultImpls.onTransitionTrigger(this, layout, triggerId, positive, progress);
                    }
                });
                return;
            }
            onCollapsed.invoke();
            return;
        }
        setUIConfig(config);
        setTransition(R.id.expandTransition);
        setProgress(1.0f);
    }

    /**
     * The flag is read only by clipAlertBubble during drawing, so invalidate is what makes the
     * change visible.
     */
    public final void setAlertBubbleStatus(boolean visible) {
        this.alertBubbleVisible = visible;
        invalidate();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    private void super$dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
