package devpreview

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag
import devfeature.DevFeature
import devfeature.DevFeatureItem
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import oi.FeatureFlagKey

/**
 * The feature preview: every feature flag the rider API has, each on or off as the server says
 * unless it was changed on this device; checking one changes it on this device.
 */
class DevPreviewPresenter(
    activity: AppCompatActivity,
    private val view: DevPreviewView,
    private val api: FeatureFlagApiDefinition,
    private val mainThread: Scheduler
) : DefaultLifecycleObserver {

    private val overrides = activity.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val disposables = CompositeDisposable()
    private var serverFlags: Map<String, Boolean> = emptyMap()

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
            api.getFeatureFlag(ALL_FEATURES)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ flags -> serverFlags = flags; render() }, { render() })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun onFeatureChecked(feature: DevFeature, isChecked: Boolean) {
        val flag = LocallyModifiedFeatureFlag(feature.key, isChecked)
        overrides.edit().putBoolean(flag.key.name, flag.value).apply()
        render()
    }

    /** The flag as it stands on this device. */
    fun localFlag(key: FeatureFlagKey): LocallyModifiedFeatureFlag? =
        if (overrides.contains(key.name)) LocallyModifiedFeatureFlag(key, overrides.getBoolean(key.name, false)) else null

    private fun render() {
        val items = serverFlags.keys.sorted().map { name ->
            val key = FeatureFlagKey(name)
            DevFeatureItem(DevFeature(key), localFlag(key)?.value ?: serverFlags.getValue(name))
        }
        view.render(DevPreviewUi(items))
    }

    companion object {
        const val PREFERENCES = "dev_preview_feature_flags"

        /** The features query naming no feature: the server answers every flag. */
        private const val ALL_FEATURES = ""
    }
}
