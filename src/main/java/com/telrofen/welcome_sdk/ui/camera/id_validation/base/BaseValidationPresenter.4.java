package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import stream.Stream;

import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import subscription.SubscriptionHolder;
import subscription.StreamScope;

import consumer.StreamConsumer;

import scheduler.UiSchedulers;

import actions.ActionDispatcher;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    private static byte[] decodeKeyBytes = null;
    private static int decodeKey;
    private static int stateIndex;
    private static int accessCounter;
    private IdScan.AutocaptureUXMode autocaptureUxMode;
    private int backAttemptsUsed;
    private StreamScope previewSubscription;
    private int maxAttempts;
    private int frontAttemptsUsed;
    private ValidationState validationState;
    private IdCaptureKitAndroid idCaptureKit;
    private IdScan.IdType idType;
    private IdCategory idCategory;
    private ValidationPhase validationPhase;
    private IdScanResult idScanResult;
    private DocumentValidationResult documentValidationResult;
    private ArrayList<String> errorStates;
    private DocumentType documentType;
    private final SubscriptionHolder disposables = new SubscriptionHolder();
    private final SubscriptionHolder pendingSubscriptions = new SubscriptionHolder();
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final DelayedOnboardingHandler delayedOnboardingHandler = (DelayedOnboardingHandler) DelayedOnboardingHandler.obtain(new Object[0],
            646875578, -646875571, (int) System.currentTimeMillis());
    private Pair<Bitmap, Float> lastPreview = new Pair<>(null, 0.0F);
    private int pendingCount = 0;
    private boolean manualCaptureMode = false;
    private final IncodeWelcome welcome;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final BaseValidationContract.View view;

    public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent) {
        int next = accessCounter + 21;
        stateIndex = next % 128;
        ValidationPhase serializableExtra;
        if (next % 2 != 0) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
            char seed = (char) (30596
                    / (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
            int offset = View.getDefaultSize(1, 1) + 15919;
            int length = 122 >>> ViewConfiguration.getLongPressTimeout() * 75;
            Object[] decoded = new Object[1];
            decodeString(seed, offset, length, decoded);
            serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
            if (serializableExtra == null) {
                return ValidationPhase.SCAN_ID_FRONT;
            }
        } else {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char seed = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                    + 16953);
            int offset = 904 - View.getDefaultSize(0, 0);
            int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
            Object[] decoded = new Object[1];
            decodeString(seed, offset, length, decoded);
            serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
            if (serializableExtra == null) {
                return ValidationPhase.SCAN_ID_FRONT;
            }
        }
        int after = stateIndex + 123;
        accessCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return serializableExtra;
    }

    private void resetState() {
        dispatch(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
    }

    private static Object setAddressStatementResult(Object[] args) {
        Boolean result = Boolean.TRUE;
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        ResponseOCRData data = (ResponseOCRData) args[1];
        int next = stateIndex + 101;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            presenter.documentValidationResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
            throw null;
        }
        presenter.documentValidationResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
        accessCounter = (stateIndex + 45) % 128;
        return result;
    }

    // Decodes an obfuscated string from the key table into result[0].
    private static void decryptString(byte first, byte second, int count, Object[] result) {
        int value = 101 - first * 3;
        int doubled = count * 2;
        byte[] table = decodeKeyBytes;
        int index = 4 - second * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        decode: {
            int delta;
            int position;
            if (table == null) {
                value = index;
                delta = last;
                position = 0;
            } else {
                int current = 0;
                bytes[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value += -delta;
                int current = position;
                bytes[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        result[0] = new String(bytes, 0);
    }

    private void requestPreviewFrame() {
        accessCounter = (stateIndex + 5) % 128;
        char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int offset = 566 - (android.os.Process.myTid() >> 22);
        int length = View.combineMeasuredStates(0, 0) + 23;
        Object[] decoded = new Object[1];
        decodeString(seed, offset, length, decoded);
        ActionDispatcher.dispatch(((String) decoded[0]).intern());
        view.getCameraPreview().getSinglePreviewFrame(this::handlePreviewFrame);
        int next = accessCounter + 25;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static void initKeys() {
        decodeKeyBytes = new byte[]{};
        decodeKey = 43;
    }

    private void startAutoCaptureTimer() {
        stateIndex = (accessCounter + 75) % 128;
        if (welcome.isTestMode()) {
            disposables.add(Stream.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(this::onTestModeTimerElapsed, this::onTestModeTimerError));
            accessCounter = (stateIndex + 81) % 128;
        }
    }

    private static Object getPendingCount(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int next = stateIndex + 77;
        accessCounter = next % 128;
        int parity = next % 2;
        int count = presenter.pendingCount;
        if (parity == 0) {
            throw null;
        }
        return count;
    }

    private void initializeCapture() throws Exception {
        dispatch(new Object[]{this}, 1880304942, -1880304941, System.identityHashCode(this));
    }

    private void captureIfReady() {
        int next = accessCounter + 93;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            boolean processingEnabled = isProcessingEnabled();
            int unused = 48 / 0;
            if (!processingEnabled) {
                return;
            }
        } else if (!isProcessingEnabled()) {
            return;
        }
        enableProcessing(false);
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                showValidationState(ValidationState.ID_FRONT_DETECTED);
                stateIndex = (accessCounter + 99) % 128;
                break;
            case SCAN_ID_BACK:
                showValidationState(ValidationState.ID_BACK_DETECTED);
                break;
            case SCAN_PASSPORT:
                showValidationState(ValidationState.PASSPORT_DETECTED);
                break;
            default:
                break;
        }
        takePicture();
    }

    private Object advanceValidationCallable() throws Exception {
        advanceValidation();
        Object result = new Object();
        accessCounter = (stateIndex + 79) % 128;
        return result;
    }

    private void logStateEvent() {
        ValidationPhase validationPhase = this.validationPhase;
        if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            SwitchCapture capture = SwitchCaptureKt.switchCaptureOf(validationPhase, idCategory, idType);
            HashMap<String, Object> map = capture.toMap();
            map.put(EventValues.ERROR_STATES.getValue(), new JSONArray(errorStates));
            EventUtils.supportSendEvent(getRepository(), capture.getEventValue(), Modules.ID, map);
            stateIndex = (accessCounter + 75) % 128;
        }
        int next = stateIndex + 71;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private void restartAuxAutoShutterTimer() {
        int next = accessCounter + 41;
        stateIndex = next % 128;
        Stream<Long> observable;
        StreamConsumer<Long> onSuccess;
        StreamConsumer<Throwable> onError;
        if (next % 2 != 0) {
            stopAuxAutoShutterTimer();
            manualCaptureMode = true;
            observable = Stream.timer(((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this)))
                    .intValue(), TimeUnit.SECONDS).observeOn(UiSchedulers.mainThread());
            onSuccess = this::onAuxAutoShutterTimerElapsed;
            onError = ActionDispatcher::dispatchError;
        } else {
            stopAuxAutoShutterTimer();
            manualCaptureMode = false;
            observable = Stream.timer(((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this)))
                    .intValue(), TimeUnit.SECONDS).observeOn(UiSchedulers.mainThread());
            onSuccess = this::onAuxAutoShutterTimerElapsed;
            onError = ActionDispatcher::dispatchError;
        }
        previewSubscription = observable.subscribe(onSuccess, onError);
    }

    @Override
    public void autoShutterTimerElapsed() {
        accessCounter = (stateIndex + 7) % 128;
        manualCaptureMode = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        logStateEvent();
        int next = accessCounter + 33;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public IdScan.AutocaptureUXMode getAutocaptureUXMode() {
        int counter = BaseValidationPresenter.accessCounter;
        int next = counter + 83;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        IdScan.AutocaptureUXMode mode = autocaptureUxMode;
        counter += 57;
        stateIndex = counter % 128;
        return mode;
    }

    public int getBackIdScanAttemptsRemaining() {
        int next = stateIndex + 69;
        accessCounter = next % 128;
        int remaining;
        int minimum;
        if (next % 2 == 0) {
            remaining = maxAttempts % backAttemptsUsed;
            minimum = 1;
        } else {
            remaining = maxAttempts - backAttemptsUsed;
            minimum = 0;
        }
        return Math.max(remaining, minimum);
    }

    @Override
    public ValidationState getCurrentValidationState() {
        int next = stateIndex + 21;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return validationState;
    }

    @Override
    public Point getDesiredPreviewSize(boolean flag) {
        int next = accessCounter + 11;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            super.getDesiredPreviewSize(flag);
            throw null;
        }
        Point desiredPreviewSize = super.getDesiredPreviewSize(flag);
        int after = accessCounter + 5;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return desiredPreviewSize;
    }

    @Override
    public DocumentType getDocumentType() {
        int next = accessCounter = (stateIndex + 31) % 128;
        DocumentType documentType = this.documentType;
        int after = next + 79;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return documentType;
    }

    public int getFrontIdScanAttemptsRemaining() {
        int next = accessCounter + 45;
        stateIndex = next % 128;
        return Math.max(next % 2 != 0 ? maxAttempts * frontAttemptsUsed
                : maxAttempts - frontAttemptsUsed, 0);
    }

    @Override
    public IdCategory getIdCategory() {
        int counter = BaseValidationPresenter.accessCounter;
        IdCategory idCategory = this.idCategory;
        int next = counter + 73;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 46 / 0;
        }
        return idCategory;
    }

    public IdScanResult getIdScanResult() {
        int next = accessCounter + 47;
        int index = next % 128;
        stateIndex = index;
        if (next % 2 != 0) {
            throw null;
        }
        IdScanResult idScanResult = this.idScanResult;
        index += 3;
        accessCounter = index % 128;
        return idScanResult;
    }

    @Override
    public IdScan.IdType getIdType() {
        int counter = BaseValidationPresenter.accessCounter;
        int next = counter + 89;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        IdScan.IdType idType = this.idType;
        counter += 63;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return idType;
    }
}
