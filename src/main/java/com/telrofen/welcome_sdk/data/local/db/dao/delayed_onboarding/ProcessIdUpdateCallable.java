/*
 * Runs one entity update for ProcessIdDao_Impl. call runs update, which opens a transaction on the
 * DAO's database, passes the entity to its deletionAdapter, marks the transaction successful and
 * ends it in a finally block. It reads the DAO's package-visible fields directly, so it needs a
 * fully constructed DAO.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity;

import java.util.concurrent.Callable;

// Applies an entity update inside a transaction.
class ProcessIdUpdateCallable implements Callable {
    private static int callParity = 1;
    private static int callCounter;
    private ProcessIdDao_Impl impl;
    private ProcessIdEntity entity;

    public ProcessIdUpdateCallable(ProcessIdDao_Impl impl, ProcessIdEntity entity) {
        this.impl = impl;
        this.entity = entity;
    }

    private Void update() throws Exception {
        callParity = (callCounter + 109) % 128;
        impl.database.beginTransaction();
        try {
            impl.deletionAdapter.handle(entity);
            impl.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls it back whenever handle threw before the
            // success mark.
            impl.database.endTransaction();
        }
        callCounter = (callParity + 63) % 128;
        return null;
    }

    @Override
    public Object call() throws Exception {
        int next = callCounter + 65;
        callParity = next % 128;
        Void result;
        if (next % 2 == 0) {
            result = update();
            int unused = 41 / 0;
        } else {
            result = update();
        }
        int check = callParity + 89;
        callCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return result;
    }
}
