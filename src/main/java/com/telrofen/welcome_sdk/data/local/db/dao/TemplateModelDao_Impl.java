/*
 * Reads and writes TemplateModel rows, each a pair of nullable strings, through Room. Inserts and
 * deletes each run in a database transaction inside a Callable handed to b_2.x, while getAll and
 * getTemplate query synchronously, with getAll going through dispatch to queryAll. SQL text and
 * column names are not literals: the insertion adapter and the delete statement rebuild theirs
 * with their own decodeQuery, and the queries rebuild theirs with decryptString. Both decoders
 * look up helper methods by reflection and cache them in ReflectionCache.methodCache. Many calls
 * also update the static counters stateA to stateD as a side effect.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.CharDecodeState;
import com.guard.runtime.FeistelState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.TemplateModel;

import hb0.b_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TemplateModelDao_Impl implements TemplateModelDao {
  /**
   * Byte table that decodeName walks, adding successive entries to build reflected method names;
   * initStringTable assigns it from the static initializer.
   */
  private static byte[] stringTable;

  private static int stringKey;

  static {
    // initStringTable must run before any decodeName call. The counters and encodedInts are
    // declared further down without initializers, so the values assigned here are the ones they
    // keep.
    initStringTable();
    stateA = 0;
    stateB = 1;
    stateC = 0;
    stateD = 1;
    encodedInts = new int[]{};
  }

  /**
   * stateA to stateD are shared static counters. Each update takes a non-negative sum modulo 128,
   * so they stay within 0 to 127, and some methods branch on their parity.
   */
  private static int stateA;

  private static int stateB;

  private static int stateC;

  private static int stateD;

  /**
   * Database handle used for transactions, the suspending-transaction assertion and cursor
   * queries; it is also passed to the adapter and the shared statement so they compile against it.
   */
  final RoomDatabase __db;

  /**
   * Compiles the insert SQL from its createQuery and fills the placeholders through bind for each
   * TemplateModel that insert passes in.
   */
  final EntityInsertionAdapter<TemplateModel> __insertionAdapterOfTemplateModel;

  /**
   * Reusable delete statement. Room's SharedSQLiteStatement hands out its cached compiled
   * statement on acquire and must get it back through release.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Key words for decryptString. Each word passes through a reflected int-to-int method and is
   * then copied into the round-key schedule. The block rounds read schedule indexes 0 to 17, so
   * this array needs at least 18 entries.
   */
  private static int[] encodedInts;

  /**
   * Builds the insertion adapter and the delete statement as anonymous Room subclasses tied to
   * this database; Room asks each for its SQL through createQuery only when the statement is first
   * acquired.
   */
  public TemplateModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateModel = new EntityInsertionAdapter<TemplateModel>(__db) {
      // Per-class name table, separate from the outer class's; only this class's decodeName reads
      // it.
      private static byte[] stringTable;

      private static int stringKey;

      static {
        // Runs once when the adapter class initializes. The fields below have no initializers, so
        // these values, including seed, persist.
        initStringTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        seed = 810812738;
      }

      private static int stateA;

      private static int stateB;

      private static int stateC;

      private static int stateD;

      // Key passed with each character to the reflected character transform in decodeQuery.
      private static int seed;

      // Fills the two insert placeholders, which are 1-based: index 1 takes the template id and
      // index 2 the template text. A null field binds SQL NULL instead of a string, so a null id
      // or template is stored as NULL.
      private static void bindModel(SupportSQLiteStatement stmt, TemplateModel value) {
        stateD = (stateC + 61) % 128;
        if (value.getTemplateId() == null) {
          stateD = (stateC + 17) % 128;
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateId());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplate());
          stateD = (stateC + 9) % 128;
        }
      }

      // Decodes an obfuscated string into out[0], resolving the helper methods by reflection.
      private static void decodeQuery(int rotation, int length, int offset, boolean reverse, String encoded,
          Object[] out) {
        int counter = stateA;
        int next = counter + 27;
        stateB = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        char[] chars;
        // A null encoded string leaves chars null, which works only when length is 0, because the
        // loop reads chars[index] for each index below length.
        if (encoded != null) {
          counter += 17;
          stateB = counter % 128;
          chars = encoded.toCharArray();
        } else {
          chars = null;
        }
        // state.index drives both loops but is never incremented in this method. Each loop moves
        // forward only through the reflected call that receives state.
        CharDecodeState state = new CharDecodeState();
        // One slot per output character; length must not exceed the encoded string's length.
        char[] decoded = new char[length];
        state.index = 0;
        Throwable error;
        decode:
        while (true) {
          int index = state.index;
          if (index >= length) {
            // Rotates left by rotation places, moving the first rotation characters to the end.
            // With "abcde" and rotation 2, the first arraycopy puts "ab" at positions 3 and 4 and
            // the second puts "cde" at 0 to 2, giving "cdeab". rotation must be at most length or
            // arraycopy throws.
            if (rotation > 0) {
              state.rotation = rotation;
              // Rotating through a copy avoids overlapping source and destination ranges within
              // decoded.
              char[] copy = new char[length];
              System.arraycopy(decoded, 0, copy, 0, length);
              int shift = state.rotation;
              System.arraycopy(copy, 0, decoded, length - shift, shift);
              int shiftAgain = state.rotation;
              System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc"; swapping the two steps
            // would give a different string.
            if (reverse) {
              char[] reversed = new char[length];
              state.index = 0;
              while (true) {
                int position = state.index;
                if (position >= length) {
                  break;
                }
                stateA = (stateB + 123) % 128;
                reversed[position] = decoded[length - position - 1];
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  // The helper is looked up once per key and cached in the shared map, so later
                  // passes skip loadClass and getMethod.
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(-1166800298);
                  if (method == null) {
                    // The loadClass arguments come from platform queries, so the class loaded
                    // depends on what those queries return at run time.
                    int classIndex = 2290 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int classLength = KeyEvent.keyCodeFromString("") + 31;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class type = (Class) ReflectionCache.loadClass(classIndex, classLength,
                        (char) ((zoomControlsTimeout < 0L ? -1
                        : zoomControlsTimeout == 0L ? 0 : 1) + 39641));
                    byte first = (byte) -1;
                    byte second = (byte) (first + 1);
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) second, name);
                    method = type.getMethod((String) name[0], Object.class, Object.class);
                    map.put(-1166800298, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  error = e1;
                  break decode;
                }
                stateB = (stateA + 119) % 128;
              }
              stateA = (stateB + 17) % 128;
              decoded = reversed;
            }
            // The finished characters become the string that createQuery interns.
            String result = new String(decoded);
            int last = stateB + 11;
            stateA = last % 128;
            if (last % 2 != 0) {
              throw null;
            }
            out[0] = result;
            return;
          }
          // Each character is first shifted by offset and stored in state.current; for example 'A'
          // (65) with offset 145 gives 210. It is then replaced by the reflected transform of that
          // value and seed.
          char c = decoded[index] = (char) (offset + (state.current = chars[index]));
          int key = seed;
          Map map;
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) c;
            map = ReflectionCache.methodCache;
            Object method = map.get(-1785762112);
            if (method == null) {
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              int classIndex = 1108 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
              int classLength = Gravity.getAbsoluteGravity(0, 0) + 19;
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              Class type = (Class) ReflectionCache.loadClass(classIndex, classLength,
                  (char) (41994
                  - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
              byte first = (byte) -1;
              byte second = (byte) (first + 1);
              Object[] name = new Object[1];
              decodeName(first, second, (byte) (second + 1), name);
              String methodName = (String) name[0];
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod(methodName, parameterTypes);
              map.put(-1785762112, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            error = e1;
            break;
          }
          decoded[index] = charValue;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            // map was assigned inside the previous try, and reaching this point means that try
            // completed, so map is set.
            Object method = map.get(-1166800298);
            if (method == null) {
              int classIndex = 2290 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
              float distance = PointF.length(0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass(classIndex,
                  (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 31,
                  (char) (39642 - (ViewConfiguration.getTouchSlop() >> 8)));
              byte first = (byte) -1;
              byte second = (byte) (first + 1);
              Object[] name = new Object[1];
              decodeName(first, second, (byte) second, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              map.put(-1166800298, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable e1) {
            error = e1;
          }
          break;
        }
        // Reached only after a reflected step fails. An InvocationTargetException is unwrapped so
        // the caller sees the helper's own exception; otherwise the lookup error itself is thrown.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(error);
      }

      // Builds a name of 1 - 3 * count bytes, so count 0 gives one byte and count -2 gives seven.
      // The first byte is 100 - base, and each next byte adds the next stringTable entry, starting
      // at offset + 5. new String(bytes, 0) turns each byte into the char with that low byte and a
      // zero high byte.
      private static void decodeName(short offset, int count, byte base, Object[] out) {
        byte[] table = stringTable;
        int scaled = count * 3;
        int position = offset + 4;
        int value = 100 - base;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = -1;
        // With no table, the start value is shifted by last, and only a one-byte name avoids
        // reading table.
        if (table == null) {
          value += last;
        }
        while (true) {
          index++;
          bytes[index] = (byte) value;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          position++;
          value += table[position];
        }
      }

      // Assigns this class's name table and key; the static initializer calls it before any
      // decodeName use.
      public static void initStringTable() {
        stringTable = new byte[]{};
        stringKey = 238;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateModel entity) {
        stateC = (stateD + 101) % 128;
        bindModel(stmt, entity);
        int next = stateD + 95;
        stateC = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
      }

      // Room calls this to get the insert SQL, which decodeQuery rebuilds instead of reading it
      // from a literal. View.combineMeasuredStates(0, 0) and TextUtils.getOffsetBefore("", 0) both
      // return 0, so rotation is 40 and offset is 145. The jump-tap timeout shifted right by 16
      // adds 0 for any timeout under 65536 ms, giving length 71.
      @Override
      public String createQuery() {
        stateD = (stateC + 109) % 128;
        int rotation = 40 - View.combineMeasuredStates(0, 0);
        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 71;
        int offset = TextUtils.getOffsetBefore("", 0) + 145;
        Object[] result = new Object[1];
        decodeQuery(rotation, length, offset, true,
            "",
            result);
        // Interning yields one shared instance for equal SQL text.
        String str = ((String) result[0]).intern();
        int next = stateC + 5;
        stateD = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        return str;
      }
    };
    // Delete-all statement. Room compiles the SQL from createQuery and reuses the compiled form
    // for each deleteAll that finds it free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] stringTable;

      private static int stringKey;

      static {
        // stringKey is set to 0 and then overwritten by initStringTable, so decodeQuery sees the
        // value that method assigns.
        stringKey = 0;
        initStringTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        seed = 810812783;
      }

      private static int stateA;

      private static int stateB;

      private static int stateC;

      private static int stateD;

      // Key passed with each character to the reflected character transform in this class's
      // decodeQuery.
      private static int seed;

      // Decodes an obfuscated string into out[0], resolving the helper methods by reflection.
      private static void decodeQuery(int rotation, int length, int offset, boolean reverse, String encoded,
          Object[] out) {
        // Works like the adapter's decoder: each character is shifted by offset and mapped through
        // the reflected transform with seed, and the result is then rotated left by rotation and
        // reversed if asked. A null encoded string only works with length 0.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CharDecodeState state = new CharDecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        Throwable error;
        decode:
        while (true) {
          int index = state.index;
          if (index >= length) {
            // With the createQuery values of length 21 and rotation 7, the first 7 characters move
            // to positions 14 to 20, and positions 7 to 20 shift down to 0 to 13.
            if (rotation > 0) {
              stateB = (stateA + 15) % 128;
              state.rotation = rotation;
              char[] copy = new char[length];
              System.arraycopy(decoded, 0, copy, 0, length);
              int shift = state.rotation;
              System.arraycopy(copy, 0, decoded, length - shift, shift);
              int shiftAgain = state.rotation;
              System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
            }
            if (reverse) {
              char[] reversed = new char[length];
              state.index = 0;
              while (true) {
                int position = state.index;
                if (position >= length) {
                  stateA = (stateB + 89) % 128;
                  decoded = reversed;
                  break;
                }
                int next = stateA + 103;
                stateB = next % 128;
                if (next % 2 == 0) {
                  reversed[position] = decoded[(length << position) % 0];
                  try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1166800298);
                    if (method == null) {
                      float maxVolume = AudioTrack.getMaxVolume();
                      Class type = (Class) ReflectionCache.loadClass((maxVolume
                          > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2289,
                          31 - TextUtils.indexOf("", "", 0, 0),
                          (char) (TextUtils.lastIndexOf("", '0', 0) + 39643));
                      byte first = (byte) 0;
                      byte second = (byte) first;
                      Object[] name = new Object[1];
                      decodeName(first, second, (byte) (second - 1), name);
                      method = type.getMethod((String) name[0], Object.class, Object.class);
                      map.put(-1166800298, method);
                    }
                    ((Method) method).invoke(null, args);
                  } catch (Throwable e1) {
                    error = e1;
                    break decode;
                  }
                } else {
                  // Mirror copy: with length 21, position 0 reads index 20 and position 20 reads
                  // index 0.
                  reversed[position] = decoded[length - position - 1];
                  try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1166800298);
                    if (method == null) {
                      int classIndex = 2290 - (ViewConfiguration.getEdgeSlop() >> 16);
                      int classLength = 31 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                      float minVolume = AudioTrack.getMinVolume();
                      Class type = (Class) ReflectionCache.loadClass(classIndex, classLength,
                          (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39642));
                      byte first = (byte) 0;
                      byte second = (byte) first;
                      Object[] name = new Object[1];
                      decodeName(first, second, (byte) (second - 1), name);
                      method = type.getMethod((String) name[0], Object.class, Object.class);
                      map.put(-1166800298, method);
                    }
                    ((Method) method).invoke(null, args);
                  } catch (Throwable e1) {
                    error = e1;
                    break decode;
                  }
                }
              }
            }
            out[0] = new String(decoded);
            return;
          }
          stateA = (stateB + 39) % 128;
          // Each character is shifted by offset before the transform; with offset 102, 'a' (97)
          // becomes 199.
          char c = decoded[index] = (char) (offset + (state.current = chars[index]));
          int key = seed;
          Map map;
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) c;
            map = ReflectionCache.methodCache;
            Object method = map.get(-1785762112);
            if (method == null) {
              int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 1107;
              int classLength = Gravity.getAbsoluteGravity(0, 0) + 19;
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              Class type = (Class) ReflectionCache.loadClass(classIndex, classLength,
                  (char) (41994
                  - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
              // The low bit of stringKey becomes the base for the name of the character transform.
              byte first = (byte) (stringKey & 1);
              byte second = (byte) (first - 1);
              Object[] name = new Object[1];
              decodeName(first, second, (byte) (second - 1), name);
              String methodName = (String) name[0];
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod(methodName, parameterTypes);
              map.put(-1785762112, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            error = e1;
            break;
          }
          decoded[index] = charValue;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = map.get(-1166800298);
            if (method == null) {
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class type = (Class) ReflectionCache.loadClass(2291
                  - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                  View.MeasureSpec.makeMeasureSpec(0, 0) + 31,
                  (char) (39642 - TextUtils.getCapsMode("", 0, 0)));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] name = new Object[1];
              decodeName(first, second, (byte) (second - 1), name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              map.put(-1166800298, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable e1) {
            error = e1;
          }
          break;
        }
        // An InvocationTargetException is unwrapped so the helper's own exception reaches the
        // caller.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(error);
      }

      // Builds 1 - 4 * count bytes, so count -1 gives five. The first byte is 100 - base, and each
      // next byte subtracts the next stringTable entry, starting at offset + 5.
      private static void decodeName(byte base, byte count, byte offset, Object[] out) {
        int position = offset + 4;
        byte[] table = stringTable;
        int scaled = count * 4;
        int value = 100 - base;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = 0;
        // With no table, the start value is lowered by offset + 4, and only a one-byte name avoids
        // reading table.
        if (table == null) {
          value += -position;
        }
        while (true) {
          bytes[index] = (byte) value;
          int following = index + 1;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          position++;
          value += -table[position];
          index = following;
        }
      }

      // Assigns this class's name table and key; the static initializer calls it.
      public static void initStringTable() {
        stringTable = new byte[]{};
        stringKey = 95;
      }

      // Room calls this to get the delete SQL. SystemClock.uptimeMillis() and elapsedRealtime()
      // are positive on a running device, so rotation is 7 and offset is 102; Color.red(0) is 0,
      // so length is 21. The three calls before them have their results discarded.
      @Override
      public String createQuery() {
        stateD = (stateC + 53) % 128;
        TextUtils.indexOf("", '0', 0);
        android.os.Process.myTid();
        TextUtils.indexOf("", '0');
        long uptimeMillis = SystemClock.uptimeMillis();
        int rotation = 8 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int length = 21 - Color.red(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 101;
        Object[] result = new Object[1];
        decodeQuery(rotation, length, offset, true,
            "",
            result);
        String str = ((String) result[0]).intern();
        int next = stateC + 33;
        stateD = next % 128;
        if (next % 2 == 0) {
          int unused = 55 / 0;
        }
        return str;
      }
    };
  }

  /**
   * Only args is read. key, check and hash are ignored, and args[0] must be the DAO instance that
   * queryAll casts.
   */
  public static Object dispatch(Object[] args, int key, int check, int hash) {
    return queryAll(args);
  }

  // Decrypts an encoded string into out[0], resolving the helper methods by reflection.
  private static void decryptString(int[] encoded, int length, Object[] out) {
    // Decrypts encoded two ints per block into chars and keeps the first length chars in out[0].
    // encoded needs an even count, since each block reads encoded[position] and encoded[position +
    // 1]. length may not exceed twice that count: 6 ints give 12 chars, and length 10 keeps the
    // first 10. Any failure is rethrown unchecked through sneakyThrow.
    try {
      FeistelState state = new FeistelState();
      char[] block = new char[4];
      char[] chars = new char[encoded.length * 2];
      int[] keys = encodedInts;
      Throwable error;
      decrypt:
      {
        // Each key word goes through the reflected int method, cached under its id, before it is
        // used.
        if (keys != null) {
          int keyCount = keys.length;
          int[] decodedKeys = new int[keyCount];
          int index = 0;
          while (index < keyCount) {
            int next = stateA + 115;
            stateB = next % 128;
            if (next % 2 == 0) {
              int key = keys[index];
              int value;
              try {
                Object[] args = {key};
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-520390477);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass((KeyEvent.getMaxKeyCode()
                      >> 16) + 2271, 19 - KeyEvent.normalizeMetaState(0),
                      (char) (KeyEvent.getMaxKeyCode() >> 16));
                  byte first = (byte) -1;
                  Object[] name = new Object[1];
                  decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-520390477, method);
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                error = e1;
                break decrypt;
              }
              decodedKeys[index] = value;
              index--;
              continue;
            }
            int key = keys[index];
            int value;
            try {
              Object[] args = {key};
              Map map = ReflectionCache.methodCache;
              Object method = map.get(-520390477);
              if (method == null) {
                int classIndex = 2271 - Color.green(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class type = (Class) ReflectionCache.loadClass(classIndex,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                    + 18, (char) KeyEvent.getDeadChar(0, 0));
                byte first = (byte) -1;
                Object[] name = new Object[1];
                decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                method = type.getMethod((String) name[0], int.class);
                map.put(-520390477, method);
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              error = e1;
              break decrypt;
            }
            decodedKeys[index] = value;
            index++;
          }
          keys = decodedKeys;
        }
        // The schedule is as long as the key array and is filled from the decoded source words;
        // the rounds and the final whitening read indexes 0 to 17.
        int keyLength = keys.length;
        int[] schedule = new int[keyLength];
        int[] source = encodedInts;
        if (source != null) {
          stateB = (stateA + 115) % 128;
          int sourceLength = source.length;
          int[] decodedSource = new int[sourceLength];
          int index = 0;
          while (index < sourceLength) {
            int next = stateB + 51;
            stateA = next % 128;
            if (next % 2 != 0) {
              int key = source[index];
              int value;
              try {
                Object[] args = {key};
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-520390477);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(2271
                      - (ViewConfiguration.getLongPressTimeout() >> 16),
                      TextUtils.indexOf("", "") + 19,
                      (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                  byte first = (byte) -1;
                  Object[] name = new Object[1];
                  decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-520390477, method);
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                error = e1;
                break decrypt;
              }
              decodedSource[index] = value;
            } else {
              int key = source[index];
              int value;
              try {
                Object[] args = {key};
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-520390477);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(2271
                      - ExpandableListView.getPackedPositionType(0L),
                      18 - TextUtils.lastIndexOf("", '0', 0),
                      (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                  byte first = (byte) -1;
                  Object[] name = new Object[1];
                  decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-520390477, method);
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                error = e1;
                break decrypt;
              }
              decodedSource[index] = value;
              index++;
            }
          }
          source = decodedSource;
        }
        System.arraycopy(source, 0, schedule, 0, keyLength);
        state.position = 0;
        rounds:
        while (true) {
          // This method never advances state.position. The reflected call after each block moves
          // it on, and the loop ends once it reaches encoded.length.
          int position = state.position;
          if (position < encoded.length) {
            stateB = (stateA + 71) % 128;
            int word = encoded[position];
            // Each int supplies two chars, high half first, and each pair is packed back into a
            // 32-bit half. For example, 0x12345678 gives chars 0x1234 and 0x5678 and left
            // 0x12345678.
            char c0 = block[0] = (char) (word >> 16);
            char c1 = block[1] = (char) word;
            char c2 = block[2] = (char) (encoded[position + 1] >> 16);
            char c3 = block[3] = (char) encoded[position + 1];
            state.left = (c0 << 16) + c1;
            state.right = (c2 << 16) + c3;
            FeistelState.shuffle(schedule);
            int round = 0;
            while (round < 16) {
              int next = stateB + 19;
              stateA = next % 128;
              if (next % 2 != 0) {
                int mixed = FeistelState.mix(state.left |= schedule[round]);
                int value;
                try {
                  Object[] args = new Object[4];
                  args[3] = state;
                  args[2] = state;
                  args[1] = mixed;
                  args[0] = state;
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(1371038762);
                  if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0)
                        + 2100, (ViewConfiguration.getTapTimeout() >> 16) + 19,
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3383));
                    byte first = (byte) -1;
                    byte second = (byte) (first + 1);
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) second, name);
                    method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                        Object.class);
                    map.put(1371038762, method);
                  }
                  value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  error = e1;
                  break rounds;
                }
                state.left = state.right;
                state.right = value;
                round += 89;
                continue;
              }
              // One round: left is XORed with this round's key and mixed by FeistelState.mix, and
              // the reflected four-argument method combines the result with state. The halves then
              // move on, with the old right becoming left and the returned value becoming right.
              int mixed = FeistelState.mix(state.left ^= schedule[round]);
              int value;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = mixed;
                args[0] = state;
                Map map = ReflectionCache.methodCache;
                Object method = map.get(1371038762);
                if (method == null) {
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  Class type = (Class) ReflectionCache.loadClass((elapsedRealtime
                      < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2098,
                      (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                      (char) (3383 - (android.os.Process.getThreadPriority(0) + 20 >> 6)));
                  byte first = (byte) -1;
                  byte second = (byte) (first + 1);
                  Object[] name = new Object[1];
                  decodeName(first, second, (byte) second, name);
                  method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                      Object.class);
                  map.put(1371038762, method);
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                error = e1;
                break rounds;
              }
              state.left = state.right;
              state.right = value;
              round++;
            }
            // After the rounds the last swap is undone, and the halves are XORed with the two
            // remaining keys. The old left, XORed with schedule[16], becomes right, and the old
            // right, XORed with schedule[17], becomes left.
            int left = state.left;
            int right = state.left = state.right;
            state.right = left;
            int newRight = left ^ schedule[16];
            state.right = newRight;
            int newLeft = right ^ schedule[17];
            state.left = newLeft;
            // Unsigned shifts split each half back into two chars, high half first, without
            // spreading the sign bit.
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            FeistelState.shuffle(schedule);
            // Output for int position p fills chars[2p] to chars[2p + 3]; position 2 fills chars 4
            // to 7, so the buffer is twice encoded.length.
            int offset = state.position;
            chars[offset * 2] = block[0];
            chars[offset * 2 + 1] = block[1];
            chars[offset * 2 + 2] = block[2];
            chars[offset * 2 + 3] = block[3];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map map = ReflectionCache.methodCache;
              Object method = map.get(-581437594);
              if (method == null) {
                int classIndex = View.resolveSizeAndState(0, 0, 0) + 2118;
                float distance = PointF.length(0.0F, 0.0F);
                Class type = (Class) ReflectionCache.loadClass(classIndex,
                    42 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                    (char) (16438 - ExpandableListView.getPackedPositionType(0L)));
                byte first = (byte) -1;
                Object[] name = new Object[1];
                decodeName(first, (byte) (first & 0x39), (byte) 0, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(-581437594, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable e1) {
              error = e1;
              break;
            }
          }
          // Only the first length chars form the string; any trailing chars past length are
          // dropped.
          out[0] = new String(chars, 0, length);
          return;
        }
      }
      // Unwraps InvocationTargetException so the helper's own exception is the one thrown.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds 1 - 3 * count bytes. The first byte is 122 - base, and each next byte adds the next
   * stringTable entry, starting at offset + 5. count 0 yields a single byte and never reads the
   * table.
   */
  private static void decodeName(short offset, int base, int count, Object[] out) {
    byte[] table = stringTable;
    int value = 122 - base;
    int position = offset + 4;
    int scaled = count * 3;
    byte[] bytes = new byte[1 - scaled];
    int last = 0 - scaled;
    int index = 0;
    // With no table, the start value is shifted by last.
    if (table == null) {
      value = last + value;
    }
    while (true) {
      position++;
      bytes[index] = (byte) value;
      if (index == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      index++;
      value += table[position];
    }
  }

  /**
   * Runs the select-all query. It decrypts the SQL and both column names, resolves the column
   * indexes once by name so the column order in the result does not matter, and turns each row
   * into a TemplateModel with NULL columns kept as null. The finally block closes the cursor and
   * releases the pooled query even if a lookup or read fails.
   */
  private static Object queryAll(Object[] args) {
    TemplateModelDao_Impl dao = (TemplateModelDao_Impl) args[0];
    SystemClock.elapsedRealtimeNanos();
    int[] encodedSql = {};
    float minVolume = AudioTrack.getMinVolume();
    // AudioTrack.getMinVolume() is 0.0, so its sign adds 0 and the SQL is 23 characters.
    int sqlLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23;
    Object[] sql = new Object[1];
    decryptString(encodedSql, sqlLength, sql);
    // No bind arguments. RoomSQLiteQuery.acquire draws from Room's query pool, which is why
    // release follows in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) sql[0]).intern(), 0);
    // Room's check that no suspending transaction owns this thread before a blocking query.
    dao.__db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      int[] encodedFirstColumn = {};
      // getLongPressTimeout() >> 16 is 0 for any timeout under 65536 ms, so this column name is 10
      // characters.
      int firstColumnLength = 10 - (ViewConfiguration.getLongPressTimeout() >> 16);
      Object[] firstColumnName = new Object[1];
      decryptString(encodedFirstColumn, firstColumnLength, firstColumnName);
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor,
          ((String) firstColumnName[0]).intern());
      int[] encodedSecondColumn = {};
      // TextUtils.getCapsMode with no requested modes returns 0, so this name is 8 characters.
      int secondColumnLength = 8 - TextUtils.getCapsMode("", 0, 0);
      Object[] secondColumnName = new Object[1];
      decryptString(encodedSecondColumn, secondColumnLength, secondColumnName);
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor,
          ((String) secondColumnName[0]).intern());
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      final List<TemplateModel> _result = new ArrayList<TemplateModel>(_cursor.getCount());
      stateD = (stateC + 15) % 128;
      while (_cursor.moveToNext()) {
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpTemplate = null;
        } else {
          _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
        }
        // The constructor takes the id first and then the template text, matching bind positions 1
        // and 2.
        final TemplateModel _item = new TemplateModel(_tmpTemplateId,_tmpTemplate);
        _result.add(_item);
        stateC = (stateD + 7) % 128;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Assigns the outer name table and key; the static initializer calls it before decodeName is
   * used.
   */
  public static void initStringTable() {
    stringTable = new byte[]{};
    stringKey = 159;
  }

  /**
   * Wraps the delete in a Callable passed to b_2.x, and the delete runs when that Callable's call
   * is invoked.
   */
  @Override
  public final b_2 deleteAll() {
    b_2 completable = b_2.x(new Callable<Void>() {
      private static int callState = 1;

      private static int callStateB = 0;

      private Void runDelete() throws Exception {
        callStateB = (callState + 33) % 128;
        // acquire hands out the shared compiled delete, and release in finally returns it even
        // when the update throws, so a later deleteAll can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The transaction commits only if setTransactionSuccessful is reached; if
        // executeUpdateDelete throws, endTransaction rolls back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        callStateB = (callState + 15) % 128;
        return null;
      }

      @Override
      public Void call() throws Exception {
        int i = callState + 11;
        callStateB = i % 128;
        if (i % 2 != 0) {
          runDelete();
          throw null;
        }
        Void result = runDelete();
        callState = (callStateB + 61) % 128;
        return result;
      }
    });
    int i = stateC + 53;
    stateD = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return completable;
  }

  /**
   * Passes this DAO as args[0] to dispatch, which forwards it to queryAll; the numeric arguments
   * are not read there.
   */
  @Override
  public final List<TemplateModel> getAll() {
    return (List) dispatch(new Object[]{this}, -1813855424, 1813855424, System.identityHashCode(this));
  }

  /**
   * Follows the same steps as queryAll but reads only the first row. It returns null when
   * moveToFirst finds no rows, and ignores any rows after the first.
   */
  @Override
  public final TemplateModel getTemplate() {
    ViewConfiguration.getMaximumFlingVelocity();
    int[] encodedSql = {};
    int sqlLength = 30 - android.os.Process.getGidForName("");
    Object[] sql = new Object[1];
    decryptString(encodedSql, sqlLength, sql);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) sql[0]).intern(), 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final TemplateModel _result;
    try {
      int[] encodedFirstColumn = {};
      float minVolume = AudioTrack.getMinVolume();
      // getMinVolume() is 0.0, so its sign adds 0 and the id column name is 10 characters.
      int firstColumnLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 10;
      Object[] firstColumnName = new Object[1];
      decryptString(encodedFirstColumn, firstColumnLength, firstColumnName);
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor,
          ((String) firstColumnName[0]).intern());
      int[] encodedSecondColumn = {};
      // getKeyRepeatTimeout() >> 16 is 0 for any timeout under 65536 ms, so the template column
      // name is 8 characters.
      int secondColumnLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8;
      Object[] secondColumnName = new Object[1];
      decryptString(encodedSecondColumn, secondColumnLength, secondColumnName);
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor,
          ((String) secondColumnName[0]).intern());
      if (_cursor.moveToFirst()) {
        stateD = (stateC + 107) % 128;
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          stateD = (stateC + 57) % 128;
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpTemplate = null;
        } else {
          _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
        }
        _result = new TemplateModel(_tmpTemplateId,_tmpTemplate);
      } else {
        stateC = (stateD + 121) % 128;
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    int i = stateC + 1;
    stateD = i % 128;
    if (i % 2 == 0) {
      int i2 = 47 / 0;
    }
    return _result;
  }

  /**
   * The insert runs in a transaction when the Callable passed to b_2.x is invoked. The adapter
   * binds the model through bindModel and executes the compiled insert, and an exception skips
   * setTransactionSuccessful, so endTransaction rolls back.
   */
  @Override
  public final b_2 insert(final TemplateModel model) {
    b_2 completable = b_2.x(new Callable<Void>() {
      private static int callState = 1;

      private static int callStateB = 0;

      private Void runInsert() throws Exception {
        callState = (callStateB + 5) % 128;
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateModel.insert(model);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        int i = callState + 123;
        callStateB = i % 128;
        if (i % 2 != 0) {
          int i2 = 16 / 0;
        }
        return null;
      }

      @Override
      public Void call() throws Exception {
        callStateB = (callState + 53) % 128;
        Void result = runInsert();
        callStateB = (callState + 43) % 128;
        return result;
      }
    });
    stateD = (stateC + 21) % 128;
    return completable;
  }

  /**
   * Returns the shared immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> getEntityTypes() {
    stateC = (stateD + 89) % 128;
    List emptyList = Collections.emptyList();
    int i = stateD + 53;
    stateC = i % 128;
    if (i % 2 != 0) {
      int i2 = 69 / 0;
    }
    return emptyList;
  }

  /**
   * The cast to T is erased, so any Throwable, checked or not, is thrown as is without a throws
   * clause. The RuntimeException return type only lets callers write throw sneakyThrow(e), so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
