package com.telrofen.welcome_sdk.listeners;

import androidx.annotation.Keep;

import annotations.PublicApi;

import com.telrofen.welcome_sdk.data.local.Region;

import java.util.List;

/**
 * Handler of the result of a regions fetch.
 */
@Keep
@PublicApi
public interface FetchRegionsListener {

    /**
     * Triggered when the regions are fetched
     *
     * @param response of an event
     */
    void onRegionsFetched(List<Region> response);

    /**
     * Triggered when there is error with the regions fetch
     *
     * @param throwable error from the request
     */
    void onError(Throwable throwable);
}
