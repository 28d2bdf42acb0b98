package viewmodel

/**
 * A screen that hands out the view model factory of its component.
 */
interface RiderViewModelFactoryHost {
    fun viewModelFactory(): AppViewModelFactory
}
