/*
 * Exposes the older UI kit's view ids as constants of a class whose private constructor prevents
 * instances.
 */
package app.rider.common;

import br.com.bravono.R;

/** Ids of the older UI kit's views. */
public final class ViewIds {
    public static final int layout = R.id.layout;
    public static final int driverAvatar = R.id.driverAvatar;
    public static final int carDescription = R.id.carDescription;
    public static final int licensePlate = R.id.licensePlate;
    public static final int vehicleImage = R.id.vehicleImage;
    public static final int driverSubtitle = R.id.driverSubtitle;
    public static final int driverTitle = R.id.driverTitle;

    private ViewIds() {
    }
}
