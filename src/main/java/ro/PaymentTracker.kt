package ro

/**
 * A screen whose payment steps are tracked.
 */
interface PaymentTracker
