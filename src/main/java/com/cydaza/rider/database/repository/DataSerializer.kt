package com.cydaza.rider.database.repository

import j3.RestClientBuilder
import java.lang.reflect.Type

/**
 * Turns a [CacheItem] into the text a disk cache stores under a key of type K, and back, as the
 * rider API's JSON; [type] is the full generic type of the cache item.
 */
class DataSerializer<K, V>(private val type: Type) {

    fun serialize(item: CacheItem<V>): String = RestClientBuilder.gson.toJson(item, type)

    fun deserialize(text: String): CacheItem<V> = RestClientBuilder.gson.fromJson(text, type)
}
