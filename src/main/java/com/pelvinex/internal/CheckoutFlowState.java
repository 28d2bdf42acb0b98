/*
 * Drives the checkout screens as a state machine. Each constant of CheckoutFlowState overrides
 * nextState, which tests the incoming Event against a chain of instanceof checks, calls one
 * manager or fragment helper to show a screen, and returns the constant for the state that screen
 * belongs to. The enum holds no per-flow data, so the caller must keep the returned constant and
 * send the following event to it. When no branch matches, the shared base nextState runs: a
 * SignInEvent still starts sign-in and yields ExistingUserSignIn, and any other event yields
 * InvalidState, whose nextState returns Init for whatever event comes next. Screens open either
 * through singleton managers or by building a fragment, adding it to the VisaActivity instance
 * when there is one, and then passing it to FragmentNavigator.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

/**
 * States of the checkout flow. Each state maps an incoming event to the next state,
 * showing the matching screen on the way; unknown events fall back to the default handling.
 */
enum CheckoutFlowState {


    /**
     * Starting state. ReviewEvent, ChallengeEvent, DetailsEvent, LoginOtpEvent and TermsEvent move
     * the flow to ExistingUserSignIn without opening any screen, and TextEvent leaves it in Init
     * with no side effect. Only the branches that call a manager change what the user sees.
     */
    Init {
        // Branches are tested top to bottom and the first instanceof match wins. If one event
        // class extends another, reordering the branches changes which handler runs. SignInEvent
        // is checked first here, so the fallback to super in this state can only return
        // InvalidState.
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof FlagStatus) {
                // FlagStatus only records the stay-logged-in choice taken from isEnabled(). No
                // screen is opened, yet the state still moves to ExistingUserSignIn.
                LoginManager.getInstance().setStayLoggedIn(((FlagStatus) eventType).isEnabled());
                nextState = ExistingUserSignIn;
            } else if (eventType instanceof ToggleStatus) {
                LoginManager.getInstance();
                // The dialog is built from the toggle's value. It is added to VisaActivity only
                // when getInstance() returns non-null, but navigateTo runs either way. Example: a
                // ToggleStatus with value v builds the dialog for v, and the flow moves to
                // ExistingUserSignIn.
                SignInDialogFragment fragment = SignInDialogFragment.newInstance(((ToggleStatus) eventType).getValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, false, true);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof SignUpEvent) {
                // Only getPayload() is read from the event, so no cast to SignUpEvent is needed.
                // The same call appears in NewUserSignUp, ExistingUserSignIn, LoginOTPChallenge
                // and ForgotPassword.
                SignUpManager.getInstance().startSignUp(eventType.getPayload());
                nextState = NewUserSignUp;

            } else if (eventType instanceof ForgotPasswordEvent) {
                // Passes false as the second argument whatever the event's flag is. ReviewEvent's
                // neighbours in ReviewAndContinue and AddPaymentInstrument pass getFlag() instead,
                // so the two paths can show the email screen differently.
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), false);
                nextState = ForgotPassword;

            } else if (eventType instanceof ReviewEvent) {
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof AddPaymentEvent) {
                // The AddPaymentEvent's flag is forwarded as the third argument, and null goes in
                // the second, where the edit branch in ReviewAndContinue passes an instrument. The
                // same call is repeated in many states, so changing its arguments means changing
                // each copy.
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ChallengeEvent) {
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof DetailsEvent) {
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof LoginOtpEvent) {
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof TermsEvent) {
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof TextEvent) {
                // TextEvent is the only event that keeps Init as the result, and nothing is shown
                // for it.
                nextState = Init;

            } else if (eventType instanceof TypeHolder) {
                // A TypeHolder opens the challenge fragment, but the returned state is
                // AddPaymentInstrument. Later events are therefore routed by
                // AddPaymentInstrument's table, not Challenge's. ExistingUserSignIn and
                // LoginOTPChallenge map TypeHolder the same way.
                LoginManager.getInstance().showChallengeFragment((TypeHolder) eventType);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressEvent) {
                // Every ShippingAddressEvent branch in this enum opens the form in
                // SHIPPING_ADDRESS_ADD_MODE with a null address and lands in AddShippingAddress.
                // Only UpdateShippingAddressEvent passes an existing address.
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Sign-up in progress. A repeated SignUpEvent restarts sign-up with the new payload while
     * staying in this state, and the other branches leave for address entry, payment entry or
     * sign-in.
     */
    NewUserSignUp {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof AddShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof TextMessage) {
                // TextMessage is passed straight to startSignIn, the same call used for a
                // SignInEvent, and moves to ExistingUserSignIn.
                LoginManager.getInstance().startSignIn((TextMessage) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof SignUpCompleteEvent) {
                // Finishing sign-up goes directly to the add-payment screen with the third
                // argument fixed to false, not read from any event.
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, false);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof SignUpEvent) {
                SignUpManager.getInstance().startSignUp(eventType.getPayload());
                nextState = NewUserSignUp;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Signed-in or signing-in state. From here the flow can reach review, payment entry, sign-up,
     * challenge, OTP, terms, forgot password and shipping address, and a re-shown sign-in dialog
     * or a fresh sign-in keeps it in place.
     */
    ExistingUserSignIn {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ReviewEvent) {
                // ReviewEvent and AddressCancelEvent both reopen review through
                // CheckoutIntentManager and land in ReviewAndContinue.
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof ToggleStatus) {
                LoginManager.getInstance();
                SignInDialogFragment fragment = SignInDialogFragment.newInstance(((ToggleStatus) eventType).getValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, false, true);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof ForgotPasswordEvent) {
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), false);
                nextState = ForgotPassword;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof SignUpEvent) {
                SignUpManager.getInstance().startSignUp(eventType.getPayload());
                nextState = NewUserSignUp;

            } else if (eventType instanceof ChallengeEvent) {
                // The ChallengeEvent itself is handed to ChallengeManager, which decides what to
                // show, and the flow moves to Challenge.
                ChallengeManager.getInstance().handleChallenge((ChallengeEvent) eventType);
                nextState = Challenge;

            } else if (eventType instanceof DetailsEvent) {
                // DetailsEvent shows the details fragment but moves to LoginOTPChallenge, where
                // further DetailsEvent and LoginOtpEvent keep the flow in place.
                LoginManager.getInstance().showDetailsFragment((DetailsEvent) eventType);
                nextState = LoginOTPChallenge;

            } else if (eventType instanceof TermsEvent) {
                // TermsManager receives the whole TermsEvent. A later TermsEvent in
                // TermsAndConditions re-shows terms without leaving that state.
                TermsManager.getInstance().showTerms((TermsEvent) eventType);
                nextState = TermsAndConditions;

            } else if (eventType instanceof TextEvent) {
                LoginManager.getInstance();
                // A TextEvent is turned into a fresh SignInEvent built with null and false,
                // carrying only the text event's payload as its value. Nothing else on the text
                // event is read. Example: a TextEvent whose payload is p starts sign-in with a
                // SignInEvent whose value is p.
                SignInEvent event = new SignInEvent(null, false);
                event.setValue(eventType.getPayload());
                LoginManager.getInstance().startSignIn(event);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof ForgotPasswordEvent) {
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), ((ForgotPasswordEvent) eventType).getFlag());
                nextState = ForgotPassword;

            } else if (eventType instanceof AddressCancelEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof TypeHolder) {
                LoginManager.getInstance().showChallengeFragment((TypeHolder) eventType);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof LoginOtpEvent) {
                LoginManager.getInstance();
                // OTP entry: the fragment is built from the event's value and added with the
                // arguments true, false, where the sign-in dialog uses false, true. navigateTo
                // runs even when VisaActivity.getInstance() is null.
                LoginOtpFragment fragment = LoginOtpFragment.newInstance(((LoginOtpEvent) eventType).getValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState = LoginOTPChallenge;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Entered from ChallengeEvent in several states. A repeated ChallengeEvent hands the new event
     * to ChallengeManager and stays here. TextEvent and LabelEvent both become sign-in attempts,
     * and HomeEvent moves to CreatePassword.
     */
    Challenge {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ReviewEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof TermsEvent) {
                TermsManager.getInstance().showTerms((TermsEvent) eventType);
                nextState = TermsAndConditions;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof TextEvent) {
                LoginManager.getInstance();
                SignInEvent event = new SignInEvent(null, false);
                event.setValue(eventType.getPayload());
                LoginManager.getInstance().startSignIn(event);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof ChallengeEvent) {
                ChallengeManager.getInstance().handleChallenge((ChallengeEvent) eventType);
                nextState = Challenge;

            } else if (eventType instanceof DetailsEvent) {
                LoginManager.getInstance().showDetailsFragment((DetailsEvent) eventType);
                nextState = LoginOTPChallenge;

            } else if (eventType instanceof LabelEvent) {
                LoginManager.getInstance();
                // LabelEvent is handled exactly like the TextEvent branch above: only its payload
                // is copied into a new SignInEvent.
                SignInEvent event = new SignInEvent(null, false);
                event.setValue(eventType.getPayload());
                LoginManager.getInstance().startSignIn(event);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof HomeEvent) {
                // showCreatePassword is called statically, without getInstance(), unlike the other
                // PasswordFlowController calls in this enum.
                PasswordFlowController.showCreatePassword();
                nextState = CreatePassword;

            } else if (eventType instanceof LoginOtpEvent) {
                LoginManager.getInstance();
                LoginOtpFragment fragment = LoginOtpFragment.newInstance(((LoginOtpEvent) eventType).getValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState = LoginOTPChallenge;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * OTP step of sign-in. DetailsEvent, LoginOtpEvent, AccountEvent and LoginCancelEvent each
     * re-show a screen and keep the flow here, so the user can retry until a review, payment,
     * address, challenge, sign-in, sign-up or terms event leaves.
     */
    LoginOTPChallenge {
        @Override
        public CheckoutFlowState nextState(Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof DetailsEvent){
                LoginManager.getInstance().showDetailsFragment((DetailsEvent)eventType);
                nextState=LoginOTPChallenge;

            }else if(eventType instanceof LoginOtpEvent){
                LoginManager.getInstance();
                LoginOtpFragment fragment=LoginOtpFragment.newInstance(((LoginOtpEvent) eventType).getValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState=LoginOTPChallenge;

            }else if (eventType instanceof AccountEvent){
                LoginManager.getInstance();
                // AccountEvent supplies two values, passed in order as the first and second
                // arguments of OtpDialogFragment.newInstance. The dialog is attached the same way
                // as the OTP fragment above.
                OtpDialogFragment fragment=OtpDialogFragment.newInstance(((AccountEvent)eventType).getFirstValue(),((AccountEvent)eventType).getSecondValue());
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState=LoginOTPChallenge;

            }else if(eventType instanceof ChallengeEvent){
                ChallengeManager.getInstance().handleChallenge((ChallengeEvent) eventType);
                nextState=Challenge;

            }else if(eventType instanceof ReviewEvent) {
                // Review here goes through CheckoutIntentManager, the same as ExistingUserSignIn
                // and Challenge do.
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof TypeHolder) {
                LoginManager.getInstance().showChallengeFragment((TypeHolder) eventType);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof LoginCancelEvent) {
                // This forwards the event's own flag to showOtpCodeExpired and stays in
                // LoginOTPChallenge. ForgotPassword and CreatePassword pass true instead.
                PasswordFlowController.getInstance().showOtpCodeExpired(((LoginCancelEvent) eventType).getFlag());
                nextState = LoginOTPChallenge;

            } else if (eventType instanceof LostPasswordErrorEvent) {
                // A LostPasswordErrorEvent shows the lost-password error and drops back to
                // ExistingUserSignIn. ForgotPassword does the same.
                PasswordFlowController.getInstance().showLostPasswordError((LostPasswordErrorEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof SignUpEvent) {
                SignUpManager.getInstance().startSignUp(eventType.getPayload());
                nextState = NewUserSignUp;

            } else if (eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof TermsEvent) {
                TermsManager.getInstance().showTerms((TermsEvent) eventType);
                nextState = TermsAndConditions;

            } else {
                nextState = super.nextState(eventType);
            }

            return nextState;
        }
    },
    /**
     * Terms screen. A repeated TermsEvent re-shows terms and stays here. DetailsEvent moves to
     * LoginOTPChallenge without showing anything, whereas ExistingUserSignIn and Challenge call
     * showDetailsFragment first.
     */
    TermsAndConditions {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ReviewEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof ChallengeEvent) {
                ChallengeManager.getInstance().handleChallenge((ChallengeEvent) eventType);
                nextState = Challenge;

            } else if (eventType instanceof DetailsEvent) {
                // Reaching a constant through another constant resolves to the same static enum
                // constant, so the result here is LoginOTPChallenge.
                nextState = TermsAndConditions.LoginOTPChallenge;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof TextEvent) {
                LoginManager.getInstance();
                SignInEvent event = new SignInEvent(null, false);
                event.setValue(eventType.getPayload());
                LoginManager.getInstance().startSignIn(event);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof LabelEvent) {
                LoginManager.getInstance();
                SignInEvent event = new SignInEvent(null, false);
                event.setValue(eventType.getPayload());
                LoginManager.getInstance().startSignIn(event);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof HomeEvent) {
                PasswordFlowController.showCreatePassword();
                nextState = CreatePassword;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof TermsEvent) {
                TermsManager.getInstance().showTerms((TermsEvent) eventType);
                nextState = TermsAndConditions;

            } else if (eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Shipping-address form opened in add mode. Submitting moves on to adding a payment instrument
     * with the flag false, and finishing pops back to review. Every other event, including a
     * SignInEvent, goes to the base handler.
     */
    AddShippingAddress {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof AddressSubmittedEvent) {
                // AddressSubmittedEvent continues to payment entry rather than back to review, so
                // a new shipping address is followed by the payment step.
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, false);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressDoneEvent) {
                // Pops fragments until the one named by ReviewAndContinueFragment.CANONICAL_NAME
                // is on top, instead of opening a new review screen. This relies on
                // VisaActivity.getInstance() being non-null here, while the fragment-adding
                // branches check it first.
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState = ReviewAndContinue;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Same table as AddShippingAddress, except that the finishing event is
     * UpdateShippingAddressDoneEvent. It is reached from ReviewAndContinue or ForgotPassword,
     * where the form is opened with an existing address.
     */
    UpdateShippingAddress {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof AddressSubmittedEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, false);
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof UpdateShippingAddressDoneEvent) {
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState = ReviewAndContinue;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Billing form opened from AddPaymentInstrument in BILLING_ADDRESS_ADD_PI_MODE.
     */
    AddBillingAddress {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            // AddressResetEvent pops back to the review fragment, while AddressCancelEvent goes
            // through CheckoutIntentManager. Both end in ReviewAndContinue.
            if(eventType instanceof AddressResetEvent) {
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState = ReviewAndContinue;

            } else if (eventType instanceof AddressCancelEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            }else if(eventType instanceof CardSelectedEvent){
                // Choosing a card opens the create-account fragment directly and moves to
                // CreateAccount. UpdateBillingAddress and AddPaymentInstrument do the same for
                // CardSelectedEvent.
                SignUpManager.getInstance();
                CreateAccountFragment fragment= CreateAccountFragment.newInstance();
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState=CreateAccount;

            }else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Billing form in update mode, reached from AddPaymentInstrument or UpdatePaymentInstrument. A
     * CardSelectedEvent goes on to account creation, and an InstrumentListEvent returns to review.
     */
    UpdateBillingAddress {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof CardSelectedEvent){

                SignUpManager.getInstance();
                CreateAccountFragment fragment= CreateAccountFragment.newInstance();
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState=CreateAccount;

            }else if(eventType instanceof InstrumentListEvent){
                // The instrument list returns to review by popping the back stack, the same call
                // as the address-done branches, so it also needs a non-null VisaActivity instance.
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState=ReviewAndContinue;

            }else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Payment-instrument entry. From here the flow branches to billing-address add or update,
     * shipping address, forgot password, account creation on card selection, or back to review. A
     * repeated AddPaymentEvent reopens the screen with the new flag and stays.
     */
    AddPaymentInstrument {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof CardSelectedEvent){
                SignUpManager.getInstance();
                CreateAccountFragment fragment= CreateAccountFragment.newInstance();
                if(VisaActivity.getInstance()!=null){
                    VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                }
                FragmentNavigator.navigateTo(fragment);
                nextState=CreateAccount;

            }else if(eventType instanceof AddressResetEvent){
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState=ReviewAndContinue;

            }else if(eventType instanceof AddressCancelEvent){
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState=ReviewAndContinue;

            }else if(eventType instanceof AddBillingAddressEvent) {
                // An AddBillingAddressEvent opens the billing address form in
                // BILLING_ADDRESS_ADD_PI_MODE. UpdateBillingAddressEvent opens it in
                // BILLING_ADDRESS_UPDATE_PI_MODE. Both pass no address.
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.BILLING_ADDRESS_ADD_PI_MODE, null);
                nextState = AddBillingAddress;

            } else if (eventType instanceof UpdateBillingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE, null);
                nextState = UpdateBillingAddress;

            }else if(eventType instanceof ShippingAddressEvent){
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState=AddShippingAddress;

            } else if (eventType instanceof ForgotPasswordEvent) {
                // Unlike Init and ForgotPassword, this passes the event's own flag to
                // showForgotPasswordEmail.
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), ((ForgotPasswordEvent) eventType).getFlag());
                nextState = ForgotPassword;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            }else{
                nextState = super.nextState(eventType);
            }
            return nextState;
        }
    },

    /**
     * Editing an existing instrument, entered through EditPaymentInstrumentEvent from
     * ReviewAndContinue or ForgotPassword. Only the instrument-list event and the
     * update-billing-address event are handled locally.
     */
    UpdatePaymentInstrument {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof InstrumentListEvent){
                VisaActivity.getInstance().popTillThisFragment(ReviewAndContinueFragment.CANONICAL_NAME);
                nextState=ReviewAndContinue;

            }else  if(eventType instanceof UpdateBillingAddressEvent) {
                AddressManager.getInstance().showAddress( AddAddressFragment.AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE, null);
                nextState = UpdateBillingAddress;

            }  else{
                nextState = super.nextState(eventType);
            }
            return nextState;
        }
    },

    /**
     * Account creation after a card is chosen. AccountCreatedEvent shows review. StoredSignInEvent
     * signs in with stored credentials and reads no data from the event.
     */
    CreateAccount {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof AccountCreatedEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof StoredSignInEvent) {
                LoginManager.getInstance().signInWithStoredCredentials();
                nextState = ExistingUserSignIn;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Review screen, the state that many address, payment and 3DS paths return to. A repeated
     * ReviewEvent re-shows it without leaving.
     */
    ReviewAndContinue {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ReviewEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress( AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof EditPaymentInstrumentEvent) {
                // Edit passes the event's payment instrument as the second argument, with the flag
                // fixed to false, and moves to UpdatePaymentInstrument.
                PaymentInstrumentManager.getInstance().showFragment("EditPaymentInstrument", ((EditPaymentInstrumentEvent) eventType).getPaymentInstrument(), false);
                nextState = UpdatePaymentInstrument;

            } else if (eventType instanceof UpdateShippingAddressEvent) {
                // Update mode passes the event's address, so the form opens on the existing
                // address, while the add paths pass null.
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_UPDATE_MODE, ((UpdateShippingAddressEvent) eventType).getAddress());
                nextState = UpdateShippingAddress;

            } else if (eventType instanceof ThreeDsEvent) {
                // The four fields first to fourth of the ThreeDsEvent are forwarded in order to
                // showWebPage. The flow then waits in ThreeDS until ThreeDsCompleteEvent arrives.
                ThreeDsEvent threeDsEvent = (ThreeDsEvent) eventType;
                WebPageManager.getInstance().showWebPage(threeDsEvent.first, threeDsEvent.second, threeDsEvent.third, threeDsEvent.fourth);
                nextState = ThreeDS;

            } else if (eventType instanceof ForgotPasswordEvent) {
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), ((ForgotPasswordEvent) eventType).getFlag());
                nextState = ForgotPassword;

            } else if (eventType instanceof InstrumentListEvent) {
                // InstrumentListEvent keeps the flow here without any screen call.
                nextState = ReviewAndContinue;

            } else if (eventType instanceof SignInEvent) {
                // Here a SignInEvent opens the login fragment with its value wrapped in a
                // TextFlagHolder instead of calling startSignIn. This state therefore overrides
                // the base handling for sign-in.
                LoginManager.getInstance().showLoginFragment(new TextFlagHolder(((SignInEvent) eventType).getValue()));
                nextState = ExistingUserSignIn;

            } else {
                nextState = super.nextState(eventType);

            }

            return nextState;
        }
    },

    /**
     * Password-recovery state. Resend requests and expired codes keep the flow here, HomeEvent
     * moves on to CreatePassword, and sign-in, sign-up, challenge, payment and address events
     * leave for those states.
     */
    ForgotPassword {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if (eventType instanceof SignUpEvent) {
                SignUpManager.getInstance().startSignUp(eventType.getPayload());
                nextState = NewUserSignUp;

            } else if (eventType instanceof SignInEvent) {
                LoginManager.getInstance().startSignIn((SignInEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof ForgotPasswordRequestEvent) {
                // A resend request shows the confirmation with true and stays in ForgotPassword.
                PasswordFlowController.getInstance().showResendConfirmation(true);
                nextState = ForgotPassword;

            } else if (eventType instanceof HomeEvent) {
                PasswordFlowController.showCreatePassword();
                nextState = CreatePassword;

            } else if (eventType instanceof LostPasswordErrorEvent) {
                PasswordFlowController.getInstance().showLostPasswordError((LostPasswordErrorEvent) eventType);
                nextState = ExistingUserSignIn;

            } else if (eventType instanceof LoginCancelEvent) {
                // The expiry message is always shown with true here, and the flow stays in
                // ForgotPassword.
                PasswordFlowController.getInstance().showOtpCodeExpired(true);
                nextState = ForgotPassword;

            } else if (eventType instanceof ChallengeEvent) {
                ChallengeManager.getInstance().handleChallenge((ChallengeEvent) eventType);
                nextState = Challenge;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof EditPaymentInstrumentEvent) {
                // Same edit path as in ReviewAndContinue: the event's instrument is passed with
                // the flag false.
                PaymentInstrumentManager.getInstance().showFragment("EditPaymentInstrument", ((EditPaymentInstrumentEvent) eventType).getPaymentInstrument(), false);
                nextState = UpdatePaymentInstrument;

            } else if (eventType instanceof UpdateShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_UPDATE_MODE, ((UpdateShippingAddressEvent) eventType).getAddress());
                nextState = UpdateShippingAddress;

            } else if (eventType instanceof ForgotPasswordEvent) {
                // A new ForgotPasswordEvent re-shows the email screen with false and stays here.
                PasswordFlowController.getInstance().showForgotPasswordEmail(((ForgotPasswordEvent) eventType).getValue(), false);
                nextState = ForgotPassword;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Reached by HomeEvent from Challenge, TermsAndConditions or ForgotPassword. Here a
     * ChallengeEvent goes to review, not to Challenge as in other states.
     */
    CreatePassword {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ChallengeEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof ReviewEvent) {
                CheckoutIntentManager.getInstance().showReviewAndContinue();
                nextState = ReviewAndContinue;

            } else if (eventType instanceof AddPaymentEvent) {
                PaymentInstrumentManager.getInstance().showFragment("AddPaymentInstrument", null, ((AddPaymentEvent) eventType).getFlag());
                nextState = AddPaymentInstrument;

            } else if (eventType instanceof LoginCancelEvent) {
                // An expired code shows the expiry message with true and sends the flow back to
                // ForgotPassword.
                PasswordFlowController.getInstance().showOtpCodeExpired(true);
                nextState = ForgotPassword;

            } else if (eventType instanceof ShippingAddressEvent) {
                AddressManager.getInstance().showAddress(AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE, null);
                nextState = AddShippingAddress;

            } else if (eventType instanceof StoredSignInEvent) {
                // Same stored-credential sign-in as CreateAccount; no data is taken from the
                // event.
                LoginManager.getInstance().signInWithStoredCredentials();
                nextState = ExistingUserSignIn;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Waits on the web page opened from ReviewAndContinue. ThreeDsCompleteEvent returns to
     * ReviewAndContinue without calling any manager from this state.
     */
    ThreeDS {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {

            CheckoutFlowState nextState;

            if(eventType instanceof ThreeDsCompleteEvent) {
                nextState = ReviewAndContinue;

            } else {
                nextState = super.nextState(eventType);

            }
            return nextState;
        }
    },

    /**
     * Returned only by the base nextState, when a state has no branch for an event. Its nextState
     * ignores the event, shows nothing and returns Init without calling super. Example: ThreeDS
     * receives a ReviewEvent and the result is InvalidState; a following SignInEvent then yields
     * Init, and sign-in is not started.
     */
    InvalidState {
        @Override
        public CheckoutFlowState nextState(final Event eventType) {
            return InvalidState.Init;
        }
    }
    ;

    private String canonicalName=this.getClass().getCanonicalName();

    /**
     * Fallback for every constant's unmatched events, and the only place InvalidState is produced.
     * It also gives a SignInEvent the same handling in states such as AddShippingAddress or
     * ThreeDS that do not list it.
     */
    public CheckoutFlowState nextState(Event eventType){

        if(eventType instanceof SignInEvent){
            LoginManager.getInstance().startSignIn((SignInEvent) eventType);
            return ExistingUserSignIn;

        }else{
            return InvalidState;
        }
    }

}
