/*
 * Loads a month of ride history from the API, caches the rides in the ride content provider and,
 * for rides whose destination lacks a street or number, fills it in by reverse geocoding the
 * destination geohash. A request goes out through loadRides, returns via HistoryResponseHandler to
 * onRidesResponse and continues in processRides. Failures map to onUnauthorized or onError. A
 * successful load ends with onEmpty, posted through one shared handler that collapses repeated
 * posts into one. hasRidesInMonth counts the same cache by month and year.
 */
package br.com.bravono.history.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.location.Location;
import android.os.Handler;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.geocode.AddressLookup;
import br.com.bravono.endpoints.geocode.GeocodeResult;
import br.com.bravono.endpoints.ride.RideHistoryEndpoint;
import br.com.bravono.endpoints.ride.RideHistoryResponse;
import br.com.bravono.history.HistoryContracts;
import br.com.bravono.models.Address;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideHistory;
import br.com.bravono.provider.ride.RideContract.Rides;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;

import java.util.Calendar;
import java.util.List;

public class RideHistoryLoader implements HistoryContracts.DataSource {

  /**
   * Delay before onEmpty is delivered; each new post restarts it.
   */
  private static final int DELAY_MS = 500;

  /**
   * Captured once at construction, so isCurrentMonth compares against the month in which this
   * loader was created.
   */
  private final Calendar calendar;
  /**
   * A no-argument Handler binds to the constructing thread's Looper, so the loader must be built
   * on a thread with a Looper, and posted callbacks run there.
   */
  private final Handler handler;

  private RideHistoryEndpoint rideEndpoint;
  private AddressLookup geoEndpoint;
  private ContentResolver resolver;

  public RideHistoryLoader() {
    this.rideEndpoint = new RideHistoryEndpoint();
    this.geoEndpoint = new AddressLookup();
    this.resolver = EasyApp.getInstance().getContentResolver();
    this.calendar = Calendar.getInstance();
    this.handler = new Handler();
  }

  @Override
  public void loadRides(String month, String year, LoadCallback callback) {
    rideEndpoint.getRideHistory(month, year, HistoryResponseHandler.create(this, month, year, callback));
  }

  void onRidesResponse(final String monthNumber, final String yearNumber, final LoadCallback callback, final RideHistoryResponse response) {
    if (response.isSuccess()) {
      final List<RideHistory> rides = response.rideHistory.ridesHistory;
      processRides(monthNumber, yearNumber, callback, rides);
    } else {
      if (callback != null) {
        // Only status 403 becomes onUnauthorized and any other failure becomes onError; both are
        // dropped when callback is null.
        if (response.getStatusCode() == 403) {
          callback.onUnauthorized();
        } else {
          callback.onError();
        }
      }
    }
  }

