package stubs.outbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the SMS and messaging gateways the servers send their codes through (not to be had here):
 * each message a stand-in sends (a phone check's code, a one-tap code) is kept here as a person would read
 * it, e.g. "SMS to +55 11987654321: Your code is 1234", until {@link #take()} hands it on (the start command
 * prints them). {@link #lastCode()} is the newest code sent, which the start command's steps can type.
 * A test's sandbox loads its own copy of this class; every copy keeps its messages and draws its codes in
 * the copy of the system class loader, where the servers run, so all stand-ins share one outbox.
 */
public final class Outbox {

  private static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<>());
  private static final Random CODES = new Random();
  private static final String[] LAST = {""};

  private Outbox() {
  }

  /** Sends the text by the channel ("SMS", "WhatsApp") to the number. */
  public static void send(String channel, String to, String text) {
    messages().add(channel + " to " + to + ": " + text);
  }

  /** A new code of that many digits. */
  public static String code(int digits) {
    Random codes = (Random) shared("CODES");
    StringBuilder code = new StringBuilder();
    synchronized (codes) {
      for (int i = 0; i < digits; i++) {
        code.append(codes.nextInt(10));
      }
    }
    ((String[]) shared("LAST"))[0] = code.toString();
    return code.toString();
  }

  /** The newest code drawn ("" before the first). */
  public static String lastCode() {
    return ((String[]) shared("LAST"))[0];
  }

  /** The messages sent since the last take, oldest first. */
  public static List<String> take() {
    List<String> messages = messages();
    synchronized (messages) {
      List<String> sent = new ArrayList<>(messages);
      messages.clear();
      return sent;
    }
  }

  @SuppressWarnings("unchecked")
  private static List<String> messages() {
    return (List<String>) shared("MESSAGES");
  }

  private static Object shared(String field) {
    try {
      Class<?> system = Class.forName(Outbox.class.getName(), true, ClassLoader.getSystemClassLoader());
      java.lang.reflect.Field kept = system.getDeclaredField(field);
      kept.setAccessible(true);
      return kept.get(null);
    } catch (ReflectiveOperationException notOnTheSystemPath) {
      return field.equals("CODES") ? CODES : field.equals("LAST") ? LAST : MESSAGES;
    }
  }
}
