/*
 * Shows the session's saved wallet addresses as a ViewPager carousel, attached to a pager looked
 * up in the activity rather than in this fragment's own view. Pages run in reverse list order, so
 * page p shows addresses[size - 1 - p], and a position outside the list is treated as the
 * add-address card. onCreateView picks the starting page from the session's stored selection.
 * onPageSelected records selectedAddress, reports through the static LoadingListener whether that
 * choice is usable, and switches the add card's icon. onPageScrolled and CarouselPageTransformer
 * restyle the cards by matching each card's view id to a page position.
 */
package com.pelvinex.internal;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.DensityUtils;

import java.util.List;

public class AddressCarouselFragment extends CheckoutFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = AddressCarouselFragment.class.getSimpleName();

    private boolean fromPaymentInstrument = false;
    /**
     * Static, so the listener from the most recent newInstance serves every instance; it is used
     * without a null check until clearLoadingListener resets it.
     */
    private static LoadingListener loadingListener;
    private AddressPagerAdapter pagerAdapter;
    private boolean addButtonSelected = false;
    /**
     * Stays -1 until a stored selection or the last-page default picks a page.
     */
    private int currentPosition = -1;
    private WalletAddress selectedAddress;
    private ViewPager viewPager;
    private VisaActivity activity;
    private List<WalletAddress> addresses;
    private SessionManager sessionManager = SessionManager.getInstance();


    public static AddressCarouselFragment newInstance(boolean fromPaymentInstrument, LoadingListener listener) {
        AddressCarouselFragment fragment = new AddressCarouselFragment();
        Bundle args = new Bundle();
        args.putBoolean("IsFromPaymentInstrument", fromPaymentInstrument);
        fragment.setArguments(args);
        AddressCarouselFragment.loadingListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = VisaActivity.getInstance();
        // A missing flag reads as false, which selects the plain carousel container.
        fromPaymentInstrument = getArguments().getBoolean("IsFromPaymentInstrument");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        float screenWidth = DensityUtils.getScreenWidth(this.getActivity());
        // The negative half-width page margin pulls neighbouring cards into view; a screen width
        // of 1080 gives a margin of -540.
        float oneHalf = (float) 0.5 * screenWidth;
        int pageMargin = (int) oneHalf;
        viewPager = null;

        // Without an address holder nothing is set up and addresses stays null.
        AddressListHolder ladr = sessionManager.getAddressHolder();
        if(ladr != null) {
            addresses = ladr.getAddresses();
            pagerAdapter = new AddressPagerAdapter(VisaActivity.getInstance(),activity, fromPaymentInstrument);
            if (fromPaymentInstrument) {
                viewPager = (ViewPager) VisaActivity.getInstance().findViewById(R.id.com_pelvinex_checkout_vp_add_pi_address_container);
            } else {
                viewPager = (ViewPager) VisaActivity.getInstance().findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container);
            }

            // Returns no view at all if the activity has no such pager.
            if (viewPager == null) {
                return null;
            }
            // Clears page views left from an earlier attach before the new adapter is set.
            viewPager.removeAllViews();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(false, new CarouselPageTransformer());
            viewPager.setDrawingCacheEnabled(false);
            viewPager.setPageMargin(-pageMargin);
            viewPager.setOnPageChangeListener(this);
            if (!DensityUtils.isEmpty(addresses)) {
                // A limit equal to the list size keeps every page alive, so the child loops below
                // reach every card.
                viewPager.setOffscreenPageLimit(addresses.size());
                int nextPos = addresses.size() - 1;
                if (fromPaymentInstrument) {
                    if(sessionManager.hasPiSelection()){
                        currentPosition = sessionManager.getPiSelection();
                    }
                } else {
                    if(sessionManager.hasSelection()){
                        currentPosition = sessionManager.getSelection();
                    }
                }
                // An out-of-range stored selection falls back to the last page; with 3 addresses
                // and a stored 5, page 2 is used, which shows addresses[0].
                if (currentPosition < 0 || currentPosition >= addresses.size()) {
                    currentPosition = nextPos;
                }
                WalletAddress walletAddress = addresses.get(addresses.size() - 1 - currentPosition);
                // From a payment instrument, an unselectable address on the starting page leaves
                // the page unchanged and reports false.
                if( !fromPaymentInstrument || walletAddress.isSelectable()) {  // We pick a selectable one
                    if(viewPager != null) viewPager.setCurrentItem(currentPosition);
                    onPageSelected(currentPosition);
                }
                else{
                    loadingListener.setErrorShown(false);
                }
            }
            else{
                loadingListener.setErrorShown(false);
            }
        }

        // The carousel lives in the activity's pager, so the base class's view is returned here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final String getScreenTag() {
        return TAG;
    }

    @Override
    public final void onBackRequested() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            RelativeLayout card = (RelativeLayout) viewPager.getChildAt(i);
            assert(card != null);
            int cardPos = card.getId();
            if(cardPos == position) {
                card.setSelected(true);
                card.setScaleX(1.0f - (positionOffset / 4));
                card.setScaleY(1.0f - (positionOffset / 4));
            } else {
                card.setSelected(false);
            }
            if(cardPos == (position +1)|| cardPos == (position -1)) {
                card.setScaleX(0.75f + (positionOffset / 4));
                card.setScaleY(0.75f + (positionOffset / 4));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if(addresses == null || position < 0 || position >= addresses.size()) {
            selectedAddress = null;
            loadingListener.setErrorShown(false);
            addButtonSelected = true;
            updateAddButton(Gravity.CENTER);
        } else {

            selectedAddress = addresses.get(addresses.size()-1 - position);
            if(selectedAddress.isComplete()|| fromPaymentInstrument) {
                if (fromPaymentInstrument) {
                    loadingListener.setErrorShown(selectedAddress.isSelectable());
                } else {
                    loadingListener.setErrorShown(true);
                }
            }
            else{
                loadingListener.setErrorShown(false);
            }
            addButtonSelected = false;
            updateAddButton(Gravity.LEFT);
        }
        for (int j = 0; j < viewPager.getChildCount(); j++) {
            RelativeLayout card = (RelativeLayout) viewPager.getChildAt(j);
            assert(card != null);
            int cardPos = card.getId();
            if(cardPos == position) {
                card.setSelected(true);

            } else {
                card.setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final boolean isAddButtonSelected() {
        return addButtonSelected;
    }
    public final WalletAddress getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Ignores its view and position arguments and restyles every child on each call: the current
     * item's card is opaque, the others 60%.
     */
    public final class CarouselPageTransformer implements ViewPager.PageTransformer {
        private AddressCarouselFragment fragment = AddressCarouselFragment.this;

        @Override
        public final void transformPage(View view, float position) {
            for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
                RelativeLayout card = (RelativeLayout) fragment.viewPager.getChildAt(i);
                assert(card != null);
                int currPos = fragment.viewPager.getCurrentItem();
                if (card.getId() == currPos) {
                    card.setAlpha(1.0f);
                } else {
                    card.setAlpha(0.6f);
                }

            }
        }
    }

    // Gravity.CENTER shows the centred add icon, any other value the left one
    private void updateAddButton(final int gravity) {
        // The add card is found by its tag; if it is absent nothing changes. Any exception,
        // including one from a null addresses list, is logged and not rethrown.
        try {
                    int size = viewPager.getChildCount();
                    int extraItem = addresses.size();
                    RelativeLayout card = (RelativeLayout) viewPager.findViewWithTag("AddButtonView");
                if(card != null) {
                        RelativeLayout insideCard = (RelativeLayout) card.findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item);
                        // setBackground exists from API 16, and older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            insideCard.setBackground(VisaActivity.getInstance().getResources().getDrawable(R.drawable.com_pelvinex_checkout_carousel_bkgnd));
                        } else {
                            insideCard.setBackgroundDrawable(VisaActivity.getInstance().getResources().getDrawable(R.drawable.com_pelvinex_checkout_carousel_bkgnd));
                        }
                        ImageView clickableButton = (ImageView) card.findViewById(R.id.com_pelvinex_checkout_iv_add_new_address_left);
                        ImageView imageA = (ImageView) card.findViewById(R.id.com_pelvinex_checkout_iv_add_new_address);
                        if (gravity == Gravity.CENTER) {
                            imageA.setVisibility(View.VISIBLE);
                            clickableButton.setVisibility(View.GONE);
                        } else {
                            imageA.setVisibility(View.GONE);
                            clickableButton.setVisibility(View.VISIBLE);
                        }
                }


        } catch(Exception e){
            StringBuilder catchString = new StringBuilder("Could not load view tvAdd in viewpager ");
            StringBuilder stringAppend = catchString.append(e.getCause());
            Log.e(TAG, stringAppend.toString(), e);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and drops the pager reference; onPageScrolled or transformPage
        // running after this would find viewPager null.
        super.onDestroy();
        if(pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
        viewPager = null;
        scrollListener = null;
    }

    /**
     * After this call, any onCreateView or onPageSelected that reaches the listener would meet
     * null until newInstance sets it again.
     */
    public static void clearLoadingListener(){
        loadingListener = null;
    }
}
