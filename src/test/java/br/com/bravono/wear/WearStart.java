package br.com.bravono.wear;

import br.com.bravono.host.HostStart;

import org.robolectric.annotation.Config;

/**
 * The start command (HostStart, with its options) for the Wear app's screens: the host as a
 * watch paired with the phone, both with Play services, so the wearable data layer's stand-in
 * connects. Not a test (surefire's default names leave it out).
 */
@Config(shadows = PlayServicesOnDevice.class)
public class WearStart extends HostStart {
}
