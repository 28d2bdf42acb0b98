package com.telrofen.welcome_sdk.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;

import hb0.d0_2;
import hb0.q_2;
import hb0.v_2;
import hb0.z_2;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import lb0.c_2;

import okhttp3.ResponseBody;

import rd0.a_2;

/**
 * The IncodeWelcomeRepository class is responsible for providing data.
 * It decides whether the onboarding session has to be resumed before querying the remote data source.
 */
@ApplicationScope
public class IncodeWelcomeRepository {
    
    private static byte[] decodeBytes = null;
    
    private static int decodeOffset = 0;
    
    /**
     * Max number of results poll attempts
     */
    public static final int RESULTS_POLL_MAX_COUNT = 7;
    
    private static int decodeState;
    
    private static int decodeMirror;
    
    // Counters that only drive the opaque branches below
    private static int branchState;
    
    private static int branchMirror;
    
    private static char decodeKey;
    
    private static char[] decodeChars;
    
    private static long decodeSeed;
    
    private final LocalDataSource localSource;
    
    private final RemoteDataSource remoteSource;
    
    private Modules modules;
    
    private boolean flagA;
    
    private boolean flagB;
    
    private boolean flagC;
    
    private boolean flagD;
    
    private boolean flagE;
    
    private int counter;
    
    private ScreenName screenName;
    
    private final boolean isReady = false;
    
    private String cachedValue;
    
    private int phaseIndex;
    
    private int stepIndex = 1;
    
    private boolean flagF = false;
    
    static {
        initDecodeTables();
        decodeState = 0;
        decodeMirror = 1;
        branchState = 0;
        branchMirror = 1;
        decodeKey = '\uc42b';
        decodeChars = new char[]{};
        decodeSeed = -4632443041936503553L;
    }
    
