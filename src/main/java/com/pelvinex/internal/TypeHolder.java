/*
 * Event carrying one ReviewState; the constructor always replaces the NONE default.
 */
package com.pelvinex.internal;

public final class TypeHolder extends Event {
    private ReviewState type = ReviewState.NONE;

    public TypeHolder(ReviewState type) {
        this.type = type;
    }

    public final ReviewState getType() {
        return type;
    }
}
