package hm

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import io.reactivex.Completable
import io.reactivex.Single

/** The rider API's GPay calls. */
interface GPayApi {
    /** The gateway a product is paid through with GPay at a position. */
    fun getGatewayConfig(latitude: Double, longitude: Double, productId: String): Single<GPayGatewayConfig>

    /** Tells the server whether this device can pay with GPay. */
    fun setReadyToPay(readyToPay: Boolean): Completable
}
