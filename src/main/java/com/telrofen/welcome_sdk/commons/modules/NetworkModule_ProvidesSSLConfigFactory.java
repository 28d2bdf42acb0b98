/*
 * Supplies the SSLConfig that NetworkModule holds, taking no other inputs. get() calls
 * provideConfig(), which calls the static providesSSLConfig, which returns the module's value
 * directly. Unlike the sibling factories, this result is not passed through e_2.e, and every
 * method is marked @Nullable, so callers of get() must handle null. The counter updates here have
 * no branches, so each method returns whatever the module gave.
 */
package com.telrofen.welcome_sdk.commons.modules;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.IncodeWelcome;

import ta0.c_2;

public final class NetworkModule_ProvidesSSLConfigFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowSeed = 1;
    private static int flowMark;
    private final NetworkModule module;

    public NetworkModule_ProvidesSSLConfigFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    /**
     * Takes the same argument as the constructor. Its counter update has no branch, so the new
     * factory is always returned.
     */
    public static NetworkModule_ProvidesSSLConfigFactory create(NetworkModule networkModule) {
        NetworkModule_ProvidesSSLConfigFactory factory = new NetworkModule_ProvidesSSLConfigFactory(networkModule);
        flowMark = (flowSeed + 91) % 128;
        return factory;
    }

    @Nullable
    public static IncodeWelcome.SSLConfig providesSSLConfig(NetworkModule networkModule) {
        flowSeed = (flowMark + 37) % 128;
        IncodeWelcome.SSLConfig config = networkModule.providesSSLConfig();
        flowSeed = (flowMark + 21) % 128;
        return config;
    }

    @Override
    @Nullable
    public final Object get() {
        flowSeed = (flowMark + 91) % 128;
        IncodeWelcome.SSLConfig config = provideConfig();
        flowSeed = (flowMark + 57) % 128;
        return config;
    }

    /**
     * Reads only the module captured by the constructor, with no Provider involved.
     */
    @Nullable
    public final IncodeWelcome.SSLConfig provideConfig() {
        flowMark = (flowSeed + 85) % 128;
        IncodeWelcome.SSLConfig config = providesSSLConfig(this.module);
        flowSeed = (flowMark + 81) % 128;
        return config;
    }
}
