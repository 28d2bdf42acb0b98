/*
 * Lets the user pick a country code and returns it to the caller. The country list is parsed off
 * the main thread from a raw JSON resource, then sorted by name and shown in a ListView. The
 * search box filters that list once the adapter exists. Tapping a row puts the chosen CountryCode
 * in EXTRA_COUNTRY_CODE, sets RESULT_OK and finishes. Leaving through the home button sets no
 * result.
 */
package br.com.bravono.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.CountryCode;
import br.com.bravono.ui.adapters.CountryCodeAdapter;
import br.com.bravono.utils.core.DialogUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_COUNTRY_CODE = "br.com.bravono.extra.COUNTRY_CODE";

    /**
     * Null until LoadCountriesTask finishes. The search callbacks check for null, so queries typed
     * before loading completes are ignored.
     */
    private CountryCodeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        (new LoadCountriesTask()).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // No result is set on this path, so the caller receives RESULT_CANCELED.
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter at the tapped position, so it is the row the list is
        // currently showing.
        CountryCode country = (CountryCode) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COUNTRY_CODE, country);
        setResult(RESULT_OK, intent);

        // The keyboard opened by the search box is hidden before the activity closes.
        DialogUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "User/CountryCode";
    }

    private class LoadCountriesTask extends AsyncTask<Context, Void, CountryCode[]> {

        @Override
        protected CountryCode[] doInBackground(Context... params) {
            // The whole JSON array is parsed in one Gson call from the raw resource.
            InputStream inputStream = getResources().openRawResource(R.raw.countries);
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            try {
                return new Gson().fromJson(buffreader, CountryCode[].class);
            } finally {
                try {
                    buffreader.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        protected void onPostExecute(CountryCode[] countries) {
            // Arrays.asList wraps the array without copying, so the sort below reorders it in
            // place.
            List<CountryCode> list = Arrays.asList(countries);

            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    CountryCode e1 = (CountryCode) o1;
                    CountryCode e2 = (CountryCode) o2;
                    // String.compareTo is case-sensitive and orders by character code, so Chile
                    // sorts before angola. A null name would throw here.
                    return e1.name.compareTo(e2.name);
                }
            });

            ListView listView = (ListView) findViewById(android.R.id.list);
            // The adapter is given the application instance rather than this activity.
            adapter = new CountryCodeAdapter(EasyApp.getInstance(), list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(CountryCodeListActivity.this);
            listView.setFastScrollEnabled(true);
        }

    }

}
