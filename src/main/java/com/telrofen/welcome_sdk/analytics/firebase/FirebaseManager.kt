/*
 * Wraps Firebase Analytics and Remote Config for the SDK. checkDependencies checks that both can
 * be obtained, initAnalytics stores the analytics instance that logEvent later uses, and
 * fetchRemoteConfig starts an asynchronous fetch. When that fetch succeeds, onRemoteConfigFetched
 * reads one value per experiment, logs it and registers a BooleanAbTest or DoubleAbTest with
 * AbTestingManager, so these tests exist only after the fetch completes. logEvent does nothing
 * until initAnalytics has run.
 */
package com.telrofen.welcome_sdk.analytics.firebase

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestExperiment
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestingManager
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.BooleanAbTest
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.DoubleAbTest
import com.telrofen.welcome_sdk.commons.exceptions.MissingFirebaseDependencyException
import timber.log.Timber

object FirebaseManager {
    /**
     * Null until initAnalytics runs; logEvent uses a safe call on it.
     */
    private var analytics: FirebaseAnalytics? = null

    /**
     * check if all app have Firebase dependencies related to AB testing
     * @throws MissingFirebaseDependencyException when found a missing dependency
     */
    @JvmStatic
    fun checkDependencies(context: Context) {
        // Catching Throwable turns errors as well as exceptions from either lookup into
        // MissingFirebaseDependencyException, which is logged and then rethrown to the caller.
        try {
            FirebaseAnalytics.getInstance(context)
            FirebaseRemoteConfig.getInstance()
        } catch (t: Throwable) {
            val exception = MissingFirebaseDependencyException()
            Timber.e(exception)
            throw exception
        }
    }

    @JvmStatic
    fun initAnalytics(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun fetchRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The result arrives later on the listener, so right after this returns AbTestingManager
        // holds none of these tests from this fetch.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { onRemoteConfigFetched(firebaseRemoteConfig, it) }
    }

    private fun onRemoteConfigFetched(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        task: Task<Boolean>
    ) {
        // On failure nothing is registered, so getTest keeps returning whatever an earlier
        // successful fetch stored, or null if none did.
        if (task.isSuccessful) {
            // boolean testing
            val isHorizontalOrientationEnabled =
                firebaseRemoteConfig.getBoolean(AbTestExperiment.ID_SCAN_HORIZONTAL_ORIENTATION_ENABLED.key)
            logReceivedAbValue(
                AbTestExperiment.ID_SCAN_HORIZONTAL_ORIENTATION_ENABLED,
                isHorizontalOrientationEnabled
            )
            // register replaces any test already stored for the experiment, so a repeated fetch
            // overwrites earlier values.
            AbTestingManager.register(
                AbTestExperiment.ID_SCAN_HORIZONTAL_ORIENTATION_ENABLED,
                BooleanAbTest(AbTestExperiment.ID_SCAN_HORIZONTAL_ORIENTATION_ENABLED, isHorizontalOrientationEnabled)
            )

            // numbers AB testing
            val faceRecValue = firebaseRemoteConfig.getDouble(AbTestExperiment.FACE_RECOGNITION_THRESHOLD.key)
            logReceivedAbValue(AbTestExperiment.FACE_RECOGNITION_THRESHOLD, faceRecValue)
            AbTestingManager.register(
                AbTestExperiment.FACE_RECOGNITION_THRESHOLD,
                DoubleAbTest(AbTestExperiment.FACE_RECOGNITION_THRESHOLD, faceRecValue)
            )

            //overlay AB testing
            val isIdScanOverlayEnabled =
                firebaseRemoteConfig.getBoolean(AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED.key)
            logReceivedAbValue(
                AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED,
                isIdScanOverlayEnabled
            )
            AbTestingManager.register(
                AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED,
                BooleanAbTest(AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED, isIdScanOverlayEnabled)
            )

            // Video selfie UI
            val selfieUiType = firebaseRemoteConfig.getBoolean(AbTestExperiment.VIDEO_SELFIE_UI.key)
            logReceivedAbValue(AbTestExperiment.VIDEO_SELFIE_UI, selfieUiType)
            AbTestingManager.register(AbTestExperiment.VIDEO_SELFIE_UI, BooleanAbTest(AbTestExperiment.VIDEO_SELFIE_UI, selfieUiType))

        } else {
            Timber.e("Firebase AB testing - Config params fetch failed!")
        }
    }

    /**
     * The value is typed Any? so Boolean and Double results share one log format.
     */
    private fun logReceivedAbValue(experiment: AbTestExperiment, value: Any?) {
        Timber.d(
            "Firebase AB testing - Experiment %s - Received value:%s",
            experiment.key,
            value
        )
    }

    @JvmStatic
    fun logEvent(name: String) {
        // Sends no parameter bundle, and is silently skipped while analytics is null.
        analytics?.logEvent(name, null)
    }
}
