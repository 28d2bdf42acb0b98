/*
 * Stores and reads session config rows, and the delayed onboarding rows linked to them, on top of
 * a RoomDatabase. The constructor builds three statement helpers that share this instance. An
 * insertion adapter and an update adapter both bind an entity's ten columns, and a shared
 * statement is the one deleteAll executes. Each write wraps its helper call in a Callable that
 * opens a transaction, marks it successful and ends it in a finally block. getSessionConfigById
 * builds a one-parameter query for SessionConfigByIdCallable, and loadDelayedOnboardings fills a
 * LongSparseArray keyed by parent id in batches. Statement texts and reflective method names are
 * produced at run time by per-class decodeString and decodeName helpers, each with its own static
 * table and counters.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obfuscation.runtime.CharCipherState;
import com.obfuscation.runtime.GridCipherState;
import com.obfuscation.runtime.LongCipherState;
import com.obfuscation.runtime.StreamCipherState;
import com.obfuscation.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingValidationModuleListConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding;

import hb0.b_2;
import hb0.k_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each instance owns its adapters and converter. The anonymous helper classes keep static state
 * shared by all instances, so their counters and decode tables belong to the class, not to one
 * DAO.
 */
public final class SessionConfigDao_Impl implements SessionConfigDao {

    /**
     * Set by initDecodeTable from the static block. The outer decodeName walks this table as a
     * sequence of signed steps added to its running byte value.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;
    // Counters driving the opaque branch conditions of this class.
    private static int decodeCounter;
    private static int decodeCounterBase;
    private static int flowCounter;
    private static int flowCounterBase;
    /**
     * Mixed into every value decodeString produces. The branch taken for a character decides
     * whether it is folded in by division or by XOR with a fixed constant.
     */
    private static long stringKey;

    /**
     * The database every write opens its transaction on and loadDelayedOnboardings queries. All
     * three helpers are created against this same instance.
     */
    final RoomDatabase database;

    /**
     * Binds parameters 1 to 10 of the insert statement from an entity. insert calls
     * insertAndReturnId on it inside a transaction.
     */
    final EntityInsertionAdapter<SessionConfigEntity> insertionAdapter;

    /**
     * Binds the same ten columns and then the id a second time as parameter 11, the final
     * placeholder of its statement. updateSessionConfig calls handle on it.
     */
    final EntityDeletionOrUpdateAdapter<SessionConfigEntity> updateAdapter;
    /**
     * Acquired and released by deleteAll. SharedSQLiteStatement hands back one compiled statement
     * while it is not in use, so the release in deleteAll's finally block matters to the next
     * caller.
     */
    final SharedSQLiteStatement clearStatement;
    /**
     * Turns the entity's validation module list into the single string that both adapters bind as
     * parameter 4.
     */
    final OnboardingValidationModuleListConverter converter = new OnboardingValidationModuleListConverter();

    static {
        // The field initializers above run before this block, so the values initDecodeTable
        // assigns are the ones left in place. The counters then start at 0 and 1.
        initDecodeTable();
        decodeCounter = 0;
        decodeCounterBase = 1;
        flowCounter = 0;
        flowCounterBase = 1;
        stringKey = 4166708811287934504L;
    }

