package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's camera for the start runner: the picture the camera sees (the step camera:FILE or
 * camera:qr:TEXT; a plain grey picture until then), which the camera source stand-in hands its
 * detector and the camera app writes where the app asked (its answer to ACTION_IMAGE_CAPTURE); and a
 * preview's SurfaceView, which gets its surface once shown, as a window gives it.
 */
final class CameraApp {

  private final Set<SurfaceHolder.Callback> told = Collections.newSetFromMap(new IdentityHashMap<>());
  private Bitmap picture;

  /** Sets what the camera sees: a picture file, or "qr:TEXT" for a QR code of the text on white. */
  boolean see(String what) throws Exception {
    Bitmap seen = what.startsWith("qr:") ? qrCode(what.substring(3)) : BitmapFactory.decodeFile(what);
    if (seen == null) {
      System.out.println("[start] no picture in: " + what);
      return false;
    }
    picture = seen;
    CameraSource.setPicture(seen);
    return true;
  }

  static boolean answers(Intent intent) {
    return MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
  }

  /**
   * Answers a capture request as a camera app does: the picture written to the output URI the app
   * gave (a small one in the result's "data" extra when it gave none), RESULT_OK.
   */
  void answer(Activity asker, Intent request, int requestCode) throws Exception {
    Bitmap taken = picture != null ? picture : plain();
    Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    Intent result = new Intent();
    if (output != null) {
      try (OutputStream out = asker.getContentResolver().openOutputStream(output)) {
        taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      System.out.println("[start] the camera app wrote its picture to " + output);
    } else {
      result.putExtra("data", Bitmap.createScaledBitmap(taken, 160, 120, true));
      System.out.println("[start] the camera app answered with its picture");
    }
    if (requestCode >= 0) {
      shadowOf(asker).callOnActivityResult(requestCode, Activity.RESULT_OK, result);
    }
  }

  /** Gives each shown SurfaceView under the root its surface (created, then sized), once. */
  void giveSurfaces(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof SurfaceView) {
      ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
      for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
        if (told.add(callback)) {
          callback.surfaceCreated(holder);
          callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        giveSurfaces(group.getChildAt(i));
      }
    }
  }

  private static Bitmap plain() {
    Bitmap plain = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    plain.eraseColor(Color.GRAY);
    return plain;
  }

  private static Bitmap qrCode(String text) throws Exception {
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    Bitmap seen = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    seen.eraseColor(Color.WHITE);
    for (int x = 0; x < 400; x++) {
      for (int y = 0; y < 400; y++) {
        if (code.get(x, y)) {
          seen.setPixel(120 + x, 40 + y, Color.BLACK);
        }
      }
    }
    return seen;
  }
}
