package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.modules.BaseModule;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules of one flow, in the order they run, and the tag the flow is known by.
 */
public class FlowConfig {
    private final String flowTag;
    private final List<BaseModule> modules;

    private FlowConfig(Builder builder) {
        this.flowTag = builder.flowTag;
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public String getFlowTag() {
        return flowTag;
    }

    public List<BaseModule> getModules() {
        return modules;
    }

    public static class Builder {
        private String flowTag;
        private final List<BaseModule> modules = new ArrayList<>();

        public Builder setFlowTag(String flowTag) {
            this.flowTag = flowTag;
            return this;
        }

        public Builder addID(IdScan idScan) {
            modules.add(idScan);
            return this;
        }

        public FlowConfig build() throws ModuleConfigurationException {
            List<Modules> moduleList = new ArrayList<>();
            for (BaseModule module : modules) {
                moduleList.add(module.getModule());
            }
            for (BaseModule module : modules) {
                module.verifyConfiguration(moduleList);
            }
            return new FlowConfig(this);
        }
    }
}
