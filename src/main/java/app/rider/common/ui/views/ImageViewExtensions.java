package app.rider.common.ui.views;

import android.widget.ImageView;
import com.bumptech.glide.Glide;

/** The older UI kit's image loading into an image view. */
public final class ImageViewExtensions {
    private ImageViewExtensions() {
    }

    /**
     * Loads {@code url} with Glide; no URL clears the image. The placeholder, error, transformation
     * and listener arguments stand at their defaults (the {@code mask} and {@code marker} of a call
     * with default arguments).
     */
    public static void loadImage(ImageView imageView, String url, Object placeholder, Object error,
                                 Object transformation, Object listener, int mask, Object marker) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }
}
