/*
 * Inserts one combined consent entity through the DAO's insertion adapter inside a database
 * transaction, wrapped as a Callable that returns null. call hands off to runTransaction, and both
 * methods update two static counters shared by every instance.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity;

import java.util.concurrent.Callable;

class InsertCombinedConsentCallable implements Callable<Void> {
    private static int sequence = 1;
    private static int savedSequence;
    private CombinedConsentDao_Impl dao;
    private CombinedConsentEntity entity;

    public InsertCombinedConsentCallable(CombinedConsentDao_Impl impl, CombinedConsentEntity combinedConsentEntity) {
        this.dao = impl;
        this.entity = combinedConsentEntity;
    }

    // Opaque counter: sequence stays odd, so the division branches are never taken.
    @Override // java.util.concurrent.Callable
    public Void call() throws Exception {
        int i = (sequence + 89) % 128;
        savedSequence = i;
        if (i % 2 != 0) {
            Void result = runTransaction();
            int unused = 38 / 0;
            return result;
        }
        return runTransaction();
    }

    private Void runTransaction() throws Exception {
        savedSequence = (sequence + 83) % 128;
        // The insert is committed only when handle returns normally, because
        // setTransactionSuccessful is reached only then; the finally block ends the transaction
        // even if handle throws.
        this.dao.db.beginTransaction();
        try {
            this.dao.insertionAdapter.handle(this.entity);
            this.dao.db.setTransactionSuccessful();
        } finally {
            this.dao.db.endTransaction();
        }
        // Both counters stay in 0..127; with sequence 1, savedSequence becomes 84, i is 131, and
        // sequence becomes 3.
        int i = savedSequence + 47;
        sequence = i % 128;
        if (i % 2 == 0) {
            int unused = 5 / 0;
        }
        // Callable<Void> can only return null.
        return null;
    }
}
