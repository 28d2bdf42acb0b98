package time

import javax.inject.Inject

/** The clock the caches read their timestamps from. */
open class TimeProvider @Inject constructor() {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
