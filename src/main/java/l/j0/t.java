package l.j0;

import java.util.Locale;

/** The Kotlin runtime's string functions, under the older files' name. */
public final class t {
    private t() {
    }

    /** The text with its first letter upper-cased (Kotlin's capitalize). */
    public static String p(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
