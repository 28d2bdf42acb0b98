/*
 * Data access for delayed onboarding rows on top of a Room database. It inserts one entity and
 * returns its row id, updates one entity, deletes all rows, and reads rows through four queries,
 * two of which bind a single long argument. Each public method prepares its query or statement and
 * places the database work in a Callable's call method, then passes that Callable to a factory of
 * the hb0 types and returns the result. SQL text and column names are built at run time by
 * decodeString helpers, which turn encoded literals into text through methods looked up by
 * reflection and cached in ReflectionCache.methodCache under integer keys.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.strings.BlockCipherState;
import com.guard.strings.LongCipherState;
import com.guard.strings.PairCipherState;
import com.guard.strings.ShiftCipherState;
import com.guard.strings.TableCipherState;
import com.guard.strings.XorCipherState;
import com.guard.strings.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import hb0.b_2;
import hb0.k_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements DelayedOnboardingDao against one RoomDatabase. The only per-instance state is the
 * four final fields set in the constructor. The static counters are shared by every instance.
 */
public final class DelayedOnboardingDao_Impl implements DelayedOnboardingDao {
  /**
   * Byte source that decodeBytes reads while it builds a method name for a reflective lookup.
   * initDecodeTable sets it during class initialization, so it is already non-null when the first
   * decode runs.
   */
  private static byte[] decodeTable = null;
  private static int decodeSeed = 0;
  private static int cipherCounter;
  private static int cipherShadow;
  private static int opaqueCounter;
  private static int opaqueShadow;
  /**
   * Set once in the static initializer. decodeString first XORs it with a fixed constant and then
   * XORs the result into every long its first pass produces.
   */
  private static long stringKey;

  /**
   * The database that every query, transaction and compiled statement in this DAO runs against.
   * Both adapters and the shared delete statement are built from this same instance in the
   * constructor.
   */
  final RoomDatabase __db;

  /**
   * Compiles the statement returned by its createQuery and binds an entity through its bind
   * method. insert calls insertAndReturnId on it inside a transaction to get the new row's id.
   */
  final EntityInsertionAdapter<DelayedOnboardingEntity> __insertionAdapterOfDelayedOnboardingEntity;

  /**
   * updateDelayedOnboarding drives this adapter through handle. Its bind fills seven parameters,
   * and the last one repeats the entity's id.
   */
  final EntityDeletionOrUpdateAdapter<DelayedOnboardingEntity> __deletionAdapterOfDelayedOnboardingEntity;

