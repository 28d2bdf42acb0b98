/*
 * Holds the shared state that the account tests set up and tear down, plus lookups into Compose
 * content by text. signIn starts RiderServer and seeds its store with user 7 and token t1. It also
 * writes a matching session into the "session_storage" shared preferences and makes Rx IO work run
 * synchronously, so an idle main looper is enough to finish a load. It must run before any
 * activity is built, and signOut must run after each test. nodes, texts and click all walk the
 * window's view tree for Compose roots and search their merged semantics nodes.
 */
package com.cydaza.rider.presentation.account

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import stubs.rider.RiderServer
import stubs.rider.Store

/** A rider signed in with the rider server stand-in (user 7, access token t1), and Compose lookups. */
object SignedInRider {

    fun signIn(): Store {
        val store = RiderServer.start().store()
        // The trampoline scheduler runs IO work on the calling thread, so network results are
        // ready as soon as the main looper idles.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // each test's app has files of its own: FileProvider forgets the roots it found for the test before
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The user record and the token are the server side of the sign-in. The session JSON below
        // must match them: user id "7" and access token t1.
        store.put("users", "7", JsonObject().apply {
            addProperty("id", "7")
            addProperty("name", "Ana")
            addProperty("surname", "Lima")
            addProperty("email", "ana@example.com")
        })
        store.put("tokens", "t1", JsonObject().apply {
            addProperty("access_token", "t1")
            addProperty("user_id", "7")
        })
        // commit writes synchronously, so the session is stored before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit()
            .putString(
                "session_key",
                """{"user":{"id":"7","name":"Ana","surname":"Lima","fullName":"Ana Lima","email":"ana@example.com",
                   "phoneNumber":{"number":"11999990000","countryCode":"55","formattedNumber":"55 11999990000"},
                   "country":"BR","notificationsSubscription":"ALL","source":"CYDAZA"},
                   "authorization":{"tokenType":"Bearer","accessToken":"t1","refreshToken":"r1"}}"""
            ).commit()
        return store
    }

    fun signOut() {
        // Resets every Rx plugin hook, including the IO scheduler handler set in signIn.
        RxJavaPlugins.reset()
        RiderServer.stopRunning()
    }

    /** The merged Compose nodes of the activity's window. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        // A window can hold several Compose roots. The whole view tree is walked depth-first to
        // collect them all.
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        // Passing true requests the merged tree, so text inside a clickable element is found on
        // the clickable node itself.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Each node contributes all of its Text entries, and nodes without text contribute none.
     */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(activity: Activity, text: String) {
        // The first node in tree order whose texts include an exact match is used. first throws if
        // no node matches.
        val node = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Indexing the config throws if the node has no OnClick action. The action's own result is
        // ignored.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
