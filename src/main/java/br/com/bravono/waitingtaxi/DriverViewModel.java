package br.com.bravono.waitingtaxi;

import android.databinding.BaseObservable;

import br.com.bravono.models.Driver;
import br.com.bravono.models.DriverCar;
import br.com.bravono.utils.core.StringUtils;

/**
 * The driver on the way as the waiting screen shows it: name, car and plate.
 */
public class DriverViewModel extends BaseObservable {

    private Driver driver;

    public DriverViewModel(Driver driver) {
        this.driver = driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
        notifyChange();
    }

    public String getName() {
        return driver == null ? "" : StringUtils.nullToEmpty(driver.name);
    }

    /** The car's model and colour, as far as they are known. */
    public String getCar() {
        DriverCar car = driver == null ? null : driver.getCar();
        if (car == null) {
            return "";
        }
        return (StringUtils.nullToEmpty(car.model) + " " + StringUtils.nullToEmpty(car.color)).trim();
    }

    public String getPlate() {
        DriverCar car = driver == null ? null : driver.getCar();
        if (car == null) {
            return "";
        }
        return StringUtils.isNotEmpty(car.plate) ? car.plate : StringUtils.nullToEmpty(car.licensePlate);
    }
}
