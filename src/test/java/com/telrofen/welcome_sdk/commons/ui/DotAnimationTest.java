package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotAnimationTest {

  @Test
  public void stoppingAndStartingAgainRunsOnlyTheNewLoop() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DotAnimation animation = new DotAnimation(activity);
    activity.setContentView(animation);
    shadowOf(Looper.getMainLooper()).idle();
    animation.start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    animation.stop();
    animation.start();
    View dot = animation.getChildAt(0);
    // the first loop's restart (at most 1300 + 6 * 100 + 300 ms after its start) was due by now; the new loop's
    // comes 1300 ms after this start at the earliest
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
    assertSame(dot, animation.getChildAt(0));
  }
}
