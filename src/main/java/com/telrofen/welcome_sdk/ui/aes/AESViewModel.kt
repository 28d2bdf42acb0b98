package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource

internal class AESViewModel(
) {

    // Suspend block that requests the signed documents from the remote data source.
    fun getSignedDocuments() = suspend {
        CoroutinesRemoteDataSource.getSignedDocuments(
            // String argument for the request, read from the local onboarding data source.
            OnboardingLocalDataSource.dispatch(arrayOf(), -1425087823, 1425087823,
                System.currentTimeMillis().toInt()) as String
        )
    }

    internal fun getUnsignedDocuments() = suspend {
        // The request argument is resolved through OnboardingLocalDataSource's id-based dispatcher
        val argument = OnboardingLocalDataSource.dispatch(
            arrayOfNulls<Any>(0),
            -1425087823,
            1425087823,
            System.currentTimeMillis().toInt()
        ) as String
        CoroutinesRemoteDataSource.getUnsignedDocuments(argument)
    }

}
