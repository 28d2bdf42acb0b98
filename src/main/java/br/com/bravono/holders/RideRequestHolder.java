package br.com.bravono.holders;

import br.com.bravono.models.RideRequest;

/**
 * Immutable wrapper for one RideRequest reference set at construction and only read afterwards.
 */
public class RideRequestHolder {
    private final RideRequest rideRequest;

    public RideRequestHolder(RideRequest rideRequest) {
        this.rideRequest = rideRequest;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }
}
