package hm

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.domain.gpay.GPayStatus
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** The device's GPay status for a product: kept, or built from the gateway config where the device is. */
interface GPayStatusRepository {
    /** The status kept for the product, if any. */
    fun getStatus(productId: String): Maybe<GPayStatus>

    /** The product's gateway config at the device's position. */
    fun getGatewayConfig(productId: String): Single<GPayGatewayConfig>

    /** Keeps the status and tells the server whether the device can pay with GPay. */
    fun saveStatus(productId: String, status: GPayStatus): Completable
}
