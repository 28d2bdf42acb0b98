/*
 * Renders one service filter as a tappable card: name, icon, ETA text, either a fare estimate or a
 * highlighted illustrative cost, and a surge banner. It must be built through newInstance, which
 * packs the filter and a surge flag into the arguments that onCreate reads back, and the hosting
 * activity must implement ServiceFilterListener, enforced in onAttach. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView, so the surge helpers check for a null
 * banner view. The banner is refreshed on resume when the card is user-visible and whenever menu
 * visibility toggles; a card tap forwards the filter to the activity.
 */
package br.com.bravono.ride.call.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

public class CardFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone makes onCreate
     * read null or false.
     */
    private static final String SERVICE_ARG = "service";
    private static final String SHOW_SURGE_PRICE_ARG = "show_surge_price";

    private ServiceFilterPagerAdapter.ServiceFilterListener callback;
    @BindView(R.id.service_card_main) CardView mServiceCard;
    @BindView(R.id.card_illustrative_cost) TextView mServiceIllustrativeCostView;
    @BindView(R.id.card_icon) ImageView mServiceIcon;
    @BindView(R.id.card_name) TextView mServiceNameView;
    @BindView(R.id.card_eta) TextView mServiceEtaView;
    @BindView(R.id.card_fare_estimate) TextView mServiceFareEstimateView;
    @BindView(R.id.card_fare_estimate_label) TextView mServiceFareEstimateLabelView;
    @BindView(R.id.surge_price_card) View mSurgePriceCard;
    @BindView(R.id.high_demand_text) TextView mHighDemandView;
    private ServiceFilter filter;
    private boolean showSurgePrice;
    private Unbinder unbinder;

    public static CardFragment newInstance(ServiceFilter defaultService, boolean showSurgePrice) {
        CardFragment f = new CardFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(SERVICE_ARG, defaultService);
        arguments.putBoolean(SHOW_SURGE_PRICE_ARG, showSurgePrice);
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time with
            // IllegalStateException instead of a later ClassCastException.
            callback = (ServiceFilterPagerAdapter.ServiceFilterListener) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException("The activity must implement the CardAdapter.OnClickCardCallback interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance; the
        // no-argument constructor alone leaves filter unset and onCreateView would throw.
        filter = getArguments().getParcelable(SERVICE_ARG);
        showSurgePrice = getArguments().getBoolean(SHOW_SURGE_PRICE_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card_service, container, false);
        unbinder = ButterKnife.bind(this, root);

        SpannableString illustrativeCostString = new SpannableString(
                getString(R.string.illustrative_cost)
        );

        // A disabled filter stays clickable if it has a non-empty subtitle; otherwise taps are not
        // delivered.
        mServiceCard.setClickable(filter.enabled || StringUtils.isNotEmpty(filter.subtitle));

        // Without a surge banner the card's margins are zeroed; the cast assumes the card sits in
        // a RelativeLayout.
        if (!showSurgePrice) {
            ((RelativeLayout.LayoutParams) mServiceCard.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        mServiceNameView.setText(filter.description);

        // With an empty cost level the illustrative view keeps the text from the layout and is not
        // made visible here.
        if (StringUtils.isNotEmpty(filter.extraInfo)) {
            highlightIllustrativeCost(illustrativeCostString, filter.extraInfo);
        }

        // Must follow the highlighting: when an estimate exists it hides the illustrative view
        // that highlightIllustrativeCost just made visible.
        updateEstimateViews();
        showEta();

        // An empty category uses the filter's bundled drawable; otherwise the category value is
        // loaded by Picasso as an image source and rotated 90 degrees.
        if (StringUtils.isEmpty(filter.category)) {
            mServiceIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), filter.getCardIcon()));
        } else {
            Picasso
                    .with(getActivity())
                    .load(filter.category)
                    .rotate(90)
                    .into(mServiceIcon);
        }

        // The multiplier is formatted into the string resource even when the banner will stay
        // hidden.
        mHighDemandView.setText(
                getString(R.string.high_demand_estimate, filter.surgeMultiplier)
        );

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why updateSurgePriceVisibility and
        // hideSurgePrice check mSurgePriceCard for null.
        unbinder.unbind();
    }

    private void showEta() {
        // The ETA view is only ever shown here, never hidden, so with an empty displayName it
        // keeps its layout visibility.
        if (!StringUtils.isEmpty(filter.displayName)) {
            mServiceEtaView.setText(filter.displayName);
            mServiceEtaView.setVisibility(View.VISIBLE);
        }
    }

    private void updateEstimateViews() {
        if (filter.fareEstimate == null) {
            showIllustrativeCost();
        } else {
            showFareEstimate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            updateSurgePriceVisibility();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Menu visibility is applied only once the fragment is added and its view shown: becoming
        // visible refreshes the banner, becoming hidden hides it.
        if (isVisible()) {
            if (menuVisible) {
                updateSurgePriceVisibility();
            } else {
                hideSurgePrice();
            }
        }
    }

    public void updateSurgePriceVisibility() {
        if ((filter != null) && showSurgePrice && (mSurgePriceCard != null)) {
            // Example: a multiplier of exactly 1 hides the banner; anything above 1 shows it.
            // Nothing happens when the surge flag is off.
            mSurgePriceCard.setVisibility(filter.surgeMultiplier > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void hideSurgePrice() {
        // Guards against hiding the banner while the fragment is not added or has no view.
        if (isAdded() && (mSurgePriceCard != null)) {
            mSurgePriceCard.setVisibility(View.GONE);
        }
    }

    private void showFareEstimate() {
        // The price text is formatted against the area held by the AreaManager singleton at this
        // moment.
        Area area = AreaManager.getInstance().getArea();
        mServiceFareEstimateView.setText(filter.fareEstimate.getPriceText(area));
        mServiceIllustrativeCostView.setVisibility(View.GONE);
        mServiceFareEstimateView.setVisibility(View.VISIBLE);
        mServiceFareEstimateLabelView.setVisibility(View.VISIBLE);
    }

    private void showIllustrativeCost() {
        mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
        mServiceFareEstimateView.setVisibility(View.GONE);
        mServiceFareEstimateLabelView.setVisibility(View.GONE);
    }

    private void highlightIllustrativeCost(SpannableString illustrativeCostString, String extraInfo) {
        // For a string of length n, "high" colours all n characters, "medium" n-1, "low" n-2 and
        // "very_low" only the first; "low" needs n of at least 2. Any other value leaves the text
        // uncoloured but still sets and shows it.
        ForegroundColorSpan moneySpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.default_black));
        // The lower the cost level, the fewer leading characters are highlighted.
        switch (extraInfo) {
            case "high":
                illustrativeCostString.setSpan(moneySpan, 0, illustrativeCostString.length(), 0);
                break;
            case "medium":
                illustrativeCostString.setSpan(moneySpan, 0, illustrativeCostString.length() - 1, 0);
                break;
            case "low":
                illustrativeCostString.setSpan(moneySpan, 0, illustrativeCostString.length() - 2, 0);
                break;
            case "very_low":
                illustrativeCostString.setSpan(moneySpan, 0, 1, 0);
                break;
        }
        mServiceIllustrativeCostView.setText(illustrativeCostString);
        mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.service_card_main)
    void onCardClick(View cardView) {
        // Forwards the filter this card was created with, not a later copy held by the pager.
        if (callback != null) {
            callback.onServiceFilterSelected(filter);
        }
    }

}
