package l.c0.d;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime's null checks, under the name the older decompiled files call them by. */
public final class l_2 {
    private l_2() {
    }

    /** A value that a platform call returned must not be null. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter declared non-null must not be null. */
    public static void f(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }
}
