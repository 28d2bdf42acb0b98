package g.k.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Asset helper of the document database: descriptor files and cascades are read from the
 * class path under /assets/ (as JvmDatabaseAssetsProvider does), template images are drawables.
 */
public final class DocumentAssets {

    private DocumentAssets() {
    }

    /** Opens the asset of that name, or returns null when there is none. */
    public static InputStream open(String name) {
        return DocumentAssets.class.getResourceAsStream("/assets/" + name);
    }

    /** Path of the cascade asset of that name, or null when there is none. */
    public static String cascadePath(String name) {
        URL url = DocumentAssets.class.getResource("/assets/" + name);
        return url == null ? null : url.getPath();
    }

    /** Decodes the drawable of that name; throws when the app has none. */
    public static Bitmap drawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No drawable named " + name);
        }
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
