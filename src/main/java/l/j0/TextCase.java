package l.j0;

import java.util.Locale;

/** Letter case of texts. */
public final class TextCase {
    private TextCase() {
    }

    /** The text with its first letter upper-cased (Kotlin's capitalize). */
    public static String capitalize(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