  /**
   * Room compiles this statement once and lends it out through acquire and release. deleteAll
   * releases it in a finally block so that the next acquire can reuse the compiled statement
   * instead of compiling another.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  static {
    // Fills decodeTable and decodeSeed before any instance or method needs them, because
    // decodeBytes reads the table while it resolves the names of the reflective methods.
    initDecodeTable();
    cipherCounter = 0;
    cipherShadow = 1;
    opaqueCounter = 0;
    opaqueShadow = 1;
    stringKey = 2648960379522748553L;
  }

  /**
   * Builds the two adapters and the shared delete statement against the given database. None of
   * them compiles SQL here. Room calls each createQuery only when the matching statement is first
   * needed, so a decoding failure appears on first use and not in the constructor.
   */
  public DelayedOnboardingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Room asks it for the insert SQL through createQuery and fills the
    // statement's parameters from an entity through bind.
    this.__insertionAdapterOfDelayedOnboardingEntity = new EntityInsertionAdapter(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // Key characters for the pair transform in decodeString. The first and fourth go straight
      // into the reflective call as ints. The second and third are XORed with a long constant and
      // cast back to char, so only the low 16 bits of that XOR reach the arithmetic.
      private static char firstKeyChar;
      private static char secondKeyChar;
      private static char thirdKeyChar;
      private static char fourthKeyChar;

      static {
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        firstKeyChar = '\u1c76';
        secondKeyChar = '\u7505';
        thirdKeyChar = '\uff70';
        fourthKeyChar = '\u6742';
      }

      // Decodes an obfuscated string two characters at a time.
      private static void decodeString(String s, int i, Object[] os) {
        cipherShadow = (cipherCounter + 23) % 128;
        // A null input stays null, and the cs.length access two lines below then throws
        // NullPointerException. The only callers are the two createQuery branches, and both pass a
        // literal.
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        BlockCipherState state = new BlockCipherState();
        // The input is consumed two characters at a time and written back to the same positions,
        // so its length must be even. With an odd length, cs[index + 1] throws
        // ArrayIndexOutOfBoundsException on the last pair.
        char[] cs1 = new char[cs.length];
        state.index = 0;
        char[] cs2 = new char[2];
        cipherCounter = (cipherShadow + 33) % 128;
        // Each pass decodes one pair. The loop depends on the reflective call at the end of the
        // pass to move state.index forward, because nothing else in this method changes it.
        l1: while (true) {
          int index = state.index;
          if (index >= cs.length) {
            break;
          }
          cs2[0] = cs[index];
          cs2[1] = cs[index + 1];
          // i1 starts at 58224 and drops by 40503 after each of the 16 rounds, so every round adds
          // a different term. It goes negative in the third round: 58224 - 40503 = 17721, then
          // 17721 - 40503 = -22782.
          int i1 = 58224;
          int i2 = 0;
          Throwable e;
          while (true) {
            if (i2 < 16) {
              char c = cs2[1];
              char c1 = cs2[0];
              // Because + binds tighter than ^, this computes (c1 + i1) XOR ((c1 << 4) + k), where
              // k is the low 16 bits of thirdKeyChar XOR the constant. i4 takes c1 shifted right
              // by 5, and both values become arguments of the reflective call.
              int i3 = c1 + i1 ^ (c1 << 4) + (char) (int) (thirdKeyChar ^ 0x7dd8160b0b09308fL);
              int i4 = c1 >>> 5;
              char firstKey = firstKeyChar;
              Map map;
              char charValue;
              try {
                Object[] os1 = new Object[4];
                os1[3] = (int) firstKey;
                os1[2] = i4;
                os1[1] = i3;
                os1[0] = (int) c;
                // The lookup is cached. On the first miss the class is loaded and its four-int
                // static method found, and the Method is stored under this key so that later
                // rounds and later strings skip loadClass and getMethod.
                map = ReflectionCache.methodCache;
                Object o = map.get(1713805815);
                if (o == null) {
                  Class c2 = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "") + 118,
                      (ViewConfiguration.getTapTimeout() >> 16) + 24,
                      (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 65465));
                  Class[] cs3 = new Class[4];
                  Class<Integer> c3 = int.class;
                  cs3[0] = c3;
                  cs3[1] = c3;
                  cs3[2] = c3;
                  cs3[3] = c3;
                  o = c2.getMethod("", cs3);
                  map.put(1713805815, o);
                }
                // The static method is invoked with a null receiver. It returns a boxed Character,
                // which is unboxed to become the pair's new second character.
                charValue = (Character) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break;
              }
              // Second half of the round. The freshly computed second character now drives the
              // update of the first, using secondKeyChar in the additive term and fourthKeyChar as
              // the fourth argument.
              cs2[1] = charValue;
              char c2 = cs2[0];
              int i5 = charValue + i1 ^ (charValue << 4) + (char) (int) (secondKeyChar ^ 0x7dd8160b0b09308fL);
              int i6 = charValue >>> 5;
              char c3 = fourthKeyChar;
              char charValue1;
              try {
                Object[] os1 = new Object[4];
                os1[3] = (int) c3;
                os1[2] = i6;
                os1[1] = i5;
                os1[0] = (int) c2;
                Object o = map.get(1713805815);
                if (o == null) {
                  int i7 = 118 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class c4 = (Class) ReflectionCache.loadClass(i7,
                      24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                      (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 65465));
                  Class[] cs3 = new Class[4];
                  Class<Integer> c5 = int.class;
                  cs3[0] = c5;
                  cs3[1] = c5;
                  cs3[2] = c5;
                  cs3[3] = c5;
                  o = c4.getMethod("", cs3);
                  map.put(1713805815, o);
                }
                charValue1 = (Character) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break;
              }
              cs2[0] = charValue1;
              i1 -= 40503;
              i2++;
              continue;
            }
            // After all 16 rounds the transformed pair is stored at the positions it was read
            // from, so output and input keep the same layout.
            int position = state.index;
            cs1[position] = cs2[0];
            cs1[position + 1] = cs2[1];
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Map map = ReflectionCache.methodCache;
              Object o = map.get(1514241446);
              if (o == null) {
                Class c = (Class) ReflectionCache.loadClass(420 - TextUtils.getOffsetAfter("", 0),
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 36,
                    (char) (36348 - TextUtils.indexOf("", '0', 0, 0)));
                // The method name for this lookup is built by decodeBytes from small byte
                // arguments rather than taken from a literal.
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) b1, os2);
                o = c.getMethod((String) os2[0], Object.class, Object.class);
                map.put(1514241446, o);
              }
              ((Method) o).invoke(null, os1);
              // On success the outer loop starts the next pair at whatever index the reflective
              // call left in state.index.
              continue l1;
            } catch (Throwable e1) {
              e = e1;
            }
            break;
          }
          // Reflection wraps exceptions from the invoked method in InvocationTargetException.
          // Rethrowing getCause brings back the original exception, and sneakyThrow lets checked
          // exceptions escape without a throws clause.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(e);
        }
        // Only the first i characters become the result, so i must be between 0 and the input
        // length. Otherwise the String constructor throws StringIndexOutOfBoundsException.
        os[0] = new String(cs1, 0, i);
      }

      // Builds a String of 1 - 3*s1 bytes. The first byte comes from s, and each later byte adds
      // the next decodeTable entry to a running value. The deprecated String(byte[], int)
      // constructor with a high byte of 0 maps each byte to a char in U+0000 to U+00FF. With s1 =
      // 0 the loop writes one byte and returns without reading the table.
      private static void decodeBytes(byte b, short s, short s1, Object[] os) {
        int i = s * 4 + 106;
        int i1 = s1 * 3;
        int i2 = b + 4;
        byte[] bs = decodeTable;
        byte[] bs1 = new byte[1 - i1];
        int i3 = 0 - i1;
        int i4;
        // When the table is null, the starting value is shifted by i3. When the table is present,
        // the start is used unchanged.
        if (bs == null) {
          i4 = 0;
          i += i3;
        } else {
          i4 = 0;
        }
        while (true) {
          // i2 is advanced before each read, so table reads begin at index b + 5 and move one step
          // per further byte.
          i2++;
          bs1[i4] = (byte) i;
          if (i4 == i3) {
            os[0] = new String(bs1, 0);
            return;
          }
          i4++;
          i += bs[i2];
        }
      }

      // Copies one entity's fields into the insert statement's parameters. The flags are stored as
      // 0 or 1 because SQLite has no boolean type, and the data text may be NULL.
      private static void bindEntity(SupportSQLiteStatement statement, DelayedOnboardingEntity entity) {
        int i = 0;
        int i1 = opaqueShadow + 105;
        opaqueCounter = i1 % 128;
        if (i1 % 2 != 0) {
          statement.bindLong(0, entity.getId());
          statement.bindLong(2, entity.getFlowConfigId());
          // The third value is obtained through DelayedOnboardingEntity.dispatch, with the entity
          // in an argument array and its identity hash. The returned object is cast to Long and
          // unboxed, so a null result would throw NullPointerException here.
          statement.bindLong(4,
              ((Long) DelayedOnboardingEntity.dispatch(new Object[]{entity}, -446885977,
                  446885978, System.identityHashCode(entity))).longValue());
          if (entity.isCompleted()) {
            opaqueCounter = (opaqueShadow + 61) % 128;
            i = 1;
          }
        } else {
          // SupportSQLiteStatement parameters are 1-based. In this branch id, flow config id and
          // the dispatched long fill slots 1 to 3.
          statement.bindLong(1, entity.getId());
          statement.bindLong(2, entity.getFlowConfigId());
          statement.bindLong(3,
              ((Long) DelayedOnboardingEntity.dispatch(new Object[]{entity}, -446885977,
                  446885978, System.identityHashCode(entity))).longValue());
          if (entity.isCompleted()) {
            opaqueCounter = (opaqueShadow + 61) % 128;
            i = 1;
          }
        }
        // i stays 0 unless one of the isCompleted checks above set it to 1, so slot 4 always
        // carries 0 or 1.
        statement.bindLong(4, i);
        statement.bindLong(5, (long) (entity.isSynced() ? 1 : 0));
        // A null data field goes to bindNull. The Android SQLite implementation of bindString
        // throws IllegalArgumentException for null, so the check has to come first.
        if (entity.getData() == null) {
          statement.bindNull(6);
          return;
        }
        statement.bindString(6, entity.getData());
      }

      // Sets the byte table that decodeBytes reads and a seed value. The static initializer calls
      // it before any decode runs.
      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 239;
      }

      // Room calls this with each entity handed to the adapter. The cast means only
      // DelayedOnboardingEntity values can be bound, and any other type throws ClassCastException.
      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        opaqueShadow = (opaqueCounter + 25) % 128;
        bindEntity(statement, (DelayedOnboardingEntity) value);
        opaqueShadow = (opaqueCounter + 67) % 128;
      }

      // Returns the SQL text Room compiles into this adapter's statement. Room calls it when the
      // statement is first created. intern() gives repeated decodes of the same text one shared
      // String instance.
      @Override
      public String createQuery() {
        int i = opaqueCounter + 63;
        opaqueShadow = i % 128;
        Object o;
        if (i % 2 == 0) {
          int i1 = ViewConfiguration.getKeyRepeatDelay() / 106 + 11255;
          Object[] os = new Object[1];
          decodeString("",
              i1, os);
          o = os[0];
        } else {
          int i1 = 160 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
          Object[] os = new Object[1];
          decodeString("",
              i1, os);
          o = os[0];
        }
        return ((String) o).intern();
      }
    };
    // Update adapter used by updateDelayedOnboarding. Its bind fills every column and then the id
    // a second time.
    this.__deletionAdapterOfDelayedOnboardingEntity = new EntityDeletionOrUpdateAdapter(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // Passed as the second int argument of the per-character reflective transform, for every
      // character decodeString processes.
      private static int charKey;

      static {
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        charKey = 810812781;
      }

      // Fills all seven parameters. Slots 1 to 6 follow the same field order as the insert
      // adapter's binding, so the two bindings must change together when a column is added or
      // reordered.
      private static void bindEntity(SupportSQLiteStatement statement, DelayedOnboardingEntity entity) {
        int i = 0;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFlowConfigId());
        statement.bindLong(3,
            ((Long) DelayedOnboardingEntity.dispatch(new Object[]{entity}, -446885977, 446885978,
                System.identityHashCode(entity))).longValue());
        if (entity.isCompleted()) {
          int i1 = opaqueShadow + 49;
          opaqueCounter = i1 % 128;
          if (i1 % 2 == 0) {
            i = 1;
          }
        }
        // Slot 4 receives i, which stays 0 unless the isCompleted branch above sets it to 1.
        statement.bindLong(4, i);
        statement.bindLong(5, (long) (entity.isSynced() ? 1 : 0));
        // A null data field is bound as SQL NULL rather than passed to bindString. Slot 7 is bound
        // after this if and else in either case.
        if (entity.getData() == null) {
          opaqueShadow = (opaqueCounter + 119) % 128;
          statement.bindNull(6);
          opaqueShadow = (opaqueCounter + 5) % 128;
        } else {
          statement.bindString(6, entity.getData());
        }
        // The id is bound once more for the WHERE clause of the update.
        statement.bindLong(7, entity.getId());
      }

      // Decodes an obfuscated string by shifting, optionally rotating and reversing it.
      private static void decodeString(int rotation, int i, int i1, boolean z, String s, Object[] os) {
        int i2 = (cipherShadow + 115) % 128;
        cipherCounter = i2;
        Object o;
        // A null s stays null, and the first cs[index] read then throws NullPointerException once
        // i is positive.
        if (s != null) {
          i2 += 19;
          cipherShadow = i2 % 128;
          if (i2 % 2 == 0) {
            o = s.toCharArray();
            int i3 = 8 / 0;
          } else {
            o = s.toCharArray();
          }
          cipherCounter = (cipherShadow + 17) % 128;
        } else {
          o = s;
        }
        char[] cs = (char[]) o;
        ShiftCipherState state = new ShiftCipherState();
        // The output has i characters and the loop reads cs[0] to cs[i - 1], so the input must
        // hold at least i characters.
        char[] cs1 = new char[i];
        state.index = 0;
        Throwable e;
        l1: while (true) {
          int index = state.index;
          if (index < i) {
            cipherShadow = (cipherCounter + 17) % 128;
            // Each character first gets i1 added, and the sum is stored in the output while the
            // raw character is kept in state.current. The sum is then passed with charKey to the
            // reflective two-int transform, whose result overwrites it.
            char c = cs1[index] = (char) (i1 + (state.current = cs[index]));
            int key = charKey;
            Map map;
            char charValue;
            try {
              Object[] os1 = new Object[2];
              os1[1] = key;
              os1[0] = (int) c;
              map = ReflectionCache.methodCache;
              Object o1 = map.get(-1785762112);
              if (o1 == null) {
                int i3 = 1107 - (ViewConfiguration.getPressedStateDuration() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                Class c1 = (Class) ReflectionCache.loadClass(i3,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18,
                    (char) (Color.rgb(0, 0, 0) + 16819209));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) b1, os2);
                String s1 = (String) os2[0];
                Class[] cs2 = new Class[2];
                cs2[1] = cs2[0] = int.class;
                o1 = c1.getMethod(s1, cs2);
                map.put(-1785762112, o1);
              }
              charValue = (Character) ((Method) o1).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            cs1[index] = charValue;
            // This call receives the state object twice and is what moves state.index forward. The
            // reversal loop below uses the same cache key, so both loops share one cached Method.
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Object o1 = map.get(-1166800298);
              if (o1 == null) {
                int i3 = 2290 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int i4 = KeyEvent.getDeadChar(0, 0) + 31;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class c1 = (Class) ReflectionCache.loadClass(i3, i4,
                    (char) (39643
                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) (b1 + 1), os2);
                o1 = c1.getMethod((String) os2[0], Object.class, Object.class);
                map.put(-1166800298, o1);
              }
              ((Method) o1).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            cipherCounter = (cipherShadow + 23) % 128;
            continue;
          }
          // Rotates the text left by rotation places. For "abcde" with rotation 2, cs2 keeps a
          // copy, "ab" goes to the tail and "cde" to the front, giving "cdeab". rotation must not
          // exceed i, or arraycopy receives a negative length and throws.
          if (rotation > 0) {
            state.rotation = rotation;
            char[] cs2 = new char[i];
            System.arraycopy(cs1, 0, cs2, 0, i);
            int tail = state.rotation;
            System.arraycopy(cs2, 0, cs1, i - tail, tail);
            int head = state.rotation;
            System.arraycopy(cs2, head, cs1, 0, i - head);
          }
          // When z is true the text is reversed into a fresh array, so "cdeab" becomes "baedc".
          // This loop also relies on the reflective call to step state.index.
          if (z) {
            char[] cs2 = new char[i];
            state.index = 0;
            while (true) {
              int reverseIndex = state.index;
              if (reverseIndex >= i) {
                cs1 = cs2;
                break;
              }
              cs2[reverseIndex] = cs1[i - reverseIndex - 1];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methodCache;
                Object o1 = map.get(-1166800298);
                if (o1 == null) {
                  int i3 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2290;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class c = (Class) ReflectionCache.loadClass(i3,
                      (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                          + 30,
                      (char) (39642
                          - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  Object[] os2 = new Object[1];
                  decodeBytes(b, b1, (byte) (b1 + 1), os2);
                  o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                  map.put(-1166800298, o1);
                }
                ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
            }
          }
          // The result is built from the whole working array, which has exactly i characters after
          // the rotation and reversal steps.
          os[0] = new String(cs1);
          return;
        }
        // Exceptions from the invoked methods arrive wrapped in InvocationTargetException. The
        // original cause is rethrown when there is one, and otherwise the reflection error itself.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(e);
      }

      // Builds a String of s*4 + 1 bytes. The first byte comes from s1, and each later byte
      // subtracts the next decodeTable entry, reading from index b*3 + 4. With s = 0 a single byte
      // is written and the table is not read.
      private static void decodeBytes(short s, byte b, short s1, Object[] os) {
        int i = b * 3 + 4;
        int i1 = s1 + 99;
        byte[] bs = decodeTable;
        int i2 = s * 4;
        byte[] bs1 = new byte[i2 + 1];
        int i3;
        if (bs == null) {
          i++;
          i1 = -i1 + i2;
          i3 = 0;
        } else {
          i3 = 0;
        }
        while (true) {
          bs1[i3] = (byte) i1;
          if (i3 == i2) {
            os[0] = new String(bs1, 0);
            return;
          }
          i3++;
          byte b1 = bs[i];
          i++;
          i1 = -b1 + i1;
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 81;
      }

      // Room's handle calls this to fill the statement before executing it. The cast restricts
      // bind to DelayedOnboardingEntity values.
      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        opaqueCounter = (opaqueShadow + 23) % 128;
        bindEntity(statement, (DelayedOnboardingEntity) value);
        opaqueCounter = (opaqueShadow + 59) % 128;
      }

      // Decodes the update statement's text with a rotation, a length and a per-character shift,
      // then reverses it because z is true. The literal must hold at least as many characters as
      // the length argument.
      @Override
      public String createQuery() {
        opaqueShadow = (opaqueCounter + 103) % 128;
        int i = 83 - ExpandableListView.getPackedPositionGroup(0L);
        int i1 = 162 - (ViewConfiguration.getTapTimeout() >> 16);
        int i2 = Color.blue(0) + 101;
        Object[] os;
        Object[] os1 = os = new Object[1];
        decodeString(i, i1, i2, true,
            "",
            os);
        String s = ((String) os1[0]).intern();
        opaqueShadow = (opaqueCounter + 103) % 128;
        return s;
      }
    };
    // Shared statement run by deleteAll. Room compiles it from createQuery the first time acquire
    // is called.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // XORed with a fixed constant before being passed to XorCipherState.prepare, and passed
      // unchanged as the third argument of every per-character reflective call.
      private static long longKey;

      static {
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        longKey = 6623146544230429658L;
      }

      // Decodes an obfuscated string with a key stream derived from longKey.
      private static void decodeString(String s, int i, Object[] os) {
        Object o;
        if (s != null) {
          cipherShadow = (cipherCounter + 13) % 128;
          o = s.toCharArray();
        } else {
          o = s;
        }
        char[] cs = (char[]) o;
        XorCipherState state = new XorCipherState();
        // prepare receives the derived key, the input and i, and returns the working array.
        // Decoding starts at position 4, so the first four characters serve as key material and
        // are dropped from the result.
        char[] cs1 = XorCipherState.prepare(longKey ^ 0xf966e6ff9bd6a425L, cs, i);
        state.position = 4;
        cipherCounter = (cipherShadow + 37) % 128;
        while (true) {
          int i1 = state.position;
          if (i1 >= cs1.length) {
            break;
          }
          int i2 = state.offset = i1 - 4;
          // Each character is XORed with one of the first four by cycling through i1 % 4. For
          // example, position 6 pairs with slot 2 and has offset 2. The reflective call then
          // combines this value with the offset and longKey.
          long l = cs1[i1] ^ cs1[i1 % 4];
          long l1 = i2;
          long key = longKey;
          Throwable e;
          l2: {
            Map map;
            char charValue;
            try {
              Object[] os1 = new Object[3];
              os1[2] = key;
              os1[1] = l1;
              os1[0] = l;
              map = ReflectionCache.methodCache;
              Object o1 = map.get(-271064439);
              if (o1 == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                Class c = (Class) ReflectionCache.loadClass(2080
                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    19 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) (View.combineMeasuredStates(0, 0) + 57357));
                byte b = (byte) 0;
                byte b1 = (byte) (b + 1);
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) -b1, os2);
                String s1 = (String) os2[0];
                Class[] cs2 = new Class[3];
                Class<Long> c1 = long.class;
                cs2[0] = c1;
                cs2[1] = c1;
                cs2[2] = c1;
                o1 = c.getMethod(s1, cs2);
                map.put(-271064439, o1);
              }
              charValue = (Character) ((Method) o1).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break l2;
            }
            // The reflective result replaces the character in place. The next call must advance
            // state.position, because that field is what the loop condition reads.
            cs1[i1] = charValue;
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Object o1 = map.get(-2107012578);
              if (o1 == null) {
                Class c = (Class) ReflectionCache.loadClass(Color.blue(0)
                        + 1367, 66 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (char) Gravity.getAbsoluteGravity(0, 0));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) (b1 - 1), os2);
                o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                map.put(-2107012578, o1);
              }
              ((Method) o1).invoke(null, os1);
              continue;
            } catch (Throwable e1) {
              e = e1;
            }
          }
          Throwable cause = e.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(e);
        }
        // The four leading key characters are skipped, so a prepared array of 10 characters yields
        // a 6-character string.
        os[0] = new String(cs1, 4, cs1.length - 4);
      }

      // Builds s*4 + 1 bytes starting from 71 - b*5, subtracting table entries read from index i +
      // 5 onward. When the table is null the start becomes i3 - i2 instead.
      private static void decodeBytes(short s, byte b, int i, Object[] os) {
        int i1 = 71 - b * 5;
        byte[] bs = decodeTable;
        int i2 = s * 4 + 1;
        int i3 = i + 4;
        byte[] bs1 = new byte[i2];
        int i4 = 0;
        if (bs == null) {
          i1 = i3 + -i2;
        }
        while (true) {
          i3++;
          bs1[i4] = (byte) i1;
          if (++i4 == i2) {
            os[0] = new String(bs1, 0);
            return;
          }
          i1 += -bs[i3];
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 153;
      }

      // Returns the statement text that deleteAll executes. Room compiles it once per
      // SharedSQLiteStatement and reuses it across calls while the statement is not in use.
      @Override
      public String createQuery() {
        int i = opaqueShadow + 115;
        opaqueCounter = i % 128;
        Object o;
        if (i % 2 != 0) {
          TextUtils.indexOf("", "", 1);
          int i1 = 0 - ViewConfiguration.getLongPressTimeout() / 7;
          Object[] os = new Object[1];
          decodeString("",
              i1, os);
          o = os[0];
        } else {
          TextUtils.indexOf("", "", 0);
          int i1 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1;
          Object[] os = new Object[1];
          decodeString("",
              i1, os);
          o = os[0];
        }
        return ((String) o).intern();
      }
    };
  }

  /**
   * Builds the read for getAll. It decodes the SQL, acquires a pooled zero-argument
   * RoomSQLiteQuery and passes a Callable that maps every row to an entity to k_2.m. The DAO
   * arrives as os[0] because dispatch passes the argument array straight through.
   */
  private static Object queryAll(Object[] os) {
    final DelayedOnboardingDao_Impl dao = (DelayedOnboardingDao_Impl) os[0];
    ViewConfiguration.getMinimumFlingVelocity();
    int i = ExpandableListView.getPackedPositionGroup(0L) + 24007;
    Object[] os1 = new Object[1];
    decodeString("",
        i, os1);
    // acquire takes a query object from Room's pool sized for zero bound arguments. It returns to
    // the pool only through release in the Callable's finalize, so it stays usable for every call
    // made before the Callable is collected.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os1[0]).intern(), 0);
    k_2 k_ = k_2.m(new Callable<List<DelayedOnboardingEntity>>() {
      // Each call opens a fresh cursor over the same query object and builds a new list.
      @Override
      public List<DelayedOnboardingEntity> call() throws Exception {
        // maybeCopy false reads the live cursor directly, and the null signal means the read
        // cannot be cancelled. The finally block closes the cursor even when a row conversion
        // throws.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
          // The list is presized to the row count so adding rows never has to grow it.
          final List<DelayedOnboardingEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read by position, so the SELECT must list them in the order the
            // DelayedOnboardingEntity constructor takes them: three longs, two integer flags, then
            // nullable text. Any non-zero flag maps to true, and a NULL text cell maps to null.
            _result.add(new DelayedOnboardingEntity(_cursor.getLong(0), _cursor.getLong(1), _cursor.getLong(2),
                _cursor.getInt(3) != 0, _cursor.getInt(4) != 0, _cursor.isNull(5) ? null : _cursor.getString(5)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits until the Callable is garbage-collected instead of happening after call,
      // because the same Callable and its query can be run more than once.
      @Override
      protected void finalize() {
        query.release();
      }
    });
    int i1 = opaqueCounter + 79;
    opaqueShadow = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return k_;
  }

  // Decodes an obfuscated string with a per-character key stream.
  private static void decodeString(String s, int seed, Object[] os) {
    // The outer try catches every throwable and routes it through sneakyThrow, so this method
    // needs no throws clause even though it rethrows checked causes.
    try {
      int i = cipherShadow + 33;
      cipherCounter = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      // A null s stays null, and cs.length on the next lines then throws NullPointerException.
      char[] cs = (char[]) (s != null ? s.toCharArray() : s);
      LongCipherState state = new LongCipherState();
      state.seed = seed;
      int length = cs.length;
      // First pass: each input character becomes one long in ls. Second pass: each long is
      // narrowed to a char and the results form the output string.
      long[] ls = new long[length];
      state.index = 0;
      Throwable e;
      while (true) {
        int i1 = state.index;
        if (i1 >= cs.length) {
          char[] cs1 = new char[length];
          state.index = 0;
          while (true) {
            int i2 = state.index;
            if (i2 >= cs.length) {
              os[0] = new String(cs1);
              return;
            }
            int i3 = cipherShadow + 51;
            cipherCounter = i3 % 128;
            if (i3 % 2 != 0) {
              cs1[i2] = (char) (int) ls[i2];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methodCache;
                Object o = map.get(-1961731473);
                if (o == null) {
                  int i4 = 1073 - ExpandableListView.getPackedPositionType(0L);
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  Class c = (Class) ReflectionCache.loadClass(i4,
                      (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                          + 33, (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                  byte b = (byte) 1;
                  byte b1 = (byte) (b - 1);
                  Object[] os2 = new Object[1];
                  decodeBytes(b, b1, (byte) b1, os2);
                  o = c.getMethod((String) os2[0], Object.class, Object.class);
                  map.put(-1961731473, o);
                }
                ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break;
              }
              throw null;
            }
            cs1[i2] = (char) (int) ls[i2];
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Map map = ReflectionCache.methodCache;
              Object o = map.get(-1961731473);
              if (o == null) {
                Class c = (Class) ReflectionCache.loadClass(1073
                        - Drawable.resolveOpacity(0, 0), 34 - KeyEvent.keyCodeFromString(""),
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                byte b = (byte) 1;
                byte b1 = (byte) (b - 1);
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) b1, os2);
                o = c.getMethod((String) os2[0], Object.class, Object.class);
                map.put(-1961731473, o);
              }
              ((Method) o).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
          }
          break;
        }
        cipherShadow = (cipherCounter + 47) % 128;
        char c = cs[i1];
        Map map;
        long longValue;
        try {
          Object[] os1 = new Object[3];
          os1[2] = state;
          os1[1] = state;
          // The per-character method takes the character as an int and the state object twice, and
          // returns a boxed Long.
          os1[0] = (int) c;
          map = ReflectionCache.methodCache;
          Object o = map.get(-962462024);
          if (o == null) {
            Class c1 = (Class) ReflectionCache.loadClass(938
                    - View.MeasureSpec.getMode(0), (ViewConfiguration.getTouchSlop() >> 8) + 43,
                (char) (TextUtils.indexOf("", "") + 54622));
            byte b = (byte) 0;
            byte b1 = (byte) b;
            Object[] os2 = new Object[1];
            decodeBytes(b, b1, (byte) b1, os2);
            o = c1.getMethod((String) os2[0], int.class, Object.class, Object.class);
            map.put(-962462024, o);
          }
          longValue = (Long) ((Method) o).invoke(null, os1);
        } catch (Throwable e1) {
          e = e1;
          break;
        }
        // The stored long is the method's result XOR (stringKey XOR constant). The cast to char in
        // the second pass keeps only its low 16 bits.
        ls[i1] = longValue ^ (stringKey ^ 0x4ecb6a85665d8a6cL);
        try {
          Object[] os1 = new Object[2];
          os1[1] = state;
          os1[0] = state;
          // Same cached advance method as in the second pass. It must move state.index forward, or
          // the loop never reaches cs.length.
          Object o = map.get(-1961731473);
          if (o == null) {
            int i2 = 1073 - TextUtils.getOffsetAfter("", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Class c1 = (Class) ReflectionCache.loadClass(i2,
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35,
                (char) (-1 - ImageFormat.getBitsPerPixel(0)));
            byte b = (byte) 1;
            byte b1 = (byte) (b - 1);
            Object[] os2 = new Object[1];
            decodeBytes(b, b1, (byte) b1, os2);
            o = c1.getMethod((String) os2[0], Object.class, Object.class);
            map.put(-1961731473, o);
          }
          ((Method) o).invoke(null, os1);
          continue;
        } catch (Throwable e1) {
          e = e1;
        }
        break;
      }
      // A failure inside an invoked method arrives wrapped. Its cause is rethrown when present,
      // and otherwise the wrapper itself.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds a String of 1 - 3*i1 bytes. The first byte comes from i*5 + 111, and each later byte
   * subtracts the next table entry, reading from index 4 - 3*b onward. When the table is null the
   * start becomes i3 - i4.
   */
  private static void decodeBytes(int i, byte b, int i1, Object[] os) {
    byte[] bs = decodeTable;
    int i2 = 1 - i1 * 3;
    int i3 = 3 - b * 3;
    int i4 = i * 5 + 111;
    byte[] bs1 = new byte[i2];
    int i5;
    if (bs == null) {
      i4 = -i4 + i3;
      i5 = 0;
    } else {
      i5 = 0;
    }
    while (true) {
      int i6 = i5 + 1;
      bs1[i5] = (byte) i4;
      if (i6 == i2) {
        os[0] = new String(bs1, 0);
        return;
      }
      i3++;
      i4 = -bs[i3] + i4;
      i5 = i6;
    }
  }

  /**
   * Returns Collections.emptyList, which is immutable, so any attempt to add to the returned list
   * throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    opaqueShadow = (opaqueCounter + 63) % 128;
    List list = Collections.emptyList();
    opaqueShadow = (opaqueCounter + 83) % 128;
    return list;
  }

  // Entry point through which getAll() reaches queryAll().
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    // os[0] must be a DelayedOnboardingDao_Impl, because queryAll casts it without checking.
    return queryAll(os);
  }

  /**
   * Sets the table and seed for the outer class's decodeBytes. The static initializer calls it
   * first.
   */
  public static void initDecodeTable() {
    decodeTable = new byte[]{};
    decodeSeed = 84;
  }

  /**
   * Places the delete of all rows in a Callable passed to b_2.x. The database is touched only when
   * that Callable's call runs.
   */
  @Override
  public final b_2 deleteAll() {
    b_2 b_ = b_2.x(new Callable() {
      private static int opaqueShadow = 1;
      private static int opaqueCounter;

      // Acquires the shared compiled statement and runs it inside a transaction. The finally block
      // ends the transaction before releasing the statement, so the statement is returned even
      // when the delete throws. endTransaction commits only if setTransactionSuccessful ran, so an
      // exception from executeUpdateDelete rolls the delete back. The affected row count is
      // discarded.
      private Void deleteRows() throws Exception {
        opaqueCounter = (opaqueShadow + 61) % 128;
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          statement.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(statement);
        }
        opaqueShadow = (opaqueCounter + 81) % 128;
        return null;
      }

      // Delegates to deleteRows and returns its null result.
      @Override
      public Object call() throws Exception {
        opaqueCounter = (opaqueShadow + 33) % 128;
        Void result = deleteRows();
        opaqueCounter = (opaqueShadow + 63) % 128;
        return result;
      }
    });
    int i = opaqueShadow + 103;
    opaqueCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return b_;
  }

  /**
   * Routes through dispatch with this DAO as the only array element. The cast relies on queryAll
   * returning the k_2 it built.
   */
  @Override
  public final k_2<List<DelayedOnboardingEntity>> getAll() {
    return (k_2) dispatch(new Object[]{this}, 1673842142, -1673842142, System.identityHashCode(this));
  }

  /**
   * Decodes the SQL and acquires a zero-argument query, then passes RxRoom.createSingle a Callable
   * that maps every result row to an entity.
   */
  @Override
  public final z_2<List<DelayedOnboardingEntity>> getCompletedUnsyncedOnboardings() {
    TextUtils.getOffsetAfter("", 0);
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    int i = 42901 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
    Object[] os = new Object[1];
    decodeString("",
        i, os);
    // The query takes no bound arguments, so nothing is bound before the Callable is built.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 0);
    z_2 z_ = RxRoom.createSingle(new Callable() {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // Run through the reflective char transform to get the grid width, which decodeString uses
      // for all row and column arithmetic on the key table.
      private static char widthKey;
      // Key table, indexed as row * width + column once every entry has been transformed.
      // decodeString transforms a copy and never modifies this array.
      private static char[] table;

      static {
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        widthKey = '\uc428';
        table = new char[]{};
      }

      // Decodes an obfuscated string pair by pair against a character table.
      private static void decodeString(int i, byte b, String s, Object[] os) throws Throwable {
        Object o;
        if (s != null) {
          cipherShadow = (cipherCounter + 99) % 128;
          o = s.toCharArray();
        } else {
          o = s;
        }
        char[] cs = (char[]) o;
        PairCipherState state = new PairCipherState();
        char[] keyTable = table;
        Throwable e;
        l1: {
          // A null table skips the transform. Otherwise every entry is mapped through the
          // reflective method into a fresh array.
          if (keyTable != null) {
            int length = keyTable.length;
            char[] cs1 = new char[length];
            for (int i1 = 0; i1 < length; i1++) {
              char c = keyTable[i1];
              char charValue;
              try {
                Object[] os1 = {(int) c};
                Map map = ReflectionCache.methodCache;
                Object o1 = map.get(-1514025697);
                if (o1 == null) {
                  Class c1 = (Class) ReflectionCache.loadClass((ViewConfiguration.getJumpTapTimeout()
                          >> 16) + 2321, 19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                      (char) (View.MeasureSpec.getMode(0) + 42593));
                  byte b1 = (byte) 0;
                  byte b2 = (byte) b1;
                  Object[] os2 = new Object[1];
                  decodeBytes(b1, b2, (byte) b2, os2);
                  o1 = c1.getMethod((String) os2[0], int.class);
                  map.put(-1514025697, o1);
                }
                charValue = (Character) ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              cs1[i1] = charValue;
            }
            cipherCounter = (cipherShadow + 77) % 128;
            keyTable = cs1;
          }
          char c = widthKey;
          char width;
          try {
            Object[] os1 = {(int) c};
            Map map = ReflectionCache.methodCache;
            Object o1 = map.get(-1514025697);
            if (o1 == null) {
              int i1 = TextUtils.lastIndexOf("", '0', 0, 0) + 2322;
              float minVolume = AudioTrack.getMinVolume();
              Class c1 = (Class) ReflectionCache.loadClass(i1,
                  19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                  (char) (42593 - Color.alpha(0)));
              byte b1 = (byte) 0;
              byte b2 = (byte) b1;
              Object[] os2 = new Object[1];
              decodeBytes(b1, b2, (byte) b2, os2);
              o1 = c1.getMethod((String) os2[0], int.class);
              map.put(-1514025697, o1);
            }
            width = (Character) ((Method) o1).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break l1;
          }
          // The output has i characters. An odd i decodes its last character alone by subtracting
          // b, and only the even prefix goes through the pair logic. For example, i = 7 handles
          // index 6 alone and pairs 0 to 5.
          char[] cs1 = new char[i];
          int i1;
          if (i % 2 != 0) {
            cipherShadow = (cipherCounter + 117) % 128;
            i1 = i - 1;
            cs1[i1] = (char) (cs[i1] - b);
          } else {
            i1 = i;
          }
          if (i1 > 1) {
            state.index = 0;
            while (true) {
              int index = state.index;
              if (index >= i1) {
                break;
              }
              char c1 = cs[index];
              state.firstChar = c1;
              char c2 = cs[index + 1];
              state.secondChar = c2;
              // Identical characters in a pair are only shifted down by b, with no table lookup.
              if (c1 == c2) {
                int i2 = cipherCounter;
                cipherShadow = (i2 + 19) % 128;
                cs1[index] = (char) (c1 - b);
                cs1[index + 1] = (char) (c2 - b);
                cipherShadow = (i2 + 83) % 128;
              } else {
                Map map;
                int intValue;
                try {
                  Object[] os1 = new Object[13];
                  os1[12] = state;
                  os1[11] = (int) width;
                  os1[10] = state;
                  os1[9] = state;
                  os1[8] = (int) width;
                  os1[7] = state;
                  os1[6] = state;
                  os1[5] = (int) width;
                  os1[4] = state;
                  os1[3] = state;
                  os1[2] = (int) width;
                  os1[1] = state;
                  os1[0] = state;
                  map = ReflectionCache.methodCache;
                  Object o1 = map.get(-1089970572);
                  if (o1 == null) {
                    Class c3 = (Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 1027, View.combineMeasuredStates(0, 0) + 27,
                        (char) View.MeasureSpec.getMode(0));
                    byte b1 = (byte) 0;
                    byte b2 = (byte) (b1 + 3);
                    Object[] os2 = new Object[1];
                    decodeBytes(b1, b2, (byte) (b2 - 3), os2);
                    String s1 = (String) os2[0];
                    Class[] cs2 = new Class[13];
                    cs2[0] = Object.class;
                    cs2[1] = Object.class;
                    Class<Integer> c4 = int.class;
                    cs2[2] = c4;
                    cs2[3] = Object.class;
                    cs2[4] = Object.class;
                    cs2[5] = c4;
                    cs2[6] = Object.class;
                    cs2[7] = Object.class;
                    cs2[8] = c4;
                    cs2[9] = Object.class;
                    cs2[10] = Object.class;
                    cs2[11] = c4;
                    cs2[12] = Object.class;
                    o1 = c3.getMethod(s1, cs2);
                    map.put(-1089970572, o1);
                  }
                  intValue = (Integer) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l1;
                }
                // state.firstRow, secondRow, firstColumn and secondColumn are read after the
                // reflective call above. Nothing else in this method assigns them beforehand,
                // apart from the column update in the same-row case below.
                int secondColumn = state.secondColumn;
                // When the returned value equals secondColumn, the first character comes from a
                // second reflective lookup and the second from the table cell at (secondRow,
                // secondColumn).
                if (intValue == secondColumn) {
                  int intValue1;
                  try {
                    Object[] os1 = new Object[11];
                    os1[10] = state;
                    os1[9] = (int) width;
                    os1[8] = state;
                    os1[7] = (int) width;
                    os1[6] = (int) width;
                    os1[5] = state;
                    os1[4] = state;
                    os1[3] = (int) width;
                    os1[2] = (int) width;
                    os1[1] = state;
                    os1[0] = state;
                    Object o1 = map.get(40541591);
                    if (o1 == null) {
                      int i2 = 312 - MotionEvent.axisFromString("");
                      int i3 = TextUtils.getOffsetBefore("", 0) + 37;
                      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                      Class c3 = (Class) ReflectionCache.loadClass(i2, i3,
                          (char) ((globalActionKeyTimeout < 0L ? -1
                              : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
                      byte b1 = (byte) 0;
                      byte b2 = (byte) (b1 + 2);
                      Object[] os2 = new Object[1];
                      decodeBytes(b1, b2, (byte) (b2 - 2), os2);
                      String s1 = (String) os2[0];
                      Class[] cs2 = new Class[11];
                      cs2[0] = Object.class;
                      cs2[1] = Object.class;
                      Class<Integer> c4 = int.class;
                      cs2[2] = c4;
                      cs2[3] = c4;
                      cs2[4] = Object.class;
                      cs2[5] = Object.class;
                      cs2[6] = c4;
                      cs2[7] = c4;
                      cs2[8] = Object.class;
                      cs2[9] = c4;
                      cs2[10] = Object.class;
                      o1 = c3.getMethod(s1, cs2);
                      map.put(40541591, o1);
                    }
                    intValue1 = (Integer) ((Method) o1).invoke(null, os1);
                  } catch (Throwable e1) {
                    e = e1;
                    break l1;
                  }
                  int i2 = state.secondRow * width + state.secondColumn;
                  int index2 = state.index;
                  cs1[index2] = keyTable[intValue1];
                  cs1[index2 + 1] = keyTable[i2];
                } else {
                  int firstRow = state.firstRow;
                  int i2 = state.secondRow;
                  // Same row: both columns move one place left with wrap-around. Adding width - 1
                  // before the modulo keeps the index non-negative, so with width 5, column 0
                  // becomes (0 + 4) % 5 = 4.
                  if (firstRow == i2) {
                    cipherCounter = (cipherShadow + 87) % 128;
                    int i3 = state.firstColumn = (state.firstColumn + width - 1) % width;
                    int i4 = state.secondColumn = (secondColumn + width
                        - 1) % width;
                    int index2 = state.index;
                    cs1[index2] = keyTable[firstRow
                        * width + i3];
                    cs1[index2 + 1] = keyTable[i2
                        * width + i4];
                  } else {
                    // Different rows: each character takes the other's column within its own row.
                    // For example, (row 1, col 3) and (row 2, col 0) become (1, 0) and (2, 3).
                    int i3 = i2 * width + state.firstColumn;
                    int index2 = state.index;
                    cs1[index2] = keyTable[firstRow
                        * width + secondColumn];
                    cs1[index2 + 1] = keyTable[i3];
                  }
                }
              }
              // This decoder advances two positions per pair here, whereas the others advance
              // through a reflective call.
              state.index += 2;
            }
          }
          // A final XOR with a fixed mask is applied to all i characters, including an odd
          // trailing one.
          for (int i2 = 0; i2 < i; i2++) {
            cipherShadow = (cipherCounter + 101) % 128;
            cs1[i2] ^= 0x359a;
          }
          os[0] = new String(cs1);
          return;
        }
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Builds 1 - 2*s bytes starting from s1 + 102, adding table entries read from index i*3 + 4
      // onward. When the table is null the start grows by that index, and the reads begin one
      // position later.
      private static void decodeBytes(short s, short s1, int i, Object[] os) {
        int i1 = i * 3 + 4;
        int i2 = s1 + 102;
        int i3 = s * 2;
        byte[] bs = decodeTable;
        byte[] bs1 = new byte[1 - i3];
        int i4 = 0 - i3;
        int i5;
        if (bs == null) {
          int i6 = i1;
          i5 = 0;
          i1++;
          i2 += i6;
        } else {
          i5 = 0;
        }
        while (true) {
          bs1[i5] = (byte) i2;
          if (i5 == i4) {
            os[0] = new String(bs1, 0);
            return;
          }
          i5++;
          byte b = bs[i1];
          i1++;
          i2 += b;
        }
      }

      // Runs the zero-argument query, finds six column indices by their decoded names, and maps
      // every row, in cursor order, to a new entity. The cursor is closed on every exit: after a
      // failed name lookup, after a failed row read and after the last row.
      private List<DelayedOnboardingEntity> queryEntities() throws Exception {
        try {
          Cursor cursor = DBUtil.query(__db, query, false, null);
          int columnIndexOrThrow;
          int columnIndexOrThrow1;
          int columnIndexOrThrow2;
          int columnIndexOrThrow3;
          int columnIndexOrThrow4;
          int columnIndexOrThrow5;
          List<DelayedOnboardingEntity> list;
          Throwable e;
          try {
            int i2 = (android.os.Process.myTid() >> 22) + 2;
            byte b = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 100);
            Object[] os1 = new Object[1];
            decodeString(i2, b, "", os1);
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the named
            // column. That aborts the read before any row is mapped.
            columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os1[0]).intern());
            int i3 = 17 - KeyEvent.normalizeMetaState(0);
            byte b1 = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 66);
            Object[] os2 = new Object[1];
            decodeString(i3, b1, "", os2);
            columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os2[0]).intern());
            int i4 = 14 - Color.red(0);
            byte b2 = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 45);
            Object[] os3 = new Object[1];
            decodeString(i4, b2, "", os3);
            columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os3[0]).intern());
            int i5 = (android.os.Process.myTid() >> 22) + 12;
            long uptimeMillis = SystemClock.uptimeMillis();
            byte b3 = (byte) (52 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            Object[] os4 = new Object[1];
            decodeString(i5, b3, "", os4);
            columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os4[0]).intern());
            int i6 = 9 - ExpandableListView.getPackedPositionType(0L);
            byte b4 = (byte) (16 - View.MeasureSpec.getSize(0));
            Object[] os5 = new Object[1];
            decodeString(i6, b4, "", os5);
            columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os5[0]).intern());
            int i7 = 10 - (byte) KeyEvent.getModifierMetaStateMask();
            byte b5 = (byte) (100 - View.resolveSize(0, 0));
            Object[] os6 = new Object[1];
            decodeString(i7, b5, "", os6);
            columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os6[0]).intern());
            // Presized to the row count. An empty result yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
          } catch (Throwable e1) {
            e = e1;
            cursor.close();
            throw e;
          }
          while (true) {
            l2: {
              long l;
              long l1;
              long l2;
              boolean z;
              boolean z1;
              l3: {
                try {
                  // A false result from moveToNext ends the loop normally. An exception from any
                  // cursor call is kept in e, the cursor is closed and the exception rethrown.
                  if (!cursor.moveToNext()) {
                    break l2;
                  }
                  l = cursor.getLong(columnIndexOrThrow);
                  l1 = cursor.getLong(columnIndexOrThrow1);
                  l2 = cursor.getLong(columnIndexOrThrow2);
                  z = cursor.getInt(columnIndexOrThrow3) != 0;
                  // Flags are stored as integers: zero means false and any other value true.
                  if (cursor.getInt(columnIndexOrThrow4) == 0) {
                    z1 = false;
                    break l3;
                  }
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                opaqueCounter = ((opaqueShadow = (opaqueCounter + 23) % 128) + 81)
                    % 128;
                z1 = true;
              }
              String string;
              l4: {
                l5: {
                  try {
                    // A NULL data cell becomes a null string rather than being read with
                    // getString.
                    if (cursor.isNull(columnIndexOrThrow5)) {
                      break l5;
                    }
                    string = cursor.getString(columnIndexOrThrow5);
                  } catch (Throwable e1) {
                    e = e1;
                    break;
                  }
                  opaqueShadow = (opaqueCounter + 51) % 128;
                  break l4;
                }
                opaqueCounter = (opaqueShadow + 15) % 128;
                string = null;
              }
              try {
                list.add(new DelayedOnboardingEntity(l, l1, l2, z, z1, string));
                continue;
              } catch (Throwable e1) {
                e = e1;
                break;
              }
            }
            cursor.close();
            return list;
          }
          cursor.close();
          throw e;
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 112;
      }

      // On the path that reaches the return, it yields the list built by queryEntities.
      @Override
      public Object call() throws Exception {
        int i = opaqueCounter + 41;
        opaqueShadow = i % 128;
        if (i % 2 == 0) {
          queryEntities();
          throw null;
        }
        List<DelayedOnboardingEntity> list = queryEntities();
        int i1 = opaqueShadow + 11;
        opaqueCounter = i1 % 128;
        if (i1 % 2 != 0) {
          throw null;
        }
        return list;
      }

      // Returns the pooled query to Room's pool once this Callable is garbage-collected, so the
      // query stays valid for repeated calls.
      @Override
      public void finalize() {
        opaqueCounter = (opaqueShadow + 123) % 128;
        query.release();
        opaqueCounter = (opaqueShadow + 87) % 128;
      }

      // The unchecked cast to the type parameter erases to Throwable, so checked exceptions pass
      // through a signature that declares none.
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int i1 = opaqueCounter + 71;
    opaqueShadow = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return z_;
  }

  /**
   * Binds the id as the query's only argument and passes a Callable that reads at most one row to
   * k_2.m.
   */
  @Override
  public final k_2<DelayedOnboardingEntity> getDelayedOnboardingById(long l) {
    KeyEvent.getMaxKeyCode();
    int i = (ViewConfiguration.getTapTimeout() >> 16) + 55661;
    Object[] os = new Object[1];
    decodeString("",
        i, os);
    // acquire is told there is one argument, so the bindLong below has slot 1 to fill.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 1);
    query.bindLong(1, l);
    k_2 k_ = k_2.m(new Callable() {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // Passed through a reflective int transform. The result is subtracted from every output
      // character in decodeString.
      private static int offsetKey;
      // Together with useByteInput below, chooses the input decodeString reads: s1's bytes when
      // useByteInput is set, otherwise s's characters when this flag is set, and the int array
      // when neither is.
      private static boolean useCharInput;
      private static boolean useByteInput;
      private static char[] table;

      static {
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        offsetKey = -1638656927;
        useCharInput = true;
        useByteInput = true;
        table = new char[]{};
      }

      // Decodes an obfuscated string by indexing into a character table.
      private static void decodeString(String s, String s1, int[] is, int i, Object[] os) throws Throwable {
        // s1 is turned into bytes with the charset named in the call. A null s1 stays null.
        byte[] bs = (byte[]) (s1 != null ? s1.getBytes("") : s1);
        Object o;
        if (s != null) {
          int i1 = cipherCounter + 125;
          cipherShadow = i1 % 128;
          if (i1 % 2 == 0) {
            s.toCharArray();
            throw null;
          }
          o = s.toCharArray();
        } else {
          o = s;
        }
        char[] cs = (char[]) o;
        TableCipherState state = new TableCipherState();
        char[] cs1 = table;
        Throwable e;
        l1: {
          if (cs1 != null) {
            int length = cs1.length;
            char[] cs2 = new char[length];
            int i1 = 0;
            while (i1 < length) {
              int i2 = cipherShadow + 5;
              cipherCounter = i2 % 128;
              if (i2 % 2 != 0) {
                char c = cs1[i1];
                char charValue;
                try {
                  Object[] os1 = {(int) c};
                  Map map = ReflectionCache.methodCache;
                  Object o1 = map.get(-1763363349);
                  if (o1 == null) {
                    int i3 = 1633 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int i4 = View.combineMeasuredStates(0, 0) + 19;
                    float minVolume = AudioTrack.getMinVolume();
                    Class c1 = (Class) ReflectionCache.loadClass(i3, i4,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte b = (byte) 1;
                    byte b1 = (byte) (b - 1);
                    Object[] os2 = new Object[1];
                    decodeBytes(b, b1, (byte) b1, os2);
                    o1 = c1.getMethod((String) os2[0], int.class);
                    map.put(-1763363349, o1);
                  }
                  charValue = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l1;
                }
                cs2[i1] = charValue;
                continue;
              }
              char c = cs1[i1];
              char charValue;
              try {
                Object[] os1 = {(int) c};
                Map map = ReflectionCache.methodCache;
                Object o1 = map.get(-1763363349);
                if (o1 == null) {
                  Class c1 = (Class) ReflectionCache.loadClass(1632
                          - ExpandableListView.getPackedPositionChild(0L),
                      19 - (ViewConfiguration.getTapTimeout() >> 16),
                      (char) TextUtils.getCapsMode("", 0, 0));
                  byte b = (byte) 1;
                  byte b1 = (byte) (b - 1);
                  Object[] os2 = new Object[1];
                  decodeBytes(b, b1, (byte) b1, os2);
                  o1 = c1.getMethod((String) os2[0], int.class);
                  map.put(-1763363349, o1);
                }
                charValue = (Character) ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              cs2[i1] = charValue;
              i1++;
            }
            cipherShadow = (cipherCounter + 29) % 128;
            cs1 = cs2;
          }
          int key = offsetKey;
          int intValue;
          try {
            Object[] os1 = {key};
            Map map = ReflectionCache.methodCache;
            Object o1 = map.get(-1500060959);
            if (o1 == null) {
              Class c = (Class) ReflectionCache.loadClass(2215
                      - (android.os.Process.myPid() >> 22), 18 - ImageFormat.getBitsPerPixel(0),
                  (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              Object[] os2 = new Object[1];
              decodeBytes(b, b1, (byte) b1, os2);
              o1 = c.getMethod((String) os2[0], int.class);
              map.put(-1500060959, o1);
            }
            intValue = (Integer) ((Method) o1).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break l1;
          }
          // Each branch returns from inside its loop, so at most one of the three inputs is
          // decoded per call.
          if (useByteInput) {
            char[] cs2 = new char[state.length = bs.length];
            state.index = 0;
            while (true) {
              int index = state.index;
              int i1 = state.length;
              if (index >= i1) {
                os[0] = new String(cs2);
                return;
              }
              // Reads the bytes back to front: output position k takes the byte at length - 1 - k,
              // adds i to get a table index and subtracts the transformed key. Java bytes are
              // signed, so byte values above 127 are negative before i is added.
              cs2[index] = (char) (cs1[bs[i1 - 1 - index] + i]
                  - intValue);
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methodCache;
                Object o1 = map.get(-804549820);
                if (o1 == null) {
                  int i2 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 211;
                  int i3 = ImageFormat.getBitsPerPixel(0) + 42;
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  o1 = ((Class) ReflectionCache.loadClass(i2, i3,
                      (char) ((packedPositionForChild < 0L ? -1
                          : packedPositionForChild == 0L ? 0 : 1) + 1)))
                      .getMethod("", Object.class, Object.class);
                  map.put(-804549820, o1);
                }
                ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
            }
          }
          if (useCharInput) {
            cipherShadow = (cipherCounter + 37) % 128;
            char[] cs2 = new char[state.length = cs.length];
            state.index = 0;
            while (true) {
              int index = state.index;
              int i1 = state.length;
              if (index >= i1) {
                os[0] = new String(cs2);
                return;
              }
              // The same back-to-front walk over s's characters, except that i is subtracted from
              // each to form the table index.
              cs2[index] = (char) (cs1[cs[i1 - 1 - index] - i]
                  - intValue);
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methodCache;
                Object o1 = map.get(-804549820);
                if (o1 == null) {
                  o1 = ((Class) ReflectionCache.loadClass(211
                          - View.combineMeasuredStates(0, 0),
                      41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                      (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                      .getMethod("", Object.class, Object.class);
                  map.put(-804549820, o1);
                }
                ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
            }
          }
          // Fallback over the int array, also back to front. Unlike the other two paths it steps
          // the index directly, without a reflective call.
          int i1 = 0;
          char[] cs2 = new char[state.length = is.length];
          while (true) {
            state.index = i1;
            int index = state.index;
            int i2 = state.length;
            if (index >= i2) {
              break;
            }
            cs2[index] = (char) (cs1[is[i2 - 1 - index] - i]
                - intValue);
            i1 = index + 1;
          }
          os[0] = new String(cs2);
          return;
        }
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Builds s*3 + 1 bytes starting from b*2 + 119, adding table entries read from index b1*3 +
      // 4 onward. When the table is null both the start and the read position shift.
      private static void decodeBytes(byte b, byte b1, short s, Object[] os) {
        int i = b1 * 3 + 4;
        int i1 = s * 3;
        int i2 = b * 2 + 119;
        byte[] bs = decodeTable;
        byte[] bs1 = new byte[i1 + 1];
        int i3 = -1;
        if (bs == null) {
          i++;
          i2 += i1;
        }
        while (true) {
          i3++;
          bs1[i3] = (byte) i2;
          if (i3 == i1) {
            os[0] = new String(bs1, 0);
            return;
          }
          byte b2 = bs[i];
          i++;
          i2 += b2;
        }
      }

      // Reads only the first row and maps it to an entity. With no rows, entity stays null and
      // null is returned. Columns are looked up by name on every call, and the cursor is closed on
      // every path.
      private DelayedOnboardingEntity queryEntity() throws Exception {
        try {
          opaqueShadow = (opaqueCounter + 95) % 128;
          RoomDatabase db = __db;
          RoomSQLiteQuery roomQuery = query;
          boolean z = false;
          String s = null;
          DelayedOnboardingEntity entity = null;
          Cursor cursor = DBUtil.query(db, roomQuery, false, null);
          l1: {
            l2: {
              int columnIndexOrThrow;
              int columnIndexOrThrow1;
              long l1;
              long l2;
              long l3;
              boolean z1;
              Throwable e;
              l3: {
                try {
                  int i2 = 126 - TextUtils.indexOf("", '0', 0, 0);
                  Object[] os1 = new Object[1];
                  decodeString(null, "", null, i2, os1);
                  int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os1[0]).intern());
                  int i3 = 127 - (ViewConfiguration.getTapTimeout() >> 16);
                  Object[] os2 = new Object[1];
                  decodeString(null, "",
                      null, i3, os2);
                  int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os2[0]).intern());
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  int i4 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
                  Object[] os3 = new Object[1];
                  decodeString(null, "",
                      null, i4, os3);
                  int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os3[0]).intern());
                  int i5 = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                  Object[] os4 = new Object[1];
                  decodeString(null, "",
                      null, i5, os4);
                  int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os4[0]).intern());
                  int i6 = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
                  Object[] os5 = new Object[1];
                  decodeString(null, "", null, i6, os5);
                  columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os5[0]).intern());
                  int i7 = TextUtils.getOffsetBefore("", 0) + 127;
                  Object[] os6 = new Object[1];
                  decodeString(null, "", null,
                      i7, os6);
                  columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor,
                      ((String) os6[0]).intern());
                  // An empty result skips all reads and returns null. Rows after the first are
                  // ignored.
                  if (!cursor.moveToFirst()) {
                    break l2;
                  }
                  l1 = cursor.getLong(columnIndexOrThrow2);
                  l2 = cursor.getLong(columnIndexOrThrow3);
                  l3 = cursor.getLong(columnIndexOrThrow4);
                  if (cursor.getInt(columnIndexOrThrow5) == 0) {
                    z1 = false;
                    break l3;
                  }
                } catch (Throwable e1) {
                  e = e1;
                  cursor.close();
                  throw e;
                }
                opaqueShadow = (opaqueCounter + 125) % 128;
                z1 = true;
              }
              l4: {
                try {
                  if (cursor.getInt(columnIndexOrThrow) == 0) {
                    break l4;
                  }
                } catch (Throwable e1) {
                  e = e1;
                  cursor.close();
                  throw e;
                }
                opaqueShadow = (opaqueCounter + 75) % 128;
                z = true;
              }
              try {
                // A NULL data cell becomes null. The two flags read just above treat any non-zero
                // integer as true.
                String s1 = !cursor.isNull(columnIndexOrThrow1) ? cursor.getString(columnIndexOrThrow1)
                    : s;
                entity = new DelayedOnboardingEntity(l1, l2, l3, z1, z, s1);
                break l1;
              } catch (Throwable e1) {
                e = e1;
              }
              cursor.close();
              throw e;
            }
            opaqueCounter = (opaqueShadow + 125) % 128;
          }
          cursor.close();
          return entity;
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 8;
      }

      // On the path that reaches the return, it yields the single entity, or null when no row
      // matched.
      @Override
      public Object call() throws Exception {
        int i = opaqueShadow + 61;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
          queryEntity();
          throw null;
        }
        return queryEntity();
      }

      // Returns the query, with its bound id, to Room's pool once this Callable is collected.
      @Override
      public void finalize() {
        opaqueCounter = (opaqueShadow + 121) % 128;
        query.release();
        int i2 = opaqueCounter + 19;
        opaqueShadow = i2 % 128;
        if (i2 % 2 == 0) {
          throw null;
        }
      }

      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int i1 = opaqueCounter + 13;
    opaqueShadow = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return k_;
  }

  /**
   * Binds the argument as parameter 1 and hands RxRoom.createSingle a Callable that returns column
   * 0 of the first row. When there is no row, or the value is NULL, the Callable fails with
   * EmptyResultSetException.
   */
  @Override
  public final z_2<Long> getFlowConfigId(long l) {
    ViewConfiguration.getMaximumFlingVelocity();
    int i = 21193 - View.resolveSize(0, 0);
    Object[] os = new Object[1];
    decodeString("",
        i, os);
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 1);
    query.bindLong(1, l);
    z_2 z_ = RxRoom.createSingle(new Callable() {
      private static byte[] decodeTable = null;
      private static int decodeSeed;
      private static int cipherCounter;
      private static int cipherShadow;
      private static int opaqueCounter;
      private static int opaqueShadow;
      // XORed with a fixed constant before XorCipherState.prepare, and passed unchanged to every
      // per-character reflective call.
      private static long longKey;

      static {
        // decodeSeed is zeroed before initDecodeTable runs, so the 53 that initDecodeTable assigns
        // is the value later reads see. Swapping these two lines would leave it at 0.
        decodeSeed = 0;
        initDecodeTable();
        cipherCounter = 0;
        cipherShadow = 1;
        opaqueCounter = 0;
        opaqueShadow = 1;
        longKey = 4782496890641824663L;
      }

      // Decodes an obfuscated string with a key stream derived from longKey.
      private static void decodeString(String s, int i, Object[] os) throws Throwable {
        Object o;
        if (s != null) {
          o = s.toCharArray();
          cipherCounter = (cipherShadow + 37) % 128;
        } else {
          o = s;
        }
        char[] cs = (char[]) o;
        XorCipherState state = new XorCipherState();
        // The first four characters of the prepared array are key material. Decoding and the
        // result both start at position 4.
        char[] cs1 = XorCipherState.prepare(longKey ^ 0xf966e6ff9bd6a425L, cs, i);
        state.position = 4;
        while (true) {
          int i1 = state.position;
          if (i1 >= cs1.length) {
            break;
          }
          cipherCounter = (cipherShadow + 35) % 128;
          int i2 = state.offset = i1 - 4;
          // Each character is XORed with the key slot at i1 % 4 before the reflective call mixes
          // in its offset i1 - 4 and longKey.
          long l = cs1[i1] ^ cs1[i1 % 4];
          long l1 = i2;
          long key = longKey;
          Throwable e;
          l2: {
            Map map;
            char charValue;
            try {
              Object[] os1 = new Object[3];
              os1[2] = key;
              os1[1] = l1;
              os1[0] = l;
              map = ReflectionCache.methodCache;
              Object o1 = map.get(-271064439);
              if (o1 == null) {
                Class c = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0,
                        0) + 2080, (android.os.Process.myTid() >> 22) + 19,
                    (char) (ExpandableListView.getPackedPositionType(0L) + 57357));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) b1, os2);
                String s1 = (String) os2[0];
                Class[] cs2 = new Class[3];
                Class<Long> c1 = long.class;
                cs2[0] = c1;
                cs2[1] = c1;
                cs2[2] = c1;
                o1 = c.getMethod(s1, cs2);
                map.put(-271064439, o1);
              }
              charValue = (Character) ((Method) o1).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break l2;
            }
            cs1[i1] = charValue;
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Object o1 = map.get(-2107012578);
              if (o1 == null) {
                Class c = (Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                        >> 16) + 1367, 66 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (char) TextUtils.getOffsetAfter("", 0));
                // The byte argument comes from the low two bits of decodeSeed. With the 53 set by
                // initDecodeTable, 53 & 3 = 1, so b is 1 and b1 is 0.
                byte b = (byte) (decodeSeed & 3);
                byte b1 = (byte) (b - 1);
                Object[] os2 = new Object[1];
                decodeBytes(b, b1, (byte) b1, os2);
                o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                map.put(-2107012578, o1);
              }
              ((Method) o1).invoke(null, os1);
              continue;
            } catch (Throwable e1) {
              e = e1;
            }
          }
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The four leading key characters are dropped from the result string.
        os[0] = new String(cs1, 4, cs1.length - 4);
      }

      // Builds 1 - 4*s1 bytes starting from b*5 + 66, subtracting table entries read from index 4
      // - 2*s onward. When the table is null the start becomes i - i2.
      private static void decodeBytes(byte b, short s, short s1, Object[] os) {
        byte[] bs = decodeTable;
        int i = 1 - s1 * 4;
        int i1 = 4 - s * 2;
        int i2 = b * 5 + 66;
        byte[] bs1 = new byte[i];
        int i3;
        if (bs == null) {
          i2 = -i2 + i;
          i1++;
          i3 = 0;
        } else {
          i3 = 0;
        }
        while (true) {
          int i4 = i3 + 1;
          bs1[i3] = (byte) i2;
          if (i4 == i) {
            os[0] = new String(bs1, 0);
            return;
          }
          i2 = -bs[i1] + i2;
          i1++;
          i3 = i4;
        }
      }

      // Both branches run the same query and read only the first row. A NULL cell and an empty
      // result both leave l1 null, which leads to an EmptyResultSetException whose message is a
      // decoded prefix followed by the query's SQL.
      private Long queryFlowConfigId() throws Exception {
        try {
          int i3 = opaqueShadow + 89;
          opaqueCounter = i3 % 128;
          int i4 = i3 % 2;
          Long l1 = null;
          Cursor cursor;
          Throwable e;
          l1: {
            if (i4 != 0) {
              cursor = DBUtil.query(__db, query, false,
                  null);
              try {
                if (!cursor.moveToFirst()) {
                  break l1;
                }
              } catch (Throwable e1) {
                e = e1;
                cursor.close();
                throw e;
              }
            } else {
              cursor = DBUtil.query(__db, query, false,
                  null);
              try {
                if (!cursor.moveToFirst()) {
                  break l1;
                }
              } catch (Throwable e1) {
                e = e1;
                cursor.close();
                throw e;
              }
            }
            try {
              // getLong on a NULL cell returns 0, so isNull is checked first to tell a real 0
              // apart from a missing value.
              if (!cursor.isNull(0)) {
                l1 = cursor.getLong(0);
              }
            } catch (Throwable e1) {
              e = e1;
              cursor.close();
              throw e;
            }
          }
          opaqueShadow = (opaqueCounter + 43) % 128;
          // A value was found, so the cursor is closed and the value returned without building the
          // exception.
          if (l1 != null) {
            cursor.close();
            return l1;
          }
          try {
            StringBuilder builder = new StringBuilder();
            int i5 = -1 - TextUtils.lastIndexOf("", '0', 0);
            Object[] os1 = new Object[1];
            decodeString("",
                i5, os1);
            String s = builder.append(((String) os1[0]).intern()).append(query.getSql())
                .toString();
            // Thrown inside the try so that the catch stores it, and the shared path below closes
            // the cursor before rethrowing.
            throw new EmptyResultSetException(s);
          } catch (Throwable e1) {
            e = e1;
          }
          cursor.close();
          throw e;
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 53;
      }

      // On the path that reaches the return, it yields the Long that queryFlowConfigId read.
      @Override
      public Object call() throws Exception {
        int i = opaqueCounter + 89;
        opaqueShadow = i % 128;
        if (i % 2 == 0) {
          queryFlowConfigId();
          throw null;
        }
        return queryFlowConfigId();
      }

      // Returns the query, with its bound argument, to Room's pool when this Callable is
      // collected.
      @Override
      public void finalize() {
        int i3 = opaqueShadow + 107;
        opaqueCounter = i3 % 128;
        if (i3 % 2 != 0) {
          query.release();
          throw null;
        }
        query.release();
      }

      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int i1 = opaqueShadow + 113;
    opaqueCounter = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = 30 / 0;
    }
    return z_;
  }

  /**
   * Passes z_2.A a Callable that inserts the entity in its own transaction and returns the new row
   * id.
   */
  @Override
  public final z_2<Long> insert(final DelayedOnboardingEntity entity) {
    z_2 z_ = z_2.A(new Callable() {
      private static int opaqueShadow = 1;
      private static int opaqueCounter;

      // endTransaction in the finally block commits when setTransactionSuccessful ran and rolls
      // back otherwise, for example when insertAndReturnId throws on a constraint. The id is
      // returned only after the transaction has ended.
      private Long insertEntity() throws Exception {
        opaqueCounter = (opaqueShadow + 75) % 128;
        __db.beginTransaction();
        Long l;
        try {
          // insertAndReturnId acquires the adapter's statement, binds the entity through bind,
          // executes the insert and releases the statement, returning the id of the inserted row.
          long insertAndReturnId = __insertionAdapterOfDelayedOnboardingEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          l = insertAndReturnId;
        } finally {
          __db.endTransaction();
        }
        opaqueCounter = (opaqueShadow + 119) % 128;
        return l;
      }

      // Delegates to insertEntity and returns the boxed row id.
      @Override
      public Object call() throws Exception {
        opaqueCounter = (opaqueShadow + 45) % 128;
        Long l = insertEntity();
        opaqueCounter = (opaqueShadow + 115) % 128;
        return l;
      }
    });
    opaqueCounter = (opaqueShadow + 107) % 128;
    return z_;
  }

  /**
   * Passes b_2.x a Callable that applies the update adapter to the entity inside a transaction.
   */
  @Override
  public final b_2 updateDelayedOnboarding(final DelayedOnboardingEntity entity) {
    b_2 b_ = b_2.x(new Callable() {
      private static int opaqueCounter;
      private static int opaqueShadow = 1;

      // handle binds the entity, meaning all columns plus the id, and executes the statement. The
      // affected row count it returns is discarded. On an exception the transaction is ended
      // without being marked successful, which rolls it back, and the exception is rethrown
      // through sneakyThrow.
      private Void updateEntity() throws Exception {
        try {
          int i1 = opaqueCounter + 67;
          opaqueShadow = i1 % 128;
          Throwable e;
          if (i1 % 2 != 0) {
            __db.beginTransaction();
            try {
              // Any exception from handle skips setTransactionSuccessful, so the matching
              // endTransaction rolls back the update.
              __deletionAdapterOfDelayedOnboardingEntity.handle(entity);
              __db.setTransactionSuccessful();
            } catch (Throwable e1) {
              e = e1;
              __db.endTransaction();
              throw e;
            }
            __db.endTransaction();
            int i2 = opaqueShadow + 97;
            opaqueCounter = i2 % 128;
            if (i2 % 2 != 0) {
              int i3 = 48 / 0;
            }
            return null;
          }
          __db.beginTransaction();
          try {
            __deletionAdapterOfDelayedOnboardingEntity.handle(entity);
            __db.setTransactionSuccessful();
          } catch (Throwable e1) {
            e = e1;
            __db.endTransaction();
            throw e;
          }
          __db.endTransaction();
          throw null;
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }

      // Delegates to updateEntity and returns its null result.
      @Override
      public Object call() throws Exception {
        opaqueCounter = (opaqueShadow + 109) % 128;
        Void v = updateEntity();
        int i = opaqueCounter + 123;
        opaqueShadow = i % 128;
        if (i % 2 == 0) {
          throw null;
        }
        return v;
      }

      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int i = opaqueCounter + 125;
    opaqueShadow = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return b_;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declaring the return type RuntimeException lets callers write throw sneakyThrow(e). The
    // compiler then treats that line as ending the block, although the cast itself always throws
    // first.
    throw (T) thrown;
  }
}
