/*
 * Stores and reads ModuleTypeEntity rows through Room. insertAll writes a batch of entities in one
 * transaction through an EntityInsertionAdapter, whose INSERT text comes from the adapter's own
 * decoder. getModuleTypeName binds a file id to a query whose text comes from the outer decoder,
 * then wraps the lookup in a Callable handed to k_2.m. Both decoders build their strings character
 * by character through methods looked up by reflection and kept in the shared ReflectionCache map.
 * Static initializers call initKeys before any decode runs, and all counters are static, so every
 * instance and thread shares them.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obfuscation.runtime.CharShiftState;
import com.obfuscation.runtime.LongXorState;
import com.obfuscation.runtime.reflection.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity;

import hb0.k_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every instance shares the static seeds, counters and key table declared below, and the static
 * initializer fills them in before any constructor or decode call can run.
 */
@SuppressWarnings("unchecked")
public final class ModuleTypeDao_Impl implements ModuleTypeDao {
  /**
   * buildName reads per-character offsets from this table; initKeys replaces the null default with
   * an empty array, so buildName only completes for calls whose computed length is 1.
   */
  private static byte[] keyBytes = null;
  private static int keySeed;
  /**
   * decode advances sequenceA and sequenceB, and the DAO methods advance sequenceC and sequenceD;
   * each update takes a sum modulo 128, so the values stay in 0..127 and only their parity is
   * tested.
   */
  private static int sequenceA;
  private static int sequenceB;
  private static int sequenceC;
  private static int sequenceD;
  /**
   * decode XORs every long it produces with xorKey ^ the constant written there, so changing
   * either value changes every decoded SQL string.
   */
  private static long xorKey;

  static {
    keySeed = 0;
    // This must run before decode, because the name lookups in decode read keyBytes and keySeed.
    initKeys();
    sequenceA = 0;
    sequenceB = 1;
    sequenceC = 0;
    sequenceD = 1;
    xorKey = 8292586902569089365L;
  }

  /**
   * The Callable built in getModuleTypeName reads this through its captured reference to the DAO.
   */
  final RoomDatabase database;

  /**
   * Created once per DAO and reused by insertAll; it takes its INSERT text from createQuery and
   * calls bind for each entity.
   */
  private final EntityInsertionAdapter<ModuleTypeEntity> insertionAdapter;

