/*
 * Runs a prepared Room query and turns every row of the result into an IdScanEntity, handing the
 * list back as the result of call(). loadEntities opens the cursor through DBUtil, looks up nine
 * column indexes, then reads each row field by field, closing the cursor both on normal completion
 * and before rethrowing any failure. The column names are built at call time by decodeIndexed and
 * decodeKeyed, which draw on static tables and on methods found by reflection and kept in
 * ReflectionCache.methodCache. Static counters, kept modulo 128 and shared by all methods, choose
 * between branches, and finalize releases the query.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.guard.runtime.CipherState;
import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * call() may be invoked more than once on one instance, since the statement is released only in
 * finalize.
 */
class IdScanDao_Impl$8 implements Callable {

	/**
	 * Byte table read by decodeName starting at index offset*4+4; initStatics assigns it before
	 * anything else in the static block runs.
	 */
	private static byte[] keyBytes = null;
	private static int keyOffset;
	/**
	 * decodeCounter and decodeCounterAlt are each written as the other plus a constant, taken
	 * modulo 128, so both stay in 0..127; their parity picks branches in the decode methods.
	 */
	private static int decodeCounter;
	private static int decodeCounterAlt;
	/**
	 * Counter pair used the same way by call, finalize and the row loop; the values persist across
	 * rows and calls.
	 */
	private static int flowCounter;
	private static int flowCounterAlt;
	/**
	 * Passed to a reflective int method in decodeIndexed; the result is subtracted from every
	 * character it produces.
	 */
	private static int charOffsetSeed;
	/**
	 * Select the input decodeIndexed reads: the byte source is checked first, then the char array,
	 * and indexSource only when neither flag is set.
	 */
	private static boolean useCharSource;
	private static boolean useByteSource;
	/**
	 * Lookup table for decodeIndexed; each entry is remapped through a reflective method before
	 * use, without changing this array.
	 */
	private static char[] alphabet;
	/**
	 * These three values are each XORed with one fixed 64-bit constant and folded into every
	 * character decodeKeyed produces, giving the same term at every position.
	 */
	private static long cipherKeyLong;
	private static int cipherKeyInt;
	private static char cipherKeyChar;
	/**
	 * Supplies the database the query runs against and the capture type converter.
	 */
	private IdScanDao_Impl dao;
	/**
	 * The query run by loadEntities; it is released in finalize, not after each call.
	 */
	private RoomSQLiteQuery statement;

	static {
		// Runs first, so keyBytes and keyOffset are set before the remaining static fields are
		// assigned.
		initStatics();
		decodeCounter = 0;
		decodeCounterAlt = 1;
		flowCounter = 0;
		flowCounterAlt = 1;
		charOffsetSeed = -1638656997;
		useCharSource = true;
		useByteSource = true;
		alphabet = new char[]{};
		cipherKeyLong = 2362606074400728338L;
		cipherKeyInt = 14017810;
		cipherKeyChar = '\u1c32';
	}

	public IdScanDao_Impl$8(IdScanDao_Impl idScanDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
		dao = idScanDao_Impl;
		statement = roomSQLiteQuery;
	}

