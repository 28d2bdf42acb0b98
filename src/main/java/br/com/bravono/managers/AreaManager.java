/*
 * Holds the app's single current service area and keeps dependent state in step with it. fetchArea
 * asks the config endpoint for the area of a geohash unless a request is pending or the cached
 * area already serves it. onAreaFetched feeds each result into setArea, the one place the area
 * changes. On a real change setArea wipes stored cards, resyncs them for a logged-in customer,
 * pushes the area code to tracking and preferences, and posts an old/new pair on the EventBus.
 */
package br.com.bravono.managers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.config.AreaResponse;
import br.com.bravono.endpoints.config.ConfigEndpoint;
import br.com.bravono.endpoints.payment.CreditCardEndpoint;
import br.com.bravono.holders.AreaClearedEvent;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.models.Area;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.tracking.answers.AreaCodeStore;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.ObjectUtils;
import br.com.bravono.utils.core.StringUtils;

import de.greenrobot.event.EventBus;

public class AreaManager {

    private static AreaManager instance;

    private Area area;
    /**
     * True from sending a request until onAreaFetched runs; meanwhile further fetchArea calls are
     * dropped, not queued.
     */
    private boolean fetchingArea;

    private CreditCardEndpoint cardsEndpoint = new CreditCardEndpoint();
    private ConfigEndpoint areaEndpoint = new ConfigEndpoint();

    public Area getArea() {
        return area;
    }

    public void setArea(@Nullable Area area) {
        // Posted on every null call, even when no area was set, so listeners hear of a clear even
        // without a change pair.
        if (area == null) {
            EventBus.getDefault().post(new AreaClearedEvent());
        }

        if (!ObjectUtils.areEqual(this.area, area)) {
            // Built before the field is overwritten so the event carries the previous area too.
            AreaPair pair = new AreaPair(this.area, area);

            DebugLog.e("[Area] Current area set to %s", area);

            this.area = area;
            // Stored cards go on any change, including to null; for a logged-in customer the list
            // request below refills them.
            CreditCardRecord.deleteAll();

            if (area != null) {
                if (CustomerRepository.getInstance().getCustomer().isLoggedIn()) {
                    cardsEndpoint.listCards(CreditCardSyncCallback.getInstance());
                }

                AreaCodeStore.getInstance().setAreaCode(area.code);

                EasyTracker.getInstance().registerAreaCode(area.code);
                AppPreferences.setEasyLocusAreaCode(area.code);
                AppPreferences.setEasyLocusToken(area.authLocusToken);
            }

            EventBus.getDefault().post(pair);
        }
    }

    public void fetchArea(@NonNull final String geohash) {
        if (fetchingArea) {
            DebugLog.e("[Area] Already fetching area, ignoring request for geohash: %s", geohash);
        } else if ((this.area != null) && this.area.coversGeohash(geohash) && StringUtils.isNotEmpty(this.area.authLocusToken)) {
            DebugLog.e("[Area] Cached area will be used for geohash: %s", geohash);
        } else {
            DebugLog.e("[Area] Fetching area for geohash: %s", geohash);
            fetchingArea = true;
            areaEndpoint.getAreaByGeohash(geohash, response -> onAreaFetched(geohash, response));
        }
    }

    void onAreaFetched(@NonNull String geohash, final AreaResponse response) {
        // Cleared before setArea so listeners of the posted events can start a new fetch.
        fetchingArea = false;
        if (response.isSuccess()) {
            setArea(response.area);
        } else {
            DebugLog.e("[Area] Couldn't load area for geohash: %s; error: %s", geohash, response.getError());
            // A failed lookup clears the area, posting the clear event and, if an area was set, a
            // pair ending in null.
            setArea(null);
        }
    }

    public String getAreaCode() {
        Area area = getArea();
        // Empty string rather than null when no area is set.
        return area != null ? area.code : "";
    }

    public static synchronized AreaManager getInstance() {
        if (instance == null) {
            instance = new AreaManager();
        }

        return instance;
    }
}
