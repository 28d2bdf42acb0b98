package com.telrofen.welcome_sdk.data;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import bd0.h0_2;

import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import rd0.a_2;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters that drive the branch checks of the string decoder.
    private static int decodeState;
    private static int decodeSeed;
    // Counters that drive the branch checks of the public calls.
    private static int branchState;
    private static int branchSeed;
    private static char tableWidthKey;
    private static char[] cipherTable;
    private static long cipherKey;
    private boolean ready;
    private String deviceIdentifier;
    private int phaseIndex;
    private final boolean cancel;
    private int apiState;
    private final LocalDataSource localSource;
    private final RemoteDataSource remoteSource;

    public z_2<ResponseSuccess> stopOpenTokStreamRecording(String recordingId, a_2<h0_2> callback) {
        branchState = (branchSeed + 87) % 128;
        if (shouldResumeOnboarding()) {
            z_2 single = resumeOnboarding().singleOrError()
                    .w(start -> stopRecordingAfterResume(recordingId, callback, start));
            int i = branchSeed + 5;
            branchState = i % 128;
            if (i % 2 != 0) {
                int i1 = 23 / 0;
            }
            return single;
        }
        return remoteSource.stopOpenTokStreamRecording(getToken(), recordingId)
                .q(result -> handleStopRecordingResult(callback, result));
    }

    public z_2<ResponseSuccess> updateLivenessStat(String stat, float x, float y, float width, float height,
            FaceProcessingUtils.DetectionData detectionData, String details, boolean passed, float score,
            SelfieScan.FaceAuthMode faceAuthMode) {
        int i = branchState + 93;
        branchSeed = i % 128;
        int i1 = i % 2;
        RemoteDataSource source = remoteSource;
        if (i1 == 0) {
            source.updateLivenessStat(SecurityUtils.getSecureToken(), stat, x, y, width, height, detectionData,
                    details, passed, score, faceAuthMode);
            throw null;
        }
        return source.updateLivenessStat(SecurityUtils.getSecureToken(), stat, x, y, width, height, detectionData,
                details, passed, score, faceAuthMode);
    }

    public q_2<ResponseBody> uploadExternalScreenshot(String name, File file) {
        int i = branchSeed + 71;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Boolean) invokeRoutine(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis()))
                    .booleanValue();
            throw null;
        }
        if ((Boolean) invokeRoutine(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            q_2 result = q_2.just(ResponseBody.create(new byte[0], null));
            int i1 = branchState + 23;
            branchSeed = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return result;
        }
        return remoteSource.uploadExternalScreenshot(name, file);
    }

    public z_2<ResponseBody> uploadVideo(String name, File file) {
        int i = branchState + 31;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            remoteSource.uploadVideo(name, file);
            throw null;
        }
        return remoteSource.uploadVideo(name, file);
    }

    public z_2<ResponseValidateRfc> validateRfc(String rfc) {
        int i = branchState + 99;
        branchSeed = i % 128;
        z_2<ResponseValidateRfc> result;
        if (i % 2 == 0) {
            result = remoteSource.validateRfc(getToken(), rfc);
            int i1 = 97 / 0;
        } else {
            result = remoteSource.validateRfc(getToken(), rfc);
        }
        int i1 = branchSeed + 95;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    public q_2<ResponseVerifyFace> verifyFace(String image) {
        branchSeed = (branchState + 19) % 128;
        if (shouldResumeOnboarding()) {
            return resumeOnboarding().flatMap(start -> verifyFaceAfterResume(image, start));
        }
        q_2<ResponseVerifyFace> result;
        try {
            result = remoteSource.verifyFace(getToken(), image, getInterviewId());
        } catch (Exception e) {
            int key = ViewConfiguration.getPressedStateDuration() >> 16;
            Object[] message = new Object[1];
            decodeMessage("", key, message);
            yj0.a_2.i(e, ((String) message[0]).intern());
            return q_2.error(e);
        }
        branchState = (branchSeed + 91) % 128;
        return result;
    }

    public q_2<ResponseSuccess> verifyInterviewCode(String code) {
        branchSeed = (branchState + 51) % 128;
        q_2<ResponseSuccess> result = remoteSource.verifyInterviewCode(getToken(), code);
        int i = branchSeed + 23;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    public q_2<ResponseCompareId> videoSelfieCompareBackId(String image) {
        branchState = (branchSeed + 33) % 128;
        if (shouldResumeOnboarding()) {
            int i = branchSeed + 57;
            branchState = i % 128;
            q_2 result;
            if (i % 2 != 0) {
                result = resumeOnboarding().flatMap(start -> compareBackIdAfterResume(image, start));
                int i1 = 33 / 0;
            } else {
                result = resumeOnboarding().flatMap(start -> compareBackIdAfterResume(image, start));
            }
            return result;
        }
        return remoteSource.videoSelfieCompareBackId(getToken(), image);
    }

    public q_2<ResponseSuccess> videoSelfieCompareBackIdOcr(String image) {
        branchSeed = (branchState + 107) % 128;
        if (!shouldResumeOnboarding()) {
            RemoteDataSource source = remoteSource;
            return (q_2) RemoteDataSource.dispatchRoutine(new Object[]{source, getToken(), image}, 109502586,
                    -109502571, System.identityHashCode(source));
        }
        int i = branchState + 117;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            resumeOnboarding().flatMap(start -> compareBackIdOcrAfterResume(image, start));
            throw null;
        }
        return resumeOnboarding().flatMap(start -> compareBackIdOcrAfterResume(image, start));
    }

    public q_2<ResponseCompareId> videoSelfieCompareFrontId(String image) {
        branchState = (branchSeed + 105) % 128;
        if (shouldResumeOnboarding()) {
            int i = branchSeed + 25;
            branchState = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(start -> compareFrontIdAfterResume(image, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> compareFrontIdAfterResume(image, start));
        }
        return remoteSource.videoSelfieCompareFrontId(getToken(), image);
    }

    public q_2<ResponseSuccess> videoSelfieCompareFrontIdOcr(String image) {
        branchSeed = (branchState + 91) % 128;
        if (shouldResumeOnboarding()) {
            int i = branchSeed + 21;
            branchState = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(start -> compareFrontIdOcrAfterResume(image, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> compareFrontIdOcrAfterResume(image, start));
        }
        RemoteDataSource source = remoteSource;
        q_2 result = (q_2) RemoteDataSource.dispatchRoutine(new Object[]{source, getToken(), image}, 403426876,
                -403426860, System.identityHashCode(source));
        int i = branchState + 21;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int i1 = 63 / 0;
        }
        return result;
    }

    // Decodes a pair-substituted string through the cipher table and stores the result in out[0].
    private static void decodePairs(int length, byte shift, String input, Object[] out) {
        try {
            char[] chars = (char[]) (input != null ? input.toCharArray() : input);
            CipherState state = new CipherState();
            char[] table = cipherTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    decodeSeed = (decodeState + 87) % 128;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1514025697);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class loaded = (Class) ReflectionCache.loadClass(2321
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19,
                                        (char) (42593 - KeyEvent.normalizeMetaState(0)));
                                byte b1 = (byte) 0;
                                byte b2 = (byte) (b1 - 1);
                                Object[] name = new Object[1];
                                decodeName(b1, b2, (byte) (b2 & 0x24), name);
                                method = loaded.getMethod((String) name[0], int.class);
                                map.put(-1514025697, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[i] = charValue;
                    }
                    table = decodedTable;
                }
                char seed = tableWidthKey;
                char width;
                try {
                    Object[] args = {(int) seed};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1514025697);
                    if (method == null) {
                        int classId = ExpandableListView.getPackedPositionChild(0L) + 2322;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float minVolume = AudioTrack.getMinVolume();
                        Class loaded = (Class) ReflectionCache.loadClass(classId,
                                20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42593));
                        byte b1 = (byte) 0;
                        byte b2 = (byte) (b1 - 1);
                        Object[] name = new Object[1];
                        decodeName(b1, b2, (byte) (b2 & 0x24), name);
                        method = loaded.getMethod((String) name[0], int.class);
                        map.put(-1514025697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    result[pairEnd] = (char) (chars[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    int i2 = decodeState + 101;
                    decodeSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        state.index = 1;
                    } else {
                        state.index = 0;
                    }
                    while (true) {
                        int index = state.index;
                        if (index >= pairEnd) {
                            break;
                        }
                        char first = chars[index];
                        state.first = first;
                        char second = chars[index + 1];
                        state.second = second;
                        if (first == second) {
                            int i3 = decodeSeed + 83;
                            decodeState = i3 % 128;
                            if (i3 % 2 != 0) {
                                result[index] = (char) (first / shift);
                                result[index >> 1] = (char) (second % shift);
                            } else {
                                result[index] = (char) (first - shift);
                                result[index + 1] = (char) (second - shift);
                            }
                        } else {
                            Map map;
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.methodCache;
                                Object method = map.get(-1089970572);
                                if (method == null) {
                                    int classId = 1027 - (android.os.Process.myTid() >> 22);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class loaded = (Class) ReflectionCache.loadClass(classId,
                                            28
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) (android.os.Process.myTid() >> 22));
                                    byte b1 = (byte) 0;
                                    byte b2 = (byte) (b1 - 1);
                                    Object[] name = new Object[1];
                                    decodeName(b1, b2, (byte) (b2 & 0x27), name);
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
                                    method = loaded.getMethod(methodName, parameterTypes);
                                    map.put(-1089970572, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            if (column == secondColumn) {
                                decodeSeed = (decodeState + 55) % 128;
                                int position;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = map.get(40541591);
                                    if (method == null) {
                                        int classId = TextUtils.lastIndexOf("", '0', 0) + 314;
                                        int nameLength = View.resolveSizeAndState(0, 0, 0) + 37;
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class loaded = (Class) ReflectionCache.loadClass(classId, nameLength,
                                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) (b1 - 1);
                                        Object[] name = new Object[1];
                                        decodeName(b1, b2, (byte) (b2 & 0x26), name);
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
                                        method = loaded.getMethod(methodName, parameterTypes);
                                        map.put(40541591, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondPosition = state.secondRow * width + state.secondColumn;
                                int current = state.index;
                                result[current] = table[position];
                                result[current + 1] = table[secondPosition];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    decodeSeed = (decodeState + 17) % 128;
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1)
                                            % width;
                                    int current = state.index;
                                    result[current] = table[firstRow * width + firstColumn];
                                    result[current + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    int secondPosition = secondRow * width + state.firstColumn;
                                    int current = state.index;
                                    result[current] = table[firstRow * width + secondColumn];
                                    result[current + 1] = table[secondPosition];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
