package ic0

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava 2's Schedulers under the shortened name the onboarding SDK calls: [c] is io().
 */
object a_2 {
    @JvmStatic
    fun c(): Scheduler = Schedulers.io()
}
