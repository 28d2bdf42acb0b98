/*
 * Shows an address entry form whose layout and validation rules depend on a country code in the
 * fragment arguments, bound through data binding to one AddressViewModel shared by every instance.
 * The view model must be passed to setViewModel before the view is created. onCreateView then
 * loads the country's rules into the view model's validator for the form container, binds the
 * address and publishes both objects to the layout. onResume flushes pending bindings and has the
 * validator refresh its rules.
 */
package com.pelvinex.internal;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.ValidationRules;
import com.pelvinex.checkout.viewmodel.AddressViewModel;

public final class AddressFormFragment extends AddressBaseFragment {

    private ViewDataBinding binding;
    /**
     * Static, so every instance uses the same view model; it stays null until setViewModel runs,
     * and both onCreateView and onResume dereference it.
     */
    private static AddressViewModel viewModel;
    private Country countryConfig;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a "country" string; the resolved config chooses both the
        // inflated layout and the rule set built below.
        countryConfig = Country.fromCode(getArguments().getString("country"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                countryConfig.getLayoutId(),
                container,
                false);
        rootView = binding.getRoot();
        // Rules are loaded against the view with this id, so each country layout is expected to
        // contain it.
        final ViewGroup addressForm = (ViewGroup) rootView.findViewById(R.id.vco_address_form);

        //Load rules into the rules Library
        viewModel.getRulesValidations().loadRules(addressForm,
                ValidationRules.buildRules(getActivity().getApplicationContext(), countryConfig));
        viewModel.bindAddress();

        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.validator, viewModel.getRulesValidations());

        return rootView;
    }

    /**
     * Pushes queued binding changes to the views at once; does nothing before onCreateView has
     * created the binding.
     */
    protected final void refreshBindings() {
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final void navigateBack() {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            binding.executePendingBindings();
        }

        viewModel.getRulesValidations().refreshLayoutRules();
    }

    public static void setViewModel(AddressViewModel viewModel) {
        AddressFormFragment.viewModel = viewModel;
    }

    public final View getLine1Field() {
        return rootView.findViewById(R.id.vco_address_et_line1);
    }
}
