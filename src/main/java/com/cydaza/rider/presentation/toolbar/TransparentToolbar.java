/*
 * A toolbar that inflates its own layout holding a back-arrow image and a title text view, and
 * routes the standard Toolbar title, title-color and navigation-icon calls to those inflated
 * views. A press on the arrow goes to whatever ClickListener is set at that moment, and child
 * views are fetched through a lazily built map from id to view.
 */
package com.cydaza.rider.presentation.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import br.com.bravono.R;

import java.util.HashMap;

public final class TransparentToolbar extends androidx.appcompat.widget.Toolbar {
    public HashMap _$_findViewCache;
    /**
     * Read on every arrow click, so it can be set or replaced at any time after construction;
     * while it is null, clicks do nothing.
     */
    public ClickListener listener;

    public interface ClickListener {
        void onBackClicked();
    }

    /**
     * Does not call super, so the icon lands on the inflated backArrow image rather than on the
     * Toolbar's built-in navigation button.
     */
    @Override
    public void setNavigationIcon(int resId) {
        ((ImageView) _$_findCachedViewById(R.id.backArrow)).setImageResource(resId);
    }

    public final ClickListener getListener() {
        return this.listener;
    }

    public final void setListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // super keeps the Toolbar's own title state in step, and the inflated text view gets the
        // same text.
        super.setTitle(charSequence);
        ((TextView) _$_findCachedViewById(R.id.titleTextView)).setText(charSequence);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        super.setTitle(resId);
        ((TextView) _$_findCachedViewById(R.id.titleTextView)).setText(resId);
    }

    /**
     * Expects a color resource id, not a packed ARGB value: the id is resolved through
     * ContextCompat first, and the resulting color goes to both the Toolbar title and the inflated
     * text view.
     */
    @Override
    public void setTitleTextColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        super.setTitleTextColor(color);
        ((TextView) _$_findCachedViewById(R.id.titleTextView)).setTextColor(color);
    }

    public TransparentToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is attached to this toolbar, and this must happen before the backArrow lookup
        // below, or that lookup finds nothing.
        LayoutInflater.from(context).inflate(R.layout.transparenttoolbar, this, true);
        ((ImageView) _$_findCachedViewById(R.id.backArrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickListener listener = TransparentToolbar.this.getListener();
                if (listener != null) {
                    listener.onBackClicked();
                }
            }
        });
    }

    // Looks up child views by id once and keeps them for later calls.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A view that is not found is stored as null, which reads back as a miss, so the lookup is
        // retried on the next call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public TransparentToolbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
