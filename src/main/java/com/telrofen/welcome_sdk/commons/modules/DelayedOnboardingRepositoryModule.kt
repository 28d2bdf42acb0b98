/*
 * Dagger module that builds the delayed-onboarding repositories around one injected
 * DelayedOnboardingDatabase; only the general repository also receives the Application. Providers
 * marked @ApplicationScope hand out a single cached instance per scoped component, so every
 * consumer of a given repository shares it and the database it wraps.
 */
package com.telrofen.welcome_sdk.commons.modules

import android.app.Application
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import dagger.Module
import dagger.Provides

/**
 * Every provider here takes the database as a parameter, so the component must be able to supply
 * DelayedOnboardingDatabase, and Application for the first provider, or the Dagger graph will not
 * compile.
 */
@Module
internal class DelayedOnboardingRepositoryModule {

    /**
     * This is the only provider that needs the Application in addition to the database.
     */
    @Provides
    @ApplicationScope
    fun providesDelayedOnboardingRepository(
        db: DelayedOnboardingDatabase,
        application: Application
    ) = DelayedOnboardingRepository(db, application)

    // Document Scan
    @Provides
    @ApplicationScope
    fun providesDocumentScanModuleRepository(
        db: DelayedOnboardingDatabase,
    ) = DocumentScanModuleRepository(db)

    // Face Match
    fun providesFaceMatchModuleRepository(
        db: DelayedOnboardingDatabase,
    ) = FaceMatchModuleRepository(db)

    // ID Scan
    @Provides
    @ApplicationScope
    fun providesIdScanModuleRepository(
        db: DelayedOnboardingDatabase,
    ) = IdScanModuleRepository(db)

    // Process ID
    @Provides
    @ApplicationScope
    fun providesProcessIdModuleRepository(
        db: DelayedOnboardingDatabase,
    ) = ProcessIdModuleRepository(db)

    // SELFIE
    @Provides
    @ApplicationScope
    fun providesSelfieScanModuleRepository(
        db: DelayedOnboardingDatabase,
    ) = SelfieScanModuleRepository(db)
}
