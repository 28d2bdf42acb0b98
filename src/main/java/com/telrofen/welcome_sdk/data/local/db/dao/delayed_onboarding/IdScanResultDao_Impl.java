/*
 * Stores ID scan results through Room: the constructor builds an insertion adapter that binds
 * twelve entity values by position and a shared delete-all statement, and the two DAO methods wrap
 * their database work in Callables passed to z_2.A and b_2.x. Both SQL texts come from the decode
 * helpers when Room first asks for the query. Those helpers expand a keyed char array and rewrite
 * it one character at a time through methods found by reflection, cached in ReflectionCache, and
 * named by the name builders. sneakyThrow lets a failure inside a reflective call surface as the
 * underlying exception.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.protect.strings.XorCipher;
import com.protect.strings.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity;

import hb0.b_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class IdScanResultDao_Impl implements IdScanResultDao {
  /**
   * Combined with a fixed constant to seed XorCipher.transform, and passed as-is to the
   * per-character method in decodeInsertString.
   */
  private static final long INSERT_QUERY_KEY = -1192355592995360470L;

  private static final long DELETE_QUERY_KEY = 3214703716268087407L;

  /**
   * Byte source for insertMethodName; it is read only when a name longer than one byte is
   * requested.
   */
  private static final byte[] INSERT_NAME_DATA = new byte[]{};

  private static final byte[] DELETE_NAME_DATA = new byte[]{};

  final RoomDatabase __db;

  final EntityInsertionAdapter<IdScanResultEntity> __insertionAdapterOfIdScanResultEntity;

  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IdScanResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdScanResultEntity = new EntityInsertionAdapter<IdScanResultEntity>(__db) {
      @java.lang.Override
      public String createQuery() {
        // The decoded text is interned, so repeated calls share one String instance.
        return decodeInsertString("", 1).intern();      }
      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, IdScanResultEntity value) {
        // Parameter indexes are positional and must match the placeholder order in the insert
        // query; adding or reordering a column means changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSessionId());
        // Nullable text fields are bound with bindNull explicitly rather than passing null to
        // bindString.
        if (value.getDocumentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentType());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false.
        _tmp = value.isVerified() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSuccessful() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        stmt.bindLong(8, value.getCreatedAt());
        // The document number is read through a static helper on the entity instead of a getter,
        // and the result is cast to String.
        String _tmp_2 = (String) IdScanResultEntity.readDocumentNumber(new Object[]{value}, -492837308, 492837309,
            System.identityHashCode(value));
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNationality());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpiryDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = decodeDeleteString("", 0).intern();
        return _query;
      }
    };
  }

  public static List<Class<?>> listClasses() {
    return Collections.emptyList();
  }

  @Override
  public final z_2<Long> insertIdScanResult(final IdScanResultEntity result) {
    return z_2.A(new Callable<Long>() {
      @java.lang.Override
      public Long call() throws java.lang.Exception {
        // Running the insert inside a transaction means endTransaction in the finally block rolls
        // it back if insertAndReturnId throws before setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row.
          long _result = __insertionAdapterOfIdScanResultEntity.insertAndReturnId(result);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public final b_2 deleteAll() {
    return b_2.x(new Callable<Void>() {
      @java.lang.Override
      public Void call() throws java.lang.Exception {
        // The shared statement is acquired before the transaction starts and released in the
        // finally block, so it is handed back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Decodes the obfuscated insert query; each character is resolved through reflectively loaded helpers.
  private static String decodeInsertString(String encoded, int seed) {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    XorCipher state = new XorCipher();
    // Produces the working buffer: the first four chars act as a rolling key, and everything after
    // them is payload.
    char[] decoded = XorCipher.transform(INSERT_QUERY_KEY ^ 0xf966e6ff9bd6a425L, chars, seed);
    // Payload starts at index 4, so index % 4 always selects one of the four key chars.
    state.position = 4;
    while (state.position < decoded.length) {
      int index = state.position;
      int outputIndex = state.outputIndex = index - 4;
      // For example, at index 9 the char is mixed with decoded[1], and its output position is 5.
      long mixed = decoded[index] ^ decoded[index % 4];
      try {
        Map map = ReflectionCache.methodCache;
        Object charMethod = map.get(-271064439);
        // Each method is looked up only on first use, then taken from the shared cache under the
        // same integer key that decodeDeleteString uses.
        if (charMethod == null) {
          Class type = (Class) ReflectionCache.resolve(2080, 19, (char) 57357);
          charMethod = type.getMethod(insertMethodName((byte) 0, (short) 0, 0), long.class, long.class, long.class);
          map.put(-271064439, charMethod);
        }
        decoded[index] = (Character) ((Method) charMethod).invoke(null, mixed, (long) outputIndex, INSERT_QUERY_KEY);
        Object advanceMethod = map.get(-2107012578);
        if (advanceMethod == null) {
          Class type = (Class) ReflectionCache.resolve(1367, 66, (char) 0);
          advanceMethod = type.getMethod(insertMethodName((byte) 1, (short) 0, 0), Object.class, Object.class);
          map.put(-2107012578, advanceMethod);
        }
        ((Method) advanceMethod).invoke(null, state, state);
      } catch (Throwable e) {
        // Reflective invocation wraps the target's exception, so the cause is unwrapped and
        // rethrown in its place.
        Throwable cause = e.getCause();
        throw sneakyThrow(cause != null ? cause : e);
      }
    }
    // Drops the four key chars and returns only the decoded payload.
    return new String(decoded, 4, decoded.length - 4);
  }

  // Decodes the obfuscated delete query; each character is resolved through reflectively loaded helpers.
  private static String decodeDeleteString(String encoded, int seed) {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    XorCipher state = new XorCipher();
    char[] decoded = XorCipher.transform(DELETE_QUERY_KEY ^ 0xf966e6ff9bd6a425L, chars, seed);
    state.position = 4;
    while (state.position < decoded.length) {
      int index = state.position;
      int outputIndex = state.outputIndex = index - 4;
      // Uses the same scheme as the insert decoder; only the key constant and the name builder
      // differ.
      long mixed = decoded[index] ^ decoded[index % 4];
      try {
        Map map = ReflectionCache.methodCache;
        Object charMethod = map.get(-271064439);
        if (charMethod == null) {
          Class type = (Class) ReflectionCache.resolve(2080, 19, (char) 57357);
          charMethod = type.getMethod(deleteMethodName((short) 0, (short) 0, (byte) 0), long.class, long.class, long.class);
          map.put(-271064439, charMethod);
        }
        decoded[index] = (Character) ((Method) charMethod).invoke(null, mixed, (long) outputIndex, DELETE_QUERY_KEY);
        Object advanceMethod = map.get(-2107012578);
        if (advanceMethod == null) {
          Class type = (Class) ReflectionCache.resolve(1367, 66, (char) 0);
          advanceMethod = type.getMethod(deleteMethodName((short) 0, (short) 0, (byte) 1), Object.class, Object.class);
          map.put(-2107012578, advanceMethod);
        }
        ((Method) advanceMethod).invoke(null, state, state);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        throw sneakyThrow(cause != null ? cause : e);
      }
    }
    return new String(decoded, 4, decoded.length - 4);
  }

  // Builds a reflective method name from the insert name data.
  private static String insertMethodName(byte base, short length, int start) {
    byte[] data = INSERT_NAME_DATA;
    // The name has length * 4 + 1 bytes. When length is 0, out holds one byte, and the loop stores
    // the start value and returns without reading data.
    int size = length * 4;
    int value = base * 5 + 66;
    int cursor = 4 - start * 2;
    byte[] out = new byte[1 - size];
    int last = 0 - size;
    int i = 0;
    if (data == null) {
      value = -value + last;
      cursor++;
    }
    while (true) {
      out[i] = (byte) value;
      if (i == last) {
        // The deprecated String(byte[], int) constructor maps each byte to a char with the given
        // high byte, here 0.
        return new String(out, 0);
      }
      i++;
      // Each later byte is the previous byte minus the next data byte, so every name is a running
      // difference chain.
      value = -data[cursor] + value;
      cursor++;
    }
  }

  // Builds a reflective method name from the delete name data.
  private static String deleteMethodName(short start, short length, byte base) {
    // Unlike insertMethodName, the read cursor here moves forward as start grows.
    int cursor = start * 4 + 4;
    byte[] data = DELETE_NAME_DATA;
    int value = base * 5 + 66;
    int last = length * 4;
    byte[] out = new byte[last + 1];
    int i = 0;
    if (data == null) {
      value = -cursor + value;
      cursor++;
    }
    while (true) {
      out[i] = (byte) value;
      if (i == last) {
        return new String(out, 0);
      }
      value = -data[cursor] + value;
      cursor++;
      i++;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // Generic type erasure makes this cast unchecked, so a checked throwable leaves without being
    // declared. The RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) throwable;
  }
}
