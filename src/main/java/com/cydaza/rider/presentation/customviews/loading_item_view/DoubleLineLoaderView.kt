/*
 * A loader view whose configuration getter builds a fresh LoaderConfiguration around a DoubleLine
 * shape on every read; construction is passed straight to LoaderView.
 */
package com.cydaza.rider.presentation.customviews.loading_item_view

import android.content.Context
import android.util.AttributeSet
import loaderconfig.LoaderConfiguration

class DoubleLineLoaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LoaderView(context, attrs, defStyleAttr) {

    override val configuration: LoaderConfiguration
        get() = LoaderConfiguration(LoaderShape.DoubleLine())
}
