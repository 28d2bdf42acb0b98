/*
 * Declares the HTTP calls of the onboarding backend as a Retrofit interface, which Retrofit turns
 * into a working client at runtime. Each method only describes one request: the relative path or a
 * caller-supplied URL, the hardware-id header that most calls take, query values and an opaque
 * RequestBody built by the caller. The RxJava 2 return types are cold, so nothing is sent until
 * the Single or Observable is subscribed, and each new subscription sends the request again.
 * Results arrive as a raw ResponseBody, so the caller parses and closes it. A non-2xx status
 * arrives as an error, except for the one call that returns the full Response.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * REST API description
 */
public interface SmileToOnboardService {

    /**
     * No session header is taken here, only the body, so this call can run before any hardware-id
     * value exists; the Single emits the single body or an error.
     */
    @POST("omni/start")
    Single<ResponseBody> startOnboarding(@Body RequestBody body);



    /**
     * Although this parameter is named token, it fills the same hardware-id header as the
     * trackingId and hardwareId parameters elsewhere; a null value makes Retrofit omit the header
     * rather than send it empty.
     */
    @POST("omni/add/user-consent")
    Observable<ResponseBody> addUserConsent(
            @Header("X-Incode-Hardware-Id") String token,
            @Body RequestBody body);

    @POST("omni/session/attachFlow")
    Observable<ResponseBody> attachFlow(
            @Header("X-Incode-Hardware-Id") String token,
            @Body RequestBody body
    );


    /**
     * The request has no query and no body, so the header value is the only input sent.
     */
    @GET("omni/onboarding/flow")
    Observable<ResponseBody> fetchFlowConfiguration(
            @Header("X-Incode-Hardware-Id") String token
    );

    @GET("omni/onboarding/flow-indexes")
    Observable<ResponseBody> fetchFlowIndexes(
            @Header("X-Incode-Hardware-Id") String token
    );

    @GET("omni/feature-config")
    Observable<ResponseBody> getFeatureConfig(
            @Header("X-Incode-Hardware-Id") String token
    );

    @GET("omni/get/custom-fields")
    Single<ResponseBody> getCustomConfig(
            @Header("X-Incode-Hardware-Id") String token
    );

    /**
     * Paging goes through the offset and limit query values next to a POST body; being ints they
     * are always sent, so offset 20 with limit 10 gives "?offset=20&limit=10" after the path.
     */
    @POST("omni/workflow/search")
    Observable<ResponseBody> fetchWorkflows(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Body RequestBody body
    );

