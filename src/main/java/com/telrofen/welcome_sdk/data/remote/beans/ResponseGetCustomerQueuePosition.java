/*
 * Turns an HTTP response body into a queue-position value object: parse reads the body as JSON,
 * takes an integer under a key that decodeString builds at run time, and wraps it in an instance
 * that getQueuePosition reads back. decodeString walks a slice of the static encodedChars array,
 * turns each char into a long through three helper methods, and keeps the low 16 bits as the
 * result chars. The helpers are found by reflection and cached in ReflectionCache.methodCache
 * under fixed integer ids, with their names assembled by decodeName from nameBytes. toString uses
 * the same decoder for its prefix. Several static counters are rewritten on each call and shared
 * by all instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.decode.AssistContent;
import com.support.decode.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetCustomerQueuePosition {

  /**
   * Set once by the private constructor, and parse is the only caller of that constructor, so
   * every instance comes from a parsed body.
   */
  private int queuePosition;

  private ResponseGetCustomerQueuePosition(int queuePosition) {
    this.queuePosition = queuePosition;
  }

  /**
   * body.string() consumes the response stream, so the body can't be read again afterwards; getInt
   * throws JSONException if the decoded key is absent or its value can't be read as an int.
   */
  public static ResponseGetCustomerQueuePosition parse(ResponseBody body) throws IOException, JSONException {
    JSONObject jsonObject = new JSONObject(body.string());
    char key = (char) (TextUtils.indexOf("", '0', 0) + 1);
    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
    // The sign of the packed position sets the key length: 5 minus -1, 0 or 1, so the key is 4 to
    // 6 chars long.
    int length = 5 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
    // The shift keeps only the bits of the cache size at or above 2^24, so the offset stays 39
    // unless that size reaches 16,777,216.
    int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39;
    Object[] result = new Object[1];
    // decodes the JSON key of the position
    decodeString(key, length, offset, result);
    // Interning makes equal decoded keys share one String instance.
    int position = jsonObject.getInt(((String) result[0]).intern());
    ResponseGetCustomerQueuePosition response = new ResponseGetCustomerQueuePosition(position);
    // Updates the shared counter pair without affecting the returned object.
    flowToggle = (flowCounter + 97) % 128;
    return response;
  }

  /**
   * Read by decodeName as a chain of byte deltas; filled in by initNameBytes.
   */
  private static byte[] nameBytes;
  private static int nameSeed;
  // counters that only steer the obfuscated control flow
  private static int decodeCounter;
  private static int decodeToggle;
  private static int flowCounter;
  private static int flowToggle;
  /**
   * Each decodeString call reads indexes offset through offset+length-1 of this array, so a slice
   * that runs past its end throws ArrayIndexOutOfBoundsException.
   */
  private static char[] encodedChars;
  /**
   * Passed unchanged as the third argument of the second helper for every char.
   */
  private static long decodeKey;

  static {
    // Must run before the first decodeName call, since decodeName reads nameBytes.
    initNameBytes();
    decodeCounter = 0;
    decodeToggle = 1;
    flowCounter = 0;
    flowToggle = 1;
    encodedChars = new char[]{};
    decodeKey = 998404772152125401L;
  }

  // Builds a reflected method name from the name bytes.
  private static void decodeName(byte lengthFactor, byte startFactor, short offsetFactor, Object[] out) {
    // index starts one below the first byte read, because the loop increments it before use.
    int index = 3 - offsetFactor * 2;
    byte[] source = nameBytes;
    // value is the first output byte; for example, startFactor 1 gives 1*3+98 = 101.
    int value = startFactor * 3 + 98;
    // last is the final index, so the name holds lengthFactor*3+1 bytes; with lengthFactor 0 the
    // loop returns on its first pass and never reads source.
    int last = lengthFactor * 3;
    byte[] name = new byte[last + 1];
    int position = 0;
    if (source == null) {
      value = last + value;
    }
    while (true) {
      index++;
      name[position] = (byte) value;
      if (position == last) {
        // The high-byte String constructor with 0 maps each byte to a char in 0..255.
        out[0] = new String(name, 0);
        return;
      }
      position++;
      // Each later byte is the previous byte plus the next delta from source.
      value += source[index];
    }
  }

  public static void initNameBytes() {
    nameBytes = new byte[]{};
    nameSeed = 33;
  }

  // Decodes a string from the encoded chars through reflectively loaded helpers.
  private static void decodeString(char key, int length, int offset, Object[] out) {
    try {
      AssistContent state = new AssistContent();
      long[] decoded = new long[length];
      // Phase one: state.index is the position within the slice, and the third helper moves it on
      // each pass.
      state.index = 0;
      Throwable failure;
      decoding:
      {
        while (true) {
          int index = state.index;
          if (index >= length) {
            break;
          }
          char encoded = encodedChars[offset + index];
          Map map;
          long mixed;
          try {
            Object[] args = {(int) encoded};
            map = ReflectionCache.methodCache;
            // Each helper is resolved once per id and then reused from the shared cache by every
            // later call.
            Object method = map.get(1653686683);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L) + 1652,
                  19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                  (char) (ViewConfiguration.getTouchSlop() >> 8));
              byte seed = (byte) 0;
              byte nextSeed = (byte) (seed + 1);
              Object[] name = new Object[1];
              decodeName(seed, nextSeed, (byte) (nextSeed - 1), name);
              method = type.getMethod((String) name[0], int.class);
              map.put(1653686683, method);
            }
            // The first helper maps the char code to a long.
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decoding;
          }
          // The second helper gets the position within the slice rather than within encodedChars,
          // together with decodeKey and the char key.
          long step = state.index;
          long cipherKey = decodeKey;
          long value;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = cipherKey;
            args[1] = step;
            args[0] = mixed;
            Object method = map.get(1765306391);
            if (method == null) {
              int classId = 2466 - TextUtils.indexOf("", "", 0);
              int nameLength = 45 - (android.os.Process.myPid() >> 22);
              long cpuTime = android.os.Process.getElapsedCpuTime();
              Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                  (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 35593));
              Class[] parameterTypes = new Class[4];
              Class<Long> longType = long.class;
              parameterTypes[0] = longType;
              parameterTypes[1] = longType;
              parameterTypes[2] = longType;
              parameterTypes[3] = int.class;
              method = type.getMethod("", parameterTypes);
              map.put(1765306391, method);
            }
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decoding;
          }
          // Stored by the same slice position, so decoded[i] matches encodedChars[offset + i].
          decoded[index] = value;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = map.get(-788874457);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16778868,
                  19 - (KeyEvent.getMaxKeyCode() >> 16),
                  (char) TextUtils.getOffsetAfter("", 0));
              byte seed = (byte) 0;
              byte nextSeed = (byte) seed;
              Object[] name = new Object[1];
              decodeName(seed, nextSeed, (byte) nextSeed, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              map.put(-788874457, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decoding;
          }
          decodeToggle = (decodeCounter + 91) % 128;
        }
        // Phase two: the first loop ends only once state.index reaches length, so resetting it to
        // 0 starts a second walk over the decoded values.
        char[] chars = new char[length];
        state.index = 0;
        while (true) {
          int index = state.index;
          if (index >= length) {
            out[0] = new String(chars);
            return;
          }
          int step = decodeCounter + 89;
          decodeToggle = step % 128;
          if (step % 2 == 0) {
            chars[index] = (char) (int) decoded[index];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map map = ReflectionCache.methodCache;
              Object method = map.get(-788874457);
              if (method == null) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int classId = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1652;
                int nameLength = 19 - Color.green(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                byte seed = (byte) 0;
                byte nextSeed = (byte) seed;
                Object[] name = new Object[1];
                decodeName(seed, nextSeed, (byte) nextSeed, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(-788874457, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decoding;
            }
            throw null;
          }
          // The cast keeps only the low 16 bits of each decoded long.
          chars[index] = (char) (int) decoded[index];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map map = ReflectionCache.methodCache;
            Object method = map.get(-788874457);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(1652 - TextUtils.indexOf("", "", 0, 0),
                  19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                  (char) (KeyEvent.getMaxKeyCode() >> 16));
              byte seed = (byte) 0;
              byte nextSeed = (byte) seed;
              Object[] name = new Object[1];
              decodeName(seed, nextSeed, (byte) nextSeed, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              map.put(-788874457, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decoding;
          }
        }
      }
      // Reflection wraps exceptions thrown by a helper in InvocationTargetException, so the
      // underlying cause is rethrown when present.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // rethrow passes any throwable on unchanged, checked ones included.
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the parsed position and rewrites the shared flowCounter twice along the way.
   */
  public final int getQueuePosition() {
    int toggle = flowToggle;
    int step = toggle + 105;
    flowCounter = step % 128;
    int position;
    if (step % 2 != 0) {
      position = queuePosition;
      int trap = 67 / 0;
    } else {
      position = queuePosition;
    }
    toggle += 95;
    flowCounter = toggle % 128;
    return position;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    long uptime = SystemClock.uptimeMillis();
    // With a positive uptime the key is 19205 - 1 = 19204.
    char key = (char) (19205 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
    float maxVolume = AudioTrack.getMaxVolume();
    // getMaxVolume returns a positive value, so the length is 40 - 1 = 39.
    int length = 40 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
    // The size part of measure spec 0 is 0, so decoding starts at the front of encodedChars.
    int offset = View.MeasureSpec.getSize(0);
    Object[] result = new Object[1];
    decodeString(key, length, offset, result);
    // Result is the decoded prefix, then the position, then a closing brace.
    String text = builder.append(((String) result[0]).intern()).append(queuePosition).append('}').toString();
    flowToggle = (flowCounter + 41) % 128;
    return text;
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets checked exceptions escape without a throws clause; callers write
    // throw rethrow(...) so the compiler treats that branch as ending there.
    throw (T) thrown;
  }
}
