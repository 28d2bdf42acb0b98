package com.telrofen.welcome_sdk.modules;

/**
 * The check of the person against the customer's own watchlist.
 */
public class CustomWatchlist extends BaseModule {
    public CustomWatchlist() {
        super(Modules.INCODE_WATCHLIST);
    }
}
