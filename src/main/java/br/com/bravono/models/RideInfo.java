/*
 * Turns a ride-status response into a flat ride model: ride id as label, status, carpool flag,
 * driver location, pickup and dropoff addresses, a driver with car details, and the carpoolers.
 * The constructor calls one builder per field in a fixed sequence. As a side effect it replaces
 * the app-wide EasyApp.cachedItems with the response's chat messages, so building a RideInfo also
 * refreshes that shared cache.
 */
package br.com.bravono.models;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.ride.response.CarDetails;
import br.com.bravono.endpoints.ride.response.CarpoolerInfo;
import br.com.bravono.endpoints.ride.response.RideStatusResponse;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RideInfo {

    public String uniqueId;
    public boolean carpool;
    public boolean addressFlag;
    public String label;

    public String status;
    public String addressName;
    public Address pickup;
    public Address dropoff;
    public Driver driver;
    public LatLng location;

    public List<Carpooler> carpoolers;


    public RideInfo(RideStatusResponse response) {

        label = response.rideId;
        status = response.status;
        // False when the response has no ride request, so a missing request reads as a ride that
        // is not a carpool.
        carpool = response.rideRequest != null && response.rideRequest.carpooled;

        // Without a location in the response, location stays null.
        if (response.location != null) {
            location = new LatLng(response.location.lat, response.location.lng);
        }

        if (response.rideRequest != null) {
            addressName = response.rideRequest.name;
            addressFlag = response.rideRequest.flag;
            buildPickup(response.rideRequest.pickup);
        }

        buildDriver(response);
        storeCardInfo(response);
        buildDropoff(response.ride.address);
        buildCarpoolers(response);
    }

    /**
     * Leaves carpoolers null, not empty, when the response has none, so readers must check for
     * null.
     */
    private void buildCarpoolers(RideStatusResponse response) {
        if (response.carpoolers != null && !response.carpoolers.isEmpty()) {
            carpoolers = new ArrayList<>(response.carpoolers.size());
            for (CarpoolerInfo carpoolerInfo : response.carpoolers) {
                Carpooler carpooler = new Carpooler();

                carpooler.carpoolerId = carpoolerInfo.id;
                carpooler.latitude = carpoolerInfo.lat;
                carpooler.longitude = carpoolerInfo.lng;
                carpooler.name = carpoolerInfo.name;
                carpooler.avatar = carpoolerInfo.phone;

                carpoolers.add(carpooler);
            }
        }
    }

    /**
     * Always assigns a new Address, so pickup is never null; with a null address its fields keep
     * their defaults.
     */
    private void buildPickup(RideStatusResponse.RideAddress address) {
        pickup = new Address();
        if (address != null) {
            RideStatusResponse.Location point = address.location;

            pickup.latitude = point.lat;
            pickup.longitude = point.lng;
            pickup.street = address.formattedAddress;
            pickup.geohash = address.geohash;
        }
    }

    /**
     * Like buildPickup, always sets dropoff to a new Address, and copies street, coordinates,
     * reference and geohash only when a stop is given.
     */
    private void buildDropoff(RideStatusResponse.RideStop dropOffAddres) {
        dropoff = new Address();
        if (dropOffAddres != null) {
            dropoff.street = dropOffAddres.street;
            dropoff.latitude = dropOffAddres.lat;
            dropoff.longitude = dropOffAddres.lng;
            dropoff.reference = dropOffAddres.reference;
            dropoff.geohash = dropOffAddres.geohash;
        }
    }

    private void storeCardInfo(RideStatusResponse response) {
        EasyApp.cachedItems = ChatMessage.fromEndpointMessages(response.messaging);
    }

    /**
     * Copies the car details into a new DriverCar before attaching it to the driver, and takes the
     * driver's identity fields from the top level of the response; the rating is narrowed to
     * float.
     */
    private void buildDriver(RideStatusResponse response) {
        driver = new Driver();

        DriverCar carInfo = new DriverCar();
        CarDetails car = response.car;
        carInfo.licensePlate = car.licensePlate;
        carInfo.model = car.model;
        carInfo.year = car.year;
        carInfo.brand = car.brand;
        carInfo.color = car.color;
        driver.setCar(carInfo);

        driver.name = response.name;
        driver.phone = response.phone;
        driver.rideId = response.rideId;
        driver.photo = response.photo;
        driver.messagingCapable = response.messagingCapable;
        driver.rating = (float) response.rating;
    }
}
