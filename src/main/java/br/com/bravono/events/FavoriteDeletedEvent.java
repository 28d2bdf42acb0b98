package br.com.bravono.events;

/**
 * Posted when a favorite is deleted; as a {@link FavoritesChangedEvent} it also reaches the place lists.
 */
public class FavoriteDeletedEvent extends FavoritesChangedEvent {
}
