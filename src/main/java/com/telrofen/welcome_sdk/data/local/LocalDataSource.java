package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import java.nio.ByteBuffer;

import subscription.SubscriptionHolder;

@ApplicationScope
public class LocalDataSource {
    private static byte[] stringKeyBytes = null;
    private static final int stringKeyOffset = 0;
    private static int opaqueCounter;
    private static int opaqueCounterNext;
    private static int branchCounter;
    private static int branchCounterNext;
    private static char[] encodedChars;
    private static long charKey;
    private final Application application;
    private final SharedPreferences sharedPreferences;
    private final WelcomeDatabase welcomeDatabase;
    private final SubscriptionHolder subscriptionHolder;

    // Loads the encoded character table and the key used to decode it.
    static {
        try {
            initStaticData();
            opaqueCounter = 0;
            opaqueCounterNext = 1;
            branchCounter = 0;
            branchCounterNext = 1;
            char[] cs = new char[1663];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1663);
            encodedChars = cs;
            charKey = -7309180462802644403L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
