package journeystate

import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.state.RHState
import g.j.g.q.z1.StateName
import io.reactivex.Completable
import io.reactivex.Observable
import stateapi.toDomain

/**
 * The rider's journeys as the rider API tracks them: those not over, one journey's latest state,
 * and the rider's cancel. States of a name the app doesn't know are left out.
 */
class JourneyStateRepository(private val stateApi: RHStateApiDefinition) {

    fun activeStates(): Observable<List<RHState>> =
        stateApi.getActiveJourneyStates(false, null)
            .map { response -> response.data.states.mapNotNull { it.toDomain(System.currentTimeMillis()) } }

    fun state(journeyId: String): Observable<RHState> =
        stateApi.getState(journeyId, null)
            .map { response ->
                requireNotNull(response.data.toDomain(System.currentTimeMillis())) { "Unknown state ${response.data.name}" }
            }

    fun cancel(journeyId: String): Completable = stateApi.update(journeyId, StateName.RIDER_CANCEL.value)
}
