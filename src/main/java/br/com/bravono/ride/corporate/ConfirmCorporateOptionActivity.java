/*
 * Lets the user pick one option of a single corporate form field and returns the pick to the
 * caller as an activity result. onCreate reads the field id from the launching intent, looks the
 * field up in the ride manager's corporate form, titles the screen with the field's name and lists
 * its options. The search box in the action bar narrows that list through the adapter's filter on
 * each keystroke and on submit. Tapping a row sends back the field id and the chosen option's
 * optId with RESULT_OK and closes the screen, so the caller must start it for a result with the
 * field id extra set.
 */
package br.com.bravono.ride.corporate;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.CorporateField;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.adapters.CorporateFieldAdapter;

public class ConfirmCorporateOptionActivity extends BaseActivity {
    /**
     * Set in onCreate, before the options menu is built, and used both to back the list and as the
     * target of the search filter.
     */
    private CorporateFieldAdapter optionAdapter;
    /**
     * Sent back in the result so the caller knows which of its fields the answer belongs to.
     */
    private String fieldId;

    public static final String EXTRA_CORPORATE_FIELD_ID = "CorporateFieldId";
    public static final int REQUEST_CODE = 0;
    /**
     * Despite the key name, the value sent under it is the option's optId string, not a list
     * position.
     */
    public static final String EXTRA_OPTION_INDEX = "CorporateOptionIndex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_corporate_option);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EasyApp app = EasyApp.getInstance();

        fieldId = getIntent().getStringExtra(EXTRA_CORPORATE_FIELD_ID);
        // The field is looked up in the ride manager's form, which is the same form
        // ConfirmCorporateRideActivity shows, so the caller must have placed it there.
        final CorporateField corporateField = app.rideManager.corporateForm.get(fieldId);
        setTitle(corporateField.paramName);
        optionAdapter = new CorporateFieldAdapter(app, corporateField.optionList, android.R.layout.simple_list_item_1);

        ListView optionList = (ListView) findViewById(R.id.option_list);
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionSelected(parent, view, position, id);
            }
        });
        optionList.setAdapter(optionAdapter);
    }

    void onOptionSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list's adapter at the tapped row, that is, from what the list
        // currently shows, which may be a filtered subset of the options.
        CorporateField.Option selectedOption = (CorporateField.Option) parent.getItemAtPosition(position);

        Intent resultData = new Intent();
        resultData.putExtra(EXTRA_CORPORATE_FIELD_ID, fieldId);
        resultData.putExtra(EXTRA_OPTION_INDEX, selectedOption.optId);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_confirm_coporate_options, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and each text change filter the same way, so the list follows the query
                // as it is typed; returning true marks the event as handled.
                optionAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                optionAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the action bar behaves like Back; no result is set here.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Request/ConfirmCorporateOption";
    }
}
