/*
 * Holds one onboarding session's state and routes data requests either to LocalDataSource or to
 * RemoteDataSource. Most calls that need the session token first ask hasPendingSession. When an
 * interview id is stored but no token is, they subscribe to resumeOnboarding, whose doOnNext
 * stores the fresh token, interview id, interview code and opt-in values, and then flatMap back
 * into the same public method, so the second pass finds a token and goes straight to the remote
 * source. The static dispatch method maps key + offset to one of sixteen branches, and many
 * methods reach their helpers through it with a packed argument array. Path getters join the
 * images directory with decoded name segments, and clearSession wipes the stored session, the
 * image files and the personal fields.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;
import com.guard.text.StringDecoder;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.AddResult;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.camera.id_validation.helper.IdScanResultHelperKt;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * The IncodeWelcomeRepository class is responsible for providing data.
 * It decides whether the onboarding session has to be resumed before querying the remote data source.
 */
@ApplicationScope
public class IncodeWelcomeRepository {
    
    /**
     * Replaced with an empty array by initDecodeTables, which the static block calls before it
     * seeds any counter.
     */
    private static byte[] decodeBytes = null;
    
    private static int decodeOffset = 0;
    
    /**
     * Max number of results poll attempts
     */
    public static final int RESULTS_POLL_MAX_COUNT = 7;
    
    /**
     * Read by decodePairs to step pairDecodeSeed, and written back by decodePairs when it meets a
     * pair of equal characters; the static block starts it at 0.
     */
    private static int decodeState;
    
    private static int decodeMirror;
    
    // Counters that only drive the opaque branches below
    private static int branchState;
    
    private static int branchMirror;
    
    private static char decodeKey;
    
    private static char[] decodeChars;
    
    private static long decodeSeed;
    
    /**
     * Written by decodePairs from decodeState. Its parity picks the arm used for a pair of equal
     * characters, and at the start of a string with at least one full pair the parity of
     * decodeState + 101 picks whether pair scanning starts at index 0 or 1.
     */
    private static int pairDecodeSeed;
    
    
    
    
    private boolean flagA;
    
    private boolean flagB;
    
    private boolean flagC;
    
    private boolean flagD;
    
    private boolean flagE;
    
    private int counter;
    
    
    private final boolean isReady = false;
    
    private String cachedValue;

    /**
     * Module last set through setCurrentModule and read by getCurrentModule; resetModules, run
     * from clearSession, puts it back to null.
     */
    private Modules modules;

    /**
     * Screen name last set through setCurrentScreenName; resetState, run from clearSession, puts
     * it back to null.
     */
    private ScreenName screenName;
    
    private int phaseIndex;
    
    private int stepIndex = 1;
    
    private boolean flagF = false;
    
    static {
        initDecodeTables();
        decodeState = 0;
        decodeMirror = 1;
        branchState = 0;
        branchMirror = 1;
        lastIndex = 1;
        lastCounter = 1;
        slotMark = 1;
        decodeKey = '\uc42b';
        decodeChars = new char[]{};
        decodeSeed = -4632443041936503553L;
    }
    
