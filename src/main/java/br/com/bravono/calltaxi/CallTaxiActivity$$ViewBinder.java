/*
 * Connects CallTaxiActivity's five @Bind fields to the views found in source and wires the one_tap
 * view's click to oneTapBubbleClick. bind must run before the activity reads those fields. unbind
 * nulls the same five fields again. Each lookup carries a description string that ButterKnife puts
 * into its error when a view is missing or has the wrong type.
 */
package br.com.bravono.calltaxi;

import android.view.View;
import android.widget.ImageView;

import br.com.bravono.R;
import br.com.bravono.ui.widgets.SearchAddressLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CallTaxiActivity$$ViewBinder<T extends CallTaxiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMainView = (View) finder.findRequiredView(source, R.id.main, "field 'mMainView'");
        target.mSearchContainer = (SearchAddressLayout) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'mSearchContainer'"), R.id.search, "field 'mSearchContainer'");
        target.mDriverConnect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_driver_connect, "field 'mDriverConnect'"), R.id.iv_driver_connect, "field 'mDriverConnect'");
        target.mLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'mLogo'"), R.id.img_logo, "field 'mLogo'");
        View view;
        // A single lookup serves both the field and the click binding, which is why its
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.one_tap, "field 'mOneTapBubble' and method 'oneTapBubbleClick'");
        target.mOneTapBubble = (ImageView) finder.castView(view, R.id.one_tap, "field 'mOneTapBubble'");
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap reaches
        // oneTapBubbleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.oneTapBubbleClick();
            }

        });
    };

    @Override
    public void unbind(final T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the view.
        target.mMainView = null;
        target.mSearchContainer = null;
        target.mDriverConnect = null;
        target.mLogo = null;
        target.mOneTapBubble = null;
    };
}
