package gameconfig

/** Whether the waiting game takes the rider's taps. */
data class RiderGameConfig(val inputEnabled: Boolean = true)
