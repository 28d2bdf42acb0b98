package webview

import ui.TextResource

/**
 * What a public web screen is opened with: the page's address and its title.
 */
data class WebPage(val url: String, val title: TextResource)
