/*
 * Dagger module that provides one EncryptHelper and one FieldEncryptor per ApplicationScope; the
 * FieldEncryptor is built from the Application and that scoped helper, so Dagger must supply the
 * helper first. Each provider also advances two counters.
 */
package com.telrofen.welcome_sdk.data.secure

import android.app.Application
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
class EncryptionModule {
    companion object {
        private var fieldState = 33 % 128
        private var helperState = 0
    }

    @ApplicationScope
    @Provides
    fun providesEncryptHelper(): EncryptHelper {
        val helper = EncryptHelper()
        val v = fieldState + 105
        helperState = v % 128
        return helper
    }

    @ApplicationScope
    @Provides
    fun providesFieldEncryptor(application: Application, encryptHelper: EncryptHelper): FieldEncryptor {
        val fieldEncryptor = FieldEncryptor(application, encryptHelper)
        val v = helperState + 15
        fieldState = v % 128
        return fieldEncryptor
    }
}
