package com.cydaza.rider.domain.serialization

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import vl.SealedClassTypeAdapter

class SealedClassTypeAdapterFactory: TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Uses Kotlin reflection; a sealed class with no subclasses gets an empty list and goes to
        // the delegate adapter.
        val kotlinKlass = type.rawType.kotlin
        // Sealed classes get their own adapter; everything else falls through to the next factory
        return if (kotlinKlass.sealedSubclasses.isNotEmpty()) SealedClassTypeAdapter(kotlinKlass, gson) else gson.getDelegateAdapter(this, type)
    }
}
