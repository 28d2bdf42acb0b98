package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.VisaUserInfo;
import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.model.walletservices.external.common.NewCard;
import com.pelvinex.checkout.model.walletservices.external.common.UserSession;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAccount;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.model.walletservices.external.common.WalletDetails;
import com.pelvinex.checkout.model.walletservices.external.common.WalletExtras;
import com.pelvinex.checkout.model.walletservices.external.common.WalletItem;
import com.pelvinex.checkout.model.walletservices.external.common.WalletProfile;
import com.pelvinex.checkout.model.walletservices.external.common.WalletSummary;
import com.pelvinex.checkout.utils.LocaleInfo;
import com.pelvinex.checkout.utils.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The state of one checkout: the signed-in user, the wallet the server returned (its cards and
 * addresses, held in one {@link AddressListHolder} under several getter names), what the user
 * selected, and where the flow stands (login mode, review state, pending steps).
 */
public final class SessionManager {

    /** How the current session was signed in. */
    public enum LoginMode {
        UN_AUTHORIZED,
        OAUTH_LOGIN_WITH_PASSWORD,
        OAUTH_LOGIN_WITH_FP
    }

    /** A step that waits for the user, such as an enrollment. */
    public static final class Enrollment {
        private final boolean pending;
        private final Object data;

        Enrollment(boolean pending, Object data) {
            this.pending = pending;
            this.data = data;
        }

        public boolean isPending() {
            return pending;
        }
    }

    private static SessionManager instance;

    private SignInUserSession signInUserSession = new SignInUserSession();
    private final List<String> cardBins = new ArrayList<>();
    private AddressListHolder walletState;
    private VisaUserInfo userInfo;
    private KeyValuePair credentials;
    private KeyValuePair keyValue;
    private LoginMode loginMode = LoginMode.UN_AUTHORIZED;
    private ReviewState reviewState = ReviewState.NONE;
    private ReviewState sessionType = ReviewState.NONE;
    private boolean reviewPending;
    private boolean loggedIn;
    private boolean signedIn;
    private boolean dialogOpen;
    private boolean noInstruments;
    private boolean passwordChanged;
    private boolean serviceRunning;
    private boolean editingCard;
    private boolean cardSelected;
    private boolean addressSelected;
    private Enrollment enrollment;
    private WalletCard selectedCard;
    private WalletCard walletCard;
    private WalletAddress selectedAddress;
    private AddressInfo shippingAddress;
    private AddressInfo billingAddress;
    private NewCard newCard;
    private WalletSummary walletSummary;
    private WalletItem currentItem;
    private WalletItem previousItem;
    private WalletDetails details;
    private WalletExtras extras;
    private String userName;
    private String addressId;
    private String selectedAddressId;
    private String intentId;
    private String checkoutId;
    private String walletId;
    private String sessionToken;
    private String lastMessage;
    private long lastActivity;
    private long startTime;
    private String sessionId;
    private WalletProfile profile;
    private WalletAccount account;
    private Enrollment pendingCheckout;
    private WalletAddress pendingAddress;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** Starts a new checkout's state. */
    public static synchronized void init() {
        instance = new SessionManager();
    }

    /** Forgets the wallet the server returned and what was selected in it. */
    public static void clearCache() {
        SessionManager session = getInstance();
        session.walletState = null;
        session.selectedCard = null;
        session.selectedAddress = null;
        session.cardSelected = false;
        session.addressSelected = false;
    }

    /** Clears the pending steps before a new code is requested. */
    public void reset() {
        enrollment = null;
        reviewPending = false;
        lastMessage = null;
    }

    public Preferences getPreferences() {
        return Preferences.getInstance();
    }

    public Preferences getPreferenceManager() {
        return Preferences.getInstance();
    }

    public Preferences getStorage() {
        return Preferences.getInstance();
    }

    public AuthSession getAppState() {
        return AuthSession.getInstance();
    }

    public SignInUserSession getSignInUserSession() {
        return signInUserSession;
    }

    public SignInUserSession getRememberMe() {
        return signInUserSession;
    }

    public boolean hasRememberedUser() {
        return !TextUtils.isEmpty(Preferences.getInstance().getString("vco_rememberedUsername", null));
    }

