package com.pelvinex.internal;

/**
 * The legal pages the web view shows.
 */
public enum ScreenType {
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    UPDATED_TERMS,
    _3DS
}
