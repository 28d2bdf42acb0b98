/*
 * Holds only static state: initValues fills values with an empty int array, and at class load
 * stateIndex becomes (1 + 59) % 128 = 60.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.view.ViewConfiguration;

public class ResponseLibrarySet {
    private static int initialState = 1;
    private static int[] values;
    private static int stateIndex;
    static {
        initValues();
        ViewConfiguration.getTouchSlop();
        stateIndex = (initialState + 59) % 128;
    }

    public static void initValues() {
        values = new int[]{};
    }
}
