package com.cydaza.rider.presentation.journeylabels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R

/** Once the screen is created: its toolbar's title and back (as the system's back), and the labels' list. */
class JourneyLabelsPresenter(
    private val view: JourneyLabelsView,
    lifecycle: Lifecycle,
    private val router: JourneyLabelsRouter
) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.getToolbar().setTitle(R.string.journey_labels_title)
        view.getToolbar().onBackPressedListener = { view.onBackPressed() }
        router.showList()
    }
}
