/*
 * Each public method turns its arguments into one request on a service interface and maps the
 * reply to a result type. Bodies come from four helpers: body for name/value JSON, beanBody for a
 * Gson-serialized object, fileBody for raw bytes, and scanBody for ID pictures that report upload
 * progress. Replies are parsed either by read, which fills a class through Gson and closes the
 * body, or by each response type's own parser. The static dispatch methods take the receiver and
 * the arguments as one Object array and choose the method from the sum of two ints. The only
 * shared state is the static media types and the one Gson instance.
 */
package com.telrofen.welcome_sdk.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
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
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Hands each repository call on to the matching REST call of the service and parses its reply into
 * the response bean. A request's JSON names are the names of the values the repository hands in.
 */
public class RemoteDataSource {

    /**
     * Content type of every JSON body built here: body, beanBody, addNfcData and sendEvents all
     * use it.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Content type that fileBody gives every file, whatever the file holds.
     */
    private static final MediaType BINARY = MediaType.parse("application/octet-stream");
    /**
     * One Gson instance, shared by every call for writing beans and reading replies; Gson
     * instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Calls that pass a token go through this instance and the video-conference one below.
     */
    private final SmileToOnboardService smileToOnboardService;
    private final VideoConferenceService videoConferenceService;
    /**
     * Used by getRegions, initFaceAuthentication and the two face logins, none of which pass a
     * token.
     */
    private final SmileToOnboardService smileToOnboardServiceUnsecured;
    private final VideoConferenceService videoConferenceServiceUnsecured;
    private final boolean enableLogging;

    /**
     * Only stores the service instances; no request is made until a method is called and its
     * result subscribed.
     */
    public RemoteDataSource(SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService,
                            SmileToOnboardService smileToOnboardServiceUnsecured,
                            VideoConferenceService videoConferenceServiceUnsecured, boolean enableLogging) {
        this.smileToOnboardService = smileToOnboardService;
        this.videoConferenceService = videoConferenceService;
        this.smileToOnboardServiceUnsecured = smileToOnboardServiceUnsecured;
        this.videoConferenceServiceUnsecured = videoConferenceServiceUnsecured;
        this.enableLogging = enableLogging;
    }

    /**
     * A JSON body of the given name/value pairs.
     */
    private static RequestBody body(Object... namesAndValues) {
        // A name given twice keeps its last value, because a later put replaces the earlier entry.
        Map<String, Object> map = new LinkedHashMap<>();
        // Names sit at even positions and values at odd ones. For example, body("a", 1, "b", true)
        // gives {"a":1,"b":true}. With an odd count the last name has no value and is dropped, and
        // with no arguments the result is {}, as fetchBlocklist sends.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // Every name slot is cast to String, so a name of another type throws
            // ClassCastException.
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        // JSONObject wraps nested values, so maps and lists such as partnerParams or flowIds are
        // sent as JSON objects and arrays.
        return RequestBody.create(JSON, new JSONObject(map).toString());
    }

    /**
     * A JSON body of the bean's fields.
     */
    private static RequestBody beanBody(Object bean) {
        // Gson names each JSON field after the bean's field and by default leaves out fields that
        // are null.
        return RequestBody.create(JSON, GSON.toJson(bean));
    }

    private static RequestBody fileBody(File file) {
        // OkHttp reads the file when the request is written, not when this body is created.
        return RequestBody.create(BINARY, file);
    }

    /**
     * The ID picture's bytes, reporting the upload's progress to the request's listener.
     */
    private static RequestBody scanBody(UploadIdScanRequest request) {
        // Wraps the picture body so that upload progress reaches the request's listener;
        // sendBackIdScan and uploadIdScan both use it.
        return new UploadProgressRequestBody(fileBody(request.getImageFile()), request.getProgressListener(), false);
    }

    /**
     * Reads the reply into a bean whose fields carry the reply's names.
     */
    private static <T> T read(ResponseBody responseBody, Class<T> type) {
        try {
            // Gson fills the given class straight from the stream. An empty reply gives null, and
            // the RxJava map that calls read then fails with a NullPointerException.
            return GSON.fromJson(responseBody.charStream(), type);
        } finally {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close();
        }
    }

