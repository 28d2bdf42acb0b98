package br.com.bravono;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.LruCache;

import br.com.bravono.data.Area;
import br.com.bravono.data.Global;
import br.com.bravono.data.Message;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TariffNode;
import br.com.bravono.db.AreaInfoRecord;
import br.com.bravono.db.DbManager;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.db.GeohashMapRecord;
import br.com.bravono.request.AreaCodeRetryHandler;
import br.com.bravono.request.EasyRequest;
import br.com.bravono.util.FavoriteManager;
import br.com.bravono.util.RingCaptchaManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The Application of the App-era screens: the state they share and their request facade. EasyApp
 * (the manifest's Application) derives from it, so one object answers App.getInstance() and
 * (App) getApplication() as well as the later generations' callers; it derives from the Wear
 * code's ApplicationData.
 */
public class App extends ApplicationData {

    private static App instance;

    /** The driver's messages of the current ride, as the last ride check answered. */
    public static Vector<Message> messages = new Vector<Message>();

    /** The current area's promotions by id. */
    public static Map<String, Promotion> allPromotions = new HashMap<String, Promotion>();

    public EasyRequest requestHandler;
    public RideManager rideManager;
    public LocationHandler locationHandler;
    public FavoriteManager favoriteManager;
    public Global globalSettings;
    public Area currentArea;
    public boolean isAreaInfoUpdated = false;
    public boolean isPromotionMessageDismissed = false;
    public RideRequest.PayType lastPayType;
    public String versionProvider;
    public String appVersion;
    public ArrayList<TariffNode> allElementsTariff = new ArrayList<TariffNode>();

    private final List<String> mReasonsList = new ArrayList<String>();
    private final Gson mGson = new Gson();
    private LruCache<String, Bitmap> mMemoryCache;
    private int mOpenedActivities = 0;
    private EasyNotificationManager mNotificationManager;
    private RingCaptchaManager mRingCaptchaManager;

    public static App getInstance() {
        return instance;
    }

    public static Message findMessageById(String id) {
        for (Message message : messages) {
            if (id != null && id.equals(message.id)) {
                return message;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        // An eighth of the memory the process may use holds the drivers' pictures.
        mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        SQLiteDatabase db = new DbManager().open();
        FavoriteRecord.init(db);
        AreaInfoRecord.init(db);
        GeohashMapRecord.init(db);
        requestHandler = new EasyRequest(this);
        favoriteManager = new FavoriteManager();
        mNotificationManager = new EasyNotificationManager();
        rideManager = new RideManager(mNotificationManager);
        locationHandler = new LocationHandler(this);
    }

    public Area getCurrentArea() {
        return currentArea;
    }

    public void setCurrentArea(Area area) {
        currentArea = area;
    }

    /** Fetches the areas changed since the last stored update; the handler sets the current area. */
    public void loadArea() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AreaCodeRetryHandler.getInstance(preferences.getLong("areaCodeLastUpdateTs", 0), this).run();
    }

    /** The promotion to show now: of those in their time, the one with the lowest order. */
    public Promotion getMostPriorityPromotion() {
        Promotion first = null;
        for (Promotion promotion : allPromotions.values()) {
            if (promotion.isShowTime() && (first == null || promotion.order < first.order)) {
                first = promotion;
            }
        }
        return first;
    }

    public Promotion getPromotionWithCode(String code) {
        for (Promotion promotion : allPromotions.values()) {
            if (code != null && code.equals(promotion.easyCode)) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * Whether the current area takes payments in the app (it names a payment gateway); with no
     * current area, the given answer.
     */
    public boolean isPaymentEnabled(boolean withoutArea) {
        Area area = getCurrentArea();
        if (area == null) {
            return withoutArea;
        }
        return area.getPaymentGateway().length() > 0;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /** The phone check of the sign-up, one for the app so that a code sent stays known across its screens. */
    public RingCaptchaManager getRingCaptchaManager() {
        if (mRingCaptchaManager == null) {
            mRingCaptchaManager = new RingCaptchaManager(this);
        }
        return mRingCaptchaManager;
    }

    public Gson getGson() {
        return mGson;
    }

    /** The cancel reasons the server offered with the last cancelled ride. */
    public List<String> getReasonsList() {
        return mReasonsList;
    }

    public boolean isActivityOpened() {
        return mOpenedActivities > 0;
    }

    public void onActivityResume() {
        mOpenedActivities++;
        mNotificationManager.onActivityChanged(isActivityOpened());
    }

    public void onActivityPause() {
        mOpenedActivities--;
        mNotificationManager.onActivityChanged(isActivityOpened());
    }
}
