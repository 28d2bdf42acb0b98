/*
 * Content provider used only for its onCreate hook: when the system creates it, it sets up
 * Firebase and the startup timer, then queues the timer's Starter on the main thread. It serves no
 * data; each query and write returns null or zero.
 */
package com.cydaza.rider.performance

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseApp

class StartupTimeProvider : ContentProvider() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(): Boolean = try {
        val context = requireNotNull(context)
        // A null result means Firebase found no configuration; startup continues and only a
        // warning is logged.
        if (FirebaseApp.initializeApp(context) == null) {
            Log.w(StartupTimeProvider::class.simpleName, "FirebaseApp initialization unsuccessful")
        } else {
            Log.i(StartupTimeProvider::class.simpleName, "FirebaseApp initialization successful")
        }
        StartupTimer.initialize(context)
        mainHandler.post(StartupTimer.Starter)
        true
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        Log.e(StartupTimeProvider::class.simpleName, "Startup initialization failed", e)
        false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
