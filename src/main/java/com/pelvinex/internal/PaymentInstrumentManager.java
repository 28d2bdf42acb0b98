/*
 * Adds, edits and deletes the user's payment cards through wallet-service REST calls, and fetches
 * card bin metadata. Each request is built with the API key query and the correlation and username
 * headers from AuthSession, then enqueued, and its results come back in ResponseCallback methods.
 * Success handlers rewrite the shared SessionManager checkout state (instrument list, preferred
 * flags, selected card, saved state), move FlowStateMachine and post EventBus events that screens
 * react to. Failures post error events that carry the server's message. showFragment opens the
 * card form that feeds these calls.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.CardExpiry;
import com.pelvinex.checkout.model.walletservices.external.common.CardUpdate;
import com.pelvinex.checkout.model.walletservices.external.common.DeleteResponse;
import com.pelvinex.checkout.model.walletservices.external.common.NewCard;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.request.walletservice.PaymentInstrumentCreateRequest;
import com.pelvinex.checkout.request.walletservice.PaymentInstrumentUpdateRequest;
import com.pelvinex.checkout.response.CardBinsMetadataResponse;
import com.pelvinex.checkout.response.walletservice.PaymentInstrumentResponse;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.ApiConstants;
import com.pelvinex.checkout.utils.CardArt;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.LogEvents;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PaymentInstrumentManager extends FragmentNavigator {
    private static final String TAG = PaymentInstrumentManager.class.getSimpleName();

    private static PaymentInstrumentManager instance;

    /**
     * Lazily creates one shared instance without locking.
     */
    public static PaymentInstrumentManager getInstance() {
        if(instance == null) {
            instance = new PaymentInstrumentManager();
        }
        return instance;
    }

    /**
     * Creates the card form and adds it as the main fragment only in card selection mode; navigate
     * is called even when no activity instance exists to add it to.
     */
    public static void showFragment(String title, String message, boolean actionBarVisibility) {

        CardFormFragment fragment = CardFormFragment.create(title,message,actionBarVisibility);

        boolean isAddAsMain = false;
        if(SessionManager.getInstance().isCardSelectionMode()){
            isAddAsMain = true;
        }

        if( VisaActivity.getInstance() != null)
            VisaActivity.getInstance().addFragmentToView(fragment,isAddAsMain,false);


        FragmentNavigator.navigate(fragment);
    }

    /**
     * POSTs a new card with its billing address id; the request embeds the current intent id, so a
     * checkout state with an intent must exist.
     */
    public final void createPaymentInstrument(NewCard newCard, String addressId) {
        // buildCreateRequest rewrites the name on the passed NewCard itself, so the caller's
        // object keeps the encoded name.
        final PaymentInstrumentCreateRequest createRequest = buildCreateRequest(newCard, addressId);

        // Tag 2 names the service operation and tag 4 the environment; fetchCardBins sets only tag
        // 3, to false.
        ApiRequest apiRequest = new ApiRequest.Builder<PaymentInstrumentResponse>()
                .url(String.format("/wallet-services-web/pi/account/ARMGUID/paymentinstrument?apikey=%s", AuthSession.getInstance().getProfile().getApiKey()))
                .method(HttpMethod.POST)
                .header("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .header("X-THMID", AuthSession.getInstance().getUsername())
                .body(createRequest)
                .responseType(PaymentInstrumentResponse.class)
                .setTag(2, AnalyticsValues.ServiceOperation.ADD_CARD.toString())
                .setTag(3, "true")
                .setTag(4, ApiConstants.ENVIRONMENT)
                .build();

        apiRequest.enqueue(new ResponseCallback<PaymentInstrumentResponse>() {
            @Override
            public void onSuccess(ApiResponse<PaymentInstrumentResponse> apiResponse) {
                super.onSuccess(apiResponse);

                PaymentInstrumentResponse body = apiResponse.getBody();
                // The intent id is used once: it is cleared here on success and in onFailure
                // below.
                SessionManager.getInstance().setIntentId(null);
                Event instrumentEvent;

                final WalletCard paymentInstrument = body.getPaymentInstrument();
                SessionManager sessionManager = SessionManager.getInstance();
                // The card is stored only when a checkout state with a list exists; it is selected
                // below either way.
                if (sessionManager.getCheckoutState() != null
                        && sessionManager.getCheckoutState().getInstruments() != null) {

                    List<WalletCard> cardList = sessionManager.getCheckoutState().getInstruments();
                    // A new preferred card first unflags every existing card, so after a preferred
                    // add it is the only preferred card in the list; a null flag counts as not
                    // preferred.
                    if (paymentInstrument.isPreferred() != null && paymentInstrument.isPreferred()) {

                        for (int i = 0; i < cardList.size(); i++) {
                          cardList.get(i).setPreferred(false);
                        }

                    }
                    sessionManager.getCheckoutState().getInstruments().add(paymentInstrument);
                }

                if(paymentInstrument.isPreferred() != null && paymentInstrument.isPreferred()){
                    AnalyticsTracker.getInstance().setDimension(AnalyticsKey.PREFERRED_CARD, "True");
                }
                sessionManager.selectInstrument(true, paymentInstrument);

            // The pending checkout id and new card are cleared before saveState, so the saved
            // state no longer holds them.
            SessionManager.getInstance().setCheckoutId(null);
            SessionManager.getInstance().setNewCard(null);
            SessionManager.getInstance().saveState();

                // The next event is AddressCancelEvent in the address flow, else CardSelectedEvent
                // in card selection mode, else AddressResetEvent; the address flow wins when both
                // modes are set. The state machine takes the event before the bus posts it.
                instrumentEvent = new AddressResetEvent();
                if(sessionManager.isAddressFlow()){
                    instrumentEvent = new AddressCancelEvent();
                }else if(sessionManager.isCardSelectionMode()){
                    instrumentEvent =  new CardSelectedEvent();
                }
                FlowStateMachine.INSTANCE.transition(instrumentEvent);
                EventBus.getDefault().post(instrumentEvent);

                //send log on visa service when add card call
                CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(
                        new LogEvents.LogBuilder()
                                .setEventType(LogEvents.EventType.SCREEN_LOAD)
                                .setAction(LogEvents.LogAction.LOAD)
                                .setFlow(LogEvents.FlowType.SCREEN)
                                .setPayload(ScreenName.ADD_CARD_SUCCESSFULL)));

                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.Category.ADD_PAYMENT_INSTRUMENT, "", paymentInstrument.getId());
            }

            @Override
            public void onFailure(ApiResponse<PaymentInstrumentResponse> apiResponse) {
                super.onFailure(apiResponse);
                // The intent id is cleared on failure too. The server's error message reaches the
                // screen through AddressIdEvent: the billing-address form, on it, goes back to the
                // card form, which then hears it (sticky).
                SessionManager.getInstance().setIntentId(null);
                AddressIdEvent addressIdEvent = new AddressIdEvent();
                String message = ApiConstants.extractErrorMessage(apiResponse);
                addressIdEvent.setMessage(message);
                // A sticky post keeps the event on the bus for subscribers that register later;
                // the failure path of updatePaymentInstrument uses a plain post instead.
                EventBus.getDefault().postSticky(addressIdEvent);


            }
        });
    }

    /**
     * Encodes the card name with URLEncoder and turns the plus signs back into spaces: My Card &
     * Co becomes My Card %26 Co, while a literal plus is sent as %2B. A null card or an empty name
     * is left as is, and the card is attached even when null.
     */
    private static PaymentInstrumentCreateRequest buildCreateRequest(NewCard card, String billingAddressId) {
        PaymentInstrumentCreateRequest request = new PaymentInstrumentCreateRequest();
        // The card name is sent URL-encoded, with spaces kept as spaces
        if(null != card && !TextUtils.isEmpty(card.getName())) {
            try {
                card.setName(URLEncoder.encode(card.getName(), "UTF-8").replace("+", " "));
            } catch (UnsupportedEncodingException e) {
                // No Exception thrown from while encoding
            }
        }
        request.setPaymentInstrument(card);
        // Reads the intent id from the checkout state, which must hold an intent.
        request.setIntentId(SessionManager.getInstance().getCheckoutState().getIntent().getIntentId());
        request.setBillingAddressId(billingAddressId);
        return request;
    }

    /**
     * Resaves the card with its own expiry and holder; a null card goes to the four-argument
     * overload, which posts AddressUpdateEvent.
     */
    public final void updatePaymentInstrument(WalletCard walletCard, String addressId) {
        updatePaymentInstrument(walletCard, walletCard == null ? null : walletCard.getExpiry(),
                walletCard == null ? null : walletCard.getCardHolder(), addressId);
    }

    /** Saves the card again with the expiry and holder given (the edit card's fields). */
    public final void updatePaymentInstrument(WalletCard walletCard, CardExpiry expiry, String cardHolder, String addressId) {
        // A null card sends no request and posts AddressUpdateEvent, the same event that a success
        // with no body posts.
        if (walletCard == null) {
            EventBus.getDefault().post(new AddressUpdateEvent());
            return;
        }
        // copy of the wallet card sent with the update request, with the expiry and holder given
        CardUpdate card = new CardUpdate();
        card.setCardType(walletCard.getCardType());
        card.setCardName(walletCard.getCardName());
        card.setPreferred(walletCard.isPreferred());
        card.setExpiry(expiry);
        card.setCardNumber(walletCard.getCardNumber());
        card.setCardHolder(cardHolder);
        card.setBillingAddress(walletCard.getBillingAddress());

        final PaymentInstrumentUpdateRequest updateRequest = new PaymentInstrumentUpdateRequest();
        updateRequest.setIntentId(SessionManager.getInstance().getCheckoutState().getIntent().getIntentId());
        updateRequest.setPaymentInstrument(card);
        updateRequest.setBillingAddressId(addressId);
        // While updating an existing address as billing
        // set new billing address to null and only pass billing address Id
        updateRequest.setNewBillingAddress(null);

        // The card id goes into the URL path and selects which stored card the PUT replaces.
        String paymentInstrumentId = walletCard.getId();

        ApiRequest apiRequest = new ApiRequest.Builder<PaymentInstrumentResponse>()
                .url(String.format("/wallet-services-web/pi/account/ARMGUID/paymentinstrument/%s?apikey=%s", paymentInstrumentId, AuthSession.getInstance().getProfile().getApiKey()))
                .method(HttpMethod.PUT)
                .header("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .header("X-THMID", AuthSession.getInstance().getUsername())
                .body(updateRequest)
                .responseType(PaymentInstrumentResponse.class)
                .setTag(2, AnalyticsValues.ServiceOperation.EDIT_CARD.toString())
                .setTag(3, "true")
                .setTag(4, ApiConstants.ENVIRONMENT)
                .build();
        apiRequest.enqueue(new ResponseCallback<PaymentInstrumentResponse>() {
            @Override
            public void onSuccess(final ApiResponse<PaymentInstrumentResponse> apiResponse) {
                super.onSuccess(apiResponse);

                Event instrumentEvent;
                final PaymentInstrumentResponse body = apiResponse.getBody();
                // Without a body, nothing in the session changes and only AddressUpdateEvent is
                // posted.
                if(null != body){
                    SessionManager sessionManager =  SessionManager.getInstance();
                    WalletCard newCard = body.getPaymentInstrument();
                    String searchKey = newCard.getId();
                    String key = null;
                    List<WalletCard> cardList = sessionManager.getCheckoutState().getInstruments();
                    // One pass both unflags every card when the response is preferred and swaps in
                    // the server's copy for the matching id. Example: with list A (preferred), B
                    // and a preferred B in the response, A loses its flag and B's entry is
                    // replaced. With no id match the list is untouched, but the card is still
                    // selected.
                    for(int i=0; i<cardList.size(); i++){
                        if(newCard.isPreferred() != null && newCard.isPreferred()){
                            cardList.get(i).setPreferred(false);
                        }
                        key = cardList.get(i).getId();
                        if(key.equals(searchKey)) {
                            sessionManager.getCheckoutState().getInstruments().set(i, newCard);
                        }
                    }
                    sessionManager.selectInstrument(true, newCard);

                    if(newCard.isPreferred() != null && newCard.isPreferred()){
                        AnalyticsTracker.getInstance().setDimension(AnalyticsKey.PREFERRED_CARD, "True");
                    }

                    // Cleared before saveState so the stored state omits them, as in the add flow.
                    SessionManager.getInstance().setCheckoutId(null);
                    SessionManager.getInstance().setNewCard(null);
                    SessionManager.getInstance().saveState();

                    // In card selection mode only CardSelectedEvent follows; otherwise
                    // InstrumentUpdatedEvent is posted first and InstrumentListEvent then drives
                    // the state machine and the bus.
                    if (sessionManager.isCardSelectionMode()) {
                        instrumentEvent = new CardSelectedEvent();
                    }else {
                        instrumentEvent = new InstrumentListEvent();
                        EventBus.getDefault().post(new InstrumentUpdatedEvent());
                    }

                    FlowStateMachine.INSTANCE.transition(instrumentEvent);
                    EventBus.getDefault().post(instrumentEvent);
                }else{
                    EventBus.getDefault().post(new AddressUpdateEvent());
                }

            }

            @Override
            public void onFailure(ApiResponse<PaymentInstrumentResponse> apiResponse) {
                super.onFailure(apiResponse);
                // Failure clears the intent id and posts the server message in a non-sticky
                // AddressIdEvent, so only subscribers registered at that moment see it.
                SessionManager.getInstance().setIntentId(null);
                AddressIdEvent addressIdEvent = new AddressIdEvent();
                String message = ApiConstants.extractErrorMessage(apiResponse);
                addressIdEvent.setMessage(message);
                EventBus.getDefault().post(addressIdEvent);
            }
        });
    }

    /**
     * DELETEs the card by id and, once the service confirms, removes it from the session list,
     * picks a neighbour to select and posts InstrumentDeletedEvent; errors post
     * InstrumentErrorEvent with the card.
     */
    public final void deletePaymentInstrument(final VisaActivity context, final WalletCard card) {
        String paymentInstrumentId = card.getId();

        ApiRequest apiRequest = new ApiRequest.Builder<DeleteResponse>()
                .url(String.format("/wallet-services-web/pi/account/ARMGUID/paymentinstrument/%s?apikey=%s", paymentInstrumentId, AuthSession.getInstance().getProfile().getApiKey()))
                .method(HttpMethod.DELETE)
                .header("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .header("X-THMID", AuthSession.getInstance().getUsername())
                .responseType(DeleteResponse.class)
                .setTag(2, AnalyticsValues.ServiceOperation.DELETE_CARD.toString())
                .setTag(3, "true")
                .build();

        apiRequest.enqueue(new ResponseCallback<DeleteResponse>() {
            @Override
            public void onSuccess(final ApiResponse<DeleteResponse> apiResponse) {
                super.onSuccess(apiResponse);
                // Whether the card was selected is read before the list changes, since the
                // selection is replaced below.
                boolean wasSelected = false;
                // A success callback that still carries an error is handled as a failed delete.
                if(apiResponse.getError() == null) {
                    //create deleteEvent and only post event to EventBus if result was success
                    if(SessionManager.getInstance().getSelectedInstrument() != null && TextUtils.equals(card.getId(), SessionManager.getInstance().getSelectedInstrument().getId()))
                    {
                        wasSelected = true;
                    }
                    final SessionManager sessionManager = SessionManager.getInstance();
                    // The index is taken before removal, so after removal it points at the card
                    // that followed the deleted one.
                    int index = sessionManager.indexOf(card);

                    sessionManager.getCheckoutState().getInstruments().remove(card);
                    List<WalletCard> list = sessionManager.getCheckoutState().getInstruments();
                    int size = list.size();
                    if(size > 0) {
                        // Worked cases for list A, B, C: deleting B (index 1, new size 2) selects
                        // C; deleting C (index 2, new size 2) selects B; deleting A (index 0)
                        // selects nothing, as does any index of 0 or less or an empty list.
                        if(index > 0 && index < size)
                            sessionManager.selectInstrument(true, list.get(index));
                        else if(index > 0 && index == size)
                            sessionManager.selectInstrument(true, list.get(size - 1));
                        else
                            sessionManager.selectInstrument(false, null);
                    }  else
                        sessionManager.selectInstrument(false, null);

                    //If deleted card was selected, delete card art files & saved thumbnail
                    if(wasSelected) {
                        CardArt.deleteCardArt(context);
                        CardArt.deleteDynamicCardArt(context);
                        // The state is saved here only when the deleted card was the selected one.
                        SessionManager.getInstance().saveState();
                    }

                    //check instruments list is empty before posting Event
                    if(DensityUtils.isEmpty(sessionManager.getCheckoutState().getInstruments()))
                        sessionManager.setNoInstruments(true);
                    // The no-instruments flag, set just above when the list is empty, is in place
                    // before this event is posted.
                    EventBus.getDefault().post(new InstrumentDeletedEvent(card));
                }else {
                    //Error returned for the delete call
                    EventBus.getDefault().post(new InstrumentErrorEvent(card));
                }
            }

            @Override
            public void onFailure(ApiResponse<DeleteResponse> apiResponse) {
                super.onFailure(apiResponse);
                //Other errors on delete api call
                EventBus.getDefault().post(new InstrumentErrorEvent(card));
            }
        });
    }

    public final void fetchCardBins() {
        // GETs card bin metadata; unlike the card calls, it sends no username header and sets no
        // operation tag.
        ApiRequest apiRequest = new ApiRequest.Builder<CardBinsMetadataResponse>()
                .url(String.format("/cardMetadataSvc/cardBins?apikey=%s", AuthSession.getInstance().getProfile().getApiKey()))
                .method(HttpMethod.GET)
                .header("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .responseType(CardBinsMetadataResponse.class)
                .setTag(3, "false")
                .build();
        apiRequest.enqueue(new ResponseCallback<CardBinsMetadataResponse>() {

            @Override
            public void onSuccess(final ApiResponse<CardBinsMetadataResponse> apiResponse) {
                super.onSuccess(apiResponse);
                try{
                    CardBinsMetadataResponse response = apiResponse.getBody();
                    // Only the first bin in the response is stored; a null body or an empty list
                    // throws and is swallowed, leaving the session unchanged.
                    SessionManager.getInstance().addCardBin(response.getCardBins().get(0));
                }catch(Exception e){
                    // A missing card bin is ignored
                    e.getMessage();
                }

            }

            @Override
            public void onFailure(ApiResponse<CardBinsMetadataResponse> apiResponse) {
                // A failed fetch changes nothing beyond what the base callback does.
                super.onFailure(apiResponse);
            }
        });
    }


}
