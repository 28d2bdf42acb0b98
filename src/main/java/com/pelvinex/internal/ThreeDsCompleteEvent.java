package com.pelvinex.internal;

/**
 * The 3-D Secure check is done.
 */
public class ThreeDsCompleteEvent extends Event {
}
