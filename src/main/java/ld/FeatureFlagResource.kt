package ld

import com.cydaza.rider.data.featureflag.FeatureFlagResourceDeserializer
import com.google.gson.annotations.JsonAdapter

/**
 * The feature flags the API sends, by name (a JSON object encoded in a string).
 */
@JsonAdapter(FeatureFlagResourceDeserializer::class)
data class FeatureFlagResource(val flags: HashMap<String, Boolean>)
