/*
 * Gathers the fixed text values that the SDK's analytics events carry, with one enum per kind of
 * value. Each constant stores a lower-case phrase, and getValue and getName both return it.
 * IntegrationSdkType adds getLabel and PageName adds getPageId, and both return the same phrase.
 * Because Enum.name() is final, getName is a separate method: it gives the phrase, while name()
 * still gives the upper-case constant.
 */
package com.pelvinex.checkout.utils;

/**
 * The values the SDK's analytics events carry, one enum per kind; each constant's value is its
 * name in words.
 */
public final class AnalyticsValues {

    /**
     * Private constructor, so the class cannot be instantiated from outside; it only groups the
     * enums.
     */
    private AnalyticsValues() {
    }

    public enum AbandonmentType {
        INTENTIONAL("intentional"),
        TIMEOUT("timeout");

        /**
         * The phrase sent with the event; the constructor sets it once and it is final, so it
         * cannot change at run time.
         */
        private final String value;

        AbandonmentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the phrase, the same as getValue; name() on INTENTIONAL gives "INTENTIONAL", but
         * this gives "intentional".
         */
        public String getName() {
            return value;
        }
    }

    public enum ActionResult {
        TOUCH_SIGN_IN("touch sign in");

        private final String value;

        ActionResult(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Has a single constant; ENABLED gives "enabled", the same phrase as TouchIdState.ENABLED, but
     * the two are different types.
     */
    public enum ButtonState {
        ENABLED("enabled");

        private final String value;

        ButtonState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum ChannelType {
        CHECKOUT("checkout");

        private final String value;

        ChannelType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum CheckboxState {
        CHECKED("checked"),
        UNCHECKED("unchecked");

        private final String value;

        CheckboxState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Tells which identifier the user chose; the phrases are "email" and "mobile".
     */
    public enum EmailOrMobile {
        EMAIL("email"),
        MOBILE("mobile");

        private final String value;

        EmailOrMobile(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Each underscore in a constant name becomes a space in its phrase: FRONT_END_ERROR gives
     * "front end error".
     */
    public enum ErrorType {
        FRONT_END_ERROR("front end error"),
        UNKNOWN("unknown");

        private final String value;

        ErrorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum IntegrationModeType {
        CUSTOM("custom");

        private final String value;

        IntegrationModeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Constants are in alphabetical order. getLabel is a third accessor that returns the same
     * phrase as getValue and getName, so SDK_CUSTOM gives "sdk custom" from all three.
     */
    public enum IntegrationSdkType {
        ADD_CARD_TO_MERCHANT("add card to merchant"),
        AGREE_AND_CONTINUE("agree and continue"),
        BACK_BUTTON("back button"),
        CLOSE("close"),
        CONTINUE("continue"),
        CREATE_ACCOUNT("create account"),
        CREATE_PASSWORD("create password"),
        DISAGREE_AND_SIGN_OUT("disagree and sign out"),
        EDIT_ADDRESS("edit address"),
        GET_NEW_RESET_CODE("get new reset code"),
        /**
         * NO gives "no", the same string as YesNo.NO; only the enum type tells the two apart.
         */
        NO("no"),
        PAY("pay"),
        SAVE_ADDRESS("save address"),
        SDK_CUSTOM("sdk custom"),
        SEND_CODE("send code"),
        SIGN_IN("sign in"),
        SUBMIT("submit"),
        USE_ADDRESS("use address"),
        YES("yes");

        private final String value;

        IntegrationSdkType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }

        public String getLabel() {
            return value;
        }
    }

    /**
     * Has the same phrases as VisitorType ("existing", "new"), but the two are separate enums, so
     * their constants are never equal even though their strings are.
     */
    public enum LoginStatus {
        EXISTING("existing"),
        NEW("new");

        private final String value;

        LoginStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum Operation {
        /**
         * GENERATE_LOGIN_CHALLENGE_OTP gives "generate login challenge otp": underscores become
         * spaces and the letters become lower case.
         */
        GENERATE_LOGIN_CHALLENGE_OTP("generate login challenge otp");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }


    /**
     * getPageId returns the same phrase, so a page's id and its name are one string, for example
     * "landing page".
     */
    public enum PageName {
        CREATE_ACCOUNT("create account"),
        LANDING_PAGE("landing page"),
        PASSWORD_RESET("password reset"),
        SIGN_IN("sign in");

        private final String value;

        PageName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }

        public String getPageId() {
            return value;
        }
    }

    public enum RememberAction {
        REMEMBER_USERNAME("remember username"),
        SHOW_PASSWORD("show password");

        private final String value;

        RememberAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum ScreenAction {
        CONFIRM_ACCOUNT_DETAILS("confirm account details"),
        COOKIES("cookies"),
        CUSTOMER_SUPPORT("customer support"),
        /**
         * The phrase is "dont see email yet", spelled like the constant name.
         */
        DONT_SEE_EMAIL_YET("dont see email yet"),
        FORGOT_PASSWORD("forgot password"),
        PRIVACY_POLICY("privacy policy"),
        RECEIVE_VERIFICATION_CODE("receive verification code"),
        RESEND_CODE("resend code"),
        RESET_PASSWORD("reset password"),
        /**
         * SIGN_IN appears in PageName, IntegrationSdkType and ScreenAction, always with the phrase
         * "sign in"; the enum type, not the text, says which kind it is.
         */
        SIGN_IN("sign in"),
        SIGN_UP("sign up"),
        TERMS("terms"),
        TOUCH_CANCEL("touch cancel"),
        TOUCH_USE_PASSWORD("touch use password"),
        USERNAME_PREFERENCES("username preferences"),
        USE_EMAIL_AS_USERNAME("use email as username"),
        USE_MOBILE_AS_USERNAME("use mobile as username");

        private final String value;

        ScreenAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum SelectorType {
        COUNTRY("country"),
        FUNDING("funding");

        private final String value;

        SelectorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Names the card operations "add card", "delete card" and "edit card", one phrase for each
     * wallet call on a card.
     */
    public enum ServiceOperation {
        ADD_CARD("add card"),
        DELETE_CARD("delete card"),
        EDIT_CARD("edit card");

        private final String value;

        ServiceOperation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * Has the same phrases as SignInType ("password", "touchid"). A SignInMethod constant never
     * equals a SignInType one, though their getValue strings match.
     */
    public enum SignInMethod {
        PASSWORD("password"),
        TOUCHID("touchid");

        private final String value;

        SignInMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum SignInType {
        PASSWORD("password"),
        TOUCHID("touchid");

        private final String value;

        SignInType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * DISABLED is declared first, so DISABLED.ordinal() is 0 and ENABLED.ordinal() is 1.
     */
    public enum TouchIdState {
        DISABLED("disabled"),
        ENABLED("enabled");

        private final String value;

        TouchIdState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum UserFlow {
        EXO("exo"),
        PAY_N_ENROLL("pay n enroll");

        private final String value;

        UserFlow(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    public enum VisitorType {
        EXISTING("existing"),
        NEW("new");

        private final String value;

        VisitorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }

    /**
     * NO is declared before YES, so NO.ordinal() is 0 and YES.ordinal() is 1; getValue gives "no"
     * and "yes".
     */
    public enum YesNo {
        NO("no"),
        YES("yes");

        private final String value;

        YesNo(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return value;
        }
    }
}
