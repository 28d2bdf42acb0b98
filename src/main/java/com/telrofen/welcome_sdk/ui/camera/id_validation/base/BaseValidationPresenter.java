package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import streams.SubscriptionHolder;
import streams.StreamScope;

/**
 * Presenter for the ID validation camera screen; it keeps front-side and back-side capture state
 * in separate fields so the two sides can be handled apart.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    public static class IdValidationResult {
        public ValidationState state;
        Bitmap bitmap;
    }

    private static int decodeCounter;
    private static int decodeRound;
    private static byte[] decodeBytes = null;
    private static int decodeOffset;
    private static int cipherState;
    private static char[] cipherChars;
    private static int cipherStep;
    private static long cipherSeed;
    private final String TAG = BaseValidationPresenter.class.getName();

    private final IncodeWelcome.InternalConfig config;
    private final BaseValidationContract.View view;
    private IdScanResult lastScanResult;
    /**
     * Volatile so a result written on one thread is seen by others without locking; readers should
     * copy the reference to a local first, since it can be swapped between two reads.
     */
    public volatile IdValidationResult validationResult;
    private Bitmap currentBitmap;
    private final boolean handlingError;
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome incodeWelcome;
    private final DelayedOnboardingRepository onboardingRepository;
    /**
     * Front and back get separate holders so one side's subscriptions can be cleared without
     * touching the other's.
     */
    private final SubscriptionHolder frontSubscriptions = new SubscriptionHolder();
    private final SubscriptionHolder backSubscriptions = new SubscriptionHolder();
    private final PublishSubject<ProgressState> progressSubject;
    /**
     * Both buses are fetched from the IncodeWelcome singleton during field initialization, so that
     * instance must exist before this presenter is built.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
    private DocumentValidationResult documentResult;
    private final boolean finished;
    
    private IdCaptureKitAndroid captureKit;
    private StreamScope frontScope;
    private StreamScope backScope;
    private StreamScope antifraudScope;
    private ArrayList<String> messages;

    private final DelayedOnboardingHandler onboardingHandler = (DelayedOnboardingHandler) DelayedOnboardingHandler.dispatch(new Object[0],
            646875578, -646875571, (int) System.currentTimeMillis());
    private Uri imageUri = null;
    private boolean recordSession = false;
    /**
     * Starts as a non-null pair with a null bitmap and 0.0F, so callers can read the pair before
     * any frame is stored.
     */
    private Pair<Bitmap, Float> sharpnessPair = new Pair<>(null, 0.0F);
    /**
     * PublishSubject replays nothing, so a subscriber attached late misses bitmaps emitted before
     * it subscribed.
     */
    private final PublishSubject<Bitmap> frontBitmapSubject = PublishSubject.create();
    private final PublishSubject<Bitmap> backBitmapSubject = PublishSubject.create();

    private int selectedIndex = 0;
    private IdScan.ScanStep scanStep;
    private ValidationState backState;
    private ValidationState frontState;
    private DocumentType documentType;
    private IdScan.IdType idType;
    private int frameIndex = 0;
    private int performanceCounter;
    private ValidationPhase validationPhase;
    private boolean autoCapture = true;
    private IdScan.AutocaptureUXMode autocaptureMode;
    private int buttonResId;
    private IdCategory idCategory;
    private boolean consentGiven;
    private int unreadableCount = 0;

    private int firstIndex;
    private File logFile;
    private boolean parentStateEnabled;
    private long timeoutMs = 750L;
    private boolean signalReceived;
    private boolean responseDecrypted;
    private boolean streamCorrupted;
    private int restorationPolicy;
    private int errorCount = 0;
    private boolean flashEnabled = false;
}
