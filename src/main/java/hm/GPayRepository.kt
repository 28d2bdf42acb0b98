package hm

import com.cydaza.rider.domain.gpay.GPayStatus
import fb.ThreadScheduler
import ij.Cache
import io.reactivex.Completable
import io.reactivex.Maybe

/** The GPay statuses kept in the cache, by product, read and written off the main thread. */
class GPayRepository(
    private val cache: Cache<String, GPayStatus>,
    private val threadScheduler: ThreadScheduler
) {
    fun get(productId: String): Maybe<GPayStatus> =
        Maybe.fromCallable<GPayStatus> { cache.get(productId) }.subscribeOn(threadScheduler.io())

    fun put(productId: String, status: GPayStatus): Completable =
        Completable.fromAction { cache.put(productId, status) }.subscribeOn(threadScheduler.io())
}
