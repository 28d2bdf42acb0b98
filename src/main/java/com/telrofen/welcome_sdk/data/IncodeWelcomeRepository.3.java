package com.telrofen.welcome_sdk.data;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import com.telrofen.welcome_sdk.modules.Modules;
import hb0.k_2;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters updated on each call; their parity selects the branch taken.
    private static int callCounter;
    private static int branchCounter;
    private static long seed;
    private final LocalDataSource localDataSource;
    private Modules currentModule;
    private ScreenName currentScreen;
    private final RemoteDataSource remoteDataSource;
    private boolean skipEventsSignature;
    private int editOcrViewsCount;
    private int ocrViews;

    public Modules getCurrentModule() {
        int i = callCounter + 125;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return currentModule;
    }

    public ScreenName getCurrentScreenName() {
        int i = callCounter = (branchCounter + 33) % 128;
        ScreenName screenName = this.currentScreen;
        branchCounter = (i + 63) % 128;
        return screenName;
    }

    @Deprecated
    public String getCustomerToken() {
        int i = callCounter + 49;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getCustomerToken();
            throw null;
        }
        return localDataSource.getCustomerToken();
    }

    public String getCustomerUUID() {
        callCounter = (branchCounter + 75) % 128;
        String customerUUID = localDataSource.getCustomerUUID();
        int i = branchCounter + 59;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return customerUUID;
    }

    public String getExternalCustomerId() {
        callCounter = (branchCounter + 79) % 128;
        String customerId = localDataSource.getCustomerExternalId();
        int i = callCounter + 31;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 59 / 0;
        }
        return customerId;
    }

    public q_2<ResponseGenerateInterviewCode> generateInterviewCode() {
        int i = branchCounter + 107;
        callCounter = i % 128;
        q_2<ResponseGenerateInterviewCode> generateInterviewCodeObs;
        if (i % 2 != 0) {
            generateInterviewCodeObs = remoteDataSource.generateInterviewCode(getToken());
            int i1 = 70 / 0;
        } else {
            generateInterviewCodeObs = remoteDataSource.generateInterviewCode(getToken());
        }
        callCounter = (branchCounter + 39) % 128;
        return generateInterviewCodeObs;
    }

    public z_2<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(@NonNull String sessionId,
            @NonNull String fileName) {
        branchCounter = (callCounter + 95) % 128;
        z_2<ResponseGenerateSessionRecordingUrl> sessionRecordingUrlObs =
                remoteDataSource.generateSessionRecordingUrl(sessionId, fileName);
        int i = branchCounter + 93;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return sessionRecordingUrlObs;
    }

    public q_2<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        branchCounter = (callCounter + 95) % 128;
        q_2<ResponseGenerateVideoSelfieUrl> responseGenerateVideoSelfieUrlObs = remoteDataSource.generateVideoSelfieUrl(getToken());
        int i = branchCounter + 23;
        callCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 64 / 0;
        }
        return responseGenerateVideoSelfieUrlObs;
    }

    public q_2<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String interviewId) {
        int i = branchCounter + 27;
        callCounter = i % 128;
        if (i % 2 != 0) {
            RemoteDataSource source = remoteDataSource;
            q_2 position = (q_2) RemoteDataSource.invoke(new Object[]{source, getToken(), interviewId}, 174197968,
                    -174197958, System.identityHashCode(source));
            throw null;
        }
        RemoteDataSource source = remoteDataSource;
        q_2 position2 = (q_2) RemoteDataSource.invoke(new Object[]{source, getToken(), interviewId}, 174197968,
                -174197958, System.identityHashCode(source));
        int i1 = branchCounter + 117;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 46 / 0;
        }
        return position2;
    }

    public k_2<List<FaceInfo>> getFaces() {
        int i = callCounter + 93;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFaces();
            throw null;
        }
        return localDataSource.getFaces();
    }

    public q_2<ResponseFaceTemplate> getFaceTemplate(String customerId, String faceId, String token, String source) {
        int i = callCounter + 85;
        branchCounter = i % 128;
        q_2<ResponseFaceTemplate> faceTemplate;
        if (i % 2 == 0) {
            faceTemplate = remoteDataSource.getFaceTemplate(customerId, faceId, token, source);
            int i1 = 94 / 0;
        } else {
            faceTemplate = remoteDataSource.getFaceTemplate(customerId, faceId, token, source);
        }
        return faceTemplate;
    }

    public k_2<List<FaceInfo>> getFacesByCustomerId(String customerId) {
        int i = branchCounter + 55;
        callCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFacesByCustomerId(customerId);
            throw null;
        }
        k_2<List<FaceInfo>> faces2 = localDataSource.getFacesByCustomerId(customerId);
        callCounter = (branchCounter + 73) % 128;
        return faces2;
    }

    public String getExternalId() {
        branchCounter = (callCounter + 17) % 128;
        LocalDataSource source = this.localDataSource;
        String externalId = (String) LocalDataSource.invoke(new Object[]{source}, 1540238584,
                -1540238562, System.identityHashCode(source));
        callCounter = (branchCounter + 51) % 128;
        return externalId;
    }

    public List<TemplateModel> getAllTemplates() {
        int i = callCounter + 53;
        branchCounter = i % 128;
        List<TemplateModel> templates;
        if (i % 2 == 0) {
            templates = localDataSource.getTemplates();
            int i1 = 10 / 0;
        } else {
            templates = localDataSource.getTemplates();
        }
        return templates;
    }

    public String getFullName() {
        branchCounter = (callCounter + 7) % 128;
        String fullName = localDataSource.getFullName();
        callCounter = (branchCounter + 57) % 128;
        return fullName;
    }

    public q_2<ResponseRegions> fetchRegions() {
        int i = callCounter + 95;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getRegions();
            throw null;
        }
        q_2<ResponseRegions> regions = remoteDataSource.getRegions();
        int i1 = branchCounter + 25;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return regions;
    }

    public q_2<List<Workflow>> fetchWorkflows(String searchText, int page, int maxItems, String language) {
        int i = branchCounter + 67;
        callCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.getWorkflows(searchText, page, maxItems, language);
            throw null;
        }
        return remoteDataSource.getWorkflows(searchText, page, maxItems, language);
    }

    public String getCurrentLocation() {
        branchCounter = (callCounter + 39) % 128;
        String location = localDataSource.getLocation();
        int i = branchCounter + 91;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return location;
    }

    public String getBirthDate() {
        int i = callCounter + 63;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getBirthDate();
            throw null;
        }
        return localDataSource.getBirthDate();
    }

    public String getFirstName() {
        callCounter = (branchCounter + 101) % 128;
        String firstName = localDataSource.getFirstName();
        int i = branchCounter + 103;
        callCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 96 / 0;
        }
        return firstName;
    }

    public String getDocumentNumber() {
        int i = callCounter + 101;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getDocumentNumber();
            throw null;
        }
        String documentNumber2 = localDataSource.getDocumentNumber();
        branchCounter = (callCounter + 19) % 128;
        return documentNumber2;
    }

    public String getAddress() {
        callCounter = (branchCounter + 57) % 128;
        String address = localDataSource.getAddress();
        callCounter = (branchCounter + 5) % 128;
        return address;
    }

    public String getCurp() {
        branchCounter = (callCounter + 117) % 128;
        String curp = localDataSource.getCurp();
        callCounter = (branchCounter + 121) % 128;
        return curp;
    }

    public String getCity() {
        branchCounter = (callCounter + 1) % 128;
        LocalDataSource source = this.localDataSource;
        String city = (String) LocalDataSource.invoke(new Object[]{source}, -1556768819,
                1556768831, System.identityHashCode(source));
        branchCounter = (callCounter + 83) % 128;
        return city;
    }

    public String getExpireAt() {
        int i = callCounter + 87;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getExpireAt();
            throw null;
        }
        return localDataSource.getExpireAt();
    }

    public int getEditOcrViewsCount() {
        int counter = IncodeWelcomeRepository.callCounter;
        int count = this.editOcrViewsCount;
        branchCounter = (counter + 45) % 128;
        return count;
    }

    public q_2<ResponseEventReport> getEventReport(String isShadowMode, File file) {
        int i = branchCounter + 109;
        callCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.sendEventReport(getToken(), isShadowMode, file);
            throw null;
        }
        return remoteDataSource.sendEventReport(getToken(), isShadowMode, file);
    }

    // The path segments are stored encoded and decoded at runtime.
    public String getCroppedSelfiePath() {
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = -ImageFormat.getBitsPerPixel(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        byte b = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13);
        Object[] objArr = new Object[1];
        decodeString(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        Object[] objArr2 = new Object[1];
        decodeStringWithKey("", normalizeMetaState, objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        int i1 = branchCounter + 59;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 51 / 0;
        }
        return sb2;
    }

    public String getFullFrameSelfiePath() {
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = -MotionEvent.axisFromString("");
        byte b = (byte) (13 - TextUtils.indexOf("", ""));
        Object[] objArr = new Object[1];
        decodeString(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = ViewConfiguration.getTouchSlop() >> 8;
        Object[] objArr2 = new Object[1];
        decodeStringWithKey("", i1, objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        callCounter = (branchCounter + 11) % 128;
        return sb2;
    }

    public String getFrontIdFaceCropPath() {
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
        byte b = (byte) (TextUtils.getOffsetBefore("", 0) + 13);
        Object[] objArr = new Object[1];
        decodeString(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = 18 - KeyEvent.getDeadChar(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte b1 = (byte) (118 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        Object[] objArr2 = new Object[1];
        decodeString(i1, b1, "", objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        branchCounter = (callCounter + 57) % 128;
        return sb2;
    }

    public String getFrontSecondIdFaceCropPath() {
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = TextUtils.indexOf("", "", 0, 0) + 1;
        byte b = (byte) (13 - Drawable.resolveOpacity(0, 0));
        Object[] objArr = new Object[1];
        decodeString(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = (ViewConfiguration.getTouchSlop() >> 8) + 25;
        byte b1 = (byte) (41 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] objArr2 = new Object[1];
        decodeString(i1, b1, "", objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        int i2 = branchCounter + 91;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return sb2;
    }

    public q_2<ResponseBody> getBlocklistTemplates() {
        int i = callCounter + 107;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchBlocklist(SecurityUtils.getBlocklistKey());
            throw null;
        }
        q_2<ResponseBody> fetchBlocklist2 = remoteDataSource.fetchBlocklist(SecurityUtils.getBlocklistKey());
        int i1 = callCounter + 3;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return fetchBlocklist2;
    }

    public File getDownloadsDirectory() {
        callCounter = (branchCounter + 31) % 128;
        File downloadsDir = localDataSource.getDownloadsDir();
        int i = callCounter + 83;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return downloadsDir;
    }

    public z_2<Map<String, Object>> getCustomConfig() {
        callCounter = (branchCounter + 125) % 128;
        z_2<Map<String, Object>> customConfig = remoteDataSource.getCustomConfig(getToken());
        int i = branchCounter + 123;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return customConfig;
    }

    public q_2<?> getEventsSignature() {
        branchCounter = (callCounter + 95) % 128;
        if (shouldSkipEventsSignature()) {
            q_2 just = q_2.just(new Object());
            callCounter = (branchCounter + 115) % 128;
            return just;
        }
        RemoteDataSource source = remoteDataSource;
        return (q_2) RemoteDataSource.invoke(new Object[]{source, getToken()}, 1578584655, -1578584641,
                System.identityHashCode(source));
    }

    public q_2<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String fileName) {
        int i = branchCounter + 115;
        callCounter = i % 128;
        if (i % 2 != 0) {
            ((Boolean) invoke(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis()))
                    .booleanValue();
            throw null;
        }
        if ((Boolean) invoke(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            q_2 uploadUrl = q_2.just(new ResponseExternalScreenGenerateUploadUrl(""));
            int i1 = callCounter + 93;
            branchCounter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 36 / 0;
            }
            return uploadUrl;
        }
        return remoteDataSource.generateExternalScreenshotUploadUrl(getToken(), fileName);
    }

    public q_2<ResponseFinishOnboarding> finishOnboarding() {
        if (isResumable()) {
            branchCounter = (callCounter + 53) % 128;
            IncodeWelcomeRepository repository = this;
            q_2 flatMap = resumeOnboarding().flatMap(response -> repository.completeOnboarding(response));
            branchCounter = (callCounter + 67) % 128;
            return flatMap;
        }
        return remoteDataSource.finishOnboarding(getToken());
    }

    public q_2<ResponseGetImages> getAndSaveImages(ImageType[] imageTypes) {
        branchCounter = (callCounter + 53) % 128;
        if (isResumable()) {
            callCounter = (branchCounter + 41) % 128;
            IncodeWelcomeRepository repository = this;
            q_2 flatMap = resumeOnboarding().flatMap(response -> repository.loadImages(imageTypes, response));
            branchCounter = (callCounter + 123) % 128;
            return flatMap;
        }
        return getImages(imageTypes);
    }
}
