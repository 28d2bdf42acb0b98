package br.com.bravono.util;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;

/**
 * Geohash strings of positions (12 characters) and back: decode gives the centre of the hash's
 * cell as {latitude, longitude}.
 */
public class Geohash {

    private static final Geohash INSTANCE = new Geohash();

    public static Geohash getInstance() {
        return INSTANCE;
    }

    public String encode(double latitude, double longitude) {
        return GeoHash.encodeHash(latitude, longitude);
    }

    public double[] decode(String geohash) {
        LatLong position = GeoHash.decodeHash(geohash);
        return new double[]{position.getLat(), position.getLon()};
    }
}
