/*
 * Checks that Geohash round-trips a São Paulo point: encode takes latitude then longitude and
 * gives 12 characters, and decode returns latitude at index 0 and longitude at index 1, each
 * within 1e-6.
 */
package br.com.bravono.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeohashTest {

    @Test
    public void encodesAndDecodesLatitudeFirst() {
        // São Paulo, Praça da Sé
        String hash = Geohash.getInstance().encode(-23.5503, -46.6339);
        assertEquals(12, hash.length());
        assertEquals("6gyf4", hash.substring(0, 5));
        double[] position = Geohash.getInstance().decode(hash);
        assertEquals(-23.5503, position[0], 1e-6);
        assertEquals(-46.6339, position[1], 1e-6);
    }
}
