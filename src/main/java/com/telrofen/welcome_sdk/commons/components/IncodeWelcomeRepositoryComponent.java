package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

/**
 * The graph the screens' components depend on: the repository every module screen works through.
 */
public interface IncodeWelcomeRepositoryComponent {

    IncodeWelcomeRepository getIncodeRepository();
}
