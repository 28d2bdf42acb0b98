package l.c0.d;

import kotlin.jvm.internal.Lambda;

/** The Kotlin runtime's lambda base class, under the name the older decompiled files extend. */
@SuppressWarnings("rawtypes")
public abstract class m_2 extends Lambda {
    public m_2(int arity) {
        super(arity);
    }
}
