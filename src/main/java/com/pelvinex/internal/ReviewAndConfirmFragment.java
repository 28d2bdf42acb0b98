/*
 * Builds the review-and-confirm screen. onCreateView loads the wallet card from
 * CheckoutIntentManager, and the shipping address only when the purchase needs one, and wraps them
 * in an RcViewModel bound to the layout, with this fragment as the model's listener. It also
 * estimates whether the card and delivery texts fit across the screen and, if not, rewrites
 * RelativeLayout rules to stack them. The header callbacks enable the review controls only after
 * the header's up animation ends and disable them after its down animation. onResume slides the
 * rows in as four staggered waves, and payButtonClick turns the continue button into a spinner.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.databinding.VcoExoRncFragmentBinding;
import com.pelvinex.checkout.model.walletservices.external.common.Address;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.viewmodel.RcViewModel;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;

/**
 * Review and confirm Fragment for Exo
 * <p>
 * This displays the confirm screen with expandable header and creates proper view.
 */
public final class ReviewAndConfirmFragment extends CheckoutFragment implements RcViewModel.RcViewModelCallbackListener{

    /**
     * Created in onCreateView; onResume, onBackRequested and payButtonClick all read it, so they
     * need onCreateView to have run first.
     */
    private VcoExoRncFragmentBinding binding;
    /*
     * Wallet Credentials
     */
    private WalletCard walletCard;
    /**
     * Stays null when the purchase info does not require a shipping address, and RcViewModel is
     * given that null.
     */
    private Address shippingAddress;
    private RcViewModel viewModel;
    /**
     * Height of the root layout, measured once the root layout has been laid out
     */
    private int rootHeight;


    /**
     * Creates a new Exo ReviewAndConfirmFragment
     *
     * @return ReviewAndConfirmFragment Object
     */
    public static ReviewAndConfirmFragment newInstance() {
        // No arguments Bundle is attached; the screen reads its data from CheckoutIntentManager
        // and AuthSession instead.
        return new ReviewAndConfirmFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenType = ScreenName.REVIEW;
        // Called on every create, including a re-create of the fragment.
        AnalyticsTracker.getInstance().onScreenStart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.vco_exo_rnc_fragment, container, false);


        // load runs before the card is read and again before the address is read, so each getter
        // reads freshly loaded state.
        CheckoutIntentManager.load();
        /*
         * Extract out the Wallet card and shipping address
         */
        walletCard = CheckoutIntentManager.getWalletCard();
        shippingAddress = null;
        if (AuthSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
            CheckoutIntentManager.load();
            shippingAddress = CheckoutIntentManager.getShippingAddress();
        }
        // Built only after both values are read, so the model sees the card and the address, or
        // null for the address.
        viewModel = new RcViewModel(getContext(), walletCard, shippingAddress);

        binding.setVariable(BR.viewmodel, viewModel);

        /*
         * Get root height after load
         */

