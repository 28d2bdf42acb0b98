package com.cydaza.rider.web

import ui.TextResource

/**
 * The public web screen: a page given by address, with its title, that can ask for a file.
 */
interface PublicWebView {
    fun loadWebPage(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>)

    fun setScreenTitle(title: TextResource?)

    fun openFilePicker()

    companion object {
        private const val EXTRA_TITLE_RESOURCE = "extra_title_resource"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"

        /** The extra with the title as a string resource id. */
        fun titleResourceKey() = EXTRA_TITLE_RESOURCE

        /** The extra with the title as text. */
        fun titleKey() = EXTRA_TITLE

        /** The extra with the address of the page. */
        fun urlKey() = EXTRA_URL
    }
}
