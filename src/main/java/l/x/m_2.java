package l.x;

import java.util.Collection;

/** The Kotlin runtime's collection helpers that the older decompiled files call. */
public final class m_2 {
    private m_2() {
    }

    /** The collection's size, or the default for an iterable of unknown size. */
    public static int o(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
