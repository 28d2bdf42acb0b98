package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class UserConsent extends BaseModule {
    private static int flowCounter = 1;
    private static int flowCheck;
    private String content;
    private String title;

    /**
     * User Consent Constructor
     *
     * @param title   Title of the consent
     * @param content Content of the consent
     */
    public UserConsent(String title, String content) {
        super(Modules.USER_CONSENT);
        this.title = title;
        this.content = content;
    }

    /**
     * Returns the content of the user consent
     * @return The content
     */
    public String getContent() {
        int i = flowCounter + 89;
        flowCheck = i % 128;
        if (i % 2 != 0) {
            int unused = 7 / 0;
        }
        return this.content;
    }

    /**
     * Returns the title of the user consent
     * @return The title
     */
    public String getTitle() {
        flowCounter = (flowCheck + 57) % 128;
        return this.title;
    }

    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        flowCounter = (flowCheck + 113) % 128;
        super.verifyAddAndProcessDataNotAfterApprove(list);
        flowCheck = (flowCounter + 29) % 128;
    }

    @Keep
    public static final class Builder {
        private static int flowCounter = 0;
        private static int flowCheck = 1;
        private String content;
        private String title;

        /**
         * Build the user consent module.
         *
         * @return the user consent module
         */
        public final UserConsent build() {
            UserConsent consent = new UserConsent(this.title, this.content);
            flowCheck = (flowCounter + 113) % 128;
            return consent;
        }

        /**
         * Set the content.
         *
         * @param content Content of the consent
         * @return builder object for chaining.
         */
        public final Builder setContent(String content) {
            int i = flowCounter + 65;
            flowCheck = i % 128;
            if (i % 2 == 0) {
                this.content = content;
                throw null;
            }
            this.content = content;
            return this;
        }

        /**
         * Set the title.
         *
         * @param title Title of the consent
         * @return builder object for chaining.
         */
        public final Builder setTitle(String title) {
            int flowCheck = Builder.flowCheck;
            int i = flowCheck + 39;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                this.title = title;
                throw null;
            }
            this.title = title;
            flowCheck += 81;
            flowCounter = flowCheck % 128;
            return this;
        }
    }
}
