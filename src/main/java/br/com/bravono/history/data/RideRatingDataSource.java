/*
 * Serves the ride details screen: supplies the current area, chooses a currency symbol for a
 * payment and rates a ride both through the API and in the local ride cache.
 */
package br.com.bravono.history.data;

import android.content.ContentResolver;
import android.content.ContentValues;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.history.HistoryDetailsContract;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.RideHistory;
import br.com.bravono.provider.ride.RideContract.Rides;
import br.com.bravono.utils.core.StringUtils;

public class RideRatingDataSource implements HistoryDetailsContract.DetailsPresenter {

    private RideEndpoint endpoint;

    private final ContentResolver resolver;

    public RideRatingDataSource() {
        endpoint = new RideEndpoint();
        resolver = EasyApp.getInstance().getContentResolver();
    }

    @Override
    public Area getArea() {
        return AreaManager.getInstance().getArea();
    }

    @Override
    public String formatPayment(final RideHistory.Payment payment) {
        final Area area = getArea();
        // Yields a currency symbol, not a formatted amount: the payment's own symbol first, else
        // the area's, so an empty payment symbol with an area present gives the area's; null when
        // there is neither.
        String source = payment != null ? payment.currencySymbol : null;

        if (area != null && StringUtils.isEmpty(source)) {
            source = area.currencySymbol;
        }

        return source;
    }

    @Override
    public void rateRide(final String rideId, final int rating, final String feedback, final String reason, final RatingCallback callback) {
        // The endpoint call takes no callback, so the local rating update and onRated run right
        // after it without waiting for a server result; callback must not be null.
        endpoint.rateRide(rideId, String.valueOf(rating), feedback, reason);
        final ContentValues values = new ContentValues();
        values.put("ride_rating", rating);
        final String selection = new StringBuilder("ride_id").append(" = ? ").toString();
        String[] selectionArgs = { rideId };
        resolver.update(Rides.CONTENT_URI, values, selection, selectionArgs);
        callback.onRated();
    }

    public interface RatingCallback {
        void onRated();
    }
}
