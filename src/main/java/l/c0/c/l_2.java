package l.c0.c;

import kotlin.jvm.functions.Function1;

/** The Kotlin runtime's one-argument function, under the name the older decompiled files use. */
public interface l_2<P, R> extends Function1<P, R> {
}
