package com.pelvinex.checkout.utils;

/**
 * Loads a class by name for the callers that call it reflectively. The class the token
 * encryption names is not part of this build, so its look-up fails with ClassNotFoundException,
 * which the callers handle.
 */
public final class ReflectiveBootstrap {

    private ReflectiveBootstrap() {
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return loadClass(name);
    }
}
