package oc0

/** The caches' clock, under the name the GPay graph imports. */
typealias TimeProvider = time.TimeProvider
