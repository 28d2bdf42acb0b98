/*
 * Stores FlowConfigEntity rows through Room and reads one back together with its matching
 * DelayedOnboardingEntity. insert hands the DAO and entity to dispatch, which forwards them to
 * insertSingle; that method wraps a transactional insertion-adapter call in a Callable given to
 * z_2.A. deleteAll runs the shared delete statement in a transaction inside a Callable given to
 * b_2.x. getFlowConfigById binds the id, and its Callable reads the config rows, collects their
 * ids in a LongSparseArray, fills it through loadDelayedOnboardings and pairs the first row with
 * its child. No SQL text or column name appears literally: each comes from a decoding routine that
 * looks up helper methods by reflection and caches them in ReflectionCache.methodCache under fixed
 * integer keys.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.stringcodec.state.CharIndexState;
import com.stringcodec.state.PairDecoderState;
import com.stringcodec.state.ShiftDecoderState;
import com.stringcodec.state.XorDecoderState;
import com.stringcodec.state.runtime.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding;

import hb0.b_2;
import hb0.k_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Holds one Room database and two statement objects built from it, all final and set once in the
 * constructor; the anonymous Callables below reach them through a captured reference to this DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowConfigDao_Impl implements FlowConfigDao {
  // Byte table read by the outer decodeBytes, where each output byte after the first is the
  // previous byte minus the next entry of this table; only initBytes assigns it.
  private static byte[] obfuscatedBytes = null;
  private static int byteSeed = 0;
  // These four counters are rewritten with a % 128 step, so their values stay in 0..127;
  // rotatingIndexA and rotatingIndexB are touched only inside decryptString.
  private static int rotatingIndexA;
  private static int rotatingIndexB;
  private static int slotIndex;
  private static int stateCounter;
  // Sent as the second int argument to the per-character helper in decryptString; the static block
  // sets it once.
  private static int hashSeed;
  // Database that every statement, cursor and transaction in this DAO uses; the anonymous adapters
  // and Callables share it.
  final RoomDatabase database;

  // Room adapter that binds a FlowConfigEntity into the insert statement; insertSingle calls
  // insertAndReturnId on it inside a transaction.
  final EntityInsertionAdapter<FlowConfigEntity> insertionAdapter;

  // Shared delete statement; deleteAll acquires it and must release it afterwards so Room can hand
  // the same compiled statement to the next caller.
  final SharedSQLiteStatement deleteAllStatement;

  static {
    // Fills the byte table first, so it is in place before any decoding routine in this class
    // runs.
    initBytes();
    rotatingIndexA = 0;
    rotatingIndexB = 1;
    slotIndex = 0;
    stateCounter = 1;
    hashSeed = 810812896;
  }

  // Stores the database and builds both statement objects from it; no SQL is compiled here,
  // because Room asks a SharedSQLiteStatement for its createQuery text only when the statement is
  // first acquired.
  public FlowConfigDao_Impl(RoomDatabase databasePassed) {
        super();
        this.database = databasePassed;

        // Insertion adapter: bind copies an entity's fields into the prepared statement, and
        // createQuery supplies the insert SQL decoded by decryptInsertString.
        this.insertionAdapter = new EntityInsertionAdapter(databasePassed) {
            // Byte table read by decodeInsertBytes when it builds helper method names; filled by
            // initInsertBytes from the static block.
            private static byte[] insertBytes = null;
            private static int insertSeed = 0;
            private static int insertIndexA;
            private static int insertIndexB;
            private static int bindCounterA;
            private static int bindCounterB;
            // Source characters for decryptInsertString, which reads insertChars[offset +
            // position] for each output position.
            private static char[] insertChars;
            // Passed unchanged as the third argument to the per-position mixing helper in
            // decryptInsertString.
            private static long insertKey;

            static {
                initInsertBytes();
                insertIndexA = 0;
                insertIndexB = 1;
                bindCounterA = 0;
                bindCounterB = 1;
                insertChars = new char[]{};
                insertKey = -5897743741210159606L;
            }

            // Binds parameter 1 to the long returned by FlowConfigEntity.dispatch for this entity,
            // and binds parameter 2 to getConfig() when it is non-null, returning right after.
            // Only a null config reaches the code below that binds SQL NULL. The two branches of
            // the first counter test bind the same values.
            private static void bindEntity(SupportSQLiteStatement statement, FlowConfigEntity entity) {
                int counter = bindCounterA + 61;
                bindCounterB = counter % 128;
                if (counter % 2 == 0) {
                    // The dispatch result is cast to Long and unboxed, so a null or non-Long
                    // result throws here before anything else is bound.
                    statement.bindLong(1,
                            ((Long) FlowConfigEntity.dispatch(new Object[]{entity}, -1999015758, 1999015758,
                            System.identityHashCode(entity))).longValue());
                    if (entity.getConfig() != null) {
                        statement.bindString(2, entity.getConfig());
                        return;
                    }
                } else {
                    statement.bindLong(1,
                            ((Long) FlowConfigEntity.dispatch(new Object[]{entity}, -1999015758, 1999015758,
                            System.identityHashCode(entity))).longValue());
                    if (entity.getConfig() != null) {
                        statement.bindString(2, entity.getConfig());
                        return;
                    }
                }
                // Reached only when getConfig() returned null in whichever branch ran above.
                int nextCounter = bindCounterA + 101;
                bindCounterB = nextCounter % 128;
                if (nextCounter % 2 == 0) {
                    statement.bindNull(3);
                    return;
                }
                statement.bindNull(2);
            }

            // Decodes an obfuscated string into result[0].
            private static void decryptInsertString(char key, int length, int offset, Object[] result) {
                // Works in two passes over state.index: the first fills decoded[] with one long
                // per input character, and the second narrows each long to a char and builds the
                // String. Neither loop increments state.index itself. Each iteration relies on the
                // reflected helper that receives the state object to move it on, so the loops end
                // only if that helper advances it.
                CharIndexState state = new CharIndexState();
                // One slot per output character; the size comes from the caller's length argument,
                // not from insertChars.
                long[] decoded = new long[length];
                state.index = 0;
                Throwable error;
                while (true) {
                    int position = state.index;
                    // All positions are filled, so the second pass starts; it resets state.index
                    // to 0 and walks the same range again.
                    if (position >= length) {
                        char[] chars = new char[length];
                        state.index = 0;
                        while (true) {
                            int charPosition = state.index;
                            if (charPosition >= length) {
                                // The method returns void, so the finished string goes to
                                // result[0]; createQuery reads it from there and interns it.
                                result[0] = new String(chars);
                                return;
                            }
                            int counter = insertIndexB + 113;
                            insertIndexA = counter % 128;
                            if (counter % 2 != 0) {
                                chars[charPosition] = (char) (int) decoded[charPosition];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // Each helper is resolved once and kept in
                                    // ReflectionCache.methodCache under a fixed integer key, so
                                    // later calls skip loadClass, name decoding and getMethod.
                                    Map map = ReflectionCache.methodCache;
                                    Object method = map.get(-788874457);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        float minVolume = AudioTrack.getMinVolume();
                                        // On a cache miss the declaring class comes from
                                        // ReflectionCache.loadClass and the method name from
                                        // decodeInsertBytes.
                                        Class type = (Class) ReflectionCache.loadClass((maxVolume
                                                > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1651,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19,
                                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                                        byte start = (byte) -1;
                                        byte next = (byte) (start + 1);
                                        Object[] name = new Object[1];
                                        decodeInsertBytes(start, next, (byte) next, name);
                                        method = type.getMethod((String) name[0], Object.class, Object.class);
                                        map.put(-788874457, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    // Any reflection or helper failure stops decoding; the error
                                    // is kept and unwrapped after the loops.
                                    error = t;
                                    break;
                                }
                                int trap = 45 / 0;
                                continue;
                            }
                            // The narrowing cast keeps only the low 16 bits of each decoded long.
                            chars[charPosition] = (char) (int) decoded[charPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-788874457);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getFadingEdgeLength()
                                            >> 16) + 1652, 18 - ImageFormat.getBitsPerPixel(0),
                                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                                    byte start = (byte) -1;
                                    byte next = (byte) (start + 1);
                                    Object[] name = new Object[1];
                                    decodeInsertBytes(start, next, (byte) next, name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    map.put(-788874457, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break;
                            }
                        }
                        break;
                    }
                    insertIndexB = (insertIndexA + 101) % 128;
                    // offset picks where in insertChars this string starts, and position walks
                    // forward from there.
                    char encoded = insertChars[offset + position];
                    Map map;
                    Long mixed;
                    try {
                        // The first helper turns the source character into a Long; the char is
                        // boxed as an int to match the int.class parameter looked up below.
                        Object[] args = {(int) encoded};
                        map = ReflectionCache.methodCache;
                        Object method = map.get(1653686683);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0)
                                    + 1652, 18 - MotionEvent.axisFromString(""),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8));
                            byte start = (byte) -1;
                            byte next = (byte) (start + 1);
                            Object[] name = new Object[1];
                            decodeInsertBytes(start, next, (byte) (next + 1), name);
                            method = type.getMethod((String) name[0], int.class);
                            map.put(1653686683, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                        mixed.longValue();
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    // The second helper combines the first helper's value, the current position,
                    // insertKey and the caller's key into the final long for this position.
                    long index = state.index;
                    long keyValue = insertKey;
                    long longValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = index;
                        args[0] = mixed;
                        Object method = map.get(1765306391);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(2465
                                    - (byte) KeyEvent.getModifierMetaStateMask(),
                                    ExpandableListView.getPackedPositionChild(0L) + 46,
                                    (char) (AndroidCharacter.getMirror('0') + 35546));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = type.getMethod("", parameterTypes);
                            map.put(1765306391, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    // Stores the long for this position; the second pass narrows it to a char.
                    decoded[position] = longValue;
                    // The third helper call receives the shared state, and the loop depends on it
                    // to advance state.index.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = map.get(-788874457);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 1651, 19 - Color.argb(0, 0, 0, 0),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16));
                            byte start = (byte) -1;
                            byte next = (byte) (start + 1);
                            Object[] name = new Object[1];
                            decodeInsertBytes(start, next, (byte) next, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                    break;
                }
                // Method.invoke wraps a helper's own exception in an InvocationTargetException, so
                // the cause is rethrown when present and the caller sees the original error rather
                // than the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            private static void decodeBytes(byte index, byte length, short offset, Object[] targetArray) {
                decodeInsertBytes(index, length, offset, targetArray);
            }

            // Builds 1 - 4*length bytes. The first byte is offset*3 + 98, and each later byte is
            // the previous one minus the next insertBytes entry, read from index + 5 onward. A
            // negative length gives a longer buffer: length -1 yields 5 bytes. With length 0 the
            // buffer holds one byte, and the loop returns after writing it without reading the
            // table.
            private static void decodeInsertBytes(byte index, byte length, short offset, Object[] targetArray)
            {
                int position = index + 4;
                byte[] table = insertBytes;
                int scaled = length * 4;
                int value = offset * 3 + 98;
                // With length 0 the buffer has exactly one byte, and last is 0, so the first
                // comparison ends the loop.
                byte[] buffer = new byte[1 - scaled];
                int last = 0 - scaled;
                int count;
                // Without a table, the starting value is also reduced by position.
                if (table == null) {
                    count = 0;
                    value = -position + value;
                } else {
                    count = 0;
                }
                while (true) {
                    position++;
                    buffer[count] = (byte) value;
                    int nextCount = count + 1;
                    if (count == last) {
                        // new String(bytes, 0) is the old hibyte constructor: each byte becomes a
                        // char whose high byte is zero.
                        targetArray[0] = new String(buffer, 0);
                        return;
                    }
                    byte delta = table[position];
                    count = nextCount;
                    // Subtraction runs in int and is cut to a byte when stored, so values wrap
                    // modulo 256.
                    value = -delta + value;
                }
            }

            // Runs from the static initializer before any decode call in this adapter.
            public static void initInsertBytes()
            {
                insertBytes = new byte[]{
                };
                insertSeed = 198;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindCounterB = (bindCounterA + 51) % 128;
                bindEntity(statement, (FlowConfigEntity) obj);
                bindCounterB = (bindCounterA + 49) % 128;
            }

            @Override
            public String createQuery() {
                bindCounterA = (bindCounterB + 89) % 128;
                char key = (char) (TextUtils.getOffsetAfter("", 0) + 26288);
                int length = View.getDefaultSize(0, 0) + 78;
                int offset = -1 - MotionEvent.axisFromString("");
                Object[] outputArray = new Object[1];
                decryptInsertString(key, length, offset, outputArray);
                final String queryString = ((String) outputArray[0]).intern();
                int counter = bindCounterB + 125;
                bindCounterA = counter % 128;
                if (counter % 2 != 0) {
                    throw null;
                }
                return queryString;
            }
        };
    // Delete statement object. Its only job is to supply SQL through createQuery, and deleteAll is
    // the one place that runs it.
    this.deleteAllStatement = new SharedSQLiteStatement(databasePassed) {
      private static byte[] deleteBytes = null;
      private static int deleteSeed = 0;
      private static int deleteIndexA;
      private static int deleteIndexB;
      private static int queryCounterA;
      private static int queryCounterB;
      // Mixed with a fixed constant to seed XorDecoderState.prepareChars, and also passed to the
      // per-character helper on every position.
      private static long deleteKey;

      static {
        initDeleteBytes();
        deleteIndexA = 0;
        deleteIndexB = 1;
        queryCounterA = 0;
        queryCounterB = 1;
        deleteKey = -4422384823980895572L;
      }

      @Override
      public String createQuery() {
        int counter = queryCounterB + 29;
        queryCounterA = counter % 128;
        Object decoded;
        if (counter % 2 != 0) {
          // The return values of these platform calls are discarded, so they do not change the
          // decoded text.
          TextUtils.indexOf("", '\u0017', 0);
          ViewConfiguration.getKeyRepeatTimeout();
          Object[] outputArray = new Object[1];
          decryptDeleteString("",
                  0, outputArray);
          decoded = outputArray[0];
        } else {
          TextUtils.indexOf("", '0', 0);
          int offset = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
          Object[] outputArray = new Object[1];
          decryptDeleteString("",
                  offset, outputArray);
          decoded = outputArray[0];
        }
        String query = ((String) decoded).intern();
        queryCounterB = (queryCounterA + 7) % 128;
        return query;
      }

      // Decodes an obfuscated string into resultHolder[0].
      private static void decryptDeleteString(String inputString, int offset, Object[] resultHolder)
      {
        // A null input stays null and is handed to prepareChars as it is.
        final char[] inputChars = (char[]) (inputString != null ? inputString.toCharArray() : inputString);
        final XorDecoderState state = new XorDecoderState();
        // prepareChars returns the working array; its first four characters act as a repeating key
        // and are left out of the returned string.
        final char[] outputChars = XorDecoderState.prepareChars(deleteKey ^ 0xf966e6ff9bd6a425L, inputChars, offset);
        // Decoding starts at index 4 because positions 0 to 3 hold that key.
        state.index = 4;
        deleteIndexB = (deleteIndexA + 65) % 128;
        while (true) {
          int index = state.index;
          if (index >= outputChars.length) {
            break;
          }
          deleteIndexB = (deleteIndexA + 53) % 128;
          // state.position holds the zero-based output position, which is four less than the array
          // index.
          int shifted = state.position = index - 4;
          // XOR with outputChars[index % 4] cycles through the four key characters: index 4 uses
          // slot 0, index 9 uses slot 1. Those slots are never overwritten, because the loop
          // starts at 4.
          long mixed = outputChars[index] ^ outputChars[index % 4];
          long shiftedLong = shifted;
          long key = deleteKey;
          Throwable error;
          decode: {
            Map map;
            char charValue;
            try {
              Object[] args = new Object[3];
              args[2] = key;
              args[1] = shiftedLong;
              args[0] = mixed;
              map = ReflectionCache.methodCache;
              Object method = map.get(-271064439);
              if (method == null) {
                int classId = 2080 - (ViewConfiguration.getScrollBarSize() >> 8);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float minVolume = AudioTrack.getMinVolume();
                Class type = (Class) ReflectionCache.loadClass(classId,
                        18 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 57357));
                byte start = (byte) deleteBytes[3];
                byte next = (byte) (start - 1);
                Object[] name = new Object[1];
                decodeDeleteBytes(start, next, (byte) next, name);
                String methodName = (String) name[0];
                Class[] parameterTypes = new Class[3];
                Class<Long> longType = long.class;
                parameterTypes[0] = longType;
                parameterTypes[1] = longType;
                parameterTypes[2] = longType;
                method = type.getMethod(methodName, parameterTypes);
                map.put(-271064439, method);
              }
              // The helper returns the decoded char for this position, which overwrites the
              // working array in place.
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            outputChars[index] = charValue;
            try {
              // The second helper receives the state and must advance state.index, or the loop
              // keeps decoding the same position.
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = map.get(-2107012578);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int classId = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                        + 1366;
                int nameLength = 66 - View.resolveSize(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                        (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                byte start = (byte) (deleteBytes[3] - 1);
                byte next = (byte) start;
                Object[] name = new Object[1];
                decodeDeleteBytes(start, next, (byte) next, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(-2107012578, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            deleteIndexA = (deleteIndexB + 71) % 128;
            continue;
          }
          // The helper's own exception, when present, is thrown in place of the reflection
          // wrapper, as in the other decoders.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw rethrow(cause);
          }
          throw rethrow(error);
        }
        // Drops the four key characters; a working array of length 4 yields an empty string.
        resultHolder[0] = new String(outputChars, 4, outputChars.length - 4);
      }

      // Builds 1 - 2*skipVal bytes, starting from 71 - 5*offsetVal and adding the next deleteBytes
      // entry for each later byte, read from index 4 - 3*indexVal onward. Without a table, the
      // start value becomes stopIndex + position.
      private static void decodeDeleteBytes(int offsetVal, short skipVal, short indexVal, Object[] output) {
                int value = 71 - offsetVal * 5;
                int stopIndex = 1 - skipVal * 2;
                int position = 3 - indexVal * 3;
                byte[] store = deleteBytes;
                byte[] buffer = new byte[stopIndex];
                int counter;
                if (store == null) {
                    value = stopIndex + position;
                    counter = 0;
                } else {
                    counter = 0;
                }
                while (true) {
                    position++;
                    int nextCounter = counter + 1;
                    buffer[counter] = (byte) value;
                    // The length check uses the counter after increment, so the loop stops exactly
                    // when the buffer is full.
                    if (nextCounter == stopIndex) {
                        output[0] = new String(buffer, 0);
                        return;
                    }
                    value += store[position];
                    counter = nextCounter;
                }
            }

      // Called from the static block so the table is set before createQuery can run.
      public static void initDeleteBytes() {
        deleteBytes = new byte[]{};
        deleteSeed = 46;
      }
    };
  }

  // Decodes an obfuscated string into outputArray[0].
  private static void decryptString(int rotation, int length, int shift, boolean reverse, String encoded,
          Object[] outputArray) {
    try {
      // A null input stays null rather than becoming an empty array.
      char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      ShiftDecoderState state = new ShiftDecoderState();
      // The output size comes from length, not from the encoded text.
      char[] decoded = new char[length];
      state.index = 0;
      Throwable error;
      decode: while (true) {
        int index = state.index;
        // The character pass is finished; rotation and reversal now apply to the whole array.
        if (index >= length) {
          if (rotation > 0) {
            rotatingIndexA = (rotatingIndexB + 39) % 128;
            state.rotation = rotation;
            // A snapshot is needed because both arraycopy calls read the old order while writing
            // into decoded.
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int rotationAmount = state.rotation;
            // The first rotation characters move to the tail, and the next copy moves the rest to
            // the front. Example: length 5, rotation 2 turns a-b-c-d-e into c-d-e-a-b. A rotation
            // larger than length gives arraycopy a negative count, and it throws.
            System.arraycopy(copy, 0, decoded, length - rotationAmount, rotationAmount);
            int remaining = state.rotation;
            System.arraycopy(copy, remaining, decoded, 0, length - remaining);
            rotatingIndexB = (rotatingIndexA + 111) % 128;
          }
          if (reverse) {
            rotatingIndexA = (rotatingIndexB + 117) % 128;
            // Reversal writes into a fresh array and reuses state.index as its loop counter, which
            // is why the index is reset to 0 first.
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
              int reverseIndex = state.index;
              if (reverseIndex >= length) {
                decoded = reversed;
                break;
              }
              rotatingIndexA = (rotatingIndexB + 107) % 128;
              // Mirror index: with length 5, position 0 takes decoded[4] and position 4 takes
              // decoded[0].
              reversed[reverseIndex] = decoded[length - reverseIndex - 1];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-1166800298);
                if (method == null) {
                  int classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 2290;
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  Class type = (Class) ReflectionCache.loadClass(classId,
                          32 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                          (char) ((android.os.Process.myTid() >> 22) + 39642));
                  byte start = (byte) 0;
                  byte next = (byte) start;
                  Object[] name = new Object[1];
                  decodeBytes(start, next, (byte) (next + 1), name);
                  method = type.getMethod((String) name[0], Object.class, Object.class);
                  map.put(-1166800298, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decode;
              }
            }
          }
          String text = new String(decoded);
          int counter = rotatingIndexA + 123;
          rotatingIndexB = counter % 128;
          if (counter % 2 == 0) {
            throw null;
          }
          // The result goes through outputArray because the method returns void.
          outputArray[0] = text;
          return;
        }
        // Stores shift plus the source character, also recorded in state.currentChar, before the
        // helper replaces it. The sum is cut to 16 bits by the char cast; for example, shift 252
        // on char 65 gives 317.
        char c = decoded[index] = (char) (shift + (state.currentChar = chars[index]));
        int seed = FlowConfigDao_Impl.hashSeed;
        Map map;
        char charValue;
        try {
          Object[] args = new Object[2];
          // hashSeed goes with every character as the helper's second int argument.
          args[1] = seed;
          args[0] = (int) c;
          map = ReflectionCache.methodCache;
          Object method = map.get(-1785762112);
          if (method == null) {
            int classId = 1107 - Gravity.getAbsoluteGravity(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            Class type = (Class) ReflectionCache.loadClass(classId,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20,
                    (char) (41993 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
            byte start = (byte) 0;
            byte next = (byte) start;
            Object[] name = new Object[1];
            decodeBytes(start, next, (byte) next, name);
            String methodName = (String) name[0];
            Class[] parameterTypes = new Class[2];
            parameterTypes[1] = parameterTypes[0] = int.class;
            method = type.getMethod(methodName, parameterTypes);
            map.put(-1785762112, method);
          }
          charValue = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break;
        }
        // The helper's char replaces the shifted value at this position.
        decoded[index] = charValue;
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = map.get(-1166800298);
          if (method == null) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Class type = (Class) ReflectionCache.loadClass((packedPositionForChild < 0L
                    ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2291, Color.alpha(0) + 31,
                    (char) (39642 - TextUtils.indexOf("", "")));
            byte start = (byte) 0;
            byte next = (byte) start;
            Object[] name = new Object[1];
            decodeBytes(start, next, (byte) (next + 1), name);
            method = type.getMethod((String) name[0], Object.class, Object.class);
            map.put(-1166800298, method);
          }
          ((Method) method).invoke(null, args);
          continue;
        } catch (Throwable t) {
          error = t;
        }
        break;
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void decodeBytes(byte index, short length, int offset, Object[] targetArray) {
    int position = length * 2 + 4;
    int value = offset + 99;
    byte[] table = obfuscatedBytes;
    int scaled = index * 2;
    byte[] buffer = new byte[1 - scaled];
    int last = 0 - scaled;
    decode: {
      int delta;
      int count;
      if (table == null) {
        // Without a table, the first byte written is last minus position rather than offset + 99.
        value = last;
        delta = position;
        count = 0;
      } else {
        int current = 0;
        buffer[current] = (byte) value;
        count = current + 1;
        if (current == last) {
          break decode;
        }
        delta = table[position];
      }
      while (true) {
        position++;
        value += -delta;
        int current = count;
        buffer[current] = (byte) value;
        count = current + 1;
        if (current == last) {
          break;
        }
        delta = table[position];
      }
    }
    // Uses the hibyte String constructor, so every byte maps to a char with a zero high byte.
    targetArray[0] = new String(buffer, 0);
  }

  // Returns the immutable empty list from Collections.emptyList().
  public static List<Class<?>> getRequiredClasses() {
    int counter = stateCounter + 99;
    slotIndex = counter % 128;
    if (counter % 2 != 0) {
      Collections.emptyList();
      throw null;
    }
    return Collections.emptyList();
  }

  // Ignores first, second and hash and always forwards to insertSingle, so arguments must be the
  // {dao, entity} pair that insert builds.
  public static Object dispatch(Object[] arguments, int first, int second, int hash) {
    return insertSingle(arguments);
  }

  public static void initBytes() {
    obfuscatedBytes = new byte[]{};
    byteSeed = 101;
  }

  // Replaces each key's value in _map with the matching DelayedOnboardingEntity from the database,
  // leaving null for keys with no row. The caller seeds the map with keys and null values, as
  // queryOnboarding does, and then reads the results back from the same map.
  public final void loadDelayedOnboardings(
          final LongSparseArray<DelayedOnboardingEntity> _map
  ) {
    try {
      // An empty map returns at once without building a query or touching the database.
      if (_map.isEmpty()) {
        return;
      }
      // A map of more than 999 keys is split into sub-maps of at most 999, each handled by a
      // recursive call, so each query stays within the 999 bound-parameter limit of older SQLite
      // builds. Example: 2500 keys run as batches of 999, 999 and 502, and each sub-map's results
      // are copied back with putAll.
      if (_map.size() > 999) {
        LongSparseArray<DelayedOnboardingEntity> _tmpInnerMap = new LongSparseArray<>(999);
        final int _limit = _map.size();
        int _mapIndex = 0;
        batches: while (true) {
          int _tmpIndex = 0;
          while (_mapIndex < _limit) {
            slotIndex = (stateCounter + 111) % 128;
            _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
            _mapIndex++;
            // A full batch is queried at once; continue batches restarts the count at zero while
            // _mapIndex keeps its place.
            if (++_tmpIndex == 999) {
              loadDelayedOnboardings(_tmpInnerMap);
              _map.putAll(_tmpInnerMap);
              _tmpInnerMap = new LongSparseArray<>(999);
              continue batches;
            }
          }
          // Leftover partial batch. With exactly 1998 keys this is skipped, because the count is
          // zero after the second full batch.
          if (_tmpIndex > 0) {
            loadDelayedOnboardings(_tmpInnerMap);
            _map.putAll(_tmpInnerMap);
          }
          return;
        }
      }
      // The SQL is assembled as a decoded prefix, one placeholder per key, and a decoded suffix.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      int prefixRotation = Color.alpha(0) + 97;
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      Object[] prefix = new Object[1];
      decryptString(prefixRotation, 142 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
              TextUtils.lastIndexOf("", '0', 0, 0) + 252, true,
              "",
              prefix);
      _stringBuilder.append(((String) prefix[0]).intern());
      final int _inputSize = _map.size();
      // appendPlaceholders writes _inputSize comma-separated question marks, one for each key
      // bound below.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      int suffixRotation = -TextUtils.lastIndexOf("", '0', 0);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      int suffixLength = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
      int suffixShift = 198 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
      Object[] suffix = new Object[1];
      decryptString(suffixRotation, suffixLength, suffixShift, false, "", suffix);
      // RoomSQLiteQuery.acquire takes the argument count, so the pooled query has a slot for every
      // bound key.
      final RoomSQLiteQuery _stmt =
          RoomSQLiteQuery.acquire(_stringBuilder.append(((String) suffix[0]).intern()).toString(), _inputSize);
      // Bind indexes are 1-based, so the key at _idx goes to parameter _idx + 1.
      int _argIndex = 1;
      for (int _idx = 0; _idx < _map.size(); _idx++) {
        slotIndex = (stateCounter + 19) % 128;
        _stmt.bindLong(_argIndex, _map.keyAt(_idx));
        _argIndex++;
      }
      // From here the cursor must be closed on every exit, and each path below closes it before
      // returning or rethrowing.
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      int _itemKeyIndex;
      Throwable error;
      lookup: {
        try {
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int keyRotation = 4 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
          int keyLength = 13 - (byte) KeyEvent.getModifierMetaStateMask();
          int keyShift = 261 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
          Object[] keyColumn = new Object[1];
          decryptString(keyRotation, keyLength, keyShift, true,
                  "", keyColumn);
          // Finds the key column by its decoded name. getColumnIndex returns -1 when the column is
          // absent; then the cursor is closed, nothing is loaded, and the map keeps its null
          // values.
          _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, ((String) keyColumn[0]).intern());
          if (_itemKeyIndex != -1) {
            break lookup;
          }
        } catch (Throwable t) {
          error = t;
          _cursor.close();
          throw error;
        }
        _cursor.close();
        return;
      }
      while (true) {
        rows: {
          try {
            if (!_cursor.moveToNext()) {
              break rows;
            }
            // Rows whose key was not requested are skipped.
            final long _tmpKey = _cursor.getLong(_itemKeyIndex);
            if (_map.containsKey(_tmpKey)) {
              // The remaining columns are read by fixed positions 0 to 5, so the decoded SQL must
              // select them in that order: three longs, two ints read as booleans where non-zero
              // is true, and a nullable string.
              final long _tmpId = _cursor.getLong(0);
              final long _tmpQueueId = _cursor.getLong(1);
              final long _tmpSequenceNumber = _cursor.getLong(2);
              final boolean _tmpFirstFlag = _cursor.getInt(3) != 0;
              final boolean _tmpSecondFlag = _cursor.getInt(4) != 0;
              final String _tmpText = _cursor.isNull(5) ? null : _cursor.getString(5);
              // put replaces the null seed; if two rows share a key, the later row wins.
              _map.put(_tmpKey, new DelayedOnboardingEntity(_tmpId, _tmpQueueId, _tmpSequenceNumber, _tmpFirstFlag,
                      _tmpSecondFlag, _tmpText));
            }
          } catch (Throwable t) {
            // A failure during iteration ends the loop, and the cursor is closed before the error
            // is rethrown.
            error = t;
            break;
          }
          stateCounter = (slotIndex + 27) % 128;
          continue;
        }
        _cursor.close();
        return;
      }
      _cursor.close();
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public final b_2 deleteAll() {
    final FlowConfigDao_Impl localDao = this;
    b_2 completable = b_2.x(new Callable() {
      private static int deleteCallCounterA = 1;
      private static int deleteCallCounterB;

      // Acquires the shared statement and runs it inside a transaction. The finally block ends the
      // transaction and then releases the statement, so the statement goes back even when
      // executeUpdateDelete throws. Without setTransactionSuccessful, endTransaction rolls the
      // delete back.
      private Void executeDeleteAll() throws Exception {
        deleteCallCounterA = (deleteCallCounterB + 19) % 128;
        final SupportSQLiteStatement stmt = localDao.deleteAllStatement.acquire();
        localDao.database.beginTransaction();
        try {
          // The deleted-row count returned here is discarded, and the Callable yields null.
          stmt.executeUpdateDelete();
          localDao.database.setTransactionSuccessful();
        } finally {
          localDao.database.endTransaction();
          localDao.deleteAllStatement.release(stmt);
        }
        deleteCallCounterB = (deleteCallCounterA + 13) % 128;
        return null;
      }

      @Override
      public Object call() throws Exception {
        int counter = deleteCallCounterA + 73;
        deleteCallCounterB = counter % 128;
        if (counter % 2 != 0) {
          executeDeleteAll();
          throw null;
        }
        Void result = executeDeleteAll();
        int nextCounter = deleteCallCounterA + 79;
        deleteCallCounterB = nextCounter % 128;
        if (nextCounter % 2 != 0) {
          int trap = 49 / 0;
        }
        return result;
      }
    });
    slotIndex = (stateCounter + 115) % 128;
    return completable;
  }

  @Override
  public final k_2<FlowConfigAndDelayedOnboarding> getFlowConfigById(final long id) {
    // The return values of these platform calls are discarded.
    TextUtils.lastIndexOf("", '0', 0);
    ViewConfiguration.getScrollFriction();
    SystemClock.elapsedRealtime();
    int rotation = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2;
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 37;
    float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
    int shift = 234 - (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1);
    Object[] sql = new Object[1];
    decryptString(rotation, length, shift, false,
            "",
            sql);
    // One argument slot for the id, which is bound at index 1.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) sql[0]).intern(), 1);
    query.bindLong(1, id);
    final FlowConfigDao_Impl dao = this;

    k_2 maybe = k_2.m(new Callable() {
      private static byte[] columnBytes = null;
      private static int columnSeed = 0;
      private static int columnIndexA;
      private static int columnIndexB;
      private static int relationCounterA;
      private static int relationCounterB;
      // Grid width; it passes through the same per-character helper as the grid entries before it
      // is used.
      private static char tableWidth;
      // Character grid used by decryptColumnName; each entry is mapped through a helper into a
      // fresh array before any lookup.
      private static char[] encodedTable;

      static {
        initColumnBytes();
        columnIndexA = 0;
        columnIndexB = 1;
        relationCounterA = 0;
        relationCounterB = 1;
        tableWidth = '\uc429';
        encodedTable = new char[]{};
      }

      // Runs inside one transaction. It queries the config rows, gathers their ids as keys of
      // delayMap, fills that map with loadDelayedOnboardings, then builds a relation from the
      // first row only, or returns null when there are no rows. On success it marks the
      // transaction successful, closes the cursor and ends the transaction. A failure while the
      // cursor is open closes the cursor first, and every failure ends the transaction before
      // rethrowing.
      private FlowConfigAndDelayedOnboarding queryOnboarding() throws Exception {
        try {
          dao.database.beginTransaction();
          Cursor cursor;
          Throwable cursorError;
          Throwable transactionError;
          cursorFailed: {
            FlowConfigAndDelayedOnboarding relation;
            loaded: {
              int idIdx;
              LongSparseArray<DelayedOnboardingEntity> delayMap;
              long primaryId;
              String configValue;
              readConfig: {
                try {
                  // Opened after beginTransaction, so this read and the child read in
                  // loadDelayedOnboardings run in the same transaction.
                  cursor = DBUtil.query(dao.database, query, true, null);
                  try {
                    int idLength = View.MeasureSpec.getMode(0) + 2;
                    byte idKey = (byte) (46 - TextUtils.indexOf("", "", 0));
                    Object[] idColumn = new Object[1];
                    decryptColumnName(idLength, idKey, "", idColumn);
                    // getColumnIndexOrThrow throws IllegalArgumentException when the decoded
                    // column name is missing, which sends control to the cursor-failure path.
                    idIdx = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) idColumn[0]).intern());
                    int configLength = TextUtils.indexOf("", '0', 0, 0) + 9;
                    byte configKey = (byte) (89 - Drawable.resolveOpacity(0, 0));
                    Object[] configColumn = new Object[1];
                    decryptColumnName(configLength, configKey, "", configColumn);
                    final int configIdx = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) configColumn[0]).intern());
                    // Keys start with null values, and loadDelayedOnboardings overwrites those it
                    // finds.
                    delayMap = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                      delayMap.put(cursor.getLong(idIdx), null);
                    }
                    // Rewinds to before the first row after the id scan; moveToFirst below then
                    // reads row 0.
                    cursor.moveToPosition(-1);
                    // Child entities are loaded for every returned row, even though only the first
                    // row becomes a relation.
                    dao.loadDelayedOnboardings(delayMap);
                    // With no rows the result is null, but the transaction is still marked
                    // successful and the cursor closed.
                    if (!cursor.moveToFirst()) {
                      relation = null;
                      break loaded;
                    }
                    primaryId = cursor.getLong(idIdx);
                    // A null config column leaves configValue null through the fall-through below.
                    if (!cursor.isNull(configIdx)) {
                      configValue = cursor.getString(configIdx);
                      break readConfig;
                    }
                  } catch (Throwable t) {
                    cursorError = t;
                    break cursorFailed;
                  }
                } catch (Throwable t) {
                  transactionError = t;
                  dao.database.endTransaction();
                  throw transactionError;
                }
                relationCounterB = ((relationCounterA = (relationCounterB + 57)
                        % 128) + 81) % 128;
                configValue = null;
              }
              try {
                try {
                  // Pairs the config with the child whose key equals its id; delayMap.get returns
                  // null when no child row matched.
                  final FlowConfigEntity entityPrimary = new FlowConfigEntity(primaryId, configValue);
                  final DelayedOnboardingEntity delayEntity = delayMap.get(cursor.getLong(idIdx));
                  relation = new FlowConfigAndDelayedOnboarding(entityPrimary, delayEntity);
                } catch (Throwable t) {
                  cursorError = t;
                  break cursorFailed;
                }
              } catch (Throwable t) {
                transactionError = t;
                dao.database.endTransaction();
                throw transactionError;
              }
            }
            try {
              try {
                // Marked successful before the cursor is closed; endTransaction follows, so the
                // transaction commits only after both succeed.
                dao.database.setTransactionSuccessful();
              } catch (Throwable t) {
                cursorError = t;
                break cursorFailed;
              }
              cursor.close();
            } catch (Throwable t) {
              transactionError = t;
              dao.database.endTransaction();
              throw transactionError;
            }
            dao.database.endTransaction();
            int counter = relationCounterB + 83;
            relationCounterA = counter % 128;
            if (counter % 2 != 0) {
              throw null;
            }
            return relation;
          }
          try {
            // A failure while the cursor was open: close it, then rethrow, so the catch right
            // after ends the transaction before propagating.
            cursor.close();
            throw cursorError;
          } catch (Throwable t) {
            transactionError = t;
          }
          dao.database.endTransaction();
          throw transactionError;
        } catch (Throwable undeclared) {
          // Lets the checked exceptions collected above escape through a method that declares only
          // Exception.
          throw rethrowUnchecked(undeclared);
        }
      }

      // Decodes an obfuscated column name into result[0].
      private static void decryptColumnName(int length, byte key, String encoded, Object[] result) {
        int counter = columnIndexB + 11;
        columnIndexA = counter % 128;
        Object source;
        if (counter % 2 != 0) {
          int trap = 45 / 0;
          if (encoded == null) {
            source = encoded;
          } else {
            source = encoded.toCharArray();
          }
        } else if (encoded == null) {
          source = encoded;
        } else {
          source = encoded.toCharArray();
        }
        // A null encoded string stays null.
        char[] chars = (char[]) source;
        PairDecoderState state = new PairDecoderState();
        // A null table skips the mapping step. decodedTable replaces it only for this call, so
        // encodedTable itself never changes.
        char[] table = encodedTable;
        Throwable error;
        decode: {
          if (table != null) {
            columnIndexA = (columnIndexB + 31) % 128;
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
              char c = table[i];
              char decodedChar;
              try {
                Object[] args = {(int) c};
                Map map = ReflectionCache.methodCache;
                Object method = map.get(-1514025697);
                if (method == null) {
                  int classId = 2321 - View.resolveSize(0, 0);
                  float minVolume = AudioTrack.getMinVolume();
                  Class type = (Class) ReflectionCache.loadClass(classId,
                          (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19,
                          (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 42593));
                  byte start = (byte) -1;
                  byte next = (byte) (start + 1);
                  Object[] name = new Object[1];
                  decodeColumnBytes(start, next, (byte) next, name);
                  method = type.getMethod((String) name[0], int.class);
                  map.put(-1514025697, method);
                }
                decodedChar = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decode;
              }
              decodedTable[i] = decodedChar;
            }
            table = decodedTable;
          }
          char widthSource = tableWidth;
          char width;
          try {
            Object[] args = {(int) widthSource};
            Map map = ReflectionCache.methodCache;
            Object method = map.get(-1514025697);
            if (method == null) {
              long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
              int classId = 2320 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
              int nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                      (char) (42594 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
              byte start = (byte) -1;
              byte next = (byte) (start + 1);
              Object[] name = new Object[1];
              decodeColumnBytes(start, next, (byte) next, name);
              method = type.getMethod((String) name[0], int.class);
              map.put(-1514025697, method);
            }
            width = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            error = t;
            break decode;
          }
          char[] decoded = new char[length];
          int pairEnd;
          // An odd length leaves the last character without a partner, so it is only shifted by
          // key. For example, length 9 pairs positions 0 to 7 and treats 8 alone.
          if (length % 2 != 0) {
            pairEnd = length - 1;
            decoded[pairEnd] = (char) (chars[pairEnd] - key);
          } else {
            pairEnd = length;
          }
          // A pairEnd of 0 or 1 means there are no pairs to process.
          if (pairEnd > 1) {
            state.index = 0;
            columnIndexA = (columnIndexB + 31) % 128;
            while (true) {
              int index = state.index;
              if (index >= pairEnd) {
                break;
              }
              int step = columnIndexB + 3;
              columnIndexA = step % 128;
              if (step % 2 != 0
                      ? (state.firstChar = chars[index])
                      == (state.secondChar = chars[index])
                      : (state.firstChar = chars[index])
                      == (state.secondChar = chars[index + 1])) {
                // Equal pair: both characters are shifted down by key without a grid lookup.
                decoded[index] = (char) (state.firstChar - key);
                decoded[index + 1] = (char) (state.secondChar - key);
              } else {
                Map map;
                int lookupResult;
                try {
                  // After this helper runs, the code reads firstRow, secondRow, firstColumn and
                  // secondColumn from state, and its return value is compared with
                  // state.firstColumn to choose between the cases below.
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
                  Object method = map.get(-1089970572);
                  if (method == null) {
                    int classId = TextUtils.lastIndexOf("", '0') + 1028;
                    int nameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 27;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                            (char) (packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1));
                    byte start = (byte) -1;
                    byte next = (byte) (start + 1);
                    Object[] name = new Object[1];
                    decodeColumnBytes(start, next, (byte) (next + 3), name);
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
                  lookupResult = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                  error = t;
                  break decode;
                }
                int firstColumn = state.firstColumn;
                // A result equal to firstColumn: a second helper supplies the grid index for the
                // first character, and the second character comes from secondRow * width +
                // firstColumn.
                if (lookupResult == firstColumn) {
                  int columnResult;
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
                      Class type = (Class) ReflectionCache.loadClass((android.os.Process.myPid()
                              >> 22) + 313, TextUtils.getTrimmedLength("") + 37,
                              (char) TextUtils.getOffsetAfter("", 0));
                      byte start = (byte) -1;
                      byte next = (byte) (start + 1);
                      Object[] name = new Object[1];
                      decodeColumnBytes(start, next, (byte) (next + 2), name);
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
                    columnResult = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable t) {
                    error = t;
                    break decode;
                  }
                  int secondPosition = state.secondRow * width + state.firstColumn;
                  int pairIndex = state.index;
                  decoded[pairIndex] = table[columnResult];
                  decoded[pairIndex + 1] = table[secondPosition];
                } else {
                  int firstRow = state.firstRow;
                  int secondRow = state.secondRow;
                  if (firstRow == secondRow) {
                    // Same row: both columns step one place left with wrap-around, e.g. width 5
                    // turns column 0 into 4 and column 3 into 2. The first output uses the shifted
                    // secondColumn, and the second uses the shifted firstColumn.
                    int secondColumn = state.secondColumn = (state.secondColumn + width - 1) % width;
                    int shiftedFirstColumn = state.firstColumn = (firstColumn + width
                            - 1) % width;
                    int pairIndex = state.index;
                    decoded[pairIndex] = table[firstRow * width + secondColumn];
                    decoded[pairIndex + 1] = table[secondRow * width + shiftedFirstColumn];
                  } else {
                    // Different rows and no column match: each character is read at its own row
                    // and column.
                    int secondPosition = secondRow * width + state.secondColumn;
                    int pairIndex = state.index;
                    decoded[pairIndex] = table[firstRow * width
                            + firstColumn];
                    decoded[pairIndex + 1] = table[secondPosition];
                  }
                }
              }
              // Advances by a whole pair; the odd trailing character was handled before the loop.
              state.index += 2;
            }
          }
          // The XOR covers every position, including the odd trailing character.
          for (int i = 0; i < length; i++) {
            decoded[i] ^= 0x359a;
          }
          result[0] = new String(decoded);
          return;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw FlowConfigDao_Impl.rethrow(cause);
        }
        throw FlowConfigDao_Impl.rethrow(error);
      }

      // Builds 1 - 3*length bytes starting from offset + 102, adding the next columnBytes entry,
      // read from index + 5 onward, for each later byte. Without a table, the start value becomes
      // index + 4 plus the byte count.
      private static void decodeColumnBytes(int index, short length, int offset, Object[] targetArray) {
        byte[] table = columnBytes;
        int value = offset + 102;
        int last = 1 - length * 3;
        int position = index + 4;
        byte[] buffer = new byte[last];
        int count;
        if (table == null) {
          count = 0;
          value = position + last;
        } else {
          count = 0;
        }
        while (true) {
          int nextCount = count + 1;
          position++;
          buffer[count] = (byte) value;
          if (nextCount == last) {
            targetArray[0] = new String(buffer, 0);
            return;
          }
          byte delta = table[position];
          count = nextCount;
          value += delta;
        }
      }

      // Called from the static block so the grid helpers' name table exists before the first
      // decode.
      public static void initColumnBytes() {
        columnBytes = new byte[]{};
        columnSeed = 142;
      }

      @Override
      public Object call() throws Exception {
        int counter = relationCounterB + 39;
        relationCounterA = counter % 128;
        if (counter % 2 != 0) {
          queryOnboarding();
          throw null;
        }
        return queryOnboarding();
      }

      @Override
      public void finalize() {
        int counter = relationCounterB + 71;
        relationCounterA = counter % 128;
        if (counter % 2 != 0) {
          query.release();
          int trap = 35 / 0;
        } else {
          query.release();
        }
      }

      // Casting to an inferred unchecked type lets a checked Throwable leave a method that does
      // not declare it.
      private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    stateCounter = (slotIndex + 79) % 128;
    return maybe;
  }

  @Override
  public final z_2<Long> insert(final FlowConfigEntity entity) {
    return (z_2) dispatch(new Object[]{this, entity}, 1417542701, -1417542701,
            System.identityHashCode(this));
  }

  // Reads the DAO from slot 0 and the entity from slot 1, then returns z_2.A over a Callable that
  // performs the insert; the database is touched only when that Callable is called.
  private static Object insertSingle(Object[] arguments) {
    final FlowConfigDao_Impl daoInstance = (FlowConfigDao_Impl) arguments[0];
    final FlowConfigEntity flowEntity = (FlowConfigEntity) arguments[1];

    z_2 single = z_2.A(new Callable() {
      private static int insertCallCounterA = 1;
      private static int insertCallCounterB;

      // insertAndReturnId runs inside a transaction. If it throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the insert back; otherwise the row id it
      // returns is boxed into a Long.
      private Long insertEntity() throws Exception {
        insertCallCounterB = (insertCallCounterA + 123) % 128;
        daoInstance.database.beginTransaction();
        Long generatedId;
        try {
          final long insertedId = daoInstance.insertionAdapter.insertAndReturnId(flowEntity);
          daoInstance.database.setTransactionSuccessful();
          generatedId = insertedId;
        } finally {
          daoInstance.database.endTransaction();
        }
        insertCallCounterA = (insertCallCounterB + 7) % 128;
        return generatedId;
      }

      @Override
      public Object call() throws Exception {
        int counter = insertCallCounterB + 121;
        insertCallCounterA = counter % 128;
        Long result;
        if (counter % 2 == 0) {
          result = insertEntity();
          int trap = 17 / 0;
        } else {
          result = insertEntity();
        }
        return result;
      }
    });
    int counter = stateCounter + 55;
    slotIndex = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    return single;
  }

  // Throws any Throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure turns the cast into a no-op at run time, so the original Throwable propagates
    // unchanged, while callers write throw rethrow(x) to satisfy the compiler.
    throw (T) thrown;
  }
}
