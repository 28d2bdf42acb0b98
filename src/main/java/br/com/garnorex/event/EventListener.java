package br.com.garnorex.event;

/**
 * Receives every event published through EventManager while registered.
 */
public interface EventListener {

    void onEventPublished(Object event);
}
