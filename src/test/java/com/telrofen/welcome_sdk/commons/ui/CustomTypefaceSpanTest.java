/*
 * Checks that the typeface span sets its own typeface on the paint used to draw text.
 */
package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.text.TextPaint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTypefaceSpanTest {

  @Test
  public void drawnTextTakesTheSpansTypeface() {
    TextPaint paint = new TextPaint();
    // Text layout calls updateDrawState before drawing a spanned run, so the paint must end up
    // with this exact Typeface instance.
    new CustomTypefaceSpan(Typeface.MONOSPACE).updateDrawState(paint);
    assertSame(Typeface.MONOSPACE, paint.getTypeface());
  }
}
