package vl

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

/**
 * Writes a value of a sealed class as {"type": subclass name, "value": its fields} and reads it back
 * into the named subclass (objects come back as their single instance).
 */
class SealedClassTypeAdapter<T>(private val sealedClass: KClass<*>, private val gson: Gson) : TypeAdapter<T>() {

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val json = JsonObject()
        json.addProperty(TYPE, value.javaClass.name)
        json.add(VALUE, gson.toJsonTree(value))
        gson.toJson(json, out)
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(reader: JsonReader): T? {
        val json = gson.fromJson<JsonObject>(reader, JsonObject::class.java) ?: return null
        val name = json.get(TYPE)?.asString ?: return null
        val subclass = allSubclasses(sealedClass).firstOrNull { it.java.name == name } ?: return null
        return (subclass.objectInstance ?: gson.fromJson(json.get(VALUE), subclass.java)) as T
    }

    private fun allSubclasses(klass: KClass<*>): List<KClass<*>> =
        klass.sealedSubclasses.flatMap { listOf(it) + allSubclasses(it) }

    private companion object {
        const val TYPE = "type"
        const val VALUE = "value"
    }
}
