package kb0

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * RxAndroid's AndroidSchedulers under the shortened name the onboarding SDK calls: [a] is
 * mainThread().
 */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
