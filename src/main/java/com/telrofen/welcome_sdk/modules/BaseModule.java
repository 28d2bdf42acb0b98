package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

/**
 * One step of a flow. A flow checks each of its modules against the whole list of modules when it
 * is built.
 */
public abstract class BaseModule {
    private final Modules module;

    protected BaseModule(Modules module) {
        this.module = module;
    }

    public Modules getModule() {
        return module;
    }

    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
    }
}