    /**
     * The call a repository method reaches through a selector: the selector is the sum of the two keys.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        // args[0] is the receiver; args[1] onward are the target's arguments in parameter order,
        // each cast to its parameter type.
        RemoteDataSource source = (RemoteDataSource) args[0];
        // The selector is key + offset; for example, key 10 with offset 2 gives 12, which calls
        // sendEkyb. Int addition wraps on overflow.
        switch (key + offset) {
            case 0:
                return source.sendOtp((String) args[1], (OtpCommunicationChannel) args[2]);
            case 5:
                return source.addDocumentId((String) args[1], (String) args[2]);
            case 12:
                return source.sendEkyb((String) args[1], (EKYBForm) args[2]);
            case 18:
                // Needs args[1] through args[7], all Strings, in addCurpV2's parameter order.
                return source.addCurpV2((String) args[1], (String) args[2], (String) args[3], (String) args[4],
                        (String) args[5], (String) args[6], (String) args[7]);
            // Any sum not listed calls getResults with args[1] as the token.
            default:
                return source.getResults((String) args[1]);
        }
    }

    public static Object dispatchRemote(Object[] args, int key, int offset, int hash) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        // Same receiver-first layout and key + offset selector as dispatch, over a different set
        // of targets.
        switch (key + offset) {
            case 2:
                return source.deleteCustomer((String) args[1], (String) args[2]);
            case 3:
                // The cast to List<String> is unchecked, so the element type is not verified here.
                return source.attachFlow((String) args[1], (List<String>) args[2]);
            case 7:
                return source.approve((String) args[1], (String) args[2]);
            case 11:
                // The two Boolean arguments are unboxed for addPhone's boolean parameters, so a
                // null in either throws NullPointerException.
                return source.addPhone((String) args[1], (String) args[2], (Boolean) args[3], (Boolean) args[4]);
            // Any other sum fetches a flow, with args[1] as the token and args[2] as the flow id.
            default:
                return source.fetchFlow((String) args[1], (String) args[2]);
        }
    }

    public static Object invoke(Object[] args, int key, int offset, int hash) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        // Only a sum of 10 is tested; every other sum calls getEventsSignature with args[1].
        if (key + offset == 10) {
            return source.getCustomerInterviewPosition((String) args[1], (String) args[2]);
        }
        return source.getEventsSignature((String) args[1]);
    }

    public static Object dispatchCall(Object[] args, int key, int offset, int hash) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        switch (key + offset) {
            case 1:
                return source.getWorkflowRootNode((String) args[1]);
            case 6:
                // Eleven arguments in insertLivenessStat's order. The six Float values are unboxed
                // to float, so none of them may be null.
                return source.insertLivenessStat((String) args[1], (Float) args[2], (Float) args[3], (Float) args[4],
                        (Float) args[5], (Float) args[6], (Float) args[7], (FaceProcessingUtils.DetectionData) args[8],
                        (String) args[9], (String) args[10], (SelfieScan.FaceAuthMode) args[11]);
            case 8:
                // The Integer and Boolean arguments are unboxed for getQuestionAndAnswer, with the
                // same null rule.
                return source.getQuestionAndAnswer((String) args[1], (Integer) args[2], (Boolean) args[3]);
            case 13:
                // Here args[1] is the image, not a token, because loginFaceOneToN takes none;
                // args[6] is unboxed to the long timestamp.
                return source.loginFaceOneToN((String) args[1], (String) args[2], (Map<String, Float>) args[3],
                        (Boolean) args[4], (String) args[5], (Long) args[6]);
            case 19:
                return source.getInterviewerInfo((String) args[1]);
            // Any other sum falls back to getResults, as in dispatch.
            default:
                return source.getResults((String) args[1]);
        }
    }

    public static Object dispatchRemoteCall(Object[] args, int key, int offset, int hash) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        // Has only one target. args[6] is unboxed to the int border type, and args[4] is the file
        // name sent beside the file.
        return source.sendDocumentScan((String) args[1], (DocumentType) args[2], (File) args[3], (String) args[4],
                (UploadProgressRequestBody.UploadProgressListener) args[5], (Integer) args[6]);
    }

    public static Object dispatchRoutine(Object[] args, int key, int offset, int hash) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        // A sum of 15 calls the back-ID variant; any other sum calls the front-ID one.
        if (key + offset == 15) {
            return source.videoSelfieCompareBackIdOcr((String) args[1], (String) args[2]);
        }
        return source.videoSelfieCompareFrontIdOcr((String) args[1], (String) args[2]);
    }

    public Single<ResponseOnboardingStart> startOnboarding(String interviewId, String externalId, String externalCustomerId) {
        // The three ids go in one JSON body, and read fills ResponseOnboardingStart from the reply
        // with Gson.
        return smileToOnboardService.startOnboarding(body("interviewId", interviewId, "externalId", externalId,
                        "externalCustomerId", externalCustomerId))
                .map(responseBody -> read(responseBody, ResponseOnboardingStart.class));
    }

    public Observable<ResponseOnboardingStart> startOnboarding(String customerUUID, String ocrPartner,
                                                               Map<String, String> partnerParams,
                                                               String externalCustomerId, String externalId) {
        // partnerParams is sent as a nested JSON object. The Single the service returns is turned
        // into an Observable that emits once.
        return smileToOnboardService.startOnboarding(body("customerUUID", customerUUID, "ocrPartner", ocrPartner,
                        "partnerParams", partnerParams, "externalCustomerId", externalCustomerId, "externalId", externalId))
                .map(responseBody -> read(responseBody, ResponseOnboardingStart.class))
                .toObservable();
    }

    public Observable<ResponseSuccess> addConsent(String token, boolean consentResult, String consentText) {
        // consentResult is sent as a JSON boolean and consentText as a string; the token is passed
        // to the service on its own.
        return smileToOnboardService.addConsent(token, body("consentResult", consentResult, "consentText", consentText))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseAddFace> addFace(String token, String image, Map<String, Float> faceBoxCoordinates,
                                               CaptureType captureType) {
        // The image and the face-box map go in the body, while captureType is passed to the
        // service as its own argument, outside the JSON.
        return smileToOnboardService.addFace(token, body("image", image, "faceBoxCoordinates", faceBoxCoordinates),
                        captureType)
                .map(ResponseAddFace::parse);
    }

    public Observable<ResponseAddFace> addFaceVideoSelfie(String token, String image,
                                                          Map<String, Float> faceBoxCoordinates,
                                                          boolean usingBackCamera) {
        // usingBackCamera joins the body, and the service's last two arguments are passed as null.
        return smileToOnboardService.addFaceVideoSelfie(token, body("image", image,
                        "faceBoxCoordinates", faceBoxCoordinates, "usingBackCamera", usingBackCamera), null, null)
                .map(ResponseAddFace::parse);
    }

    public Observable<ResponseAddCurp> addCurp(String token, String curp) {
        // The reply is read by ResponseAddCurp.parse, not by Gson.
        return smileToOnboardService.addCurp(token, body("curp", curp)).map(ResponseAddCurp::parse);
    }

    public Observable<ResponseAddCurpV2> addCurpV2(String token, String documentFrontImage, String documentBackImage,
                                                   String identificationNumber, String ocrIdentificationNumber,
                                                   String emissionDate, String validityDate) {
        // The front and back images travel as strings inside the JSON next to the four text
        // fields, and the reply is read with Gson.
        return smileToOnboardService.addCurpV2(token, body("documentFrontImage", documentFrontImage,
                        "documentBackImage", documentBackImage, "identificationNumber", identificationNumber,
                        "ocrIdentificationNumber", ocrIdentificationNumber, "emissionDate", emissionDate,
                        "validityDate", validityDate))
                .map(responseBody -> read(responseBody, ResponseAddCurpV2.class));
    }

    public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String token, String packageId) {
        // packageId is used twice: as the service's queue argument and as queueName in the body.
        return videoConferenceService.addToQueue(token, packageId, body("queueName", packageId))
                .map(ResponseAddToQueue::parse);
    }

    public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String token, String queueName) {
        // Uses the video-conference service. The queue name is passed as an argument and no body
        // is sent.
        return videoConferenceService.getQueueIndex(token, queueName).map(ResponseGetCustomerQueuePosition::parse);
    }

    public Observable<ResponseGetInterviewerInfo> getInterviewerInfo(String token) {
        // Also goes through the video-conference service, with only the token.
        return videoConferenceService.getInterviewerInfo(token).map(ResponseGetInterviewerInfo::parse);
    }

    public Observable<ResponseSuccess> addDocumentId(String token, String documentId) {
        // A one-field body under documentId; ResponseSuccess.parse reads the reply.
        return smileToOnboardService.addDocumentId(token, body("documentId", documentId)).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addEmail(String token, String email, boolean emailMarketing) {
        // emailMarketing is sent as a JSON boolean beside the email.
        return smileToOnboardService.addEmail(token, body("email", email, "emailMarketing", emailMarketing))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addPhone(String token, String phone, boolean em, boolean contactConsent) {
        // Both flags are sent as JSON booleans under the parameter names em and contactConsent.
        return smileToOnboardService.addPhone(token, body("phone", phone, "em", em, "contactConsent", contactConsent))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addName(String token, String name) {
        // A one-field body under name.
        return smileToOnboardService.addName(token, body("name", name)).map(ResponseSuccess::parse);
    }

    public Single<ResponseBody> addGlobalWatchlistData(String token, GlobalWatchlistModel globalWatchlistModel) {
        // The whole model is sent as Gson JSON, and the raw reply body comes back unread; whoever
        // reads it has to close it.
        return smileToOnboardService.addGlobalWatchlistData(token, beanBody(globalWatchlistModel));
    }

    public Observable<ResponseAddNOM151Archive> addNOM151Archive(String token) {
        // No body: only the token reaches the service.
        return smileToOnboardService.addNOM151Archive(token).map(ResponseAddNOM151Archive::parse);
    }

    public Observable<ResponseSuccess> addNfcData(String token, boolean editedNfcDataInput, NfcScanResult nfcScanResult) {
        // Gson turns the NFC result into a JSON tree. A null result becomes JsonNull, and
        // getAsJsonObject then throws IllegalStateException before any request is made.
        JsonObject json = GSON.toJsonTree(nfcScanResult).getAsJsonObject();
        // The flag is added beside the result's own fields, so the server gets one flat object.
        json.addProperty("editedNfcDataInput", editedNfcDataInput);
        return smileToOnboardService.addNfcData(token, RequestBody.create(JSON, json.toString()))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addQrCodeText(String token, String qrCodeText) {
        // A one-field body under qrCodeText.
        return smileToOnboardService.addQrCodeText(token, body("qrCodeText", qrCodeText)).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addSpeech(String token, File audio) {
        // The audio file is sent as raw octet-stream bytes, not as JSON.
        return smileToOnboardService.addSpeech(token, fileBody(audio)).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> addUserConsent(String token, String phrase, String huellaGrabada,
                                                      boolean addressHuellaRetornada) {
        // addressHuellaRetornada is sent as a JSON boolean and the other two as strings.
        return smileToOnboardService.addUserConsent(token, body("phrase", phrase, "huellaGrabada", huellaGrabada,
                        "addressHuellaRetornada", addressHuellaRetornada))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseApproveCustomer> approve(String token, String interviewId) {
        // interviewId is passed to the service as an argument, not in a body;
        // ResponseApproveCustomer.fromResponse reads the reply.
        return smileToOnboardService.approve(token, interviewId).map(ResponseApproveCustomer::fromResponse);
    }

    public Observable<ResponseAttachFlow> attachFlow(String token, List<String> flowIds) {
        // flowIds becomes a JSON array, so an empty list sends [].
        return smileToOnboardService.attachFlow(token, body("flowIds", flowIds)).map(ResponseAttachFlow::parse);
    }

    public Observable<ResponseSuccess> bankAccountLogin(String token, String bankName, String accountNumber,
                                                        String accountPass) {
        // Three string fields in one body, under the parameter names.
        return smileToOnboardService.bankAccountLogin(token, body("bankName", bankName, "accountNumber", accountNumber,
                        "accountPass", accountPass))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> sendOtp(String token, OtpCommunicationChannel channel) {
        // The channel is sent as its enum constant name; a null channel throws
        // NullPointerException before any request.
        return smileToOnboardService.sendOtp(token, channel.name()).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> compareOtp(String token, String otp, OtpCommunicationChannel channel) {
        // The channel is named as in sendOtp, and the otp is passed as a plain argument, not in a
        // body.
        return smileToOnboardService.compareOtp(token, otp, channel.name()).map(ResponseSuccess::parse);
    }

    public Single<ResponseCreateSession> createOpenTokSession(String token, String openTokApiKey) {
        // The key goes in a one-field body, and Gson reads the reply into ResponseCreateSession.
        return smileToOnboardService.openTokCreateSession(token, body("openTokApiKey", openTokApiKey))
                .map(responseBody -> read(responseBody, ResponseCreateSession.class));
    }

    public Single<ResponseSuccess> openTokStream(String token, String sessionId, String streamId) {
        // Calls the service's start-recording method with sessionId and streamId in the body.
        return smileToOnboardService.openTokStartRecording(token, body("sessionId", sessionId, "streamId", streamId))
                .map(ResponseSuccess::parse);
    }

    public Single<ResponseSuccess> stopOpenTokStreamRecording(String token, String recordingId) {
        // Only recordingId goes in the body, naming the recording for the service's stop-recording
        // method.
        return smileToOnboardService.openTokStopRecording(token, body("recordingId", recordingId))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseDecryptedData> decrypt(String token, String base64) {
        // The base64 text goes in a one-field body; ResponseDecryptedData.fromBody builds the
        // result.
        return smileToOnboardService.decrypt(token, body("base64", base64)).map(ResponseDecryptedData::fromBody);
    }

    public Observable<ResponseSuccess> deleteCustomer(String token, String customerId) {
        // customerId is passed to the service as an argument; no body is sent.
        return smileToOnboardService.deleteCustomer(token, customerId).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> deleteUser(String token, String phone) {
        // The phone is passed to the service as an argument; no body is sent.
        return smileToOnboardService.deleteUser(token, phone).map(ResponseSuccess::parse);
    }

    public Observable<ResponseFetchAllFlows> fetchAllFlows(String token) {
        return smileToOnboardService.fetchAllFlows(token).map(ResponseFetchAllFlows::parse);
    }

    public Observable<Flow> fetchFlow(String token, String flowId) {
        // Gson reads the reply straight into Flow.
        return smileToOnboardService.fetchFlow(token, flowId).map(responseBody -> read(responseBody, Flow.class));
    }

    public Observable<ResponseConsent> fetchConsent(String token, String regulationType, String language, String type) {
        // The three values are passed as separate service arguments.
        return smileToOnboardService.getConsent(token, regulationType, language, type).map(ResponseConsent::parse);
    }

    public Observable<List<ResponseFeatureConfig>> fetchFeatureConfig(String token) {
        // parseFeatures turns one reply into a list, so each emission is the whole list.
        return smileToOnboardService.getFeatureConfig(token).map(ResponseFeatureConfig::parseFeatures);
    }

    public Observable<ResponseFlowConfiguration> fetchFlowConfiguration(String token) {
        // fromResponseBody builds the configuration from the raw reply.
        return smileToOnboardService.fetchFlowConfiguration(token).map(ResponseFlowConfiguration::fromResponseBody);
    }

    public Observable<ResponseFlowIndexes> fetchFlowIndexes(String token) {
        // Gson reads the reply into ResponseFlowIndexes.
        return smileToOnboardService.fetchFlowIndexes(token)
                .map(responseBody -> read(responseBody, ResponseFlowIndexes.class));
    }

    public Observable<ResponseIdSummary> fetchIdSummary(String token) {
        // Gson reads the reply into ResponseIdSummary.
        return smileToOnboardService.getIdSummary(token).map(responseBody -> read(responseBody, ResponseIdSummary.class));
    }

    public Observable<ResponseOCRData> fetchOcrData(String token, boolean isEditable) {
        // The fixed path omni/get/ocr-data is passed to the service together with the token.
        return smileToOnboardService.fetchOCRData("omni/get/ocr-data", token)
                .map(responseBody -> read(responseBody, ResponseOCRData.class));
    }

    public Observable<ResponseGenerateInterviewCode> generateInterviewCode(String token) {
        // Token only; fromResponse builds the code result.
        return smileToOnboardService.generateInterviewCode(token).map(ResponseGenerateInterviewCode::fromResponse);
    }

    public Observable<ResponseSuccess> verifyInterviewCode(String token, String code) {
        // The code goes in a one-field body under code.
        return smileToOnboardService.verifyInterviewCode(token, body("code", code)).map(ResponseSuccess::parse);
    }

    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUrl(String token, String type) {
        // type is passed as a service argument, and Gson reads the reply.
        return smileToOnboardService.generateSessionRecordingUploadUrl(token, type)
                .map(responseBody -> read(responseBody, ResponseGenerateSessionRecordingUrl.class));
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl(String token) {
        // Token only; fromResponse builds the URL result.
        return smileToOnboardService.generateVideoSelfieUrl(token).map(ResponseGenerateVideoSelfieUrl::fromResponse);
    }

    public Observable<ResponseFaceTemplate> getFaceTemplate(String token, String type, String origin, String id) {
        // type, origin and id are passed as separate service arguments.
        return smileToOnboardService.getFaceTemplate(token, type, origin, id).map(ResponseFaceTemplate::fromResponse);
    }

    public Observable<ResponseRegions> getRegions() {
        // Uses the unsecured service and sends no token.
        return smileToOnboardServiceUnsecured.getRegions().map(ResponseRegions::fromResponse);
    }

    public Observable<List<Workflow>> getWorkflows(String searchText, int page, int maxItems, String language) {
        // The page number becomes an item offset: page 2 with maxItems 20 skips 40 items and asks
        // for 20. The product is an int and wraps past Integer.MAX_VALUE. The token argument is
        // null, and the JSON array reply is read into Workflow[] and wrapped by Arrays.asList as a
        // fixed-size list.
        return smileToOnboardService.fetchWorkflows(null, page * maxItems, maxItems,
                        body("searchText", searchText, "language", language))
                .map(responseBody -> Arrays.asList(read(responseBody, Workflow[].class)));
    }

    public Observable<ResponseEventReport> sendEventReport(String token, String fileName, File externalDir) {
        // fileName goes in the body and is also handed, with externalDir, to
        // ResponseEventReport.create together with the raw reply.
        return smileToOnboardService.getEventReport(token, body("fileName", fileName))
                .map(responseBody -> ResponseEventReport.create(responseBody, fileName, externalDir));
    }

    public Observable<ResponseBody> fetchBlocklist(String token) {
        // Asks for offset 0 and Integer.MAX_VALUE items with an empty {} body; the raw reply comes
        // back unread.
        return smileToOnboardService.getBlocklistTemplates(token, 0, Integer.MAX_VALUE, body());
    }

    public Single<Map<String, Object>> getCustomConfig(String token) {
        // ResponseParser.parseMap turns the reply into a map.
        return smileToOnboardService.getCustomConfig(token).map(ResponseParser::parseMap);
    }

    public Observable<ResponseExternalScreenGenerateUploadUrl> generateExternalScreenshotUploadUrl(String token,
                                                                                                String fileName) {
        // fileName goes in a one-field body, and fromResponseBody builds the result.
        return smileToOnboardService.generateExternalScreenUploadUrl(token, body("fileName", fileName))
                .map(ResponseExternalScreenGenerateUploadUrl::fromResponseBody);
    }

    public Observable<ResponseBody> uploadExternalScreenshot(String uploadUrl, File file) {
        // The file is sent as raw bytes to the URL given, and the reply body comes back unread.
        return smileToOnboardService.uploadExternalScreenshot(uploadUrl, fileBody(file));
    }

    public Single<ResponseBody> uploadVideo(String recordingUrl, File file) {
        // Same as the screenshot upload: raw file bytes to recordingUrl, with the reply body
        // unread.
        return smileToOnboardService.uploadVideo(recordingUrl, fileBody(file));
    }

    public Observable<ResponseFinishOnboarding> finishOnboarding(String token) {
        // Token only; fromResponseBody builds the result.
        return smileToOnboardService.finishOnboarding(token).map(ResponseFinishOnboarding::fromResponseBody);
    }

    public Observable<ResponseFinished> isOnboardingActionFinished(String token) {
        // Calls the same service method and parser as pollResults.
        return smileToOnboardService.isManualCorrectionFinished(token).map(ResponseFinished::fromResponseBody);
    }

    public Observable<ResponseGetImages> getImages(String token, ImageType[] types, boolean waitForIdCic) {
        // Each type is sent by its enum constant name, in array order. A null element throws
        // NullPointerException in the loop below.
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        // Uses the fixed path omni/get/images; waitForIdCic is sent as a JSON boolean beside the
        // list of names.
        return smileToOnboardService.getImages("omni/get/images", token,
                        body("images", Arrays.asList(names), "waitForIdCic", waitForIdCic))
                .map(ResponseGetImages::parse);
    }

    public Single<ResponseBody> getPublicKeyE2EE(String token) {
        // Hands back the raw reply body unread.
        return smileToOnboardService.getPublicKey(token);
    }

    public Observable<ResponseFinished> pollResults(String token) {
        // Same service method and parser as isOnboardingActionFinished.
        return smileToOnboardService.isManualCorrectionFinished(token).map(ResponseFinished::fromResponseBody);
    }

    public Observable<ResponseResults> getResults(String token) {
        // Gson reads the reply into ResponseResults. This is also the fallback target of dispatch
        // and dispatchCall.
        return smileToOnboardService.getResults(token).map(responseBody -> read(responseBody, ResponseResults.class));
    }

    public Observable<ResponseBody> getEventsSignature(String token) {
        // Hands back the raw reply body unread.
        return smileToOnboardService.getEventsSignature(token);
    }

    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo(String token) {
        // ResponsePaymentProofInfo.parse reads the reply.
        return smileToOnboardService.getPaymentProofInfo(token).map(ResponsePaymentProofInfo::parse);
    }

    public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(String token, int numberOfQuestions,
                                                                         boolean returnVoiceConsentQuestion) {
        // The question count and the voice-consent flag are passed as separate service arguments.
        return smileToOnboardService.getQuestionAndAnswer(token, numberOfQuestions, returnVoiceConsentQuestion)
                .map(ResponseVideoSelfieQuestions::parse);
    }

    public Observable<ResponseWorkflowNode> getWorkflowRootNode(String token) {
        // Both workflow-node calls parse with ResponseWorkflowNode.parseBody and differ only in
        // the service method they call.
        return smileToOnboardService.getworkflowRootNode(token).map(ResponseWorkflowNode::parseBody);
    }

    public Observable<ResponseWorkflowNode> fetchWorkflowNode(String token) {
        // Token only, on the node-processing method.
        return smileToOnboardService.processWorkflowNode(token).map(ResponseWorkflowNode::parseBody);
    }

    public Observable<ResponseInitFaceAuth> initFaceAuthentication(String customerId) {
        // Uses the unsecured service, with customerId in the body and no token.
        return smileToOnboardServiceUnsecured.initFaceAuth(body("customerId", customerId))
                .map(ResponseParser::parseInitFaceAuth);
    }

    public Observable<ResponseSuccess> insertLivenessStat(String token, float x, float y, float width, float height,
                                                          float score, float threshold,
                                                          FaceProcessingUtils.DetectionData detectionData, String details,
                                                          String customerId, SelfieScan.FaceAuthMode faceAuthMode) {
        // The floats are sent as JSON numbers. detectionData is first turned into a JSON string by
        // Gson, so the server gets a string field that holds JSON, not a nested object.
        // String.valueOf gives the text "null" for a null faceAuthMode.
        return smileToOnboardService.insertLivenessStat(token, body("x", x, "y", y, "width", width, "height", height,
                        "score", score, "threshold", threshold, "detectionData", GSON.toJson(detectionData),
                        "details", details, "customerId", customerId, "faceAuthMode", String.valueOf(faceAuthMode)))
                .map(ResponseSuccess::parse);
    }

    public Single<ResponseSuccess> updateLivenessStat(String token, String statId, float x, float y, float width,
                                                      float height, FaceProcessingUtils.DetectionData detectionData,
                                                      String details, boolean passed, float score,
                                                      SelfieScan.FaceAuthMode faceAuthMode) {
        // statId is passed on its own to pick the stat to update. detectionData and faceAuthMode
        // are handled as in insertLivenessStat, with passed added and no threshold.
        return smileToOnboardService.updateLivenessStat(token, statId, body("x", x, "y", y, "width", width,
                        "height", height, "detectionData", GSON.toJson(detectionData), "details", details,
                        "passed", passed, "score", score, "faceAuthMode", String.valueOf(faceAuthMode)))
                .map(ResponseSuccess::parse);
    }

    public Single<ResponseFaceLogin> loginFaceOneToN(String image, String customerUUID, Map<String, Float> scores,
                                                     boolean serverLiveness, String encryptedData, long timestamp) {
        // Uses the unsecured service and no token. The timestamp is passed as a separate argument,
        // and the image, scores map, liveness flag and encrypted data go in the body.
        return smileToOnboardServiceUnsecured.loginFaceOneToN(timestamp, body("image", image,
                        "customerUUID", customerUUID, "scores", scores, "serverLiveness", serverLiveness,
                        "encryptedData", encryptedData))
                .map(ResponseParser::parseFaceLogin);
    }

    public Single<ResponseFaceLogin> loginFaceOneToOne(String customerUUID, String image, Map<String, Float> scores,
                                                       String encryptedData, boolean serverLiveness, String templateId,
                                                       long timestamp) {
        // Works like loginFaceOneToN but also sends templateId; the fields sit in a different
        // order in the body, which JSON object order does not affect.
        return smileToOnboardServiceUnsecured.loginFaceOneToOne(timestamp, body("customerUUID", customerUUID,
                        "image", image, "scores", scores, "encryptedData", encryptedData,
                        "serverLiveness", serverLiveness, "templateId", templateId))
                .map(ResponseParser::parseFaceLogin);
    }

    public Observable<ResponseMedicalDoc> fetchMedicalDoc(String token) {
        // Gson reads the reply into ResponseMedicalDoc.
        return smileToOnboardService.fetchMedicalData(token).map(responseBody -> read(responseBody, ResponseMedicalDoc.class));
    }

    public Observable<ResponseDeviceFingerprint> sendDeviceInfo(String token, String appSdkVersion, String operatingSystem,
                                                                String deviceModel, String deviceManufacturer) {
        // Two JSON names differ from the parameter names: appSdkVersion is sent as sdkVersion and
        // operatingSystem as os.
        return smileToOnboardService.sendDeviceInfo(token, body("sdkVersion", appSdkVersion, "os", operatingSystem,
                        "deviceModel", deviceModel, "deviceManufacturer", deviceManufacturer))
                .map(responseBody -> read(responseBody, ResponseDeviceFingerprint.class));
    }

    public Observable<ResponseSuccess> sendEvents(String token, List<InterviewEvent> events) {
        // The whole list becomes one JSON array through Gson. The service returns a wrapped
        // response, and only its body is parsed.
        return smileToOnboardService.addInterviewEvents(token, RequestBody.create(JSON, GSON.toJson(events)))
                .map(response -> ResponseSuccess.parse(response.body()));
    }

    public Observable<ResponseInterviewEventsSingle> sendEvent(String token, InterviewEvent event) {
        // A single event is sent as its Gson JSON, and Gson reads the reply.
        return smileToOnboardService.addInterviewEvent(token, beanBody(event))
                .map(responseBody -> read(responseBody, ResponseInterviewEventsSingle.class));
    }

    public Observable<ResponseAntifraud> fetchAntifraud(String token) {
        // Token only; Gson reads the reply into ResponseAntifraud.
        return smileToOnboardService.processAntifraud(token).map(responseBody -> read(responseBody, ResponseAntifraud.class));
    }

    public Observable<ResponseGovernmentValidation> fetchGovernmentValidation(String token) {
        // Token only; ResponseGovernmentValidation.parse reads the reply.
        return smileToOnboardService.processGovernmentValidation(token).map(ResponseGovernmentValidation::parse);
    }

    public Observable<ResponseSuccess> fetchAddressStatement(String token) {
        // Token only; the reply is read as a plain success.
        return smileToOnboardService.processAddressStatement(token).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> fetchLaborHistory(String token, String socialNumber) {
        // socialNumber goes in a one-field body.
        return smileToOnboardService.processLaborHistory(token, body("socialNumber", socialNumber))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> fetchPaymentProof(String token) {
        // Token only; the reply is read as a plain success.
        return smileToOnboardService.processPaymentProof(token).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> fetchCustomWatchlist(String token) {
        // Token only; the reply is read as a plain success.
        return smileToOnboardService.processCustomWatchlist(token).map(ResponseSuccess::parse);
    }

    public Observable<ResponseProcessFace> fetchFaceVideoSelfie(String token, boolean videoSelfie) {
        // true sends the text videoSelfie in that argument, and false sends null.
        return smileToOnboardService.processFaceVideoSelfie(token, videoSelfie ? "videoSelfie" : null)
                .map(ResponseProcessFace::fromResponseBody);
    }

    public Single<ResponseProcessFace> processFace(String token, FaceMatch.MatchType matchType, boolean load) {
        // The fixed path omni/process/face and the match type's constant name are passed with the
        // token; a null matchType throws NullPointerException.
        return smileToOnboardService.processFace("omni/process/face", matchType.name(), token)
                .map(ResponseProcessFace::fromResponseBody);
    }

    public Observable<ResponseSuccess> requestProcessId(String token, String queueName, boolean processIdFlag) {
        // Uses the fixed path omni/process/id, with queueName and processIdFlag in the body.
        return smileToOnboardService.processId("omni/process/id", token, body("queueName", queueName,
                        "processIdFlag", processIdFlag))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseIdScan> sendBackIdScan(String token, UploadIdScanRequest request) {
        // Capture duration and capture type are passed as separate arguments, and the picture goes
        // as the progress-reporting body, to the back-id path.
        return smileToOnboardService.sendBackIdScan("omni/add/back-id", token, request.getCaptureDuration(),
                        request.getCaptureType(), scanBody(request))
                .map(ResponseIdScan::fromResponseBody);
    }

    public Observable<ResponseIdScan> uploadIdScan(String token, UploadIdScanRequest request) {
        // Same request shape as sendBackIdScan but sent to the front-id path.
        return smileToOnboardService.sendFrontIdScan("omni/add/front-id", token, request.getCaptureDuration(),
                        request.getCaptureType(), scanBody(request))
                .map(ResponseIdScan::fromResponseBody);
    }

    public Observable<ResponseSuccess> sendDocumentScan(String token, DocumentType documentType, File file,
                                                        String fileName,
                                                        UploadProgressRequestBody.UploadProgressListener progressListener,
                                                        int borderType) {
        // documentType is sent by its constant name, while fileName and borderType are passed as
        // separate arguments and the fourth service argument is null. The file streams through a
        // body that reports progress to the listener.
        return smileToOnboardService.addDocument(token, documentType.name(), fileName, null,
                        new UploadProgressRequestBody(fileBody(file), progressListener, false), borderType)
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> uploadSignature(String token, File signatureFile,
                                                       UploadProgressRequestBody.UploadProgressListener listener) {
        // The signature file streams through a progress-reporting body to the listener.
        return smileToOnboardService.sendSignature(token,
                        new UploadProgressRequestBody(fileBody(signatureFile), listener, false))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseEKYC> sendEkyc(String token, EKYCForm form) {
        // The form is sent as Gson JSON named after its fields.
        return smileToOnboardService.processEKYCChecks(token, beanBody(form)).map(ResponseEKYC::parse);
    }

    public Observable<ResponseEKYB> sendEkyb(String token, EKYBForm form) {
        // The form is sent as Gson JSON, and ResponseEKYB.fromResponseBody reads the reply.
        return smileToOnboardService.processEKYBChecks(token, beanBody(form)).map(ResponseEKYB::fromResponseBody);
    }

    public Observable<ResponseSuccess> sendFields(String token, String payload, Map fields, boolean encrypted) {
        // The payload string, the fields map, which is nested as a JSON object, and the encrypted
        // flag go in one body.
        return smileToOnboardService.addOcrData(token, body("payload", payload, "fields", fields,
                        "encrypted", encrypted))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseIdScan> uploadCapture(String token, String payload, Map fields, CaptureType captureType) {
        // JSON variant of the front-ID upload: payload and fields go in the body instead of a
        // picture, and the capture duration is fixed at 0.
        return smileToOnboardService.sendEncryptedFrontIdScan("omni/add/front-id/encrypted", token, 0, captureType,
                        body("payload", payload, "fields", fields))
                .map(ResponseIdScan::fromResponseBody);
    }

    public Observable<ResponseGeolocation> sendGeolocation(String token, double latitude, double longitude,
                                                           String accuracy, String city, String state, String country,
                                                           String zipCode, String district, String type, String name,
                                                           String houseNumber) {
        // Latitude and longitude are sent as JSON numbers and every other value as a string, all
        // under the parameter names.
        return smileToOnboardService.sendGeolocation(token, body("latitude", latitude, "longitude", longitude,
                        "accuracy", accuracy, "city", city, "state", state, "country", country, "zipCode", zipCode,
                        "district", district, "type", type, "name", name, "houseNumber", houseNumber))
                .map(ResponseGeolocation::fromResponse);
    }

    public Observable<ResponseSuccess> sendIdInfo(String token, IdInfoModel infoModel) {
        // Uses the same service method as sendFields, but the body is the Gson form of the model.
        return smileToOnboardService.addOcrData(token, beanBody(infoModel)).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> setManualIdCheckNeeded(String token, boolean needed) {
        // One boolean sent under manualIdCheckNeeded.
        return smileToOnboardService.setManualIdCheckNeeded(token, body("manualIdCheckNeeded", needed))
                .map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> setManualSelfieCheckNeeded(String token, boolean needed) {
        // One boolean sent under manualSelfieCheckNeeded.
        return smileToOnboardService.setManualSelfieCheckNeeded(token, body("manualSelfieCheckNeeded", needed))
                .map(ResponseSuccess::parse);
    }

    public Single<ResponseSuccess> submitValue(String token, String value) {
        // Uses the same service method as addGlobalWatchlistData with a one-field {value} body,
        // and unlike that method it parses the reply.
        return smileToOnboardService.addGlobalWatchlistData(token, body("value", value)).map(ResponseSuccess::parse);
    }

    public Single<ResponseValidateRfc> validateRfc(String token, String rfc) {
        // A one-field body under rfc; ResponseValidateRfc.parse reads the reply.
        return smileToOnboardService.validateRfc(token, body("rfc", rfc)).map(ResponseValidateRfc::parse);
    }

    public Observable<ResponseVerifyFace> verifyFace(String token, String image, String interviewId) {
        // The image and interviewId go in the body, with the token passed separately.
        return smileToOnboardService.verifyFace(token, body("image", image, "interviewId", interviewId))
                .map(ResponseVerifyFace::parse);
    }

    public Observable<ResponseCompareId> videoSelfieCompareFrontId(String token, String image) {
        // All four compare calls send the same one-field {image} body; the front and back pair
        // parse into ResponseCompareId.
        return smileToOnboardService.videoSelfieCompareFrontId(token, body("image", image)).map(ResponseCompareId::fromBody);
    }

    public Observable<ResponseCompareId> videoSelfieCompareBackId(String token, String image) {
        // Back-side counterpart of videoSelfieCompareFrontId, parsed the same way.
        return smileToOnboardService.videoSelfieCompareBackId(token, body("image", image)).map(ResponseCompareId::fromBody);
    }

    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(String token, String image) {
        // The OCR pair differ from the plain pair only in the service method and in parsing into
        // ResponseSuccess.
        return smileToOnboardService.videoSelfieCompareFrontIdOcr(token, body("image", image)).map(ResponseSuccess::parse);
    }

    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(String token, String image) {
        // Back-side counterpart of videoSelfieCompareFrontIdOcr; dispatchRoutine reaches it with a
        // selector sum of 15.
        return smileToOnboardService.videoSelfieCompareBackIdOcr(token, body("image", image)).map(ResponseSuccess::parse);
    }
}
