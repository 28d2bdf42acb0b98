/*
 * Shows a ride receipt passed in as a Parcelable argument: newInstance packs it, onCreate unpacks
 * it, and onCreateView inflates the layout, looks up the views, binds the receipt's values and
 * sets up a collapsible details section. The details container is measured once after its first
 * layout, its full height is saved in expandedHeight, and it is then collapsed to zero. Later
 * clicks on the expand button toggle between those heights through AnimationHelper. Expansion
 * state is read from a string tag on the container rather than kept in a field.
 */
package br.com.bravono.ride.receipt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Receipt;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.AnimationHelper;
import br.com.bravono.utils.core.DateFormats;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import java.util.Date;
import java.util.Locale;

public class ReceiptFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the receipt and onCreate reads it back.
     */
    public static final String ARG_RECEIPT = "receipt";

    private int animationDuration;
    /**
     * Full height of the details container, captured in the layout listener; stays 0 until that
     * first layout pass runs.
     */
    private int expandedHeight;

    private TextView dateLabel;
    private TextView driverInfoLabel;
    private TextView rideValueLabel;
    private LinearLayout promotionContainer;
    private TextView promotionNameLabel;
    private TextView promotionValueLabel;
    private LinearLayout additionalChargeContainer;
    private TextView additionalChargeLabel;
    private TextView paymentMethodLabel;
    private ImageView cardFlagIcon;
    private TextView cardNumberLabel;
    private TextView valueLabel;
    private TextView detailsLabel;
    private ImageView expandIcon;
    private LinearLayout expandContainer;

    private Receipt receipt;

    /**
     * Passing the receipt through arguments lets the system recreate the fragment with the same
     * receipt, which a constructor parameter would not allow.
     */
    public static ReceiptFragment newInstance(Receipt receipt) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_RECEIPT, receipt);
        ReceiptFragment fragment = new ReceiptFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments returns null for a fragment
        // that had no arguments set.
        receipt = (Receipt) getArguments().getParcelable(ARG_RECEIPT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_ride_receipt, container, false);

        // Platform medium animation time in milliseconds, used for every expand and collapse.
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        dateLabel = (TextView) contentView.findViewById(R.id.lb_date);
        driverInfoLabel = (TextView) contentView.findViewById(R.id.lb_driver_info);
        rideValueLabel = (TextView) contentView.findViewById(R.id.lb_ride_value);
        promotionContainer = (LinearLayout) contentView.findViewById(R.id.ll_promotion_container);
        promotionNameLabel = (TextView) contentView.findViewById(R.id.lb_promotion_name);
        promotionValueLabel = (TextView) contentView.findViewById(R.id.lb_promotion_value);
        paymentMethodLabel = (TextView) contentView.findViewById(R.id.lb_payment_method);
        cardFlagIcon = (ImageView) contentView.findViewById(R.id.iv_card_flag);
        cardNumberLabel = (TextView) contentView.findViewById(R.id.lb_card_number);
        valueLabel = (TextView) contentView.findViewById(R.id.lb_value);
        detailsLabel = (TextView) contentView.findViewById(R.id.lb_details);
        expandIcon = (ImageView) contentView.findViewById(R.id.iv_expand);

        additionalChargeContainer = (LinearLayout) contentView.findViewById(R.id.ll_additional_charge_container);
        additionalChargeLabel = (TextView) contentView.findViewById(R.id.lb_additional_charge);


        expandContainer = (LinearLayout) contentView.findViewById(R.id.ll_expand_container);
        // The tag must be set before any click so that isExpanded starts out false.
        initExpandState();
        LinearLayout expandButton = (LinearLayout) contentView.findViewById(R.id.ll_expand_button);
        expandButton.setOnClickListener(ExpandClickListener.create(this));
        // Remember the full height of the details container once laid out, then collapse it
        expandContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the height is captured only on the first layout, not again
                // after later layouts or after the container has been collapsed.
                DialogUtils.removeGlobalLayoutListener(expandContainer.getViewTreeObserver(), this);
                expandedHeight = expandContainer.getHeight();

                // A zero height means the container was laid out with no size, so it is measured
                // with both specs 0, which is MeasureSpec UNSPECIFIED, to get its natural height.
                if (expandedHeight == 0) {
                    expandContainer.measure(0, 0);
                    expandedHeight = expandContainer.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = expandContainer.getLayoutParams();
                // Collapsing happens only after the height is saved, so toggleExpand has the
                // height to open back up to.
                params.height = 0;
                expandContainer.setLayoutParams(params);
            }
        });

        // Binding runs before the layout listener fires, so the measured height already includes
        // the filled-in labels.
        bindReceipt();

        return contentView;

    }

    void onExpandClick(View v) {
        // Updates the label and starts the animation first, then records the analytics event on
        // every click, whether opening or closing.
        refreshExpansion();
        EasyTracker.getInstance().trackSurveyReceiptMoreDetails();
    }

    public void refreshExpansion() {
        // The label shows what the next click will do: while collapsed (tag "false") it switches
        // to hide_details as the container opens, and while expanded it goes back to more_details.
        detailsLabel.setText(isExpanded() ? getString(R.string.more_details) : getString(R.string.hide_details));
        AnimationHelper.toggleExpand(expandedHeight, expandContainer, animationDuration, true, expandIcon);
    }

    public boolean isExpanded() {
        // Boolean.valueOf gives true only for the string "true" in any case; a null or any other
        // tag reads as collapsed.
        return Boolean.valueOf((String) expandContainer.getTag());
    }

    private void initExpandState() {
        expandContainer.setTag("false");
    }

    private void bindReceipt() {
        Area area = AreaManager.getInstance().getArea();
        // The flag passed to formatValue is true when no area is loaded or the area's payment
        // rules enable decimals; an area with decimalEnabled false passes false.
        final boolean formatDecimals = area == null || area.paymentRules.decimalEnabled;

        if (receipt.currencySymbol == null) {
            // Fallback currency symbol; it is written back into the receipt object, so later reads
            // of receipt.currencySymbol see it too.
            receipt.currencySymbol = "R$";
        }

        // rideDate is in seconds; multiplying by 1000L does the math as a long, giving
        // milliseconds without int overflow, so 90 becomes 90000.
        dateLabel.setText(DateFormats.LOCALIZED_DATE_TIME_FORMAT.format(new Date(receipt.rideDate * 1000L)));
        driverInfoLabel.setText(String.format("%s %s", receipt.driverName, receipt.driverPhone));
        rideValueLabel.setText(AppUtils.formatValue(formatDecimals, receipt.currencySymbol, receipt.rideValue));

        // The promotion row appears only when the name is non-empty and the total is non-zero; a
        // named discount of 0 stays hidden.
        if (!StringUtils.isEmpty(receipt.discountName) && receipt.discountTotal != 0) {
            promotionContainer.setVisibility(View.VISIBLE);
            promotionNameLabel.setText(receipt.discountName);
            // The discount is shown as a deduction, with "- " placed before the formatted total.
            promotionValueLabel.setText(String.format("- %s", AppUtils.formatValue(formatDecimals, receipt.currencySymbol, receipt.discountTotal)));
        } else {
            promotionContainer.setVisibility(View.GONE);
        }

        // Only a positive extra value fills in and shows the additional charge row.
        if (receipt.extraValue > 0d) {
            additionalChargeContainer.setVisibility(View.VISIBLE);
            additionalChargeLabel.setText(String.format("%s", AppUtils.formatValue(formatDecimals, receipt.currencySymbol, receipt.extraValue)));
        }

        // Corporate rides, matched case-insensitively, show the company card icon; every other
        // method gets the wallet label and the brand icon chosen by getCardFlagDrawable.
        if (receipt.paymentMethod.equalsIgnoreCase("CORPORATE")) {
            paymentMethodLabel.setText(R.string.payment_corporate);
            cardFlagIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.card_bravono));
        } else {
            paymentMethodLabel.setText(R.string.payment_wallet);
            cardFlagIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), getCardFlagDrawable(receipt.creditCardFlag)));
        }
        // Shows only the stored digits after a masked prefix, so "1234" becomes "**** 1234"; with
        // no number the label keeps its layout text.
        if (receipt.creditCardNumber != null && !StringUtils.isEmpty(receipt.creditCardNumber)) {
            cardNumberLabel.setText(String.format("**** %s", receipt.creditCardNumber));
        }

        // The bottom total uses rideTotalValue, which is separate from the rideValue shown above.
        valueLabel.setText(AppUtils.formatValue(formatDecimals, receipt.currencySymbol, receipt.rideTotalValue));

    }

    private int getCardFlagDrawable(String flag) {
        int cardFlagResource = R.drawable.card_bravono;
        if (!StringUtils.isEmpty(flag)) {
            // Uppercasing with Locale.US makes the match case-insensitive and independent of the
            // device locale, so "visa" maps to flag_visa; an empty or unrecognized flag keeps
            // card_bravono.
            switch (flag.toUpperCase(Locale.US)) {
                case "ELO":
                    cardFlagResource = R.drawable.flag_elo;
                    break;
                case "VISA":
                    cardFlagResource = R.drawable.flag_visa;
                    break;
                case "MASTERCARD":
                    cardFlagResource = R.drawable.flag_mastercard;
                    break;
                case "DINERS":
                    cardFlagResource = R.drawable.flag_diners;
                    break;
                case "AMEX":
                    cardFlagResource = R.drawable.flag_amex;
                    break;
            }
        }
        return cardFlagResource;
    }
}
