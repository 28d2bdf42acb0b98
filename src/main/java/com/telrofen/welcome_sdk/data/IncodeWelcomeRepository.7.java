package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.modules.Modules;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Application-scoped repository. It writes session values such as tokens, personal data and
 * interview ids to the LocalDataSource, and sends network requests through the RemoteDataSource,
 * passing the token from getToken().
 */
@ApplicationScope
public class IncodeWelcomeRepository {

    // Counters that drive the obfuscated control flow
    private static int slotCursor;
    /**
     * Both counters are static, so every instance shares them, and each write keeps them in 0..127
     * because a value in that range plus a positive constant is reduced mod 128. For example, with
     * slotCursor at 120, setCurrentScreenName stores (120 + 33) % 128 = 25 into slotMark.
     */
    private static int slotMark;

    /**
     * Both data sources are final and are never reassigned here. Every setter and request below
     * goes through these two references.
     */
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;

    /**
     * The current screen and module are only stored in the setters shown here.
     */
    private ScreenName currentScreenName;
    private Modules currentModule;

    private String optInCompanyName;
    /**
     * Feature flags start out false until a setter overrides them. enoughRamAvailableForStreaming
     * also starts false, as the Java default for a boolean field.
     */
    private boolean optInEnabled = false;
    private boolean skipGlareBackId = false;
    private boolean enoughRamAvailableForStreaming;

    // Whether the video streaming (OpenTok) dependency is available in the build
    private boolean videoStreamingDependencyAvailable = false;
    private boolean dynamicStylingAvailable = false;
    private boolean dynamicLocalisationAvailable = false;

    private int requestCounter;

    public void setCurrentScreenName(final ScreenName screenName) {
        int cursor = slotCursor;
        this.currentScreenName = screenName;
        slotMark = (cursor + 33) % 128;
    }

    public void setCurrentModule(final Modules module) {
        int mark = slotMark;
        this.currentModule = module;
        int i = mark + 49;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setToken(final String token) {
        int i = slotCursor + 107;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setToken(token);
            int i1 = 45 / 0;
        } else {
            this.localDataSource.setToken(token);
        }
        slotMark = (slotCursor + 63) % 128;
    }

