package notificationmetrics

import com.cydaza.rider.data.metrics.MetricsApiDefinition
import ee.MetricsRequest
import io.reactivex.schedulers.Schedulers
import logging.logger
import rxdisposables.addToDisposables

/** Which push message was shown to the rider, by the processor that showed it. */
data class NotificationMetric(val name: String, val tags: Map<String, String> = emptyMap())

/** Sends a shown push message's metric to the rider API's app metrics. */
class NotificationMetricManager(private val api: MetricsApiDefinition) {

    fun track(metric: NotificationMetric) {
        api.sendMetrics(MetricsRequest(metric.name, metric.tags))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { logger.error(it) { "Error sending the metric ${metric.name}" } })
            .addToDisposables()
    }
}
