package estimate

import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition
import gd.EstimatedProductApiModel
import gd.JourneyEstimationRequestApiModel
import io.reactivex.Observable
import journeycreation.CreationStop
import journeyrequest.toStop

/** The products the rider can take between two stops, with their price and arrival. */
class EstimateRepository(private val estimateApi: JourneyEstimateApiDefinition) {

    fun estimate(pickUp: CreationStop, dropOff: CreationStop): Observable<List<EstimatedProductApiModel>> =
        estimateApi.requestEstimationV3(
            JourneyEstimationRequestApiModel(listOf(pickUp.toStop("pick_up"), dropOff.toStop("drop_off"))),
            null
        ).map { it.data.products }
}
