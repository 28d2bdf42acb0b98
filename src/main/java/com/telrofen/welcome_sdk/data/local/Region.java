/*
 * Region is an immutable value of label, code and emoji, with list lookups by code and a toString
 * that places the three fields between text prefixes produced at run time by decodeString.
 * decodeString maps its alphabet and key through a method found by reflection and cached in
 * ReflectionCache.methodCache. It then pairs up the input chars, substitutes each pair by row and
 * column positions in a grid of the derived width, and finally masks the result chars. decodeName
 * rebuilds the reflected method names from decodeTable, which initTables fills during class
 * initialisation. Failures inside the reflective calls are unwrapped and rethrown unchecked.
 */
package com.telrofen.welcome_sdk.data.local;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public class Region {
  /**
   * Compared with String.equals by both findByIsoCode overloads; a null code never matches.
   */
  private final String code;

  private final String emoji;

  private final String label;

  /**
   * Source bytes for decodeName, read as successive differences; assigned in initTables before any
   * decoding can run.
   */
  private static byte[] decodeTable;

  private static int decodeTableKey;

  // Counters driving the opaque branch predicates of the decoder.
  private static int decodeParity;

  private static int decodeToggle;

  // Counters driving the opaque branch predicates of the accessors.
  private static int flowCounter;

  private static int flowToggle;

  /**
   * Converted through the cached reflected method into width, the grid width used for every row *
   * width + column index in decodeString.
   */
  private static char cipherKey;

  /**
   * Inside decodeString only, this is replaced by a local copy whose chars have each passed
   * through the reflected method; the field itself is not rewritten.
   */
  private static char[] cipherAlphabet;

  static {
    // decodeTable is set first, before the counters and cipher fields are assigned.
    initTables();
    decodeParity = 0;
    decodeToggle = 1;
    flowCounter = 0;
    flowToggle = 1;
    cipherKey = '\uc428';
    cipherAlphabet = new char[]{};
  }

  public Region(String label, String code, String emoji) {
    this.label = label;
    this.code = code;
    this.emoji = emoji;
  }

  public String getLabel() {
    int i = flowToggle = (flowCounter + 21) % 128;
    String label = this.label;
    flowCounter = (i + 99) % 128;
    return label;
  }

  public String getCode() {
    int i = flowToggle + 51;
    flowCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return code;
  }

  public String getEmoji() {
    int i = flowToggle + 37;
    flowCounter = i % 128;
    String emoji;
    if (i % 2 != 0) {
      emoji = this.emoji;
      int unused = 23 / 0;
    } else {
      emoji = this.emoji;
    }
    return emoji;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // getLongPressTimeout() >> 16 is 0 for any timeout under 65536 ms, and View.getDefaultSize(0,
    // 0) returns 0, so labelLength is normally 14 and labelShift 106.
    int labelLength = 14 - (ViewConfiguration.getLongPressTimeout() >> 16);
    byte labelShift = (byte) (106 - View.getDefaultSize(0, 0));
    Object[] labelPrefix = new Object[1];
    decodeString(labelLength, labelShift, "", labelPrefix);
    // intern() returns the pooled copy, so repeated calls share one prefix instance; each field is
    // followed by a single quote.
    StringBuilder withLabel = builder.append(((String) labelPrefix[0]).intern()).append(label).append('\'');
    int codeLength = 8 - (android.os.Process.myTid() >> 22);
    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
    // The sign of the packed position is subtracted; it is 0 for group 0, which gives a shift of
    // 125. codeLength stays 8 while the thread id is below 2^22.
    byte codeShift = (byte) (125 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
    Object[] codePrefix = new Object[1];
    decodeString(codeLength, codeShift, "", codePrefix);
    StringBuilder withCode = withLabel.append(((String) codePrefix[0]).intern()).append(code).append('\'');
    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    // Elapsed CPU time is positive in a running process, so its sign usually makes emojiLength 9;
    // Color.alpha(0) is 0, which keeps the shift at 65.
    int emojiLength = 10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
    byte emojiShift = (byte) (65 - Color.alpha(0));
    Object[] emojiPrefix = new Object[1];
    decodeString(emojiLength, emojiShift, "", emojiPrefix);
    // The text closes with the emoji's quote and a closing brace.
    String text = withCode.append(((String) emojiPrefix[0]).intern()).append(emoji).append('\'').append('}').toString();
    flowCounter = (flowToggle + 57) % 128;
    return text;
  }

  /**
   * Linear scan returning the first Region whose code equals isoCode, so with duplicates the
   * earliest one wins; returns null when none match. An empty list returns null without reading
   * isoCode, but a null isoCode throws NullPointerException as soon as one element is compared.
   */
  public static Region findByIsoCode(List<Region> regions, String isoCode) {
    Iterator<Region> iterator = regions.iterator();
    flowToggle = (flowCounter + 45) % 128;
    while (iterator.hasNext()) {
      int i = flowToggle + 119;
      flowCounter = i % 128;
      Region region;
      if (i % 2 != 0) {
        region = iterator.next();
        boolean matches = isoCode.equals(region.code);
        int unused = 97 / 0;
        if (!matches) {
          continue;
        }
      } else {
        region = iterator.next();
        if (!isoCode.equals(region.code)) {
          continue;
        }
      }
      return region;
    }
    flowToggle = (flowCounter + 5) % 128;
    return null;
  }

  /**
   * Same scan as the two-argument overload, but it falls back to defaultValue, which may itself be
   * null; an empty list returns defaultValue directly.
   */
  public static Region findByIsoCode(List<Region> regions, String isoCode, Region defaultValue) {
    Iterator<Region> iterator = regions.iterator();
    flowCounter = (flowToggle + 99) % 128;
    while (iterator.hasNext()) {
      Region region = iterator.next();
      if (isoCode.equals(region.code)) {
        int i = flowCounter;
        int step = i + 99;
        flowToggle = step % 128;
        if (step % 2 == 0) {
          int unused = 58 / 0;
        }
        i += 57;
        flowToggle = i % 128;
        if (i % 2 == 0) {
          int unused = 62 / 0;
        }
        return region;
      }
    }
    return defaultValue;
  }

  // Rebuilds a reflected member name from the byte table.
  private static void decodeName(int index, short seed, int count, Object[] out) {
    // Writes count * 3 + 1 bytes. The first is seed + 102, and each later one is the previous byte
    // minus the next table entry, with reading starting at index + 5. For count 2 that is 7 bytes,
    // using table[index + 5] through table[index + 10].
    int size = count * 3 + 1;
    int current = seed + 102;
    int offset = index + 4;
    byte[] table = decodeTable;
    byte[] bytes = new byte[size];
    int position;
    if (table == null) {
      position = 0;
      // Without a table, the start value becomes size minus offset instead of seed + 102.
      current = -offset + size;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      bytes[position] = (byte) current;
      if (next == size) {
        // The two-argument String constructor puts 0 in each char's high byte, so every byte
        // becomes a char from 0 to 255.
        out[0] = new String(bytes, 0);
        return;
      }
      offset++;
      byte delta = table[offset];
      position = next;
      current = -delta + current;
    }
  }

  // Decodes an obfuscated string: digraph substitution over the alphabet table, then a bit mask.
  private static void decodeString(int length, byte shift, String encoded, Object[] out) {
    try {
      char[] chars;
      if (encoded != null) {
        decodeToggle = (decodeParity + 11) % 128;
        chars = encoded.toCharArray();
      } else {
        chars = null;
      }
      // position, first and second are written in this method. The row and column fields read
      // later are not set here and reach it only through state, which fills every Object slot of
      // the reflected calls.
      CipherState state = new CipherState();
      char[] alphabet = cipherAlphabet;
      Throwable failure;
      decode: {
        // A null alphabet skips the mapping and is used as it is.
        if (alphabet != null) {
          int size = alphabet.length;
          char[] mapped = new char[size];
          int index = 0;
          while (index < size) {
            int step = decodeParity + 113;
            decodeToggle = step % 128;
            if (step % 2 == 0) {
              char c = alphabet[index];
              char value;
              try {
                Object[] args = {(int) c};
                Map map = ReflectionCache.methodCache;
                // All three single-char lookups share this key, so whichever path resolves the
                // method first caches it for the others. On a miss, the class is loaded, the name
                // is rebuilt by decodeName and the Method is stored.
                Object method = map.get(-1514025697);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 2321,
                      TextUtils.indexOf("", '0', 0, 0) + 20,
                      (char) (42592 - TextUtils.indexOf("", '0', 0, 0)));
                  byte nameIndex = (byte) -1;
                  byte nameSeed = (byte) (nameIndex + 1);
                  Object[] name = new Object[1];
                  decodeName(nameIndex, nameSeed, (byte) nameSeed, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-1514025697, method);
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              mapped[index] = value;
            } else {
              char c = alphabet[index];
              char value;
              try {
                Object[] args = {(int) c};
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-1514025697);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') + 2273,
                      19 - (ViewConfiguration.getTapTimeout() >> 16),
                      (char) (Color.red(0) + 42593));
                  byte nameIndex = (byte) -1;
                  byte nameSeed = (byte) (nameIndex + 1);
                  Object[] name = new Object[1];
                  decodeName(nameIndex, nameSeed, (byte) nameSeed, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-1514025697, method);
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              mapped[index] = value;
              index++;
            }
            decodeParity = (decodeToggle + 69) % 128;
          }
          alphabet = mapped;
        }
        // width is derived from cipherKey through the same cached method as the alphabet chars.
        char key = cipherKey;
        char width;
        try {
          Object[] args = {(int) key};
          Map map = ReflectionCache.methodCache;
          Object method = map.get(-1514025697);
          if (method == null) {
            int classId = 2320 - TextUtils.lastIndexOf("", '0', 0);
            float distance = PointF.length(0.0F, 0.0F);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Class type = (Class) ReflectionCache.loadClass(classId,
                (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 19,
                (char) (42594 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)));
            byte nameIndex = (byte) -1;
            byte nameSeed = (byte) (nameIndex + 1);
            Object[] name = new Object[1];
            decodeName(nameIndex, nameSeed, (byte) nameSeed, name);
            method = type.getMethod((String) name[0], int.class);
            map.put(-1514025697, method);
          }
          width = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break decode;
        }
        char[] result = new char[length];
        int end;
        // An odd length leaves the last char unpaired, and it is only shifted down. For length 5,
        // end is 4, result[4] = chars[4] - shift, and the pairs are (0,1) and (2,3).
        if (length % 2 != 0) {
          end = length - 1;
          result[end] = (char) (chars[end] - shift);
        } else {
          end = length;
        }
        if (end > 1) {
          state.position = 0;
          while (true) {
            int position = state.position;
            if (position >= end) {
              break;
            }
            decodeParity = (decodeToggle + 109) % 128;
            char first = chars[position];
            state.first = first;
            char second = chars[position + 1];
            state.second = second;
            // A doubled char skips the grid lookup; both positions are shifted down by shift.
            if (first == second) {
              result[position] = (char) (first - shift);
              result[position + 1] = (char) (second - shift);
            } else {
              Map map;
              int firstLookup;
              try {
                Object[] args = new Object[13];
                args[12] = state;
                args[11] = (int) width;
                args[10] = state;
                args[9] = state;
                args[8] = (int) width;
                args[7] = state;
                args[6] = state;
                args[5] = (int) width;
                args[4] = state;
                args[3] = state;
                args[2] = (int) width;
                args[1] = state;
                args[0] = state;
                map = ReflectionCache.methodCache;
                // Cached under its own key and resolved with a 13-parameter signature whose int
                // slots carry width and whose Object slots carry state.
                Object method = map.get(-1089970572);
                if (method == null) {
                  float maxVolume = AudioTrack.getMaxVolume();
                  Class type = (Class) ReflectionCache.loadClass(1028
                      - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                      27 - View.resolveSizeAndState(0, 0, 0),
                      (char) (ViewConfiguration.getEdgeSlop() >> 16));
                  byte nameIndex = (byte) -1;
                  byte nameSeed = (byte) (nameIndex + 4);
                  Object[] name = new Object[1];
                  decodeName(nameIndex, nameSeed, (byte) (nameSeed - 3), name);
                  String methodName = (String) name[0];
                  Class[] parameterTypes = new Class[13];
                  parameterTypes[0] = Object.class;
                  parameterTypes[1] = Object.class;
                  Class<Integer> intType = int.class;
                  parameterTypes[2] = intType;
                  parameterTypes[3] = Object.class;
                  parameterTypes[4] = Object.class;
                  parameterTypes[5] = intType;
                  parameterTypes[6] = Object.class;
                  parameterTypes[7] = Object.class;
                  parameterTypes[8] = intType;
                  parameterTypes[9] = Object.class;
                  parameterTypes[10] = Object.class;
                  parameterTypes[11] = intType;
                  parameterTypes[12] = Object.class;
                  method = type.getMethod(methodName, parameterTypes);
                  map.put(-1089970572, method);
                }
                firstLookup = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              int secondColumn = state.secondColumn;
              // When the first lookup equals the second column, a second reflected lookup gives
              // the alphabet index of the first output. The second char comes from its own row and
              // column.
              if (firstLookup == secondColumn) {
                int secondLookup;
                try {
                  Object[] args = new Object[11];
                  args[10] = state;
                  args[9] = (int) width;
                  args[8] = state;
                  args[7] = (int) width;
                  args[6] = (int) width;
                  args[5] = state;
                  args[4] = state;
                  args[3] = (int) width;
                  args[2] = (int) width;
                  args[1] = state;
                  args[0] = state;
                  Object method = map.get(40541591);
                  if (method == null) {
                    int classId = 313 - Color.red(0);
                    float distance = PointF.length(0.0F, 0.0F);
                    long uptime = SystemClock.uptimeMillis();
                    Class type = (Class) ReflectionCache.loadClass(classId,
                        (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 37,
                        (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1));
                    byte nameIndex = (byte) -1;
                    byte nameSeed = (byte) (nameIndex + 3);
                    Object[] name = new Object[1];
                    decodeName(nameIndex, nameSeed, (byte) (nameSeed - 2), name);
                    String methodName = (String) name[0];
                    Class[] parameterTypes = new Class[11];
                    parameterTypes[0] = Object.class;
                    parameterTypes[1] = Object.class;
                    Class<Integer> intType = int.class;
                    parameterTypes[2] = intType;
                    parameterTypes[3] = intType;
                    parameterTypes[4] = Object.class;
                    parameterTypes[5] = Object.class;
                    parameterTypes[6] = intType;
                    parameterTypes[7] = intType;
                    parameterTypes[8] = Object.class;
                    parameterTypes[9] = intType;
                    parameterTypes[10] = Object.class;
                    method = type.getMethod(methodName, parameterTypes);
                    map.put(40541591, method);
                  }
                  secondLookup = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                int secondIndex = state.secondRow * width + state.secondColumn;
                int current = state.position;
                result[current] = alphabet[secondLookup];
                result[current + 1] = alphabet[secondIndex];
              } else {
                int firstRow = state.firstRow;
                int secondRow = state.secondRow;
                // Same row: both columns move one step left with wraparound, so with width 5
                // column 0 becomes 4 and column 3 becomes 2. The shifted columns are written back
                // into state.
                if (firstRow == secondRow) {
                  int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                  int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1)
                      % width;
                  int current = state.position;
                  result[current] = alphabet[firstRow * width + firstColumn];
                  result[current + 1] = alphabet[secondRow * width + shiftedSecondColumn];
                } else {
                  int swappedIndex = secondRow * width + state.firstColumn;
                  int current = state.position;
                  result[current] = alphabet[firstRow * width + secondColumn];
                  result[current + 1] = alphabet[swappedIndex];
                }
              }
            }
            // Advances by whole pairs; the loop ends once position reaches end, so an odd trailing
            // char is never read here.
            state.position += 2;
          }
        }
        decodeToggle = (decodeParity + 97) % 128;
        int index = 0;
        while (index < length) {
          int step = decodeToggle + 67;
          decodeParity = step % 128;
          if (step % 2 != 0) {
            result[index] |= 0x5f92;
            index += 81;
            continue;
          }
          // XOR with 0x359a is its own inverse, so applying the same mask twice restores a char.
          result[index] ^= 0x359a;
          index++;
        }
        out[0] = new String(result);
        return;
      }
      // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
      // Rethrowing the cause surfaces the target's own exception, and anything else is rethrown
      // unchanged.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Public and callable again, which resets decodeTable and decodeTableKey; the static initializer
   * calls it before anything else.
   */
  public static void initTables() {
    decodeTable = new byte[]{};
    decodeTableKey = 197;
  }

  /**
   * The cast to T is unchecked because T is erased, so the original Throwable propagates
   * unchanged, whether checked or not. The RuntimeException return type lets callers write throw
   * rethrow(...), so the compiler sees that path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
