package com.telrofen.welcome_sdk.data;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.guard.text.StringDecoder;
import com.guard.text.cache.ReflectionCache;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.AddResult;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.helper.IdScanResultHelperKt;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils;

import hb0.d0_2;
import hb0.q_2;
import hb0.v_2;
import hb0.z_2;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rd0.a_2;

import retrofit2.HttpException;

@ApplicationScope
public class IncodeWelcomeRepository {
    private static final byte[] encodedBytes = null;
    private static int flowStateA;
    private static int currentIndex;
    private static int stateCounter;
    private static int stateIndex;
    private static long keyMask;
    private boolean captureReady;
    private boolean offlineMode;
    private int retryCount;
    private boolean pendingFlag;
    private boolean stateReady;
    private int validationPhase;
    private final boolean cancelable;
    private int apiVersion;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    // Decodes an obfuscated string; the per-character steps are resolved reflectively and cached.
    private static void decodeString(String encoded, int offset, Object[] out) {
        try {
            int i1 = (flowStateA + 75) % 128;
            currentIndex = i1;
            Object o;
            if (encoded != null) {
                i1 += 75;
                flowStateA = i1 % 128;
                if (i1 % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                o = encoded.toCharArray();
            } else {
                o = encoded;
            }
            char[] chars = (char[]) o;
            StringDecoder decoder = new StringDecoder();
            char[] decoded = StringDecoder.transform(keyMask ^ 0xf966e6ff9bd6a425L, chars, offset);
            decoder.position = 4;
            currentIndex = (flowStateA + 77) % 128;
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                flowStateA = (currentIndex + 87) % 128;
                int keyIndex = decoder.keyIndex = position - 4;
                long value = decoded[position] ^ decoded[position % 4];
                long index = keyIndex;
                long mask = keyMask;
                Throwable error;
                failed: {
                    Map map;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mask;
                        args[1] = index;
                        args[0] = value;
                        map = ReflectionCache.methodCache;
                        Object cached = map.get(-271064439);
                        if (cached == null) {
                            int classId = 2080 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            int classLength = TextUtils.getOffsetBefore("", 0) + 19;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class loadedClass = (Class) ReflectionCache.loadClass(classId, classLength,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 57356));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            Object[] nameOut = new Object[1];
                            buildDecodedString(b, b1, (byte) (b1 + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            cached = loadedClass.getMethod(methodName, parameterTypes);
                            map.put(-271064439, cached);
                        }
                        charValue = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object cached = map.get(-2107012578);
                        if (cached == null) {
                            Class loadedClass = (Class) ReflectionCache.loadClass(1367
                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 66,
                                    (char) ExpandableListView.getPackedPositionGroup(0L));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            Object[] nameOut = new Object[1];
                            buildDecodedString(b, b1, (byte) (b1 & 5), nameOut);
                            cached = loadedClass.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(-2107012578, cached);
                        }
                        ((Method) cached).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            String result = new String(decoded, 4, decoded.length - 4);
            currentIndex = (flowStateA + 87) % 128;
            out[0] = result;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static void buildDecodedString(short e, short b, short a, Object[] obj) {
        byte[] source = encodedBytes;
        int value = a + 66;
        int sourceIndex = b + 4;
        int doubled = e * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (source == null) {
            index = 0;
            value = -sourceIndex + last;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                obj[0] = new String(bytes, 0);
                return;
            }
            sourceIndex++;
            index++;
            value = -source[sourceIndex] + value;
        }
    }

    private d0_2 submitValueForStart(String value, a_2 callback, ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.submitValue(getToken(), value).q(result -> onSubmitValueResult(callback, result));
            throw null;
        }
        z_2<ResponseSuccess> single = remoteDataSource.submitValue(getToken(), value)
                .q(result -> onSubmitValueResult(callback, result));
        stateIndex = (stateCounter + 87) % 128;
        return single;
    }

    private static Object dispatchSendOtp(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        OtpCommunicationChannel channel = (OtpCommunicationChannel) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        stateIndex = (stateCounter + 111) % 128;
        q_2<ResponseSuccess> single = repository.sendOtp(channel);
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return single;
    }

    private v_2 paymentProofForStart(ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            processPaymentProof();
            throw null;
        }
        return processPaymentProof();
    }

    private static Object resetRetryCount(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        int i = stateIndex;
        stateCounter = (i + 17) % 128;
        repository.retryCount = 0;
        int i1 = i + 15;
        stateCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return null;
    }

    public void addFace(FaceInfo faceInfo) {
        int i = stateCounter + 15;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            localDataSource.addFace(faceInfo);
            throw null;
        }
        localDataSource.addFace(faceInfo);
    }

    public z_2<ResponseProcessFace> processFace(FaceMatch.MatchType matchType, boolean load) {
        if (shouldResumeOnboarding()) {
            int i = stateIndex + 57;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                IncodeWelcomeRepository repository = this;
                resumeOnboardingSingle().w(start -> repository.processFaceForStart(matchType, load, start));
                throw null;
            }
            IncodeWelcomeRepository repository = this;
            return resumeOnboardingSingle().w(start -> repository.processFaceForStart(matchType, load, start));
        }
        z_2<ResponseProcessFace> single = remoteDataSource.processFace(getToken(), matchType, load);
        stateCounter = (stateIndex + 5) % 128;
        return single;
    }

