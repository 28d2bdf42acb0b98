/*
 * Measures startup time: it registers itself with the default EventBus on creation and, for each
 * AreaPair event whose second value is set, reports the milliseconds since EasyApp.START_TIME. For
 * example a start at 1000 and an event at 3500 report 2500; it stays registered, so later
 * qualifying events report again.
 */
package br.com.bravono.listeners;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.holders.AreaPair;

import de.greenrobot.event.EventBus;

public class StartupTimeListener {

    public StartupTimeListener() {
        EventBus.getDefault().register(this);
    }

    public void onEvent(AreaPair areaPair) {

        if (areaPair.second != null) {
            long totalTime = System.currentTimeMillis() - EasyApp.START_TIME;
            EasyTracker.getInstance().trackAreaLoaded(totalTime);
        }
    }


}
