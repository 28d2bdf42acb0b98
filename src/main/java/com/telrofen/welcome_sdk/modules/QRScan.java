/*
 * Describes the QR scan module with an enabled flag that is true under the no-argument constructor
 * and caller-chosen under the boolean one. Its configuration check applies the base
 * add-and-process-data rule, then verifyNotAfter with Modules.INE_VALIDATION.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class QRScan extends BaseModule {
    private static int lastState;
    private static int nextState = 1;
    private boolean enabled;

    public QRScan() {
        super(Modules.QR_SCAN);
        this.enabled = true;
    }

    public final boolean isEnabled() {
        boolean enabled = this.enabled;
        nextState = (lastState + 39) % 128;
        return enabled;
    }

    /**
     * The two checks run in order, so a failure in the first is thrown before the INE_VALIDATION
     * placement is examined.
     */
    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        int i = nextState + 107;
        lastState = i % 128;
        if (i % 2 != 0) {
            verifyAddAndProcessDataNotAfterApprove(list);
            verifyNotAfter(list, Modules.INE_VALIDATION);
            throw null;
        }
        verifyAddAndProcessDataNotAfterApprove(list);
        verifyNotAfter(list, Modules.INE_VALIDATION);
        int step = nextState + 83;
        lastState = step % 128;
        if (step % 2 != 0) {
            int unused = 42 / 0;
        }
    }

    /**
     * The only way to create the module with its flag set to false.
     */
    public QRScan(boolean enabled) {
        super(Modules.QR_SCAN);
        this.enabled = enabled;
    }
}
