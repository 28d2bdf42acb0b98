package com.telrofen.welcome_sdk.data;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import hb0.q_2;
import hb0.z_2;
import java.util.HashMap;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {
    private final boolean cancel;

    private final LocalDataSource localDataSource;

    private final RemoteDataSource remoteDataSource;

    private int nfcScanAttempts;

    private boolean skipGlareBackId;

    private int editOcrViewsCount;

    private boolean videoStreamingDependency;

    private boolean enoughRamForStreaming;

    private boolean dynamicLocalisation;

    private boolean dynamicStyling;

    private boolean optInEnabled;

    private static int callCounter;

    private static int lastCounter;

    private static char[] keyChars;

    public String getVsAudioPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        byte b = (byte) (13 - TextUtils.getCapsMode("", 0, 0));
        Object[] out = new Object[1];
        decryptString(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = 7 - TextUtils.indexOf("", '0');
        byte b1 = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 98);
        Object[] out1 = new Object[1];
        decryptString(i1, b1, "", out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        lastCounter = (callCounter + 11) % 128;
        return path;
    }

    public String getVsDocumentPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = 1 - TextUtils.indexOf("", "", 0);
        byte b = (byte) (MotionEvent.axisFromString("") + 14);
        Object[] out = new Object[1];
        decryptString(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i1 = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        int i2 = lastCounter + 21;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 97 / 0;
        }
        return path;
    }

    public String getVsIdBackPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = View.combineMeasuredStates(0, 0) + 1;
        byte b = (byte) (TextUtils.getOffsetBefore("", 0) + 13);
        Object[] out = new Object[1];
        decryptString(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = KeyEvent.getMaxKeyCode() >> 16;
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        int i2 = callCounter + 3;
        lastCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return path;
    }

    public String getVsIdFrontPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
        byte b = (byte) (12 - android.os.Process.getGidForName(""));
        Object[] out = new Object[1];
        decryptString(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = TextUtils.getCapsMode("", 0, 0) + 11;
        byte b1 = (byte) (53 - KeyEvent.keyCodeFromString(""));
        Object[] out1 = new Object[1];
        decryptString(i1, b1, "", out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        callCounter = (lastCounter + 89) % 128;
        return path;
    }

    public String getVsSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte b = (byte) (12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decryptString(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = KeyEvent.getMaxKeyCode() >> 16;
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        int i2 = lastCounter + 81;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return path;
    }

    public q_2<ResponseWorkflowNode> getWorkflowRootNode() {
        int i = lastCounter + 117;
        callCounter = i % 128;
        q_2 workflowNode;
        if (i % 2 != 0) {
            RemoteDataSource source = remoteDataSource;
            workflowNode = (q_2) RemoteDataSource.dispatchCall(new Object[]{source, getToken()}, 1576860353, -1576860352,
                    System.identityHashCode(source));
            int i1 = 46 / 0;
        } else {
            RemoteDataSource source = remoteDataSource;
            workflowNode = (q_2) RemoteDataSource.dispatchCall(new Object[]{source, getToken()}, 1576860353, -1576860352,
                    System.identityHashCode(source));
        }
        return workflowNode;
    }

    public void incEditOcrViewsCount() {
        int counter = callCounter;
        editOcrViewsCount++;
        int i = counter + 21;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void incNfcScanAttemptCount() {
        int i = lastCounter + 91;
        callCounter = i % 128;
        this.nfcScanAttempts = i % 2 != 0 ? this.nfcScanAttempts / 0 : this.nfcScanAttempts + 1;
    }

    public q_2<ResponseInitFaceAuth> initFaceAuth(String str) {
        callCounter = (lastCounter + 43) % 128;
        q_2<ResponseInitFaceAuth> initFaceAuthentication = this.remoteDataSource.initFaceAuthentication(str);
        int i = lastCounter + 51;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return initFaceAuthentication;
    }

    public q_2<ResponseSuccess> insertLivenessStat(float f, float f2, float f3, float f4, float f5, float f6, FaceProcessingUtils.DetectionData detectionData, String str, @Nullable String str2, SelfieScan.FaceAuthMode faceAuthMode) {
        lastCounter = (callCounter + 111) % 128;
        RemoteDataSource source = this.remoteDataSource;
        q_2 insertLivenessStat = (q_2) RemoteDataSource.dispatchCall(new Object[]{source, SecurityUtils.getSecurityInfo(),
                Float.valueOf(f), Float.valueOf(f2), Float.valueOf(f3), Float.valueOf(f4), Float.valueOf(f5),
                Float.valueOf(f6), detectionData, str, str2, faceAuthMode}, 2021998844, -2021998838, System.identityHashCode(source));
        callCounter = (lastCounter + 101) % 128;
        return insertLivenessStat;
    }

    public boolean isDynamicLocalisationAvailable() {
        int i = callCounter + 67;
        int i1 = i % 128;
        lastCounter = i1;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = this.dynamicLocalisation;
        i1 += 103;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 96 / 0;
        }
        return z;
    }

    public boolean isDynamicStylingAvailable() {
        int i = lastCounter;
        int i1 = i + 113;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        boolean z = this.dynamicStyling;
        i += 11;
        callCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 26 / 0;
        }
        return z;
    }

    public boolean isEnabledRotationOnRetakeScreen() {
        int i = lastCounter + 39;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.isEnabledRotationOnRetakeScreen();
            throw null;
        }
        boolean enabledRotation = this.localDataSource.isEnabledRotationOnRetakeScreen();
        int i1 = callCounter + 3;
        lastCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return enabledRotation;
    }

    public boolean isEnoughRAMAvailableForStreaming() {
        int i = callCounter + 121;
        int i1 = i % 128;
        lastCounter = i1;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = this.enoughRamForStreaming;
        i1 += 103;
        callCounter = i1 % 128;
        return z;
    }

    public boolean isExternalTokenUsed() {
        lastCounter = (callCounter + 37) % 128;
        LocalDataSource source = this.localDataSource;
        boolean isExternalTokenUsed = (Boolean) LocalDataSource.dispatchCall(new Object[]{source},
                -977318941, 977318952, System.identityHashCode(source));
        lastCounter = (callCounter + 99) % 128;
        return isExternalTokenUsed;
    }

    public q_2<ResponseFinished> isManualCorrectionFinished() {
        int i = callCounter + 45;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            boolean active = isOnboardingActive();
            int i1 = 15 / 0;
            if (!active) {
                return this.remoteDataSource.isOnboardingActionFinished(getToken());
            }
        } else if (!isOnboardingActive()) {
            return this.remoteDataSource.isOnboardingActionFinished(getToken());
        }
        // An active onboarding session is resumed before asking for the result
        IncodeWelcomeRepository incodeWelcomeRepository = this;
        q_2 flatMap = resumeOnboarding().flatMap(start -> incodeWelcomeRepository.checkManualCorrectionFinished(start));
        callCounter = (lastCounter + 19) % 128;
        return flatMap;
    }

    public boolean isOptInEnabled() {
        int i = lastCounter + 113;
        callCounter = i % 128;
        boolean z;
        if (i % 2 != 0) {
            z = this.optInEnabled;
            int i1 = 71 / 0;
        } else {
            z = this.optInEnabled;
        }
        return z;
    }

    public boolean isProcessNfcData() {
        int i = lastCounter + 11;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.isProcessNfcData();
            throw null;
        }
        boolean processNfcData = this.localDataSource.isProcessNfcData();
        int i1 = callCounter + 45;
        lastCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return processNfcData;
    }

    public boolean isShowNfcSymbolConfirmationScreen() {
        lastCounter = (callCounter + 81) % 128;
        LocalDataSource source = this.localDataSource;
        boolean isShowNfcSymbolConfirmationScreen = (Boolean) LocalDataSource.dispatchCall(new Object[]{source},
                668977449, -668977441, System.identityHashCode(source));
        callCounter = (lastCounter + 99) % 128;
        return isShowNfcSymbolConfirmationScreen;
    }

    public boolean isShowRetakeScreenForAutoCapture() {
        int i = callCounter + 9;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.isShowRetakeScreenForAutoCapture();
            throw null;
        }
        return this.localDataSource.isShowRetakeScreenForAutoCapture();
    }

    public boolean isShowRetakeScreenForManualCapture() {
        int i = lastCounter + 99;
        callCounter = i % 128;
        boolean showRetakeScreen;
        if (i % 2 != 0) {
            showRetakeScreen = this.localDataSource.isShowRetakeScreenForManualCapture();
            int i1 = 82 / 0;
        } else {
            showRetakeScreen = this.localDataSource.isShowRetakeScreenForManualCapture();
        }
        int i1 = lastCounter + 41;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return showRetakeScreen;
    }

    public boolean isSkipGlareBackId() {
        int i = callCounter + 55;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.skipGlareBackId;
    }

    public boolean isVideoStreamingAvailable() {
        if (this.videoStreamingDependency) {
            int i = lastCounter;
            callCounter = (i + 51) % 128;
            if (this.enoughRamForStreaming) {
                i += 41;
                int i1 = (callCounter = i % 128) + 111;
                lastCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = 66 / 0;
                }
                return true;
            }
        }
        return false;
    }

    public boolean isVideoStreamingDependencyAvailable() {
        int i = lastCounter = (callCounter + 41) % 128;
        boolean z = this.videoStreamingDependency;
        int i1 = i + 29;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return z;
    }

    public z_2<ResponseFaceLogin> loginFaceOneToNLocalLiveness(String str, String str2) {
        callCounter = (lastCounter + 101) % 128;
        RemoteDataSource source = this.remoteDataSource;
        Long timestamp = System.currentTimeMillis();
        z_2 loginFaceOneToN = (z_2) RemoteDataSource.dispatchCall(new Object[]{source, str, null, null, Boolean.FALSE, str2, timestamp},
                -2010139916, 2010139929, System.identityHashCode(source));
        callCounter = (lastCounter + 19) % 128;
        return loginFaceOneToN;
    }

    public z_2<ResponseFaceLogin> loginFaceOneToNServerLiveness(String str, Map<String, Float> map, boolean z, String str2, long j) {
        callCounter = (lastCounter + 93) % 128;
        RemoteDataSource source = this.remoteDataSource;
        z_2 loginFaceOneToN = (z_2) RemoteDataSource.dispatchCall(new Object[]{source, null, str, map, Boolean.valueOf(z), str2,
                Long.valueOf(j)}, -2010139916, 2010139929, System.identityHashCode(source));
        callCounter = (lastCounter + 19) % 128;
        return loginFaceOneToN;
    }

    public z_2<ResponseFaceLogin> loginFaceOneToOne(@Nullable String str, @Nullable String str2, @Nullable Map<String, Float> map, @Nullable String str3, boolean z, @Nullable String str4, long j) {
        int counter = callCounter;
        int i = counter + 53;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        RemoteDataSource source = this.remoteDataSource;
        String customerUUID;
        if (str != null) {
            counter += 107;
            callCounter = ((lastCounter = counter % 128) + 55) % 128;
            customerUUID = str;
        } else {
            customerUUID = getCustomerUUID();
            lastCounter = (callCounter + 103) % 128;
        }
        z_2<ResponseFaceLogin> loginFaceOneToOne = source.loginFaceOneToOne(customerUUID, str2, map, str3, z, str4, j);
        int i1 = lastCounter + 117;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 86 / 0;
        }
        return loginFaceOneToOne;
    }

    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> hashMap) {
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, hashMap));
        int i = callCounter + 29;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 79 / 0;
        }
    }

    public void onInterviewEvent(InterviewEvent interviewEvent) {
        callCounter = (lastCounter + 65) % 128;
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
        int i = callCounter + 5;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void persistCommonConfig(CommonConfig commonConfig) {
        int i = lastCounter + 109;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistCommonConfig(commonConfig);
            throw null;
        }
        this.localDataSource.persistCommonConfig(commonConfig);
        int i1 = callCounter + 83;
        lastCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public void persistEnableRotationOnRetakeScreen(boolean z) {
        int i = lastCounter + 113;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistEnableRotationOnRetakeScreen(z);
            throw null;
        }
        this.localDataSource.persistEnableRotationOnRetakeScreen(z);
    }

    public void persistExternalTokenUsage(boolean z) {
        int i = lastCounter + 81;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistExternalTokenUsage(z);
            int i1 = 75 / 0;
        } else {
            this.localDataSource.persistExternalTokenUsage(z);
        }
        int i1 = lastCounter + 113;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    public void persistFeatureConfig(Map<String, Boolean> map) {
        callCounter = (lastCounter + 119) % 128;
        this.localDataSource.persistFeatureConfig(map);
        int i = lastCounter + 71;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void persistIdBackResult(IdScanResult idScanResult) {
        lastCounter = (callCounter + 125) % 128;
        this.localDataSource.persistIdBackResult(idScanResult);
        int i = callCounter + 5;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 96 / 0;
        }
    }
}
