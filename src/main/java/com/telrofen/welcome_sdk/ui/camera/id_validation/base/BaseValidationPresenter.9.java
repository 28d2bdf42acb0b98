package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;
import hb0.v_2;
import hb0.z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import lb0.b_2;

import org.json.JSONObject;

import retrofit2.HttpException;

import yj0.a_2;

/**
 * Presenter for ID, passport and document capture. It checks each scan, uploads it, turns failures
 * into user-facing error codes, and reports validation states to the view.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter
{

    /**
     * A null state means the frame produced nothing to report, and handleValidationResult then
     * returns true.
     */
    public static class IdValidationResult
    {
        Bitmap bitmap;
        public ValidationState state;
    }

    private static int stateCounter;
    private static int accessCounter;

    private final String tag = BaseValidationPresenter.class.getName();
    private final IncodeWelcomeRepository repository;
    private final b_2 subscriptions = new b_2();
    private final BaseValidationContract.View view;
    private final IncodeWelcome.InternalConfig config;
    private final boolean enabled;
    private ValidationPhase phase;
    private int maxRetries;
    private int retryCount;
    private int documentUploads;
    private int checkedCount;
    private IdScanResult idScanResult;
    private ValidationState lastState;
    private DocumentValidationResult documentResult;
    private Uri pendingUri = null;
    private ArrayList<String> sentEvents;
    private int errorCount = 0;

    // Maps a scan or upload error to the error code shown to the user.
    private void handleError(final Throwable error)
    {
        accessCounter = (stateCounter + 57) % 128;
        final char c1 = (char) Color.red(0);
        final int i = 772 - (ViewConfiguration.getTapTimeout() >> 16);
        final int i1 = TextUtils.indexOf("", "", 0, 0) + 22;
        final Object[] os = new Object[1];
        decodeString(c1, i, i1, os);
        a_2.i(error, ((String) os[0]).intern());
        // Specific scan errors are tested before the generic fallbacks, so each one gets its own
        // message code. Anything unmatched at the end shows code -1.
        if (error instanceof ScanGlareError)
        {
            showErrorMessage(3);
            return;
        }
        if (error instanceof ScanSharpnessError)
        {
            final int i2 = stateCounter + 93;
            accessCounter = i2 % 128;
            final int i3 = i2 % 2;
            showErrorMessage(4);
            return;
        }
        if (error instanceof ScanShadowError)
        {
            final int i2 = stateCounter + 85;
            accessCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                showErrorMessage(4);
                return;
            }
            showErrorMessage(5);
            return;
        }
        if (error instanceof ReadabilityError)
        {
            final int i2 = stateCounter + 53;
            accessCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                showErrorMessage(29);
                return;
            }
            showErrorMessage(8);
            return;
        }
        if (error instanceof IdTypeUnacceptableError)
        {
            showErrorMessage(11);
            return;
        }
        if (error instanceof ScanClassificationError)
        {
            final ScanClassificationError classificationError = (ScanClassificationError) error;
            // A classification error shows 1 for ID, 6 for passport and 7 for document. Any other
            // ID type shows no message.
            if (classificationError.getIdType().equals(TypeOfID.ID))
            {
                showErrorMessage(1);
                accessCounter = (stateCounter + 103) % 128;
                return;
            }
            if (classificationError.getIdType().equals(TypeOfID.PASSPORT))
            {
                showErrorMessage(6);
                return;
            }
            if (classificationError.getIdType().equals(TypeOfID.DOCUMENT))
            {
                stateCounter = (accessCounter + 5) % 128;
                showErrorMessage(7);
            }
            stateCounter = (accessCounter + 93) % 128;
            return;
        }
        if (error instanceof HttpException)
        {
            final HttpException httpExc = (HttpException) error;
            // Only a 400 response has its body read. A body field equal to 4019 shows code 2. Any
            // other value shows -1.
            if (httpExc.code() == 400)
            {
                try
                {
                    final JSONObject errorBody = new JSONObject(httpExc.response().errorBody().string());
                    final float maxVolume = AudioTrack.getMaxVolume();
                    final char c2 = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29902);
                    final int i2 = 793 - TextUtils.indexOf("", '0', 0, 0);
                    final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    final int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6;
                    final Object[] os1 = new Object[1];
                    decodeString(c2, i2, i3, os1);
                    if (errorBody.optInt(((String) os1[0]).intern()) != 4019)
                    {
                        showErrorMessage(-1);
                        return;
                    }
                    accessCounter = (stateCounter + 71) % 128;
                    showErrorMessage(2);
                    return;
                }
                catch (final Exception exc)
                {
                    // If the body cannot be read or parsed, the error is logged and execution
                    // falls through to the generic -1 message.
                    final char c2 = (char) KeyEvent.getDeadChar(0, 0);
                    final int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 800;
                    final int i3 = Gravity.getAbsoluteGravity(0, 0) + 20;
                    final Object[] os1 = new Object[1];
                    decodeString(c2, i2, i3, os1);
                    a_2.i(exc, ((String) os1[0]).intern());
                }
            }
            showErrorMessage(-1);
            return;
        }
        if (error instanceof ScanTotalFailure)
        {
            // The failure status is stored on idScanResult before notifyReady, so it is already
            // set when the total-failure state is reported. A phase not listed here reports
            // nothing.
            idScanResult.scanStatus = ((ScanTotalFailure) error).getFailureStatus();
            switch (phase)
            {
                case SCAN_FRONT:
                    notifyReady(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_BACK:
                    notifyReady(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_DOCUMENT:
                    notifyReady(ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_PASSPORT:
                    notifyReady(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                    return;
                default:
                    break;
            }
            return;
        }
        if (error instanceof NoConnectivityException)
        {
            // Connectivity loss shows the network snackbar rather than an error code.
            view.showNoNetworkSnackbar();
            return;
        }
        showErrorMessage(-1);
    }

    // After too many failed uploads the ID is flagged for manual review.
    private v_2 onUploadError(final Throwable throwable) throws Exception
    {
        // The retry count only grows while the device is online, so offline failures never use up
        // retries.
        if (ConnectivityInterceptor.isConnected(view.getContext()))
        {
            accessCounter = (stateCounter + 11) % 128;
            retryCount++;
        }
        // For example, with maxRetries 3 the third online failure ends retrying and produces a
        // total failure instead of the error.
        if (retryCount >= maxRetries)
        {
            final ScanTotalFailure failureExc = new ScanTotalFailure();
            // The failure code comes from the wrapped cause: classification gives 1, glare gives
            // 3, and sharpness gives 3 or 4. With no cause, a faces-not-found error supplies its
            // own code. Otherwise the default code stays.
            if (throwable.getCause() != null)
            {
                if (throwable.getCause() instanceof ScanClassificationError)
                {
                    accessCounter = (stateCounter + 91) % 128;
                    failureExc.setFailureCode(1);
                }
                else if (throwable.getCause() instanceof ScanGlareError)
                {
                    failureExc.setFailureCode(3);
                }
                else if (throwable.getCause() instanceof ScanSharpnessError)
                {
                    final int i = accessCounter + 99;
                    stateCounter = i % 128;
                    if (i % 2 != 0)
                    {
                        failureExc.setFailureCode(3);
                    }
                    else
                    {
                        failureExc.setFailureCode(4);
                    }
                }
            }
            else if (throwable instanceof ScanFacesNotFoundServerError)
            {
                failureExc.setFailureCode(((ScanFacesNotFoundServerError) throwable).getErrorCode());
            }
            // The manual ID check flag is written before the total failure is emitted downstream.
            return repository.setManualIdCheckNeeded(true)
                .flatMap(success -> toTotalFailure(failureExc, success));
        }
        // Below the limit, the cause is unwrapped so handleError can match the specific error
        // type.
        if (throwable.getCause() != null)
        {
            return q_2.error(throwable.getCause());
        }
        return q_2.error(throwable);
    }

    private void onUploadResult(final Boolean result) throws Exception
    {
        stateCounter = (accessCounter + 81) % 128;
        invokeHidden(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
        final int i = accessCounter + 121;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int i1 = 29 / 0;
        }
    }

    private v_2 uploadIdScan(final UploadIdScanRequest request, final Boolean correct)
        throws Exception
    {
        accessCounter = (stateCounter + 75) % 128;
        EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID,
            getSessionKey());
        // With image download disabled, no face crop is fetched or saved, and the stream just
        // emits TRUE.
        if (config.isDownloadImagesEnabled())
        {
            // Only the cropped face image is requested for this interview.
            final ImageType[] imageTypes = {ImageType.croppedIDFace};
            final q_2 images = repository.getImages(imageTypes, request.interviewId)
                .map(response -> saveCroppedFace(request, response));
            final int i = stateCounter + 65;
            accessCounter = i % 128;
            if (i % 2 == 0)
            {
                throw null;
            }
            return images;
        }
        return q_2.just(Boolean.TRUE);
    }

    private q_2<Boolean> uploadDocument(final DocumentType type, final File file,
        final UploadProgressRequestBody.UploadProgressListener uploadProgressListener,
        final int integer)
    {
        accessCounter = (stateCounter + 3) % 128;
        // The path is recorded before the upload runs, so it is set even when the upload fails.
        documentResult.documentPath = file.getPath();
        // Upload failures are routed through onDocumentUploadError, so the returned stream can end
        // in recovery instead of a raw error.
        final q_2 upload = repository.sendDocumentScan(type, file, getPendingUri(), uploadProgressListener, integer)
            .observeOn(ic0.a_2.c())
            .flatMap(success -> handleDocumentUpload(type, success))
            .onErrorResumeNext(e -> {
                return onDocumentUploadError(e);
            })
            .subscribeOn(ic0.a_2.c())
            .observeOn(kb0.a_2.a());
        accessCounter = (stateCounter + 65) % 128;
        return upload;
    }

    private boolean handleValidationResult(final Runnable runnable,
        final IdValidationResult idValidationResult) throws Exception
    {
        // Document capture never reports live validation states, so it always returns false here.
        if (phase == ValidationPhase.SCAN_DOCUMENT)
        {
            return false;
        }
        final ValidationState state = idValidationResult.state;
        if (state != null)
        {
            // An event is recorded only when the state changes and maps to an event name, so
            // repeated frames add no duplicates. lastState changes only in that case. notifyReady
            // and the runnable still run for every non-null state.
            if (state != lastState)
            {
                final String eventName = EventUtils.validationStateToEvent(state);
                if (eventName != null)
                {
                    lastState = idValidationResult.state;
                    sentEvents.add(eventName);
                    stateCounter = (accessCounter + 107) % 128;
                }
            }
            notifyReady(idValidationResult.state);
            runnable.run();
            return false;
        }
        final int i = accessCounter + 33;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int i1 = 74 / 0;
        }
        // True signals that there was no state to report.
        return true;
    }

    private static Object saveFaceCropStatic(final Object[] array)
    {
        final Boolean booleanValue = Boolean.TRUE;
        final BaseValidationPresenter presenter = (BaseValidationPresenter) array[0];
        final UploadIdScanRequest uploadIdScanRequest = (UploadIdScanRequest) array[1];
        final ResponseGetImages responseGetImages = (ResponseGetImages) array[2];
        final int i = accessCounter + 13;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            presenter.idScanResult.croppedFacePath = presenter.repository.saveFaceCrop(
                responseGetImages.getImage(ImageType.croppedIDFace),
                uploadIdScanRequest.interviewId);
            throw null;
        }
        presenter.idScanResult.croppedFacePath = presenter.repository.saveFaceCrop(
            responseGetImages.getImage(ImageType.croppedIDFace),
            uploadIdScanRequest.interviewId);
        return booleanValue;
    }

    private static Boolean markMedicalDoc(final ResponseMedicalDoc responseMedicalDoc)
        throws Exception
    {
        accessCounter = (stateCounter + 103) % 128;
        return Boolean.TRUE;
    }

    private v_2 handleDocumentUpload(final DocumentType type, final ResponseSuccess responseSuccess) throws Exception
    {
        accessCounter = (stateCounter + 101) % 128;
        // An unsuccessful upload is turned into a document classification error, which handleError
        // shows as code 7.
        if (!responseSuccess.isSuccess())
        {
            return q_2.error(new ScanClassificationError(TypeOfID.DOCUMENT));
        }
        EventUtils.sendEvent(getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE,
            getSessionKey());
        // Counts successful document uploads only.
        documentUploads++;
        switch (type)
        {
            case UTILITY_BILL:
            {
                // Only a successful address-statement response is passed on. An empty or
                // unsuccessful one yields FALSE.
                final q_2 processed = repository.processAddressStatement()
                    .filter(ResponseSuccess::isSuccess)
                    .flatMap(success -> onAddressStatementProcessed(success))
                    .defaultIfEmpty(Boolean.FALSE);
                final int i = stateCounter + 91;
                accessCounter = i % 128;
                if (i % 2 == 0)
                {
                    final int i1 = 7 / 0;
                }
                return processed;
            }
            case MEDICAL:
                // The medical result is handed to onMedicalDocProcessed, and the stream then
                // always emits TRUE.
                return repository.processMedicalDoc()
                    .doOnNext(doc -> onMedicalDocProcessed(doc))
                    .map(doc -> markMedicalDoc(doc));
            // These types need no server-side processing after upload.
            case PASSPORT:
            case BANK_STATEMENT:
            case INSURANCE_CARD:
            case OTHER_DOCUMENT:
            {
                final q_2 done = q_2.just(Boolean.TRUE);
                stateCounter = (accessCounter + 123) % 128;
                return done;
            }
            // Types not listed above emit FALSE.
            default:
                return q_2.just(Boolean.FALSE);
        }
    }

    private void onDetectionEvent(final Event event)
    {
        final int i = stateCounter + 19;
        accessCounter = i % 128;
        if (i % 2 != 0)
        {
            EventUtils.sendIdDetectedEvent(repository, getSessionKey(),
                event.getValue());
            notifyIdDetected();
            resetState();
            stopAuxAutoShutterTimer();
            return;
        }
        // Order matters here. The detection event is sent and the view notified before state is
        // reset and the auxiliary auto-shutter timer is stopped.
        EventUtils.sendIdDetectedEvent(repository, getSessionKey(),
            event.getValue());
        notifyIdDetected();
        resetState();
        stopAuxAutoShutterTimer();
        throw null;
    }

    // Rejects scans that are unclassified, glared, blurry, shadowed or unreadable.
    private void validateScan(final ResponseIdScan responseIdScan) throws Exception
    {
        final int i = accessCounter + 49;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            reportScan(responseIdScan);
            responseIdScan.isClassified();
            throw null;
        }
        reportScan(responseIdScan);
        // The checks run in a fixed order, and the first failure decides the error shown.
        if (!responseIdScan.isClassified())
        {
            final int i1 = stateCounter + 93;
            accessCounter = i1 % 128;
            final String classification;
            if (i1 % 2 == 0)
            {
                classification = responseIdScan.getClassification();
                final int i2 = 47 / 0;
            }
            else
            {
                classification = responseIdScan.getClassification();
            }
            // An unclassified scan whose classification matches this one value is reported as an
            // unacceptable ID type. Any other unclassified scan is a classification error.
            if (classification != null)
            {
                final char c1 = (char) (48 - AndroidCharacter.getMirror('0'));
                final int i2 = 1029 - ExpandableListView.getPackedPositionGroup(0L);
                final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final int i3 = 20 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                final Object[] os = new Object[1];
                decodeString(c1, i2, i3, os);
                if (classification.equalsIgnoreCase(((String) os[0]).intern()))
                {
                    throw mb0.a_2.a(new IdTypeUnacceptableError());
                }
            }
            throw mb0.a_2.a(new ScanClassificationError(TypeOfID.ID));
        }
        // Glare fails only when the scan is not glare-free and the dispatched score is also below
        // 20.
        if (!responseIdScan.isGlareFree() && ((Integer) ResponseIdScan.dispatch(new Object[]{responseIdScan}, 1998230595,
            -1998230594, System.identityHashCode(responseIdScan))).intValue() < 20)
        {
            throw mb0.a_2.a(new ScanGlareError());
        }
        // Sharpness below 20 fails, while exactly 20 passes.
        if (responseIdScan.getSharpness() < 20)
        {
            throw mb0.a_2.a(new ScanSharpnessError());
        }
        // A shadow level of exactly 1.0 still passes.
        if (responseIdScan.shadowLevel > 1.0)
        {
            throw mb0.a_2.a(new ScanShadowError());
        }
        if (!responseIdScan.isReadable())
        {
            throw mb0.a_2.a(new ReadabilityError());
        }
        // Counts only scans that passed every check.
        checkedCount++;
        stateCounter = (accessCounter + 91) % 128;
    }

    // Retries after a short delay when online, otherwise shows the offline message.
    private static Object scheduleRetry(final Object[] array)
    {
        final BaseValidationPresenter presenter = (BaseValidationPresenter) array[0];
        final Throwable th = (Throwable) array[1];
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final char c1 = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
        final int i = 1049 - (android.os.Process.myTid() >> 22);
        final int i1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
        final Object[] os = new Object[1];
        decodeString(c1, i, i1, os);
        a_2.i(th, ((String) os[0]).intern());
        // When offline, no retry is scheduled. The user sees the offline message instead.
        if (!ConnectivityInterceptor.isConnected(presenter.view.getContext()))
        {
            stateCounter = (accessCounter + 69) % 128;
            presenter.view.showNoNetworkMessage();
            return null;
        }
        // The retry fires once after 500 ms. It is kept in subscriptions so it is tracked with the
        // presenter's other work, and timer errors are only logged.
        presenter.subscriptions.a(z_2.R(500L, TimeUnit.MILLISECONDS, kb0.a_2.a())
            .O(l -> presenter.retryOnError(th, l), a_2::h));
        final int i2 = accessCounter + 67;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0)
        {
            throw null;
        }
        return null;
    }

    private void onTimerTick(final Long aLong) throws Exception
    {
        stateCounter = (accessCounter + 105) % 128;
        // The auto-capture UI is hidden before capture restarts.
        view.hideAutocaptureUI();
        restartCapture();
        final int i = accessCounter + 125;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int i1 = 47 / 0;
        }
    }
}
