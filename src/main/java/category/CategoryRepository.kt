package category

import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition
import com.cydaza.rider.domain.homeservices.HomeService
import io.reactivex.Observable
import suggestion.RiderLocation

/** The home services offered where the rider is, the categories of the journey screen's category bar. */
class CategoryRepository(
    private val homeServicesApi: HomeServicesApiDefinition,
    private val riderLocation: RiderLocation
) {

    fun categories(): Observable<List<HomeService>> =
        homeServicesApi.getHomeServices(riderLocation.current()).map { it.data }
}
