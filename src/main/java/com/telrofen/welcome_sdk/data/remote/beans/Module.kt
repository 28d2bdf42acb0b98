package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.Modules
import org.json.JSONObject

/**
 * One module of a flow configuration: its key and its configuration.
 */
data class Module(val module: Modules, val configuration: ModuleConfiguration) {

    companion object {
        /**
         * The module named by the entry's "module" value with the settings under "configuration";
         * null when the key names no module this SDK knows.
         */
        @JvmStatic
        fun fromJson(json: JSONObject): Module? {
            val key = json.optString("module")
            val module = Modules.safeValueOf(key) ?: return null
            val data = json.optJSONObject("configuration") ?: JSONObject()
            return Module(module, ModuleConfiguration.fromModuleKey(module, data))
        }
    }
}
