/*
 * Holds an application status (a state, optional taxi details and an optional address) and
 * converts it to and from a Wear DataMap. export writes only the fields that are set, and load
 * reads the same three keys back, so the key names must match in both methods.
 */
package br.com.bravono.wearlib.dto;

import com.google.android.gms.wearable.DataMap;

public class ApplicationStatus implements WearableEntity {

    private ApplicationStatusType type;
    private TaxiDetails taxiDetails;
    private String address;

    public ApplicationStatusType getType() {
        return type;
    }

    public void setType(ApplicationStatusType type) {
        this.type = type;
    }

    public TaxiDetails getTaxiDetails() {
        return taxiDetails;
    }

    public void setTaxiDetails(TaxiDetails taxiDetails) {
        this.taxiDetails = taxiDetails;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void load(DataMap dataMap) {
        // A missing type means IDLE, so a status exported with a null type comes back as IDLE; a
        // name that is not an enum constant makes valueOf throw IllegalArgumentException.
        if(dataMap.containsKey("type")) {
            type = ApplicationStatusType.valueOf(dataMap.getString("type"));
        } else {
            type = ApplicationStatusType.IDLE;
        }

        // Absent keys leave taxiDetails and address as they were, so loading into a reused object
        // keeps old values.
        if(dataMap.containsKey("taxiDetails")) {
            taxiDetails = new TaxiDetails();
            taxiDetails.load(dataMap.getDataMap("taxiDetails"));
        }
        if(dataMap.containsKey("address")) {
            address = dataMap.getString("address");
        }
    }

    @Override
    public DataMap export() {
        DataMap dataMap = new DataMap();
        if(type != null) {
            dataMap.putString("type", type.name());
        }
        if(taxiDetails != null) {
            dataMap.putDataMap("taxiDetails", taxiDetails.export());
        }
        if(address != null) {
            dataMap.putString("address", address);
        }
        return dataMap;
    }

    public enum ApplicationStatusType {

        IDLE,
        SEARCHING_TAXI,
        TAXI_ARRIVING,
        TAXI_ARRIVED;

    }
}
