/*
 * Carries one PlaceAddress; PlacesClient posts it on the EventBus after a place details lookup.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.PlaceAddress;

public class AddressEvent {
    private PlaceAddress address;
    public AddressEvent (PlaceAddress address){
        this.address = address;
    }

    public final PlaceAddress getAddress () {
        return address;
    }
}
