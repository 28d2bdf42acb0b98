/*
 * Deletes rows through a statement owned by the enclosing DAO: call() forwards to doDelete(),
 * which borrows the compiled statement, runs it inside a database transaction and then hands it
 * back. The two static counters are shared by every instance and move on each call, and their
 * parity decides whether the call returns null or throws.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

// Runs the DAO's prepared delete statement inside a transaction.
class SelfieScanDao_Impl$6 implements Callable {
    private static int sequence;
    private static int offset = 1;
    private SelfieScanDao_Impl dao;

    public SelfieScanDao_Impl$6(SelfieScanDao_Impl selfieScanDao_Impl) {
        dao = selfieScanDao_Impl;
    }

    private Void doDelete() throws Exception {
        sequence = (offset + 95) % 128;
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it goes back to the DAO even when the update throws.
        SupportSQLiteStatement acquire = dao.deleteStatement.acquire();
        dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marking success before endTransaction is what commits; if executeUpdateDelete
            // throws, this is skipped and endTransaction rolls the work back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteStatement.release(acquire);
        }
        int i = sequence + 5;
        offset = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public Object call() throws Exception {
        // From the initial offset of 1, i is 90, which is even, so the first call takes the
        // returning path; doDelete then sets offset to 101, which is odd, and returns null.
        int i = offset + 89;
        sequence = i % 128;
        if (i % 2 != 0) {
            doDelete();
            throw null;
        }
        return doDelete();
    }
}
