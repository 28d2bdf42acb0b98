package com.pelvinex.internal;

/**
 * Asks for the review screen.
 */
public class ReviewEvent extends Event {
}
