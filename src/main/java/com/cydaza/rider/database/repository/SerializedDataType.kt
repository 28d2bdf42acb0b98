package com.cydaza.rider.database.repository

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The full generic type of the [CacheItem] a disk cache stores for values of type [V]. */
inline fun <reified V> typeOfSerializedData(): Type = object : TypeToken<CacheItem<V>>() {}.type
