/*
 * Runs a prepared Room query inside a transaction and turns each cursor row into a
 * FlowModulesEntity, returning the list when the Callable is invoked. The constructor stores the
 * owning DAO, whose database runs the query, and a query that is already bound; finalize releases
 * that query. Before reading rows, queryRows gets five column names from decodeString, which
 * expands pairs of ints into chars through sixteen Feistel-style rounds. The round and step
 * functions are looked up by reflection and kept in the shared ReflectionCache.methodCache.
 * decodeName builds the reflected method names from decodeTable, which the static initializer
 * fills before any method runs.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.guard.runtime.BlockCipherState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class FlowModulesDao_Impl$5 implements Callable<List<FlowModulesEntity>> {
  private static byte[] decodeTable = null;
  private static int decodeSeed;
  // Counters driving the opaque branch conditions.
  private static int decodeCount;
  private static int decodeParity;
  private static int callCount;
  private static int callParity;
  // decodeString passes each element through a reflected int-to-int method and uses the results as
  // its round keys; the static initializer sets it.
  private static int[] encodedKeys;

  // Owning DAO; its __db field is the RoomDatabase used for the transaction and the query.
  private FlowModulesDao_Impl dao;

  // Query that the caller acquired and bound; it is released only in finalize, so every call
  // before collection can reuse it.
  private RoomSQLiteQuery query;

  static {
    // Runs first so decodeTable is set before any decodeName call reads it.
    initDecodeTable();
    decodeCount = 0;
    decodeParity = 1;
    callCount = 0;
    callParity = 1;
    encodedKeys = new int[]{};
  }

  public FlowModulesDao_Impl$5(FlowModulesDao_Impl $param, RoomSQLiteQuery $Obj1) {
    this.dao = $param;
    this.query = $Obj1;
  }

  // Decodes an obfuscated string into out[0].
  private static void decodeString(int[] data, int length, Object[] out) {
    // A block at data position p fills chars 2p to 2p+3, so p = 2 fills chars 4 to 7. The string
    // keeps only the first length chars. A reflected call that throws stores its throwable in
    // error and leaves the labelled block, which skips the rest of the decoding and reaches the
    // rethrow.
    try {
      BlockCipherState state = new BlockCipherState();
      char[] block = new char[4];
      char[] chars = new char[data.length * 2];
      int[] keys = encodedKeys;
      Throwable error;
      decode: {
        if (keys != null) {
          int step = decodeCount + 45;
          decodeParity = step % 128;
          int count;
          int[] mapped;
          int index;
          // When step is even the loop starts at 1, so mapped[0] keeps its default of zero.
          if (step % 2 == 0) {
            count = keys.length;
            mapped = new int[count];
            index = 1;
          } else {
            count = keys.length;
            mapped = new int[count];
            index = 0;
          }
          for (; index < count; index++) {
            decodeParity = (decodeCount + 39) % 128;
            int key = keys[index];
            int intValue;
            try {
              Object[] args = {key};
              Map map = ReflectionCache.methodCache;
              // The method is cached under a fixed int key, so only the first miss pays for
              // loadClass, decodeName and getMethod. Later iterations and other calls reuse the
              // stored Method.
              Object method = map.get(-520390477);
              if (method == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class type = (Class) ReflectionCache.loadClass(2271 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), KeyEvent.getDeadChar(0, 0) + 19, (char) (android.os.Process.myPid() >> 22));
                byte b = (byte) 0;
                byte b1 = (byte) -decodeTable[1];
                Object[] name = new Object[1];
                decodeName(b, (byte) (b - 1), b1, name);
                method = type.getMethod((String) name[0], int.class);
                map.put(-520390477, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            mapped[index] = intValue;
          }
          // Only the length of keys is used after this point; roundKeys is copied from a second
          // mapping of encodedKeys.
          keys = mapped;
        }
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] source = encodedKeys;
        if (source != null) {
          int sourceCount = source.length;
          int[] mappedSource = new int[sourceCount];
          for (int index = 0; index < sourceCount; index++) {
            int key = source[index];
            int intValue;
            try {
              Object[] args = {key};
              Map map = ReflectionCache.methodCache;
              Object method = map.get(-520390477);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class type = (Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2270, (ViewConfiguration.getFadingEdgeLength() >> 16) + 19, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                byte b = (byte) 0;
                byte b1 = (byte) -decodeTable[1];
                Object[] name = new Object[1];
                decodeName(b, (byte) (b - 1), b1, name);
                method = type.getMethod((String) name[0], int.class);
                map.put(-520390477, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            mappedSource[index] = intValue;
          }
          decodeParity = (decodeCount + 51) % 128;
          source = mappedSource;
        }
        // Both mappings come from encodedKeys, so keyCount equals the source length. The rounds
        // read roundKeys[0] through roundKeys[17], so at least 18 keys are needed.
        System.arraycopy(source, 0, roundKeys, 0, keyCount);
        state.position = 0;
        rounds: while (true) {
          int position = state.position;
          if (position < data.length) {
            int first = data[position];
            char c = block[0] = (char) (first >> 16);
            char c1 = block[1] = (char) first;
            char c2 = block[2] = (char) (data[position + 1] >> 16);
            char c3 = block[3] = (char) data[position + 1];
            // Chars are unsigned 16-bit values, so shifting and adding rebuilds the int exactly.
            // For example, first = 0x00410042 gives c = 0x41 and c1 = 0x42, and left is 0x00410042
            // again.
            state.left = (c << 16) + c1;
            state.right = (c2 << 16) + c3;
            BlockCipherState.mixKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
              // Each round XORs left in place with its round key and feeds roundFunction's output
              // and the state to the reflected method. That method's result becomes the new right
              // and the old right moves to left.
              int mixed = BlockCipherState.roundFunction(state.left ^= roundKeys[round]);
              int intValue;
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
                  float zero = PointF.length(0.0F, 0.0F);
                  Class type = (Class) ReflectionCache.loadClass(2100 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 19, (char) (3383 - ExpandableListView.getPackedPositionType(0L)));
                  byte b1 = (byte) 0;
                  byte b2 = (byte) (b1 - 1);
                  Object[] name = new Object[1];
                  decodeName(b1, b2, (byte) (b2 + 1), name);
                  method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                  map.put(1371038762, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break rounds;
              }
              state.left = state.right;
              state.right = intValue;
            }
            // Undoes the swap left by the last round, then XORs right with roundKeys[16] and left
            // with roundKeys[17].
            int left = state.left;
            int right = state.left = state.right;
            state.right = left;
            int newRight = left ^ roundKeys[16];
            state.right = newRight;
            int newLeft = right ^ roundKeys[17];
            state.left = newLeft;
            // The unsigned shift keeps the sign bit from spreading into the high char.
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            // The keys are mixed again after every block, so blocks must be handled in order.
            BlockCipherState.mixKeys(roundKeys);
            int outPosition = state.position;
            chars[outPosition * 2] = block[0];
            chars[outPosition * 2 + 1] = block[1];
            chars[outPosition * 2 + 2] = block[2];
            chars[outPosition * 2 + 3] = block[3];
            // The loop continues only while this reflected call on the state succeeds, and it ends
            // when state.position is no longer below data.length.
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map map = ReflectionCache.methodCache;
              Object method = map.get(-581437594);
              if (method == null) {
                Class type = (Class) ReflectionCache.loadClass(2118 - (ViewConfiguration.getPressedStateDuration() >> 16), 42 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (View.MeasureSpec.getMode(0) + 16438));
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                Object[] name = new Object[1];
                decodeName(b, b1, (byte) (b1 & 0x39), name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                map.put(-581437594, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable t) {
              error = t;
              break;
            }
          }
          // Trailing chars of the last block beyond length are dropped. For example, length 2 with
          // one block keeps two of its four chars.
          out[0] = new String(chars, 0, length);
          return;
        }
      }
      // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so the
      // cause is rethrown when there is one.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Bytes are written from index 0 to lengthSeed * 3, and the first is 122 - valueSeed. The offset
  // is incremented before each read, so the first table read is decodeTable[offsetSeed + 5]. With
  // lengthSeed 0 a single byte is written and no entry is read. new String(bytes, 0) makes each
  // char the byte's low eight bits with a zero high byte.
  private static void decodeName(short lengthSeed, byte offsetSeed, short valueSeed, Object[] out) {
    int value = 122 - valueSeed;
    int offset = offsetSeed + 4;
    byte[] table = decodeTable;
    int last = lengthSeed * 3;
    byte[] bytes = new byte[last + 1];
    int position;
    if (table == null) {
      position = 0;
      value = -offset + value;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      offset++;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      position++;
      value = -table[offset] + value;
    }
  }

  // The cursor is closed in the inner finally before the outer finally ends the transaction.
  // setTransactionSuccessful runs only after every row is read, so any exception ends the
  // transaction uncommitted.
  private List<FlowModulesEntity> queryRows() throws Exception {
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
      try {
        int[] configJoinIdData = {1504536180, -1135919912};
        // indexOf finds nothing in an empty string and returns -1, so the length is 2.
        int configJoinIdLength = TextUtils.indexOf("", '0') + 3;
        Object[] configJoinIdColumn = new Object[1];
        decodeString(configJoinIdData, configJoinIdLength, configJoinIdColumn);
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a schema
        // mismatch fails before any row is read.
        final int _cursorIndexOfConfigJoinId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) configJoinIdColumn[0]).intern());
        int[] flowHandlerIdData = {};
        float zero = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the comparison gives 0 and the length is 14.
        int flowHandlerIdLength = 14 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1);
        Object[] flowHandlerIdColumn = new Object[1];
        decodeString(flowHandlerIdData, flowHandlerIdLength, flowHandlerIdColumn);
        final int _cursorIndexOfFlowHandlerId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) flowHandlerIdColumn[0]).intern());
        int[] moduleNameData = {};
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int moduleNameLength = 17 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] moduleNameColumn = new Object[1];
        decodeString(moduleNameData, moduleNameLength, moduleNameColumn);
        final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) moduleNameColumn[0]).intern());
        int[] moduleIdData = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int moduleIdLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 8;
        Object[] moduleIdColumn = new Object[1];
        decodeString(moduleIdData, moduleIdLength, moduleIdColumn);
        final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) moduleIdColumn[0]).intern());
        int[] stepOrderData = {};
        int stepOrderLength = 12 - (android.os.Process.myPid() >> 22);
        Object[] stepOrderColumn = new Object[1];
        decodeString(stepOrderData, stepOrderLength, stepOrderColumn);
        final int _cursorIndexOfStepOrder = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) stepOrderColumn[0]).intern());
        // The initial capacity comes from the cursor's row count, so adding rows never grows the
        // list.
        final List<FlowModulesEntity> _result = new ArrayList<FlowModulesEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FlowModulesEntity _item;
          final long _tmpConfigJoinId;
          _tmpConfigJoinId = _cursor.getLong(_cursorIndexOfConfigJoinId);
          final long _tmpFlowHandlerId;
          _tmpFlowHandlerId = _cursor.getLong(_cursorIndexOfFlowHandlerId);
          final String _tmpModuleName;
          // Only the module name is checked for null; the numeric columns are read with primitive
          // getters.
          if (_cursor.isNull(_cursorIndexOfModuleName)) {
            callCount = (callParity + 55) % 128;
            _tmpModuleName = null;
          } else {
            _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
          }
          final long _tmpModuleId;
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
          final int _tmpStepOrder;
          _tmpStepOrder = _cursor.getInt(_cursorIndexOfStepOrder);
          // The arguments must stay in the order of FlowModulesEntity's constructor: config join
          // id, flow handler id, module name, module id, step order.
          _item = new FlowModulesEntity(_tmpConfigJoinId,_tmpFlowHandlerId,_tmpModuleName,_tmpModuleId,_tmpStepOrder);
          _result.add(_item);
          callParity = (callCount + 43) % 128;
        }
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }

  // Sets decodeTable and decodeSeed; the static initializer calls it before the counters are
  // reset.
  public static void initDecodeTable() {
    decodeTable = new byte[]{};
    decodeSeed = 130;
  }

  @Override
  public List<FlowModulesEntity> call() throws Exception {
    callCount = (callParity + 43) % 128;
    // The list comes only from queryRows; the counter updates around it do not change the list.
    List<FlowModulesEntity> list = queryRows();
    int step = callParity + 65;
    callCount = step % 128;
    if (step % 2 != 0) {
      int trap = 73 / 0;
    }
    return list;
  }

  @Override
  public void finalize() {
    callCount = (callParity + 17) % 128;
    // Returns the query to Room's pool when this Callable is collected, so it stays bound for
    // repeated calls until then.
    query.release();
    int step = callCount + 79;
    callParity = step % 128;
    if (step % 2 == 0) {
      int trap = 21 / 0;
    }
  }

  // The cast to T is erased, so any Throwable, checked or not, leaves unchanged without being
  // declared. The RuntimeException return type lets callers write throw sneakyThrow(t).
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
