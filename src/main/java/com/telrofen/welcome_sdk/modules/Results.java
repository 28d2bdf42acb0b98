/*
 * Configures the results module, registered under Modules.SHOW_RESULTS, with an ID results fetch
 * mode that is ACCURATE under the no-argument constructor. verifyConfiguration checks its place in
 * the list against ID or QR_SCAN through verifyIfAfterEither, then against SELFIE through
 * verifyIfAfter. An exception from the first check stops the second.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class Results extends BaseModule {
    private static int lastState;
    private static int nextState = 1;
    /**
     * Written only by the constructors and read through getFetchMode.
     */
    private IncodeWelcome.IDResultsFetchMode fetchMode;

    public Results() {
        super(Modules.SHOW_RESULTS);
        this.fetchMode = IncodeWelcome.IDResultsFetchMode.ACCURATE;
    }

    public final IncodeWelcome.IDResultsFetchMode getFetchMode() {
        int i = lastState = (nextState + 121) % 128;
        IncodeWelcome.IDResultsFetchMode mode = this.fetchMode;
        int step = i + 109;
        nextState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return mode;
    }

    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        lastState = (nextState + 9) % 128;
        // Satisfied by either of the two modules, unlike the SELFIE check that follows, which
        // names a single module.
        verifyIfAfterEither(list, Modules.ID, Modules.QR_SCAN);
        verifyIfAfter(list, Modules.SELFIE);
        int i = nextState + 115;
        lastState = i % 128;
        if (i % 2 != 0) {
            int unused = 94 / 0;
        }
    }

    /**
     * Stores the argument as passed, so a null mode leaves fetchMode null rather than ACCURATE.
     */
    public Results(IncodeWelcome.IDResultsFetchMode fetchMode) {
        super(Modules.SHOW_RESULTS);
        IncodeWelcome.IDResultsFetchMode defaultMode = IncodeWelcome.IDResultsFetchMode.ACCURATE;
        this.fetchMode = fetchMode;
    }
}
