package nn

/** The app metrics sent to the rider API, under the name the GPay graph imports. */
typealias MetricsManager = notificationmetrics.NotificationMetricManager
