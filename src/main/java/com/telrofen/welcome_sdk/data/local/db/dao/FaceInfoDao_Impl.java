/*
 * Stores and reads FaceInfo rows through a Room database. Writes are packaged as Callables handed
 * to b_2.x and reads as Callables handed to k_2.m, so no SQL runs until those Callables are
 * called. Inserts go through insertAdapter, while removal and clearing reuse the two
 * SharedSQLiteStatement objects built in the constructor, each inside a begin, mark-successful,
 * end transaction sequence. SQL text and column names are rebuilt at call time by decode, decrypt
 * and decodeName routines that mix static tables with helper methods looked up by reflection and
 * cached in ReflectionCache.methods. Static counters, kept in 0 to 127, are advanced throughout,
 * and their parity picks between branches.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import com.decoder.runtime.BlockCipher;
import com.decoder.runtime.CharIndex;
import com.decoder.runtime.DecodeCursor;
import com.decoder.runtime.DecodeState;
import com.decoder.runtime.LoopIndex;
import com.decoder.runtime.reflection.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.FaceInfo;

import hb0.b_2;
import hb0.k_2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every anonymous class below declares its own static nameData, counters and initNameData, which
 * shadow the fields of the same names here; each decodeName reads only the nameData of its own
 * class.
 */
public final class FaceInfoDao_Impl implements com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao {
  /**
   * Byte steps that this class's decodeName adds to its running value after the first byte;
   * initNameData assigns it when the class loads.
   */
  private static byte[] nameData = null;

  private static int nameSeed = 0;

  /**
   * decodeCounterA and decodeCounterB are only ever assigned (other counter + odd constant) % 128,
   * and they start at 0 and 1, so they stay within 0 to 127.
   */
  private static int decodeCounterA;

  private static int decodeCounterB;

  /**
   * opCounterA and opCounterB follow the same (x + constant) % 128 pattern across the DAO methods;
   * where a branch is chosen, it depends on whether the sum before the modulo is even or odd, e.g.
   * 1 + 25 = 26 is even.
   */
  private static int opCounterA;

  private static int opCounterB;

  /**
   * cipherKey, cipherMask and cipherChar are never used as stored: decrypt XORs each with the same
   * 64-bit constant and folds the three results into every output char.
   */
  private static long cipherKey;

  private static int cipherMask;

  private static char cipherChar;

  /**
   * Shared by every insert, delete and query below; beginTransaction and endTransaction on it
   * bracket each write.
   */
  final RoomDatabase database;

  /**
   * Turns FaceInfo objects into bound insert statements; used for the single insert in addFaceInfo
   * and the list insert in setFaceInfos.
   */
  final EntityInsertionAdapter<FaceInfo> insertAdapter;

  /**
   * Statement with one bound argument, executed by removeFaceInfo; acquire and release let Room
   * hand out the compiled statement again after use.
   */
  final SharedSQLiteStatement removeStatement;

  /**
   * Statement with no bound arguments, executed by deleteFaceInfos.
   */
  final SharedSQLiteStatement deleteAllStatement;

  static {
    // nameData is assigned here first; decodeName, which reads it, is only reached later through
    // the decode helpers.
    initNameData();
    decodeCounterA = 0;
    decodeCounterB = 1;
    opCounterA = 0;
    opCounterB = 1;
    cipherKey = 2362606074400728338L;
    cipherMask = 14017810;
    cipherChar = '\uc891';
  }

