/*
 * Binds the trip screen's text views to an InTripViewModel by hand. The constructor finds each
 * view once. setViewModel moves the change callback from any earlier model to the new one and
 * fills the views straight away. After that, every property change of the model refills all of
 * them. Until a model is set, executePendingBindings does nothing.
 */
package br.com.bravono.databinding;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.intrip.InTripViewModel;

/**
 * The binding of the trip screen's layout (activity_in_trip): the view model's driver, car,
 * destination, time, distance, fare and note in their text views, again on each change of the model;
 * an empty note or fare hides its view.
 */
public class ActivityInTripBinding extends ViewDataBinding {

    private final TextView driverName;
    private final TextView car;
    private final TextView destination;
    private final TextView eta;
    private final TextView distance;
    private final TextView fare;
    private final TextView info;
    /**
     * Stays null until setViewModel is first called.
     */
    private InTripViewModel viewModel;

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Any property id refreshes every view, not only the one that changed.
            executePendingBindings();
        }
    };

    public ActivityInTripBinding(View root) {
        super(root);
        driverName = (TextView) root.findViewById(R.id.intrip_driver_name);
        car = (TextView) root.findViewById(R.id.intrip_car);
        destination = (TextView) root.findViewById(R.id.intrip_destination);
        eta = (TextView) root.findViewById(R.id.intrip_eta);
        distance = (TextView) root.findViewById(R.id.intrip_distance);
        fare = (TextView) root.findViewById(R.id.intrip_fare);
        info = (TextView) root.findViewById(R.id.intrip_info);
    }

    public void setViewModel(InTripViewModel viewModel) {
        // Detaching the old model keeps its later changes from rewriting these views.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(rebind);
        }
        this.viewModel = viewModel;
        // The model must be non-null, because the callback is added to it here.
        viewModel.addOnPropertyChangedCallback(rebind);
        executePendingBindings();
    }

    @Override
    public void executePendingBindings() {
        // Guards calls made before any model is set.
        if (viewModel != null) {
            driverName.setText(viewModel.getDriverName());
            car.setText(viewModel.getCar());
            destination.setText(viewModel.getDestinationAddress());
            eta.setText(viewModel.getEta());
            distance.setText(viewModel.getDistance());
            fare.setText(viewModel.getFareEstimate());
            // getFareEstimate must not return null, since isEmpty is called on it. An empty
            // string, for example, hides the fare view, and any other text shows it.
            fare.setVisibility(viewModel.getFareEstimate().isEmpty() ? View.GONE : View.VISIBLE);
            info.setText(viewModel.getBottomText());
            // The same rule holds for the bottom note: an empty getBottomText hides the info view.
            info.setVisibility(viewModel.getBottomText().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
