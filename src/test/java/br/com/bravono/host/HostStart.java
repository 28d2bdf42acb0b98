package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under its host (Robolectric), as Android would start it from an intent.
 * Not a test: the README's start command runs it by name (surefire's default names leave it out).
 * System properties: start.activity (class name; none = the manifest's launcher), start.extras
 * ("key=value,key=int:1,key=bool:true,key=long:2,key=list:a;b")
 * The stand-ins of the servers run on this machine while it runs (see the README)., start.data (a URI), start.png (screenshot path).
 */
@RunWith(HostStart.WithServers.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

  /** Starts the servers' stand-ins (on this machine) before the host creates the Application. */
  public static class WithServers extends RobolectricTestRunner {
    public WithServers(Class<?> testClass) throws InitializationError {
      super(testClass);
      System.out.println("[start] servers: " + stubs.rider.RiderServer.start().baseUrl() + " "
          + stubs.bravono.BravonoServer.start().baseUrl() + " "
          + stubs.checkout.CheckoutServer.start().baseUrl());
    }
  }

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    LocalServices.bind(RuntimeEnvironment.getApplication(), br.com.bravono.location.LocationTrackingService.class,
        br.com.bravono.ride.request.service.RidePoolingService.class);
    Intent intent = startIntent(app);
    System.out.println("[start] intent: " + intent);
    Activity front = null;
    try {
      for (int hop = 0; intent != null && hop < 6; hop++) {
        Class<? extends Activity> cls =
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        front = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next == null) {
          next = shadowOf(front.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
          break;
        }
        System.out.println("[start] " + cls.getName() + " started " + next);
        Class.forName(next.getComponent().getClassName());
        if (front.isFinishing()) {
          controller.pause().stop().destroy();
        }
        intent = next;
      }
    } catch (Throwable t) {
      System.out.println("[start] exception:");
      t.printStackTrace(System.out);
    }
    if (front == null) {
      System.out.println("[start] no activity in front");
      return;
    }
    System.out.println("[start] in front: " + front.getClass().getName()
        + (front.isFinishing() ? " (finishing)" : ""));
    View root = front.getWindow().getDecorView();
    printTree(root, 0);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("[start] dialog in front: " + dialog.getClass().getName());
      printTree(dialog.getWindow().getDecorView(), 1);
    }
    screenshot(root, new File(System.getProperty("start.png", "target/start.png")));
  }

  private static Intent startIntent(Context app) {
    String name = System.getProperty("start.activity", "").trim();
    Intent intent;
    if (name.isEmpty()) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) {
        throw new IllegalStateException("the manifest names no launcher activity");
      }
    } else {
      intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
    }
    String data = System.getProperty("start.data", "").trim();
    if (!data.isEmpty()) {
      intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
    }
    for (String pair : System.getProperty("start.extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq <= 0) {
        continue;
      }
      String key = pair.substring(0, eq).trim();
      String value = pair.substring(eq + 1);
      if (value.startsWith("int:")) {
        intent.putExtra(key, Integer.parseInt(value.substring(4)));
      } else if (value.startsWith("long:")) {
        intent.putExtra(key, Long.parseLong(value.substring(5)));
      } else if (value.startsWith("list:")) {
        intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.substring(5).split(";"))));
      } else if (value.startsWith("bool:")) {
        intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
      } else {
        intent.putExtra(key, value);
      }
    }
    return intent;
  }

  private static void printTree(View view, int depth) {
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getName());
    if (view.getId() != View.NO_ID) {
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException noName) {
        line.append(" #").append(view.getId());
      }
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view.getVisibility() != View.VISIBLE) {
      line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTree(group.getChildAt(i), depth + 1);
      }
    }
  }

  private static void screenshot(View root, File png) throws Exception {
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[start] screenshot: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
  }
}
