/*
 * Connects the history view to its data source: a tapped ride goes straight to the view, and a
 * month change starts a load only when the data source reports rides for that month and year, with
 * the load's callbacks then driving the view's state.
 */
package br.com.bravono.history.presenters;

import br.com.bravono.history.HistoryContracts;
import br.com.bravono.history.data.RideHistoryLoader;
import br.com.bravono.models.RideHistory;

public class HistoryPresenter implements HistoryContracts.ItemCallback {

    HistoryContracts.ViewCallback view;
    HistoryContracts.DataSource model;

    public HistoryPresenter(HistoryContracts.ViewCallback view, HistoryContracts.DataSource model) {
        this.view =  view;
        this.model = model;
    }

    @Override
    public void onRideAction(RideHistory ride) {
        view.onRideSelected(ride);
    }

    @Override
    public void onMonthChanged(String monthText, String yearText) {
        // When the month has no rides, nothing is called on the view or the data source.
        if (model.hasRidesInMonth(monthText, yearText)) {

            view.onRetry();

            model.loadRides(monthText, yearText, new RideHistoryLoader.LoadCallback() {
                @Override
                public void onUnauthorized() {
                    view.onLoading();
                }

                @Override
                public void onEmpty() {
                    view.onSessionExpired();
                }

                @Override
                public void onError() {
                    view.onSessionExpired();
                }

            });
        }
    }
}
