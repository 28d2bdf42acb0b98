/*
 * Fills the waiting screen's name, car and plate views from a DriverViewModel. The views are found
 * once. setDriverViewModel moves the change callback from the earlier model to the new one and
 * fills the views at once. Each later property change refills all three views.
 */
package br.com.bravono.databinding;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.waitingtaxi.DriverViewModel;

/**
 * The binding of the G2 waiting screen's layout (activity_waiting_taxi_driver): the driver view
 * model's name, car and plate in their text views, again on each change of the model.
 */
public class ActivityWaitingTaxiDriverBinding extends ViewDataBinding {

    private final TextView name;
    private final TextView car;
    private final TextView plate;
    /**
     * Stays null until setDriverViewModel is first called.
     */
    private DriverViewModel driverViewModel;

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Whatever property changed, all three views are rewritten.
            executePendingBindings();
        }
    };

    public ActivityWaitingTaxiDriverBinding(View root) {
        super(root);
        name = (TextView) root.findViewById(R.id.waiting_driver_name);
        car = (TextView) root.findViewById(R.id.waiting_driver_car);
        plate = (TextView) root.findViewById(R.id.waiting_driver_plate);
    }

    public void setDriverViewModel(DriverViewModel driverViewModel) {
        if (this.driverViewModel != null) {
            // Unhooking the earlier model keeps its changes out of these views.
            this.driverViewModel.removeOnPropertyChangedCallback(rebind);
        }
        this.driverViewModel = driverViewModel;
        // The model must be non-null, because the callback is added to it here.
        driverViewModel.addOnPropertyChangedCallback(rebind);
        executePendingBindings();
    }

    @Override
    public void executePendingBindings() {
        // Guards calls made before any model is set.
        if (driverViewModel != null) {
            name.setText(driverViewModel.getName());
            car.setText(driverViewModel.getCar());
            plate.setText(driverViewModel.getPlate());
        }
    }
}
