package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IdCategory;

/**
 * Processing of the scanned ID on the server, for the first or the second ID.
 */
public class ProcessId extends BaseModule {
    private final IdCategory idCategory;

    private ProcessId(Builder builder) {
        super(Modules.PROCESS_ID);
        this.idCategory = builder.idCategory;
    }

    public IdCategory getIdCategory() {
        return idCategory;
    }

    public static class Builder {
        private IdCategory idCategory = IdCategory.FIRST;

        public Builder setIdCategory(IdCategory idCategory) {
            this.idCategory = idCategory;
            return this;
        }

        public ProcessId build() {
            return new ProcessId(this);
        }
    }
}
