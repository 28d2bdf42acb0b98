package devfeature

import oi.FeatureFlagKey

/** A feature a developer can preview: the feature flag that turns it on. */
data class DevFeature(val key: FeatureFlagKey)

/** A row of the preview: the feature and whether it is on on this device. */
data class DevFeatureItem(val feature: DevFeature, val isChecked: Boolean)
