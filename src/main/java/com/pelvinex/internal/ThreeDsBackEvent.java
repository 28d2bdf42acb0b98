package com.pelvinex.internal;

/**
 * The user left the 3-D Secure page.
 */
public class ThreeDsBackEvent extends Event {
}
