package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters behind the parity guards that wrap each call.
    private static int branchIndex;
    private static int branchState;
    private static char[] cipherTable;

    private final LocalDataSource localData;
    private final RemoteDataSource remoteData;

    private final boolean configFlag;
    private int retryCount;

    private boolean flagged;
    private boolean ready;

    private int nfcScanAttempts = 0;

    private String optInCompanyName;



    // <editor-fold desc="local data methods">

    public q_2<ResponseGetImages> getImages(ImageType[] types, boolean waitForIdCic) {
        int step = branchIndex + 119;
        branchState = step % 128;

        boolean skipping;
        if (step % 2 == 0) {
            skipping = isSkippingImages();
            int trap = 17 / 0;
        } else {
            skipping = isSkippingImages();
        }
        if (skipping) {
            return q_2.just(new ResponseGetImages());
        }

        if (needsOnboarding()) {
            int next = branchState + 25;
            branchIndex = next % 128;
            if (next % 2 != 0) {
                resumeOnboarding().flatMap(start -> getImagesAfterResume(types, waitForIdCic, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> getImagesAfterResume(types, waitForIdCic, start));
        } else {
            return remoteData.getImages(getToken(), types, waitForIdCic);
        }
    }

    public @Nullable
    IdScanResult getIdFrontResult() {
        int step = branchState + 85;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            localData.getIdFrontResult();
            throw null;
        }
        IdScanResult result = localData.getIdFrontResult();
        branchIndex = (branchState + 65) % 128;
        return result;
    }

    public @Nullable
    IdScanResult getIdBackResult() {
        int step = branchState + 117;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            localData.getIdBackResult();
            throw null;
        }
        return localData.getIdBackResult();
    }

    public @Nullable
    IdScan.IdType getIdType(IdCategory idCategory) {
        branchState = (branchIndex + 17) % 128;
        IdScan.IdType type = localData.getIdType(idCategory);
        branchState = (branchIndex + 103) % 128;
        return type;
    }

    public String getIdCic() {
        int step = branchIndex + 23;
        branchState = step % 128;
        if (step % 2 == 0) {
            localData.getIdCic();
            throw null;
        }
        return localData.getIdCic();
    }

    public String getOptInCompanyName() {
        int step = branchState + 99;
        int next = step % 128;
        branchIndex = next;
        if (step % 2 != 0) {
            throw null;
        }
        String optInCompanyName = this.optInCompanyName;
        next += 113;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 31 / 0;
        }
        return optInCompanyName;
    }

    public File getImagesDirectory() {
        branchIndex = (branchState + 37) % 128;
        File file = (File) LocalDataSource.dispatchCall(new Object[]{localData}, 518583440, -518583433, System.identityHashCode(localData));
        branchState = (branchIndex + 53) % 128;
        return file;
    }

    public File getInternalImagesDirectory() {
        branchState = (branchIndex + 123) % 128;
        File file = localData.getInternalImagesDirectory();
        int step = branchState + 57;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return file;
    }

    public File getScreenRecordingsDirectory() {
        int step = branchState + 51;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            localData.getScreenRecordingsDirectory();
            throw null;
        }
        return localData.getScreenRecordingsDirectory();
    }

    public String getGender() {
        int step = branchIndex + 83;
        branchState = step % 128;
        if (step % 2 == 0) {
            localData.getGender();
            throw null;
        }
        String gender = localData.getGender();
        int next = branchState + 73;
        branchIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return gender;
    }

    public String getLastName() {
        int step = branchIndex + 9;
        branchState = step % 128;
        if (step % 2 == 0) {
            localData.getLastName();
            throw null;
        }
        String lastName = localData.getLastName();
        branchIndex = (branchState + 43) % 128;
        return lastName;
    }

    public String getMiddleName() {
        int step = branchIndex + 79;
        branchState = step % 128;
        String middleName;
        if (step % 2 == 0) {
            middleName = localData.getMiddleName();
            int trap = 47 / 0;
        } else {
            middleName = localData.getMiddleName();
        }
        return middleName;
    }

    public String getInterviewId() {
        int step = branchState + 89;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            String interviewId = (String) LocalDataSource.dispatchCall(new Object[]{localData}, 799453211, -799453207, System.identityHashCode(localData));
            throw null;
        }
        return (String) LocalDataSource.dispatchCall(new Object[]{localData}, 799453211, -799453207, System.identityHashCode(localData));
    }

    public String getIssuingCountry() {
        int step = branchIndex + 61;
        branchState = step % 128;
        if (step % 2 == 0) {
            String issuingCountry = (String) LocalDataSource.dispatchCall(new Object[]{localData}, 2005910696, -2005910681, System.identityHashCode(localData));
            throw null;
        }
        String issuingCountry = (String) LocalDataSource.dispatchCall(new Object[]{localData}, 2005910696, -2005910681, System.identityHashCode(localData));
        int next = branchIndex + 9;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return issuingCountry;
    }

    public String getHouseNumber() {
        branchIndex = (branchState + 33) % 128;
        String houseNumber = (String) LocalDataSource.dispatchCall(new Object[]{localData}, -673018028, 673018047, System.identityHashCode(localData));
        branchState = (branchIndex + 123) % 128;
        return houseNumber;
    }

    public String getStreet() {
        int step = branchIndex + 43;
        branchState = step % 128;
        String street;
        if (step % 2 == 0) {
            street = localData.getStreet();
            int trap = 1 / 0;
        } else {
            street = localData.getStreet();
        }
        return street;
    }

    public String getPostalCode() {
        int step = branchIndex + 47;
        branchState = step % 128;
        if (step % 2 == 0) {
            String postalCode = (String) LocalDataSource.dispatchCall(new Object[]{localData}, -515405597, 515405614, System.identityHashCode(localData));
            throw null;
        }
        String postalCode = (String) LocalDataSource.dispatchCall(new Object[]{localData}, -515405597, 515405614, System.identityHashCode(localData));
        branchIndex = (branchState + 113) % 128;
        return postalCode;
    }

    public String getState() {
        branchState = (branchIndex + 113) % 128;
        String state = localData.getState();
        int step = branchState + 119;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return state;
    }

    public CommonConfig getPersistedCommonConfig() {
        int step = branchState + 33;
        branchIndex = step % 128;
        CommonConfig config;
        if (step % 2 != 0) {
            config = localData.getPersistedCommonConfig();
            int trap = 41 / 0;
        } else {
            config = localData.getPersistedCommonConfig();
        }
        int next = branchState + 25;
        branchIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return config;
    }

    public z_2<Map<String, Boolean>> getPersistedFeatureConfig() {
        branchIndex = (branchState + 53) % 128;
        z_2<Map<String, Boolean>> featureConfig = localData.getPersistedFeatureConfig();
        branchIndex = (branchState + 65) % 128;
        return featureConfig;
    }

    public SessionConfig getPersistedSessionConfig() {
        branchIndex = (branchState + 3) % 128;
        SessionConfig config = localData.getPersistedSessionConfig();
        branchIndex = (branchState + 29) % 128;
        return config;
    }

    public TemplateModel getTemplate() {
        branchIndex = (branchState + 71) % 128;
        TemplateModel model = localData.getTemplate();
        int step = branchState + 7;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return model;
    }

    public String getToken() {
        int step = branchIndex + 49;
        branchState = step % 128;
        if (step % 2 == 0) {
            localData.getToken();
            throw null;
        }
        String token = localData.getToken();
        int next = branchIndex + 79;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return token;
    }

    public z_2<ResponseBody> getPublicKeyE2EE() {
        int step = branchIndex + 39;
        branchState = step % 128;
        if (step % 2 == 0) {
            remoteData.getPublicKeyE2EE(getToken());
            throw null;
        }
        return remoteData.getPublicKeyE2EE(getToken());
    }

    public String getModelAndLibsPath() {
        branchState = (branchIndex + 59) % 128;
        String path = localData.getModelAndLibsPath();
        int step = branchIndex + 47;
        branchState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return path;
    }

    public int getNfcScanAttemptCount() {
        int step = branchIndex + 7;
        branchState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return nfcScanAttempts;
    }

    public IdScan.IdType getNfcIdType() {
        branchIndex = (branchState + 19) % 128;
        IdScan.IdType type = localData.getNfcIdType();
        branchIndex = (branchState + 55) % 128;
        return type;
    }

    public String getNfcSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int count = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
        byte key = (byte) ((android.os.Process.myTid() >> 22) + 13);
        Object[] firstPart = new Object[1];
        decodeString(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] secondPart = new Object[1];
        decodeChars("", secondCount, secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        branchIndex = (branchState + 69) % 128;
        return path;
    }

    public String getVideoSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int count = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte key = (byte) (14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] firstPart = new Object[1];
        decodeString(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = TextUtils.indexOf("", '0', 0, 0) + 16;
        byte secondKey = (byte) (42 - android.os.Process.getGidForName(""));
        Object[] secondPart = new Object[1];
        decodeString(secondCount, secondKey, "", secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        int step = branchState + 37;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 75 / 0;
        }
        return path;
    }

    public String getVideoSelfieTempPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float length = PointF.length(0.0F, 0.0F);
        int count = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
        float secondLength = PointF.length(0.0F, 0.0F);
        byte key = (byte) ((secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1) + 13);
        Object[] firstPart = new Object[1];
        decodeString(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = 23 - Color.blue(0);
        byte secondKey = (byte) (View.MeasureSpec.getMode(0) + 89);
        Object[] secondPart = new Object[1];
        decodeString(secondCount, secondKey, "", secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        branchIndex = (branchState + 17) % 128;
        return path;
    }

    public String getInterviewToken() {
        int step = branchState + 101;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            String interviewToken = (String) LocalDataSource.dispatchCall(new Object[]{localData}, -1436043775, 1436043795, System.identityHashCode(localData));
            throw null;
        }
        String interviewToken = (String) LocalDataSource.dispatchCall(new Object[]{localData}, -1436043775, 1436043795, System.identityHashCode(localData));
        int next = branchState + 41;
        branchIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return interviewToken;
    }

    public String getInterviewCode() {
        branchState = (branchIndex + 5) % 128;
        String interviewCode = localData.getInterviewCode();
        branchState = (branchIndex + 75) % 128;
        return interviewCode;
    }

    public String getInterviewSessionId() {
        branchState = (branchIndex + 17) % 128;
        String sessionId = localData.getInterviewSessionId();
        branchIndex = (branchState + 63) % 128;
        return sessionId;
    }

    // </editor-fold>

    // <editor-fold desc="remote data methods">

    public q_2<ResponseResults> getResults(boolean waitForResults) {
        int step = branchState + 49;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            needsOnboarding();
            throw null;
        }
        if (needsOnboarding()) {
            return resumeOnboarding().flatMap(start -> getResultsAfterResume(waitForResults, start));
        } else if (waitForResults) {
            branchIndex = (branchState + 75) % 128;
            return remoteData.pollResults(getToken()).subscribeOn(ic0.a_2.c())
                    .repeatWhen(completions -> repeatDelay(completions))
                    .takeUntil(results -> {
                        return isFinished(results);
                    })
                    .filter(results -> hasResults(results))
                    .flatMap(results -> fetchResults(waitForResults, results))
                    .doOnTerminate(() -> onPollingTerminated());
        }

        return (q_2) RemoteDataSource.dispatchCall(new Object[]{remoteData, getToken()}, 2113136574, -2113136557, System.identityHashCode(remoteData));
    }

    public q_2<ResponsePaymentProofInfo> getPaymentProofInfo() {
        branchState = (branchIndex + 83) % 128;
        if (needsOnboarding()) {
            branchState = (branchIndex + 105) % 128;
            return resumeOnboarding().flatMap(start -> getPaymentProofInfoAfterResume(start));
        }

        q_2<ResponsePaymentProofInfo> paymentProofInfo = remoteData.getPaymentProofInfo(getToken());
        int step = branchState + 113;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return paymentProofInfo;
    }

    public q_2<ResponseGetInterviewerInfo> getInterviewerInfo() {
        int step = branchIndex + 9;
        branchState = step % 128;
        if (step % 2 == 0) {
            q_2 interviewerInfo = (q_2) RemoteDataSource.dispatchCall(new Object[]{remoteData, getToken()}, -1834125158, 1834125177, System.identityHashCode(remoteData));
            throw null;
        }
        return (q_2) RemoteDataSource.dispatchCall(new Object[]{remoteData, getToken()}, -1834125158, 1834125177, System.identityHashCode(remoteData));
    }

    public q_2<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int answerLive, boolean waitForResults){
        branchState = (branchIndex + 99) % 128;
        q_2 questions = (q_2) RemoteDataSource.dispatchCall(new Object[]{remoteData, getToken(),
                Integer.valueOf(answerLive), Boolean.valueOf(waitForResults)}, 685781076, -685781068, answerLive);
        branchState = (branchIndex + 51) % 128;
        return questions;
    }

    // </editor-fold>

}
