package br.com.bravono.analytics.events;

import br.com.bravono.analytics2.MagnetData;

/**
 * A change of the map pin as the magnet saw it (the data of analytics2's verify-magnet event).
 */
public class MagnetPinChange extends MagnetData {
}
