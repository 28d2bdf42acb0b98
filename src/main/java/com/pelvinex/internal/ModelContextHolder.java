/*
 * Event carrying a WalletAddress; the context argument goes into a field inherited from Event,
 * since this class declares none.
 */
package com.pelvinex.internal;

import android.content.Context;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

public class ModelContextHolder extends Event {

    private final WalletAddress model;

    public ModelContextHolder(final WalletAddress model, final Context context) {
        this.model = model;
        this.context = context;
    }

    public final WalletAddress getModel() {
        return model;
    }

}
