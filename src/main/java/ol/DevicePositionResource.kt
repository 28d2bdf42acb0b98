package ol

/** Where the device is: the app's location source, under the name the GPay graph imports. */
typealias DevicePositionResource = suggestion.RiderLocation
