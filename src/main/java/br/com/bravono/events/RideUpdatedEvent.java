package br.com.bravono.events;

import br.com.bravono.models.RideRequest;

/**
 * Posted on the EventBus when the ride being searched for changed (its status or the taxis it reached).
 */
public class RideUpdatedEvent {
    private final RideRequest ride;

    public RideUpdatedEvent(RideRequest ride) {
        this.ride = ride;
    }

    public RideRequest getRide() {
        return ride;
    }
}
