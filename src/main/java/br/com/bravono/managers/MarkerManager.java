package br.com.bravono.managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

/**
 * The map markers' pictures: the pickup pin and the taxi.
 */
public class MarkerManager {

    private static MarkerManager instance;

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
}
