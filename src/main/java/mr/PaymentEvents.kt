package mr

/**
 * A screen where the rider's payment methods change (added, chosen, removed).
 */
interface PaymentEvents
