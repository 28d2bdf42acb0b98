package checks

import device.Device
import startup.LaunchRequirement

/**
 * Whether this app version is one the server still serves.
 */
class DeviceRequirementCheck(private val device: Device, private val launchRequirement: LaunchRequirement) {
    fun mustUpdate(): Boolean = device.versionCode() < launchRequirement.minimumVersionCode()
}
