package viewmodel

/** The privacy screens' view model factory under the name some screens use. */
typealias PrivacyViewModelFactory = AppViewModelFactory
