package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.semantics.SemanticsNode;
import br.com.bravono.location.LocationTrackingService;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under its host (Robolectric), as Android would start it from an intent, and a
 * person's input after its first frame.
 * Not a test: the README's start command runs it by name (surefire's default names leave it out).
 * The stand-ins of the servers run on this machine while it runs (see the README); each knows the
 * account {@value #EMAIL} / {@value #PASSWORD}.
 * System properties: start.activity (class name; none = the manifest's launcher), start.extras
 * ("key=value,key=int:1,key=bool:true,key=long:2,key=list:a;b"), start.data (a URI), start.png
 * (screenshot path), start.grant (permissions granted before the start, comma-separated, or "all"),
 * start.permissions ("grant" or "deny": the answer to every permission prompt),
 * start.location ("lat,lng": the device's position), start.input (steps after the first frame,
 * separated by ';': "type:NAME=TEXT", "click:NAME", "action:NAME" (the keyboard's action key in the field NAME), "drag:NAME" or "drag:NAME@X,Y>X,Y>...", "back", "wait:SECONDS", "grant", "deny"; NAME is
 * a view's id name, text or hint, a composable's test tag or text, or an options-menu item's title;
 * and the host's part: "open:CLASS?key=value,...#FLAG,..." (FLAG: an intent flag's name after FLAG_ACTIVITY_),
 * "push:key=value,...", "token:TOKEN",
 * "notification:TEXT" or "notification:TEXT/ACTION", "camera:FILE" or "camera:qr:TEXT"), start.signin
 * ("true": the known account signs in through the current version's sign-in screen before the start,
 * for a screen that needs the signed-in rider's session; "older": through the older version's).
 */
@RunWith(HostStart.WithServers.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {br.com.bravono.wear.PlayServicesOnDevice.class, PlayServicesHost.MapViewOnDevice.class,
    PlayServicesHost.MapFragmentOnDevice.class, PlayServicesHost.MapsModuleOnDevice.class,
    PlayServicesHost.MapViewDelegateOnDevice.class, PlayServicesHost.MapFragmentDelegateOnDevice.class})
public class HostStart {

  static final String EMAIL = "rider@example.com";
  static final String PASSWORD = "secret";
  static final String NAME = "Rider";
  /**
   * The start area's payments, as the app reads them: the in-app card is "regular", as G3's card rows and card check
   * read it (G3's voucher EASY10 takes every one).
   */
  private static final String PAYMENTS = "[{param: 'money', txt: 'Cash'}, {param: 'credit_card', txt: 'Card'},"
      + " {param: 'regular', txt: 'Card in the app'}]";
  public static final String REQUEST_OPTIONS = "{payment: {values: " + PAYMENTS + "}}";

  /** Looper time a step lets pass (and wall time, for the servers' answers on other threads). */
  private static final long SETTLE_MS = 1000;
  private static final long TICK_MS = 50;

  /** Starts the servers' stand-ins (on this machine) before the host creates the Application. */
  public static class WithServers extends RobolectricTestRunner {
    public WithServers(Class<?> testClass) throws InitializationError {
      super(testClass);
      stubs.rider.RiderServer rider = stubs.rider.RiderServer.start();
      stubs.bravono.BravonoServer api = stubs.bravono.BravonoServer.start();
      String bravono = api.baseUrl();
      stubs.checkout.CheckoutServer checkout = stubs.checkout.CheckoutServer.start();
      System.out.println("[start] servers: " + rider.baseUrl() + " " + bravono + " " + checkout.baseUrl());
      // the account each server knows, opened as its sign-up endpoint opens one, with a name
      post(rider.baseUrl() + "auth/api/authorization", "application/json",
          "{\"username\": \"" + EMAIL + "\", \"password\": \"" + PASSWORD + "\"}");
      String userId = rider.store().get("accounts", EMAIL).get("user_id").getAsString();
      JsonObject user = rider.store().get("users", userId);
      user.addProperty("name", NAME);
      rider.store().put("users", userId, user);
      stubs.rider.KnownAccount.seed(rider.store(), userId); // its phone, codes, programmes, places ...
      stubs.rider.JourneyEndpoints.movesOnOverTime = true; // a requested journey's driver comes over the clock
      stubs.bravono.AppEraRoutes.movesOnOverTime = true; // and an older ride's
      stubs.bravono.RideRoutes.movesOnOverTime = true; // and a G3 ride after its driver arrived
      post(bravono + "/customer", "application/x-www-form-urlencoded", "name=" + NAME + "&email="
          + EMAIL.replace("@", "%40") + "&phone=5511987654321&phone_ddi=55&phone_number=11987654321&password=" + PASSWORD + "&country=BR");
      OlderAccount.fill(api, EMAIL);
      // G3's voucher EASY10 too: 10% off a ride of any service, paid in cash, by card or with the card in the app
      api.promotions.putVoucher("EASY10", JsonParser.parseString("{message: '10% off this ride', discount: '10% off', payment_methods: "
          + PAYMENTS + ", service_filter: [], promotion_id: 'easy10', charge: {value: 0.1, type: 'percent'}}").getAsJsonObject());
      // the card checkout: its key for the stand-in (areas enable it), the account's wallet with one card
      api.putSettings(JsonParser.parseString("{visa_checkout_key: 'merchant-key', credit_cards_rules: [{name: 'VISA', prefix: ['4']},"
          + " {name: 'MASTERCARD', prefix: ['51', '52', '53', '54', '55']}]}").getAsJsonObject()); // and the card brands' numbers
      checkout.addAccount(EMAIL, PASSWORD, "4111111111111111");
      System.out.println("[start] known account: " + EMAIL + " / " + PASSWORD);
      // and accounts whose checkout sign-in is challenged: a code sent by email ({code}), two security questions, its details
      checkout.addAccount("code@example.com", PASSWORD, "4111111111111111");
      checkout.challenge("code@example.com", stubs.checkout.CheckoutServer.Challenge.CODE);
      checkout.addAccount("questions@example.com", PASSWORD, "4111111111111111");
      checkout.challenge("questions@example.com", stubs.checkout.CheckoutServer.Challenge.QUESTIONS,
          "Your first pet's name?", "Rex", "The city you were born in?", "Santos");
      checkout.addAccount("details@example.com", PASSWORD, "4111111111111111");
      checkout.challenge("details@example.com", stubs.checkout.CheckoutServer.Challenge.DETAILS);
      String[] at = System.getProperty("start.location", "").split(",");
      if (at.length == 2) {
        // the older version's API serves an area (its settings, the names of its payments, its services' fare estimates)
        // where the device is, with its services, a taxi near the device and the places around Avenida Paulista
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        String geohashes = OlderAccount.areaGeohashes(lat, lng);
        api.putArea(JsonParser.parseString("{code: 'HOST', name: 'Host area', easy_locus_key: 'locus', csymbol: 'R$', country: {acronym: 'BR'},"
            + " visa_checkout_enabled: true, visa_checkout_profile: 'bravono', fare_estimate: true, geohashes: " + geohashes + ","
            + " conditions_url: '" + bravono + "/pages/terms', privacy_policy_url: '" + bravono + "/pages/privacy',"
            + " payments: [{name: 'Host gateway', priority: 1, terms_use: 'I accept the card terms of use',"
            + " terms_use_url: '" + bravono + "/pages/card-terms'}]," // its card gateway: the drawer's Payment methods
            + " payment_rules: {accepted_credit_cards: ['visa', 'mastercard'], extra_fields: []}, request_options: " + REQUEST_OPTIONS + "}")
            .getAsJsonObject());
        OlderAccount.area(api, lat, lng);
        stubs.rider.KnownAccount.assetSharing(rider.store(), lat, lng); // and asset sharing around the device
        System.out.println("[start] area at the device's position: geohashes " + geohashes);
      }
    }
  }

  /** The activities started and not finished, the one in front last. */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** The request code each activity of the stack was started with (-1: not for a result). */
  private final Deque<Integer> requestCodes = new ArrayDeque<>();
  private ShadowActivity.PermissionsRequest answered;
  private int toastsShown;
  Context app;
  private LocationTrackingService tracking;
  private DevicePosition position;
  private PushMessages pushes;
  private final CameraApp camera = new CameraApp();
  /** The activities that finished in onCreate (never started nor resumed, so never paused). */
  private final Set<ActivityController<? extends Activity>> notStarted = new HashSet<>();
  /** Who started the next activity when the one in front didn't (a tapped notification). */
  private String sender;
  /** The services the app started that run until stopped, by class name, and the last start command's id. */
  private final Map<String, Service> running = new HashMap<>();
  private int startId;

  @Test
  public void start() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // a service the app binds is created and bound with the app's own intent, as Android does (G2's trip's RideService)
    System.setProperty("robolectric.bindRealServices", "true");
    pushes = new PushMessages(app);
    PlayServicesHost.start();
    // the device plays sounds: a media player the app creates finds its media (silent here)
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    List<Service> services = LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class,
        br.com.bravono.ride.request.service.RidePoolingService.class);
    tracking = (LocationTrackingService) services.get(0);
    for (Service bound : services) {
      running.put(bound.getClass().getName(), bound); // a start of a bound service reaches the one running, as on Android
    }
    grantBeforeStart(System.getProperty("start.grant", "").trim());
    position = DevicePosition.fromProperty(System.getProperty("start.location"));
    if (position != null) {
      System.out.println("[start] device position: " + position);
      position.deliver(app, tracking);
    }
    if (Boolean.getBoolean("start.signin") || System.getProperty("start.signin", "").equals("older")) {
      signIn(System.getProperty("start.signin").equals("older"));
    }
    Intent intent = startIntent(app);
    if (System.getProperty("start.signin", "").equals("older")) {
      OlderAccount.asTheG1Home(intent, position == null ? null : System.getProperty("start.location").split(","));
    }
    System.out.println("[start] intent: " + intent);
    try {
      open(intent, -1);
      follow();
    } catch (Throwable t) {
      System.out.println("[start] exception:");
      t.printStackTrace(System.out);
    }
    if (front() == null) {
      System.out.println("[start] no activity in front");
      return;
    }
    printFront();
    for (String step : System.getProperty("start.input", "").split(";")) {
      if (step.trim().isEmpty()) {
        continue;
      }
      step = step.replace("{code}", stubs.outbox.Outbox.lastCode()); // the code a message just brought
      if (step.contains("{journey}")) {
        step = step.replace("{journey}", newestJourney()); // the id of the journey the rider requested last
      }
      System.out.println("[start] step: " + step.trim());
      try {
        if (!step(step.trim())) {
          break;
        }
        follow();
      } catch (Throwable t) {
        System.out.println("[start] exception:");
        t.printStackTrace(System.out);
        break;
      }
      if (front() == null) {
        System.out.println("[start] no activity in front");
        return;
      }
      printFront();
    }
    if (!front().getWindow().getDecorView().isAttachedToWindow()) { // as Android: a screen that finished or threw in onCreate is never drawn
      System.out.println("[start] " + front().getClass().getName() + (notStarted.contains(stack.peekLast()) ? " closed as it opened"
          : " threw as it opened") + ": no activity in front, no window drawn (no screenshot)");
      return;
    }
    screenshot(front().getWindow().getDecorView(), dialogInFront(), new File(System.getProperty("start.png", "target/start.png")));
  }

  /**
   * Signs the known account in on the launcher's sign-in screen (older: the older version's, with the PIN it
   * asks for), then closes what it opened.
   */
  private void signIn(boolean older) throws Exception {
    open(older ? new Intent(app, br.com.bravono.login.LoginActivity.class)
        : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    follow();
    for (String step : older ? new String[] {"type:login=" + EMAIL, "type:password=" + PASSWORD, "click:btSend",
        "type:act_edit_my_pin_edt_current_pin=123", "click:Save PIN"}
        : new String[] {"type:login_email=" + EMAIL, "type:login_password=" + PASSWORD, "click:login_sign_in"}) {
      System.out.println("[start] sign-in step: " + step);
      if (front() == null || !step(step)) {
        break;
      }
      follow();
    }
    for (boolean top = true; !stack.isEmpty(); top = false) {
      ActivityController<? extends Activity> open = stack.removeLast();
      requestCodes.removeLast();
      (top ? open.pause().stop() : open).destroy();
    }
    System.out.println("[start] signed in as " + EMAIL);
  }

  /** The newest journey's id in the rider stand-in's store (the servers' copy, on the system class loader). */
  private static String newestJourney() throws Exception {
    Object server = ClassLoader.getSystemClassLoader().loadClass("stubs.rider.RiderServer").getMethod("start").invoke(null);
    Object store = server.getClass().getMethod("store").invoke(server);
    List<?> journeys = (List<?>) store.getClass().getMethod("list", String.class).invoke(store, "journey_states");
    return journeys.isEmpty() ? "" : JsonParser.parseString(journeys.get(journeys.size() - 1).toString())
        .getAsJsonObject().get("journey_id").getAsString();
  }

  /**
   * Hands the app each push the older API stand-in queued for want of an app (the servers' copy, on the system class
   * loader), as GCM would: to the app's receivers, then the push service they started runs with it, as Android runs it.
   */
  @SuppressWarnings("unchecked")
  private void deliverQueuedPushes() throws Exception {
    Queue<Map<String, String>> queued = (Queue<Map<String, String>>) ClassLoader.getSystemClassLoader()
        .loadClass("stubs.bravono.RideRoutes").getField("undelivered").get(null);
    for (Map<String, String> push; (push = queued.poll()) != null; ) {
      System.out.println("[start] push: " + push.get("key"));
      GoogleCloudMessaging.getInstance(app).deliver(push);
      shadowOf(Looper.getMainLooper()).idle();
      runStartedServices();
    }
  }

  /**
   * Publishes on the ride's PubNub channel, where the app's chat service listens, each position the older API stand-in's
   * driver queued for want of an app (the servers' copy, on the system class loader).
   */
  @SuppressWarnings("unchecked")
  private void publishQueuedPositions() throws Exception {
    Queue<String[]> queued = (Queue<String[]>) ClassLoader.getSystemClassLoader()
        .loadClass("stubs.bravono.AppEraRoutes").getField("unpublished").get(null);
    for (String[] position; (position = queued.poll()) != null; ) {
      stubs.bravono.AppEraRoutes.publish(position[0], position[1]);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Runs each of the app's services (as the manifest declares them) that it started since the last look, as Android
   * runs it: an IntentService is created, handles the intent and ends; another is created once and given each start
   * command, and ends when it stops itself or the app stops it.
   */
  private void runStartedServices() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
      Intent intent = started;
      ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
      if (resolved == null || !app.getPackageName().equals(resolved.serviceInfo.packageName)) {
        continue; // another app's (Play services'): the host runs no other app
      }
      Class<? extends Service> cls = Class.forName(resolved.serviceInfo.name).asSubclass(Service.class);
      if (IntentService.class.isAssignableFrom(cls)) {
        Robolectric.buildIntentService(cls.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
        continue;
      }
      Service service = running.computeIfAbsent(cls.getName(), name -> Robolectric.buildService(cls, intent).create().get());
      service.onStartCommand(intent, 0, ++startId);
      if (shadowOf(service).isStoppedBySelf()) {
        running.remove(cls.getName()).onDestroy();
      }
    }
    for (Intent intent; (intent = shadowOf(application).getNextStoppedService()) != null; ) {
      ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
      Service stopped = resolved == null ? null : running.remove(resolved.serviceInfo.name);
      if (stopped != null) {
        stopped.onDestroy();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs one input step; false when it can't (it says why). */
  boolean step(String step) throws Exception {
    sender = null;
    int colon = step.indexOf(':');
    String verb = colon < 0 ? step : step.substring(0, colon);
    String argument = colon < 0 ? "" : step.substring(colon + 1);
    switch (verb) {
      case "type": {
        int eq = argument.indexOf('=');
        String name = eq < 0 ? argument : argument.substring(0, eq);
        String text = eq < 0 ? "" : argument.substring(eq + 1);
        View view = textField(findView(name));
        if (view instanceof TextView) {
          view.requestFocus();
          ((TextView) view).setText(text);
          if (view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).length());
          }
        } else {
          SemanticsNode node = view == null ? findNode(name) : null;
          if (node == null || !ComposeNodes.type(node, text)) {
            System.out.println("[start] no view to type into: " + name);
            return false;
          }
        }
        break;
      }
      case "click": {
        View view = findView(argument);
        if (view != null) {
          click(view);
        } else {
          SemanticsNode node = findNode(argument);
          if ((node == null || !ComposeNodes.click(node)) && !clickMenuItem(argument)) {
            System.out.println("[start] no view to click: " + argument);
            return false;
          }
        }
        break;
      }
      case "drag": {
        int at = argument.indexOf('@');
        String name = at < 0 ? argument : argument.substring(0, at);
        View view = findView(name);
        if (view == null) {
          System.out.println("[start] no view to drag across: " + name);
          return false;
        }
        drag(view, at < 0 ? "0,0.5>1,0.5" : argument.substring(at + 1));
        break;
      }
      case "back": {
        Dialog dialog = dialogInFront();
        if (dialog != null) {
          dialog.onBackPressed();
        } else {
          front().onBackPressed();
        }
        break;
      }
      case "action": {
        View view = textField(findView(argument));
        if (!(view instanceof TextView) || !view.onCheckIsTextEditor()) {
          System.out.println("[start] no field to press the keyboard's action in: " + argument);
          return false;
        }
        view.requestFocus();
        EditorInfo keyboard = new EditorInfo(); // what the field tells the keyboard, as when it comes up
        view.onCreateInputConnection(keyboard);
        int action = keyboard.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_NONE) {
          System.out.println("[start] the keyboard offers no action in " + argument + ", only a new line");
          return false;
        }
        ((TextView) view).onEditorAction(action);
        break;
      }
      case "wait":
        run(Math.round(Double.parseDouble(argument) * 1000));
        return true;
      case "grant":
      case "deny": {
        ShadowActivity.PermissionsRequest request = pendingPermissions();
        if (request == null) {
          System.out.println("[start] no permission prompt to " + verb);
          return false;
        }
        answer(request, verb.equals("grant"));
        break;
      }
      default:
        if (!hostStep(verb, argument)) {
          return false;
        }
    }
    run(SETTLE_MS);
    return true;
  }

  /** Starts the activity of the intent in front, as Android would. */
  boolean open(Intent intent, int requestCode) {
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException notInBuild) {
      System.out.println("[start] not in the build: " + intent.getComponent().getClassName());
      return false;
    }
    ActivityController<? extends Activity> below = stack.peekLast();
    int newClearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    boolean clearTask = (intent.getFlags() & newClearTask) == newClearTask;
    boolean clearTop = clearTask ? !stack.isEmpty() : (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        && stack.stream().anyMatch(open -> open.get().getClass() == cls);
    // as Android: the screens above the one of the intent's class close, and that one too (it starts anew); with
    // CLEAR_TASK (and NEW_TASK), all the task's screens
    for (boolean top = true; clearTop; top = false) {
      ActivityController<? extends Activity> open = stack.removeLast();
      requestCodes.removeLast();
      (top && !notStarted.remove(open) ? open.pause().stop() : open).destroy();
      clearTop = clearTask ? !stack.isEmpty() : open.get().getClass() != cls;
      System.out.println("[start] " + open.get().getClass().getName() + " closed (FLAG_ACTIVITY_CLEAR_"
          + (clearTask ? "TASK)" : "TOP)"));
    }
    if (below != null && stack.peekLast() == below) {
      if (below.get().isFinishing()) {
        stack.removeLast();
        requestCodes.removeLast();
        (notStarted.remove(below) ? below : below.pause().stop()).destroy();
      } else {
        below.pause().stop().saveInstanceState(new android.os.Bundle()); // as Android (API 28+): its state saved once stopped
      }
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
    stack.addLast(controller);
    requestCodes.addLast(requestCode);
    controller.create();
    if (!controller.get().isFinishing()) { // as Android, no start or resume after finish() in onCreate
      controller.start().postCreate(null).resume().visible().windowFocusChanged(true); // its window has the focus, as Android gives it
    } else {
      notStarted.add(controller);
    }
    shadowOf(Looper.getMainLooper()).idle();
    return true;
  }

  /**
   * Follows what the activity in front did (see {@link #look}); when it opened or closed one, lets the looper run a
   * while longer (so the servers' answers arrive), following on as it runs.
   */
  void follow() throws Exception {
    if (run(0)) {
      run(SETTLE_MS);
    }
  }

  /**
   * Follows what the app did since the last look, at once as Android does: each activity started comes in front, in
   * the order started; once the one in front finished, the one below comes back (with its result, if it asked for
   * one). The last activity stays in front when it finishes, to be printed. False when nothing was to follow.
   */
  private boolean look() throws Exception {
    boolean followed = false;
    for (int hop = 0; hop < 12; hop++) {
      Activity front = front();
      if (front == null) {
        return followed;
      }
      Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
      for (ShadowActivity.IntentForResult next; (next = shadowOf(front).getNextStartedActivityForResult()) != null; ) {
        shadowOf(front).getNextStartedActivity();
        started.addFirst(next); // handed out newest first
      }
      for (ShadowActivity.IntentForResult next : started) {
        if (inApp(next.intent)) {
          System.out.println("[start] " + (sender != null ? sender : front.getClass().getName()) + " started " + next.intent);
          if (!open(next.intent, next.requestCode)) {
            return true;
          }
        } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
          handedOutside(front(), next);
        }
      }
      if (!started.isEmpty()) {
        sender = null;
      } else if (front.isFinishing() && stack.size() > 1) {
        ActivityController<? extends Activity> done = stack.removeLast();
        int requestCode = requestCodes.removeLast();
        (notStarted.remove(done) ? done : done.pause().stop()).destroy(); // as Android: no pause unless resumed
        ActivityController<? extends Activity> below = stack.peekLast();
        System.out.println("[start] " + front.getClass().getName() + " finished; back to " + below.get().getClass().getName());
        below.restart();
        if (requestCode >= 0) {
          shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
        }
        below.resume().windowFocusChanged(true);
      } else {
        return followed;
      }
      followed = true;
      shadowOf(Looper.getMainLooper()).idle();
    }
    return followed;
  }

  /**
   * Lets the main looper (and the clock) run for the time, in small ticks, following the app after each; then answers
   * what it can. True when it followed the app to another activity.
   */
  private boolean run(long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    boolean followed = false;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
      followed |= look();
      deliverQueuedPushes(); // after what the app did in the tick, as a push comes a moment after it was sent
      publishQueuedPositions();
      runStartedServices();
      if (millis > 0) {
        try {
          Thread.sleep(TICK_MS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    } while (System.currentTimeMillis() < end);
    shadowOf(Looper.getMainLooper()).idle();
    if (front() != null) {
      camera.giveSurfaces(front().getWindow().getDecorView());
      shadowOf(Looper.getMainLooper()).idle();
    }
    if (position != null) {
      position.deliver(app, tracking);
      shadowOf(Looper.getMainLooper()).idle();
    }
    ShadowActivity.PermissionsRequest request = pendingPermissions();
    if (request != null) {
      boolean granted = true;
      for (String permission : request.requestedPermissions) {
        granted &= app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
      }
      String answer = System.getProperty("start.permissions", "").trim();
      if (granted) {
        // the system answers a request for permissions already granted without a prompt
        answer(request, true);
      } else if (answer.equals("grant") || answer.equals("deny")) {
        answer(request, answer.equals("grant"));
      }
    }
    return look() | followed;
  }

  private ShadowActivity.PermissionsRequest pendingPermissions() {
    Activity front = front();
    ShadowActivity.PermissionsRequest request = front == null ? null : shadowOf(front).getLastRequestedPermission();
    return request == null || request == answered ? null : request;
  }

  /**
   * Answers a permission prompt as the system's dialog would: the asked permissions granted or
   * denied; one the manifest doesn't declare is denied either way.
   */
  private void answer(ShadowActivity.PermissionsRequest request, boolean grant) throws Exception {
    answered = request;
    List<String> declared = declaredPermissions();
    int[] results = new int[request.requestedPermissions.length];
    for (int i = 0; i < results.length; i++) {
      String permission = request.requestedPermissions[i];
      if (grant && declared.contains(permission)) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        results[i] = PackageManager.PERMISSION_GRANTED;
      } else {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        results[i] = PackageManager.PERMISSION_DENIED;
      }
      System.out.println("[start] permission " + (results[i] == PackageManager.PERMISSION_GRANTED ? "granted: "
          : declared.contains(permission) ? "denied: " : "denied (not in the manifest): ") + permission);
    }
    // as the system's answer (Activity.dispatchRequestPermissionsResult): the request is no longer in progress
    org.robolectric.util.ReflectionHelpers.setField(front(), "mHasCurrentPermissionsRequest", false);
    front().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void grantBeforeStart(String permissions) throws Exception {
    if (permissions.isEmpty()) {
      return;
    }
    List<String> granted = new ArrayList<>(declaredPermissions());
    if (!permissions.equals("all")) {
      granted.retainAll(Arrays.asList(permissions.split(",")));
    }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted.toArray(new String[0]));
    System.out.println("[start] permissions granted before the start: " + granted);
  }

  private List<String> declaredPermissions() throws Exception {
    String[] declared = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    return declared == null ? new ArrayList<>() : Arrays.asList(declared);
  }

  Activity front() {
    return stack.isEmpty() ? null : stack.peekLast().get();
  }

  private static Dialog dialogInFront() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /**
   * The view a name means: in the dialog in front (a person reaches nothing behind it), else in the
   * activity's window; by id name, else by text or content description.
   */
  View findView(String name) {
    Dialog dialog = dialogInFront();
    View root = dialog != null ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView();
    scrollOn(root); // as the frames drawn since the last step would (a pager on its way to a tab's page)
    View popup = popupInFront(); // a drop-down list over the screen (an autocomplete's places)
    View found = popup == null ? null : find(popup, name, true);
    found = found != null || popup == null ? found : find(popup, name, false);
    // one on the screen first (of a pager's pages, the one shown), else any
    for (int pass = 0; pass < 4 && found == null; pass++) {
      found = find(root, name, pass % 2 == 0, pass < 2);
    }
    return found;
  }

  /** Moves each view's scroll on to the present, as drawing a frame does (the host draws none between steps). */
  private static void scrollOn(View view) {
    view.computeScroll();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      scrollOn(((ViewGroup) view).getChildAt(i));
    }
  }

  /** The popup window shown last (a drop-down list), or null. */
  private static View popupInFront() {
    View popup = null;
    for (View view : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
      if (view.getClass().getName().startsWith("android.widget.PopupWindow") && view.isShown()) {
        popup = view;
      }
    }
    return popup;
  }

  /** A shown view under the root whose id name (byId), or else text or content description, is the name, or null. */
  private static View find(View view, String name, boolean byId) {
    return find(view, name, byId, false);
  }

  private static View find(View view, String name, boolean byId, boolean onScreen) {
    if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
      return null;
    }
    if (byId ? name.equals(idName(view)) : view instanceof TextView && name.contentEquals(((TextView) view).getText())
        || view.getContentDescription() != null && name.contentEquals(view.getContentDescription()) || name.equals(hint(view))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), name, byId, onScreen);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private SemanticsNode findNode(String name) {
    Dialog dialog = dialogInFront();
    return findNode(dialog != null ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView(), name);
  }

  private static SemanticsNode findNode(View view, String name) {
    SemanticsNode compose = ComposeNodes.root(view);
    if (compose != null) {
      return ComposeNodes.find(compose, name);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        SemanticsNode found = findNode(group.getChildAt(i), name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Drags a finger across the view through the points ("X,Y>X,Y>...", each a fraction of the view's width and height
   * from its top left): down at the first, moving in small steps a frame apart, up at the last.
   */
  private void drag(View view, String points) {
    View root = view.getRootView();
    int[] origin = new int[2];
    view.getLocationInWindow(origin);
    List<float[]> path = new ArrayList<>();
    for (String point : points.split(">")) {
      String[] xy = point.split(",");
      path.add(new float[] {origin[0] + Float.parseFloat(xy[0].trim()) * (view.getWidth() - 1),
          origin[1] + Float.parseFloat(xy[1].trim()) * (view.getHeight() - 1)});
    }
    long down = android.os.SystemClock.uptimeMillis();
    float[] from = path.get(0);
    touch(root, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
    for (float[] to : path.subList(1, path.size())) {
      for (int i = 1; i <= 10; i++) {
        touch(root, down, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10);
      }
      from = to;
    }
    touch(root, down, MotionEvent.ACTION_UP, from[0], from[1]);
  }

  private static void touch(View root, long down, int action, float x, float y) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
    root.dispatchTouchEvent(event);
    event.recycle();
  }

  /**
   * Clicks the view, or the nearest one around it that takes a click (a list's row too). A view in a scrolling parent
   * is scrolled into the window first, as a person would; one with no size, or still outside the window, takes no tap.
   */
  private static void click(View view) {
    view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    if (!view.getGlobalVisibleRect(new android.graphics.Rect())) {
      System.out.println(view.getWidth() == 0 || view.getHeight() == 0 ? "[start] no size on the screen: the tap does nothing"
          : "[start] outside the window: the tap does nothing");
      return;
    }
    for (View at = view; at != null; ) {
      ViewParent parent = at.getParent();
      if (parent instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(at);
        list.performItemClick(at, position, list.getItemIdAtPosition(position));
        return;
      }
      if (at.isClickable() || at.hasOnClickListeners()) {
        if (at.isEnabled()) {
          at.performClick();
        } else {
          // as a tap: a disabled view takes the touch and doesn't click
          System.out.println("[start] not enabled: the tap does nothing");
        }
        return;
      }
      at = parent instanceof View ? (View) parent : null;
    }
    if (view.isEnabled()) {
      view.performClick();
    }
  }

  private void printFront() {
    Activity front = front();
    System.out.println("[start] in front: " + front.getClass().getName()
        + (front.isFinishing() ? " (finishing)" : ""));
    printTree(front.getWindow().getDecorView(), 0);
    PlayServicesHost.printMaps(front);
    Dialog dialog = dialogInFront();
    if (dialog != null) {
      System.out.println("[start] dialog in front: " + dialog.getClass().getName());
      printTree(dialog.getWindow().getDecorView(), 1);
    }
    if (popupInFront() != null) {
      System.out.println("[start] popup in front:");
      printTree(popupInFront(), 1);
    }
    printMenu();
    pushes.printNew();
    if (ShadowToast.shownToastCount() > toastsShown) {
      toastsShown = ShadowToast.shownToastCount();
      System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
    }
    ShadowActivity.PermissionsRequest request = pendingPermissions();
    if (request != null) {
      System.out.println("[start] asks for permissions: " + Arrays.toString(request.requestedPermissions)
          + " (answer with the step grant or deny)");
    }
    for (String message : stubs.outbox.Outbox.take()) {
      System.out.println("[start] message: " + message);
    }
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
    putExtras(intent, System.getProperty("start.extras", ""));
    return intent;
  }

  /** Puts the extras ("key=value,key=int:1,key=bool:true,key=long:2,key=list:a;b") in the intent. */
  private static void putExtras(Intent intent, String extras) {
    for (String pair : extras.split(",")) {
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
  }

  /**
   * The steps of the host's part: another of the app's screens opened as an intent would, a push or a
   * new push token from Firebase, a tap on a notification, what the camera sees, the followed ride handed to
   * another driver. False when it can't.
   */
  private boolean hostStep(String verb, String argument) throws Exception {
    switch (verb) {
      case "open": {
        String[] flags = argument.split("#", 2); // the intent's flags after '#', by their names after FLAG_ACTIVITY_
        argument = flags[0];
        int query = argument.indexOf('?');
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, query < 0 ? argument : argument.substring(0, query));
        putExtras(intent, query < 0 ? "" : argument.substring(query + 1));
        for (String flag : flags.length < 2 ? new String[0] : flags[1].split(",")) {
          intent.addFlags(Intent.class.getField("FLAG_ACTIVITY_" + flag.trim()).getInt(null));
        }
        System.out.println("[start] intent: " + intent);
        return open(intent, -1);
      }
      case "push":
        return pushes.message(argument);
      case "token":
        return pushes.token(argument);
      case "notification":
        sender = pushes.tap(argument) ? "the notification" : null;
        return sender != null;
      case "camera":
        return camera.see(argument);
      case "driver": {
        // the older API stand-in (the servers' copy, on the system class loader) hands the ride the app follows to him
        Object server = ClassLoader.getSystemClassLoader().loadClass("stubs.bravono.BravonoServer").getMethod("start").invoke(null);
        Object rides = server.getClass().getField("rides").get(server);
        br.com.bravono.models.RideRequest ride = br.com.bravono.EasyApp.getInstance().rideManager.getRideRequest();
        String id = ride == null ? null : ride.id;
        if (ride == null || !(Boolean) rides.getClass().getMethod("handOver", String.class, String.class).invoke(rides, ride.id, argument)) {
          // else the App era's ride (G1's ride manager's) while it is searching, to a driver the App-era API stored
          Object appEra = server.getClass().getField("appEra").get(server);
          br.com.bravono.data.RideRequest called = br.com.bravono.App.getInstance().rideManager.getRideRequest();
          id = called == null ? null : called.id;
          if (id == null || !(Boolean) appEra.getClass().getMethod("handOver", String.class, String.class).invoke(appEra, id, argument)) {
            System.out.println("[start] no ride whose driver is on the way, or no driver " + argument + ", to hand it to");
            return false;
          }
        }
        System.out.println("[start] ride " + id + " handed to " + argument);
        return true;
      }
      default:
        System.out.println("[start] unknown step: " + verb + (argument.isEmpty() ? "" : ":" + argument));
        return false;
    }
  }

  /** Whether one of the app's activities takes the intent (an implicit one gets its component). */
  private boolean inApp(Intent intent) {
    if (intent.getComponent() == null) {
      ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
      if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
        return false;
      }
      intent.setClassName(app, resolved.activityInfo.name);
    }
    return app.getPackageName().equals(intent.getComponent().getPackageName());
  }

  /**
   * An intent for another app (dial, share, browser, store, settings, the camera app): printed with
   * its data, as the host runs no other app; the camera app answers a capture request.
   */
  private void handedOutside(Activity front, ShadowActivity.IntentForResult next) throws Exception {
    Intent intent = next.intent;
    Intent shared = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
    System.out.println("[start] handed outside the app: " + describe(intent)
        + (shared != null ? " choosing for " + describe(shared) : ""));
    if (CameraApp.answers(intent)) {
      camera.answer(front, intent, next.requestCode);
    }
  }

  private static String describe(Intent intent) {
    StringBuilder line = new StringBuilder(String.valueOf(intent.getAction()));
    if (intent.getDataString() != null) {
      line.append(" data=").append(intent.getDataString());
    }
    if (intent.getType() != null) {
      line.append(" type=").append(intent.getType());
    }
    if (intent.getComponent() != null) {
      line.append(" component=").append(intent.getComponent().flattenToShortString());
    } else if (intent.getPackage() != null) {
      line.append(" package=").append(intent.getPackage());
    }
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        Object value = intent.getExtras().get(key);
        line.append(' ').append(key).append('=').append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
      }
    }
    return line.toString();
  }

  /** The edit field a name means: the view itself, or the text field inside a composite form field. */
  private static View textField(View view) {
    if (view == null || view instanceof EditText || !(view instanceof ViewGroup)) {
      return view;
    }
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View field = group.getChildAt(i).isShown() ? textField(group.getChildAt(i)) : null;
      if (field instanceof EditText) {
        return field;
      }
    }
    return view;
  }

  /** A field's hint: an edit field's own, or the one its text input layout shows. */
  private static String hint(View view) {
    CharSequence hint = view instanceof TextInputLayout ? ((TextInputLayout) view).getHint()
        : view instanceof EditText ? ((EditText) view).getHint() : null;
    return hint == null ? null : hint.toString();
  }

  /** The front activity's options menu (its action bar's, with the overflow's items), or null. */
  private Menu optionsMenu() {
    Menu menu = shadowOf(front()).getOptionsMenu();
    return menu != null ? menu : actionMenu(front().getWindow().getDecorView());
  }

  private static Menu actionMenu(View view) {
    if (view instanceof androidx.appcompat.widget.ActionMenuView) {
      return ((androidx.appcompat.widget.ActionMenuView) view).getMenu();
    }
    if (view instanceof android.widget.ActionMenuView) {
      return ((android.widget.ActionMenuView) view).getMenu();
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        Menu menu = actionMenu(group.getChildAt(i));
        if (menu != null) {
          return menu;
        }
      }
    }
    return null;
  }

  /** Clicks the visible, enabled options-menu item of that title (an overflow item too); false when none is. */
  private boolean clickMenuItem(String title) {
    Menu menu = optionsMenu();
    for (int i = 0; menu != null && i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (item.isVisible() && item.isEnabled() && item.getTitle() != null && title.contentEquals(item.getTitle())) {
        if (menu == shadowOf(front()).getOptionsMenu()) {
          front().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        } else {
          menu.performIdentifierAction(item.getItemId(), 0);
        }
        return true;
      }
    }
    return false;
  }

  private void printMenu() {
    Menu menu = optionsMenu();
    StringBuilder titles = new StringBuilder();
    for (int i = 0; menu != null && i < menu.size(); i++) {
      if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle() != null) {
        titles.append(titles.length() > 0 ? ", " : "").append(menu.getItem(i).getTitle());
      }
    }
    if (titles.length() > 0) {
      System.out.println("[start] options menu: " + titles);
    }
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) {
      return null;
    }
    if (view.getId() >>> 24 == 0) { // View.generateViewId(): no resource of that id
      return String.valueOf(view.getId());
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException noName) {
      return String.valueOf(view.getId());
    }
  }

  private static void printTree(View view, int depth) {
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getName());
    if (view.getId() != View.NO_ID) {
      line.append(" #").append(idName(view));
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (!(view instanceof TextView) && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
      line.append(" [").append(view.getContentDescription()).append(']');
    }
    if (hint(view) != null && !hint(view).isEmpty()) {
      line.append(" hint \"").append(hint(view)).append('"');
    }
    if (view instanceof TextView && ((TextView) view).getError() != null) {
      line.append(" error \"").append(((TextView) view).getError()).append('"');
    }
    if (view.getVisibility() != View.VISIBLE) {
      line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
    }
    System.out.println(line);
    SemanticsNode compose = ComposeNodes.root(view);
    if (compose != null) {
      ComposeNodes.print(compose, depth + 1);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTree(group.getChildAt(i), depth + 1);
      }
    }
  }

  private static void post(String url, String contentType, String body) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", contentType);
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
      connection.getResponseCode();
      connection.disconnect();
    } catch (Exception e) {
      throw new IllegalStateException("the known account could not be opened at " + url, e);
    }
  }

  /** Draws the activity's window, and the dialog in front (if any) centred over it, into the PNG file. */
  private static void screenshot(View root, Dialog dialog, File png) throws Exception {
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // a view's animation runs on the frames that draw it, each at its frame's time (which the window, without a
    // surface here, leaves unset): a second of frames first, as a person sees the screen
    java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
    attachInfo.setAccessible(true);
    java.lang.reflect.Field drawingTime = attachInfo.getType().getDeclaredField("mDrawingTime");
    drawingTime.setAccessible(true);
    for (int frame = 0; frame < 1000 / TICK_MS; frame++) {
      drawingTime.setLong(attachInfo.get(root), android.os.SystemClock.uptimeMillis());
      root.draw(canvas);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
    }
    drawingTime.setLong(attachInfo.get(root), android.os.SystemClock.uptimeMillis());
    root.draw(canvas);
    if (dialog != null) {
      View window = dialog.getWindow().getDecorView();
      canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
      window.draw(canvas);
    }
    View popup = popupInFront();
    if (popup != null) {
      // where the window manager put it (a drop-down list: under its field)
      android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) popup.getLayoutParams();
      canvas.setMatrix(null);
      canvas.translate(at.x, at.y);
      popup.draw(canvas);
    }
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[start] screenshot: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
  }
}
