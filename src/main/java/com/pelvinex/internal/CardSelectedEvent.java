package com.pelvinex.internal;

/**
 * A card was chosen for the account.
 */
public class CardSelectedEvent extends Event {
}
