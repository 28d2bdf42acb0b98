/*
 * Implements the DocumentScanDao contract on Room. An insertion adapter and an update adapter bind
 * DocumentScanEntity fields to SQLite statements, and four DAO methods wrap a single-row query, a
 * list query, an insert and an update in RxJava Maybe, Single and Completable sources whose
 * database work runs on subscription. SQL text, column names and stored document-type text are
 * produced at run time by decoder helpers, which resolve helper methods by reflection and cache
 * them in MethodCache.methods. Writes use decodeDocumentType and reads use documentTypeFromString,
 * so those two mappings must agree. Static counters kept modulo 128 only choose between branches.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.decoder.support.BlockState;
import com.decoder.support.DecodeState;
import com.decoder.support.PairState;
import com.decoder.support.ReflectionCache.MethodCache;
import com.decoder.support.ShiftState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The deprecation suppression covers the String(byte[], int) constructor used by the byte
 * builders; the unchecked suppression covers the raw Map taken from MethodCache and the generic
 * casts inside the rethrow helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentScanDao_Impl implements DocumentScanDao {
  // Key bytes read by the outer decodeStringFromBytes. The null initializer runs before the static
  // block because it comes first in the text, and the block's call to initKeys then replaces it
  // with a non-null array, so the data == null path of that builder is not reached after class
  // setup.
  private static byte[] keyBytes = null;
  private static int keyOffset = 0;
  // stepCounterA and stepCounterB are reassigned as (other + constant) % 128 and so stay within
  // 0..127. Branches test whether such a sum is even or odd. Example: with stepCounterA at 0,
  // outer decodeString sets stepCounterB to (0 + 7) % 128 = 7 before its table loop.
  private static int stepCounterA;
  private static int stepCounterB;
  // Same scheme for the DAO methods and the type mappings. Example: with sequenceIndex at 0,
  // documentTypeFromString forms 0 + 17 = 17 and stores 17 in sequenceCounter. These values hold
  // no entity data.
  private static int sequenceIndex;
  private static int sequenceCounter;
  // Seed passed to the reflected int method in outer decodeString. That call returns the amount
  // subtracted from every table character that decodeString emits.
  private static int magicSeed;
  // Both flags are set true in the static block and are not reassigned in this class. Outer
  // decodeString therefore enters its keyData loop, which returns when it finishes, and the text
  // and codes loops after it run only if these flags change.
  private static boolean useKeyBranch;
  private static boolean useScrambleBranch;
  // Character table that the outer decoders index. Each entry is first passed through a reflected
  // char mapping into a fresh copy, so the static table itself is never rewritten.
  private static char[] scrambledChars;
  // Source of the round keys for outer decodeStringFromInts. It needs at least 18 entries: the
  // sixteen rounds read indexes 0 to 15, and the output step reads 16 and 17.
  private static int[] scrambledInts;

  // Shared by both adapters and by every query callable. The callables reach it as the enclosing
  // instance's field when they open cursors and transactions.
  final RoomDatabase database;

  // Used only by insertDocumentScan, which calls it inside a transaction it opens itself.
  final EntityInsertionAdapter<DocumentScanEntity> insertionAdapter;

  // Used only by update, through handle, inside its own transaction.
  final EntityDeletionOrUpdateAdapter<DocumentScanEntity> deletionOrUpdateAdapter;

  static {
    // initKeys runs first in this block. The field initializers above it have already run, so the
    // key array and keyOffset 35 that initKeys stores are the final values.
    initKeys();
    stepCounterA = 0;
    stepCounterB = 1;
    sequenceIndex = 0;
    sequenceCounter = 1;
    magicSeed = -1638656771;
    useKeyBranch = true;
    useScrambleBranch = true;
    scrambledChars = new char[] {};
    scrambledInts = new int[] {};
  }

  // Builds both adapters against the same database. Neither constructor call invokes createQuery,
  // so no statement text is decoded at construction time.
  public DocumentScanDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DocumentScanEntity>(database) {
      private static byte[] keyBytes = null;
      private static int keyOffset;
      private static int stepCounterA;
      private static int stepCounterB;
      private static int phase;
      private static int branchIndex;
      private static int seed;
      private static boolean useKeyBranch;
      private static boolean useScrambleBranch;
      private static char[] scrambledChars;

      static {
        // keyOffset is zeroed before initKeys runs, so the 169 that initKeys stores survives.
        // Swapping these two lines would leave keyOffset at 0, and the low bits later taken from
        // it in decodeString would change.
        keyOffset = 0;
        initKeys();
        stepCounterA = 0;
        stepCounterB = 1;
        phase = 0;
        branchIndex = 1;
        // Seed for the reflected int method in this adapter's decodeString. It differs from the
        // outer class's magicSeed, so the two decoders pass different values to that method.
        seed = -1638657007;
        useKeyBranch = true;
        useScrambleBranch = true;
        scrambledChars = new char[] {};
      }

      // Decodes an obfuscated string into out[0]; helper methods are resolved by reflection.
      private static void decodeString(String text, String key, int[] codes, int offset, Object[] out) {
        try {
          Object keySource = key;
          if (key != null) {
            // Worked step: with stepCounterA at its initial 0, the sum is 101, stepCounterB
            // becomes 101 % 128 = 101, and the odd branch below is taken.
            int counter = stepCounterA + 101;
            stepCounterB = counter % 128;
            if (counter % 2 == 0) {
              keySource = key.getBytes("");
              int trap = 26 / 0;
            } else {
              keySource = key.getBytes("");
            }
          }
          // keyData is null when key is null. The keyData loop below dereferences it, so while
          // useScrambleBranch is set, callers must pass a non-null key.
          byte[] keyData = (byte[]) keySource;
          char[] textChars = text != null ? text.toCharArray() : null;
          DecodeState state = new DecodeState();
          char[] table = scrambledChars;
          Throwable failure;
          decode: {
            // Remaps every table character through a reflected char method into a new array. The
            // static scrambledChars stays unchanged, so every call starts from the same table.
            if (table != null) {
              int counter = stepCounterB + 75;
              stepCounterA = counter % 128;
              int length;
              char[] copy;
              if (counter % 2 != 0) {
                length = table.length;
                copy = new char[length];
              } else {
                length = table.length;
                copy = new char[length];
              }
              for (int pos = 0; pos < length; pos++) {
                char ch = table[pos];
                char charValue;
                try {
                  Object[] args = {(int) ch};
                  Map map = MethodCache.methods;
                  // Lookups go through the shared MethodCache.methods map under an int key. On a
                  // miss, the owner class is loaded, the method name is built by
                  // decodeStringFromBytes, and the Method is stored, so reflection setup happens
                  // once per key for the whole process.
                  Object method = map.get(-1763363349);
                  if (method == null) {
                    Class owner = (Class) MethodCache.loadClass(1633 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.getOffsetAfter("", 0) + 19, (char) View.getDefaultSize(0, 0));
                    byte seedA = (byte) 0;
                    byte seedB = (byte) seedA;
                    Object[] nameOut = new Object[1];
                    decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                    method = owner.getMethod((String) nameOut[0], int.class);
                    map.put(-1763363349, method);
                  }
                  // The target is static (null receiver) and returns a boxed Character that is
                  // unboxed here. A failure inside the target arrives wrapped in
                  // InvocationTargetException and goes to the shared failure handling after the
                  // labelled block.
                  charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                copy[pos] = charValue;
              }
              stepCounterA = (stepCounterB + 47) % 128;
              table = copy;
            }
            // The seed goes through a second reflected method. Its int result, intValue, is
            // subtracted from every character this decoder emits.
            int seedValue = seed;
            int intValue;
            try {
              Object[] args = {seedValue};
              Map map = MethodCache.methods;
              Object method = map.get(-1500060959);
              if (method == null) {
                Class owner = (Class) MethodCache.loadClass(2215 - (android.os.Process.myTid() >> 22),
                    19 - TextUtils.indexOf("", "", 0, 0), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                // With the 169 stored by initKeys, 169 & 7 is 1 and seedB is 0.
                // decodeStringFromBytes is called with third = 0, so it writes one byte and reads
                // no key data.
                byte seedA = (byte) (keyOffset & 7);
                byte seedB = (byte) (seedA - 1);
                Object[] nameOut = new Object[1];
                decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                method = owner.getMethod((String) nameOut[0], int.class);
                map.put(-1500060959, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            if (useScrambleBranch) {
              int counter = stepCounterB + 15;
              stepCounterA = counter % 128;
              char[] decoded;
              if (counter % 2 != 0) {
                decoded = new char[state.length = keyData.length];
                state.index = 1;
              } else {
                decoded = new char[state.length = keyData.length];
                state.index = 0;
              }
              while (true) {
                // state.index is changed only by the reflected step call below. This loop
                // therefore ends only when that call moves the index up to state.length.
                int index = state.index;
                int length = state.length;
                if (index >= length) {
                  out[0] = new String(decoded);
                  return;
                }
                // Reads keyData from its last byte backwards: for a 3-byte key, slot 0 uses
                // keyData[2] and slot 2 uses keyData[0]. Each byte plus offset must land inside
                // the table, and intValue is subtracted from the character found there.
                decoded[index] = (char) (table[keyData[length - 1 - index] + offset] - intValue);
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map map = MethodCache.methods;
                  // Key -804549820 is also looked up by the text loop below and by the outer
                  // decodeString. Whichever lookup misses first stores the Method, and the others'
                  // loadClass arguments are never evaluated after that.
                  Object method = map.get(-804549820);
                  if (method == null) {
                    method = ((Class) MethodCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 212,
                        (android.os.Process.myTid() >> 22) + 41,
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                        .getMethod("", Object.class, Object.class);
                    map.put(-804549820, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
              }
            }
            if (useKeyBranch) {
              int counter = stepCounterA + 49;
              stepCounterB = counter % 128;
              char[] decoded;
              if (counter % 2 == 0) {
                decoded = new char[state.length = textChars.length];
              } else {
                decoded = new char[state.length = textChars.length];
              }
              state.index = 0;
              while (true) {
                int index = state.index;
                int length = state.length;
                if (index >= length) {
                  break;
                }
                // Same scheme as the keyData loop but over textChars, with offset subtracted
                // instead of added. textChars is null for a null text, so this loop needs a
                // non-null text.
                decoded[index] = (char) (table[textChars[length - 1 - index] - offset] - intValue);
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map map = MethodCache.methods;
                  Object method = map.get(-804549820);
                  if (method == null) {
                    int classIndex = ImageFormat.getBitsPerPixel(0) + 212;
                    int classLength = 41 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method = ((Class) MethodCache.loadClass(classIndex, classLength,
                        (char) (1
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                        .getMethod("", Object.class, Object.class);
                    map.put(-804549820, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                stepCounterA = (stepCounterB + 91) % 128;
              }
              out[0] = new String(decoded);
              return;
            }
            // Reached only when both flags are off. It walks codes backwards and advances its own
            // index without a reflected call, and codes must be non-null here.
            int next = 0;
            char[] decoded = new char[state.length = codes.length];
            while (true) {
              state.index = next;
              int index = state.index;
              int length = state.length;
              if (index >= length) {
                break;
              }
              stepCounterB = (stepCounterA + 65) % 128;
              // Example: with codes {5, 9}, offset 2 and intValue 1, slot 0 becomes table[9 - 2] -
              // 1 and slot 1 becomes table[5 - 2] - 1.
              decoded[index] = (char) (table[codes[length - 1 - index] - offset] - intValue);
              next = index + 1;
            }
            String result = new String(decoded);
            int counter = stepCounterB + 117;
            stepCounterA = counter % 128;
            if (counter % 2 != 0) {
              int trap = 51 / 0;
              out[0] = result;
              return;
            }
            out[0] = result;
            return;
          }
          // Reflective calls wrap target failures in InvocationTargetException. The cause is
          // thrown when present, otherwise the recorded Throwable itself, so callers see the
          // original exception.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        } catch (Throwable error) {
          // rethrow throws the Throwable unchanged, so a checked exception can leave this method
          // even though it declares none.
          throw DocumentScanDao_Impl.rethrow(error);
        }
      }

      // Builds a method name from the key bytes into out[0].
      private static void decodeStringFromBytes(int first, int second, short third, Object[] out) {
        // The result length is 1 - third*4, so third must be 0 or negative: third 0 yields one
        // byte and third -1 yields five. Each later byte adds the next keyBytes entry, read from
        // index second*3 + 4 upward.
        int index = second * 3 + 4;
        int value = 121 - first * 2;
        int scaled = third * 4;
        byte[] data = keyBytes;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (data == null) {
          int previous = index;
          pos = 0;
          index++;
          value = previous + last;
        } else {
          pos = 0;
        }
        while (true) {
          result[pos] = (byte) value;
          if (pos == last) {
            // The deprecated String(byte[], int) constructor with high byte 0 turns each byte into
            // the char with its unsigned value, so bytes 0..255 become chars 0..255.
            out[0] = new String(result, 0);
            return;
          }
          pos++;
          byte delta = data[index];
          index++;
          value += delta;
        }
      }

      // Fills the six placeholders in column order: id, reference, document-type text, file path,
      // processed flag and uploaded flag. Nullable text columns get bindNull instead of an empty
      // string, so reads can tell the two apart. Both arms of the first if bind the same values.
      private void bindEntity(final SupportSQLiteStatement statement, final DocumentScanEntity entity) {
        int uploaded = 0;
        int counter = branchIndex + 35;
        phase = counter % 128;
        if (counter % 2 != 0) {
          statement.bindLong(1, entity.getId());
          if (entity.getReference() != null) {
            statement.bindString(2, entity.getReference());
          } else {
            statement.bindNull(2);
          }
        } else {
          statement.bindLong(1, entity.getId());
          if (entity.getReference() != null) {
            statement.bindString(2, entity.getReference());
          } else {
            statement.bindNull(2);
          }
        }
        if (entity.getDocumentType() == null) {
          statement.bindNull(3);
        } else {
          // The type is stored as the text decodeDocumentType returns. documentTypeFromString
          // turns it back into the enum on reads, so changing one mapping without the other breaks
          // the round trip.
          statement.bindString(3,
              (String) DocumentScanDao_Impl.decodeDocumentType(new Object[]{entity.getDocumentType()},
              462890225, -462890225, (int) System.currentTimeMillis()));
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        int processed;
        // Booleans are stored as the integers 0 and 1. Both read paths treat any nonzero integer
        // as true.
        if (!entity.isProcessed()) {
          processed = 0;
        } else {
          branchIndex = (phase + 37) % 128;
          processed = 1;
        }
        statement.bindLong(5, processed);
        // Upload state comes from DocumentScanEntity.isUploaded, called with the entity wrapped in
        // an Object array. The result is cast to Boolean and unboxed here.
        if ((Boolean) DocumentScanEntity.isUploaded(new Object[]{entity}, 1843446272, -1843446272,
            System.identityHashCode(entity))) {
          int check = branchIndex + 103;
          phase = check % 128;
          if (check % 2 == 0) {
            uploaded = 1;
          }
        }
        statement.bindLong(6, uploaded);
      }

      // Called from the static block. It gives keyBytes a non-null array, so decodeStringFromBytes
      // takes its data path, and sets keyOffset to 169, whose low three bits seed a name build in
      // decodeString.
      public static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 169;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DocumentScanEntity entity) {
        branchIndex = (phase + 121) % 128;
        bindEntity(statement, entity);
        branchIndex = (phase + 83) % 128;
      }

      @Override
      public String createQuery() {
        int counter = branchIndex + 11;
        phase = counter % 128;
        Object query;
        if (counter % 2 != 0) {
          int shift = 100 << TextUtils.lastIndexOf("", 'H', 0);
          Object[] out = new Object[1];
          decodeString(null, "", null, shift, out);
          query = out[0];
        } else {
          int shift = 126 - TextUtils.lastIndexOf("", '0', 0);
          Object[] out = new Object[1];
          decodeString(null, "", null, shift, out);
          query = out[0];
        }
        return ((String) query).intern();
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<DocumentScanEntity>(database) {
      private static byte[] keyBytes = null;
      private static int keyOffset = 0;
      private static int stepCounterA;
      private static int stepCounterB;
      private static int phase;
      private static int branchIndex;
      private static int[] scrambledInts;

      static {
        // initKeys runs after the field initializers, so keyOffset ends at 155 rather than the 0
        // from its declaration.
        initKeys();
        stepCounterA = 0;
        stepCounterB = 1;
        phase = 0;
        branchIndex = 1;
        scrambledInts = new int[] {};
      }

      // Binds the same six values as the insertion adapter, in the same order and with the same
      // null handling, then binds the id again at index 7. The statement's last placeholder
      // therefore receives the row key.
      private void bindEntity(final SupportSQLiteStatement statement, final DocumentScanEntity entity) {
        int uploaded = 0;
        statement.bindLong(1, entity.getId());
        if (entity.getReference() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReference());
        }
        if (entity.getDocumentType() == null) {
          statement.bindNull(3);
        } else {
          // Uses the same type-to-text mapping as inserts, so an updated row reads back through
          // documentTypeFromString exactly as an inserted one does.
          statement.bindString(3,
              (String) DocumentScanDao_Impl.decodeDocumentType(new Object[]{entity.getDocumentType()},
              462890225, -462890225, (int) System.currentTimeMillis()));
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        statement.bindLong(5, (long) (entity.isProcessed() ? 1 : 0));
        if ((Boolean) DocumentScanEntity.isUploaded(new Object[]{entity}, 1843446272, -1843446272,
            System.identityHashCode(entity))) {
          phase = (branchIndex + 53) % 128;
          uploaded = 1;
        }
        statement.bindLong(6, uploaded);
        // The index 7 must track the number of placeholders in this adapter's createQuery text.
        // Adding a column to the SET part shifts the key placeholder.
        statement.bindLong(7, entity.getId());
      }

      // Decodes a block-ciphered string of the given length into out[0].
      private static void decodeStringFromInts(int[] codes, int length, Object[] out) {
        try {
          BlockState result = new BlockState();
          char[] block = new char[4];
          // Each code int carries two 16-bit chars, so n codes give room for 2n output chars. The
          // loop below consumes the codes in pairs.
          char[] decoded = new char[codes.length * 2];
          int[] keys = scrambledInts;
          Throwable failure;
          decode: {
            // Round keys come from passing each scrambledInts entry through a reflected int method
            // into a fresh copy. The static array keeps its original values for the next call.
            if (keys != null) {
              int counter = stepCounterB + 3;
              stepCounterA = counter % 128;
              int[] copy;
              int pos;
              int keyCount;
              if (counter % 2 != 0) {
                keyCount = keys.length;
                copy = new int[keyCount];
                pos = 1;
              } else {
                keyCount = keys.length;
                copy = new int[keyCount];
                pos = 0;
              }
              for (; pos < keyCount; pos++) {
                int key = keys[pos];
                int intValue;
                try {
                  Object[] args = {key};
                  Map map = MethodCache.methods;
                  Object method = map.get(-520390477);
                  if (method == null) {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class owner = (Class) MethodCache.loadClass(2271
                        - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        TextUtils.indexOf("", "", 0, 0) + 19,
                        (char) (48 - AndroidCharacter.getMirror('0')));
                    byte seedA = (byte) 0;
                    byte seedB = (byte) seedA;
                    Object[] nameOut = new Object[1];
                    decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x37), nameOut);
                    method = owner.getMethod((String) nameOut[0], int.class);
                    map.put(-520390477, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                copy[pos] = intValue;
              }
              keys = copy;
            }
            // keyCount comes from the converted keys, and the values copied into roundKeys come
            // from a second conversion of scrambledInts. Both arrays have the length of
            // scrambledInts, so the arraycopy below stays in range.
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] source = scrambledInts;
            if (source != null) {
              int sourceCount = source.length;
              int[] converted = new int[sourceCount];
              int pos = 0;
              while (pos < sourceCount) {
                int counter = stepCounterB + 119;
                stepCounterA = counter % 128;
                if (counter % 2 != 0) {
                  int key = source[pos];
                  int intValue;
                  try {
                    Object[] args = {key};
                    Map map = MethodCache.methods;
                    Object method = map.get(-520390477);
                    if (method == null) {
                      Class owner = (Class) MethodCache.loadClass((ViewConfiguration.getEdgeSlop()
                          >> 16) + 2271, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19,
                          (char) (MotionEvent.axisFromString("") + 1));
                      byte seedA = (byte) 0;
                      byte seedB = (byte) seedA;
                      Object[] nameOut = new Object[1];
                      decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x37), nameOut);
                      method = owner.getMethod((String) nameOut[0], int.class);
                      map.put(-520390477, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                  }
                  converted[pos] = intValue;
                } else {
                  int key = source[pos];
                  int intValue;
                  try {
                    Object[] args = {key};
                    Map map = MethodCache.methods;
                    Object method = map.get(-520390477);
                    if (method == null) {
                      float minVolume = AudioTrack.getMinVolume();
                      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                      Class owner = (Class) MethodCache.loadClass((minVolume > 0.0F
                          ? 1 : minVolume == 0.0F ? 0 : -1) + 2271,
                          (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18,
                          (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                      byte seedA = (byte) 0;
                      byte seedB = (byte) seedA;
                      Object[] nameOut = new Object[1];
                      decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x37), nameOut);
                      method = owner.getMethod((String) nameOut[0], int.class);
                      map.put(-520390477, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                  }
                  converted[pos] = intValue;
                  pos++;
                }
              }
              source = converted;
            }
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            result.index = 0;
            blocks: while (true) {
              int blockIndex = result.index;
              // Each block reads codes[blockIndex] and codes[blockIndex + 1], so blockIndex + 1
              // must be inside codes on every pass.
              if (blockIndex < codes.length) {
                int first = codes[blockIndex];
                char high = block[0] = (char) (first >> 16);
                char low = block[1] = (char) first;
                char nextHigh = block[2] = (char) (codes[blockIndex + 1] >> 16);
                char nextLow = block[3] = (char) codes[blockIndex + 1];
                // (high << 16) + low rebuilds the original int exactly: low is a char in 0..65535,
                // so adding it only fills the lower 16 bits left zero by the shift.
                result.left = (high << 16) + low;
                result.right = (nextHigh << 16) + nextLow;
                // BlockState.reverseKeys is applied before the rounds and again after them. If
                // that call is an in-place reversal, each block starts its rounds from the same
                // key order.
                BlockState.reverseKeys(roundKeys);
                // In each of the 16 rounds, left is XORed with roundKeys[round] and passed through
                // BlockState.mix. The mixed value and the state go to the reflected method, whose
                // int result becomes the new right while the old right becomes left.
                for (int round = 0; round < 16; round++) {
                  stepCounterB = (stepCounterA + 73) % 128;
                  int mixed = BlockState.mix(result.left ^= roundKeys[round]);
                  int intValue;
                  try {
                    Object[] args = new Object[4];
                    args[3] = result;
                    args[2] = result;
                    args[1] = mixed;
                    args[0] = result;
                    Map map = MethodCache.methods;
                    Object method = map.get(1371038762);
                    if (method == null) {
                      long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                      int classIndex = 2100
                          - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                      int classLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                      Class owner = (Class) MethodCache.loadClass(classIndex, classLength,
                          (char) ((packedPositionForGroup < 0L ? -1
                          : packedPositionForGroup == 0L ? 0 : 1) + 3383));
                      byte seedA = (byte) 0;
                      byte seedB = (byte) seedA;
                      Object[] nameOut = new Object[1];
                      decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                      method = owner.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                          Object.class);
                      map.put(1371038762, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break blocks;
                  }
                  result.left = result.right;
                  result.right = intValue;
                }
                // Undoes the swap made by the last round, then XORs the halves with roundKeys[16]
                // and roundKeys[17]. This is the output step of the Feistel structure built by the
                // loop above.
                int previousLeft = result.left;
                int newLeft = result.left = result.right;
                result.right = previousLeft;
                int finalRight = previousLeft ^ roundKeys[16];
                result.right = finalRight;
                int finalLeft = newLeft ^ roundKeys[17];
                result.left = finalLeft;
                // >>> 16 takes the high half; the char cast keeps only 16 bits, so >> would give
                // the same char here.
                block[0] = (char) (finalLeft >>> 16);
                block[1] = (char) finalLeft;
                block[2] = (char) (finalRight >>> 16);
                block[3] = (char) finalRight;
                BlockState.reverseKeys(roundKeys);
                int outIndex = result.index;
                // The block at index i fills decoded[2i] to decoded[2i+3]. With codes of length 4
                // and i = 2, that is slots 4 to 7, the end of the eight-slot array.
                decoded[outIndex * 2] = block[0];
                decoded[outIndex * 2 + 1] = block[1];
                decoded[outIndex * 2 + 2] = block[2];
                decoded[outIndex * 2 + 3] = block[3];
                try {
                  Object[] args = new Object[2];
                  args[1] = result;
                  args[0] = result;
                  Map map = MethodCache.methods;
                  Object method = map.get(-581437594);
                  if (method == null) {
                    int classIndex = 2118 - (ViewConfiguration.getTouchSlop() >> 8);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class owner = (Class) MethodCache.loadClass(classIndex,
                        42 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        (char) (16439 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                    byte seedA = (byte) 0;
                    byte seedB = (byte) seedA;
                    Object[] nameOut = new Object[1];
                    decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x39), nameOut);
                    method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                    map.put(-581437594, method);
                  }
                  ((Method) method).invoke(null, args);
                  continue;
                } catch (Throwable thrown) {
                  failure = thrown;
                  break;
                }
              }
              // Only the first length chars are kept, which drops padding left in the last block.
              // length must not exceed codes.length * 2.
              out[0] = new String(decoded, 0, length);
              return;
            }
          }
          // As in the other decoders, the cause of an InvocationTargetException is what reaches
          // Room's caller, not the reflective wrapper.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        } catch (Throwable error) {
          throw DocumentScanDao_Impl.rethrow(error);
        }
      }

      // Builds a method name from the key bytes into out[0].
      private static void decodeStringFromBytes(byte first, short second, byte third, Object[] out) {
        // Size is 1 - second*3, so second must be 0 or below. With second 0, the single byte is
        // 122 - third and no key data is read. For longer results, index starts at 3 - first*3 and
        // is incremented before each read, so the first key byte used is at 4 - first*3.
        int scaled = second * 3;
        int index = 3 - first * 3;
        byte[] data = keyBytes;
        int value = 122 - third;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (data == null) {
          value = index + value;
          pos = 0;
        } else {
          pos = 0;
        }
        while (true) {
          result[pos] = (byte) value;
          if (pos == last) {
            out[0] = new String(result, 0);
            return;
          }
          index++;
          pos++;
          value += data[index];
        }
      }

      // Gives this adapter's builders a non-null key array and sets keyOffset to 155.
      public static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 155;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DocumentScanEntity entity) {
        int counter = branchIndex + 93;
        phase = counter % 128;
        int parity = counter % 2;
        bindEntity(statement, entity);
        if (parity != 0) {
          throw null;
        }
        phase = (branchIndex + 57) % 128;
      }

      @Override
      public String createQuery() {
        int counter = phase + 123;
        branchIndex = counter % 128;
        Object query;
        if (counter % 2 == 0) {
          int[] codes = {};
          int length = 3604 % Color.green(1);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          query = out[0];
        } else {
          int[] codes = {};
          int length = 150 - Color.green(0);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          query = out[0];
        }
        String sql = ((String) query).intern();
        int check = branchIndex + 109;
        phase = check % 128;
        if (check % 2 != 0) {
          throw null;
        }
        return sql;
      }
    };
  }

  // Turns stored text back into a DocumentType in two steps. The first switch uses hashCode to
  // pick a candidate and equals on the decoded text to confirm it, producing a small index. The
  // second switch maps that index to the enum constant. A hash hit whose text differs sets -1, as
  // does an unknown hash, and -1 reaches the default, which throws.
  public static DocumentType documentTypeFromString(String value) {
    // Starts at 8 because the -1949300034 case leaves match unchanged on a text match, so that
    // stored text maps to OTHER_DOCUMENT_3.
    int match = 8;
    int counter = sequenceIndex + 17;
    sequenceCounter = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
    // A null column value yields a null type without error. Only non-null text that matches no
    // case throws.
    if (value == null) {
      return null;
    }
    // Different strings can share a hashCode, so each case confirms its candidate with equals
    // before setting match.
    switch (value.hashCode()) {
      case -1949300036: {
        int length = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] out = new Object[1];
        decodeString(null, "", null, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 6;
          break;
        }
        match = -1;
        break;
      }
      case -1949300035: {
        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
        Object[] out = new Object[1];
        decodeString(null, "", null, length, out);
        if (value.equals(((String) out[0]).intern())) {
          int check = sequenceIndex + 69;
          sequenceCounter = check % 128;
          match = check % 2 == 0 ? 45 : 7;
          break;
        }
        match = -1;
        break;
      }
      case -1949300034: {
        int[] codes = {};
        int length = TextUtils.indexOf("", "", 0, 0) + 16;
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          sequenceIndex = (sequenceCounter + 115) % 128;
          break;
        }
        match = -1;
        break;
      }
      case -460136687: {
        int[] codes = {};
        int length = Color.argb(0, 0, 0, 0) + 8;
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          // Index 1 selects FRONT_ID in the second switch; each case's index must stay paired with
          // the constant decodeDocumentType writes for that same text.
          match = 1;
          break;
        }
        match = -1;
        break;
      }
      case -310362550: {
        int length = 126 - MotionEvent.axisFromString("");
        Object[] out = new Object[1];
        decodeString(null, "", null, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 5;
          break;
        }
        match = -1;
        break;
      }
      case 2402104: {
        int[] codes = {};
        int length = 4 - (android.os.Process.myTid() >> 22);
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 0;
          break;
        }
        match = -1;
        break;
      }
      case 370799475: {
        int[] codes = {};
        int length = 7 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 2;
          break;
        }
        match = -1;
        break;
      }
      case 1508470155: {
        int[] codes = {};
        int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13;
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 4;
          break;
        }
        match = -1;
        break;
      }
      case 1999404050: {
        int[] codes = {};
        int length = 8 - (android.os.Process.myTid() >> 22);
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          match = 9;
          break;
        }
        match = -1;
        break;
      }
      case 2085790372: {
        int[] codes = {};
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length = 18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] out = new Object[1];
        decodeStringFromInts(codes, length, out);
        if (value.equals(((String) out[0]).intern())) {
          sequenceIndex = (sequenceCounter + 69) % 128;
          match = 3;
          break;
        }
        match = -1;
        break;
      }
      default:
        match = -1;
        break;
    }
    // Maps the index from the first switch to the enum. Indexes 0 to 9 each name one constant.
    switch (match) {
      case 0:
        return DocumentType.NONE;
      case 1:
        return DocumentType.FRONT_ID;
      case 2:
        return DocumentType.BACK_ID;
      case 3:
        return DocumentType.ADDRESS_STATEMENT;
      case 4: {
        DocumentType documentType = DocumentType.PAYMENT_PROOF;
        int check = sequenceIndex + 5;
        sequenceCounter = check % 128;
        if (check % 2 == 0) {
          throw null;
        }
        return documentType;
      }
      case 5:
        return DocumentType.MEDICAL_DOC;
      case 6:
        return DocumentType.OTHER_DOCUMENT_1;
      case 7:
        return DocumentType.OTHER_DOCUMENT_2;
      case 8:
        return DocumentType.OTHER_DOCUMENT_3;
      case 9:
        return DocumentType.PASSPORT;
      default: {
        // The message is a decoded prefix followed by the offending value, so the unrecognised
        // stored text appears in the exception.
        StringBuilder builder = new StringBuilder();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127;
        Object[] out = new Object[1];
        decodeString(null, "", null, length, out);
        String message = builder.append(((String) out[0]).intern()).append(value).toString();
        throw new IllegalArgumentException(message);
      }
    }
  }

  // Decodes an obfuscated string into out[0]; helper methods are resolved by reflection.
  private static void decodeString(String text, String key, int[] codes, int offset, Object[] out) {
    try {
      // keyData is null for a null key and textChars is null for a null text. Whichever loop the
      // flags select needs its input non-null.
      byte[] keyData = key != null ? key.getBytes("") : null;
      char[] textChars = text != null ? text.toCharArray() : null;
      DecodeState state = new DecodeState();
      char[] table = scrambledChars;
      Throwable failure;
      decode: {
        // The remapped copy replaces the local table only. scrambledChars keeps its original
        // contents between calls.
        if (table != null) {
          int length = table.length;
          char[] copy = new char[length];
          stepCounterB = (stepCounterA + 7) % 128;
          for (int pos = 0; pos < length; pos++) {
            stepCounterB = (stepCounterA + 87) % 128;
            char ch = table[pos];
            char charValue;
            try {
              Object[] args = {(int) ch};
              Map map = MethodCache.methods;
              Object method = map.get(-1763363349);
              if (method == null) {
                Class owner = (Class) MethodCache.loadClass(TextUtils.indexOf("",
                    "") + 1633, KeyEvent.getDeadChar(0, 0) + 19,
                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                byte seedA = (byte) 0;
                byte seedB = (byte) seedA;
                Object[] nameOut = new Object[1];
                decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x38), nameOut);
                method = owner.getMethod((String) nameOut[0], int.class);
                map.put(-1763363349, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            copy[pos] = charValue;
          }
          table = copy;
        }
        int seed = magicSeed;
        int intValue;
        try {
          Object[] args = {seed};
          Map map = MethodCache.methods;
          Object method = map.get(-1500060959);
          if (method == null) {
            Class owner = (Class) MethodCache.loadClass(2215
                - (ViewConfiguration.getTouchSlop() >> 8),
                19 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) Color.green(0));
            byte seedA = (byte) 0;
            byte seedB = (byte) seedA;
            Object[] nameOut = new Object[1];
            decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x36), nameOut);
            method = owner.getMethod((String) nameOut[0], int.class);
            map.put(-1500060959, method);
          }
          intValue = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break decode;
        }
        // This loop returns when state.index reaches state.length. The index is moved only by the
        // reflected step call stored under -804549820.
        if (useScrambleBranch) {
          int counter = stepCounterA + 117;
          stepCounterB = counter % 128;
          char[] decoded;
          if (counter % 2 == 0) {
            decoded = new char[state.length = keyData.length];
          } else {
            decoded = new char[state.length = keyData.length];
          }
          state.index = 0;
          while (true) {
            int index = state.index;
            int length = state.length;
            if (index >= length) {
              out[0] = new String(decoded);
              return;
            }
            // Example: with keyData {4, 7}, offset 10 and intValue 3, slot 0 is table[7 + 10] - 3
            // and slot 1 is table[4 + 10] - 3. Bytes are signed, so a negative byte with a small
            // offset would index below zero.
            decoded[index] = (char) (table[keyData[length - 1 - index] + offset] - intValue);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map map = MethodCache.methods;
              Object method = map.get(-804549820);
              if (method == null) {
                // A Method already stored under -804549820 by either adapter's decoder or the loop
                // below is reused, and these loadClass arguments then go unevaluated.
                method = ((Class) MethodCache.loadClass(TextUtils.indexOf("", '0')
                    + 212, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41,
                    (char) ExpandableListView.getPackedPositionGroup(0L)))
                    .getMethod("", Object.class, Object.class);
                map.put(-804549820, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
        }
        if (useKeyBranch) {
          char[] decoded = new char[state.length = textChars.length];
          state.index = 0;
          while (true) {
            int index = state.index;
            int length = state.length;
            if (index >= length) {
              out[0] = new String(decoded);
              return;
            }
            // Mirrors the keyData loop over textChars, with offset subtracted, and again depends
            // on the reflected call to move state.index.
            decoded[index] = (char) (table[textChars[length - 1 - index] - offset] - intValue);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map map = MethodCache.methods;
              Object method = map.get(-804549820);
              if (method == null) {
                method = ((Class) MethodCache.loadClass(-16777005 - Color.rgb(0, 0, 0),
                    41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    (char) View.getDefaultSize(0, 0))).getMethod("", Object.class, Object.class);
                map.put(-804549820, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
        }
        int next = 0;
        char[] decoded = new char[state.length = codes.length];
        while (true) {
          state.index = next;
          int index = state.index;
          int length = state.length;
          if (index >= length) {
            break;
          }
          // Example: with codes {3, 8}, offset 1 and intValue 2, slot 0 is table[7] - 2 and slot 1
          // is table[2] - 2.
          decoded[index] = (char) (table[codes[length - 1 - index] - offset] - intValue);
          next = index + 1;
        }
        out[0] = new String(decoded);
        return;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  // Decodes a block-ciphered string of the given length into out[0].
  private static void decodeStringFromInts(int[] codes, int length, Object[] out) {
    try {
      BlockState result = new BlockState();
      char[] block = new char[4];
      char[] decoded = new char[codes.length * 2];
      int[] keys = DocumentScanDao_Impl.scrambledInts;
      Throwable failure;
      decode: {
        // Converting into a fresh copy leaves the static scrambledInts untouched, so each call
        // derives the same keys from the same values.
        if (keys != null) {
          int keyCount = keys.length;
          int[] copy = new int[keyCount];
          for (int pos = 0; pos < keyCount; pos++) {
            int key = keys[pos];
            int intValue;
            try {
              Object[] args = {key};
              Map map = MethodCache.methods;
              Object method = map.get(-520390477);
              if (method == null) {
                float minVolume = AudioTrack.getMinVolume();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class owner = (Class) MethodCache.loadClass((minVolume > 0.0F ? 1
                    : minVolume == 0.0F ? 0 : -1) + 2271,
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19,
                    (char) ExpandableListView.getPackedPositionGroup(0L));
                byte seedA = (byte) 0;
                byte seedB = (byte) seedA;
                Object[] nameOut = new Object[1];
                decodeStringFromBytes(seedA, seedB, (byte) (seedB + 2), nameOut);
                method = owner.getMethod((String) nameOut[0], int.class);
                map.put(-520390477, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            copy[pos] = intValue;
          }
          keys = copy;
        }
        // keyCount is the converted array's length, equal to scrambledInts.length. roundKeys is
        // filled from a second conversion of scrambledInts.
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] source = DocumentScanDao_Impl.scrambledInts;
        if (source != null) {
          int counter = stepCounterA + 95;
          stepCounterB = counter % 128;
          int[] converted;
          int sourceCount;
          if (counter % 2 == 0) {
            sourceCount = source.length;
            converted = new int[sourceCount];
          } else {
            sourceCount = source.length;
            converted = new int[sourceCount];
          }
          int pos = 0;
          while (pos < sourceCount) {
            int key = source[pos];
            int intValue;
            try {
              Object[] args = {key};
              Map map = MethodCache.methods;
              Object method = map.get(-520390477);
              if (method == null) {
                Class owner = (Class) MethodCache.loadClass(Color.green(0) + 2271,
                    android.os.Process.getGidForName("") + 20,
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                byte seedA = (byte) 0;
                byte seedB = (byte) seedA;
                Object[] nameOut = new Object[1];
                decodeStringFromBytes(seedA, seedB, (byte) (seedB + 2), nameOut);
                method = owner.getMethod((String) nameOut[0], int.class);
                map.put(-520390477, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            converted[pos] = intValue;
            pos++;
            stepCounterA = (stepCounterB + 31) % 128;
          }
          source = converted;
        }
        System.arraycopy(source, 0, roundKeys, 0, keyCount);
        result.index = 0;
        blocks: while (true) {
          int blockIndex = result.index;
          // The exit test runs at the top of each pass, before the next two code ints are read.
          if (blockIndex >= codes.length) {
            out[0] = new String(decoded, 0, length);
            return;
          }
          int first = codes[blockIndex];
          char high = block[0] = (char) (first >> 16);
          char low = block[1] = (char) first;
          char nextHigh = block[2] = (char) (codes[blockIndex + 1] >> 16);
          char nextLow = block[3] = (char) codes[blockIndex + 1];
          result.left = (high << 16) + low;
          result.right = (nextHigh << 16) + nextLow;
          BlockState.reverseKeys(roundKeys);
          // In each round, left is XORed with its round key before BlockState.mix sees it, and the
          // old right becomes the new left. After round 15, the halves hold the values that the
          // output step un-swaps.
          for (int round = 0; round < 16; round++) {
            int mixed = BlockState.mix(result.left ^= roundKeys[round]);
            int intValue;
            try {
              Object[] args = new Object[4];
              args[3] = result;
              args[2] = result;
              args[1] = mixed;
              args[0] = result;
              Map map = MethodCache.methods;
              Object method = map.get(1371038762);
              if (method == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                long elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos();
                Class owner = (Class) MethodCache.loadClass(2100
                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    (elapsedRealtimeNanosAgain < 0L ? -1 : elapsedRealtimeNanosAgain == 0L ? 0 : 1) + 18,
                    (char) (3383 - KeyEvent.normalizeMetaState(0)));
                byte seedA = (byte) 0;
                byte seedB = (byte) seedA;
                Object[] nameOut = new Object[1];
                decodeStringFromBytes(seedA, seedB, (byte) (seedB | 0x39), nameOut);
                method = owner.getMethod((String) nameOut[0], Object.class, int.class, Object.class, Object.class);
                map.put(1371038762, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break blocks;
            }
            result.left = result.right;
            result.right = intValue;
          }
          int previousLeft = result.left;
          int newLeft = result.left = result.right;
          result.right = previousLeft;
          // roundKeys[16] and roundKeys[17] finish the block, so roundKeys needs those two entries
          // beyond the sixteen round keys.
          int finalRight = previousLeft ^ roundKeys[16];
          result.right = finalRight;
          int finalLeft = newLeft ^ roundKeys[17];
          result.left = finalLeft;
          block[0] = (char) (finalLeft >>> 16);
          block[1] = (char) finalLeft;
          block[2] = (char) (finalRight >>> 16);
          block[3] = (char) finalRight;
          BlockState.reverseKeys(roundKeys);
          // Output slots follow the same 2i to 2i+3 pattern as the update adapter's copy of this
          // decoder.
          int outIndex = result.index;
          decoded[outIndex * 2] = block[0];
          decoded[outIndex * 2 + 1] = block[1];
          decoded[outIndex * 2 + 2] = block[2];
          decoded[outIndex * 2 + 3] = block[3];
          try {
            Object[] args = new Object[2];
            args[1] = result;
            args[0] = result;
            Map map = MethodCache.methods;
            Object method = map.get(-581437594);
            if (method == null) {
              int classIndex = 2118 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
              float pointLength = PointF.length(0.0F, 0.0F);
              Class owner = (Class) MethodCache.loadClass(classIndex,
                  42 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                  (char) ((KeyEvent.getMaxKeyCode() >> 16) + 16438));
              byte seedA = (byte) 0;
              byte seedB = (byte) seedA;
              Object[] nameOut = new Object[1];
              decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
              method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
              map.put(-581437594, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          stepCounterB = (stepCounterA + 19) % 128;
        }
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  // Builds a method name from the key bytes into out[0].
  private static void decodeStringFromBytes(byte first, byte second, int third, Object[] out) {
    // Result length is 1 - second*3: second 0 gives one byte, second -1 gives four. The first byte
    // is third + 65. Each later byte subtracts the key byte at the next position, starting at
    // first*2 + 4. Example: with third 2 and key bytes 3 and 5 there, the bytes are 67, 64 and 59.
    int value = third + 65;
    int current = first * 2 + 4;
    int size = 1 - second * 3;
    byte[] data = keyBytes;
    byte[] result = new byte[size];
    fill: {
      int delta;
      int written;
      int position;
      if (data == null) {
        delta = value;
        written = 0;
        position = current;
      } else {
        int slot = 0;
        written = slot + 1;
        result[slot] = (byte) value;
        if (written == size) {
          break fill;
        }
        delta = data[current];
        position = current;
        current = value;
      }
      while (true) {
        position++;
        int slot = written;
        current += -delta;
        written = slot + 1;
        result[slot] = (byte) current;
        if (written == size) {
          break;
        }
        delta = data[position];
      }
    }
    out[0] = new String(result, 0);
  }

  // Room asks generated DAOs for the type converter classes they need. The list is empty because
  // this class converts DocumentType itself through its two mapping methods.
  public static List<Class<?>> getRequiredConverters() {
    sequenceCounter = (sequenceIndex + 5) % 128;
    List<Class<?>> list = Collections.emptyList();
    sequenceIndex = (sequenceCounter + 107) % 128;
    return list;
  }

  // Maps a document type to its stored column value.
  public static Object decodeDocumentType(Object[] args, int dispatchKey, int dispatchCheck, int dispatchSalt) {
    DocumentType documentType = (DocumentType) args[0];
    String name = null;
    if (documentType != null) {
      int counter;
      switch (documentType) {
        case NONE: {
          int[] codes = {};
          int length = 4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        case FRONT_ID: {
          int[] codes = {};
          int length = ExpandableListView.getPackedPositionChild(0L) + 9;
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        case BACK_ID: {
          int[] codes = {};
          int length = 7 - (android.os.Process.myPid() >> 22);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          // Most cases return at once. This case and OTHER_DOCUMENT_1 store the text in name,
          // advance sequenceIndex after the switch, and then return it.
          name = ((String) out[0]).intern();
          counter = sequenceCounter + 55;
          break;
        }
        case ADDRESS_STATEMENT: {
          int[] codes = {};
          int length = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        case PAYMENT_PROOF: {
          int[] codes = {};
          int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 13;
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        case MEDICAL_DOC: {
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int length = 127
              - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
          Object[] out = new Object[1];
          decodeString(null, "", null, length, out);
          return ((String) out[0]).intern();
        }
        case OTHER_DOCUMENT_1: {
          int length = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
          Object[] out = new Object[1];
          decodeString(null, "", null, length, out);
          name = ((String) out[0]).intern();
          counter = sequenceCounter + 17;
          break;
        }
        case OTHER_DOCUMENT_2: {
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          int length = 128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
          Object[] out = new Object[1];
          decodeString(null, "", null, length, out);
          return ((String) out[0]).intern();
        }
        case OTHER_DOCUMENT_3: {
          int[] codes = {};
          int length = 15 - ExpandableListView.getPackedPositionChild(0L);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        case PASSPORT: {
          int[] codes = {};
          int length = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          return ((String) out[0]).intern();
        }
        // Reached only by a constant not listed above. The message ends with the unexpected value.
        default: {
          StringBuilder builder = new StringBuilder();
          int[] codes = {};
          int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 50;
          Object[] out = new Object[1];
          decodeStringFromInts(codes, length, out);
          String message = builder.append(((String) out[0]).intern()).append(documentType).toString();
          throw new IllegalArgumentException(message);
        }
      }
      // counter holds sequenceCounter plus 55 or plus 17, depending on which deferred case ran.
      sequenceIndex = counter % 128;
    }
    return name;
  }

  // Gives the outer builders a non-null key array and keyOffset 35. Called from the static block
  // before the counters are set.
  public static void initKeys() {
    keyBytes = new byte[]{};
    keyOffset = 35;
  }

  @Override
  public final Maybe<DocumentScanEntity> getDocumentScanById(long id) {
    ViewConfiguration.getFadingEdgeLength();
    // Process.getThreadPriority returns -20..19, so adding 20 gives 0..39 and the shift by 6 gives
    // 0. queryLength is therefore 127.
    int queryLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
    Object[] out = new Object[1];
    decodeString(null, "", null, queryLength, out);
    // The second argument to acquire is the bind-argument count. id goes to index 1, the only
    // placeholder this method fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
    _statement.bindLong(1, id);
    Maybe<DocumentScanEntity> maybe = Maybe.fromCallable(new Callable<DocumentScanEntity>() {
      private static byte[] keyBytes = null;
      private static int keyOffset = 0;
      private static int stepCounterA;
      private static int stepCounterB;
      private static int phaseB;
      private static int phaseC;
      private static char firstKey;
      private static char secondMask;
      private static char firstMask;
      private static char secondKey;

      static {
        initKeys();
        stepCounterA = 0;
        stepCounterB = 1;
        phaseB = 0;
        phaseC = 1;
        firstKey = '\u8e26';
        secondMask = '\u09b8';
        firstMask = '\u24db';
        secondKey = '\u415d';
      }

      // Decrypts character pairs of the text and keeps the first length chars in out[0].
      private static void decodeString(String text, int length, Object[] out) {
        try {
          char[] source = text != null ? text.toCharArray() : null;
          PairState state = new PairState();
          char[] decoded = new char[source.length];
          state.index = 0;
          char[] pair = new char[2];
          pairs: while (true) {
            int position = state.index;
            if (position >= source.length) {
              break;
            }
            int counter = stepCounterB;
            stepCounterA = (counter + 91) % 128;
            pair[0] = source[position];
            pair[1] = source[position + 1];
            stepCounterA = (counter + 109) % 128;
            // sum starts at 58224 and drops by 40503 after each round: 17721 after round 0, then
            // -22782 after round 1.
            int sum = 58224;
            int round = 0;
            Throwable failure;
            while (true) {
              if (round < 16) {
                char right = pair[1];
                char left = pair[0];
                // Java precedence gives (left + sum) ^ ((left << 4) + mask), since + binds tighter
                // than ^. Only the low 16 bits of the long XOR survive the char cast.
                int mixed = left + sum ^ (left << 4) + (char) (int) (firstMask ^ 0x7dd8160b0b09308fL);
                int shifted = left >>> 5;
                char key = firstKey;
                Map map;
                char charValue;
                try {
                  Object[] args = new Object[4];
                  // The reflected method receives the char being replaced first, then the mixed
                  // value, the shifted value and the key. It returns the replacement char.
                  args[3] = (int) key;
                  args[2] = shifted;
                  args[1] = mixed;
                  args[0] = (int) right;
                  map = MethodCache.methods;
                  Object method = map.get(1713805815);
                  if (method == null) {
                    Class owner = (Class) MethodCache.loadClass(118
                        - KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 24,
                        (char) (65465 - (ViewConfiguration.getScrollBarSize() >> 8)));
                    Class[] types = new Class[4];
                    Class<Integer> intType = int.class;
                    types[0] = intType;
                    types[1] = intType;
                    types[2] = intType;
                    types[3] = intType;
                    method = owner.getMethod("", types);
                    map.put(1713805815, method);
                  }
                  charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break;
                }
                // The second char is replaced first, and its new value feeds the update of the
                // first char. Each round keeps that order.
                pair[1] = charValue;
                char newLeft = pair[0];
                int mixedAgain = charValue + sum ^ (charValue << 4) + (char) (int) (secondMask ^ 0x7dd8160b0b09308fL);
                int shiftedAgain = charValue >>> 5;
                char keyAgain = secondKey;
                char charValueAgain;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) keyAgain;
                  args[2] = shiftedAgain;
                  args[1] = mixedAgain;
                  args[0] = (int) newLeft;
                  // Reuses the map reference fetched for the first update in this round.
                  Object method = map.get(1713805815);
                  if (method == null) {
                    Class owner = (Class) MethodCache.loadClass(117
                        - ExpandableListView.getPackedPositionChild(0L),
                        TextUtils.getOffsetAfter("", 0) + 24,
                        (char) (65465 - (android.os.Process.getThreadPriority(0) + 20 >> 6)));
                    Class[] types = new Class[4];
                    Class<Integer> intType = int.class;
                    types[0] = intType;
                    types[1] = intType;
                    types[2] = intType;
                    types[3] = intType;
                    method = owner.getMethod("", types);
                    map.put(1713805815, method);
                  }
                  charValueAgain = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break;
                }
                pair[0] = charValueAgain;
                sum -= 40503;
                round++;
                continue;
              }
              // The decoded pair goes back into the same two positions it was read from.
              int outIndex = state.index;
              decoded[outIndex] = pair[0];
              decoded[outIndex + 1] = pair[1];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Map map = MethodCache.methods;
                Object method = map.get(1514241446);
                if (method == null) {
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  Class owner = (Class) MethodCache.loadClass(421
                      - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                      View.getDefaultSize(0, 0) + 36, (char) (36349 - View.MeasureSpec.getMode(0)));
                  byte seedA = keyBytes[3];
                  byte seedB = (byte) (seedA - 1);
                  Object[] nameOut = new Object[1];
                  decodeStringFromBytes(seedB, (byte) seedB, (byte) -seedA, nameOut);
                  method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                  map.put(1514241446, method);
                }
                ((Method) method).invoke(null, args);
                continue pairs;
              } catch (Throwable thrown) {
                failure = thrown;
              }
              break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw cause;
            }
            throw failure;
          }
          // String(char[], int, int) keeps chars 0 to length - 1, so length must not exceed the
          // text length.
          out[0] = new String(decoded, 0, length);
        } catch (Throwable error) {
          throw DocumentScanDao_Impl.rethrow(error);
        }
      }

      // Builds a method name from the key bytes into out[0].
      private static void decodeStringFromBytes(byte first, byte second, int third, Object[] out) {
        // Result length is first*4 + 1. The first byte is second*3 + 106, and each later byte
        // subtracts the next key byte. index starts at third + 4 and is incremented before use, so
        // the first byte read is at third + 5.
        byte[] data = keyBytes;
        int index = third + 4;
        int value = second * 3 + 106;
        int last = first * 4;
        byte[] result = new byte[last + 1];
        int pos = 0;
        if (data == null) {
          value += -last;
        }
        while (true) {
          index++;
          result[pos] = (byte) value;
          if (pos == last) {
            out[0] = new String(result, 0);
            return;
          }
          pos++;
          value += -data[index];
        }
      }

      // Runs the bound statement, resolves the six column indexes by decoded name, and builds at
      // most one entity from the first row. With no row the result is null, which
      // Maybe.fromCallable turns into an empty completion rather than an error.
      private DocumentScanEntity queryEntity() throws Exception {
        try {
          phaseB = (phaseC + 111) % 128;
          RoomDatabase db = database;
          RoomSQLiteQuery query = _statement;
          String noPath = null;
          DocumentScanEntity entity = null;
          // false skips copying the cursor into memory, and null supplies no cancellation signal.
          Cursor cursor = DBUtil.query(db, query, false, null);
          int idColumn;
          int referenceColumn;
          int typeColumn;
          int pathColumn;
          int processedColumn;
          int uploadedColumn;
          boolean moveToFirst;
          Throwable failure;
          try {
            int idLength = 2 - View.resolveSizeAndState(0, 0, 0);
            Object[] idName = new Object[1];
            decodeString("", idLength, idName);
            // getColumnIndexOrThrow throws IllegalArgumentException when the name is missing, so a
            // renamed column fails here instead of reading the wrong data.
            idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
            int referenceLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 13;
            Object[] referenceName = new Object[1];
            decodeString("", referenceLength, referenceName);
            referenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) referenceName[0]).intern());
            int typeLength = 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] typeName = new Object[1];
            decodeString("", typeLength, typeName);
            typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) typeName[0]).intern());
            int pathLength = 9 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] pathName = new Object[1];
            decodeString("", pathLength, pathName);
            pathColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) pathName[0]).intern());
            int processedLength = ExpandableListView.getPackedPositionType(0L) + 12;
            Object[] processedName = new Object[1];
            decodeString("", processedLength, processedName);
            processedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) processedName[0]).intern());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int uploadedLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9;
            Object[] uploadedName = new Object[1];
            decodeString("", uploadedLength, uploadedName);
            uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) uploadedName[0]).intern());
            moveToFirst = cursor.moveToFirst();
          } catch (Throwable thrown) {
            failure = thrown;
            cursor.close();
            throw failure;
          }
          if (moveToFirst) {
            phaseC = (phaseB + 77) % 128;
            long scanId;
            String reference;
            DocumentType type;
            String path;
            boolean processed;
            processedRead: {
              try {
                scanId = cursor.getLong(idColumn);
                // Reference and path are checked with isNull first. The type column is read
                // without that check; if getString yields null for a NULL value,
                // documentTypeFromString returns a null type.
                reference = cursor.isNull(referenceColumn) ? null : cursor.getString(referenceColumn);
                type = DocumentScanDao_Impl.documentTypeFromString(cursor.getString(typeColumn));
                path = !cursor.isNull(pathColumn) ? cursor.getString(pathColumn) : noPath;
                // Zero means false; any other stored integer means true.
                if (cursor.getInt(processedColumn) == 0) {
                  processed = false;
                  break processedRead;
                }
              } catch (Throwable thrown) {
                failure = thrown;
                cursor.close();
                throw failure;
              }
              phaseC = (phaseB + 11) % 128;
              processed = true;
            }
            boolean uploaded;
            uploadedRead: {
              try {
                if (cursor.getInt(uploadedColumn) == 0) {
                  uploaded = false;
                  break uploadedRead;
                }
              } catch (Throwable thrown) {
                failure = thrown;
                cursor.close();
                throw failure;
              }
              phaseC = (phaseB + 31) % 128;
              uploaded = true;
            }
            try {
              // Constructor arguments follow the placeholder order used by bindEntity: id,
              // reference, type, path, processed, uploaded.
              entity = new DocumentScanEntity(scanId, reference, type, path, processed, uploaded);
            } catch (Throwable thrown) {
              failure = thrown;
              cursor.close();
              throw failure;
            }
          } else {
            phaseB = (phaseC + 101) % 128;
          }
          cursor.close();
          return entity;
        } catch (Throwable error) {
          throw rethrow(error);
        }
      }

      public static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 187;
      }

      @Override
      public DocumentScanEntity call() throws Exception {
        phaseB = (phaseC + 117) % 128;
        DocumentScanEntity entity = queryEntity();
        phaseC = (phaseB + 39) % 128;
        return entity;
      }

      @Override
      public void finalize() {
        int counter = phaseB + 35;
        phaseC = counter % 128;
        if (counter % 2 == 0) {
          _statement.release();
          int trap = 84 / 0;
        } else {
          _statement.release();
        }
      }

      // Same unchecked rethrow as the outer helper, so checked failures from the cursor code pass
      // through call unchanged.
      private <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
      }
    });
    int counter = sequenceCounter + 79;
    sequenceIndex = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    return maybe;
  }

  @Override
  public final Single<List<DocumentScanEntity>> getFilesForDeletion() {
    ViewConfiguration.getPressedStateDuration();
    int[] codes = {};
    int queryLength = 77 - (ViewConfiguration.getPressedStateDuration() >> 16);
    Object[] out = new Object[1];
    decodeStringFromInts(codes, queryLength, out);
    // Zero bind arguments: nothing is bound into this statement before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
    Single<List<DocumentScanEntity>> single = RxRoom.createSingle(new Callable<List<DocumentScanEntity>>() {
      private static byte[] keyBytes = null;
      private static int keyOffset = 0;
      private static int stepCounterA;
      private static int stepCounterB;
      private static int phaseA;
      private static int phaseB;
      private static char[] charsKey;

      static {
        initKeys();
        stepCounterA = 0;
        stepCounterB = 1;
        phaseA = 0;
        phaseB = 1;
        charsKey = new char[] {};
      }

      // Reads every row into a list presized from getCount, with the same column mapping as the
      // single-row query. An empty result gives an empty list.
      private List<DocumentScanEntity> queryList() throws Exception {
        try {
          Cursor cursor = DBUtil.query(database, _statement, false,
              null);
          int idColumn;
          int referenceColumn;
          int typeColumn;
          int pathColumn;
          int processedColumn;
          int uploadedColumn;
          List<DocumentScanEntity> list;
          Throwable failure;
          try {
            int[] idCodes = {};
            Object[] idName = new Object[1];
            // Each column name is decoded with its own params array, and the reverse flag
            // alternates between the six calls.
            decodeString("", true, idCodes, idName);
            idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
            int[] referenceCodes = {};
            Object[] referenceName = new Object[1];
            decodeString("", false, referenceCodes, referenceName);
            referenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) referenceName[0]).intern());
            int[] typeCodes = {};
            Object[] typeName = new Object[1];
            decodeString("", true, typeCodes, typeName);
            typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) typeName[0]).intern());
            int[] pathCodes = {};
            Object[] pathName = new Object[1];
            decodeString("", false, pathCodes, pathName);
            pathColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) pathName[0]).intern());
            int[] processedCodes = {};
            Object[] processedName = new Object[1];
            decodeString("", true, processedCodes, processedName);
            processedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) processedName[0]).intern());
            int[] uploadedCodes = {};
            Object[] uploadedName = new Object[1];
            decodeString("", false, uploadedCodes, uploadedName);
            uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) uploadedName[0]).intern());
            list = new ArrayList<>(cursor.getCount());
          } catch (Throwable thrown) {
            failure = thrown;
            cursor.close();
            throw failure;
          }
          // Any failure in the row loop breaks out to the close-and-throw after the loop, so the
          // cursor is closed before the error propagates.
          while (true) {
            boolean moveToNext;
            try {
              moveToNext = cursor.moveToNext();
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
            if (!moveToNext) {
              cursor.close();
              return list;
            }
            int counter = phaseA + 9;
            phaseB = counter % 128;
            int parity = counter % 2;
            String reference;
            long scanId;
            referenceRead: {
              try {
                if (parity == 0) {
                  scanId = cursor.getLong(idColumn);
                  boolean isNull = cursor.isNull(referenceColumn);
                  int trap = 55 / 0;
                  if (!isNull) {
                    reference = cursor.getString(referenceColumn);
                    break referenceRead;
                  }
                } else {
                  // The id is read first. The reference is read only when its column is not NULL;
                  // otherwise the block falls through and sets it to null.
                  scanId = cursor.getLong(idColumn);
                  if (!cursor.isNull(referenceColumn)) {
                    reference = cursor.getString(referenceColumn);
                    break referenceRead;
                  }
                }
              } catch (Throwable thrown) {
                failure = thrown;
                break;
              }
              phaseB = (phaseA + 97) % 128;
              reference = null;
            }
            DocumentType type;
            String path;
            pathRead: {
              try {
                // As in the single-row query, the type column goes straight to
                // documentTypeFromString without a NULL check, while the path is read only when
                // its column is not NULL.
                type = DocumentScanDao_Impl.documentTypeFromString(cursor.getString(typeColumn));
                if (!cursor.isNull(pathColumn)) {
                  path = cursor.getString(pathColumn);
                  break pathRead;
                }
              } catch (Throwable thrown) {
                failure = thrown;
                break;
              }
              phaseB = (phaseA + 31) % 128;
              path = null;
            }
            boolean processed;
            boolean uploaded;
            uploadedRead: {
              try {
                // Both flags treat any nonzero integer as true.
                processed = cursor.getInt(processedColumn) != 0;
                if (cursor.getInt(uploadedColumn) == 0) {
                  uploaded = false;
                  break uploadedRead;
                }
              } catch (Throwable thrown) {
                failure = thrown;
                break;
              }
              phaseB = ((phaseA = (phaseB + 91) % 128) + 13) % 128;
              uploaded = true;
            }
            try {
              // Each row becomes a new entity in bind order, and entities are appended in cursor
              // order.
              list.add(new DocumentScanEntity(scanId, reference, type, path, processed, uploaded));
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
          // Reached only through a break from one of the catches above, with failure already set.
          cursor.close();
          throw failure;
        } catch (Throwable error) {
          throw rethrow(error);
        }
      }

      // Decodes a shifted character run described by params into out[0].
      private static void decodeString(String key, boolean reverse, int[] params, Object[] out) {
        try {
          Object keySource = key;
          if (key != null) {
            stepCounterA = (stepCounterB + 21) % 128;
            keySource = key.getBytes("");
          }
          byte[] flags = (byte[]) keySource;
          ShiftState state = new ShiftState();
          int start = params[0];
          int count = params[1];
          int shift = params[2];
          int rotate = params[3];
          char[] table = charsKey;
          Throwable failure;
          decode: {
            if (table != null) {
              stepCounterB = (stepCounterA + 7) % 128;
              int length = table.length;
              char[] copy = new char[length];
              for (int pos = 0; pos < length; pos++) {
                stepCounterB = (stepCounterA + 103) % 128;
                char ch = table[pos];
                char charValue;
                try {
                  Object[] args = {(int) ch};
                  Map map = MethodCache.methods;
                  Object method = map.get(2145692557);
                  if (method == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class owner = (Class) MethodCache.loadClass((packedPositionForChild
                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2420,
                        21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    byte seedA = (byte) 1;
                    byte seedB = (byte) (seedA - 1);
                    Object[] nameOut = new Object[1];
                    decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                    method = owner.getMethod((String) nameOut[0], int.class);
                    map.put(2145692557, method);
                  }
                  charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                copy[pos] = charValue;
              }
              stepCounterA = (stepCounterB + 17) % 128;
              table = copy;
            }
            char[] chars = new char[count];
            // start + count must lie within the table, or arraycopy throws an index-out-of-bounds
            // exception.
            System.arraycopy(table, start, chars, 0, count);
            // flags holds one byte per output position: 1 selects the first reflected method,
            // anything else the second. Both methods receive the current char and the previous
            // output char, and previous starts at 0.
            if (flags != null) {
              char[] mixed = new char[count];
              state.index = 0;
              char previous = '\0';
              while (true) {
                int index = state.index;
                if (index >= count) {
                  chars = mixed;
                  break;
                }
                stepCounterA = (stepCounterB + 67) % 128;
                if (flags[index] == 1) {
                  char current = chars[index];
                  char charValue;
                  try {
                    Object[] args = new Object[2];
                    args[1] = (int) previous;
                    args[0] = (int) current;
                    Map map = MethodCache.methods;
                    Object method = map.get(-1005336607);
                    if (method == null) {
                      Class owner = (Class) MethodCache.loadClass((ViewConfiguration.getLongPressTimeout()
                          >> 16) + 2234, 18 - TextUtils.lastIndexOf("", '0', 0, 0),
                          (char) TextUtils.indexOf("", "", 0));
                      byte seedA = (byte) 0;
                      byte seedB = (byte) seedA;
                      Object[] nameOut = new Object[1];
                      decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                      String methodName = (String) nameOut[0];
                      Class[] types = new Class[2];
                      types[1] = types[0] = int.class;
                      method = owner.getMethod(methodName, types);
                      map.put(-1005336607, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                  }
                  mixed[index] = charValue;
                } else {
                  char current = chars[index];
                  char charValue;
                  try {
                    Object[] args = new Object[2];
                    args[1] = (int) previous;
                    args[0] = (int) current;
                    Map map = MethodCache.methods;
                    Object method = map.get(-223392856);
                    if (method == null) {
                      double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                      Class owner = (Class) MethodCache.loadClass((convertQuartSecToDecDegrees
                          > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 368,
                          -16777198 - Color.rgb(0, 0, 0),
                          (char) (ViewConfiguration.getScrollBarSize() >> 8));
                      byte seedA = (byte) 3;
                      byte seedB = (byte) (seedA - 3);
                      Object[] nameOut = new Object[1];
                      decodeStringFromBytes(seedA, seedB, (byte) seedB, nameOut);
                      String methodName = (String) nameOut[0];
                      Class[] types = new Class[2];
                      types[1] = types[0] = int.class;
                      method = owner.getMethod(methodName, types);
                      map.put(-223392856, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                  }
                  mixed[index] = charValue;
                  stepCounterB = (stepCounterA + 53) % 128;
                }
                // previous becomes the char just produced, which chains each position to the one
                // before it.
                previous = mixed[state.index];
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map map = MethodCache.methods;
                  Object method = map.get(2023280996);
                  if (method == null) {
                    method = ((Class) MethodCache.loadClass(142
                        - Color.argb(0, 0, 0, 0),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 44,
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                        .getMethod("", Object.class, Object.class);
                    map.put(2023280996, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
              }
            }
            // Rotates left by rotate: with count 5 and rotate 2, the chars a b c d e become c d e
            // a b, the first two moving to the end. A rotate of 0 or less leaves the order
            // unchanged.
            if (rotate > 0) {
              char[] copy = new char[count];
              System.arraycopy(chars, 0, copy, 0, count);
              int split = count - rotate;
              System.arraycopy(copy, 0, chars, split, rotate);
              System.arraycopy(copy, rotate, chars, 0, split);
            }
            // Reverses after the rotation. Example: c d e a b becomes b a e d c.
            if (reverse) {
              char[] reversed = new char[count];
              state.index = 0;
              stepCounterB = (stepCounterA + 5) % 128;
              while (true) {
                int index = state.index;
                if (index >= count) {
                  break;
                }
                reversed[index] = chars[count - index - 1];
                state.index = index + 1;
              }
              chars = reversed;
            }
            // Subtracts params[2], the same value as shift, from every char: a char of 100 with
            // shift 3 becomes 97. A shift of 0 or less skips this step.
            if (shift > 0) {
              int next = 0;
              while (true) {
                state.index = next;
                int index = state.index;
                if (index >= count) {
                  break;
                }
                stepCounterA = (stepCounterB + 119) % 128;
                chars[index] -= params[2];
                next = index + 1;
              }
            }
            out[0] = new String(chars);
            return;
          }
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        } catch (Throwable error) {
          throw DocumentScanDao_Impl.rethrow(error);
        }
      }

      // Builds a method name from the key bytes into out[0].
      private static void decodeStringFromBytes(int first, short second, short third, Object[] out) {
        // Size is 1 - second*4, so second must be 0 or below. The first byte is 110 - first. Each
        // later byte adds a key byte; index starts at 3 - third*3 and is incremented before each
        // read, so the first key byte read is at 4 - third*3.
        int scaled = second * 4;
        int index = 3 - third * 3;
        byte[] data = keyBytes;
        int value = 110 - first;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos = -1;
        if (data == null) {
          value = last + value;
        }
        while (true) {
          pos++;
          result[pos] = (byte) value;
          index++;
          if (pos == last) {
            out[0] = new String(result, 0);
            return;
          }
          value += data[index];
        }
      }

      public static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 190;
      }

      @Override
      public List<DocumentScanEntity> call() throws Exception {
        int counter = phaseB + 11;
        phaseA = counter % 128;
        List<DocumentScanEntity> filesForDeletion;
        if (counter % 2 != 0) {
          filesForDeletion = queryList();
          int trap = 82 / 0;
        } else {
          filesForDeletion = queryList();
        }
        phaseB = (phaseA + 45) % 128;
        return filesForDeletion;
      }

      @Override
      public void finalize() {
        int counter = phaseA + 91;
        phaseB = counter % 128;
        if (counter % 2 == 0) {
          _statement.release();
          int trap = 36 / 0;
        } else {
          _statement.release();
        }
        int check = phaseB + 5;
        phaseA = check % 128;
        if (check % 2 != 0) {
          throw null;
        }
      }

      private <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
      }
    });
    sequenceIndex = (sequenceCounter + 115) % 128;
    return single;
  }

  @Override
  public final Single<Long> insertDocumentScan(final DocumentScanEntity record) {
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
      private static int phaseA = 0;

      private static int phaseB = 1;

      // setTransactionSuccessful is reached only if insertAndReturnId returns, and endTransaction
      // in finally then commits. If the insert throws, endTransaction runs without the success
      // mark and the transaction rolls back. The new row id is boxed into a Long.
      private Long insertEntity() throws Exception {
        phaseA = (phaseB + 61) % 128;
        database.beginTransaction();
        Long insertedId;
        try {
          long rowId = insertionAdapter.insertAndReturnId(record);
          database.setTransactionSuccessful();
          insertedId = rowId;
        } finally {
          database.endTransaction();
        }
        phaseA = (phaseB + 113) % 128;
        return insertedId;
      }

      @Override
      public Long call() throws Exception {
        int counter = phaseB + 35;
        phaseA = counter % 128;
        if (counter % 2 != 0) {
          insertEntity();
          throw null;
        }
        // insertAndReturnId's row id becomes the Single's value.
        Long insertedId = insertEntity();
        phaseB = (phaseA + 35) % 128;
        return insertedId;
      }
    });
    sequenceCounter = (sequenceIndex + 99) % 128;
    return single;
  }

  @Override
  public final Completable update(final DocumentScanEntity record) {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int phaseA = 0;

      private static int phaseB = 1;

      // handle binds record through the adapter's bind and executes the statement inside this
      // transaction. If it throws, endTransaction in finally rolls back, because
      // setTransactionSuccessful was not reached.
      private Void updateEntity() throws Exception {
        phaseB = (phaseA + 37) % 128;
        database.beginTransaction();
        try {
          deletionOrUpdateAdapter.handle(record);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        int counter = phaseA + 19;
        phaseB = counter % 128;
        if (counter % 2 == 0) {
          throw null;
        }
        return null;
      }

      @Override
      public Void call() throws Exception {
        phaseB = (phaseA + 95) % 128;
        Void result = updateEntity();
        phaseB = (phaseA + 115) % 128;
        return result;
      }
    });
    sequenceCounter = (sequenceIndex + 25) % 128;
    return completable;
  }

  // Public form of decodeDocumentType for callers holding a DocumentType. A null type gives null,
  // and a constant with no case throws IllegalArgumentException.
  public static String getDocumentTypeName(DocumentType type) {
    return (String) decodeDocumentType(new Object[]{type}, 462890225, -462890225,
        (int) System.currentTimeMillis());
  }

  // The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
  // RuntimeException return type lets call sites write throw rethrow(e), so the compiler sees the
  // path end.
  private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
    throw (T) cause;
  }
}
