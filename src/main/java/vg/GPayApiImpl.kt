/*
 * Adapts the rider API's GPay definition to GPayApi. The gateway config request is always sent
 * with the GPay gateway value, and the device's readiness is sent wrapped in GPayInfo.
 */
package vg

import com.cydaza.rider.data.gpay.GPayApiDefinition
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import hm.GPayApi
import io.reactivex.Completable
import io.reactivex.Single
import loyalty.PaymentGateway
import pd.GPayInfo

/** [GPayApi] through the rider API's [GPayApiDefinition], for the GPay payment method. */
class GPayApiImpl(private val definition: GPayApiDefinition) : GPayApi {

    /**
     * Keeps the data of the first emission only; if the stream completes empty, the Single fails
     * with NoSuchElementException.
     */
    override fun getGatewayConfig(latitude: Double, longitude: Double, productId: String): Single<GPayGatewayConfig> =
        definition.getGPayGatewayConfig(latitude, longitude, PaymentGateway.GPAY.value, productId)
            .map { it.data }
            .firstOrError()

    override fun setReadyToPay(readyToPay: Boolean): Completable =
        definition.setDeviceGPayReadyToPay(GPayInfo(readyToPay))
}
