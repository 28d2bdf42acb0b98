package com.cydaza.rider.presentation.journeylabels

import com.cydaza.rider.data.journey.labels.JourneyLabelsApiDefinition
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * The journey labels' steps share this: the rider's journey label from the rider API (its options are
 * the labels the rider picks from), the label being looked at, and the labels edited or added here.
 * Opening a label shows its selection, adding or editing one its edit; a label selected ends the
 * screen with it.
 */
class JourneyLabelsFlow(
    private val api: JourneyLabelsApiDefinition,
    private val router: JourneyLabelsRouter,
    private val mainThread: Scheduler
) {
    var labels: List<JourneyLabelOption>? = null
        private set

    /** The label the selection and the edit show; none while one is being added. */
    var current: JourneyLabelOption? = null
        private set

    /** The labels: those loaded before, else the rider's journey label's options from the rider API. */
    fun loadLabels(): Observable<List<JourneyLabelOption>> = labels?.let { Observable.just(it) }
        ?: api.searchLabels(LABELS_URL)
            .subscribeOn(Schedulers.io())
            .map { response -> (response.data as? JourneyOptionLabel)?.options.orEmpty() }
            .observeOn(mainThread)
            .doOnNext { labels = it }

    fun open(label: JourneyLabelOption) {
        current = label
        router.showSelection()
    }

    fun add() {
        current = null
        router.showEdit()
    }

    fun edit() = router.showEdit()

    fun select() = current?.let(router::finishWith)

    /** Keeps the edited label under its name (a new one when adding) and goes back to the step before. */
    fun save(name: String) {
        val edited = current
        val saved = JourneyLabelOption(edited?.id ?: UUID.randomUUID().toString(), name, edited?.description)
        labels = if (edited == null) labels.orEmpty() + saved else labels.orEmpty().map { if (it === edited) saved else it }
        current = saved
        router.back()
    }

    companion object {
        /** Where the rider API answers the rider's journey label. */
        const val LABELS_URL = "/rider/api/user/journey_labels"
    }
}
