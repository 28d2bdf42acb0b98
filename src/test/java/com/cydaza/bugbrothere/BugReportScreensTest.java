/*
 * Robolectric tests for two bug-report screens, each opened through its IntentFactory from a plain
 * caller activity. EditScreenshotActivity gets the path of a white 200x200 PNG, takes touch
 * strokes and an undo, and on save hands back the path of the edited image under "result_path".
 * Back discards the strokes and leaves the result cancelled. AddCommentActivity starts with the
 * given text, and on submit hands the edited text back under "result_text".
 */
package com.cydaza.bugbrothere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.core.content.ContextCompat;
import br.com.bravono.R;
import com.cydaza.bugbrothere.addcoment.presentation.AddCommentActivity;
import com.cydaza.bugbrothere.editscreenshot.presentation.EditScreenshotActivity;
import databinding.EditScreenshotBinding;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The bug reporter's screens: a screenshot edited with a stroke and a comment added, handed back as results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BugReportScreensTest {
  /**
   * A bare activity that serves only as the Context for building intents and as the owner of the
   * cache folder.
   */
  private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

  private EditScreenshotActivity openScreenshot() throws Exception {
    // A pure-white image, so any pixel that a stroke paints differs from the background.
    File shot = new File(caller.getCacheDir(), "shot.png");
    Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    white.eraseColor(Color.WHITE);
    try (FileOutputStream out = new FileOutputStream(shot)) {
      white.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Intent intent = EditScreenshotActivity.IntentFactory.createIntent(caller, shot.getAbsolutePath());
    // visible() attaches the window, so the views are laid out before the touch events arrive.
    return Robolectric.buildActivity(EditScreenshotActivity.class, intent).setup().visible().get();
  }

  /**
   * Each stroke is a down at the start point, a single move to the end point and an up there,
   * giving a straight segment; all three events share one timestamp.
   */
  private static void stroke(EditScreenshotBinding binding, float fromX, float fromY, float toX, float toY) {
    long now = SystemClock.uptimeMillis();
    binding.screenshot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
    binding.screenshot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
    binding.screenshot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
  }

  @Test
  public void aStrokeDrawnInThePickedColourIsSavedAndTheNewPathHandedBack() throws Exception {
    EditScreenshotActivity screen = openScreenshot();
    EditScreenshotBinding binding = screen.getBinding();
    // The first palette slot, whose colour is read below as bb_palette_first.
    binding.colorSlot1.performClick();
    // A horizontal line at y=100 from x=20 to x=180, then a vertical line at x=100 from y=20 to
    // y=180.
    stroke(binding, 20, 100, 180, 100);
    stroke(binding, 100, 20, 100, 180);
    // Undo removes the last stroke, the vertical one.
    binding.undoButton.performClick();
    binding.saveButton.performClick();

    ShadowActivity shadow = shadowOf(screen);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    String path = shadow.getResultIntent().getStringExtra("result_path");
    Bitmap saved;
    try (FileInputStream in = new FileInputStream(path)) {
      saved = BitmapFactory.decodeStream(in);
    }
    int red = ContextCompat.getColor(screen, R.color.bb_palette_first);
    // (60,100) lies only on the horizontal line, so it is red. (100,40) lies only on the undone
    // vertical line, so it stays unpainted.
    assertEquals(red, saved.getPixel(60, 100));
    assertNotEquals("the undone stroke is not drawn", red, saved.getPixel(100, 40));
  }

  @Test
  public void backDiscardsTheStrokesWithoutAResult() throws Exception {
    EditScreenshotActivity screen = openScreenshot();
    stroke(screen.getBinding(), 20, 100, 180, 100);
    // Back both empties the drawing view's stroke list and leaves the result at RESULT_CANCELED.
    screen.onBackPressed();
    assertEquals(0, screen.getBinding().screenshot.getStrokes().size());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
  }

  @Test
  public void theCommentStartsWithTheGivenTextAndIsHandedBackOnSubmit() {
    Intent intent = AddCommentActivity.IntentFactory.createIntent(caller, "The map");
    AddCommentActivity screen = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().visible().get();
    assertEquals("The map", screen.getBinding().textInput.getText().toString());

    // Appended to the prefilled "The map", so the result should be the joined sentence.
    screen.getBinding().textInput.append(" does not load");
    screen.getBinding().button.performClick();
    // Idle runs any work that the submit click posted before the result is read.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("The map does not load", shadowOf(screen).getResultIntent().getStringExtra("result_text"));
  }
}
