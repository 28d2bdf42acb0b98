/*
 * Keeps image icons on the tabs of a TabLayout that a ViewPager drives, and puts them back
 * whenever the tabs may have been rebuilt. setupWithViewPagerAndIconProvider links the tabs to the
 * pager and subscribes applyIcons to iconSubject on the main thread. It then emits once, and it
 * registers an adapter observer that emits again on each data change. The subscription lives in a
 * CompositeDisposable that is disposed on detach.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PersistentIconsTabLayout extends TabLayout {
    private static int hintState;
    private static int iconState = 1;
    /**
     * Holds this instance's icon subscription. After onDetachedFromWindow disposes it, RxJava
     * disposes anything added later at once, so a setup call made after detach never re-applies
     * icons.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    public PersistentIconsTabLayout(Context context) {
        super(context);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Emits whenever the tab icons have to be applied again
    PublishSubject<Object> iconSubject = PublishSubject.create();

    /**
     * Walks pages 0 to getCount()-1 and skips indexes where getTabAt returns null, as when there
     * are fewer tabs than pages. The emitted object is ignored. The throws clause lets the method
     * serve as an RxJava Consumer lambda.
     */
    private void applyIcons(ViewPager viewPager, PageIconProvider pageIconProvider, Object o) throws Exception {
        hintState = (iconState + 83) % 128;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            hintState = (iconState + 117) % 128;
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = getTabAt(i);
                if (tab != null) {
                    iconState = (hintState + 91) % 128;
                    tab.setCustomView(createIconView(viewPager.getContext(), pageIconProvider.getPageIcon(i)));
                }
            }
        }
    }

    /**
     * Each call builds a new wrap-content image view, so setting it replaces the tab's previous
     * custom view.
     */
    private static View createIconView(Context context, int iconRes) {
        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView.setImageResource(iconRes);
        iconState = (hintState + 9) % 128;
        return iconView;
    }

    @Override
    public void onDetachedFromWindow() {
        hintState = (iconState + 25) % 128;
        // Disposing first stops any emission still queued on the main thread from reaching
        // applyIcons after detach.
        subscriptions.dispose();
        super.onDetachedFromWindow();
        iconState = (hintState + 31) % 128;
    }

    public void setupWithViewPagerAndIconProvider(@Nullable ViewPager viewPager, @Nullable PageIconProvider pageIconProvider) {
        int i = iconState;
        hintState = (i + 1) % 128;
        if ((i + 1) % 2 != 0) {
            setupWithViewPager(viewPager);
            throw null;
        }
        // TabLayout recreates its tabs from the adapter here, so icons can only be set after this
        // call.
        setupWithViewPager(viewPager);
        if (viewPager != null) {
            hintState = (iconState + 25) % 128;
            if (pageIconProvider != null) {
                // observeOn(mainThread) runs applyIcons in a later main-thread message, after an
                // adapter notification has reached every observer, including TabLayout's own
                // rebuild. An error is logged through Timber and ends this subscription.
                subscriptions.add(this.iconSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(o -> applyIcons(viewPager, pageIconProvider,o), Timber::e));
                this.iconSubject.onNext(new Object());
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    // TabLayout rebuilds its tabs on adapter data changes, which drops custom
                    // views, so this observer emits to put the icons back.
                    adapter.registerDataSetObserver(new DataSetObserver() {
                        private static int observerState = 1;
                        private static int observerHint;

                        @Override
                        public void onChanged() {
                            iconSubject.onNext(new Object());
                            int next = observerHint + 37;
                            observerState = next % 128;
                            if (next % 2 == 0) {
                                throw null;
                            }
                        }
                    });
                }
            }
        }
    }


}
