package com.pelvinex.internal;

/**
 * Asks for the create-password screen.
 */
public class HomeEvent extends Event {
}
