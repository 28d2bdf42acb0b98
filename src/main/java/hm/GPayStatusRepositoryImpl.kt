/*
 * Reads kept GPay statuses from the cache repository and fetches gateway configs from the API at
 * the device's current position; on save it stores the status first, then reports readiness to the
 * server.
 */
package hm

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.domain.gpay.GPayStatus
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ol.DevicePositionResource

class GPayStatusRepositoryImpl(
    private val gPayApi: GPayApi,
    private val gPayRepository: GPayRepository,
    private val devicePositionResource: DevicePositionResource
) : GPayStatusRepository {

    override fun getStatus(productId: String): Maybe<GPayStatus> = gPayRepository.get(productId)

    /**
     * defer reads the position when the Single is subscribed, not when it is built.
     */
    override fun getGatewayConfig(productId: String): Single<GPayGatewayConfig> = Single.defer {
        val position = devicePositionResource.current()
        gPayApi.getGatewayConfig(position.latitude, position.longitude, productId)
    }

    override fun saveStatus(productId: String, status: GPayStatus): Completable =
        gPayRepository.put(productId, status).andThen(gPayApi.setReadyToPay(status.readyToPay))
}
