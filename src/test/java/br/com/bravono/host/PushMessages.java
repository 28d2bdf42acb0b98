package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.Robolectric;

/**
 * The host's share of pushes for the start runner: Firebase's part (a message or a new token handed
 * to the service the manifest declares for com.google.firebase.MESSAGING_EVENT; a message for the older version to
 * its receivers too, through the GCM stand-in) and the status bar's
 * (the notifications the app posts, printed; one tapped by its text sends its content intent, or the
 * action named after it, and one that cancels itself on a tap goes, but not on a tap on its action).
 */
final class PushMessages {

  private final Context app;
  private final Set<Notification> printed = Collections.newSetFromMap(new IdentityHashMap<>());
  private FirebaseMessagingService service;

  PushMessages(Context app) {
    this.app = app;
  }

  /**
   * Hands the service a message whose data are the pairs ("key=value,key=value"); one with a message for the older
   * version (G3's "message", G1's "com.urbanairship.push.ALERT") reaches its receivers too, as GCM hands it on.
   */
  boolean message(String pairs) throws Exception {
    Bundle data = new Bundle();
    Map<String, String> gcm = new LinkedHashMap<>();
    for (String pair : pairs.split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        data.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        gcm.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
      }
    }
    if (gcm.containsKey("message") || gcm.containsKey("com.urbanairship.push.ALERT")) {
      GoogleCloudMessaging.getInstance(app).deliver(gcm);
    }
    FirebaseMessagingService service = service();
    if (service == null) {
      return false;
    }
    service.onMessageReceived(new RemoteMessage(data));
    return true;
  }

  /** Hands the service a new push token, as Firebase does when the device's token changes. */
  boolean token(String token) throws Exception {
    FirebaseMessagingService service = service();
    if (service == null) {
      return false;
    }
    service.onNewToken(token);
    return true;
  }

  /** Prints each notification the app posted since the last call (its title and text). */
  void printNew() {
    for (StatusBarNotification posted : manager().getActiveNotifications()) {
      if (printed.add(posted.getNotification())) {
        System.out.println("[start] notification" + (posted.getTag() != null ? " (tag " + posted.getTag() + ")" : "")
            + ": \"" + title(posted.getNotification()) + "\" \"" + text(posted.getNotification()) + "\""
            + actionTitles(posted.getNotification()));
      }
    }
  }

  /**
   * Taps the shown notification whose title or text is the text ("TEXT/ACTION": its action of that title,
   * its own or its wearable extender's); false when none is.
   */
  boolean tap(String text) throws Exception {
    int slash = text.lastIndexOf('/');
    String action = slash < 0 ? null : text.substring(slash + 1);
    text = slash < 0 ? text : text.substring(0, slash);
    for (StatusBarNotification posted : manager().getActiveNotifications()) {
      Notification notification = posted.getNotification();
      if (text.equals(title(notification)) || text.equals(text(notification))) {
        PendingIntent content = action == null ? notification.contentIntent : action(notification, action);
        if (content == null && action != null) {
          System.out.println("[start] no action " + action + " on the notification " + text);
          return false;
        }
        if (action == null && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) { // a tap on an action leaves it
          manager().cancel(posted.getTag(), posted.getId());
        }
        if (content != null) {
          content.send();
        }
        return true;
      }
    }
    System.out.println("[start] no notification to tap: " + text);
    return false;
  }

  /** The notification's action of that title (its own, then its wearable extender's), or null. */
  private static PendingIntent action(Notification notification, String title) {
    for (NotificationCompat.Action action : actions(notification)) {
      if (title.equals(String.valueOf(action.getTitle()))) {
        return action.getActionIntent();
      }
    }
    return null;
  }

  /** The notification's own actions, then its wearable extender's. */
  private static List<NotificationCompat.Action> actions(Notification notification) {
    List<NotificationCompat.Action> actions = new ArrayList<>();
    for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
      actions.add(NotificationCompat.getAction(notification, i));
    }
    actions.addAll(new NotificationCompat.WearableExtender(notification).getActions());
    return actions;
  }

  /** " actions: A, B" for a notification with actions, else nothing. */
  private static String actionTitles(Notification notification) {
    StringBuilder titles = new StringBuilder();
    for (NotificationCompat.Action action : actions(notification)) {
      titles.append(titles.length() == 0 ? " actions: " : ", ").append(action.getTitle());
    }
    return titles.toString();
  }

  private NotificationManager manager() {
    return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** The service the manifest declares for Firebase's messaging event, created once for the run. */
  private FirebaseMessagingService service() throws Exception {
    if (service == null) {
      List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(
          new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
      if (declared.isEmpty()) {
        System.out.println("[start] the manifest declares no Firebase messaging service");
        return null;
      }
      Class<? extends Service> cls = Class.forName(declared.get(0).serviceInfo.name).asSubclass(Service.class);
      service = (FirebaseMessagingService) Robolectric.buildService(cls).create().get();
      System.out.println("[start] push service: " + cls.getName());
    }
    return service;
  }

  private static String title(Notification notification) {
    CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    return title == null ? "" : title.toString();
  }

  /** Its text, or the big text it shows expanded (a watch's notification has only that). */
  private static String text(Notification notification) {
    CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    text = text != null ? text : notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
    return text == null ? "" : text.toString();
  }
}