  /**
   * All three helper objects are bound to the same database; none of their createQuery methods is
   * called here, so their SQL is produced only when Room first asks for each statement.
   */
  public FaceInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    // createQuery supplies the insert SQL and bind fills one row; for a list insert Room binds and
    // executes once per entity, so each FaceInfo goes through bind in turn.
    this.insertAdapter = new EntityInsertionAdapter(database) {
      private static byte[] nameData = null;

      private static int nameSeed = 0;

      private static short[] shortTable;

      private static int decodeCounterA;

      private static int decodeCounterB;

      private static int opCounterA;

      private static int opCounterB;

      private static int indexKey;

      private static byte[] byteTable;

      private static int valueKey;

      private static int mixKey;

      static {
        // Same ordering as the outer static block: nameData is filled before the counters and keys
        // that this class's decode reads.
        initNameData();
        decodeCounterA = 0;
        decodeCounterB = 1;
        opCounterA = 0;
        opCounterB = 1;
        // indexKey and valueKey are XORed with 0x97e04f84f447bd80L wherever decode uses them as
        // numbers, and indexKey is also passed unmasked to a helper; with byteTable empty, the
        // loops over it run zero times.
        indexKey = 104069563;
        byteTable = new byte[]{};
        valueKey = -254994522;
        mixKey = 1931298904;
      }

      // Writes the four FaceInfo properties in the order id, template id, face template, customer
      // UUID, the last three at positions 2, 3 and 4 when present. A null String goes through
      // bindNull so that bindString only ever receives non-null values and the column gets SQL
      // NULL.
      private static void bindFaceInfo(SupportSQLiteStatement statement, FaceInfo info) {
        // The parity of opCounterB + 91 picks one of two binding sequences; they differ only in
        // the index used for the id.
        int next = opCounterB + 91;
        opCounterA = next % 128;
        if (next % 2 != 0) {
          statement.bindLong(0, info.getFaceInfoId());
          if (info.getTemplateId() != null) {
            statement.bindString(2, info.getTemplateId());
          } else {
            statement.bindNull(2);
          }
        } else {
          statement.bindLong(1, info.getFaceInfoId());
          if (info.getTemplateId() != null) {
            statement.bindString(2, info.getTemplateId());
          } else {
            statement.bindNull(2);
          }
        }
        // A present template goes to position 3; for a null one the parity of opCounterB + 27
        // picks which position receives NULL.
        if (info.getFaceTemplate() == null) {
          int templateNext = opCounterB + 27;
          opCounterA = templateNext % 128;
          if (templateNext % 2 != 0) {
            statement.bindNull(2);
          } else {
            statement.bindNull(3);
          }
          opCounterA = (opCounterB + 19) % 128;
        } else {
          statement.bindString(3, info.getFaceTemplate());
        }
        // Returning right after bindNull keeps a null UUID away from bindString; a present UUID
        // falls through to position 4.
        if (info.getCustomerUUID() == null) {
          statement.bindNull(4);
          return;
        }
        statement.bindString(4, info.getCustomerUUID());
      }

      // Decodes an obfuscated string into out[0].
      private static void decode(byte mask, short delta, int sizeSeed, int stateSeed, int offset, Object[] out) {
        // Builds the string char by char: a helper turns sizeSeed and valueKey into a length, the
        // first char comes from another helper through state.current, and each later char is the
        // previous char plus a masked table value. Because every char is relative to the one
        // before, a change to one table entry shifts every char after it.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int key = valueKey;
        Throwable error;
        decoding: {
          int length;
          try {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = sizeSeed;
            // Each reflective helper is keyed by a fixed int in ReflectionCache.methods; the first
            // call loads the class, builds the method name with decodeName and stores the Method,
            // so later calls skip both steps.
            Map map = ReflectionCache.methods;
            Object method = map.get(987608931);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0) + 2053,
                  (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27,
                  (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 17938));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] name = new Object[1];
              decodeName(first, second, (byte) (second + 3), name);
              String methodName = (String) name[0];
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod(methodName, parameterTypes);
              map.put(987608931, method);
            }
            // Invoked as a static method with a null receiver; a result of -1 asks for the length
            // to be read from the tables instead.
            length = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break decoding;
          }
          int useBytes;
          // useBytes records that the table path was taken; further down it also adds one to the
          // start position.
          if (length == -1) {
            decodeCounterB = (decodeCounterA + 103) % 128;
            useBytes = 1;
          } else {
            useBytes = 0;
          }
          if (useBytes != 0) {
            // Each byte is passed through the cached helper into a new array of the same length,
            // and the local table then points at that copy; the static byteTable itself is not
            // changed.
            byte[] table = byteTable;
            if (table != null) {
              int next = decodeCounterB + 81;
              decodeCounterA = next % 128;
              int tableLength;
              byte[] copy;
              int index;
              if (next % 2 != 0) {
                tableLength = table.length;
                copy = new byte[tableLength];
                index = 1;
              } else {
                tableLength = table.length;
                copy = new byte[tableLength];
                index = 0;
              }
              for (; index < tableLength; index++) {
                byte value = table[index];
                byte converted;
                try {
                  Object[] args = {(int) value};
                  Map map = ReflectionCache.methods;
                  Object method = map.get(-1065010498);
                  if (method == null) {
                    int classId = 2099 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int nameLength = 19 - TextUtils.getOffsetBefore("", 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                        (char) (3384 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) (second + 1), name);
                    method = type.getMethod((String) name[0], int.class);
                    map.put(-1065010498, method);
                  }
                  converted = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decoding;
                }
                copy[index] = converted;
              }
              table = copy;
            }
            // With a byte table the length is one table byte at a position a helper derives from
            // offset and indexKey; without one it is read from shortTable at offset plus the
            // unmasked indexKey. Both add the unmasked valueKey, and the byte and short casts wrap
            // the sum into -128..127 or -32768..32767.
            if (table != null) {
              decodeCounterA = (decodeCounterB + 7) % 128;
              byte[] source = byteTable;
              int indexKeyValue = indexKey;
              int position;
              try {
                Object[] args = new Object[2];
                args[1] = indexKeyValue;
                args[0] = offset;
                Map map = ReflectionCache.methods;
                Object method = map.get(987608931);
                if (method == null) {
                  int classId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2053;
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class type = (Class) ReflectionCache.loadClass(classId,
                      28 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                      (char) (17938 - TextUtils.indexOf("", "", 0)));
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] name = new Object[1];
                  decodeName(first, second, (byte) (second + 3), name);
                  String methodName = (String) name[0];
                  Class[] parameterTypes = new Class[2];
                  parameterTypes[1] = parameterTypes[0] = int.class;
                  method = type.getMethod(methodName, parameterTypes);
                  map.put(987608931, method);
                }
                position = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
              length = (byte) ((byte) (int) (source[position] ^ 0x97e04f84f447bd80L)
                  + (int) (valueKey ^ 0x97e04f84f447bd80L));
            } else {
              length = (short) ((short) (int) (shortTable[offset
                  + (int) (indexKey ^ 0x97e04f84f447bd80L)] ^ 0x97e04f84f447bd80L)
                  + (int) (valueKey ^ 0x97e04f84f447bd80L));
            }
          }
          // A length of zero or below skips all reading and yields an empty string from the
          // untouched builder.
          if (length > 0) {
            // Reading starts at state.position and moves backwards, one entry per loop pass; e.g.
            // length 4 starting at position 10 reads positions 10, 9 and 8 after the helper
            // supplies the first char.
            int start = offset + length - 2 + (int) (indexKey ^ 0x97e04f84f447bd80L);
            int extra;
            if (useBytes != 1) {
              extra = 0;
            } else {
              decodeCounterB = (decodeCounterA + 37) % 128;
              extra = 1;
            }
            state.position = start + extra;
            int mix = mixKey;
            Object result;
            // The helper receives state, stateSeed, mixKey and the builder, and its return value
            // is treated as a StringBuilder; whatever it leaves in state.current becomes the first
            // output char and the starting point of the chain.
            try {
              Object[] args = new Object[4];
              args[3] = builder;
              args[2] = mix;
              args[1] = stateSeed;
              args[0] = state;
              Map map = ReflectionCache.methods;
              Object method = map.get(-1143837190);
              if (method == null) {
                Class type = (Class) ReflectionCache.loadClass(2166 - AndroidCharacter.getMirror('0'),
                    42 - Color.argb(0, 0, 0, 0),
                    (char) (16438 - ExpandableListView.getPackedPositionType(0L)));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] name = new Object[1];
                decodeName(first, second, (byte) second, name);
                String methodName = (String) name[0];
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = Object.class;
                parameterTypes[2] = parameterTypes[1] = int.class;
                parameterTypes[3] = Object.class;
                method = type.getMethod(methodName, parameterTypes);
                map.put(-1143837190, method);
              }
              result = ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decoding;
            }
            ((StringBuilder) result).append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            // Builds a copy of the table with every entry XORed with the mask constant; when
            // byteTable is null this block is skipped and the shortTable path follows.
            if (table != null) {
              int next = decodeCounterA + 27;
              decodeCounterB = next % 128;
              int tableLength;
              byte[] copy;
              int index;
              if (next % 2 == 0) {
                tableLength = table.length;
                copy = new byte[tableLength];
                index = 1;
              } else {
                tableLength = table.length;
                copy = new byte[tableLength];
                index = 0;
              }
              for (; index < tableLength; index++) {
                decodeCounterB = (decodeCounterA + 115) % 128;
                copy[index] = (byte) (int) (table[index] ^ 0x97e04f84f447bd80L);
              }
              table = copy;
            }
            int fromBytes;
            // Chars come from byteTable only when a table exists and decodeCounterB + 35 is even;
            // otherwise shortTable supplies them.
            if (table != null) {
              int next = decodeCounterB + 35;
              decodeCounterA = next % 128;
              if (next % 2 == 0) {
                fromBytes = 1;
              } else {
                fromBytes = 0;
              }
            } else {
              fromBytes = 0;
            }
            // count starts at 1 because the first char is already appended, so the loop adds
            // length - 1 more chars; for length 3 it runs twice.
            state.count = 1;
            decodeCounterB = (decodeCounterA + 41) % 128;
            while (state.count < length) {
              if (fromBytes != 0) {
                // Each step adds ((entry + delta) ^ mask) to the previous char; e.g. with previous
                // 65, entry 2, delta 1 and mask 0 the new char is 68. The char cast wraps the sum
                // into 0 to 65535.
                byte value = (byte) (int) (byteTable[state.position--] ^ 0x97e04f84f447bd80L);
                state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
              } else {
                short value = (short) (int) (shortTable[state.position--] ^ 0x97e04f84f447bd80L);
                state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
              }
              builder.append(state.current);
              state.previous = state.current;
              state.count++;
            }
          }
          out[0] = builder.toString();
          return;
        }
        // Method.invoke wraps exceptions thrown by a helper in InvocationTargetException, so the
        // cause is thrown when present; rethrow lets either throwable leave this method without a
        // throws clause.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw FaceInfoDao_Impl.rethrow(cause);
        }
        throw FaceInfoDao_Impl.rethrow(error);
      }

      // Produces lengthSeed * 2 + 1 bytes: the first is valueSeed + 117, shifted by the position
      // when nameData is null, and each next byte adds the nameData entry at the advancing
      // position. With lengthSeed 0 the single byte is returned at once and nameData is never
      // read. new String(bytes, 0) gives each char a zero high byte, so negative bytes become
      // chars 128 to 255.
      private static void decodeName(byte lengthSeed, int positionSeed, byte valueSeed, Object[] out) {
        int last = lengthSeed * 2;
        int position = positionSeed * 2 + 4;
        byte[] data = nameData;
        int value = valueSeed + 117;
        byte[] bytes = new byte[last + 1];
        int index;
        if (data == null) {
          index = 0;
          value = position + value;
          position++;
        } else {
          index = 0;
        }
        while (true) {
          bytes[index] = (byte) value;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          index++;
          value += data[position];
          position++;
        }
      }

      // Called from the static initializer, so nameData is assigned before any decodeName call in
      // this class.
      public static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 144;
      }

      // Room passes the entity as Object; the cast makes any non-FaceInfo entity fail with
      // ClassCastException before anything is bound.
      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        opCounterB = (opCounterA + 79) % 128;
        bindFaceInfo(statement, (FaceInfo) entity);
        int next = opCounterB + 57;
        opCounterA = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
      }

      // Picks one of two argument sets for decode by the parity of opCounterB + 119 and interns
      // the result, so equal SQL texts share one String instance.
      @Override
      public String createQuery() {
        int next = opCounterB + 119;
        opCounterA = next % 128;
        Object query;
        if (next % 2 != 0) {
          byte mask = (byte) (ViewConfiguration.getKeyRepeatDelay() % 43);
          short delta = (short) (115 / (ViewConfiguration.getTapTimeout() - 126));
          int sizeSeed = 741719709 * ViewConfiguration.getTouchSlop();
          int stateSeed = (byte) KeyEvent.getModifierMetaStateMask() + 2024082034;
          // Java uses only the low five bits of an int shift count, so >> 67 shifts by 3.
          int offset = 227261381 / (ViewConfiguration.getMaximumDrawingCacheSize() >> 67);
          Object[] out = new Object[1];
          decode(mask, delta, sizeSeed, stateSeed, offset, out);
          query = out[0];
        } else {
          byte mask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
          short delta = (short) (38 - (ViewConfiguration.getTapTimeout() >> 16));
          int sizeSeed = -76196261 + (ViewConfiguration.getTouchSlop() >> 8);
          int stateSeed = (byte) KeyEvent.getModifierMetaStateMask() + 2024082034;
          int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 227261381;
          Object[] out = new Object[1];
          decode(mask, delta, sizeSeed, stateSeed, offset, out);
          query = out[0];
        }
        return ((String) query).intern();
      }
    };
    // createQuery decodes the SQL from charTable; removeFaceInfo binds the statement's one
    // argument at position 1.
    this.removeStatement = new SharedSQLiteStatement(database) {
      private static byte[] nameData = null;

      private static int nameSeed = 0;

      private static int decodeCounterA;

      private static int decodeCounterB;

      private static int opCounterA;

      private static int opCounterB;

      // charKey is turned into the per-char shift by a helper in decode; useBytes and useChars,
      // both set true below, decide which input form decode reads first.
      private static int charKey;

      private static boolean useChars;

      private static boolean useBytes;

      private static char[] charTable;

      static {
        initNameData();
        decodeCounterA = 0;
        decodeCounterB = 1;
        opCounterA = 0;
        opCounterB = 1;
        charKey = -1638656697;
        useChars = true;
        useBytes = true;
        charTable = new char[]{};
      }

      // Decodes an obfuscated string into out[0].
      private static void decode(String chars, String bytes, int[] codes, int offset, Object[] out) {
        // The input can arrive in three forms, bytes, chars or int codes, tried in that order
        // through useBytes, then useChars, then the code array; the first enabled form produces
        // the result. Each output char is a charTable entry picked by the code plus or minus
        // offset, minus the helper-derived shift, with the input read from its last element to its
        // first.
        Object byteSource = bytes;
        if (bytes != null) {
          try {
            byteSource = bytes.getBytes("");
          } catch (UnsupportedEncodingException e) {
            throw FaceInfoDao_Impl.rethrow(e);
          }
          decodeCounterB = (decodeCounterA + 41) % 128;
        }
        byte[] byteCodes = (byte[]) byteSource;
        char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
        LoopIndex loop = new LoopIndex();
        // charTable is mapped entry by entry through a cached helper into a fresh array before any
        // lookup; an empty table leaves the loop without iterations.
        char[] table = charTable;
        Throwable error;
        decoding: {
          if (table != null) {
            decodeCounterB = (decodeCounterA + 27) % 128;
            int length = table.length;
            char[] copy = new char[length];
            int index = 0;
            while (index < length) {
              int next = decodeCounterA + 65;
              decodeCounterB = next % 128;
              if (next % 2 == 0) {
                char value = table[index];
                char converted;
                try {
                  Object[] args = {(int) value};
                  Map map = ReflectionCache.methods;
                  Object method = map.get(-1763363349);
                  if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(1633 - Color.alpha(0),
                        18 - TextUtils.lastIndexOf("", '0'), (char) TextUtils.getOffsetAfter("", 0));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) second, name);
                    method = type.getMethod((String) name[0], int.class);
                    map.put(-1763363349, method);
                  }
                  converted = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decoding;
                }
                copy[index] = converted;
                index >>>= 1;
              } else {
                char value = table[index];
                char converted;
                try {
                  Object[] args = {(int) value};
                  Map map = ReflectionCache.methods;
                  Object method = map.get(-1763363349);
                  if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0) + 1633,
                        MotionEvent.axisFromString("") + 20, (char) Color.argb(0, 0, 0, 0));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) second, name);
                    method = type.getMethod((String) name[0], int.class);
                    map.put(-1763363349, method);
                  }
                  converted = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decoding;
                }
                copy[index] = converted;
                index++;
              }
            }
            decodeCounterA = (decodeCounterB + 59) % 128;
            table = copy;
          }
          // shift comes from a helper applied to charKey and is subtracted from every looked-up
          // table entry.
          int key = charKey;
          int shift;
          try {
            Object[] args = {key};
            Map map = ReflectionCache.methods;
            Object method = map.get(-1500060959);
            if (method == null) {
              int classId = (ViewConfiguration.getScrollBarSize() >> 8) + 2215;
              float maxVolume = AudioTrack.getMaxVolume();
              Class type = (Class) ReflectionCache.loadClass(classId,
                  20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                  (char) View.resolveSizeAndState(0, 0, 0));
              byte first = (byte) 1;
              byte second = (byte) (first - 1);
              Object[] name = new Object[1];
              decodeName(first, second, (byte) second, name);
              method = type.getMethod((String) name[0], int.class);
              map.put(-1500060959, method);
            }
            shift = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break decoding;
          }
          // Byte codes are signed, so adding offset maps -128..127 onto offset - 128..offset +
          // 127; e.g. byte -3 with offset 106 reads table[103].
          if (useBytes) {
            int next = decodeCounterB + 111;
            decodeCounterA = next % 128;
            char[] result;
            if (next % 2 != 0) {
              result = new char[loop.length = byteCodes.length];
            } else {
              result = new char[loop.length = byteCodes.length];
            }
            loop.index = 0;
            while (true) {
              int index = loop.index;
              int length = loop.length;
              if (index >= length) {
                out[0] = new String(result);
                return;
              }
              // result[0] takes the last input element, result[1] the one before it, and so on.
              // The loop does not increment loop.index itself: the helper invoked next receives
              // loop and has to move the index forward for the loop to end.
              result[index] = (char) (table[byteCodes[length - 1 - index] + offset] - shift);
              try {
                Object[] args = new Object[2];
                args[1] = loop;
                args[0] = loop;
                Map map = ReflectionCache.methods;
                Object method = map.get(-804549820);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(211 - TextUtils.getTrimmedLength(""),
                      -16777175 - Color.rgb(0, 0, 0), (char) View.getDefaultSize(0, 0)))
                      .getMethod("", Object.class, Object.class);
                  map.put(-804549820, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
            }
          }
          if (useChars) {
            char[] result = new char[loop.length = charCodes.length];
            loop.index = 0;
            while (true) {
              int index = loop.index;
              int length = loop.length;
              if (index >= length) {
                out[0] = new String(result);
                return;
              }
              // Same reversal as the byte path, but offset is subtracted from the char code, so
              // char 110 with offset 106 reads table[4].
              result[index] = (char) (table[charCodes[length - 1 - index] - offset] - shift);
              try {
                Object[] args = new Object[2];
                args[1] = loop;
                args[0] = loop;
                Map map = ReflectionCache.methods;
                Object method = map.get(-804549820);
                if (method == null) {
                  float pointLength = PointF.length(0.0F, 0.0F);
                  method = ((Class) ReflectionCache.loadClass(211
                      - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                      android.os.Process.getGidForName("") + 42,
                      (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                      .getMethod("", Object.class, Object.class);
                  map.put(-804549820, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
            }
          }
          // Reached when both flags are false: the int codes are handled like the char path, with
          // the index advanced here instead of by a helper.
          int index = 0;
          char[] result = new char[loop.length = codes.length];
          while (true) {
            loop.index = index;
            int current = loop.index;
            int length = loop.length;
            if (current >= length) {
              break;
            }
            result[current] = (char) (table[codes[length - 1 - current] - offset] - shift);
            index = current + 1;
          }
          out[0] = new String(result);
          return;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw FaceInfoDao_Impl.rethrow(cause);
        }
        throw FaceInfoDao_Impl.rethrow(error);
      }

      // Produces 1 - 2 * lengthSeed bytes, so lengthSeed has to be 0 or negative: 0 gives one
      // byte, -1 gives three. The first byte is 121 - 2 * valueSeed and each further byte
      // subtracts the next nameData entry.
      private static void decodeName(short valueSeed, short positionSeed, short lengthSeed, Object[] out) {
        byte[] data = nameData;
        int scaled = lengthSeed * 2;
        int value = 121 - valueSeed * 2;
        int position = 4 - positionSeed * 2;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (data == null) {
          value += -position;
          position++;
          index = 0;
        } else {
          index = 0;
        }
        while (true) {
          bytes[index] = (byte) value;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          index++;
          value += -data[position];
          position++;
        }
      }

      // Runs from this class's static block; only this class's decodeName reads the nameData it
      // sets.
      public static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 218;
      }

      // useBytes is set true in the static block, so decode takes the byte path and returns there
      // without touching the null char and code arguments. >>> 27 keeps the top five bits, 0 to
      // 31, so that branch's offset lies between 106 and 137.
      @Override
      public String createQuery() {
        int next = opCounterB + 21;
        opCounterA = next % 128;
        Object query;
        if (next % 2 != 0) {
          View.MeasureSpec.makeMeasureSpec(1, 1);
          int offset = (ViewConfiguration.getJumpTapTimeout() >>> 27) + 106;
          Object[] out = new Object[1];
          decode(null, "", null, offset, out);
          query = out[0];
        } else {
          View.MeasureSpec.makeMeasureSpec(0, 0);
          int offset = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
          Object[] out = new Object[1];
          decode(null, "", null, offset, out);
          query = out[0];
        }
        return ((String) query).intern();
      }
    };
    // createQuery decodes the SQL two chars per block; deleteFaceInfos runs it without binding
    // anything.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      private static byte[] nameData = null;

      private static int nameSeed = 0;

      private static int decodeCounterA;

      private static int decodeCounterB;

      private static int opCounterA;

      private static int opCounterB;

      // roundKeyA and roundKeyD go to the round helper as plain ints, while roundKeyB and
      // roundKeyC are XORed with 0x7dd8160b0b09308fL and cut to a char before being added into the
      // mixing term.
      private static char roundKeyA;

      private static char roundKeyB;

      private static char roundKeyC;

      private static char roundKeyD;

      static {
        initNameData();
        decodeCounterA = 0;
        decodeCounterB = 1;
        opCounterA = 0;
        opCounterB = 1;
        roundKeyA = '\uee0f';
        roundKeyB = '\u4972';
        roundKeyC = '\u30af';
        roundKeyD = '\u0f6c';
      }

      // Decodes an obfuscated string two chars at a time into out[0].
      private static void decode(String text, int length, Object[] out) {
        // text has to be non-null and of even length: chars.length is read without a null check,
        // and each block reads chars[index + 1]. length may not exceed the char count, because the
        // final String copies that many chars from result.
        decodeCounterA = (decodeCounterB + 101) % 128;
        Object source;
        if (text != null) {
          source = text.toCharArray();
          decodeCounterB = (decodeCounterA + 39) % 128;
        } else {
          source = text;
        }
        char[] chars = (char[]) source;
        CharIndex cursor = new CharIndex();
        char[] result = new char[chars.length];
        cursor.index = 0;
        char[] pair = new char[2];
        blocks: while (true) {
          int index = cursor.index;
          if (index >= chars.length) {
            break;
          }
          decodeCounterA = (decodeCounterB + 107) % 128;
          pair[0] = chars[index];
          pair[1] = chars[index + 1];
          // Each pair goes through 16 rounds with a running sum that starts at 58224 and drops by
          // 40503 per round, so it is 17721 in round two and -22782 in round three; int arithmetic
          // lets it go negative.
          int sum = 58224;
          int round = 0;
          Throwable error;
          while (true) {
            if (round < 16) {
              decodeCounterA = (decodeCounterB + 93) % 128;
              char high = pair[1];
              char low = pair[0];
              // Java gives + higher precedence than ^, so this is (low + sum) ^ ((low << 4) + key
              // char); the same grouping applies in the second half of the round.
              int mixed = low + sum ^ (low << 4) + (char) (int) (roundKeyC ^ 0x7dd8160b0b09308fL);
              int shifted = low >>> 5;
              char keyA = roundKeyA;
              Map map;
              char value;
              try {
                Object[] args = new Object[4];
                args[3] = (int) keyA;
                args[2] = shifted;
                args[1] = mixed;
                args[0] = (int) high;
                map = ReflectionCache.methods;
                Object method = map.get(1713805815);
                if (method == null) {
                  int classId = MotionEvent.axisFromString("") + 119;
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  Class type = (Class) ReflectionCache.loadClass(classId,
                      (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23,
                      (char) (TextUtils.getTrimmedLength("") + 65465));
                  Class[] parameterTypes = new Class[4];
                  Class<Integer> intType = int.class;
                  parameterTypes[0] = intType;
                  parameterTypes[1] = intType;
                  parameterTypes[2] = intType;
                  parameterTypes[3] = intType;
                  method = type.getMethod("", parameterTypes);
                  map.put(1713805815, method);
                }
                // The helper combines the other half of the pair with the mixed, shifted and key
                // values and returns the new pair[1]; the second call does the same for pair[0]
                // using the fresh pair[1], so the halves update alternately.
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break;
              }
              pair[1] = value;
              char first = pair[0];
              int mixedSecond = value + sum
                  ^ (value << 4) + (char) (int) (roundKeyB ^ 0x7dd8160b0b09308fL);
              int shiftedSecond = value >>> 5;
              char keyD = roundKeyD;
              char valueSecond;
              try {
                Object[] args = new Object[4];
                args[3] = (int) keyD;
                args[2] = shiftedSecond;
                args[1] = mixedSecond;
                args[0] = (int) first;
                Object method = map.get(1713805815);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 118,
                      23 - TextUtils.indexOf("", '0'),
                      (char) (65465 - View.combineMeasuredStates(0, 0)));
                  Class[] parameterTypes = new Class[4];
                  Class<Integer> intType = int.class;
                  parameterTypes[0] = intType;
                  parameterTypes[1] = intType;
                  parameterTypes[2] = intType;
                  parameterTypes[3] = intType;
                  method = type.getMethod("", parameterTypes);
                  map.put(1713805815, method);
                }
                valueSecond = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break;
              }
              pair[0] = valueSecond;
              sum -= 40503;
              round++;
              continue;
            }
            // After 16 rounds the pair is written at the cursor position, then a helper advances
            // cursor.index; the outer loop re-reads that index, so the helper decides the step
            // between blocks.
            int position = cursor.index;
            result[position] = pair[0];
            result[position + 1] = pair[1];
            try {
              Object[] args = new Object[2];
              args[1] = cursor;
              args[0] = cursor;
              Map map = ReflectionCache.methods;
              Object method = map.get(1514241446);
              if (method == null) {
                Class type = (Class) ReflectionCache.loadClass(420 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getTapTimeout() >> 16) + 36,
                    (char) (36348 - MotionEvent.axisFromString("")));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] name = new Object[1];
                decodeName(first, second, (byte) second, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(1514241446, method);
              }
              ((Method) method).invoke(null, args);
              continue blocks;
            } catch (Throwable e) {
              error = e;
            }
            break;
          }
          // Any helper failure ends both loops and surfaces here, preferring the cause that
          // Method.invoke wrapped.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw FaceInfoDao_Impl.rethrow(cause);
          }
          throw FaceInfoDao_Impl.rethrow(error);
        }
        out[0] = new String(result, 0, length);
      }

      // Works in steps of four: position starts at 4 * positionSeed + 4, the first byte is 4 *
      // valueSeed + 106, and the byte count is 1 - 4 * lengthSeed, so lengthSeed 0 yields one byte
      // with no nameData read.
      private static void decodeName(short positionSeed, short valueSeed, byte lengthSeed, Object[] out) {
        int position = positionSeed * 4 + 4;
        int value = valueSeed * 4 + 106;
        byte[] data = nameData;
        int scaled = lengthSeed * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (data == null) {
          index = 0;
          value = last + value;
          position++;
        } else {
          index = 0;
        }
        while (true) {
          bytes[index] = (byte) value;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          index++;
          value += data[position];
          position++;
        }
      }

      public static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 206;
      }

      // The decoded text is cut to 27 plus the packed-position type of 0 chars and then interned.
      @Override
      public String createQuery() {
        opCounterA = (opCounterB + 65) % 128;
        Gravity.getAbsoluteGravity(0, 0);
        int length = ExpandableListView.getPackedPositionType(0L) + 27;
        Object[] out = new Object[1];
        decode("", length, out);
        String query = ((String) out[0]).intern();
        opCounterA = (opCounterB + 85) % 128;
        return query;
      }
    };
  }

  /**
   * Builds the read of all rows: decrypt yields the SQL, RoomSQLiteQuery.acquire takes it with
   * zero bind arguments, and the Callable handed to k_2.m runs it later against the DAO taken from
   * args[0]. The Callable captures both that DAO and the acquired query.
   */
  private static Object queryFaceInfos(Object[] args) {
    FaceInfoDao_Impl dao = (FaceInfoDao_Impl) args[0];
    TextUtils.getOffsetBefore("", 0);
    KeyEvent.getMaxKeyCode();
    // The (byte) cast keeps only the low eight bits of the meta-state mask, so offset is
    // -876503592 plus a value from -128 to 127.
    int offset = (byte) KeyEvent.getModifierMetaStateMask() - 876503592;
    char mask = (char) (52726 - (ViewConfiguration.getFadingEdgeLength() >> 16));
    Object[] out = new Object[1];
    decrypt(offset, mask, "", "\0\0\0\0",
        "",
        out);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
    k_2 result = k_2.m(new Callable<List<FaceInfo>>() {
      @Override
      public List<FaceInfo> call() throws Exception {
        // false asks DBUtil.query not to copy the cursor into memory, and null passes no
        // cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
          // Sizing the list by getCount avoids regrowth; the finally block closes the cursor even
          // when a read or the FaceInfo constructor throws.
          List<FaceInfo> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Columns are read by position.
            long faceInfoId = cursor.getLong(0);
            // The positions have to match the SELECT order: 1 to 3 become template id, face
            // template and customer UUID, and a NULL column gives null rather than a string read.
            String templateId = cursor.isNull(1) ? null : cursor.getString(1);
            String faceTemplate = cursor.isNull(2) ? null : cursor.getString(2);
            String customerUuid = cursor.isNull(3) ? null : cursor.getString(3);
            list.add(new FaceInfo(faceInfoId, templateId, faceTemplate, customerUuid));
          }
          return list;
        } finally {
          cursor.close();
        }
      }

      // Releases the acquired query back to Room's pool only when this Callable is garbage
      // collected, so the query stays usable for every call made while the Callable is reachable.
      @Override
      protected void finalize() {
        query.release();
      }
    });
    int next = opCounterB + 7;
    opCounterA = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return result;
  }

  // Decrypts an obfuscated string into out[0].
  private static void decrypt(int offset, char mask, String key, String state, String text, Object[] out) {
    // key and state are copied before use so the caller's strings stay unchanged; key needs at
    // least one char and state at least three, because keyCopy[0] and stateCopy[2] are modified
    // first. Per output char, two helpers derive two indices from the cursor, a third updates the
    // cursor from a key product and a state char, and a fourth returns a char stored back into the
    // state copy; the key copy then receives cursor.value, which is XORed with the input char and
    // three constants.
    try {
      int counter = decodeCounterB;
      int next = counter + 117;
      decodeCounterA = next % 128;
      Object textSource;
      if (next % 2 != 0) {
        int guard = 89 / 0;
        if (text == null) {
          textSource = text;
        } else {
          counter += 79;
          decodeCounterA = counter % 128;
          textSource = text.toCharArray();
        }
      } else if (text == null) {
        textSource = text;
      } else {
        counter += 79;
        decodeCounterA = counter % 128;
        textSource = text.toCharArray();
      }
      char[] textChars = (char[]) textSource;
      Object stateSource;
      if (state != null) {
        decodeCounterB = (decodeCounterA + 83) % 128;
        stateSource = state.toCharArray();
      } else {
        stateSource = state;
      }
      char[] stateChars = (char[]) stateSource;
      Object keySource;
      if (key != null) {
        decodeCounterB = (decodeCounterA + 43) % 128;
        keySource = key.toCharArray();
      } else {
        keySource = key;
      }
      char[] keyChars = (char[]) keySource;
      // cursor carries the running output index and the value the helpers leave behind; that value
      // becomes the next key char.
      DecodeCursor cursor = new DecodeCursor();
      int keyLength = keyChars.length;
      char[] keyCopy = new char[keyLength];
      int stateLength = stateChars.length;
      char[] stateCopy = new char[stateLength];
      System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
      System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
      // mask alters only the first key char; other key positions are overwritten as the loop runs.
      keyCopy[0] ^= mask;
      // Only the low 16 bits of offset survive the char cast, so offsets that differ by a multiple
      // of 65536 have the same effect.
      stateCopy[2] += (char) offset;
      int textLength = textChars.length;
      char[] result = new char[textLength];
      cursor.index = 0;
      while (cursor.index < textLength) {
        Throwable error;
        step: {
          Map map;
          int firstIndex;
          int secondIndex;
          try {
            Object[] args = {cursor};
            map = ReflectionCache.methods;
            Object firstMethod = map.get(-1902016823);
            if (firstMethod == null) {
              int classId = 694 - ExpandableListView.getPackedPositionType(0L);
              float complexToFloat = TypedValue.complexToFloat(0);
              Class type = (Class) ReflectionCache.loadClass(classId,
                  (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 61,
                  (char) (ExpandableListView.getPackedPositionType(0L) + 46948));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] name = new Object[1];
              decodeName(first, second, (byte) (second + 1), name);
              firstMethod = type.getMethod((String) name[0], Object.class);
              map.put(-1902016823, firstMethod);
            }
            // The first helper's index selects which state char joins the key products; the
            // second's picks the key and state positions that get rewritten at the end of the
            // step.
            firstIndex = (Integer) ((Method) firstMethod).invoke(null, args);
            Object[] secondArgs = {cursor};
            Object secondMethod = map.get(-1288588362);
            if (secondMethod == null) {
              int classId = 2466 - (ViewConfiguration.getScrollBarSize() >> 8);
              float pointLength = PointF.length(0.0F, 0.0F);
              secondMethod = ((Class) ReflectionCache.loadClass(classId,
                  (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 45,
                  (char) (35594 - Drawable.resolveOpacity(0, 0)))).getMethod("", Object.class);
              map.put(-1288588362, secondMethod);
            }
            secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
          } catch (Throwable e) {
            error = e;
            break step;
          }
          // cursor.index % 4 reads one of the first four key chars, so the key needs four chars
          // once the cursor passes index 0. The largest char 65535 times 32718 is 2144174130,
          // which stays below the int limit, so the product never overflows.
          int product = keyCopy[cursor.index % 4] * 32718;
          char stateValue = stateCopy[firstIndex];
          try {
            Object[] args = new Object[3];
            args[2] = (int) stateValue;
            args[1] = product;
            args[0] = cursor;
            Object method = map.get(938468053);
            if (method == null) {
              int classId = 2009 - TextUtils.getOffsetBefore("", 0);
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              Class type = (Class) ReflectionCache.loadClass(classId,
                  44 - (convertQuartSecToDecDegrees > 0.0 ? 1
                  : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                  (char) (42575
                  - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] name = new Object[1];
              decodeName(first, second, (byte) second, name);
              String methodName = (String) name[0];
              Class[] parameterTypes = new Class[3];
              parameterTypes[0] = Object.class;
              parameterTypes[2] = parameterTypes[1] = int.class;
              method = type.getMethod(methodName, parameterTypes);
              map.put(938468053, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break step;
          }
          int secondProduct = keyCopy[secondIndex] * 32718;
          char secondStateValue = stateCopy[firstIndex];
          char mixed;
          try {
            Object[] args = new Object[2];
            args[1] = (int) secondStateValue;
            args[0] = secondProduct;
            Object method = map.get(771421069);
            if (method == null) {
              int classId = AndroidCharacter.getMirror('0') + 138;
              float maxVolume = AudioTrack.getMaxVolume();
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class type = (Class) ReflectionCache.loadClass(classId,
                  26 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                  (char) (56735 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod("", parameterTypes);
              map.put(771421069, method);
            }
            mixed = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break step;
          }
          // The helper's char replaces the state entry at secondIndex, so later steps see the
          // updated state.
          stateCopy[secondIndex] = mixed;
          char keyValue = keyCopy[secondIndex] = cursor.value;
          int index = cursor.index;
          // The long XOR chain is cut to int and then to char, so only the low 16 bits of the
          // combined constants affect each output char.
          result[index] = (char) (int) (keyValue ^ textChars[index]
              ^ (cipherKey ^ 0x20c9a9b500d5e512L) ^ (int) (cipherMask ^ 0x20c9a9b500d5e512L)
              ^ (char) (int) (cipherChar ^ 0x20c9a9b500d5e512L));
          cursor.index = index + 1;
          continue;
        }
        // Unlike the inner decode routines this throws the cause directly; the outer catch then
        // passes it through rethrow so a checked exception can leave without a throws clause.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      out[0] = new String(result);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Works in steps of three and subtracts nameData entries; index starts at -1 and is incremented
   * before each write, so the first byte lands at 0. The byte count is 1 - 3 * lengthSeed, so
   * lengthSeed 0 gives one byte.
   */
  private static void decodeName(int lengthSeed, short positionSeed, int valueSeed, Object[] out) {
    int scaled = lengthSeed * 3;
    byte[] data = nameData;
    int position = 4 - positionSeed * 3;
    int value = valueSeed + 114;
    byte[] bytes = new byte[1 - scaled];
    int last = 0 - scaled;
    int index = -1;
    if (data == null) {
      value = -value + last;
      position++;
      index = -1;
    }
    while (true) {
      index++;
      bytes[index] = (byte) value;
      if (index == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      value = -data[position] + value;
      position++;
    }
  }

  /**
   * Only args reaches queryFaceInfos, and the k_2 built there is returned unchanged.
   */
  public static Object runQuery(Object[] args, int keyA, int keyB, int identityHash) {
    return queryFaceInfos(args);
  }

  public static void initNameData() {
    nameData = new byte[]{};
    nameSeed = 93;
  }

  /**
   * Calling this only builds the Callable; the insert between beginTransaction and endTransaction
   * happens when call runs. If the insert throws, endTransaction runs without
   * setTransactionSuccessful, so the transaction is rolled back before the exception is rethrown.
   */
  @Override
  public final b_2 addFaceInfo(FaceInfo faceInfo) {
    b_2 completable = b_2.x(new Callable() {
      private static int counterA = 1;

      private static int counterB;

      // faceInfo is captured from the enclosing call, so each returned object inserts the entity
      // it was created with.
      private Void runInsert() throws Exception {
        try {
          int next = counterB + 67;
          counterA = next % 128;
          if (next % 2 != 0) {
            database.beginTransaction();
            try {
              insertAdapter.insert(faceInfo);
              database.setTransactionSuccessful();
            } catch (Throwable e) {
              database.endTransaction();
              throw e;
            }
            database.endTransaction();
          } else {
            database.beginTransaction();
            try {
              insertAdapter.insert(faceInfo);
              database.setTransactionSuccessful();
            } catch (Throwable e) {
              database.endTransaction();
              throw e;
            }
            database.endTransaction();
            int guard = 72 / 0;
          }
          int after = counterB + 17;
          counterA = after % 128;
          if (after % 2 == 0) {
            throw null;
          }
          return null;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      @Override
      public Object call() throws Exception {
        int next = counterA + 97;
        counterB = next % 128;
        Void result;
        if (next % 2 != 0) {
          result = runInsert();
          int guard = 19 / 0;
        } else {
          result = runInsert();
        }
        int after = counterA + 93;
        counterB = after % 128;
        if (after % 2 != 0) {
          throw null;
        }
        return result;
      }

      // The unchecked cast to T lets the compiler accept throwing any Throwable here, so checked
      // exceptions from the transaction pass out of runInsert unchanged.
      private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int next = opCounterB + 25;
    opCounterA = next % 128;
    if (next % 2 != 0) {
      int guard = 15 / 0;
    }
    return completable;
  }

  /**
   * The shared statement is acquired before the transaction and released in finally after
   * endTransaction, so Room can hand it out again on the next call even when executeUpdateDelete
   * throws.
   */
  @Override
  public final b_2 deleteFaceInfos() {
    b_2 completable = b_2.x(new Callable() {
      private static int counterA = 1;

      private static int counterB;

      private Void runDelete() throws Exception {
        counterA = (counterB + 77) % 128;
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteAllStatement.release(statement);
        }
        int next = counterA + 89;
        counterB = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
        return null;
      }

      @Override
      public Object call() throws Exception {
        counterA = (counterB + 69) % 128;
        Void result = runDelete();
        int next = counterA + 27;
        counterB = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
        return result;
      }
    });
    int next = opCounterA + 119;
    opCounterB = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return completable;
  }

  /**
   * Delegates to runQuery with this as args[0]; the identity hash and the two int keys do not
   * change the query.
   */
  @Override
  public final k_2<List<FaceInfo>> getFaceInfos() {
    return (k_2) runQuery(new Object[]{this}, -676926438, 676926438, System.identityHashCode(this));
  }

  /**
   * SQL comes from decrypt like the all-rows query but is acquired with one bind argument;
   * customerId goes to position 1, or NULL when it is null, so bindString only receives non-null
   * values.
   */
  @Override
  public final k_2<List<FaceInfo>> getFaceInfosByCustomerId(String customerId) {
    opCounterA = (opCounterB + 95) % 128;
    KeyEvent.normalizeMetaState(0);
    TextUtils.lastIndexOf("", '0', 0);
    int offset = -1400681867 - View.MeasureSpec.makeMeasureSpec(0, 0);
    char mask = (char) (8446 - TextUtils.indexOf("", "", 0, 0));
    Object[] out = new Object[1];
    decrypt(offset, mask, "", "\0\0\0\0",
        "",
        out);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
    if (customerId == null) {
      opCounterA = (opCounterB + 11) % 128;
      query.bindNull(1);
      opCounterA = (opCounterB + 47) % 128;
    } else {
      query.bindString(1, customerId);
    }
    // The Callable captures the bound query and the DAO's database; each call opens a new cursor
    // over the same customerId.
    return k_2.m(new Callable() {
      private static byte[] nameData = null;

      private static int nameSeed = 0;

      private static int decodeCounterA;

      private static int decodeCounterB;

      private static int counterA;

      private static int counterB;

      // Round keys for decode; decode maps each entry through a helper and, for any non-empty
      // codes, reads indices up to 17, so at least 18 keys are needed.
      private static int[] keySchedule;

      static {
        initNameData();
        decodeCounterA = 0;
        decodeCounterB = 1;
        counterA = 0;
        counterB = 1;
        keySchedule = new int[]{};
      }

      // Column indices are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is missing from the cursor, and the catch
      // closes the cursor before rethrowing.
      private List<FaceInfo> readFaceInfos() throws Exception {
        try {
          Cursor cursor = DBUtil.query(database, query, false,
              null);
          int faceInfoIdIndex;
          int templateIdIndex;
          int faceTemplateIndex;
          int customerUuidIndex;
          List<FaceInfo> list;
          try {
            int[] idCodes = {};
            int idLength = Color.argb(0, 0, 0, 0) + 12;
            Object[] idName = new Object[1];
            decode(idCodes, idLength, idName);
            faceInfoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
            int[] templateIdCodes = {};
            int templateIdLength = ExpandableListView.getPackedPositionGroup(0L) + 11;
            Object[] templateIdName = new Object[1];
            decode(templateIdCodes, templateIdLength, templateIdName);
            templateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) templateIdName[0]).intern());
            int[] faceTemplateCodes = {};
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int faceTemplateLength = 14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] faceTemplateName = new Object[1];
            decode(faceTemplateCodes, faceTemplateLength, faceTemplateName);
            faceTemplateIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) faceTemplateName[0]).intern());
            int[] customerUuidCodes = {};
            int customerUuidLength = 13 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] customerUuidName = new Object[1];
            decode(customerUuidCodes, customerUuidLength, customerUuidName);
            customerUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) customerUuidName[0]).intern());
            list = new ArrayList<>(cursor.getCount());
          } catch (Throwable e) {
            cursor.close();
            throw e;
          }
          // Any failure while reading rows is stored in error and breaks the loop, so on every
          // exit the cursor is closed once before the list is returned or the throwable leaves.
          Throwable error;
          while (true) {
            boolean hasNext;
            try {
              hasNext = cursor.moveToNext();
            } catch (Throwable e) {
              error = e;
              break;
            }
            if (!hasNext) {
              cursor.close();
              return list;
            }
            int next = counterA + 73;
            counterB = next % 128;
            int parity = next % 2;
            String templateId;
            long faceInfoId;
            String faceTemplate;
            readTemplate: {
              try {
                if (parity == 0) {
                  faceInfoId = cursor.getLong(faceInfoIdIndex);
                  boolean templateIdNull = cursor.isNull(templateIdIndex);
                  int guard = 5 / 0;
                  if (!templateIdNull) {
                    templateId = cursor.getString(templateIdIndex);
                  } else {
                    templateId = null;
                  }
                } else {
                  faceInfoId = cursor.getLong(faceInfoIdIndex);
                  if (!cursor.isNull(templateIdIndex)) {
                    templateId = cursor.getString(templateIdIndex);
                  } else {
                    templateId = null;
                  }
                }
                // A non-null face template leaves the block early; a NULL column falls through and
                // sets faceTemplate to null, and the customer UUID below follows the same pattern.
                if (!cursor.isNull(faceTemplateIndex)) {
                  faceTemplate = cursor.getString(faceTemplateIndex);
                  break readTemplate;
                }
              } catch (Throwable e) {
                error = e;
                break;
              }
              counterA = (counterB + 21) % 128;
              faceTemplate = null;
            }
            String customerUuid;
            readCustomer: {
              try {
                if (!cursor.isNull(customerUuidIndex)) {
                  customerUuid = cursor.getString(customerUuidIndex);
                  break readCustomer;
                }
              } catch (Throwable e) {
                error = e;
                break;
              }
              counterA = (counterB + 61) % 128;
              customerUuid = null;
            }
            try {
              list.add(new FaceInfo(faceInfoId, templateId, faceTemplate, customerUuid));
            } catch (Throwable e) {
              error = e;
              break;
            }
          }
          cursor.close();
          throw error;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      // Decodes an obfuscated column name into out[0].
      private static void decode(int[] codes, int length, Object[] out) {
        // keySchedule is mapped through a helper twice, once to size roundKeys and once to fill
        // them; both mappings keep the key count, so the copy takes every mapped key.
        BlockCipher block = new BlockCipher();
        char[] chunk = new char[4];
        char[] result = new char[codes.length * 2];
        int[] keys = keySchedule;
        Throwable error;
        decoding: {
          if (keys != null) {
            int next = decodeCounterA + 83;
            decodeCounterB = next % 128;
            int[] converted;
            int keyCount;
            if (next % 2 == 0) {
              keyCount = keys.length;
              converted = new int[keyCount];
            } else {
              keyCount = keys.length;
              converted = new int[keyCount];
            }
            for (int index = 0; index < keyCount; index++) {
              int value = keys[index];
              int mapped;
              try {
                Object[] args = {value};
                Map map = ReflectionCache.methods;
                Object method = map.get(-520390477);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(2271
                      - (ViewConfiguration.getEdgeSlop() >> 16),
                      19 - TextUtils.getTrimmedLength(""),
                      (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                  byte first = (byte) -1;
                  Object[] name = new Object[1];
                  decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-520390477, method);
                }
                mapped = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
              converted[index] = mapped;
            }
            keys = converted;
          }
          int keyCount = keys.length;
          int[] roundKeys = new int[keyCount];
          int[] source = keySchedule;
          if (source != null) {
            int sourceLength = source.length;
            int[] converted = new int[sourceLength];
            for (int index = 0; index < sourceLength; index++) {
              int value = source[index];
              int mapped;
              try {
                Object[] args = {value};
                Map map = ReflectionCache.methods;
                Object method = map.get(-520390477);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(Color.green(0)
                      + 2271, AndroidCharacter.getMirror('0') - 29,
                      (char) ExpandableListView.getPackedPositionType(0L));
                  byte first = (byte) -1;
                  Object[] name = new Object[1];
                  decodeName(first, (byte) (first & 0x37), (byte) 0, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-520390477, method);
                }
                mapped = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
              converted[index] = mapped;
            }
            source = converted;
          }
          System.arraycopy(source, 0, roundKeys, 0, keyCount);
          // block.index is the position in codes; the output chars of a block go to result
          // starting at twice that position.
          block.index = 0;
          blocks: while (true) {
            int index = block.index;
            if (index >= codes.length) {
              out[0] = new String(result, 0, length);
              return;
            }
            // Two consecutive ints form one block: their high and low 16-bit halves become four
            // chars and are rejoined as left and right words, so codes needs an even length.
            int code = codes[index];
            char c0 = chunk[0] = (char) (code >> 16);
            char c1 = chunk[1] = (char) code;
            char c2 = chunk[2] = (char) (codes[index + 1] >> 16);
            char c3 = chunk[3] = (char) codes[index + 1];
            block.left = (c0 << 16) + c1;
            block.right = (c2 << 16) + c3;
            // The round keys are reversed before the rounds and reversed back after them, leaving
            // roundKeys in its starting order for the next block.
            BlockCipher.reverseKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
              // Each round XORs left with its round key, feeds it through roundFunction, and lets
              // the helper produce the new right word; left then takes the old right, swapping the
              // halves.
              int mixed = BlockCipher.roundFunction(block.left ^= roundKeys[round]);
              int newRight;
              try {
                Object[] args = new Object[4];
                args[3] = block;
                args[2] = block;
                args[1] = mixed;
                args[0] = block;
                Map map = ReflectionCache.methods;
                Object method = map.get(1371038762);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("",
                      0) + 2099, 19 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                      (char) (-16773833 - Color.rgb(0, 0, 0)));
                  byte first = (byte) -1;
                  byte second = (byte) (first + 1);
                  Object[] name = new Object[1];
                  decodeName(first, second, (byte) second, name);
                  method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                      Object.class);
                  map.put(1371038762, method);
                }
                newRight = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break blocks;
              }
              block.left = block.right;
              block.right = newRight;
            }
            // After 16 rounds the last swap is undone, then the halves are XORed with
            // roundKeys[16] and roundKeys[17], which is why at least 18 keys are needed.
            int left = block.left;
            int right = block.left = block.right;
            block.right = left;
            int finalRight = left ^ roundKeys[16];
            block.right = finalRight;
            int finalLeft = right ^ roundKeys[17];
            block.left = finalLeft;
            chunk[0] = (char) (finalLeft >>> 16);
            chunk[1] = (char) finalLeft;
            chunk[2] = (char) (finalRight >>> 16);
            chunk[3] = (char) finalRight;
            BlockCipher.reverseKeys(roundKeys);
            // The four chars are stored from position * 2 onward; the helper that follows moves
            // block.index, and once it reaches codes.length the length argument trims the result.
            int position = block.index;
            result[position * 2] = chunk[0];
            result[position * 2 + 1] = chunk[1];
            result[position * 2 + 2] = chunk[2];
            result[position * 2 + 3] = chunk[3];
            try {
              Object[] args = new Object[2];
              args[1] = block;
              args[0] = block;
              Map map = ReflectionCache.methods;
              Object method = map.get(-581437594);
              if (method == null) {
                int classId = TextUtils.getTrimmedLength("") + 2118;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class type = (Class) ReflectionCache.loadClass(classId,
                    41 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    (char) (16439 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                byte first = (byte) -1;
                Object[] name = new Object[1];
                decodeName(first, (byte) (first & 0x39), (byte) 0, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(-581437594, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break;
            }
            decodeCounterA = (decodeCounterB + 101) % 128;
          }
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw FaceInfoDao_Impl.rethrow(cause);
        }
        throw FaceInfoDao_Impl.rethrow(error);
      }

      // Adds nameData entries to a start of 122 - valueSeed; position is incremented before each
      // read, so the first read is at positionSeed + 5. The byte count is 1 - 4 * lengthSeed.
      private static void decodeName(int positionSeed, byte valueSeed, byte lengthSeed, Object[] out) {
        int value = 122 - valueSeed;
        int position = positionSeed + 4;
        byte[] data = nameData;
        int scaled = lengthSeed * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (data == null) {
          index = 0;
          value = last + value;
        } else {
          index = 0;
        }
        while (true) {
          bytes[index] = (byte) value;
          if (index == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          position++;
          index++;
          value += data[position];
        }
      }

      public static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 108;
      }

      // Runs the read on every call; the query bound in the enclosing method is reused, so every
      // call returns rows for the same customerId.
      @Override
      public Object call() throws Exception {
        counterB = (counterA + 87) % 128;
        List<FaceInfo> list = readFaceInfos();
        int next = counterA + 67;
        counterB = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        return list;
      }

      // The query is released only when this Callable is garbage collected, keeping it bound while
      // calls can still be made.
      @Override
      public void finalize() {
        counterA = (counterB + 121) % 128;
        query.release();
        int next = counterB + 109;
        counterA = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
      }

      private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
  }

  /**
   * Binds uuid at position 1 of the shared statement, or NULL when uuid is null, then runs the
   * update-delete in a transaction; finally ends the transaction and releases the statement even
   * when execution fails.
   */
  @Override
  public final b_2 removeFaceInfo(String uuid) {
    b_2 completable = b_2.x(new Callable() {
      private static int counterA;

      private static int counterB = 1;

      private Void runRemove() throws Exception {
        int next = counterA + 61;
        counterB = next % 128;
        if (next % 2 == 0) {
          removeStatement.acquire();
          throw null;
        }
        SupportSQLiteStatement statement = removeStatement.acquire();
        String value = uuid;
        int after;
        if (value == null) {
          statement.bindNull(1);
          after = counterA + 107;
        } else {
          statement.bindString(1, value);
          after = counterA + 71;
        }
        counterB = after % 128;
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          removeStatement.release(statement);
        }
        return null;
      }

      @Override
      public Object call() throws Exception {
        counterB = (counterA + 105) % 128;
        Void result = runRemove();
        counterB = (counterA + 125) % 128;
        return result;
      }
    });
    int next = opCounterA + 121;
    opCounterB = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return completable;
  }

  /**
   * The whole list is inserted inside one transaction, so a failure on any element ends it without
   * setTransactionSuccessful and none of the rows are kept.
   */
  @Override
  public final b_2 setFaceInfos(List<FaceInfo> faceInfos) {
    b_2 completable = b_2.x(new Callable() {
      private static int counterA = 1;

      private static int counterB;

      private Void runInsert() throws Exception {
        counterA = (counterB + 79) % 128;
        database.beginTransaction();
        try {
          insertAdapter.insert(faceInfos);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        int next = counterB + 83;
        counterA = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        return null;
      }

      @Override
      public Object call() throws Exception {
        int next = counterB + 71;
        counterA = next % 128;
        if (next % 2 == 0) {
          runInsert();
          throw null;
        }
        Void result = runInsert();
        counterA = (counterB + 53) % 128;
        return result;
      }
    });
    opCounterB = (opCounterA + 45) % 128;
    return completable;
  }

  /**
   * Returns the immutable empty list from Collections in both branches.
   */
  public static List<Class<?>> getConverterClasses() {
    int next = opCounterA + 81;
    opCounterB = next % 128;
    List list;
    if (next % 2 == 0) {
      list = Collections.emptyList();
      int guard = 46 / 0;
    } else {
      list = Collections.emptyList();
    }
    opCounterB = (opCounterA + 115) % 128;
    return list;
  }

  /**
   * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as it is; the
   * RuntimeException return type lets callers write throw rethrow(e) to end a path the compiler
   * sees as returning.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
