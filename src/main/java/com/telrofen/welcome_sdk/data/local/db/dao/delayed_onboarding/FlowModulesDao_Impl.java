package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.BlockCipherState;
import com.guard.runtime.CharCipherState;
import com.guard.runtime.StringCipherState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity;

import hb0.b_2;
import hb0.k_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FlowModulesDao_Impl implements FlowModulesDao {
  private static byte[] decodeTable = null;
  private static int decodeSeed;
  // Counters driving the opaque branch conditions.
  private static int decodeCount;
  private static int decodeParity;
  private static int callCount;
  private static int callParity;
  // Masks applied to every decoded character.
  private static long maskLong;
  private static int maskInt;
  private static char maskChar;

  final RoomDatabase __db;

  final EntityInsertionAdapter<FlowModulesEntity> __insertionAdapterOfFlowModulesEntity;

  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  static {
    initDecodeTable();
    decodeCount = 0;
    decodeParity = 1;
    callCount = 0;
    callParity = 1;
    maskLong = 4653631218684069184L;
    maskInt = 14017810;
    maskChar = '\ue512';
  }

  public FlowModulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlowModulesEntity = new EntityInsertionAdapter<FlowModulesEntity>(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed;
      private static int decodeCount;
      private static int decodeParity;
      private static int callCount;
      private static int callParity;
      private static char[] encodedChars;

      static {
        initDecodeTable();
        decodeCount = 0;
        decodeParity = 1;
        callCount = 0;
        callParity = 1;
        encodedChars = new char[]{};
      }

      private static void bindEntity(SupportSQLiteStatement stmt, FlowModulesEntity value) {
        callCount = (callParity + 111) % 128;
        stmt.bindLong(1, value.getConfigJoinId());
        stmt.bindLong(2, value.getFlowHandlerId());
        if (value.getModuleName() == null) {
          stmt.bindNull(3);
          callParity = (callCount + 55) % 128;
        }
        else {
          stmt.bindString(3, value.getModuleName());
          callCount = (callParity + 15) % 128;
        }
        stmt.bindLong(4, value.getModuleId());
        final Integer _tmp;
        _tmp = (Integer) FlowModulesEntity.dispatchStepOrder(new Object[]{value}, 2026400758, -2026400758, System.identityHashCode(value));
        stmt.bindLong(5, _tmp);
        callParity = (callCount + 97) % 128;
      }

      // Decodes an obfuscated string into out[0].
      private static void decodeString(String s, boolean reverse, int[] params, Object[] out) {
        try {
          Object o = s;
          int i = decodeParity + 9;
          decodeCount = i % 128;
          if (i % 2 != 0) {
            throw null;
          }
          byte[] flags = (byte[]) (s != null ? s.getBytes("") : o);
          StringCipherState state = new StringCipherState();
          int offset = params[0];
          int length = params[1];
          int shift = params[2];
          int rotation = params[3];
          char[] chars = encodedChars;
          Throwable error;
          decode: {
            if (chars != null) {
              int count = chars.length;
              char[] mapped = new char[count];
              for (int index = 0; index < count; index++) {
                char c = chars[index];
                char charValue;
                try {
                  Object[] args = {(int) c};
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(2145692557);
                  if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0) + 2419, Color.argb(0, 0, 0, 0) + 20, (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    Object[] name = new Object[1];
                    decodeName(b, b1, (byte) (b1 + 2), name);
                    method = type.getMethod((String) name[0], int.class);
                    map.put(2145692557, method);
                  }
                  charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                  error = t;
                  break decode;
                }
                mapped[index] = charValue;
              }
              chars = mapped;
            }
            char[] result = new char[length];
            System.arraycopy(chars, offset, result, 0, length);
            if (flags != null) {
              int step = decodeCount + 51;
              decodeParity = step % 128;
              char[] decoded;
              char key;
              if (step % 2 == 0) {
                decoded = new char[length];
                state.index = 0;
                key = '\u0001';
              } else {
                decoded = new char[length];
                state.index = 0;
                key = '\0';
              }
              while (true) {
                int position = state.index;
                if (position >= length) {
                  result = decoded;
                  break;
                }
                if (flags[position] == 1) {
                  char c1 = result[position];
                  char charValue;
                  try {
                    Object[] args = new Object[2];
                    args[1] = (int) key;
                    args[0] = (int) c1;
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1005336607);
                    if (method == null) {
                      Class type = (Class) ReflectionCache.loadClass(2233 - ImageFormat.getBitsPerPixel(0), 19 - (android.os.Process.myTid() >> 22), (char) View.getDefaultSize(0, 0));
                      byte b = (byte) 0;
                      byte b1 = (byte) b;
                      Object[] name = new Object[1];
                      decodeName(b, b1, (byte) (b1 + 3), name);
                      String methodName = (String) name[0];
                      Class[] types = new Class[2];
                      types[1] = types[0] = int.class;
                      method = type.getMethod(methodName, types);
                      map.put(-1005336607, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable t) {
                    error = t;
                    break decode;
                  }
                  decoded[position] = charValue;
                } else {
                  char c1 = result[position];
                  char charValue;
                  try {
                    Object[] args = new Object[2];
                    args[1] = (int) key;
                    args[0] = (int) c1;
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-223392856);
                    if (method == null) {
                      int classId = ExpandableListView.getPackedPositionType(0L) + 368;
                      double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                      Class type = (Class) ReflectionCache.loadClass(classId, 18 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                      byte b = (byte) 0;
                      byte b1 = (byte) b;
                      Object[] name = new Object[1];
                      decodeName(b, b1, (byte) b1, name);
                      String methodName = (String) name[0];
                      Class[] types = new Class[2];
                      types[1] = types[0] = int.class;
                      method = type.getMethod(methodName, types);
                      map.put(-223392856, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable t) {
                    error = t;
                    break decode;
                  }
                  decoded[position] = charValue;
                }
                key = decoded[state.index];
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(2023280996);
                  if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(142 - (ViewConfiguration.getScrollDefaultDelay() >> 16), View.getDefaultSize(0, 0) + 44, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("", Object.class, Object.class);
                    map.put(2023280996, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                  error = t;
                  break decode;
                }
              }
            }
            if (rotation > 0) {
              int step = decodeCount + 85;
              decodeParity = step % 128;
              if (step % 2 == 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 1, copy, 0, length);
                System.arraycopy(copy, 0, result, length << rotation, rotation);
                System.arraycopy(copy, rotation, result, 0, length + rotation);
              } else {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
              }
            }
            if (reverse) {
              char[] reversed = new char[length];
              state.index = 0;
              while (true) {
                int position = state.index;
                if (position >= length) {
                  break;
                }
                decodeParity = (decodeCount + 17) % 128;
                reversed[position] = result[length - position - 1];
                state.index = position + 1;
              }
              result = reversed;
            }
            if (shift > 0) {
              int next = 0;
              while (true) {
                state.index = next;
                int position = state.index;
                if (position >= length) {
                  break;
                }
                result[position] -= params[2];
                next = position + 1;
              }
            }
            out[0] = new String(result);
            return;
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      private static void decodeName(short lengthSeed, short offsetSeed, short valueSeed, Object[] out) {
        byte[] table = decodeTable;
        int value = valueSeed + 107;
        int offset = offsetSeed * 2 + 4;
        int doubled = lengthSeed * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;
        if (table == null) {
          int next = offset;
          next++;
          value = offset + last;
          offset = next;
        }
        while (true) {
          position++;
          bytes[position] = (byte) value;
          if (position == last) {
            out[0] = new String(bytes, 0);
            return;
          }
          byte b = table[offset];
          offset++;
          value += b;
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 231;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlowModulesEntity value) {
        callCount = (callParity + 109) % 128;
        bindEntity(stmt, value);
        int i = callParity + 17;
        callCount = i % 128;
        if (i % 2 != 0) {
          throw null;
        }
      }

      @Override
      public String createQuery() {
        int i = callParity + 93;
        callCount = i % 128;
        Object query;
        if (i % 2 != 0) {
          int[] params = {};
          Object[] out = new Object[1];
          decodeString("", true, params, out);
          query = out[0];
        } else {
          int[] params = {};
          Object[] out = new Object[1];
          decodeString("", false, params, out);
          query = out[0];
        }
        String sql = ((String) query).intern();
        int next = callParity + 51;
        callCount = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
        return sql;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] decodeTable = null;
      private static int decodeSeed;
      private static int decodeCount;
      private static int decodeParity;
      private static int callCount;
      private static int callParity;
      private static int[] encodedKeys;

      static {
        initDecodeTable();
        decodeCount = 0;
        decodeParity = 1;
        callCount = 0;
        callParity = 1;
        encodedKeys = new int[]{};
      }

      // Decodes an obfuscated string into out[0].
      private static void decodeString(int[] data, int length, Object[] out) {
        try {
          BlockCipherState state = new BlockCipherState();
          char[] block = new char[4];
          char[] chars = new char[data.length * 2];
          int[] keys = encodedKeys;
          Throwable error;
          decode: {
            if (keys != null) {
              int step = decodeParity + 35;
              decodeCount = step % 128;
              int[] mapped;
              int index;
              int count;
              if (step % 2 != 0) {
                count = keys.length;
                mapped = new int[count];
                index = 1;
              } else {
                count = keys.length;
                mapped = new int[count];
                index = 0;
              }
              while (index < count) {
                int loopStep = decodeParity + 109;
                decodeCount = loopStep % 128;
                if (loopStep % 2 != 0) {
                  int key = keys[index];
                  int intValue;
                  try {
                    Object[] args = {key};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-520390477);
                    if (method == null) {
                      Class type = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 2271, 19 - View.MeasureSpec.getMode(0), (char) ExpandableListView.getPackedPositionGroup(0L));
                      byte b = (byte) 0;
                      Object[] name = new Object[1];
                      decodeName((byte) 55, b, (byte) b, name);
                      method = type.getMethod((String) name[0], int.class);
                      map.put(-520390477, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable t) {
                    error = t;
                    break decode;
                  }
                  mapped[index] = intValue;
                } else {
                  int key = keys[index];
                  int intValue;
                  try {
                    Object[] args = {key};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-520390477);
                    if (method == null) {
                      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                      long uptimeMillis = SystemClock.uptimeMillis();
                      Class type = (Class) ReflectionCache.loadClass(2270 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18, (char) TextUtils.getOffsetAfter("", 0));
                      byte b = (byte) 0;
                      Object[] name = new Object[1];
                      decodeName((byte) 55, b, (byte) b, name);
                      method = type.getMethod((String) name[0], int.class);
                      map.put(-520390477, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable t) {
                    error = t;
                    break decode;
                  }
                  mapped[index] = intValue;
                  index++;
                }
              }
              keys = mapped;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] source = encodedKeys;
            if (source != null) {
              int sourceCount = source.length;
              int[] mappedSource = new int[sourceCount];
              for (int index = 0; index < sourceCount; index++) {
                decodeCount = (decodeParity + 71) % 128;
                int key = source[index];
                int intValue;
                try {
                  Object[] args = {key};
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(-520390477);
                  if (method == null) {
                    int classId = 2271 - View.MeasureSpec.getMode(0);
                    int nameLength = 19 - View.getDefaultSize(0, 0);
                    float zero = PointF.length(0.0F, 0.0F);
                    Class type = (Class) ReflectionCache.loadClass(classId, nameLength, (char) (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1));
                    byte b = (byte) 0;
                    Object[] name = new Object[1];
                    decodeName((byte) 55, b, (byte) b, name);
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
              source = mappedSource;
            }
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            state.position = 0;
            rounds: while (true) {
              int position = state.position;
              if (position < data.length) {
                decodeParity = (decodeCount + 115) % 128;
                int first = data[position];
                char c = block[0] = (char) (first >> 16);
                char c1 = block[1] = (char) first;
                char c2 = block[2] = (char) (data[position + 1] >> 16);
                char c3 = block[3] = (char) data[position + 1];
                state.left = (c << 16) + c1;
                state.right = (c2 << 16) + c3;
                BlockCipherState.mixKeys(roundKeys);
                for (int round = 0; round < 16; round++) {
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
                      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                      Class type = (Class) ReflectionCache.loadClass(2099 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 19 - TextUtils.getOffsetBefore("", 0), (char) (3383 - TextUtils.getOffsetBefore("", 0)));
                      byte b1 = (byte) 0;
                      byte b2 = (byte) b1;
                      Object[] name = new Object[1];
                      decodeName(b1, b2, (byte) b2, name);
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
                int left = state.left;
                int right = state.left = state.right;
                state.right = left;
                int newRight = left ^ roundKeys[16];
                state.right = newRight;
                int newLeft = right ^ roundKeys[17];
                state.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                BlockCipherState.mixKeys(roundKeys);
                int outPosition = state.position;
                chars[outPosition * 2] = block[0];
                chars[outPosition * 2 + 1] = block[1];
                chars[outPosition * 2 + 2] = block[2];
                chars[outPosition * 2 + 3] = block[3];
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map map = ReflectionCache.methodCache;
                  Object method = map.get(-581437594);
                  if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 2118, TextUtils.indexOf("", "", 0) + 42, (char) (Color.blue(0) + 16438));
                    byte b = (byte) 0;
                    Object[] name = new Object[1];
                    decodeName((byte) 57, b, (byte) b, name);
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
              out[0] = new String(chars, 0, length);
              return;
            }
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      private static void decodeName(int valueSeed, byte lengthSeed, int offsetSeed, Object[] out) {
        byte[] table = decodeTable;
        int value = 122 - valueSeed;
        int offset = offsetSeed * 3 + 4;
        int count = lengthSeed * 4 + 1;
        byte[] bytes = new byte[count];
        int position;
        if (table == null) {
          value = -value + offset;
          offset++;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          bytes[position] = (byte) value;
          if (++position == count) {
            out[0] = new String(bytes, 0);
            return;
          }
          value = -table[offset] + value;
          offset++;
        }
      }

      public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 175;
      }

      @Override
      public String createQuery() {
        int i = callCount + 27;
        callParity = i % 128;
        Object query;
        if (i % 2 == 0) {
          KeyEvent.keyCodeFromString("");
          int[] data = {};
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
          int length = 61 / (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
          Object[] out = new Object[1];
          decodeString(data, length, out);
          query = out[0];
        } else {
          KeyEvent.keyCodeFromString("");
          int[] data = {};
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          int length = 24 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
          Object[] out = new Object[1];
          decodeString(data, length, out);
          query = out[0];
        }
        return ((String) query).intern();
      }
    };
  }

  public static Object dispatchFlowModulesQuery(Object[] args, int key, int check, int hash) {
    return buildFlowModulesQuery(args);
  }

  // Decodes an obfuscated string into out[0].
  private static void decodeString(int keyOffset, char keyChar, String keyText, String tableText, String dataText, Object[] out) {
    try {
      Object o;
      if (dataText != null) {
        decodeCount = (decodeParity + 15) % 128;
        o = dataText.toCharArray();
      } else {
        o = dataText;
      }
      char[] data = (char[]) o;
      char[] table = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
      Object keyObject;
      if (keyText != null) {
        int step = decodeParity + 57;
        decodeCount = step % 128;
        if (step % 2 != 0) {
          keyObject = keyText.toCharArray();
          int trap = 83 / 0;
        } else {
          keyObject = keyText.toCharArray();
        }
      } else {
        keyObject = keyText;
      }
      char[] key = (char[]) keyObject;
      CharCipherState state = new CharCipherState();
      int keyLength = key.length;
      char[] keyCopy = new char[keyLength];
      int tableLength = table.length;
      char[] tableCopy = new char[tableLength];
      System.arraycopy(key, 0, keyCopy, 0, keyLength);
      System.arraycopy(table, 0, tableCopy, 0, tableLength);
      keyCopy[0] ^= keyChar;
      tableCopy[2] += (char) keyOffset;
      int dataLength = data.length;
      char[] decoded = new char[dataLength];
      state.index = 0;
      while (state.index < dataLength) {
        Throwable error;
        step: {
          Map map;
          int tableIndex;
          int keyIndex;
          try {
            Object[] args = {state};
            map = ReflectionCache.methodCache;
            Object method = map.get(-1902016823);
            if (method == null) {
              int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 694;
              float zero = PointF.length(0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass(classId, 61 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1), (char) (46948 - TextUtils.indexOf("", "")));
              byte b = (byte) 1;
              byte b1 = (byte) -b;
              Object[] name = new Object[1];
              decodeName(b, b1, (byte) (b1 + 1), name);
              method = type.getMethod((String) name[0], Object.class);
              map.put(-1902016823, method);
            }
            tableIndex = (Integer) ((Method) method).invoke(null, args);
            Object[] indexArgs = {state};
            Object indexMethod = map.get(-1288588362);
            if (indexMethod == null) {
              int classId = 2465 - ExpandableListView.getPackedPositionChild(0L);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              indexMethod = ((Class) ReflectionCache.loadClass(classId, 46 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 35593))).getMethod("", Object.class);
              map.put(-1288588362, indexMethod);
            }
            keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
          } catch (Throwable t) {
            error = t;
            break step;
          }
          int mixedKey = keyCopy[state.index % 4] * 32718;
          char tableChar = tableCopy[tableIndex];
          try {
            Object[] args = new Object[3];
            args[2] = (int) tableChar;
            args[1] = mixedKey;
            args[0] = state;
            Object method = map.get(938468053);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 2009, 44 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (Color.alpha(0) + 42574));
              byte b = (byte) 0;
              byte b1 = (byte) (b - 1);
              Object[] name = new Object[1];
              decodeName(b, b1, (byte) (b1 + 1), name);
              String methodName = (String) name[0];
              Class[] types = new Class[3];
              types[0] = Object.class;
              types[2] = types[1] = int.class;
              method = type.getMethod(methodName, types);
              map.put(938468053, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            error = t;
            break step;
          }
          int swappedKey = keyCopy[keyIndex] * 32718;
          char swappedChar = tableCopy[tableIndex];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int) swappedChar;
            args[0] = swappedKey;
            Object method = map.get(771421069);
            if (method == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 186, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25, (char) (ExpandableListView.getPackedPositionType(0L) + 56734));
              Class[] types = new Class[2];
              types[1] = types[0] = int.class;
              method = type.getMethod("", types);
              map.put(771421069, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            error = t;
            break step;
          }
          tableCopy[keyIndex] = charValue;
          char current = keyCopy[keyIndex] = state.current;
          int index = state.index;
          decoded[index] = (char) (int) (current ^ data[index] ^ (maskLong ^ 0x20c9a9b500d5e512L) ^ (int) (maskInt ^ 0x20c9a9b500d5e512L) ^ (char) (int) (maskChar ^ 0x20c9a9b500d5e512L));
          state.index = index + 1;
          continue;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      String result = new String(decoded);
      decodeCount = (decodeParity + 39) % 128;
      out[0] = result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void decodeName(int valueSeed, byte offsetSeed, int lengthSeed, Object[] out) {
    int scaled = lengthSeed * 4;
    int offset = offsetSeed + 4;
    int value = valueSeed + 114;
    byte[] table = decodeTable;
    byte[] bytes = new byte[1 - scaled];
    int last = 0 - scaled;
    int position = -1;
    if (table == null) {
      value = -value + offset;
      position = -1;
    }
    while (true) {
      position++;
      bytes[position] = (byte) value;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      offset++;
      value = -table[offset] + value;
    }
  }

  private static Object buildFlowModulesQuery(Object[] args) {
    FlowModulesDao_Impl dao = (FlowModulesDao_Impl) args[0];
    long configJoinId = ((Number) args[1]).longValue();
    ExpandableListView.getPackedPositionType(0L);
    Color.argb(0, 0, 0, 0);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int keyOffset = -1433048924 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    char keyChar = (char) KeyEvent.keyCodeFromString("");
    Object[] out = new Object[1];
    decodeString(keyOffset, keyChar, "", "", "", out);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, configJoinId);
    k_2 result = k_2.m(new FlowModulesDao_Impl$5(dao, _statement));
    int step = callCount + 75;
    callParity = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }

  public static void initDecodeTable() {
    decodeTable = new byte[]{};
    decodeSeed = 234;
  }

  @Override
  public final b_2 deleteAll() {
    b_2 result = b_2.x(new Callable<Void>() {
      private static int callCount;
      private static int callParity = 1;

      private Void runDelete() throws Exception {
        callCount = (callParity + 31) % 128;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        int step = callCount + 125;
        callParity = step % 128;
        if (step % 2 == 0) {
          throw null;
        }
        return null;
      }

      @Override
      public Void call() throws Exception {
        callParity = (callCount + 77) % 128;
        Void value = runDelete();
        callParity = (callCount + 47) % 128;
        return value;
      }
    });
    callCount = (callParity + 105) % 128;
    return result;
  }

  @Override
  public final k_2<List<FlowModulesEntity>> getFlowModulesByConfigId(final long configJoinId) {
    return (k_2) dispatchFlowModulesQuery(new Object[]{this, configJoinId}, 1040683208, -1040683208, System.identityHashCode(this));
  }

  @Override
  public final k_2<Long> getModuleIdByConfigId(final long configJoinId, final String moduleName) {
    ViewConfiguration.getTouchSlop();
    Color.green(0);
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    int keyOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
    char keyChar = (char) (48167 - TextUtils.lastIndexOf("", '0'));
    Object[] out = new Object[1];
    decodeString(keyOffset, keyChar, "", "", "", out);
    final String _sql = ((String) out[0]).intern();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, configJoinId);
    _argIndex = 2;
    if (moduleName == null) {
      int step = callParity + 107;
      callCount = step % 128;
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleName);
      callCount = (callParity + 59) % 128;
    }
    return k_2.m(new Callable<Long>() {
      private static int callParity = 1;
      private static int callCount;

      private Long queryModuleId() throws Exception {
        int step = callCount + 21;
        callParity = step % 128;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
              callParity = (callCount + 67) % 128;
            } else {
              _result = _cursor.getLong(0);
              callCount = (callParity + 111) % 128;
            }
          } else {
            _result = null;
            callParity = (callCount + 67) % 128;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public Long call() throws Exception {
        int step = callCount + 45;
        callParity = step % 128;
        Long moduleId;
        if (step % 2 == 0) {
          moduleId = queryModuleId();
          int trap = 65 / 0;
        } else {
          moduleId = queryModuleId();
        }
        int next = callCount + 29;
        callParity = next % 128;
        if (next % 2 == 0) {
          int trap = 59 / 0;
        }
        return moduleId;
      }

      @Override
      public void finalize() {
        int step = callCount + 75;
        callParity = step % 128;
        if (step % 2 == 0) {
          _statement.release();
          throw null;
        }
        _statement.release();
      }
    });
  }

  @Override
  public final b_2 setFlowModules(final FlowModulesEntity flowModules) {
    b_2 result = b_2.x(new Callable<Void>() {
      private static int callParity = 1;
      private static int callCount;

      private Void insertModules() throws Exception {
        int step = callCount + 83;
        callParity = step % 128;
        __db.beginTransaction();
        try {
          __insertionAdapterOfFlowModulesEntity.insert(flowModules);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        if (step % 2 != 0) {
          callParity = (callCount + 65) % 128;
          return null;
        }
        throw null;
      }

      @Override
      public Void call() throws Exception {
        callParity = (callCount + 11) % 128;
        Void value = insertModules();
        callCount = (callParity + 19) % 128;
        return value;
      }
    });
    int step = callCount + 97;
    callParity = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }

  public static List<Class<?>> getRequiredConverters() {
    callCount = (callParity + 19) % 128;
    List<Class<?>> list = Collections.emptyList();
    callCount = (callParity + 15) % 128;
    return list;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
