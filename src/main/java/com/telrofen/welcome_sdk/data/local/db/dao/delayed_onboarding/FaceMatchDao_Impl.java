/*
 * Stores and loads FaceMatchEntity rows, each holding an id, a match type and two flags, through
 * Room on one shared RoomDatabase. The constructor builds three helpers on that database: an
 * insertion adapter, a second adapter whose handle call is used for updates, and a reusable
 * delete-all statement. Each FaceMatchDao method puts its database work in a Callable handed to a
 * Completable, Maybe or Single, and the insert, update and delete-all callables run that work
 * inside a transaction. Match types are written as text by matchTypeToString and parsed back by
 * matchTypeFromString. SQL text, column names and error prefixes come from decodeString routines,
 * which resolve helper methods by reflection and cache them in ReflectionCache.methods, while
 * static counters kept within 0..127 advance as calls go by.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.BlockDecodeState;
import com.guard.runtime.ShiftDecodeState;
import com.guard.runtime.SubstitutionState;
import com.guard.runtime.XorDecodeState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity;
import com.telrofen.welcome_sdk.modules.FaceMatch;

import hb0.Completable;
import hb0.Maybe;
import hb0.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The three final helper fields are created once in the constructor and reused across calls. The
 * instance must be built with the RoomDatabase that will later run these statements.
 */
public final class FaceMatchDao_Impl implements FaceMatchDao {
  /**
   * initTables assigns this from the static initializer, replacing the null set here. decodeName
   * branches on whether it is null to pick its starting value.
   */
  private static byte[] decodeTable = null;
  private static int decodeSeed = 0;
  // Counters that drive the opaque branch predicates.
  private static int decodeCounter;
  private static int decodeToggle;
  /**
   * flowCounter and flowToggle are advanced by the DAO methods, matchTypeFromString and
   * matchTypeToString. Each update takes the other field plus a constant, modulo 128, so both stay
   * within 0..127.
   */
  private static int flowCounter;
  private static int flowToggle;
  /**
   * decodeKey, decodeIntKey and decodeCharKey feed the final XOR step of the outer decodeString.
   * Each is first XORed with the same 64-bit mask, and the int and char keys are then narrowed by
   * their casts.
   */
  private static long decodeKey;
  private static int decodeIntKey;
  private static char decodeCharKey;
  /**
   * Shared by every helper and callable: transactions are begun and queries run on this one
   * instance.
   */
  final RoomDatabase __db;

  /**
   * insertFaceMatch calls insertAndReturnId on this adapter. Room asks it for the SQL through
   * createQuery and for the parameters through bind.
   */
  final EntityInsertionAdapter<FaceMatchEntity> __insertionAdapterOfFaceMatchEntity;

  /**
   * updateFaceMatchInternal passes entities to this adapter's handle. Its bind fills five
   * parameters and writes the id both first and last.
   */
  final EntityDeletionOrUpdateAdapter<FaceMatchEntity> __deletionAdapterOfFaceMatchEntity;

