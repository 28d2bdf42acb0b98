/*
 * Groups the ride history screen's interfaces: a data source that loads a month's rides and
 * answers through a RideHistoryLoader.LoadCallback, and that also checks a month by month and
 * year, plus view and item callbacks.
 */
package br.com.bravono.history;

import br.com.bravono.history.data.RideHistoryLoader;
import br.com.bravono.models.RideHistory;

public class HistoryContracts {

  public interface DataSource {
    void loadRides(String month, String year, RideHistoryLoader.LoadCallback callback);
    boolean hasRidesInMonth(String month, String year);
  }

  public interface ViewCallback {
    void onRetry();
    void onLoading();
    void onSessionExpired();
    void onRideSelected(RideHistory ride);
  }

  public interface ItemCallback {
    void onRideAction(RideHistory ride);
    void onMonthChanged(String month, String year);
  }
}
