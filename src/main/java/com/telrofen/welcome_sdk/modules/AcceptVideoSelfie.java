/*
 * Declares the accept-video-selfie module and, when the module list is checked, applies the base
 * class's not-after rule against the video onboarding module.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class AcceptVideoSelfie extends BaseModule {

    public AcceptVideoSelfie() {
        super(Modules.ACCEPT_VIDEO_SELFIE);
    }

    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        verifyNotAfter(modules, Modules.VIDEO_ONBOARDING);
    }
}