  /**
   * deleteAll acquires this statement before each run and releases it in a finally block, so Room
   * can hand the same compiled statement out again.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  static {
    // Static field initializers and this block run in textual order, so the null and zero
    // declarations above have already run. initTables then overwrites them before the counters and
    // keys are set.
    initTables();
    decodeCounter = 0;
    decodeToggle = 1;
    flowCounter = 0;
    flowToggle = 1;
    decodeKey = -4495813509928201384L;
    decodeIntKey = 14017810;
    decodeCharKey = '\ue512';
  }

  /**
   * Creates the three helpers as anonymous subclasses bound to the given database. Each declares
   * its own static counters and decode helpers, which hide the outer class's fields of the same
   * names.
   */
  public FaceMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceMatchEntity = new EntityInsertionAdapter<FaceMatchEntity>(__db) {
      // These statics hide the outer fields of the same names. The adapter's counters and its
      // decodeKey therefore change independently of the DAO's, and its decodeString reads this
      // class's decodeKey.
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int flowCounter;
      private static int flowToggle;
      private static long decodeKey;

      static {
        // initTables must run first so decodeTable is assigned before any decodeString or
        // decodeName call can read it.
        initTables();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        decodeKey = 6603906654836735095L;
      }

      // Decodes an obfuscated string; the result is stored in os[0].
      private static void decodeString(String s, int key, Object[] os) {
        // Two passes share one XorDecodeState. The first turns each input char into a long through
        // a reflectively resolved method and masks it. The second narrows those longs back to
        // chars. In both passes a second resolved method is invoked with the state after every
        // char. The loops never change data.index themselves, so progress depends on that call.
        try {
          decodeCounter = (decodeToggle + 87) % 128;
          // A null input leaves cs null, so cs.length throws a NullPointerException, which the
          // outer catch passes to sneakyThrow.
          char[] cs = (char[]) (s != null ? s.toCharArray() : s);
          XorDecodeState data = new XorDecodeState();
          data.key = key;
          int length = cs.length;
          // ls holds one long per input char between the first pass and the second.
          long[] ls = new long[length];
          data.index = 0;
          Throwable e;
          // Any Throwable from a reflective call is stored in e and breaks out of the loops. The
          // code after the loop rethrows e's cause when there is one, which unwraps the
          // InvocationTargetException that Method.invoke wraps around exceptions.
          while (true) {
            int i = data.index;
            if (i >= cs.length) {
              char[] cs1 = new char[length];
              data.index = 0;
              while (true) {
                int i1 = data.index;
                if (i1 >= cs.length) {
                  os[0] = new String(cs1);
                  return;
                }
                decodeToggle = (decodeCounter + 5) % 128;
                cs1[i1] = (char) (int) ls[i1];
                try {
                  Object[] os1 = new Object[2];
                  os1[1] = data;
                  os1[0] = data;
                  // Resolved methods are cached in the shared ReflectionCache.methods map under a
                  // fixed int key. loadClass, decodeName and getMethod run only while that key is
                  // absent.
                  Map map = ReflectionCache.methods;
                  Object o = map.get(-1961731473);
                  if (o == null) {
                    Class c = (Class) ReflectionCache.loadClass(-16776143
                        - Color.rgb(0, 0, 0), TextUtils.getOffsetBefore("", 0) + 34,
                        (char) (AndroidCharacter.getMirror('0') - 48));
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    Object[] os2 = new Object[1];
                    decodeName(b, b1, (byte) (b1 + 1), os2);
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
            char c = cs[i];
            Map map;
            long longValue;
            try {
              Object[] os1 = new Object[3];
              os1[2] = data;
              os1[1] = data;
              os1[0] = (int) c;
              map = ReflectionCache.methods;
              Object o = map.get(-962462024);
              if (o == null) {
                Class c1 = (Class) ReflectionCache.loadClass(938
                    - (ViewConfiguration.getEdgeSlop() >> 16),
                    43 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 54622));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeName(b, b1, (byte) b1, os2);
                o = c1.getMethod((String) os2[0], int.class, Object.class, Object.class);
                map.put(-962462024, o);
              }
              longValue = (Long) ((Method) o).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            // Masks the per-char value with this class's decodeKey XORed with a constant. The
            // second pass keeps only the low 16 bits when it casts each long to char.
            ls[i] = longValue ^ (decodeKey ^ 0x4ecb6a85665d8a6cL);
            try {
              Object[] os1 = new Object[2];
              os1[1] = data;
              os1[0] = data;
              Object o = map.get(-1961731473);
              if (o == null) {
                int i1 = 1073 - View.resolveSize(0, 0);
                int i2 = 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class c1 = (Class) ReflectionCache.loadClass(i1, i2,
                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeName(b, b1, (byte) (b1 + 1), os2);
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
          // Reached only after a break that set e. Rethrowing the cause lets callers see the
          // exception raised inside the invoked method rather than the reflective wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        } catch (Throwable thrown) {
          // sneakyThrow rethrows checked and unchecked throwables unchanged, so this method needs
          // no throws clause.
          throw sneakyThrow(thrown);
        }
      }

      // Builds a method name for reflective lookup from the decode table into os[0].
      private static void decodeName(int i, byte b, int i1, Object[] os) {
        // Writes a running byte value into bs1, which has i*3+1 slots. The value starts at
        // i1*5+111, and each later byte subtracts the next decodeTable entry, read from index
        // 4-b*4 onward. With i equal to 0 the array has one slot, and the loop returns after the
        // first write without reading the table.
        byte[] bs = decodeTable;
        int i2 = 4 - b * 4;
        int i3 = i1 * 5 + 111;
        int i4 = i * 3;
        byte[] bs1 = new byte[i4 + 1];
        int i5;
        if (bs == null) {
          i5 = 0;
          i3 = i2++ + -i3;
        } else {
          i5 = 0;
        }
        while (true) {
          bs1[i5] = (byte) i3;
          if (i5 == i4) {
            // The String(byte[], int) constructor uses its second argument as every char's high
            // byte. With 0, each char equals its byte read as unsigned.
            os[0] = new String(bs1, 0);
            return;
          }
          i5++;
          byte b1 = bs[i2];
          i2++;
          i3 += -b1;
        }
      }

      // Fills the insert's parameters in column order: the id at 1, the match type's text at 2 or
      // NULL when there is none, then the two flags as integers at 3 and 4.
      private void bindEntity(SupportSQLiteStatement statement, FaceMatchEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMatchType() == null) {
          flowToggle = (flowCounter + 57) % 128;
          statement.bindNull(2);
        } else {
          // matchTypeToString throws IllegalArgumentException for a constant outside its three
          // cases, which aborts the bind and so the insert.
          statement.bindString(2, FaceMatchDao_Impl.matchTypeToString(entity.getMatchType()));
        }
        int i;
        if (entity.isSubmitted()) {
          int i1 = flowCounter + 103;
          flowToggle = i1 % 128;
          if (i1 % 2 != 0) {
            i = 1;
          } else {
            i = 0;
          }
        } else {
          i = 0;
        }
        statement.bindLong(3, i);
        int i1;
        if (entity.isNotified()) {
          int i2 = flowToggle + 63;
          flowCounter = i2 % 128;
          if (i2 % 2 == 0) {
            i1 = 1;
          } else {
            i1 = 0;
          }
        } else {
          i1 = 0;
        }
        statement.bindLong(4, i1);
        int i2 = flowToggle + 1;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
          int i3 = 85 / 0;
        }
      }

      // Called from the static initializer. It installs the table that decodeName reads and sets
      // this class's seed.
      public static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 40;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FaceMatchEntity entity) {
        int i = flowToggle + 65;
        flowCounter = i % 128;
        int i1 = i % 2;
        bindEntity(statement, entity);
        if (i1 != 0) {
          int i2 = 93 / 0;
        }
      }

      @Override
      public String createQuery() {
        int i = flowCounter + 67;
        flowToggle = i % 128;
        Object o;
        if (i % 2 == 0) {
          int i1 = 8301 - View.MeasureSpec.getSize(0);
          Object[] os = new Object[1];
          decodeString("", i1, os);
          o = os[0];
        } else {
          int i1 = View.MeasureSpec.getSize(0) + 17959;
          Object[] os = new Object[1];
          decodeString("", i1, os);
          o = os[0];
        }
        return ((String) o).intern();
      }
    };
    this.__deletionAdapterOfFaceMatchEntity = new EntityDeletionOrUpdateAdapter<FaceMatchEntity>(__db) {
      // As in the insertion adapter, these statics hide the outer class's fields, so this adapter
      // keeps its own counters and keys.
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int flowCounter;
      private static int flowToggle;
      // Four 16-bit key parts used by this adapter's block routine. key0 and key3 are passed to
      // the reflective round function, while key1 and key2 are XORed with a mask, narrowed to char
      // and added into each round's mix.
      private static char key0;
      private static char key1;
      private static char key2;
      private static char key3;

      static {
        initTables();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        key0 = '\u6724';
        key1 = '\u0c14';
        key2 = '\u7a02';
        key3 = '\u1f98';
      }

      // Decodes an obfuscated string block by block; the result is stored in os[0].
      private static void decodeString(String s, int i, Object[] os) {
        // Processes the input two chars at a time. Each pair runs 16 rounds, and in each round one
        // half is mixed with the other using shifts by 4 and 5, a running sum and the key parts.
        // The two results are written to the same two positions of cs1.
        try {
          Object o;
          if (s != null) {
            int i1 = decodeToggle + 89;
            decodeCounter = i1 % 128;
            if (i1 % 2 != 0) {
              s.toCharArray();
              throw null;
            }
            o = s.toCharArray();
          } else {
            o = s;
          }
          char[] cs = (char[]) o;
          BlockDecodeState state = new BlockDecodeState();
          char[] cs1 = new char[cs.length];
          state.index = 0;
          char[] cs2 = new char[2];
          decodeToggle = (decodeCounter + 69) % 128;
          // Each block reads index and index+1, so the input length must be even. The outer loop
          // never advances state.index itself; moving to the next block depends on the reflective
          // call made with the state after each pair.
          blocks: while (true) {
            int index = state.index;
            if (index >= cs.length) {
              break;
            }
            cs2[0] = cs[index];
            cs2[1] = cs[index + 1];
            // i1 is the round sum. It starts at 58224 and drops by 40503 each round, wrapping as
            // an int: round 1 uses 58224, round 2 uses 17721 and round 3 uses -22782.
            int i1 = 58224;
            int i2 = 0;
            Throwable e;
            while (true) {
              if (i2 < 16) {
                char c = cs2[1];
                char c1 = cs2[0];
                // Because addition binds tighter than XOR in Java, this evaluates as (c1 + i1) ^
                // ((c1 << 4) + maskedKey2).
                int i3 = c1 + i1 ^ (c1 << 4)
                    + (char) (int) (key2 ^ 0x7dd8160b0b09308fL);
                int i4 = c1 >>> 5;
                char keyPart = key0;
                char charValue;
                Map map;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) keyPart;
                  os1[2] = i4;
                  os1[1] = i3;
                  os1[0] = (int) c;
                  map = ReflectionCache.methods;
                  Object o1 = map.get(1713805815);
                  if (o1 == null) {
                    int i5 = 117 - TextUtils.lastIndexOf("", '0');
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class c2 = (Class) ReflectionCache.loadClass(i5,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                        + 24, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 65465));
                    Class[] cs3 = new Class[4];
                    Class<Integer> c3 = int.class;
                    cs3[0] = c3;
                    cs3[1] = c3;
                    cs3[2] = c3;
                    cs3[3] = c3;
                    o1 = c2.getMethod("", cs3);
                    map.put(1713805815, o1);
                  }
                  // The resolved four-int method returns a Character, which replaces the second
                  // half of the pair before the first half is updated from it.
                  charValue = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                cs2[1] = charValue;
                char c2 = cs2[0];
                int i5 = charValue + i1
                    ^ (charValue << 4) + (char) (int) (key1 ^ 0x7dd8160b0b09308fL);
                int i6 = charValue >>> 5;
                char keyPart2 = key3;
                char charValue1;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) keyPart2;
                  os1[2] = i6;
                  os1[1] = i5;
                  os1[0] = (int) c2;
                  Object o1 = map.get(1713805815);
                  if (o1 == null) {
                    int i7 = 118 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int i8 = 24 - (KeyEvent.getMaxKeyCode() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class c3 = (Class) ReflectionCache.loadClass(i7, i8,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 65464));
                    Class[] cs3 = new Class[4];
                    Class<Integer> c4 = int.class;
                    cs3[0] = c4;
                    cs3[1] = c4;
                    cs3[2] = c4;
                    cs3[3] = c4;
                    o1 = c3.getMethod("", cs3);
                    map.put(1713805815, o1);
                  }
                  charValue1 = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                // The second call's result replaces the first half, so each round updates both
                // halves in turn, the second half first.
                cs2[0] = charValue1;
                i1 -= 40503;
                i2++;
                decodeToggle = (decodeCounter + 1) % 128;
                continue;
              }
              // After 16 rounds the finished pair goes into cs1 at the block's own offset, so the
              // output keeps the input's layout.
              int blockIndex = state.index;
              cs1[blockIndex] = cs2[0];
              cs1[blockIndex + 1] = cs2[1];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methods;
                Object o1 = map.get(1514241446);
                if (o1 == null) {
                  Class c = (Class) ReflectionCache.loadClass(419
                      - TextUtils.indexOf("", '0', 0, 0), 36 - (android.os.Process.myTid() >> 22),
                      (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 36349));
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  Object[] os2 = new Object[1];
                  decodeName(b, b1, (byte) b1, os2);
                  o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                  map.put(1514241446, o1);
                }
                ((Method) o1).invoke(null, os1);
                continue blocks;
              } catch (Throwable e1) {
                e = e1;
              }
              break;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Only the first i decoded chars form the result. A value of i larger than cs.length
          // makes the String constructor throw, and sneakyThrow passes that on.
          os[0] = new String(cs1, 0, i);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      // Builds a method name for reflective lookup from the decode table into os[0].
      private static void decodeName(byte b, byte b1, short s, Object[] os) {
        // Builds b*4+1 bytes starting from 106-b1*4. Each later byte adds the decodeTable entry
        // after a pre-incremented index that starts at 3-s*2. With b equal to 0 the loop returns
        // after the first byte.
        byte[] bs = decodeTable;
        int i = b * 4 + 1;
        int i1 = 106 - b1 * 4;
        int i2 = 3 - s * 2;
        byte[] bs1 = new byte[i];
        int i3;
        if (bs == null) {
          i1 = i + i2;
          i3 = 0;
        } else {
          i3 = 0;
        }
        while (true) {
          bs1[i3] = (byte) i1;
          if (++i3 == i) {
            os[0] = new String(bs1, 0);
            return;
          }
          i2++;
          i1 += bs[i2];
        }
      }

      // Binds the same four values as the insert adapter, in the same order, then binds the id
      // again at 5, so the statement's fifth parameter also receives the entity's id.
      private void bindEntity(SupportSQLiteStatement statement, FaceMatchEntity entity) {
        flowToggle = (flowCounter + 101) % 128;
        long l = entity.getId();
        int i = 1;
        statement.bindLong(1, l);
        if (entity.getMatchType() == null) {
          int i1 = flowToggle + 61;
          flowCounter = i1 % 128;
          if (i1 % 2 != 0) {
            statement.bindNull(4);
          } else {
            statement.bindNull(2);
          }
        } else {
          statement.bindString(2, FaceMatchDao_Impl.matchTypeToString(entity.getMatchType()));
        }
        // submitted is bound as 1 when set and 0 otherwise: i starts at 1, and only the else
        // branch clears it.
        if (entity.isSubmitted()) {
          flowToggle = (flowCounter + 71) % 128;
        } else {
          flowToggle = (flowCounter + 113) % 128;
          i = 0;
        }
        statement.bindLong(3, i);
        // notified maps directly to 1 or 0, which queryEntity reads back with getInt != 0.
        statement.bindLong(4, (long) (entity.isNotified() ? 1 : 0));
        statement.bindLong(5, entity.getId());
      }

      public static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 114;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FaceMatchEntity entity) {
        // Room calls this from handle for each entity, handing over the compiled statement, and
        // the work is delegated to bindEntity.
        flowToggle = (flowCounter + 79) % 128;
        bindEntity(statement, entity);
        int i = flowToggle + 87;
        flowCounter = i % 128;
        if (i % 2 != 0) {
          int i1 = 49 / 0;
        }
      }

      @Override
      public String createQuery() {
        flowCounter = (flowToggle + 27) % 128;
        int i = Color.argb(0, 0, 0, 0) + 108;
        Object[] os = new Object[1];
        decodeString("", i, os);
        String s = ((String) os[0]).intern();
        int i1 = flowToggle + 121;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
          throw null;
        }
        return s;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int flowCounter;
      private static int flowToggle;
      // Source chars for decodeString. When non-null, each one is first remapped through a
      // reflective call, and then a slice is taken.
      private static char[] alphabet;

      static {
        decodeSeed = 0;
        initTables();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        alphabet = new char[]{};
      }

      // Decodes an obfuscated string by substitution, rotation and reversal; the result is stored in os[0].
      private static void decodeString(String s, boolean z, int[] is, Object[] os) {
        try {
          byte[] bs = (byte[]) (s != null ? s.getBytes("") : s);
          SubstitutionState state = new SubstitutionState();
          int i = is[0];
          int i1 = is[1];
          int i2 = is[2];
          int i3 = is[3];
          char[] cs = alphabet;
          Throwable e;
          // Breaking out of decode with e set skips the success return and reaches the code that
          // unwraps and rethrows.
          decode: {
            if (cs != null) {
              int length = cs.length;
              char[] cs1 = new char[length];
              for (int i4 = 0; i4 < length; i4++) {
                char c = cs[i4];
                char charValue;
                try {
                  Object[] os1 = {(int) c};
                  Map map = ReflectionCache.methods;
                  Object o = map.get(2145692557);
                  if (o == null) {
                    Class c1 = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("")
                        + 2420, 68 - AndroidCharacter.getMirror('0'),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    byte b = (byte) (decodeSeed & 2);
                    byte b1 = (byte) (b - 2);
                    Object[] os2 = new Object[1];
                    decodeName(b, b1, (byte) b1, os2);
                    o = c1.getMethod((String) os2[0], int.class);
                    map.put(2145692557, o);
                  }
                  charValue = (Character) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break decode;
                }
                cs1[i4] = charValue;
              }
              cs = cs1;
            }
            // Copies i1 chars starting at offset i. System.arraycopy throws
            // IndexOutOfBoundsException if that range runs past the alphabet.
            char[] cs1 = new char[i1];
            System.arraycopy(cs, i, cs1, 0, i1);
            if (bs != null) {
              char[] cs2 = new char[i1];
              state.index = 0;
              // c carries the previously decoded char into the next call, starting at '\0', so
              // each output char also depends on the one before it.
              char c = '\0';
              while (true) {
                int i4 = state.index;
                if (i4 >= i1) {
                  cs1 = cs2;
                  break;
                }
                int i5 = (decodeCounter + 85) % 128;
                decodeToggle = i5;
                // A byte equal to 1 selects the function cached under -1005336607, and any other
                // byte selects the one under -223392856. Both take the current char and the
                // previous output.
                if (bs[i4] == 1) {
                  i5 += 103;
                  decodeCounter = i5 % 128;
                  if (i5 % 2 != 0) {
                    char c1 = cs1[i4];
                    char charValue;
                    try {
                      Object[] os1 = new Object[2];
                      os1[1] = (int) c;
                      os1[0] = (int) c1;
                      Map map = ReflectionCache.methods;
                      Object o = map.get(-1005336607);
                      if (o == null) {
                        int i6 = AndroidCharacter.getMirror('0') + 2186;
                        int i7 = 19 - TextUtils.getOffsetAfter("", 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class c2 = (Class) ReflectionCache.loadClass(i6, i7,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte b = (byte) (decodeSeed & 3);
                        byte b1 = (byte) (b - 3);
                        Object[] os2 = new Object[1];
                        decodeName(b, b1, (byte) b1, os2);
                        String s1 = (String) os2[0];
                        Class[] cs3 = new Class[2];
                        cs3[1] = cs3[0] = int.class;
                        o = c2.getMethod(s1, cs3);
                        map.put(-1005336607, o);
                      }
                      charValue = (Character) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                      e = e1;
                      break decode;
                    }
                    cs2[i4] = charValue;
                    int i6 = 99 / 0;
                  } else {
                    char c1 = cs1[i4];
                    char charValue;
                    try {
                      Object[] os1 = new Object[2];
                      os1[1] = (int) c;
                      os1[0] = (int) c1;
                      Map map = ReflectionCache.methods;
                      Object o = map.get(-1005336607);
                      if (o == null) {
                        int i6 = 2233 - TextUtils.lastIndexOf("", '0', 0);
                        int i7 = AndroidCharacter.getMirror('0') - 29;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class c2 = (Class) ReflectionCache.loadClass(i6, i7,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                            - 1));
                        byte b = (byte) (decodeSeed & 3);
                        byte b1 = (byte) (b - 3);
                        Object[] os2 = new Object[1];
                        decodeName(b, b1, (byte) b1, os2);
                        String s1 = (String) os2[0];
                        Class[] cs3 = new Class[2];
                        cs3[1] = cs3[0] = int.class;
                        o = c2.getMethod(s1, cs3);
                        map.put(-1005336607, o);
                      }
                      charValue = (Character) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                      e = e1;
                      break decode;
                    }
                    cs2[i4] = charValue;
                  }
                } else {
                  char c1 = cs1[i4];
                  char charValue;
                  try {
                    Object[] os1 = new Object[2];
                    os1[1] = (int) c;
                    os1[0] = (int) c1;
                    Map map = ReflectionCache.methods;
                    Object o = map.get(-223392856);
                    if (o == null) {
                      float maxVolume = AudioTrack.getMaxVolume();
                      int i6 = 369 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                      int i7 = TextUtils.getOffsetBefore("", 0) + 18;
                      float maxVolume1 = AudioTrack.getMaxVolume();
                      Class c2 = (Class) ReflectionCache.loadClass(i6, i7,
                          (char) (1 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1)));
                      byte b = (byte) 0;
                      byte b1 = (byte) b;
                      Object[] os2 = new Object[1];
                      decodeName(b, b1, (byte) b1, os2);
                      String s1 = (String) os2[0];
                      Class[] cs3 = new Class[2];
                      cs3[1] = cs3[0] = int.class;
                      o = c2.getMethod(s1, cs3);
                      map.put(-223392856, o);
                    }
                    charValue = (Character) ((Method) o).invoke(null, os1);
                  } catch (Throwable e1) {
                    e = e1;
                    break decode;
                  }
                  cs2[i4] = charValue;
                }
                // The previous output is captured before the reflective call with the state, so it
                // is read at the position just written.
                c = cs2[state.index];
                try {
                  Object[] os1 = new Object[2];
                  os1[1] = state;
                  os1[0] = state;
                  Map map = ReflectionCache.methods;
                  Object o = map.get(2023280996);
                  if (o == null) {
                    int i6 = 142 - Color.green(0);
                    float length = PointF.length(0.0F, 0.0F);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    o = ((Class) ReflectionCache.loadClass(i6,
                        44 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                        .getMethod("", Object.class, Object.class);
                    map.put(2023280996, o);
                  }
                  ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break decode;
                }
              }
            }
            int i4;
            // Rotates left by i3. With i1 = 5 and i3 = 2, the last two slots receive the first two
            // chars and the first three slots receive the rest, so abcde becomes cdeab.
            if (i3 > 0) {
              char[] cs2 = new char[i1];
              i4 = 0;
              System.arraycopy(cs1, 0, cs2, 0, i1);
              int i5 = i1 - i3;
              System.arraycopy(cs2, 0, cs1, i5, i3);
              System.arraycopy(cs2, i3, cs1, 0, i5);
            } else {
              i4 = 0;
            }
            // Reverses through a second array: with i1 = 4, position 0 takes old position 3, so
            // abcd becomes dcba. state.index serves only as the loop index here.
            if (z) {
              char[] cs2 = new char[i1];
              while (true) {
                state.index = i4;
                int i5 = state.index;
                if (i5 >= i1) {
                  break;
                }
                cs2[i5] = cs1[i1 - i5 - 1];
                i4 = i5 + 1;
              }
              cs1 = cs2;
            }
            // Subtracts is[2] from every char, wrapping within char's 16 bits; a non-positive
            // is[2] skips this step.
            if (i2 > 0) {
              int i5 = 0;
              while (true) {
                state.index = i5;
                int i6 = state.index;
                if (i6 >= i1) {
                  break;
                }
                cs1[i6] -= is[2];
                i5 = i6 + 1;
              }
            }
            os[0] = new String(cs1);
            return;
          }
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      // Builds a method name for reflective lookup from the decode table into os[0].
      private static void decodeName(short s, byte b, short s1, Object[] os) {
        // Builds 1-s1*4 bytes starting from s+107, and each later byte adds a decodeTable entry
        // from index 4-b*2 onward. With s1 equal to 0 it returns after the first byte. Callers
        // derive b from decodeSeed's low bits.
        int i = s + 107;
        int i1 = 4 - b * 2;
        byte[] bs = decodeTable;
        int i2 = s1 * 4;
        byte[] bs1 = new byte[1 - i2];
        int i3 = 0 - i2;
        int i4 = -1;
        if (bs == null) {
          i += i3;
          i1++;
        }
        while (true) {
          i4++;
          bs1[i4] = (byte) i;
          if (i4 == i3) {
            os[0] = new String(bs1, 0);
            return;
          }
          i += bs[i1];
          i1++;
        }
      }

      // Called from the static block after decodeSeed is zeroed. It replaces both values, so
      // decodeString sees this seed.
      public static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 191;
      }

      @Override
      public String createQuery() {
        // Room compiles the statement from this text when deleteAll first acquires it. The text is
        // decoded with an int array and the reversal flag set, then interned.
        flowCounter = (flowToggle + 89) % 128;
        int[] is = {};
        Object[] os = new Object[1];
        decodeString("", true, is, os);
        String s = ((String) os[0]).intern();
        int i = flowToggle + 27;
        flowCounter = i % 128;
        if (i % 2 != 0) {
          throw null;
        }
        return s;
      }
    };
  }

  // Decodes an obfuscated string; the result is stored in os[0].
  private static void decodeString(int i, char c, String s, String s1, String s2, Object[] os) {
    try {
      Object o;
      if (s2 != null) {
        o = s2.toCharArray();
        decodeToggle = (decodeCounter + 117) % 128;
      } else {
        o = s2;
      }
      // A null s2 leaves cs null, and the later cs.length throws a NullPointerException, which
      // goes out through sneakyThrow.
      char[] cs = (char[]) o;
      Object o1;
      if (s1 != null) {
        int i1 = decodeToggle + 71;
        decodeCounter = i1 % 128;
        if (i1 % 2 != 0) {
          s1.toCharArray();
          throw null;
        }
        o1 = s1.toCharArray();
      } else {
        o1 = s1;
      }
      char[] cs1 = (char[]) o1;
      Object o2;
      if (s != null) {
        int i1 = decodeToggle + 123;
        decodeCounter = i1 % 128;
        if (i1 % 2 != 0) {
          s.toCharArray();
          throw null;
        }
        o2 = s.toCharArray();
      } else {
        o2 = s;
      }
      char[] cs2 = (char[]) o2;
      ShiftDecodeState state = new ShiftDecodeState();
      int length = cs2.length;
      char[] cs3 = new char[length];
      int length1 = cs1.length;
      char[] cs4 = new char[length1];
      // Working copies keep the callers' strings unchanged while cs3 and cs4 are modified during
      // the loop.
      System.arraycopy(cs2, 0, cs3, 0, length);
      System.arraycopy(cs1, 0, cs4, 0, length1);
      cs3[0] ^= c;
      cs4[2] += (char) i;
      int length2 = cs.length;
      char[] cs5 = new char[length2];
      state.index = 0;
      // Unlike the pair and XOR routines, this loop advances state.index itself after each char,
      // so it runs exactly once per char of s2.
      while (state.index < length2) {
        decodeToggle = (decodeCounter + 55) % 128;
        Throwable e;
        step: {
          Map map;
          int intValue;
          int intValue1;
          try {
            Object[] os1 = {state};
            map = ReflectionCache.methods;
            Object o3 = map.get(-1902016823);
            if (o3 == null) {
              int i1 = View.MeasureSpec.getMode(0) + 694;
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              Class c1 = (Class) ReflectionCache.loadClass(i1,
                  (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 60,
                  (char) (TextUtils.getOffsetBefore("", 0) + 46948));
              byte b = (byte) -1;
              byte b1 = (byte) -b;
              Object[] os2 = new Object[1];
              decodeName(b, b1, (byte) (b1 - 1), os2);
              o3 = c1.getMethod((String) os2[0], Object.class);
              map.put(-1902016823, o3);
            }
            // intValue indexes cs4 and intValue1 indexes both arrays. Both come from the state,
            // and each must fall within its array, or the access throws.
            intValue = (Integer) ((Method) o3).invoke(null, os1);
            Object[] os2 = {state};
            Object o4 = map.get(-1288588362);
            if (o4 == null) {
              long uptimeMillis = SystemClock.uptimeMillis();
              o4 = ((Class) ReflectionCache.loadClass(2467
                  - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                  (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 45,
                  (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 35594)))
                  .getMethod("", Object.class);
              map.put(-1288588362, o4);
            }
            intValue1 = (Integer) ((Method) o4).invoke(null, os2);
          } catch (Throwable e1) {
            e = e1;
            break step;
          }
          // state.index % 4 keeps this read within the first four slots of cs3 whatever the data
          // length.
          int i1 = cs3[state.index % 4] * 32718;
          char c1 = cs4[intValue];
          try {
            Object[] os1 = new Object[3];
            os1[2] = (int) c1;
            os1[1] = i1;
            os1[0] = state;
            Object o3 = map.get(938468053);
            if (o3 == null) {
              Class c2 = (Class) ReflectionCache.loadClass(2009
                  - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                  44 - (android.os.Process.myTid() >> 22),
                  (char) (KeyEvent.getDeadChar(0, 0) + 42574));
              byte b = (byte) -1;
              byte b1 = (byte) (b + 1);
              Object[] os2 = new Object[1];
              decodeName(b, b1, (byte) b1, os2);
              String s3 = (String) os2[0];
              Class[] cs6 = new Class[3];
              cs6[0] = Object.class;
              cs6[2] = cs6[1] = int.class;
              o3 = c2.getMethod(s3, cs6);
              map.put(938468053, o3);
            }
            ((Method) o3).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break step;
          }
          int i2 = cs3[intValue1] * 32718;
          char c2 = cs4[intValue];
          char charValue;
          try {
            Object[] os1 = new Object[2];
            os1[1] = (int) c2;
            os1[0] = i2;
            Object o3 = map.get(771421069);
            if (o3 == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              Class c3 = (Class) ReflectionCache.loadClass(186
                  - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                  (ViewConfiguration.getEdgeSlop() >> 16) + 25,
                  (char) (56734 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
              Class[] cs6 = new Class[2];
              cs6[1] = cs6[0] = int.class;
              o3 = c3.getMethod("", cs6);
              map.put(771421069, o3);
            }
            charValue = (Character) ((Method) o3).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break step;
          }
          cs4[intValue1] = charValue;
          // The state's current char is stored into cs3 at intValue1 and also feeds this
          // position's output, so later positions see the updated table.
          char c3 = cs3[intValue1] = state.current;
          int index = state.index;
          long l = c3 ^ cs[index]
              ^ (decodeKey ^ 0x20c9a9b500d5e512L);
          // The int and char keys are masked separately and narrowed by their casts before they
          // join the XOR. Only the low 16 bits survive the final cast to char.
          cs5[index] = (char) (int) ((int) (decodeIntKey ^ 0x20c9a9b500d5e512L)
              ^ l ^ (char) (int) (decodeCharKey ^ 0x20c9a9b500d5e512L));
          state.index = index + 1;
          continue;
        }
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      os[0] = new String(cs5);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds a method name for reflective lookup from the decode table into os[0].
  private static void decodeName(byte b, short s, int i, Object[] os) {
    // Builds i*4+1 bytes starting from s+114, subtracting decodeTable entries read after a
    // pre-incremented index that starts at b+4. When i is 0, as in every call in this class, it
    // returns after the first byte.
    int i1 = i * 4;
    int i2 = b + 4;
    int i3 = s + 114;
    byte[] bs = decodeTable;
    byte[] bs1 = new byte[i1 + 1];
    int i4;
    if (bs == null) {
      i4 = 0;
      i3 = -i2 + i1;
    } else {
      i4 = 0;
    }
    while (true) {
      bs1[i4] = (byte) i3;
      int i5 = i4 + 1;
      if (i4 == i1) {
        os[0] = new String(bs1, 0);
        return;
      }
      i2++;
      byte b1 = bs[i2];
      i4 = i5;
      i3 = -b1 + i3;
    }
  }

  /**
   * Ignores its three int arguments and forwards the array. os must hold the DAO at index 0 and
   * the entity at index 1.
   */
  public static Object updateDispatch(Object[] os, int i, int i1, int i2) {
    return updateFaceMatchInternal(os);
  }

  /**
   * Returns the shared immutable list from Collections.emptyList, so adding to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    flowCounter = (flowToggle + 91) % 128;
    List<Class<?>> list = Collections.emptyList();
    int i = flowCounter + 117;
    flowToggle = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return list;
  }

  /**
   * Runs from the outer static initializer before the counters and keys are assigned.
   */
  public static void initTables() {
    decodeTable = new byte[]{};
    decodeSeed = 64;
  }

  @Override
  public final Completable deleteAll() {
    Completable completable = Completable.x(new Callable<Void>() {
      private static int callCounter;
      private static int callToggle = 1;

      private Void deleteRows() throws Exception {
        callToggle = (callCounter + 33) % 128;
        // The statement is acquired before the transaction opens and released in finally, so it
        // returns to the SharedSQLiteStatement even when the delete throws.
        SupportSQLiteStatement statement = FaceMatchDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
        FaceMatchDao_Impl.this.__db.beginTransaction();
        try {
          // The affected-row count is discarded, so an empty table still completes without error.
          statement.executeUpdateDelete();
          // Marking success before endTransaction is what commits. If executeUpdateDelete throws,
          // this is skipped and endTransaction rolls the transaction back.
          FaceMatchDao_Impl.this.__db.setTransactionSuccessful();
        } finally {
          FaceMatchDao_Impl.this.__db.endTransaction();
          FaceMatchDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
        }
        int i = callCounter + 101;
        callToggle = i % 128;
        if (i % 2 == 0) {
          int i1 = 28 / 0;
        }
        return null;
      }

      @Override
      public Void call() throws Exception {
        callToggle = (callCounter + 85) % 128;
        Void v = deleteRows();
        callToggle = (callCounter + 11) % 128;
        return v;
      }
    });
    flowCounter = (flowToggle + 105) % 128;
    return completable;
  }

  @Override
  public final Maybe<FaceMatchEntity> getFaceMatchById(long id) {
    TextUtils.getTrimmedLength("");
    ViewConfiguration.getMaximumFlingVelocity();
    int i = 662057722 - TextUtils.lastIndexOf("", '0', 0, 0);
    char c = (char) Color.argb(0, 0, 0, 0);
    Object[] os = new Object[1];
    decodeString(i, c, "", "", "", os);
    // Acquires a pooled query with one bind slot and binds the id at 1 right away. Every run of
    // the callable reuses this bound query until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 1);
    _statement.bindLong(1, id);
    Maybe<FaceMatchEntity> maybe = Maybe.m(new Callable<FaceMatchEntity>() {
      private static byte[] decodeTable = null;
      private static int decodeSeed = 0;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int flowCounter;
      private static int flowToggle;
      // Key parts for this callable's block routine, which is used to turn the column names into
      // text. They are separate from the update adapter's key parts.
      private static char key0;
      private static char key1;
      private static char key2;
      private static char key3;

      static {
        initTables();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        key0 = '\u63d4';
        key1 = '\u62dd';
        key2 = '\u7a25';
        key3 = '\uc3af';
      }

      // Runs the query outside any transaction, resolves four columns by name and reads only the
      // first row. It returns null when the cursor has no rows.
      private FaceMatchEntity queryEntity() throws Exception {
        try {
          RoomDatabase db = FaceMatchDao_Impl.this.__db;
          RoomSQLiteQuery query = _statement;
          FaceMatchEntity entity = null;
          // The null last argument passes no cancellation signal, so the query cannot be cancelled
          // from here.
          Cursor cursor = DBUtil.query(db, query, false, null);
          int columnIndexOrThrow;
          int columnIndexOrThrow1;
          int columnIndexOrThrow2;
          int columnIndexOrThrow3;
          boolean moveToFirst;
          Throwable e;
          try {
            int i2 = (ViewConfiguration.getPressedStateDuration() >> 16) + 2;
            Object[] os2 = new Object[1];
            decodeString("", i2, os2);
            // getColumnIndexOrThrow throws IllegalArgumentException when a column name is missing.
            // The catch below closes the cursor before rethrowing.
            columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os2[0]).intern());
            int i3 = TextUtils.indexOf("", '0', 0, 0) + 11;
            Object[] os3 = new Object[1];
            decodeString("", i3, os3);
            columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os3[0]).intern());
            int i4 = TextUtils.indexOf("", '0') + 13;
            Object[] os4 = new Object[1];
            decodeString("", i4, os4);
            columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os4[0]).intern());
            int i5 = View.getDefaultSize(0, 0) + 9;
            Object[] os5 = new Object[1];
            decodeString("", i5, os5);
            columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os5[0]).intern());
            // moveToFirst returns false for an empty result, which leaves entity null and skips
            // all the reads.
            moveToFirst = cursor.moveToFirst();
          } catch (Throwable e1) {
            e = e1;
            cursor.close();
            throw e;
          }
          if (moveToFirst) {
            int i2 = flowCounter + 111;
            flowToggle = i2 % 128;
            int i3 = i2 % 2;
            long l1;
            FaceMatch.MatchType matchType;
            boolean z;
            read: {
              try {
                if (i3 == 0) {
                  cursor.getLong(columnIndexOrThrow);
                  FaceMatchDao_Impl.matchTypeFromString(cursor.getString(columnIndexOrThrow1));
                  cursor.getInt(columnIndexOrThrow2);
                  throw null;
                }
                l1 = cursor.getLong(columnIndexOrThrow);
                // matchTypeFromString maps NULL text to null and throws for text it does not
                // recognise. The catch then closes the cursor before the exception leaves.
                matchType = FaceMatchDao_Impl.matchTypeFromString(cursor.getString(columnIndexOrThrow1));
                // A stored 0 maps to false and any other integer to true. The same rule is applied
                // to the fourth column below.
                if (cursor.getInt(columnIndexOrThrow2) == 0) {
                  z = false;
                  break read;
                }
              } catch (Throwable e1) {
                e = e1;
                cursor.close();
                throw e;
              }
              flowToggle = (flowCounter + 73) % 128;
              z = true;
            }
            try {
              boolean z1 = cursor.getInt(columnIndexOrThrow3) != 0;
              // The constructor receives the id, the match type and the two flags in the same
              // column order that the adapters bind.
              entity = new FaceMatchEntity(l1, matchType, z, z1);
            } catch (Throwable e1) {
              e = e1;
              cursor.close();
              throw e;
            }
            flowCounter = (flowToggle + 115) % 128;
          }
          // The success path closes the cursor here, and each failure path closes it in its own
          // catch before rethrowing.
          cursor.close();
          return entity;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      // Decodes an obfuscated string block by block; the result is stored in os[0].
      private static void decodeString(String s, int i, Object[] os) {
        // Uses the same pair-wise 16-round routine as the update adapter, but with this class's
        // key0 to key3 and its own cached methods. It ends by keeping the first i chars.
        try {
          Object o;
          if (s != null) {
            o = s.toCharArray();
            decodeCounter = (decodeToggle + 25) % 128;
          } else {
            o = s;
          }
          char[] cs = (char[]) o;
          BlockDecodeState state = new BlockDecodeState();
          char[] cs1 = new char[cs.length];
          state.index = 0;
          char[] cs2 = new char[2];
          blocks: while (true) {
            int index = state.index;
            if (index >= cs.length) {
              break;
            }
            cs2[0] = cs[index];
            // Reads two chars per block, so an odd-length input would index one past the end and
            // throw.
            cs2[1] = cs[index + 1];
            int i1 = 58224;
            int i2 = 0;
            Throwable e;
            while (true) {
              if (i2 < 16) {
                char c = cs2[1];
                char c1 = cs2[0];
                int i3 = c1 + i1 ^ (c1 << 4) + (char) (int) (key2 ^ 0x7dd8160b0b09308fL);
                int i4 = c1 >>> 5;
                char keyPart = key0;
                Map map;
                char charValue;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) keyPart;
                  os1[2] = i4;
                  os1[1] = i3;
                  os1[0] = (int) c;
                  map = ReflectionCache.methods;
                  Object o1 = map.get(1713805815);
                  if (o1 == null) {
                    int i5 = 118 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int i6 = TextUtils.indexOf("", '0', 0, 0) + 25;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class c2 = (Class) ReflectionCache.loadClass(i5, i6,
                        (char) (65466
                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                    Class[] cs3 = new Class[4];
                    Class<Integer> c3 = int.class;
                    cs3[0] = c3;
                    cs3[1] = c3;
                    cs3[2] = c3;
                    cs3[3] = c3;
                    o1 = c2.getMethod("", cs3);
                    map.put(1713805815, o1);
                  }
                  charValue = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                cs2[1] = charValue;
                char c2 = cs2[0];
                int i5 = charValue + i1 ^ (charValue << 4)
                    + (char) (int) (key1 ^ 0x7dd8160b0b09308fL);
                int i6 = charValue >>> 5;
                char keyPart2 = key3;
                char charValue1;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) keyPart2;
                  os1[2] = i6;
                  os1[1] = i5;
                  os1[0] = (int) c2;
                  Object o1 = map.get(1713805815);
                  if (o1 == null) {
                    Class c4 = (Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                        >> 16) + 118, View.combineMeasuredStates(0, 0) + 24,
                        (char) (65465 - View.MeasureSpec.getSize(0)));
                    Class[] cs3 = new Class[4];
                    Class<Integer> c5 = int.class;
                    cs3[0] = c5;
                    cs3[1] = c5;
                    cs3[2] = c5;
                    cs3[3] = c5;
                    o1 = c4.getMethod("", cs3);
                    map.put(1713805815, o1);
                  }
                  charValue1 = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                cs2[0] = charValue1;
                // Same round sum as in the update adapter: it starts at 58224 and drops by 40503
                // each round, wrapping as an int.
                i1 -= 40503;
                i2++;
                continue;
              }
              int blockIndex = state.index;
              cs1[blockIndex] = cs2[0];
              cs1[blockIndex + 1] = cs2[1];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Map map = ReflectionCache.methods;
                Object o1 = map.get(1514241446);
                if (o1 == null) {
                  Class c = (Class) ReflectionCache.loadClass(420 - Color.alpha(0),
                      35 - TextUtils.lastIndexOf("", '0', 0),
                      (char) (36349 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  Object[] os2 = new Object[1];
                  decodeName(b, b1, (byte) b1, os2);
                  o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                  map.put(1514241446, o1);
                }
                ((Method) o1).invoke(null, os1);
                continue blocks;
              } catch (Throwable e1) {
                e = e1;
              }
              break;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Only the first i chars are kept, so the column-name lengths are fixed by the i values
          // computed in queryEntity.
          String s1 = new String(cs1, 0, i);
          int i1 = decodeCounter + 67;
          decodeToggle = i1 % 128;
          if (i1 % 2 == 0) {
            int i2 = 26 / 0;
            os[0] = s1;
            return;
          }
          os[0] = s1;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      // Builds a method name for reflective lookup from the decode table into os[0].
      private static void decodeName(int i, byte b, int i1, Object[] os) {
        // Builds 1-i*3 bytes starting from 106-b*3, subtracting decodeTable entries read after a
        // pre-incremented index that starts at 3-i1*3. When i is 0 it returns after one byte.
        int i2 = 106 - b * 3;
        int i3 = 1 - i * 3;
        byte[] bs = decodeTable;
        int i4 = 3 - i1 * 3;
        byte[] bs1 = new byte[i3];
        int i5 = 0;
        if (bs == null) {
          i2 += -i3;
        }
        while (true) {
          i4++;
          bs1[i5] = (byte) i2;
          if (++i5 == i3) {
            os[0] = new String(bs1, 0);
            return;
          }
          i2 += -bs[i4];
        }
      }

      // Called from this class's static block before its counters and keys are set.
      public static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 139;
      }

      @Override
      public FaceMatchEntity call() throws Exception {
        int i = flowToggle + 7;
        flowCounter = i % 128;
        if (i % 2 != 0) {
          queryEntity();
          throw null;
        }
        FaceMatchEntity entity = queryEntity();
        int i1 = flowCounter + 83;
        flowToggle = i1 % 128;
        if (i1 % 2 == 0) {
          throw null;
        }
        return entity;
      }

      @Override
      public void finalize() {
        flowCounter = (flowToggle + 45) % 128;
        _statement.release();
        flowCounter = (flowToggle + 19) % 128;
      }
    });
    int i1 = flowCounter + 89;
    flowToggle = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return maybe;
  }

  @Override
  public final Single<Long> insertFaceMatch(final FaceMatchEntity faceMatchEntity) {
    Single<Long> single = Single.A(new Callable<Long>() {
      private static int callCounter;
      private static int callToggle = 1;

      private Long insertEntity() throws Exception {
        callCounter = (callToggle + 75) % 128;
        FaceMatchDao_Impl.this.__db.beginTransaction();
        Long l;
        try {
          // Binds the entity through the insertion adapter and returns the new row's id, which is
          // boxed as a Long after the transaction is marked successful.
          long insertAndReturnId = FaceMatchDao_Impl.this.__insertionAdapterOfFaceMatchEntity.insertAndReturnId(faceMatchEntity);
          FaceMatchDao_Impl.this.__db.setTransactionSuccessful();
          l = insertAndReturnId;
        } finally {
          // endTransaction in finally commits when setTransactionSuccessful ran, and otherwise
          // rolls back, leaving l unassigned while the exception propagates.
          FaceMatchDao_Impl.this.__db.endTransaction();
        }
        callToggle = (callCounter + 59) % 128;
        return l;
      }

      @Override
      public Long call() throws Exception {
        int i = callCounter + 15;
        callToggle = i % 128;
        Long l;
        if (i % 2 == 0) {
          l = insertEntity();
          int i1 = 86 / 0;
        } else {
          l = insertEntity();
        }
        return l;
      }
    });
    int i = flowToggle + 123;
    flowCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return single;
  }

  @Override
  public final Completable updateFaceMatch(FaceMatchEntity faceMatchEntity) {
    return (Completable) updateDispatch(new Object[]{this, faceMatchEntity}, -1747813942, 1747813942,
        System.identityHashCode(this));
  }

  /**
   * Unpacks the DAO and the entity, then builds a Completable whose callable updates the matching
   * row inside a transaction on that DAO's database.
   */
  private static Object updateFaceMatchInternal(Object[] os) {
    final FaceMatchDao_Impl impl = (FaceMatchDao_Impl) os[0];
    final FaceMatchEntity entity = (FaceMatchEntity) os[1];
    Completable completable = Completable.x(new Callable<Void>() {
      private static int callToggle = 1;
      private static int callCounter;

      private Void updateEntity() throws Exception {
        callCounter = (callToggle + 21) % 128;
        impl.__db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind and runs its statement, so
          // the id is written both to the first and to the fifth parameter.
          impl.__deletionAdapterOfFaceMatchEntity.handle(entity);
          impl.__db.setTransactionSuccessful();
        } finally {
          // Runs whether or not handle threw, so the transaction never stays open on the shared
          // database.
          impl.__db.endTransaction();
        }
        int i = callToggle + 109;
        callCounter = i % 128;
        if (i % 2 != 0) {
          throw null;
        }
        return null;
      }

      @Override
      public Void call() throws Exception {
        int i = callToggle + 63;
        callCounter = i % 128;
        Void v;
        if (i % 2 != 0) {
          v = updateEntity();
          int i1 = 99 / 0;
        } else {
          v = updateEntity();
        }
        int i1 = callCounter + 45;
        callToggle = i1 % 128;
        if (i1 % 2 == 0) {
          throw null;
        }
        return v;
      }
    });
    int i = flowCounter + 59;
    flowToggle = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return completable;
  }

  /**
   * Parses stored text back into a MatchType. For text whose hash is 307608844 and which equals
   * the decoded constant, i becomes 0 and the method returns ID_SELFIE.
   */
  public static FaceMatch.MatchType matchTypeFromString(String name) {
    if (name == null) {
      return null;
    }
    // Switches on the hash first, then confirms with equals against the decoded constant. A
    // matching hash with different text leaves i at -1.
    int hashCode = name.hashCode();
    int i = -1;
    if (hashCode != 298133775) {
      if (hashCode != 307608844) {
        if (hashCode == 1544010396) {
          int i1 = KeyEvent.getMaxKeyCode() >> 16;
          char c = (char) ExpandableListView.getPackedPositionType(0L);
          Object[] os = new Object[1];
          decodeString(i1, c, "", "", "", os);
          if (name.equals(((String) os[0]).intern())) {
            i = 1;
          }
        }
      } else {
        // Uses the same key constant and the same char expression as matchTypeToString's ID_SELFIE
        // case, so the two methods agree on that constant's text.
        int i1 = -1629130617 - (ViewConfiguration.getLongPressTimeout() >> 16);
        char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] os = new Object[1];
        decodeString(i1, c, "", "", "", os);
        if (name.equals(((String) os[0]).intern())) {
          flowToggle = (flowCounter + 103) % 128;
          i = 0;
        }
      }
    } else {
      long uptimeMillis = SystemClock.uptimeMillis();
      int i1 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 498096282;
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      char c = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
      Object[] os = new Object[1];
      decodeString(i1, c, "", "", "", os);
      if (name.equals(((String) os[0]).intern())) {
        int i2 = flowToggle + 39;
        int i3 = i2 % 128;
        flowCounter = i3;
        if (i2 % 2 != 0) {
          i = 5;
        } else {
          i = 2;
        }
        i3 += 95;
        flowToggle = i3 % 128;
      }
    }
    // i picks the result: 0 gives ID_SELFIE, 1 gives NFC_SELFIE and 2 gives NFC_3_WAY. Any other
    // value, including -1 for unknown text, throws IllegalArgumentException whose message is a
    // decoded prefix followed by the name.
    if (i != 0) {
      if (i != 1) {
        if (i == 2) {
          return FaceMatch.MatchType.NFC_3_WAY;
        }
        StringBuilder builder = new StringBuilder();
        int i1 = ViewConfiguration.getPressedStateDuration() >> 16;
        float complexToFloat = TypedValue.complexToFloat(0);
        char c = (char) (8968 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        Object[] os = new Object[1];
        decodeString(i1, c, "", "", "", os);
        String message = builder.append(((String) os[0]).intern()).append(name).toString();
        throw new IllegalArgumentException(message);
      }
      return FaceMatch.MatchType.NFC_SELFIE;
    }
    return FaceMatch.MatchType.ID_SELFIE;
  }

  /**
   * Turns a MatchType into the text stored in the match-type column, the reverse of
   * matchTypeFromString for the three cases. null maps to null.
   */
  public static String matchTypeToString(FaceMatch.MatchType type) {
    if (type == null) {
      int i = flowCounter + 73;
      flowToggle = i % 128;
      if (i % 2 == 0) {
        int i1 = 64 / 0;
      }
      return null;
    }
    // Each case decodes its own constant text and interns it. The default case throws
    // IllegalArgumentException with a decoded prefix followed by the constant's toString.
    switch (type) {
      case ID_SELFIE: {
        int i = View.resolveSizeAndState(0, 0, 0) - 1629130617;
        char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] os = new Object[1];
        decodeString(i, c, "", "", "", os);
        return ((String) os[0]).intern();
      }
      case NFC_SELFIE: {
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] os = new Object[1];
        decodeString(indexOf, c, "", "", "", os);
        return ((String) os[0]).intern();
      }
      case NFC_3_WAY: {
        int i = (ViewConfiguration.getTapTimeout() >> 16) - 498096281;
        float complexToFloat = TypedValue.complexToFloat(0);
        char c = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        decodeString(i, c, "", "", "", os);
        return ((String) os[0]).intern();
      }
      default: {
        StringBuilder builder = new StringBuilder();
        int i = -1 - ExpandableListView.getPackedPositionChild(0L);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char c = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        Object[] os = new Object[1];
        decodeString(i, c, "", "", "", os);
        String message = builder.append(((String) os[0]).intern()).append(type).toString();
        throw new IllegalArgumentException(message);
      }
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declared to return RuntimeException so callers can write throw sneakyThrow(e) and satisfy
    // flow analysis. The cast to T is unchecked and erased, so the original throwable leaves
    // unchanged.
    throw (T) thrown;
  }
}
