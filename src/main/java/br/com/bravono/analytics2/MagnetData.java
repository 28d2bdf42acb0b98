package br.com.bravono.analytics2;

/**
 * What the map pin's magnet saw when it was checked: the nearest marker and favourite, how many
 * markers there were, and the GPS fix.
 */
public class MagnetData {
    public double distanceNearestMarker;
    public double distanceNearestFavorite;
    public int numberMarkers;
    public boolean hasMagnet;
    public boolean isFavorite;
    public float gpsPrecision;
    public float gpsSpeed;
}
