/*
 * Fetches place data for the address screen from the route and geocode endpoints and reports
 * selected results to analytics. Autocomplete search is turned from a callback into a blocking
 * call. search starts a background looper thread, posts runSearch to it, and waits on a one-count
 * latch that the response callback releases. fetchPlace and fetchPlaceDetails stay asynchronous
 * and pass their outcome to the caller's callback. One RouteApi instance, created in the
 * constructor, serves both search and place lookup.
 */
package br.com.bravono.ride.address;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.geocode.GeocodeEndpoint;
import br.com.bravono.endpoints.geocode.GeocodeHandler;
import br.com.bravono.endpoints.places.AutocompleteResponse;
import br.com.bravono.endpoints.places.PlaceResponse;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Place;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AddressRepository implements AddressContract.AddressDataSource {
    private RouteApi autocompleteEndpoint;

    public AddressRepository() {
        autocompleteEndpoint = new RouteApi();
    }

    @Override
    public void logPlaceSelected(int index, Place place, boolean isDestination) {
        // Logs the selection with the place's traits: whether its type is exactly "Place", whether
        // it has a street number, the mode, the current area code and the result's position in the
        // list.
        EasyTracker.getInstance().trackSearchResultSelected(
                true,
                "Search",
                "Place".equals(place.type),
                StringUtils.isNotEmpty(place.number),
                isDestination,
                place.isCurrent,
                AreaManager.getInstance().getAreaCode(),
                index);
    }

    // runs the autocomplete request on a background looper and blocks until it answers
    @Override
    public List<Place> search(final String searchString,
                              final double latitude,
                              final double longitude,
                              final boolean origin) {
        // The callback in runSearch writes into this same list, and search returns it once the
        // latch opens.
        final List results = new ArrayList<Place>();
        // A count of one means a single countDown from the response callback releases the waiting
        // caller.
        final CountDownLatch latch = new CountDownLatch(1);

        HandlerThread handlerThread =
                new HandlerThread("AutocompleteThread", Process.THREAD_PRIORITY_BACKGROUND);

        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);

        handler.post(new Runnable() {
            @Override
            public void run() {
                runSearch(origin, latitude, longitude, searchString, results, latch);
            }
        });

        try {
            // await has no timeout, so the return waits for the response callback. An interrupt
            // ends the wait, and the list is returned with whatever it holds at that moment.
            latch.await();
        } catch (InterruptedException ignore) {
        }

        // Quitting the looper after the answer ends the background thread, so each search call
        // creates and then ends its own thread.
        looper.quit();

        return results;
    }

    void runSearch(boolean origin, double latitude, double longitude,
                    final String searchString, final List results, final CountDownLatch latch) {

        // The flag picks the request type: true sends "origin", false sends "destination".
        String type = origin ? "origin" : "destination";
        autocompleteEndpoint.autocomplete(
                latitude,
                longitude,
                searchString,
                type,
                new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        AutocompleteResponse autocompleteResponse = (AutocompleteResponse) response;

                        // On failure the list is emptied, so the caller gets an empty list. The
                        // latch is counted down on both branches, so a response always releases
                        // search.
                        if (autocompleteResponse.isSuccess()) {
                            results.addAll(autocompleteResponse.places);
                        } else {
                            results.clear();
                        }

                        latch.countDown();
                    }
                });
    }

    @Override
    public void fetchPlaceDetails(String searchString, ResponseCallback<GeocodeHandler> callback) {
        new GeocodeEndpoint().geocodeAddress(searchString, callback);
    }

    @Override
    public void fetchPlace(String placeId, final PlaceCallback callback) {
        autocompleteEndpoint.getPlace(placeId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                PlaceResponse placeResponse = (PlaceResponse) response;

                // A successful response whose place has no location counts as an error, so
                // onSuccess only receives places that have a location.
                if (placeResponse.isSuccess() && placeResponse.getPlace().location != null) {
                    callback.onSuccess(placeResponse.getPlace());
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Outcome of fetchPlace: each response leads to exactly one of these two calls.
     */
    public interface PlaceCallback {
        void onSuccess(Place place);

        void onError();
    }
}
