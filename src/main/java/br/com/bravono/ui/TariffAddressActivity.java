/*
 * Looks up the fare between two zones of the current area using a tariff tree. Each top-level
 * node's children are origin zones, each origin's children are destination districts, and their
 * children are destination zones that carry a price. The origin list is built from the app's
 * allElementsTariff. When that list is empty, a getTariff request for the current area runs first,
 * and its reply loads the rules page and the black-car price. Picking an origin builds the
 * destination adapter and unlocks that field; picking a destination shows its price with the
 * area's currency symbol. Editing the origin clears the destination and hides the result.
 */
package br.com.bravono.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.TariffNode;
import br.com.bravono.ui.adapter.TariffNodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TariffAddressActivity extends EasyActionBarActivity {

	/**
	 * The last tariff list received or read from the cache; its first element supplies the rules
	 * URL that the conditions menu reloads.
	 */
	private List<TariffNode> mTariffsGlobal;
	
	private AutoCompleteTextView mOriginAutoComplete;
	private AutoCompleteTextView mDestinationAutoComplete;
	private TextView mResultValue;
	private TextView mTextBlackPrice;
	private LinearLayout mLinearResult;
	private ProgressDialog mWaitingDialog;
	private TariffNodeAdapter mOriginAdapter;
	private TariffNodeAdapter mDestinationAdapter;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_tariff_address);
		initActionBar(true);
		mApp = App.getInstance();

		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(R.string.user_info_loading);
		mWaitingDialog.setMessage(getString(R.string.user_info_please_wait));
		mWaitingDialog.setIcon(R.drawable.logo);
		mWaitingDialog.setCancelable(false);
		
		mTextBlackPrice = (TextView) findViewById(R.id.black_car_price_txt_price);
		mResultValue = (TextView) findViewById(R.id.resultValue);
		mLinearResult = (LinearLayout) findViewById(R.id.result);
		
		//Origem
		mOriginAutoComplete = (AutoCompleteTextView) findViewById(R.id.originComplete);
		mOriginAutoComplete.setOnItemClickListener(mOriginItemClickListener);
		mOriginAutoComplete.setOnFocusChangeListener(mOriginFocusListener);
		
		mOriginAutoComplete.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable txt) {
			
				//Atualiza campo destino se a origem mudar
				mDestinationAutoComplete.setFocusableInTouchMode(false);
				mDestinationAutoComplete.setText("");
				
				//Reinicia valores
				mLinearResult.setVisibility(View.GONE);
				mTextBlackPrice.setVisibility(View.GONE);
			}
		});

		//Destino
		mDestinationAutoComplete = (AutoCompleteTextView) findViewById(R.id.destinationComplete);
		// Locked until an origin suggestion is chosen, because the destination adapter is built
		// from that origin's children.
		mDestinationAutoComplete.setFocusableInTouchMode(false);
		mDestinationAutoComplete.setOnItemClickListener(mDestinationItemClickListener);
		mDestinationAutoComplete.setOnFocusChangeListener(mDestinationFocusListener);
		
		mDestinationAutoComplete.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable txt) {
			
				//Reinicia valores
				mLinearResult.setVisibility(View.GONE);
				// While a destination is being edited, the old result is hidden and the black-car
				// price shows again.
				mTextBlackPrice.setVisibility(View.VISIBLE);
			}
		});

		//Obtem dados de tariff se ainda nao carregados
		if (mApp.allElementsTariff.size() <= 0) {
			if (mApp.getCurrentArea() != null) {
				mApp.requestHandler.getTariff(mApp.getCurrentArea().code, mHandler);
				mWaitingDialog.show();				
			}
			else
				finish();
		} else {
			mTariffsGlobal = mApp.allElementsTariff;
			mTextBlackPrice.setText(mTariffsGlobal.get(0).priceBlackCar);
			setupOriginAdapter();
		}
		
		// Keeps the keyboard closed on entry and pans the window instead of resizing it when the
		// keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	private final EasyHandler<List<TariffNode>> mHandler = new EasyHandler<List<TariffNode>>() {
	
		@Override
		public void onResponseSuccess(List<TariffNode> tariffs) {
			
			mTariffsGlobal = tariffs;
			
			if (mWaitingDialog.isShowing())
				mWaitingDialog.dismiss();

			// A null or empty reply skips the rules page and the price, but the origin adapter is
			// still built from the app's cache.
			if (tariffs != null && tariffs.size() > 0) {
				WebView conditions = (WebView) findViewById(R.id.conditions);
				conditions.clearCache(true);
				conditions.loadUrl(tariffs.get(0).rulesUrl);
				
				mTextBlackPrice.setText(tariffs.get(0).priceBlackCar);
			}

			setupOriginAdapter();
		}

		@Override
		public void onResponseFailed(int causeCode, Object response) {
			if (mWaitingDialog.isShowing())
				mWaitingDialog.dismiss();
			
			// Without tariffs there is nothing to look up, so a failed request closes the screen.
			finish();
		}
	};

	private final View.OnFocusChangeListener mOriginFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Re-attaching the origin adapter on focus makes its suggestions available again each
			// time the field gains focus.
			if (hasFocus)
				mOriginAutoComplete.setAdapter(mOriginAdapter);
		}
	};
	
	private final View.OnFocusChangeListener mDestinationFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {}
	};

	/*
	 * Seleciona o item origem e prepara o item destino
	 */
	private final AdapterView.OnItemClickListener mOriginItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
			
			TariffNode selectedOrigin = mOriginAdapter.getItem(position);
			// AutoCompleteTextView replaces the text before calling this listener, so the origin
			// watcher has already locked and cleared the destination; these lines unlock it and
			// reset the cursor before loading the origin's destinations.
			mDestinationAutoComplete.setFocusableInTouchMode(true);
			mDestinationAutoComplete.setText("");
			mDestinationAutoComplete.setSelection(0);
			setupDestinationAdapter(selectedOrigin.children);
		}
	};

	/*
	 * Seleciona o item destino e prepara o resultado
	 */
	private final AdapterView.OnItemClickListener mDestinationItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

			TariffNode selectedOrigin = mDestinationAdapter.getItem(position);
			
			mLinearResult.setVisibility(View.VISIBLE);
			// The text is the area's currency symbol, a space, then the zone's price: symbol S and
			// price P give "S P". The keyboard is then hidden so it does not cover the result.
			mResultValue.setText(mApp.getCurrentArea().getCSymbol() + " " + selectedOrigin.price);
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(mResultValue.getWindowToken(), 0);
		}
	};
	
	private void setupOriginAdapter() {

		List<TariffNode> originZones = new ArrayList<TariffNode>();

		// Flattens one level: the origin suggestions are the children of every top-level node, so
		// two top nodes with 3 and 4 children give 7 suggestions, with any repeats kept.
		for (TariffNode originDistrict: mApp.allElementsTariff)
			originZones.addAll(originDistrict.children);

		mOriginAdapter = new TariffNodeAdapter(mApp, originZones);
	    mOriginAutoComplete = (AutoCompleteTextView) findViewById(R.id.originComplete);
	    // Suggestions appear only once two characters have been typed.
	    mOriginAutoComplete.setThreshold(2);
	    mOriginAutoComplete.setAdapter(mOriginAdapter);
	}
	
	private void setupDestinationAdapter(List<TariffNode> destinations) {

		List<TariffNode> destZones = new ArrayList<TariffNode>();

		// The same flattening, one level below the chosen origin: its children are districts, and
		// their children become the destination suggestions.
		for (TariffNode destDistrict: destinations)
			destZones.addAll(destDistrict.children);

		mDestinationAdapter = new TariffNodeAdapter(mApp, destZones);
	    mDestinationAutoComplete = (AutoCompleteTextView) findViewById(R.id.destinationComplete);
	    mDestinationAutoComplete.setThreshold(2);
	    mDestinationAutoComplete.setAdapter(mDestinationAdapter);
	 }

	@Override
	public String getScreenName() {
		return "User/Tariff";
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_tariff_address, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean rtn = false;
		
		switch (item.getItemId()) {
			// The conditions item toggles the rules view; every other item goes to the base class.
			case R.id.menu_conditions:
				expand();
				rtn = true;
				break;
			default:
				rtn = super.onOptionsItemSelected(item);
				break;
		}
		return rtn;
	}
	
	private void expand() {

		WebView conditions = (WebView) findViewById(R.id.conditions);
		
		if (conditions.getVisibility() == View.VISIBLE)
			conditions.setVisibility(View.GONE);
		else {
			conditions.setVisibility(View.VISIBLE);
			// Showing the view reloads the rules page each time; with no tariffs loaded, the view
			// is shown without loading a page.
			if (mTariffsGlobal != null && mTariffsGlobal.size() > 0) 
				conditions.loadUrl(mTariffsGlobal.get(0).rulesUrl);
		}
	}
}
