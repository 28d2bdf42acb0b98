package br.com.bravono.events;

/**
 * Posted on the EventBus when a cancel the customer asked for ended, cancelled on the server or not.
 */
public class RideCancellationEvent {
    private final boolean successful;

    public RideCancellationEvent(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
