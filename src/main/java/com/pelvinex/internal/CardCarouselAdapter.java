/*
 * Supplies the pages of a swipeable card carousel: one page per wallet card from the session's
 * address list, in reverse of that list's order, then one blank WalletCard page that acts as the
 * Add Card button. instantiateItem inflates each page and fills in the card art, the nickname or
 * masked number, the expiry, an optional funding-type spinner and an alert overlay explaining why
 * a card cannot be used. A tap on the add page starts the add-card flow and a tap on a card opens
 * its tray actions dialog. The close and open buttons flip a card's unavailable flag, while
 * slideOutCard and then slideInCard animate between the two overlays. Because getItemPosition
 * returns POSITION_NONE, every data change rebuilds all pages from the cards list.
 */
package com.pelvinex.internal;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.CardImage;
import com.pelvinex.checkout.model.walletservices.external.common.CardType;
import com.pelvinex.checkout.model.walletservices.external.common.FundingOption;
import com.pelvinex.checkout.model.walletservices.external.common.VerificationStatus;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.widget.ReviewAndContinueTrayActionsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CardCarouselAdapter extends PagerAdapter {

    /**
     * Used as the fragment tag when the tray actions dialog is shown.
     */
    private static final String TAG = CardCarouselAdapter.class.getSimpleName();
    private VisaActivity activity;
    /**
     * Holds WalletCard objects. After loadCards the last element is the blank placeholder for the
     * add page, so getCount is at least one.
     */
    private ArrayList cards;
    /**
     * Receives the card and the chosen CardType when a funding choice passes the merchant's brand
     * checks. If it is null, spinner choices are ignored.
     */
    private ResultCallback cardListener;
    private SessionManager sessionManager;
    /**
     * Set to true by the first instantiateItem call and never cleared.
     */
    private boolean initialized = false;

    public CardCarouselAdapter(VisaActivity activity, ResultCallback cardListener) {
        this.activity = activity;
        this.cardListener = cardListener;
        this.sessionManager = SessionManager.getInstance();
        // Loads the cards before the pager first calls getCount, which reads cards directly.
        this.loadCards();
    }

    /**
     * Rebuilds cards from scratch on each call. For a wallet of [A, B, C] the result is [C, B, A,
     * blank] and getCount returns 4; a missing holder or card list gives [blank] and a count of 1.
     * A caller that reloads while the pager is showing must call notifyDataSetChanged so the new
     * count is picked up.
     */
    public void loadCards() {
        //add cards from card from session manager to the carousel
        AddressListHolder addressListHolder =  this.sessionManager.getAddressList();
        cards = new ArrayList();
        if (addressListHolder == null || addressListHolder.getCards() == null) {
            //blank card to act as Add Card button
            cards.add(new WalletCard());
            return;
        }

        // The cards are copied into the adapter's own list, so reversing it below leaves the
        // session's list order untouched.
        cards.addAll(addressListHolder.getCards());
        //reverse the order of the cards
        Collections.reverse(this.cards);
        //blank card to act as Add Card button
        cards.add(new WalletCard());
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the view is attached only once, by addView at the end of
        // this method.
        RelativeLayout cardContainerView = (RelativeLayout)View.inflate(container.getContext(), R.layout.vco_card_carousel_item, null);
        cardContainerView.setId(position);
        int defaultCardArt = R.drawable.com_pelvinex_checkout_carousel_visa_card;
        ImageView ivCardArt = (ImageView)cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_cardart);
        TextView tvCardNumber = cardContainerView.findViewById(R.id.com_pelvinex_checkout_tv_card_carousel_cardnumber);
        final TextView tvCardExpiration = cardContainerView.findViewById(R.id.com_pelvinex_checkout_tv_card_carousel_expiry);
        final ImageView ivExpiryAlert = cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_expiry);
        ImageView ivAddCard = cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_add);
        final RelativeLayout RelativeLayoutNotAccepted = (RelativeLayout) cardContainerView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted);
        final RelativeLayout RelativeLayoutNotAvailableCards = (RelativeLayout) cardContainerView.findViewById(R.id.com_pelvinex_checkout_rl_not_available);

        final TextView TextViewNotAccepted = (TextView) cardContainerView.findViewById(R.id.com_pelvinex_checkout_tv_not_accepted);
        final ImageView ivCloseCard = (ImageView) cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_close);
        final ImageView ivOpenCard = (ImageView) cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_open);

        // Both overlays and the add icon start hidden, and the steps below reveal only what this
        // page needs.
        ivAddCard.setVisibility(View.GONE);
        RelativeLayoutNotAccepted.setVisibility(View.GONE);
        RelativeLayoutNotAvailableCards.setVisibility(View.GONE);
        // The last position is the blank placeholder from loadCards, so this branch builds the add
        // page.
        if(position == this.cards.size()-1) {
            ivCardArt.setImageResource(R.drawable.com_pelvinex_checkout_carousel_bkgnd);
            ivCardArt.setContentDescription(this.activity.getResources().getString(R.string.vco_pi_label_addCard));
            cardContainerView.setTag("AddButtonView");
            ivAddCard.setVisibility(View.VISIBLE);
            ivAddCard.setTag("AddButtonCenter");
            // The add icon gets alternate layout params only when the wallet holds at least one
            // card. With an empty or missing list it keeps the params from the layout file.
            AddressListHolder addressListHolder = this.sessionManager.getAddressList();
            if (addressListHolder != null) {
                List<WalletCard> walletCards = addressListHolder.getCards();
                if (walletCards != null && walletCards.size() > 0) {
                    ivAddCard.setLayoutParams(CardCarouselFragment.createAddButtonParams());
                }
            }
            tvCardNumber.setVisibility(View.GONE);
            tvCardExpiration.setVisibility(View.GONE);
        } else {
            ivAddCard.setVisibility(View.GONE);
            // Here position is below size minus one, so the element is a real card loaded from the
            // session.
            final WalletCard walletCard = (WalletCard)this.cards.get(position);
            String cardBrand = walletCard.getCardDetails().getBrand();
            final CardBrand brand = CardBrand.parseBrand(cardBrand);

            // Visa cards fall back to the Visa art, and every other brand, including one
            // parseBrand cannot match, falls back to the generic art. This value later serves as
            // the placeholder and error image for remote art.
            defaultCardArt = CardBrand.VISA.equals(brand) ? (walletCard.isAccepted() ? R.drawable.com_pelvinex_checkout_carousel_visa_card : R.drawable.com_pelvinex_checkout_carousel_visa_card) : R.drawable.com_pelvinex_checkout_carousel_default_card_art;
            // Only cards with funding type A or C get the credit/debit spinner; all other cards
            // hide it below.
            if (walletCard.getFundingType() == FundingType.A || walletCard.getFundingType() == FundingType.C) {

                final Spinner spinner = cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_funding_option);
                spinner.setVisibility(View.VISIBLE);
                // The adapter hides the array's last entry from the dropdown, so it can be
                // selected only from code, as the nothing-chosen item.
                FundingOptionAdapter adapter = new FundingOptionAdapter(this, activity, activity.getResources().getStringArray(R.array.com_pelvinex_checkout_funding_option));


                // Read here for the check on both brands. The listener's other branch reads the
                // config again when a choice is made.
                final GlobalMerchantConfig merchantConfig = SessionManager.getInstance().getAddressList().getSessionConfig().getMerchantConfig();

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);


                // With no funding type chosen yet, the spinner selects the hidden last entry. For
                // a three-string array that is index 2, while the dropdown lists only 0 and 1.
                if (!walletCard.hasSelectedFundingType()) {

                    spinner.setSelection(activity.getResources().getStringArray(R.array.com_pelvinex_checkout_funding_option).length - 1);
                }
                else {
                    // Index 0 means credit and index 1 means debit. The listener reads positions
                    // back as FundingOption.values()[position], so this mapping must match that
                    // enum's order.
                    if (walletCard.getCardDetails().getCardType() == CardType.CREDIT){
                        spinner.setSelection(0);
                    }
                    else if (walletCard.getCardDetails().getCardType() == CardType.DEBIT){
                        spinner.setSelection(1);
                    }
                }

                // The Spinner also reports selections made from code and on first layout. Those on
                // the hidden last entry fail the bounds check below and are ignored.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        if (cardListener != null && position < activity.getResources().getStringArray(R.array.com_pelvinex_checkout_funding_option).length - 1) {
                            // A choice is acted on only when the card has no funding type yet or
                            // the picked option's name differs from the card's current CardType
                            // name, so reselecting the current type does nothing.
                            if (!walletCard.hasSelectedFundingType() || !walletCard.getCardDetails().getCardType().toString().equals(FundingOption.values()[position].toString())) {
                                // Check if merchant accepts both VISA and ELECTRON cards
                                if (merchantConfig.getAcceptedBrands().isBrandAccepted(CardBrand.VISA.toString()) &&
                                        merchantConfig.getAcceptedBrands().isBrandAccepted(CardBrand.ELECTRON.toString())) {
                                    // Accepts both cards
                                    cardListener.onResult(walletCard, CardType.valueOf(FundingOption.values()[position].name()));
                                } else {
                                    // When the card already had a funding type, the dialog handler
                                    // moves the spinner back to the other, allowed option before
                                    // reopening it.
                                    boolean reselect = walletCard.hasSelectedFundingType();
                                    boolean callResultListener = false;
                                    GlobalMerchantConfig merchantConfig = SessionManager.getInstance().getAddressList().getSessionConfig().getMerchantConfig();
                                    // Reaching here means the merchant does not accept both
                                    // brands, so Electron being accepted implies Visa is not.
                                    // Picking credit then shows the debit-only alert, whose
                                    // handler targets index 1.
                                    if (merchantConfig.getAcceptedBrands().isBrandAccepted(CardBrand.ELECTRON.toString()) &&
                                            FundingOption.values()[position].toString().equals(FundingOption.CREDIT.toString())) {
                                        // Merchant accepts only Electron cards
                                        DialogType alertType = DialogType.DEBIT_ONLY;
                                        SpinnerDialogClickListener listener = new SpinnerDialogClickListener(CardCarouselAdapter.this, reselect, spinner, 1);
                                        com.pelvinex.checkout.VisaActivity.getInstance().showAlertDialog(activity, alertType, listener, null);
                                    } else if (merchantConfig.getAcceptedBrands().isBrandAccepted(CardBrand.VISA.toString()) &&
                                            FundingOption.values()[position].toString().equals(FundingOption.DEBIT.toString())) {
                                        // Merchant accepts only Visa cards
                                        DialogType alertType = DialogType.CREDIT_ONLY;
                                        // The mirror case: a Visa-only merchant and a debit choice
                                        // give the credit-only alert, whose handler targets index
                                        // 0.
                                        SpinnerDialogClickListener listener = new SpinnerDialogClickListener(CardCarouselAdapter.this, reselect, spinner, 0);
                                        com.pelvinex.checkout.VisaActivity.getInstance().showAlertDialog(activity, alertType, listener, null);
                                    } else {
                                        // Any other combination, such as a Visa-only merchant and
                                        // a credit choice, goes straight to the callback.
                                        callResultListener = true;
                                    }

                                    if (callResultListener) {
                                        //update card with value
                                        cardListener.onResult(walletCard, CardType.valueOf(FundingOption.values()[position].name()));
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
            } else {
                cardContainerView.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_funding_option).setVisibility(View.GONE);
            }

            // A non-empty nickname is shown with the last four digits. Otherwise the brand title
            // and the last four digits are formatted instead.
            String nickname = walletCard.getNickname();
            if(!TextUtils.isEmpty(nickname)) {
                tvCardNumber.setText(DensityUtils.formatNickname(nickname, this.activity.getString(R.string.com_pelvinex_checkout_rc_card_number, walletCard.getLastFour())));
            } else {
                tvCardNumber.setText(DensityUtils.formatCardNumber(brand.getCardTitle(), walletCard.getLastFour(), this.activity));
            }

            tvCardExpiration.setTextColor(this.activity.getResources().getColor(R.color.com_pelvinex_checkout_carousel_error_red));
            // Stays empty when the card has no problem. The chain below sets it from the first
            // condition that holds, checked in this order: not accepted, expired, not verified,
            // 3-D Secure failed.
            String alertText = "";

            if (!walletCard.isAccepted()) {
                alertText = this.activity.getResources().getString(R.string.vco_rnc_label_merchantDoesNotAccept);

                // After login, a rejected brand takes precedence over an unsupported billing
                // country. A brand that parseBrand cannot match falls back to the generic
                // not-accepted text.
                if (SessionManager.getInstance().isPostLoginFlow()) {
                    if (!this.sessionManager.getAddressList().getSessionConfig().getMerchantConfig().getAcceptedBrands().isBrandAccepted(walletCard.getCardDetails().getBrand())) {
                        CardBrand brand2 = CardBrand.parseBrand(walletCard.getCardDetails().getBrand());
                        if(brand2 != null) {
                            alertText = this.activity.getString(R.string.vco_rnc_label_cardNotSupported, brand2.getCardTitle());
                        } else {
                            alertText = this.activity.getResources().getString(R.string.vco_rnc_label_merchantDoesNotAccept);
                        }
                    } else if (!DensityUtils.isBillingCountrySupported(this.sessionManager.getAddressList(), walletCard.getBillingAddress().getCountryCode())) {
                        alertText = this.activity.getString(R.string.vco_rnc_label_merchantNotSupportBillingAddress, Country.fromCode(walletCard.getBillingAddress().getCountryCode()).toString());
                    }
                } else if (!DensityUtils.isBillingCountrySupported(this.sessionManager.getAddressList(), walletCard.getBillingAddress().getCountryCode())) {
                    alertText = this.activity.getString(R.string.vco_rnc_label_merchantNotSupportBillingAddress, Country.fromCode(walletCard.getBillingAddress().getCountryCode()).toString());
                }
            } else if (walletCard.isExpired()) {
                alertText = this.activity.getResources().getString(R.string.vco_rnc_label_cardExpired);
            } else if (walletCard.getVerificationStatus() == VerificationStatus.NOT_VERIFIED) {
                alertText = this.activity.getResources().getString(R.string.vco_rnc_label_missingInfo);
            } else if (walletCard.isThreeDSFailed()) {
                alertText = this.activity.getResources().getString(R.string.vco_rnc_alert_threeDSFailCardMessage);
                // A 3-D Secure failure also fades the card art to 20 percent opacity.
                ivCardArt.setAlpha(0.2f);
            }

            // The expiring-soon icon is shown independently of any alert text.
            if (DensityUtils.isExpiringSoon(walletCard.getExpiry().getMonth(), walletCard.getExpiry().getYear())){
                ivExpiryAlert.setVisibility(View.VISIBLE);
            }

            String year = DensityUtils.formatYear(walletCard.getExpiry().getYear());
            String expirationText = this.activity.getString(R.string.vco_pi_hint_cardExpiration, walletCard.getExpiry().getMonth(), year);
            tvCardExpiration.setTextColor(this.activity.getResources().getColor(R.color.com_pelvinex_checkout_global_font_medium_grey));
            tvCardExpiration.setText(expirationText);

            // The not-accepted overlay appears only when an alert was set. For an unavailable card
            // it is replaced further down.
            if(!alertText.isEmpty()) {
                RelativeLayoutNotAccepted.setVisibility(View.VISIBLE);
                RelativeLayoutNotAvailableCards.setVisibility(View.GONE);
                TextViewNotAccepted.setText(alertText);
            }

            // Remote art is requested only when the first image item exists and has a non-empty
            // URL. The default art shows while it loads and if loading fails.
            if (walletCard.getCardImages() != null && !walletCard.getCardImages().getItems().isEmpty()
                    && walletCard.getCardImages().getItems().get(0) != null
                    && !TextUtils.isEmpty(((CardImage) walletCard.getCardImages().getItems().get(0)).getUrl())) {
                CardImage cardImage = (CardImage) walletCard.getCardImages().getItems().get(0);
                String cardUrl = cardImage.getUrl();
                new ImageLoader.ImageRequestBuilder().url(cardUrl).placeholder(defaultCardArt).error(defaultCardArt).into(ivCardArt);
            } else {
                ivCardArt.setImageResource(defaultCardArt);
            }

            // The spoken description joins the nickname (or the brand name when there is none)
            // with the last four digits and then the expiry text.
            String nick = TextUtils.isEmpty(walletCard.getNickname()) ? brand.toString() : walletCard.getNickname();
            ivCardArt.setContentDescription(this.activity.getResources().getString(R.string.vco_pi_label_cardEndingIn, nick, walletCard.getLastFour())
                    + ". " + expirationText);
            // The click handler matches against the card id stored here to find the card.
            ivCardArt.setTag(((WalletCard)this.cards.get(position)).getId());


        }

        // Only the very first page this adapter builds starts at full size. Every later page,
        // including ones rebuilt after a data change, starts at 0.75 scale.
        if(!this.initialized) {
            cardContainerView.setScaleX(1.0f);
            cardContainerView.setScaleY(1.0f);
            this.initialized = true;
        } else {
            cardContainerView.setScaleX(0.75f);
            cardContainerView.setScaleY(0.75f);
        }

        ivCardArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler uses the position captured when the page was built, and the last
                // position opens the add-card flow.
                if(position == CardCarouselAdapter.this.cards.size() - 1) {
                    // In the OAUTH_LOGIN_WITH_FP login mode the user first gets a challenge for
                    // the add-card state. Otherwise the flow state machine receives the
                    // add-payment event directly.
                    if (SessionManager.getInstance().getLoginMode() == SessionManager.LoginMode.OAUTH_LOGIN_WITH_FP) {
                        LoginManager.getInstance().showChallengeFragment(new TypeHolder(ReviewState.ADD_CARD));
                    } else {
                        FlowStateMachine.INSTANCE.transition(new AddPaymentEvent(false));
                    }
                }
                else {
                    // The session's dialog-open flag blocks a second tray dialog. This handler
                    // only sets the flag to true, after showing the dialog.
                    if(! SessionManager.getInstance().isDialogOpen()){
                        Iterator iterator = CardCarouselAdapter.this.cards.iterator();

                        while(iterator.hasNext()) {
                            WalletCard walletCard = (WalletCard)iterator.next();
                            // The loop looks for a card whose id matches the tapped art's tag. The
                            // dialog is then given the card at the captured position.
                            if(walletCard.getId().equalsIgnoreCase(view.getTag().toString())) {
                                WalletCard walletCardToRemove = (WalletCard) CardCarouselAdapter.this.cards.get(position);
                                ReviewAndContinueTrayActionsDialog dialog = new ReviewAndContinueTrayActionsDialog(walletCardToRemove,activity );
                                dialog.show(VisaActivity.getInstance().getSupportFragmentManager(),
                                        CardCarouselAdapter.TAG);


                                SessionManager.getInstance().setDialogOpen(true);
                                break;
                            }
                        }

                    }

                }
            }
        });

        /**
         * Adds a listener to the close button on the card carousel item.
         */
        ivCloseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while the overlays animate. slideInCard enables the
                // close view inside the not-accepted overlay once the card is reopened and that
                // overlay has slid back.
                ivCloseCard.setEnabled(false);
                // The unavailable flag is set right away rather than at the end of the animation,
                // so a page rebuilt mid-animation already shows the not-available overlay.
                CardCarouselAdapter.this.slideOutCard(RelativeLayoutNotAccepted, RelativeLayoutNotAvailableCards, true);
                ((WalletCard) CardCarouselAdapter.this.cards.get(position)).setUnavailable(true);
            }
        });

        /**
         * Adds a listener to the open button on the card carousel item.
         */
        ivOpenCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the close button: slideInCard re-enables the open view after the
                // not-available overlay slides in on a later close.
                ivOpenCard.setEnabled(false);
                CardCarouselAdapter.this.slideOutCard(RelativeLayoutNotAccepted, RelativeLayoutNotAvailableCards, false);
                ((WalletCard) CardCarouselAdapter.this.cards.get(position)).setUnavailable(false);
            }
        });

        // Restores the not-available overlay for a card the user closed before this page was
        // rebuilt, since the flag lives on the WalletCard and not on the view.
        WalletCard firstCard = (WalletCard) this.cards.get(position);
        if (firstCard.isUnavailable()) {
            RelativeLayoutNotAvailableCards.setVisibility(View.VISIBLE);
            RelativeLayoutNotAccepted.setVisibility(View.GONE);
        }

        // Following the PagerAdapter contract, the page is added to the container here and
        // returned as its key, which isViewFromObject compares by identity.
        container.addView(cardContainerView);
        return cardContainerView;

    }

    /**
     * Slides one of the two overlays of the card carousel item down out of view, then swaps their
     * visibility and slides the other one in.
     *
     * @param RelativeLayoutNotAccepted the overlay with the not accepted card message.
     * @param RelativeLayoutNotAvailableCards the overlay shown for a card marked as unavailable.
     * @param slideOut true to slide out the not accepted overlay, false to slide out the not available overlay.
     */
    public void slideOutCard(final RelativeLayout RelativeLayoutNotAccepted, final RelativeLayout RelativeLayoutNotAvailableCards,
                             final boolean slideOut) {
        Animation slide;
        // Moves the overlay from its place down by its own full height. Fill-after keeps it there
        // until onAnimationEnd swaps visibility.
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setFillBefore(true);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        // Each overlay keeps its own speed in both directions: 500 ms for the not-accepted overlay
        // and 300 ms for the not-available one.
        if(slideOut) {
            slide.setDuration(500);
            RelativeLayoutNotAccepted.startAnimation(slide);
        } else {
            slide.setDuration(300);
            RelativeLayoutNotAvailableCards.startAnimation(slide);
        }

        // The listener is attached after startAnimation. This works because the animation only
        // starts on the next drawn frame, so both calls must stay in the same UI-thread step.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing a card shows the not-available overlay and slides it up. Reopening shows
                // the not-accepted overlay and slides that one up instead.
                if(slideOut) {
                    RelativeLayoutNotAvailableCards.setVisibility(View.VISIBLE);
                    RelativeLayoutNotAccepted.setVisibility(View.GONE);
                    CardCarouselAdapter.this.slideInCard(RelativeLayoutNotAccepted, RelativeLayoutNotAvailableCards, slideOut);
                } else {
                    RelativeLayoutNotAccepted.setVisibility(View.VISIBLE);
                    RelativeLayoutNotAvailableCards.setVisibility(View.GONE);
                    CardCarouselAdapter.this.slideInCard(RelativeLayoutNotAccepted, RelativeLayoutNotAvailableCards, false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides one of the two overlays of the card carousel item up into view and re-enables its
     * toggle button when the animation ends.
     *
     * @param RelativeLayoutNotAccepted the overlay with the not accepted card message.
     * @param RelativeLayoutNotAvailableCards the overlay shown for a card marked as unavailable.
     * @param slideIn true to slide in the not available overlay, false to slide in the not accepted overlay.
     */
    public void slideInCard(final RelativeLayout RelativeLayoutNotAccepted, final RelativeLayout RelativeLayoutNotAvailableCards,
                            final boolean slideIn) {
        Animation slide;
        // Starts one full height below and ends in place, reversing the slide out.
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 1.0f
                , Animation.RELATIVE_TO_SELF,  0.0f);
        slide.setFillBefore(true);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        if(slideIn) {
            slide.setDuration(300);
            RelativeLayoutNotAvailableCards.startAnimation(slide);
        } else {
            slide.setDuration(500);
            RelativeLayoutNotAccepted.startAnimation(slide);
        }

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The visibilities are set again and the shown overlay's button is enabled. This
                // ends the sequence that the close or open tap began by disabling its button.
                if(slideIn) {
                    RelativeLayoutNotAccepted.setVisibility(View.GONE);
                    RelativeLayoutNotAvailableCards.setVisibility(View.VISIBLE);
                    RelativeLayoutNotAvailableCards.findViewById(R.id.com_pelvinex_checkout_iv_open).setEnabled(true);
                } else {
                    RelativeLayoutNotAvailableCards.setVisibility(View.GONE);
                    RelativeLayoutNotAccepted.setVisibility(View.VISIBLE);
                    RelativeLayoutNotAccepted.findViewById(R.id.com_pelvinex_checkout_iv_close).setEnabled(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key for this position.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild
        // all pages from the current cards list.
        return POSITION_NONE;
    }

    /**
     * instantiateItem and the spinner listener read activity, so call this only once no page will
     * be built or used again.
     */
    public void detachActivity() {
        this.activity = null;
    }

}
