/*
 * Holds a key and a value string that never change after construction. Its mark flag starts false
 * and, once set by mark, cannot be cleared.
 */
package com.pelvinex.internal;

public final class KeyValuePair {
    private String key;
    private String value;
    private boolean marked;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isMarked() {
        return this.marked;
    }

    public final void mark() {
        this.marked = true;
    }
}
