package com.telrofen.welcome_sdk.data;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.List;

import nb0.n_2;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters driving the opaque branch checks spread through the class.
    private static int branchCounter;
    private static int branchShadow;

    private final RemoteDataSource remoteDataSource;

    private final LocalDataSource localDataSource;

    private final boolean demoMode;
    private String cachedToken;
    private boolean medicalDocSkipped;
    private boolean onboardingStarted;
    private boolean ready;

    private boolean paymentProofPending;
    private ScreenName currentScreen;
    private int validationPhase;

    private int retryCount;

    public void removeFace(String imagePath) {
        branchCounter = (branchShadow + 21) % 128;
        localDataSource.removeFace(imagePath);
        int i = branchCounter + 31;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public q_2<ResponseOnboardingStart> resumeOnboarding() {
        int i = branchCounter + 123;
        branchShadow = i % 128;
        q_2 observable;
        if (i % 2 == 0) {
            observable = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .U()
                    .doOnNext(this::onStartLoaded);
            int i1 = 47 / 0;
        } else {
            observable = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .U()
                    .doOnNext(this::onStartLoaded);
        }
        branchCounter = (branchShadow + 3) % 128;
        return observable;
    }

    public q_2<ResponseMedicalDoc> processMedicalDoc() {
        branchShadow = (branchCounter + 31) % 128;
        if (isMedicalDocSkipped()) {
            q_2 observable = q_2.just(new ResponseMedicalDoc());
            branchCounter = (branchShadow + 101) % 128;
            return observable;
        } else {
            return remoteDataSource.fetchMedicalDoc(getToken());
        }
    }

    public void persistProcessNfcData(boolean processNfcData) {
        branchShadow = (branchCounter + 51) % 128;
        localDataSource.setProcessNfcData(processNfcData);
        int i = branchCounter + 105;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            int i1 = 81 / 0;
        }
    }

    public q_2<ResponseDeviceFingerprint> sendDeviceInfo(String appSdkVersion, String operatingSystem, String deviceModel, String deviceManufacturer) {
        int i = branchCounter + 15;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.sendDeviceInfo(getToken(), appSdkVersion, operatingSystem, deviceModel, deviceManufacturer);
            throw null;
        }
        return remoteDataSource.sendDeviceInfo(getToken(), appSdkVersion, operatingSystem, deviceModel, deviceManufacturer);
    }


    public q_2<ResponseSuccess> sendEvents(List<InterviewEvent> events) {
        int i = branchShadow + 57;
        branchCounter = i % 128;
        boolean demoModeActive;
        if (i % 2 != 0) {
            demoModeActive = (Boolean) callDispatcher(new Object[0], 1455223191, -1455223179,
                    (int) System.currentTimeMillis());
            int i1 = 2 / 0;
        } else {
            demoModeActive = (Boolean) callDispatcher(new Object[0], 1455223191, -1455223179,
                    (int) System.currentTimeMillis());
        }
        if (demoModeActive) {
            return q_2.just(new ResponseSuccess(false));
        } else {
            q_2<ResponseSuccess> observable = remoteDataSource.sendEvents(getToken(), events);
            int i1 = branchShadow + 121;
            branchCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 43 / 0;
            }
            return observable;
        }
    }

    public q_2<ResponseAntifraud> processAntifraud() {
        if (hasSession()) {
            int i = branchShadow + 63;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(this::checkAntifraud);
                throw null;
            }
            q_2 observable = resumeOnboarding().flatMap(this::checkAntifraud);
            int i1 = branchShadow + 115;
            branchCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 71 / 0;
            }
            return observable;
        } else {
            return remoteDataSource.fetchAntifraud(getToken());
        }
    }

    public q_2<ResponseWorkflowNode> processWorkflowNode() {
        int i = branchCounter + 21;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchWorkflowNode(getToken());
            throw null;
        }
        return remoteDataSource.fetchWorkflowNode(getToken());
    }

    @NonNull
    public q_2<ResponseEKYC> processEKYCChecks(EKYCForm ekycForm) {
        branchCounter = (branchShadow + 43) % 128;
        q_2 observable = (q_2) callDispatcher(new Object[]{this,
                (n_2<String, q_2>) value -> runEKYCChecks(ekycForm, value)}, 956579408, -956579399,
                System.identityHashCode(this));
        branchShadow = (branchCounter + 109) % 128;
        return observable;
    }

    @NonNull
    public q_2<ResponseEKYB> processEKYBChecks(EKYBForm ekybForm) {
        int i = branchCounter + 121;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            q_2 observable = (q_2) callDispatcher(new Object[]{this,
                    (n_2<String, q_2>) value -> runEKYBChecks(ekybForm, value)}, 956579408, -956579399,
                    System.identityHashCode(this));
            throw null;
        }
        return (q_2) callDispatcher(new Object[]{this,
                (n_2<String, q_2>) value -> runEKYBChecks(ekybForm, value)}, 956579408, -956579399,
                System.identityHashCode(this));
    }

    public q_2<ResponseGovernmentValidation> processGovernmentValidation() {
        if (hasSession()) {
            branchCounter = (branchShadow + 87) % 128;
            q_2 observable = resumeOnboarding().flatMap(this::fetchGovernmentValidation);
            branchCounter = (branchShadow + 99) % 128;
            return observable;
        } else {
            return remoteDataSource.fetchGovernmentValidation(getToken());
        }
    }

    public q_2<ResponseSuccess> processAddressStatement() {
        branchShadow = (branchCounter + 117) % 128;
        q_2 observable = remoteDataSource.fetchAddressStatement(getToken())
                .flatMap(this::uploadAddressStatement);
        branchCounter = (branchShadow + 93) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> processLaborHistory(String socialNumber) {
        branchCounter = (branchShadow + 119) % 128;
        if (!hasSession()) {
            return remoteDataSource.fetchLaborHistory(getToken(), socialNumber);
        } else {
            int i = branchCounter + 53;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(start -> loadLaborHistory(socialNumber, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> loadLaborHistory(socialNumber, start));
        }
    }

    public q_2<ResponseSuccess> processPaymentProof() {
        if (hasSession()) {
            q_2 observable = resumeOnboarding().flatMap(this::loadPaymentProof);
            int i = branchCounter + 23;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return observable;
        } else {
            q_2<ResponseSuccess> observable = remoteDataSource.fetchPaymentProof(getToken());
            int i = branchShadow + 37;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return observable;
        }
    }


    public q_2<ResponseSuccess> processCustomWatchlist() {
        int i = branchShadow + 67;
        branchCounter = i % 128;
        q_2<ResponseSuccess> observable;
        if (i % 2 != 0) {
            observable = remoteDataSource.fetchCustomWatchlist(getToken());
            int i1 = 67 / 0;
        } else {
            observable = remoteDataSource.fetchCustomWatchlist(getToken());
        }
        branchCounter = (branchShadow + 123) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> sendDocumentScan(final DocumentType documentType,
                                                 final File file,
                                                 final String fileName,
                                                 final UploadProgressRequestBody.UploadProgressListener progressListener, final int borderType) {
        branchCounter = (branchShadow + 33) % 128;
        if (!hasSession()) {
            return (q_2) RemoteDataSource.dispatchRemoteCall(new Object[]{remoteDataSource, getToken(), documentType, file,
                    fileName, progressListener, Integer.valueOf(borderType)}, 1930801338, -1930801329, borderType);
        } else {
            int i = branchCounter + 119;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(responseOnboardingStart ->
                        uploadDocument(documentType, file, fileName, progressListener, borderType, responseOnboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(responseOnboardingStart ->
                    uploadDocument(documentType, file, fileName, progressListener, borderType, responseOnboardingStart));
        }
    }

    public q_2<ResponseProcessFace> processFace(boolean fromGallery) {
        branchShadow = (branchCounter + 29) % 128;
        q_2<ResponseProcessFace> observable = processFace(FaceMatch.MatchType.ID_SELFIE, fromGallery).U();
        int i = branchCounter + 95;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    public void persistIdFrontResult(IdScanResult result) {
        int i = branchCounter + 21;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            localDataSource.saveIdFrontResult(result);
            throw null;
        }
        localDataSource.saveIdFrontResult(result);
        branchShadow = (branchCounter + 45) % 128;
    }

    public void persistIdType(IdScan.IdType idType, IdCategory idCategory) {
        branchShadow = (branchCounter + 119) % 128;
        LocalDataSource localDataSource = this.localDataSource;
        LocalDataSource.dispatchLocalCall(new Object[]{localDataSource, idType, idCategory}, 1554366771, -1554366765,
                System.identityHashCode(localDataSource));
        branchShadow = (branchCounter + 57) % 128;
    }

    public void persistNfcIdType(IdScan.IdType idType) {
        branchShadow = (branchCounter + 3) % 128;
        localDataSource.saveNfcIdType(idType);
        branchShadow = (branchCounter + 121) % 128;
    }

    public void persistSessionConfig(SessionConfig sessionConfig) {
        int i = branchCounter + 1;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            localDataSource.saveSessionConfig(sessionConfig);
            throw null;
        }
        localDataSource.saveSessionConfig(sessionConfig);
    }

    public void persistShowNfcSymbolConfirmationScreen(boolean show) {
        branchShadow = (branchCounter + 9) % 128;
        localDataSource.setShowNfcSymbolConfirmationScreen(show);
        branchShadow = (branchCounter + 109) % 128;
    }

    public void persistShowRetakeScreenForAutoCapture(boolean show) {
        branchShadow = (branchCounter + 101) % 128;
        localDataSource.setShowRetakeScreenForAutoCapture(show);
        branchShadow = (branchCounter + 113) % 128;
    }

    public void persistShowRetakeScreenForManualCapture(boolean show) {
        branchCounter = (branchShadow + 43) % 128;
        localDataSource.setShowRetakeScreenForManualCapture(show);
        branchShadow = (branchCounter + 33) % 128;
    }

    public q_2<ResponseProcessFace> processFaceVideoSelfie(boolean videoSelfieFlag) {
        branchCounter = (branchShadow + 103) % 128;
        if (hasSession()) {
            q_2 observable = resumeOnboarding().flatMap(start -> loadFaceVideoSelfie(videoSelfieFlag, start));
            int i = branchShadow + 71;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                int i1 = 48 / 0;
            }
            return observable;
        } else {
            return remoteDataSource.fetchFaceVideoSelfie(getToken(), videoSelfieFlag);
        }
    }

    public q_2<Pair<IdProcessResult, ResponseIdSummary>> processId(boolean processIdFlag) {
        branchCounter = (branchShadow + 119) % 128;
        q_2 observable = remoteDataSource.requestProcessId(getToken(),
                        IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processIdFlag)
                .flatMap(success -> fetchIdProcessResult(processIdFlag, success))
                .map(this::mapIdProcessPair);
        int i = branchCounter + 123;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            int i1 = 28 / 0;
        }
        return observable;
    }

    public z_2<ResponseOnboardingStart> resumeOnboardingSingle() {
        int i = branchShadow + 15;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .r(this::handleOnboardingStart);
            throw null;
        }
        z_2<ResponseOnboardingStart> single = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(),
                getExternalCustomerId()).r(this::handleOnboardingStart);
        branchShadow = (branchCounter + 33) % 128;
        return single;
    }

    public String saveFaceCrop(String base64Image, boolean alternateName) {
        int i = branchShadow + 79;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (base64Image != null && !base64Image.isEmpty()) {
            Bitmap bitmap = BitmapUtils.decodeByteArray(Base64.decode(base64Image, 0), 600, 600);
            File imagesDirectory = getImagesDirectory();
            String cropFileName;
            if (alternateName) {
                branchCounter = (branchShadow + 91) % 128;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int length = 26 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                byte key = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42);
                Object[] decoded = new Object[1];
                decodeString(length, key, "", decoded);
                cropFileName = ((String) decoded[0]).intern();
            } else {
                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
                byte key = (byte) (View.resolveSize(0, 0) + 117);
                Object[] decoded = new Object[1];
                decodeString(length, key, "", decoded);
                cropFileName = ((String) decoded[0]).intern();
            }
            return BitmapUtils.saveBitmapToFile(bitmap, imagesDirectory, cropFileName).getAbsolutePath();
        }
        return null;
    }

    public q_2<ResponseIdScan> sendBackIdScan(UploadIdScanRequest request) {
        if (hasSession()) {
            branchShadow = (branchCounter + 107) % 128;
            return resumeOnboarding().flatMap(start -> uploadBackIdScan(request, start));
        } else {
            q_2<ResponseIdScan> observable = remoteDataSource.sendBackIdScan(getToken(), request);
            int i = branchCounter + 31;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                int i1 = 37 / 0;
            }
            return observable;
        }
    }

    public q_2<ResponseInterviewEventsSingle> sendEvent(InterviewEvent event) {
        if ((Boolean) callDispatcher(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            q_2 observable = q_2.just(new ResponseInterviewEventsSingle(""));
            branchCounter = (branchShadow + 87) % 128;
            return observable;
        } else {
            q_2<ResponseInterviewEventsSingle> observable = remoteDataSource.sendEvent(getToken(), event);
            branchShadow = (branchCounter + 77) % 128;
            return observable;
        }
    }

    public q_2<ResponseIdScan> sendFrontIdScan(UploadIdScanRequest request) {
        branchShadow = (branchCounter + 5) % 128;
        q_2 observable = (q_2) callDispatcher(new Object[]{this,
                (n_2<String, q_2>) value -> uploadFrontIdScan(request, value)}, 956579408, -956579399,
                System.identityHashCode(this));
        int i = branchShadow + 81;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 9 / 0;
        }
        return observable;
    }

}
