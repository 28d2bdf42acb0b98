package com.telrofen.welcome_sdk.analytics.firebase.ab_test

/**
 * An experiment whose remote value is a number, such as a threshold.
 */
class DoubleAbTest(experiment: AbTestExperiment, val value: Double) : AbTest(experiment)
