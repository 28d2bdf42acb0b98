package com.telrofen.welcome_sdk.data;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;
import hb0.q_2;
import hb0.v_2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {

    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private int finishedCount;
    private int counter;
    private boolean pendingFlag;
    private static int slotIndex;
    private static int prevSlotIndex;

    private v_2 applyOcrData(boolean flowStarting,
                             ResponseOCRData ocrData) throws Exception {
        setFullName(ocrData.getFullName());
        setFirstName(ocrData.getFirstName());
        setMiddleName(ocrData.getMiddleName());
        setLastName(ocrData.getLastName());
        setGender(ocrData.getGender());
        setAddress(ocrData.getAddress());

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
            decodeString(keyLength, keySeed, "", keyOut);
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
            decodeString(expiryKeyLength, expiryKeySeed, "", expiryKeyOut);
            Object expiry = extendedData.get(((String) expiryKeyOut[0]).intern());
            if (expiry == null) {
                prevSlotIndex = (slotIndex + 9) % 128;
                setExpireAt("");
            } else {
                setExpireAt(expiry.toString());
            }
        }

        v_2 result = q_2.just(new IdProcessResult(ResultCode.SUCCESS,
                new IncodeWelcome.OCRData(ocrData)));
        return result;
    }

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

    private v_2 requestOtpChannel(OtpCommunicationChannel communicationChannel, ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, communicationChannel, start}, 550985400, -550985398,
                System.identityHashCode(this));
    }

    private v_2 processFace(boolean isLiveness, ResponseOnboardingStart start) throws Exception {
        int next = prevSlotIndex + 65;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            processFaceVideoSelfie(isLiveness);
            throw null;
        }
        q_2<ResponseProcessFace> result = processFaceVideoSelfie(isLiveness);
        slotIndex = (prevSlotIndex + 35) % 128;
        return result;
    }

    private v_2 uploadIdDocument(DocumentType documentType, File idImage,
                                 String validationId, UploadProgressRequestBody.UploadProgressListener listener, int retryCount, ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(
                new Object[]{this, documentType, idImage, validationId, listener, Integer.valueOf(retryCount), start},
                -1681593168, 1681593182, retryCount);
    }

    private v_2 compareFrontIdOcr(String validationId,
                                  ResponseOnboardingStart start) throws Exception {
        q_2<ResponseSuccess> result = null;
        prevSlotIndex = (slotIndex + 55) % 128;
        result = videoSelfieCompareFrontIdOcr(validationId);
        int next = slotIndex + 17;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            int fail = 15 / 0;
        }
        return result;
    }

    private v_2 submitText(String text,
                           ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, text, start}, -3324820, 3324821, System.identityHashCode(this));
    }

    private v_2 sendSignatureStep(File signatureFile,
                                  UploadProgressRequestBody.UploadProgressListener progressListener, ResponseOnboardingStart start)
            throws Exception {
        q_2<ResponseSuccess> vm = null;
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

    private v_2 fetchImages(ImageType[] imageTypes, boolean isVideoConsent,
                            ResponseOnboardingStart start) throws Exception {
        prevSlotIndex = (slotIndex + 91) % 128;
        q_2<ResponseGetImages> result = getImages(imageTypes, isVideoConsent);
        prevSlotIndex = (slotIndex + 37) % 128;
        return result;
    }

    private ResponseApproveCustomer approveCustomer(ResponseApproveCustomer customer,
                                                    ResponseOCRData ocrData) throws Exception {
        return (ResponseApproveCustomer) dispatch(new Object[]{this, customer, ocrData}, 570825623, -570825617,
                System.identityHashCode(this));
    }

    private v_2 finishWithToken(boolean isExport,
                                ResponseFinished finished) throws Exception {
        prevSlotIndex = (slotIndex + 5) % 128;
        RemoteDataSource source = remoteDataSource;
        q_2 result = (q_2) RemoteDataSource.dispatch(new Object[]{source, getToken()}, 2113136574, -2113136557,
                System.identityHashCode(source));
        int next = slotIndex + 59;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Pair<IdProcessResult, ResponseIdSummary> pairResult(IdProcessResult ocrResult,
                                                                       ResponseIdSummary idSummary) throws Exception {
        Pair<IdProcessResult, ResponseIdSummary> pair = new Pair<>(ocrResult, idSummary);
        prevSlotIndex = (slotIndex + 35) % 128;
        return pair;
    }

    private v_2 fetchOcrForCustomer(ResponseApproveCustomer customer)
            throws Exception {
        int next = slotIndex + 21;
        prevSlotIndex = next % 128;
        int parity = next % 2;
        String customerToken = customer.getToken();
        if (parity == 0) {
            fetchOCRData(customerToken);
            throw null;
        }
        q_2<ResponseOCRData> result = fetchOCRData(customerToken);
        prevSlotIndex = (slotIndex + 11) % 128;
        return result;
    }

    private boolean isFinishedPolling(ResponseFinished finished) throws Exception {
        finishedCount++;
        if (!finished.isFinished()) {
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

    private v_2 processAntifraudStep(ResponseOnboardingStart start)
            throws Exception {
        slotIndex = (prevSlotIndex + 45) % 128;
        q_2<ResponseAntifraud> result = processAntifraud();
        int next = prevSlotIndex + 11;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            int fail = 70 / 0;
        }
        return result;
    }

    private v_2 uploadScan(UploadIdScanRequest scanRequest,
                           ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, scanRequest, start}, 564415936, -564415929,
                System.identityHashCode(this));
    }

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

    private v_2 pairIdResult(IdProcessResult ocrResult,
                             ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, ocrResult, start}, -169027096, 169027101,
                System.identityHashCode(this));
    }

    private v_2 sendFlagged(boolean isExport, String flag, ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, Boolean.valueOf(isExport), flag, start}, 1357726252, -1357726248,
                System.identityHashCode(this));
    }

    private void notifyOcrData(ResponseOCRData ocrData) {
        dispatch(new Object[]{this, ocrData}, -1251585291, 1251585306, System.identityHashCode(this));
    }

    private void notifyReady() {
        dispatch(new Object[]{this}, 2072177760, -2072177749, System.identityHashCode(this));
    }

    private v_2 finishStep(ResponseOnboardingStart start) throws Exception {
        int next = slotIndex + 69;
        prevSlotIndex = next % 128;
        if (next % 2 == 0) {
            finishOnboarding();
            throw null;
        }
        q_2<ResponseFinishOnboarding> result = finishOnboarding();
        prevSlotIndex = (slotIndex + 101) % 128;
        return result;
    }

    private v_2 fetchConsentStep(String consentToken, String optionalLocale,
                                 String clientRequestId, ResponseOnboardingStart start) throws Exception {
        q_2<ResponseConsent> result = null;
        int next = slotIndex + 65;
        prevSlotIndex = next % 128;
        int parity = next % 2;
        result = fetchConsent(consentToken, optionalLocale, clientRequestId);
        if (parity == 0) {
            int fail = 44 / 0;
        }
        return result;
    }

    private static Map buildFeatureMap(List<ResponseFeatureConfig> records) throws Exception {
        Map map = new HashMap<>();
        for (ResponseFeatureConfig record : records) {
            int next = prevSlotIndex + 75;
            slotIndex = next % 128;
            if (next % 2 != 0) {
                String key = (String) ResponseFeatureConfig.dispatch(new Object[]{record}, 2145667216, -2145667216,
                        System.identityHashCode(record));
                Object value = record.getValue();
                map.put(key, value);
                throw null;
            }
            String key = (String) ResponseFeatureConfig.dispatch(new Object[]{record}, 2145667216, -2145667216,
                    System.identityHashCode(record));
            Object value = record.getValue();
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

    private v_2 resolveIdResult(IdProcessResult ocrResult) throws Exception {
        int next = prevSlotIndex + 49;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            getIdFrontResult();
            throw null;
        }
        if (getIdFrontResult() != null || IncodeWelcome.getInstance().isDelayedMode()) {
            return q_2.just(new Pair(ocrResult, null));
        }
        prevSlotIndex = (slotIndex + 105) % 128;
        return fetchIdSummary(ocrResult);
    }

    private q_2<ResponseSuccess> fetchIdInfo(IdInfoModel infoModel, String optionalHint) throws Exception {
        slotIndex = (prevSlotIndex + 53) % 128;
        q_2<ResponseSuccess> result = remoteDataSource.sendIdInfo(optionalHint, infoModel);
        prevSlotIndex = (slotIndex + 39) % 128;
        return result;
    }

    private v_2 governmentStep(ResponseOnboardingStart start)
            throws Exception {
        int next = prevSlotIndex + 35;
        slotIndex = next % 128;
        if (next % 2 != 0) {
            processGovernmentValidation();
            throw null;
        }
        return processGovernmentValidation();
    }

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

    private v_2 sendWithFlags(String payload, boolean isVideo,
                              boolean isImage, ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, payload, Boolean.valueOf(isVideo), Boolean.valueOf(isImage), start},
                875785949, -875785949, System.identityHashCode(this));
    }

    private v_2 sendString(String payload,
                           ResponseOnboardingStart start) throws Exception {
        return (v_2) dispatch(new Object[]{this, payload, start}, 516060093, -516060080,
                System.identityHashCode(this));
    }

    private static boolean checkFlag() {
        return (Boolean) dispatch(new Object[0], 1455223191, -1455223179, (int) System.currentTimeMillis());
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
