package fb

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** Where the app's database and network work runs, off the main thread. */
class ThreadScheduler @Inject constructor() {
    fun io(): Scheduler = Schedulers.io()
}
