package ga0

/**
 * The capture screens' view-model base under its other name.
 */
typealias AirlineLoyaltyEvent<T> = viewmodel.BaseConfigurationViewModel<T>