    /** The SDK's locale: the device's, when the SDK has texts for it, else US English. */
    public static LocaleInfo getLocale() {
        String code = Locale.getDefault().toString();
        for (LocaleInfo locale : LocaleInfo.values()) {
            if (locale.getLocaleCode().equals(code)) {
                return locale;
            }
        }
        return LocaleInfo.US_ENGLISH;
    }

    public String getLocaleTag() {
        return getLocale().getLocaleCode();
    }

    public VisaUserInfo getUserInfo() {
        return userInfo;
    }

    public LocaleInfo getRegion() {
        return getLocale();
    }

    public VisaUserInfo getCurrentSession() {
        return userInfo;
    }

    /** What the forms collected about the user; the same object keeps the remember-me choice. */
    public SignInUserSession getUserSession() {
        return signInUserSession;
    }

    public UserSession getUserProfile() {
        return signInUserSession;
    }

    /** Starts a new collection of the user's details (a given session is not kept). */
    public void setUserSession(UserSession userSession) {
        signInUserSession = new SignInUserSession();
    }

    public String getDeviceKey() {
        return Preferences.getInstance().getString("vco_deviceId", null);
    }

    public AddressListHolder getAddressListHolder() {
        return walletState;
    }

    public AddressListHolder getAddressList() {
        return walletState;
    }

    public AddressListHolder getAddressHolder() {
        return walletState;
    }

    public AddressListHolder getAddressState() {
        return walletState;
    }

    public AddressListHolder getCheckoutState() {
        return walletState;
    }

    public AddressListHolder getCheckoutData() {
        return walletState;
    }

    public AddressListHolder getWalletData() {
        return walletState;
    }

    public void setWalletState(AddressListHolder walletState) {
        this.walletState = walletState;
    }

    public KeyValuePair getCredentials() {
        return credentials;
    }

    public void setCredentials(KeyValuePair credentials) {
        this.credentials = credentials;
    }

    public void setKeyValue(KeyValuePair keyValue) {
        this.keyValue = keyValue;
    }

