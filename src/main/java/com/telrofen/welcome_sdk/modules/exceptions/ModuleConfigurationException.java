package com.telrofen.welcome_sdk.modules.exceptions;

/**
 * A flow's modules are configured in a way the flow can't run.
 */
public class ModuleConfigurationException extends Exception {
    public ModuleConfigurationException(String message) {
        super(message);
    }
}
