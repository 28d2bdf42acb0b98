/*
 * Exposes one stored session string to other components through a read-only ContentProvider. query
 * matches the URI against the single registered path, reads the value from private
 * SharedPreferences and returns it as a one-column, one-row cursor. It returns null when there is
 * no context or the stored value fails the isNotNullOrEmpty check. getType reports a directory
 * MIME type for that path. insert, delete and update throw for every URI.
 */
package com.cydaza.rider.session

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import utils.isNotNullOrEmpty

class SessionProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    fun getSessionPreferences(): SharedPreferences? {
        return context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        context ?: return null

        return when (uriMatcher.match(uri)) {
            SESSION -> {
                // The !! comes after the context check above, so preferences are available here; a
                // missing key yields the empty default, which leads to a null cursor.
                val session = getSessionPreferences()!!.getString(SESSION_KEY, EMPTY_SESSION)
                return if (session.isNotNullOrEmpty()) {
                    MatrixCursor(arrayOf(SESSION_KEY)).apply {
                        addRow(arrayOf(session))
                    }
                } else null
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            SESSION -> "vnd.android.cursor.dir/$AUTHORITY.$TABLE_NAME"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw IllegalArgumentException("Unknown URI: $uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = throw IllegalArgumentException("Unknown URI: $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = throw IllegalArgumentException("Unknown URI: $uri")

    companion object {
        private const val AUTHORITY = "com.cydaza.rider.session.provider"
        private const val SESSION = 11
        private const val TABLE_NAME = "session"
        private const val PREFERENCES_NAME = "session_storage"
        private const val SESSION_KEY = "session_key"
        private const val EMPTY_SESSION = ""

        // Only the session path under AUTHORITY maps to SESSION; any other URI gets NO_MATCH and
        // reaches the throwing else branches.
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, TABLE_NAME, SESSION)
        }
    }
}
