package com.pelvinex.checkout;

/**
 * The ids of the data-binding variables the SDK's layouts take.
 */
public final class BR {
    public static final int validator = 0;
    public static final int viewModel = 1;
    public static final int viewmodel = 2;

    private BR() {
    }
}
