package com.pelvinex.internal;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from a URL into a view (Glide does the work), with a placeholder while it loads
 * and an image for a failed load.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** One image request. */
    public static final class ImageRequestBuilder {
        private String url;
        private int placeholder;
        private int error;

        public ImageRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ImageRequestBuilder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public ImageRequestBuilder error(int error) {
            this.error = error;
            return this;
        }

        public void into(ImageView view) {
            Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
        }
    }
}
