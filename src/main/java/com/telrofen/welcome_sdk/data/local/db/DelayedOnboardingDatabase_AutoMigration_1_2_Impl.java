package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.decoder.support.DecodeState;
import com.decoder.support.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
class DelayedOnboardingDatabase_AutoMigration_1_2_Impl extends Migration {
  public DelayedOnboardingDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  private static byte[] stringBytes;
  private static int stringOffset;
  private static int loopCounter;
  private static int loopCounterNext;
  private static int migrateCounter;
  private static int migrateCounterNext;
  private static int charKey;

  static {
    initTables();
    loopCounter = 0;
    loopCounterNext = 1;
    migrateCounter = 0;
    migrateCounterNext = 1;
    charKey = 810812870;
  }

  // Builds a helper method name from stringBytes; the result is stored in result[0].
  private static void buildKeyString(final byte b, final byte b2, final short s, final Object[] result) {
    int value = s + 99;
    final byte[] stringBytes = DelayedOnboardingDatabase_AutoMigration_1_2_Impl.stringBytes;
    int n = 4 - b * 2;
    final int n2 = b2 * 2 + 1;
    final byte[] array = new byte[n2];
    int n4 = 0;
    if (stringBytes == null) {
      final int start = n;
      n++;
      value = start + n2;
    }
    while (true) {
      final int next = n4 + 1;
      array[n4] = (byte) value;
      if (next == n2) {
        break;
      }
      value += stringBytes[n];
      ++n;
      n4 = next;
    }
    result[0] = new String(array, 0);
  }

  // Decodes an obfuscated string; helper methods are resolved reflectively and cached by id.
  private static void decodeString(final int rotation, final int length, final int offset, final boolean reverse, final String encoded, final Object[] result) {
    try {
      final char[] chars = encoded != null ? encoded.toCharArray() : null;
      final DecodeState state = new DecodeState();
      char[] decoded = new char[length];
      state.index = 0;
      Throwable failure;
      decode:
      while (true) {
        final int index = state.index;
        if (index < length) {
          loopCounterNext = (loopCounter + 123) % 128;
          final char c = decoded[index] = (char) (offset + (state.currentChar = chars[index]));
          final int key = charKey;
          Map methodCache;
          char charValue;
          try {
            final Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) c;
            methodCache = ReflectionCache.methodCache;
            Object method = methodCache.get(-1785762112);
            if (method == null) {
              final int classId = 1107 - View.MeasureSpec.getSize(0);
              final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              final Class type = (Class) ReflectionCache.loadClass(classId,
                  (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 19,
                  (char) (View.resolveSizeAndState(0, 0, 0) + 41993));
              final byte b = (byte) 0;
              final byte b1 = b;
              final Object[] nameHolder = new Object[1];
              buildKeyString(b, b1, b1, nameHolder);
              final String name = (String) nameHolder[0];
              final Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod(name, parameterTypes);
              methodCache.put(-1785762112, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          decoded[index] = charValue;
          try {
            final Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = methodCache.get(-1166800298);
            if (method == null) {
              final float pointLength = PointF.length(0.0F, 0.0F);
              final Class type = (Class) ReflectionCache.loadClass(2290
                  - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                  (ViewConfiguration.getLongPressTimeout() >> 16) + 31,
                  (char) (39641 - TextUtils.lastIndexOf("", '0')));
              final byte b = (byte) 0;
              final byte b1 = b;
              final Object[] nameHolder = new Object[1];
              buildKeyString(b, b1, (byte) (b1 + 1), nameHolder);
              method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
              methodCache.put(-1166800298, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          loopCounter = (loopCounterNext + 123) % 128;
          continue;
        }
        if (rotation > 0) {
          loopCounterNext = (loopCounter + 71) % 128;
          state.shift = rotation;
          final char[] copy = new char[length];
          System.arraycopy(decoded, 0, copy, 0, length);
          final int shift = state.shift;
          System.arraycopy(copy, 0, decoded, length - shift, shift);
          final int shift2 = state.shift;
          System.arraycopy(copy, shift2, decoded, 0, length - shift2);
        }
        if (reverse) {
          final char[] reversed = new char[length];
          state.index = 0;
          while (true) {
            final int reverseIndex = state.index;
            if (reverseIndex >= length) {
              decoded = reversed;
              break;
            }
            reversed[reverseIndex] = decoded[length - reverseIndex - 1];
            try {
              final Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              final Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-1166800298);
              if (method == null) {
                final int classId = TextUtils.indexOf("", "", 0, 0) + 2290;
                final float pointLength = PointF.length(0.0F, 0.0F);
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final Class type = (Class) ReflectionCache.loadClass(classId,
                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 31,
                    (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 39642));
                final byte b = (byte) 0;
                final byte b1 = b;
                final Object[] nameHolder = new Object[1];
                buildKeyString(b, b1, (byte) (b1 + 1), nameHolder);
                method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                methodCache.put(-1166800298, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
        }
        result[0] = new String(decoded);
        return;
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
    DelayedOnboardingDatabase_AutoMigration_1_2_Impl.stringBytes = new byte[]{};
    DelayedOnboardingDatabase_AutoMigration_1_2_Impl.stringOffset = 167;
  }

  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase supportSQLiteDatabase) {
    migrateCounterNext = (migrateCounter + 1) % 128;
    final int rotation = Color.argb(0, 0, 0, 0) + 63;
    final int length = MotionEvent.axisFromString("") + 81;
    final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
    final int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 273;
    final Object[] array = new Object[1];
    decodeString(rotation, length, offset, true, "", array);
    supportSQLiteDatabase.execSQL(((String) array[0]).intern());
    final int counter = migrateCounterNext + 113;
    migrateCounter = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
  }
}
