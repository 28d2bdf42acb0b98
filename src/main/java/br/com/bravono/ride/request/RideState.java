/*
 * Four ride phases used by StateView and onInconsistentState, separate from RideManager.RideState.
 */
package br.com.bravono.ride.request;

public enum RideState {
    SEARCHING_DRIVERS, WAITING_RIDE_AUCTION, WAITING_DRIVER, IN_TRIP
}