    public LoginMode getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
    }

    public ReviewState getReviewState() {
        return reviewState;
    }

    public void setReviewState(ReviewState reviewState) {
        this.reviewState = reviewState;
    }

    public void setSessionType(ReviewState sessionType) {
        this.sessionType = sessionType;
    }

    public void setReviewPending(boolean reviewPending) {
        this.reviewPending = reviewPending;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    /** Signing in: a user name is known and the session is not authorised yet. */
    public boolean isSignInInProgress() {
        return userName != null && loginMode == LoginMode.UN_AUTHORIZED;
    }

    /** The flow has not reached a signed-in session yet. */
    public boolean isLoginFlow() {
        return !loggedIn;
    }

    public boolean isPostLoginFlow() {
        return loggedIn;
    }

    /** A new user's sign-up flow runs: set when the sign-up is sent, cleared by a sign-in. */
    public boolean isFlowActive() {
        return signedIn;
    }

    /** The wallet holds no card yet: the review offers to add one, and a new account's sign-up banner waits. */
    public boolean isAccountLinked() {
        return walletState != null && walletState.getCards().isEmpty();
    }

    public boolean isAddressFlow() {
        return reviewState == ReviewState.NONE && sessionType == ReviewState.NONE && addressSelected;
    }

    public boolean isCardSelectionMode() {
        return sessionType == ReviewState.ADD_CARD;
    }

    public boolean isDialogOpen() {
        return dialogOpen;
    }

    public void setDialogOpen(boolean dialogOpen) {
        this.dialogOpen = dialogOpen;
    }

    public Enrollment getEnrollment() {
        return enrollment;
    }

    public void setPending(boolean pending, Object data) {
        enrollment = new Enrollment(pending, data);
    }

    public void setDetails(boolean pending, WalletDetails details) {
        this.details = details;
    }

    public void setExtras(boolean pending, WalletExtras extras) {
        this.extras = extras;
    }

    public WalletCard getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(WalletCard selectedCard) {
        this.selectedCard = selectedCard;
        cardSelected = selectedCard != null;
    }

    /** The selected card under the name the card calls use (the same selection as setCard). */
    public WalletCard getSelectedInstrument() {
        return selectedCard;
    }

    public void selectInstrument(boolean selected, WalletCard card) {
        setCard(selected, card);
    }

    public WalletAddress getSelectedAddress() {
        return selectedAddress;
    }

    public void saveAddress(boolean selected, WalletAddress address) {
        selectedAddress = selected ? address : null;
        addressSelected = selected;
    }

    public boolean hasSelection() {
        return addressSelected && selectedAddress != null;
    }

    public boolean hasPiSelection() {
        return cardSelected && selectedCard != null;
    }

    /** The position of the selected address in the wallet's list, or 0. */
    public int getSelection() {
        return walletState == null || selectedAddress == null ? 0 : Math.max(0, walletState.getAddresses().indexOf(selectedAddress));
    }

    /** The position of the selected card in the wallet's list, or 0. */
    public int getPiSelection() {
        return selectedCard == null ? 0 : Math.max(0, indexOf(selectedCard));
    }

    public int indexOf(WalletCard card) {
        return walletState == null ? -1 : walletState.getCards().indexOf(card);
    }

    /** The wallet's preferred card, else its first one. */
    public WalletCard getDefaultCard() {
        if (walletState == null || walletState.getCards().isEmpty()) {
            return null;
        }
        for (WalletCard card : walletState.getCards()) {
            if (Boolean.TRUE.equals(card.isPreferred())) {
                return card;
            }
        }
        return walletState.getCards().get(0);
    }

    public boolean isShippingSelected() {
        return shippingAddress != null;
    }

    public boolean isBillingSelected() {
        return billingAddress != null;
    }

    public AddressInfo getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(AddressInfo shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public AddressInfo getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(AddressInfo billingAddress) {
        this.billingAddress = billingAddress;
    }

    /** Marks the current selection as the one to come back to. */
    public void saveState() {
        previousItem = currentItem;
    }

    public void setEditingCard(boolean editingCard, WalletCard card) {
        this.editingCard = editingCard;
        walletCard = card;
    }

    /** The card being edited (its billing address form clears it). */
    public WalletCard getWalletCard() {
        return walletCard;
    }

    public void setWalletCard(WalletCard walletCard) {
        this.walletCard = walletCard;
    }

    public void setNewCard(NewCard newCard) {
        this.newCard = newCard;
    }

    /** The card the card form added, kept until its billing address is given (a new user's until the account is made). */
    public NewCard getNewCard() {
        return newCard;
    }

    /**
     * Keeps the new user's billing address with the kept card; until the account is made, the
     * session's wallet holds that card with the address (the create-account screen reads it there).
     */
    public void keepNewCard(AddressInfo address) {
        newCard.setBillingAddress(address);
        billingAddress = address;
        walletState = new AddressListHolder();
        WalletCard card = new WalletCard();
        card.setAddress(address);
        walletState.getCards().add(card);
    }

    public void setNoInstruments(boolean noInstruments) {
        this.noInstruments = noInstruments;
    }

    public boolean hasPasswordChange() {
        return passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public void setServiceRunning(boolean serviceRunning) {
        this.serviceRunning = serviceRunning;
    }

    public void addCardBin(String cardBin) {
        cardBins.add(cardBin);
    }

    /** Lets a phone number stand as the user name. */
    public void enablePhoneSignIn() {
        signInUserSession.setRememberUsername(false);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setWalletSummary(WalletSummary walletSummary) {
        this.walletSummary = walletSummary;
    }

    public void setCurrentItem(WalletItem currentItem) {
        this.currentItem = currentItem;
    }

    public void setPreviousItem(WalletItem previousItem) {
        this.previousItem = previousItem;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastActivity(long lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProfile(WalletProfile profile) {
        this.profile = profile;
    }

    /** Selects the card (or, with false, drops the selection). */
    public void setCard(boolean selected, WalletCard card) {
        setSelectedCard(selected ? card : null);
    }

    public void setAccount(boolean linked, WalletAccount account) {
        this.account = linked ? account : null;
    }

    public void setPendingCheckout(boolean pending, Object data) {
        pendingCheckout = new Enrollment(pending, data);
    }

    /** The address typed into the form while its verification runs. */
    public WalletAddress getPendingAddress() {
        return pendingAddress;
    }

    public String getMerchantCode() {
        return AuthSession.getInstance().getMerchantCode();
    }

    public String getCheckoutId() {
        return checkoutId;
    }
}