	// Runs the query and maps every row to an IdScanEntity; the column names are decoded at runtime.
	private List<IdScanEntity> loadEntities() throws Exception {
		try {
			// The false argument skips DBUtil's optional in-memory copy of the cursor, and no
			// cancellation signal is passed.
			Cursor cursor = DBUtil.query(dao.database, statement, false, null);
			int idIndex;
			int firstTextIndex;
			int secondTextIndex;
			int thirdTextIndex;
			int firstFlagIndex;
			int fourthTextIndex;
			int captureTypeIndex;
			int secondFlagIndex;
			int thirdFlagIndex;
			List<IdScanEntity> list;
			Throwable error;
			try {
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				// Each column name comes from a decode call whose offset or key mix is computed
				// from platform queries made at call time; the resulting name is interned before
				// the lookup.
				int idOffset = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
				Object[] idName = new Object[1];
				decodeIndexed(null, "", null, idOffset, idName);
				// getColumnIndexOrThrow fails when the column is absent, which sends control to
				// the catch below so the cursor is closed before the error is rethrown.
				idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
				int firstTextOffset = TextUtils.getOffsetAfter("", 0) + 127;
				Object[] firstTextName = new Object[1];
				decodeIndexed(null, "", null, firstTextOffset, firstTextName);
				firstTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) firstTextName[0]).intern());
				int secondTextShift = android.os.Process.getThreadPriority(0) + 20 >> 6;
				char secondTextMask = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 17699);
				Object[] secondTextName = new Object[1];
				decodeKeyed("", "", "", secondTextShift, secondTextMask, secondTextName);
				secondTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) secondTextName[0]).intern());
				int thirdTextShift = android.os.Process.getGidForName("") - 290954301;
				char thirdTextMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
				Object[] thirdTextName = new Object[1];
				decodeKeyed("", "", "", thirdTextShift, thirdTextMask, thirdTextName);
				thirdTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) thirdTextName[0]).intern());
				int firstFlagShift = android.os.Process.getGidForName("") + 1;
				char firstFlagMask = (char) Color.green(0);
				Object[] firstFlagName = new Object[1];
				decodeKeyed("", "", "", firstFlagShift, firstFlagMask, firstFlagName);
				firstFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) firstFlagName[0]).intern());
				int fourthTextShift = -758705930 + ExpandableListView.getPackedPositionType(0L);
				char fourthTextMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
				Object[] fourthTextName = new Object[1];
				decodeKeyed("", "", "", fourthTextShift, fourthTextMask, fourthTextName);
				fourthTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) fourthTextName[0]).intern());
				int captureTypeShift = Drawable.resolveOpacity(0, 0);
				char captureTypeMask = (char) (android.os.Process.getGidForName("") + 1);
				Object[] captureTypeName = new Object[1];
				decodeKeyed("", "", "", captureTypeShift, captureTypeMask, captureTypeName);
				captureTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) captureTypeName[0]).intern());
				int secondFlagOffset = 127 - (android.os.Process.myPid() >> 22);
				Object[] secondFlagName = new Object[1];
				decodeIndexed(null, "", null, secondFlagOffset, secondFlagName);
				secondFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) secondFlagName[0]).intern());
				int thirdFlagOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
				Object[] thirdFlagName = new Object[1];
				decodeIndexed(null, "", null, thirdFlagOffset, thirdFlagName);
				thirdFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) thirdFlagName[0]).intern());
				// Sized from the row count so adding rows does not grow the list.
				list = new ArrayList<>(cursor.getCount());
			} catch (Throwable t) {
				// Any failure while resolving columns closes the cursor first so it is not leaked,
				// then rethrows.
				error = t;
				cursor.close();
				throw error;
			}
			// Each pass reads one row; a failed read breaks out to the close-and-rethrow after the
			// loop instead of returning a partial list.
			while (true) {
				boolean hasNext;
				try {
					hasNext = cursor.moveToNext();
				} catch (Throwable t) {
					error = t;
					break;
				}
				// moveToNext returns false after the last row, and at once on an empty result,
				// which yields an empty list.
				if (!hasNext) {
					cursor.close();
					return list;
				}
				int step = flowCounterAlt + 113;
				flowCounter = step % 128;
				int parity = step % 2;
				long id;
				String firstText;
				readFirstText: {
					try {
						if (parity != 0) {
							id = cursor.getLong(idIndex);
							boolean firstTextNull = cursor.isNull(firstTextIndex);
							int trap = 62 / 0;
							if (!firstTextNull) {
								firstText = cursor.getString(firstTextIndex);
								break readFirstText;
							}
						} else {
							// Text columns are nullable: an SQL NULL gives null rather than
							// calling getString.
							id = cursor.getLong(idIndex);
							if (!cursor.isNull(firstTextIndex)) {
								firstText = cursor.getString(firstTextIndex);
								break readFirstText;
							}
						}
					} catch (Throwable t) {
						error = t;
						break;
					}
					int nextStep = flowCounter + 25;
					flowCounterAlt = nextStep % 128;
					int nextParity = nextStep % 2;
					try {
						if (nextParity == 0) {
							throw null;
						}
						firstText = null;
					} catch (Throwable t) {
						error = t;
						break;
					}
				}
				String secondText;
				readSecondText: {
					try {
						if (!cursor.isNull(secondTextIndex)) {
							secondText = cursor.getString(secondTextIndex);
							break readSecondText;
						}
					} catch (Throwable t) {
						error = t;
						break;
					}
					flowCounter = (flowCounterAlt + 95) % 128;
					secondText = null;
				}
				String thirdText;
				boolean firstFlag;
				readFirstFlag: {
					try {
						thirdText = cursor.isNull(thirdTextIndex) ? null : cursor.getString(thirdTextIndex);
						// Flags are stored as integers: 0 reads as false and any other value, such
						// as 1 or 2, as true.
						if (cursor.getInt(firstFlagIndex) == 0) {
							firstFlag = false;
							break readFirstFlag;
						}
					} catch (Throwable t) {
						error = t;
						break;
					}
					flowCounterAlt = (flowCounter + 45) % 128;
					firstFlag = true;
				}
				String fourthText;
				CaptureType captureType;
				boolean secondFlag;
				readSecondFlag: {
					try {
						fourthText = !cursor.isNull(fourthTextIndex) ? cursor.getString(fourthTextIndex) : null;
						// The capture type is stored as an int and mapped to a CaptureType by the
						// converter's static method.
						int captureTypeValue = cursor.getInt(captureTypeIndex);
						CaptureTypeConverter converter = dao.captureTypeConverter;
						captureType = CaptureTypeConverter.toCaptureType(captureTypeValue);
						if (cursor.getInt(secondFlagIndex) == 0) {
							secondFlag = false;
							break readSecondFlag;
						}
					} catch (Throwable t) {
						error = t;
						break;
					}
					flowCounter = (flowCounterAlt + 83) % 128;
					secondFlag = true;
				}
				try {
					boolean thirdFlag = cursor.getInt(thirdFlagIndex) != 0;
					// The constructor takes the fields in column order: id, three texts, the first
					// flag, the fourth text, the capture type, then the last two flags.
					list.add(new IdScanEntity(id, firstText, secondText, thirdText, firstFlag, fourthText, captureType, secondFlag, thirdFlag));
				} catch (Throwable t) {
					error = t;
					break;
				}
			}
			// Reached only through a break from a failed read, so error is always set; the cursor
			// is closed before it is rethrown.
			cursor.close();
			throw error;
		} catch (Throwable t) {
			// sneakyThrow lets any throwable, checked or not, leave with its own type instead of
			// being wrapped.
			throw sneakyThrow(t);
		}
	}

	// Decodes a string by looking up its characters in the shared alphabet.
	private static void decodeIndexed(String charSource, String byteSource, int[] indexSource, int offset, Object[] out) {
		try {
			Object rawBytes = byteSource;
			int step = decodeCounter + 55;
			int next = step % 128;
			decodeCounterAlt = next;
			if (step % 2 == 0) {
				throw null;
			}
			if (byteSource != null) {
				next += 75;
				decodeCounter = next % 128;
				rawBytes = byteSource.getBytes("");
			}
			byte[] bytes = (byte[]) rawBytes;
			Object rawChars;
			if (charSource != null) {
				int charStep = decodeCounterAlt + 115;
				decodeCounter = charStep % 128;
				if (charStep % 2 != 0) {
					charSource.toCharArray();
					throw null;
				}
				rawChars = charSource.toCharArray();
			} else {
				rawChars = charSource;
			}
			char[] chars = (char[]) rawChars;
			// Carries the current index and length through the loops below and is handed to the
			// reflective calls.
			DecodeState state = new DecodeState();
			char[] table = alphabet;
			Throwable error;
			decode: {
				// When a table is present, each entry goes through a reflective int-to-char method
				// and the results replace the table for this call only.
				if (table != null) {
					int length = table.length;
					char[] mapped = new char[length];
					int position = 0;
					while (position < length) {
						int loopStep = decodeCounterAlt + 51;
						decodeCounter = loopStep % 128;
						if (loopStep % 2 != 0) {
							char source = table[position];
							char mappedChar;
							try {
								Object[] args = {(int) source};
								Map cache = ReflectionCache.methodCache;
								// Reflective methods are looked up by a fixed integer key in the
								// shared methodCache; the class is resolved and the name built
								// only on a miss, and later calls reuse the cached Method.
								Object method = cache.get(-1763363349);
								if (method == null) {
									Class owner = (Class) ReflectionCache.resolveClass(View.getDefaultSize(0,
											0) + 1633, View.MeasureSpec.getSize(0) + 19, (char) Color.green(0));
									byte base = (byte) 0;
									byte baseCopy = (byte) base;
									Object[] name = new Object[1];
									decodeName(base, baseCopy, (byte) (baseCopy | 7), name);
									// The name comes from decodeName and the method must take a
									// single int.
									method = owner.getMethod((String) name[0], int.class);
									cache.put(-1763363349, method);
								}
								mappedChar = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								error = t;
								break decode;
							}
							mapped[position] = mappedChar;
						} else {
							char source = table[position];
							char mappedChar;
							try {
								Object[] args = {(int) source};
								Map cache = ReflectionCache.methodCache;
								Object method = cache.get(-1763363349);
								if (method == null) {
									Class owner = (Class) ReflectionCache.resolveClass(1632
											- TextUtils.indexOf("", '0', 0),
											(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19,
											(char) (ViewConfiguration.getEdgeSlop() >> 16));
									byte base = (byte) 0;
									byte baseCopy = (byte) base;
									Object[] name = new Object[1];
									decodeName(base, baseCopy, (byte) (baseCopy | 7), name);
									method = owner.getMethod((String) name[0], int.class);
									cache.put(-1763363349, method);
								}
								mappedChar = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								error = t;
								break decode;
							}
							mapped[position] = mappedChar;
							position++;
						}
					}
					table = mapped;
				}
				// charOffset comes from a reflective call on the seed and is subtracted from every
				// character decoded below.
				int seed = charOffsetSeed;
				int charOffset;
				try {
					Object[] args = {seed};
					Map cache = ReflectionCache.methodCache;
					Object method = cache.get(-1500060959);
					if (method == null) {
						Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop()
								>> 8) + 2215, 19 - View.MeasureSpec.getSize(0), (char) TextUtils.getOffsetAfter("", 0));
						byte base = (byte) 0;
						byte baseCopy = (byte) base;
						Object[] name = new Object[1];
						decodeName(base, baseCopy, (byte) (baseCopy + 5), name);
						method = owner.getMethod((String) name[0], int.class);
						cache.put(-1500060959, method);
					}
					charOffset = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					error = t;
					break decode;
				}
				if (useByteSource) {
					// Input is read back to front: output position i uses element length-1-i, so
					// for three elements the first output comes from the last one; each element
					// plus offset indexes the table.
					char[] decoded = new char[state.length = bytes.length];
					state.index = 0;
					// This loop never increments state.index itself; progress depends on the
					// reflective call that receives the state.
					while (true) {
						int index = state.index;
						int length = state.length;
						if (index >= length) {
							String value = new String(decoded);
							decodeCounterAlt = (decodeCounter + 11) % 128;
							out[0] = value;
							return;
						}
						decoded[index] = (char) (table[bytes[length - 1 - index] + offset]
								- charOffset);
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Map cache = ReflectionCache.methodCache;
							Object method = cache.get(-804549820);
							if (method == null) {
								method = ((Class) ReflectionCache.resolveClass(211
										- TextUtils.indexOf("", ""), (android.os.Process.myPid() >> 22) + 41,
										(char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
										.getMethod("", Object.class, Object.class);
								cache.put(-804549820, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							error = t;
							break decode;
						}
					}
				}
				// Same scheme as the byte path, except offset is subtracted from each char instead
				// of added.
				if (useCharSource) {
					int charStep = decodeCounterAlt + 103;
					decodeCounter = charStep % 128;
					char[] decoded;
					if (charStep % 2 != 0) {
						decoded = new char[state.length = chars.length];
					} else {
						decoded = new char[state.length = chars.length];
					}
					state.index = 0;
					while (true) {
						int index = state.index;
						int length = state.length;
						if (index >= length) {
							out[0] = new String(decoded);
							return;
						}
						decoded[index] = (char) (table[chars[length - 1 - index] - offset]
								- charOffset);
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Map cache = ReflectionCache.methodCache;
							Object method = cache.get(-804549820);
							if (method == null) {
								method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0,
										0) + 211, 41 - Drawable.resolveOpacity(0, 0),
										(char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
										.getMethod("", Object.class, Object.class);
								cache.put(-804549820, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							error = t;
							break decode;
						}
					}
				}
				// Used when neither flag is set: reads indexSource in reverse and advances the
				// index locally, with no reflective call.
				int position = 0;
				char[] decoded = new char[state.length = indexSource.length];
				while (true) {
					state.index = position;
					int index = state.index;
					int length = state.length;
					if (index >= length) {
						break;
					}
					decoded[index] = (char) (table[indexSource[length - 1 - index] - offset]
							- charOffset);
					position = index + 1;
				}
				out[0] = new String(decoded);
				return;
			}
			// Reflective invocation wraps failures, so the cause is rethrown when present to
			// surface the underlying exception.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Decodes a string by running its characters through a keyed stream cipher.
	private static void decodeKeyed(String keySource, String dataSource, String tableSource, int shift, char mask, Object[] out) {
		try {
			Object rawTable;
			if (tableSource != null) {
				int step = decodeCounterAlt + 59;
				decodeCounter = step % 128;
				if (step % 2 != 0) {
					tableSource.toCharArray();
					throw null;
				}
				rawTable = tableSource.toCharArray();
			} else {
				rawTable = tableSource;
			}
			char[] tableChars = (char[]) rawTable;
			Object rawData;
			if (dataSource != null) {
				decodeCounter = (decodeCounterAlt + 89) % 128;
				rawData = dataSource.toCharArray();
			} else {
				rawData = dataSource;
			}
			char[] dataChars = (char[]) rawData;
			Object rawKey;
			if (keySource != null) {
				rawKey = keySource.toCharArray();
				decodeCounterAlt = (decodeCounter + 75) % 128;
			} else {
				rawKey = keySource;
			}
			char[] keyChars = (char[]) rawKey;
			// The key and table are copied so the changes below and the updates in the loop stay
			// local to this call.
			CipherState state = new CipherState();
			int keyLength = keyChars.length;
			char[] key = new char[keyLength];
			int tableLength = tableChars.length;
			char[] table = new char[tableLength];
			System.arraycopy(keyChars, 0, key, 0, keyLength);
			System.arraycopy(tableChars, 0, table, 0, tableLength);
			// The mask alters only the first key char and the shift only the third table char, so
			// the table needs at least three entries.
			key[0] ^= mask;
			table[2] += (char) shift;
			int dataLength = dataChars.length;
			char[] decoded = new char[dataLength];
			state.index = 0;
			// Each round gets a table index and a key index from two reflective calls on the
			// state, updates the state from a key product and a table char, mixes a new table
			// char, stores state.value into the key, then XORs it with the data char.
			while (state.index < dataLength) {
				decodeCounterAlt = (decodeCounter + 93) % 128;
				Throwable error;
				round: {
					Map cache;
					int tableIndex;
					int keyIndex;
					try {
						Object[] args = {state};
						cache = ReflectionCache.methodCache;
						Object method = cache.get(-1902016823);
						if (method == null) {
							int start = (ViewConfiguration.getTouchSlop() >> 8) + 694;
							int count = TextUtils.getCapsMode("", 0, 0) + 61;
							float pointLength = PointF.length(0.0F, 0.0F);
							Class owner = (Class) ReflectionCache.resolveClass(start, count,
									(char) (46948 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)));
							byte base = (byte) 0;
							byte baseCopy = (byte) base;
							Object[] name = new Object[1];
							decodeName(base, baseCopy, (byte) (baseCopy + 1), name);
							method = owner.getMethod((String) name[0], Object.class);
							cache.put(-1902016823, method);
						}
						tableIndex = (Integer) ((Method) method).invoke(null, args);
						Object[] keyArgs = {state};
						Object keyMethod = cache.get(-1288588362);
						if (keyMethod == null) {
							int start = 2466 - Color.red(0);
							float minVolume = AudioTrack.getMinVolume();
							keyMethod = ((Class) ReflectionCache.resolveClass(start,
									(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 45,
									(char) ((ViewConfiguration.getScrollBarSize() >> 8) + 35594)))
									.getMethod("", Object.class);
							cache.put(-1288588362, keyMethod);
						}
						keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
					} catch (Throwable t) {
						error = t;
						break round;
					}
					// The product key cycles through indexes 0 to 3: at index 5 it uses key[1],
					// since 5 % 4 is 1.
					int product = key[state.index % 4] * 32718;
					char tableChar = table[tableIndex];
					try {
						Object[] args = new Object[3];
						args[2] = (int) tableChar;
						args[1] = product;
						args[0] = state;
						Object method = cache.get(938468053);
						if (method == null) {
							int start = 2009 - TextUtils.indexOf("", "", 0);
							int count = TextUtils.getOffsetBefore("", 0) + 44;
							float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							Class owner = (Class) ReflectionCache.resolveClass(start, count,
									(char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42574));
							byte base = (byte) 0;
							byte baseCopy = (byte) base;
							Object[] name = new Object[1];
							decodeName(base, baseCopy, (byte) baseCopy, name);
							String methodName = (String) name[0];
							Class[] types = new Class[3];
							types[0] = Object.class;
							types[2] = types[1] = int.class;
							method = owner.getMethod(methodName, types);
							cache.put(938468053, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable t) {
						error = t;
						break round;
					}
					int keyProduct = key[keyIndex] * 32718;
					char tableValue = table[tableIndex];
					char mixed;
					try {
						Object[] args = new Object[2];
						args[1] = (int) tableValue;
						args[0] = keyProduct;
						Object method = cache.get(771421069);
						if (method == null) {
							long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
							Class owner = (Class) ReflectionCache.resolveClass((zoomControlsTimeout < 0L
									? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 185,
									24 - TextUtils.lastIndexOf("", '0', 0),
									(char) ((KeyEvent.getMaxKeyCode() >> 16) + 56734));
							Class[] types = new Class[2];
							types[1] = types[0] = int.class;
							method = owner.getMethod("", types);
							cache.put(771421069, method);
						}
						mixed = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						error = t;
						break round;
					}
					// Table and key are changed in place, so each round depends on the earlier
					// ones and characters must be produced in order.
					table[keyIndex] = mixed;
					char keyValue = key[keyIndex] = state.value;
					int index = state.index;
					// The three constant terms are the same for every character; only the key
					// value and the data char vary per position.
					decoded[index] = (char) (int) (keyValue ^ dataChars[index]
							^ (cipherKeyLong ^ 0x20c9a9b500d5e512L)
							^ (int) (cipherKeyInt ^ 0x20c9a9b500d5e512L)
							^ (char) (int) (cipherKeyChar ^ 0x20c9a9b500d5e512L));
					state.index = index + 1;
					continue;
				}
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			}
			String value = new String(decoded);
			int finalStep = decodeCounter + 33;
			decodeCounterAlt = finalStep % 128;
			if (finalStep % 2 == 0) {
				throw null;
			}
			out[0] = value;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Builds a reflective member name from the key bytes.
	private static void decodeName(short offset, short length, byte seed, Object[] out) {
		// Output length is 1 - 3*length bytes, so a length of -1 gives 4 bytes; the first byte
		// written is the running value, which starts at seed + 114.
		int size = 1 - length * 3;
		int current = seed + 114;
		byte[] key = keyBytes;
		int position = offset * 4 + 4;
		byte[] result = new byte[size];
		int written;
		if (key == null) {
			int nextPosition = position;
			nextPosition++;
			written = 0;
			current = -position + current;
			position = nextPosition;
		} else {
			written = 0;
		}
		// Each further byte is the previous value minus the next key byte, with position moving
		// forward one step per byte.
		while (true) {
			int count = written + 1;
			result[written] = (byte) current;
			if (count == size) {
				// The hibyte constructor with 0 maps each byte to the char with the same unsigned
				// value, so byte -1 gives U+00FF.
				out[0] = new String(result, 0);
				return;
			}
			byte delta = key[position];
			position++;
			written = count;
			current = -delta + current;
		}
	}

	/**
	 * Sets the key table and offset; the static initializer calls it before assigning any other
	 * static field.
	 */
	public static void initStatics() {
		keyBytes = new byte[]{};
		keyOffset = 40;
	}

	/**
	 * Callable entry point: returns the list built by loadEntities after advancing the flow
	 * counter pair.
	 */
	@Override
	public Object call() throws Exception {
		int step = flowCounter + 21;
		flowCounterAlt = step % 128;
		if (step % 2 == 0) {
			loadEntities();
			throw null;
		}
		return loadEntities();
	}

	/**
	 * Releases the query only when the object is collected, so the statement stays usable for
	 * repeated call() invocations until then.
	 */
	@Override
	public void finalize() {
		int step = flowCounterAlt + 123;
		flowCounter = step % 128;
		if (step % 2 != 0) {
			statement.release();
			throw null;
		}
		statement.release();
		flowCounterAlt = (flowCounter + 31) % 128;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so checked exceptions pass through undeclared;
		// the RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
		// sees the branch end.
		throw (T) thrown;
	}
}
