/*
 * Holds the taxi details as a plain value that the phone writes into a DataMap and the watch
 * rebuilds from one. The export and load methods use the same five keys and must stay in step. A
 * key renamed on one side reads back as the DataMap default on the other.
 */
package br.com.bravono.wearlib.dto;

import com.google.android.gms.wearable.DataMap;

/**
 * The taxi coming for the ride, sent from phone to wearable inside the ride state: driver, plate,
 * car model, driver phone and the time until it arrives, in milliseconds.
 */
public class TaxiDetails implements WearableEntity {

    private String driverName;
    private String plate;
    private String model;
    private String driverPhone;
    private int expectedToArrive;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getExpectedToArrive() {
        return expectedToArrive;
    }

    public void setExpectedToArrive(int expectedToArrive) {
        this.expectedToArrive = expectedToArrive;
    }

    @Override
    public void load(DataMap dataMap) {
        // A missing key reads as null for the strings and 0 for expectedToArrive, because those
        // are DataMap's defaults.
        driverName = dataMap.getString("driverName");
        plate = dataMap.getString("plate");
        model = dataMap.getString("model");
        driverPhone = dataMap.getString("driverPhone");
        expectedToArrive = dataMap.getInt("expectedToArrive");
    }

    @Override
    public DataMap export() {
        // A new map is built on each call, so changing the bean afterwards does not alter a map
        // already exported.
        DataMap dataMap = new DataMap();
        dataMap.putString("driverName", driverName);
        dataMap.putString("plate", plate);
        dataMap.putString("model", model);
        dataMap.putString("driverPhone", driverPhone);
        dataMap.putInt("expectedToArrive", expectedToArrive);
        return dataMap;
    }
}
