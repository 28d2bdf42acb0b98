/*
 * Checks under Robolectric that RotateTransformation(90) swaps a bitmap's sides: a 4 by 2 ARGB
 * image comes back 2 wide and 4 tall.
 */
package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotateTransformationTest {

  @Test
  public void anImageIsTurnedByTheGivenAngle() {
    Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
    // The requested size of 4 by 2 does not fix the output size, since the assertions expect the
    // rotated 2 by 4.
    Bitmap turned = new RotateTransformation(90).transform(new BitmapPoolAdapter(), image, 4, 2);
    assertEquals(2, turned.getWidth());
    assertEquals(4, turned.getHeight());
  }
}
