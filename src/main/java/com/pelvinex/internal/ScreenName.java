/*
 * Lists the checkout screens, each paired with a display name and a short screen id through the
 * constructor. The pairs are fixed at declaration and read through two getters.
 * FingerprintFragment sets its screen type to TOUCH_ID. Ids are not unique: CHALLENGE and
 * CHALLENGE_QUESTION_FAIL both use "challenge_question", the billing and shipping add and edit
 * screens share "add_address" and "edit_address", and both address verification screens share one
 * id. A screen id therefore does not identify a single constant.
 */
package com.pelvinex.internal;

public enum ScreenName {

    /**
     * The first argument is the display name and the second the screen id, matching the
     * constructor's order.
     */
    MERCHANT_SITE("Merchant Site", "merchant_screen"),
    SIGN_IN("Sign In", "sign_in"),
    SIGN_UP("Sign Up", "sign_up"),
    DELETE_ADDRESS("Delete Address", "delete_address"),
    DELETE_ADDRESS_SUCCESSFULL("Delete Address Successfull", "delete_address_successful"),
    ADD_SHIPPING_ADDRESS_SUCCEESSFULL("Add Address Successfull", "add_address_successful"),
    ADD_CARD_SUCCESSFULL("Add Card Successfull", "add_card_successful"),
    DELETE_CARD("Delete Card", "delete_card"),
    DELETE_CARD_SUCCESSFULL("Delete Card Successfull", "delete_card_successful"),
    CREATE_ACCOUNT("Create Account", "new_user_screen"),
    ADD_NEW_CARD("Add New Card", "add_new_card"),
    EDIT_CARD("Edit Card", "edit_card"),
    REVIEW("Review", "review_continue"),
    CHALLENGE("Challenge", "challenge_question"),
    /**
     * Shares its screen id with CHALLENGE and differs only in display name.
     */
    CHALLENGE_QUESTION_FAIL("Challenge Question Fail", "challenge_question"),
    ADD_BILLING_ADDRESS("Add Your Billing Address", "add_address"),
    EDIT_BILLING_ADDRESS("Edit Your Billing Address", "edit_address"),
    /**
     * Uses the same screen id as ADD_BILLING_ADDRESS; only the display name tells them apart.
     */
    ADD_SHIPPING_ADDRESS("Add Shipping Address", "add_address"),
    EDIT_SHIPPING_ADDRESS("Edit Shipping Address", "edit_address"),
    /**
     * The verification screens with and without suggestions share one screen id.
     */
    ADD_ADDRESS_NO_SUGGESTIONS("Verify Your Billing Address - No Suggestions", "address_verfication"),
    ADD_ADDRESS_WITH_SUGGESTIONS("Verify Your Billing Address - With Suggestions", "address_verfication"),
    TERMS_OF_SERVICE("Terms Of Service", "terms_of_service"),
    PRIVACY_POLICY("Privacy Policy", "privacy_policy"),
    UPDATED_TERMS("Terms And Conditions", "update_t_n_c"),
    COOKIE_POLICY("Cookie Policy", "cookie_policy"),
    /**
     * Starts with an underscore because a Java identifier cannot begin with a digit.
     */
    _3DS("3DS", "threeDS_step_up"),
    OTP_ENTER_EMAIL("Forgot Password", "forgot_password"),
    OTP_ENTER_CODE("Reset Password", "otp_verification"),
    OTP_CODE_NOT_SENT("OTP: Code not sent", "otp_code_not_sent"),
    OTP_CODE_EXPIRED("OTP: Code Expired", "otp_code_expired"),
    OTP_DEVICE_LOCKED("OTP: Device Locked", "device_lock"),
    OTP_CREATE_NEW_PASSWORD("OTP: Create New Password", "otp_password_verification"),
    USERNAME_REMEMBERED_PREFERENCE("Remember Username", "remember_username"),
    LOGIN_CHALLENGE_INDEX("Login Challenge Index", "login_challende_index"),
    LOGIN_CHALLENGE_GENERATE_OTP("Login Challenge Generate OTP", "login_challenge_generate_otp"),
    LOGIN_CHALLENGE_VERIFY_OTP("Login Challenge Verify OTP", "login_challenge_verify_otp"),
    LOGIN_OTP_CODE_NOT_SENT("OTP: Login Code not sent", "login_otp_code_not_sent"),
    LOGIN_OTP_CODE_EXPIRED("OTP: OTP Expired", "login_otp_code_expired"),
    LOGIN_OTP_CODE_ACCOUNT_LOCKED("OTP: OTP Account Locked", "login_otp_code_account_locked"),
    TERMS_OF_SERVICE_DIALOG("Terms of Service Dialog", "checkbox_acknowledgement"),
    INTERNATIONAL_SANCTIONS("International Sanctions Dialog", "checkbox_sanction_consent"),
    /**
     * Its screen id is "NA".
     */
    UNDEFINED("Undefined", "NA"),
    TOUCH_ID("Touch ID", "touch_id"),
    /**
     * From here on, several ids contain spaces rather than underscores, unlike the earlier ids.
     */
    TOUCH_ID_DEVICE_LOCKED("Touch ID Device Locked", "touch id device locked"),
    ACCOUNT_LOCKED("Sign In Account Completely Locked", "sign in account completely locked"),
    ACCOUNT_TEMPORARILY_LOCKED("Sign In Account Temporarily Locked", "sign in account Temporarily locked"),
    ACCOUNT_COMPLETELY_LOCKED("Touch ID Account Completely Locked", "touch id account completely locked"),
    SIGN_IN_ERROR("Sign In Error", "sign_in_error"),
    DID_YOU_FORGET_YOUR_PASSWORD("Did you forget your password", "did you forget your password"),
    /**
     * Display name and screen id are the same string here.
     */
    CLOSE("Close", "Close"),
    SESSION_EXPIRED("Session Expired", "session_expired");


    /**
     * Both fields are set only in the constructor and have no setters, so each constant's pair
     * never changes after loading.
     */
    private String displayName;
    private String screenId;

    /**
     * Enum constructors are implicitly private, so each value comes only from the constant list
     * above.
     */
    ScreenName(final String display, final String id) {
        displayName = display;
        screenId = id;
    }

    /**
     * Returns the human-readable name, the first constructor argument.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the short id, the second constructor argument, which can be shared with other
     * constants.
     */
    public final String getScreenId() {
        return screenId;
    }
}
