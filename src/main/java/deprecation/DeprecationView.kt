package deprecation

/**
 * The update screen: shows a state and opens the store.
 */
interface DeprecationView {
    fun render(state: DeprecationState)

    fun openAppStore(appPackage: String)
}
