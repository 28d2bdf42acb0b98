/*
 * Checks the QR scanner view from picture to listener. A picture given to CameraSource either
 * carries a known QR code or is blank, the view is put on a Robolectric activity with a listener
 * that gathers each detection's raw value, and the test fires surfaceCreated by hand to start the
 * camera. The picture is shared through CameraSource, so clearCamera resets it after each test.
 */
package com.cydaza.movo.presentation.qrscan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/** The asset QR scanner: the camera's picture goes through the barcode detector to the scanner's listener. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerCustomViewTest {

  @After
  public void clearCamera() {
    // The picture is held statically on CameraSource, so clearing it keeps one test's picture from
    // reaching the next test.
    CameraSource.setPicture(null);
  }

  /**
   * This is package-visible and static because QrScanActivityTest reuses it. The 400 by 400 code
   * is placed at (120, 40), which centres it in the 640 by 480 frame: (640 − 400) / 2 = 120 and
   * (480 − 400) / 2 = 40.
   */
  static Bitmap pictureWithCode(String text) throws Exception {
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    // A new ARGB_8888 bitmap is fully transparent, so painting it white makes the light modules
    // and the margin around the code white.
    picture.eraseColor(Color.WHITE);
    for (int x = 0; x < 400; x++) {
      for (int y = 0; y < 400; y++) {
        if (code.get(x, y)) {
          picture.setPixel(120 + x, 40 + y, Color.BLACK);
        }
      }
    }
    return picture;
  }

  private static List<String> scan(Bitmap seen) {
    CameraSource.setPicture(seen);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    QRScannerCustomView scanner = new QRScannerCustomView(activity);
    activity.setContentView(scanner);
    List<String> codes = new ArrayList<>();
    scanner.initialize(detections -> {
      SparseArray<Barcode> items = detections.getDetectedItems();
      for (int i = 0; i < items.size(); i++) {
        codes.add(items.valueAt(i).rawValue);
      }
      return Unit.INSTANCE;
    });
    // This assumes the view's first child is its SurfaceView; the cast fails otherwise.
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.getChildAt(0)).getFakeSurfaceHolder();
    // The callbacks are copied first, so a callback that adds or removes callbacks while handling
    // surfaceCreated cannot disturb the loop.
    for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
      callback.surfaceCreated(holder);
    }
    return codes;
  }

  @Test
  public void theCodeInTheCamerasPictureReachesTheListener() throws Exception {
    assertEquals(Collections.singletonList("asset-42"), scan(pictureWithCode("asset-42")));
  }

  @Test
  public void aPictureWithoutACodeFindsNone() {
    Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    blank.eraseColor(Color.WHITE);
    assertEquals(Collections.emptyList(), scan(blank));
  }
}
