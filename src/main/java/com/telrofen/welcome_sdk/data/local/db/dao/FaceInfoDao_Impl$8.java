/*
 * Runs one Room query against the DAO's database and turns every result row into a FaceInfo made
 * of a long id and three nullable strings. queryFaceInfos finds four column indices by names
 * produced by decode, then walks the cursor and closes it on both success and failure. decode and
 * its helpers find methods by reflection and store each Method in ReflectionCache.methodCache
 * under a fixed integer key, so each lookup runs once per process. The static phase counters are
 * shared by all instances, and call() and finalize() also update them.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.FaceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable bound to one DAO and one query: each call() runs the same statement again, and only
 * finalize() releases it.
 */
class FaceInfoDao_Impl$8 implements Callable {
   /**
    * Byte source for buildKey. initKey sets it when the class loads.
    */
   private static byte[] keyBytes = null;
   private static int keyOffset;
   /**
    * The four phase counters are static and shared by every instance; each update takes a value
    * modulo 128, so they stay in 0..127.
    */
   private static int phaseSeed;
   private static int phaseIndex;
   private static int nextPhase;
   private static int lastPhase;
   /**
    * Passed to a reflectively resolved int-to-int method whose result is the shift subtracted from
    * every decoded char.
    */
   private static int mixKey;
   /**
    * Together with useByteInput this selects the decode path: byteInput unless useByteInput is
    * false, then charInput if this flag is true, otherwise intInput.
    */
   private static boolean useCharInput;
   private static boolean useByteInput;
   private static char[] charTable;
   private FaceInfoDao_Impl dao;
   private RoomSQLiteQuery statement;

   static {
      keyOffset = 0;
      // initKey runs after keyOffset = 0, so its 207 is the value that stays; swapping these two
      // lines would leave keyOffset at 0.
      initKey();
      phaseSeed = 0;
      phaseIndex = 1;
      nextPhase = 0;
      lastPhase = 1;
      mixKey = -1638656967;
      useCharInput = true;
      useByteInput = true;
      charTable = new char[]{};
   }

   public FaceInfoDao_Impl$8(FaceInfoDao_Impl impl, RoomSQLiteQuery query) {
      this.dao = impl;
      this.statement = query;
   }

