/*
 * Lets the user edit the service and extra filters of a RideRequest passed in the intent, then
 * hands the edited request back to the caller. The service filter becomes one radio button per
 * value and the extra filter one check box per value. onServiceFilterChecked and
 * onExtraFilterChecked write a button's checked state into its FilterValue's isSelected. confirm
 * later reads the selection from the request. Saving either returns at once or first shows a
 * FilterDialog, whose acceptance returns the result.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.bravono.R;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Filter;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ui.dialogs.FilterDialog;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SetupFiltersListActivity extends BaseActivity implements FilterDialog.FilterDialogListener {

    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";

    @BindView(R.id.vg_filter_services)
    ViewGroup mServicesFilterLayout;

    @BindView(R.id.vg_filter_services_options)
    RadioGroup mServicesFilterOptions;

    @BindView(R.id.vg_filter_extra)
    ViewGroup mExtraFilterLayout;

    @BindView(R.id.vg_filter_extra_options)
    RadioGroup mExtraFilterOptions;

    private RideRequest rideRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding has to follow setContentView, because it looks the annotated views up in the
        // window's decor view and throws when one is missing.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.rideRequest = bundle.getParcelable(EXTRA_RIDE_REQUEST);
        }

        // Without a request or its filters there is nothing to edit, so the screen closes without
        // a result and the caller gets RESULT_CANCELED.
        if (rideRequest == null || rideRequest.getFilters() == null) {
            finish();
        } else {
            setupServiceFilters();
            setupExtraFilters();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through onBackPressed and then still reaches super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Car Options";
    }

    private void setupServiceFilters() {
        // Without a secondary filter, the whole services section is hidden and no buttons are
        // made.
        if (!rideRequest.hasSecondaryFilter()) {
            mServicesFilterLayout.setVisibility(View.GONE);
        } else {
            Filter filter = rideRequest.getFilters().service;

            // Service buttons are numbered from 100 and extra boxes from 200, so three service
            // values get ids 100, 101 and 102.
            int count = 100;
            LayoutInflater inflater = LayoutInflater.from(this);
            for (FilterValue filterValue : filter.values) {
                RadioButton button = (RadioButton) inflater.inflate(R.layout.row_filter_radiobutton, mServicesFilterOptions, false);
                button.setId(count);
                button.setText(filterValue.txt);
                // A button starts checked only when its value equals the filter's selected value.
                button.setChecked(filterValue.equals(filter.getSelectedValue()));
                button.setOnCheckedChangeListener(FilterValueCheckedListener.create(filterValue));
                mServicesFilterOptions.addView(button);
                count ++;
            }
        }
    }

    // called by the service filter radio buttons' checked-change listener
    static void onServiceFilterChecked(FilterValue filterValue, CompoundButton button, boolean isChecked) {
        // The button the user checks and the one the radio group unchecks both report here, so
        // only the chosen value keeps isSelected true.
        filterValue.isSelected = isChecked;
    }

    private void setupExtraFilters() {
        // Works like the services section, but for the tertiary filter.
        if (!rideRequest.hasTertiaryFilter()) {
            mExtraFilterLayout.setVisibility(View.GONE);
        } else {
            Filter filter = rideRequest.getFilters().extra;

            int count = 200;
            LayoutInflater inflater = LayoutInflater.from(this);
            for (FilterValue filterValue : filter.values) {
                CheckBox button = (CheckBox) inflater.inflate(R.layout.row_filter_checkbox, mExtraFilterOptions, false);
                button.setId(count);
                button.setText(filterValue.txt);
                // Each box starts from its value's own isSelected flag. A RadioGroup makes only
                // RadioButton children exclusive, so several extras can be on at once.
                button.setChecked(filterValue.isSelected);
                button.setOnCheckedChangeListener(FilterValueToggleListener.create(filterValue));
                mExtraFilterOptions.addView(button);
                count ++;
            }
        }
    }

    // called by the extra filter check boxes' checked-change listener
    static void onExtraFilterChecked(FilterValue filterValue, CompoundButton button, boolean isChecked) {
        // Keeps the value's flag in step with its box on every toggle.
        filterValue.isSelected = isChecked;
    }

    private void showFilterDialog(FilterValue selectedFilter) {
        // A null value skips the dialog and returns the result directly.
        if (selectedFilter == null) {
            returnResultAndFinish();
        } else {
            FilterDialog dialogFragment = FilterDialog.newInstance(selectedFilter.txt, selectedFilter.selectionWarning);
            // From here the flow goes on only through onNoticeAccepted, which returns the result.
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
        }
    }

    @OnClick(R.id.btn_save_changes)
    public void confirm() {
        FilterValue selectedValue = rideRequest.getFilters().service.getSelectedValue();

        // The warning dialog is needed only when the black-car option is shown and the selected
        // service has both allowed payment methods and a warning text. Every other case, including
        // no selected service, returns straight away.
        if (Customer.isBlackCarShow() && selectedValue != null &&
                StringUtils.isNotEmpty(selectedValue.paymentMethodsAllowed) &&
                StringUtils.isNotEmpty(selectedValue.selectionWarning)) {
            showFilterDialog(selectedValue);
        } else {
            returnResultAndFinish();
        }
    }

    @Override
    public void onNoticeAccepted() {
        returnResultAndFinish();
    }

    private void returnResultAndFinish() {
        Intent result = new Intent();
        result.putExtra(EXTRA_RIDE_REQUEST, rideRequest);
        // The edited request goes back under the same extra key it came in with, marked RESULT_OK.
        setResult(RESULT_OK, result);
        finish();
    }
}
