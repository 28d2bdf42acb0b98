package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.protection.runtime.IndexHolder;
import com.protection.runtime.ReflectionCache.MethodLookup;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.ThemeConfiguration;
import com.telrofen.welcome_sdk.ThemeConfigurationKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

@ApplicationScope
public class LocalDataSource {
    private static byte[] stringKeyBytes = null;
    private static final int stringKeyOffset = 0;
    private static int opaqueCounter;
    private static int opaqueCounterNext;
    private static int branchCounter;
    private static int branchCounterNext;
    private static char[] encodedChars;
    private static long charKey;
    private final Application application;
    private final SharedPreferences sharedPreferences;
    private final WelcomeDatabase welcomeDatabase;
    private final CompositeDisposable subscriptionHolder;

    // Loads the encoded character table and the key used to decode it.
    static {
        try {
            initStaticData();
            opaqueCounter = 0;
            opaqueCounterNext = 1;
            branchCounter = 0;
            branchCounterNext = 1;
            stateB = 1;
            guardValue = 1;
            stateBase = 1;
            branchSeed = 1;
            previousStateIndex = 1;
            nextStep = 1;
            char[] cs = new char[1663];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1663);
            encodedChars = cs;
            charKey = -7309180462802644403L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    private static byte[] decodeKeyTable = null;
    private static int baseIndex = 0;
    private static int stateIndex;
    private static int previousStateIndex;
    private static long decodeKey;


    @Inject
    public LocalDataSource(Application application, SharedPreferences sharedPreferences, WelcomeDatabase welcomeDatabase) {
        this.application = application;
        this.sharedPreferences = sharedPreferences;
        this.welcomeDatabase = welcomeDatabase;
        this.subscriptionHolder = new CompositeDisposable();
        // the session token's encrypted copy is read back from these same preferences
        OnboardingLocalDataSource.setPreferences(sharedPreferences);
    }

    // Routes an encoded operation id to the matching preference, file or welcomeDatabase action.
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
                SharedPreferences.Editor editor = source.sharedPreferences.edit();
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
                result = putStringValue(args);
                break;
            case 3: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                previousStateIndex = (stateIndex + 125) % 128;
                SharedPreferences.Editor editor = source.sharedPreferences.edit();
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
                SharedPreferences sharedPreferences = source.sharedPreferences;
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
                result = sharedPreferences.getString(((String) key).intern(), null);
                previousStateIndex = (stateIndex + 35) % 128;
                break;
            }
            case 5:
                result = readValue(args);
                break;
            case 6:
                result = saveIdTypeImpl(args);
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
                result = source.ensureDirectory(directory, ((String) name).intern());
                stateIndex = (previousStateIndex + 125) % 128;
                break;
            }
            case 8: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = stateIndex + 107;
                previousStateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences sharedPreferences = source.sharedPreferences;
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
                boolean enabled = sharedPreferences.getBoolean(((String) key).intern(), true);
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
                source.welcomeDatabase.featureConfigDao()
                        .insert(new FeatureConfig(0L, (String) entry.getKey(), (Boolean) entry.getValue()))
                        .subscribe(id -> verifyState(), error -> logFlagsError(error));
                previousStateIndex = (stateIndex + 111) % 128;
                break;
            }
            case 11: {
                LocalDataSource source = (LocalDataSource) args[0];
                previousStateIndex = (stateIndex + 19) % 128;
                SharedPreferences sharedPreferences = source.sharedPreferences;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char keyChar = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                int keyLength = android.os.Process.getGidForName("") + 24;
                int keyOffset = View.combineMeasuredStates(0, 0) + 1065;
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                boolean enabled = sharedPreferences.getBoolean(((String) decoded[0]).intern(), false);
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
                SharedPreferences.Editor editor = source.sharedPreferences.edit();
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
                SharedPreferences sharedPreferences = source.sharedPreferences;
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
                result = sharedPreferences.getString(((String) key).intern(), null);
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
                SharedPreferences sharedPreferences = source.sharedPreferences;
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
                result = sharedPreferences.getString(((String) key).intern(), null);
                previousStateIndex = (stateIndex + 17) % 128;
                break;
            }
            case 18:
                result = readPreferenceFile(args);
                break;
            case 19: {
                LocalDataSource source = (LocalDataSource) args[0];
                stateIndex = (previousStateIndex + 63) % 128;
                SharedPreferences sharedPreferences = source.sharedPreferences;
                char keyChar = (char) (9437 - KeyEvent.normalizeMetaState(0));
                int keyLength = View.combineMeasuredStates(0, 0) + 16;
                float length = PointF.length(0.0F, 0.0F);
                int keyOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 425;
                Object[] decoded = new Object[1];
                buildKey(keyChar, keyLength, keyOffset, decoded);
                result = sharedPreferences.getString(((String) decoded[0]).intern(), null);
                previousStateIndex = (stateIndex + 115) % 128;
                break;
            }
            case 20:
                result = logMessage(args);
                break;
            case 21:
                result = logFailure(args);
                break;
            case 22: {
                LocalDataSource source = (LocalDataSource) args[0];
                int nextState = previousStateIndex + 41;
                stateIndex = nextState % 128;
                int parity = nextState % 2;
                SharedPreferences sharedPreferences = source.sharedPreferences;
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
                result = sharedPreferences.getString(((String) key).intern(), null);
                stateIndex = (previousStateIndex + 67) % 128;
                break;
            }
            default: {
                LocalDataSource source = (LocalDataSource) args[0];
                String value = (String) args[1];
                stateIndex = (previousStateIndex + 57) % 128;
                SharedPreferences.Editor editor = source.sharedPreferences.edit();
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
        Timber.e(error, ((String) decoded[0]).intern());
        previousStateIndex = (stateIndex + 55) % 128;
    }

    private ThemeConfiguration loadThemeConfiguration() {
        stateIndex = (previousStateIndex + 91) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char keyChar = (char) Gravity.getAbsoluteGravity(0, 0);
        int keyLength = MotionEvent.axisFromString("") + 31;
        int keyOffset = 839 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        ThemeConfiguration configuration = ThemeConfigurationKt.fromJson(sharedPreferences.getString(((String) decoded[0])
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
        Timber.d(((String) decoded[0]).intern());
        stateIndex = (previousStateIndex + 81) % 128;
    }

    private static void checkState() throws Exception {
        stateIndex = (previousStateIndex + 105) % 128;
        char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 12174);
        int keyLength = (ViewConfiguration.getTapTimeout() >> 16) + 34;
        int keyOffset = TextUtils.indexOf("", "") + 1629;
        Object[] decoded = new Object[1];
        buildKey(keyChar, keyLength, keyOffset, decoded);
        Timber.d(((String) decoded[0]).intern());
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
            Timber.e(error, ((String) decoded[0]).intern(), new Object[1]);
        } else {
            char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int keyLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 45;
            int keyOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1506;
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            Timber.e(error, ((String) decoded[0]).intern());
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

    public static void initStaticData() {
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
            Timber.d(((String) decoded[0]).intern(), new Object[1]);
        } else {
            char keyChar = (char) TextUtils.getCapsMode("", 0, 0);
            float minVolume = AudioTrack.getMinVolume();
            int keyLength = 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int keyOffset = 1552 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] decoded = new Object[1];
            buildKey(keyChar, keyLength, keyOffset, decoded);
            Timber.d(((String) decoded[0]).intern());
        }
    }

    /**
     * Both counters are static, so all instances share them. Each method advances one counter from
     * the other modulo 128, and several methods use the parity of the sum to choose a branch. For
     * example, stateBase 10 plus 59 gives 69, which is odd, so the first branch runs.
     */
    private static int stateBase;

    public final String getApprovalValue() {
        int i = stateBase + 59;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() - 3);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1) + 98;
            int offset = 13265 % Drawable.resolveOpacity(0, 1);
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = 12 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int offset = Drawable.resolveOpacity(0, 0) + 368;
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        }
        // getString returns null when the key is absent, and throws ClassCastException if the
        // stored value is not a String.
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    public final TemplateModel getTemplate() {
        int i = stateBase + 113;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            welcomeDatabase.templateModelDao().getTemplate();
            throw null;
        }
        // The template is returned straight from the DAO call, so the query runs on the calling
        // thread.
        TemplateModel template = welcomeDatabase.templateModelDao().getTemplate();
        stateIndex = (stateBase + 113) % 128;
        return template;
    }

    public final void saveTemplate(TemplateModel template) {
        welcomeDatabase.templateModelDao().insert(template).blockingAwait();
    }

    public final String getSavedValue() {
        stateBase = (stateIndex + 63) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char seed = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37723);
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15;
        int offset = MotionEvent.axisFromString("") + 302;
        Object[] out = new Object[1];
        buildKey(seed, length, offset, out);
        // Returns null when nothing is stored under the decoded key.
        String string = sharedPreferences.getString(((String) out[0]).intern(), null);
        stateIndex = (stateBase + 55) % 128;
        return string;
    }

    /**
     * Reads the stored value, strips its enclosing characters, parses the listed bytes and decrypts them.
     */
    @Deprecated
    public final String getDecryptedData() {
        int i;
        String string;
        Exception e;
        try {
            // These blocks never run. They exist so the checked exceptions named in the catch
            // clause can legally appear there.
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            SharedPreferences sharedPreferences = this.sharedPreferences;
            char seed = (char) KeyEvent.keyCodeFromString("");
            // The index starts at zero here because the parsing loop below reuses it.
            i = 0;
            int length = TextUtils.indexOf("", '0', 0) + 19;
            int offset = 186 - (android.os.Process.myPid() >> 22);
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            // This value is looked up under SecurityUtils.encrypt of the decoded key, unlike the
            // other getters, which use the plain key. The lookup only matches if encrypt returns
            // the same output for the same input, and the writer must store under that same
            // encrypted key. A missing entry returns null.
            string = sharedPreferences.getString(SecurityUtils.digestHex(((String) out[0]).intern()), null);
            if (string == null) {
                return null;
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
            e = ex;
            Timber.e(e);
            return null;
        }
        stateBase = (stateIndex + 67) % 128;
        String[] parts;
        byte[] bytes;
        try {
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            // Values of length zero or one are rejected before substring, which needs two
            // characters. For example, a 5-character value keeps only characters 1 to 3. A value
            // of exactly two characters leaves an empty string, and split then returns one empty
            // part.
            if (string.length() <= 1) {
                return null;
            }
            String trimmed = string.substring(1, string.length() - 1);
            char seed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int offset = 185 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            // String.split treats the decoded separator as a regular expression.
            parts = trimmed.split(((String) out[0]).intern());
            bytes = new byte[parts.length];
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
            e = ex;
            Timber.e(e);
            return null;
        }
        // Each pass parses one part into bytes[i]. When i reaches parts.length, the collected
        // bytes are decrypted with SecurityUtils.loadKey(). A crypto or encoding failure
        // breaks out of the loop, the exception goes to a_2.h, and the method returns null.
        while (true) {
            next: {
                String decrypted;
                try {
                    if (i < parts.length) {
                        // Byte.parseByte accepts only -128..127 with no surrounding spaces. An
                        // empty part, such as the one left by a two-character value, or any other
                        // bad part throws NumberFormatException. The catch clause does not list
                        // that exception, so it reaches the caller.
                        bytes[i] = Byte.parseByte(parts[i]);
                        break next;
                    }
                    decrypted = SecurityUtils.decryptToString(bytes,
                            SecurityUtils.loadKey());
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    e = ex;
                    break;
                }
                stateBase = (stateIndex + 115) % 128;
                return decrypted;
            }
            i++;
            stateIndex = (stateBase + 39) % 128;
        }
        Timber.e(e);
        return null;
    }

    public final File getCacheDirectory() {
        File filesDir = application.getFilesDir();
        char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        int length = 6 - KeyEvent.keyCodeFromString("");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
        Object[] out = new Object[1];
        buildKey(seed, length, offset, out);
        String folderName = ((String) out[0]).intern();
        File file = new File(filesDir, folderName);
        // The folder is created on first use. If mkdirs fails, the absolute path is passed to
        // a_2.g and the method returns null, so callers must handle a null directory.
        if (!file.exists()) {
            stateBase = (stateIndex + 121) % 128;
            if (!file.mkdirs()) {
                int counter = stateBase + 69;
                stateIndex = counter % 128;
                if (counter % 2 != 0) {
                    char seed1 = (char) KeyEvent.keyCodeFromString("");
                    int length1 = 12 >>> MotionEvent.axisFromString("");
                    float minVolume = AudioTrack.getMinVolume();
                    int offset1 = 13 >>> (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1);
                    Object[] out1 = new Object[1];
                    buildKey(seed1, length1, offset1, out1);
                    String message = ((String) out1[0]).intern();
                    Object[] args = new Object[1];
                    args[1] = file.getAbsolutePath();
                    Timber.i(message, args);
                } else {
                    char seed1 = (char) KeyEvent.keyCodeFromString("");
                    int length1 = MotionEvent.axisFromString("") + 45;
                    float minVolume = AudioTrack.getMinVolume();
                    int offset1 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 55;
                    Object[] out1 = new Object[1];
                    buildKey(seed1, length1, offset1, out1);
                    Timber.i(((String) out1[0]).intern(), file.getAbsolutePath());
                }
                return null;
            }
        }
        return file;
    }

    public final void deleteAllRecords() {
        int i = stateIndex + 37;
        stateBase = i % 128;
        if (i % 2 == 0) {
            // The two lambdas passed to K call onRecordsDeleted on completion and onDeleteFailed
            // on error. The resulting object is handed to subscriptionHolder.a.
            subscriptionHolder.add(welcomeDatabase.templateModelDao().deleteAll().subscribeOn(Schedulers.io())
                    .subscribe(() -> logDebug(), e -> logError(e)));
            int guard = 10 / 0;
        } else {
            subscriptionHolder.add(welcomeDatabase.templateModelDao().deleteAll().subscribeOn(Schedulers.io())
                    .subscribe(() -> logDebug(), e -> logError(e)));
        }
        stateIndex = (stateBase + 103) % 128;
    }

    public final String getMetadataValue() {
        int i = stateBase + 59;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (TextUtils.indexOf("", '\u001e', 1, 0) * 30040);
            int length = Color.alpha(0) + 26;
            int offset = 26528 % KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (13627 - TextUtils.indexOf("", '0', 0, 0));
            int length = 17 - Color.alpha(0);
            int offset = 507 - KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        }
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * Builds the configuration from stored sharedPreferences, using a default for each absent key. The
     * defaults are: close button false, exit confirmation true, recognition threshold 0.6, spoof
     * threshold 0.5, glare and blur thresholds 0.3, and language "". The theme comes from
     * buildThemeConfiguration and is applied last.
     */
    public final CommonConfig getPersistedCommonConfig() {
        CommonConfig.Builder builder = new CommonConfig.Builder();
        SharedPreferences sharedPreferences = this.sharedPreferences;
        float distance = PointF.length(0.0F, 0.0F);
        char seed = (char) (10595 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
        int length = ImageFormat.getBitsPerPixel(0) + 28;
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 638;
        Object[] out = new Object[1];
        buildKey(seed, length, offset, out);
        CommonConfig.Builder builder1 = builder.setShowCloseButton(sharedPreferences.getBoolean(((String) out[0]).intern(), false));
        SharedPreferences prefs1 = this.sharedPreferences;
        char seed1 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 17616);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length1 = 28 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int offset1 = 666 - (android.os.Process.myPid() >> 22);
        Object[] out1 = new Object[1];
        buildKey(seed1, length1, offset1, out1);
        CommonConfig.Builder builder2 = builder1.setShowExitConfirmation(prefs1.getBoolean(((String) out1[0]).intern(),
                true));
        SharedPreferences prefs2 = this.sharedPreferences;
        char seed2 = (char) TextUtils.indexOf("", "", 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int length2 = 33 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        int offset2 = View.resolveSizeAndState(0, 0, 0) + 694;
        Object[] out2 = new Object[1];
        buildKey(seed2, length2, offset2, out2);
        // SharedPreferences.getFloat throws ClassCastException if the key holds a value of another
        // type, so the thresholds must be stored as floats.
        CommonConfig.Builder builder3 = builder2.setRecognitionThreshold(prefs2.getFloat(((String) out2[0]).intern(),
                0.6F));
        SharedPreferences prefs3 = this.sharedPreferences;
        char seed3 = (char) (48997 - KeyEvent.keyCodeFromString(""));
        int length3 = 26 - (android.os.Process.myTid() >> 22);
        int offset3 = ImageFormat.getBitsPerPixel(0) + 727;
        Object[] out3 = new Object[1];
        buildKey(seed3, length3, offset3, out3);
        CommonConfig.Builder builder4 = builder3.setSpoofThreshold(prefs3.getFloat(((String) out3[0]).intern(), 0.5F));
        SharedPreferences prefs4 = this.sharedPreferences;
        char seed4 = (char) (Color.rgb(0, 0, 0) + 16817490);
        int length4 = 27 - TextUtils.lastIndexOf("", '0', 0);
        int offset4 = Gravity.getAbsoluteGravity(0, 0) + 752;
        Object[] out4 = new Object[1];
        buildKey(seed4, length4, offset4, out4);
        CommonConfig.Builder builder5 = builder4.setIdGlareThreshold(prefs4.getFloat(((String) out4[0]).intern(), 0.3F));
        SharedPreferences prefs5 = this.sharedPreferences;
        char seed5 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int length5 = 26 - TextUtils.lastIndexOf("", '0');
        int offset5 = TextUtils.indexOf("", '0') + 781;
        Object[] out5 = new Object[1];
        buildKey(seed5, length5, offset5, out5);
        CommonConfig.Builder builder6 = builder5.setIdBlurThreshold(prefs5.getFloat(((String) out5[0]).intern(), 0.3F));
        SharedPreferences prefs6 = this.sharedPreferences;
        char seed6 = (char) (64769 - TextUtils.getTrimmedLength(""));
        int length6 = (ViewConfiguration.getTapTimeout() >> 16) + 32;
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int offset6 = 807 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
        Object[] out6 = new Object[1];
        buildKey(seed6, length6, offset6, out6);
        CommonConfig config = builder6.setLocalizationLanguage(prefs6.getString(((String) out6[0]).intern(), ""))
                .setThemeConfiguration(loadThemeConfiguration()).build();
        stateBase = (stateIndex + 91) % 128;
        return config;
    }

    public final String getOtpValue() {
        stateIndex = (stateBase + 3) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char seed = (char) (30416 - (ViewConfiguration.getScrollBarSize() >> 8));
        int length = android.os.Process.getGidForName("") + 12;
        int offset = TextUtils.indexOf("", "") + 329;
        Object[] out = new Object[1];
        buildKey(seed, length, offset, out);
        // Returns null when nothing is stored under the decoded key.
        String string = sharedPreferences.getString(((String) out[0]).intern(), null);
        stateBase = (stateIndex + 53) % 128;
        return string;
    }

    public final String getPreviewValue() {
        int i = stateBase + 105;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) (-1 - (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1));
            int length = 112 >> (ViewConfiguration.getPressedStateDuration() >> 121);
            int offset = 11360 - (ViewConfiguration.getWindowTouchSlop() >> 48);
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
            int length = 18 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 246;
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        }
        String string = sharedPreferences.getString(((String) key).intern(), null);
        stateIndex = (stateBase + 21) % 128;
        return string;
    }

    /**
     * apply() updates the in-memory sharedPreferences at once and writes to disk in the background, so
     * reads in the same process see the token immediately. The key arguments work out to seed
     * 44914, length 13 and offset 274 when the timeouts are below 65536 ms. These are the same
     * arguments as the odd-sum branch of getResponseData.
     */
    public final void saveToken(String token) {
        stateBase = (stateIndex + 31) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (TextUtils.lastIndexOf("", '0') + 44915);
        int length = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int offset = 274 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] out = new Object[1];
        buildKey(seed, length, offset, out);
        editor.putString(((String) out[0]).intern(), token).apply();
        int i = stateIndex + 101;
        stateBase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The result of decodeFlag is unboxed to a boolean, so a null result would throw
     * NullPointerException here.
     */
    public final boolean isReadable() {
        return (Boolean) dispatch(new Object[]{this}, -977318941, 977318952, System.identityHashCode(this));
    }

    public final String getResponseData() {
        int i = stateIndex + 57;
        stateBase = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (44914 << ViewConfiguration.getEdgeSlop() / 47);
            float complexToFraction = TypedValue.complexToFraction(1, 2.0F, 0.0F);
            int length = 92 >> (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int offset = 28872 >> ViewConfiguration.getScrollBarFadeDuration() % 105;
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            // With the edge slop and fade duration below 65536, this branch decodes with seed
            // 44914, length 13 and offset 274, the same arguments saveToken writes under.
            char seed = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 44914);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 13;
            int offset = 274 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] out = new Object[1];
            buildKey(seed, length, offset, out);
            key = out[0];
        }
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * The key is decoded from either branch and passed to findScanResult, whose result may be
     * null.
     */
    @Nullable
    public final IdScanResult getScanResult() {
        int i = stateIndex + 11;
        stateBase = i % 128;
        int parity = i % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object key;
        if (parity == 0) {
            int length = 42 >> ViewConfiguration.getPressedStateDuration() % 46;
            int offset = (android.os.Process.myTid() - 1) * 6158;
            Object[] out = new Object[1];
            buildKey((char) (-1 >> (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), length, offset, out);
            key = out[0];
        } else {
            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 17;
            int offset = 869 - (android.os.Process.myTid() >> 22);
            Object[] out = new Object[1];
            buildKey((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1), length, offset, out);
            key = out[0];
        }
        return readResult(((String) key).intern());
    }

    // Call counters; their parity selects between equivalent code paths.
    private static int branchState;
    private static int branchSeed;

    public final String getStoredString() {
        int i = branchSeed + 75;
        branchState = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (ExpandableListView.getPackedPositionChild(0L) * -1);
            int i1 = 125 << Color.green(1);
            int i2 = 10873 - AndroidCharacter.getMirror(',');
            Object[] out = new Object[1];
            // buildKey writes its result into out[0] and returns nothing, so the key is read
            // back from the one-slot array.
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int i1 = Color.green(0) + 14;
            int i2 = 335 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        // Returns null when the key has never been written, because null is the default passed to
        // getString.
        String value = sharedPreferences.getString(((String) key).intern(), null);
        int i1 = branchSeed + 91;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final boolean isStoredFlagEnabled() {
        // The result is unboxed from Boolean, so a null from dispatch would surface here as a
        // NullPointerException.
        return (Boolean) dispatch(new Object[]{this}, 668977449, -668977441, System.identityHashCode(this));
    }

    public final String getSessionKeyString() {
        int i = branchSeed + 93;
        branchState = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (61018 >>> ViewConfiguration.getMaximumFlingVelocity() * 98);
            int i1 = 35 - (ViewConfiguration.getMaximumDrawingCacheSize() + 11);
            int i2 = 14455 - ExpandableListView.getPackedPositionGroup(1L);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (61018 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            int i1 = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int i2 = 487 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        // Null when absent; the value is the one stored by putSessionKeyString.
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * Absent keys read as enabled, because the default passed to getBoolean is true.
     */
    public final boolean isVideoSelfieEnabled() {
        branchState = (branchSeed + 99) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) View.combineMeasuredStates(0, 0);
        int i = 26 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int i1 = TextUtils.lastIndexOf("", '0') + 1216;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        boolean enabled = sharedPreferences.getBoolean(((String) out[0]).intern(), true);
        int i2 = branchState + 17;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 76 / 0;
        }
        return enabled;
    }

    /**
     * Builds a map from every stored feature config, keyed by getFeatureKey and valued by
     * isFeatureEnabled; an empty table gives an empty map.
     */
    public final Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        int i = branchState + 63;
        branchSeed = i % 128;
        Single single;
        if (i % 2 == 0) {
            single = welcomeDatabase.featureConfigDao().getAll().flatMapObservable(Observable::fromIterable)
                    .toMap(config -> featureName(config), config -> isFeatureEnabled(config));
            int unused = 47 / 0;
        } else {
            single = welcomeDatabase.featureConfigDao().getAll().flatMapObservable(Observable::fromIterable)
                    .toMap(config -> featureName(config), config -> isFeatureEnabled(config));
        }
        return single;
    }

    /**
     * The decoded key is used as a name inside Environment.DIRECTORY_DOWNLOADS, and resolveFile
     * turns the pair into a File.
     */
    public final File getDownloadsDir() {
        int i = branchState + 59;
        branchSeed = i % 128;
        String directory;
        Object key;
        if (i % 2 == 0) {
            directory = Environment.DIRECTORY_DOWNLOADS;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char c = (char) (-1 << (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            int i1 = 126 << (ViewConfiguration.getJumpTapTimeout() >>> 102);
            float length = PointF.length(1.0F, 2.0F);
            int i2 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            directory = Environment.DIRECTORY_DOWNLOADS;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char c = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
            int i1 = 6 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            float length = PointF.length(0.0F, 0.0F);
            int i2 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        return ensureDirectory(directory, ((String) key).intern());
    }

    /**
     * The key arguments come to (19877, 21, 99): indexOf of "" in "" is 0, and getOffsetAfter on
     * an empty string returns its length, 0. putCachedString must produce the same three values.
     */
    public final String getCachedString() {
        branchSeed = (branchState + 29) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) (19877 - TextUtils.indexOf("", "", 0, 0));
        int i = TextUtils.indexOf("", "", 0) + 21;
        int i1 = 99 - TextUtils.getOffsetAfter("", 0);
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        String value = sharedPreferences.getString(((String) out[0]).intern(), null);
        branchSeed = (branchState + 7) % 128;
        return value;
    }

    /**
     * Null when no token has been stored.
     */
    public final String getAntifraudToken() {
        branchSeed = (branchState + 85) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        float complexToFloat = TypedValue.complexToFloat(0);
        char c = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 54293);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int i = 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int i1 = TextUtils.getCapsMode("", 0, 0) + 264;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        String value = sharedPreferences.getString(((String) out[0]).intern(), null);
        int i2 = branchState + 7;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 24 / 0;
        }
        return value;
    }

    /**
     * Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the middle argument is 21. indexOf of '0'
     * in "" is -1, so the last is 99. These match getCachedString, so both methods address the
     * same entry.
     */
    public final void putCachedString(String value) {
        branchState = (branchSeed + 9) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char c = (char) (KeyEvent.getDeadChar(0, 0) + 19877);
        int i = Color.rgb(0, 0, 0) + 16777237;
        int i1 = 98 - TextUtils.indexOf("", '0', 0);
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        // apply() updates the in-memory sharedPreferences at once and writes to disk in the background.
        // A read right after this call sees the value, but a process kill before the write
        // finishes can lose it.
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchState + 65;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns whatever templateModelDao().getAll() gives; no copy or filtering is done here.
     */
    public final List<TemplateModel> getTemplates() {
        int i = branchSeed + 87;
        branchState = i % 128;
        if (i % 2 != 0) {
            welcomeDatabase.templateModelDao().getAll();
            throw null;
        }
        return welcomeDatabase.templateModelDao().getAll();
    }

    /**
     * The key is decoded here, and the lookup is left to readIdScanResult.
     */
    @Nullable
    public final IdScanResult getLastResult() {
        int i = branchSeed + 119;
        branchState = i % 128;
        Object key;
        if (i % 2 != 0) {
            char c = (char) (16826703 % Color.rgb(0, 0, 0));
            int i1 = View.MeasureSpec.getMode(0) * 21;
            int i2 = 12724 % (ViewConfiguration.getJumpTapTimeout() + 32);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            char c = (char) (Color.rgb(0, 0, 0) + 16826703);
            int i1 = View.MeasureSpec.getMode(0) + 16;
            int i2 = 886 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        // Null is a legal result, as the @Nullable annotation states.
        return readResult(((String) key).intern());
    }

    /**
     * Null when the key is absent.
     */
    public final String getModuleTypeName() {
        branchSeed = (branchState + 73) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) (16081 - ExpandableListView.getPackedPositionType(0L));
        int i = 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int i1 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 359;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        String value = sharedPreferences.getString(((String) out[0]).intern(), null);
        branchSeed = (branchState + 19) % 128;
        return value;
    }

    public final String getChildString() {
        int i = branchState + 23;
        branchSeed = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            char c = (char) View.resolveSizeAndState(1, 1, 0);
            int i1 = 95 - View.MeasureSpec.getMode(0);
            int i2 = (ViewConfiguration.getTapTimeout() >>> 62) * 28543;
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char c = (char) View.resolveSizeAndState(0, 0, 0);
            int i1 = View.MeasureSpec.getMode(0) + 23;
            int i2 = 223 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        String value = sharedPreferences.getString(((String) key).intern(), null);
        int i1 = branchState + 23;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Null when the key is absent.
     */
    public final String getDuplicateFlag() {
        branchState = (branchSeed + 17) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) KeyEvent.normalizeMetaState(0);
        int i = 13 - Color.blue(0);
        int i1 = Gravity.getAbsoluteGravity(0, 0) + 474;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        String value = sharedPreferences.getString(((String) out[0]).intern(), null);
        int i2 = branchState + 59;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * With a process and thread id below 2^22 and a touch slop below 256, the shifted terms are 0
     * and the arguments come to (61018, 20, 487). These equal the even-counter branch of
     * getSessionKeyString.
     */
    public final void putSessionKeyString(String value) {
        branchSeed = (branchState + 97) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char c = (char) ((android.os.Process.myPid() >> 22) + 61018);
        int i = (ViewConfiguration.getWindowTouchSlop() >> 8) + 20;
        int i1 = (android.os.Process.myTid() >> 22) + 487;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        // Asynchronous persist; see putCachedString.
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchState + 27;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The preference holds an enum ordinal, with -1 meaning nothing stored. Reordering or
     * inserting IdScan.IdType constants changes what already-saved values map to.
     */
    public final IdScan.IdType getIdType() {
        branchState = (branchSeed + 107) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) (Color.blue(0) + 21072);
        int i = 21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int i1 = KeyEvent.keyCodeFromString("") + 1241;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        int ordinal = sharedPreferences.getInt(((String) out[0]).intern(), -1);
        // Any value of 0 or more is used directly as an index. An ordinal at or above
        // values().length throws ArrayIndexOutOfBoundsException rather than returning null.
        if (ordinal >= 0) {
            return IdScan.IdType.values()[ordinal];
        }
        branchState = (branchSeed + 1) % 128;
        // Reached only when the key is missing or holds a negative int.
        return null;
    }

    /**
     * The ID type saved for the category by saveIdType; null when none is saved.
     */
    public final IdScan.IdType getIdType(IdCategory category) {
        int ordinal = sharedPreferences.getInt(categoryKey(category), -1);
        return ordinal >= 0 ? IdScan.IdType.values()[ordinal] : null;
    }

    /**
     * Absent keys read as not clicked, because the default passed to getBoolean is false.
     */
    public final boolean isTaxIdContinueClicked() {
        branchSeed = (branchState + 69) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char c = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31105);
        int i = 41 - TextUtils.lastIndexOf("", '0');
        long uptimeMillis = SystemClock.uptimeMillis();
        int i1 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1087;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        boolean clicked = sharedPreferences.getBoolean(((String) out[0]).intern(), false);
        int i2 = branchState + 41;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return clicked;
    }

    /**
     * Scroll friction and elapsed realtime are both positive on a running device, so the arguments
     * are (14762, 19, 455). These match putSignalString.
     */
    public final String getSignalString() {
        branchSeed = (branchState + 41) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char c = (char) (14763 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int i1 = Color.red(0) + 455;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        // Null when the key is absent.
        String value = sharedPreferences.getString(((String) out[0]).intern(), null);
        branchState = (branchSeed + 33) % 128;
        return value;
    }

    /**
     * The stored value may be null; putString with null removes the entry when the edit is
     * applied.
     */
    public final void putLogString(String value) {
        branchState = (branchSeed + 23) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9436);
        int i = View.combineMeasuredStates(0, 0) + 16;
        int i1 = 425 - (android.os.Process.myTid() >> 22);
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchSeed + 9;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 59 / 0;
        }
    }

    /**
     * Null when the key is absent.
     */
    public final String getIdCaptureKitString() {
        int i = branchState + 79;
        branchSeed = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (1 >> (byte) KeyEvent.getModifierMetaStateMask());
            int i1 = (ViewConfiguration.getScrollBarSize() >>> 69) * 17;
            int i2 = 18032 >>> View.combineMeasuredStates(1, 0);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            int i1 = (ViewConfiguration.getScrollBarSize() >> 8) + 23;
            int i2 = 151 - View.combineMeasuredStates(0, 0);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        String value = sharedPreferences.getString(((String) key).intern(), null);
        branchState = (branchSeed + 35) % 128;
        return value;
    }

    /**
     * Returns null rather than failing when the key is absent, despite the method name.
     */
    public final String getRequiredString() {
        int i = branchState + 87;
        branchSeed = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            float complexToFraction = TypedValue.complexToFraction(0, 1.0F, 0.0F);
            char c = (char) (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1);
            int i1 = 116 / (ViewConfiguration.getJumpTapTimeout() + 104);
            int i2 = 17934 << TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char c = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int i1 = 14 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int i2 = 441 - TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * The shifted terms are 0 for the usual scroll bar size, drawing cache size and fling
     * velocity, giving (14762, 19, 455). Changing any term here without changing getSignalString
     * splits reads from writes.
     */
    public final void putSignalString(String value) {
        branchState = (branchSeed + 35) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char c = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 14762);
        int i = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int i1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 455;
        Object[] out = new Object[1];
        buildKey(c, i, i1, out);
        // Asynchronous persist; see putCachedString.
        editor.putString(((String) out[0]).intern(), value).apply();
        branchSeed = (branchState + 125) % 128;
    }

    /**
     * Null when the key is absent.
     */
    public final String getDrawingCacheString() {
        int i = branchState + 33;
        branchSeed = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (android.os.Process.myTid() >> 41);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i1 = 122 >> (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            float complexToFloat = TypedValue.complexToFloat(0);
            int i2 = 17573 >>> (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char c = (char) (android.os.Process.myTid() >> 22);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i1 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10;
            float complexToFloat = TypedValue.complexToFloat(0);
            int i2 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 414;
            Object[] out = new Object[1];
            buildKey(c, i1, i2, out);
            key = out[0];
        }
        String value = sharedPreferences.getString(((String) key).intern(), null);
        branchState = (branchSeed + 113) % 128;
        return value;
    }


    // Control-flow counters
    private static int flowIndex;
    private static int flowCounter;
    private static int lastStep;
    private static int nextStep;
    /**
     * Source table for buildKey. Each key is read from it as length characters starting at offset.
     */
    private static char[] keyChars;
    /**
     * Passed unchanged into every per-character combine call in buildKey.
     */
    private static long keySalt;

    /**
     * Returns true when nothing is stored under the key. The parity of the counter sum picks which
     * set of buildKey arguments is used, so both branches must keep producing the same key.
     */
    public final boolean isEnabled() {
        int i = lastStep + 89;
        // The counters start at 0 and 1 and are only ever assigned (non-negative + constant) % 128, so
        // they stay in 0..127. For example, lastStep 100 gives (100 + 89) % 128 = 61.
        nextStep = i % 128;
        boolean defaultEnabled = true;
        int i2 = i % 2;
        Object k;
        if (i2 != 0) {
            char key = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22155);
            int length = 44 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 574;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            k = out[0];
        } else {
            char key = (char) (25064 / (ViewConfiguration.getMaximumFlingVelocity() % 19));
            int length = 112 >> ViewConfiguration.getKeyRepeatTimeout() + 115;
            int offset = 22147 - ViewConfiguration.getScrollBarSize() % 94;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            k = out[0];
        }

        // The default is used only when the key is absent; a stored false is returned as false.
        boolean enabled = sharedPreferences.getBoolean(((String) k).intern(), defaultEnabled);
        lastStep = (nextStep + 89) % 128;
        return enabled;
    }

    /**
     * Reads a boolean that defaults to true when absent.
     */
    public final boolean isFlagSet() {
        nextStep = (lastStep + 97) % 128;
        char key = (char) View.resolveSizeAndState(0, 0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The nested ternary is the sign of the timeout (-1, 0 or 1), so the length is 40 when the
        // timeout is positive and 39 when it is zero.
        int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39;
        int offset = Color.alpha(0) + 1130;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        boolean flag = sharedPreferences.getBoolean(((String) out[0]).intern(), true);
        int i = lastStep + 109;
        nextStep = i % 128;
        if (i % 2 == 0) {
            // Deliberately throws ArithmeticException on this path
            int trap = 90 / 0;
        }
        return flag;
    }

    /**
     * Returns the decrypted stored secret, or null when nothing is stored or any step fails.
     * Failures are passed to ActionDispatcher.handleError first; an absent value is not.
     */
    public final String loadSecret() {

        String savedTokenHex;
        try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 27978);
            int length = (ViewConfiguration.getTapTimeout() >> 16) + 10;
            int offset = TextUtils.getOffsetAfter("", 0) + 174;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            // Unlike the other readers, this key goes through SecurityUtils.digestHex before
            // lookup, so the value is only found if it was written under the same encoded key.
            savedTokenHex = sharedPreferences.getString(SecurityUtils.digestHex(((String) out[0]).intern()), null);
            if (savedTokenHex == null) {
                return null;
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
        nextStep = (lastStep + 69) % 128;
        int offset = 1;
        String[] parts;
        byte[] savedToken;
        try {
            // Drops the first and last character. A value of length 0 or 1 makes substring throw,
            // which is caught and yields null. A 6-character value keeps characters 1 through 4.
            savedTokenHex = savedTokenHex.substring(offset, savedTokenHex.length() - 1);
            char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2;
            int delimiterOffset = View.resolveSize(0, 0) + 184;
            Object[] out = new Object[1];
            buildKey(key, length, delimiterOffset, out);
            String delimiter = (String) out[0];
            // The delimiter is also built by buildKey, here with length 2.
            parts = savedTokenHex.split(delimiter.intern());
            // One byte per split part. A value that reduces to "" still splits into one empty
            // part, and that part fails in parseByte below.
            savedToken = new byte[parts.length];
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
        nextStep = (lastStep + 57) % 128;
        try {
            for (int i = 0; i < parts.length; i++) {
                lastStep = (nextStep + 105) % 128;
                // Each part must be a decimal in -128..127 with no spaces. Anything else throws
                // NumberFormatException, which is reported, and the method returns null.
                savedToken[i] = Byte.parseByte(parts[i]);
            }
            // Decryption errors land in the same catch, so a corrupt or foreign value gives null
            // rather than an exception.
            return SecurityUtils.decryptToString(savedToken, SecurityUtils.loadKey());
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * The instance and the value are passed as an Object array. putStringValue expects exactly
     * this shape: element 0 is the instance and element 1 is the String.
     */
    public final void saveValue(String secret) {
        dispatch(new Object[]{this, secret}, -1723170820, 1723170821, System.identityHashCode(this));
    }

    /**
     * Returns null when no value is stored.
     */
    public final String getSessionId() {
        int i = nextStep + 51;
        lastStep = i % 128;
        Object o;
        if (i % 2 != 0) {
            char key = (char) (40843 % Color.red(1));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 91 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int offset = TextUtils.indexOf("", '<', 0) * 1447;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            o = out[0];
        } else {
            char key = (char) (Color.red(0) + 40843);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 9;
            int offset = 379 - TextUtils.indexOf("", '0', 0);
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            o = out[0];
        }

        return sharedPreferences.getString(((String) o).intern(), null);
    }

    /**
     * Each of the three fields falls back to "" when its key is absent, so the builder never
     * receives null from here.
     */
    public final SessionConfig getPersistedSessionConfig() {
        SessionConfig.Builder builder = new SessionConfig.Builder();

        char interviewKey = (char) (10203 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int interviewLength = 23 - Color.alpha(0);
        int interviewOffset = 524 - (android.os.Process.myTid() >> 22);
        Object[] interviewOut = new Object[1];
        buildKey(interviewKey, interviewLength, interviewOffset, interviewOut);
        // Each field reads from its own key with its own buildKey arguments. Reordering these
        // blocks does not change the result.
        builder = builder.setInterviewId(sharedPreferences.getString(((String) interviewOut[0]).intern(), ""));

        long uptimeMillis = SystemClock.uptimeMillis();
        char configurationKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int configurationLength = 26 - TextUtils.indexOf("", '0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int configurationOffset = 547 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] configurationOut = new Object[1];
        buildKey(configurationKey, configurationLength, configurationOffset, configurationOut);
        builder = builder.setConfigurationId(sharedPreferences.getString(((String) configurationOut[0]).intern(), ""));

        char queueKey = (char) ExpandableListView.getPackedPositionGroup(0L);
        int queueLength = 21 - Drawable.resolveOpacity(0, 0);
        int queueOffset = 618 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] queueOut = new Object[1];
        buildKey(queueKey, queueLength, queueOffset, queueOut);
        SessionConfig config = builder
                .setQueueName(sharedPreferences.getString(((String) queueOut[0]).intern(), ""))
                .build();

        lastStep = (nextStep + 65) % 128;
        return config;
    }

    /**
     * Returns null when no token is stored.
     */
    public final String getStoredToken() {
        nextStep = (lastStep + 5) % 128;
        char key = (char) (48 - AndroidCharacter.getMirror('0'));
        int length = 13 - KeyEvent.keyCodeFromString("");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 315;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        final String token = sharedPreferences.getString(((String) out[0]).intern(), null);
        int i = nextStep + 9;
        lastStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }

        return token;
    }

    /**
     * A null token is passed straight to putString.
     */
    public final void storeToken(String token) {
        lastStep = (nextStep + 13) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 24;
        int offset = 151 - Gravity.getAbsoluteGravity(0, 0);
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        // apply updates the in-memory sharedPreferences at once and writes to disk asynchronously, so a
        // later read in this process sees the new token even before the disk write completes.
        editor.putString(((String) out[0]).intern(), token).apply();
        nextStep = (lastStep + 85) % 128;
    }

    /**
     * Reflective entry point. A wrong type in args[0] or args[1] throws ClassCastException before
     * anything is written.
     */
    private static Object putStringValue(Object[] args) {
        LocalDataSource localDataSource = (LocalDataSource) args[0];
        String value = (String) args[1];
        lastStep = (nextStep + 5) % 128;
        SharedPreferences.Editor edit = localDataSource.sharedPreferences.edit();
        char key = (char) (58715 - TextUtils.indexOf("", '0', 0, 0));
        int length = 19 - Color.red(0);
        int offset = Color.red(0) + 204;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        // Written with apply, so the value is visible in memory immediately and reaches disk
        // later.
        edit.putString(((String) out[0]).intern(), value).apply();
        int i = nextStep + 81;
        lastStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Decodes an obfuscated string from keyChars into out[0].
    private static void buildKey(char key, int length, int offset, Object[] out) {
        // Builds length characters into out[0]. A length of 0 yields an empty String without any
        // reflective lookup. A negative length throws at the array allocation, and that goes
        // through the outer catch.
        try {
            IndexHolder counter = new IndexHolder();
            // Holds one combined value per output character until the second pass turns them into
            // chars.
            long[] values = new long[length];
            counter.index = 0;
            Throwable error;
            while (true) {
                int position = counter.index;
                // This loop ends only once counter.index reaches length. Nothing here changes the
                // index except the third reflective call, which receives the counter, so that call
                // must run once per character.
                if (position < length) {
                    int step = flowCounter + 101;
                    flowIndex = step % 128;
                    if (step % 2 != 0) {
                        char encoded = keyChars[offset / position];
                        Map map;
                        Long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            map = MethodLookup.methodCache;
                            // Each reflective Method is looked up once and then reused from the
                            // shared methodCache under a fixed integer id. Every branch must store
                            // the same method under the same id.
                            Object method = map.get(1653686683);
                            if (method == null) {
                                Class type = (Class) MethodLookup.loadClass(1652
                                        - Color.argb(0, 0, 0, 0), 19 - Color.argb(0, 0, 0, 0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                map.put(1653686683, method);
                            }
                            // Converts the table character into a Long that feeds the combine step
                            // below.
                            mixed = (Long) ((Method) method).invoke(null, args);
                            mixed.longValue();
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = counter.index;
                        long salt = keySalt;
                        long value;
                        try {
                            // The argument order must match the parameter types (long, long, long,
                            // int): mixed value, index, salt, key.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = salt;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = map.get(1765306391);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) MethodLookup.loadClass((elapsedCpuTime < 0L
                                        ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2465,
                                        45 - TextUtils.getOffsetAfter("", 0), (char) (35594 - Color.blue(0)));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = type.getMethod("a", parameterTypes);
                                map.put(1765306391, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // Stored at the position read before the counter call, so the counter must
                        // not advance until after this store.
                        values[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = map.get(-788874457);
                            if (method == null) {
                                int classOffset = ExpandableListView.getPackedPositionGroup(0L) + 1652;
                                int classLength = ExpandableListView.getPackedPositionType(0L) + 19;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) MethodLookup.loadClass(classOffset, classLength,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) (second - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        // Reads the table characters consecutively, from offset to offset + length
                        // - 1. The table must be at least that long, or this throws
                        // ArrayIndexOutOfBoundsException.
                        char encoded = keyChars[offset + position];
                        Map map;
                        Long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            map = MethodLookup.methodCache;
                            Object method = map.get(1653686683);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) MethodLookup.loadClass((zoomControlsTimeout
                                        < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1651,
                                        20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        (char) TextUtils.getTrimmedLength(""));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                map.put(1653686683, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                            mixed.longValue();
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = counter.index;
                        long salt = keySalt;
                        long value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = salt;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = map.get(1765306391);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) MethodLookup.loadClass(2467
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        44 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 35594));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = type.getMethod("a", parameterTypes);
                                map.put(1765306391, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        values[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = map.get(-788874457);
                            if (method == null) {
                                Class type = (Class) MethodLookup.loadClass(1651
                                        - ExpandableListView.getPackedPositionChild(0L),
                                        18 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (TextUtils.lastIndexOf("", '0') + 1));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) (second - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    flowIndex = (flowCounter + 95) % 128;
                    continue;
                }
                // Second pass: the counter is reset and walked again over the same positions.
                char[] chars = new char[length];
                counter.index = 0;
                while (true) {
                    int position2 = counter.index;
                    if (position2 >= length) {
                        // out[0] is set only when every position has been filled; on any error it
                        // stays unset.
                        out[0] = new String(chars);
                        return;
                    }
                    // Narrowing to char keeps only the low 16 bits; for example, 0x10041 becomes
                    // 0x0041 ('A').
                    chars[position2] = (char) (int) values[position2];
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Map map = MethodLookup.methodCache;
                        Object method = map.get(-788874457);
                        if (method == null) {
                            Class type = (Class) MethodLookup.loadClass(1651
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    19 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeBytes(first, second, (byte) (second - 1), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                break;
            }
            // Reflective calls wrap the callee's exception, so the cause is thrown when there is
            // one and the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Every Throwable, including the ones rethrown above, leaves through rethrow, so
            // callers see whatever it produces rather than a checked exception.
            throw sneakyThrow(undeclared);
        }
    }


    private static byte[] byteTable = null;
    // Opaque counters stepped by the inserted control-flow checks.
    private static int guardCounter;
    private static int guardValue;
    private static long max;

    @Nullable
    private IdScanResult readResult(String key) {
        guardValue = (guardCounter + 31) % 128;
        String stored = sharedPreferences.getString(key, null);
        // A missing entry yields null, and so does malformed JSON below. Other exceptions are not
        // caught here.
        if (stored == null) {
            guardCounter = (guardValue + 91) % 128;
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            // Each name part is a fixed value from platform calls on constant arguments. For
            // example, lastIndexOf on "" returns -1, so length is 10 - (-1) = 11.
            int length = 10 - TextUtils.lastIndexOf("", '0');
            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 902;
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            String value1 = json.optString(((String) decoded[0]).intern());
            char seed2 = (char) (TextUtils.indexOf("", "") + 61339);
            int length2 = TextUtils.indexOf("", '0') + 14;
            int offset2 = 913 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] decoded2 = new Object[1];
            buildKey(seed2, length2, offset2, decoded2);
            String value2 = json.optString(((String) decoded2[0]).intern());
            float complexToFloat = TypedValue.complexToFloat(0);
            char seed3 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int length3 = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
            int offset3 = 926 - TextUtils.getOffsetBefore("", 0);
            Object[] decoded3 = new Object[1];
            buildKey(seed3, length3, offset3, decoded3);
            // A missing code reads back as -1, unlike the number field, which defaults to 0.
            // Missing strings read back as "" and a missing flag as false.
            Integer code = json.optInt(((String) decoded3[0]).intern(), -1);
            IdScan.IdType[] types = IdScan.IdType.values();
            char seed4 = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 51941);
            long uptimeMillis = SystemClock.uptimeMillis();
            int length4 = 13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int offset4 = TextUtils.getTrimmedLength("") + 952;
            Object[] decoded4 = new Object[1];
            buildKey(seed4, length4, offset4, decoded4);
            // The type is stored as an ordinal. A missing field maps to values()[0], and an index
            // outside the enum throws ArrayIndexOutOfBoundsException, which the JSONException
            // handler does not catch. Reordering IdScan.IdType changes what saved results read
            // back as.
            IdScan.IdType type = types[json.optInt(((String) decoded4[0]).intern(), 0)];
            char seed5 = (char) (MotionEvent.axisFromString("") + 42538);
            int length5 = 16 - KeyEvent.keyCodeFromString("");
            int offset5 = 936 - Color.argb(0, 0, 0, 0);
            Object[] decoded5 = new Object[1];
            buildKey(seed5, length5, offset5, decoded5);
            String value3 = json.optString(((String) decoded5[0]).intern());
            IdCategory[] categories = IdCategory.values();
            char seed6 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length6 = 11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int offset6 = 964 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] decoded6 = new Object[1];
            buildKey(seed6, length6, offset6, decoded6);
            // The category is stored as an ordinal with the same rules as the type: a missing
            // field gives the first constant, an out-of-range index throws, and reordering
            // IdCategory changes saved meaning.
            IdCategory category = categories[json.optInt(((String) decoded6[0]).intern(), 0)];
            char seed7 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int length7 = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int offset7 = 974 - Gravity.getAbsoluteGravity(0, 0);
            Object[] decoded7 = new Object[1];
            buildKey(seed7, length7, offset7, decoded7);
            String value4 = json.optString(((String) decoded7[0]).intern());
            char seed8 = (char) (-16757107 - Color.rgb(0, 0, 0));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length8 = 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int offset8 = ExpandableListView.getPackedPositionType(0L) + 989;
            Object[] decoded8 = new Object[1];
            buildKey(seed8, length8, offset8, decoded8);
            String value5 = json.optString(((String) decoded8[0]).intern());
            char seed9 = (char) (TextUtils.lastIndexOf("", '0') + 1);
            int length9 = (android.os.Process.myTid() >> 22) + 9;
            int offset9 = 998 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] decoded9 = new Object[1];
            buildKey(seed9, length9, offset9, decoded9);
            Integer number = json.optInt(((String) decoded9[0]).intern());
            long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
            char seed10 = (char) ((zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 49646);
            int length10 = 11 - TextUtils.getOffsetAfter("", 0);
            int offset10 = TextUtils.indexOf("", "", 0, 0) + 1007;
            Object[] decoded10 = new Object[1];
            buildKey(seed10, length10, offset10, decoded10);
            String value6 = json.optString(((String) decoded10[0]).intern());
            char seed11 = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13484);
            int length11 = View.MeasureSpec.getSize(0) + 10;
            int offset11 = 1018 - View.resolveSizeAndState(0, 0, 0);
            Object[] decoded11 = new Object[1];
            buildKey(seed11, length11, offset11, decoded11);
            String value7 = json.optString(((String) decoded11[0]).intern());
            char seed12 = (char) Gravity.getAbsoluteGravity(0, 0);
            int length12 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
            int offset12 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1028;
            Object[] decoded12 = new Object[1];
            buildKey(seed12, length12, offset12, decoded12);
            boolean flag = json.optBoolean(((String) decoded12[0]).intern());
            // The arguments are positional, so this order must stay in step with IdScanResult's
            // constructor.
            return new IdScanResult(value1, value2, code, type, value3, category, value4, value5, number, value6, value7, flag);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Rebuilds a string from the byte table, starting at the given position.
    private static void decodeBytes(short length, short base, int start, Object[] out) {
        int value = 101 - base * 3;
        byte[] table = byteTable;
        int index = 4 - start * 2;
        int size = length * 2 + 1;
        byte[] bytes = new byte[size];
        int position = 0;
        if (table == null) {
            value = size + index;
            index++;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
            position = nextPosition;
        }
    }

    private File ensureDirectory(String type, String name) {
        // getExternalFilesDir can return null when shared storage is unavailable, and File then
        // resolves name as a relative path.
        File directory = new File(application.getExternalFilesDir(type), name);
        // When the directory is absent and mkdirs fails, the path is logged and no directory is
        // returned, so callers must cope with that.
        if (!directory.exists() && !directory.mkdirs()) {
            guardCounter = (guardValue + 15) % 128;
            char seed = (char) (57336 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            int length = Gravity.getAbsoluteGravity(0, 0) + 27;
            int offset = (KeyEvent.getMaxKeyCode() >> 16) + 28;
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            Timber.i(((String) decoded[0]).intern(), directory.getAbsolutePath());
            int next = guardCounter + 37;
            guardValue = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        return directory;
    }

    private static Object logFailure(Object[] args) {
        // args[0] must be a Throwable. Anything else fails with ClassCastException before logging.
        Throwable error = (Throwable) args[0];
        guardValue = (guardCounter + 23) % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char seed = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int length = (ViewConfiguration.getEdgeSlop() >> 16) + 51;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset = 1353 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        Timber.e(error, ((String) decoded[0]).intern());
        int next = guardCounter + 97;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final void saveValueThroughDispatch2(String value) {
        // The second and third arguments sum to 2 (1599084161 + -1599084159), the same number as
        // this method's suffix. Every dispatch wrapper here keeps that pattern.
        dispatch(new Object[]{this, value}, 1599084161, -1599084159, System.identityHashCode(this));
    }

    public final void saveValueThroughDispatch0(String value) {
        // The two constants sum to 0 (2077608429 + -2077608429), matching the suffix.
        dispatch(new Object[]{this, value}, 2077608429, -2077608429, System.identityHashCode(this));
    }

    @Deprecated
    public final void saveEncrypted(String value) {
        guardValue = (guardCounter + 71) % 128;
        try {
            // TextUtils.isEmpty is true for both null and "", so either one clears the entry
            // instead of encrypting.
            if (!TextUtils.isEmpty(value)) {
                // Arrays.toString stores the cipher bytes as text such as "[1, -2]", not as
                // Base64. A reader has to parse that form back into bytes before decrypting.
                String encrypted = Arrays.toString(SecurityUtils.encrypt(value, SecurityUtils.loadKey()));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                float minVolume = AudioTrack.getMinVolume();
                char seed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int length = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset = View.combineMeasuredStates(0, 0) + 186;
                Object[] decoded = new Object[1];
                buildKey(seed, length, offset, decoded);
                // The preference key is the hash of the built name, so lookups must hash the same
                // name. The remove branch below builds the same seed 0, length 18 and offset 186
                // (185 - (-1)), so it clears this entry.
                editor.putString(SecurityUtils.digestHex(((String) decoded[0]).intern()), encrypted).apply();
                return;
            }
            // An empty value clears the stored entry.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char seed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int length = ExpandableListView.getPackedPositionType(0L) + 18;
            int offset = 185 - TextUtils.indexOf("", '0', 0);
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            editor.remove(SecurityUtils.digestHex(((String) decoded[0]).intern())).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            Timber.e(e);
            return;
        }
        int next = guardCounter + 13;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * This stores the value in plain text under a built key that is not hashed, unlike the
     * encrypted entries. The 414 in the name is the offset: 414 + getOffsetBefore("", 0), which is
     * 0.
     */
    public final void saveValueForKey414(String value) {
        guardValue = (guardCounter + 31) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int length = Color.argb(0, 0, 0, 0) + 11;
        int offset = TextUtils.getOffsetBefore("", 0) + 414;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        // apply updates memory at once and writes to disk asynchronously without reporting
        // failure. A null value removes the key.
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 1) % 128;
    }

    public final void saveValueThroughDispatch13(String value) {
        // The constants sum to 13 (-1896397126 + 1896397139), matching the suffix.
        dispatch(new Object[]{this, value}, -1896397126, 1896397139, System.identityHashCode(this));
    }

    public final void saveValueForKey329(String value) {
        guardCounter = (guardValue + 19) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 30416);
        int length = 11 - View.MeasureSpec.getMode(0);
        float maxVolume = AudioTrack.getMaxVolume();
        // The offset is 328 + 1, because getMaxVolume() is positive, which gives the 329 in the
        // name.
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 328;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardCounter + 103;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final void saveValueForKey368(String value) {
        guardValue = (guardCounter + 89) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) KeyEvent.keyCodeFromString("");
        int length = 12 - ExpandableListView.getPackedPositionType(0L);
        // indexOf("", "") is 0, so the offset stays 368.
        int offset = 368 - TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardValue + 109;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 75 / 0;
        }
    }

    public final void addFace(FaceInfo info) {
        int next = guardValue + 1;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            subscriptionHolder.add(welcomeDatabase.faceInfoDao().addFaceInfo(info)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> checkState(), e -> logWarning(e)));
            throw null;
        }
        subscriptionHolder.add(welcomeDatabase.faceInfoDao().addFaceInfo(info).subscribeOn(Schedulers.io())
                .subscribe(() -> checkState(), e -> logWarning(e)));
        int after = guardCounter + 115;
        guardValue = after % 128;
        if (after % 2 == 0) {
            int trap = 29 / 0;
        }
    }

    public final void saveValueThroughDispatch14(String value) {
        // The constants sum to 14 (527111729 + -527111715), matching the suffix.
        dispatch(new Object[]{this, value}, 527111729, -527111715, System.identityHashCode(this));
    }

    public final void saveEncryptedString(String value) {
        try {
            // Null or empty values skip encryption and are written as they are. putString with
            // null removes the key, while "" is stored as an empty string.
            if (TextUtils.isEmpty(value)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                char seed = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 27979);
                int length = 9 - ImageFormat.getBitsPerPixel(0);
                int offset = 174 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] decoded = new Object[1];
                buildKey(seed, length, offset, decoded);
                editor.putString(SecurityUtils.digestHex(((String) decoded[0]).intern()), value).apply();
                return;
            }
            guardCounter = (guardValue + 105) % 128;
            String encrypted = Arrays.toString(SecurityUtils.encrypt(value, SecurityUtils.loadKey()));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // This builds the same key as the empty branch: seed 27980 + (-1) = 27979, length 10
            // and offset 175 - 1 = 174. That holds while elapsedRealtime is positive and the
            // pressed-state duration is below 65536. As a result, a later empty value overwrites
            // the encrypted one.
            char seed = (char) (TextUtils.indexOf("", '0', 0) + 27980);
            int length = 10 - (ViewConfiguration.getPressedStateDuration() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = 175 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            editor.putString(SecurityUtils.digestHex(((String) decoded[0]).intern()), encrypted).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            Timber.e(e);
            return;
        }
        guardValue = (guardCounter + 123) % 128;
    }

    public final void saveValueForKey380(String value) {
        guardValue = (guardCounter + 17) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (40843 - KeyEvent.keyCodeFromString(""));
        int length = ExpandableListView.getPackedPositionGroup(0L) + 10;
        int offset = 380 - View.MeasureSpec.getSize(0);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 79) % 128;
    }

    public final void saveValueForKey246(String value) {
        guardCounter = (guardValue + 115) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        int length = 18 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = 246 - TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardValue + 59;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void saveValueForKey264(String value) {
        guardCounter = (guardValue + 73) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (54293 - (ViewConfiguration.getEdgeSlop() >> 16));
        int length = TextUtils.indexOf("", "") + 10;
        int offset = 264 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 33) % 128;
    }

    public final void saveValueThroughDispatch9(String value) {
        // The constants sum to 9 (-1547266378 + 1547266387), matching the suffix.
        dispatch(new Object[]{this, value}, -1547266378, 1547266387, System.identityHashCode(this));
    }

    public final String readValueThroughDispatch17() {
        // The constants sum to 17, matching the suffix. The result is cast to String, so anything
        // else returned fails with ClassCastException, while null passes through.
        return (String) dispatch(new Object[]{this}, -515405597, 515405614, System.identityHashCode(this));
    }

    public final void saveValueForKey507(String value) {
        guardCounter = (guardValue + 67) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char seed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 13627);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        int length = 18 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
        float maxVolume = AudioTrack.getMaxVolume();
        // Likewise 506 + 1 = 507, from the positive maximum volume.
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 506;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardCounter = (guardValue + 19) % 128;
    }

    /**
     * Counters kept in 0..127. Each method adds a constant to one counter, stores the sum mod 128
     * in the other, and uses its parity to choose a branch. stateA starts at 0 and stateB at 1, and
     * only non-negative values are added, so % 128 never yields a negative.
     */
    private static int stateA;
    private static int stateB;

    /**
     * Which set of values is passed to buildKey depends on the parity of stateA + 75. For example,
     * stateA = 53 gives 128, so stateB becomes 0 and the first branch runs.
     */
    public final void saveFlag(boolean value) {
        int next = stateA + 75;
        stateB = next % 128;
        SharedPreferences.Editor editor;
        Object decodedKey;
        if (next % 2 == 0) {
            editor = sharedPreferences.edit();
            char keySeed = (char) Color.green(1);
            int shift = 59 % KeyEvent.normalizeMetaState(0);
            int mask = Color.argb(0, 1, 1, 1) * 20735;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        } else {
            editor = sharedPreferences.edit();
            char keySeed = (char) Color.green(0);
            int shift = 45 - KeyEvent.normalizeMetaState(0);
            int mask = Color.argb(0, 0, 0, 0) + 1170;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        }
        // apply() updates the in-memory sharedPreferences at once and writes to disk in the background,
        // so a later read in this process already sees the new value.
        editor.putBoolean(((String) decodedKey).intern(), value).apply();
    }

    private static String featureName(FeatureConfig config) throws Exception {
        stateA = (stateB + 105) % 128;
        String name = config.getName();
        int next = stateB + 43;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Receives errors from the saveFlags subscription. The even branch also passes an extra
     * one-element Object array to a_2.i.
     */
    private static void logFlagsError(Throwable e) throws Exception {
        int next = stateA + 59;
        stateB = next % 128;
        if (next % 2 == 0) {
            char keySeed = (char) (8937 - ViewConfiguration.getFadingEdgeLength() / 37);
            int shift = 6 / (byte) KeyEvent.getModifierMetaStateMask();
            float complexToFraction = TypedValue.complexToFraction(0, 2.0F, 0.0F);
            int mask = 27343 - (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            Timber.e(e, ((String) key[0]).intern(), new Object[1]);
        } else {
            char keySeed = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 31872);
            int shift = (byte) KeyEvent.getModifierMetaStateMask() + 48;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int mask = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1307;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            Timber.e(e, ((String) key[0]).intern());
        }
    }

    /**
     * The array order this, type, category must match the casts in saveIdTypeImpl.
     */
    public final void saveIdType(IdScan.IdType type, IdCategory category) {
        dispatch(new Object[]{this, type, category}, 1554366771, -1554366765, System.identityHashCode(this));
    }

    /**
     * Resolves a file in the shared Movies directory, using a name that buildKey produces.
     */
    public final File getScreenRecordingsDirectory() {
        int next = stateA + 13;
        stateB = next % 128;
        String directory;
        Object decodedName;
        if (next % 2 == 0) {
            directory = Environment.DIRECTORY_MOVIES;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char keySeed = (char) (13396 - (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1));
            int shift = KeyEvent.getDeadChar(0, 1) + 24;
            int mask = 85 >> View.resolveSize(0, 0);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedName = key[0];
        } else {
            directory = Environment.DIRECTORY_MOVIES;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char keySeed = (char) (15049 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            int shift = KeyEvent.getDeadChar(0, 0) + 22;
            int mask = 6 - View.resolveSize(0, 0);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedName = key[0];
        }
        File file = ensureDirectory(directory, ((String) decodedName).intern());
        stateB = (stateA + 109) % 128;
        return file;
    }

    public final void setFaces(List<FaceInfo> faces) {
        stateA = (stateB + 67) % 128;
        LocalDataSource source = this;
        // The lambda captures the caller's list reference, not a copy, so changes made to the list
        // before saveFaces runs affect what is saved.
        subscriptionHolder.add(welcomeDatabase.faceInfoDao().deleteFaceInfos().subscribeOn(Schedulers.io())
                .subscribe(() -> source.saveFaces(faces), e -> onFaceInfoError(e)));
        int next = stateB + 99;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * args[0] must be the LocalDataSource instance; getStoredString passes nothing else.
     */
    private static Object readStoredString(Object[] args) {
        LocalDataSource source = (LocalDataSource) args[0];
        int next = stateB + 47;
        stateA = next % 128;
        int branch = next % 2;
        SharedPreferences sharedPreferences = source.sharedPreferences;
        Object decodedKey;
        if (branch != 0) {
            char keySeed = (char) (46610 >> TextUtils.lastIndexOf("", 't'));
            int shift = 109 - View.MeasureSpec.getSize(1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int mask = (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) + 5339;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        } else {
            char keySeed = (char) (46610 - TextUtils.lastIndexOf("", '0'));
            int shift = View.MeasureSpec.getSize(0) + 9;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int mask = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 389;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        }
        // Returns null when nothing is stored under the key.
        String string = sharedPreferences.getString(((String) decodedKey).intern(), null);
        int after = stateB + 53;
        stateA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * Expects args as {source, type, category}; any other order fails with ClassCastException on
     * the casts below.
     */
    private static Object saveIdTypeImpl(Object[] args) {
        LocalDataSource source = (LocalDataSource) args[0];
        IdScan.IdType type = (IdScan.IdType) args[1];
        IdCategory category = (IdCategory) args[2];
        int next = stateA;
        stateB = (next + 101) % 128;
        // A null type clears the stored value for this category.
        if (type == null) {
            next += 113;
            stateB = next % 128;
            if (next % 2 == 0) {
                source.sharedPreferences.edit().remove(categoryKey(category)).apply();
                throw null;
            }
            source.sharedPreferences.edit().remove(categoryKey(category)).apply();
            return null;
        }
        // The enum ordinal is stored, so reordering or inserting IdType constants changes which
        // type an already saved value maps back to.
        source.sharedPreferences.edit().putInt(categoryKey(category), type.ordinal()).apply();
        return null;
    }

    /**
     * Keeps the interview id, configuration id and queue name, each under its own key from
     * buildKey.
     */
    public final void saveSessionConfig(@Nullable SessionConfig config) {
        int state = stateB;
        int next = state + 85;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // A null config clears all stored session values.
        if (config == null) {
            state += 33;
            stateA = state % 128;
            // All removals share one editor and a single apply(), so other readers never see a
            // partly cleared session. This path removes four keys, while the save path below
            // writes three.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            char keySeed = (char) (10203 - KeyEvent.normalizeMetaState(0));
            int shift = 23 - Color.argb(0, 0, 0, 0);
            int mask = TextUtils.lastIndexOf("", '0', 0, 0) + 525;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            SharedPreferences.Editor editor1 = editor.remove(((String) key[0]).intern());
            char keySeed1 = (char) (ViewConfiguration.getTouchSlop() >> 8);
            int shift1 = 27 - KeyEvent.keyCodeFromString("");
            int mask1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 547;
            Object[] key1 = new Object[1];
            buildKey(keySeed1, shift1, mask1, key1);
            SharedPreferences.Editor editor2 = editor1.remove(((String) key1[0]).intern());
            char keySeed2 = (char) (22155 - (android.os.Process.myTid() >> 22));
            int shift2 = 43 - TextUtils.lastIndexOf("", '0');
            int mask2 = 574 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] key2 = new Object[1];
            buildKey(keySeed2, shift2, mask2, key2);
            SharedPreferences.Editor editor3 = editor2.remove(((String) key2[0]).intern());
            char keySeed3 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int shift3 = Color.argb(0, 0, 0, 0) + 21;
            int mask3 = TextUtils.lastIndexOf("", '0') + 619;
            Object[] key3 = new Object[1];
            buildKey(keySeed3, shift3, mask3, key3);
            editor3.remove(((String) key3[0]).intern()).apply();
            return;
        }
        // The three putString calls share one editor and one apply(), so the ids change together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char keySeed = (char) (TextUtils.lastIndexOf("", '0') + 10204);
        int shift = 23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int mask = 524 - KeyEvent.getDeadChar(0, 0);
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        SharedPreferences.Editor editor1 = editor.putString(((String) key[0]).intern(), config.getInterviewId());
        char keySeed1 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int shift1 = 26 - TextUtils.indexOf("", '0', 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int mask1 = 547 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] key1 = new Object[1];
        buildKey(keySeed1, shift1, mask1, key1);
        SharedPreferences.Editor editor2 = editor1.putString(((String) key1[0]).intern(), config.getConfigurationId());
        char keySeed2 = (char) KeyEvent.normalizeMetaState(0);
        int shift2 = 21 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int mask2 = 618 - View.resolveSizeAndState(0, 0, 0);
        Object[] key2 = new Object[1];
        buildKey(keySeed2, shift2, mask2, key2);
        editor2.putString(((String) key2[0]).intern(), config.getQueueName()).apply();
        stateA = (stateB + 103) % 128;
    }

    public final void saveEnabled(boolean enabled) {
        stateA = (stateB + 113) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char keySeed = (char) TextUtils.indexOf("", "", 0, 0);
        int shift = 39 - android.os.Process.getGidForName("");
        int mask = TextUtils.indexOf("", "", 0, 0) + 1130;
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        editor.putBoolean(((String) key[0]).intern(), enabled).apply();
        stateB = (stateA + 77) % 128;
    }

    /**
     * Error handler for replaceFaceInfos. The array holds only the throwable because this method
     * is static and has no instance to pass.
     */
    private static void onFaceInfoError(Throwable e) throws Exception {
        dispatch(new Object[]{e}, 623594395, -623594374, (int) System.currentTimeMillis());
    }

    public final void saveBoolean(boolean value) {
        stateB = (stateA + 17) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char keySeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22155);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int shift = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 44;
        int mask = 574 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        editor.putBoolean(((String) key[0]).intern(), value).apply();
        stateA = (stateB + 31) % 128;
    }

    private static void logFailure(Throwable e) throws Exception {
        stateB = (stateA + 23) % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char keySeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 31871);
        int shift = 46 - TextUtils.indexOf("", '0', 0, 0);
        int mask = Color.argb(0, 0, 0, 0) + 1307;
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        Timber.e(e, ((String) key[0]).intern());
        stateA = (stateB + 73) % 128;
    }

    /**
     * Each map entry is handed to saveFlagEntry, and errors go to logFlagsError.
     */
    public final void persistFeatureConfig(Map<String, Boolean> featureFlags) {
        stateA = (stateB + 81) % 128;
        LocalDataSource source = this;
        // Replaces all stored flags with the entries of the given map.
        subscriptionHolder.add(welcomeDatabase.featureConfigDao().deleteAll()
                .andThen(Observable.fromIterable(featureFlags.entrySet())).subscribeOn(Schedulers.io())
                .subscribe(entry -> source.saveFlagEntry(entry), e -> logFlagsError(e)));
        int next = stateB + 59;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private void saveFlagEntry(Map.Entry entry) throws Exception {
        dispatch(new Object[]{this, entry}, -2064946021, 2064946031, System.identityHashCode(this));
    }

    private void saveIdScanResult(String name, IdScanResult result) {
        dispatch(new Object[]{this, name, result}, -1628796367, 1628796383, System.identityHashCode(this));
    }

    public final void clearEntry(String value) {
        dispatch(new Object[]{this, value}, 2088590493, -2088590488, System.identityHashCode(this));
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown unchanged
     * without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Maybe<List<FaceInfo>> getFaces() {
        return welcomeDatabase.faceInfoDao().getFaceInfos();
    }

    public final Maybe<List<FaceInfo>> getFacesByCustomerId(String customerUUID) {
        return welcomeDatabase.faceInfoDao().getFaceInfosByCustomerId(customerUUID);
    }

    public final void removeFace(String customerUUID) {
        subscriptionHolder.add(welcomeDatabase.faceInfoDao().removeFaceInfo(customerUUID).subscribeOn(Schedulers.io())
                .subscribe(() -> checkState(), e -> onFaceInfoError(e)));
    }

    private static boolean isFeatureEnabled(FeatureConfig config) {
        return config.isEnabled();
    }

    private void saveFaces(List<FaceInfo> faces) {
        subscriptionHolder.add(welcomeDatabase.faceInfoDao().setFaceInfos(faces).subscribeOn(Schedulers.io())
                .subscribe(() -> checkState(), e -> onFaceInfoError(e)));
    }

    // The dispatch cases below read or write a preference under a key that only the hidden-string
    // table holds, and their bodies are not in the checkout: they stop here.
    private static Object readValue(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static Object readBoolean(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static Object readFlag(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static Object writeBoolean(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static Object readPreferenceFile(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static Object logMessage(Object[] args) {
        throw hiddenKeyAbsent();
    }

    private static String categoryKey(IdCategory category) {
        throw hiddenKeyAbsent();
    }


    // The session fields the repository reads and writes. Each is a preference under a key that only the
    // hidden-string table holds, so each stops here.
    public final String getAddress() {
        throw hiddenKeyAbsent();
    }

    public final String getBirthDate() {
        throw hiddenKeyAbsent();
    }

    public final String getCurp() {
        throw hiddenKeyAbsent();
    }

    public final String getCustomerExternalId() {
        throw hiddenKeyAbsent();
    }

    public final String getCustomerToken() {
        throw hiddenKeyAbsent();
    }

    public final String getCustomerUUID() {
        throw hiddenKeyAbsent();
    }

    public final String getDocumentNumber() {
        throw hiddenKeyAbsent();
    }

    public final String getExpireAt() {
        throw hiddenKeyAbsent();
    }

    public final String getFirstName() {
        throw hiddenKeyAbsent();
    }

    public final String getFullName() {
        throw hiddenKeyAbsent();
    }

    public final String getGender() {
        throw hiddenKeyAbsent();
    }

    public final IdScanResult getIdBackResult() {
        throw hiddenKeyAbsent();
    }

    public final String getIdCic() {
        throw hiddenKeyAbsent();
    }

    public final IdScanResult getIdFrontResult() {
        throw hiddenKeyAbsent();
    }

    public final File getInternalImagesDirectory() {
        throw hiddenKeyAbsent();
    }

    public final String getInterviewCode() {
        throw hiddenKeyAbsent();
    }

    public final String getInterviewSessionId() {
        throw hiddenKeyAbsent();
    }

    public final String getLastName() {
        throw hiddenKeyAbsent();
    }

    public final String getLocation() {
        throw hiddenKeyAbsent();
    }

    public final String getMiddleName() {
        throw hiddenKeyAbsent();
    }

    public final String getModelAndLibsPath() {
        throw hiddenKeyAbsent();
    }

    public final IdScan.IdType getNfcIdType() {
        throw hiddenKeyAbsent();
    }

    public final String getState() {
        throw hiddenKeyAbsent();
    }

    public final String getStreet() {
        throw hiddenKeyAbsent();
    }

    public final String getToken() {
        throw hiddenKeyAbsent();
    }

    public final boolean isEnabledRotationOnRetakeScreen() {
        throw hiddenKeyAbsent();
    }

    public final boolean isProcessNfcData() {
        throw hiddenKeyAbsent();
    }

    public final boolean isShowRetakeScreenForAutoCapture() {
        throw hiddenKeyAbsent();
    }

    public final boolean isShowRetakeScreenForManualCapture() {
        throw hiddenKeyAbsent();
    }

    public final void persistCommonConfig(CommonConfig commonConfig) {
        throw hiddenKeyAbsent();
    }

    public final void persistEnableRotationOnRetakeScreen(boolean enabled) {
        throw hiddenKeyAbsent();
    }

    public final void persistExternalTokenUsage(boolean externalToken) {
        throw hiddenKeyAbsent();
    }

    public final void persistIdBackResult(IdScanResult result) {
        throw hiddenKeyAbsent();
    }

    public final void reset() {
        throw hiddenKeyAbsent();
    }

    public final void saveIdFrontResult(IdScanResult result) {
        throw hiddenKeyAbsent();
    }

    public final void saveNfcIdType(IdScan.IdType idType) {
        throw hiddenKeyAbsent();
    }

    public final void setAddress(String address) {
        throw hiddenKeyAbsent();
    }

    public final void setCity(String city) {
        throw hiddenKeyAbsent();
    }

    public final void setCurrentLocation(String currentLocation) {
        throw hiddenKeyAbsent();
    }

    public final void setCustomerToken(String customerToken) {
        throw hiddenKeyAbsent();
    }

    public final void setCustomerUUID(String customerUUID) {
        throw hiddenKeyAbsent();
    }

    public final void setDocumentNumber(String documentNumber) {
        throw hiddenKeyAbsent();
    }

    public final void setExternalCustomerId(String externalCustomerId) {
        throw hiddenKeyAbsent();
    }

    public final void setFirstName(String firstName) {
        throw hiddenKeyAbsent();
    }

    public final void setFullName(String fullName) {
        throw hiddenKeyAbsent();
    }

    public final void setGender(String gender) {
        throw hiddenKeyAbsent();
    }

    public final void setHouseNumber(String houseNumber) {
        throw hiddenKeyAbsent();
    }

    public final void setIdCic(String idCic) {
        throw hiddenKeyAbsent();
    }

    public final void setInterviewCode(String interviewCode) {
        throw hiddenKeyAbsent();
    }

    public final void setInterviewSessionId(String interviewSessionId) {
        throw hiddenKeyAbsent();
    }

    public final void setMiddleName(String middleName) {
        throw hiddenKeyAbsent();
    }

    public final void setModelAndLibsPath(String modelAndLibsPath) {
        throw hiddenKeyAbsent();
    }

    public final void setProcessNfcData(boolean processNfcData) {
        throw hiddenKeyAbsent();
    }

    public final void setShowNfcSymbolConfirmationScreen(boolean show) {
        throw hiddenKeyAbsent();
    }

    public final void setShowRetakeScreenForAutoCapture(boolean show) {
        throw hiddenKeyAbsent();
    }

    public final void setShowRetakeScreenForManualCapture(boolean show) {
        throw hiddenKeyAbsent();
    }

    public final void setState(String state) {
        throw hiddenKeyAbsent();
    }

    public final void setStreet(String street) {
        throw hiddenKeyAbsent();
    }

    public final void setToken(String token) {
        throw hiddenKeyAbsent();
    }

    private static UnsupportedOperationException hiddenKeyAbsent() {
        return new UnsupportedOperationException("the preference key is a hidden string");
    }
}
