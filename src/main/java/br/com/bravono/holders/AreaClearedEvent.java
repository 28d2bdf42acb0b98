package br.com.bravono.holders;

/**
 * Empty marker event with no fields; only its type carries meaning.
 */
public class AreaClearedEvent {
}
