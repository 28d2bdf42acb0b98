package l;

import kotlin.Unit;

/** The Kotlin runtime's Unit, under the name the older decompiled files return. */
public final class u {
    public static final Unit a = Unit.INSTANCE;

    private u() {
    }
}
