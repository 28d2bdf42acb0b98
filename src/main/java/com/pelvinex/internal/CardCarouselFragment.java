package com.pelvinex.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

import java.util.List;

/**
 * The card carousel of the review screen: a pager over CardCarouselAdapter's pages (the wallet's
 * cards, newest first, then the add-card page). It keeps the card on the selected page; the
 * review screen hears the funding type chosen on a card.
 */
public class CardCarouselFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private static CardCarouselFragment current;
    private ReviewAndContinueFragment owner;
    private CardCarouselAdapter adapter;
    private ViewPager viewPager;
    private WalletCard selectedCard;

    public static CardCarouselFragment newInstance(ReviewAndContinueFragment owner) {
        CardCarouselFragment fragment = new CardCarouselFragment();
        fragment.owner = owner;
        current = fragment;
        return fragment;
    }

    /** Forgets the carousel of the flow that ended. */
    public static void release() {
        current = null;
    }

    /** The layout of the add-card page when cards stand before it: centred in its page. */
    public static RelativeLayout.LayoutParams createAddButtonParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        viewPager.setId(View.generateViewId());
        adapter = new CardCarouselAdapter(VisaActivity.getInstance(), owner);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        int position = SessionManager.getInstance().hasPiSelection() ? positionOf(SessionManager.getInstance().getSelectedCard()) : 0;
        viewPager.setCurrentItem(position);
        onPageSelected(position);
        return viewPager;
    }

    private static List<WalletCard> walletCards() {
        AddressListHolder state = SessionManager.getInstance().getAddressList();
        return state == null ? null : state.getCards();
    }

    private static int positionOf(WalletCard card) {
        List<WalletCard> cards = walletCards();
        int index = cards == null ? -1 : cards.indexOf(card);
        return index < 0 ? 0 : cards.size() - 1 - index;
    }

    @Override
    public void onPageSelected(int position) {
        List<WalletCard> cards = walletCards();
        selectedCard = cards == null || position >= cards.size() ? null : cards.get(cards.size() - 1 - position);
        if (selectedCard != null) {
            SessionManager.getInstance().setSelectedCard(selectedCard);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public WalletCard getSelectedCard() {
        return selectedCard;
    }

    public void clearSelection() {
        selectedCard = null;
    }

    /** Reloads the cards from the session and shows them again. */
    public void refresh() {
        if (adapter != null) {
            adapter.loadCards();
            adapter.notifyDataSetChanged();
            onPageSelected(viewPager.getCurrentItem());
        }
    }
}
