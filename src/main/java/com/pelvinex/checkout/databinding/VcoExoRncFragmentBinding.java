/*
 * Looks up the express review-and-confirm layout's views once and wires the continue button to an
 * RcViewModel. The constructor resolves each id in the given root into a final field. setVariable
 * attaches a click listener that calls payClicked. The change-card, change-address and not-you
 * views are only looked up here and get no listener from this class.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.viewmodel.RcViewModel;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;

/**
 * The binding of layout vco_exo_rnc_fragment (express review-and-confirm screen): its views by id.
 */
public class VcoExoRncFragmentBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ExpandableHeader vcoHeader;
    public final RelativeLayout vcoRncLlContainer;
    public final LinearLayout vcoRncLlEmail;
    public final TextView vcoRncTvNotyou;
    public final ImageView vcoRncIvCard;
    public final LinearLayout vcoRncLlCardInfo;
    public final TextView vcoRncTvChangeCard;
    public final View vcoRncViewLine;
    public final TextView vcoRncTvDelivery;
    public final LinearLayout vcoRncLlAddress;
    public final TextView vcoRncTvChangeAdd;
    public final Button vcoRcBtnContinue;
    public final CircularLayout spinner;
    public final CircularLayout vcoSigninCircularLayout;

    /**
     * Each cast must match the view type in the layout, or construction throws ClassCastException,
     * and a missing id leaves its field null. vcoRncViewLine stays a plain View, so it needs no
     * cast.
     */
    public VcoExoRncFragmentBinding(View root) {
        super(root);
        rootLayout = (RelativeLayout) root.findViewById(R.id.root_layout);
        vcoHeader = (ExpandableHeader) root.findViewById(R.id.vco_header);
        vcoRncLlContainer = (RelativeLayout) root.findViewById(R.id.vco_rnc_ll_container);
        vcoRncLlEmail = (LinearLayout) root.findViewById(R.id.vco_rnc_ll_email);
        vcoRncTvNotyou = (TextView) root.findViewById(R.id.vco_rnc_tv_notyou);
        vcoRncIvCard = (ImageView) root.findViewById(R.id.vco_rnc_iv_card);
        vcoRncLlCardInfo = (LinearLayout) root.findViewById(R.id.vco_rnc_ll_card_info);
        vcoRncTvChangeCard = (TextView) root.findViewById(R.id.vco_rnc_tv_change_card);
        vcoRncViewLine = root.findViewById(R.id.vco_rnc_view_line);
        vcoRncTvDelivery = (TextView) root.findViewById(R.id.vco_rnc_tv_delivery);
        vcoRncLlAddress = (LinearLayout) root.findViewById(R.id.vco_rnc_ll_address);
        vcoRncTvChangeAdd = (TextView) root.findViewById(R.id.vco_rnc_tv_change_add);
        vcoRcBtnContinue = (Button) root.findViewById(R.id.vco_rc_btn_continue);
        spinner = (CircularLayout) root.findViewById(R.id.spinner);
        vcoSigninCircularLayout = (CircularLayout) root.findViewById(R.id.vco_signin_circular_layout);
    }

    /** Takes the view model and binds the layout's events to it, as the layout's bindings say. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewmodel id is acted on; other ids pass straight to the superclass, whose
        // result is returned in both cases. A value of a type other than RcViewModel throws
        // ClassCastException.
        if (variableId == BR.viewmodel) {
            final RcViewModel viewModel = (RcViewModel) value;
            // A later call replaces this listener, so taps go to the latest view model only. The
            // tap passes no data, unlike the sign-in screen, which copies its password into the
            // view model first.
            vcoRcBtnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.payClicked();
                }
            });
        }
        return super.setVariable(variableId, value);
    }
}
