/*
 * Holds the trip screen's data-bound state. Each setter stores one value and calls notifyChange,
 * so every bound field re-reads its getter, not just the one that changed. The getters turn null
 * text into empty strings. They build a fresh DriverViewModel on each call to derive the driver's
 * name and car line. The driver comes from the constructor and can be replaced later through
 * setDriver.
 */
package br.com.bravono.intrip;

import android.databinding.BaseObservable;

import br.com.bravono.models.Driver;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.waitingtaxi.DriverViewModel;

/**
 * The trip as its screen shows it: the driver and car, the destination, the time and distance left,
 * the fare estimate and the configured note at the bottom.
 */
public class InTripViewModel extends BaseObservable {

    private Driver driver;
    private String destinationAddress;
    private String tripInfoText;
    private String eta;
    private String distance;
    private String fareEstimate;

    public InTripViewModel(Driver driver) {
        this.driver = driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
        notifyChange();
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
        notifyChange();
    }

    public void setTripInfoText(String tripInfoText) {
        this.tripInfoText = tripInfoText;
        notifyChange();
    }

    public void setEta(String eta) {
        this.eta = eta;
        notifyChange();
    }

    public void setDistance(String distance) {
        this.distance = distance;
        notifyChange();
    }

    public void setFareEstimate(String fareEstimate) {
        this.fareEstimate = fareEstimate;
        notifyChange();
    }

    public String getDriverName() {
        return new DriverViewModel(driver).getName();
    }

    /** The car's model, colour and plate, as far as they are known. */
    public String getCar() {
        // Car and plate are joined by a space and trimmed, so an empty side leaves no stray space.
        // For example, an empty car string and plate ABC1234 give just ABC1234.
        DriverViewModel driverModel = new DriverViewModel(driver);
        return (driverModel.getCar() + " " + driverModel.getPlate()).trim();
    }

    public String getDestinationAddress() {
        return StringUtils.nullToEmpty(destinationAddress);
    }

    public String getEta() {
        return StringUtils.nullToEmpty(eta);
    }

    public String getDistance() {
        return StringUtils.nullToEmpty(distance);
    }

    public String getFareEstimate() {
        return StringUtils.nullToEmpty(fareEstimate);
    }

    /**
     * The bottom line shows the tripInfoText given to setTripInfoText; null shows as an empty
     * line.
     */
    public String getBottomText() {
        return StringUtils.nullToEmpty(tripInfoText);
    }
}