        binding.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                rootHeight = binding.rootLayout.getHeight();
                // Set the current maximum height on the ExpandableHeader.
                binding.vcoHeader.setMaxHeight(rootHeight);
            }
        });

        /*
         * Listen for model events - button presses
         */
        viewModel.setListener(this);

        // Close only tracks the click. No tracks and hides the review container. Yes tracks
        // abandonment and the click, then ends the purchase with null.
        binding.vcoHeader.setExpandableHeaderListener(new ExpandableHeader.ExpandableHeaderListener() {
            @Override
            public void closeButtonPressed() {

                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.CLOSE);

            }

            @Override
            public void noButtonPressed() {

                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.NO);

                // INVISIBLE keeps the container's space in the layout, so the rows around it do
                // not shift.
                binding.vcoRncLlContainer.setVisibility(View.INVISIBLE);

            }

            @Override
            public void yesButtonPressed() {

                AnalyticsTracker.getInstance().trackAbandonment();
                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.YES);

                VisaActivity.getInstance().purchaseCompleted(null);

            }

            @Override
            public void endOfUpAnimation() {
                // Make the 'Review and confirm' and 'continue' button visible
                binding.vcoRncLlContainer.setVisibility(View.VISIBLE);
                // Fades the container in over 233 ms with no start offset, then re-enables the
                // three links and the continue button that endOfDownAnimation disabled.
                View vViewToAnimate = binding.vcoRncLlContainer;
                Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                fadeIn.setStartOffset(0);
                fadeIn.setDuration(233);
                vViewToAnimate.startAnimation(fadeIn);
                binding.vcoRncTvChangeAdd.setEnabled(true);
                binding.vcoRncTvChangeCard.setEnabled(true);
                binding.vcoRncTvNotyou.setEnabled(true);

                // Enable touch events for the 'review and confirm' and 'continue' button visible
                binding.vcoRcBtnContinue.setEnabled(true);
            }

            @Override
            public void endOfDownAnimation() {

                // disable the clickable views under the 'review and confirm' and after that auto animation starts and view is hidden
                binding.vcoRncTvChangeAdd.setEnabled(false);
                binding.vcoRncTvChangeCard.setEnabled(false);
                binding.vcoRncTvNotyou.setEnabled(false);

                // disable click events for the 'continue' button
                binding.vcoRcBtnContinue.setEnabled(false);
            }
        });

        // The cast requires the hosting context to be an Activity; the width used is the full
        // display width in pixels.
        DisplayMetrics display = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(display);
        int screenWidth=display.widthPixels;


           // 14 and 12 go to Paint as sp sizes, and the default typeface is used.
           // The widths are therefore estimates of the row width.
           int cardNickname_width = measureTextWithFont(viewModel.getCardNickName(), 14);
           // The String casts require each TextView's text to be a plain String rather than
           // another CharSequence.
           int changeCard_width = measureTextWithFont((String) binding.vcoRncTvChangeCard.getText(), 12);

            int vcoRnc_tvdelivery_width = measureTextWithFont((String) binding.vcoRncTvDelivery.getText(), 14);


            int vcoRncIvCardWidth = DensityUtils.dipToPixels(getContext(), 58.0F);
            // Width left after the card image, the delivery label, the change-card label and the
            // nickname. Example: a 1080 px screen with 174 px for the 58 dp image at density 3,
            // 200, 150 and 250 px of text leaves 1080 - 174 - 200 - 150 - 250 = 306 px.
            int deviation = screenWidth - vcoRncIvCardWidth- vcoRnc_tvdelivery_width- changeCard_width-cardNickname_width;


            if (deviation<0)
            {
                // A negative deviation means the row overflows. It counts as no free width, so
                // the rows stack.
                deviation=0;
            }

            // The float casts keep the fraction; with int division, any deviation smaller than
            // screenWidth would give 0. In the example, 306 / 1080 * 100 is about 28.3.
            float freeWidthPercent= ((float)deviation/(float)screenWidth)*100;

        RelativeLayout.LayoutParams vcoRnc_ll_cardInfo_params = (RelativeLayout.LayoutParams) binding.vcoRncLlCardInfo.getLayoutParams();
        RelativeLayout.LayoutParams vcoRnc_ll_address_params = (RelativeLayout.LayoutParams) binding.vcoRncLlAddress.getLayoutParams();
        LinearLayout vcoRnc_ll_cardInfo = binding.vcoRncLlCardInfo;
        LinearLayout vcoRnc_ll_address = binding.vcoRncLlAddress;


        // Move the card info and the address below their images when the row leaves too little room
        if(freeWidthPercent<65) {

            vcoRnc_ll_cardInfo_params.addRule(RelativeLayout.BELOW, R.id.vco_rnc_iv_card);
            // An anchor of 0 removes the RIGHT_OF rule, so the card info no longer sits beside the
            // image.
            vcoRnc_ll_cardInfo_params.addRule(RelativeLayout.RIGHT_OF, 0);

            // setMargins takes pixels, so these gaps change with screen density.
            vcoRnc_ll_cardInfo_params.setMargins(0, 30, 0, 0);
            vcoRnc_ll_cardInfo.setLayoutParams(vcoRnc_ll_cardInfo_params);

            // The params object is the one the view holds, and it is changed here before the first
            // layout pass, so this rule still applies although it is added after setLayoutParams.
            // The same holds for the delivery params below, which are never passed back to
            // setLayoutParams.
            vcoRnc_ll_cardInfo_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            RelativeLayout.LayoutParams vcoRnc_tvdelivery = (RelativeLayout.LayoutParams) binding.vcoRncTvDelivery.getLayoutParams();
            vcoRnc_tvdelivery.addRule(RelativeLayout.BELOW, R.id.vco_rnc_ll_card_info);

            // Clears ALIGN_TOP and RIGHT_OF so that the address depends only on BELOW the delivery
            // label and on the left edge.
            vcoRnc_ll_address_params.addRule(RelativeLayout.ALIGN_TOP,0);
            vcoRnc_ll_address_params.addRule(RelativeLayout.BELOW, R.id.vco_rnc_tv_delivery);
            vcoRnc_ll_address_params.addRule(RelativeLayout.RIGHT_OF, 0);
            vcoRnc_ll_address_params.setMargins(0, 20, 0, 0);
            vcoRnc_ll_address.setLayoutParams(vcoRnc_ll_address_params);

            vcoRnc_ll_address_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            RelativeLayout.LayoutParams vcoRnc_changeadd_params = (RelativeLayout.LayoutParams) binding.vcoRncTvChangeAdd.getLayoutParams();
            vcoRnc_changeadd_params.addRule(RelativeLayout.BELOW, R.id.vco_rnc_ll_card_info);
            binding.vcoRncTvChangeAdd.setLayoutParams(vcoRnc_changeadd_params);
        }

        // Runs whether or not the rows were stacked; after stacking, the card info then holds both
        // BELOW and RIGHT_OF the card image.
        if (!AuthSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {

            vcoRnc_ll_cardInfo_params.addRule(RelativeLayout.RIGHT_OF, R.id.vco_rnc_iv_card);
        }
        // Stores the root in the inherited field, which payButtonClick later uses to post its
        // delayed step.
        rootView = binding.getRoot();
        return rootView;
    }


    /**
     * Returns the pixel width of text's bounds at size rp in sp. Empty text gives 0, and null
     * text throws.
     */
    private static int  measureTextWithFont( final String text, final int rp )
    {
        final Paint rectPaint = new Paint();
        final  Rect rectBounds = new Rect();

        // Converts the sp size with the system display metrics, not the activity's; for example,
        // 14 sp at a scaled density of 3 gives a 42 px text size.
        rectPaint.setTextSize ( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rp, Resources.getSystem().getDisplayMetrics()) );

        // Get text dimensions.
        rectPaint.getTextBounds( text, 0, text.length(), rectBounds );


        return rectBounds.width();
    }



    @Override
    public final void onResume() {
        super.onResume();
        // The header starts at its minimum height of 48; the maximum is set to the root height
        // once layout has run.
        binding.vcoHeader.setMinHeight(48);// Initially the header is at its minimum height

        // Each view gets its own loaded Animation, all 233 ms long. The email row and the line
        // start at 267 ms; the image, the card info and change card start at 367 ms; delivery,
        // address and change address at 467 ms; and the continue button at 567 ms.
        int startOffSet = 267;
        int duration = 233;

        View email_vViewToAnimate = binding.vcoRncLlEmail;
        Animation email_fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        email_fadeIn.setStartOffset(startOffSet);
        email_fadeIn.setDuration(duration);
        email_vViewToAnimate.startAnimation(email_fadeIn);


        View line_vViewToAnimate = binding.vcoRncViewLine;
        Animation line_fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        line_fadeIn.setStartOffset(startOffSet);
        line_fadeIn.setDuration(duration);
        line_vViewToAnimate.startAnimation(line_fadeIn);

        // The second wave starts 100 ms after the first.
        startOffSet += 100;
        View vcoRnc_iv_card_vViewToAnimate = binding.vcoRncIvCard;
        Animation vcoRnc_iv_card_line_fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_iv_card_line_fadeIn.setStartOffset(startOffSet);
        vcoRnc_iv_card_line_fadeIn.setDuration(duration);
        vcoRnc_iv_card_vViewToAnimate.startAnimation(vcoRnc_iv_card_line_fadeIn);

        View vcoRnc_llCardInfo_vViewToAnimate = binding.vcoRncLlCardInfo;
        Animation vcoRnc_llCardInfo_vViewAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_llCardInfo_vViewAnimate.setStartOffset(startOffSet);
        vcoRnc_llCardInfo_vViewAnimate.setDuration(duration);
        vcoRnc_llCardInfo_vViewToAnimate.startAnimation(vcoRnc_llCardInfo_vViewAnimate);

        View vcoRnc_ChangeCard_vViewToAnimate = binding.vcoRncTvChangeCard;
        Animation vcoRnc_changeCardAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_changeCardAnimate.setStartOffset(startOffSet);
        vcoRnc_changeCardAnimate.setDuration(duration);
        vcoRnc_ChangeCard_vViewToAnimate.startAnimation(vcoRnc_changeCardAnimate);


        // The third wave adds another 100 ms, so it starts at 467 ms.
        startOffSet += 100;
        View vcoRnc_Delivery_vViewToAnimate = binding.vcoRncTvDelivery;
        Animation vcoRnc_DeliveryAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_DeliveryAnimate.setStartOffset(startOffSet);
        vcoRnc_DeliveryAnimate.setDuration(duration);
        vcoRnc_Delivery_vViewToAnimate.startAnimation(vcoRnc_DeliveryAnimate);


        View vcoRnc_llAddress_vViewToAnimate = binding.vcoRncLlAddress;
        Animation vcoRnc_llAddressAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_llAddressAnimate.setStartOffset(startOffSet);
        vcoRnc_llAddressAnimate.setDuration(duration);
        vcoRnc_llAddress_vViewToAnimate.startAnimation(vcoRnc_llAddressAnimate);

        View vcoRnc_changeAdd_vViewToAnimate = binding.vcoRncTvChangeAdd;
        Animation vcoRnc_changeAddAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_changeAddAnimate.setStartOffset(startOffSet);
        vcoRnc_changeAddAnimate.setDuration(duration);
        vcoRnc_changeAdd_vViewToAnimate.startAnimation(vcoRnc_changeAddAnimate);

        // The last wave holds only the continue button, which therefore appears at the end.
        startOffSet += 100;
        View vcoRnc_btn_continue_vViewToAnimate = binding.vcoRcBtnContinue;
        Animation vcoRnc_btn_continueAnimate = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        vcoRnc_btn_continueAnimate.setStartOffset(startOffSet);
        vcoRnc_btn_continueAnimate.setDuration(duration);
        vcoRnc_btn_continue_vViewToAnimate.startAnimation(vcoRnc_btn_continueAnimate);
    }

    @Override
    public final String getScreenTag() {
        // Returns the simple class name, "ReviewAndConfirmFragment".
        return getClass().getSimpleName();
    }



    /**
     * Back goes to the header's backButtonPressed rather than popping this fragment, so the
     * header's own yes, no and close callbacks decide what follows.
     */
    @Override
    public final void onBackRequested() {
        /*
         * Show the exit dialog, this sits on top of the screen.
         */
        binding.vcoHeader.backButtonPressed();

    }

    /**
     * Listener callback from RcViewModel. It starts the circular reveal, then waits
     * DURATION_CIRCULAR plus DURATION_CIRCULAR_START_DELAY before clearing the button text and
     * starting the spinner, so the swap happens only after the reveal's delay and duration have
     * passed.
     */
    @Override
    public final void payButtonClick() {

        // Make the spinner button

        binding.vcoSigninCircularLayout.getViewAnimationUtils().animateCircularReveal(CircularLayout.DURATION_CIRCULAR);

        rootView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Clear the text button text
                        binding.vcoRcBtnContinue.setText("");
                        // Animate to the spinner button
                        binding.spinner.startAnimation();
                    }
                },
                CircularLayout.DURATION_CIRCULAR + CircularLayout.DURATION_CIRCULAR_START_DELAY
        );


    }

}
