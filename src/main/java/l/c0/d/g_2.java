package l.c0.d;

/** The Kotlin runtime's marker of constructors with default arguments, under the older files' name. */
public final class g_2 {
    private g_2() {
    }
}
