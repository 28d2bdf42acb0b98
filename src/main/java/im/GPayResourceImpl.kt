package im

import com.cydaza.rider.domain.gpay.GPayStatus
import hm.GPayChecker
import hm.GPayStatusRepository
import io.reactivex.Single
import loyalty.PaymentGateway
import nn.MetricsManager
import notificationmetrics.NotificationMetric

/**
 * The kept status answers; without one, the product's gateway config and the wallet's answer make
 * the status, which is kept, told to the server and counted in the app metrics.
 */
class GPayResourceImpl(
    private val statusRepository: GPayStatusRepository,
    private val gPayChecker: GPayChecker,
    private val metricsManager: MetricsManager
) : GPayResource {

    override fun getGPayStatus(productId: String): Single<GPayStatus> =
        statusRepository.getStatus(productId).switchIfEmpty(
            statusRepository.getGatewayConfig(productId)
                .flatMap { config -> gPayChecker.isReadyToPay().map { GPayStatus(config, it) } }
                .flatMap { status -> statusRepository.saveStatus(productId, status).toSingleDefault(status) }
                .doOnSuccess { status ->
                    metricsManager.track(
                        NotificationMetric(PaymentGateway.GPAY.value, mapOf(READY_TO_PAY to status.readyToPay.toString()))
                    )
                }
        )

    private companion object {
        const val READY_TO_PAY = "ready_to_pay"
    }
}
