package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestExperiment;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestingManager;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.BooleanAbTest;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lb0.b_2;

import yj0.a_2;

// One section of a larger presenter class: the setup from the intent and the
// lifecycle and capture-pipeline callbacks. The members below are declared in
// other sections and are used here:
//   private void prepareDelayedResult()
//   private void setUpCaptureOnlyMode()
//   private void continueDelayedResult()
//   private void finishDelayedResult() throws Exception
//   private void completeInit()
//   public void startValidation()
//   public void stopAutoShutterTimer()
//   public void stopAuxAutoShutterTimer()
//   public void subscribeToPictures()
//   public void setIdValidationPhase(ValidationPhase phase)
//   public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent)
//   private o_2 checkCaptureEnvironment(Bitmap bitmap) throws Exception
//   private boolean cacheOrSaveBitmap(Bitmap bitmap) throws Exception
//   private Bitmap processCapturedBitmap(Bitmap bitmap) throws Exception
//   private IdValidationResult validateBitmap(Bitmap bitmap) throws Exception
//   private static void decodeString(char seed, int offset, int length, Object[] decoded)
//   public static Object decodeObject(Object[] data, int i, int i1, int i2)
//   private void onPictureProcessed(Integer result) throws Exception
//   private void handleCapturedFile(File file)
//   private Object mapValidationResult(Runnable runnable, IdValidationResult result) throws Exception
//   private boolean shouldHandleValidationResult(Runnable runnable, IdValidationResult result) throws Exception
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // Counters driving the control-flow checks
    private static int accessCounter;
    /**
     * Both counters are always reduced modulo 128, so they stay within 0 to 127 and cannot
     * overflow.
     */
    private static int stateCounter;
    private final String className = BaseValidationPresenter.class.getName();
    private final b_2 disposables = new b_2();
    private final b_2 secondaryDisposables = new b_2();
    private final IncodeWelcomeRepository repository;

    private final BaseValidationContract.View view;

    private final DelayedOnboardingHandler onboardingHandler = (DelayedOnboardingHandler) DelayedOnboardingHandler.dispatch(new Object[0], 646875578, -646875571, (int) System.currentTimeMillis());

    private boolean idOverlayEnabled;

    private int cropHeight = 0;
    private int cropWidth = 0;
    private IdCategory idCategory;

    private IdScan.ScanStep scanStep;
    private IdScan.AutocaptureUXMode autocaptureUxMode;

    private boolean scanFlagEnabled;

    /**
     * This is the delay in milliseconds between prepareDelayedResult and continueDelayedResult in
     * proceedDelayedScanResult.
     */
    private long timeoutMillis = 750L;
    private int retryAttempts;

    private int frameCount;
    private boolean wasPaused;
    private int captureFlags = 0;

    private int captureAttempts = 0;

    private boolean idAutoCaptureEnabled = true;
    private boolean manualCapture = false;
    private int extraCaptureMode;
    private int pendingCount;

    private IdScan.IdType idType;

    private boolean extraScanFlagEnabled;
    private boolean resumeValidation;

    private File captureFile;
    private IdScanResult scanResult;
    private DocumentValidationResult validationResult;

    private Uri pictureUri = null;
    private boolean pictureProvidedExternally = false;

    private ValidationPhase validationPhase;

    @Override
    public void init(Intent intent) {
        scanResult = new IdScanResult();
        validationResult = new DocumentValidationResult(ResultCode.ERROR);
        // The picture URI comes from the activity's own intent, not from the intent passed in. A
        // non-null URI marks the picture as provided externally, and nothing here resets that
        // flag.
        pictureUri = IntentUtils.getUriExtra(view.getActivity().getIntent());
        if (pictureUri != null) {
            pictureProvidedExternally = true;
        }

        // Each intent key is decoded from a seed, an offset and a length
        char categorySeed = (char) TextUtils.getOffsetBefore("", 0);
        float zeroLength = PointF.length(0.0F, 0.0F);
        int categoryOffset = zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1;
        int categoryLength = KeyEvent.normalizeMetaState(0) + 15;
        Object[] categoryKey = new Object[1];
        // Each intent key is usable only after decodeString fills slot 0 of its one-element array.
        decodeString(categorySeed, categoryOffset, categoryLength, categoryKey);

        // The category must be read first. The ID type is looked up from it, and both are recorded
        // on the scan result.
        idCategory = (IdCategory) intent.getSerializableExtra(((String) categoryKey[0]).intern());
        idType = repository.getIdType(idCategory);
        scanResult.idCategory = idCategory;
        scanResult.chosenIdType = idType;

        char scanStepSeed = (char) (52531 - TextUtils.indexOf("", '0', 0));
        int scanStepOffset = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int scanStepLength = 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] scanStepKey = new Object[1];
        decodeString(scanStepSeed, scanStepOffset, scanStepLength, scanStepKey);
        scanStep = (IdScan.ScanStep) intent.getSerializableExtra(((String) scanStepKey[0]).intern());

        char scanFlagSeed = (char) (413 - TextUtils.lastIndexOf("", '0', 0));
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int scanFlagOffset = (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 28;
        int scanFlagLength = 32 - TextUtils.indexOf("", "", 0, 0);
        Object[] scanFlagKey = new Object[1];
        decodeString(scanFlagSeed, scanFlagOffset, scanFlagLength, scanFlagKey);

        // Both boolean extras default to false when absent.
        scanFlagEnabled = intent.getBooleanExtra(((String) scanFlagKey[0]).intern(), false);
        char extraScanFlagSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59687);
        int extraScanFlagOffset = 60 - Gravity.getAbsoluteGravity(0, 0);
        int extraScanFlagLength = Drawable.resolveOpacity(0, 0) + 32;
        Object[] extraScanFlagKey = new Object[1];
        decodeString(extraScanFlagSeed, extraScanFlagOffset, extraScanFlagLength, extraScanFlagKey);
        extraScanFlagEnabled = intent.getBooleanExtra(((String) extraScanFlagKey[0]).intern(), false);
        char uxModeSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int uxModeOffset = 92 - Color.red(0);
        int uxModeLength = View.getDefaultSize(0, 0) + 22;
        Object[] uxModeKey = new Object[1];
        decodeString(uxModeSeed, uxModeOffset, uxModeLength, uxModeKey);

        this.autocaptureUxMode = (IdScan.AutocaptureUXMode) intent.getParcelableExtra(((String) uxModeKey[0]).intern());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char captureFlagsSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 54743);
        int captureFlagsOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 114;
        int captureFlagsLength = 23 - Color.alpha(0);
        Object[] captureFlagsKey = new Object[1];
        decodeString(captureFlagsSeed, captureFlagsOffset, captureFlagsLength, captureFlagsKey);

        // When the extra is absent this defaults to 25.
        this.captureFlags = intent.getIntExtra(((String) captureFlagsKey[0]).intern(), 25);
        char attemptsSeed = (char) (View.MeasureSpec.getMode(0) + 28745);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int attemptsOffset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 136;
        int attemptsLength = View.resolveSize(0, 0) + 27;
        Object[] attemptsKey = new Object[1];
        decodeString(attemptsSeed, attemptsOffset, attemptsLength, attemptsKey);

        // When the extra is absent this defaults to 60. Unlike captureFlags, it is not clamped.
        this.captureAttempts = intent.getIntExtra(((String) attemptsKey[0]).intern(), 60);
        // This guarantees captureFlags is at least 1 after init. A missing extra gives 25. A zero
        // or negative extra becomes 1.
        if (captureFlags <= 0) {
            int counter = accessCounter + 25;
            stateCounter = counter % 128;
            int parity = counter % 2;
            captureFlags = 1;
        }
        // A value from the A/B experiment takes precedence. The intent extra is read only when the
        // experiment returns no value.
        BooleanAbTest value = (BooleanAbTest) AbTestingManager.getAbTest(AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED);
        if (value != null) {
            accessCounter = (stateCounter + 43) % 128;
            idOverlayEnabled = value.getValue();
        } else {
            char overlaySeed = (char) View.MeasureSpec.getSize(0);
            int overlayOffset = MotionEvent.axisFromString("") + 165;
            int overlayLength = 13 - Color.blue(0);
            Object[] overlayKey = new Object[1];
            decodeString(overlaySeed, overlayOffset, overlayLength, overlayKey);
            idOverlayEnabled = intent.getBooleanExtra(((String) overlayKey[0]).intern(), false);
        }
        boolean autoCaptureEnabled;
        // This reads the phase stored before init runs, which is set by initIdValidationPhase, not
        // the phase from the intent applied further down. Auto-capture is turned off only for
        // SCAN_DOCUMENT. A null phase counts as "not SCAN_DOCUMENT" and leaves auto-capture on.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            stateCounter = (accessCounter + 57) % 128;
            autoCaptureEnabled = true;
        } else {
            autoCaptureEnabled = false;
        }
        this.setIdAutoCaptureEnabled(autoCaptureEnabled);
        // The phase from the intent is applied only after the auto-capture choice above.
        // Subscribing to pictures happens after the phase is set.
        this.setIdValidationPhase(getIdValidationPhaseFromIntent(intent));
        subscribeToPictures();

        // Capture-only setup must run before completeInit.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            accessCounter = (stateCounter + 117) % 128;
            setUpCaptureOnlyMode();
        }
        completeInit();

        char extraModeSeed = (char) (46503 - (android.os.Process.myPid() >> 22));
        int extraModeOffset = android.os.Process.getGidForName("") + 178;
        int extraModeLength = View.MeasureSpec.getMode(0) + 20;
        Object[] extraModeKey = new Object[1];
        decodeString(extraModeSeed, extraModeOffset, extraModeLength, extraModeKey);
        // This defaults to 3 when the extra is absent. The counters below are reset after
        // completeInit, so init always ends with them at zero.
        extraCaptureMode = intent.getIntExtra(((String) extraModeKey[0]).intern(), 3);
        pendingCount = 0;
        frameCount = 0;
        retryAttempts = 0;
    }

    /**
     * Call this before init so that init's auto-capture decision sees the phase.
     */
    public void initIdValidationPhase(ValidationPhase phase) {
        int counter = stateCounter + 119;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            this.validationPhase = phase;
            throw null;
        }
        this.validationPhase = phase;
    }

    @Override
    public boolean isBlurred(Bitmap bitmap) {
        int counter = accessCounter + 43;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            isBlurred(bitmap, 350.0F);
            throw null;
        }
        // This uses a fixed blur threshold of 350 for every capture.
        return isBlurred(bitmap, 350.0F);
    }

    @Override
    public boolean isIdAutoCaptureEnabled() {
        // This reads the flag's current value. Nothing here changes it.
        int current = accessCounter;
        boolean enabled = this.idAutoCaptureEnabled;
        int counter = current + 87;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return enabled;
    }

    @Override
    public boolean isManualCaptureMode() {
        int counter = stateCounter + 99;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return manualCapture;
    }

    public boolean isPictureProvidedExternally() {
        int current = stateCounter;
        boolean provided = this.pictureProvidedExternally;
        int counter = current + 71;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return provided;
    }

    @Override
    public void onCameraSizeParamsChanged(int mode, int resolution, int width, int height, CropUtils.CropDimension cropDimension, int cropDimensions) {
        int counter = stateCounter + 25;
        accessCounter = counter % 128;
        float scaledHeight;
        if (counter % 2 != 0) {
            super.onCameraSizeParamsChanged(mode, resolution, width, height, cropDimension, cropDimensions);
            float widthValue = width;
            float scale = this.previewScaleFactor;
            this.cropWidth = (int) ((widthValue + scale) % 0.6F);
            scaledHeight = (widthValue + scale) % 0.95F;
        } else {
            // The parent handles the size change first, so previewScaleFactor is read after the
            // parent has handled it.
            super.onCameraSizeParamsChanged(mode, resolution, width, height, cropDimension, cropDimensions);
            float widthValue = width;
            float scale = this.previewScaleFactor;
            // Both crop sides are derived from the preview width times the scale factor, not from
            // the height. For example, width 1000 and scale 1.0 give cropWidth 600 and cropHeight
            // 950.
            this.cropWidth = (int) (widthValue * scale * 0.6F);
            scaledHeight = widthValue * scale * 0.95F;
        }
        this.cropHeight = (int) scaledHeight;
    }

    @Override
    public void onDestroy() {
        int counter = stateCounter + 119;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            BitmapUtils.deleteMemoryLeakProtectedBitmap(this.className);
            this.disposables.d();
            this.secondaryDisposables.d();
            super.onDestroy();
            int trap = 73 / 0;
        } else {
            // The protected bitmap is released by this class's name. Both disposable containers go
            // through d() before the parent teardown.
            BitmapUtils.deleteMemoryLeakProtectedBitmap(this.className);
            this.disposables.d();
            this.secondaryDisposables.d();
            super.onDestroy();
        }
        stateCounter = (accessCounter + 19) % 128;
    }

    @Override
    public void onDetectionError(Throwable th) {
        int current = accessCounter;
        int counter = current + 1;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            boolean noConnectivity = th instanceof NoConnectivityException;
            throw null;
        }
        // Only connectivity errors show a toast. Duration 0 is Toast.LENGTH_SHORT and 1 is
        // Toast.LENGTH_LONG. Every error, connectivity or not, is then passed to a_2.h.
        if (th instanceof NoConnectivityException) {
            current += 45;
            stateCounter = current % 128;
            Context context;
            int messageResId;
            int duration;
            if (current % 2 == 0) {
                context = view.getContext();
                messageResId = com.telrofen.welcome_sdk.R.string.onboard_sdk_no_internet_connection;
                duration = 0;
            } else {
                context = view.getContext();
                messageResId = com.telrofen.welcome_sdk.R.string.onboard_sdk_no_internet_connection;
                duration = 1;
            }
            Toast.makeText(context, messageResId, duration).show();
        }
        a_2.h(th);
    }

    @Override
    public void onPause() {
        accessCounter = (stateCounter + 113) % 128;
        super.onPause();
        // Both shutter timers stop on pause, so no timed capture fires while the screen is hidden.
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
        // The flag set here makes onResume call startValidation again.
        if (this.wasPaused) {
            accessCounter = (stateCounter + 39) % 128;
            this.resumeValidation = true;
        }
        int counter = stateCounter + 7;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 54 / 0;
        }
    }

    @Override
    public void onPictureTaken(final Bitmap originalBitmap) {
        accessCounter = (stateCounter + 83) % 128;
        BaseValidationPresenter presenter = this;
        // The steps run in this order, each taking the previous step's output. The captured bitmap
        // is processed, then passed to cacheOrSaveBitmap, then to checkCaptureEnvironment. The
        // result goes to onPictureProcessed and failures go to a_2.h. The handle is kept in
        // disposables, which onDestroy clears.
        this.disposables.a(z_2.A(() -> presenter.processCapturedBitmap(originalBitmap))
                .v(processed -> presenter.cacheOrSaveBitmap(processed)).j(processed -> presenter.checkCaptureEnvironment(processed)).z(ic0.a_2.c())
                .w(result -> presenter.onPictureProcessed(result), a_2::h));
        int counter = accessCounter + 11;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    @Override
    public void onResume() {
        accessCounter = (stateCounter + 115) % 128;
        super.onResume();
        // Validation restarts only when onPause requested it. Otherwise resuming leaves the
        // capture flow as it was.
        if (this.resumeValidation) {
            int counter = stateCounter + 123;
            accessCounter = counter % 128;
            if (counter % 2 != 0) {
                this.resumeValidation = true;
            } else {
                this.resumeValidation = false;
            }
            startValidation();
        }
        int counter = stateCounter + 3;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    public void proceedCaptureOnlyIdScanResult() {
        int counter = stateCounter + 115;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            handleCapturedFile(this.captureFile);
            decodeObject(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
            int trap = 39 / 0;
        } else {
            // The captured file is handed on before decodeObject receives this presenter.
            handleCapturedFile(this.captureFile);
            decodeObject(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
        }
        stateCounter = (accessCounter + 25) % 128;
    }

    public void proceedDelayedScanResult() {
        stateCounter = (accessCounter + 59) % 128;
        BaseValidationPresenter presenter = this;
        // prepareDelayedResult runs first. After timeoutMillis milliseconds, 750 by default,
        // continueDelayedResult runs, and finishDelayedResult runs last. The handle is kept in
        // disposables.
        this.disposables.a(hb0.b_2.w(() -> presenter.prepareDelayedResult()).M(kb0.a_2.a())
                .n(this.timeoutMillis, TimeUnit.MILLISECONDS, kb0.a_2.a())
                .c(hb0.b_2.w(() -> presenter.continueDelayedResult())).q(() -> presenter.finishDelayedResult()).I());
        stateCounter = (accessCounter + 3) % 128;
    }

    @Override
    public q_2<Object> processPreviewFrame(q_2<Bitmap> flowable, Runnable runnable) {
        int counter = stateCounter + 125;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            BaseValidationPresenter presenter = this;
            flowable.map(bitmap -> presenter.validateBitmap(bitmap)).observeOn(kb0.a_2.a())
                    .filter(result -> presenter.shouldHandleValidationResult(runnable, result))
                    .map(result -> presenter.mapValidationResult(runnable, result));
            throw null;
        }
        BaseValidationPresenter presenter = this;
        // Each preview frame goes through validateBitmap. Frames for which
        // shouldHandleValidationResult returns false are dropped. The rest are mapped with the
        // same runnable.
        q_2 results = flowable.map(bitmap -> presenter.validateBitmap(bitmap)).observeOn(kb0.a_2.a())
                .filter(result -> presenter.shouldHandleValidationResult(runnable, result))
                .map(result -> presenter.mapValidationResult(runnable, result));
        int next = accessCounter + 65;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return results;
    }

    @Override
    public void setIdAutoCaptureEnabled(boolean enabled) {
        int current = accessCounter;
        // init also calls this, so the value set there overrides any earlier call.
        this.idAutoCaptureEnabled = enabled;
        stateCounter = (current + 107) % 128;
    }
}