  public ModuleTypeDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter subclass declares its own key table, seeds and decoder, separate from the outer
    // fields of the same names, so the two decoders never share counters.
    this.insertionAdapter = new EntityInsertionAdapter<ModuleTypeEntity>(database) {
      private static byte[] keyBytes = null;

      private static int keySeed;

      private static int sequenceA;

      private static int sequenceB;

      private static int counterA;

      private static int counterB;

      // decode passes this as the second argument of the per-character reflective transform, so
      // every character of the insert SQL depends on it.
      private static int charKey;

      static {
        initKeys();
        sequenceA = 0;
        sequenceB = 1;
        counterA = 0;
        counterB = 1;
        charKey = 810812702;
      }

      // Fills placeholder 1 of the insert statement (SQLite placeholders are 1-based) with the
      // entity name, binding SQL NULL when getName returns null.
      private static void bindEntity(SupportSQLiteStatement stmt, ModuleTypeEntity value) {
        counterB = (counterA + 73) % 128;
        if (value.getName() == null) {
          counterA = (counterB + 113) % 128;
          stmt.bindNull(1);
          int i = counterA + 33;
          counterB = i % 128;
          if (i % 2 == 0) {
            int unused = 95 / 0;
          }
          return;
        }
        stmt.bindString(1, value.getName());
      }

      // Decodes an obfuscated string: each char is offset and transformed, then rotated and optionally reversed.
      private static void decode(int rotation, int length, int offset, boolean reverse, String encoded, Object[] result) {
        try {
          int counter = sequenceA + 65;
          sequenceB = counter % 128;
          if (counter % 2 == 0) {
            throw null;
          }
          // source must hold at least length chars, because the loop reads source[index] for every
          // index below length.
          char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
          CharShiftState state = new CharShiftState();
          char[] chars = new char[length];
          state.index = 0;
          Throwable error;
          outer:
          while (true) {
            // The loop moves forward only through the reflected call on state at the end of each
            // pass; nothing else here changes state.index, so that call must advance it for the
            // loop to reach length.
            int index = state.index;
            if (index >= length) {
              // Rotates left by rotation places. With length 5, rotation 2 and chars "abcde",
              // copy[2..5] "cde" goes to the front and copy[0..2] "ab" goes to the end, giving
              // "cdeab"; rotation must not exceed length or arraycopy throws.
              if (rotation > 0) {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int shift = state.rotation;
                System.arraycopy(copy, 0, chars, length - shift, shift);
                int shiftAgain = state.rotation;
                System.arraycopy(copy, shiftAgain, chars, 0, length - shiftAgain);
                sequenceB = (sequenceA + 71) % 128;
              }
              // Reversal runs after rotation, so with reverse set the example above would end as
              // "baedc".
              if (reverse) {
                int reverseCounter = sequenceB + 9;
                sequenceA = reverseCounter % 128;
                char[] reversed;
                if (reverseCounter % 2 != 0) {
                  reversed = new char[length];
                } else {
                  reversed = new char[length];
                }
                state.index = 0;
                while (true) {
                  int reverseIndex = state.index;
                  if (reverseIndex >= length) {
                    break;
                  }
                  // Maps index i onto length - i - 1; this loop also relies on the reflected call
                  // to advance state.index.
                  reversed[reverseIndex] = chars[length - reverseIndex - 1];
                  try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // A reflected method is looked up once and then reused from the shared map
                    // under a fixed integer key; the class load and the buildName call only run on
                    // the first miss.
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-1166800298);
                    if (method == null) {
                      Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                              + 2291, 30 - TextUtils.indexOf("", '0', 0, 0),
                              (char) (39642 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                      byte lengthSeed = (byte) 0;
                      byte offsetSeed = (byte) lengthSeed;
                      Object[] name = new Object[1];
                      buildName(lengthSeed, offsetSeed, (byte) offsetSeed, name);
                      method = type.getMethod((String) name[0], Object.class, Object.class);
                      methods.put(-1166800298, method);
                    }
                    ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    error = thrown;
                    break outer;
                  }
                  sequenceB = (sequenceA + 67) % 128;
                }
                chars = reversed;
              }
              // This is the only exit that returns a value; every other exit goes through the
              // error path below.
              result[0] = new String(chars);
              return;
            }
            // Stores the raw source char in state.current and puts offset plus that char into the
            // output as a provisional value, which the reflected transform then replaces.
            char shifted = chars[index] = (char) (offset + (state.current = source[index]));
            int key = charKey;
            Map methods;
            char decoded;
            try {
              Object[] args = new Object[2];
              args[1] = key;
              args[0] = (int) shifted;
              methods = ReflectionCache.methods;
              Object method = methods.get(-1785762112);
              if (method == null) {
                Class type = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0)
                        + 1107, 19 - View.resolveSize(0, 0),
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41993));
                byte lengthSeed = (byte) 0;
                byte offsetSeed = (byte) lengthSeed;
                Object[] name = new Object[1];
                buildName(lengthSeed, offsetSeed, (byte) (offsetSeed + 1), name);
                String methodName = (String) name[0];
                Class[] parameterTypes = new Class[2];
                parameterTypes[1] = parameterTypes[0] = int.class;
                method = type.getMethod(methodName, parameterTypes);
                methods.put(-1785762112, method);
              }
              // The transform receives the shifted char and charKey as two ints and returns a
              // Character, which is unboxed into the output array.
              decoded = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
            chars[index] = decoded;
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = methods.get(-1166800298);
              if (method == null) {
                int classId = View.getDefaultSize(0, 0) + 2290;
                int classLength = 30 - TextUtils.indexOf("", '0', 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class type = (Class) ReflectionCache.loadClass(classId, classLength,
                        (char) (39643 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                byte lengthSeed = (byte) 0;
                byte offsetSeed = (byte) lengthSeed;
                Object[] name = new Object[1];
                buildName(lengthSeed, offsetSeed, (byte) offsetSeed, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                methods.put(-1166800298, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable thrown) {
              error = thrown;
            }
            break;
          }
          // Method.invoke wraps exceptions thrown inside the target in InvocationTargetException,
          // so the cause is thrown when there is one; rethrow then lets checked throwables escape
          // without a throws clause.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      // Builds a reflective method name from the key byte table.
      private static void buildName(short lengthSeed, int offsetSeed, byte valueSeed, Object[] result) {
        byte[] table = keyBytes;
        // The shown calls pass lengthSeed 0, so length is 1 and the single byte is 100 -
        // valueSeed; the write count reaches length before table[position] is ever read.
        int value = 100 - valueSeed;
        int length = lengthSeed * 3 + 1;
        int position = 4 - offsetSeed * 4;
        byte[] bytes = new byte[length];
        done:
        {
          int written;
          int step;
          if (table == null) {
            written = 0;
            step = length;
          } else {
            int next = 0;
            written = next + 1;
            bytes[next] = (byte) value;
            if (written == length) {
              break done;
            }
            step = table[position];
          }
          while (true) {
            position++;
            value += -step;
            int next = written;
            written = next + 1;
            bytes[next] = (byte) value;
            if (written == length) {
              break;
            }
            step = table[position];
          }
        }
        // String(byte[], int hibyte) builds each char from that high byte and the low 8 bits of
        // each array entry, so with 0 every byte becomes a char in 0..255.
        result[0] = new String(bytes, 0);
      }

      public static void initKeys() {
        // Sets the adapter's own table, separate from the outer class's field of the same name.
        keyBytes = new byte[]{};
        keySeed = 73;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModuleTypeEntity value) {
        // Room's insertion adapter calls bind once per entity before executing the statement, and
        // this method hands the work to bindEntity.
        counterB = (counterA + 31) % 128;
        bindEntity(stmt, value);
        counterB = (counterA + 117) % 128;
      }

      @Override
      public String createQuery() {
        counterB = (counterA + 59) % 128;
        // decode requires the encoded text to be at least length chars long and rotation to be no
        // larger than length; these arguments combine platform values with fixed offsets.
        int rotation = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 37;
        int length = android.os.Process.getGidForName("") + 64;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset = 180 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decode(rotation, length, offset, false,
                "",
                result);
        // The string is interned, so repeated createQuery calls return the same String instance.
        String query = ((String) result[0]).intern();
        counterA = (counterB + 81) % 128;
        return query;
      }
    };
  }

  public static List<Class<?>> getConverterClasses() {
    // Room asks a DAO for its type converter classes, and an empty list means this DAO uses none.
    sequenceD = (sequenceC + 3) % 128;
    List<Class<?>> collection = Collections.emptyList();
    sequenceC = (sequenceD + 27) % 128;
    return collection;
  }

  // Decodes an obfuscated string by transforming each char into a long and XOR-ing it with the key.
  private static void decode(String encoded, int key, Object[] result) {
    try {
      Object source;
      if (encoded != null) {
        source = encoded.toCharArray();
        sequenceA = (sequenceB + 61) % 128;
      } else {
        source = encoded;
      }
      char[] charArray = (char[]) source;
      // state carries the key and the current index into every reflected per-character call; each
      // of the two passes resets state.index to 0.
      LongXorState state = new LongXorState();
      state.key = key;
      // A null encoded leaves charArray null, so this length read throws before any decoding
      // happens.
      int length = charArray.length;
      long[] values = new long[length];
      state.index = 0;
      Throwable error;
      while (true) {
        int index = state.index;
        if (index < charArray.length) {
          sequenceB = (sequenceA + 85) % 128;
          char c = charArray[index];
          Map methods;
          long longValue;
          try {
            Object[] args = new Object[3];
            args[2] = state;
            args[1] = state;
            // The first transform receives the char as an int plus state twice and returns a Long,
            // which is unboxed.
            args[0] = (int) c;
            methods = ReflectionCache.methods;
            Object method = methods.get(-962462024);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(937
                      - TextUtils.lastIndexOf("", '0', 0),
                      (ViewConfiguration.getScrollDefaultDelay() >> 16) + 43,
                      (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 54622));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] name = new Object[1];
              buildName(first, second, (byte) second, name);
              method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
              methods.put(-962462024, method);
            }
            longValue = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          // Every element is XORed with the same mask, so equal transform results always end up as
          // the same char.
          values[index] = longValue ^ (xorKey ^ 0x4ecb6a85665d8a6cL);
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = methods.get(-1961731473);
            if (method == null) {
              int classId = 1072 - TextUtils.lastIndexOf("", '0', 0, 0);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class type = (Class) ReflectionCache.loadClass(classId,
                      35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                      (char) View.resolveSize(0, 0));
              byte first = (byte) (keySeed & 3);
              byte second = (byte) (first - 1);
              Object[] name = new Object[1];
              buildName(first, second, (byte) second, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              methods.put(-1961731473, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          sequenceB = (sequenceA + 101) % 128;
          continue;
        }
        // The second pass narrows each long to a char through (char)(int), which keeps only the
        // low 16 bits, so the XOR has to leave the wanted char code in those bits.
        char[] decoded = new char[length];
        state.index = 0;
        while (true) {
          int decodeIndex = state.index;
          if (decodeIndex >= charArray.length) {
            result[0] = new String(decoded);
            return;
          }
          int counter = sequenceA + 15;
          sequenceB = counter % 128;
          if (counter % 2 == 0) {
            decoded[decodeIndex] = (char) (int) values[decodeIndex];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map methods = ReflectionCache.methods;
              Object method = methods.get(-1961731473);
              if (method == null) {
                int classId = 1072 - ImageFormat.getBitsPerPixel(0);
                int classLength = KeyEvent.normalizeMetaState(0) + 34;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class type = (Class) ReflectionCache.loadClass(classId, classLength,
                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                byte first = (byte) (keySeed & 3);
                byte second = (byte) (first - 1);
                Object[] name = new Object[1];
                buildName(first, second, (byte) second, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                methods.put(-1961731473, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
            throw null;
          }
          decoded[decodeIndex] = (char) (int) values[decodeIndex];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-1961731473);
            if (method == null) {
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class type = (Class) ReflectionCache.loadClass(1074
                      - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                      (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34,
                      (char) TextUtils.indexOf("", ""));
              byte first = (byte) (keySeed & 3);
              byte second = (byte) (first - 1);
              Object[] name = new Object[1];
              buildName(first, second, (byte) second, name);
              method = type.getMethod((String) name[0], Object.class, Object.class);
              methods.put(-1961731473, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
        }
        break;
      }
      // As in the adapter's decoder, the wrapped cause is thrown when present, so callers see the
      // target's own exception.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds a reflective method name from the key byte table.
  private static void buildName(byte valueSeed, short lengthSeed, byte offsetSeed, Object[] result) {
    // Argument order differs from the adapter's buildName. With keySeed 109, keySeed & 3 is 1, so
    // decode passes valueSeed 1, lengthSeed 0 and offsetSeed 0; length is then 1 and the single
    // byte is valueSeed*5+111, written before the table is read.
    int length = lengthSeed * 3 + 1;
    int value = valueSeed * 5 + 111;
    int position = 4 - offsetSeed * 3;
    byte[] table = keyBytes;
    byte[] bytes = new byte[length];
    int written;
    // Because initKeys has already set keyBytes, the table is non-null in practice and this branch
    // does not run.
    if (table == null) {
      value += -position;
      position++;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      bytes[written] = (byte) value;
      if (++written == length) {
        result[0] = new String(bytes, 0);
        return;
      }
      value += -table[position];
      position++;
    }
  }

  public static void initKeys() {
    keyBytes = new byte[]{};
    // keySeed only feeds the keySeed & 3 term that selects valueSeed for the name lookups in
    // decode.
    keySeed = 109;
  }

  @Override
  public final k_2<String> getModuleTypeName(String fileId) {
    int counter = sequenceC + 81;
    sequenceD = counter % 128;
    RoomSQLiteQuery _statement;
    bound:
    {
      if (counter % 2 == 0) {
        ViewConfiguration.getWindowTouchSlop();
        int key = 34543 << TextUtils.indexOf("", "");
        Object[] sql = new Object[1];
        decode("",
                key, sql);
        // RoomSQLiteQuery.acquire takes the SQL and its argument count and returns a pooled
        // statement that must be released later, which the Callable's finalize does.
        _statement = RoomSQLiteQuery.acquire(((String) sql[0]).intern(), 0);
        if (fileId != null) {
          // Binds fileId to placeholder 1; a null id skips this and takes the bindNull path below.
          _statement.bindString(1, fileId);
          sequenceD = (sequenceC + 39) % 128;
          break bound;
        }
      } else {
        ViewConfiguration.getWindowTouchSlop();
        int key = 34543 - TextUtils.indexOf("", "");
        Object[] sql = new Object[1];
        decode("",
                key, sql);
        _statement = RoomSQLiteQuery.acquire(((String) sql[0]).intern(), 1);
        if (fileId != null) {
          _statement.bindString(1, fileId);
          sequenceD = (sequenceC + 39) % 128;
          break bound;
        }
      }
      int nullCounter = sequenceD + 89;
      sequenceC = nullCounter % 128;
      if (nullCounter % 2 != 0) {
        _statement.bindNull(0);
      } else {
        _statement.bindNull(1);
      }
    }
    final ModuleTypeDao_Impl _this = this;
    final RoomSQLiteQuery statement = _statement;
    // The Callable holds the bound statement and the DAO, and the query only runs inside call, so
    // each call reads the current row instead of a result captured here.
    k_2 maybe = k_2.m(new Callable<String>() {
      private static int counterA;
      private static int counterB = 1;

      private String queryName() throws Exception {
        try {
          counterA = (counterB + 59) % 128;
          RoomDatabase database = _this.database;
          RoomSQLiteQuery query = statement;
          String name = null;
          // With maybeCopy false DBUtil.query returns the live cursor, and the null cancellation
          // signal means the query cannot be cancelled.
          Cursor cursor = DBUtil.query(database, query, false, null);
          read:
          {
            Throwable error;
            try {
              // An empty result yields null, and a NULL first column also yields null, so callers
              // cannot tell the two apart.
              if (!cursor.moveToFirst()) {
                break read;
              }
            } catch (Throwable thrown) {
              error = thrown;
              // The cursor is closed before the error is rethrown, so a failed read does not leave
              // it open; the normal path closes it further down.
              cursor.close();
              throw error;
            }
            counterA = (counterB + 49) % 128;
            try {
              if (cursor.isNull(0)) {
                break read;
              }
              name = cursor.getString(0);
            } catch (Throwable thrown) {
              error = thrown;
              cursor.close();
              throw error;
            }
            counterB = (counterA + 13) % 128;
          }
          cursor.close();
          return name;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      @Override
      public String call() throws Exception {
        counterA = (counterB + 47) % 128;
        String name = queryName();
        counterA = (counterB + 69) % 128;
        return name;
      }

      // The pooled statement is released only when the Callable is garbage collected, so it stays
      // bound to fileId for every call until then.
      @Override
      public void finalize() {
        int finalizeCounter = counterB + 23;
        counterA = finalizeCounter % 128;
        if (finalizeCounter % 2 != 0) {
          statement.release();
          throw null;
        }
        statement.release();
      }

      // Same unchecked-rethrow helper as the outer class, declared again so the Callable can use
      // it directly.
      private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int resultCounter = sequenceD + 41;
    sequenceC = resultCounter % 128;
    if (resultCounter % 2 != 0) {
      int unused = 10 / 0;
    }
    return maybe;
  }

  @Override
  public final void insertAll(ModuleTypeEntity... moduleTypes) {
    sequenceC = (sequenceD + 7) % 128;
    // Throws if a suspending transaction holds the database, and this check runs before any
    // blocking transaction is opened.
    database.assertNotSuspendingTransaction();
    // The whole array is written in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row from this call.
    database.beginTransaction();
    try {
      // An empty array opens and commits a transaction that writes no rows.
      insertionAdapter.insert(moduleTypes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    int counter = sequenceC + 1;
    sequenceD = counter % 128;
    if (counter % 2 == 0) {
      int unused = 49 / 0;
    }
  }

  /**
   * At each call site T is inferred as RuntimeException, so "throw rethrow(t)" compiles without a
   * throws clause while the original Throwable, checked or not, propagates unchanged; no value is
   * ever returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
