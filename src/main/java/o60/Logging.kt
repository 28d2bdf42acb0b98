/*
 * Plants a Timber debug tree only when no tree is planted, then logs readiness.
 */
package o60

import android.app.Application
import timber.log.Timber

object Logging {
    fun init(application: Application) {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        Timber.tag(application.javaClass.simpleName).i("Logging ready")
    }
}
