package com.pelvinex.internal;

/**
 * Asks the review screen to refresh.
 */
public class ReviewRefreshEvent extends Event {
}
