/*
 * Declares the geolocation module, registered under Modules.GEOLOCATION, whose only placement rule
 * is the one checked by verifyAddAndProcessDataNotAfterApprove from BaseModule.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class Geolocation extends BaseModule {
    private static int nextState = 1;
    private static int lastState;

    public Geolocation() {
        super(Modules.GEOLOCATION);
    }

    /**
     * Receives the ordered module list; a ModuleConfigurationException from the base check is not
     * caught here and reaches the caller.
     */
    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        int i = lastState + 13;
        nextState = i % 128;
        if (i % 2 == 0) {
            verifyAddAndProcessDataNotAfterApprove(list);
            int unused = 16 / 0;
        } else {
            verifyAddAndProcessDataNotAfterApprove(list);
        }
    }
}
