package br.com.bravono.events;

/**
 * Posted on the event bus when the saved favorites change; the place lists reload them.
 */
public class FavoritesChangedEvent {
}
