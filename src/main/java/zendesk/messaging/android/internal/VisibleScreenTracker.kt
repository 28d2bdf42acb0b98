package zendesk.messaging.android.internal

/**
 * Remembers which messaging screen is visible; one instance for the process.
 */
class VisibleScreenTracker private constructor() {
    @Volatile
    var visibleScreen: String? = null

    companion object {
        private val instance = VisibleScreenTracker()

        @JvmStatic
        fun get(): VisibleScreenTracker = instance
    }
}
