package factory

/**
 * The view model factory under the name some screens use.
 */
typealias AppViewModelFactory = viewmodel.AppViewModelFactory