    public void setExpireAt(final String expireAt) {
        int i = slotMark + 113;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = this.localDataSource;
            // Some local values are written through the static LocalDataSource.dispatch entry
            // point instead of a setter. The array is always {receiver, value}, and the receiver's
            // identity hash is passed alongside it, so the receiver in the array and the one
            // hashed must be the same object.
            LocalDataSource.dispatch(new Object[]{source, expireAt}, -1723170820, 1723170821,
                    System.identityHashCode(source));
            int i1 = 46 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, expireAt}, -1723170820, 1723170821,
                    System.identityHashCode(source));
        }
    }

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

    public void setCustomerUUID(final String customerUUID){
        slotMark = (slotCursor + 109) % 128;
        this.localDataSource.setCustomerUUID(customerUUID);
        int i = slotMark + 99;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setInterviewId(final String interviewId) {
        int i = slotCursor + 21;
        slotMark = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, interviewId}, 2088590493, -2088590488,
                    System.identityHashCode(source));
            int i1 = 23 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, interviewId}, 2088590493, -2088590488,
                    System.identityHashCode(source));
        }
    }

    public void setModelAndLibsPath(final String modelsAndLibsPath) {
        slotMark = (slotCursor + 65) % 128;
        this.localDataSource.setModelAndLibsPath(modelsAndLibsPath);
        slotMark = (slotCursor + 85) % 128;
    }

    public void setFullName(final String fullName) {
        slotCursor = (slotMark + 11) % 128;
        this.localDataSource.setFullName(fullName);
        slotCursor = (slotMark + 45) % 128;
    }

    /**
     * The list is handed to the local source as given. Nothing is copied or checked for null or
     * empty here.
     */
    public void setFaces(final List<FaceInfo> faces) {
        slotMark = (slotCursor + 51) % 128;
        this.localDataSource.setFaces(faces);
        slotMark = (slotCursor + 53) % 128;
    }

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
            int i1 = 8 / 0;
        }
    }

    public void setMiddleName(final String middleName) {
        int i = slotCursor + 89;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.localDataSource.setMiddleName(middleName);
            int i1 = 35 / 0;
        } else {
            this.localDataSource.setMiddleName(middleName);
        }
    }

    public void setLastName(final  String lastName) {
        slotCursor = (slotMark + 11) % 128;
        LocalDataSource source = this.localDataSource;
        LocalDataSource.dispatch(new Object[]{source, lastName}, 527111729, -527111715,
                System.identityHashCode(source));
        slotCursor = (slotMark + 77) % 128;
    }

    public void setCurp(final  String curp) {
        int i = slotCursor + 17;
        slotMark = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, curp}, 2077608429, -2077608429,
                    System.identityHashCode(source));
            int i1 = 22 / 0;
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

    public void setPostalCode(final  String postalCode) {
        int i = slotMark + 17;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, postalCode}, 1599084161, -1599084159,
                    System.identityHashCode(source));
            int i1 = 41 / 0;
        } else {
            LocalDataSource source = this.localDataSource;
            LocalDataSource.dispatch(new Object[]{source, postalCode}, 1599084161, -1599084159,
                    System.identityHashCode(source));
        }
    }

    public void setExternalCustomerId(final String externalCustomerId) {
        slotMark = (slotCursor + 29) % 128;
        this.localDataSource.setExternalCustomerId(externalCustomerId);
        slotCursor = (slotMark + 45) % 128;
    }

    public void setInterviewSessionId(final String interviewSessionId) {
        slotMark = (slotCursor + 21) % 128;
        this.localDataSource.setInterviewSessionId(interviewSessionId);
        slotCursor = (slotMark + 1) % 128;
    }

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

    public void setInterviewCode(final String interviewCode) {
        int i = slotMark + 63;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            this.localDataSource.setInterviewCode(interviewCode);
            int i1 = 25 / 0;
        } else {
            this.localDataSource.setInterviewCode(interviewCode);
        }
    }

    public void setCurrentLocation(final String currentLocation) {
        slotMark = (slotCursor + 7) % 128;
        this.localDataSource.setCurrentLocation(currentLocation);
        int i = slotMark + 19;
        slotCursor = i % 128;
        if (i % 2 != 0) {
            int i1 = 18 / 0;
        }
    }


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

    public void setVideoStreamingDependencyAvailable(final boolean videoStreamingDependencyAvailable) {
        int i = slotCursor = (slotMark + 101) % 128;
        this.videoStreamingDependencyAvailable = videoStreamingDependencyAvailable;
        int i1 = i + 87;
        slotMark = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public void setDynamicStylingAvailable(boolean dynamicStylingAvailable) {
        int i = slotMark + 71;
        int i1 = i % 128;
        slotCursor = i1;
        if (i % 2 != 0) {
            this.dynamicStylingAvailable = dynamicStylingAvailable;
            throw null;
        }
        this.dynamicStylingAvailable = dynamicStylingAvailable;
        i1 += 3;
        slotMark = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public void setDynamicLocalisationAvailable(boolean dynamicLocalisationAvailable) {
        int i = slotCursor = (slotMark + 41) % 128;
        this.dynamicLocalisationAvailable = dynamicLocalisationAvailable;
        int i1 = i + 65;
        slotMark = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The boolean sale is forwarded unchanged together with the current token. The caller gets the
     * remote response stream back.
     */
    public q_2<ResponseSuccess> setManualSelfieCheckNeeded(final boolean sale) {
        int i = slotCursor + 103;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource.setManualSelfieCheckNeeded(this.getToken(), sale);
            throw null;
        }
        return this.remoteDataSource.setManualSelfieCheckNeeded(this.getToken(), sale);
    }

    /**
     * Same request shape as setManualSelfieCheckNeeded, sent to the ID-check endpoint of the
     * remote source.
     */
    public q_2<ResponseSuccess> setManualIdCheckNeeded(final boolean sale) {
        int i = slotCursor + 95;
        slotMark = i % 128;
        q_2<ResponseSuccess> response;
        if (i % 2 == 0) {
            response = this.remoteDataSource.setManualIdCheckNeeded(this.getToken(), sale);
            int i1 = 52 / 0;
        } else {
            response = this.remoteDataSource.setManualIdCheckNeeded(this.getToken(), sale);
        }
        int i1 = slotMark + 65;
        slotCursor = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return response;
    }

    public q_2<ResponseOnboardingStart> startOnboarding(final String customerUUID,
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
        // Each ResponseOnboardingStart from the remote call is handed to storeOnboardingStart
        // through doOnNext, so the caller gets the start response stored without doing it itself.
        return this.remoteDataSource
            .startOnboarding(customerUUID, ocrPartner, partnerParams, externalCustomerId, externalId)
            .doOnNext(this::storeOnboardingStart);
    }

    public q_2<ResponseGeolocation> sendGeolocation(final double latitude,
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
        // When needsOnboardingStart() is true, the geolocation request is built inside flatMap on
        // the result of resumeOnboarding(), and every field is carried into GeolocationMapper. It
        // is not sent straight away with getToken(). Any new parameter must be added to both this
        // path and the direct call below.
        if (this.needsOnboardingStart()) {
            slotCursor = (slotMark + 11) % 128;
            q_2 response = this.resumeOnboarding()
                .flatMap(new GeolocationMapper(this,
                                               latitude, longitude,
                        accuracy,
                        city, state,
                        country, zipCode,
                        district, type,
                        name, houseNumber));
            int i = slotCursor + 99;
            slotMark = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return response;
        }
        // The direct path passes getToken() first, then the same arguments in the same order as
        // the mapper path. Keep the two lists aligned.
        return this.remoteDataSource.sendGeolocation(this.getToken(),
                latitude, longitude, accuracy,
                city, state,
                country, zipCode,
                district, type,
                name, houseNumber);
    }

    public q_2<ResponseSuccess> sendOtp(final OtpCommunicationChannel channel) {
        // Same pattern as sendGeolocation: if onboarding must be started first, the OTP is sent
        // from sendOtpCode with the resumed onboarding response instead of the current token.
        if (this.needsOnboardingStart()) {
            slotMark = (slotCursor + 85) % 128;
            return this.resumeOnboarding()
                .flatMap((response) -> this.sendOtpCode(channel, response));
        }

        RemoteDataSource source = this.remoteDataSource;
        // The argument array holds the receiver first, then the token, then the channel. The
        // untyped result is cast back to q_2, so the order and the cast must stay in step with
        // what dispatch expects for these two int keys.
        q_2 response = (q_2) RemoteDataSource.dispatch(new Object[]{source, this.getToken(), channel},
                -286462744, 286462744, System.identityHashCode(source));
        int i = slotCursor + 25;
        slotMark = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return response;
    }

    public void setOptInCompanyName(final String newOptInCompanyName) {
        int i = slotMark + 7;
        int i1 = i % 128;
        slotCursor = i1;
        if (i % 2 != 0) {
            this.optInCompanyName = newOptInCompanyName;
            throw null;
        }
        this.optInCompanyName = newOptInCompanyName;
        i1 += 109;
        slotMark = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public void setOptInEnabled(final boolean newOptInEnabled) {
        int i = slotCursor + 117;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.optInEnabled = newOptInEnabled;
            throw null;
        }
        this.optInEnabled = newOptInEnabled;
    }

    public void setSkipGlareBackId(final boolean skipGlareBackId) {
        int i = slotCursor + 113;
        slotMark = i % 128;
        if (i % 2 == 0) {
            this.skipGlareBackId = skipGlareBackId;
            throw null;
        }
        this.skipGlareBackId = skipGlareBackId;
    }

    public q_2<ResponseSuccess> sendSignature(File signatureFile,
                          final UploadProgressRequestBody.UploadProgressListener uploadProgressListener) {
        slotCursor = (slotMark + 25) % 128;
        // The signature upload follows the same order: resume onboarding first when needed, then
        // upload through uploadSignature with the start response. Otherwise upload directly with
        // getToken() and the progress listener.
        if (this.needsOnboardingStart()) {
            int i = slotCursor + 57;
            slotMark = i % 128;
            if (i % 2 == 0) {
                this.resumeOnboarding().flatMap(responseStart ->
                        this.uploadSignature(signatureFile, uploadProgressListener, responseStart));
                throw null;
            }
            return this.resumeOnboarding().flatMap(responseStart ->
                    this.uploadSignature(signatureFile, uploadProgressListener, responseStart));
        }
        return this.remoteDataSource.uploadSignature(this.getToken(), signatureFile, uploadProgressListener);
    }

    public z_2<ResponseSuccess> startOpenTokStreamRecording(final String sessionId,
                                                            final String streamId) {
        slotMark = (slotCursor + 27) % 128;
        // resumeOnboarding() is narrowed with singleOrError() so that this branch returns the same
        // z_2 type as the direct openTokStream call below. The recording request is then built
        // from the onboarding start response.
        if (this.needsOnboardingStart()) {
            return this.resumeOnboarding().singleOrError()
                .w((responseOnboardingStart) ->
                    this.startOpenTokRecording(sessionId, streamId, responseOnboardingStart));
        }
        // Without pending onboarding, the recording starts right away with the current token,
        // sessionId and streamId.
        z_2<ResponseSuccess> response =
            this.remoteDataSource.openTokStream(this.getToken(), sessionId, streamId);
        slotCursor = (slotMark + 65) % 128;
        return response;
    }
}
