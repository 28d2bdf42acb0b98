package com.telrofen.welcome_sdk.data;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;
import hb0.q_2;
import hb0.v_2;
import hb0.z_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import nb0.n_2;

@ApplicationScope
public class IncodeWelcomeRepository {

    private Modules modules;
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private final boolean useCache;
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

    public q_2<ResponseSuccess> addName(String name) {
        if (hasToken()) {
            int i = lastIndex + 75;
            callIndex = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> onboardWithSession(name, onboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> onboardWithSession(name, onboardingStart));
        }
        q_2<ResponseSuccess> observable = remoteDataSource.addName(getToken(), name);
        callIndex = (lastIndex + 39) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> addNfcData(boolean editedNfcDataInput, NfcScanResult nfcScanResult) {
        int i = lastIndex + 93;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.addNfcData(getToken(), editedNfcDataInput, nfcScanResult);
            throw null;
        }
        q_2<ResponseSuccess> observable = remoteDataSource.addNfcData(getToken(), editedNfcDataInput,
                nfcScanResult);
        lastIndex = (callIndex + 83) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> addOcrData(IdInfoModel ocrDataRequest) {
        int i = lastIndex + 13;
        callIndex = i % 128;
        if (i % 2 != 0) {
            // Routed through the indexed dispatcher with a token-consuming function
            q_2 observable = (q_2) dispatch(new Object[]{this,
                    (n_2<String, q_2>) token -> addOcrDataWithToken(ocrDataRequest, token)}, 956579408, -956579399,
                    System.identityHashCode(this));
            throw null;
        }
        return (q_2) dispatch(new Object[]{this, (n_2<String, q_2>) token -> addOcrDataWithToken(ocrDataRequest, token)},
                956579408, -956579399, System.identityHashCode(this));
    }

    public q_2<ResponseSuccess> addPhone(String phone, boolean em, boolean contactConsent) {
        int i = lastIndex + 115;
        callIndex = i % 128;
        if (i % 2 != 0) {
            hasToken();
            throw null;
        }
        if (hasToken()) {
            return resumeOnboarding().flatMap(onboardingStart -> phoneWithSession(phone, em, contactConsent, onboardingStart));
        }
        RemoteDataSource source = remoteDataSource;
        q_2 observable = (q_2) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), phone, Boolean.valueOf(em),
                Boolean.valueOf(contactConsent)}, -1201363502, 1201363513, System.identityHashCode(source));
        callIndex = (lastIndex + 5) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> addQrCodeText(String qRCodeText) {
        int i = callIndex + 111;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            hasToken();
            throw null;
        }
        if (hasToken()) {
            int i1 = callIndex + 57;
            lastIndex = i1 % 128;
            if (i1 % 2 == 0) {
                q_2 observable = resumeOnboarding().flatMap(onboardingStart -> resumeWithCode(qRCodeText, onboardingStart));
                int i2 = 49 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(onboardingStart -> resumeWithCode(qRCodeText, onboardingStart));
        }
        return remoteDataSource.addQrCodeText(getToken(), qRCodeText);
    }

    public q_2<ResponseSuccess> addSpeech(File audio) {
        int i = callIndex + 51;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.addSpeech(getToken(), audio);
            throw null;
        }
        q_2<ResponseSuccess> observable = remoteDataSource.addSpeech(getToken(), audio);
        int i1 = lastIndex + 51;
        callIndex = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 58 / 0;
        }
        return observable;
    }

    public q_2<ResponseSuccess> addUserConsent(String phrase, String huellaGrabada, boolean addressHuellaRetornada) {
        callIndex = (lastIndex + 71) % 128;
        if (hasToken()) {
            int i = callIndex + 107;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                q_2 observable = resumeOnboarding().flatMap(onboardingStart -> consentWithSession(phrase, huellaGrabada, addressHuellaRetornada, onboardingStart));
                int i1 = 15 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(onboardingStart -> consentWithSession(phrase, huellaGrabada, addressHuellaRetornada, onboardingStart));
        }
        q_2<ResponseSuccess> observable = remoteDataSource.addUserConsent(getToken(), phrase, huellaGrabada, addressHuellaRetornada);
        int i = callIndex + 53;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    public q_2<ResponseApproveCustomer> approve(String description) {
        int i = lastIndex + 101;
        callIndex = i % 128;
        session: {
            if (i % 2 != 0) {
                boolean tokenPresent = hasToken();
                int i1 = 70 / 0;
                if (!tokenPresent) {
                    break session;
                }
            } else if (!hasToken()) {
                break session;
            }
            int i1 = lastIndex + 11;
            callIndex = i1 % 128;
            if (i1 % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> approveWithSession(description, onboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> approveWithSession(description, onboardingStart));
        }
        RemoteDataSource source = remoteDataSource;
        return ((q_2<ResponseApproveCustomer>) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), description},
                -2006837141, 2006837148, System.identityHashCode(source)))
                .flatMap((n_2<ResponseApproveCustomer, v_2>) customer -> loadOcrDataForApproval(customer),
                (nb0.c_2<ResponseApproveCustomer, ResponseOCRData, ResponseApproveCustomer>) (customer, data) -> mergeApproval(customer,
                data)).doOnNext(customer -> recordApproval(customer));
    }

    public q_2<ResponseAttachFlow> attachFlow(List<String> flowIds) {
        lastIndex = (callIndex + 37) % 128;
        RemoteDataSource source = remoteDataSource;
        q_2 observable = (q_2) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), flowIds}, -219147860, 219147863,
                System.identityHashCode(source));
        callIndex = (lastIndex + 51) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> bankAccountLogin(String bankName, String accountNumber, String accountPass) {
        int i = lastIndex + 53;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.bankAccountLogin(getToken(), bankName, accountNumber, accountPass);
            throw null;
        }
        q_2<ResponseSuccess> observable = remoteDataSource.bankAccountLogin(getToken(), bankName, accountNumber, accountPass);
        int i1 = lastIndex + 41;
        callIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return observable;
    }

    public boolean canRetryNfcScan() {
        int i = (callIndex + 83) % 128;
        lastIndex = i;
        if (nfcAttempts <= 5) {
            i += 11;
            callIndex = i % 128;
            return true;
        }
        return false;
    }

    public void clearEditOcrViewsCount() {
        int i = lastIndex;
        int i1 = i + 55;
        callIndex = i1 % 128;
        int i2 = i1 % 2;
        editOcrViewsCount = 0;
        callIndex = (i + 85) % 128;
    }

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

    public void clearNfcScanAttemptCount() {
        int i = lastIndex;
        nfcAttempts = 1;
        int i1 = i + 41;
        callIndex = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 79 / 0;
        }
    }

    public void clearUUID() {
        int i = lastIndex + 119;
        callIndex = i % 128;
        if (i % 2 != 0) {
            setCustomerUUID(null);
            int i1 = 93 / 0;
        } else {
            setCustomerUUID(null);
        }
        int i1 = lastIndex + 3;
        callIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    public q_2<ResponseSuccess> compareOtp(String otp, OtpCommunicationChannel communicationChannel) {
        int i = lastIndex + 59;
        callIndex = i % 128;
        if (i % 2 != 0) {
            hasToken();
            throw null;
        }
        if (hasToken()) {
            q_2 observable = resumeOnboarding().flatMap(onboardingStart -> compareWithSession(otp, communicationChannel, onboardingStart));
            lastIndex = (callIndex + 83) % 128;
            return observable;
        }
        return remoteDataSource.compareOtp(getToken(), otp, communicationChannel);
    }

    public z_2<ResponseCreateSession> createOpenTokSession(String openTokApiKey) {
        callIndex = (lastIndex + 83) % 128;
        if (!hasToken()) {
            return remoteDataSource.createOpenTokSession(getToken(), openTokApiKey);
        }
        lastIndex = (callIndex + 67) % 128;
        return resumeOnboarding().singleOrError()
                .w(onboardingStart -> createSessionWithStart(openTokApiKey, onboardingStart));
    }

    public q_2<ResponseDecryptedData> decrypt(String base64) {
        callIndex = (lastIndex + 69) % 128;
        q_2<ResponseDecryptedData> observable = remoteDataSource.decrypt(getToken(), base64);
        lastIndex = (callIndex + 101) % 128;
        return observable;
    }

    public q_2<ResponseSuccess> deleteCustomer(String description) {
        lastIndex = (callIndex + 19) % 128;
        RemoteDataSource source = remoteDataSource;
        q_2 observable = (q_2) RemoteDataSource.dispatchRemote(new Object[]{source, getToken(), description}, -1863984817, 1863984819,
                System.identityHashCode(source));
        int i = lastIndex + 79;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    public q_2<ResponseSuccess> deleteUser(String isoCode) {
        callIndex = (lastIndex + 33) % 128;
        q_2<ResponseSuccess> observable = remoteDataSource.deleteUser(getToken(), isoCode);
        callIndex = (lastIndex + 61) % 128;
        return observable;
    }

    @Deprecated
    public q_2<ResponseFetchAllFlows> fetchAllFlows(String proposedTitle) {
        callIndex = (lastIndex + 105) % 128;
        q_2<ResponseFetchAllFlows> observable = remoteDataSource.fetchAllFlows(proposedTitle);
        lastIndex = (callIndex + 3) % 128;
        return observable;
    }

    public q_2<ResponseConsent> fetchBiometricConsent(String isoCountryCode) {
        lastIndex = (callIndex + 27) % 128;
        int i = ViewConfiguration.getEdgeSlop() >> 16;
        Object[] out = new Object[1];
        decodeString("", i, out);
        String decoded = ((String) out[0]).intern();
        int i1 = (byte) KeyEvent.getModifierMetaStateMask() + 1;
        Object[] out1 = new Object[1];
        decodeString("", i1, out1);
        q_2<ResponseConsent> observable = fetchConsent(isoCountryCode, decoded, ((String) out1[0]).intern());
        lastIndex = (callIndex + 41) % 128;
        return observable;
    }

    public q_2<ResponseConsent> fetchConsent(String isoCountryCode, String language, String consentId) {
        callIndex = (lastIndex + 13) % 128;
        if (hasToken()) {
            lastIndex = (callIndex + 3) % 128;
            q_2 observable = resumeOnboarding().flatMap(onboardingStart -> fetchConsentWithSession(isoCountryCode, language, consentId, onboardingStart));
            int i = callIndex + 61;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return observable;
        }
        return remoteDataSource.fetchConsent(getToken(), isoCountryCode, language, consentId);
    }

    public q_2<Map<String, Boolean>> fetchFeatureConfig() {
        lastIndex = (callIndex + 117) % 128;
        q_2 observable = ((q_2) dispatch(new Object[]{this, (n_2<String, q_2>) remoteDataSource::fetchFeatureConfig},
                956579408, -956579399, System.identityHashCode(this)))
                .map((n_2<List, Map>) list -> toFeatureMap(list));
        int i = lastIndex + 49;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    @Deprecated
    public q_2<Flow> fetchFlow(String flowId,
                               String pageIndex) {
        int i = callIndex + 1;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            RemoteDataSource source = remoteDataSource;
            q_2 observable = (q_2) RemoteDataSource.dispatchRemote(new Object[]{source, flowId, pageIndex}, 844280669, -844280649,
                    System.identityHashCode(source));
            throw null;
        }
        RemoteDataSource source = remoteDataSource;
        q_2 observable = (q_2) RemoteDataSource.dispatchRemote(new Object[]{source, flowId, pageIndex}, 844280669, -844280649,
                System.identityHashCode(source));
        callIndex = (lastIndex + 35) % 128;
        return observable;
    }

    public q_2<ResponseFlowConfiguration> fetchFlowConfiguration() {
        int i = lastIndex + 91;
        callIndex = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.fetchFlowConfiguration(getToken());
            throw null;
        }
        return remoteDataSource.fetchFlowConfiguration(getToken());
    }

    public q_2<ResponseFlowIndexes> fetchFlowIndexes() {
        int i = callIndex + 19;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.fetchFlowIndexes(getToken());
            throw null;
        }
        q_2<ResponseFlowIndexes> observable = remoteDataSource.fetchFlowIndexes(getToken());
        lastIndex = (callIndex + 61) % 128;
        return observable;
    }

    public q_2<Pair<IdProcessResult, ResponseIdSummary>> fetchIdSummary(IdProcessResult idProcessResult) {
        if (hasToken()) {
            int i = lastIndex + 95;
            callIndex = i % 128;
            if (i % 2 != 0) {
                resumeOnboarding().flatMap(onboardingStart -> fetchIdSummaryWithSession(idProcessResult, onboardingStart));
                throw null;
            }
            return resumeOnboarding().flatMap(onboardingStart -> fetchIdSummaryWithSession(idProcessResult, onboardingStart));
        }
        q_2 observable = remoteDataSource.fetchIdSummary(getToken())
                .map(responseGetDocSummary -> toIdSummary(idProcessResult, responseGetDocSummary));
        int i = lastIndex + 115;
        callIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 98 / 0;
        }
        return observable;
    }

    public q_2<ResponseOCRData> fetchOCRData(String authCode) {
        lastIndex = (callIndex + 5) % 128;
        if (isOfflineMode()) {
            int i = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] out = new Object[1];
            decodeString("",
                    i, out);
            String message = ((String) out[0]).intern();
            return q_2.error(new IllegalStateException(message));
        }
        q_2<ResponseOCRData> observable = remoteDataSource.fetchOcrData(authCode, false);
        lastIndex = (callIndex + 59) % 128;
        return observable;
    }
}
