package vr

/**
 * The view model factory under the name some screens use.
 */
typealias PrivacyViewModelFactory = viewmodel.AppViewModelFactory
