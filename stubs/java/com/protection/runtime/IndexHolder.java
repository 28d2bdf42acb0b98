// Stand-in for the absent hidden-string runtime (com.protection.runtime): a decoder's position. It decodes nothing.
package com.protection.runtime;

public class IndexHolder {
    public int index;
}
