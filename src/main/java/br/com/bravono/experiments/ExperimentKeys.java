/*
 * Defines string constants for experiment keys and toggle values, with a lint-checked annotation
 * limiting service-alert keys to the listed one.
 */
package br.com.bravono.experiments;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ExperimentKeys {

    /**
     * SOURCE retention means this check exists only for lint and the compiler, and leaves nothing
     * at runtime.
     */
    @StringDef({ServiceAlertExperimentKey.differentServiceAlertKey})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceAlertExperimentKey {
        String differentServiceAlertKey = "DIFFERENT_SERVICE_ALERT";
    }

    public static class ExperimentToggle {
        public static final String enableKey = "ENABLE";
    }

}