    @Inject
    public IncodeWelcomeRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }
    
    /**
     * Copies a resumed onboarding response into storage: token, interview id, interview code,
     * opt-in flag and opt-in company name. resumeOnboarding and resumeOnboardingSingle attach it
     * as a side effect, so it has run before any flatMap step downstream reads getToken. Unlike
     * restartFromOnboardingStart it clears nothing first, so names, address fields and the
     * customer UUID stay as they were.
     */
    private void applyOnboardingStart(ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchState + 57;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            setToken(startResponse.getToken());
            setInterviewId(startResponse.getInterviewId());
            // The interview code is read through ResponseOnboardingStart.dispatch, with the
            // response as the only array element and its identity hash as the last argument, and
            // the result is cast to String.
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
        // The interview id is checked first. With no interview there is nothing to resume, so a
        // missing token alone returns false and the caller sends its request with the null token
        // as it stands.
        if (getInterviewId() == null) {
            branchMirror = (branchState + 109) % 128;
            return false;
        }
        // Examples: interview id set and token null gives true; both set gives false; interview id
        // null gives false whatever the token holds. True is the only case in which callers call
        // resumeOnboarding.
        if (getToken() == null) {
            branchMirror = (branchState + 113) % 128;
            return true;
        }
        return false;
    }
    
    /**
     * Routes a packed argument array to a branch chosen by key + offset; the hash argument has no
     * effect on the case. Example: addOcrData passes 956579408 and -956579399, which sum to 9, so
     * runWithToken runs. checkFlag passes 1455223191 and -1455223179, which sum to 12, so the
     * current time it sends as the hash cannot change the result. Each branch casts the array
     * elements by position, so an array built in another order fails with a ClassCastException.
     * Any sum other than 1 through 15 falls to addPhoneStep.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        // notHash and mixed are shared subterms of the switch expression. Each term is a constant
        // times a bitwise mix of key, offset and hash, and for every bit column the hash
        // contributions cancel, so the weighted sum comes out as key + offset; for example, key
        // bit 1, offset bit 0 and hash bit 0 gives 370 - 369 + 0 = 1.
        int notHash = ~hash;
        int mixed = ~key | notHash;
        Object result;
        // The expression evaluates to key + offset whatever the hash is
        switch (key * 370 + offset * 370 + (key | offset | notHash) * -369 + (~mixed | offset) * -369
                + (~(key | hash) | ~(~offset | key) | ~(offset | mixed)) * 369) {
            // Sum 1 is reached from submitText, whose (repository, text, start) array matches what
            // verifyFaceStep reads, so the text is treated as the face image.
            case 1:
                result = verifyFaceStep(args);
                break;
            // Sum 2 is reached from requestOtpChannel with (repository, channel, start), which
            // ends in sendOtp being called again once a token has been stored.
            case 2:
                result = dispatchSendOtp(args);
                break;
            // Sum 3 is reached from continueWithSuccess and notifyDone; the branch sets retryCount
            // back to 0.
            case 3:
                result = resetRetryCount(args);
                break;
            // Sum 4 is reached from sendFlagged, whose (repository, Boolean, String, start) array
            // makes its boolean the consent result and its string the consent text before
            // addConsent runs again.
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
            // Sum 5 is reached from pairIdResult with (repository, ocrResult, start);
            // summaryFromArgs then calls fetchIdSummary with that result.
            case 5:
                result = summaryFromArgs(args);
                break;
            // Sum 6 is reached from approveCustomer with (repository, customer, ocrData);
            // onCustomerApproved stores the OCR names and hands back the customer object
            // unchanged.
            case 6:
                result = onCustomerApproved(args);
                break;
            // Sum 7 is reached from uploadScan with (repository, request, start), and it re-runs
            // sendBackIdScan so that the token stored by the resume is used.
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
            // Sum 8 is reached from dispatchWithoutResult and starts the OCR fetch in loadOcrData,
            // which always returns null.
            case 8:
                result = loadOcrData(args);
                break;
            // Sum 9 is the token-consuming path: addOcrData, fetchFeatureConfig,
            // processEKYCChecks, processEKYBChecks, sendFrontIdScan, addFaceWith and
            // dispatchWithToken all send (repository, Function) here, and the Function receives
            // the token.
            case 9:
                result = runWithToken(args);
                break;
            // Sum 10 is reached from dispatchWithStart with (repository, start) and returns the
            // observable from getPaymentProofInfo.
            case 10:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[1];
                    branchState = (branchMirror + 97) % 128;
                    result = repository.getPaymentProofInfo();
                    branchMirror = (branchState + 47) % 128;
                    break;
                }
            // Sum 11 is reached from clearSession and notifyReady; clearOnboardingFields stores
            // null in every personal and ID field.
            case 11:
                result = clearOnboardingFields(args);
                break;
            // Sum 12 answers whether capture-only mode is on. isCaptureOnlyMode never reads its
            // array, so callers pass an empty one, and loadOcrData even calls it with null.
            case 12:
                result = isCaptureOnlyMode(args);
                break;
            // Sum 13 is reached from sendString with (repository, payload, start) and re-runs
            // videoSelfieCompareBackIdOcr with the payload as the image.
            case 13:
                result = invokeVideoSelfieCompareBackIdOcr(args);
                break;
            // Sum 14 is reached from uploadIdDocument with seven elements. The int at index 5 is
            // boxed as an Integer and read back through Number.intValue, so any Number type works
            // there.
            case 14:
                result = invokeSendDocumentScan(args);
                break;
            // Sum 15 is reached from notifyOcrData and onCustomerApproved. Only the full, first
            // and last names are copied from the OCR data; every other stored field keeps its
            // value, and the branch returns null.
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
            // Sum 0 from sendWithFlags lands here, as does any unmatched sum. addPhoneStep expects
            // (repository, phone, Boolean, Boolean, start), so any other caller that falls through
            // must build the same shape.
            default:
                result = addPhoneStep(args);
                break;
        }
        return result;
    }
    
    /**
     * Replaces the whole session with a new onboarding response. clearSession runs first because
     * it nulls the token, interview id and code, resets the opt-in values and deletes the image
     * files; run after the setters, it would erase the values they had just stored.
     */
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
    
    /**
     * flatMap step for createOpenTokSession after a resume. It calls createOpenTokSession again
     * with its first argument as the API key; the token is stored by then, so that call returns
     * the direct Single from remoteDataSource.
     */
    private SingleSource createSessionChecked(String sessionId, ResponseOnboardingStart startResponse)
            throws Exception {
        int branch = branchMirror + 67;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            createOpenTokSession(sessionId);
            throw null;
        }
        Single<ResponseCreateSession> session = createOpenTokSession(sessionId);
        int next = branchMirror + 17;
        branchState = next % 128;
        if (next % 2 != 0) {
            int unused = 42 / 0;
        }
        return session;
    }
    
    /**
     * Static bridge used as sendGeolocation's flatMap step. It forwards the eleven location fields
     * and the start response to geolocationStep, and anything that step throws is rethrown
     * unchanged through rethrowUnchecked rather than wrapped.
     */
    public static ObservableSource submitWithCoordinatesUnchecked(IncodeWelcomeRepository repository, double latitude, double longitude,
            String accuracy, String city, String state, String country, String zipCode, String district, String type,
            String name, String houseNumber, ResponseOnboardingStart startResponse) {
        try {
            return repository.geolocationStep(latitude, longitude, accuracy, city, state, country, zipCode, district,
                    type, name, houseNumber, startResponse);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
    
    /**
     * Opt-in is kept in fields of this instance rather than in LocalDataSource, so it is reset by
     * hand: the flag goes back to false and the company name to null.
     */
    private void resetOptIn() {
        setOptInEnabled(false);
        setOptInCompanyName(null);
    }

    /**
     * Clears the current module with a null; called from clearSession.
     */
    private void resetModules() {
        setCurrentModule(null);
    }

    /**
     * Clears the current screen name with a null; called from clearSession.
     */
    private void resetState() {
        setCurrentScreenName(null);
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
        // Key sum 11 runs clearOnboardingFields, which stores null in the names, gender, address
        // parts, birth date, issuing country, CURP, document number, expiry and CIC.
        dispatch(new Object[]{this}, 2072177760, -2072177749, System.identityHashCode(this));
        VideoRecordingStatus.cancel();
        // Only the direct entries of the images directory are deleted. File.delete returns false
        // for a subdirectory that still holds files, and the result is not checked here, so such
        // an entry stays without any error.
        File[] files = getImagesDirectory().listFiles();
        int length = files.length;
        branchMirror = (branchState + 13) % 128;
        for (; i < length; i++) {
            branchState = (branchMirror + 7) % 128;
            files[i].delete(); // Delete all files of the images directory
        }
        // Module, screen name and customer UUID are cleared last. The customer token is left as
        // is, and clearLocalData is the method that also clears it.
        resetModules();
        resetState();
        clearUUID();
    }
    
    /**
     * flatMap step for startOpenTokStreamRecording after a resume. It calls
     * startOpenTokStreamRecording again with the same session and stream ids, and since the token
     * is now stored that call returns the direct Single.
     */
    private SingleSource startStreamRecordingChecked(String archiveId, String streamId, ResponseOnboardingStart startResponse)
            throws Exception {
        int branch = branchState + 29;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            startOpenTokStreamRecording(archiveId, streamId);
            throw null;
        }
        Single<ResponseSuccess> recording = startOpenTokStreamRecording(archiveId, streamId);
        int next = branchMirror + 43;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return recording;
    }
    
    /**
     * Runs a Kotlin Function0 and ignores the Disposable argument. Exceptions from the action
     * propagate to the caller, because the method declares throws Exception.
     */
    private static void invokeAction(Function0 action, Disposable argument) throws Exception {
        branchState = (branchMirror + 77) % 128;
        action.invoke();
        branchState = (branchMirror + 79) % 128;
    }
    
    /**
     * flatMap step for addDocumentId after a resume; it calls addDocumentId again, which now takes
     * the direct path with the stored token.
     */
    private ObservableSource addDocumentIdFor(String back, ResponseOnboardingStart startResponse) throws Exception {
        int branch = branchMirror + 103;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            addDocumentId(back);
            throw null;
        }
        Observable<ResponseSuccess> result = addDocumentId(back);
        branchState = (branchMirror + 19) % 128;
        return result;
    }
    
    /**
     * doOnNext of startOnboarding. It stores token, interview id, interview code and opt-in values
     * from a fresh start without clearing anything first, so fields such as names or the customer
     * UUID from an earlier session stay until something else clears them.
     */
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
    
    /**
     * Key sum 14 of dispatch. It unpacks type, file, text, listener and the Number at index 5,
     * then calls sendDocumentScan again, which now finds the token stored by the resume and sends
     * directly.
     */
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
    
    /**
     * Public and able to run again, so it resets decodeBytes to an empty array and decodeOffset to
     * 87 each time it is called, not only when the class loads.
     */
    public static void initDecodeTables() {
        decodeBytes = new byte[]{};
        decodeOffset = 87;
    }
    
    /**
     * Key sum 13 of dispatch, also used as the resume step of videoSelfieCompareBackIdOcr. It
     * calls that method again with the image at index 1; the start response at index 2 has already
     * been stored by the resume.
     */
    private static Object invokeVideoSelfieCompareBackIdOcr(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String value = (String) args[1];
        ResponseOnboardingStart startResponse = (ResponseOnboardingStart) args[2];
        branchState = (branchMirror + 121) % 128;
        Observable<ResponseSuccess> result = repository.videoSelfieCompareBackIdOcr(value);
        int branch = branchMirror + 29;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    /**
     * flatMap step for processLaborHistory after a resume; it passes the social number through
     * unchanged, and the re-entered call sends it with the stored token.
     */
    private ObservableSource processLaborHistoryFor(String value, ResponseOnboardingStart startResponse) throws Exception {
        branchState = (branchMirror + 103) % 128;
        Observable<ResponseSuccess> result = processLaborHistory(value);
        int branch = branchState + 21;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            int unused = 1 / 0;
        }
        return result;
    }
    
    /**
     * Sends the consent answer and its text with the stored token. When a session is pending it
     * resumes first and re-enters itself inside flatMap, and the second call sees the token
     * applyOnboardingStart just stored and goes to remoteDataSource. If the resumed response
     * carries no token, the re-entry finds the session still pending and resumes again.
     */
    public Observable<ResponseSuccess> addConsent(boolean consentResult, String consentText) {
        branchMirror = (branchState + 31) % 128;
        if (hasPendingSession()) {
            branchState = (branchMirror + 99) % 128;
            IncodeWelcomeRepository repository = this;
            Observable resumed = resumeOnboarding().flatMap(startResponse -> repository.addConsent(consentResult, consentText));
            branchMirror = (branchState + 125) % 128;
            return resumed;
        }
        return remoteDataSource.addConsent(getToken(), consentResult, consentText);
    }
    
    /**
     * Sends the CURP with whatever token is stored, without the pending-session check, so with an
     * interview id but no token the request carries a null token.
     */
    public Observable<ResponseAddCurp> addCurp(String curp) {
        branchState = (branchMirror + 39) % 128;
        Observable<ResponseAddCurp> result = remoteDataSource.addCurp(getToken(), curp);
        int branch = branchState + 63;
        branchMirror = branch % 128;
        if (branch % 2 == 0) {
            int unused = 57 / 0;
        }
        return result;
    }
    
    /**
     * Packs the source, token and six document fields into the array for RemoteDataSource.dispatch
     * in this fixed order; the two keys pick the entry, and the untyped result is cast back to
     * Observable. There is no pending-session check here.
     */
    public Observable<ResponseAddCurpV2> addCurpV2(String documentFrontImage,
                                            String documentBackImage,
                                            String identificationNumber,
                                            String ocrIdentificationNumber,
                                            String emissionDate,
                                            String validityDate) {
        branchMirror = (branchState + 11) % 128;
        RemoteDataSource source = remoteDataSource;
        Observable result = (Observable) RemoteDataSource.dispatch(new Object[]{source, getToken(), documentFrontImage,
                        documentBackImage, identificationNumber, ocrIdentificationNumber, emissionDate, validityDate},
                -1260406414, 1260406432, System.identityHashCode(source));
        branchState = (branchMirror + 125) % 128;
        return result;
    }
    
    /**
     * Adds the customer to the interview queue for packageId using the stored token as is; no
     * resume is attempted.
     */
    public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String packageId) {
        branchMirror = (branchState + 109) % 128;
        Observable<ResponseAddToQueue> result = remoteDataSource.addCustomerToInterviewQueue(getToken(), packageId);
        branchMirror = (branchState + 21) % 128;
        return result;
    }
    
    /**
     * Sends the back document id. The direct path packs (source, token, back) for
     * RemoteDataSource.dispatch; a pending session resumes and re-enters through addDocumentIdFor.
     */
    public Observable<ResponseSuccess> addDocumentId(String back) {
        branchState = (branchMirror + 85) % 128;
        if (!hasPendingSession()) {
            RemoteDataSource source = remoteDataSource;
            Observable result = (Observable) RemoteDataSource.dispatch(new Object[]{source, getToken(), back}, 204478820, -204478815,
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
    
    /**
     * Sends the email and the marketing flag. When pending, addEmailForStart re-calls this method
     * with both values unchanged; its second parameter name does not match what it carries, which
     * is the marketing flag.
     */
    public Observable<ResponseSuccess> addEmail(String email, boolean emailMarketing) {
        if (hasPendingSession()) {
            int branch = branchMirror + 11;
            branchState = branch % 128;
            if (branch % 2 != 0) {
                IncodeWelcomeRepository repository = this;
                resumeOnboarding().flatMap(startResponse -> repository.addEmailForStart(email, emailMarketing, startResponse));
                throw null;
            }
            IncodeWelcomeRepository repository = this;
            return resumeOnboarding().flatMap(startResponse -> repository.addEmailForStart(email, emailMarketing, startResponse));
        }
        Observable<ResponseSuccess> result = remoteDataSource.addEmail(getToken(), email, emailMarketing);
        branchState = (branchMirror + 19) % 128;
        return result;
    }
    
    /**
     * Uploads a face image through addFaceWith, which gets the token (resuming if needed) and
     * appends a signature to the image. The lambda's first parameter receives the token and its
     * second the processed image, whatever their names say, and both go to addFaceFromMap in that
     * order. faceBoxCoordinates may be null and is passed through unchanged.
     */
    public Observable<ResponseAddFace> addFace(String clientFaceImageCenter, @Nullable Map<String, Float> faceBoxCoordinates, @NonNull CaptureType captureType) {
        branchMirror = (branchState + 95) % 128;
        IncodeWelcomeRepository repository = this;
        Observable<ResponseAddFace> result = addFaceWith(clientFaceImageCenter,
                (base64Image, value) -> repository.addFaceFromMap(faceBoxCoordinates, captureType, base64Image, value));
        branchState = (branchMirror + 111) % 128;
        return result;
    }
    
    /**
     * Same path as addFace, but the lambda ends in addFaceVideoSelfieFor, which sends the camera
     * flag instead of a capture type; the lambda again receives the token first and the processed
     * image second.
     */
    public Observable<ResponseAddFace> addFaceVideoSelfie(String clientFaceImageCenter, Map<String, Float> faceBoxCoordinates, boolean usingBackCamera) {
        int branch = branchState + 3;
        branchMirror = branch % 128;
        Observable result;
        if (branch % 2 == 0) {
            IncodeWelcomeRepository repository = this;
            result = addFaceWith(clientFaceImageCenter, (base64Image, value) -> repository.addFaceVideoSelfieFor(faceBoxCoordinates, usingBackCamera, base64Image, value));
            int unused = 63 / 0;
        } else {
            IncodeWelcomeRepository repository = this;
            result = addFaceWith(clientFaceImageCenter, (base64Image, value) -> repository.addFaceVideoSelfieFor(faceBoxCoordinates, usingBackCamera, base64Image, value));
        }
        return result;
    }
    
    /**
     * Sends the watchlist model with the stored token and returns the raw ResponseBody in a
     * Single; there is no pending-session check.
     */
    public Single<ResponseBody> addGlobalWatchlistData(GlobalWatchlistModel globalWatchlistModel) {
        branchMirror = (branchState + 49) % 128;
        Single<ResponseBody> result = remoteDataSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
        int branch = branchMirror + 43;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    /**
     * Requests the NOM151 archive. A pending session resumes and re-enters through addNOM151Step,
     * which calls this method again with the new token.
     */
    public Observable<ResponseAddNOM151Archive> addNOM151Archive() {
        int branch = branchMirror + 71;
        branchState = branch % 128;
        Observable<ResponseAddNOM151Archive> result;
        if (branch % 2 != 0) {
            boolean pending = hasPendingSession();
            int unused = 9 / 0;
            if (!pending) {
                result = remoteDataSource.addNOM151Archive(getToken());
                branchState = (branchMirror + 69) % 128;
                return result;
            }
        } else if (!hasPendingSession()) {
            result = remoteDataSource.addNOM151Archive(getToken());
            branchState = (branchMirror + 69) % 128;
            return result;
        }
        branchMirror = (branchState + 69) % 128;
        IncodeWelcomeRepository repository = this;
        return resumeOnboarding().flatMap(startResponse -> repository.addNOM151Step(startResponse));
    }


    private boolean useCache;
    private int nfcAttempts;
    private int editOcrViewsCount;

    private boolean errorFlag;
    private boolean cacheEnabled;
    private boolean offlineMode;
    // Branch counters stepped on every call
    private static int callIndex;
    private static int lastIndex;
    // Character table for the encoded strings
    private static char[] encodedChars;

    /**
     * Sends the name with the stored token, or resumes and re-enters through addNameForStart when
     * the session is pending.
     */
    public Observable<ResponseSuccess> addName(String name) {
        if (hasPendingSession()) {
            int i = lastIndex + 75;
            callIndex = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> addNameForStart(name, onboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> addNameForStart(name, onboardingStart));
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addName(getToken(), name);
        callIndex = (lastIndex + 39) % 128;
        return observable;
    }

    /**
     * Sends NFC data with the stored token without a pending-session check; the edited flag tells
     * the server whether the user changed the NFC fields.
     */
    public Observable<ResponseSuccess> addNfcData(boolean editedNfcDataInput, NfcScanResult nfcScanResult) {
        int i = lastIndex + 93;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.addNfcData(getToken(), editedNfcDataInput, nfcScanResult);
            throw null;
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addNfcData(getToken(), editedNfcDataInput,
                nfcScanResult);
        lastIndex = (callIndex + 83) % 128;
        return observable;
    }

    /**
     * Sends edited ID info through key sum 9, runWithToken. The lambda receives the token and
     * calls fetchIdInfo, which passes it as the first argument of sendIdInfo. An exception thrown
     * synchronously by the lambda is logged and turned into an error Observable.
     */
    public Observable<ResponseSuccess> addOcrData(IdInfoModel ocrDataRequest) {
        int i = lastIndex + 13;
        callIndex = i % 128;
        if (i % 2 != 0) {
            // Routed through the indexed dispatcher with a token-consuming function
            Observable observable = (Observable) dispatch(new Object[]{this,
                    (Function<String, Observable>) token -> fetchIdInfo(ocrDataRequest, token)}, 956579408, -956579399,
                    System.identityHashCode(this));
            throw null;
        }
        return (Observable) dispatch(new Object[]{this, (Function<String, Observable>) token -> fetchIdInfo(ocrDataRequest, token)},
                956579408, -956579399, System.identityHashCode(this));
    }

    /**
     * The direct path packs the source, the token, the phone and both flags boxed as Boolean. A
     * pending session goes through sendWithFlags, key sum 0, which reaches addPhoneStep in
     * dispatch's default branch and calls addPhone again with the same three values.
     */
    public Observable<ResponseSuccess> addPhone(String phone, boolean em, boolean contactConsent) {
        int i = lastIndex + 115;
        callIndex = i % 128;
        if (i % 2 != 0) {
            hasPendingSession();
            throw null;
        }
        if (hasPendingSession()) {
            return resumeOnboarding().flatMap(onboardingStart -> sendWithFlags(phone, em, contactConsent, onboardingStart));
        }
        RemoteDataSource source = remoteDataSource;
        Observable observable = (Observable) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), phone, Boolean.valueOf(em),
                Boolean.valueOf(contactConsent)}, -1201363502, 1201363513, System.identityHashCode(source));
        callIndex = (lastIndex + 5) % 128;
        return observable;
    }

    /**
     * Sends QR code text with the stored token, or resumes and re-enters through qrCodeStep.
     */
    public Observable<ResponseSuccess> addQrCodeText(String qrCodeText) {
        int i = callIndex + 111;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            hasPendingSession();
            throw null;
        }
        if (hasPendingSession()) {
            int step = callIndex + 57;
            lastIndex = step % 128;
            if (step % 2 == 0) {
                Observable observable = resumeOnboarding().flatMap(onboardingStart -> qrCodeStep(qrCodeText, onboardingStart));
                int unused = 49 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(onboardingStart -> qrCodeStep(qrCodeText, onboardingStart));
        }
        return remoteDataSource.addQrCodeText(getToken(), qrCodeText);
    }

    /**
     * Uploads an audio file with the stored token; no resume is attempted.
     */
    public Observable<ResponseSuccess> addSpeech(File audio) {
        int i = callIndex + 51;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.addSpeech(getToken(), audio);
            throw null;
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addSpeech(getToken(), audio);
        int step = lastIndex + 51;
        callIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 58 / 0;
        }
        return observable;
    }

    /**
     * Sends the consent phrase and the two fingerprint values with the stored token. When pending,
     * consentStep re-calls this method with all three values in the same order.
     */
    public Observable<ResponseSuccess> addUserConsent(String phrase, String huellaGrabada, boolean addressHuellaRetornada) {
        callIndex = (lastIndex + 71) % 128;
        if (hasPendingSession()) {
            int i = callIndex + 107;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                Observable observable = resumeOnboarding().flatMap(onboardingStart -> consentStep(phrase, huellaGrabada, addressHuellaRetornada, onboardingStart));
                int unused = 15 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(onboardingStart -> consentStep(phrase, huellaGrabada, addressHuellaRetornada, onboardingStart));
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addUserConsent(getToken(), phrase, huellaGrabada, addressHuellaRetornada);
        int i = callIndex + 53;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Approves the customer. A pending session resumes and re-enters through approveStep. The
     * direct call is chained below, so the customer token and UUID are stored only after the
     * approval and the OCR fetch have both succeeded.
     */
    public Observable<ResponseApproveCustomer> approve(String description) {
        int i = lastIndex + 101;
        callIndex = i % 128;
        session: {
            if (i % 2 != 0) {
                boolean tokenPresent = hasPendingSession();
                int unused = 70 / 0;
                if (!tokenPresent) {
                    break session;
                }
            } else if (!hasPendingSession()) {
                break session;
            }
            int step = lastIndex + 11;
            callIndex = step % 128;
            if (step % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> approveStep(description, onboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> approveStep(description, onboardingStart));
        }
        // For each approval, fetchOcrForCustomer fetches OCR data with the approved customer's own
        // token. approveCustomer (key sum 6) stores the OCR names and returns the customer, and
        // doOnNext then saves its token and UUID. If the OCR step errors, for example in
        // capture-only mode, the whole Observable errors and nothing is stored.
        RemoteDataSource source = remoteDataSource;
        return ((Observable<ResponseApproveCustomer>) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), description},
                -2006837141, 2006837148, System.identityHashCode(source)))
                .flatMap((Function<ResponseApproveCustomer, ObservableSource<ResponseOCRData>>) customer -> fetchOcrForCustomer(customer),
                (BiFunction<ResponseApproveCustomer, ResponseOCRData, ResponseApproveCustomer>) (customer, data) -> approveCustomer(customer,
                data)).doOnNext(customer -> setCustomerFrom(customer));
    }

    /**
     * Attaches the flow ids with the stored token through RemoteDataSource.dispatchRemote, with an
     * array of (source, token, list).
     */
    public Observable<ResponseAttachFlow> attachFlow(List<String> flowIds) {
        lastIndex = (callIndex + 37) % 128;
        RemoteDataSource source = remoteDataSource;
        Observable observable = (Observable) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), flowIds}, -219147860, 219147863,
                System.identityHashCode(source));
        callIndex = (lastIndex + 51) % 128;
        return observable;
    }

    /**
     * Sends the bank login details with the stored token and no pending-session check; the three
     * strings are passed on in the order given.
     */
    public Observable<ResponseSuccess> bankAccountLogin(String bankName, String accountNumber, String accountPass) {
        int i = lastIndex + 53;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.bankAccountLogin(getToken(), bankName, accountNumber, accountPass);
            throw null;
        }
        Observable<ResponseSuccess> observable = remoteDataSource.bankAccountLogin(getToken(), bankName, accountNumber, accountPass);
        int step = lastIndex + 41;
        callIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Examples: counts 0 through 5 return true and 6 or more return false, so after six calls to
     * incNfcScanAttemptCount since the last clear no further retry is offered.
     */
    public boolean canRetryNfcScan() {
        int i = (callIndex + 83) % 128;
        lastIndex = i;
        if (nfcScanAttempts <= 5) {
            i += 11;
            callIndex = i % 128;
            return true;
        }
        return false;
    }

    /**
     * Resets the count that incEditOcrViewsCount raises and getEditOcrViewsCount reads.
     */
    public void clearEditOcrViewsCount() {
        int i = lastIndex;
        int step = i + 55;
        callIndex = step % 128;
        int unusedParity = step % 2;
        editOcrViewsCount = 0;
        callIndex = (i + 85) % 128;
    }

    /**
     * Only the FIRST and SECOND categories are cleared, each by persisting a null type.
     */
    public void clearIdType() {
        int i = lastIndex + 121;
        callIndex = i % 128;
        if (i % 2 != 0) {
            persistIdType(null, IdCategory.FIRST);
            persistIdType(null, IdCategory.SECOND);
            throw null;
        }
        persistIdType(null, IdCategory.FIRST);
        persistIdType(null, IdCategory.SECOND);
    }

    /**
     * clearSession wipes the session, personal fields and image files; the customer token is
     * cleared after it because clearSession leaves that value alone.
     */
    public void clearLocalData() {
        int i = lastIndex + 39;
        callIndex = i % 128;
        if (i % 2 != 0) {
            clearSession();
            setCustomerToken(null);
            throw null;
        }
        clearSession();
        setCustomerToken(null);
        callIndex = (lastIndex + 93) % 128;
    }

    /**
     * Resets the attempt count read by canRetryNfcScan, so six more attempts are allowed after it.
     */
    public void clearNfcScanAttemptCount() {
        int i = lastIndex;
        nfcScanAttempts = 0;
        int step = i + 41;
        callIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 79 / 0;
        }
    }

    /**
     * Stores a null customer UUID. After this, loginFaceOneToOne with no UUID argument reads null
     * from storage.
     */
    public void clearUUID() {
        int i = lastIndex + 119;
        callIndex = i % 128;
        if (i % 2 != 0) {
            setCustomerUUID(null);
            int unused = 93 / 0;
        } else {
            setCustomerUUID(null);
        }
        int step = lastIndex + 3;
        callIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Compares the OTP for the given channel with the stored token, or resumes and re-enters
     * through compareOtpStep with both values unchanged.
     */
    public Observable<ResponseSuccess> compareOtp(String otp, OtpCommunicationChannel communicationChannel) {
        int i = lastIndex + 59;
        callIndex = i % 128;
        if (i % 2 != 0) {
            hasPendingSession();
            throw null;
        }
        if (hasPendingSession()) {
            Observable observable = resumeOnboarding().flatMap(onboardingStart -> compareOtpStep(otp, communicationChannel, onboardingStart));
            lastIndex = (callIndex + 83) % 128;
            return observable;
        }
        return remoteDataSource.compareOtp(getToken(), otp, communicationChannel);
    }

    /**
     * Creates the OpenTok session with the stored token. When pending, singleOrError narrows the
     * resume to a Single so that both paths return the same type; a resume that completes empty or
     * emits more than once becomes an error.
     */
    public Single<ResponseCreateSession> createOpenTokSession(String openTokApiKey) {
        callIndex = (lastIndex + 83) % 128;
        if (!hasPendingSession()) {
            return remoteDataSource.createOpenTokSession(getToken(), openTokApiKey);
        }
        lastIndex = (callIndex + 67) % 128;
        return resumeOnboarding().singleOrError()
                .flatMap(onboardingStart -> createSessionChecked(openTokApiKey, onboardingStart));
    }

    /**
     * Decrypts the Base64 payload on the server with the stored token; no resume is attempted.
     */
    public Observable<ResponseDecryptedData> decrypt(String base64) {
        callIndex = (lastIndex + 69) % 128;
        Observable<ResponseDecryptedData> observable = remoteDataSource.decrypt(getToken(), base64);
        lastIndex = (callIndex + 101) % 128;
        return observable;
    }

    /**
     * Deletes the customer through RemoteDataSource.dispatchRemote, with an array of (source,
     * token, description).
     */
    public Observable<ResponseSuccess> deleteCustomer(String description) {
        lastIndex = (callIndex + 19) % 128;
        RemoteDataSource source = remoteDataSource;
        Observable observable = (Observable) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), description}, -1863984817, 1863984819,
                System.identityHashCode(source));
        int i = lastIndex + 79;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Calls the remote deleteUser with the stored token and the given string; no resume is
     * attempted.
     */
    public Observable<ResponseSuccess> deleteUser(String isoCode) {
        callIndex = (lastIndex + 33) % 128;
        Observable<ResponseSuccess> observable = remoteDataSource.deleteUser(getToken(), isoCode);
        callIndex = (lastIndex + 61) % 128;
        return observable;
    }

    /**
     * Fetches all flows by title without any token.
     */
    @Deprecated
    public Observable<ResponseFetchAllFlows> fetchAllFlows(String proposedTitle) {
        callIndex = (lastIndex + 105) % 128;
        Observable<ResponseFetchAllFlows> observable = remoteDataSource.fetchAllFlows(proposedTitle);
        lastIndex = (callIndex + 3) % 128;
        return observable;
    }

    /**
     * Builds the language and consent id from two decoded strings and delegates to fetchConsent,
     * which handles any pending session. The decode offsets come from platform calls made each
     * time, and nothing is cached between calls.
     */
    public Observable<ResponseConsent> fetchBiometricConsent(String isoCountryCode) {
        lastIndex = (callIndex + 27) % 128;
        int i = ViewConfiguration.getEdgeSlop() >> 16;
        Object[] out = new Object[1];
        decodeString("", i, out);
        String decoded = ((String) out[0]).intern();
        int i1 = (byte) KeyEvent.getModifierMetaStateMask() + 1;
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        Observable<ResponseConsent> observable = fetchConsent(isoCountryCode, decoded, ((String) out1[0]).intern());
        lastIndex = (callIndex + 41) % 128;
        return observable;
    }

    /**
     * Fetches consent text for country, language and consent id. The resume path hands them to
     * fetchConsentStep in that same order, whatever that step's parameter names say.
     */
    public Observable<ResponseConsent> fetchConsent(String isoCountryCode, String language, String consentId) {
        callIndex = (lastIndex + 13) % 128;
        if (hasPendingSession()) {
            lastIndex = (callIndex + 3) % 128;
            Observable observable = resumeOnboarding().flatMap(onboardingStart -> fetchConsentStep(isoCountryCode, language, consentId, onboardingStart));
            int i = callIndex + 61;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return observable;
        }
        return remoteDataSource.fetchConsent(getToken(), isoCountryCode, language, consentId);
    }

    /**
     * Fetches feature flags through runWithToken, with the method reference receiving the token,
     * and turns the list into a map with buildFeatureMap, where a later record overwrites an
     * earlier one with the same key.
     */
    public Observable<Map<String, Boolean>> fetchFeatureConfig() {
        lastIndex = (callIndex + 117) % 128;
        Observable observable = ((Observable) dispatch(new Object[]{this, (Function<String, Observable>) remoteDataSource::fetchFeatureConfig},
                956579408, -956579399, System.identityHashCode(this)))
                .map((Function<List, Map>) list -> buildFeatureMap(list));
        int i = lastIndex + 49;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Fetches one flow page through RemoteDataSource.dispatchRemote with (source, flowId,
     * pageIndex); no token is sent.
     */
    @Deprecated
    public Observable<Flow> fetchFlow(String flowId,
                               String pageIndex) {
        int i = callIndex + 1;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            RemoteDataSource source = remoteDataSource;
            Observable observable = (Observable) RemoteDataSource.dispatchRemote(new Object[]{source, flowId, pageIndex}, 844280669, -844280649,
                    System.identityHashCode(source));
            throw null;
        }
        RemoteDataSource source = remoteDataSource;
        Observable observable = (Observable) RemoteDataSource.dispatchRemote(new Object[]{source, flowId, pageIndex}, 844280669, -844280649,
                System.identityHashCode(source));
        callIndex = (lastIndex + 35) % 128;
        return observable;
    }

    /**
     * Fetches the flow configuration with the stored token; no resume is attempted.
     */
    public Observable<ResponseFlowConfiguration> fetchFlowConfiguration() {
        int i = lastIndex + 91;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.fetchFlowConfiguration(getToken());
            throw null;
        }
        return remoteDataSource.fetchFlowConfiguration(getToken());
    }

    /**
     * Fetches the flow indexes with the stored token; no resume is attempted.
     */
    public Observable<ResponseFlowIndexes> fetchFlowIndexes() {
        int i = callIndex + 19;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchFlowIndexes(getToken());
            throw null;
        }
        Observable<ResponseFlowIndexes> observable = remoteDataSource.fetchFlowIndexes(getToken());
        lastIndex = (callIndex + 61) % 128;
        return observable;
    }

    /**
     * Returns the given process result paired with the server's ID summary. The direct path maps
     * the summary into a Pair with that result; after a resume, summaryFromArgs calls
     * fetchIdSummary again with the same result.
     */
    public Observable<Pair<IdProcessResult, ResponseIdSummary>> fetchIdSummary(IdProcessResult idProcessResult) {
        if (hasPendingSession()) {
            int i = lastIndex + 95;
            callIndex = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> (ObservableSource) summaryFromArgs(new Object[]{this, idProcessResult, onboardingStart}));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> (ObservableSource) summaryFromArgs(new Object[]{this, idProcessResult, onboardingStart}));
        }
        Observable observable = remoteDataSource.fetchIdSummary(getToken())
                .map(responseGetDocSummary -> pairResult(idProcessResult, responseGetDocSummary));
        int i = lastIndex + 115;
        callIndex = i % 128;
        if (i % 2 != 0) {
            int unused = 98 / 0;
        }
        return observable;
    }

    /**
     * In capture-only mode this returns an IllegalStateException carrying a decoded message, and
     * no request is made. Otherwise authCode goes in the place where other callers of
     * remoteDataSource.fetchOcrData pass the session token; approve fills it with the approved
     * customer's token.
     */
    public Observable<ResponseOCRData> fetchOCRData(String authCode) {
        lastIndex = (callIndex + 5) % 128;
        if (checkFlag()) {
            int i = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] out = new Object[1];
            decodeString("",
                    i, out);
            String message = ((String) out[0]).intern();
            return Observable.error(new IllegalStateException(message));
        }
        Observable<ResponseOCRData> observable = remoteDataSource.fetchOcrData(authCode, false);
        lastIndex = (callIndex + 59) % 128;
        return observable;
    }


    // Counters updated on each call; their parity selects the branch taken.
    private static int callCounter;
    private static int branchCounter;
    private static long seed;
    private boolean skipEventsSignature;
    private int ocrViews;

    public Modules getCurrentModule() {
        int i = callCounter + 125;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return modules;
    }

    public ScreenName getCurrentScreenName() {
        int i = callCounter = (branchCounter + 33) % 128;
        ScreenName screenName = this.screenName;
        branchCounter = (i + 63) % 128;
        return screenName;
    }

    /**
     * Reads the customer token straight from LocalDataSource; setCustomerFrom writes it after an
     * approval and clearLocalData clears it.
     */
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

    /**
     * Returns the stored customer UUID; setCustomerFrom sets it after an approval, and clearUUID
     * and clearSession clear it.
     */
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
            int unused = 59 / 0;
        }
        return customerId;
    }

    /**
     * Requests an interview code with the stored token; no resume is attempted.
     */
    public Observable<ResponseGenerateInterviewCode> generateInterviewCode() {
        int i = branchCounter + 107;
        callCounter = i % 128;
        Observable<ResponseGenerateInterviewCode> generateInterviewCodeObs;
        if (i % 2 != 0) {
            generateInterviewCodeObs = remoteDataSource.generateInterviewCode(getToken());
            int unused = 70 / 0;
        } else {
            generateInterviewCodeObs = remoteDataSource.generateInterviewCode(getToken());
        }
        callCounter = (branchCounter + 39) % 128;
        return generateInterviewCodeObs;
    }

    /**
     * Requests a session recording upload URL for the session id and file name; no token is sent.
     */
    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(@NonNull String sessionId,
            @NonNull String fileName) {
        branchCounter = (callCounter + 95) % 128;
        Single<ResponseGenerateSessionRecordingUrl> sessionRecordingUrlObs =
                remoteDataSource.generateSessionRecordingUrl(sessionId, fileName);
        int i = branchCounter + 93;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return sessionRecordingUrlObs;
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        branchCounter = (callCounter + 95) % 128;
        Observable<ResponseGenerateVideoSelfieUrl> responseGenerateVideoSelfieUrlObs = remoteDataSource.generateVideoSelfieUrl(getToken());
        int i = branchCounter + 23;
        callCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 64 / 0;
        }
        return responseGenerateVideoSelfieUrlObs;
    }

    /**
     * Asks for the queue position through RemoteDataSource.invoke with (source, token,
     * interviewId); no resume is attempted.
     */
    public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String interviewId) {
        int i = branchCounter + 27;
        callCounter = i % 128;
        if (i % 2 != 0) {
            RemoteDataSource source = remoteDataSource;
            Observable position = (Observable) RemoteDataSource.invoke(new Object[]{source, getToken(), interviewId}, 174197968,
                    -174197958, System.identityHashCode(source));
            throw null;
        }
        RemoteDataSource source = remoteDataSource;
        Observable position2 = (Observable) RemoteDataSource.invoke(new Object[]{source, getToken(), interviewId}, 174197968,
                -174197958, System.identityHashCode(source));
        int step = branchCounter + 117;
        callCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 46 / 0;
        }
        return position2;
    }

    /**
     * Returns the stored face list as a Maybe from LocalDataSource.
     */
    public Maybe<List<FaceInfo>> getFaces() {
        int i = callCounter + 93;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFaces();
            throw null;
        }
        return localDataSource.getFaces();
    }

    /**
     * Fetches a face template using the token and source given by the caller, not the stored
     * session token.
     */
    public Observable<ResponseFaceTemplate> getFaceTemplate(String customerId, String faceId, String token, String source) {
        int i = callCounter + 85;
        branchCounter = i % 128;
        Observable<ResponseFaceTemplate> faceTemplate;
        if (i % 2 == 0) {
            faceTemplate = remoteDataSource.getFaceTemplate(customerId, faceId, token, source);
            int unused = 94 / 0;
        } else {
            faceTemplate = remoteDataSource.getFaceTemplate(customerId, faceId, token, source);
        }
        return faceTemplate;
    }

    /**
     * Keeps the face template the server made for the approved customer, for face logins on this
     * device.
     */
    public void saveFaceTemplate(String customerToken, ResponseFaceTemplate faceTemplate) {
        // Builds a TemplateModel from the template id and the decoded template and hands it to
        // LocalDataSource, where getTemplate and getAllTemplates read it back.
        localDataSource.saveTemplate(new TemplateModel(faceTemplate.getTemplateId(), faceTemplate.decodeTemplate()));
    }

    /**
     * Returns the stored faces for one customer id as a Maybe from LocalDataSource.
     */
    public Maybe<List<FaceInfo>> getFacesByCustomerId(String customerId) {
        int i = branchCounter + 55;
        callCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFacesByCustomerId(customerId);
            throw null;
        }
        Maybe<List<FaceInfo>> faces2 = localDataSource.getFacesByCustomerId(customerId);
        callCounter = (branchCounter + 73) % 128;
        return faces2;
    }

    /**
     * Read through LocalDataSource.dispatch with only the source in the array; resumeOnboarding
     * sends it with the interview id when it restarts the session.
     */
    public String getExternalId() {
        branchCounter = (callCounter + 17) % 128;
        LocalDataSource source = this.localDataSource;
        String externalId = (String) LocalDataSource.dispatch(new Object[]{source}, 1540238584,
                -1540238562, System.identityHashCode(source));
        callCounter = (branchCounter + 51) % 128;
        return externalId;
    }

    /**
     * Returns every stored face template from LocalDataSource.
     */
    public List<TemplateModel> getAllTemplates() {
        int i = callCounter + 53;
        branchCounter = i % 128;
        List<TemplateModel> templates;
        if (i % 2 == 0) {
            templates = localDataSource.getTemplates();
            int unused = 10 / 0;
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

    /**
     * Fetches regions without any token.
     */
    public Observable<ResponseRegions> fetchRegions() {
        int i = callCounter + 95;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getRegions();
            throw null;
        }
        Observable<ResponseRegions> regions = remoteDataSource.getRegions();
        int step = branchCounter + 25;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return regions;
    }

    /**
     * Searches workflows by text and language, with page and maxItems passed on as given; no token
     * is sent.
     */
    public Observable<List<Workflow>> fetchWorkflows(String searchText, int page, int maxItems, String language) {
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
            int unused = 96 / 0;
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
        String city = (String) LocalDataSource.dispatch(new Object[]{source}, -1556768819,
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

    /**
     * Reads the count that incEditOcrViewsCount raises; the count lives in this instance, so a new
     * repository starts at 0.
     */
    public int getEditOcrViewsCount() {
        int counter = IncodeWelcomeRepository.callCounter;
        int count = this.editOcrViewsCount;
        branchCounter = (counter + 45) % 128;
        return count;
    }

    /**
     * Uploads the event report file with the shadow-mode value and the stored token; no resume is
     * attempted.
     */
    public Observable<ResponseEventReport> getEventReport(String isShadowMode, File file) {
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
        // The path is the images directory's text followed directly by two decoded segments, and
        // no separator is added here, so the segments decide the rest of the path. The length and
        // shift passed to decodePairs are worked out from platform calls on each call, and the
        // decoded parts are interned.
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = -ImageFormat.getBitsPerPixel(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        byte b = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13);
        Object[] objArr = new Object[1];
        decodePairs(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        Object[] objArr2 = new Object[1];
        decodeString("", normalizeMetaState, objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        int i1 = branchCounter + 59;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int unused = 51 / 0;
        }
        return sb2;
    }

    public String getFullFrameSelfiePath() {
        // Same build as getCroppedSelfiePath: images directory, then a decodePairs segment, then a
        // decodeString segment, all appended without a separator.
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = -MotionEvent.axisFromString("");
        byte b = (byte) (13 - TextUtils.indexOf("", ""));
        Object[] objArr = new Object[1];
        decodePairs(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = ViewConfiguration.getTouchSlop() >> 8;
        Object[] objArr2 = new Object[1];
        decodeString("", i1, objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        callCounter = (branchCounter + 11) % 128;
        return sb2;
    }

    public String getFrontIdFaceCropPath() {
        // Both segments here come from decodePairs; the second one's shift depends on whether
        // SystemClock.uptimeMillis is positive, zero or negative.
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
        byte b = (byte) (TextUtils.getOffsetBefore("", 0) + 13);
        Object[] objArr = new Object[1];
        decodePairs(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = 18 - KeyEvent.getDeadChar(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte b1 = (byte) (118 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        Object[] objArr2 = new Object[1];
        decodePairs(i1, b1, "", objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        branchCounter = (callCounter + 57) % 128;
        return sb2;
    }

    public String getFrontSecondIdFaceCropPath() {
        // Images directory followed by two decodePairs segments, each with its own length and
        // shift, appended without a separator.
        StringBuilder sb = new StringBuilder().append(getImagesDirectory());
        int i = TextUtils.indexOf("", "", 0, 0) + 1;
        byte b = (byte) (13 - Drawable.resolveOpacity(0, 0));
        Object[] objArr = new Object[1];
        decodePairs(i, b, "", objArr);
        StringBuilder sb1 = sb.append(((String) objArr[0]).intern());
        int i1 = (ViewConfiguration.getTouchSlop() >> 8) + 25;
        byte b1 = (byte) (41 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] objArr2 = new Object[1];
        decodePairs(i1, b1, "", objArr2);
        String sb2 = sb1.append(((String) objArr2[0]).intern()).toString();
        int i2 = branchCounter + 91;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return sb2;
    }

    /**
     * Fetches blocklist templates with SecurityUtils.decodeLiteral as the only argument, not the
     * session token.
     */
    public Observable<ResponseBody> getBlocklistTemplates() {
        int i = callCounter + 107;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchBlocklist(SecurityUtils.decodeLiteral());
            throw null;
        }
        Observable<ResponseBody> fetchBlocklist2 = remoteDataSource.fetchBlocklist(SecurityUtils.decodeLiteral());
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

    /**
     * Fetches the custom config map with the stored token; no resume is attempted.
     */
    public Single<Map<String, Object>> getCustomConfig() {
        callCounter = (branchCounter + 125) % 128;
        Single<Map<String, Object>> customConfig = remoteDataSource.getCustomConfig(getToken());
        int i = branchCounter + 123;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return customConfig;
    }

    /**
     * In capture-only mode it emits one plain Object and makes no request. Otherwise it calls
     * RemoteDataSource.invoke with (source, token).
     */
    public Observable<?> getEventsSignature() {
        branchCounter = (callCounter + 95) % 128;
        if (checkFlag()) {
            Observable just = Observable.just(new Object());
            callCounter = (branchCounter + 115) % 128;
            return just;
        }
        RemoteDataSource source = remoteDataSource;
        return (Observable) RemoteDataSource.invoke(new Object[]{source, getToken()}, 1578584655, -1578584641,
                System.identityHashCode(source));
    }

    /**
     * In capture-only mode it emits a response built with an empty string and makes no request;
     * otherwise it asks for the upload URL with the stored token.
     */
    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String fileName) {
        int i = branchCounter + 115;
        callCounter = i % 128;
        if (i % 2 != 0) {
            ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis()))
                    .booleanValue();
            throw null;
        }
        if ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            Observable uploadUrl = Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
            int step = callCounter + 93;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                int unused = 36 / 0;
            }
            return uploadUrl;
        }
        return remoteDataSource.generateExternalScreenshotUploadUrl(getToken(), fileName);
    }

    /**
     * Finishes the onboarding with the stored token, or resumes and re-enters through finishStep.
     */
    public Observable<ResponseFinishOnboarding> finishOnboarding() {
        if (hasPendingSession()) {
            branchCounter = (callCounter + 53) % 128;
            IncodeWelcomeRepository repository = this;
            Observable flatMap = resumeOnboarding().flatMap(response -> repository.finishStep(response));
            branchCounter = (callCounter + 67) % 128;
            return flatMap;
        }
        return remoteDataSource.finishOnboarding(getToken());
    }

    /**
     * When pending it resumes and then calls getImages through imagesStep; otherwise it calls
     * getImages directly. Both routes save the returned images to disk.
     */
    public Observable<ResponseGetImages> getAndSaveImages(ImageType[] imageTypes) {
        branchCounter = (callCounter + 53) % 128;
        if (hasPendingSession()) {
            callCounter = (branchCounter + 41) % 128;
            IncodeWelcomeRepository repository = this;
            Observable flatMap = resumeOnboarding().flatMap(response -> repository.imagesStep(imageTypes, response));
            branchCounter = (callCounter + 123) % 128;
            return flatMap;
        }
        return getImages(imageTypes);
    }


    // Counters behind the parity guards that wrap each call.
    private static int branchIndex;
    /**
     * Table used by decodePairs. When it is null the per-character table transform is skipped and
     * the pair lookups read it as it is.
     */
    private static char[] cipherTable;


    private boolean configFlag;
    /**
     * Set to 0 by resetRetryCount, key sum 3, which runs from continueWithSuccess and notifyDone.
     */
    private int retryCount;

    private boolean flagged;
    private boolean ready;

    /**
     * Raised by incNfcScanAttemptCount, cleared by clearNfcScanAttemptCount, and compared against
     * 5 by canRetryNfcScan.
     */
    private int nfcScanAttempts = 0;

    /**
     * Kept in memory only; applyOnboardingStart, storeOnboardingStart and
     * restartFromOnboardingStart refill it from each onboarding response, and resetOptIn clears
     * it.
     */
    private String optInCompanyName;



    // <editor-fold desc="local data methods">

    public Observable<ResponseGetImages> getImages(ImageType[] types, boolean waitForIdCic) {
        // Fetches images without saving them, unlike the one-argument getImages. waitForIdCic is
        // passed to the server as given, and in capture-only mode an empty response is returned
        // with no request.
        int step = branchIndex + 119;
        branchState = step % 128;

        boolean skipping;
        if (step % 2 == 0) {
            skipping = checkFlag();
            int trap = 17 / 0;
        } else {
            skipping = checkFlag();
        }
        // The capture-only check comes before the pending-session check, so capture-only mode
        // never triggers a resume here.
        if (skipping) {
            return Observable.just(new ResponseGetImages());
        }

        if (hasPendingSession()) {
            int next = branchState + 25;
            branchIndex = next % 128;
            if (next % 2 != 0) {
                resumeOnboarding().flatMap(start -> fetchImages(types, waitForIdCic, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> fetchImages(types, waitForIdCic, start));
        } else {
            return remoteDataSource.getImages(getToken(), types, waitForIdCic);
        }
    }

    /**
     * Returns null when nothing has been stored; persistIdResults checks exactly this to decide
     * whether to fill the results from the ID summary.
     */
    public @Nullable
    IdScanResult getIdFrontResult() {
        int step = branchState + 85;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            localDataSource.getIdFrontResult();
            throw null;
        }
        IdScanResult result = localDataSource.getIdFrontResult();
        branchIndex = (branchState + 65) % 128;
        return result;
    }

    public @Nullable
    IdScanResult getIdBackResult() {
        int step = branchState + 117;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            localDataSource.getIdBackResult();
            throw null;
        }
        return localDataSource.getIdBackResult();
    }

    /**
     * Reads the stored ID type for the category; clearIdType writes null for FIRST and SECOND.
     */
    public @Nullable
    IdScan.IdType getIdType(IdCategory idCategory) {
        branchState = (branchIndex + 17) % 128;
        IdScan.IdType type = localDataSource.getIdType(idCategory);
        branchState = (branchIndex + 103) % 128;
        return type;
    }

    public String getIdCic() {
        int step = branchIndex + 23;
        branchState = step % 128;
        if (step % 2 == 0) {
            localDataSource.getIdCic();
            throw null;
        }
        return localDataSource.getIdCic();
    }

    /**
     * Returns the in-memory company name that the onboarding responses set; it is null after
     * resetOptIn.
     */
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

    /**
     * Read through LocalDataSource.dispatch with only the source in the array. Every path getter,
     * saveFaceCrop, saveImages and clearSession use it.
     */
    public File getImagesDirectory() {
        branchIndex = (branchState + 37) % 128;
        File file = (File) LocalDataSource.dispatch(new Object[]{localDataSource}, 518583440, -518583433, System.identityHashCode(localDataSource));
        branchState = (branchIndex + 53) % 128;
        return file;
    }

    public File getInternalImagesDirectory() {
        branchState = (branchIndex + 123) % 128;
        File file = localDataSource.getInternalImagesDirectory();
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
            localDataSource.getScreenRecordingsDirectory();
            throw null;
        }
        return localDataSource.getScreenRecordingsDirectory();
    }

    public String getGender() {
        int step = branchIndex + 83;
        branchState = step % 128;
        if (step % 2 == 0) {
            localDataSource.getGender();
            throw null;
        }
        String gender = localDataSource.getGender();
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
            localDataSource.getLastName();
            throw null;
        }
        String lastName = localDataSource.getLastName();
        branchIndex = (branchState + 43) % 128;
        return lastName;
    }

    public String getMiddleName() {
        int step = branchIndex + 79;
        branchState = step % 128;
        String middleName;
        if (step % 2 == 0) {
            middleName = localDataSource.getMiddleName();
            int trap = 47 / 0;
        } else {
            middleName = localDataSource.getMiddleName();
        }
        return middleName;
    }

    /**
     * Read through LocalDataSource.dispatch. hasPendingSession tests it against null, and
     * resumeOnboarding sends it to restart the same interview.
     */
    public String getInterviewId() {
        int step = branchState + 89;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            String interviewId = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, 799453211, -799453207, System.identityHashCode(localDataSource));
            throw null;
        }
        return (String) LocalDataSource.dispatch(new Object[]{localDataSource}, 799453211, -799453207, System.identityHashCode(localDataSource));
    }

    public String getIssuingCountry() {
        int step = branchIndex + 61;
        branchState = step % 128;
        if (step % 2 == 0) {
            String issuingCountry = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, 2005910696, -2005910681, System.identityHashCode(localDataSource));
            throw null;
        }
        String issuingCountry = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, 2005910696, -2005910681, System.identityHashCode(localDataSource));
        int next = branchIndex + 9;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return issuingCountry;
    }

    public String getHouseNumber() {
        branchIndex = (branchState + 33) % 128;
        String houseNumber = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, -673018028, 673018047, System.identityHashCode(localDataSource));
        branchState = (branchIndex + 123) % 128;
        return houseNumber;
    }

    public String getStreet() {
        int step = branchIndex + 43;
        branchState = step % 128;
        String street;
        if (step % 2 == 0) {
            street = localDataSource.getStreet();
            int trap = 1 / 0;
        } else {
            street = localDataSource.getStreet();
        }
        return street;
    }

    public String getPostalCode() {
        int step = branchIndex + 47;
        branchState = step % 128;
        if (step % 2 == 0) {
            String postalCode = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, -515405597, 515405614, System.identityHashCode(localDataSource));
            throw null;
        }
        String postalCode = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, -515405597, 515405614, System.identityHashCode(localDataSource));
        branchIndex = (branchState + 113) % 128;
        return postalCode;
    }

    public String getState() {
        branchState = (branchIndex + 113) % 128;
        String state = localDataSource.getState();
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
            config = localDataSource.getPersistedCommonConfig();
            int trap = 41 / 0;
        } else {
            config = localDataSource.getPersistedCommonConfig();
        }
        int next = branchState + 25;
        branchIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return config;
    }

    /**
     * Returns the stored feature flags as a Single; persistFeatureConfig writes them.
     */
    public Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        branchIndex = (branchState + 53) % 128;
        Single<Map<String, Boolean>> featureConfig = localDataSource.getPersistedFeatureConfig();
        branchIndex = (branchState + 65) % 128;
        return featureConfig;
    }

    public SessionConfig getPersistedSessionConfig() {
        branchIndex = (branchState + 3) % 128;
        SessionConfig config = localDataSource.getPersistedSessionConfig();
        branchIndex = (branchState + 29) % 128;
        return config;
    }

    /**
     * Returns the single stored template model from LocalDataSource.
     */
    public TemplateModel getTemplate() {
        branchIndex = (branchState + 71) % 128;
        TemplateModel model = localDataSource.getTemplate();
        int step = branchState + 7;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return model;
    }

    /**
     * Token used by nearly every remote call. A null value together with a stored interview id is
     * what makes hasPendingSession return true.
     */
    public String getToken() {
        int step = branchIndex + 49;
        branchState = step % 128;
        if (step % 2 == 0) {
            localDataSource.getToken();
            throw null;
        }
        String token = localDataSource.getToken();
        int next = branchIndex + 79;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return token;
    }

    /**
     * Fetches the public key for end-to-end encryption with the stored token; no resume is
     * attempted.
     */
    public Single<ResponseBody> getPublicKeyE2EE() {
        int step = branchIndex + 39;
        branchState = step % 128;
        if (step % 2 == 0) {
            remoteDataSource.getPublicKeyE2EE(getToken());
            throw null;
        }
        return remoteDataSource.getPublicKeyE2EE(getToken());
    }

    public String getModelAndLibsPath() {
        branchState = (branchIndex + 59) % 128;
        String path = localDataSource.getModelAndLibsPath();
        int step = branchIndex + 47;
        branchState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return path;
    }

    /**
     * Returns the count that canRetryNfcScan compares with 5.
     */
    public int getNfcScanAttemptCount() {
        int step = branchIndex + 7;
        branchState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return nfcScanAttempts;
    }

    /**
     * Returns the ID type stored by persistNfcIdType.
     */
    public IdScan.IdType getNfcIdType() {
        branchIndex = (branchState + 19) % 128;
        IdScan.IdType type = localDataSource.getNfcIdType();
        branchIndex = (branchState + 55) % 128;
        return type;
    }

    public String getNfcSelfiePath() {
        // Images directory, then a decodePairs segment whose shift depends on the calling thread
        // id, then a decodeString segment, appended without a separator.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int count = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
        byte key = (byte) ((android.os.Process.myTid() >> 22) + 13);
        Object[] firstPart = new Object[1];
        decodePairs(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] secondPart = new Object[1];
        decodeString("", secondCount, secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        branchIndex = (branchState + 69) % 128;
        return path;
    }

    public String getVideoSelfiePath() {
        // Both segments come from decodePairs; the first one's length depends on the sign of the
        // scroll friction and its shift on the thread time.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int count = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte key = (byte) (14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] firstPart = new Object[1];
        decodePairs(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = TextUtils.indexOf("", '0', 0, 0) + 16;
        byte secondKey = (byte) (42 - android.os.Process.getGidForName(""));
        Object[] secondPart = new Object[1];
        decodePairs(secondCount, secondKey, "", secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        int step = branchState + 37;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 75 / 0;
        }
        return path;
    }

    public String getVideoSelfieTempPath() {
        // Images directory plus two decodePairs segments; the inputs come from platform arithmetic
        // run on each call.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float length = PointF.length(0.0F, 0.0F);
        int count = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
        float secondLength = PointF.length(0.0F, 0.0F);
        byte key = (byte) ((secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1) + 13);
        Object[] firstPart = new Object[1];
        decodePairs(count, key, "", firstPart);
        StringBuilder withFirst = builder.append(((String) firstPart[0]).intern());
        int secondCount = 23 - Color.blue(0);
        byte secondKey = (byte) (View.MeasureSpec.getMode(0) + 89);
        Object[] secondPart = new Object[1];
        decodePairs(secondCount, secondKey, "", secondPart);
        String path = withFirst.append(((String) secondPart[0]).intern()).toString();
        branchIndex = (branchState + 17) % 128;
        return path;
    }

    /**
     * Read through LocalDataSource.dispatch and stored apart from the session token returned by
     * getToken; setInterviewToken writes it.
     */
    public String getInterviewToken() {
        int step = branchState + 101;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            String interviewToken = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, -1436043775, 1436043795, System.identityHashCode(localDataSource));
            throw null;
        }
        String interviewToken = (String) LocalDataSource.dispatch(new Object[]{localDataSource}, -1436043775, 1436043795, System.identityHashCode(localDataSource));
        int next = branchState + 41;
        branchIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return interviewToken;
    }

    /**
     * Returns the code stored from each onboarding response; clearSession nulls it.
     */
    public String getInterviewCode() {
        branchState = (branchIndex + 5) % 128;
        String interviewCode = localDataSource.getInterviewCode();
        branchState = (branchIndex + 75) % 128;
        return interviewCode;
    }

    /**
     * Returns the session id written by setInterviewSessionId.
     */
    public String getInterviewSessionId() {
        branchState = (branchIndex + 17) % 128;
        String sessionId = localDataSource.getInterviewSessionId();
        branchIndex = (branchState + 63) % 128;
        return sessionId;
    }

    // </editor-fold>

    // <editor-fold desc="remote data methods">

    public Observable<ResponseResults> getResults(boolean waitForResults) {
        // Returns the onboarding results. A pending session resumes and re-enters through
        // resultsStep with the same flag. With waitForResults the results are polled first;
        // without it they are requested once through RemoteDataSource.dispatchCall.
        int step = branchState + 49;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            hasPendingSession();
            throw null;
        }
        if (hasPendingSession()) {
            return resumeOnboarding().flatMap(start -> resultsStep(waitForResults, start));
        } else if (waitForResults) {
            branchIndex = (branchState + 75) % 128;
            // Polls on the io scheduler, and repeatWhen resubscribes three seconds after each poll
            // completes, through delayStep. takeUntil ends the stream once isFinished returns
            // true, filter keeps only finished responses, and only those trigger getResults.
            // Example: six false polls and then a true one give one getResults call. When the
            // counting arm of isFinished reaches seven false polls, the stream ends, the last item
            // is dropped and no results are emitted. doOnTerminate then resets retryCount through
            // notifyDone.
            return remoteDataSource.pollResults(getToken()).subscribeOn(Schedulers.io())
                    .repeatWhen(completions -> delayStep(completions))
                    .takeUntil(results -> {
                        return isFinished(results);
                    })
                    .filter(results -> results.getResult())
                    .flatMap(results -> remoteDataSource.getResults(getToken()))
                    .doOnTerminate(() -> notifyDone());
        }

        // One-shot request through RemoteDataSource.dispatchCall with (source, token).
        return (Observable) RemoteDataSource.dispatchCall(new Object[]{remoteDataSource, getToken()}, 2113136574, -2113136557, System.identityHashCode(remoteDataSource));
    }

    /**
     * After a resume it calls itself again inside flatMap; if the resume leaves no token the call
     * resumes once more.
     */
    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo() {
        branchState = (branchIndex + 83) % 128;
        if (hasPendingSession()) {
            branchState = (branchIndex + 105) % 128;
            return resumeOnboarding().flatMap(start -> getPaymentProofInfo());
        }

        Observable<ResponsePaymentProofInfo> paymentProofInfo = remoteDataSource.getPaymentProofInfo(getToken());
        int step = branchState + 113;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return paymentProofInfo;
    }

    /**
     * Requests interviewer info through RemoteDataSource.dispatchCall with (source, token).
     */
    public Observable<ResponseGetInterviewerInfo> getInterviewerInfo() {
        int step = branchIndex + 9;
        branchState = step % 128;
        if (step % 2 == 0) {
            Observable interviewerInfo = (Observable) RemoteDataSource.dispatchCall(new Object[]{remoteDataSource, getToken()}, -1834125158, 1834125177, System.identityHashCode(remoteDataSource));
            throw null;
        }
        return (Observable) RemoteDataSource.dispatchCall(new Object[]{remoteDataSource, getToken()}, -1834125158, 1834125177, System.identityHashCode(remoteDataSource));
    }

    /**
     * Fetches the video selfie questions; answerLive is both boxed into the array and passed as
     * the hash argument.
     */
    public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int answerLive, boolean waitForResults){
        branchState = (branchIndex + 99) % 128;
        Observable questions = (Observable) RemoteDataSource.dispatchCall(new Object[]{remoteDataSource, getToken(),
                Integer.valueOf(answerLive), Boolean.valueOf(waitForResults)}, 685781076, -685781068, answerLive);
        branchState = (branchIndex + 51) % 128;
        return questions;
    }

    // </editor-fold>


    private boolean cancel;




    private boolean skipGlareBackId;


    private boolean videoStreamingDependency;

    private boolean enoughRamForStreaming;

    private boolean dynamicLocalisation;

    private boolean dynamicStyling;

    /**
     * In-memory opt-in flag read by isOptInEnabled, set from onboarding responses and cleared by
     * resetOptIn.
     */
    private boolean optInEnabled;


    private static int lastCounter;

    private static char[] keyChars;

    /**
     * Images directory followed by two decodePairs segments for the audio file, appended without a
     * separator.
     */
    public String getVsAudioPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        byte b = (byte) (13 - TextUtils.getCapsMode("", 0, 0));
        Object[] out = new Object[1];
        decodePairs(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = 7 - TextUtils.indexOf("", '0');
        byte b1 = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 98);
        Object[] out1 = new Object[1];
        decodePairs(i1, b1, "", out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        lastCounter = (callCounter + 11) % 128;
        return path;
    }

    public String getVsDocumentPath() {
        // Images directory, a decodePairs segment, then a decodeString segment whose offset
        // depends on the sign of SystemClock.elapsedRealtimeNanos.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = 1 - TextUtils.indexOf("", "", 0);
        byte b = (byte) (MotionEvent.axisFromString("") + 14);
        Object[] out = new Object[1];
        decodePairs(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i1 = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        int i2 = lastCounter + 21;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 97 / 0;
        }
        return path;
    }

    public String getVsIdBackPath() {
        // Images directory, a decodePairs segment, then a decodeString segment, appended without a
        // separator.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = View.combineMeasuredStates(0, 0) + 1;
        byte b = (byte) (TextUtils.getOffsetBefore("", 0) + 13);
        Object[] out = new Object[1];
        decodePairs(i, b, "", out);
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
        // Images directory plus two decodePairs segments; the first one's length is derived from
        // the thread priority.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
        byte b = (byte) (12 - android.os.Process.getGidForName(""));
        Object[] out = new Object[1];
        decodePairs(i, b, "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern());
        int i1 = TextUtils.getCapsMode("", 0, 0) + 11;
        byte b1 = (byte) (53 - KeyEvent.keyCodeFromString(""));
        Object[] out1 = new Object[1];
        decodePairs(i1, b1, "", out1);
        String path = builder1.append(((String) out1[0]).intern()).toString();
        callCounter = (lastCounter + 89) % 128;
        return path;
    }

    public String getVsSelfiePath() {
        // Images directory, a decodePairs segment, then a decodeString segment, appended without a
        // separator.
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int i = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte b = (byte) (12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodePairs(i, b, "", out);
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

    /**
     * Fetches the root workflow node through RemoteDataSource.dispatchCall with (source, token).
     */
    public Observable<ResponseWorkflowNode> getWorkflowRootNode() {
        int i = lastCounter + 117;
        callCounter = i % 128;
        Observable workflowNode;
        if (i % 2 != 0) {
            RemoteDataSource source = remoteDataSource;
            workflowNode = (Observable) RemoteDataSource.dispatchCall(new Object[]{source, getToken()}, 1576860353, -1576860352,
                    System.identityHashCode(source));
            int unused = 46 / 0;
        } else {
            RemoteDataSource source = remoteDataSource;
            workflowNode = (Observable) RemoteDataSource.dispatchCall(new Object[]{source, getToken()}, 1576860353, -1576860352,
                    System.identityHashCode(source));
        }
        return workflowNode;
    }

    /**
     * Raises the in-memory edit count with no upper bound; clearEditOcrViewsCount sets it back to
     * 0.
     */
    public void incEditOcrViewsCount() {
        int counter = callCounter;
        editOcrViewsCount++;
        int i = counter + 21;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Raises the count canRetryNfcScan checks; after six raises from 0 that method returns false.
     */
    public void incNfcScanAttemptCount() {
        int i = lastCounter + 91;
        callCounter = i % 128;
        this.nfcScanAttempts = i % 2 != 0 ? this.nfcScanAttempts / 0 : this.nfcScanAttempts + 1;
    }

    /**
     * Starts face authentication for the customer id without any session token.
     */
    public Observable<ResponseInitFaceAuth> initFaceAuth(String customerId) {
        callCounter = (lastCounter + 43) % 128;
        Observable<ResponseInitFaceAuth> initFaceAuthentication = this.remoteDataSource.initFaceAuthentication(customerId);
        int i = lastCounter + 51;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return initFaceAuthentication;
    }

    /**
     * Packs the source, the decoded literal and the six floats (x, y, width, height, score,
     * threshold), followed by detection data, details, customer id and mode, in that fixed order.
     * The floats are boxed, so the receiving entry must unbox them at the same positions.
     */
    public Observable<ResponseSuccess> insertLivenessStat(float x, float y, float width, float height, float score, float threshold, FaceProcessingUtils.DetectionData detectionData, String details, @Nullable String customerId, SelfieScan.FaceAuthMode faceAuthMode) {
        lastCounter = (callCounter + 111) % 128;
        RemoteDataSource source = this.remoteDataSource;
        Observable insertLivenessStat = (Observable) RemoteDataSource.dispatchCall(new Object[]{source, SecurityUtils.decodeLiteral(),
                Float.valueOf(x), Float.valueOf(y), Float.valueOf(width), Float.valueOf(height), Float.valueOf(score),
                Float.valueOf(threshold), detectionData, details, customerId, faceAuthMode}, 2021998844, -2021998838, System.identityHashCode(source));
        callCounter = (lastCounter + 101) % 128;
        return insertLivenessStat;
    }

    /**
     * Returns the flag set by setDynamicLocalisationAvailable, false until that setter runs.
     */
    public boolean isDynamicLocalisationAvailable() {
        int i = callCounter + 67;
        int step = i % 128;
        lastCounter = step;
        if (i % 2 == 0) {
            throw null;
        }
        boolean available = this.dynamicLocalisationAvailable;
        step += 103;
        callCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 96 / 0;
        }
        return available;
    }

    public boolean isDynamicStylingAvailable() {
        int i = lastCounter;
        int step = i + 113;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        boolean available = this.dynamicStylingAvailable;
        i += 11;
        callCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 26 / 0;
        }
        return available;
    }

    /**
     * Reads the rotation setting stored by persistEnableRotationOnRetakeScreen.
     */
    public boolean isEnabledRotationOnRetakeScreen() {
        int i = lastCounter + 39;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.isEnabledRotationOnRetakeScreen();
            throw null;
        }
        boolean enabledRotation = this.localDataSource.isEnabledRotationOnRetakeScreen();
        int step = callCounter + 3;
        lastCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return enabledRotation;
    }

    public boolean isEnoughRAMAvailableForStreaming() {
        int i = callCounter + 121;
        int step = i % 128;
        lastCounter = step;
        if (i % 2 == 0) {
            throw null;
        }
        boolean enoughRam = this.enoughRamAvailableForStreaming;
        step += 103;
        callCounter = step % 128;
        return enoughRam;
    }

    /**
     * Reads the flag stored by persistExternalTokenUsage through LocalDataSource.dispatch and
     * unboxes it, so a null value in storage would not fit the boolean return.
     */
    public boolean isExternalTokenUsed() {
        lastCounter = (callCounter + 37) % 128;
        LocalDataSource source = this.localDataSource;
        boolean isExternalTokenUsed = (Boolean) LocalDataSource.dispatch(new Object[]{source},
                -977318941, 977318952, System.identityHashCode(source));
        lastCounter = (callCounter + 99) % 128;
        return isExternalTokenUsed;
    }

    /**
     * Asks whether the manual correction step has finished; a pending session resumes and
     * re-enters through manualCorrectionStep.
     */
    public Observable<ResponseFinished> isManualCorrectionFinished() {
        int i = callCounter + 45;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            boolean active = hasPendingSession();
            int unused = 15 / 0;
            if (!active) {
                return this.remoteDataSource.isOnboardingActionFinished(getToken());
            }
        } else if (!hasPendingSession()) {
            return this.remoteDataSource.isOnboardingActionFinished(getToken());
        }
        // An active onboarding session is resumed before asking for the result
        IncodeWelcomeRepository incodeWelcomeRepository = this;
        Observable flatMap = resumeOnboarding().flatMap(start -> incodeWelcomeRepository.manualCorrectionStep(start));
        callCounter = (lastCounter + 19) % 128;
        return flatMap;
    }

    /**
     * Returns the in-memory opt-in flag taken from the last onboarding response.
     */
    public boolean isOptInEnabled() {
        int i = lastCounter + 113;
        callCounter = i % 128;
        boolean enabled;
        if (i % 2 != 0) {
            enabled = this.optInEnabled;
            int unused = 71 / 0;
        } else {
            enabled = this.optInEnabled;
        }
        return enabled;
    }

    public boolean isProcessNfcData() {
        int i = lastCounter + 11;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.isProcessNfcData();
            throw null;
        }
        boolean processNfcData = this.localDataSource.isProcessNfcData();
        int step = callCounter + 45;
        lastCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return processNfcData;
    }

    public boolean isShowNfcSymbolConfirmationScreen() {
        lastCounter = (callCounter + 81) % 128;
        LocalDataSource source = this.localDataSource;
        boolean isShowNfcSymbolConfirmationScreen = (Boolean) LocalDataSource.dispatch(new Object[]{source},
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
            int unused = 82 / 0;
        } else {
            showRetakeScreen = this.localDataSource.isShowRetakeScreenForManualCapture();
        }
        int step = lastCounter + 41;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return showRetakeScreen;
    }

    /**
     * Returns the in-memory flag written by setSkipGlareBackId, false by default.
     */
    public boolean isSkipGlareBackId() {
        int i = callCounter + 55;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.skipGlareBackId;
    }

    /**
     * True only when both the dependency flag and the RAM flag are set. Both default to false and
     * change only through their setters, so the result is false until both have been set to true.
     */
    public boolean isVideoStreamingAvailable() {
        if (this.videoStreamingDependencyAvailable) {
            int i = lastCounter;
            callCounter = (i + 51) % 128;
            if (this.enoughRamAvailableForStreaming) {
                i += 41;
                int step = (callCounter = i % 128) + 111;
                lastCounter = step % 128;
                if (step % 2 == 0) {
                    int unused = 66 / 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the dependency flag alone, without the RAM check that isVideoStreamingAvailable
     * adds.
     */
    public boolean isVideoStreamingDependencyAvailable() {
        int i = lastCounter = (callCounter + 41) % 128;
        boolean available = this.videoStreamingDependencyAvailable;
        int step = i + 29;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return available;
    }

    /**
     * Shares its dispatch keys with loginFaceOneToNServerLiveness. Here index 1 holds the image,
     * the UUID and scores are null, server liveness is false, and the timestamp is the current
     * time in milliseconds.
     */
    public Single<ResponseFaceLogin> loginFaceOneToNLocalLiveness(String image, String encryptedData) {
        callCounter = (lastCounter + 101) % 128;
        RemoteDataSource source = this.remoteDataSource;
        Long timestamp = System.currentTimeMillis();
        Single loginFaceOneToN = (Single) RemoteDataSource.dispatchCall(new Object[]{source, image, null, null, Boolean.FALSE, encryptedData, timestamp},
                -2010139916, 2010139929, System.identityHashCode(source));
        callCounter = (lastCounter + 19) % 128;
        return loginFaceOneToN;
    }

    /**
     * Same entry as the local-liveness login, but index 1 is null and the UUID, scores and
     * server-liveness flag fill indices 2 to 4; the timestamp comes from the caller.
     */
    public Single<ResponseFaceLogin> loginFaceOneToNServerLiveness(String customerUUID, Map<String, Float> scores, boolean serverLiveness, String encryptedData, long timestamp) {
        callCounter = (lastCounter + 93) % 128;
        RemoteDataSource source = this.remoteDataSource;
        Single loginFaceOneToN = (Single) RemoteDataSource.dispatchCall(new Object[]{source, null, customerUUID, scores, Boolean.valueOf(serverLiveness), encryptedData,
                Long.valueOf(timestamp)}, -2010139916, 2010139929, System.identityHashCode(source));
        callCounter = (lastCounter + 19) % 128;
        return loginFaceOneToN;
    }

    /**
     * Sends a one-to-one face login. Image, scores, encrypted data and template id may each be
     * null and are passed on unchanged.
     */
    public Single<ResponseFaceLogin> loginFaceOneToOne(@Nullable String givenCustomerUUID, @Nullable String image, @Nullable Map<String, Float> scores, @Nullable String encryptedData, boolean serverLiveness, @Nullable String templateId, long timestamp) {
        int counter = callCounter;
        int i = counter + 53;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        RemoteDataSource source = this.remoteDataSource;
        String customerUUID;
        // A given UUID wins; with none, the UUID stored by the last approval (getCustomerUUID) is
        // used, and it may be null after clearUUID.
        if (givenCustomerUUID != null) {
            counter += 107;
            callCounter = ((lastCounter = counter % 128) + 55) % 128;
            customerUUID = givenCustomerUUID;
        } else {
            customerUUID = getCustomerUUID();
            lastCounter = (callCounter + 103) % 128;
        }
        Single<ResponseFaceLogin> loginFaceOneToOne = source.loginFaceOneToOne(customerUUID, image, scores, encryptedData, serverLiveness, templateId, timestamp);
        int step = lastCounter + 117;
        callCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 86 / 0;
        }
        return loginFaceOneToOne;
    }

    /**
     * Publishes the event and its data on IncodeWelcome's event bus at once, on the calling
     * thread.
     */
    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> hashMap) {
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, hashMap));
        int i = callCounter + 29;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            int unused = 79 / 0;
        }
    }

    /**
     * Converts the interview event with toInterviewEventResult and publishes it on IncodeWelcome's
     * interview event bus.
     */
    public void onInterviewEvent(InterviewEvent interviewEvent) {
        callCounter = (lastCounter + 65) % 128;
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toInterviewEventResult(interviewEvent));
        int i = callCounter + 5;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores the common config, which getPersistedCommonConfig reads back.
     */
    public void persistCommonConfig(CommonConfig commonConfig) {
        int i = lastCounter + 109;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistCommonConfig(commonConfig);
            throw null;
        }
        this.localDataSource.persistCommonConfig(commonConfig);
        int step = callCounter + 83;
        lastCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public void persistEnableRotationOnRetakeScreen(boolean enabled) {
        int i = lastCounter + 113;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistEnableRotationOnRetakeScreen(enabled);
            throw null;
        }
        this.localDataSource.persistEnableRotationOnRetakeScreen(enabled);
    }

    /**
     * Stores whether an external token is in use; isExternalTokenUsed reads it back.
     */
    public void persistExternalTokenUsage(boolean externalTokenUsed) {
        int i = lastCounter + 81;
        callCounter = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.persistExternalTokenUsage(externalTokenUsed);
            int unused = 75 / 0;
        } else {
            this.localDataSource.persistExternalTokenUsage(externalTokenUsed);
        }
        int step = lastCounter + 113;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the feature map, which getPersistedFeatureConfig returns later as a Single.
     */
    public void persistFeatureConfig(Map<String, Boolean> featureFlags) {
        callCounter = (lastCounter + 119) % 128;
        this.localDataSource.persistFeatureConfig(featureFlags);
        int i = lastCounter + 71;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the back scan result; persistIdResults calls it only for two-sided IDs whose summary
     * has a back result.
     */
    public void persistIdBackResult(IdScanResult idScanResult) {
        lastCounter = (callCounter + 125) % 128;
        this.localDataSource.persistIdBackResult(idScanResult);
        int i = callCounter + 5;
        lastCounter = i % 128;
        if (i % 2 == 0) {
            int unused = 96 / 0;
        }
    }


    // Counters driving the opaque branch checks spread through the class.
    private static int branchShadow;



    private boolean demoMode;
    private String cachedToken;
    private boolean medicalDocSkipped;
    private boolean onboardingStarted;

    private boolean paymentProofPending;
    private int validationPhase;


    /**
     * Removes the stored face for the image path from LocalDataSource.
     */
    public void removeFace(String imagePath) {
        branchCounter = (branchShadow + 21) % 128;
        localDataSource.removeFace(imagePath);
        int i = branchCounter + 31;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Restarts the stored interview by calling startOnboarding with the stored interview id,
     * external id and external customer id. The Single is turned into an Observable, and
     * applyOnboardingStart runs in doOnNext, before the item reaches the caller's flatMap, so the
     * step that re-enters a public method already sees the new token.
     */
    public Observable<ResponseOnboardingStart> resumeOnboarding() {
        int i = branchCounter + 123;
        branchShadow = i % 128;
        Observable observable;
        if (i % 2 == 0) {
            observable = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .toObservable()
                    .doOnNext(this::applyOnboardingStart);
            int unused = 47 / 0;
        } else {
            observable = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .toObservable()
                    .doOnNext(this::applyOnboardingStart);
        }
        branchCounter = (branchShadow + 3) % 128;
        return observable;
    }

    /**
     * In capture-only mode it emits an empty ResponseMedicalDoc and makes no request; otherwise it
     * fetches the medical document with the stored token.
     */
    public Observable<ResponseMedicalDoc> processMedicalDoc() {
        branchShadow = (branchCounter + 31) % 128;
        if (checkFlag()) {
            Observable observable = Observable.just(new ResponseMedicalDoc());
            branchCounter = (branchShadow + 101) % 128;
            return observable;
        } else {
            return remoteDataSource.fetchMedicalDoc(getToken());
        }
    }

    /**
     * Stores the NFC processing flag that isProcessNfcData reads.
     */
    public void persistProcessNfcData(boolean processNfcData) {
        branchShadow = (branchCounter + 51) % 128;
        localDataSource.setProcessNfcData(processNfcData);
        int i = branchCounter + 105;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            int unused = 81 / 0;
        }
    }

    /**
     * Sends device details with the stored token; no resume is attempted.
     */
    public Observable<ResponseDeviceFingerprint> sendDeviceInfo(String appSdkVersion, String operatingSystem, String deviceModel, String deviceManufacturer) {
        int i = branchCounter + 15;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.sendDeviceInfo(getToken(), appSdkVersion, operatingSystem, deviceModel, deviceManufacturer);
            throw null;
        }
        return remoteDataSource.sendDeviceInfo(getToken(), appSdkVersion, operatingSystem, deviceModel, deviceManufacturer);
    }


    /**
     * In capture-only mode it emits ResponseSuccess(false) and sends nothing; otherwise the events
     * go out with the stored token.
     */
    public Observable<ResponseSuccess> sendEvents(List<InterviewEvent> events) {
        int i = branchShadow + 57;
        branchCounter = i % 128;
        boolean demoModeActive;
        if (i % 2 != 0) {
            demoModeActive = (Boolean) dispatch(new Object[0], 1455223191, -1455223179,
                    (int) System.currentTimeMillis());
            int unused = 2 / 0;
        } else {
            demoModeActive = (Boolean) dispatch(new Object[0], 1455223191, -1455223179,
                    (int) System.currentTimeMillis());
        }
        if (demoModeActive) {
            return Observable.just(new ResponseSuccess(false));
        } else {
            Observable<ResponseSuccess> observable = remoteDataSource.sendEvents(getToken(), events);
            int step = branchShadow + 121;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                int unused = 43 / 0;
            }
            return observable;
        }
    }

    /**
     * Runs the antifraud check with the stored token; a pending session resumes and re-enters
     * through processAntifraudStep.
     */
    public Observable<ResponseAntifraud> processAntifraud() {
        if (hasPendingSession()) {
            int i = branchShadow + 63;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(this::processAntifraudStep);
                throw null;
            }
            Observable observable = resumeOnboarding().flatMap(this::processAntifraudStep);
            int step = branchShadow + 115;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                int unused = 71 / 0;
            }
            return observable;
        } else {
            return remoteDataSource.fetchAntifraud(getToken());
        }
    }

    /**
     * Fetches the current workflow node with the stored token; no resume is attempted.
     */
    public Observable<ResponseWorkflowNode> processWorkflowNode() {
        int i = branchCounter + 21;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchWorkflowNode(getToken());
            throw null;
        }
        return remoteDataSource.fetchWorkflowNode(getToken());
    }

    /**
     * Sends the eKYC form through key sum 9. The lambda receives the token and calls submitEkyc,
     * so a pending session resumes before the form is sent.
     */
    @NonNull
    public Observable<ResponseEKYC> processEKYCChecks(EKYCForm ekycForm) {
        branchCounter = (branchShadow + 43) % 128;
        Observable observable = (Observable) dispatch(new Object[]{this,
                (Function<String, Observable>) value -> submitEkyc(ekycForm, value)}, 956579408, -956579399,
                System.identityHashCode(this));
        branchShadow = (branchCounter + 109) % 128;
        return observable;
    }

    /**
     * Sends the eKYB form through key sum 9. The lambda receives the token and calls submitEkyb,
     * which packs (source, token, form) for RemoteDataSource.dispatch.
     */
    @NonNull
    public Observable<ResponseEKYB> processEKYBChecks(EKYBForm ekybForm) {
        int i = branchCounter + 121;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            Observable observable = (Observable) dispatch(new Object[]{this,
                    (Function<String, Observable>) value -> submitEkyb(ekybForm, value)}, 956579408, -956579399,
                    System.identityHashCode(this));
            throw null;
        }
        return (Observable) dispatch(new Object[]{this,
                (Function<String, Observable>) value -> submitEkyb(ekybForm, value)}, 956579408, -956579399,
                System.identityHashCode(this));
    }

    /**
     * Runs the government validation with the stored token; a pending session resumes and
     * re-enters through governmentStep.
     */
    public Observable<ResponseGovernmentValidation> processGovernmentValidation() {
        if (hasPendingSession()) {
            branchCounter = (branchShadow + 87) % 128;
            Observable observable = resumeOnboarding().flatMap(this::governmentStep);
            branchCounter = (branchShadow + 99) % 128;
            return observable;
        } else {
            return remoteDataSource.fetchGovernmentValidation(getToken());
        }
    }

    /**
     * Fetches the address statement and, in continueWithSuccess, resets retryCount before
     * re-emitting the same success object.
     */
    public Observable<ResponseSuccess> processAddressStatement() {
        branchShadow = (branchCounter + 117) % 128;
        Observable observable = remoteDataSource.fetchAddressStatement(getToken())
                .flatMap(this::continueWithSuccess);
        branchCounter = (branchShadow + 93) % 128;
        return observable;
    }

    /**
     * Fetches labor history for the social number. A pending session resumes and re-enters through
     * processLaborHistoryFor with the same number.
     */
    public Observable<ResponseSuccess> processLaborHistory(String socialNumber) {
        branchCounter = (branchShadow + 119) % 128;
        if (!hasPendingSession()) {
            return remoteDataSource.fetchLaborHistory(getToken(), socialNumber);
        } else {
            int i = branchCounter + 53;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(start -> processLaborHistoryFor(socialNumber, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> processLaborHistoryFor(socialNumber, start));
        }
    }

    /**
     * Fetches the payment proof with the stored token; a pending session resumes and re-enters
     * through paymentProofForStart.
     */
    public Observable<ResponseSuccess> processPaymentProof() {
        if (hasPendingSession()) {
            Observable observable = resumeOnboarding().flatMap(this::paymentProofForStart);
            int i = branchCounter + 23;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return observable;
        } else {
            Observable<ResponseSuccess> observable = remoteDataSource.fetchPaymentProof(getToken());
            int i = branchShadow + 37;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return observable;
        }
    }


    /**
     * Runs the custom watchlist check with the stored token; no resume is attempted.
     */
    public Observable<ResponseSuccess> processCustomWatchlist() {
        int i = branchShadow + 67;
        branchCounter = i % 128;
        Observable<ResponseSuccess> observable;
        if (i % 2 != 0) {
            observable = remoteDataSource.fetchCustomWatchlist(getToken());
            int unused = 67 / 0;
        } else {
            observable = remoteDataSource.fetchCustomWatchlist(getToken());
        }
        branchCounter = (branchShadow + 123) % 128;
        return observable;
    }

    /**
     * The direct path packs the source, token, type, file, file name, listener and border type for
     * RemoteDataSource.dispatchRemoteCall, with borderType also used as the hash. When pending,
     * uploadIdDocument carries the same five values through key sum 14.
     */
    public Observable<ResponseSuccess> sendDocumentScan(final DocumentType documentType,
                                                 final File file,
                                                 final String fileName,
                                                 final UploadProgressRequestBody.UploadProgressListener progressListener, final int borderType) {
        branchCounter = (branchShadow + 33) % 128;
        if (!hasPendingSession()) {
            return (Observable) RemoteDataSource.dispatchRemoteCall(new Object[]{remoteDataSource, getToken(), documentType, file,
                    fileName, progressListener, Integer.valueOf(borderType)}, 1930801338, -1930801329, borderType);
        } else {
            int i = branchCounter + 119;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(responseOnboardingStart ->
                        uploadIdDocument(documentType, file, fileName, progressListener, borderType, responseOnboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(responseOnboardingStart ->
                    uploadIdDocument(documentType, file, fileName, progressListener, borderType, responseOnboardingStart));
        }
    }

    /**
     * Runs the ID-to-selfie match through processFace(MatchType.ID_SELFIE, fromGallery) and turns
     * that Single into an Observable.
     */
    public Observable<ResponseProcessFace> processFace(boolean fromGallery) {
        branchShadow = (branchCounter + 29) % 128;
        Observable<ResponseProcessFace> observable = processFace(FaceMatch.MatchType.ID_SELFIE, fromGallery).toObservable();
        int i = branchCounter + 95;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Stores the front scan result, which getIdFrontResult returns; storing null clears it.
     */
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

    /**
     * Stores the type for one category through LocalDataSource.dispatch, with an array of (source,
     * type, category); a null type clears that category.
     */
    public void persistIdType(IdScan.IdType idType, IdCategory idCategory) {
        branchShadow = (branchCounter + 119) % 128;
        LocalDataSource localDataSource = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{localDataSource, idType, idCategory}, 1554366771, -1554366765,
                System.identityHashCode(localDataSource));
        branchShadow = (branchCounter + 57) % 128;
    }

    /**
     * Stores the ID type that getNfcIdType returns.
     */
    public void persistNfcIdType(IdScan.IdType idType) {
        branchShadow = (branchCounter + 3) % 128;
        localDataSource.saveNfcIdType(idType);
        branchShadow = (branchCounter + 121) % 128;
    }

    /**
     * Stores the session config that getPersistedSessionConfig returns.
     */
    public void persistSessionConfig(SessionConfig sessionConfig) {
        int i = branchCounter + 1;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            localDataSource.saveSessionConfig(sessionConfig);
            throw null;
        }
        localDataSource.saveSessionConfig(sessionConfig);
    }

    /**
     * Stores the flag that isShowNfcSymbolConfirmationScreen reads.
     */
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

    /**
     * Fetches the video selfie face result. A pending session resumes and re-enters through
     * processFace(boolean, start), which passes the flag on unchanged.
     */
    public Observable<ResponseProcessFace> processFaceVideoSelfie(boolean videoSelfieFlag) {
        branchCounter = (branchShadow + 103) % 128;
        if (hasPendingSession()) {
            Observable observable = resumeOnboarding().flatMap(start -> processFace(videoSelfieFlag, start));
            int i = branchShadow + 71;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                int unused = 48 / 0;
            }
            return observable;
        } else {
            return remoteDataSource.fetchFaceVideoSelfie(getToken(), videoSelfieFlag);
        }
    }

    /**
     * Requests ID processing on the configured queue. On success, fetchIdProcessResult fetches OCR
     * data, stores it, and pairs it with the ID summary where one is needed. persistIdResults then
     * stores front and back results built from that summary when no front result is stored yet.
     */
    public Observable<Pair<IdProcessResult, ResponseIdSummary>> processId(boolean processIdFlag) {
        branchCounter = (branchShadow + 119) % 128;
        Observable observable = remoteDataSource.requestProcessId(getToken(),
                        IncodeWelcome.getInstance().getInternalConfig().getQueueName(), processIdFlag)
                .flatMap(success -> fetchIdProcessResult(processIdFlag, success))
                .map(this::persistIdResults);
        int i = branchCounter + 123;
        branchShadow = i % 128;
        if (i % 2 == 0) {
            int unused = 28 / 0;
        }
        return observable;
    }

    /**
     * Single form of resumeOnboarding, used by processFace(MatchType, boolean);
     * applyOnboardingStart runs in doOnSuccess, before the flatMap that follows.
     */
    public Single<ResponseOnboardingStart> resumeOnboardingSingle() {
        int i = branchShadow + 15;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.startOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .doOnSuccess(this::applyOnboardingStart);
            throw null;
        }
        Single<ResponseOnboardingStart> single = remoteDataSource.startOnboarding(getInterviewId(), getExternalId(),
                getExternalCustomerId()).doOnSuccess(this::applyOnboardingStart);
        branchShadow = (branchCounter + 33) % 128;
        return single;
    }

    /**
     * Decodes the Base64 crop (flag 0), turns it into a bitmap with BitmapUtils.decodeByteArray,
     * and saves it in the images directory under one of two decoded file names. A null or empty
     * string returns null without touching the disk.
     */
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
            // alternateName picks which decoded file name is used; each name is decoded with its
            // own length and shift.
            if (alternateName) {
                branchCounter = (branchShadow + 91) % 128;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int length = 26 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                byte key = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42);
                Object[] decoded = new Object[1];
                decodePairs(length, key, "", decoded);
                cropFileName = ((String) decoded[0]).intern();
            } else {
                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
                byte key = (byte) (View.resolveSize(0, 0) + 117);
                Object[] decoded = new Object[1];
                decodePairs(length, key, "", decoded);
                cropFileName = ((String) decoded[0]).intern();
            }
            // Returns the absolute path of the file BitmapUtils reports; any failure inside
            // BitmapUtils reaches the caller.
            return BitmapUtils.saveBitmapToFile(bitmap, imagesDirectory, cropFileName).getAbsolutePath();
        }
        return null;
    }

    /**
     * Uploads the back ID scan with the stored token. A pending session resumes and re-enters
     * through uploadScan, key sum 7. Unlike the front scan, errors pass through without
     * mapIdScanError.
     */
    public Observable<ResponseIdScan> sendBackIdScan(UploadIdScanRequest request) {
        if (hasPendingSession()) {
            branchShadow = (branchCounter + 107) % 128;
            return resumeOnboarding().flatMap(start -> uploadScan(request, start));
        } else {
            Observable<ResponseIdScan> observable = remoteDataSource.sendBackIdScan(getToken(), request);
            int i = branchCounter + 31;
            branchShadow = i % 128;
            if (i % 2 == 0) {
                int unused = 37 / 0;
            }
            return observable;
        }
    }

    /**
     * In capture-only mode it emits a response built with an empty string and sends nothing;
     * otherwise the single event goes out with the stored token.
     */
    public Observable<ResponseInterviewEventsSingle> sendEvent(InterviewEvent event) {
        if ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            Observable observable = Observable.just(new ResponseInterviewEventsSingle(""));
            branchCounter = (branchShadow + 87) % 128;
            return observable;
        } else {
            Observable<ResponseInterviewEventsSingle> observable = remoteDataSource.sendEvent(getToken(), event);
            branchShadow = (branchCounter + 77) % 128;
            return observable;
        }
    }

    /**
     * Uploads the front ID scan through key sum 9. uploadIdScan gets the token and maps a 400
     * error with code 4019 to ScanFacesNotFoundServerError.
     */
    public Observable<ResponseIdScan> sendFrontIdScan(UploadIdScanRequest request) {
        branchShadow = (branchCounter + 5) % 128;
        Observable observable = (Observable) dispatch(new Object[]{this,
                (Function<String, Observable>) value -> uploadIdScan(request, value)}, 956579408, -956579399,
                System.identityHashCode(this));
        int i = branchShadow + 81;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 9 / 0;
        }
        return observable;
    }



    // Counters that drive the obfuscated control flow
    private static int slotCursor;
    private static int slotMark;



    /**
     * Written only through setEnoughRAMAvailableForStreaming and read by
     * isEnoughRAMAvailableForStreaming and isVideoStreamingAvailable.
     */
    private boolean enoughRamAvailableForStreaming;

    // Whether the video streaming (OpenTok) dependency is available in the build
    private boolean videoStreamingDependencyAvailable = false;
    /**
     * Written only by setDynamicStylingAvailable; false until then.
     */
    private boolean dynamicStylingAvailable = false;
    private boolean dynamicLocalisationAvailable = false;

    private int requestCounter;

    /**
     * Sets the in-memory screen name; resetState clears it during clearSession.
     */
    public void setCurrentScreenName(final ScreenName screenName) {
        int cursor = slotCursor;
        this.screenName = screenName;
        slotMark = (cursor + 33) % 128;
    }

    /**
     * Sets the in-memory module; resetModules clears it during clearSession.
     */
    public void setCurrentModule(final Modules module) {
        int mark = slotMark;
        this.modules = module;
        int i = mark + 49;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Storing null while an interview id remains makes hasPendingSession true, so the next
     * token-using call resumes the onboarding first.
     */
    public void setToken(final String token) {
        int i = slotCursor + 107;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setToken(token);
            int unused = 45 / 0;
        } else {
            this.localDataSource.setToken(token);
        }
        slotMark = (slotCursor + 63) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch with the source first and the value second;
     * applyOcrData writes an empty string when the OCR data has no expiry.
     */
    public void setExpireAt(final String expireAt) {
        int i = slotMark + 113;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, expireAt}, -1723170820, 1723170821,
                    System.identityHashCode(source));
            int unused = 46 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, expireAt}, -1723170820, 1723170821,
                    System.identityHashCode(source));
        }
    }

    /**
     * Stores the customer token; setCustomerFrom writes it after an approval and clearLocalData
     * clears it.
     */
    @Deprecated
    public void setCustomerToken(final String customerToken){
        int i = slotCursor + 65;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setCustomerToken(customerToken);
            throw null;
        }
        this.localDataSource.setCustomerToken(customerToken);
    }

    /**
     * Stores the UUID that loginFaceOneToOne falls back to when no UUID is passed in.
     */
    public void setCustomerUUID(final String customerUUID){
        slotMark = (slotCursor + 109) % 128;
        this.localDataSource.setCustomerUUID(customerUUID);
        int i = slotMark + 99;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Written through LocalDataSource.dispatch. hasPendingSession and resumeOnboarding read it, so
     * storing null turns resuming off.
     */
    public void setInterviewId(final String interviewId) {
        int i = slotCursor + 21;
        slotMark = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, interviewId}, 2088590493, -2088590488,
                    System.identityHashCode(source));
            int unused = 23 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, interviewId}, 2088590493, -2088590488,
                    System.identityHashCode(source));
        }
    }

    /**
     * Stores the path for models and libraries that getModelAndLibsPath returns.
     */
    public void setModelAndLibsPath(final String modelsAndLibsPath) {
        slotMark = (slotCursor + 65) % 128;
        this.localDataSource.setModelAndLibsPath(modelsAndLibsPath);
        slotMark = (slotCursor + 85) % 128;
    }

    /**
     * Written by applyOcrData and by dispatch's key sum 15, and cleared by clearOnboardingFields.
     */
    public void setFullName(final String fullName) {
        slotCursor = (slotMark + 11) % 128;
        this.localDataSource.setFullName(fullName);
        slotCursor = (slotMark + 45) % 128;
    }

    /**
     * Replaces the stored face list as a whole.
     */
    public void setFaces(final List<FaceInfo> faces) {
        slotMark = (slotCursor + 51) % 128;
        this.localDataSource.setFaces(faces);
        slotMark = (slotCursor + 53) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch; applyOcrData sets it only when its first argument
     * is false.
     */
    public void setBirthDate(final String birthDate) {
        slotMark = (slotCursor + 61) % 128;
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, birthDate}, -1547266378, 1547266387,
                System.identityHashCode(source));
        int i = slotMark + 27;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Written from the OCR CIC; applyOcrData also uses the CIC as the document number when the
     * extended data has none.
     */
    public void setIdCic(final String idCic) {
        int i = slotCursor + 107;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setIdCic(idCic);
            throw null;
        }
        this.localDataSource.setIdCic(idCic);
    }

    public void setDocumentNumber(final String documentNumber) {
        int i = slotCursor + 61;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setDocumentNumber(documentNumber);
            throw null;
        }
        this.localDataSource.setDocumentNumber(documentNumber);
    }

    public void setGender(final String gender) {
        slotCursor = (slotMark + 121) % 128;
        this.localDataSource.setGender(gender);
        slotCursor = (slotMark + 51) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch with (source, country).
     */
    public void setIssuingCountry(final String issuingCountry) {
        int i = slotCursor + 49;
        slotMark = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, issuingCountry}, -1896397126, 1896397139,
                    System.identityHashCode(source));
            throw null;
        }
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, issuingCountry}, -1896397126, 1896397139,
                System.identityHashCode(source));
    }

    public void setStreet(final String street) {
        slotMark = (slotCursor + 5) % 128;
        this.localDataSource.setStreet(street);
        slotMark = (slotCursor + 101) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch; resumeOnboarding reads it back through
     * getExternalId.
     */
    public void setExternalId(final String externalId) {
        slotCursor = (slotMark + 75) % 128;
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, externalId}, 1236753878, -1236753875,
                System.identityHashCode(source));
        int i = slotMark + 53;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setFirstName(final  String firstName) {
        slotMark = (slotCursor + 67) % 128;
        this.localDataSource.setFirstName(firstName);
        int i = slotMark + 31;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            int unused = 8 / 0;
        }
    }

    public void setMiddleName(final String middleName) {
        int i = slotCursor + 89;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setMiddleName(middleName);
            int unused = 35 / 0;
        } else {
            this.localDataSource.setMiddleName(middleName);
        }
    }

    /**
     * Written through LocalDataSource.dispatch with (source, last name); the OCR paths and
     * clearOnboardingFields call it.
     */
    public void setLastName(final  String lastName) {
        slotCursor = (slotMark + 11) % 128;
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, lastName}, 527111729, -527111715,
                System.identityHashCode(source));
        slotCursor = (slotMark + 77) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch with (source, CURP).
     */
    public void setCurp(final  String curp) {
        int i = slotCursor + 17;
        slotMark = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, curp}, 2077608429, -2077608429,
                    System.identityHashCode(source));
            int unused = 22 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, curp}, 2077608429, -2077608429,
                    System.identityHashCode(source));
        }
    }

    public void setAddress(final  String address) {
        int i = slotCursor + 47;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setAddress(address);
            throw null;
        }
        this.localDataSource.setAddress(address);
        slotMark = (slotCursor + 123) % 128;
    }

    public void setHouseNumber(final String houseNumber) {
        slotCursor = (slotMark + 111) % 128;
        this.localDataSource.setHouseNumber(houseNumber);
        int i = slotMark + 15;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setCity(final  String city) {
        int i = slotMark + 43;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.setCity(city);
            throw null;
        }
        this.localDataSource.setCity(city);
    }

    public void setState(final  String state) {
        int i = slotMark + 29;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.setState(state);
            throw null;
        }
        this.localDataSource.setState(state);
    }

    /**
     * Written through LocalDataSource.dispatch with (source, postal code).
     */
    public void setPostalCode(final  String postalCode) {
        int i = slotMark + 17;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, postalCode}, 1599084161, -1599084159,
                    System.identityHashCode(source));
            int unused = 41 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, postalCode}, 1599084161, -1599084159,
                    System.identityHashCode(source));
        }
    }

    /**
     * Stores the external customer id that resumeOnboarding sends.
     */
    public void setExternalCustomerId(final String externalCustomerId) {
        slotMark = (slotCursor + 29) % 128;
        this.localDataSource.setExternalCustomerId(externalCustomerId);
        slotCursor = (slotMark + 45) % 128;
    }

    /**
     * Stores the session id that getInterviewSessionId returns.
     */
    public void setInterviewSessionId(final String interviewSessionId) {
        slotMark = (slotCursor + 21) % 128;
        this.localDataSource.setInterviewSessionId(interviewSessionId);
        slotCursor = (slotMark + 1) % 128;
    }

    /**
     * Written through LocalDataSource.dispatch, apart from the session token that setToken stores.
     */
    public void setInterviewToken(final String interviewToken) {
        slotCursor = (slotMark + 117) % 128;
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, interviewToken}, 793978022, -793978004,
                System.identityHashCode(source));
        int i = slotMark + 77;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Set from each onboarding response and nulled by clearSession.
     */
    public void setInterviewCode(final String interviewCode) {
        int i = slotMark + 63;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.setInterviewCode(interviewCode);
            int unused = 25 / 0;
        } else {
            this.localDataSource.setInterviewCode(interviewCode);
        }
    }

    /**
     * Stores the location string that getCurrentLocation returns.
     */
    public void setCurrentLocation(final String currentLocation) {
        slotMark = (slotCursor + 7) % 128;
        this.localDataSource.setCurrentLocation(currentLocation);
        int i = slotMark + 19;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            int unused = 18 / 0;
        }
    }


    /**
     * Feeds isVideoStreamingAvailable together with the dependency flag.
     */
    public void setEnoughRAMAvailableForStreaming(final boolean availableForStreaming) {
        int cursor = slotCursor;
        int i = cursor + 93;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.enoughRamAvailableForStreaming = availableForStreaming;
            throw null;
        }
        this.enoughRamAvailableForStreaming = availableForStreaming;
        cursor += 15;
        slotMark = cursor % 128;
    }

    /**
     * Feeds isVideoStreamingAvailable and isVideoStreamingDependencyAvailable.
     */
    public void setVideoStreamingDependencyAvailable(final boolean videoStreamingDependencyAvailable) {
        int i = slotCursor = (slotMark + 101) % 128;
        this.videoStreamingDependencyAvailable = videoStreamingDependencyAvailable;
        int step = i + 87;
        slotMark = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the in-memory flag read by isDynamicStylingAvailable.
     */
    public void setDynamicStylingAvailable(boolean dynamicStylingAvailable) {
        int i = slotMark + 71;
        int step = i % 128;
        slotCursor = step;
        if (i % 2 != 0) {
            this.dynamicStylingAvailable = dynamicStylingAvailable;
            throw null;
        }
        this.dynamicStylingAvailable = dynamicStylingAvailable;
        step += 3;
        slotMark = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the in-memory flag read by isDynamicLocalisationAvailable.
     */
    public void setDynamicLocalisationAvailable(boolean dynamicLocalisationAvailable) {
        int i = slotCursor = (slotMark + 41) % 128;
        this.dynamicLocalisationAvailable = dynamicLocalisationAvailable;
        int step = i + 65;
        slotMark = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Flags the selfie for a manual check with the stored token; no resume is attempted.
     */
    public Observable<ResponseSuccess> setManualSelfieCheckNeeded(final boolean sale) {
        int i = slotCursor + 103;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource.setManualSelfieCheckNeeded(this.getToken(), sale);
            throw null;
        }
        return this.remoteDataSource.setManualSelfieCheckNeeded(this.getToken(), sale);
    }

    /**
     * Flags the ID for a manual check with the stored token; no resume is attempted.
     */
    public Observable<ResponseSuccess> setManualIdCheckNeeded(final boolean sale) {
        int i = slotCursor + 95;
        slotMark = i % 128;
        Observable<ResponseSuccess> response;
        if (i % 2 == 0) {
            response = this.remoteDataSource.setManualIdCheckNeeded(this.getToken(), sale);
            int unused = 52 / 0;
        } else {
            response = this.remoteDataSource.setManualIdCheckNeeded(this.getToken(), sale);
        }
        int step = slotMark + 65;
        slotCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Starts a new onboarding without a token. storeOnboardingStart saves the new token, interview
     * id, code and opt-in values in doOnNext, before the caller receives the response.
     */
    public Observable<ResponseOnboardingStart> startOnboarding(final String customerUUID,
                                                        String ocrPartner,
                                                        Map<String, String> partnerParams,
                                                        String externalCustomerId,
                                                        String externalId) {
        int i = slotCursor + 71;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource
                .startOnboarding(customerUUID, ocrPartner, partnerParams, externalCustomerId, externalId)
                .doOnNext(this::storeOnboardingStart);
            throw null;
        }
        return this.remoteDataSource
            .startOnboarding(customerUUID, ocrPartner, partnerParams, externalCustomerId, externalId)
            .doOnNext(this::storeOnboardingStart);
    }

    /**
     * Sends the location with the stored token. When pending, every field travels through
     * submitWithCoordinatesUnchecked and geolocationStep back into this method.
     */
    public Observable<ResponseGeolocation> sendGeolocation(final double latitude,
                                                    final double longitude,
                                                    final String accuracy,
                                                    final String city,
                                                    final String state,
                                                    final String country,
                                                    final String zipCode,
                                                    final String district,
                                                    final String type,
                                                    final String name,
                                                    final String houseNumber) {
        // When hasPendingSession() is true, the geolocation request is built inside flatMap on
        // the result of resumeOnboarding(), and every field is carried into GeolocationMapper. It
        // is not sent straight away with getToken(). Any new parameter must be added to both this
        // path and the direct call below.
        if (this.hasPendingSession()) {
            slotCursor = (slotMark + 11) % 128;
            Observable response = this.resumeOnboarding()
                .flatMap(start -> submitWithCoordinatesUnchecked(this, latitude, longitude, accuracy, city, state,
                        country, zipCode, district, type, name, houseNumber, start));
            int i = slotCursor + 99;
            slotMark = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return response;
        }
        // Direct path: the eleven values are passed in the same order as the parameters.
        return this.remoteDataSource.sendGeolocation(this.getToken(),
                latitude, longitude, accuracy,
                city, state,
                country, zipCode,
                district, type,
                name, houseNumber);
    }

    /**
     * Requests an OTP on the channel. When pending, requestOtpChannel goes through key sum 2 to
     * dispatchSendOtp, which calls this method again.
     */
    public Observable<ResponseSuccess> sendOtp(final OtpCommunicationChannel channel) {
        if (this.hasPendingSession()) {
            slotMark = (slotCursor + 85) % 128;
            return this.resumeOnboarding()
                .flatMap((response) -> this.requestOtpChannel(channel, response));
        }

        RemoteDataSource source = this.remoteDataSource;
        // The argument array holds the receiver first, then the token, then the channel. The
        // untyped result is cast back to Observable, so the order and the cast must stay in step with
        // what dispatch expects for these two int keys.
        Observable response = (Observable) RemoteDataSource.dispatch(new Object[]{source, this.getToken(), channel},
                -286462744, 286462744, System.identityHashCode(source));
        int i = slotCursor + 25;
        slotMark = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return response;
    }

    /**
     * Sets the in-memory company name, which the onboarding responses overwrite each time.
     */
    public void setOptInCompanyName(final String newOptInCompanyName) {
        int i = slotMark + 7;
        int step = i % 128;
        slotCursor = step;
        if (i % 2 != 0) {
            this.optInCompanyName = newOptInCompanyName;
            throw null;
        }
        this.optInCompanyName = newOptInCompanyName;
        step += 109;
        slotMark = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the in-memory opt-in flag, which the onboarding responses overwrite each time.
     */
    public void setOptInEnabled(final boolean newOptInEnabled) {
        int i = slotCursor + 117;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.optInEnabled = newOptInEnabled;
            throw null;
        }
        this.optInEnabled = newOptInEnabled;
    }

    /**
     * Sets the in-memory flag that isSkipGlareBackId returns.
     */
    public void setSkipGlareBackId(final boolean skipGlareBackId) {
        int i = slotCursor + 113;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.skipGlareBackId = skipGlareBackId;
            throw null;
        }
        this.skipGlareBackId = skipGlareBackId;
    }

    /**
     * Uploads the signature file with progress callbacks. A pending session resumes and re-enters
     * through sendSignatureStep with the same file and listener.
     */
    public Observable<ResponseSuccess> sendSignature(File signatureFile,
                          final UploadProgressRequestBody.UploadProgressListener uploadProgressListener) {
        slotCursor = (slotMark + 25) % 128;
        if (this.hasPendingSession()) {
            int i = slotCursor + 57;
            slotMark = i % 128;
            if (i % 2 == 0) {
                this.resumeOnboarding().flatMap(responseStart ->
                        this.sendSignatureStep(signatureFile, uploadProgressListener, responseStart));
                throw null;
            }
            return this.resumeOnboarding().flatMap(responseStart ->
                    this.sendSignatureStep(signatureFile, uploadProgressListener, responseStart));
        }
        return this.remoteDataSource.uploadSignature(this.getToken(), signatureFile, uploadProgressListener);
    }

    public Single<ResponseSuccess> startOpenTokStreamRecording(final String sessionId,
                                                            final String streamId) {
        slotMark = (slotCursor + 27) % 128;
        // resumeOnboarding() is narrowed with singleOrError() so that this branch returns the same
        // Single type as the direct openTokStream call below. The recording request is then built
        // from the onboarding start response.
        if (this.hasPendingSession()) {
            return this.resumeOnboarding().singleOrError()
                .flatMap((responseOnboardingStart) ->
                    this.startStreamRecordingChecked(sessionId, streamId, responseOnboardingStart));
        }
        // Direct path: the stored token, session id and stream id are passed to openTokStream.
        Single<ResponseSuccess> response =
            this.remoteDataSource.openTokStream(this.getToken(), sessionId, streamId);
        slotCursor = (slotMark + 65) % 128;
        return response;
    }


    // Counters that drive the branch checks of the string decoder.
    // Counters that drive the branch checks of the public calls.
    private static int branchSeed;
    /**
     * Passed to the reflective call in decodePairs that yields the table width.
     */
    private static char tableWidthKey;
    /**
     * Not read in the code shown here; decodeString reads keyMask instead.
     */
    private static long cipherKey;
    private String deviceIdentifier;
    private int apiState;

    /**
     * Stops the recording; the callback runs only after the stop succeeds, in doOnSuccess. A
     * pending session resumes and calls this method again with the same id and callback.
     */
    public Single<ResponseSuccess> stopOpenTokStreamRecording(String recordingId, Function0<Unit> callback) {
        branchState = (branchSeed + 87) % 128;
        if (hasPendingSession()) {
            Single single = resumeOnboarding().singleOrError()
                    .flatMap(start -> stopOpenTokStreamRecording(recordingId, callback));
            int i = branchSeed + 5;
            branchState = i % 128;
            if (i % 2 != 0) {
                int unused = 23 / 0;
            }
            return single;
        }
        // A failed stop skips the callback and goes to the subscriber's error path.
        return remoteDataSource.stopOpenTokStreamRecording(getToken(), recordingId)
                .doOnSuccess(result -> callback.invoke());
    }

    /**
     * Sends the liveness update with SecurityUtils.decodeLiteral as the first argument rather than
     * the session token, and the other values in parameter order.
     */
    public Single<ResponseSuccess> updateLivenessStat(String stat, float x, float y, float width, float height,
            FaceProcessingUtils.DetectionData detectionData, String details, boolean passed, float score,
            SelfieScan.FaceAuthMode faceAuthMode) {
        int i = branchState + 93;
        branchSeed = i % 128;
        int i1 = i % 2;
        RemoteDataSource source = remoteDataSource;
        if (i1 == 0) {
            source.updateLivenessStat(SecurityUtils.decodeLiteral(), stat, x, y, width, height, detectionData,
                    details, passed, score, faceAuthMode);
            throw null;
        }
        return source.updateLivenessStat(SecurityUtils.decodeLiteral(), stat, x, y, width, height, detectionData,
                details, passed, score, faceAuthMode);
    }

    /**
     * In capture-only mode it emits an empty ResponseBody and sends nothing; otherwise it uploads
     * the named screenshot file without a token.
     */
    public Observable<ResponseBody> uploadExternalScreenshot(String name, File file) {
        int i = branchSeed + 71;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis()))
                    .booleanValue();
            throw null;
        }
        if ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            Observable result = Observable.just(ResponseBody.create(new byte[0], null));
            int step = branchState + 23;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return result;
        }
        return remoteDataSource.uploadExternalScreenshot(name, file);
    }

    /**
     * Uploads the video file under the name given; no token is sent and capture-only mode is not
     * checked.
     */
    public Single<ResponseBody> uploadVideo(String name, File file) {
        int i = branchState + 31;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.uploadVideo(name, file);
            throw null;
        }
        return remoteDataSource.uploadVideo(name, file);
    }

    /**
     * Validates the RFC with the stored token; no resume is attempted.
     */
    public Single<ResponseValidateRfc> validateRfc(String rfc) {
        int i = branchState + 99;
        branchSeed = i % 128;
        Single<ResponseValidateRfc> result;
        if (i % 2 == 0) {
            result = remoteDataSource.validateRfc(getToken(), rfc);
            int unused = 97 / 0;
        } else {
            result = remoteDataSource.validateRfc(getToken(), rfc);
        }
        int step = branchSeed + 95;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Verifies the face with the stored token and interview id. When pending, it resumes and calls
     * verifyFaceStep, which calls this method again.
     */
    public Observable<ResponseVerifyFace> verifyFace(String image) {
        branchSeed = (branchState + 19) % 128;
        if (hasPendingSession()) {
            return resumeOnboarding().flatMap(start -> (ObservableSource) verifyFaceStep(new Object[]{this, image, start}));
        }
        Observable<ResponseVerifyFace> result;
        // An exception thrown while the request is being built is logged with a decoded message
        // and returned as an error Observable instead of being thrown.
        try {
            result = remoteDataSource.verifyFace(getToken(), image, getInterviewId());
        } catch (Exception e) {
            int key = ViewConfiguration.getPressedStateDuration() >> 16;
            Object[] message = new Object[1];
            decodeString("", key, message);
            Timber.e(e, ((String) message[0]).intern());
            return Observable.error(e);
        }
        branchState = (branchSeed + 91) % 128;
        return result;
    }

    /**
     * Verifies the interview code with the stored token; no resume is attempted.
     */
    public Observable<ResponseSuccess> verifyInterviewCode(String code) {
        branchSeed = (branchState + 51) % 128;
        Observable<ResponseSuccess> result = remoteDataSource.verifyInterviewCode(getToken(), code);
        int i = branchSeed + 23;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Compares the selfie with the back ID; a pending session resumes and re-enters through
     * videoSelfieCompareBackIdStep.
     */
    public Observable<ResponseCompareId> videoSelfieCompareBackId(String image) {
        branchState = (branchSeed + 33) % 128;
        if (hasPendingSession()) {
            int i = branchSeed + 57;
            branchState = i % 128;
            Observable result;
            if (i % 2 != 0) {
                result = resumeOnboarding().flatMap(start -> videoSelfieCompareBackIdStep(image, start));
                int unused = 33 / 0;
            } else {
                result = resumeOnboarding().flatMap(start -> videoSelfieCompareBackIdStep(image, start));
            }
            return result;
        }
        return remoteDataSource.videoSelfieCompareBackId(getToken(), image);
    }

    /**
     * The direct path uses RemoteDataSource.dispatchRoutine with (source, token, image); when
     * pending, key sum 13's helper re-runs this method.
     */
    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(String image) {
        branchSeed = (branchState + 107) % 128;
        if (!hasPendingSession()) {
            RemoteDataSource source = remoteDataSource;
            return (Observable) RemoteDataSource.dispatchRoutine(new Object[]{source, getToken(), image}, 109502586,
                    -109502571, System.identityHashCode(source));
        }
        int i = branchState + 117;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            resumeOnboarding().flatMap(start -> (ObservableSource) invokeVideoSelfieCompareBackIdOcr(new Object[]{this, image, start}));
            throw null;
        }
        return resumeOnboarding().flatMap(start -> (ObservableSource) invokeVideoSelfieCompareBackIdOcr(new Object[]{this, image, start}));
    }

    /**
     * Compares the selfie with the front ID; a pending session resumes and re-enters through
     * videoSelfieCompareFrontIdForStart with the image.
     */
    public Observable<ResponseCompareId> videoSelfieCompareFrontId(String image) {
        branchState = (branchSeed + 105) % 128;
        if (hasPendingSession()) {
            int i = branchSeed + 25;
            branchState = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(start -> videoSelfieCompareFrontIdForStart(image, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> videoSelfieCompareFrontIdForStart(image, start));
        }
        return remoteDataSource.videoSelfieCompareFrontId(getToken(), image);
    }

    /**
     * The direct path uses RemoteDataSource.dispatchRoutine with (source, token, image); when
     * pending, compareFrontIdOcr re-runs this method.
     */
    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(String image) {
        branchSeed = (branchState + 91) % 128;
        if (hasPendingSession()) {
            int i = branchSeed + 21;
            branchState = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(start -> compareFrontIdOcr(image, start));
                throw null;
            }
            return resumeOnboarding().flatMap(start -> compareFrontIdOcr(image, start));
        }
        RemoteDataSource source = remoteDataSource;
        Observable result = (Observable) RemoteDataSource.dispatchRoutine(new Object[]{source, getToken(), image}, 403426876,
                -403426860, System.identityHashCode(source));
        int i = branchState + 21;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int unused = 63 / 0;
        }
        return result;
    }

    // Decodes a pair-substituted string through the cipher table and stores the result in out[0].
    private static void decodePairs(int length, byte shift, String input, Object[] out) {
        try {
            // A null input stays null, so only length and shift matter before the pair loop reads
            // chars.
            char[] chars = (char[]) (input != null ? input.toCharArray() : input);
            CipherState state = new CipherState();
            // The static table is copied into a new decoded array on each call; cipherTable itself
            // is never overwritten here.
            char[] table = cipherTable;
            Throwable failure;
            decode: {
                // Each table character goes through a reflectively found method taking an int and
                // returning a char. The decoded table is built in full before any pair is read.
                if (table != null) {
                    pairDecodeSeed = (decodeState + 87) % 128;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // Both this lookup and the width lookup below use cache key
                            // -1514025697, so once either has stored a method the other reuses it
                            // and its own class arguments are no longer evaluated.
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
                                buildDecodedString(b1, b2, (byte) (b2 & 0x24), name);
                                method = loaded.getMethod((String) name[0], int.class);
                                map.put(-1514025697, method);
                            }
                            // A failure stores the Throwable and leaves the labeled block, and the
                            // code after the block rethrows its cause when there is one.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[i] = charValue;
                    }
                    table = decodedTable;
                }
                // The table width comes from tableWidthKey through the same cached method; row r
                // and column c map to index r * width + c in the table.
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
                        buildDecodedString(b1, b2, (byte) (b2 & 0x24), name);
                        method = loaded.getMethod((String) name[0], int.class);
                        map.put(-1514025697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Example: length 7 gives pairEnd 6, so pairs (0,1), (2,3) and (4,5) are decoded
                // and character 6 is just reduced by shift.
                char[] result = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    result[pairEnd] = (char) (chars[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                // With fewer than two characters left no pair is decoded; depending on the parity
                // of decodeState + 101, scanning starts at index 0 or 1.
                if (pairEnd > 1) {
                    int i2 = decodeState + 101;
                    pairDecodeSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        state.index = 1;
                    } else {
                        state.index = 0;
                    }
                    // Each pass handles chars[index] and chars[index + 1] and then moves on by
                    // two.
                    while (true) {
                        int index = state.index;
                        if (index >= pairEnd) {
                            break;
                        }
                        char first = chars[index];
                        state.first = first;
                        char second = chars[index + 1];
                        state.second = second;
                        // Equal characters skip the table: in the subtracting arm each one is
                        // reduced by shift, and the other arm divides and takes a remainder
                        // instead.
                        if (first == second) {
                            int i3 = pairDecodeSeed + 83;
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
                                // For different characters a thirteen-argument call receives the
                                // shared state object and the width. It returns a column, and the
                                // row and column fields of state are read back right after the
                                // call.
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
                                    buildDecodedString(b1, b2, (byte) (b2 & 0x27), name);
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
                            // When the returned column equals the second column, the first output
                            // comes from a table position that another reflective call computes,
                            // and the second from secondRow * width + secondColumn.
                            if (column == secondColumn) {
                                pairDecodeSeed = (decodeState + 55) % 128;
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
                                        buildDecodedString(b1, b2, (byte) (b2 & 0x26), name);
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
                                // Example: width 5, second row 3, second column 1 gives table
                                // index 16.
                                int secondPosition = state.secondRow * width + state.secondColumn;
                                int current = state.index;
                                result[current] = table[position];
                                result[current + 1] = table[secondPosition];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one place left with wraparound.
                                // Example with width 5: column 0 becomes 4 and column 3 becomes 2.
                                if (firstRow == secondRow) {
                                    pairDecodeSeed = (decodeState + 17) % 128;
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
                // Every output character, including an odd last one, is XORed with 0x359a as a
                // final step.
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // The cause is rethrown so that callers see the exception from the invoked method
            // rather than the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Final and null, so buildDecodedString always takes its null-source branch.
     */
    private static final byte[] encodedBytes = null;
    private static int flowStateA;
    private static int currentIndex;
    private static int stateCounter;
    private static int stateIndex;
    private static long keyMask;
    private boolean captureReady;
    private boolean pendingFlag;
    private boolean stateReady;
    private boolean cancelable;
    private int apiVersion;

    // Decodes an obfuscated string; the per-character steps are resolved reflectively and cached.
    private static void decodeString(String encoded, int offset, Object[] out) {
        try {
            // A null input reaches StringDecoder.transform as null.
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
            // keyMask XORed with the constant is the key given to StringDecoder.transform together
            // with the offset; the result is a working array in which the first four characters
            // are kept for XOR.
            char[] decoded = StringDecoder.transform(keyMask ^ 0xf966e6ff9bd6a425L, chars, offset);
            // Decoding starts at index 4, because indices 0 to 3 are read only as XOR partners.
            decoder.position = 4;
            currentIndex = (flowStateA + 77) % 128;
            // The loop does not advance decoder.position itself; it ends only because the second
            // reflective call, which receives the decoder, moves it on.
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                flowStateA = (currentIndex + 87) % 128;
                int keyIndex = decoder.keyIndex = position - 4;
                // Example: position 9 is XORed with decoded[1] and gets keyIndex 5.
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
                        // Uses com.guard.text.cache.ReflectionCache, a separate cache from the one
                        // decodePairs uses; the method is looked up once under -271064439 and
                        // reused after that.
                        map = com.guard.text.cache.ReflectionCache.methodCache;
                        Object cached = map.get(-271064439);
                        if (cached == null) {
                            int classId = 2080 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            int classLength = TextUtils.getOffsetBefore("", 0) + 19;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class loadedClass = (Class) com.guard.text.cache.ReflectionCache.loadClass(classId, classLength,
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
                    // The returned char replaces the working value in place, so later positions
                    // never see the encoded one.
                    decoded[position] = charValue;
                    // The second cached call receives the same decoder twice and must move its
                    // position on, or the loop would repeat the same index.
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object cached = map.get(-2107012578);
                        if (cached == null) {
                            Class loadedClass = (Class) com.guard.text.cache.ReflectionCache.loadClass(1367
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
                        // Success goes straight to the next pass; only failures fall through to
                        // the rethrow below.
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
            // The result drops the first four key characters, so an array of n characters yields a
            // string of n - 4.
            String result = new String(decoded, 4, decoded.length - 4);
            currentIndex = (flowStateA + 87) % 128;
            out[0] = result;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds a method name one byte at a time. bytes has 1 - 2e slots and writing stops at index
     * -2e; every caller here passes e as 0, so one byte is written and the source is never
     * indexed.
     */
    private static void buildDecodedString(short e, short b, short a, Object[] obj) {
        byte[] source = encodedBytes;
        int value = a + 66;
        int sourceIndex = b + 4;
        int doubled = e * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        // With no source, the starting byte comes from b and e alone and a plays no part; with a
        // source it would start at a + 66.
        if (source == null) {
            index = 0;
            value = -sourceIndex + last;
        } else {
            index = 0;
        }
        // Each further byte subtracts the next source byte from the running value.
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The String(bytes, 0) constructor gives each char a high byte of 0 and the byte's
                // low eight bits.
                obj[0] = new String(bytes, 0);
                return;
            }
            sourceIndex++;
            index++;
            value = -source[sourceIndex] + value;
        }
    }

    /**
     * Submits the value with the stored token and runs the callback only on success; if the
     * submission fails, the callback does not run.
     */
    private SingleSource submitValueForStart(String value, Function0 callback, ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.submitValue(getToken(), value).doOnSuccess(result -> callback.invoke());
            throw null;
        }
        Single<ResponseSuccess> single = remoteDataSource.submitValue(getToken(), value)
                .doOnSuccess(result -> callback.invoke());
        stateIndex = (stateCounter + 87) % 128;
        return single;
    }

    /**
     * Key sum 2 of dispatch: calls sendOtp again with the channel, and the start response at index
     * 2 has already been stored.
     */
    private static Object dispatchSendOtp(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        OtpCommunicationChannel channel = (OtpCommunicationChannel) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        stateIndex = (stateCounter + 111) % 128;
        Observable<ResponseSuccess> single = repository.sendOtp(channel);
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return single;
    }

    /**
     * flatMap step after a resume: calls processPaymentProof again with the stored token.
     */
    private ObservableSource paymentProofForStart(ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            processPaymentProof();
            throw null;
        }
        return processPaymentProof();
    }

    /**
     * Key sum 3 of dispatch: sets retryCount to 0 and returns null.
     */
    private static Object resetRetryCount(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        int i = stateIndex;
        stateCounter = (i + 17) % 128;
        repository.retryCount = 0;
        int step = i + 15;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Adds one face to the local store; this overload sends nothing to the server.
     */
    public void addFace(FaceInfo faceInfo) {
        int i = stateCounter + 15;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            localDataSource.addFace(faceInfo);
            throw null;
        }
        localDataSource.addFace(faceInfo);
    }

    /**
     * Matches faces with the stored token. A pending session uses resumeOnboardingSingle and
     * processFaceStep, which calls the remote processFace directly rather than re-entering this
     * method.
     */
    public Single<ResponseProcessFace> processFace(FaceMatch.MatchType matchType, boolean load) {
        if (hasPendingSession()) {
            int i = stateIndex + 57;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                IncodeWelcomeRepository repository = this;
                resumeOnboardingSingle().flatMap(start -> repository.processFaceStep(matchType, load, start));
                throw null;
            }
            IncodeWelcomeRepository repository = this;
            return resumeOnboardingSingle().flatMap(start -> repository.processFaceStep(matchType, load, start));
        }
        Single<ResponseProcessFace> single = remoteDataSource.processFace(getToken(), matchType, load);
        stateCounter = (stateIndex + 5) % 128;
        return single;
    }

    /**
     * Uploads the front scan with the given token; onErrorResumeNext sends every error through
     * mapIdScanError.
     */
    private Observable uploadIdScan(UploadIdScanRequest request, String token) throws Exception {
        stateIndex = (stateCounter + 71) % 128;
        Observable<ResponseIdScan> single = remoteDataSource.uploadIdScan(token, request).onErrorResumeNext(e -> {
            return mapIdScanError(e);
        });
        int i = stateIndex + 115;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 22 / 0;
        }
        return single;
    }

    /**
     * Key sum 12 of dispatch: reads IncodeWelcome's capture-only mode and returns it boxed; args
     * is never read.
     */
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

    /**
     * Key sum 8: starts the OCR fetch in loadOcrData and returns nothing.
     */
    private void dispatchWithoutResult() throws Exception {
        dispatch(new Object[]{this}, -1926497431, 1926497439, System.identityHashCode(this));
    }

    /**
     * Hands this repository to AudioVideoUtils.clearFiles.
     */
    private void clearVideoFiles() {
        stateIndex = (stateCounter + 3) % 128;
        AudioVideoUtils.clearFiles(this);
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int unused = 64 / 0;
        }
    }

    /**
     * Same as the one-argument sendEvents, but with a token the caller supplies; in capture-only
     * mode it emits ResponseSuccess(false).
     */
    public Observable<ResponseSuccess> sendEvents(@NonNull String token, @NonNull List<InterviewEvent> events) {
        stateIndex = (stateCounter + 25) % 128;
        if ((Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis())) {
            Observable single = Observable.just(new ResponseSuccess(false));
            int i = stateCounter + 93;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return single;
        }
        return remoteDataSource.sendEvents(token, events);
    }

    private static ObservableSource mapIdScanError(Throwable e) throws Exception {
        int counter = IncodeWelcomeRepository.stateCounter;
        stateIndex = (counter + 29) % 128;
        // Only an HTTP 400 is inspected. Its error body is parsed as JSON and one integer field,
        // named by a decoded key, is compared with 4019; optInt gives 0 when that field is
        // missing, so such a body falls through.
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
                    decodePairs(length, b, "", out);
                    // 4019: the server found no face on the scanned ID
                    if (body.optInt(((String) out[0]).intern()) == 4019) {
                        // Observable.error with a constructor reference creates a fresh error
                        // object for each subscriber.
                        return Observable.error(ScanFacesNotFoundServerError::new);
                    }
                } catch (Exception e2) {
                    int blue = Color.blue(0);
                    Object[] out = new Object[1];
                    decodeString("",
                            blue, out);
                    Timber.e(e2, ((String) out[0]).intern());
                }
            }
        }
        // Any error with a cause, including a 400 without 4019, is replaced by that cause;
        // otherwise the original error goes on.
        if (e.getCause() != null) {
            Observable single = Observable.error(e.getCause());
            int i = stateIndex + 79;
            IncodeWelcomeRepository.stateCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return single;
        }
        return Observable.error(e);
    }

    /**
     * flatMap step after a resume: calls addEmail again, and the second argument it carries is the
     * marketing flag.
     */
    private ObservableSource addEmailForStart(String email, boolean ignoreRequiredFields, ResponseOnboardingStart start) throws Exception {
        int i = stateIndex + 41;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            addEmail(email, ignoreRequiredFields);
            throw null;
        }
        return addEmail(email, ignoreRequiredFields);
    }

    /**
     * Key sum 8. Outside capture-only mode it subscribes to the OCR fetch right away and publishes
     * the data or an empty record; the Disposable is not kept, so the request cannot be cancelled
     * from here. In capture-only mode the empty record is published at once.
     */
    private static Object loadOcrData(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        if (!(Boolean) isCaptureOnlyMode(null)) {
            repository.remoteDataSource.fetchOcrData(repository.getToken(), false)
                    .subscribe(data -> publishOcrData(data), e -> reportError(e));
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

    /**
     * Key sum 10: returns getPaymentProofInfo's observable for the start response.
     */
    private ObservableSource dispatchWithStart(ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, start}, 2090376572, -2090376562, System.identityHashCode(this));
    }

    /**
     * In capture-only mode it returns an empty response with no request. Otherwise it fetches
     * without waiting for the CIC and saves each returned image through saveImages, with no
     * pending-session check.
     */
    public Observable<ResponseGetImages> getImages(ImageType[] types) {
        stateIndex = (stateCounter + 39) % 128;
        if ((Boolean) isCaptureOnlyMode(null)) {
            return Observable.just(new ResponseGetImages());
        }
        IncodeWelcomeRepository repository = this;
        Observable single = remoteDataSource.getImages(getToken(), types, false)
                .map(images -> repository.saveImages(types, images));
        int i = stateIndex + 91;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return single;
    }

    /**
     * Wraps the OCR response in IncodeWelcome.OCRData and publishes it on the OCR bus.
     */
    private static void publishOcrData(ResponseOCRData data) throws Exception {
        IncodeWelcome.getInstance().getOcrDataBus().onNext(new IncodeWelcome.OCRData(data));
        stateCounter = (stateIndex + 25) % 128;
    }

    /**
     * Key sum 11: stores null in sixteen personal and ID fields, including expiry and CIC, and
     * returns null.
     */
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
        // Results are filled from the summary only when no front result is stored yet; an existing
        // front result is kept untouched.
        IdScanResult idFrontResult = getIdFrontResult();
        ResponseIdSummary summary = (ResponseIdSummary) pair.second;
        // Example: in delayed mode resolveIdResult pairs the OCR result with a null summary, so
        // with no front result stored a placeholder with scanStatus -1 is persisted.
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
                // The front result is built only when the summary has one; the single-sided flag
                // goes to the helper as well.
                if (frontResult != null) {
                    idFrontResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(frontResult,
                            summary.isSingleSided());
                }
                IdScanResult idBackResult;
                // A single-sided ID never gets a back result, even when the summary carries one.
                if (!summary.isSingleSided()) {
                    int step = stateIndex + 99;
                    IncodeWelcomeRepository.stateCounter = step % 128;
                    if (step % 2 != 0) {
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
                // A placeholder marks that processing ran without a summary; its scanStatus of -1
                // is the only field set.
                IdScanResult result = new IdScanResult();
                result.scanStatus = -1;
                persistIdFrontResult(result);
            }
        }
        // The returned pair holds the original process result and summary; the persisted scan
        // results are not part of it.
        Pair resultPair = new Pair<>((IdProcessResult) pair.first, summary);
        int i = IncodeWelcomeRepository.stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return resultPair;
    }

    /**
     * flatMap step after a resume: calls videoSelfieCompareFrontId again with the image, which its
     * parameter calls id.
     */
    private ObservableSource videoSelfieCompareFrontIdForStart(String id, ResponseOnboardingStart start) throws Exception {
        int i = stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            videoSelfieCompareFrontId(id);
            throw null;
        }
        Observable<ResponseCompareId> single = videoSelfieCompareFrontId(id);
        int step = stateCounter + 15;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            int unused = 28 / 0;
        }
        return single;
    }

    /**
     * flatMap step after a resume: calls addName again with the same name.
     */
    private ObservableSource addNameForStart(String name, ResponseOnboardingStart start) throws Exception {
        stateCounter = (stateIndex + 37) % 128;
        Observable<ResponseSuccess> single = addName(name);
        stateIndex = (stateCounter + 39) % 128;
        return single;
    }



	/**
	 * Has its own initializer of 0, applied when the static initializers reach this declaration,
	 * after the static block.
	 */
	private static int lastCallIndex = 0;

	/**
	 * Remote API source given to the constructor; every server request in this class goes through
	 * it.
	 */
	private final RemoteDataSource remoteDataSource;

	/**
	 * Local store given to the constructor; every persisted value goes through it.
	 */
	private final LocalDataSource localDataSource;



	private boolean cached = false;

	private boolean verified = false;

	/**
	 * Count of unfinished poll responses used by isFinished; it belongs to this instance and is
	 * reset only when isFinished returns true.
	 */
	private int finishedStep = 0;


	/**
	 * takeUntil predicate for the results poll. It returns true on a finished response, or on the
	 * counting arm once seven unfinished responses have been seen; RESULTS_POLL_MAX_COUNT is not
	 * read here, so changing that constant alone does not change the count.
	 */
	private boolean isFinished(ResponseFinished responseFinished) throws Exception {
		int i = lastCallIndex + 53;
		callIndex = i % 128;
		if (i % 2 != 0) {
			responseFinished.getResult();
			throw null;
		}
		// Example on the counting arm: false, false, false gives finishedStep 1, 2, 3 and each
		// returns false; the seventh false returns true.
		if (!responseFinished.getResult()) {
			int step = lastCallIndex + 105;
			callIndex = step % 128;
			if (step % 2 != 0 ? finishedStep != 30 : ++finishedStep != 7) {
				return false;
			}
		}
		// Reset before returning true so that the next poll starts counting from 0.
		finishedStep = 0;
		int i3 = lastCallIndex + 39;
		callIndex = i3 % 128;
		if (i3 % 2 != 0) {
			int unused = 38 / 0;
		}
		return true;
	}

	/**
	 * Decodes each returned image and saves it to the images directory.
	 */
	private ResponseGetImages saveImages(ImageType[] imageTypes, ResponseGetImages responseGetImages) throws Exception {
		// The types and the response are walked in parallel by index; a type with no image or no
		// file path is skipped.
		lastCallIndex = (callIndex + 25) % 128;
		for (int i = 0; i < imageTypes.length; i++) {
			String image = responseGetImages.getImage(imageTypes[i]);
			String imagePath = ImageType.getImagePath(imageTypes[i]);
			// Each image is Base64 decoded (flag 0), turned into a bitmap, and saved in the images
			// directory under the name ImageType.getImagePath gives.
			if (image != null) {
				lastCallIndex = (callIndex + 109) % 128;
				if (imagePath != null) {
					BitmapUtils.saveBitmapToFile(BitmapUtils.decodeByteArray(Base64.decode(image, 0), 600, 600),
							getImagesDirectory(), imagePath);
				}
			}
		}
		lastCallIndex = (callIndex + 17) % 128;
		return responseGetImages;
	}

	/**
	 * Typed wrapper over key sum 9: runs the action with the stored token, resuming first if
	 * needed, and casts the result.
	 */
	@NonNull
	private <T> Observable<T> dispatchWithToken(Function<String, Observable<T>> action) {
		return (Observable<T>) dispatch(new Object[]{this, action}, 956579408, -956579399, System.identityHashCode(this));
	}

	/**
	 * Clears the persisted ID front and back scan results.
	 */
	private void persistScanResults() {
		// Persists null for both the front and the back result.
		int i = callIndex + 89;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			persistIdFrontResult(null);
			persistIdBackResult(null);
			int unused = 60 / 0;
		} else {
			persistIdFrontResult(null);
			persistIdBackResult(null);
		}
	}

	/**
	 * Sends the token, the processed image, the face box and the capture type to the server;
	 * addFace's lambda calls it with the token first.
	 */
	private Observable<ResponseAddFace> addFaceFromMap(Map<String, Float> faceBoxCoordinates, CaptureType captureType,
			String token, String image) {
		return remoteDataSource.addFace(token, image, faceBoxCoordinates, captureType);
	}

	/**
	 * Sends the token, the processed image, the face box and the camera flag to the server.
	 */
	private Observable<ResponseAddFace> addFaceVideoSelfieFor(Map<String, Float> faceBoxCoordinates, boolean usingBackCamera,
			String token, String image) {
		return remoteDataSource.addFaceVideoSelfie(token, image, faceBoxCoordinates, usingBackCamera);
	}

	/**
	 * Sends a token lambda through key sum 9; the lambda hands the raw image, the action and the
	 * token to invokeSafely.
	 */
	private Observable<ResponseAddFace> addFaceWith(String imageData, final Function2<String, String, Observable<ResponseAddFace>> action) {
		int i = lastCallIndex + 83;
		callIndex = i % 128;
		if (i % 2 != 0) {
			dispatch(new Object[]{this, (Function<String, Observable>) token -> invokeSafely(imageData, action, token)},
					956579408, -956579399, System.identityHashCode(this));
			throw null;
		}
		return (Observable) dispatch(new Object[]{this, (Function<String, Observable>) token -> invokeSafely(imageData, action, token)},
				956579408, -956579399, System.identityHashCode(this));
	}

	/**
	 * Calls the action with the token and the image interleaved with its own MAC hex from
	 * SecurityUtils, so the server receives the image together with its signature.
	 */
	private static Observable<ResponseAddFace> invokeSafely(String imageData, Function2<String, String, Observable<ResponseAddFace>> action, String token) throws Exception {
		callIndex = (lastCallIndex + 73) % 128;
		Observable<ResponseAddFace> result;
		try {
			// The MAC is computed over the raw image with SecurityUtils.encodedBytes as the key
			// input, and interleave then joins image and MAC.
			result = action.invoke(token,
					SecurityUtils.interleave(imageData,
					SecurityUtils.macHex(imageData, SecurityUtils.encodedBytes())));
		} catch (Exception e) {
			int i = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
			Object[] objArr = new Object[1];
			decodeString("", i, objArr);
			Timber.e(e, ((String) objArr[0]).intern());
			return Observable.error(e);
		}
		callIndex = (lastCallIndex + 25) % 128;
		return result;
	}

	/**
	 * Error path of loadOcrData: publishes an empty OCR record so that listeners still get a
	 * value, then logs the error.
	 */
	private static void reportError(Throwable th) throws Exception {
		int i = callIndex + 43;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
			Timber.e(th);
			throw null;
		}
		IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
		Timber.e(th);
	}

	/**
	 * Re-enters sendGeolocation with the same eleven fields once the resume has stored a token.
	 */
	private ObservableSource geolocationStep(double latitude, double longitude, String accuracy, String city, String state, String country, String zipCode, String district, String type, String name, String houseNumber, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 99) % 128;
		Observable<ResponseGeolocation> geolocation = sendGeolocation(latitude, longitude, accuracy, city, state, country, zipCode, district, type, name, houseNumber);
		callIndex = (lastCallIndex + 15) % 128;
		return geolocation;
	}

	/**
	 * flatMap step after a resume: calls approve again with the same description.
	 */
	private ObservableSource approveStep(String description, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = callIndex + 63;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			approve(description);
			throw null;
		}
		Observable<ResponseApproveCustomer> approveCustomer = approve(description);
		int step = callIndex + 55;
		lastCallIndex = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		return approveCustomer;
	}

	/**
	 * In submit-only mode it returns success with empty OCR data and a null summary, and no
	 * processing is requested; otherwise it runs processId with the flag.
	 */
	private ObservableSource pairResult(final boolean onlyIdFront, ResponseSuccess responseSuccess) throws Exception {
		int i = lastCallIndex + 71;
		callIndex = i % 128;
		checkSubmitOnly: {
			if (i % 2 != 0) {
				boolean isSubmitOnly = submitOnlyMode();
				int unused = 79 / 0;
				if (!isSubmitOnly) {
					break checkSubmitOnly;
				}
			} else if (!submitOnlyMode()) {
				break checkSubmitOnly;
			}
			// The null second element means persistIdResults is not reached on this path.
			return Observable.just(new Pair(new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
		}
		Observable<Pair<IdProcessResult, ResponseIdSummary>> idProcessResult = processId(onlyIdFront);
		int step = callIndex + 71;
		lastCallIndex = step % 128;
		if (step % 2 == 0) {
			int unused = 46 / 0;
		}
		return idProcessResult;
	}

	/**
	 * flatMap step after a resume: calls compareOtp again with the same OTP and channel.
	 */
	private ObservableSource compareOtpStep(String otp, OtpCommunicationChannel communicationChannel, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 11) % 128;
		Observable<ResponseSuccess> compareOtp = compareOtp(otp, communicationChannel);
		lastCallIndex = (callIndex + 85) % 128;
		return compareOtp;
	}

	/**
	 * Reads IncodeWelcome's submit-only mode; pairResult uses it.
	 */
	private static boolean submitOnlyMode() {
		int i = lastCallIndex + 51;
		callIndex = i % 128;
		boolean isSubmitOnlyMode;
		if (i % 2 != 0) {
			isSubmitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
			int unused = 93 / 0;
		} else {
			isSubmitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
		}
		return isSubmitOnlyMode;
	}

	/**
	 * repeatWhen handler for getResults: each completion is delayed three seconds before the next
	 * resubscription.
	 */
	private static ObservableSource delayStep(Observable source) throws Exception {
		lastCallIndex = (callIndex + 41) % 128;
		Observable delayed = source.delay(3L, TimeUnit.SECONDS);
		lastCallIndex = (callIndex + 29) % 128;
		return delayed;
	}

	/**
	 * Matches faces with the stored token once the resume has run; the boolean is the load flag
	 * from processFace.
	 */
	private SingleSource processFaceStep(final FaceMatch.MatchType matchType, final boolean withTextAndSilhouette, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 93) % 128;
		Single<ResponseProcessFace> processFace = remoteDataSource.processFace(getToken(), matchType, withTextAndSilhouette);
		int i = lastCallIndex + 45;
		callIndex = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return processFace;
	}

	/**
	 * flatMap step after a resume: calls addUserConsent again with all three values.
	 */
	private ObservableSource consentStep(String phrase, String huellaGrabada, boolean addressHuellaRetornada, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = callIndex + 31;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			addUserConsent(phrase, huellaGrabada, addressHuellaRetornada);
			throw null;
		}
		return addUserConsent(phrase, huellaGrabada, addressHuellaRetornada);
	}

	/**
	 * flatMap step after a resume: calls addNOM151Archive again.
	 */
	private ObservableSource addNOM151Step(ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 23) % 128;
		Observable<ResponseAddNOM151Archive> addNOM151Archive = addNOM151Archive();
		lastCallIndex = (callIndex + 111) % 128;
		return addNOM151Archive;
	}

	/**
	 * Logs the error with a decoded message whose inputs depend on the counter's parity, then
	 * returns the same error as an Observable.
	 */
	private static ObservableSource logAndError(Throwable th) throws Exception {
		int i = callIndex + 107;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			Object[] objArr = new Object[1];
			decodePairs(95 >> ImageFormat.getBitsPerPixel(1), (byte) (131 + ViewConfiguration.getLongPressTimeout()), "", objArr);
			Timber.e(th, ((String) objArr[0]).intern(), new Object[1]);
		} else {
			Object[] objArr2 = new Object[1];
			decodePairs(ImageFormat.getBitsPerPixel(0) + 23, (byte) (110 + (ViewConfiguration.getLongPressTimeout() >> 16)), "", objArr2);
			Timber.e(th, ((String) objArr2[0]).intern());
		}
		Observable error = Observable.error(th);
		lastCallIndex = (callIndex + 51) % 128;
		return error;
	}

	/**
	 * Runs the Kotlin action and ignores the Disposable; exceptions from the action propagate to
	 * the caller.
	 */
	private static void runAction(Function0 action, Disposable scope) throws Exception {
		callIndex = (lastCallIndex + 1) % 128;
		action.invoke();
		int i = lastCallIndex + 91;
		callIndex = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Packs (source, token, form) for RemoteDataSource.dispatch; it is the token consumer for
	 * processEKYBChecks.
	 */
	private Observable submitEkyb(EKYBForm form, String token) throws Exception {
		callIndex = (lastCallIndex + 41) % 128;
		RemoteDataSource source = remoteDataSource;
		Observable result = (Observable) RemoteDataSource.dispatch(new Object[]{source, token, form}, 895079885, -895079873,
				System.identityHashCode(source));
		callIndex = (lastCallIndex + 99) % 128;
		return result;
	}

	/**
	 * Key sum 6: stores the OCR names through key sum 15 and returns the customer unchanged, which
	 * makes it the combiner in approve's flatMap.
	 */
	private static Object onCustomerApproved(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		ResponseApproveCustomer customer = (ResponseApproveCustomer) args[1];
		ResponseOCRData data = (ResponseOCRData) args[2];
		int i = callIndex + 89;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			dispatch(new Object[]{repository, data}, -1251585291, 1251585306,
					System.identityHashCode(repository));
			int unused = 63 / 0;
		} else {
			dispatch(new Object[]{repository, data}, -1251585291, 1251585306,
					System.identityHashCode(repository));
		}
		callIndex = (lastCallIndex + 25) % 128;
		return customer;
	}

	/**
	 * Default branch of dispatch: unboxes both flags and calls addPhone again with phone and flags
	 * in the same order.
	 */
	private static Object addPhoneStep(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		String phone = (String) args[1];
		boolean firstOption = (Boolean) args[2];
		boolean secondOption = (Boolean) args[3];
		ResponseOnboardingStart start = (ResponseOnboardingStart) args[4];
		callIndex = (lastCallIndex + 101) % 128;
		Observable<ResponseSuccess> addPhone = repository.addPhone(phone, firstOption, secondOption);
		int i = callIndex + 93;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			int unused = 76 / 0;
		}
		return addPhone;
	}

	/**
	 * Resets retryCount through key sum 3 before re-emitting the same success object.
	 */
	private ObservableSource continueWithSuccess(ResponseSuccess success) throws Exception {
		int i = callIndex + 43;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			dispatch(new Object[]{this}, 1801611833, -1801611830, System.identityHashCode(this));
			Observable.just(success);
			throw null;
		}
		dispatch(new Object[]{this}, 1801611833, -1801611830, System.identityHashCode(this));
		Observable result = Observable.just(success);
		callIndex = (lastCallIndex + 113) % 128;
		return result;
	}

	/**
	 * Sends the eKYC form with the token given by runWithToken.
	 */
	private Observable submitEkyc(EKYCForm form, String token) throws Exception {
		lastCallIndex = (callIndex + 53) % 128;
		Observable<ResponseEKYC> result = remoteDataSource.sendEkyc(token, form);
		int i = lastCallIndex + 19;
		callIndex = i % 128;
		if (i % 2 != 0) {
			int unused = 49 / 0;
		}
		return result;
	}

	/**
	 * Uploads a capture with the token, the payload, the map and the type; errors are logged by
	 * logAndError and passed on.
	 */
	private Observable uploadCaptureStep(Map map, CaptureType type, String token, String payload) {
		int i = lastCallIndex + 11;
		callIndex = i % 128;
		if (i % 2 != 0) {
			remoteDataSource.uploadCapture(token, payload, map, type).onErrorResumeNext(e -> {
				return logAndError(e);
			});
			throw null;
		}
		return remoteDataSource.uploadCapture(token, payload, map, type).onErrorResumeNext(e -> {
			return logAndError(e);
		});
	}

	/**
	 * Runs the action with the stored token, resuming onboarding first when required.
	 */
	private static Object runWithToken(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		Function action = (Function) args[1];
		callIndex = (lastCallIndex + 31) % 128;
		// A pending session resumes first and then calls the action with the new token through
		// applyToken; failures inside that step reach the subscriber as errors.
		if (!!repository.hasPendingSession()) {
			callIndex = (lastCallIndex + 107) % 128;
			return repository.resumeOnboarding().flatMap(start -> repository.applyToken(action, start));
		}
		try {
			// Without a pending session the action runs right away, on the calling thread, with
			// the stored token.
			return (Observable) action.apply(repository.getToken());
		} catch (Exception e) {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			int i = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
			Object[] objArr = new Object[1];
			decodeString("", i, objArr);
			Timber.e(e, ((String) objArr[0]).intern());
			return Observable.error(e);
		}
	}

	/**
	 * Sends fields with the token, the payload, the map and the flag; no error handling is added
	 * here.
	 */
	private Observable sendFieldsStep(Map map, boolean flag, String token, String payload) {
		int i = lastCallIndex + 89;
		callIndex = i % 128;
		if (i % 2 != 0) {
			remoteDataSource.sendFields(token, payload, map, flag);
			throw null;
		}
		return remoteDataSource.sendFields(token, payload, map, flag);
	}

	/**
	 * flatMap step after a resume: calls videoSelfieCompareBackId again with the image.
	 */
	private ObservableSource videoSelfieCompareBackIdStep(String image, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = lastCallIndex + 85;
		callIndex = i % 128;
		int parity = i % 2;
		Observable<ResponseCompareId> compareId = videoSelfieCompareBackId(image);
		if (parity != 0) {
			int unused = 65 / 0;
		}
		return compareId;
	}

	/**
	 * flatMap step after a resume: calls getResults again, and the flag it passes on is
	 * waitForResults.
	 */
	private ObservableSource resultsStep(boolean singleShot, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 87) % 128;
		Observable<ResponseResults> results = getResults(singleShot);
		callIndex = (lastCallIndex + 5) % 128;
		return results;
	}

	/**
	 * flatMap step after a resume: calls the one-argument getImages, which also saves the images.
	 */
	private ObservableSource imagesStep(ImageType[] imageTypes, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 49) % 128;
		Observable<ResponseGetImages> images = getImages(imageTypes);
		lastCallIndex = (callIndex + 37) % 128;
		return images;
	}

	/**
	 * flatMap step after a resume: calls isManualCorrectionFinished again.
	 */
	private ObservableSource manualCorrectionStep(ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 33) % 128;
		Observable<ResponseFinished> manualCorrectionFinished = isManualCorrectionFinished();
		int i = callIndex + 123;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			int unused = 42 / 0;
		}
		return manualCorrectionFinished;
	}

	/**
	 * Calls the action with the token that the resume has just stored.
	 */
	private ObservableSource applyToken(Function action, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 113) % 128;
		ObservableSource result = (ObservableSource) action.apply(getToken());
		lastCallIndex = (callIndex + 1) % 128;
		return result;
	}

	/**
	 * Key sum 1 and the resume step of verifyFace: calls verifyFace again with the string at index
	 * 1.
	 */
	private static Object verifyFaceStep(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		String str = (String) args[1];
		ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
		int i = callIndex + 63;
		lastCallIndex = i % 128;
		Observable<ResponseVerifyFace> verifyFace;
		if (i % 2 == 0) {
			verifyFace = repository.verifyFace(str);
			int unused = 41 / 0;
		} else {
			verifyFace = repository.verifyFace(str);
		}
		callIndex = (lastCallIndex + 35) % 128;
		return verifyFace;
	}

	/**
	 * flatMap step after a resume: calls addQrCodeText again with the same text.
	 */
	private ObservableSource qrCodeStep(String qrCodeText, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 37) % 128;
		Observable<ResponseSuccess> addQrCodeText = addQrCodeText(qrCodeText);
		callIndex = (lastCallIndex + 117) % 128;
		return addQrCodeText;
	}


    /**
     * Raised on every call to isFinishedPolling and never reset there.
     */
    private int finishedCount;
    private static int slotIndex;
    private static int prevSlotIndex;

    /**
     * Stores the OCR fields locally and returns a success result wrapping the OCR data. When
     * flowStarting is true, birth date, document number and expiry are not written; processId
     * passes its own flag here.
     */
    private ObservableSource applyOcrData(boolean flowStarting,
                             ResponseOCRData ocrData) throws Exception {
        setFullName(ocrData.getFullName());
        setFirstName(ocrData.getFirstName());
        setMiddleName(ocrData.getMiddleName());
        setLastName(ocrData.getLastName());
        setGender(ocrData.getGender());
        setAddress(ocrData.getAddress());

        // The address fields come from a nested object; the city is read through its dispatch with
        // the object as the only array element.
        ResponseOCRData.ResponseAddressFields addressFields = ocrData.getAddressFields();
        setState(addressFields.getState());
        setCity((String) ResponseOCRData.ResponseAddressFields.dispatch(new Object[]{addressFields},
                791253342, -791253342, System.identityHashCode(addressFields)));
        setStreet(addressFields.getStreet());
        setPostalCode(addressFields.getPostalCode());

        if (!flowStarting) {
            slotIndex = (prevSlotIndex + 37) % 128;
            setBirthDate(ocrData.getBirthDate());
            prevSlotIndex = (slotIndex + 63) % 128;
        }

        setIssuingCountry(ocrData.getIssuingCountry());
        setCurp(ocrData.getCurp());
        setIdCic(ocrData.getCic());

        if (!flowStarting) {
            Map<String, Object> extendedData = ocrData.getExtendedOcrJsonData();
            int keyLength = View.getDefaultSize(0, 0) + 14;
            byte keySeed = (byte) (TextUtils.getOffsetBefore("", 0) + 3);
            Object[] keyOut = new Object[1];
            decodePairs(keyLength, keySeed, "", keyOut);
            // The document number comes from the extended OCR map under a decoded key, then from
            // the CIC, and is an empty string when both are missing or the CIC is empty.
            Object idNumber = extendedData.get(((String) keyOut[0]).intern());
            if (idNumber == null) {
                String cic = ocrData.getCic();
                setDocumentNumber(TextUtils.isEmpty(cic) ? "" : cic);
            } else {
                setDocumentNumber(idNumber.toString());
            }

            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int expiryKeyLength = 8 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            long threadTime = SystemClock.currentThreadTimeMillis();
            byte expiryKeySeed = (byte) (91 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
            Object[] expiryKeyOut = new Object[1];
            decodePairs(expiryKeyLength, expiryKeySeed, "", expiryKeyOut);
            Object expiry = extendedData.get(((String) expiryKeyOut[0]).intern());
            // A missing expiry in the extended map is stored as an empty string rather than left
            // at its old value.
            if (expiry == null) {
                prevSlotIndex = (slotIndex + 9) % 128;
                setExpireAt("");
            } else {
                setExpireAt(expiry.toString());
            }
        }

        ObservableSource result = Observable.just(new IdProcessResult(ResultCode.SUCCESS,
                new IncodeWelcome.OCRData(ocrData)));
        return result;
    }

    /**
     * Clears the local store through LocalDataSource.reset.
     */
    private void rotateSlot() {
        int next = prevSlotIndex + 1;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            localDataSource.reset();
            throw null;
        }
        localDataSource.reset();
        int after = slotIndex + 75;
        prevSlotIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Key sum 2: re-runs sendOtp for the channel once the resume has run.
     */
    private ObservableSource requestOtpChannel(OtpCommunicationChannel communicationChannel, ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, communicationChannel, start}, 550985400, -550985398,
                System.identityHashCode(this));
    }

    /**
     * flatMap step after a resume: calls processFaceVideoSelfie again with the same flag.
     */
    private ObservableSource processFace(boolean isLiveness, ResponseOnboardingStart start) throws Exception {
        int next = prevSlotIndex + 65;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            processFaceVideoSelfie(isLiveness);
            throw null;
        }
        Observable<ResponseProcessFace> result = processFaceVideoSelfie(isLiveness);
        slotIndex = (prevSlotIndex + 35) % 128;
        return result;
    }

    /**
     * Key sum 14, with retryCount used as the hash as well. Its parameters carry
     * sendDocumentScan's file name and border type, whatever their names say.
     */
    private ObservableSource uploadIdDocument(DocumentType documentType, File idImage,
                                 String validationId, UploadProgressRequestBody.UploadProgressListener listener, int retryCount, ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(
                new Object[]{this, documentType, idImage, validationId, listener, Integer.valueOf(retryCount), start},
                -1681593168, 1681593182, retryCount);
    }

    /**
     * flatMap step after a resume: calls videoSelfieCompareFrontIdOcr again, and validationId
     * holds the image.
     */
    private ObservableSource compareFrontIdOcr(String validationId,
                                  ResponseOnboardingStart start) throws Exception {
        Observable<ResponseSuccess> result = null;
        prevSlotIndex = (slotIndex + 55) % 128;
        result = videoSelfieCompareFrontIdOcr(validationId);
        int next = slotIndex + 17;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            int fail = 15 / 0;
        }
        return result;
    }

    /**
     * Key sum 1: the text reaches verifyFaceStep and is used there as the face image.
     */
    private ObservableSource submitText(String text,
                           ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, text, start}, -3324820, 3324821, System.identityHashCode(this));
    }

    /**
     * flatMap step after a resume: calls sendSignature again with the same file and listener.
     */
    private ObservableSource sendSignatureStep(File signatureFile,
                                  UploadProgressRequestBody.UploadProgressListener progressListener, ResponseOnboardingStart start)
            throws Exception {
        Observable<ResponseSuccess> vm = null;
        int next = prevSlotIndex + 79;
        slotIndex = next % 128;
        int parity = next % 2;
        vm = sendSignature(signatureFile, progressListener);
        if (parity != 0) {
            int fail = 30 / 0;
        }
        int after = slotIndex + 123;
        prevSlotIndex = after % 128;
        if (after % 2 == 0) {
            int fail = 17 / 0;
        }
        return vm;
    }

    /**
     * flatMap step after a resume: calls the two-argument getImages, and the flag it passes is
     * waitForIdCic.
     */
    private ObservableSource fetchImages(ImageType[] imageTypes, boolean isVideoConsent,
                            ResponseOnboardingStart start) throws Exception {
        prevSlotIndex = (slotIndex + 91) % 128;
        Observable<ResponseGetImages> result = getImages(imageTypes, isVideoConsent);
        prevSlotIndex = (slotIndex + 37) % 128;
        return result;
    }

    /**
     * Key sum 6: stores the OCR names and returns the customer; approve uses it as the flatMap
     * combiner.
     */
    private ResponseApproveCustomer approveCustomer(ResponseApproveCustomer customer,
                                                    ResponseOCRData ocrData) throws Exception {
        return (ResponseApproveCustomer) dispatch(new Object[]{this, customer, ocrData}, 570825623, -570825617,
                System.identityHashCode(this));
    }

    /**
     * Requests results through RemoteDataSource.dispatch with (source, token); neither of its own
     * arguments is sent.
     */
    private ObservableSource finishWithToken(boolean isExport,
                                ResponseFinished finished) throws Exception {
        prevSlotIndex = (slotIndex + 5) % 128;
        RemoteDataSource source = remoteDataSource;
        Observable result = (Observable) RemoteDataSource.dispatch(new Object[]{source, getToken()}, 2113136574, -2113136557,
                System.identityHashCode(source));
        int next = slotIndex + 59;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Pairs the OCR result with the summary as they are; either one may be null.
     */
    private static Pair<IdProcessResult, ResponseIdSummary> pairResult(IdProcessResult ocrResult,
                                                                       ResponseIdSummary idSummary) throws Exception {
        Pair<IdProcessResult, ResponseIdSummary> pair = new Pair<>(ocrResult, idSummary);
        prevSlotIndex = (slotIndex + 35) % 128;
        return pair;
    }

    /**
     * Fetches OCR data with the approved customer's token, not the session token; in capture-only
     * mode this fails through fetchOCRData.
     */
    private ObservableSource fetchOcrForCustomer(ResponseApproveCustomer customer)
            throws Exception {
        int next = slotIndex + 21;
        prevSlotIndex = next % 128;
        int parity = next % 2;
        String customerToken = customer.getToken();
        if (parity == 0) {
            fetchOCRData(customerToken);
            throw null;
        }
        Observable<ResponseOCRData> result = fetchOCRData(customerToken);
        prevSlotIndex = (slotIndex + 11) % 128;
        return result;
    }

    /**
     * Counts every response before testing it, so true and false both advance finishedCount.
     * Example: six false responses return false and the seventh returns true; since the count is
     * not reset, a later false returns false again.
     */
    private boolean isFinishedPolling(ResponseFinished finished) throws Exception {
        finishedCount++;
        if (!finished.getResult()) {
            int next = prevSlotIndex + 113;
            slotIndex = next % 128;
            if (next % 2 != 0 ? finishedCount != 45 : finishedCount != 7) {
                return false;
            }
        }
        int after = slotIndex + 97;
        prevSlotIndex = after % 128;
        if (after % 2 == 0) {
            int fail = 98 / 0;
        }
        return true;
    }

    /**
     * flatMap step after a resume: calls processAntifraud again.
     */
    private ObservableSource processAntifraudStep(ResponseOnboardingStart start)
            throws Exception {
        slotIndex = (prevSlotIndex + 45) % 128;
        Observable<ResponseAntifraud> result = processAntifraud();
        int next = prevSlotIndex + 11;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            int fail = 70 / 0;
        }
        return result;
    }

    /**
     * Key sum 7: retries the back scan upload through sendBackIdScan.
     */
    private ObservableSource uploadScan(UploadIdScanRequest scanRequest,
                           ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, scanRequest, start}, 564415936, -564415929,
                System.identityHashCode(this));
    }

    /**
     * Saves the approved customer's token and UUID; loginFaceOneToOne later falls back to this
     * UUID.
     */
    private void setCustomerFrom(ResponseApproveCustomer customer) throws Exception {
        int next = slotIndex + 49;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            setCustomerToken(customer.getToken());
            setCustomerUUID(customer.getUuid());
            int fail = 92 / 0;
        } else {
            setCustomerToken(customer.getToken());
            setCustomerUUID(customer.getUuid());
        }
        prevSlotIndex = (slotIndex + 81) % 128;
    }

    /**
     * Key sum 5: fetches the ID summary for the OCR result.
     */
    private ObservableSource pairIdResult(IdProcessResult ocrResult,
                             ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, ocrResult, start}, -169027096, 169027101,
                System.identityHashCode(this));
    }

    /**
     * Key sum 4: its boolean and string become the consent result and text for addConsent.
     */
    private ObservableSource sendFlagged(boolean isExport, String flag, ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, Boolean.valueOf(isExport), flag, start}, 1357726252, -1357726248,
                System.identityHashCode(this));
    }

    /**
     * Key sum 15: stores the full, first and last names from the OCR data.
     */
    private void notifyOcrData(ResponseOCRData ocrData) {
        dispatch(new Object[]{this, ocrData}, -1251585291, 1251585306, System.identityHashCode(this));
    }

    /**
     * Key sum 11: nulls every personal and ID field, as clearSession does.
     */
    private void notifyReady() {
        dispatch(new Object[]{this}, 2072177760, -2072177749, System.identityHashCode(this));
    }

    /**
     * flatMap step after a resume: calls finishOnboarding again.
     */
    private ObservableSource finishStep(ResponseOnboardingStart start) throws Exception {
        int next = slotIndex + 69;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            finishOnboarding();
            throw null;
        }
        Observable<ResponseFinishOnboarding> result = finishOnboarding();
        prevSlotIndex = (slotIndex + 101) % 128;
        return result;
    }

    /**
     * flatMap step after a resume: calls fetchConsent again with country, language and consent id
     * in that order, whatever its own parameter names say.
     */
    private ObservableSource fetchConsentStep(String consentToken, String optionalLocale,
                                 String clientRequestId, ResponseOnboardingStart start) throws Exception {
        Observable<ResponseConsent> result = null;
        int next = slotIndex + 65;
        prevSlotIndex = next % 128;
        int parity = next % 2;
        result = fetchConsent(consentToken, optionalLocale, clientRequestId);
        if (parity == 0) {
            int fail = 44 / 0;
        }
        return result;
    }

    /**
     * Builds a key-to-enabled map. Keys are read through ResponseFeatureConfig.readFeature, an
     * empty list gives an empty map, and a later record with the same key overwrites an earlier
     * one.
     */
    private static Map buildFeatureMap(List<ResponseFeatureConfig> records) throws Exception {
        Map map = new HashMap<>();
        for (ResponseFeatureConfig record : records) {
            int next = prevSlotIndex + 75;
            slotIndex = next % 128;
            if (next % 2 != 0) {
                String key = (String) ResponseFeatureConfig.readFeature(new Object[]{record}, 2145667216, -2145667216,
                        System.identityHashCode(record));
                Object value = record.isEnabled();
                map.put(key, value);
                throw null;
            }
            String key = (String) ResponseFeatureConfig.readFeature(new Object[]{record}, 2145667216, -2145667216,
                    System.identityHashCode(record));
            Object value = record.isEnabled();
            map.put(key, value);
        }
        int after = slotIndex + 37;
        prevSlotIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return map;
    }

    private void notifyDone() {
        dispatch(new Object[]{this}, 1801611833, -1801611830, System.identityHashCode(this));
    }

    // The OCR data of the processed ID, stored in the session fields, paired with the ID's summary.
    private Observable<Pair> fetchIdProcessResult(boolean processIdFlag, ResponseSuccess success) {
        // Fetches OCR data with the stored token, stores it through applyOcrData, then decides in
        // resolveIdResult whether a summary is needed.
        return remoteDataSource.fetchOcrData(getToken(), false)
                .flatMap(ocrData -> applyOcrData(processIdFlag, ocrData))
                .flatMap(ocrResult -> resolveIdResult((IdProcessResult) ocrResult));
    }

    private ObservableSource resolveIdResult(IdProcessResult ocrResult) throws Exception {
        int next = prevSlotIndex + 49;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            getIdFrontResult();
            throw null;
        }
        // When a front result is already stored, or delayed mode is on, no summary is fetched and
        // the pair carries null.
        if (getIdFrontResult() != null || IncodeWelcome.getInstance().isDelayedMode()) {
            return Observable.just(new Pair(ocrResult, null));
        }
        prevSlotIndex = (slotIndex + 105) % 128;
        return fetchIdSummary(ocrResult);
    }

    /**
     * Sends the ID info with the token runWithToken supplies; optionalHint is that token.
     */
    private Observable<ResponseSuccess> fetchIdInfo(IdInfoModel infoModel, String optionalHint) throws Exception {
        slotIndex = (prevSlotIndex + 53) % 128;
        Observable<ResponseSuccess> result = remoteDataSource.sendIdInfo(optionalHint, infoModel);
        prevSlotIndex = (slotIndex + 39) % 128;
        return result;
    }

    /**
     * flatMap step after a resume: calls processGovernmentValidation again.
     */
    private ObservableSource governmentStep(ResponseOnboardingStart start)
            throws Exception {
        int next = prevSlotIndex + 35;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            processGovernmentValidation();
            throw null;
        }
        return processGovernmentValidation();
    }

    /**
     * Key sum 5 and the resume step of fetchIdSummary: calls fetchIdSummary again with the same
     * result.
     */
    private static Object summaryFromArgs(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        IdProcessResult ocr = (IdProcessResult) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        int next = prevSlotIndex + 125;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            repository.fetchIdSummary(ocr);
            throw null;
        }
        return repository.fetchIdSummary(ocr);
    }

    /**
     * Key sum 0, which reaches the default branch: addPhone runs again with the payload as the
     * phone and the two flags in order.
     */
    private ObservableSource sendWithFlags(String payload, boolean isVideo,
                              boolean isImage, ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, payload, Boolean.valueOf(isVideo), Boolean.valueOf(isImage), start},
                875785949, -875785949, System.identityHashCode(this));
    }

    /**
     * Key sum 13: re-runs videoSelfieCompareBackIdOcr with the payload as the image.
     */
    private ObservableSource sendString(String payload,
                           ResponseOnboardingStart start) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, payload, start}, 516060093, -516060080,
                System.identityHashCode(this));
    }

    /**
     * Key sum 12: true when IncodeWelcome is in capture-only mode. The current time sent as the
     * hash does not affect the result.
     */
    private static boolean checkFlag() {
        return (Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis());
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that does not declare it. Callers
     * write throw rethrowUnchecked(x) so the compiler sees the path end, and the return value is
     * never produced because the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
