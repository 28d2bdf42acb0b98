/*
 * Checks that when GeocodeHandler's street rules run in Colombian-then-formatted order on an
 * address with no route, the whole formatted address becomes the street.
 */
package br.com.bravono.endpoints.geocode;

import static org.junit.Assert.assertEquals;

import br.com.bravono.models.Address;

import org.junit.Test;

public class GeocodeHandlerTest {

    /**
     * parseBody is left empty so that only the street-filling methods run; the coordinates match
     * the address's.
     */
    private final GeocodeHandler handler = new GeocodeHandler(4.6, -74.08) {
        @Override
        protected void parseBody(String body) {
        }
    };

    @Test
    public void aColombianAddressWithoutARouteFallsBackToTheFormattedAddress() {
        Address address = new Address();
        address.country = "CO";
        address.formattedAddress = "Calle 10 #5-20, Bogotá";
        address.latitude = 4.6;
        address.longitude = -74.08;

        handler.applyColombianStreet(address);
        handler.applyFormattedStreet(address);

        assertEquals("Calle 10 #5-20, Bogotá", address.street);
    }
}