    @Inject
    public IncodeWelcomeRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.localSource = localDataSource;
        this.remoteSource = remoteDataSource;
    }
    
    private void applyOnboardingStart(ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchState + 57;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
            int unused = 9 / 0;
        } else {
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
        }
        branchState = (branchMirror + 27) % 128;
    }
    
    /**
     * True when an interview exists but its token is missing, so the onboarding has to be resumed first
     */
    private boolean hasPendingSession() {
        if (getInterviewId() == null) {
            branchMirror = (branchState + 109) % 128;
            return false;
        }
        if (getToken() == null) {
            branchMirror = (branchState + 113) % 128;
            return true;
        }
        return false;
    }
    
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        int notHash = ~hash;
        int mixed = ~key | notHash;
        Object result;
        // The expression evaluates to key + offset whatever the hash is
        switch (key * 370 + offset * 370 + (key | offset | notHash) * -369 + (~mixed | offset) * -369
                + (~(key | hash) | ~(~offset | key) | ~(offset | mixed)) * 369) {
            case 1:
                result = invokeCaseOne(args);
                break;
            case 2:
                result = invokeCaseTwo(args);
                break;
            case 3:
                result = invokeCaseThree(args);
                break;
            case 4:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    boolean consentResult = (Boolean) args[1];
                    String consentText = (String) args[2];
                    ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[3];
                    branchState = (branchMirror + 55) % 128;
                    result = repository.addConsent(consentResult, consentText);
                    branchState = (branchMirror + 93) % 128;
                    break;
                }
            case 5:
                result = invokeCaseFive(args);
                break;
            case 6:
                result = invokeCaseSix(args);
                break;
            case 7:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    UploadIdScanRequest request = (UploadIdScanRequest) args[1];
                    ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[2];
                    branchMirror = (branchState + 111) % 128;
                    result = repository.sendBackIdScan(request);
                    branchMirror = (branchState + 19) % 128;
                    break;
                }
            case 8:
                result = invokeCaseEight(args);
                break;
            case 9:
                result = invokeCaseNine(args);
                break;
            case 10:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[1];
                    branchState = (branchMirror + 97) % 128;
                    result = repository.getPaymentProofInfo();
                    branchMirror = (branchState + 47) % 128;
                    break;
                }
            case 11:
                result = invokeCaseEleven(args);
                break;
            case 12:
                result = invokeCaseTwelve(args);
                break;
            case 13:
                result = invokeVideoSelfieCompareBackIdOcr(args);
                break;
            case 14:
                result = invokeSendDocumentScan(args);
                break;
            case 15:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ResponseOCRData ocrData = (ResponseOCRData) args[1];
                    branchState = (branchMirror + 107) % 128;
                    repository.setFullName(ocrData.getFullName());
                    repository.setFirstName(ocrData.getFirstName());
                    repository.setLastName(ocrData.getLastName());
                    branchState = (branchMirror + 41) % 128;
                    result = null;
                    break;
                }
            default:
                result = invokeDefaultCase(args);
                break;
        }
        return result;
    }
    
    private void restartFromOnboardingStart(ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchMirror + 97;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            clearSession();
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
            int unused = 26 / 0;
        } else {
            clearSession();
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
        }
    }
    
    private d0_2 createSessionChecked(String sessionId, ResponseOnboardingStart startResponse)
            throws Exception {
        int branch = branchMirror + 67;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            createOpenTokSession(sessionId);
            throw null;
        }
        z_2<ResponseCreateSession> session = createOpenTokSession(sessionId);
        int next = branchMirror + 17;
        branchState = next % 128;
        if (next % 2 != 0) {
            int unused = 42 / 0;
        }
        return session;
    }
    
    public static v_2 submitWithCoordinatesUnchecked(IncodeWelcomeRepository repository, double first, double second,
            String value1, String value2, String value3, String value4, String value5, String value6, String value7,
            String value8, String value9, ResponseOnboardingStart startResponse) {
        try {
            return repository.submitWithCoordinates(first, second, value1, value2, value3, value4, value5, value6,
                    value7, value8, value9, startResponse);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
    
    /**
     * Resets token, interviewId and interviewCode, deletes the files of the images directory
     * and resets the rest of the session state
     */
    private void clearSession() {
        int i = 0;
        setToken(null);
        setInterviewId(null);
        setInterviewCode(null);
        resetOptIn();
        dispatch(new Object[]{this}, 2072177760, -2072177749, System.identityHashCode(this));
        VideoRecordingStatus.cancel();
        File[] files = getImagesDirectory().listFiles();
        int length = files.length;
        branchMirror = (branchState + 13) % 128;
        for (; i < length; i++) {
            branchState = (branchMirror + 7) % 128;
            files[i].delete(); // Delete all files of the images directory
        }
        resetModules();
        resetState();
        clearUUID();
    }
    
    private d0_2 startStreamRecordingChecked(String archiveId, String streamId, ResponseOnboardingStart startResponse)
            throws Exception {
        int branch = branchState + 29;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            startOpenTokStreamRecording(archiveId, streamId);
            throw null;
        }
        z_2<ResponseSuccess> recording = startOpenTokStreamRecording(archiveId, streamId);
        int next = branchMirror + 43;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return recording;
    }
    
    private static void invokeAction(a_2 action, c_2 argument) throws Exception {
        branchState = (branchMirror + 77) % 128;
        action.invoke();
        branchState = (branchMirror + 79) % 128;
    }
    
    private v_2 addDocumentIdFor(String back, ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchMirror + 103;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            addDocumentId(back);
            throw null;
        }
        q_2<ResponseSuccess> result = addDocumentId(back);
        branchState = (branchMirror + 19) % 128;
        return result;
    }
    
    private void storeOnboardingStart(ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchState + 65;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
            int unused = 22 / 0;
        } else {
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            setInterviewCode((String) ResponseOnboardingStart.dispatch(new Object[]{startResponse}, 1168596320, -1168596319,
                    System.identityHashCode(startResponse)));
            setOptInEnabled(startResponse.getOptInEnabled());
            setOptInCompanyName(startResponse.getOptInCompanyName());
        }
        branchMirror = (branchState + 63) % 128;
    }
    
    private static Object invokeSendDocumentScan(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        DocumentType type = (DocumentType) args[1];
        File file = (File) args[2];
        String text = (String) args[3];
        UploadProgressRequestBody.UploadProgressListener listener = (UploadProgressRequestBody.UploadProgressListener) args[4];
        int number = ((Number) args[5]).intValue();
        ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[6];
        int branch = branchState + 85;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            repository.sendDocumentScan(type, file, text, listener, number);
            throw null;
        }
        return repository.sendDocumentScan(type, file, text, listener, number);
    }
    
    public static void initDecodeTables() {
        decodeBytes = new byte[]{};
        decodeOffset = 87;
    }
    
    private static Object invokeVideoSelfieCompareBackIdOcr(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String value = (String) args[1];
        ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[2];
        branchState = (branchMirror + 121) % 128;
        q_2<ResponseSuccess> result = repository.videoSelfieCompareBackIdOcr(value);
        int branch = branchMirror + 29;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    private v_2 processLaborHistoryFor(String value, ResponseOnboardingStart startResponse) throws Exception {
        branchState = (branchMirror + 103) % 128;
        q_2<ResponseSuccess> result = processLaborHistory(value);
        int branch = branchState + 21;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            int unused = 1 / 0;
        }
        return result;
    }
    
    public q_2<ResponseSuccess> addConsent(boolean consentResult, String consentText) {
        branchMirror = (branchState + 31) % 128;
        if (hasPendingSession()) {
            branchState = (branchMirror + 99) % 128;
            IncodeWelcomeRepository repository = this;
            q_2 resumed = resumeOnboarding().flatMap(startResponse -> repository.addConsentFor(consentResult, consentText, startResponse));
            branchMirror = (branchState + 125) % 128;
            return resumed;
        }
        return remoteSource.addConsent(getToken(), consentResult, consentText);
    }
    
    public q_2<ResponseAddCurp> addCurp(String curp) {
        branchState = (branchMirror + 39) % 128;
        q_2<ResponseAddCurp> result = remoteSource.addCurp(getToken(), curp);
        int branch = branchState + 63;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            int unused = 57 / 0;
        }
        return result;
    }
    
    public q_2<ResponseAddCurpV2> addCurpV2(String documentFrontImage,
                                            String documentBackImage,
                                            String identificationNumber,
                                            String ocrIdentificationNumber,
                                            String emissionDate,
                                            String validityDate) {
        branchMirror = (branchState + 11) % 128;
        RemoteDataSource source = remoteSource;
        q_2 result = (q_2) RemoteDataSource.dispatch(new Object[]{source, getToken(), documentFrontImage,
                        documentBackImage, identificationNumber, ocrIdentificationNumber, emissionDate, validityDate},
                -1260406414, 1260406432, System.identityHashCode(source));
        branchState = (branchMirror + 125) % 128;
        return result;
    }
    
    public q_2<ResponseAddToQueue> addCustomerToInterviewQueue(String packageId) {
        branchMirror = (branchState + 109) % 128;
        q_2<ResponseAddToQueue> result = remoteSource.addCustomerToInterviewQueue(getToken(), packageId);
        branchMirror = (branchState + 21) % 128;
        return result;
    }
    
    public q_2<ResponseSuccess> addDocumentId(String back) {
        branchState = (branchMirror + 85) % 128;
        if (!hasPendingSession()) {
            RemoteDataSource source = remoteSource;
            q_2 result = (q_2) RemoteDataSource.dispatch(new Object[]{source, getToken(), back}, 204478820, -204478815,
                    System.identityHashCode(source));
            int branch = branchMirror + 71;
            branchState = branch % 128;
            if (branch % 2 != 0) {
                int unused = 59 / 0;
            }
            return result;
        }
        IncodeWelcomeRepository repository = this;
        return resumeOnboarding().flatMap(startResponse -> repository.addDocumentIdFor(back, startResponse));
    }
    
    public q_2<ResponseSuccess> addEmail(String email, boolean emailMarketing) {
        if (hasPendingSession()) {
            int branch = branchMirror + 11;
            branchState = branch % 128;
            if (branch % 2 != 0) {
                IncodeWelcomeRepository repository = this;
                resumeOnboarding().flatMap(startResponse -> repository.addEmailFor(email, emailMarketing, startResponse));
                throw null;
            }
            IncodeWelcomeRepository repository = this;
            return resumeOnboarding().flatMap(startResponse -> repository.addEmailFor(email, emailMarketing, startResponse));
        }
        q_2<ResponseSuccess> result = remoteSource.addEmail(getToken(), email, emailMarketing);
        branchState = (branchMirror + 19) % 128;
        return result;
    }
    
    public q_2<ResponseAddFace> addFace(String clientFaceImageCenter, @Nullable Map<String, Float> faceBoxCoordinates, @NonNull CaptureType captureType) {
        branchMirror = (branchState + 95) % 128;
        IncodeWelcomeRepository repository = this;
        q_2<ResponseAddFace> result = addFaceInternal(clientFaceImageCenter,
                (base64Image, value) -> repository.addFaceFromMap(faceBoxCoordinates, captureType, base64Image, value));
        branchState = (branchMirror + 111) % 128;
        return result;
    }
    
    public q_2<ResponseAddFace> addFaceVideoSelfie(String clientFaceImageCenter, Map<String, Float> faceBoxCoordinates, boolean usingBackCamera) {
        int branch = branchState + 3;
        branchMirror = branch % 128;
        q_2 result;
        if (branch % 2 == 0) {
            IncodeWelcomeRepository repository = this;
            result = addFaceInternal(clientFaceImageCenter, (base64Image, value) -> repository.addFaceVideoSelfieFor(faceBoxCoordinates, usingBackCamera, base64Image, value));
            int unused = 63 / 0;
        } else {
            IncodeWelcomeRepository repository = this;
            result = addFaceInternal(clientFaceImageCenter, (base64Image, value) -> repository.addFaceVideoSelfieFor(faceBoxCoordinates, usingBackCamera, base64Image, value));
        }
        return result;
    }
    
    public z_2<ResponseBody> addGlobalWatchlistData(GlobalWatchlistModel globalWatchlistModel) {
        branchMirror = (branchState + 49) % 128;
        z_2<ResponseBody> result = remoteSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
        int branch = branchMirror + 43;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    public q_2<ResponseAddNOM151Archive> addNOM151Archive() {
        int branch = branchMirror + 71;
        branchState = branch % 128;
        q_2<ResponseAddNOM151Archive> result;
        if (branch % 2 != 0) {
            boolean pending = hasPendingSession();
            int unused = 9 / 0;
            if (!pending) {
                result = remoteSource.addNOM151Archive(getToken());
                branchState = (branchMirror + 69) % 128;
                return result;
            }
        } else if (!hasPendingSession()) {
            result = remoteSource.addNOM151Archive(getToken());
            branchState = (branchMirror + 69) % 128;
            return result;
        }
        branchMirror = (branchState + 69) % 128;
        IncodeWelcomeRepository repository = this;
        return resumeOnboarding().flatMap(startResponse -> repository.addNOM151ArchiveFor(startResponse));
    }
}
