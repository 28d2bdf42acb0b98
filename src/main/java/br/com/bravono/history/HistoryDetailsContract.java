/*
 * Declares the contracts of the ride details screen: a list view that shows a ride and its fare, a
 * details view for rating, status, driver, route and messages, and a presenter that supplies the
 * area, a payment string and ride rating.
 */
package br.com.bravono.history;

import br.com.bravono.history.data.RideRatingDataSource;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideHistory;

public interface HistoryDetailsContract {

  interface RideListView {
    void showRide(RideHistory ride);
    void showFare(float fare, String formattedFare, String source);
  }

  interface DetailsView {
    void updateRating(float rating);
    void setRating(int rating);
    void setStatus(String status);
    void notifyRated(float rating);
    void showMessage(int messageId);
    void showDriver(Driver driver);
    void showRoute(Address origin, Address destination);
    /**
     * Takes the area and source as arguments, while the presenter's formatPayment receives only
     * the payment.
     */
    String formatPayment(Area area, String source, RideHistory.Payment payment);
  }

  interface DetailsPresenter {
    Area getArea();
    String formatPayment(RideHistory.Payment payment);
    void rateRide(String rideId, int rating, String feedback, String reason, RideRatingDataSource.RatingCallback callback);
  }
}
