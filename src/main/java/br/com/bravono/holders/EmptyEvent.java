package br.com.bravono.holders;

/**
 * Final empty marker class with no fields; only its type carries meaning.
 */
public final class EmptyEvent {
}
