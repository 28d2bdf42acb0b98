package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;
import hb0.v_2;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lb0.b_2;

import yj0.a_2;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // Branch counters; their parity selects the paths taken below.
    private static int flowCounter;
    private static int flowCursor;

    private final BaseValidationContract.View view;
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome welcome;
    private final String TAG = BaseValidationPresenter.class.getName();

    private final b_2 subscriptions = new b_2();
    /**
     * Both buses are read from the IncodeWelcome singleton at construction, so it must be set up
     * before this presenter is created.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance()
            .getBackIdScanBus();
    private final DelayedOnboardingHandler onboardingHandler = (DelayedOnboardingHandler) DelayedOnboardingHandler.dispatch(new Object[0],
            646875578, -646875571, (int) System.currentTimeMillis());
    private IdCategory idCategory;

    private IdScanResult idScanResult;
    private DocumentValidationResult documentResult;
    private DocumentType documentType;
    private ValidationPhase validationPhase;

    private IdScan.ScanStep scanStep;

    private File idFile;
    private int maxRetries;
    private int failureCount;
    private long delayMillis = 750L;

    private Uri idImageUri = null;
    private Pair<Bitmap, Float> pendingCapture = new Pair<>(null, 0.0F);
    private int captureCount = 0;
    private int scanAttempts;

    // Rejects ID scans that fail classification, glare, sharpness, shadow or readability checks.
    private void checkBackIdUpload(TypeOfID id, ResponseIdScan originalResponse) throws Exception {
        // The result is filled before any check, so classification, fail reason and skip-back data
        // are set on the result even when a check below throws.
        fillIdScanResult(originalResponse);
        // The skip-glare flag is stored before the checks, so it is kept even for a rejected scan.
        getRepository().setSkipGlareBackId(originalResponse.shouldSkipGlareBackId());
        if (!originalResponse.isClassified()) {
            flowCursor = (flowCounter + 5) % 128;
            String errorState = originalResponse.getFailReason();
            // A null fail reason, or one that does not match, ends as ScanClassificationError.
            // Only a case-insensitive match ends as IdTypeUnacceptableError.
            if (errorState != null) {
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                int offset = 1028 - TextUtils.indexOf("", '0');
                int length = 20 - Color.alpha(0);
                Object[] decoded = new Object[1];
                decode(key, offset, length, decoded);
                if (errorState.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    throw mb0.a_2.a(new IdTypeUnacceptableError());
                }
            }
            throw mb0.a_2.a(new ScanClassificationError(id));
        }
        // The glare score is checked only when the response did not skip it. Scores below 20 fail
        // and exactly 20 passes.
        if (!originalResponse.isGlareCheckSkipped() && ((Integer) ResponseIdScan.dispatch(new Object[]{originalResponse},
                1998230595, -1998230594, System.identityHashCode(originalResponse))).intValue() < 20) {
            throw mb0.a_2.a(new ScanGlareError());
        }
        // Same threshold as glare: 19 fails and 20 passes.
        if (originalResponse.getSharpness() < 20) {
            throw mb0.a_2.a(new ScanSharpnessError());
        }
        // The shadow threshold is inclusive on the passing side: 1.0 passes and any larger value
        // fails.
        if (originalResponse.shadow > 1.0) {
            throw mb0.a_2.a(new ScanShadowError());
        }
        if (!originalResponse.isReadable()) {
            throw mb0.a_2.a(new ReadabilityError());
        }

        // Counted only after every quality check has passed, so rejected scans never raise
        // scanAttempts.
        scanAttempts++;
        // getBiometricConsentInfo is dereferenced without a check, so the response must always
        // carry consent info.
        BiometricConsentInfo biometrics = originalResponse.getBiometricConsentInfo();
        if (biometrics.isConsentRequired()) {
            subscriptions.a(repository.fetchBiometricConsent(biometrics.getConsentType())
                    .subscribeOn(ic0.a_2.c())
                    .observeOn(kb0.a_2.a())
                    .subscribe(IncodeWelcome.getInstance()::setBiometricConsentContent, a_2::h));
        }
        flowCounter = (flowCursor + 65) % 128;
    }

    private static Object storeForDelayedOnboarding(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        flowCounter = (flowCursor + 13) % 128;
        // In the document phase the result is marked SUCCESS before the document is stored. Other
        // phases store the ID capture instead.
        if (presenter.validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            presenter.documentResult.resultCode = ResultCode.SUCCESS;
            presenter.onboardingHandler.storeDocument(presenter.idFile,
                    presenter.documentType, presenter.idImageUriString());
        } else {
            // Only IdCategory.SECOND counts as a second ID; any other category, null included, is
            // stored as first.
            boolean isSecond = presenter.idCategory == IdCategory.SECOND;
            IdScan.IdType chosenIdType = presenter.idScanResult.chosenIdType;
            String idTypeName;
            // With no chosen ID type, an empty name is stored rather than null.
            if (chosenIdType != null) {
                int i = flowCounter + 11;
                flowCursor = i % 128;
                if (i % 2 == 0) {
                    chosenIdType.name();
                    throw null;
                }
                idTypeName = chosenIdType.name();
            } else {
                idTypeName = "";
            }
            presenter.onboardingHandler.storeIdCapture(presenter.idScanResult.idImagePath, idTypeName, isSecond, presenter.validationPhase);
            flowCursor = (flowCounter + 53) % 128;
        }
        dispatch(new Object[]{presenter}, 1841911286, -1841911273, System.identityHashCode(presenter));
        return null;
    }

    private static Object reportEmulatorDetected(Object[] args) {
        boolean skipBack = false;
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int i = flowCursor + 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
            presenter.validationPhase.ordinal();
            throw null;
        }
        // The emulator code is set before branching, so every phase reports it. ID and face phases
        // also set scanStatus 9.
        ResultCode code = presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
        switch (presenter.validationPhase) {
            case FRONT_ID_SCAN:
                presenter.idScanResult.scanStatus = 9;
                // Back capture is flagged for skipping only when both sides are scanned and the
                // response has not already skipped the back side.
                if (presenter.scanStep == IdScan.ScanStep.BOTH && !presenter.idScanResult.skipBackIdCapture) {
                    flowCursor = (flowCounter + 11) % 128;
                    skipBack = true;
                }
                presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, skipBack);
                return null;
            case BACK_ID_SCAN:
                presenter.idScanResult.scanStatus = 9;
                presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult, false);
                return null;
            case SCAN_DOCUMENT:
                presenter.documentResult.resultCode = code;
                // Dummy OCR data is emitted so OCR subscribers still get a value before the view
                // is told the document step ended.
                presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
                presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                break;
            // The face phase publishes on the front bus, not on a bus of its own.
            case FACE_SCAN:
                {
                    presenter.idScanResult.scanStatus = 9;
                    presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, false);
                    int step = flowCounter + 27;
                    flowCursor = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return null;
                }
            default:
                break;
        }
        flowCursor = (flowCounter + 1) % 128;
        return null;
    }

    private void uploadCapture(File file) {
        flowCounter = (flowCursor + 1) % 128;
        // Chain order: load the upload source, prepare the upload for this file, map the response,
        // then hold each result for delayMillis (750 ms unless changed) before
        // onValidationSuccess. Any error in the chain goes to onValidationError.
        subscriptions.a(q_2.fromCallable(this::loadUploadSource)
                .subscribeOn(kb0.a_2.a())
                .observeOn(kb0.a_2.a())
                .flatMap(uploadTerm -> prepareUpload(file, uploadTerm))
                .map(this::processResult)
                .delay(delayMillis, TimeUnit.MILLISECONDS, kb0.a_2.a())
                .subscribe(this::onValidationSuccess, this::onValidationError));
        int i = flowCursor + 97;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void setMedicalDocResult(ResponseMedicalDoc document) throws Exception {
        flowCounter = (flowCursor + 53) % 128;
        documentResult.setResult(DocumentType.MEDICAL_DOC, document);
        int i = flowCounter + 79;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            int trap = 1 / 0;
        }
    }

    private void handleLongEvent(Long aLong) throws Exception {
        dispatch(new Object[]{this, aLong}, 1647330252, -1647330242, System.identityHashCode(this));
    }

    private void onUploadProgress(long bytesWritten, long contentLength) {
        flowCounter = (flowCursor + 59) % 128;
        int round = Math.round(bytesWritten * 100.0F / contentLength);
        // The upload fills the first half of the progress bar; updateProgress fills the second.
        // For example, 300 of 600 bytes is 50%, shown as 25. With a contentLength of 0 the
        // division gives NaN (0 bytes, shown as 0) or Infinity (rounded to Integer.MAX_VALUE), so
        // a positive length is expected.
        view.setUploadProgress(round / 2);
        int i = flowCounter + 115;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            int trap = 65 / 0;
        }
    }

    private void setCapturedImage(File file) {
        int i = flowCounter + 19;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            validationPhase.ordinal();
            throw null;
        }
        // ID and face phases keep both the Base64 image and its path. The document phase keeps
        // only the path. Any other phase stores nothing.
        switch (validationPhase) {
            case FRONT_ID_SCAN:
            case BACK_ID_SCAN:
            case FACE_SCAN:
                idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                idScanResult.idImagePath = file.getPath();
                return;
            case SCAN_DOCUMENT:
                documentResult.documentPath = file.getPath();
                return;
            default:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char key = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 64047);
                    int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 820;
                    int length = 24 - (android.os.Process.myTid() >> 22);
                    Object[] decoded = new Object[1];
                    decode(key, offset, length, decoded);
                    a_2.g(((String) decoded[0]).intern());
                    int step = flowCursor + 15;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return;
                }
        }
    }

    private void onCaptureFailure(Throwable throwable) throws Exception {
        int i = flowCounter + 111;
        flowCursor = i % 128;
        int parity = i % 2;
        Object[] args = new Object[1];
        if (parity == 0) {
            args[0] = this;
            dispatch(args, 212263524, -212263520, System.identityHashCode(this));
            int trap = 63 / 0;
        } else {
            args[0] = this;
            dispatch(args, 212263524, -212263520, System.identityHashCode(this));
        }
    }

    private Boolean handleIdScanResponse(ResponseIdScan originalResponse) throws Exception {
        return (Boolean) dispatch(new Object[]{this, originalResponse}, -51396244, 51396258, System.identityHashCode(this));
    }

    private void onDelayElapsed(Long aLong) throws Exception {
        dispatch(new Object[]{this, aLong}, 471604824, -471604809, System.identityHashCode(this));
    }

    private void updateProgress(int progressMax, ProgressState type) throws Exception {
        flowCounter = (flowCursor + 73) % 128;
        if (type != null && type.uploadId == progressMax) {
            // Only events whose uploadId matches progressMax move the bar, and a null state is
            // ignored. A percent of 40 is shown as 70, so processing covers 50 to 100.
            view.setUploadProgress(type.percent / 2 + 50);
            flowCounter = (flowCursor + 117) % 128;
        }
        flowCounter = (flowCursor + 1) % 128;
    }

    private v_2 onBackIdUploadError(Throwable throwable) throws Exception {
        return (v_2) dispatch(new Object[]{this, throwable}, -1959471089, 1959471100, System.identityHashCode(this));
    }

    private static v_2 failWithResult(ScanTotalFailure throwable, ResponseSuccess response) throws Exception {
        flowCursor = (flowCounter + 25) % 128;
        q_2 observable = q_2.error(throwable);
        int i = flowCursor + 45;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    private void fillIdScanResult(ResponseIdScan originalResponse) {
        flowCursor = (flowCounter + 57) % 128;
        // This copies the response fields one by one. Values already on the result are overwritten
        // even when the response field is null.
        idScanResult.classifiedIdType = originalResponse.classifiedIdType;
        idScanResult.issueName = originalResponse.getIssueName();
        idScanResult.issueYear = ((Integer) ResponseIdScan.dispatch(new Object[]{originalResponse}, 1665276034,
                -1665276032, System.identityHashCode(originalResponse))).intValue();
        idScanResult.countryCode = originalResponse.getCountryCode();
        idScanResult.failReason = originalResponse.getFailReason();
        idScanResult.skipBackIdCapture = (Boolean) ResponseIdScan.dispatch(new Object[]{originalResponse},
                -1834596108, 1834596108, System.identityHashCode(originalResponse));
        int i = flowCursor + 11;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 43 / 0;
        }
    }

    private static v_2 errorResult(ScanTotalFailure throwable, ResponseSuccess response) throws Exception {
        flowCounter = (flowCursor + 57) % 128;
        q_2 observable = q_2.error(throwable);
        flowCounter = (flowCursor + 55) % 128;
        return observable;
    }

    private q_2<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request) {
        flowCounter = (flowCursor + 101) % 128;
        // The image path, Base64 copy and category are set before the request is sent, so they
        // stay on the result even when the upload fails.
        idScanResult.idImagePath = request.getImageFile().getPath();
        idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        idScanResult.idCategory = request.getIdCategory();

        // verifyBackIdScan runs before onErrorResumeNext, so a rejection it throws goes through
        // onBackIdUploadError like a network error. Only responses that pass both reach
        // sendBackIdEvent.
        q_2 observable = repository.sendBackIdScan(request)
                .doOnNext(this::verifyBackIdScan)
                .onErrorResumeNext(this::onBackIdUploadError)
                .map(this::sendBackIdEvent)
                .subscribeOn(ic0.a_2.c())
                .observeOn(kb0.a_2.a());
        int i = flowCursor + 85;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    private v_2 fetchOcrResult(ResponseSuccess idScanResponse) throws Exception {
        flowCounter = (flowCursor + 39) % 128;
        IncodeWelcomeRepository repository = this.repository;
        // OCR data is requested with the token held at call time and is then mapped by
        // handleOcrData.
        q_2 observable = repository.fetchOCRData(repository.getToken()).map(this::handleOcrData);
        flowCounter = (flowCursor + 75) % 128;
        return observable;
    }

    private v_2 retryOrFail(Throwable throwable) throws Exception {
        flowCursor = (flowCounter + 33) % 128;
        // failureCount is raised before the comparison. With maxRetries of 3, the first two
        // failures pass the original error on, and the third emits empty OCR data and ends with
        // ScanTotalFailure. A maxRetries of 0 or less makes the first failure terminal.
        if (++failureCount >= maxRetries) {
            welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
            q_2 observable = q_2.error(new ScanTotalFailure());
            flowCounter = (flowCursor + 113) % 128;
            return observable;
        }
        q_2 observable = q_2.error(throwable);
        flowCursor = (flowCounter + 103) % 128;
        return observable;
    }

    private Boolean sendBackIdEvent(ResponseIdScan originalResponse) throws Exception {
        Boolean uploaded = Boolean.TRUE;
        int i = flowCursor + 87;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, screenName());
            fillIdScanResult(originalResponse);
            throw null;
        }
        // The success event is sent before the result is filled, and the mapped value is always
        // TRUE.
        EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, screenName());
        fillIdScanResult(originalResponse);
        int step = flowCursor + 11;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 55 / 0;
        }
        return uploaded;
    }

    private Boolean handleOcrData(ResponseOCRData ocrData) throws Exception {
        return (Boolean) dispatch(new Object[]{this, ocrData}, 700306497, -700306485, System.identityHashCode(this));
    }

    private int getRetryCount() {
        return ((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this))).intValue();
    }

    private void finishStep(Long aLong) throws Exception {
        flowCounter = (flowCursor + 31) % 128;
        dispatch(new Object[]{this}, 212263524, -212263520, System.identityHashCode(this));
        int i = flowCursor + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 38 / 0;
        }
    }

    private static void handleUploadResult(Boolean uploaded) throws Exception {
        dispatch(new Object[]{uploaded}, -983441462, 983441471, (int) System.currentTimeMillis());
    }

    private Boolean onImagesFetched(UploadIdScanRequest request, ResponseGetImages images) throws Exception {
        return (Boolean) dispatch(new Object[]{this, request, images}, 41107199, -41107197, System.identityHashCode(this));
    }

    private q_2<Boolean> validateDocument(ValidationPhase validationPhase, DocumentType documentType, File documentImage) {
        return (q_2) dispatch(new Object[]{this, validationPhase, documentType, documentImage}, -199609087, 199609087, System.identityHashCode(this));
    }

    private int remainingAttempts() {
        return ((Integer) dispatch(new Object[]{this}, -675958847, 675958855, System.identityHashCode(this))).intValue();
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, leaves this
     * method without a throws clause at the call site. The declared RuntimeException return type
     * only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs a validation state with the bitmap it was computed for. The bitmap is package-private
     * and the state is public.
     */
    public static class IdValidationResult {
        public ValidationState state;
        Bitmap bitmap;
    }
}
