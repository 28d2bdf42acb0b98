/*
 * Turns a JSON response body into a map from ImageType to a string value, keeping only the types
 * whose key is present. parse loops over every ImageType constant, looks up its toString() name
 * with optString and wraps the map in an instance that getImages and getImage read back. toString
 * takes its prefix from decodeString, which expands the input through CharDecodeState.expandChars
 * and then rewrites each char from index 4 on through two helper methods. Those helpers are found
 * by reflection and cached in ReflectionCache.methodCache, with their names built by decodeName
 * from nameBytes. Static counters are updated on each public call and shared by all instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import com.support.decode.CharDecodeState;
import com.support.decode.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.ImageType;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ResponseGetImages {

  /**
   * Holds only the image types whose value is not <code>null</code>.
   */
  private Map<ImageType, String> images;

  /**
   * Leaves images null, in which case getImage returns null for every type.
   */
  public ResponseGetImages() {
  }

  /**
   * Stores the given map as is; parse passes in a fresh HashMap.
   */
  public ResponseGetImages(Map<ImageType, String> images) {
    this.images = images;
  }

  /**
   * Returns the stored map itself, so callers that change it change this object.
   */
  public Map<ImageType, String> getImages() {
    int step = dispatchCounter() + 41;
    int counter = step % 128;
    flowToggle = counter;
    if (step % 2 == 0) {
      throw null;
    }
    Map<ImageType, String> current = this.images;
    counter += 57;
    flowCounter = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    return current;
  }

  /**
   * Returns null both when no map is set and when the type is absent from the map.
   */
  public String getImage(ImageType imageType) {
    int step = flowToggle + 65;
    int counter = step % 128;
    flowCounter = counter;
    if (step % 2 != 0) {
      Map<ImageType, String> current = this.images;
      int trap = 22 / 0;
      if (current == null) {
        return null;
      }
    } else if (images == null) {

      return null;
    }
    counter += 69;
    flowToggle = counter % 128;
    String image = images.get(imageType);
    int next = flowToggle + 91;
    flowCounter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return image;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // complexToFraction of data 0 is 0, so the offset passed to the decoder is 0.
    int offset = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
    Object[] result = new Object[1];
    decodeString("", offset, result);
    String text = sb.append(((String) result[0]).intern()).append(images).append('}').toString();
    int step = flowToggle + 1;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      int trap = 4 / 0;
    }
    return text;
  }

  private static byte[] nameBytes;
  private static int nameSeed;
  // counters that only steer the obfuscated control flow
  private static int decodeCounter;
  private static int decodeToggle;
  private static int flowCounter;
  private static int flowToggle;
  /**
   * XORed with a fixed mask before expansion, and also passed unchanged to the first helper for
   * every char.
   */
  private static long decodeKey;

  static {
    nameSeed = 0;
    // initNameBytes sets nameSeed to 5, replacing the 0 assigned just above, so both nameSeed - 5
    // and nameSeed - 4 below start from it.
    initNameBytes();
    decodeCounter = 0;
    decodeToggle = 1;
    flowCounter = 0;
    flowToggle = 1;
    decodeKey = 8968790263191250967L;
  }

  private static int dispatchCounter() {
    return flowCounter;
  }

  // Builds a reflected method name from the name bytes.
  private static void decodeName(short startFactor, short lengthFactor, byte offsetFactor, Object[] out) {
    // Callers pass 0 or 1 here, giving a first byte of 66 or 71.
    int value = startFactor * 5 + 66;
    int index = 3 - offsetFactor * 3;
    // A negative lengthFactor lengthens the name, for example -2 gives 5 bytes; with 0 the name is
    // one byte and source is never read.
    int length = 1 - lengthFactor * 2;
    byte[] source = nameBytes;
    byte[] name = new byte[length];
    int position;
    if (source == null) {
      value = -value + length;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      int next = position + 1;
      name[position] = (byte) value;
      if (next == length) {
        // The high-byte String constructor with 0 maps each byte to a char in 0..255.
        out[0] = new String(name, 0);
        return;
      }
      // Each later byte is the previous byte minus the next source byte.
      value = -source[index] + value;
      position = next;
    }
  }

  // Decodes an encoded string through reflectively loaded helpers.
  private static void decodeString(String encoded, int offset, Object[] out) {
    try {
      Object source;
      if (encoded != null) {
        decodeCounter = (decodeToggle + 53) % 128;
        source = encoded.toCharArray();
      } else {
        source = encoded;
      }
      char[] chars = (char[]) source;
      CharDecodeState state = new CharDecodeState();
      // The loop below starts at 4 and XORs against entries 0 to 3, so the first four expanded
      // entries act as a mask and the text starts at index 4.
      char[] decoded = CharDecodeState.expandChars(decodeKey ^ 0xf966e6ff9bd6a425L, chars, offset);
      state.index = 4;
      while (true) {
        int index = state.index;
        if (index >= decoded.length) {
          break;
        }
        decodeToggle = (decodeCounter + 65) % 128;
        // state.offset holds the position within the text, which the first helper also receives as
        // its step.
        int position = state.offset = index - 4;
        // The mask entry is picked by index mod 4; for example, index 6 uses entry 2.
        long mixed = decoded[index] ^ decoded[index % 4];
        long step = position;
        long key = decodeKey;
        Throwable failure;
        failed:
        {
          Map map;
          char value;
          try {
            Object[] args = new Object[3];
            args[2] = key;
            args[1] = step;
            args[0] = mixed;
            map = ReflectionCache.methodCache;
            Object method = map.get(-271064439);
            if (method == null) {
              long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
              int classId = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 2080;
              int nameLength = 19 - Drawable.resolveOpacity(0, 0);
              float complexValue = TypedValue.complexToFloat(0);
              Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                  (char) (57357 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)));
              byte seed = (byte) (nameSeed - 5);
              byte nextSeed = (byte) seed;
              Object[] name = new Object[1];
              decodeName(seed, nextSeed, (byte) nextSeed, name);
              String methodName = (String) name[0];
              Class[] parameterTypes = new Class[3];
              Class<Long> longType = long.class;
              parameterTypes[0] = longType;
              parameterTypes[1] = longType;
              parameterTypes[2] = longType;
              method = type.getMethod(methodName, parameterTypes);
              map.put(-271064439, method);
            }
            value = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          decoded[index] = value;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = map.get(-2107012578);
            if (method == null) {
              int classId = 1367 - ExpandableListView.getPackedPositionType(0L);
              int nameLength = Drawable.resolveOpacity(0, 0) + 66;
              float length = PointF.length(0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                  (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
              byte seed = (byte) (nameSeed - 4);
              byte nextSeed = (byte) (seed - 1);
              Object[] name = new Object[1];
              decodeName(seed, nextSeed, (byte) nextSeed, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              map.put(-2107012578, method);
            }
            ((Method) method).invoke(null, args);
            // Nothing else in this loop changes state.index, so the loop depends on the second
            // helper to move it forward.
            continue;
          } catch (Throwable thrown) {
            failure = thrown;
          }
        }
        // Reflection wraps exceptions thrown by a helper in InvocationTargetException, so the
        // underlying cause is rethrown when present.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // Leaves out the four mask entries.
      String text = new String(decoded, 4, decoded.length - 4);
      int step = decodeCounter + 59;
      decodeToggle = step % 128;
      if (step % 2 == 0) {
        int trap = 87 / 0;
        out[0] = text;
        return;
      }
      out[0] = text;
    } catch (Throwable thrown) {
      // rethrow passes any throwable on unchanged, checked ones included.
      throw rethrow(thrown);
    }
  }

  public static void initNameBytes() {
    nameBytes = new byte[]{};
    nameSeed = 5;
  }

  /**
   * body.string() consumes the response stream; each ImageType's toString() serves as its JSON
   * key.
   */
  public static ResponseGetImages parse(ResponseBody body) throws IOException, JSONException {

    Map<ImageType, String> images = new HashMap<>();
    JSONObject json = new JSONObject(body.string());
    for (ImageType imageType : ImageType.values()) {
      flowToggle = (flowCounter + 19) % 128;
      String key = imageType.toString();
      // With a null fallback, an absent key gives null, and that type is left out of the map.
      String value = json.optString(key, null);
      if (value != null) {
        int step = flowToggle + 27;
        flowCounter = step % 128;
        if (step % 2 != 0) {
          images.put(imageType, value);
          int trap = 23 / 0;
        } else {
          images.put(imageType, value);
        }
      }
    }
    // The map holds at most one entry per ImageType constant, since each constant is visited once.
    ResponseGetImages response = new ResponseGetImages(images);
    int step = flowToggle + 105;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return response;
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
