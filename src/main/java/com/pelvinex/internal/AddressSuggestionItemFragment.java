/*
 * Shows one address card, either the entered address or a suggestion, with a button that saves it.
 * The parent calls setAddress, possibly before this view exists: the address is kept in a field
 * and bound in onCreateView, or bound at once if the view is already there. For a suggestion, each
 * field named as changed is shown bold in the changed colour, either as a whole line view or as a
 * span inside the formatted city, state and zip text. The button marks the address verified or
 * consumer-overridden according to its source, saves it through AddressManager and logs the click.
 */
package com.pelvinex.internal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.VerificationStatus;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;

public class AddressSuggestionItemFragment extends AddressBaseFragment {

    WalletAddress address;
    AddressSource addressSource;
    /**
     * Set once all views are found; setAddress binds immediately only after this point, and before
     * it onCreateView does the binding.
     */
    private boolean isViewCreated = false;
    private TextView nameView;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView cityStateZipView;
    private Button useThisButton;
    private VisaActivity activity;

    private static final String TAG = AddressSuggestionItemFragment.class.getCanonicalName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = VisaActivity.getInstance();
        View rootView = inflater.inflate(R.layout.vco_fragment_address_suggestion_item, container, false);

        nameView = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_name);
        line1View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line1);
        line2View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line2);
        line3View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_line3);
        cityStateZipView = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_suggestion_citystatezip);
        useThisButton = (Button) rootView
                .findViewById(R.id.com_pelvinex_checkout_bt_address_suggestion_usethis);
        isViewCreated = true;
        bindAddress();
        return rootView;
    }

    private void bindAddress(){
        // With no address yet, the views keep their layout defaults and the button gets no
        // listener.
        if (address != null) {
            nameView.setText(address.getName());
            final String city = address.getCity(),
                    state = address.getState(),
                    zip = address.getPostalCode();
            String formattedAddress = DensityUtils.formatAddress(address);
            SpannableString addressSpan = new SpannableString(formattedAddress);
            if (addressSource == AddressSource.SUGGESTED_ADDRESS) {
                // The cast requires that an address given with source SUGGESTED_ADDRESS is a
                // SuggestedAddress.
                String[] changedFields = ((SuggestedAddress)address).getChangedFields();
                int i;
                if((changedFields != null) && (changedFields.length > 0)){

                    for (String fieldName :changedFields){
                        if ("line1".equals(fieldName)){
                            line1View.setTypeface(null, Typeface.BOLD);
                            line1View.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
                        }
                        if ("line2".equals(fieldName)){
                            line2View.setTypeface(null, Typeface.BOLD);
                            line2View.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
                        }
                        if ("line3".equals(fieldName)){
                            line3View.setTypeface(null, Typeface.BOLD);
                            line3View.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed));
                        }
                        if ("city".equals(fieldName)){
                            // The city span always starts at index 0, which relies on the
                            // formatted text beginning with the city; for example, city "Reno"
                            // highlights characters 0 to 4.
                            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, city.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            addressSpan.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)),
                                0,
                                city.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        if ("stateProvinceCode".equals(fieldName)){
                            // The span covers the first occurrence of the state in the formatted
                            // text; for example, in "Reno, NV 89501" the state "NV" gives i = 6
                            // and a span from 6 to 8.
                            i = formattedAddress.indexOf(state);
                            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), i, i+state.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            addressSpan.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)),
                                i,
                                i + state.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        if ("postalCode".equals(fieldName)){
                            // Located the same way: in "Reno, NV 89501" the zip "89501" gives i =
                            // 9 and a span from 9 to 14.
                            i = formattedAddress.indexOf(zip);
                            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), i, i + zip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            addressSpan.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.com_pelvinex_checkout_address_suggestion_changed)),
                                i,
                                i + zip.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

            // line2 and line3 are only ever made visible here, never hidden, so an empty line
            // keeps the layout's default visibility.
            line1View.setText(address.getLine1());
            String line2 = address.getLine2();
            if(!TextUtils.isEmpty(line2)){
                line2View.setText(line2);
                line2View.setVisibility(View.VISIBLE);
            }
            String line3 = address.getLine3();
            if(!TextUtils.isEmpty(line3)){
                line3View.setText(line3);
                line3View.setVisibility(View.VISIBLE);
            }
            cityStateZipView.setText(addressSpan, TextView.BufferType.SPANNABLE);
            // The listener reads address and addressSource when it is clicked, not when it is
            // created.
            useThisButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (AddressSource.SUGGESTED_ADDRESS == addressSource){
                        // Changes the held address object itself before it is wrapped and saved: a
                        // suggestion becomes VERIFIED and an entered address CONSUMER_OVERRIDE.
                        address.setVerificationStatus(VerificationStatus.VERIFIED);
                    } else {
                        address.setVerificationStatus(VerificationStatus.CONSUMER_OVERRIDE);
                    }
                    clearErrors();
                    AddressManager.getInstance().saveAddress(AddressManager.wrapAddress(address));
                    AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.USE_ADDRESS);
                }
            });
        }
    }
    /**
     * Stores both values even when the address is null, but binds only when the view exists and
     * the address is non-null.
     */
    public final void setAddress(WalletAddress address, AddressSource addressSource){
        this.address = address;
        this.addressSource = addressSource;
        if (isViewCreated){
            if (address != null) {
                bindAddress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(
                getString(R.string.vco_address_accessibility_addressSuggestion));
        // So we can inform screen readers that we've switched views complete.
        getActivity().getWindow().getDecorView()
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void navigateBack() {
    }

    /**
     * Chooses whether bindAddress highlights changed fields and which verification status the save
     * button sets.
     */
    public enum AddressSource {
        SUGGESTED_ADDRESS, ENTERED_ADDRESS
    }
}
