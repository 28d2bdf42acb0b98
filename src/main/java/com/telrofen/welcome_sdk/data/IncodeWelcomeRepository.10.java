package com.telrofen.welcome_sdk.data;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;

import hb0.d0_2;
import hb0.q_2;
import hb0.v_2;
import hb0.z_2;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lb0.c_2;

import nb0.n_2;

import rd0.a_2;
import rd0.p_2;

@ApplicationScope
public class IncodeWelcomeRepository {

	private static int callIndex = 0;

	private static int lastCallIndex = 0;

	private final RemoteDataSource remoteDataSource;

	private final LocalDataSource localDataSource;

	private final boolean offlineMode;

	private boolean ready = false;

	private boolean cached = false;

	private boolean verified = false;

	private int finishedStep = 0;

	private int retryCount = 0;

	private boolean isFinished(ResponseFinished responseFinished) throws Exception {
		int i = lastCallIndex + 53;
		callIndex = i % 128;
		if (i % 2 != 0) {
			responseFinished.isFinished();
			throw null;
		}
		if (!responseFinished.isFinished()) {
			int i2 = lastCallIndex + 105;
			callIndex = i2 % 128;
			if (i2 % 2 != 0 ? finishedStep != 30 : finishedStep != 7) {
				return false;
			}
		}
		int i3 = lastCallIndex + 39;
		callIndex = i3 % 128;
		if (i3 % 2 != 0) {
			int i4 = 38 / 0;
		}
		return true;
	}

	/**
	 * Decodes each returned image and saves it to the images directory.
	 */
	private ResponseGetImages saveImages(ImageType[] imageTypes, ResponseGetImages responseGetImages) throws Exception {
		lastCallIndex = (callIndex + 25) % 128;
		for (int i = 0; i < imageTypes.length; i++) {
			String image = responseGetImages.getImage(imageTypes[i]);
			String imagePath = ImageType.getImagePath(imageTypes[i]);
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

	@NonNull
	private <T> q_2<T> dispatchWithToken(n_2<String, q_2<T>> action) {
		return (q_2<T>) dispatch(new Object[]{this, action}, 956579408, -956579399, System.identityHashCode(this));
	}

	/**
	 * Clears the persisted ID front and back scan results.
	 */
	private void persistScanResults() {
		int i = callIndex + 89;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			persistIdFrontResult(null);
			persistIdBackResult(null);
			int i2 = 60 / 0;
		} else {
			persistIdFrontResult(null);
			persistIdBackResult(null);
		}
	}

	private q_2<ResponseAddFace> addFaceWith(String imageData, final p_2<String, String, q_2<ResponseAddFace>> action) {
		int i = lastCallIndex + 83;
		callIndex = i % 128;
		if (i % 2 != 0) {
			dispatch(new Object[]{this, (n_2<String, q_2>) token -> invokeSafely(imageData, action, token)},
					956579408, -956579399, System.identityHashCode(this));
			throw null;
		}
		return (q_2) dispatch(new Object[]{this, (n_2<String, q_2>) token -> invokeSafely(imageData, action, token)},
				956579408, -956579399, System.identityHashCode(this));
	}

	private static q_2<ResponseAddFace> invokeSafely(String imageData, p_2<String, String, q_2<ResponseAddFace>> action, String token) throws Exception {
		callIndex = (lastCallIndex + 73) % 128;
		q_2<ResponseAddFace> result;
		try {
			result = action.invoke(token,
					SecurityUtils.protectData(imageData,
					SecurityUtils.signData(imageData, SecurityUtils.createKey())));
		} catch (Exception e) {
			int i = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
			Object[] objArr = new Object[1];
			decodeString("", i, objArr);
			yj0.a_2.i(e, ((String) objArr[0]).intern());
			return q_2.error(e);
		}
		callIndex = (lastCallIndex + 25) % 128;
		return result;
	}

	private static void reportError(Throwable th) throws Exception {
		int i = callIndex + 43;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
			yj0.a_2.h(th);
			throw null;
		}
		IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
		yj0.a_2.h(th);
	}

