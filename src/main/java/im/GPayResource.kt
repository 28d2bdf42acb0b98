package im

import com.cydaza.rider.domain.gpay.GPayStatus
import io.reactivex.Single

/** Whether the device can pay a product with GPay, and the gateway it pays through. */
interface GPayResource {
    fun getGPayStatus(productId: String): Single<GPayStatus>
}
