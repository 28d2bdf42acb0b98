package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the CoverFlow library (not served by the registry): a ViewPager whose side pages are
 * shown smaller: scale is how much a page one position away from the centre shrinks, pagerMargin the
 * gap in pixels between pages.
 */
public class CoverFlow {

    CoverFlow(final Builder builder) {
        builder.viewPager.setPageMargin((int) builder.pagerMargin);
        builder.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float shrink = 1f - builder.scale * Math.min(1f, Math.abs(position));
                page.setScaleX(shrink);
                page.setScaleY(shrink);
            }
        });
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /** Scale lost by a page one position away from the centre (0 keeps every page full size). */
        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        /** Gap between pages, in pixels. */
        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
