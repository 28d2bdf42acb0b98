package vr

/** The privacy screens' view model factory: the app's factory, over the view models their component binds. */
typealias PrivacyViewModelFactory = viewmodel.AppViewModelFactory
