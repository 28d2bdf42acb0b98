package br.com.bravono.models;

/**
 * A ride as the ride service loads it (the ride endpoint's update: its driver and position).
 */
public interface Ride {
}
