package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import dagger.Component;

/**
 * The graph of the offline (delayed) onboarding: the repository of its stored entries.
 */
public interface DelayedOnboardingRepositoryComponent {

    DelayedOnboardingRepository getDelayedOnboardingRepository();

    // the module repositories the delayed-onboarding handlers store and sync through
    DocumentScanModuleRepository getDocumentScanModuleRepository();

    FaceMatchModuleRepository getFaceMatchModuleRepository();

    IdScanModuleRepository getIdScanModuleRepository();

    ProcessIdModuleRepository getProcessIdModuleRepository();

    SelfieScanModuleRepository getSelfieScanModuleRepository();

    /**
     * the application-scoped graph Dagger builds on the base component (one set of
     * repositories over the delayed-onboarding database).
     */
    @ApplicationScope
    @Component(dependencies = BaseComponent.class, modules = DelayedOnboardingRepositoryModule.class)
    interface Graph extends DelayedOnboardingRepositoryComponent {
    }
}
