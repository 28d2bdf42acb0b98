package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.ThemeConfiguration;
import com.telrofen.welcome_sdk.ThemeConfigurationKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import java.util.Map;
import javax.inject.Inject;

import lb0.b_2;

import yj0.a_2;

@ApplicationScope
public class LocalDataSource {

    private static byte[] decodeKeyTable = null;
    private static int baseIndex = 0;
    private static int stateIndex;
    private static int previousStateIndex;
    private static char[] encodedChars;
    private static long decodeKey;

    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final b_2 subscriptionHolder;

    @Inject
    public LocalDataSource(Application application, SharedPreferences preferences, WelcomeDatabase database) {
        this.application = application;
        this.preferences = preferences;
        this.database = database;
        this.subscriptionHolder = new b_2();
    }

    // Routes an encoded operation id to the matching preference, file or database action.
    // Preference keys are decoded at runtime through buildKey.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notThird = ~third;
        int firstOrSecond = first | second;
        Object result = null;
        switch (first * 829 + second * 829 + (~(~first | ~second) | ~(notThird | first | second)) * -828
                + (firstOrSecond | notThird) * -828 + ~firstOrSecond * 828) {
            case 1: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                previousStateIndex = (stateIndex + 77) % 128;
                SharedPreferences.Editor editor = source.preferences.edit();
                char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int keyLength = 14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int keyOffset = 474 - TextUtils.indexOf("", "");
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                editor.putString(((String) decoded[0]).intern(), value).apply();
                stateIndex = (previousStateIndex + 41) % 128;
                break;
            }
            case 2:
                result = storeEntry(args);
                break;
            case 3: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                previousStateIndex = (stateIndex + 125) % 128;
                SharedPreferences.Editor editor = source.preferences.edit();
                char keyChar = (char) ((android.os.Process.myPid() >> 22) + 37458);
                int keyLength = 15 - TextUtils.getTrimmedLength("");
                int keyOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 136;
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                editor.putString(((String) decoded[0]).intern(), value).apply();
                stateIndex = (previousStateIndex + 13) % 128;
                break;
            }
            case 4: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = stateIndex + 25;
                previousStateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences prefs = source.preferences;
                Object key;
                if (parity == 0) {
                    char keyChar = (char) (36699 >> TextUtils.lastIndexOf("", '\u000b', 1));
                    int keyLength = 61 >> (ViewConfiguration.getKeyRepeatTimeout() << 90);
                    int keyOffset = 123 >>> ViewConfiguration.getScrollBarSize() % 62;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                } else {
                    char keyChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 36699);
                    int keyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16;
                    int keyOffset = 120 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                }
                result = prefs.getString(((String) key).intern(), null);
                previousStateIndex = (stateIndex + 35) % 128;
                break;
            }
            case 5:
                result = readValue(args);
                break;
            case 6:
                result = writeValue(args);
                break;
            case 7: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = previousStateIndex + 101;
                stateIndex = nextState % 128;
                String directory;
                Object name;
                if (nextState % 2 != 0) {
                    directory = Environment.DIRECTORY_PICTURES;
                    char keyChar = (char) Gravity.getAbsoluteGravity(1, 1);
                    int keyLength = 17 >>> (byte) KeyEvent.getModifierMetaStateMask();
                    int keyOffset = ViewConfiguration.getTapTimeout() >>> 84;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    name = decoded[0];
                } else {
                    directory = Environment.DIRECTORY_PICTURES;
                    char keyChar = (char) Gravity.getAbsoluteGravity(0, 0);
                    int keyLength = (byte) KeyEvent.getModifierMetaStateMask() + 7;
                    int keyOffset = ViewConfiguration.getTapTimeout() >> 16;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    name = decoded[0];
                }
                result = source.resolveFile(directory, ((String) name).intern());
                stateIndex = (previousStateIndex + 125) % 128;
                break;
            }
            case 8: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = stateIndex + 107;
                previousStateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences prefs = source.preferences;
                Object key;
                if (parity == 0) {
                    char keyChar = (char) (1 / TextUtils.indexOf("", 'J'));
                    int keyLength = 97 << (byte) KeyEvent.getModifierMetaStateMask();
                    int keyOffset = 25946 << TextUtils.lastIndexOf("", '{', 0, 1);
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                } else {
                    char keyChar = (char) (TextUtils.indexOf("", '0') + 1);
                    int keyLength = 44 - (byte) KeyEvent.getModifierMetaStateMask();
                    int keyOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1171;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                }
                boolean enabled = prefs.getBoolean(((String) key).intern(), true);
                stateIndex = (previousStateIndex + 29) % 128;
                result = enabled;
                break;
            }
            case 9:
                result = readBoolean(args);
                break;
            case 10: {
                LocalDataSource source = (LocalDataSource) args[0];
                Map.Entry entry = (Map.Entry) args[1];
                source.database.featureConfigDao()
                        .insert(new FeatureConfig(0L, (String) entry.getKey(), (Boolean) entry.getValue()))
                        .O(id -> onInsertSuccess(id), error -> onInsertError(error));
                previousStateIndex = (stateIndex + 111) % 128;
                break;
            }
            case 11: {
                LocalDataSource source = (LocalDataSource) args[0];
                previousStateIndex = (stateIndex + 19) % 128;
                SharedPreferences prefs = source.preferences;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char keyChar = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                int keyLength = android.os.Process.getGidForName("") + 24;
                int keyOffset = View.combineMeasuredStates(0, 0) + 1065;
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                boolean enabled = prefs.getBoolean(((String) decoded[0]).intern(), false);
                previousStateIndex = (stateIndex + 21) % 128;
                result = enabled;
                break;
            }
            case 12:
                result = readFlag(args);
                break;
            case 13:
                result = writeBoolean(args);
                break;
            case 14: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                stateIndex = (previousStateIndex + 57) % 128;
                SharedPreferences.Editor editor = source.preferences.edit();
                char keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int keyLength = TextUtils.getOffsetBefore("", 0) + 13;
                int keyOffset = 315 - TextUtils.indexOf("", '0', 0);
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                editor.putString(((String) decoded[0]).intern(), value).apply();
                previousStateIndex = (stateIndex + 75) % 128;
                break;
            }
            case 15: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = previousStateIndex + 97;
                stateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences prefs = source.preferences;
                Object key;
                if (parity != 0) {
                    char keyChar = (char) (23465 >> TextUtils.getOffsetAfter("", 0));
                    int keyLength = (ViewConfiguration.getMinimumFlingVelocity() >>> 114) * 126;
                    int keyOffset = 8267 % (android.os.Process.myPid() * 14);
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                } else {
                    char keyChar = (char) (TextUtils.getOffsetAfter("", 0) + 15101);
                    int keyLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                    int keyOffset = (android.os.Process.myPid() >> 22) + 340;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                }
                result = prefs.getString(((String) key).intern(), null);
                stateIndex = (previousStateIndex + 83) % 128;
                break;
            }
            case 16:
                result = readStoredString(args);
                break;
            case 17: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = previousStateIndex + 57;
                stateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences prefs = source.preferences;
                Object key;
                if (parity != 0) {
                    char keyChar = (char) KeyEvent.getDeadChar(0, 0);
                    int keyLength = 18 >> ViewConfiguration.getDoubleTapTimeout() / 122;
                    int keyOffset = 18687 % ExpandableListView.getPackedPositionType(1L);
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                } else {
                    char keyChar = (char) KeyEvent.getDeadChar(0, 0);
                    int keyLength = 15 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int keyOffset = ExpandableListView.getPackedPositionType(0L) + 399;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                }
                result = prefs.getString(((String) key).intern(), null);
                previousStateIndex = (stateIndex + 17) % 128;
                break;
            }
            case 18:
                result = readPreferenceFile(args);
                break;
            case 19: {
                LocalDataSource source = (LocalDataSource) args[0];
                stateIndex = (previousStateIndex + 63) % 128;
                SharedPreferences prefs = source.preferences;
                char keyChar = (char) (9437 - KeyEvent.normalizeMetaState(0));
                int keyLength = View.combineMeasuredStates(0, 0) + 16;
                float length = PointF.length(0.0F, 0.0F);
                int keyOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 425;
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                result = prefs.getString(((String) decoded[0]).intern(), null);
                previousStateIndex = (stateIndex + 115) % 128;
                break;
            }
            case 20:
                result = logMessage(args);
                break;
            case 21:
                result = readTimestamp(args);
                break;
            case 22: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = previousStateIndex + 41;
                stateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences prefs = source.preferences;
                Object key;
                if (parity != 0) {
                    char keyChar = (char) (37457 >>> TextUtils.lastIndexOf("", 'w', 0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int keyLength = 50 >>> (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int keyOffset = 29056 >>> ViewConfiguration.getTouchSlop() / 47;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                } else {
                    char keyChar = (char) (37457 - TextUtils.lastIndexOf("", '0', 0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int keyLength = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int keyOffset = (ViewConfiguration.getTouchSlop() >> 8) + 136;
                    Object[] decoded = new Object[1];
                    buildKey(keyChar, keyLength, keyOffset, decoded);
                    key = decoded[0];
                }
                result = prefs.getString(((String) key).intern(), null);
                stateIndex = (previousStateIndex + 67) % 128;
                break;
            }
            default: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                stateIndex = (previousStateIndex + 57) % 128;
                SharedPreferences.Editor editor = source.preferences.edit();
                float minVolume = AudioTrack.getMinVolume();
                char keyChar = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16081);
                float maxVolume = AudioTrack.getMaxVolume();
                int keyLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 8;
                int keyOffset = 359 - TextUtils.getOffsetAfter("", 0);
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                editor.putString(((String) decoded[0]).intern(), value).apply();
                stateIndex = (previousStateIndex + 117) % 128;
                break;
            }
        }
        return result;
    }

    private static void logError(Throwable error) throws Exception {
        stateIndex = (previousStateIndex + 123) % 128;
        char keyChar = (char) (TextUtils.indexOf("", '0') + 1);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int keyLength = 40 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        int keyOffset = 1589 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        a_2.i(error, ((String) decoded[0]).intern());
        previousStateIndex = (stateIndex + 55) % 128;
    }

    private ThemeConfiguration loadThemeConfiguration() {
        stateIndex = (previousStateIndex + 91) % 128;
        SharedPreferences prefs = this.preferences;
        char keyChar = (char) Gravity.getAbsoluteGravity(0, 0);
        int keyLength = MotionEvent.axisFromString("") + 31;
        int keyOffset = 839 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        ThemeConfiguration configuration = ThemeConfigurationKt.parseThemeConfiguration(prefs.getString(((String) decoded[0])
                .intern(), null));
        int nextState = stateIndex + 87;
        previousStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            int failure = 85 / 0;
        }
        return configuration;
    }

    private static void logDebug() throws Exception {
        previousStateIndex = (stateIndex + 51) % 128;
        char keyChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        int keyLength = 25 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int keyOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1481;
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        a_2.d(((String) decoded[0]).intern());
        stateIndex = (previousStateIndex + 81) % 128;
    }

    private static void checkState() throws Exception {
        stateIndex = (previousStateIndex + 105) % 128;
        char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 12174);
        int keyLength = (ViewConfiguration.getTapTimeout() >> 16) + 34;
        int keyOffset = TextUtils.indexOf("", "") + 1629;
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        a_2.d(((String) decoded[0]).intern());
        int nextState = stateIndex + 7;
        previousStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
    }

    private static void logWarning(Throwable error) throws Exception {
        int nextState = stateIndex + 91;
        previousStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 6);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int keyLength = 57 >> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            int keyOffset = 3810 - ViewConfiguration.getMaximumFlingVelocity() % 65;
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            a_2.i(error, ((String) decoded[0]).intern(), new Object[1]);
        } else {
            char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int keyLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 45;
            int keyOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1506;
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            a_2.i(error, ((String) decoded[0]).intern());
        }
        int followingState = previousStateIndex + 17;
        stateIndex = followingState % 128;
        if (followingState % 2 != 0) {
            throw null;
        }
    }

    private static void verifyState() throws Exception {
        int nextState = stateIndex + 125;
        previousStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
    }

    public static void initStatics() {
        decodeKeyTable = new byte[]{};
        baseIndex = 45;
    }

    private static void logVerbose() throws Exception {
        int nextState = stateIndex + 35;
        previousStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            char keyChar = (char) TextUtils.getCapsMode("", 1, 0);
            float minVolume = AudioTrack.getMinVolume();
            int keyLength = 46 % (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1);
            int keyOffset = 32072 >>> (android.os.Process.getThreadPriority(0) >> 45) + 118;
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            a_2.d(((String) decoded[0]).intern(), new Object[1]);
        } else {
            char keyChar = (char) TextUtils.getCapsMode("", 0, 0);
            float minVolume = AudioTrack.getMinVolume();
            int keyLength = 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int keyOffset = 1552 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            a_2.d(((String) decoded[0]).intern());
        }
    }
}
