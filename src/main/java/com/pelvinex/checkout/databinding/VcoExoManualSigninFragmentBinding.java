/*
 * Looks up the express sign-in layout's views once and wires two of them to a SignInViewModel. The
 * constructor resolves each id in the given root into a final field. setVariable then attaches
 * listeners that forward the continue tap and the password field's focus changes to the view
 * model. No event reaches a view model until the viewmodel variable has been set.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.viewmodel.SignInViewModel;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;

/**
 * The binding of layout vco_exo_manual_signin_fragment (express sign-in screen): its views by id.
 */
public class VcoExoManualSigninFragmentBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ExpandableHeader vcoHeader;
    public final LinearLayout vcoSignInBody;
    public final LinearLayout vcoSignInLlEmail;
    public final TextView vcoSignInTvNotYou;
    public final EditText vcoLoginEtPassword;
    public final View vcoRncViewLine;
    public final TextView vcoSignInPwdInfo;
    public final TextView vcoSignInTvForgot;
    public final RelativeLayout vcoSignInRlBtn;
    public final Button vcoSignInBtnContinue;
    public final CircularLayout spinner;
    public final CircularLayout vcoSigninCircularLayout;

    /**
     * Each cast must match the view type the layout declares, or construction fails with a
     * ClassCastException. An id absent from the layout leaves its field null.
     */
    public VcoExoManualSigninFragmentBinding(View root) {
        super(root);
        rootLayout = (RelativeLayout) root.findViewById(R.id.root_layout);
        vcoHeader = (ExpandableHeader) root.findViewById(R.id.vco_header);
        vcoSignInBody = (LinearLayout) root.findViewById(R.id.vco_sign_in_body);
        vcoSignInLlEmail = (LinearLayout) root.findViewById(R.id.vco_sign_in_ll_email);
        vcoSignInTvNotYou = (TextView) root.findViewById(R.id.vco_sign_in_tv_not_you);
        vcoLoginEtPassword = (EditText) root.findViewById(R.id.vco_login_et_password);
        vcoRncViewLine = root.findViewById(R.id.vco_rnc_view_line);
        vcoSignInPwdInfo = (TextView) root.findViewById(R.id.vco_sign_in_pwd_info);
        vcoSignInTvForgot = (TextView) root.findViewById(R.id.vco_sign_in_tv_forgot);
        vcoSignInRlBtn = (RelativeLayout) root.findViewById(R.id.vco_sign_in_rl_btn);
        vcoSignInBtnContinue = (Button) root.findViewById(R.id.vco_sign_in_btn_continue);
        spinner = (CircularLayout) root.findViewById(R.id.spinner);
        vcoSigninCircularLayout = (CircularLayout) root.findViewById(R.id.vco_signin_circular_layout);
    }

    /** Takes the view model and binds the layout's events to it, as the layout's bindings say. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewmodel id is handled here; any other id goes straight to the superclass. The
        // value is cast to SignInViewModel, so a value of another type throws ClassCastException.
        if (variableId == BR.viewmodel) {
            final SignInViewModel viewModel = (SignInViewModel) value;
            // Setting the variable again replaces both listeners, so only the latest view model
            // receives events.
            vcoSignInBtnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The password is copied from the field at tap time and before buttonClick, so
                    // the view model acts on the current text. Swapping these two calls would run
                    // buttonClick before the view model holds that text.
                    viewModel.setPassword(vcoLoginEtPassword.getText().toString());
                    viewModel.buttonClick();
                }
            });
            vcoLoginEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    // Forwards both gaining focus (true) and losing it (false).
                    viewModel.passwordFocusChanged(focus);
                }
            });
        }
        return super.setVariable(variableId, value);
    }
}