    @GET("omni/generateVideoSelfieUrl")
    Observable<ResponseBody> generateVideoSelfieUrl(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @GET
    Observable<ResponseBody> fetchOCRData(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so a path segment in
     * the base URL is dropped, unlike the relative "omni/..." paths.
     */
    @PUT("/omni/update/editable-ocr-data")
    Observable<ResponseBody> addOcrData(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody request
    );


    /**
     * Any of the three String query values passed as null is left out of the URL by Retrofit
     * rather than sent as the text "null".
     */
    @GET("omni/get/face-template")
    Observable<ResponseBody> getFaceTemplate(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("type") String faceTemplateType,
            @Query("origin") String origin,
            @Query("id") String id
    );

    @Deprecated
    @GET("omni/flow/get-all")
    Observable<ResponseBody> fetchAllFlows(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * {id} is filled from flowId; a null flowId makes Retrofit throw IllegalArgumentException
     * while building the request, before anything is sent.
     */
    @Deprecated
    @GET("omni/flow/{id}")
    Observable<ResponseBody> fetchFlow(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Path("id") String flowId
    );

    @GET("omni/finish-status")
    Observable<ResponseBody> finishOnboarding(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @GET("omni/workflow/current/node")
    Observable<ResponseBody> getworkflowRootNode(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @POST("omni/workflow/process/node")
    Observable<ResponseBody> processWorkflowNode(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @GET("omni/process/antifraud")
    Observable<ResponseBody> processAntifraud(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * Same form as processWorkflowNode: a POST with an empty body and only the header.
     */
    @POST("omni/process/watchlist")
    Observable<ResponseBody> processCustomWatchlist(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * GET with only the header; re-subscribing sends a fresh request, which is how a caller can
     * ask again.
     */
    @GET("omni/get/postprocess/isfinished")
    Observable<ResponseBody> isManualCorrectionFinished(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @POST("omni/process/address")
    Observable<ResponseBody> processAddressStatement(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @POST("omni/process/payment-proof")
    Observable<ResponseBody> processPaymentProof(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @POST("omni/process/government-validation")
    Observable<ResponseBody> processGovernmentValidation(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    @GET("omni/get/payment-proof-info")
    Observable<ResponseBody> getPaymentProofInfo(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * Unlike most process calls this one carries a body built by the caller.
     */
    @POST("omni/process/imss")
    Observable<ResponseBody> processLaborHistory(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @GET("omni/get/id-summary")
    Observable<ResponseBody> getIdSummary(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * The same PUT path and signature as setManualSelfieCheckNeeded, so the two send identical
     * requests for identical bodies and only the body the caller builds decides which flag
     * changes.
     */
    @PUT("omni/update")
    Observable<ResponseBody> setManualIdCheckNeeded(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @PUT("omni/update")
    Observable<ResponseBody> setManualSelfieCheckNeeded(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @GET("omni/get/score")
    Observable<ResponseBody> getResults(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

    /**
     * All three query values are optional in practice: a null one is dropped, so passing only
     * language sends just "?language=...".
     */
    @GET("omni/consents")
    Observable<ResponseBody> getConsent(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("regulationType") String regulationType,
            @Query("language") String language,
            @Query("type") String type
    );

    @POST("omni/consents/submit")
    Observable<ResponseBody> addConsent(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    /**
     * Sends one event; the batch form, addInterviewEvents, returns the full Response instead.
     */
    @POST("omni/interview-events/single")
    Observable<ResponseBody> addInterviewEvent(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );




    /**
     * captureType is turned into text by Retrofit's string conversion, by default the enum's
     * toString(), so changing that method changes what the server receives.
     */
    @POST("omni/add/face")
    Observable<ResponseBody> addFace(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body,
            @Query("captureType") CaptureType captureType
    );

    /**
     * Same endpoint as addFace, with an extra imageType query; a null imageType makes the request
     * match addFace's for the same arguments.
     */
    @POST("omni/add/face")
    Observable<ResponseBody> addFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body,
            @Query("captureType") CaptureType captureType,
            @Query("imageType") String imageType
    );

    /**
     * POST with an empty body; imageType is the only input beside the header.
     */
    @POST("omni/process/face")
    Observable<ResponseBody> processFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("imageType") String imageType
    );


    /**
     * Single emits the one body; the caller reads whatever URL it holds from that raw body.
     */
    @GET("omni/generateSessionRecordingUploadUrl")
    Single<ResponseBody> generateSessionRecordingUploadUrl(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("type") String type
    );




    /**
     * PUT to the full caller-supplied URL with no hardware-id header; the body keeps whatever
     * media type the caller gave it.
     */
    @PUT
    Single<ResponseBody> uploadVideo(
            @Url String recordingUrl,
            @Body RequestBody body
    );


    /**
     * Paged like fetchWorkflows: int offset and limit always go in the query while filters travel
     * in the body.
     */
    @POST("omni/get/watchlist/blacklist-templates")
    Observable<ResponseBody> getBlocklistTemplates(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Body RequestBody body
    );

    /**
     * The body built by the caller is sent as-is; Retrofit does not inspect it.
     */
    @POST("omni/externalVerification/ekyc")
    Observable<ResponseBody> processEKYCChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );


    @POST("omni/externalVerification/ekyb")
    Observable<ResponseBody> processEKYBChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * This call and the next two are Single calls on the recordings paths, each taking the header
     * and a caller-built body.
     */
    @POST("omni/recordings/create-session")
    Single<ResponseBody> openTokCreateSession(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/recordings/record-start")
    Single<ResponseBody> openTokStartRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * A failed request surfaces as onError of the Single, not as an empty success.
     */
    @POST("omni/recordings/record-stop")
    Single<ResponseBody> openTokStopRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @GET("omni/get/events-signature")
    Observable<ResponseBody> getEventsSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/code/generate")
    Observable<ResponseBody> generateInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/code/verify")
    Observable<ResponseBody> verifyInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The body is passed through unchanged; no headers beyond the hardware-id one are added here.
     */
    @POST("omni/third-party-login")
    Observable<ResponseBody> bankAccountLogin(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/external-screen/generateUploadUrl")
    Observable<ResponseBody> generateExternalScreenUploadUrl(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Like uploadVideo this PUT goes to a full caller URL with no hardware-id header, but it
     * returns an Observable.
     */
    @PUT
    Observable<ResponseBody> uploadExternalScreenshot(
            @Url String uploadUrl,
            @Body RequestBody body
    );

    /**
     * Sends the caller's body and returns the server's reply as a raw body for the caller to read.
     */
    @POST("omni/decrypt")
    Observable<ResponseBody> decrypt(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/phone")
    Observable<ResponseBody> addPhone(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/name")
    Observable<ResponseBody> addName(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The query key is the lowercase "communicationchannel", while compareOtp uses "channel";
     * these keys must match what the server expects.
     */
    @GET("omni/send/otp")
    Observable<ResponseBody> sendOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("communicationchannel") String communicationChannel
    );

    /**
     * Both code and channel are optional query values, so a null code is omitted from the URL.
     */
    @GET("omni/compare/otp")
    Observable<ResponseBody> compareOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("code") String otp,
            @Query("channel") String channel
    );

    @POST("omni/add/email")
    Observable<ResponseBody> addEmail(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/speech?audioOnly=true")
    Observable<ResponseBody> addSpeech(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/verifyFace")
    Observable<ResponseBody> verifyFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The int goes out as its decimal text and the boolean as "true" or "false", so both are
     * always present in the query.
     */
    @GET("omni/get/questionAndAnswer")
    Observable<ResponseBody> getQuestionAndAnswer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("numberOfQuestions") int numberOfQuestions,
            @Query("returnVoiceConsentQuestion") boolean returnVoiceConsentQuestion
    );


    /**
     * NFC
     */

    @POST("omni/nfc/add/nfc-data")
    Observable<ResponseBody> addNfcData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * POST with an empty body; interviewId goes only in the query.
     */
    @POST("omni/process/approve")
    Observable<ResponseBody> approve(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("interviewId") String interviewId
    );

    /**
     * Same DELETE path as deleteUser; the two differ only in the query key, customerId here and
     * phone there.
     */
    @DELETE("omni/customer")
    Observable<ResponseBody> deleteCustomer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("customerId") String customerId);


    /**
     * Despite the get prefix this is a POST, because the filter travels in the body.
     */
    @POST("omni/get/report")
    Observable<ResponseBody> getEventReport(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Leading slash again: resolved from the host root, not under the base URL's path.
     */
    @POST("/omni/watchlist-result")
    Single<ResponseBody> addGlobalWatchlistData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/medical-ocr-data")
    Observable<ResponseBody> fetchMedicalData(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * The only call with no parameters at all: no header, query or body.
     */
    @GET("omni/getRegions")
    Observable<ResponseBody> getRegions();

    /**
     * Single emits the raw key response; parsing the key is left to the caller.
     */
    @GET("e2ee/key/v2")
    Single<ResponseBody> getPublicKey(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * POST to a caller URL with an empty body; a null matchingType drops that query value.
     */
    @POST
    Single<ResponseBody> processFace(
            @Url String url,
            @Query("matchingType") String matchingType,
            @Header("X-Incode-Hardware-Id") String hardwareId
    );


    /**
     * No hardware-id header here; the long timestamp goes out as decimal text in the
     * X-Request-Timestamp header.
     */
    @POST("omni/oneToN/v2/identify")
    Single<ResponseBody> loginFaceOneToN(
            @Header("X-Request-Timestamp") long timestamp,
            @Body RequestBody body
    );


    /**
     * Same header form as loginFaceOneToN, only the path differs.
     */
    @POST("omni/1to1/v2/identify")
    Single<ResponseBody> loginFaceOneToOne(
            @Header("X-Request-Timestamp") long timestamp,
            @Body RequestBody body
    );

    /**
     * The path starts with "api/" instead of "omni/", but it is still resolved against the same
     * base URL.
     */
    @POST("api/validate/rfc")
    Single<ResponseBody> validateRfc(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );


    /**
     * Relative path "mock-init" with only a body and no header.
     */
    @POST("mock-init")
    Observable<ResponseBody> initFaceAuth(
            @Body RequestBody body
    );


    /**
     * POST to a caller-supplied image URL, carrying both the header and a body.
     */
    @POST
    Observable<ResponseBody> getImages(
            @Url String imageUrl,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );


    @POST("omni/add/document-id")
    Observable<ResponseBody> addDocumentId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/curp")
    Observable<ResponseBody> addCurp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/curp/v2")
    Observable<ResponseBody> addCurpV2(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * This call and the other "omni/add/..." calls below take the header and a caller-built body.
     */
    @POST("omni/add/device-fingerprint")
    Observable<ResponseBody> sendDeviceInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/geolocation")
    Observable<ResponseBody> sendGeolocation(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/signature")
    Observable<ResponseBody> sendSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/qr-code-text")
    Observable<ResponseBody> addQrCodeText(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * A null phone drops the only query value, leaving a DELETE with no query.
     */
    @DELETE("omni/customer")
    Observable<ResponseBody> deleteUser(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("phone") String phone
    );

    /**
     * internal_request_id is an int header, always sent as decimal text; the three document query
     * values are dropped when null.
     */
    @POST("omni/add/document")
    Observable<ResponseBody> addDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String docType,
            @Query("format") String docFormat,
            @Query("subtype") String docSubtype,
            @Body RequestBody body,
            @Header("internal_request_id") int request
    );

    /**
     * Same headers as addDocument, but with title in place of subtype.
     */
    @POST("omni/add/document/encrypted")
    Observable<ResponseBody> addEncryptedDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String docType,
            @Query("format") String docFormat,
            @Query("title") String docTitle,
            @Body RequestBody body,
            @Header("internal_request_id") int request
    );


    /**
     * statId fills the path segment, and a null value throws while the request is built; the stat
     * is sent as the body.
     */
    @PUT("liveness-stat/{statId}")
    Single<ResponseBody> updateLivenessStat(
            @Header("X-Incode-Hardware-Id") String token,
            @Path("statId") String statId,
            @Body RequestBody body);


    /**
     * POST without a path id, next to updateLivenessStat, which addresses a stat by id.
     */
    @POST("liveness-stat")
    Observable<ResponseBody> insertLivenessStat(
            @Header("X-Incode-Hardware-Id") String token,
            @Body RequestBody body);

    /**
     * This method and the three below share one signature; the URL and body the caller passes
     * alone set what is sent.
     */
    @POST
    Observable<ResponseBody> sendFrontIdScan(
            @Url String recordingUrl,
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Body RequestBody body
    );


    @POST
    Observable<ResponseBody> sendEncryptedFrontIdScan(
            @Url String recordingUrl,
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> sendBackIdScan(
            @Url String recordingUrl,
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> sendEncryptedBackIdScan(
            @Url String recordingUrl,
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Body RequestBody body
    );

    /**
     * No request id or capture type here, only the URL, header and body.
     */
    @POST
    Observable<ResponseBody> processId(
            @Url String recordingUrl,
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    /**
     * The four compare calls that follow differ only in their paths, each taking the header and a
     * body.
     */
    @POST("omni/videoselfie/compare-id/v2")
    Observable<ResponseBody> videoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/v2")
    Observable<ResponseBody> videoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-back-id/v2")
    Observable<ResponseBody> videoSelfieCompareBackId(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-back-ocr/v2")
    Observable<ResponseBody> videoSelfieCompareBackIdOcr(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    /**
     * The encrypted compare paths use the same signature as the v2 ones.
     */
    @POST("omni/videoselfie/compare-id/encrypted")
    Observable<ResponseBody> encryptedVideoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/encrypted")
    Observable<ResponseBody> encryptedVideoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    /**
     * Returning Response makes Retrofit emit for any HTTP status, 4xx and 5xx included, so the
     * caller must check isSuccessful() or code(); only I/O failures arrive as errors.
     */
    @POST("omni/interview-events")
    Observable<Response<ResponseBody>> addInterviewEvents(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Body RequestBody body
    );

    /**
     * POST with an empty body; the header is the only input.
     */
    @POST("omni/validation-archive")
    Observable<ResponseBody> addNOM151Archive(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

}
