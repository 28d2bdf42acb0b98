/*
 * Extends ContentResolver with helpers that turn a URI's content into an OkHttp RequestBody or
 * read one string column, taking their fixed strings from a private decoder. decryptString maps
 * each character through helper methods found by reflection and cached in
 * ReflectionCache.methodCache, and decodeName builds the names of those methods from decodeTable.
 * The decodeInit initializer calls initDecodeTables to set that table when this file's class
 * loads, before any function here runs.
 */
@file:JvmName("ContentResolverUtilsKt")

package com.telrofen.welcome_sdk.commons.utils

import android.content.ContentResolver
import android.net.Uri
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.protection.strings.ResponseDecryptedData
import com.protection.strings.runtime.ReflectionCache
import java.io.FileNotFoundException
import java.lang.reflect.Method
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Must be declared above decodeInit. Top-level initializers run in textual order, so a null
 * initializer placed later would erase what initDecodeTables stored.
 */
private var decodeTable: ByteArray? = null
private var decodeSeed: Int = 0
private val decodeInit: Unit = run { initDecodeTables() }

fun initDecodeTables() {
    decodeTable = byteArrayOf()
    decodeSeed = 153
}

// Decodes an obfuscated string literal with the given seed through reflectively resolved helpers.
private fun decryptString(param: String?, seed: Int): String {
    val chars = param!!.toCharArray()
    val key = ResponseDecryptedData()
    key.key = seed
    val intArray = LongArray(chars.size)
    key.index = 0
    try {
        // The loop body never increments key.index itself, so each pass moves forward only through
        // the reflective call at its end.
        while (key.index < chars.size) {
            val index = key.index
            val cache = ReflectionCache.methodCache
            // Each looked-up Method is stored under a fixed integer key. Class resolution and
            // getMethod therefore run only on the first miss, and later characters and later calls
            // reuse the cached Method.
            var mixMethod = cache[-962462024]
            if (mixMethod == null) {
                val owner = ReflectionCache.resolveClass(
                    AndroidCharacter.getMirror('0').code + 890,
                    43 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (TextUtils.getTrimmedLength("") + 54622).toChar()
                ) as Class<*>
                mixMethod = owner.getMethod(
                    decodeName(0, 0, 1),
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
                cache[-962462024] = mixMethod
            }
            val mixed = (mixMethod as Method).invoke(null, chars[index].code, key, key) as Long
            intArray[index] = mixed xor (-7027859783960339819L xor 0x4ecb6a85665d8a6cL)
            var advanceMethod = cache[-1961731473]
            if (advanceMethod == null) {
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val owner = ReflectionCache.resolveClass(
                    (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 1072,
                    Gravity.getAbsoluteGravity(0, 0) + 34,
                    View.MeasureSpec.getMode(0).toChar()
                ) as Class<*>
                advanceMethod = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                cache[-1961731473] = advanceMethod
            }
            (advanceMethod as Method).invoke(null, key, key)
        }
        val result = CharArray(intArray.size)
        key.index = 0
        while (key.index < chars.size) {
            val index = key.index
            // toInt and then toChar keep only the low 16 bits of each Long.
            result[index] = intArray[index].toInt().toChar()
            val cache = ReflectionCache.methodCache
            var advanceMethod = cache[-1961731473]
            if (advanceMethod == null) {
                val owner = ReflectionCache.resolveClass(
                    1073 - View.getDefaultSize(0, 0),
                    33 - TextUtils.lastIndexOf("", '0', 0),
                    TextUtils.indexOf("", "", 0, 0).toChar()
                ) as Class<*>
                advanceMethod = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                cache[-1961731473] = advanceMethod
            }
            (advanceMethod as Method).invoke(null, key, key)
        }
        return String(result)
    } catch (e: Throwable) {
        // Reflection wraps a failure inside the invoked method in InvocationTargetException.
        // Rethrowing its cause passes the original exception to callers.
        throw e.cause ?: e
    }
}

// Builds a reflective method name from the decode table.
private fun decodeName(offsetSeed: Byte, lengthSeed: Short, valueSeed: Int): String {
    var value = 116 - valueSeed * 5
    val length = lengthSeed * 4
    var index = 4 - offsetSeed * 4
    val table = decodeTable
    // A lengthSeed of 0 gives a one-byte array and sets last to 0, as in both calls from
    // decryptString. The loop then returns on its first pass without reading the table, so the
    // name depends only on valueSeed.
    val result = ByteArray(1 - length)
    val last = 0 - length
    var position: Int
    if (table == null) {
        val start = index
        position = 0
        index++
        value = start + -last
    } else {
        position = 0
    }
    while (true) {
        result[position] = value.toByte()
        if (position == last) {
            return String(result, Charsets.ISO_8859_1)
        }
        position++
        value += -table!![index]
        index++
    }
}

/**
 * Reads the content behind [uri] into a [RequestBody].
 * Returns null if no stream is available or the file is not found.
 */
public fun ContentResolver.readUriAsRequestBody(uri: Uri): RequestBody? =
    try {
        // Returns null when openInputStream yields null. The use block closes the stream even if
        // readBytes throws. If the decoded media type does not parse, the body is built with no
        // content type.
        openInputStream(uri)?.use { input ->
            input.readBytes().toRequestBody(
                decryptString("", 30211 - TypedValue.complexToFloat(0).compareTo(0.0f)).intern().toMediaTypeOrNull()
            )
        }
    } catch (e: FileNotFoundException) {
        // Only FileNotFoundException is caught and logged; any other exception propagates to the
        // caller.
        Timber.e(e)
        null
    }

/** Returns the value of a fixed column for [uri], or a fixed default when it is unavailable. */
public fun ContentResolver.queryColumnValue(uri: Uri): String =
    queryColumnString(uri, decryptString("", 63559 - KeyEvent.keyCodeFromString("")).intern())

/**
 * Returns defaultValue in four cases: the query returns null, the column is missing (index -1),
 * the cursor has no rows, or getString returns null. Only the first row is read, and use closes
 * the cursor in every case.
 */
private fun ContentResolver.queryColumnString(uri: Uri, defaultValue: String): String =
    query(uri, null, null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(
            decryptString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 17401).intern()
        )
        (if (index != -1 && cursor.moveToFirst()) index else null)?.let(cursor::getString)
    } ?: defaultValue

/** The content at [uri] as a request body of its type; null when it can't be opened. */
fun ContentResolver.createRequestBody(uri: Uri): RequestBody? =
    try {
        // Unlike readUriAsRequestBody, the media type is whatever the resolver reports for uri,
        // and a null type leaves the body untyped. The whole stream is held in memory.
        openInputStream(uri)?.use { it.readBytes() }?.toRequestBody(getType(uri)?.toMediaTypeOrNull())
    } catch (e: FileNotFoundException) {
        Timber.e(e)
        null
    }
