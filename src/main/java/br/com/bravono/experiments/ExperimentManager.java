/*
 * Holds the current experiments in memory as a process-wide singleton, keyed by experiment type,
 * and loads them from AppPreferences on first use. updateExperiments replaces the whole set,
 * reports each experiment to EasyTracker, saves the map and posts an AdapterRefreshEvent.
 */
package br.com.bravono.experiments;

import android.support.annotation.NonNull;

import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.holders.AdapterRefreshEvent;
import br.com.bravono.models.Experiment;
import br.com.bravono.utils.AppPreferences;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ExperimentManager {

    /* Singleton implementation */
    private static ExperimentManager instance;
    private HashMap<String, Experiment> experimentsByKey;

    public static synchronized ExperimentManager getInstance() {
        if (instance == null) {
            instance = new ExperimentManager();
        }
        return instance;
    }

    private ExperimentManager() {
        try {
            // Any failure reading saved experiments falls back to an empty map, so later calls
            // never see a null map.
            experimentsByKey = AppPreferences.getExperiments();
        } catch (Exception e) {
            experimentsByKey = new HashMap<>();
        }
    }

    public void updateExperiments(@NonNull List<Experiment> experiments) {
        // Cleared first, so experiments absent from the new list are dropped; an empty list leaves
        // an empty map.
        experimentsByKey.clear();

        if (experiments.size() > 0) {
            for (int i = 0; i < experiments.size(); i++) {
                Experiment experiment = experiments.get(i);
                // Keyed by type, so when two experiments share a type the later one in the list
                // wins.
                experimentsByKey.put(experiment.type, experiment);
                /* Adds user properties to analytics tool */
                EasyTracker.getInstance().addExperimentProperty(experiment.type, experiment.value);
            }
        }
        AppPreferences.setExperiments(experimentsByKey);
        // Posted after saving, so listeners that reread AppPreferences see the new set.
        EventBus.getDefault().post(new AdapterRefreshEvent());
    }

    public Experiment getServiceAlertExperiment() {
        if (experimentsByKey.containsKey(ExperimentKeys.ServiceAlertExperimentKey.differentServiceAlertKey)) {
            return experimentsByKey.get(ExperimentKeys.ServiceAlertExperimentKey.differentServiceAlertKey);
        } else {
            // Null means the service-alert experiment was not in the latest update.
            return null;
        }

    }
}
