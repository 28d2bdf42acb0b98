package viewmodel

/** A screen that hands its fragments the view model factory its component gives it. */
interface RiderViewModelFactoryProvider {
    val riderViewModelFactory: AppViewModelFactory
}
