package placeflow

/** The add-or-update flow's screen: where its steps show. */
interface AddOrUpdatePlaceFlowView {
    fun getContainerId(): Int
}
