package viewmodel

/** A screen that hands out its view model factory to the views it hosts. */
interface ViewModelFactoryProvider {
    val riderViewModelFactory: AppViewModelFactory
}
