/*
 * Shows one ServiceFilter as a pager card with its name, icon, ETA, a fare estimate or an
 * illustrative cost marker, and a surge-price banner. newInstance stores the service and the surge
 * flag as arguments, and onCreate reads them back. onCreateView then inflates a layout chosen by
 * the current experiment variant and fills it. The host activity must implement
 * OnClickCardCallback, which onAttach checks, and card clicks hand the service to it. The
 * surrounding pager drives the banner through updateSurgePriceVisibility and hideSurgePrice, and
 * onResume and setMenuVisibility call them as well.
 */
package br.com.bravono.calltaxi.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.experiments.ExperimentManager;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Experiment;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.utils.core.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class CardFragment extends Fragment
{
    private static final String ARG_SERVICE          = "service";
    private static final String ARG_SHOW_SURGE_PRICE = "show_surge_price";

    /**
     * service and showSurgePrice are read from the arguments in onCreate. callback is the host
     * activity, set in onAttach.
     */
    private ServiceFilter                           service;
    private ServiceFilterPagerAdapter.OnClickCardCallback callback;
    private boolean                                 showSurgePrice;

    /**
     * These are bound in onCreateView and nulled in onDestroyView, so they are null whenever the
     * fragment has no view. The surge methods test mSurgePriceCard for exactly that case.
     */
    @Bind(R.id.card_illustrative_cost) TextView mServiceIllustrativeCostView;
    @Bind(R.id.card_icon)              ImageView mServiceIcon;
    @Bind(R.id.card_name)              TextView mServiceNameView;
    @Bind(R.id.card_eta)               TextView mServiceEtaView;
    @Bind(R.id.card_fare_estimate)     TextView mServiceFareEstimateView;
    @Bind(R.id.service_card_main)      CardView mServiceCard;
    @Bind(R.id.surge_price_card)       View mSurgePriceCard;
    @Bind(R.id.high_demand_text)       TextView mHighDemandView;

    /**
     * Keeping the values in the arguments Bundle lets them survive when the system re-creates the
     * fragment through its no-argument constructor. Create the fragment through this method,
     * because onCreate reads getArguments() without a null check.
     */
    public static CardFragment newInstance(ServiceFilter service, boolean showSurgePrice)
    {
        CardFragment fragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SERVICE, service);
        bundle.putBoolean(ARG_SHOW_SURGE_PRICE, showSurgePrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The context here is the host activity. A failed cast becomes an
            // IllegalStateException, so a wrong host fails at attach time and not at the first
            // click.
            callback = (ServiceFilterPagerAdapter.OnClickCardCallback) context;
        }
        catch (ClassCastException ex)
        {
            throw new IllegalStateException("The activity must implement the CardAdapter.OnClickCardCallback interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        service = getArguments().getParcelable(ARG_SERVICE);
        showSurgePrice = getArguments().getBoolean(ARG_SHOW_SURGE_PRICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // experiment may be null. The same object goes to bindFare, so the layout and the fare
        // format follow the same variant.
        Experiment experiment = ExperimentManager.getInstance().getCurrentExperiment();

        // The "NEW" experiment variant uses its own card layout
        View view = inflater.inflate((experiment != null && "NEW".equals(experiment.variant)) ? R.layout.new_card_service : R.layout.card_service, container, false);
        ButterKnife.bind(this, view);
        // The styled text reaches the view only when the service has a cost level.
        SpannableString spannableText = new SpannableString(getString(R.string.illustrative_cost));

        // A disabled service with no message gives a card that cannot be clicked. A disabled
        // service that carries a message stays clickable.
        mServiceCard.setClickable(service.enabled || StringUtils.isNotEmpty(service.message));

        // With no surge banner the card's margins are zeroed. The cast assumes that both card
        // layouts give the card RelativeLayout parameters.
        if (!showSurgePrice)
        {
            ((RelativeLayout.LayoutParams) mServiceCard.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        mServiceNameView.setText(service.name);

        // With an empty cost level, the illustrative cost view keeps its text and visibility from
        // the layout.
        if (StringUtils.isNotEmpty(service.costLevel))
        {
            applyCostSpan(spannableText, service.costLevel);
        }

        // Order matters here. applyCostSpan makes the illustrative cost visible, and when a fare
        // estimate exists, bindFare then hides it again through showFareEstimate.
        bindFare(experiment);
        showEta();

        // With no icon URL, a bundled drawable is chosen by service id. Otherwise Picasso loads
        // the URL, rotates it by 90 degrees and places it in the icon view.
        if(StringUtils.isEmpty(service.iconUrl))
        {
            setServiceIcon(service.id);
        }
        else
        {
            Picasso.with(getActivity()).load(service.iconUrl).rotate(90).into(mServiceIcon);
        }

        // The multiplier is formatted into the text even when the banner stays hidden, so the
        // banner is ready if it is shown later.
        mHighDemandView.setText(getString(R.string.high_demand_estimate, service.surgeMultiplier));

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no views after its view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * An empty ETA leaves the ETA view as the layout defined it; nothing here hides it.
     */
    private void showEta()
    {
        if (!StringUtils.isEmpty(service.eta))
        {
            mServiceEtaView.setText(service.eta);
            mServiceEtaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null fareEstimate shows the illustrative cost. Any other value shows the estimate,
     * formatted for the experiment variant.
     */
    private void bindFare(Experiment experiment)
    {
        if(service.fareEstimate == null)
        {
            showIllustrativeCost();
        }
        else
        {
            showFareEstimate(experiment);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Only a page whose user-visible hint is set refreshes the banner on resume. Other pages
        // keep the banner state they already had.
        if (getUserVisibleHint())
        {
            updateSurgePriceVisibility();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        super.setMenuVisibility(menuVisible);

        // isVisible skips calls made before the view exists or after it is gone. true applies the
        // surge rule, and false hides the banner.
        if (isVisible())
        {
            if (menuVisible)
            {
                updateSurgePriceVisibility();
            }
            else
            {
                hideSurgePrice();
            }
        }
    }

    public void updateSurgePriceVisibility()
    {
        // The banner shows only when surge display is on and the multiplier is strictly above 1.0.
        // For example, 1.0 hides it and 1.5 shows it. When surge display is off, or the view is
        // gone, visibility is left untouched.
        if (service != null && showSurgePrice && mSurgePriceCard != null)
        {
            mSurgePriceCard.setVisibility(service.surgeMultiplier > 1.0 ? View.VISIBLE : View.GONE);
        }
    }

    public void hideSurgePrice()
    {
        // Does nothing when the fragment is not added or has no view.
        if (isAdded() && mSurgePriceCard != null) mSurgePriceCard.setVisibility(View.GONE);
    }

    private void showFareEstimate(Experiment experiment)
    {
        Area area = AreaManager.getInstance().getSelectedArea();
        if(experiment == null)
        {
            mServiceFareEstimateView.setText(service.fareEstimate.format(area));
        }
        else
        {
            switch (experiment.variant)
            {
                case "NEW":
                    // formatRange yields the lower value first and, when present, the upper value
                    // second. The result reads "from: A", or "from: A" and then "until: B" on a
                    // new line, with both values coloured.
                    String[] fareEstimate = service.fareEstimate.formatRange(area);

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    builder.append(getString(R.string.search_from).toLowerCase()).append(": ");

                    SpannableStringBuilder fareEstimateBuilder = new SpannableStringBuilder(fareEstimate[0]);
                    fareEstimateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#10A9C1")), 0, fareEstimate[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(fareEstimateBuilder);

                    // A one-element array gives only the "from" line.
                    if(fareEstimate.length > 1)
                    {
                        builder.append("\n");
                        builder.append(getString(R.string.until)).append(": ");

                        // A new span object is needed. Both values end up in the same builder, and
                        // one span instance can cover only one range of it.
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#10A9C1"));
                        fareEstimateBuilder = new SpannableStringBuilder(fareEstimate[1]);
                        fareEstimateBuilder.setSpan(foregroundColorSpan, 0, fareEstimate[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(fareEstimateBuilder);
                    }

                    mServiceFareEstimateView.setText(builder);
                    break;
                default:
                    // Any variant other than "NEW" falls back to the single formatted estimate,
                    // the same as having no experiment.
                    mServiceFareEstimateView.setText(service.fareEstimate.format(area));
                    break;
            }
        }

        // On every path the estimate ends up shown and the illustrative cost hidden.
        mServiceIllustrativeCostView.setVisibility(View.GONE);
        mServiceFareEstimateView.setVisibility(View.VISIBLE);
    }

    private void showIllustrativeCost()
    {
        mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
        mServiceFareEstimateView.setVisibility(View.GONE);
    }

    private void applyCostSpan(SpannableString text, String costLevel)
    {
        // The cost level decides how many leading characters take the default black colour. "high"
        // colours all of them, "medium" all but the last, "low" all but the last two, and
        // "very_low" only the first. A four-character text gives 4, 3, 2 and 1 coloured
        // characters. Any other level adds no span, but the text is still set and shown.
        Integer length = text.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.default_black));

        // The higher the cost level, the more of the text is highlighted
        switch (costLevel)
        {
            case "high":
                text.setSpan(foregroundColorSpan, 0, length, 0);
                break;
            case "medium":
                text.setSpan(foregroundColorSpan, 0, length - 1, 0);
                break;
            case "low":
                text.setSpan(foregroundColorSpan, 0, length - 2, 0);
                break;
            case "very_low":
                text.setSpan(foregroundColorSpan, 0, 1, 0);
                break;
        }

        mServiceIllustrativeCostView.setText(text);
        mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
    }

    private void setServiceIcon(String serviceTypeId)
    {
        // An unknown id falls through to the regular icon, the same as "regular".
        int iconId;
        switch (serviceTypeId)
        {
            case "easygo":
                iconId = R.drawable.card_easygo;
                break;
            case "easyplus":
                iconId = R.drawable.card_easyplus;
                break;
            case "premium":
                iconId = R.drawable.card_premium;
                break;
            case "package":
                iconId = R.drawable.card_pack;
                break;
            case "regular":
            default:
                iconId = R.drawable.card_regular;
                break;
        }

        mServiceIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconId));
    }

    /**
     * Passes this card's service to the host activity. The click listener itself is attached by
     * the view binder.
     */
    @OnClick(R.id.service_card_main)
    void onCardClick(View v)
    {
        if (callback != null)
        {
            callback.onCardClick(service);
        }
    }
}