   // Decodes an obfuscated string from one of the given inputs into result[0].
   private static void decode(String charInput, String byteInput, int[] intInput, int offset, Object[] result) {
      try {
         byte[] byteChars = byteInput != null ? byteInput.getBytes("") : null;
         char[] inputChars;
         if(charInput != null) {
            int counter = phaseIndex + 25;
            phaseSeed = counter % 128;
            if(counter % 2 != 0) {
               charInput.toCharArray();
               throw null;
            }
            inputChars = charInput.toCharArray();
         } else {
            inputChars = null;
         }

         // Holds the loop index and length; on the char and byte paths only the reflective helper
         // given this state advances the index.
         DecodeState state = new DecodeState();
         char[] table = charTable;
         Throwable failure;
         failed: {
            // Each table entry is passed through a reflectively resolved int-to-char method, and
            // only the local table is replaced by the mapped copy, so the static charTable never
            // changes.
            if(table != null) {
               phaseSeed = (phaseIndex + 63) % 128;
               int tableLength = table.length;
               char[] mapped = new char[tableLength];
               for(int index = 0; index < tableLength; index++) {
                  phaseIndex = (phaseSeed + 7) % 128;
                  char entry = table[index];
                  char mappedEntry;
                  try {
                     Object[] args = {(int) entry};
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-1763363349);
                     if(method == null) {
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // Each sign test yields -1, 0 or 1, so the class id is 1631, 1632 or 1633,
                        // depending only on the sign of the clock reading.
                        Class owner = (Class) ReflectionCache.resolveClass((realtimeNanos
                              < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1632,
                              (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19,
                              (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        // With keyOffset at 207, keyStart is 1 and keyEnd is 0, so buildKey gets
                        // count 0 here.
                        byte keyStart = (byte) (keyOffset & 1);
                        byte keyEnd = (byte) (keyStart - 1);
                        Object[] name = new Object[1];
                        buildKey(keyStart, keyEnd, (byte) keyEnd, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1763363349, method);
                     }
                     mappedEntry = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break failed;
                  }
                  mapped[index] = mappedEntry;
               }
               table = mapped;
            }

            int mask = mixKey;
            int shift;
            try {
               Object[] args = {mask};
               Map cache = ReflectionCache.methodCache;
               Object method = cache.get(-1500060959);
               if(method == null) {
                  float pointLength = PointF.length(0.0F, 0.0F);
                  int classId = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2215;
                  int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                  double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  Class owner = (Class) ReflectionCache.resolveClass(classId, nameLength,
                        (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                  byte keyStart = (byte) 0;
                  byte keyEnd = (byte) keyStart;
                  Object[] name = new Object[1];
                  buildKey(keyStart, keyEnd, (byte) keyEnd, name);
                  method = owner.getMethod((String) name[0], int.class);
                  cache.put(-1500060959, method);
               }
               shift = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            // When useByteInput is true the byte path below runs and the char and int paths are
            // skipped.
            if(!useByteInput) {
               if(useCharInput) {
                  char[] decoded = new char[state.length = inputChars.length];
                  state.index = 0;
                  while(true) {
                     int position = state.index;
                     int length = state.length;
                     if(position >= length) {
                        result[0] = new String(decoded);
                        return;
                     }
                     // Input is read from the end: with length 3, position 0 takes inputChars[2].
                     // Each element minus offset indexes the table, and shift is then subtracted,
                     // so the output is reversed.
                     decoded[position] = (char) (table[inputChars[length - 1 - position] - offset]
                           - shift);
                     // the resolved helper updates the decode state
                     try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-804549820);
                        if(method == null) {
                           int classId = 211 - View.resolveSize(0, 0);
                           int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 41;
                           long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                           method = ((Class) ReflectionCache.resolveClass(classId, nameLength,
                                 (char) (1
                                 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1))))
                                 .getMethod("", Object.class, Object.class);
                           cache.put(-804549820, method);
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break failed;
                     }
                  }
               }
               // Unlike the other paths, this loop advances the index itself by one each step,
               // with no reflective helper.
               int next = 0;
               char[] decoded = new char[state.length = intInput.length];
               while(true) {
                  state.index = next;
                  int position = state.index;
                  int length = state.length;
                  if(position >= length) {
                     break;
                  }
                  decoded[position] = (char) (table[intInput[length - 1 - position] - offset]
                        - shift);
                  next = position + 1;
               }
               result[0] = new String(decoded);
               return;
            }

            phaseIndex = (phaseSeed + 15) % 128;
            char[] decoded = new char[state.length = byteChars.length];
            state.index = 0;
            while(true) {
               int position = state.index;
               int length = state.length;
               if(position >= length) {
                  result[0] = new String(decoded);
                  return;
               }
               int counter = phaseSeed + 83;
               phaseIndex = counter % 128;
               if(counter % 2 == 0) {
                  decoded[position] = (char) (table[byteChars[(length + 1) % position] / offset]
                        % shift);
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-804549820);
                     if(method == null) {
                        int classId = 211 - View.getDefaultSize(0, 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.resolveClass(classId,
                              (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 41,
                              (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                              .getMethod("", Object.class, Object.class);
                        cache.put(-804549820, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
               } else {
                  // Same reversed mapping as the char path, except that offset is added to the
                  // byte value instead of subtracted.
                  decoded[position] = (char) (table[byteChars[length - 1 - position] + offset]
                        - shift);
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-804549820);
                     if(method == null) {
                        int classId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 211;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.resolveClass(classId,
                              42 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                              (char) TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                        cache.put(-804549820, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
               }
            }
         }
         // Reflective calls wrap errors, so a failure that has a cause throws that cause instead,
         // keeping the underlying exception type.
         Throwable cause = failure.getCause();
         if(cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Builds a reflective method name from keyBytes into result[0].
   private static void buildKey(short base, short position, short count, Object[] result) {
      // The output array has 1 - 4*count bytes: count 0 gives one byte equal to base*2 + 119, and
      // each extra byte adds the next key byte to the running value.
      int keyIndex = position * 3 + 4;
      int scaledCount = count * 4;
      int value = base * 2 + 119;
      byte[] key = keyBytes;
      byte[] out = new byte[1 - scaledCount];
      int last = 0 - scaledCount;
      int outIndex;
      // When no key is present the first byte also includes the starting index, and reading then
      // moves one position further along.
      if(key == null) {
         value += keyIndex;
         keyIndex++;
         outIndex = 0;
      } else {
         outIndex = 0;
      }
      while(true) {
         out[outIndex] = (byte) value;
         int nextIndex = outIndex + 1;
         if(outIndex == last) {
            // This String constructor uses each byte as the low half of a char with high byte 0.
            result[0] = new String(out, 0);
            return;
         }
         value += key[keyIndex];
         keyIndex++;
         outIndex = nextIndex;
      }
   }

   /**
    * Uses Room's DBUtil.query with no cursor copy and no cancellation signal, then maps rows in
    * column order id, first, second, third.
    */
   private List<FaceInfo> queryFaceInfos() throws Exception {
      try {
         Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
         int idColumn;
         int firstValueColumn;
         int secondValueColumn;
         int thirdValueColumn;
         List<FaceInfo> faceInfos;
         Throwable failure;
         try {
            int nameKey = 126 - MotionEvent.axisFromString("");
            Object[] name = new Object[1];
            decode(null, "", null, nameKey, name);
            // getColumnIndexOrThrow fails if a column is absent; the catch below closes the cursor
            // before rethrowing. intern makes equal names share one instance.
            idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name[0]).intern());
            int firstKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
            Object[] firstName = new Object[1];
            decode(null, "", null, firstKey, firstName);
            firstValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) firstName[0]).intern());
            int secondKey = 126 - TextUtils.indexOf("", '0', 0, 0);
            Object[] secondName = new Object[1];
            decode(null, "", null, secondKey, secondName);
            secondValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) secondName[0]).intern());
            long threadTime = SystemClock.currentThreadTimeMillis();
            int thirdKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
            Object[] thirdName = new Object[1];
            decode(null, "", null, thirdKey, thirdName);
            thirdValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) thirdName[0]).intern());
            // Sized from the row count so adding every row does not grow the list.
            faceInfos = new ArrayList<>(cursor.getCount());
         } catch (Throwable e) {
            failure = e;
            cursor.close();
            throw failure;
         }
         while(true) {
            readRows: {
               long id;
               String firstValue;
               String secondValue;
               secondRead: {
                  try {
                     // When moveToNext returns false the loop ends, the cursor is closed and the
                     // list is returned; an empty result gives an empty list.
                     if(!cursor.moveToNext()) {
                        break readRows;
                     }
                     // The id is read with getLong and no null check, while each of the three
                     // string columns maps SQL NULL to Java null.
                     id = cursor.getLong(idColumn);
                     firstValue = cursor.isNull(firstValueColumn) ? null : cursor.getString(firstValueColumn);
                     if(!cursor.isNull(secondValueColumn)) {
                        secondValue = cursor.getString(secondValueColumn);
                        break secondRead;
                     }
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
                  lastPhase = (nextPhase + 57) % 128;
                  secondValue = null;
               }
               String thirdValue;
               thirdRead: {
                  try {
                     if(!cursor.isNull(thirdValueColumn)) {
                        thirdValue = cursor.getString(thirdValueColumn);
                        break thirdRead;
                     }
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
                  int counter = lastPhase + 97;
                  nextPhase = counter % 128;
                  int parity = counter % 2;
                  try {
                     if(parity != 0) {
                        int trap = 7 / 0;
                     }
                     thirdValue = null;
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
               }
               try {
                  faceInfos.add(new FaceInfo(id, firstValue, secondValue, thirdValue));
                  continue;
               } catch (Throwable e) {
                  failure = e;
                  break;
               }
            }
            // Normal exit point; the cursor is closed before returning.
            cursor.close();
            return faceInfos;
         }
         // Reached only when a row read failed, so the cursor is closed on every exit before the
         // failure is rethrown.
         cursor.close();
         throw failure;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Public and callable again later; changing keyOffset changes the keyStart used for any method
    * name that is not yet cached.
    */
   public static void initKey() {
      keyBytes = new byte[]{};
      keyOffset = 207;
   }

   @Override
   public Object call() throws Exception {
      lastPhase = (nextPhase + 67) % 128;
      List<FaceInfo> faceInfos = this.queryFaceInfos();
      int counter = nextPhase + 87;
      lastPhase = counter % 128;
      if(counter % 2 == 0) {
         int trap = 40 / 0;
      }
      return faceInfos;
   }

   @Override
   public void finalize() {
      int counter = lastPhase + 29;
      nextPhase = counter % 128;
      if(counter % 2 != 0) {
         this.statement.release();
         int trap = 16 / 0;
      } else {
         this.statement.release();
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
