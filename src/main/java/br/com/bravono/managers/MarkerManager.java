package br.com.bravono.managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.Carpooler;

/**
 * The map markers' pictures: the pickup pin, the taxi (the shuttle's own for the shuttle service) and
 * the ride's carpoolers.
 */
public class MarkerManager {

    private static final String SHUTTLE_SERVICE = "shuttle";

    private static MarkerManager instance;
    private String service;

    public static synchronized MarkerManager getInstance() {
        if (instance == null) {
            instance = new MarkerManager();
        }
        return instance;
    }

    public Bitmap getPickupBitmap() {
        return BitmapFactory.decodeResource(EasyApp.getInstance().getResources(), R.drawable.pin_customer);
    }

    public Bitmap getTaxiBitmap() {
        return BitmapFactory.decodeResource(EasyApp.getInstance().getResources(), R.drawable.pin_driver);
    }

    /** The service of the ride whose car is shown. */
    public void setService(String service) {
        this.service = service;
    }

    public Bitmap getCarIcon() {
        if (SHUTTLE_SERVICE.equals(service)) {
            return BitmapFactory.decodeResource(EasyApp.getInstance().getResources(), R.drawable.pin_stand_shuttle);
        }
        return getTaxiBitmap();
    }

    public Bitmap getCarpoolerMarker(Carpooler carpooler) {
        return BitmapFactory.decodeResource(EasyApp.getInstance().getResources(), R.drawable.pin_customer);
    }
}
