/*
 * URLSpan wrapper that hands the span's url to a listener on click, then still runs the normal
 * URLSpan click.
 */
package com.cydaza.hermes.domain.extension

import android.text.style.URLSpan
import android.view.View

private class ClickableWrapper(
    private val parent: URLSpan,
    private val listener: (url: String) -> Unit
) : URLSpan(parent.url) {
    override fun onClick(widget: View) {
        listener(parent.url)
        super.onClick(widget)
    }
}