    private q_2 uploadIdScan(UploadIdScanRequest request, String token) throws Exception {
        stateIndex = (stateCounter + 71) % 128;
        q_2<ResponseIdScan> single = remoteDataSource.uploadIdScan(token, request).onErrorResumeNext(e -> {
            return mapIdScanError(e);
        });
        int i = stateIndex + 115;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 22 / 0;
        }
        return single;
    }

    private q_2<Pair<IdProcessResult, ResponseIdSummary>> processId(boolean isBack) {
        int i = stateCounter + 85;
        stateIndex = i % 128;
        q_2 single;
        if (i % 2 == 0) {
            IncodeWelcomeRepository repository = this;
            single = remoteDataSource.fetchOcrData(getToken(), isBack)
                    .flatMap(data -> repository.processOcrData(isBack, data))
                    .flatMap(result -> repository.combineWithIdSummary(result));
            int i1 = 37 / 0;
        } else {
            IncodeWelcomeRepository repository = this;
            single = remoteDataSource.fetchOcrData(getToken(), isBack)
                    .flatMap(data -> repository.processOcrData(isBack, data))
                    .flatMap(result -> repository.combineWithIdSummary(result));
        }
        return single;
    }

    private static Object isCaptureOnlyMode(Object[] args) {
        stateCounter = (stateIndex + 47) % 128;
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            stateCounter = (stateIndex + 93) % 128;
            return Boolean.TRUE;
        }
        int i = stateCounter + 7;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    private void dispatchWithoutResult() throws Exception {
        dispatch(new Object[]{this}, -1926497431, 1926497439, System.identityHashCode(this));
    }

    private void clearVideoFiles() {
        stateIndex = (stateCounter + 3) % 128;
        AudioVideoUtils.clearFiles(this);
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i1 = 64 / 0;
        }
    }

    public q_2<ResponseSuccess> sendEvents(@NonNull String token, @NonNull List<InterviewEvent> events) {
        stateIndex = (stateCounter + 25) % 128;
        if ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            q_2 single = q_2.just(new ResponseSuccess(false));
            int i = stateCounter + 93;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return single;
        }
        return remoteDataSource.sendEvents(token, events);
    }

    private static v_2 mapIdScanError(Throwable e) throws Exception {
        int counter = IncodeWelcomeRepository.stateCounter;
        stateIndex = (counter + 29) % 128;
        if (e instanceof HttpException) {
            counter += 3;
            stateIndex = counter % 128;
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 400) {
                try {
                    JSONObject body = new JSONObject(httpException.response().errorBody().string());
                    int length = 6 - (ViewConfiguration.getTouchSlop() >> 8);
                    byte b = (byte) (-16777123 - Color.rgb(0, 0, 0));
                    Object[] out = new Object[1];
                    decryptString(length, b, "", out);
                    // 4019: the server found no face on the scanned ID
                    if (body.optInt(((String) out[0]).intern()) == 4019) {
                        return q_2.error(ScanFacesNotFoundServerError::new);
                    }
                } catch (Exception e2) {
                    int blue = Color.blue(0);
                    Object[] out = new Object[1];
                    decodeString("",
                            blue, out);
                    yj0.a_2.i(e2, ((String) out[0]).intern());
                }
            }
        }
        if (e.getCause() != null) {
            q_2 single = q_2.error(e.getCause());
            int i = stateIndex + 79;
            IncodeWelcomeRepository.stateCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return single;
        }
        return q_2.error(e);
    }

    private v_2 addEmailForStart(String email, boolean ignoreRequiredFields, ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 41;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            addEmail(email, ignoreRequiredFields);
            throw null;
        }
        return addEmail(email, ignoreRequiredFields);
    }

    private static Object loadOcrData(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        if (!isCaptureOnly()) {
            repository.remoteDataSource.fetchOcrData(repository.getToken(), false)
                    .subscribe(data -> publishOcrData(data), e -> onOcrDataError(e));
            int i = stateIndex + 77;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return null;
        }
        IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
        stateIndex = (stateCounter + 69) % 128;
        return null;
    }

    private v_2 dispatchWithStart(ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, start}, 2090376572, -2090376562, System.identityHashCode(this));
    }

    public q_2<ResponseGetImages> getImages(ImageType[] types) {
        stateIndex = (stateCounter + 39) % 128;
        if (isCaptureOnly()) {
            return q_2.just(new ResponseGetImages());
        }
        IncodeWelcomeRepository repository = this;
        q_2 single = remoteDataSource.getImages(getToken(), types, false)
                .map(images -> repository.mapImages(types, images));
        int i = stateIndex + 91;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return single;
    }

    private static void publishOcrData(ResponseOCRData data) throws Exception {
        IncodeWelcome.getInstance().getOcrDataBus().onNext(new IncodeWelcome.OCRData(data));
        stateCounter = (stateIndex + 25) % 128;
    }

    private static Object clearOnboardingFields(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        stateIndex = (stateCounter + 83) % 128;
        repository.setFullName(null);
        repository.setFirstName(null);
        repository.setMiddleName(null);
        repository.setLastName(null);
        repository.setGender(null);
        repository.setAddress(null);
        repository.setState(null);
        repository.setCity(null);
        repository.setPostalCode(null);
        repository.setStreet(null);
        repository.setBirthDate(null);
        repository.setIssuingCountry(null);
        repository.setCurp(null);
        repository.setDocumentNumber(null);
        repository.setExpireAt(null);
        repository.setIdCic(null);
        int i = stateIndex + 19;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Persists front/back scan results built from the ID summary when no front result is stored yet.
    private Pair persistIdResults(Pair pair) throws Exception {
        IdScanResult idFrontResult = getIdFrontResult();
        ResponseIdSummary summary = (ResponseIdSummary) pair.second;
        if (idFrontResult == null) {
            int counter = IncodeWelcomeRepository.stateCounter;
            int i = counter + 31;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            if (summary != null) {
                counter += 81;
                stateIndex = counter % 128;
                AddResult frontResult = summary.getFrontResult();
                AddResult backResult = summary.getBackResult();
                if (frontResult != null) {
                    idFrontResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(frontResult,
                            summary.isSingleSided());
                }
                IdScanResult idBackResult;
                if (!summary.isSingleSided()) {
                    int i1 = stateIndex + 99;
                    IncodeWelcomeRepository.stateCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        throw null;
                    }
                    if (backResult != null) {
                        idBackResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(backResult,
                                summary.isSingleSided());
                    } else {
                        idBackResult = null;
                    }
                } else {
                    idBackResult = null;
                }
                if (idFrontResult != null) {
                    persistIdFrontResult(idFrontResult);
                }
                if (idBackResult != null) {
                    persistIdBackResult(idBackResult);
                }
            } else {
                IdScanResult result = new IdScanResult();
                result.scanStatus = -1;
                persistIdFrontResult(result);
            }
        }
        Pair resultPair = new Pair<>((IdProcessResult) pair.first, summary);
        int i = IncodeWelcomeRepository.stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return resultPair;
    }

    private v_2 videoSelfieCompareFrontIdForStart(String id, ResponseOnboardingStart start) throws Exception {
        int i = stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            videoSelfieCompareFrontId(id);
            throw null;
        }
        q_2<ResponseCompareId> single = videoSelfieCompareFrontId(id);
        int i1 = stateCounter + 15;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 28 / 0;
        }
        return single;
    }

    private v_2 addNameForStart(String name, ResponseOnboardingStart start) throws Exception {
        stateCounter = (stateIndex + 37) % 128;
        q_2<ResponseSuccess> single = addName(name);
        stateIndex = (stateCounter + 39) % 128;
        return single;
    }
}
