package viewmodel

/**
 * A screen whose view model factory its fragments share.
 */
interface RiderViewModelFactoryOwner {
    var riderViewModelFactory: AppViewModelFactory
}
