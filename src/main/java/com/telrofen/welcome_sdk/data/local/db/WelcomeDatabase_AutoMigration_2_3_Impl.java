package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.decoder.support.BlockCipherState;
import com.decoder.support.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
class WelcomeDatabase_AutoMigration_2_3_Impl extends Migration {
  public WelcomeDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  private static byte[] stringBytes;
  private static int stringOffset;
  private static int loopCounter;
  private static int loopCounterNext;
  private static int migrateCounter;
  private static int migrateCounterNext;
  private static int[] keySchedule;

  static {
    initTables();
    loopCounter = 0;
    loopCounterNext = 1;
    migrateCounter = 0;
    migrateCounterNext = 1;
    keySchedule = new int[]{};
  }

  // Builds a helper method name from stringBytes; the result is stored in result[0].
  private static void buildString(final short s, final short s2, final short s3, final Object[] result) {
    final byte[] stringBytes = WelcomeDatabase_AutoMigration_2_3_Impl.stringBytes;
    int value = 122 - s3;
    int n = s * 2 + 4;
    final int n2 = s2 * 3;
    final byte[] array = new byte[n2 + 1];
    int n5 = -1;
    if (stringBytes == null) {
      value = -value + n2;
      n++;
    }
    while (true) {
      array[++n5] = (byte) value;
      if (n5 == n2) {
        break;
      }
      value = -stringBytes[n] + value;
      ++n;
    }
    result[0] = new String(array, 0);
  }

  // Decrypts a block-encrypted string; helper methods are resolved reflectively and cached by id.
  private static void decryptToString(final int[] encrypted, final int outputLength, final Object[] result) {
    try {
      final BlockCipherState state = new BlockCipherState();
      final char[] block = new char[4];
      final char[] decrypted = new char[encrypted.length * 2];
      int[] keys = keySchedule;
      Throwable failure;
      decrypt:
      {
        if (keys != null) {
          final int keyCount = keys.length;
          final int[] decodedKeys = new int[keyCount];
          loopCounter = (loopCounterNext + 91) % 128;
          for (int j = 0; j < keyCount; j++) {
            loopCounterNext = (loopCounter + 89) % 128;
            final int key = keys[j];
            int value;
            try {
              final Object[] args = {key};
              final Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-520390477);
              if (method == null) {
                final int classId = 2270 - TextUtils.indexOf("", '0', 0);
                final int nameLength = MotionEvent.axisFromString("") + 20;
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                    (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                final byte b = (byte) 0;
                final byte b1 = b;
                final Object[] nameHolder = new Object[1];
                buildString(b, b1, (byte) (b1 | 0x37), nameHolder);
                method = type.getMethod((String) nameHolder[0], int.class);
                methodCache.put(-520390477, method);
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decrypt;
            }
            decodedKeys[j] = value;
          }
          keys = decodedKeys;
        }
        final int length = keys.length;
        final int[] roundKeys = new int[length];
        int[] sourceKeys = keySchedule;
        if (sourceKeys != null) {
          final int sourceCount = sourceKeys.length;
          final int[] decodedKeys = new int[sourceCount];
          for (int j = 0; j < sourceCount; j++) {
            final int key = sourceKeys[j];
            int value;
            try {
              final Object[] args = {key};
              final Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-520390477);
              if (method == null) {
                final int classId = TextUtils.getCapsMode("", 0, 0) + 2271;
                final int nameLength = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                final Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                final byte b = (byte) 0;
                final byte b1 = b;
                final Object[] nameHolder = new Object[1];
                buildString(b, b1, (byte) (b1 | 0x37), nameHolder);
                method = type.getMethod((String) nameHolder[0], int.class);
                methodCache.put(-520390477, method);
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decrypt;
            }
            decodedKeys[j] = value;
          }
          sourceKeys = decodedKeys;
        }
        System.arraycopy(sourceKeys, 0, roundKeys, 0, length);
        state.blockIndex = 0;
        blocks:
        while (true) {
          final int blockIndex = state.blockIndex;
          if (blockIndex < encrypted.length) {
            loopCounterNext = (loopCounter + 29) % 128;
            final int first = encrypted[blockIndex];
            final char c = block[0] = (char) (first >> 16);
            final char c1 = block[1] = (char) first;
            final char c2 = block[2] = (char) (encrypted[blockIndex + 1] >> 16);
            final char c3 = block[3] = (char) encrypted[blockIndex + 1];
            state.left = (c << 16) + c1;
            state.right = (c2 << 16) + c3;
            BlockCipherState.transformKeys(roundKeys);
            for (int k = 0; k < 16; k++) {
              final int mixed = BlockCipherState.roundFunction(state.left ^= roundKeys[k]);
              int value;
              try {
                final Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = mixed;
                args[0] = state;
                final Map methodCache = ReflectionCache.methodCache;
                Object method = methodCache.get(1371038762);
                if (method == null) {
                  final Class type = (Class) ReflectionCache.loadClass(2099
                      - Gravity.getAbsoluteGravity(0, 0), View.MeasureSpec.getSize(0) + 19,
                      (char) (Color.blue(0) + 3383));
                  final byte b = (byte) 0;
                  final byte b1 = b;
                  final Object[] nameHolder = new Object[1];
                  buildString(b, b1, b1, nameHolder);
                  method = type.getMethod((String) nameHolder[0], Object.class, int.class, Object.class,
                      Object.class);
                  methodCache.put(1371038762, method);
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break blocks;
              }
              state.left = state.right;
              state.right = value;
            }
            final int left = state.left;
            final int swapped = state.left = state.right;
            state.right = left;
            final int right = left ^ roundKeys[16];
            state.right = right;
            final int newLeft = swapped ^ roundKeys[17];
            state.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (right >>> 16);
            block[3] = (char) right;
            BlockCipherState.transformKeys(roundKeys);
            final int outIndex = state.blockIndex;
            decrypted[outIndex * 2] = block[0];
            decrypted[outIndex * 2 + 1] = block[1];
            decrypted[outIndex * 2 + 2] = block[2];
            decrypted[outIndex * 2 + 3] = block[3];
            try {
              final Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              final Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-581437594);
              if (method == null) {
                final int classId = 2118 - Gravity.getAbsoluteGravity(0, 0);
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                final Class type = (Class) ReflectionCache.loadClass(classId,
                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 42,
                    (char) (16439
                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                final byte b = (byte) 0;
                final byte b1 = b;
                final Object[] nameHolder = new Object[1];
                buildString(b, b1, (byte) (b1 | 0x39), nameHolder);
                method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                methodCache.put(-581437594, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
          result[0] = new String(decrypted, 0, outputLength);
          return;
        }
      }
      final Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static void initTables() {
    WelcomeDatabase_AutoMigration_2_3_Impl.stringBytes = new byte[]{};
    WelcomeDatabase_AutoMigration_2_3_Impl.stringOffset = 230;
  }

  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase supportSQLiteDatabase) {
    final int counter = migrateCounterNext + 99;
    migrateCounter = counter % 128;
    Object o;
    if (counter % 2 != 0) {
      final int[] array = {};
      final int length = View.getDefaultSize(1, 0) + 3150;
      final Object[] holder = new Object[1];
      decryptToString(array, length, holder);
      o = holder[0];
    }
    else {
      final int[] array = {};
      final int length = 146 - View.getDefaultSize(0, 0);
      final Object[] holder = new Object[1];
      decryptToString(array, length, holder);
      o = holder[0];
    }
    supportSQLiteDatabase.execSQL(((String) o).intern());
  }
}
