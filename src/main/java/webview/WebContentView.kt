package webview

import ui.TextResource

/**
 * The in-app web screen: a page loaded with headers and cookies under a toolbar, and the camera or
 * the gallery for the page's uploads.
 */
interface WebContentView {
    fun showToolbar()

    fun hideToolbar()

    fun openGallery()

    fun openCamera()

    fun setDomStorageEnabled2(enabled: Boolean)

    fun loadUrl(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>)

    fun setToolbarTitle(title: TextResource?)
}
