/*
 * Holds a string list that is only created when it is first requested.
 */
package com.pelvinex.internal;

import java.util.ArrayList;
import java.util.List;

public final class LazyStringList {
    
    private List<String> items;
    private List<String> qr;

    /**
     * @return the list, created on first access
     */
    public final List<String> getItems() {
        // Later calls return this same list, so callers never get null and their additions stay.
        if (items == null) {
            items = new ArrayList<String>();
        }
        return items;
    }


}
