/*
 * Builds carousel pages in code when the pager asks for them. A copy of the wallet's address list,
 * taken once in the constructor and reversed, gives one text page per address. One extra last page
 * holds two add images, and clicking it moves the flow state machine to a shipping-address event.
 * Pages are added to and removed from the container directly, and the page view itself is the key
 * the pager matches.
 */
package com.pelvinex.internal;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages of the address carousel: the wallet's addresses, newest first, then the add-address
 * page (tagged "AddButtonView"). Each page's id is its position.
 */
public class AddressPagerAdapter extends PagerAdapter {
    private VisaActivity activity;
    /**
     * Holds copied references, so later changes to the wallet's list do not show here until a new
     * adapter is made.
     */
    private final List<WalletAddress> addresses = new ArrayList<>();

    public AddressPagerAdapter(VisaActivity activity, VisaActivity owner, boolean fromPaymentInstrument) {
        this.activity = activity;
        AddressListHolder wallet = SessionManager.getInstance().getAddressHolder();
        if (wallet != null) {
            // With no wallet the list stays empty, and the carousel shows only the add page.
            addresses.addAll(wallet.getAddresses());
            // For example, wallet order A, B, C gives pages C, B, A, then the add page.
            Collections.reverse(addresses);
        }
    }

    @Override
    public int getCount() {
        // One more than the address count for the trailing add page: 3 addresses give 4 pages, and
        // none gives 1.
        return addresses.size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout page = new RelativeLayout(activity);
        page.setId(position);
        RelativeLayout item = new RelativeLayout(activity);
        // Every page's inner item gets this same fixed id, so only the page's position id differs.
        item.setId(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item);
        page.addView(item);
        // Any position at or past the list size is the add page; with 3 addresses that is position
        // 3.
        if (position < addresses.size()) {
            TextView text = new TextView(activity);
            text.setText(DensityUtils.formatAddress(addresses.get(position)));
            item.addView(text);
        } else {
            page.setTag("AddButtonView");
            ImageView addLeft = new ImageView(activity);
            addLeft.setId(R.id.com_pelvinex_checkout_iv_add_new_address_left);
            addLeft.setImageResource(R.drawable.com_pelvinex_checkout_button_selector);
            ImageView add = new ImageView(activity);
            add.setId(R.id.com_pelvinex_checkout_iv_add_new_address);
            add.setImageResource(R.drawable.com_pelvinex_checkout_button_selector);
            item.addView(addLeft);
            item.addView(add);
            // The listener sits on the inner item, so taps on the page outside the item do
            // nothing.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlowStateMachine.INSTANCE.transition(new ShippingAddressEvent());
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Drops the activity, so a destroyed carousel holds no views. */
    public void release() {
        // Call only once no more pages will be built, since instantiateItem creates its views from
        // this field.
        activity = null;
    }
}
