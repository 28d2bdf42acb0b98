// Stand-in for the absent hidden-string runtime (com.support.runtime): the position holder that
// com.telrofen.welcome_sdk.commons.Constants' decoder steps through. It decodes nothing.
package com.support.runtime;

public class Cursor {
    public int position;
}
