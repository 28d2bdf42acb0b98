package br.com.bravono.tracking.answers;

/**
 * The area and ride the customer is in now, kept for the events that are logged.
 */
public class AreaCodeStore {

    private static final AreaCodeStore INSTANCE = new AreaCodeStore();

    private String areaCode = "";
    private String rideId = "";

    public static AreaCodeStore getInstance() {
        return INSTANCE;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getRideId() {
        return rideId;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }
}