    /**
     * Each anonymous helper class runs its own static block the first time it is loaded. That
     * block fills the class's decode table before its decodeString can run.
     */
    public SessionConfigDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Captured so the anonymous adapters can reach this instance's converter.
        SessionConfigDao_Impl dao = this;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {

            private static byte[] decodeTable = null;
            private static int decodeSeed;
            private static int decodeCounter;
            private static int decodeCounterBase;
            private static int flowCounter;
            private static int flowCounterBase;
            // streamKey, streamMask and streamChar are each XORed with one fixed constant before
            // being mixed into every output character of decodeString.
            private static long streamKey;
            private static int streamMask;
            private static char streamChar;

            static {
                // decodeSeed is zeroed before initDecodeTable runs, so the value initDecodeTable
                // assigns survives. Swapping these two lines would leave the seed at 0.
                decodeSeed = 0;
                initDecodeTable();
                decodeCounter = 0;
                decodeCounterBase = 1;
                flowCounter = 0;
                flowCounterBase = 1;
                streamKey = 2362606074400728338L;
                streamMask = 1381847757;
                streamChar = '\ue512';
            }

            // Binds columns in a fixed order. Each nullable value is bound as SQL NULL explicitly,
            // so a statement reused from a previous row never keeps a stale binding.
            private void bindEntity(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                int next = flowCounter + 17;
                flowCounterBase = next % 128;
                if (next % 2 == 0) {
                    statement.bindLong(1, entity.getId());
                    if (entity.getColumn2Value() != null) {
                        statement.bindString(2, entity.getColumn2Value());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindLong(1, entity.getId());
                    if (entity.getColumn2Value() != null) {
                        statement.bindString(2, entity.getColumn2Value());
                    } else {
                        statement.bindNull(2);
                    }
                }
                if (entity.getColumn3Value() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getColumn3Value());
                }
                OnboardingValidationModuleListConverter converter = dao.converter;
                // fromModuleList is static, so the local converter reference only reads the field.
                // A null string from it is stored as NULL in parameter 4.
                String modules = OnboardingValidationModuleListConverter.fromModuleList(entity.getValidationModules());
                if (modules == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modules);
                }
                if (entity.getColumn5Value() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColumn5Value());
                }
                // Column 6 is read through SessionConfigEntity.dispatch with a fixed key pair and
                // the entity's identity hash. It is called once for the null test and again for
                // the bound value, so both calls need to return the same string.
                if ((String) SessionConfigEntity.dispatch(new Object[]{entity}, -1740146482, 1740146483,
                        System.identityHashCode(entity)) == null) {
                    int nextNull = flowCounterBase + 95;
                    flowCounter = nextNull % 128;
                    if (nextNull % 2 != 0) {
                        statement.bindNull(88);
                    } else {
                        statement.bindNull(6);
                    }
                } else {
                    statement.bindString(6,
                            (String) SessionConfigEntity.dispatch(new Object[]{entity}, -1740146482, 1740146483,
                            System.identityHashCode(entity)));
                }
                // Column 7 follows the same two-call dispatch pattern, with its own key pair.
                if ((String) SessionConfigEntity.dispatch(new Object[]{entity}, -1379328387, 1379328387,
                        System.identityHashCode(entity)) == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7,
                            (String) SessionConfigEntity.dispatch(new Object[]{entity}, -1379328387, 1379328387,
                            System.identityHashCode(entity)));
                }
                if (entity.getColumn8Value() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColumn8Value());
                }
                if (entity.getColumn9Value() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getColumn9Value());
                }
                // Parameter 10 is the last one, so after binding NULL there is nothing left to
                // bind and the method returns early.
                if (entity.getColumn10Value() == null) {
                    flowCounter = (flowCounterBase + 41) % 128;
                    statement.bindNull(10);
                    return;
                }
                statement.bindString(10, entity.getColumn10Value());
            }

            // Decodes an obfuscated string through reflectively loaded helpers.
            private static void decodeString(int shift, char mask, String keyText, String stateText, String dataText,
                    Object[] result) {
                // dataText, keyText and stateText must be non-null, or a length read throws
                // NullPointerException. stateText needs at least three characters because index 2
                // of its copy is changed up front. keyText needs at least one character, and at
                // least four once dataText has four or more, because the key is read at
                // state.index % 4.
                char[] data;
                if (dataText != null) {
                    int next = decodeCounter + 115;
                    decodeCounterBase = next % 128;
                    if (next % 2 == 0) {
                        dataText.toCharArray();
                        throw null;
                    }
                    data = dataText.toCharArray();
                } else {
                    data = null;
                }
                char[] stateChars;
                if (stateText != null) {
                    stateChars = stateText.toCharArray();
                    decodeCounter = (decodeCounterBase + 95) % 128;
                } else {
                    stateChars = null;
                }
                char[] keyChars = keyText != null ? keyText.toCharArray() : null;
                StreamCipherState state = new StreamCipherState();
                int keyLength = keyChars.length;
                // Working copies keep the per-character rewrites below local to this call.
                char[] keyCopy = new char[keyLength];
                int stateLength = stateChars.length;
                char[] stateCopy = new char[stateLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
                // mask flips bits of the first key character and shift is added to the third state
                // character. The same strings therefore decode differently for different mask and
                // shift arguments.
                keyCopy[0] ^= mask;
                stateCopy[2] += (char) shift;
                int dataLength = data.length;
                char[] output = new char[dataLength];
                // state.index drives the loop. It advances only at the end of an iteration whose
                // helper calls all succeeded.
                state.index = 0;
                while (state.index < dataLength) {
                    decodeCounter = (decodeCounterBase + 101) % 128;
                    Throwable error;
                    failure: {
                        Map methods;
                        int first;
                        int second;
                        try {
                            Object[] args = {state};
                            // Each helper Method is looked up only when ReflectionCache.methods
                            // has no entry under its fixed integer key. Later characters and later
                            // calls reuse the cached Method.
                            methods = ReflectionCache.methods;
                            Object method = methods.get(-1902016823);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(Color.green(0) + 694,
                                        109 - AndroidCharacter.getMirror('0'),
                                        (char) (46948 - KeyEvent.normalizeMetaState(0)));
                                byte low = (byte) (decodeSeed & 1);
                                byte lowMinusOne = (byte) (low - 1);
                                Object[] name = new Object[1];
                                decodeName(low, lowMinusOne, (byte) lowMinusOne, name);
                                // The method name comes from decodeName with arguments derived
                                // from the lowest bit of decodeSeed, so it depends on the seed set
                                // by initDecodeTable.
                                method = type.getMethod((String) name[0], Object.class);
                                methods.put(-1902016823, method);
                            }
                            // The first helper returns an index into the state copy. The second
                            // returns an index used into both the key copy and the state copy.
                            first = (Integer) ((Method) method).invoke(null, args);
                            Object[] secondArgs = {state};
                            Object secondMethod = methods.get(-1288588362);
                            if (secondMethod == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                secondMethod = ((Class) ReflectionCache.loadClass((minVolume > 0.0F ? 1
                                        : minVolume == 0.0F ? 0 : -1) + 2466,
                                        45 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (ExpandableListView.getPackedPositionChild(0L) + 35595)))
                                        .getMethod("", Object.class);
                                methods.put(-1288588362, secondMethod);
                            }
                            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        // The key character at state.index % 4 is scaled and passed, with the
                        // state character at the first index, to a helper that receives the state.
                        // Its return value is not used.
                        int product = keyCopy[state.index % 4] * 32718;
                        char stateChar = stateCopy[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) stateChar;
                            args[1] = product;
                            args[0] = state;
                            Object method = methods.get(938468053);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) ReflectionCache.loadClass((packedPositionForGroup
                                        < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2009,
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 44,
                                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 42574));
                                Object[] name = new Object[1];
                                decodeName((byte) 0, (byte) 0, (byte) 0, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object.class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                methods.put(938468053, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        int secondProduct = keyCopy[second] * 32718;
                        char secondStateChar = stateCopy[first];
                        char mixed;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) secondStateChar;
                            args[0] = secondProduct;
                            Object method = methods.get(771421069);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration()
                                        >> 16) + 186, 25 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (56734 - (KeyEvent.getMaxKeyCode() >> 16)));
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                methods.put(771421069, method);
                            }
                            mixed = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        // The mixed character replaces the state entry at the second index, and
                        // the key entry at that index takes state.current. Each character
                        // therefore changes what the next one decodes to.
                        stateCopy[second] = mixed;
                        char current = keyCopy[second] = state.current;
                        int index = state.index;
                        // The output character is the data character XORed with state.current and
                        // with the three stream values, each first XORed with the same constant.
                        long value = current ^ data[index] ^ (streamKey ^ 0x20c9a9b500d5e512L);
                        output[index] = (char) (int) ((int) (streamMask ^ 0x20c9a9b500d5e512L) ^ value
                                ^ (char) (int) (streamChar ^ 0x20c9a9b500d5e512L));
                        state.index = index + 1;
                        continue;
                    }
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Unwrapping the cause rethrows the helper's own exception, and any other
                    // reflective failure is rethrown as it is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(error);
                }
                // The output always has exactly as many characters as dataText.
                result[0] = new String(output);
            }

            // Builds a string of size * 3 + 1 bytes. The first byte is base + 114, and each
            // following byte subtracts the next table entry, starting at index 4 - start * 3. With
            // size 0, one byte is written and the table is never read.
            private static void decodeName(byte base, int start, byte size, Object[] result) {
                byte[] table = decodeTable;
                int position = 4 - start * 3;
                int limit = size * 3;
                int value = base + 114;
                byte[] bytes = new byte[limit + 1];
                int index;
                // When the table is still null, the first byte is taken from limit minus position
                // instead of base, and reading starts one entry later.
                if (table == null) {
                    int nextPosition = position;
                    nextPosition++;
                    value = limit + -position;
                    position = nextPosition;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    // The byte is stored before the end test, so the loop writes limit + 1 bytes
                    // and reads limit table entries.
                    bytes[index] = (byte) value;
                    if (index == limit) {
                        // new String(bytes, 0) is the high-byte constructor, so each byte becomes
                        // one char whose upper eight bits are zero.
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    index++;
                    byte step = table[position];
                    position++;
                    value += -step;
                }
            }

            // Runs from the static block. It assigns the table decodeName reads and the seed whose
            // lowest bit decodeString uses when building a method name.
            public static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 199;
            }

            // Called by Room for each entity this adapter writes. The cast expects a
            // SessionConfigEntity and throws ClassCastException for anything else.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                flowCounter = (flowCounterBase + 101) % 128;
                bindEntity(statement, (SessionConfigEntity) entity);
                flowCounter = (flowCounterBase + 41) % 128;
            }

            // Supplies the insert statement text that Room compiles. Interning gives every caller
            // the same String instance for the decoded text.
            @Override
            public String createQuery() {
                int next = flowCounterBase + 73;
                flowCounter = next % 128;
                Object[] result = new Object[1];
                // The two branches differ only in how shift and mask are derived from platform
                // calls.
                if (next % 2 != 0) {
                    int shift = -1 >> (byte) KeyEvent.getModifierMetaStateMask();
                    char mask = (char) TextUtils.getOffsetBefore("", 1);
                    decodeString(shift, mask, "", "", "", result);
                } else {
                    int shift = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                    char mask = (char) TextUtils.getOffsetBefore("", 0);
                    decodeString(shift, mask, "", "", "", result);
                }
                String query = ((String) result[0]).intern();
                flowCounterBase = (flowCounter + 9) % 128;
                return query;
            }
        };
        // Reads the DAO's converter the same way the insertion adapter does, but binds eleven
        // parameters.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {

            private static byte[] decodeTable = null;
            private static int decodeSeed = 0;
            private static int decodeCounter;
            private static int decodeCounterBase;
            private static int flowCounter;
            private static int flowCounterBase;
            private static long streamKey;

            static {
                initDecodeTable();
                decodeCounter = 0;
                decodeCounterBase = 1;
                flowCounter = 0;
                flowCounterBase = 1;
                streamKey = -4811305830025726546L;
            }

            // Binds columns 1 to 10 in the same order, and with the same null handling, as the
            // insertion adapter.
            private void bindEntity(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getColumn2Value() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getColumn2Value());
                }
                if (entity.getColumn3Value() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getColumn3Value());
                }
                OnboardingValidationModuleListConverter converter = dao.converter;
                String modules = OnboardingValidationModuleListConverter.fromModuleList(entity.getValidationModules());
                if (modules == null) {
                    flowCounter = (flowCounterBase + 45) % 128;
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modules);
                }
                if (entity.getColumn5Value() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColumn5Value());
                }
                if ((String) SessionConfigEntity.dispatch(new Object[]{entity}, -1740146482, 1740146483,
                        System.identityHashCode(entity)) == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6,
                            (String) SessionConfigEntity.dispatch(new Object[]{entity}, -1740146482, 1740146483,
                            System.identityHashCode(entity)));
                }
                if ((String) SessionConfigEntity.dispatch(new Object[]{entity}, -1379328387, 1379328387,
                        System.identityHashCode(entity)) == null) {
                    int next = flowCounterBase + 103;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        statement.bindNull(38);
                    } else {
                        statement.bindNull(7);
                    }
                } else {
                    statement.bindString(7,
                            (String) SessionConfigEntity.dispatch(new Object[]{entity}, -1379328387, 1379328387,
                            System.identityHashCode(entity)));
                }
                if (entity.getColumn8Value() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColumn8Value());
                }
                if (entity.getColumn9Value() == null) {
                    int next = flowCounter + 61;
                    flowCounterBase = next % 128;
                    if (next % 2 == 0) {
                        statement.bindNull(4);
                    } else {
                        statement.bindNull(9);
                    }
                } else {
                    statement.bindString(9, entity.getColumn9Value());
                }
                if (entity.getColumn10Value() == null) {
                    int next = flowCounterBase + 59;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        statement.bindNull(58);
                    } else {
                        statement.bindNull(10);
                    }
                } else {
                    statement.bindString(10, entity.getColumn10Value());
                    flowCounterBase = (flowCounter + 91) % 128;
                }
                // The id is bound a second time as parameter 11, the last placeholder, after all
                // column values.
                statement.bindLong(11, entity.getId());
            }

            // Decodes an obfuscated string through reflectively loaded helpers.
            private static void decodeString(String text, int seed, Object[] result) {
                // CharCipherState.prepare turns the text into a working array whose first four
                // characters act as a header. Decoding starts at position 4, and the result leaves
                // the header out.
                decodeCounter = (decodeCounterBase + 17) % 128;
                char[] chars = text != null ? text.toCharArray() : null;
                CharCipherState state = new CharCipherState();
                char[] decoded = CharCipherState.prepare(streamKey ^ 0xf966e6ff9bd6a425L, chars, seed);
                // Starting at 4 means positions 0 to 3 are never overwritten, so decoded[position
                // % 4] always reads an untouched header character.
                state.position = 4;
                decodeCounter = (decodeCounterBase + 99) % 128;
                while (true) {
                    int position = state.position;
                    if (position >= decoded.length) {
                        break;
                    }
                    decodeCounterBase = (decodeCounter + 107) % 128;
                    // state.offset is the index into the result, four less than the working
                    // position.
                    int offset = state.offset = position - 4;
                    // Each character is XORed with the header character at position % 4. It is
                    // then passed, with its result index and streamKey, to a helper whose returned
                    // character replaces it in place.
                    long mixed = decoded[position] ^ decoded[position % 4];
                    long offsetValue = offset;
                    long key = streamKey;
                    Throwable error;
                    failure: {
                        Map methods;
                        char decodedChar;
                        try {
                            Object[] args = new Object[3];
                            args[2] = key;
                            args[1] = offsetValue;
                            args[0] = mixed;
                            methods = ReflectionCache.methods;
                            Object method = methods.get(-271064439);
                            if (method == null) {
                                int classId = 2079 - ExpandableListView.getPackedPositionChild(0L);
                                int classSize = View.resolveSize(0, 0) + 19;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.loadClass(classId, classSize,
                                        (char) (57358
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                                Object[] name = new Object[1];
                                decodeName(0, (byte) 0, (byte) 1, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                method = type.getMethod(methodName, parameterTypes);
                                methods.put(-271064439, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        decoded[position] = decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The second helper is passed the state twice and has to move
                            // state.position forward, because the loop reads no other value to
                            // make progress.
                            Object method = methods.get(-2107012578);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(1367
                                        - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        TextUtils.indexOf("", "", 0, 0) + 66, (char) Color.green(0));
                                Object[] name = new Object[1];
                                decodeName(0, (byte) 0, (byte) 0, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-2107012578, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                    // As in the other decodeString helpers, the helper's own exception surfaces
                    // whenever Method.invoke wrapped one.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(error);
                }
                // For a working array of 10 characters, the result has 6, taken from positions 4
                // to 9.
                result[0] = new String(decoded, 4, decoded.length - 4);
            }

            // Produces 1 - count * 4 bytes, so count must be zero or negative: count 0 yields one
            // byte and count -1 yields five. The first byte is 71 - seed * 5, and each later byte
            // subtracts the next table entry from index 4 - start * 2 onward.
            private static void decodeName(int count, byte start, short seed, Object[] result) {
                int position = 4 - start * 2;
                int scaled = count * 4;
                byte[] table = decodeTable;
                int value = 71 - seed * 5;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int index = -1;
                // With a null table the start value comes from position and last instead, and
                // reading begins one entry later.
                if (table == null) {
                    value = position + -last;
                    position++;
                }
                while (true) {
                    index++;
                    bytes[index] = (byte) value;
                    if (index == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    value += -table[position];
                    position++;
                }
            }

            // Static-block step that assigns this class's own table and seed. It leaves the
            // identically named fields of the other helper classes untouched.
            public static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 33;
            }

            // Called by Room's update path for each entity handled. The cast expects a
            // SessionConfigEntity.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                flowCounter = (flowCounterBase + 101) % 128;
                bindEntity(statement, (SessionConfigEntity) entity);
                int next = flowCounter + 67;
                flowCounterBase = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }

            // Supplies the update statement text from decodeString, with a seed derived from
            // ViewConfiguration. The result is interned before Room compiles it.
            @Override
            public String createQuery() {
                flowCounter = (flowCounterBase + 99) % 128;
                int seed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1;
                Object[] result = new Object[1];
                decodeString("", seed, result);
                String query = ((String) result[0]).intern();
                flowCounterBase = (flowCounter + 107) % 128;
                return query;
            }
        };
        // The shared statement that deleteAll executes. Its text comes from a grid-based
        // decodeString specific to this class.
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {

            private static byte[] decodeTable = null;
            private static int decodeSeed = 0;
            private static int decodeCounter;
            private static int decodeCounterBase;
            private static int flowCounter;
            private static int flowCounterBase;
            // Decoded through the same helper as the grid characters into the row length used for
            // every grid index below, as row * gridSize + column.
            private static char gridWidth;
            // The encoded grid. Each call to decodeString builds a decoded copy and leaves this
            // array unchanged.
            private static char[] gridChars;

            static {
                initDecodeTable();
                decodeCounter = 0;
                decodeCounterBase = 1;
                flowCounter = 0;
                flowCounterBase = 1;
                gridWidth = '\uc428';
                gridChars = new char[]{};
            }

            // Decodes an obfuscated string through a character grid and reflectively loaded helpers.
            private static void decodeString(int length, byte shift, String text, Object[] result) {
                // text must hold at least length characters, because pairs and the odd last
                // character are read from it by index.
                char[] chars = text != null ? text.toCharArray() : null;
                GridCipherState state = new GridCipherState();
                char[] grid = gridChars;
                Throwable error;
                failure: {
                    // Every grid character passes through a single-int helper, producing a decoded
                    // grid local to this call.
                    if (grid != null) {
                        int next = decodeCounter = (decodeCounterBase + 5) % 128;
                        int gridLength = grid.length;
                        char[] decodedGrid = new char[gridLength];
                        decodeCounterBase = (next + 75) % 128;
                        for (int i = 0; i < gridLength; i++) {
                            char gridChar = grid[i];
                            char decodedChar;
                            try {
                                Object[] args = {(int) gridChar};
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-1514025697);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0)
                                            + 20 >> 6) + 2321, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 42593));
                                    Object[] name = new Object[1];
                                    decodeName((byte) 0, (byte) 0, (byte) 3, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    methods.put(-1514025697, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failure;
                            }
                            decodedGrid[i] = decodedChar;
                        }
                        grid = decodedGrid;
                    }
                    // gridWidth goes through the same helper and the same cache key as the grid
                    // characters. Whichever lookup runs first stores the Method, and the other
                    // reuses it.
                    char rawSize = gridWidth;
                    char gridSize;
                    try {
                        Object[] args = {(int) rawSize};
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-1514025697);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout()
                                    >> 16) + 2321, 18 - TextUtils.lastIndexOf("", '0', 0),
                                    (char) (42592 - (byte) KeyEvent.getModifierMetaStateMask()));
                            Object[] name = new Object[1];
                            decodeName((byte) 0, (byte) 0, (byte) 3, name);
                            method = type.getMethod((String) name[0], int.class);
                            methods.put(-1514025697, method);
                        }
                        gridSize = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    // When length is odd, the last character is decoded alone by subtracting
                    // shift, leaving an even count for the pair loop. For length 5, positions 0 to
                    // 3 form two pairs and position 4 is handled here.
                    char[] output = new char[length];
                    int pairLength;
                    if (length % 2 != 0) {
                        decodeCounterBase = (decodeCounter + 69) % 128;
                        pairLength = length - 1;
                        output[pairLength] = (char) (chars[pairLength] - shift);
                    } else {
                        pairLength = length;
                    }
                    // Characters are decoded two at a time. A pair of equal characters bypasses
                    // the grid, and each has shift subtracted.
                    if (pairLength > 1) {
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            if (index >= pairLength) {
                                break;
                            }
                            decodeCounter = (decodeCounterBase + 53) % 128;
                            char first = chars[index];
                            state.first = first;
                            char second = chars[index + 1];
                            state.second = second;
                            if (first == second) {
                                output[index] = (char) (first - shift);
                                output[index + 1] = (char) (second - shift);
                            } else {
                                Map methods;
                                int firstColumn;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = state;
                                    args[11] = (int) gridSize;
                                    args[10] = state;
                                    args[9] = state;
                                    args[8] = (int) gridSize;
                                    args[7] = state;
                                    args[6] = state;
                                    args[5] = (int) gridSize;
                                    args[4] = state;
                                    args[3] = state;
                                    args[2] = (int) gridSize;
                                    args[1] = state;
                                    args[0] = state;
                                    methods = ReflectionCache.methods;
                                    // For unequal pairs this helper, given the state and gridSize,
                                    // returns the first character's column. The row and column
                                    // fields read below come from the state it was passed.
                                    Object method = methods.get(-1089970572);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class type = (Class) ReflectionCache.loadClass((packedPositionForGroup
                                                < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1027,
                                                TextUtils.indexOf("", "", 0, 0) + 27,
                                                (char) KeyEvent.keyCodeFromString(""));
                                        Object[] name = new Object[1];
                                        decodeName((byte) 0, (byte) 0, (byte) 0, name);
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
                                        methods.put(-1089970572, method);
                                    }
                                    firstColumn = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failure;
                                }
                                int secondColumn = state.secondColumn;
                                // Same column: a second helper returns the grid index of the first
                                // character. The second character's index is secondRow * gridSize
                                // + secondColumn.
                                if (firstColumn == secondColumn) {
                                    int firstIndex;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = state;
                                        args[9] = (int) gridSize;
                                        args[8] = state;
                                        args[7] = (int) gridSize;
                                        args[6] = (int) gridSize;
                                        args[5] = state;
                                        args[4] = state;
                                        args[3] = (int) gridSize;
                                        args[2] = (int) gridSize;
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = methods.get(40541591);
                                        if (method == null) {
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int classId = 312 - (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1);
                                            int classSize = 37 - ExpandableListView.getPackedPositionType(0L);
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            Class type = (Class) ReflectionCache.loadClass(classId, classSize,
                                                    (char) (packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1));
                                            Object[] name = new Object[1];
                                            decodeName((byte) 0, (byte) 0, (byte) 1, name);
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
                                            methods.put(40541591, method);
                                        }
                                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break failure;
                                    }
                                    int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                    int outputIndex = state.index;
                                    output[outputIndex] = grid[firstIndex];
                                    output[outputIndex + 1] = grid[secondIndex];
                                    decodeCounter = (decodeCounterBase + 93) % 128;
                                } else {
                                    int firstRow = state.firstRow;
                                    int secondRow = state.secondRow;
                                    // Same row: both columns move one step left, wrapping around.
                                    // With gridSize 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and
                                    // column 3 becomes 2.
                                    if (firstRow == secondRow) {
                                        int shiftedFirstColumn = state.firstColumn = (state.firstColumn + gridSize - 1)
                                                % gridSize;
                                        int shiftedSecondColumn = state.secondColumn = (secondColumn + gridSize
                                                - 1) % gridSize;
                                        int outputIndex = state.index;
                                        output[outputIndex] = grid[firstRow * gridSize + shiftedFirstColumn];
                                        output[outputIndex + 1] = grid[secondRow * gridSize + shiftedSecondColumn];
                                    } else {
                                        // Different row and column: each character takes the
                                        // other's column in its own row, so the pair maps to the
                                        // opposite corners of their rectangle.
                                        int secondIndex = secondRow * gridSize + state.firstColumn;
                                        int outputIndex = state.index;
                                        output[outputIndex] = grid[firstRow * gridSize + secondColumn];
                                        output[outputIndex + 1] = grid[secondIndex];
                                    }
                                }
                            }
                            // state.index advances by two per pair, matching the even pairLength.
                            state.index += 2;
                        }
                    }
                    // As the last step, every output character is XORed with 0x359a, including
                    // equal-pair and odd-position ones.
                    for (int i = 0; i < length; i++) {
                        output[i] ^= 0x359a;
                    }
                    result[0] = new String(output);
                    return;
                }
                // Reflective failures end here, and the helper's own exception is rethrown when
                // Method.invoke wrapped one.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Writes 1 - count * 2 bytes, starting from 105 - seed. The read position advances
            // before each table read, so the first entry used is at 4 - start * 2.
            private static void decodeName(byte start, int count, byte seed, Object[] result) {
                int doubled = count * 2;
                byte[] table = decodeTable;
                int value = 105 - seed;
                int position = 3 - start * 2;
                byte[] bytes = new byte[1 - doubled];
                int last = 0 - doubled;
                int index;
                // With a null table the start value is raised by minus last before the loop.
                if (table == null) {
                    value += -last;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    int nextIndex = index + 1;
                    if (index == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    position++;
                    value += -table[position];
                    index = nextIndex;
                }
            }

            // Static-block step that assigns this class's own table and seed.
            public static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 120;
            }

            // Supplies the shared statement's text. View.resolveSize(0, 0) returns 0 for an
            // unspecified measure spec, so length is 26.
            @Override
            public String createQuery() {
                flowCounter = (flowCounterBase + 103) % 128;
                ViewConfiguration.getWindowTouchSlop();
                ViewConfiguration.getScrollBarFadeDuration();
                int length = 26 - View.resolveSize(0, 0);
                byte shift = (byte) (KeyEvent.getDeadChar(0, 0) + 59);
                Object[] result = new Object[1];
                decodeString(length, shift, "", result);
                String query = ((String) result[0]).intern();
                flowCounterBase = (flowCounter + 81) % 128;
                return query;
            }
        };
    }

    // Decodes an obfuscated string through reflectively loaded helpers.
    private static void decodeString(String text, int key, Object[] result) {
        // Makes two passes over the text. The first turns each character into a long through a
        // helper, and the second narrows each long back to a char. Any Throwable, checked or not,
        // leaves through sneakyThrow.
        try {
            char[] chars;
            if (text != null) {
                decodeCounter = (decodeCounterBase + 123) % 128;
                chars = text.toCharArray();
            } else {
                chars = null;
            }
            // key seeds the cipher state that every helper call receives, so the same text decodes
            // to different strings for different keys.
            LongCipherState state = new LongCipherState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            // Both passes walk state.index from 0. After each character a helper is handed the
            // state and has to advance that index, because the loops read nothing else to make
            // progress.
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] output = new char[length];
                    // The index is reset so the second pass starts again at the first character.
                    state.index = 0;
                    while (true) {
                        int outputIndex = state.index;
                        if (outputIndex >= chars.length) {
                            result[0] = new String(output);
                            return;
                        }
                        decodeCounter = (decodeCounterBase + 13) % 128;
                        // Only the low 16 bits of each long survive the narrowing cast.
                        output[outputIndex] = (char) (int) values[outputIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-1961731473);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(1073 - Color.blue(0),
                                        -16777182 - Color.rgb(0, 0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16));
                                Object[] name = new Object[1];
                                decodeName((byte) 0, 0, 0, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                int next = decodeCounter + 79;
                decodeCounterBase = next % 128;
                // The counter's parity picks one of two branches that differ in how stringKey is
                // folded into the helper's result.
                if (next % 2 == 0) {
                    char current = chars[index];
                    Map methods;
                    long mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        methods = ReflectionCache.methods;
                        Object method = methods.get(-962462024);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(938 - Color.red(0),
                                    View.combineMeasuredStates(0, 0) + 43,
                                    (char) (54622 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
                            Object[] name = new Object[1];
                            decodeName((byte) 0, 0, 1, name);
                            method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                            methods.put(-962462024, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[index] = mixed ^ stringKey / 5677748876411243116L;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(-1961731473);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(1073
                                    - View.resolveSizeAndState(0, 0, 0), View.MeasureSpec.getMode(0) + 34,
                                    (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                            Object[] name = new Object[1];
                            decodeName((byte) 0, 0, 0, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    char current = chars[index];
                    Map methods;
                    long mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        methods = ReflectionCache.methods;
                        Object method = methods.get(-962462024);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(938
                                    - (ViewConfiguration.getScrollBarSize() >> 8), Color.rgb(0, 0, 0) + 16777259,
                                    (char) (Gravity.getAbsoluteGravity(0, 0) + 54622));
                            Object[] name = new Object[1];
                            decodeName((byte) 0, 0, 1, name);
                            method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                            methods.put(-962462024, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[index] = mixed ^ (stringKey ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(-1961731473);
                        if (method == null) {
                            int classId = 1073 - TextUtils.getOffsetBefore("", 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.loadClass(classId,
                                    35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                            Object[] name = new Object[1];
                            decodeName((byte) 0, 0, 0, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                break;
            }
            // When a helper fails, its wrapped cause is preferred over the reflection exception.
            // The outer catch then rethrows either one without declaring it.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces 1 - count * 4 bytes from a start of 116 - seed * 5, adding each table entry from
     * index start * 4 + 4 onward. Count 0 gives a single byte and no table read.
     */
    private static void decodeName(byte count, int start, int seed, Object[] result) {
        int position = start * 4 + 4;
        int value = 116 - seed * 5;
        int scaled = count * 4;
        byte[] table = decodeTable;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = -1;
        // With a null table the start value also adds position, and reading begins one entry
        // later.
        if (table == null) {
            int nextPosition = position;
            nextPosition++;
            index = -1;
            value = position + value;
            position = nextPosition;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte step = table[position];
            position++;
            value = step + value;
        }
    }

    /**
     * Dispatch target for getSessionConfigById. args[0] must be the DAO and args[1] a Number
     * holding the id; any other shape throws ClassCastException.
     */
    public static Object getSessionConfigByIdImpl(Object[] args, int dispatchKey, int dispatchCheck, int identityHash) {
        SessionConfigDao_Impl dao = (SessionConfigDao_Impl) args[0];
        long id = ((Number) args[1]).longValue();
        TextUtils.lastIndexOf("", '0', 0);
        // TextUtils.indexOf returns -1 when '0' is absent from the empty string, so the decode key
        // is 62141.
        int key = 62140 - TextUtils.indexOf("", '0');
        Object[] result = new Object[1];
        decodeString("", key, result);
        // The query is taken from Room's pool with one argument slot, which is filled with the id
        // at index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 1);
        query.bindLong(1, id);
        // SessionConfigByIdCallable receives the DAO and the bound query. It is handed to k_2.m,
        // whose result is returned unchanged.
        k_2 maybe = k_2.m(new SessionConfigByIdCallable(dao, query));
        flowCounter = (flowCounterBase + 75) % 128;
        return maybe;
    }

    /**
     * Returns the shared immutable list from Collections.emptyList, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        flowCounter = (flowCounterBase + 29) % 128;
        List<Class<?>> list = Collections.emptyList();
        int next = flowCounter + 15;
        flowCounterBase = next % 128;
        if (next % 2 == 0) {
            int unused = 42 / 0;
        }
        return list;
    }

    /**
     * Run from the outer static block to set the table the outer decodeName reads.
     */
    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 117;
    }

    // Loads the delayed onboarding rows for the keys of the given array, in batches of at most 999 keys.
    public final void loadDelayedOnboardings(LongSparseArray<DelayedOnboardingEntity> onboardings) {
        // An empty array returns at once, without touching the database.
        try {
            if (onboardings.isEmpty()) {
                return;
            }
            // Above 999 keys the work is split. Keys are copied into a fresh batch, each full
            // batch is loaded by a recursive call that takes the direct path, and putAll merges
            // the loaded values back. For 2500 keys the batches hold 999, 999 and 502.
            if (onboardings.size() > 999) {
                LongSparseArray<DelayedOnboardingEntity> batch = new LongSparseArray<>(999);
                int size = onboardings.size();
                int index = 0;
                batches:
                while (true) {
                    int batchSize = 0;
                    while (index < size) {
                        // Values are null placeholders, since only the keys matter to the
                        // recursive call.
                        batch.put(onboardings.keyAt(index), null);
                        index++;
                        if (++batchSize == 999) {
                            loadDelayedOnboardings(batch);
                            // putAll copies every batch entry, so a key with no matching row is
                            // written back as null, replacing whatever value the caller had under
                            // it.
                            onboardings.putAll(batch);
                            batch = new LongSparseArray<>(999);
                            continue batches;
                        }
                    }
                    // A final partial batch is loaded only when it holds at least one key. A size
                    // that is an exact multiple of 999 ends with an empty batch and no extra
                    // query.
                    if (batchSize > 0) {
                        loadDelayedOnboardings(batch);
                        onboardings.putAll(batch);
                    }
                    return;
                }
            }
            // The query text is a decoded prefix, one placeholder per key from appendPlaceholders,
            // and a decoded suffix. The argument count passed to acquire equals the number of
            // placeholders.
            StringBuilder builder = StringUtil.newStringBuilder();
            int prefixKey = 19991 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] prefix = new Object[1];
            decodeString("", prefixKey, prefix);
            builder.append(((String) prefix[0]).intern());
            int size = onboardings.size();
            StringUtil.appendPlaceholders(builder, size);
            int suffixKey = TextUtils.indexOf("", "", 0, 0) + 14983;
            Object[] suffix = new Object[1];
            decodeString("", suffixKey, suffix);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(((String) suffix[0]).intern()).toString(), size);
            flowCounterBase = (flowCounter + 125) % 128;
            int argIndex = 1;
            // Keys are bound in the array's key order starting at index 1, matching the
            // placeholder order.
            for (int i = 0; i < onboardings.size(); i++) {
                query.bindLong(argIndex, onboardings.keyAt(i));
                argIndex++;
            }
            // DBUtil.query runs without copying the cursor and without a cancellation signal. Each
            // exit path below closes the cursor.
            Cursor cursor = DBUtil.query(database, query, false, null);
            int columnIndex;
            Throwable error;
            found: {
                try {
                    int columnKey = ExpandableListView.getPackedPositionType(0L) + 739;
                    Object[] column = new Object[1];
                    decodeString("", columnKey, column);
                    // The parent key column is found by a decoded name. If the cursor has no such
                    // column, it is closed and the array is left as it was.
                    columnIndex = CursorUtil.getColumnIndex(cursor, ((String) column[0]).intern());
                    if (columnIndex != -1) {
                        break found;
                    }
                } catch (Throwable e) {
                    error = e;
                    cursor.close();
                    throw error;
                }
                cursor.close();
                flowCounter = (flowCounterBase + 13) % 128;
                return;
            }
            while (true) {
                finished: {
                    long parentKey;
                    long column0Value;
                    long column1Value;
                    long column2Value;
                    int column3Raw;
                    matched: {
                        try {
                            // Rows whose parent key is not a requested key are skipped. For a
                            // matched row, columns 0 to 5 are read by fixed position.
                            while (cursor.moveToNext()) {
                                parentKey = cursor.getLong(columnIndex);
                                if (!onboardings.containsKey(parentKey)) {
                                    continue;
                                }
                                column0Value = cursor.getLong(0);
                                column1Value = cursor.getLong(1);
                                column2Value = cursor.getLong(2);
                                column3Raw = cursor.getInt(3);
                                break matched;
                            }
                            break finished;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    boolean column3Set;
                    // Integer columns 3 and 4 become booleans, and any nonzero value counts as
                    // true.
                    if (column3Raw != 0) {
                        flowCounterBase = (flowCounter + 5) % 128;
                        column3Set = true;
                    } else {
                        column3Set = false;
                    }
                    boolean column4Set;
                    String column5Value;
                    read: {
                        try {
                            column4Set = cursor.getInt(4) != 0;
                            // Column 5 is nullable and stays null when the cursor reports NULL.
                            if (!cursor.isNull(5)) {
                                column5Value = cursor.getString(5);
                                break read;
                            }
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        flowCounter = (flowCounterBase + 35) % 128;
                        column5Value = null;
                    }
                    try {
                        // put replaces any previous value for the key, so when several rows share
                        // a parent key, the last row read wins.
                        onboardings.put(parentKey, new DelayedOnboardingEntity(column0Value, column1Value, column2Value,
                                column3Set, column4Set, column5Value));
                        continue;
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                cursor.close();
                return;
            }
            // An exception while reading closes the cursor first and is then rethrown unchanged
            // through sneakyThrow.
            cursor.close();
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Wraps the delete in a Callable passed to b_2.x. The statement is acquired and the
     * transaction opened only inside call.
     */
    @Override
    public final b_2 deleteAll() {
        SessionConfigDao_Impl dao = this;
        b_2 completable = b_2.x(new Callable() {
            // Static counters of this anonymous class, shared by every Callable deleteAll creates.
            private static int flowCounter;
            private static int flowCounterBase = 1;

            // The shared statement is acquired before the transaction begins. The finally block
            // ends the transaction first and then releases the statement, so a failed delete is
            // rolled back and the statement is still returned.
            private Void runDelete() throws Exception {
                flowCounterBase = (flowCounter + 21) % 128;
                SupportSQLiteStatement statement = dao.clearStatement.acquire();
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without setTransactionSuccessful, endTransaction rolls the work back. An
                    // exception from executeUpdateDelete skips this line, which is what discards a
                    // partial delete.
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    dao.clearStatement.release(statement);
                }
                int next = flowCounter + 101;
                flowCounterBase = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }

            @Override
            public Object call() throws Exception {
                int next = flowCounter + 77;
                flowCounterBase = next % 128;
                if (next % 2 == 0) {
                    runDelete();
                    throw null;
                }
                Void result = runDelete();
                int after = flowCounter + 117;
                flowCounterBase = after % 128;
                if (after % 2 == 0) {
                    throw null;
                }
                return result;
            }
        });
        flowCounter = (flowCounterBase + 107) % 128;
        return completable;
    }

    /**
     * Boxes the id, together with this DAO, into the argument array that getSessionConfigByIdImpl
     * reads by position.
     */
    @Override
    public final k_2<SessionConfigAndDelayedOnboarding> getSessionConfigById(long id) {
        return (k_2) getSessionConfigByIdImpl(new Object[]{this, id}, 284339291, -284339291, System.identityHashCode(this));
    }

    /**
     * The Callable inserts inside a transaction and returns the row id from insertAndReturnId.
     * z_2.A receives the Callable, and the insert itself runs only inside call.
     */
    @Override
    public final z_2<Long> insert(SessionConfigEntity entity) {
        SessionConfigDao_Impl dao = this;
        z_2 single = z_2.A(new Callable() {
            private static int flowCounter = 1;
            private static int flowCounterBase;

            private Long runInsert() throws Exception {
                flowCounter = (flowCounterBase + 65) % 128;
                dao.database.beginTransaction();
                Long id;
                try {
                    // The id is captured before the transaction is marked successful and returned
                    // only after endTransaction has run.
                    long insertedId = dao.insertionAdapter.insertAndReturnId(entity);
                    dao.database.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    dao.database.endTransaction();
                }
                int next = flowCounter + 39;
                flowCounterBase = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return id;
            }

            @Override
            public Object call() throws Exception {
                flowCounter = (flowCounterBase + 3) % 128;
                Long id = runInsert();
                int next = flowCounterBase + 85;
                flowCounter = next % 128;
                if (next % 2 == 0) {
                    int unused = 20 / 0;
                }
                return id;
            }
        });
        flowCounter = (flowCounterBase + 101) % 128;
        return single;
    }

    /**
     * The Callable runs handle on the update adapter inside a transaction. handle binds through
     * bindEntity, and the affected-row count it returns is not passed on, so callers see only
     * success or an exception.
     */
    @Override
    public final b_2 updateSessionConfig(SessionConfigEntity entity) {
        SessionConfigDao_Impl dao = this;
        b_2 completable = b_2.x(new Callable() {
            private static int flowCounter;
            private static int flowCounterBase = 1;

            private Void runUpdate() throws Exception {
                flowCounterBase = (flowCounter + 57) % 128;
                dao.database.beginTransaction();
                try {
                    dao.updateAdapter.handle(entity);
                    dao.database.setTransactionSuccessful();
                } finally {
                    // endTransaction in finally keeps the transaction from staying open when
                    // handle throws, and the exception then propagates out of call.
                    dao.database.endTransaction();
                }
                int next = flowCounterBase + 97;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return null;
            }

            @Override
            public Object call() throws Exception {
                int next = flowCounterBase + 11;
                flowCounter = next % 128;
                Void result;
                if (next % 2 != 0) {
                    result = runUpdate();
                    int unused = 19 / 0;
                } else {
                    result = runUpdate();
                }
                return result;
            }
        });
        int next = flowCounter + 113;
        flowCounterBase = next % 128;
        if (next % 2 == 0) {
            int unused = 53 / 0;
        }
        return completable;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked ones included, pass through methods that
        // do not declare it. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), so the compiler sees that path end.
        throw (T) thrown;
    }
}
