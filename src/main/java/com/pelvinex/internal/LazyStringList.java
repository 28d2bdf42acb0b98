package com.pelvinex.internal;

import java.util.ArrayList;
import java.util.List;

public final class LazyStringList {
    
    private List<String> mcom;
    private List<String> qr;

    /**
     * @return the mcom list, created on first access
     */
    public final List<String> getItems() {
        if (mcom == null) {
            mcom = new ArrayList<String>();
        }
        return mcom;
    }


}
