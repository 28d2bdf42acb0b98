package br.com.bravono.holders;

/**
 * Marker event: the current area has no service.
 */
public class AreaWithoutServiceEvent {
}
