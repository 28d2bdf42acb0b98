package config

/**
 * The SDK configuration type under its other name.
 */
typealias Configuration = u90.VDConfiguration
