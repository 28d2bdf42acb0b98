/*
 * Shows a row of equally weighted action items inside a FrameLayout, whose inflated layout
 * supplies the LinearLayout that holds them. setActions clears that row and builds one
 * ActionItemView per ActionItem through createActionItem. Each view is tagged with its resolved
 * title, which is how getCancelItem finds the cancel item by the cancel string. getCancelLoading
 * and setCancelLoading work on that tagged item. Setting it also flips clickability for every item
 * in the row. Child views are found through a per-instance id cache.
 */
package com.cydaza.rider.presentation.customviews.action_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;
import br.com.bravono.R;

import app.rider.common.ViewIds;
import app.rider.common.ui.customviews.actionlist.ActionItem;
import app.rider.common.ui.customviews.actionlist.ActionItemView;
import app.rider.common.ui.views.IconSource;
import app.rider.common.util.ClickExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HorizontalActionListView extends FrameLayout {
    public HashMap _$_findViewCache;

    /**
     * Creates the map on first use. A miss calls findViewById and stores the result, but a stored
     * null still reads as a miss, so ids that are absent are looked up again on each call.
     */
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

    // Items are tagged with their title, so the cancel item is the one tagged with the cancel text.
    private final ActionItemView getCancelItem() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.layout);
        return (ActionItemView) linearLayout.findViewWithTag(getCancelString());
    }

    private final String getCancelString() {
        String string = getContext().getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.cancel)");
        return string;
    }

    /**
     * Removing all views first makes each call replace the row rather than append to it. An empty
     * collection leaves the row empty and returns an empty list. The returned views follow the
     * iteration order of the input. If two items share the cancel title, getCancelItem reaches
     * only one of them.
     */
    public final List<ActionItemView> setActions(Collection<ActionItem> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        ((LinearLayout) _$_findCachedViewById(ViewIds.layout)).removeAllViews();
        // Because the argument is a Collection, the capacity is its size; the 10 is only the
        // fallback for non-collection iterables.
        ArrayList itemViews = new ArrayList(CollectionsKt.collectionSizeOrDefault(actions, 10));
        Iterator<ActionItem> it = actions.iterator();
        while (it.hasNext()) {
            ActionItemView itemView = createActionItem(it.next());
            ((LinearLayout) _$_findCachedViewById(ViewIds.layout)).addView(itemView);
            itemViews.add(itemView);
        }
        return itemViews;
    }

    public final ActionItemView createActionItem(ActionItem action) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ActionItemView itemView = new ActionItemView(context, null, 0, 6, null);
        itemView.setTitle(action.getTitle().resolve(itemView.getContext()));
        IconSource icon = action.getIcon();
        if (icon != null) {
            itemView.setIcon(icon);
        }
        itemView.setChat(action.getChat());
        itemView.setLoading(action.getLoading());
        ClickExtensions.setOnClick(itemView, new ActionClickHandler(action));
        // MATCH_PARENT for the width and WRAP_CONTENT for the height. Every item gets
        // weight 1, so all items are weighted equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        itemView.setLayoutParams(layoutParams);
        // The tag is read back from the view after setTitle has resolved it, so it is the exact
        // text getCancelItem compares against the cancel string.
        itemView.setTag(itemView.getTitle());
        return itemView;
    }

    public HorizontalActionListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this view, which every
        // ViewIds.layout lookup relies on.
        LayoutInflater.from(context).inflate(R.layout.actionlist_horizontal_container, this, true);
    }

    public HorizontalActionListView(Context context, AttributeSet attributeSet) {
        // Mask bit 4 replaces the passed defStyleAttr with 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Returns false when no item carries the cancel title.
     */
    public final boolean getCancelLoading() {
        ActionItemView cancelItem = getCancelItem();
        if (cancelItem != null) {
            return cancelItem.getLoading();
        }
        return false;
    }

    public HorizontalActionListView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The loading flag reaches only the cancel item, but every child's clickable flag is set to
     * the opposite of loading, even when no cancel item exists. With loading true, no item in the
     * row is clickable; with loading false, all are clickable again.
     */
    public final void setCancelLoading(boolean loading) {
        ActionItemView cancelItem = getCancelItem();
        if (cancelItem != null) {
            cancelItem.setLoading(loading);
        }
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.layout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layout");
        for (Iterator<View> it = ViewGroupKt.getChildren(linearLayout).iterator(); it.hasNext(); ) {
            View view = it.next();
            view.setClickable(!loading);
        }
    }
}
