package orientation

/**
 * The rotation of the camera's picture against the screen, as the camera preview lays it out.
 */
class CameraOrientationUtil(val cameraRotation: Int)
