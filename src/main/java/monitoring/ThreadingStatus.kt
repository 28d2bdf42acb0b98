package monitoring

/** The app's worker threads: how many tasks run, wait and have finished. */
data class ThreadingStatus(val activeCount: Int, val queuedCount: Int, val completedCount: Long)
