/*
 * Holds string settings in an insertion-ordered map. The map starts as a copy of the defaults, and
 * load overwrites entries in it. Reads go through getString, which throws
 * PropertyNameNotFoundException for an absent key; getBoolean and getDisplayOrientation parse what
 * it returns.
 */
package u90

import com.zenratro.config.InvalidDisplayOrientationException
import com.zenratro.config.PropertyNameNotFoundException
import display.ScreenOrientation

/**
 * Key/value configuration of a capture SDK: the SDK's defaults, overridden by the host's values
 * (keys are lower case).
 */
open class VDConfiguration(defaults: Map<String, String>) {

    private val values = LinkedHashMap(defaults)

    /**
     * Returns a copy, so changing it leaves the settings untouched.
     */
    val keys: ArrayList<String>
        get() = ArrayList(values.keys)

    /**
     * The current values, as a screen receives them.
     */
    val properties: HashMap<String, String>
        get() = HashMap(values)

    fun load(overrides: Map<String, String>) {
        // Keys are lower-cased before they are stored, but getString looks keys up exactly as
        // given, so callers must ask in lower case; "Mode" is stored as mode.
        overrides.forEach { (key, value) -> values[key.lowercase()] = value }
    }

    @Throws(PropertyNameNotFoundException::class)
    fun getString(key: String): String = values[key] ?: throw PropertyNameNotFoundException(key)

    /**
     * Only "true" in any letter case gives true; any other value, such as "yes" or "1", gives
     * false.
     */
    @Throws(PropertyNameNotFoundException::class)
    fun getBoolean(key: String): Boolean = getString(key).equals("true", ignoreCase = true)

    /**
     * The value is lower-cased first, so "Portrait" maps to PORTRAIT; any other value throws with
     * the lower-cased value.
     */
    @Throws(PropertyNameNotFoundException::class, InvalidDisplayOrientationException::class)
    fun getDisplayOrientation(key: String): ScreenOrientation =
        when (val value = getString(key).lowercase()) {
            "portrait" -> ScreenOrientation.PORTRAIT
            "landscape" -> ScreenOrientation.LANDSCAPE
            else -> throw InvalidDisplayOrientationException(value)
        }
}