	private v_2 geolocationStep(double d, double d2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 99) % 128;
		q_2<ResponseGeolocation> geolocation = sendGeolocation(d, d2, str, str2, str3, str4, str5, str6, str7, str8, str9);
		callIndex = (lastCallIndex + 15) % 128;
		return geolocation;
	}

	private v_2 approveStep(String str, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = callIndex + 63;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			approve(str);
			throw null;
		}
		q_2<ResponseApproveCustomer> approveCustomer = approve(str);
		int i2 = callIndex + 55;
		lastCallIndex = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
		return approveCustomer;
	}

	private v_2 pairResult(final boolean onlyIdFront, ResponseSuccess responseSuccess) throws Exception {
		int i = lastCallIndex + 71;
		callIndex = i % 128;
		checkSubmitOnly: {
			if (i % 2 != 0) {
				boolean isSubmitOnly = submitOnlyMode();
				int i2 = 79 / 0;
				if (!isSubmitOnly) {
					break checkSubmitOnly;
				}
			} else if (!submitOnlyMode()) {
				break checkSubmitOnly;
			}
			return q_2.just(new Pair(new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
		}
		q_2<Pair<IdProcessResult, ResponseIdSummary>> idProcessResult = processId(onlyIdFront);
		int i3 = callIndex + 71;
		lastCallIndex = i3 % 128;
		if (i3 % 2 == 0) {
			int i4 = 46 / 0;
		}
		return idProcessResult;
	}

	private v_2 compareOtpStep(String str, OtpCommunicationChannel otpCommunicationChannel, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 11) % 128;
		q_2<ResponseSuccess> compareOtp = compareOtp(str, otpCommunicationChannel);
		lastCallIndex = (callIndex + 85) % 128;
		return compareOtp;
	}

	private static boolean submitOnlyMode() {
		int i = lastCallIndex + 51;
		callIndex = i % 128;
		boolean isSubmitOnlyMode;
		if (i % 2 != 0) {
			isSubmitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
			int i2 = 93 / 0;
		} else {
			isSubmitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
		}
		return isSubmitOnlyMode;
	}

	private static v_2 delayStep(q_2 source) throws Exception {
		lastCallIndex = (callIndex + 41) % 128;
		q_2 delayed = source.delay(3L, TimeUnit.SECONDS);
		lastCallIndex = (callIndex + 29) % 128;
		return delayed;
	}

	private d0_2 processFaceStep(final FaceMatch.MatchType matchType, final boolean withTextAndSilhouette, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 93) % 128;
		z_2<ResponseProcessFace> processFace = remoteDataSource.processFace(getToken(), matchType, withTextAndSilhouette);
		int i = lastCallIndex + 45;
		callIndex = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return processFace;
	}

	private v_2 consentStep(String str, String str2, boolean z, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = callIndex + 31;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			addUserConsent(str, str2, z);
			throw null;
		}
		return addUserConsent(str, str2, z);
	}

	private v_2 addNOM151Step(ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 23) % 128;
		q_2<ResponseAddNOM151Archive> addNOM151Archive = addNOM151Archive();
		lastCallIndex = (callIndex + 111) % 128;
		return addNOM151Archive;
	}

	private static v_2 logAndError(Throwable th) throws Exception {
		int i = callIndex + 107;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			Object[] objArr = new Object[1];
			decryptString(95 >> ImageFormat.getBitsPerPixel(1), (byte) (131 + ViewConfiguration.getLongPressTimeout()), "", objArr);
			yj0.a_2.i(th, ((String) objArr[0]).intern(), new Object[1]);
		} else {
			Object[] objArr2 = new Object[1];
			decryptString(ImageFormat.getBitsPerPixel(0) + 23, (byte) (110 + (ViewConfiguration.getLongPressTimeout() >> 16)), "", objArr2);
			yj0.a_2.i(th, ((String) objArr2[0]).intern());
		}
		q_2 error = q_2.error(th);
		lastCallIndex = (callIndex + 51) % 128;
		return error;
	}

	private static void runAction(a_2 action, c_2 scope) throws Exception {
		callIndex = (lastCallIndex + 1) % 128;
		action.invoke();
		int i = lastCallIndex + 91;
		callIndex = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
	}

	private q_2 submitEkyb(EKYBForm form, String token) throws Exception {
		callIndex = (lastCallIndex + 41) % 128;
		RemoteDataSource source = remoteDataSource;
		q_2 result = (q_2) RemoteDataSource.dispatch(new Object[]{source, token, form}, 895079885, -895079873,
				System.identityHashCode(source));
		callIndex = (lastCallIndex + 99) % 128;
		return result;
	}

	private static Object onCustomerApproved(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		ResponseApproveCustomer customer = (ResponseApproveCustomer) args[1];
		ResponseOCRData data = (ResponseOCRData) args[2];
		int i = callIndex + 89;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			dispatch(new Object[]{repository, data}, -1251585291, 1251585306,
					System.identityHashCode(repository));
			int i2 = 63 / 0;
		} else {
			dispatch(new Object[]{repository, data}, -1251585291, 1251585306,
					System.identityHashCode(repository));
		}
		callIndex = (lastCallIndex + 25) % 128;
		return customer;
	}

	private static Object addPhoneStep(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		String phone = (String) args[1];
		boolean firstOption = (Boolean) args[2];
		boolean secondOption = (Boolean) args[3];
		ResponseOnboardingStart start = (ResponseOnboardingStart) args[4];
		callIndex = (lastCallIndex + 101) % 128;
		q_2<ResponseSuccess> addPhone = repository.addPhone(phone, firstOption, secondOption);
		int i = callIndex + 93;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			int i2 = 76 / 0;
		}
		return addPhone;
	}

	private v_2 continueWithSuccess(ResponseSuccess success) throws Exception {
		int i = callIndex + 43;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			dispatch(new Object[]{this}, 1801611833, -1801611830, System.identityHashCode(this));
			q_2.just(success);
			throw null;
		}
		dispatch(new Object[]{this}, 1801611833, -1801611830, System.identityHashCode(this));
		q_2 result = q_2.just(success);
		callIndex = (lastCallIndex + 113) % 128;
		return result;
	}

	private q_2 submitEkyc(EKYCForm form, String token) throws Exception {
		lastCallIndex = (callIndex + 53) % 128;
		q_2<ResponseEKYC> result = remoteDataSource.sendEkyc(token, form);
		int i = lastCallIndex + 19;
		callIndex = i % 128;
		if (i % 2 != 0) {
			int i2 = 49 / 0;
		}
		return result;
	}

	private q_2 uploadCaptureStep(Map map, CaptureType type, String token, String payload) {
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
		n_2 action = (n_2) args[1];
		callIndex = (lastCallIndex + 31) % 128;
		if (!!repository.shouldResumeOnboarding()) {
			callIndex = (lastCallIndex + 107) % 128;
			return repository.resumeOnboarding().flatMap(start -> repository.applyToken(action, start));
		}
		try {
			return (q_2) action.apply(repository.getToken());
		} catch (Exception e) {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			int i = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
			Object[] objArr = new Object[1];
			decodeString("", i, objArr);
			yj0.a_2.i(e, ((String) objArr[0]).intern());
			return q_2.error(e);
		}
	}

	private q_2 sendFieldsStep(Map map, boolean flag, String token, String payload) {
		int i = lastCallIndex + 89;
		callIndex = i % 128;
		if (i % 2 != 0) {
			remoteDataSource.sendFields(token, payload, map, flag);
			throw null;
		}
		return remoteDataSource.sendFields(token, payload, map, flag);
	}

	private v_2 videoSelfieCompareBackIdStep(String str, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = lastCallIndex + 85;
		callIndex = i % 128;
		int i2 = i % 2;
		q_2<ResponseCompareId> compareId = videoSelfieCompareBackId(str);
		if (i2 != 0) {
			int i3 = 65 / 0;
		}
		return compareId;
	}

	private v_2 resultsStep(boolean singleShot, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 87) % 128;
		q_2<ResponseResults> results = getResults(singleShot);
		callIndex = (lastCallIndex + 5) % 128;
		return results;
	}

	private v_2 imagesStep(ImageType[] imageTypes, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 49) % 128;
		q_2<ResponseGetImages> images = getImages(imageTypes);
		lastCallIndex = (callIndex + 37) % 128;
		return images;
	}

	private v_2 manualCorrectionStep(ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 33) % 128;
		q_2<ResponseFinished> manualCorrectionFinished = isManualCorrectionFinished();
		int i = callIndex + 123;
		lastCallIndex = i % 128;
		if (i % 2 == 0) {
			int i2 = 42 / 0;
		}
		return manualCorrectionFinished;
	}

	private v_2 applyToken(n_2 action, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		callIndex = (lastCallIndex + 113) % 128;
		v_2 result = (v_2) action.apply(getToken());
		lastCallIndex = (callIndex + 1) % 128;
		return result;
	}

	private static Object verifyFaceStep(Object[] args) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
		String str = (String) args[1];
		ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
		int i = callIndex + 63;
		lastCallIndex = i % 128;
		q_2<ResponseVerifyFace> verifyFace;
		if (i % 2 == 0) {
			verifyFace = repository.verifyFace(str);
			int i2 = 41 / 0;
		} else {
			verifyFace = repository.verifyFace(str);
		}
		callIndex = (lastCallIndex + 35) % 128;
		return verifyFace;
	}

	private v_2 qrCodeStep(String str, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		lastCallIndex = (callIndex + 37) % 128;
		q_2<ResponseSuccess> addQrCodeText = addQrCodeText(str);
		callIndex = (lastCallIndex + 117) % 128;
		return addQrCodeText;
	}
}