  private void processRides(final String monthNumber, final String yearNumber, final LoadCallback callback, final List<RideHistory> rides) {
    // An empty list reports onEmpty at once, without the delayed post used below.
    if (rides.size() == 0) {
      if (callback != null) {
        callback.onEmpty();
      }
    } else {
      for (final RideHistory ride : rides) {
        final String selection = new StringBuilder("ride_id").append(" = ? ").toString();
        final String[] selectionArgs = { ride.id };
        final Cursor cursor = resolver.query(Rides.CONTENT_URI, null, selection, selectionArgs, null, null);
        // A matching cached row is refreshed only while its stored payment is not yet processed;
        // either way nothing is inserted or geocoded for that ride.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
          final RideHistory savedRide = new RideHistory(cursor);
          if (!savedRide.payment.processed) {
            resolver.update(Rides.CONTENT_URI, ride.toContentValues(), "ride_id = ? ", new String[]{ride.id});
          }
          cursor.close();
          continue;
        }
        // Reached when no row matched; the cursor is closed before inserting.
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
        // New rides are inserted with the requested month and year passed to
        // toContentValuesWithDate.
        resolver.insert(Rides.CONTENT_URI, ride.toContentValuesWithDate(monthNumber, yearNumber));
        if (ride.destination != null && StringUtils.isNotEmpty(ride.destination.geohash)) {
          // Destination without street or number: resolve it from its geohash
          if (StringUtils.isEmpty(ride.destination.street) || StringUtils.isEmpty(ride.destination.number)) {
            try {
              // Any exception from decoding the geohash or starting the lookup is reported by the
              // catch below, and the loop goes on to the next ride.
              final LatLong geoPoint = GeoHash.decodeHash(ride.destination.geohash);
              final double latitude = geoPoint.getLat();
              final double longitude = geoPoint.getLon();
              geoEndpoint.lookupAddress(latitude, longitude, new AddressLookup.AddressLookupCallback() {
                @Override
                public void onResult(final GeocodeResult result) {
                  if (result.isSuccess()) {
                    if (result.hasAddress()) {
                      result.address.geohash = ride.destination.geohash;
                      ride.destination = result.address;
                    }
                    // When both an address and places come back, the first place wins because it
                    // replaces the address just set; its geohash is re-encoded from the place's
                    // location.
                    if (result.hasPlaces()) {
                      final Place place = result.places.get(0);
                      final Location location = place.location;
                      ride.destination = new Address();
                      ride.destination.geohash = GeoHash.encodeHash(location.getLatitude(), location.getLongitude());
                      ride.destination.number = place.number;
                      ride.destination.street = place.street;
                      ride.destination.reference = place.name;
                    }
                    // The row is updated only on a successful result, but postCallback runs in
                    // every case, including onError.
                    resolver.update(Rides.CONTENT_URI, ride.toContentValues(), "ride_id = ? ", new String[]{ride.id});
                  }
                  postCallback(callback);
                }

                @Override
                public void onError(final Throwable throwable) {
                  postCallback(callback);
                }
              });
            } catch (Exception e) {
              CrashReporter.report(e).send();
            }
          }
        }
      }
      // Posted after the loop even while lookups are still pending; each lookup that finishes
      // later posts again and pushes onEmpty back.
      postCallback(callback);
    }
  }

  private void postCallback(final LoadCallback callback) {
    if (callback != null) {
      // Clearing every pending message makes repeated posts collapse: for lookups finishing 100,
      // 300 and 900 ms after the loop, onEmpty fires once, 1400 ms after the loop.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(NotifyRunnable.create(callback), DELAY_MS);
    }
  }

  // True when the month has no cached rides or is the current month
  @Override
  public boolean hasRidesInMonth(String month, String year) {
    final String selection = new StringBuilder("ride_date_month").append(" = ? ")
      .append(" and ").append("ride_date_year").append(" = ?").toString();
    final String[] selectionArgs = { month, year };
    // The projection asks for one count(*) column, so the cursor holds a single row.
    final Cursor cursor = resolver.query(Rides.CONTENT_URI, new String[]{ "count(*) AS count" }, selection, selectionArgs, null);
    if (cursor == null) {
      // Without a cursor the month is treated as having no cached rides.
      return true;
    }
    cursor.moveToFirst();
    final int count = cursor.getInt(0);
    cursor.close();
    // E.g. five cached rides in a past month give false; the current month gives true whatever the
    // count.
    return count == 0 || isCurrentMonth(month, year);
  }

  private boolean isCurrentMonth(String inputMonth, String inputYear) {
    // Input months are 1-based, e.g. "03" becomes Calendar index 2; Integer.parseInt throws
    // NumberFormatException on non-numeric input.
    final int month = Integer.parseInt(inputMonth) - 1;
    final Calendar otherCalendar = Calendar.getInstance();
    // Day 1 is set before the month so a day such as 31 cannot roll the lenient calendar over; 31
    // with February would land in March.
    otherCalendar.set(Calendar.DAY_OF_MONTH, 1);
    otherCalendar.set(Calendar.MONTH, month);
    otherCalendar.set(Calendar.YEAR, Integer.parseInt(inputYear));

    // Reading the fields back normalizes out-of-range input, so month "13" of one year compares as
    // January of the next.
    final int otherYear = otherCalendar.get(Calendar.YEAR);
    final int currentYear = calendar.get(Calendar.YEAR);
    final int otherMonth = otherCalendar.get(Calendar.MONTH);
    final int currentMonth = calendar.get(Calendar.MONTH);

    return otherYear == currentYear && otherMonth == currentMonth;
  }

  /**
   * Completion signals of loadRides; onEmpty also ends a successful load that had rides.
   */
  public interface LoadCallback {
    void onUnauthorized();
    void onEmpty();
    void onError();
  }
}
