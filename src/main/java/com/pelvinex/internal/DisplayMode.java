/*
 * Lists the three display modes that a session can be set to.
 */
package com.pelvinex.internal;

public enum DisplayMode {

    VXO,

    CUSTOM_VIEW,

    EXO
}
