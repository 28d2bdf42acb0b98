package com.telrofen.welcome_sdk.commons.extensions

import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSONArray under [name], or an empty one when the reply has none.
 */
fun JSONObject.getJsonArray(name: String): JSONArray = optJSONArray(name) ?: JSONArray()

/**
 * Same as [getJsonArray].
 */
fun JSONObject.readJsonArray(name: String): JSONArray = getJsonArray(name)

/**
 * Hands this value to [consumer] when it is a String.
 */
fun Any?.consumeString(consumer: (String) -> Unit) {
    if (this is String) {
        consumer(this)
    }
}

/**
 * Maps every JSONObject entry of this array, skipping the other entries.
 */
fun <T> JSONArray.mapJsonObjects(transform: (JSONObject) -> T): List<T> {
    val list = ArrayList<T>()
    for (i in 0 until length()) {
        val item = opt(i)
        if (item is JSONObject) {
            list.add(transform(item))
        }
    }
    return list
}

/**
 * Maps every JSONObject entry of [array] through [transform].
 */
fun <T> parseResults(array: JSONArray, transform: (JSONObject) -> T): List<T> = array.mapJsonObjects(transform)
