/*
 * Lets the user pick one option of a corporate field and returns it to the caller as an activity
 * result. The caller passes the field's key under FIELD_ID. onCreate looks the field up in the
 * ride manager's cFields, titles the action bar with its param_name and lists its options through
 * a filterable adapter. A search box and clear button in a custom action bar view drive the
 * filter: search() shows the box and forces the keyboard, while the clear button empties the box
 * and brings back the search menu item. Tapping an option sets RESULT_OK with FIELD_ID and the
 * option's optId under OPTION_ID, then finishes.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.CorporateField;
import br.com.bravono.ui.adapter.CorporateFieldOptionAdapter;

public class ConfirmCorporateOptionActivity extends EasyActionBarActivity{

    public static final int PICK_OPTION = 0;
    /**
     * Extra key read from the launching intent and echoed back in the result, so the caller knows
     * which field the option belongs to.
     */
    public static final String FIELD_ID = "CorporateFieldId";
    /**
     * Result extra key that carries the chosen option's optId.
     */
    public static final String OPTION_ID = "CorporateOptionIndex";
    private ActionBar actionBar;
    private EditText etSearchInput;
    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the menu is first prepared.
     */
    private MenuItem menuSearch;
    private ImageButton iBClear;
    private App mApp;
    private CorporateField mCorporateField;
    private String mFieldId;
    private String mFieldName;
    private CorporateFieldOptionAdapter mAdapter;

    /**
     * Called from onCreate before mApp or mAdapter are set. It installs the custom search view and
     * wires its controls, which need only actionBar.
     */
    @Override
    protected ActionBar prepareActionBar(boolean enableBack) {

        actionBar = super.prepareActionBar(enableBack);
        actionBar.setDisplayHomeAsUpEnabled(enableBack);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_corporate_options);
        actionBar.setDisplayShowCustomEnabled(true);

        View cView = actionBar.getCustomView();
        setupActionBar(cView);

        return actionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_corporate_option);

        prepareActionBar(true);
        
        mApp = (App) getApplication();
        mFieldId = getIntent().getStringExtra(FIELD_ID);
        mCorporateField = mApp.rideManager.cFields.get(mFieldId);
        mFieldName = mCorporateField.param_name;
        actionBar.setTitle(mFieldName);
        mAdapter = new CorporateFieldOptionAdapter(mApp, mCorporateField.options,
                android.R.layout.simple_list_item_1);
        ListView optionList = (ListView) findViewById(R.id.option_list);
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                CorporateField.Option option = (CorporateField.Option) parent.getItemAtPosition(position);
                
                // The field key is returned with the option id so a caller handling several fields
                // can tell which one to update.
                Intent data = new Intent();
                data.putExtra(FIELD_ID, mFieldId);
                data.putExtra(OPTION_ID, option.optId);
                
                ConfirmCorporateOptionActivity.this.setResult(RESULT_OK, data);
                
                ConfirmCorporateOptionActivity.this.finish();
                
            }
        });
        optionList.setAdapter(mAdapter);

    }
    /**
     * The clear button is wired first because prepareSearchInput ends by calling search(), which
     * makes iBClear visible.
     */
    private void setupActionBar(View cView) {

        prepareClearButton(cView);
        prepareSearchInput(cView);

    }

    private void prepareSearchInput(View cView) {

        etSearchInput = (EditText) cView
                .findViewById(R.id.et_search_action_input);
        etSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                
                // Each edit refilters the adapter. mAdapter is assigned later in onCreate, and the
                // watcher only runs when the text changes.
                mAdapter.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens search at once, so the screen starts with the box visible and the keyboard up;
        // menuSearch is still null at this point, which search() checks for.
        search();
    }

    private void prepareClearButton(View cView) {

        iBClear = (ImageButton) cView.findViewById(R.id.bt_clear);
        iBClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text first resets the filter through the watcher before the box is
                // hidden.
                etSearchInput.setText("");

                actionBar.setDisplayShowCustomEnabled(false);
                etSearchInput.setVisibility(View.GONE);
                iBClear.setVisibility(View.GONE);
                // Brings the search item back so the box can be reopened from the menu.
                menuSearch.setVisible(true);
                
                InputMethodManager imm = (InputMethodManager) ConfirmCorporateOptionActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
            }
        });

    }

	@Override
	public String getScreenName() {
		return "Request/ConfirmCorporateOption";
	}

	@Override
	public void finish() {
		// search() opens the keyboard with SHOW_FORCED, so it is hidden explicitly before
		// finishing, whether the finish follows an option pick or anything else.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		getMenuInflater().inflate(R.menu.menu_confirm_coporate_options, menu);
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	
		// Refreshed on each menu preparation, giving search() and the clear button a handle to
		// hide or show the item.
		menuSearch = menu.findItem(R.id.menu_search);
	
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		boolean handled = false;
		
		switch(item.getItemId()){
		// The search item reopens the box; other items go to the superclass.
		case R.id.menu_search:
			search();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}

	/**
	 * Shows the search field in the action bar and opens the keyboard.
	 */
	public void search() {
		
		actionBar.setDisplayShowCustomEnabled(true);
		etSearchInput.setVisibility(View.VISIBLE);
		etSearchInput.requestFocus();
		
		if(menuSearch!=null){
			menuSearch.setVisible(false);
		}
		
		iBClear.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchInput, InputMethodManager.SHOW_FORCED);
	
	}
	
}
