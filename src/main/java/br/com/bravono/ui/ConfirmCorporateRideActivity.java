/*
 * Builds a form from the ride's corporate fields, with one label and one input per field, and
 * fills the inputs with answers given earlier. On continue it writes the answers back and requests
 * the ride. Fields come from global settings when the intent flags them as already known, with the
 * ride and customer in the extras, and otherwise from the ride manager. Each field's param_id is
 * mapped to the view id it got at build time, and onActivityResult and setAnswers use that map to
 * find the view again. Option fields open a picker activity with request code 0, and its result
 * updates the field's selectedOption and the shown text.
 */
package br.com.bravono.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.CorporateField;
import br.com.bravono.data.CorporateForm;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.ui.adapter.CorporateFieldOptionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConfirmCorporateRideActivity extends EasyActionBarActivity {

	private LinearLayout mContainer;
	private LayoutInflater mInflater;
	public CorporateForm mFields;
	private RideRequest mRideRequest;
	private Customer customer;
	private App mApp;

	private TextView tvShowOption;

	/**
	 * Maps each field's param_id to the view id given in onCreate. Ids start at 1 and rise by one
	 * per field in iteration order, so the second field's input gets id 2.
	 */
	private HashMap<String, Integer> mIdViewIdParam = new HashMap<String, Integer>();
	/**
	 * Option fields with more options than this use the tappable picker text view. With 0, every
	 * field with at least one option does, and only a field with no options gets a Spinner.
	 */
	private static final int SPINNER_THRESHOLD = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_corporate_ride);
		prepareActionBar(true);

		mContainer = (LinearLayout) findViewById(R.id.container);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mApp = (App) getApplication();
		
		Iterator<String> keys;
		// When the extras set already_have_fields to true, they carry the ride and customer. The
		// form then comes from global settings and is also stored on the ride manager, so both
		// refer to the same form object.
		if(getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("already_have_fields", false)) {
			mRideRequest = (RideRequest) getIntent().getExtras().getSerializable("rideRequest");
			customer = (Customer) getIntent().getExtras().getSerializable("customer");
	
			mFields = mApp.globalSettings.corporateForm;
			mApp.rideManager.cFields = mApp.globalSettings.corporateForm;
	
			keys = mFields.getIteratorKeys();
		} else {
			customer = mApp.rideManager.getCustomer();
			mRideRequest = mApp.rideManager.getRideRequest();
			mFields = mApp.rideManager.cFields;
			
			keys = mFields.getIteratorKeys();
		}

		int id = 1;
		while (keys.hasNext()) {
			String key = keys.next();
			CorporateField field = mFields.get(key);
			CorporateForm cForm = null;
			
			// Answers already saved on the ride manager's current request are used, keyed by
			// param_id, to prefill the inputs.
			if(mApp.rideManager.getRideRequest() != null)
				cForm = mApp.rideManager.getRideRequest().corporateForm;
			
			addTextView(field.param_name);
			
			// Any domain other than free_text is treated as an option field.
			if (field.param_type_domain.equals("free_text")) {
				String recoveryValue = null;
				
				if (cForm != null && cForm.containsKey(field.param_id)) {
					recoveryValue = cForm.get(field.param_id).param_answer;
				}

				addEditText(id, field.param_desc, true, getString(R.string.empty_field), recoveryValue);
			} else {
				String recoveryValue = null;
				
				if (cForm != null && cForm.containsKey(field.param_id)) {
					// Matches the saved answer to an option by optId, ignoring case, and marks
					// that option as selected. If several options match, the last one wins.
					for (int i = 0; i<field.options.size(); i++) {
						if(field.options.get(i).optId.equalsIgnoreCase(cForm.get(field.param_id).param_answer)) {
							field.selectedOption = i;
							recoveryValue = field.options.size() > SPINNER_THRESHOLD ? 
									field.options.get(i).optText : "" + i;
						}							
					}
				}
				
				addOptionsSpinner(id, field.param_name, (ArrayList<CorporateField.Option>) field.options, field, recoveryValue);
			}

			// Recorded after the view is added, so later lookups by param_id find this field's
			// input.
			mIdViewIdParam.put(field.param_id, id);
			id++;
		}
	}

	@Override
	public String getScreenName() {
		return "Request/ConfirmCorporate";
	}
	
	/**
	 * Marks the option whose optId equals optionId, ignoring case, as the field's selected option
	 * and returns its text. When no option matches, it returns an empty string and leaves the
	 * selection unchanged.
	 */
	private String preencheCampo(String fieldId, String optionId){
		
		CorporateField  field = mFields.get(fieldId);
		
		int i;
		String optText;
		
		for (i = 0; i < field.options.size(); i++) {
			if(field.options.get(i).optId.equalsIgnoreCase(optionId)){
				field.selectedOption = i;
				optText = field.options.get(i).optText;
				return optText;
			}		
		}
		return "";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 is the one used by the picker click listener; tvShowOption is the view
		// clicked last, or is looked up by field id when the activity was recreated.
		if(requestCode == 0 && resultCode == RESULT_OK) { 
			String fieldId = "";
			String optionId = "";
			
		    if(data.hasExtra("CorporateFieldId")) {
	            fieldId = data.getStringExtra("CorporateFieldId");
		    }

	        if(data.hasExtra("CorporateOptionIndex")) {
	        	optionId = data.getStringExtra("CorporateOptionIndex");
	        }
	            
	        String optText = preencheCampo(fieldId,optionId);
	        if (tvShowOption == null && mIdViewIdParam.containsKey(fieldId))
	        	tvShowOption = (TextView) findViewById(mIdViewIdParam.get(fieldId));
	        if (tvShowOption != null)
	        	tvShowOption.setText(optText);
	    }
    }
	
	/**
	 * Inflates a text input with the given id and hint and appends it to the container. When
	 * required, it shows msgError if the input loses focus while empty and clears the error once
	 * text is typed. A non-null recoveryValue prefills the input.
	 */
	private void addEditText(int id, String hint, boolean required, final String msgError, String recoveryValue) {
		final EditText view = (EditText) mInflater.inflate(R.layout.corporate_view_edittext, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		view.setLayoutParams(layoutParams);
		view.setId(id);
		if (hint != null)
			view.setHint(hint);

		if (required) {
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus && required && view.getText().toString().length() == 0)
						view.setError(msgError);
				}
			});

			view.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// count > 0 means characters were inserted, so a deletion keeps any error that
					// is shown.
					if (count > 0) {
						view.setError(null);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {}

			});
		}

		if (recoveryValue != null)
			view.setText(recoveryValue);
		
		mContainer.addView(view);
	}

	/**
	 * Appends the field's label with a 15 top margin, which separates each label and input pair
	 * from the one above.
	 */
	private void addTextView(String text) 
	{
		final TextView view = (TextView) mInflater.inflate(R.layout.corporate_view_textview, null);
		view.setText(text);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		layoutParams.topMargin = 15;
		view.setLayoutParams(layoutParams);
 
		mContainer.addView(view);
	}

	
	/**
	 * Adds either a tappable text view that opens ConfirmCorporateOptionActivity for this field,
	 * or a Spinner bound to the options, and gives it the field's view id. The text view shows the
	 * first option until a recoveryValue or a picker result replaces it.
	 */
	private void addOptionsSpinner(final int id, String fieldName, ArrayList<CorporateField.Option> options, final CorporateField field, String recoveryValue) {
		View optionsSpinner;
				
		if(options.size() > SPINNER_THRESHOLD) {			
			final TextView textView = new TextView(this);
			
			textView.setText(options.get(0).optText);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.spinner_background_holo_dark);
			
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Remembered so onActivityResult knows which view should show the picked
					// option.
					tvShowOption = textView;
		
					Intent i = new Intent(ConfirmCorporateRideActivity.this, ConfirmCorporateOptionActivity.class);
					i.putExtra("CorporateFieldId", field.param_id);
					startActivityForResult(i, 0);
				}
			});
			
			if (recoveryValue != null)
				textView.setText(recoveryValue);
			
			optionsSpinner = textView;
		} else {
			Spinner spinner = (Spinner) mInflater.inflate(R.layout.corporate_view_spinner, null);
			
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
					CorporateField field = mFields.get(id);
					field.selectedOption = position;
				}

				public void onNothingSelected(AdapterView<?> parent) {}
			});
	
			CorporateFieldOptionAdapter adapter = new CorporateFieldOptionAdapter(mApp, options, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			
			// In the Spinner branch recoveryValue must be an option index in text form, because it
			// is parsed as an int.
			if (recoveryValue != null)
				spinner.setSelection(Integer.parseInt(recoveryValue));
			
			optionsSpinner = spinner;
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		optionsSpinner.setLayoutParams(layoutParams);
		optionsSpinner.setId(id);

		mContainer.addView(optionsSpinner);
	}

	/* Set answers inside CorporateFields object */
	public boolean setAnswers() {
		// Option fields take the optId of their selectedOption, and free-text fields read their
		// input through the stored view id. The first mandatory free-text field left empty gets an
		// error and ends the loop with false. Fields before it are already updated, and fields
		// after it keep their old answers.
		Iterator<String> keys = mFields.getIteratorKeys();
		while (keys.hasNext()) {
			String key = keys.next();
			CorporateField field = mFields.get(key);

			if (!field.param_type_domain.equals("free_text"))
				field.param_answer = field.options.get(field.selectedOption).optId;
			else 
			{
				TextView textView = (TextView) findViewById(mIdViewIdParam.get(field.param_id));
				String answer = textView.getText().toString();

				if (!field.is_mandatory || answer.length() > 0) {
					field.param_answer = answer;
				} else {
					textView.setError(getString(R.string.empty_field));
					return false;
				}
			}
		}

		// The answers are attached to the ride request only when every field passed.
		if (mRideRequest != null)
			mRideRequest.corporateForm = mFields;

		return true;
	}

	private void callTaxi() {
		mApp.rideManager.callTaxi(mRideRequest, customer);
	}

	public void onContinueButton(View v) {
		// The ride is requested only when setAnswers succeeds; otherwise a toast repeats the
		// empty-field message.
		if (setAnswers()) {
			callTaxi();
			startSearchTaxiActivity();
		} else
		{
			Toast.makeText(this, R.string.empty_field, Toast.LENGTH_LONG).show();
		}
	}

	private void startSearchTaxiActivity() {
		Intent i = new Intent(this, SearchTaxiActivity.class);
		startActivity(i);
		// finish removes this screen, so going back does not return to the filled form.
		finish();
	}

}
