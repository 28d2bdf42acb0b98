/*
 * A Dagger factory that supplies FieldEncryptor by calling EncryptionModule.providesFieldEncryptor
 * with an Application and an EncryptHelper. create and the constructor only store the module and
 * the two providers. Each getFieldEncryptor call fetches fresh values from both providers, so
 * whether the same EncryptHelper is shared depends on how its provider is scoped. The static
 * counters are updated on every path, and nothing is cached in this class.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesFieldEncryptorFactory implements Factory {

    private static int flowCounter = 1;
    private static int flowState;
    private final EncryptionModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<EncryptHelper> encryptHelperProvider;

    public EncryptionModule_ProvidesFieldEncryptorFactory(EncryptionModule module, Provider<Application> applicationProvider, Provider<EncryptHelper> encryptHelperProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.encryptHelperProvider = encryptHelperProvider;
    }

    public static EncryptionModule_ProvidesFieldEncryptorFactory create(EncryptionModule module, Provider<Application> applicationProvider, Provider<EncryptHelper> encryptHelperProvider) {
        EncryptionModule_ProvidesFieldEncryptorFactory _self_obj_ = new EncryptionModule_ProvidesFieldEncryptorFactory(module, applicationProvider, encryptHelperProvider);
        int next = flowCounter + 71;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return _self_obj_;
    }

    public static FieldEncryptor providesFieldEncryptor(EncryptionModule module, Application application, EncryptHelper encryptHelper) {
        flowState = (flowCounter + 59) % 128;
        // checkNotNullFromProvides turns a null result from the module into a NullPointerException
        // instead of passing it on.
        FieldEncryptor encryptor = Preconditions.checkNotNullFromProvides(module.providesFieldEncryptor(application, encryptHelper));
        int next = flowState + 121;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return encryptor;
    }

    @Override
    public final Object get() {
        int next = flowCounter + 51;
        flowState = next % 128;
        if (next % 2 != 0) {
            getFieldEncryptor();
            throw null;
        }
        FieldEncryptor encryptor = getFieldEncryptor();
        flowState = (flowCounter + 43) % 128;
        return encryptor;
    }

    public final FieldEncryptor getFieldEncryptor() {
        flowCounter = (flowState + 95) % 128;
        // The Application provider is called before the EncryptHelper provider, and both are
        // queried on every call rather than once at construction.
        FieldEncryptor encryptor = providesFieldEncryptor(module, applicationProvider.get(), encryptHelperProvider.get());
        flowState = (flowCounter + 41) % 128;
        return encryptor;
    }

}
