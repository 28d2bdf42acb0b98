/*
 * Feeds CallbackAdapter hand-built autocomplete responses and records, in call order, which
 * AddressLookupCallback method fires. A response with status 500 must reach onError exactly once.
 * A 200 response with no places must reach onResult exactly once, carrying an unsuccessful
 * GeocodeResult rather than an error.
 */
package br.com.bravono.endpoints.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.bravono.endpoints.places.AutocompleteResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CallbackAdapterTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Object> told = new ArrayList<>();

    private final AddressLookup.AddressLookupCallback callback = new AddressLookup.AddressLookupCallback() {
        @Override
        public void onResult(GeocodeResult geocodeResult) {
            told.add(geocodeResult);
        }

        @Override
        public void onError(Throwable error) {
            told.add(error);
        }
    };

    @Test
    public void aFailedLookupReachesOnError() {
        AutocompleteResponse response = new AutocompleteResponse();
        response.setStatusCode(500);

        CallbackAdapter.wrap(callback).onResponse(response);

        assertEquals(1, told.size());
        assertTrue(told.get(0) instanceof Throwable);
    }

    @Test
    public void aLookupWithoutPlacesReachesOnResult() {
        AutocompleteResponse response = new AutocompleteResponse();
        response.setStatusCode(200);

        CallbackAdapter.wrap(callback).onResponse(response);

        assertEquals(1, told.size());
        assertFalse(((GeocodeResult) told.get(0)).isSuccess());
    }
}
